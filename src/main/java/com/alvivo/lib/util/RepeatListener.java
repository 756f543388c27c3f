/*
 * Turns a held touch into repeated clicks. onTouch clicks at once on press and posts
 * handlerRunnable, which reposts itself on the main looper each time it runs. release stops the
 * chain and clears the pressed state; it runs on lift, on cancel, or when the view has become
 * disabled. touchedView is the state the touch path and the runnable share. With 400 and 100, for
 * example, the clicks fall at 0, 400, 500 and 600 ms and so on.
 */
package com.alvivo.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for keys that repeat while held: one click on press, then after
 * initialInterval ms one click every normalInterval ms until the key is released.
 */
public class RepeatListener implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    /**
     * Schedules the next tick before clicking, so intervals count from the start of each tick. A
     * view disabled by a click ends the chain on the following tick.
     */
    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchedView.isEnabled()) {
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            } else {
                release();
            }
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any chain still pending, so a second press never runs two chains at once.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return false;
    }

    private void release() {
        handler.removeCallbacks(handlerRunnable);
        if (touchedView != null) touchedView.setPressed(false);
        touchedView = null;
    }
}
