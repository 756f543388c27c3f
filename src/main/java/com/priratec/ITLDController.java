/*
 * Runs an on-device wake-word detector over microphone audio and, once it fires, streams the
 * buffered keyword plus live speech to a remote speech-to-text client. Audio passes through three
 * threads: the mic callback fills micq, a VAD thread turns micq frames into BYTES10MS chunks in
 * vadq, and the wake thread sends each chunk to the detector or to the STT client, depending on
 * whether the client is connected. STT results arrive on a Handler and are parsed as JSON. They
 * drive keyword-confirmation flags shared with the worker threads and are reported to the listener
 * as Messages.
 */
package com.priratec;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.alvivo.features.FeatureCSA;
import com.priratec.itldSSTclient.ITLDSTTClient;
import com.priratec.itldvoicetouch_api.ITLDVoiceTouch;
import com.priratec.itldvoicetouch_api.ITLDVoiceTouchJNI;
import com.priratec.mic.MicInputHandler;
import com.priratec.vad.ITLDSrVad;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ITLDController {
    private static final String TAG = "ITLDController";
    /**
     * Chunk size in bytes that VAD output is cut into; each entry in vadq and kwq is exactly this
     * long.
     */
    private static final int BYTES10MS = 320;
    /**
     * On reaching its cap, micq or vadq is cleared outright, while kwq drops only its oldest
     * entry.
     */
    private static final int MAX_MICQ = 200;
    private static final int MAX_VADQ = 200;
    private static final int MAX_KWQ = 200;
    private boolean useVad = true;
    /**
     * Every worker loop uses this as its run condition, so clearing it in stop ends each loop on
     * its next pass.
     */
    private volatile Boolean started = false;
    private List<byte[]> micq = null;
    private List<byte[]> vadq = null;
    /**
     * The queue the wake thread consumes: vadq while VAD is on, micq otherwise.
     */
    private List<byte[]> finalq = null;
    private MicInputHandler mic = null;
    private ITLDVoiceTouch vt = null;
    private ITLDSrVad vad = null;
    private ITLDSTTClient stt = null;
    private int mMode = 0;
    private int mSensitivity = 0;
    private Thread vadThread = null;
    private OnResultListener mListener = null;
    private int mSleepTimeInMs = 10; // msec
    private Thread startWakeUpWithSTTThread = null;
    public static boolean isDebug = false;
    /**
     * Optional debug dumps of mic audio, VAD chunks and sent keyword chunks. They stay null unless
     * assigned from outside, each write is skipped while null, and stop closes any that are open.
     */
    FileOutputStream micFos = null;
    FileOutputStream vadFos = null;
    FileOutputStream kwFos = null;

    /**
     * Rolling history of recent VAD chunks. After a local detection, the audio that held the
     * keyword can then be replayed to the STT server ahead of live speech.
     */
    private List<byte[]> kwq = null;
    /**
     * Set on local detection and cleared once an STT result either contains the keyword or turns
     * FINAL without it.
     */
    private Boolean kwDetectedAtLocal = false;
    /**
     * Set when an STT result confirms the keyword, and cleared when a later FINAL result with
     * other text triggers the disconnect message.
     */
    private Boolean kwDetectedAtSTT = false;
    /**
     * Tells the wake thread to flush kwq to the STT client on its first pass after connecting.
     */
    private Boolean useKwq = false;
    private Boolean isContinuousSpeaking = false;
    /**
     * VAD frame count at the moment of local detection; 0 means no detection is being timed.
     */
    private long frameCntSnapshot;
    /**
     * Indexed by mMode, so it needs an entry for every mode passed in.
     */
    private String[] kwStr;

    public final static int RECOG_MODE_WAKEUP = 0;
    public final static int RECOG_MODE_STT = 1;
    /**
     * Recomputed on every wake-loop pass from the STT connection state, so it flips to STT as soon
     * as the background connect completes.
     */
    public int recogMode = RECOG_MODE_WAKEUP;
    public static final int KW_DETECTED_AND_WAITING = 4000;
    public static final int DISCONNECT = 4001;


    public static Context mContext = null;

    /**
     * Mode must lie in [0, getModeN()). Otherwise only an error is logged, and the queues, mic,
     * VAD and STT client stay null.
     */
    public ITLDController(Context context, String[] kw, int mode, int sensitivity, OnResultListener listener){
        if(mode >= 0 && mode < ITLDVoiceTouchJNI.getModeN()) {
            // init fields
            mContext = context;
            kwStr = kw;
            mMode = mode;
            mSensitivity = sensitivity;
            mListener = listener;
            recogMode = RECOG_MODE_WAKEUP;

            // init queues
            kwq = Collections.synchronizedList(new LinkedList<byte[]>());
            micq = Collections.synchronizedList(new LinkedList<byte[]>());
            vadq = Collections.synchronizedList(new LinkedList<byte[]>());
            finalq = useVad ? vadq : micq;

            // init mic instance
            mic = new MicInputHandler();
            mic.setOnProcessMicData(new MicInputHandler.OnProcessMicData() {
                @Override
                public void onProcessMicData(byte[] audio) {
                    // When micq reaches its cap, the whole backlog is discarded and the incoming
                    // frame is dropped too.
                    if(micq.size() == MAX_MICQ){
                        Log.w(TAG, "micq full");
                        micq.clear();
                    } else {
                        micq.add(audio);
                    }
                }
            });

            // vad instance
            vad = new ITLDSrVad(300, 10, 20, 61, 60);

            // init stt instance
            stt = new ITLDSTTClient(FeatureCSA.VOICE_RECOGNITION_HOST, FeatureCSA.VOICE_RECOGNITION_PORT, sttResultHandler);

        } else {
            Log.e(TAG, "Invalid argument mode (0 <= mode < " + Integer.toString(ITLDVoiceTouchJNI.getModeN()) + ")");
        }
    }

    /**
     * The detector is built from mMode and mSensitivity only in startWakeUpWithSTT, so these
     * setters affect it at the next start, while kwStr[mMode] lookups use the new mode at once.
     */
    public void setMode(int mode){ this.mMode = mode; }
    public void setSensitivity(int sensitivity){ this.mSensitivity = sensitivity; }
    public void pauseMic(){ this.mic.pause(); }
    public void resumeMic(){ this.mic.resume(); }

    /**
     * The keyword state is reset before the started check. The VAD thread is launched before the
     * wake thread so that chunks begin flowing into vadq.
     */
    public void startWakeUpWithSTT(){
        // 최초 시작
        frameCntSnapshot = 0;
        kwDetectedAtLocal = false;
        kwDetectedAtSTT = false;
        useKwq = false;
        isContinuousSpeaking = false;

        if(started){
            Log.d(TAG, "startWakeUpWithSTT() : already started");
            return;
        }

        if(useVad){
            vad.create();
        }

        // A new detector is created on each start with the current mode and sensitivity; stop
        // destroys it.
        vt = new ITLDVoiceTouch(mMode, mSensitivity);
        vt.create();
        mic.start();
        // Set before the threads start so their while(started) loops run.
        started = true;

        if(useVad){
            vadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    fromMicQToVadQ();
                }
            });
        }

        if(vadThread != null) {
            try{
                vadThread.start();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                return;
            }
        }

        // start wakeup thread
        startWakeUpWithSTTThread = new Thread(new Runnable() {
            @Override
            public void run() {
                wakeUpWithSTT();
            }
        });
        try{
            startWakeUpWithSTTThread.start();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return;
        }
        Log.d(TAG, "Recognition start mode:" + mMode + ", sensitivity:" + mSensitivity);
    }

    /**
     * Clears started first so the worker loops exit. It then joins the wake thread before
     * destroying the detector, so no insertPcm call can reach a destroyed instance.
     */
    public void stopWakeupWithSTT(){
        if(!started){
            Log.d(TAG, "stopWakeupWithSTT() : already stopped");
            return;
        }
        started = false;

        try{
            if(startWakeUpWithSTTThread != null){
                startWakeUpWithSTTThread.join();
                startWakeUpWithSTTThread = null;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage());
        }

        mic.stop();
        vt.destroy();
        vt = null;
        // Locks on the controller, the same monitor DoNetworkJob takes after connecting, so a
        // connect that finishes after this point is torn down by the job instead.
        synchronized (this) {
            if(stt.isConnected()) {
                stt.disconnect();
            }
        }

        try{
            if(vadThread != null){
                vadThread.join();
                vadThread = null;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage());
        }

        // Emptied so a later start does not replay stale chunks.
        if(vadq != null) {
            vadq.clear();
        }

        if(kwq != null){
            kwq.clear();
        }

        if(useVad){
            vad.destroy();
        }

        try {
            if (micFos != null){
                micFos.close();
            }
            if(vadFos != null){
                vadFos.close();
            }
            if(kwFos != null){
                kwFos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "stopWakeupWithSTT");
    }

    /**
     * Wake-thread loop. Each pass takes one chunk from finalq and appends it to kwq, then either
     * feeds it to the local detector or, once STT is connected, sends it to the STT client.
     */
    public void wakeUpWithSTT(){
        while(started){
            recogMode = stt.isConnected() ? RECOG_MODE_STT : RECOG_MODE_WAKEUP;

            if(finalq.size() > 0){
                byte[] audio;
                // The other thread may empty the queue between the size check and the take.
                synchronized (finalq) { audio = finalq.isEmpty() ? null : finalq.remove(0); }
                // Missing or empty chunks are skipped with the same poll delay used when the queue
                // is empty.
                if((audio == null) || (audio.length == 0)){
                    SystemClock.sleep(mSleepTimeInMs);
                    continue;
                }

                try {
                    if(vadFos != null){
                        vadFos.write(audio, 0, BYTES10MS);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // add data to keyword queue
                kwq.add(audio);

                // Keeps kwq below MAX_KWQ: the add that makes it 200 is followed by removing the
                // oldest entry, leaving 199, the longest history cutKwq can trim.
                if(kwq.size() >= MAX_KWQ){
                    kwq.remove(0);
                }

                if(recogMode == RECOG_MODE_WAKEUP) {
                    // insert samples
                    int rtn = vt.insertPcm(audio);

                    switch (rtn) {
                        case 0: {
                            Log.e(TAG, "ITLDVoiceTouchJNI insert PCM error");
                            break;
                        }
                        case 2: {
                            // keyword detected locally
                            frameCntSnapshot = vad.getFrameCnt();
                            vad.setIsSpeechEndConfirm(false);
                            Log.d(TAG, "KW at Local: ----> " + frameCntSnapshot);

                            kwDetectedAtLocal = true;
                            useKwq = true;
                            // Trims kwq to the keyword span plus margin. Chunks keep being
                            // appended while the connection is made, so the later flush sends that
                            // span followed by everything buffered meanwhile.
                            cutKwq();

                            // 처리 후 검출기 리셋
                            vt.reset();

                            // Connection runs on an AsyncTask thread, so the wake loop keeps
                            // buffering into kwq and feeding the detector while it connects.
                            DoNetworkJob networkJob = new DoNetworkJob();
                            networkJob.execute();
                            break;
                        }
                    }
                } else {
                    /*
                * Keyword sending mechanism - Queueing
                * */
                    if(useKwq){
                        Log.d(TAG, "kwq.size: " + kwq.size());
                        while(kwq.size() > 0){
                            byte[] kw10ms = kwq.remove(0);
                            try {
                                if(kwFos != null){
                                    kwFos.write(kw10ms, 0, BYTES10MS);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            stt.send(kw10ms);
                        }
                        useKwq = false;
                        Log.d(TAG, "sent keyword: " + kwStr[mMode]);
                    } else {
                        stt.send(audio);
                    }
                }
            } else {
                SystemClock.sleep(mSleepTimeInMs);
            }
        }
    }

    /**
     * Keeps only the newest detectedDuration + 7 chunks of kwq. Example: 199 queued with a
     * duration of 50 gives 57, so the 142 oldest are removed. If fewer than 57 are queued, the
     * start index is zero or negative and nothing is removed, which is the size mismatch logged
     * below.
     */
    private void cutKwq(){
        int margin = 7;
        int detectedKwDuration = vt.getDetectedDuration();
        int finalKwDuration = detectedKwDuration + margin;
        int kwStartIdxInKwq = kwq.size() - finalKwDuration;

        Log.d(TAG, "finalKwDuration: " + finalKwDuration);
        Log.d(TAG, "kwStartIdxInKwq: " + kwStartIdxInKwq);
        for(int i = 0 ; i < kwStartIdxInKwq ; i++){
            kwq.remove(0);
        }
        if(finalKwDuration != kwq.size()){
            Log.d(TAG, "!!!!");
        }
    }


    /**
     * Returns false at most once per detection. That happens when 104 to 106 VAD frames have
     * passed since the snapshot, STT has confirmed the keyword and the VAD has confirmed speech
     * end; resetting the snapshot to 0 stops later passes from matching. Example: snapshot 500 and
     * count 605 give a gap of 105, inside the window.
     */
    private boolean isContinuousAfterKW(){
        long frameCnt = vad.getFrameCnt();
        if(frameCntSnapshot != 0
                && frameCnt - frameCntSnapshot > 103
                && frameCnt - frameCntSnapshot < 107
                && kwDetectedAtSTT
                && vad.getIsSpeechEndConfirm()){
            Log.d(TAG, "not continuous: frameCnt: " + vad.getFrameCnt());
            frameCntSnapshot = 0;
            return false;
        }
        return true;
    }

    /**
     * VAD-thread loop: checks the post-keyword timing on each pass, then takes one mic frame, runs
     * it through the VAD and splits the output into vadq chunks.
     */
    private void fromMicQToVadQ(){
        while (started) {
            if(!isContinuousAfterKW()){
                sendKwDetectedAndWaitingToMainActivity();
            }

            if (micq.size() > 0) {
                byte[] audio;
                // The mic thread may empty the queue between the size check and the take.
                synchronized (micq) { audio = micq.isEmpty() ? null : micq.remove(0); }
                if (audio == null) {
                    continue;
                }
                byte[] vadout = vad.applyVad(audio);
                // A null VAD result skips the frame, including its debug write.
                if (vadout == null) {
                    continue;
                }
                try {
                    if (micFos != null) {
                        micFos.write(audio);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(vadq.size() < MAX_VADQ){
                    if(vadout.length != 0){
                        // Splits vadout into BYTES10MS slices; for example, 960 bytes yields three
                        // chunks at offsets 0, 320 and 640.
                        for(int i = 0 ; i < vadout.length; i += BYTES10MS){
                            byte[] pcm10ms = new byte[BYTES10MS];
                            System.arraycopy(vadout, i, pcm10ms, 0, BYTES10MS);
                            vadq.add(pcm10ms);
                        }
                    }
                } else {
                    // With vadq at its cap, the queue is cleared and this frame's output is
                    // dropped.
                    vadq.clear();
                }
            } else {
                SystemClock.sleep(mSleepTimeInMs);
            }
        }
    }

    //send message to App
    public interface OnResultListener{
        /**
         * Receives every Message the controller reports: what 2 for STT keyword confirmation, 3000
         * with the sentence, 3001 with an alert string, or KW_DETECTED_AND_WAITING and DISCONNECT
         * without payload.
         */
        public void onResult(Message message);
    }

    // Result Handler
    private Handler mHandler = new Handler(){
        // The no-argument Handler binds to the looper of the thread that constructs the
        // controller, so the listener runs there rather than on a worker thread.
        public void handleMessage(Message message){
            if(mListener != null){
                mListener.onResult(message);
            }
        }
    };
    private Handler sttResultHandler = new Handler(){
        // Also runs on the constructing thread's looper. what 3000 carries a JSON result string
        // and 3001 an alert string, which is forwarded unchanged.
        public void handleMessage(Message inputMessage) {
            String msg = (String) inputMessage.obj;
            switch (inputMessage.what) {
                case 3000:
                    Log.d(TAG, msg);
                    //--------------------------------------------------------//
                    String sentence = getSentence(msg);
                    sendSentenceToMainActivity(sentence);

                    /*
                    * [Case1] when KW detected at local
                    * */
                    if(kwDetectedAtLocal){
                        // While a local detection awaits confirmation, a result containing the
                        // keyword confirms it, and a FINAL result without it ends the session with
                        // DISCONNECT.
                        if (isKeywordDetectedAtSTT(msg)) {
                            // Keyword got from sentence
                            Log.d(TAG, "[ITLD] KW at STT");

                            kwDetectedAtSTT = true;
                            kwDetectedAtLocal = false;

                            sendKeywordDetectedToMainActivity();
                        } else if(isFinal(msg)){
                            kwDetectedAtLocal = false;
                            Log.d(TAG, "[ITLD] -----------1");
                            sendDisconnectToMainActivity();
                        }
                    }

                    /*
                    * [Case2] when KW detected at both of local and STT
                    * */
                    if(kwDetectedAtSTT && isDisconnectionConditionOk(msg)){
                        // Checked on the same message right after Case 1. A FINAL result that
                        // confirms the keyword but whose text is more than the bare keyword
                        // therefore also disconnects at once.
                        kwDetectedAtSTT = false;
                        Log.d(TAG, "[ITLD] -----------2");
                        sendDisconnectToMainActivity();
                    }
                    break;

                case 3001:
                    Log.d(TAG, msg);
                    sendAlertToMainActivity(msg);
                    break;

            }
        }
    };

    private void sendAlertToMainActivity(String msg) {
        Message message = mHandler.obtainMessage();
        message.what = 3001;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    private void sendKeywordDetectedToMainActivity() {
        Message message = mHandler.obtainMessage();
        message.what = 2;
        mHandler.sendMessage(message);
    }

    /**
     * Called from the VAD thread; sendMessage only queues it, so the listener still runs on the
     * handler's thread.
     */
    private void sendKwDetectedAndWaitingToMainActivity() {
        Message message = mHandler.obtainMessage();
        message.what = KW_DETECTED_AND_WAITING;
        mHandler.sendMessage(message);
    }

    private void sendDisconnectToMainActivity() {
        Message message = mHandler.obtainMessage();
        message.what = DISCONNECT;
        mHandler.sendMessage(message);
    }

    private void sendSentenceToMainActivity(String sentence) {
        Message message = mHandler.obtainMessage();
        message.what = 3000;
        message.obj = sentence;
        mHandler.sendMessage(message);
    }

    /**
     * Reads results[0].sentence, trimmed; a parse error, missing key or empty array yields null.
     */
    private String getSentence(String msg){
        try {
            JSONObject jObject = new JSONObject(msg);
            JSONArray jArray = jObject.getJSONArray("results");

            JSONObject object2 = jArray.getJSONObject(0);
            return object2.getString("sentence").trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a top-level "text" field, trimmed, or null on any JSON error.
     */
    private String getText(String msg){
        try {
            JSONObject jObject = new JSONObject(msg);
            return jObject.getString("text").trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a top-level "status" field, trimmed, or null on any JSON error.
     */
    private String getStatus(String msg) {
        try {
            JSONObject jObject = new JSONObject(msg);
            return jObject.getString("status").trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the extracted sentence again as JSON and tests whether its "text" contains
     * kwStr[mMode]. This is a substring test, so longer text holding the keyword counts.
     */
    private boolean isKeywordDetectedAtSTT(String msg) {
        boolean ret = false;
        String sentence = null;

        sentence = getSentence(msg);
        if (sentence == null) return ret;

        String text = getText(sentence);
        if (text != null && text.contains(kwStr[mMode])) ret = true;

        return ret;
    }

    /**
     * Case-sensitive match of the trimmed status against "FINAL"; a missing or unparsable status
     * is not final.
     */
    private boolean isFinal(String msg) {
        boolean ret = false;
        String status = getStatus(msg);

        if (status == null) return ret;
        if (status.equals("FINAL")) ret = true;
        return ret;
    }

    /**
     * True only for a FINAL result whose text is not exactly the keyword, so a result that is just
     * the keyword keeps the session open.
     */
    private boolean isDisconnectionConditionOk(String msg){
        boolean ret = false;
        String sentence = null;

        sentence = getSentence(msg);
        if (sentence == null) return ret;

        String text = getText(sentence);
        if (text == null) return ret;

        if (isFinal(msg) && !(text.equals(kwStr[mMode]))) ret = true;

        return ret;
    }

    /**
     * Connects on an AsyncTask background thread, keeping network work off both the wake thread
     * and the handler thread.
     */
    private class DoNetworkJob extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            stt.connect();
            // If stop ran during the connect, started is already false and stop may have found no
            // connection to close, so the job disconnects here under the same lock.
            synchronized (ITLDController.this) {
                if(!started && stt.isConnected()) {
                    stt.disconnect();
                }
            }
            return null;
        }
    }
}
