/*
 * Opens the recorder in start() and spawns one reader thread that fills 320-byte frames and passes
 * them to the listener. stop() clears the running flag, waits for that thread, then stops and
 * releases the recorder. pause() and resume() only flip a flag the thread checks per frame. After
 * stop(), start() can run again because running is false and record is null.
 */
package com.priratec.mic;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Reads the microphone as 16 kHz 16-bit mono PCM and hands each 10 ms frame (320 bytes) to
 * OnProcessMicData on its own thread. While paused, frames are read and dropped.
 */
public class MicInputHandler {
    private static final String TAG = "MicInputHandler";
    private static final int SAMPLE_RATE = 16000;
    /**
     * 16000 samples/s × 2 bytes × 0.01 s = 320 bytes.
     */
    private static final int BYTES10MS = 320;

    public interface OnProcessMicData {
        void onProcessMicData(byte[] audio);
    }

    private OnProcessMicData listener;
    private AudioRecord record;
    private Thread thread;
    private volatile boolean running = false;
    private volatile boolean paused = false;

    public void setOnProcessMicData(OnProcessMicData listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            // The buffer holds at least ten frames (3200 bytes), or the device minimum if that is
            // larger.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BYTES10MS * 10));
            record.startRecording();
        } catch (Exception e) {
            Log.e(TAG, "mic start failed: " + e);
            // On failure, running stays false and record is null, so stop() does nothing and
            // start() may be retried.
            if (record != null) {
                record.release();
            }
            record = null;
            return;
        }
        running = true;
        paused = false;
        thread = new Thread(() -> {
            while (running) {
                // A new array for each frame lets the listener keep it after the call returns.
                byte[] frame = new byte[BYTES10MS];
                int read = 0;
                while (running && read < BYTES10MS) {
                    int n = record.read(frame, read, BYTES10MS - read);
                    // A zero or negative result ends this frame; the partial bytes are dropped,
                    // the thread sleeps 10 ms and tries again.
                    if (n <= 0) {
                        break;
                    }
                    read += n;
                }
                if (read < BYTES10MS) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                if (!paused && listener != null) {
                    listener.onProcessMicData(frame);
                }
            }
        }, TAG);
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        running = false;
        if (thread != null) {
            try {
                // Waits at most 500 ms, then goes on to stop and release the recorder.
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (record != null) {
            try {
                // Throws IllegalStateException if the recorder is not recording; release() still
                // runs.
                record.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "mic stop: " + e);
            }
            record.release();
            record = null;
        }
    }
}
