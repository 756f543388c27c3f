/*
 * setText and setProgress only store the value and call invalidate, so the view repaints on the
 * next frame. onDraw works out the largest centred square from the current size each time, draws a
 * full ring and a progress arc over it, and then stacks the text rows so the block is centred
 * vertically.
 */
package com.alvivo.lib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view of ProgressWheelDialogFragment: a rim, an arc of the progress in degrees
 * (0..360, drawn from the top clockwise) and the text centred inside, one row per line.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;
    private String[] textLines = new String[0];

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        // The ring is 8 dp thick on any screen, and onDraw insets the bounds by this width to keep
        // the stroke inside the view.
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.DKGRAY);
        // Copies the rim's style and width before recolouring, so both arcs have the same
        // thickness.
        barPaint.set(rimPaint);
        barPaint.setColor(Color.CYAN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Each "\n" starts a new row; for example "12%\nSending" gives two rows.
        textLines = text.split("\n");
        invalidate();
    }

    public void setProgress(int degrees) {
        // Not clamped: a value of 360 or more draws a full circle, and a negative value sweeps
        // anticlockwise.
        progress = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rimPaint.getStrokeWidth();
        // The shorter side keeps the ring round; for example, a 300x200 view gives a 200 square
        // that is shifted right by 50 to centre it.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        bounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Starts at -90 because 0 degrees in drawArc is the 3 o'clock position.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
        float lineHeight = textPaint.descent() - textPaint.ascent();
        // Starts half the block's height above the centre, then subtracts the negative ascent to
        // move from the top of the first row to its baseline; for example, 2 rows of height 20
        // with ascent -15 give centre - 20 + 15.
        float y = bounds.centerY() - lineHeight * textLines.length / 2 - textPaint.ascent();
        for (String line : textLines) {
            canvas.drawText(line, bounds.centerX(), y, textPaint);
            y += lineHeight;
        }
    }
}
