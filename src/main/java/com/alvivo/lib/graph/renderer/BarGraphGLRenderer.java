/*
 * Draws each visible data series as vertical bars clipped to the plot rectangle, with marker
 * overlays before and after the bars and optional code-domain boxes on top. drawSeries walks the
 * inherited series list and reads each series' arrays under its lock. It records the y value at
 * the selected subcarrier x and then passes the arrays to drawBarElements.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import com.alvivo.lib.graph.model.CodeDomain;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.shape.Rectangle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BarGraphGLRenderer extends BaseGraphGLRenderer {
    private static final String TAG = BarGraphGLRenderer.class.getSimpleName();

    public BarGraphGLRenderer(Context ct) {
        super(ct);
    }

    /**
     * Copies the array into a direct buffer in native byte order, 4 bytes per float. The buffer is
     * rewound to 0 so GL reads from the first element.
     */
    private FloatBuffer getFloatBufferFromFloatArray(float array[]) {
        ByteBuffer tempBuffer = ByteBuffer.allocateDirect(array.length * 4);
        tempBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = tempBuffer.asFloatBuffer();
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    private ByteBuffer getByteBufferFromByteArray(byte array[]) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length);
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    @Override
    protected void drawSeries(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));
        if(mMarkerMgr != null) {
            // Marker layer 1 is drawn before the bars so the bars paint over it; layer 2 follows
            // after everything else.
            drawMarkerInfos(gl, 1);
        }
        for (DataSeries ds : mDataSeries) {
            DataSeries.XYDatas xydata = ds.getXYData();
            if (xydata == null || !ds.getShowState())
                continue;
            if (xydata.myValues == null || xydata.myValues.length <= 0)
                continue;
            // The series data object itself is the lock, so the subcarrier lookup and the draw see
            // the same arrays while any writer that locks the same object waits.
            synchronized (xydata) {
                {
                    int size = xydata.myValues.length;
                    for (int i = 0; i < size; i++) {
                        // The comparison is exact on doubles, so the subcarrier y is taken only
                        // when mX equals an x value exactly. With duplicate x values, the last
                        // match wins.
                        if (mSubcarrierShow && mSubcarrier.mX == xydata.mxValues[i]) {
                            mSubcarrier.mY = xydata.myValues[i];
                        }
                    }
                }
                {
                    drawBarElements(gl, xydata.mxValues, xydata.myValues, xydata.mInterval,  ds.mSeriesColor);
                }
            }
        }
        gl.glLineWidth(1.0f);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        if (mShowCodeDomain) {
            drawCodeDomain(gl);
        }
        if(mMarkerMgr != null) {
            drawMarkerInfos(gl, 2);
        }
    }


    /**
     * Maps each (x, y) to a bar i units wide, centred on x, running from the y value down to 2 px
     * above the plot bottom. For example, a 400 px plot showing x from 0 to 100 gives 4 px per
     * unit, so with i = 2 a bar at x = 10 spans mRect.left + 36 to mRect.left + 44. Only the x
     * edges are clamped; y relies on the scissor box. y must be at least as long as x.
     */
    protected void drawBarElements(GL10 gl, double x[], float y[], float i, int color) {
        float vHeight = mRect.top - mRect.bottom;
        float vWidht = mRect.right - mRect.left;
        float myPx = (float)(vHeight / (mYDispMax - mYDispMin));
        double mxPx = (float)(vWidht / (mXDispMax - mXDispMin));
        PointF leftTop = new PointF();
        PointF rightBottom = new PointF();
        float halfInterval = i / 2.0f;

        for (int index = 0; index < x.length; index++) {
            leftTop.x = mRect.left + (float)((x[index] - halfInterval - mXDispMin) * mxPx);
            rightBottom.x = mRect.left + (float)((x[index] + halfInterval - mXDispMin) * mxPx);
            leftTop.y = mRect.bottom + (float) (myPx * (y[index] - mYDispMin));
            rightBottom.y = mRect.bottom + 2.0f;

            if(leftTop.x < mRect.left) {
                leftTop.x = mRect.left;
            }
            if(rightBottom.x > mRect.right) {
                rightBottom.x = mRect.right;
            }
            Rectangle rect = new Rectangle(leftTop, rightBottom, true);
            rect.setColor(gl, color, 0.2f);
            rect.draw(gl);

            // The same rectangle is redrawn unfilled in green to outline the bar over its tinted
            // fill.
            rect.setFillMode(false);
            rect.setColor(gl, Color.GREEN, 0.2f);
            rect.draw(gl);
        }
    }

    protected void drawCodeDomain(GL10 gl) {
        for (CodeDomain cd : mCodeDomains) {
            drawCodeDomain(gl, cd);
        }
    }

    /**
     * Draws one code-domain box from its start x, widened 1 px to the left, to its end x, and from
     * 1 px above its y value down to the plot bottom. It has a red fill and a yellow outline, and
     * blend and scissor are left off afterwards.
     */
    protected void drawCodeDomain(GL10 gl, CodeDomain codeDomain) {
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

        PointF leftTop = new PointF();
        PointF rightBottom = new PointF();

        leftTop.x = getPxXLocation(codeDomain.mStartX) - 1.0f;
        rightBottom.x = getPxXLocation(codeDomain.mEndX);
        leftTop.y = getPxYLocation(codeDomain.mYValue) + 1.0f;
        rightBottom.y = mRect.bottom + 0.0f;
        if (leftTop.x < mRect.left)
            leftTop.x = mRect.left;
        if (rightBottom.x > mRect.right)
            rightBottom.x = mRect.right;

        Rectangle rect = new Rectangle(leftTop, rightBottom, true);
        rect.setColor(gl, Color.parseColor("#FA5858"), 0.9f);
        rect.draw(gl);

        Rectangle rect2 = new Rectangle(leftTop, rightBottom, false);
        rect2.setColor(gl, Color.YELLOW, 0.9f);
        rect2.draw(gl);

        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
    }


    /**
     * Strokes the plot border in grey over a full-screen viewport. The fifth vertex repeats the
     * first so that the line strip closes.
     */
    @Override
    public void drawOutLine(GL10 gl) {
        gl.glColor4f(0.5f, 0.5f, 0.5f, 1f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glViewport(0, 0, (int) mScreenWidth, (int) mScreenHeight);
        float vert[] = {mRect.left, mRect.top, mRect.left, mRect.bottom, mRect.right, mRect.bottom, mRect.right, mRect.top, mRect.left, mRect.top};
        ByteBuffer bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
        bytebuf.order(ByteOrder.nativeOrder());
        FloatBuffer vertbuf = bytebuf.asFloatBuffer();
        vertbuf.put(vert);
        vertbuf.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
