/*
 * Turns drags into a step count and draws grooves that follow it. onTouchEvent keeps startPos and
 * value, and onDraw reads value to shift the grooves. The long side, checked on each event and
 * each draw, picks the axis, and a square view counts as vertical.
 */
package com.alvivo.lib.util.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Jog wheel for value entry: dragging along its long side turns it. The listener gets the turned
 * amount in steps (value) and rounded (roundValue), counted from 0 at the start of each drag;
 * dragging up or right counts up.
 */
public class Wheel extends View {

    public interface OnScrollListener {
        void onScrollStarted(Wheel view, float value, int roundValue);

        void onScroll(Wheel view, float value, int roundValue);

        void onScrollFinished(Wheel view, float value, int roundValue);
    }

    private static final float STEP_DP = 24f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollListener listener;
    private float startPos;
    private float value;

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    private boolean isVertical() {
        return getHeight() >= getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y is negated because screen Y grows downward, so dragging up raises pos just as dragging
        // right does.
        float pos = isVertical() ? -event.getY() : event.getX();
        float step = STEP_DP * getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                startPos = pos;
                value = 0;
                if (listener != null) listener.onScrollStarted(this, value, 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                // At density 2 a step is 48 px, so a 120 px drag gives 2.5 and a roundValue of 3.
                // Math.round rounds halves up, so -2.5 gives -2.
                value = (pos - startPos) / step;
                invalidate();
                if (listener != null) listener.onScroll(this, value, Math.round(value));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                value = (pos - startPos) / step;
                if (listener != null) listener.onScrollFinished(this, value, Math.round(value));
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grooves that move with the wheel, one per step.
        float step = STEP_DP * getResources().getDisplayMetrics().density;
        float length = isVertical() ? getHeight() : getWidth();
        // The double modulo keeps the offset between 0 and step for negative values too: value
        // -0.25 with step 48 gives -12, then 36.
        float offset = ((value * step) % step + step) % step;
        for (float p = offset; p < length; p += step) {
            // Vertical grooves are measured from the bottom, so they move upward as value grows.
            if (isVertical()) canvas.drawLine(0, getHeight() - p, getWidth(), getHeight() - p, paint);
            else canvas.drawLine(p, 0, p, getHeight(), paint);
        }
    }
}
