package com.alvivo.lib.graph;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class MessageLooper extends Thread {
    public MessageLooper mAnotherLooper;
    /**
     * Created in run() once this thread's looper is prepared, so messages are handled on this
     * thread.
     */
    public volatile Handler mHandler;
    private final Object mQuitLock = new Object();
    private boolean mQuitRequested;

    private Handler createHandler() {
        return new Handler() {
            /*
                하나의 메시지를 받게 됨. 
            */
            @Override
            public void handleMessage(Message msg) {
                Log.d("Message", "What Msg = " + msg.what);
                
                try {
                    // Each message blocks that looper's thread for one second.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                //mAnotherLooper 가 소유한 핸들러에 새로운 메시지를 넣음. 
                //mAnotherLooper의 핸들러에 메시지를 넣으면, mAnotherLooper의 핸들에서 처리가 될 수 있는 상황이 됨. 
                mAnotherLooper.mHandler.sendEmptyMessage(0);
            }
        };
    }

    public Looper mLoop;
    public void setLooper(MessageLooper another)
    {
        mAnotherLooper = another;
    }
    
    @Override
    public void run() {
        /* .prepare()  -  The method MyLooper() cannot be called from a thread that is not associated with a looper.
         *                An object associated with a specific thread can be created by using prepare() method.
         *                 - 특정 스레드와 연결된 객체를 만들려면, prepare() 메소드를 사용해야 함. 
         */
        Looper.prepare();
        mHandler = createHandler();

        synchronized (mQuitLock) {
            /* This returns the looper associated with the current thread. */ 
            mLoop = Looper.myLooper();
            if (mQuitRequested) {
                mLoop.quit();
            }
        }

        // This blocks until quitLooper is called.
        Looper.loop();
    }

    public void quitLooper() {
        // mLoop stays null until run() has prepared the looper; run() then quits it itself.
        synchronized (mQuitLock) {
            mQuitRequested = true;
            if (mLoop != null) {
                mLoop.quit();
            }
        }
    }
}
