/*
 * Draws accuracy-mode plots: each visible series is mapped from data units into the plot rectangle
 * mRect and drawn as a line strip, as green dots, or both, depending on two flags the caller sets.
 * The frame is a grey rectangle with an oval drawn inside it and four diagonal segments running
 * from the corners to the oval. drawGridLine supplies a cross through the centre. drawSeries reads
 * the display ranges, margins and series list inherited from BaseGraphGLRenderer. The marker hooks
 * are overridden to report no marker and to do nothing.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;

import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.shape.Oval;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ModeAccuracyGLRenderer extends BaseGraphGLRenderer {
    
    private static final String TAG = ModeAccuracyGLRenderer.class.getSimpleName();
    
    /**
     * When true, drawSeries joins each series' points with a line strip in the series colour.
     */
    private boolean isVectorDraw = false;
    
    /**
     * When true, drawSeries draws each point as a 5-pixel green dot; with both flags false nothing
     * is plotted.
     */
    private boolean isConstellationDraw = false;
    
    public ModeAccuracyGLRenderer(Context context) {
        super(context);
        init();
    }

    public void setPolarVectorDrawFlag(boolean bIsDraw){
        isVectorDraw = bIsDraw;
    }
    
    public void setPolarConstellaionDrawFlag(boolean bIsDraw){
        isConstellationDraw = bIsDraw;
    }
    
    @Override
    protected void drawSeries(GL10 gl) {            
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // Decides below whether x offsets are divided by 1000 before scaling.
        boolean isSpanOverThreshold = overThresholdSpan(mXDispMax-mXDispMin);
        // Pixels per data unit on each axis; for example, a plot 400 px tall showing y from -1 to
        // 1 gives unitY = 200.
        float unitY = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
        double unitX = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin)); //Unit : pixel

        gl.glEnable(GL10.GL_SCISSOR_TEST);
        // Clips drawing to the plot area, whose lower-left corner sits at the left and bottom
        // margins, so points outside the display range are cut off at its edges.
        gl.glScissor((int)mMarginLeft, (int)mMarginBottom, (int)(mRect.right - mRect.left), (int)(mRect.top - mRect.bottom));
        for(DataSeries series: mDataSeries){
            DataSeries.XYDatas mXYDatas = series.getXYData();
            if(mXYDatas == null) continue;
            if(series.getShowState() == false || mXYDatas.myValues == null || mXYDatas.myValues.length <= 0) continue;
            // Holds the series lock while copying into vertex arrays, so writers locking the same
            // object cannot change the arrays mid-read; mxValues is indexed up to myValues.length.
            synchronized (mXYDatas){
                int size = mXYDatas.myValues.length;
                float[] vertX = new float[size];
                float[] vertY = new float[size];

                for(int i = 0; i < size; i++) {
                    if(isSpanOverThreshold){
                        vertX[i] = mRect.left + (float) (unitX *((mXYDatas.mxValues[i] - mXDispMin)/1000.0));
                    } else{
                        vertX[i] = mRect.left + (float) (unitX *((mXYDatas.mxValues[i] - mXDispMin)));
                    }
                    // Maps y to pixels above the plot bottom; with bottom 100, unitY 200 and yMin
                    // -1, a value of 0 lands at 300, the vertical middle.
                    vertY[i] = (float) ((double) unitY * (mXYDatas.myValues[i] - mYDispMin) + mRect.bottom);
                }
                setColor(gl, series.mSeriesColor, 1);
                gl.glLineWidth(1);
                // One buffer of x/y pairs is shared by the line pass and the dot pass.
                FloatBuffer vertbuf = setVertics(vertX, vertY);

                if(isVectorDraw){
                    gl.glPointSize(3);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, size);
                }

                // Dots are always green, whatever the series colour.
                setColor(gl, 0xFF00FF00, 1);
                gl.glPointSize(5);

                // The pointer was already set above when the line strip ran, so it is set here
                // only for a dot-only pass.
                if(!isVectorDraw)
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);

                if(isConstellationDraw)
                    gl.glDrawArrays(GL10.GL_POINTS, 0, size);
            }
        }
        // Undoes the state set above so later drawing is not clipped to the plot area.
        gl.glDisable(GL10.GL_SCISSOR_TEST);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glLineWidth(1);
    }

    /**
     * Passes the plot rectangle's centre and its full width and height to Oval with 100 segments.
     */
    private void drawOval(GL10 gl){
        float ovalCenterX = mRect.left + (mRect.right - mRect.left)/2;
        float ovalCenterY = mRect.top - (mRect.top - mRect.bottom)/2;
        int segments = 100;
        Oval oval = new Oval(ovalCenterX, ovalCenterY, mRect.right - mRect.left, mRect.top - mRect.bottom, segments);
        oval.draw(gl);
    }

    @Override
    public void drawOutLine(GL10 gl){
        gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glViewport(0, 0, (int) mScreenWidth, (int) mScreenHeight);
        // Five points with the first repeated, so the line strip closes the rectangle.
        float[] vertex = {
                mRect.right,mRect.top,
                mRect.right,mRect.bottom,
                mRect.left, mRect.bottom,
                mRect.left, mRect.top,
                mRect.right,mRect.top,
        };
        // Integer.SIZE/8 is 4 bytes, the same as a float, so the buffer holds exactly the vertex
        // array.
        ByteBuffer bytebuf = ByteBuffer.allocateDirect(vertex.length * Integer.SIZE/8);
        bytebuf.order(ByteOrder.nativeOrder());
        FloatBuffer vertbuf = bytebuf.asFloatBuffer();
        vertbuf.put(vertex);
        vertbuf.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0,vertbuf);
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);

        drawOval(gl);

        // Lines from the rectangle corners to points on the oval
        int dashNum = 8;
        float[] line = new float[dashNum * 2];
        float cx = mRect.left + (mRect.right - mRect.left)/2;
        float cy = mRect.top - (mRect.top - mRect.bottom)/2;
        float w = mRect.right - mRect.left;
        float h = mRect.top - mRect.bottom;
        int vertIndex = 0;
        // Even vertex slots 0, 2, 4 and 6 take the rectangle corners in the order top-right,
        // bottom-right, bottom-left, top-left.
        for(int temp = 0; temp < dashNum; temp+=2) {
            line[temp*2] = vertex[vertIndex*2];
            line[temp*2+1] = vertex[vertIndex*2+1];
            vertIndex++;
        }

        float arad;
        // Odd slots take oval points at angle i*2π/8, measured from the top with sin for x and cos
        // for y: i=1 gives 45° (upper right), 3 lower right, 5 lower left and 7 upper left, so
        // each pair joins a corner to the oval along the same diagonal.
        for (int i = 1; i < dashNum; i+=2) {
            arad = (float) (i * 2.0f * Math.PI / dashNum);
            line[i * 2] = (float) (cx + (Math.sin(arad) * (w) / 2));
            line[i * 2 + 1] = (float) (cy + (Math.cos(arad) * (h) / 2));
        }

        //Draw Connecting Lines
        ByteBuffer bytebuf1 = ByteBuffer.allocateDirect(line.length * Integer.SIZE/8);
        bytebuf1.order(ByteOrder.nativeOrder());
        FloatBuffer vertbuf1 = bytebuf1.asFloatBuffer();
        vertbuf1.put(line);
        vertbuf1.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0,vertbuf1);
        // Eight vertices make four separate segments.
        gl.glDrawArrays(GL10.GL_LINES, 0, dashNum);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    @Override
    protected void drawGridLine(GL10 gl) {
        gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glViewport(0, 0, (int) mScreenWidth, (int) mScreenHeight);

        int dashNum = 4;
        float[] line = new float[dashNum * 2];
        float cx = mRect.left + (mRect.right - mRect.left)/2;
        float cy = mRect.top - (mRect.top - mRect.bottom)/2;

        // End points of a horizontal line and a vertical line through the rectangle centre.
        float[] vertex = {
                mRect.left, cy,    //0
                mRect.right, cy,   //1
                cx, mRect.bottom, //2
                cx, mRect.top,     //3
        };

        // Copies the four points unchanged; GL_LINES pairs them into the two lines of the cross.
        for (int i = 0; i < dashNum; i+=1) {
            line[i * 2] = vertex[(i + 0) * 2];
            line[i * 2 + 1] = vertex[(i + 0) * 2 + 1];
        }
        ByteBuffer bytebuf = ByteBuffer.allocateDirect(line.length * Integer.SIZE/8);
        bytebuf.order(ByteOrder.nativeOrder());
        FloatBuffer vertbuf = bytebuf.asFloatBuffer();
        vertbuf.put(line);
        vertbuf.position(0);

        //Draw Connecting Lines
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0,vertbuf);
        gl.glDrawArrays(GL10.GL_LINES, 0, dashNum);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Marker support is off in this mode: no x position counts as a marker, and the marker hooks
     * below do nothing.
     */
    @Override
    public boolean isMarkerX(float xpx){
        return false;
    }

    @Override
    public boolean isMarkerModeOn() {
        return false;
    }

    @Override
    public void setMarkerMoveMode(boolean set_move_mode) {
        ;
    }

    @Override
    public void showMarkerDelta(String domain_type, GL10 gl, float x_min_ratio, float x_max_ratio, float y_ratio) {
        ;
    }

    @Override
    public void showMarkerScanner(String domain_type, GL10 gl, float px, boolean bKeepDomain) {
        ;
    }
}
