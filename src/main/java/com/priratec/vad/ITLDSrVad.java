package com.priratec.vad;

import android.text.format.DateFormat;
import android.util.Log;

import com.alvivo.features.FeatureCSA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ITLDSrVad {
    private long handle;
    private static final String TAG = "ItldSrVad";

    int SUCCESS = 1;
    int FAIL = 0;
    int sampleRate = 16000;
    int windowSize = 320;
    int vadMode = 0;
    int speechEngThresh = 4000;
    int speechEngFrameMin = 5;  // 50 msec (in case of 10 msec window)
    int speechFrameMin = 20;    // 200 msec (in case of 10 msec window)
    int endSilenceFrameMin = 100;  // 1000 msec (in case of 10 msec window)
    int endPointMargin = 20;    // 200 msec (in case of 10 msec window)


    final int TYPE_SIL = 0;
    final int TYPE_SPEECH = 1;
    final int TYPE_BLK_ZERO = 2;
    final int TYPE_BLK_SPEECH = 3;
    final int TYPE_STORE_FRAME = 4;         //  back up frames when current frame is YES/NO speech

    final int BYTES10MS = 320;              // 320: 10 msec

    int frameType = TYPE_SIL;

    ByteArrayOutputStream vadOut;

    int statusSnapshot = 8;                 // initial status from VAD

    byte[] vadIn;
    byte[] prev10ms;                        // previous 10 ms buffer
    byte[] cur10ms;                         // current 10 ms buffer

    int numOf10msBeforeSpeechStart = 5;
    List<byte[]> bufBeforeSpeechStart = null;      // 10 ms 5 frams (50 ms) buffer before speech start
    ByteArrayOutputStream speechTmpBuf;           // Temporary buffer to keep BBSS and 10 ms's like YES/NO speech frames

    private long frameCnt = 0;
    private boolean isSpeechEndConfirm = false;

    public ITLDSrVad(int speechEnergyThreshold, int minSpeechStartEnergyFrame,
                     int minSpeechEnergyFrame, int minEndSilenceFrame, int numEndMarginFrame) {

        speechEngThresh = speechEnergyThreshold;
        speechEngFrameMin = minSpeechStartEnergyFrame;
        speechFrameMin = minSpeechEnergyFrame;
        endSilenceFrameMin = minEndSilenceFrame;
        endPointMargin = numEndMarginFrame;

        bufBeforeSpeechStart = Collections.synchronizedList(new LinkedList<byte[]>());
        speechTmpBuf = new ByteArrayOutputStream();
        vadOut = new ByteArrayOutputStream();
        vadIn = new byte[BYTES10MS*2];       // 20ms = 640 bytes mono
        prev10ms = new byte[BYTES10MS];
        cur10ms = new byte[BYTES10MS];

        frameCnt = 0;
        isSpeechEndConfirm = false;
    }

    public long getFrameCnt() {
        return frameCnt;
    }

    public void setFrameCnt(long cnt) {
        frameCnt = cnt;
    }

    public boolean getIsSpeechEndConfirm() {
        return isSpeechEndConfirm;
    }

    public void setIsSpeechEndConfirm(boolean val) {
        isSpeechEndConfirm = val;
    }

    public FileOutputStream getFos(String fname) {
        /**
         * The caller must close this file stream; null is returned on failure.
         */
        FileOutputStream fos = null;

        // Save the debug information locally
        File dir = new File(FeatureCSA.N_DEBUG_PATH);
        if(!dir.isDirectory()){
            dir.mkdirs();
        }
        String timeName = DateFormat.format("yyyyMMdd.HHmmss", System.currentTimeMillis()).toString();

        try {
            fos = new FileOutputStream(dir + "/" + fname +
                                       String.format("%s.pcm", timeName));

        } catch (FileNotFoundException e) {
            Log.e(TAG, "save(): " + e.getMessage());
        }
        return fos;
    }

    FileOutputStream fosBBSS = null;

    void enqueue10msToBBSS(byte[] pcm10ms) throws IOException {

        if (bufBeforeSpeechStart == null) return;

        byte[] buf10ms = new byte[BYTES10MS];

        // Get a copy of pcm10ms
        System.arraycopy(pcm10ms,0,buf10ms,0, BYTES10MS);

        // Queue into bufBeforeSpeechStart
        bufBeforeSpeechStart.add(buf10ms);

        // Remove first if queue size is greater than MAX
        if (bufBeforeSpeechStart.size() > numOf10msBeforeSpeechStart) {
            bufBeforeSpeechStart.remove(0);
        }

    }

    void BBSSToSpeechTmpBuf() throws IOException {

        if (bufBeforeSpeechStart == null) return;
        for (int i = 0; i < bufBeforeSpeechStart.size(); i++) {

            byte[] bbss = bufBeforeSpeechStart.get(i);
            speechTmpBuf.write(bbss);
            try {
                if(fosBBSS != null) fosBBSS.write(bbss);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bufBeforeSpeechStart.clear();
    }

    public int create() {

        int ret = SUCCESS;

        frameCnt = 0;
        isSpeechEndConfirm = false;

        handle = ITLDSrVadJNI.create(sampleRate, windowSize, vadMode, speechEngThresh,
                speechEngFrameMin, speechFrameMin, endSilenceFrameMin, endPointMargin);
        if (handle == 0) {
            Log.e(TAG, "Failed: ITLDVadJNI.create");
            ret = FAIL;
        }

        if (bufBeforeSpeechStart != null) bufBeforeSpeechStart.clear();

        return ret;
    }

    public int destroy() {
        int ret = SUCCESS;

        if (handle != 0 && !ITLDSrVadJNI.destroy(handle)) {
            ret = FAIL;
        }
        handle = 0;

        // Clean inner buffers
        Arrays.fill(prev10ms, (byte) 0);
        speechTmpBuf.reset();

        if (this.bufBeforeSpeechStart != null) bufBeforeSpeechStart.clear();

        statusSnapshot = 8;
        frameType = TYPE_SIL;

        try {
            if(fosBBSS != null) fosBBSS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    void makeVadOut() throws IOException {

        int status = 0;

        frameCnt++;

        // Merge previous and current 10 ms and send it to VAD
        System.arraycopy(prev10ms, 0, vadIn, 0, BYTES10MS);
        System.arraycopy(cur10ms, 0,  vadIn, BYTES10MS, BYTES10MS);

        status = ITLDSrVadJNI.insertPcm(handle, vadIn, -1);

        /**
         * Important!
         * When the speech ends, the current frame is handled by this switch statement.
         * So frameType will be set TYPE_BLK_ZERO for this frame.
         */
        switch (status) {
            case ITLDSrVadJNI.VAD_SILENCE:
                if (statusSnapshot == ITLDSrVadJNI.VAD_SPEECH_START_CANCEL
                        || statusSnapshot == ITLDSrVadJNI.VAD_SPEECH_END_CONFIRM) {
                    frameType = TYPE_SIL;
                }

                break;

            case ITLDSrVadJNI.VAD_SPEECH_START:
                // We are in a gray area. So let's store all frames, just in case.
                statusSnapshot = status;
                frameType = TYPE_STORE_FRAME;
                // Move BBSS to speechTmpBuf here; the current frame is written below
                if (bufBeforeSpeechStart != null && !bufBeforeSpeechStart.isEmpty())
                    bufBeforeSpeechStart.remove(bufBeforeSpeechStart.size() - 1);
                BBSSToSpeechTmpBuf();
                break;

            case ITLDSrVadJNI.VAD_SPEECH:
                if (statusSnapshot == ITLDSrVadJNI.VAD_SPEECH_START_CONFIRM
                        || statusSnapshot == ITLDSrVadJNI.VAD_SPEECH_END_CANCEL) {
                    frameType = TYPE_SPEECH;
                }
                break;

            case ITLDSrVadJNI.VAD_SPEECH_START_CANCEL:
                ITLDSrVadJNI.reset(handle);
                statusSnapshot = status;
                frameType = TYPE_BLK_ZERO;
                break;

            case ITLDSrVadJNI.VAD_SPEECH_START_CONFIRM:
                Log.d(TAG, "SPEECH_START_CONFIRM");
                statusSnapshot = status;
                frameType = TYPE_BLK_SPEECH;
                break;

            case ITLDSrVadJNI.VAD_SPEECH_END:
                statusSnapshot = status;
                frameType = TYPE_STORE_FRAME;
                break;

            case ITLDSrVadJNI.VAD_SPEECH_END_CANCEL:
                statusSnapshot = status;
                frameType = TYPE_BLK_SPEECH;
                break;

            case ITLDSrVadJNI.VAD_SPEECH_END_CONFIRM:
                Log.d(TAG, "SPEECH_END_CONFIRM");

                statusSnapshot = status;
                frameType = TYPE_BLK_ZERO;
                isSpeechEndConfirm = true;
                break;

            case ITLDSrVadJNI.VAD_ERROR:
                break;
        }

        // Filtering ON/OFF
        switch (frameType) {
            case TYPE_STORE_FRAME:

                // Back up current frame now as YES/NO speech frame
                speechTmpBuf.write(cur10ms);

                break;

            case TYPE_SIL:
                break;

            case TYPE_SPEECH:
                vadOut.write(cur10ms);

                break;

            case TYPE_BLK_SPEECH:
                // current 10 ms is added to speech buffer after BBSS.
                speechTmpBuf.write(cur10ms);

                vadOut.write(speechTmpBuf.toByteArray());
                speechTmpBuf.reset();

                break;

            case TYPE_BLK_ZERO:
                // Clean VAD speech buffer
                speechTmpBuf.reset();
                break;

        }
    }

    /* Summary : Filtering mode */
    public byte[] applyVad(final byte[] micin) {

        if (handle == 0) {
            return new byte[0];
        }

        // Reset output buffer
        if (vadOut.size() != 0) vadOut.reset();

        int NUM_OF_10MS = micin.length / BYTES10MS;

        for (int i = 0; i < NUM_OF_10MS; i++) {

            // Copy into 10 ms buffer
            System.arraycopy(micin, i * BYTES10MS, cur10ms, 0, BYTES10MS);

            try {

                enqueue10msToBBSS(cur10ms);

                makeVadOut();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Prepare for next
            System.arraycopy(cur10ms, 0, prev10ms, 0, BYTES10MS);
        }

        return vadOut.toByteArray();
    }
}
