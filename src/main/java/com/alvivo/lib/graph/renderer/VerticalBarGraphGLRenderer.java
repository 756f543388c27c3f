/*
 * Draws a bar chart with OpenGL ES, one bar per VO entry spread evenly across mRect, each with a
 * value label and name labels. The setter and drawSeries both lock the renderer, so the VO is
 * never swapped mid-frame.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.alvivo.lib.graph.model.VerticalBarGraphVO;
import com.alvivo.lib.util.NumbersUtil;

import java.text.DecimalFormat;

import javax.microedition.khronos.opengles.GL10;

public class VerticalBarGraphGLRenderer extends BaseGraphGLRenderer {
	private final static String TAG = VerticalBarGraphGLRenderer.class.getSimpleName();

	VerticalBarGraphVO verticalBarGraphVO = new VerticalBarGraphVO();

	public VerticalBarGraphGLRenderer(Context context) {
		super(context);
	}

	public void setVerticalBarGraphVO(VerticalBarGraphVO verticalBarGraphVO) {
		synchronized (this) {
			this.verticalBarGraphVO = verticalBarGraphVO;
		}
	}

	@Override
	protected synchronized void drawSeries(GL10 gl) {
		if (verticalBarGraphVO.isInvalid)
			return;

		// Bars are one fifth of the width divided by the count, and the gaps at both ends equal
		// the gaps between bars. E.g. width 500 and count 4 give bars of 25 and a distance of 525
		// / 5 = 105, leaving 80 px before, between and after the bars.
		float bar_width = mRect.right - mRect.left;
		bar_width /= 5 * verticalBarGraphVO.totalCount;

		float distance = mRect.right - mRect.left + bar_width;
		distance /= verticalBarGraphVO.totalCount + 1;

		// yValue, barColor, barNames and barSubNames each need at least totalCount entries.
		for (int i = 0; i < verticalBarGraphVO.totalCount; i++) {
			float x_pos = mRect.left - (bar_width / 2) + distance * (i + 1);
			float x_left = x_pos - bar_width / 2;
			float x_right = x_pos + bar_width / 2;

			float y_top;
			// Out-of-range values are clamped so the bar stays in the plot; the label still shows
			// the raw value.
			if (verticalBarGraphVO.yValue[i] < mYDispMin) {
				y_top = getPxYLocation(NumbersUtil.convertType(float.class, mYDispMin).floatValue());
			} else if (mYDispMax < verticalBarGraphVO.yValue[i])  {
				y_top = getPxYLocation(NumbersUtil.convertType(float.class, mYDispMax).floatValue());
			} else {
				y_top = getPxYLocation(verticalBarGraphVO.yValue[i]);
			}

			// draw Rectangle
			CommonRenderer.drawRectangle(gl, new PointF(x_left, y_top), new PointF(x_right, mRect.bottom), 0, verticalBarGraphVO.barColor[i], true);

			// draw Text
			final float text_padding = mTextSize;

			// draw Value
			DecimalFormat df = new DecimalFormat("##.##");
			String formatVal = df.format(verticalBarGraphVO.yValue[i]);

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, formatVal, x_pos, y_top + text_padding, mXYUnitSize, Color.parseColor("#FFFFFF"));

			// draw Bar Name
			String barName = verticalBarGraphVO.barNames[i];
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, barName, x_pos, mRect.bottom - text_padding, mXYUnitSize, Color.parseColor("#FFFFFF"));

			// Draw Bar SubName
			String subName = verticalBarGraphVO.barSubNames[i];
			if (subName != null) CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, subName, x_pos, mRect.bottom - (text_padding * 2.2f), mXYUnitSize * 0.8f, Color.parseColor("#FFFFFF"));
		}
	}
}
