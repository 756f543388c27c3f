/*
 * Draws one beam's level as a single bar: a grey background over the plot rectangle, then, by
 * flag, the level bar with a held peak, horizontal grid bands and the beam index. drawSeries fixes
 * that order, so each layer paints over the one before. The peak is kept in mBeamPeak across
 * frames and is only ever raised here, never lowered.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.alvivo.lib.graph.shape.Rectangle;

import javax.microedition.khronos.opengles.GL10;

public class BeamGLRenderer extends BaseGraphGLRenderer {
    private static final String TAG = BeamGLRenderer.class.getSimpleName();

    public BeamGLRenderer(Context ct) {
        super(ct);
    }

    @Override
    protected void drawSeries(GL10 gl) {
        drawBasic(gl);
        if (mBeamValueShow) {
            drawBeamValue(gl);
        }
        if(mGridShow) {
            drawGridLine(gl);
        }
        if(mBeamIndexShow) {
            indexDisplay(gl);
        }
    }

    private void drawBasic(GL10 gl) {
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        // This scissor box starts at x = 0 and spans the left margin plus the plot width, so it
        // also covers the margin to the left of the plot.
        gl.glScissor(0, (int) mMarginBottom, (int)(GetCurrentPixelXSize()+mMarginLeft), (int)GetCurrentPixelYSize());

        PointF leftTop = new PointF();
        PointF rightBottom = new PointF();
        leftTop.x = mRect.left;
        leftTop.y = mRect.top;
        rightBottom.x = mRect.right;
        rightBottom.y = mRect.bottom;
        Rectangle rect = new Rectangle(leftTop, rightBottom, true);
        // A selected beam gets a lighter grey background.
        if (mBeamSelected) {
            rect.setColor(gl, Color.parseColor("#646464"), 0.4f);
        } else {
            rect.setColor(gl, Color.parseColor("#404040"), 0.4f);
        }
        rect.draw(gl);

        // Blend and scissor are turned off after each layer, so every layer enables its own
        // scissor box first.
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
    }

    private void drawBeamValue(GL10 gl) {
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor(0, (int) mMarginBottom, (int)(GetCurrentPixelXSize()+mMarginLeft), (int)GetCurrentPixelYSize());

        float myPx = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));    // Pixel Conversion Value for Y-axis
        PointF leftTop = new PointF();
        PointF rightBottom = new PointF();

        // This is a peak hold: values of 30, 50 and 40 on three frames leave mBeamPeak at 50, and
        // the red band stays there.
        if (mBeamValue > mBeamPeak)
            mBeamPeak = mBeamValue;

        if (mBeamSelected) {
            // For a selected beam, a 6 px red band is centred on the held peak's pixel height.
            float selectedBeamPeakValue = mRect.bottom + (float) (myPx * (mBeamPeak - mYDispMin));
            leftTop.x = mRect.left;
            leftTop.y = selectedBeamPeakValue + 3.0f;
            rightBottom.x = mRect.right;
            rightBottom.y = selectedBeamPeakValue - 3.0f;
            Rectangle rect2 = new Rectangle(leftTop, rightBottom, true);
            rect2.setColor(gl, Color.RED, 0.4f);
            rect2.draw(gl);
        }

        leftTop.x = mRect.left;
        // The level bar rises from the plot bottom to the current value. With y shown from -100 to
        // 100 on a 200 px tall plot, a value of 20 sits 120 px above the bottom.
        leftTop.y = mRect.bottom + (float) (myPx * (mBeamValue - mYDispMin));
        rightBottom.x = mRect.right;
        rightBottom.y = mRect.bottom;
        if (leftTop.x < mRect.left)
            leftTop.x = mRect.left;
        if (rightBottom.x > mRect.right)
            rightBottom.x = mRect.right;
        Rectangle rect = new Rectangle(leftTop, rightBottom, true);
        if (mBeamSelected) {
            rect.setColor(gl, Color.parseColor("#00B0F0"), 0.4f);
        } else {
            rect.setColor(gl, Color.parseColor("#92D050"), 0.4f);
        }
        rect.draw(gl);

        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
    }

    @Override
    public void drawGridLine(GL10 gl) {
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

        float myPx = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));    // Pixel Conversion Value for Y-axis
        PointF leftTop = new PointF();
        PointF rightBottom = new PointF();

        //Positive Grid Display
        for (int yGridIndex = 1; yGridIndex < mYGridLineCount; yGridIndex++) {
            leftTop.x = mRect.left;
            leftTop.y = mRect.bottom + (float) (myPx * (((100 / mYGridLineCount) * yGridIndex) - mYDispMin)) + 1.0f;
            rightBottom.x = mRect.right;
            rightBottom.y = mRect.bottom + (float) (myPx * (((100 / mYGridLineCount) * yGridIndex) - mYDispMin)) - 1.0f;
            Rectangle rect = new Rectangle(leftTop, rightBottom, true);
            rect.setColor(gl, Color.parseColor("#000000"), 0.4f);
            rect.draw(gl);
        }
        //Negative Grid Display
        for (int yGridIndex = 1; yGridIndex < mYGridLineCount; yGridIndex++) {
            leftTop.x = mRect.left;
            leftTop.y = mRect.bottom + (float) (myPx * ((-yGridIndex * (100 / mYGridLineCount)) - mYDispMin)) + 1.0f;
            rightBottom.x = mRect.right;
            rightBottom.y = mRect.bottom + (float) (myPx * ((-yGridIndex * (100 / mYGridLineCount)) - mYDispMin)) - 1.0f;
            Rectangle rect = new Rectangle(leftTop, rightBottom, true);
            rect.setColor(gl, Color.parseColor("#000000"), 0.4f);
            rect.draw(gl);
        }

        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
    }

    /**
     * Writes the beam index as an integer, centred horizontally and 15 px above the plot bottom.
     * It is amber when the beam is selected and white otherwise.
     */
    public void indexDisplay(GL10 gl) {
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor(0, (int) mMarginBottom, (int)(GetCurrentPixelXSize()+mMarginLeft), (int)GetCurrentPixelYSize());

        float oneLineX = ((mRect.right + mRect.left) / 2.0f);
        float oneLineY = mRect.bottom + 15.0f;
        if (mBeamSelected) {
            CommonRenderer.drawTxt(gl, this.mGLText, Paint.Align.CENTER, String.format("%d", mBeamIndex), oneLineX, oneLineY, mIndexTextSize, Color.parseColor("#FFC000"));
        } else {
            CommonRenderer.drawTxt(gl, this.mGLText, Paint.Align.CENTER, String.format("%d", mBeamIndex), oneLineX, oneLineY, mIndexTextSize, Color.WHITE);
        }

        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
    }
}
