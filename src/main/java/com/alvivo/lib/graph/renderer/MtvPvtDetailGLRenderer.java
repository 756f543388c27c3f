/*
 * Adds overlays to the spectrum plot drawn by SpectrumGLRenderer. After the base series are drawn,
 * up to three subframe labels are written across the top of the plot, and two triangles mark the
 * downlink and uplink symbols. Callers set the labels with setSubFrameName and the symbol
 * positions with the two index setters, and drawSeries reads them on every frame.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alvivo.lib.graph.IGraphDefineSetting;
import com.alvivo.lib.graph.shape.Triangle;

import javax.microedition.khronos.opengles.GL10;

public class MtvPvtDetailGLRenderer extends SpectrumGLRenderer {

    private String subFrameStr1;
    private String subFrameStr2;
    private String subFrameStr3;

    /**
     * First index into mGraphGridCellArray; both start at 0, so markers sit on the first entry
     * until set, and an out-of-range index hides its marker.
     */
    int mDLSymbolRelativeIdx = 0;
    int mULSymbolRelativeIdx = 0;

    public MtvPvtDetailGLRenderer(Context context) {
        super(context);
    }

    @Override
    protected void drawSeries(GL10 gl){
        super.drawSeries(gl);
        drawSubFrameText(gl);
        // The UL marker is drawn after the DL marker, so it covers it when both indices are equal.
        drawSymbolMarker(gl, mDLSymbolRelativeIdx, IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR);
        drawSymbolMarker(gl, mULSymbolRelativeIdx, IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR);
    }

    public void setSubFrameName(String subFrameStr1, String subFrameStr2, String subFrameStr3){
        this.subFrameStr1 = subFrameStr1;
        this.subFrameStr2 = subFrameStr2;
        this.subFrameStr3 = subFrameStr3;
    }

    private void drawSubFrameText(GL10 gl){
        // Each label is skipped while null; the left and right labels are white, the centre label
        // yellow, all 30 px below the plot top.
        if(this.subFrameStr1 != null){
            CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, this.subFrameStr1, mRect.left + 10, mRect.top - 30f, mXYUnitSize * 1.2f, 0xFFFFFFFF);
        }

        if(this.subFrameStr2 != null){
            CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, this.subFrameStr2, (mRect.left+mRect.right)/2f, mRect.top - 30f, mXYUnitSize * 1.2f, 0xFFFFFF00);
        }

        if(this.subFrameStr3 != null){
            CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT, this.subFrameStr3, mRect.right - 10, mRect.top - 30f, mXYUnitSize * 1.2f, 0xFFFFFFFF);
        }
    }

    public void setDLSymbolRelativeIdx(int idx){
        mDLSymbolRelativeIdx = idx;
    }

    public void setULSymbolRelativeIdx(int idx){
        mULSymbolRelativeIdx = idx;
    }

    private void drawSymbolMarker(GL10 gl, int symbolRelativeIdx, int markerColor){
        // Rejects indices outside the first dimension of the cell grid, which also covers an empty
        // grid.
        if (symbolRelativeIdx < 0 || symbolRelativeIdx >= mGraphGridCellArray.length) return;

        // Uses the last cell of that grid entry; the triangle is centred on the cell's x and
        // placed at its bottom edge.
        RectF targetCellRect = mGraphGridCellArray[symbolRelativeIdx][mGraphGridCellArray[symbolRelativeIdx].length - 1].getRectF();

        float x = targetCellRect.centerX();
        float y = targetCellRect.bottom;
        // The side is 5/6 of the cell width, so a 60 px cell gives a 50 px triangle.
        float sideLength = targetCellRect.width() * 5 / 6;

        Triangle t = new Triangle();
        t.setRotateAngle(180f);
        t.Make(x, y, sideLength).setFillMode(true).setColor(gl, markerColor, 1).draw(gl);
    }
}
