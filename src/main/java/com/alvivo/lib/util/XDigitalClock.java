/*
 * Shows the time in a TextView that rewrites itself once per second while attached. Attaching sets
 * ticking and runs ticker at once. ticker then reposts itself on the view's handler, and detaching
 * clears the flag and removes the pending post.
 */
package com.alvivo.lib.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Title bar clock: shows the current time (HH:mm:ss) and updates itself every second while
 * attached to a window.
 */
public class XDigitalClock extends TextView {
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private boolean ticking = false;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Stops a tick that was already running when the view detached from posting again.
            if (!ticking) return;
            setText(format.format(new Date()));
            long now = SystemClock.uptimeMillis();
            // Schedules the next run at the next whole second of uptime: at 12345 ms, the next run
            // is at 13000.
            getHandler().postAtTime(this, now + (1000 - now % 1000));
        }
    };

    public XDigitalClock(Context context) {
        super(context);
    }

    public XDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ticking = true;
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        ticking = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
