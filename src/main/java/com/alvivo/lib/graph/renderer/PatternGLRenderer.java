/*
 * Renders a rectangular grid of points from a PatternVO with OpenGL ES 1.x. The base layer is a
 * smoothly coloured surface of triangles whose vertex colours come from the VO. Optional overlays
 * are grid lines, point markers and yellow size marks with labels. Each frame drawSeries clears to
 * the chosen background, resets the modelview matrix and then runs the drawing steps in a fixed
 * order, so the overlays land on top of the surface. Setters store the VO, the draw flags and the
 * selection state, which drawSeries reads on the next frame.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.alvivo.lib.graph.model.PatternVO;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PatternGLRenderer extends BaseGraphGLRenderer {

	private static final String TAG = PatternGLRenderer.class.getSimpleName();

	/**
	 * Chooses the clear colour in drawSeries: true gives a dark grey, false gives black.
	 */
	private boolean isDialogBgColor = false;

	private PatternVO mPatternVO;
	private boolean isPatternDraw = true;
	private boolean isPatternGridDraw = false;
	/**
	 * Highlights every point, but only while selPoint is non-null; with selPoint null all points
	 * stay grey.
	 */
	private boolean selAll = false;
	/**
	 * Grid indices (x column, y row) of the single highlighted point; null means no point is
	 * highlighted.
	 */
	private PointF selPoint = null;

	public PatternGLRenderer(Context context) {
		super(context);
	}

	@Override
	protected void drawSeries(GL10 gl) {
		if (isDialogBgColor) {
			gl.glClearColor(0.2509f, 0.2509f, 0.2509f, 1.0f);
		} else {
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// The matrix is reset every frame because drawPatternLengthMark rotates it; without the
		// reset the rotation would build up from frame to frame.
		gl.glLoadIdentity();

		if (mPatternVO == null) {
			return;
		}

		if (isPatternDraw) {
			// Only the surface needs data in the VO; the grid overlay is drawn without this check.
			if (mPatternVO.isHasData()) {
				drawPattern(gl);
			}
		}
		if (isPatternGridDraw) {
			// Order matters: lines first, then point markers over them, then the length marks,
			// whose rotation affects only what is drawn after it.
			drawPatternGridLine(gl);
			drawPatternPoint(gl);
			drawPatternLengthMark(gl);
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Each cell between four neighbouring points becomes two triangles, stored flat in drawData
	 * (x, y, z per vertex) and drawDataColor (RGBA per vertex) at matching vertex slots, then
	 * drawn with one glDrawArrays call. With xCnt or yCnt equal to 1 there are no cells and
	 * nothing is drawn.
	 */
	private void drawPattern(GL10 gl) {
		int xCnt = mPatternVO.getXCount();
		int yCnt = mPatternVO.getYCount();

		// Two triangles per cell; e.g. xCnt 3 and yCnt 2 give 2 × 1 cells, 4 triangles, 36
		// position floats and 48 colour floats.
		int totalDrawCnt = (xCnt - 1) * 2 * (yCnt - 1);
		int vertexPerTri = 3;
		int xyzPerVtx = 3;
		int rgbaPerTriVtx = 4;

		float drawData[] = new float[totalDrawCnt
				* vertexPerTri
				* xyzPerVtx]; // per one tri 9 float
		float drawDataColor[] = new float[totalDrawCnt
				* vertexPerTri
				* rgbaPerTriVtx]; // per one tri 12 float

		double tempXValue1 = 0d;
		double tempYValue1 = 0d;
		double tempXValue2 = 0d;
		double tempYValue2 = 0d;
		double tempXValue3 = 0d;
		double tempYValue3 = 0d;
		double tempXValue4 = 0d;
		double tempYValue4 = 0d;

		int vtxLocation;
		int vtxColor;
		for (int y = 0; y < (yCnt - 1); y++) {
			for (int x = 0; x < (xCnt - 1); x++) {
				// Each cell owns 18 position floats (2 triangles × 3 vertices × 3), laid out row
				// by row; for xCnt 3, cell (x 1, y 0) starts at 18 and cell (x 0, y 1) at 36.
				vtxLocation = (y * (xCnt - 1) * 2 * vertexPerTri * xyzPerVtx)
						+ (x * 2 * vertexPerTri * xyzPerVtx);

				tempXValue1 = mPatternVO.getCoordinatedX_ByIdx(x);
				tempYValue1 = mPatternVO.getCoordinatedY_ByIdx(y);
				tempXValue2 = mPatternVO.getCoordinatedX_ByIdx(x + 1);
				tempYValue2 = mPatternVO.getCoordinatedY_ByIdx(y);
				tempXValue3 = mPatternVO.getCoordinatedX_ByIdx(x);
				tempYValue3 = mPatternVO.getCoordinatedY_ByIdx(y + 1);
				tempXValue4 = mPatternVO.getCoordinatedX_ByIdx(x + 1);
				tempYValue4 = mPatternVO.getCoordinatedY_ByIdx(y + 1);

				// decides along which diagonal the cell is split into two triangles
				boolean slopeRef = mPatternVO.getDrawRefBySlopeOfHypotenuse(tempXValue1,
						tempYValue1);
				// Split along the diagonal from corner (x, y) to corner (x+1, y+1): triangles
				// 1-2-4 and 4-1-3.
				if (slopeRef) {
					drawData[vtxLocation + 0] = getPxXLocation(tempXValue1);
					drawData[vtxLocation + 1] = getPxYLocation(tempYValue1);
					drawData[vtxLocation + 2] = 0;

					drawData[vtxLocation + 3] = getPxXLocation(tempXValue2);
					drawData[vtxLocation + 4] = getPxYLocation(tempYValue2);
					drawData[vtxLocation + 5] = 0;

					drawData[vtxLocation + 6] = getPxXLocation(tempXValue4);
					drawData[vtxLocation + 7] = getPxYLocation(tempYValue4);
					drawData[vtxLocation + 8] = 0;

					drawData[vtxLocation + 9] = getPxXLocation(tempXValue4);
					drawData[vtxLocation + 10] = getPxYLocation(tempYValue4);
					drawData[vtxLocation + 11] = 0;

					drawData[vtxLocation + 12] = getPxXLocation(tempXValue1);
					drawData[vtxLocation + 13] = getPxYLocation(tempYValue1);
					drawData[vtxLocation + 14] = 0;

					drawData[vtxLocation + 15] = getPxXLocation(tempXValue3);
					drawData[vtxLocation + 16] = getPxYLocation(tempYValue3);
					drawData[vtxLocation + 17] = 0;
				} else {
					drawData[vtxLocation + 0] = getPxXLocation(tempXValue1);
					drawData[vtxLocation + 1] = getPxYLocation(tempYValue1);
					drawData[vtxLocation + 2] = 0;

					drawData[vtxLocation + 3] = getPxXLocation(tempXValue2);
					drawData[vtxLocation + 4] = getPxYLocation(tempYValue2);
					drawData[vtxLocation + 5] = 0;

					drawData[vtxLocation + 6] = getPxXLocation(tempXValue3);
					drawData[vtxLocation + 7] = getPxYLocation(tempYValue3);
					drawData[vtxLocation + 8] = 0;

					drawData[vtxLocation + 9] = getPxXLocation(tempXValue3);
					drawData[vtxLocation + 10] = getPxYLocation(tempYValue3);
					drawData[vtxLocation + 11] = 0;

					drawData[vtxLocation + 12] = getPxXLocation(tempXValue2);
					drawData[vtxLocation + 13] = getPxYLocation(tempYValue2);
					drawData[vtxLocation + 14] = 0;

					drawData[vtxLocation + 15] = getPxXLocation(tempXValue4);
					drawData[vtxLocation + 16] = getPxYLocation(tempYValue4);
					drawData[vtxLocation + 17] = 0;
				}

				// Same cell order as vtxLocation but with 4 floats per vertex, 24 per cell; each
				// colour is fetched for the same corner as the vertex in that slot, so smooth
				// shading blends the VO colours across each triangle.
				vtxColor = (y * (xCnt - 1) * 2 * vertexPerTri * rgbaPerTriVtx)
						+ (x * 2 * vertexPerTri * rgbaPerTriVtx);
				if (slopeRef) {
					float[] color1 = mPatternVO.getPowerColor(tempXValue1,
							tempYValue1);
					drawDataColor[vtxColor + 0] = color1[0];
					drawDataColor[vtxColor + 1] = color1[1];
					drawDataColor[vtxColor + 2] = color1[2];
					drawDataColor[vtxColor + 3] = color1[3];
					float[] color2 = mPatternVO.getPowerColor(tempXValue2,
							tempYValue2);
					drawDataColor[vtxColor + 4] = color2[0];
					drawDataColor[vtxColor + 5] = color2[1];
					drawDataColor[vtxColor + 6] = color2[2];
					drawDataColor[vtxColor + 7] = color2[3];
					float[] color3 = mPatternVO.getPowerColor(tempXValue4,
							tempYValue4);
					drawDataColor[vtxColor + 8] = color3[0];
					drawDataColor[vtxColor + 9] = color3[1];
					drawDataColor[vtxColor + 10] = color3[2];
					drawDataColor[vtxColor + 11] = color3[3];
					float[] color4 = mPatternVO.getPowerColor(tempXValue4,
							tempYValue4);
					drawDataColor[vtxColor + 12] = color4[0];
					drawDataColor[vtxColor + 13] = color4[1];
					drawDataColor[vtxColor + 14] = color4[2];
					drawDataColor[vtxColor + 15] = color4[3];
					float[] color5 = mPatternVO.getPowerColor(tempXValue1,
							tempYValue1);
					drawDataColor[vtxColor + 16] = color5[0];
					drawDataColor[vtxColor + 17] = color5[1];
					drawDataColor[vtxColor + 18] = color5[2];
					drawDataColor[vtxColor + 19] = color5[3];
					float[] color6 = mPatternVO.getPowerColor(tempXValue3,
							tempYValue3);
					drawDataColor[vtxColor + 20] = color6[0];
					drawDataColor[vtxColor + 21] = color6[1];
					drawDataColor[vtxColor + 22] = color6[2];
					drawDataColor[vtxColor + 23] = color6[3];
				} else {
					float[] color1 = mPatternVO.getPowerColor(tempXValue1,
							tempYValue1);
					drawDataColor[vtxColor + 0] = color1[0];
					drawDataColor[vtxColor + 1] = color1[1];
					drawDataColor[vtxColor + 2] = color1[2];
					drawDataColor[vtxColor + 3] = color1[3];
					float[] color2 = mPatternVO.getPowerColor(tempXValue2,
							tempYValue2);
					drawDataColor[vtxColor + 4] = color2[0];
					drawDataColor[vtxColor + 5] = color2[1];
					drawDataColor[vtxColor + 6] = color2[2];
					drawDataColor[vtxColor + 7] = color2[3];
					float[] color3 = mPatternVO.getPowerColor(tempXValue3,
							tempYValue3);
					drawDataColor[vtxColor + 8] = color3[0];
					drawDataColor[vtxColor + 9] = color3[1];
					drawDataColor[vtxColor + 10] = color3[2];
					drawDataColor[vtxColor + 11] = color3[3];

					float[] color4 = mPatternVO.getPowerColor(tempXValue3,
							tempYValue3);
					drawDataColor[vtxColor + 12] = color4[0];
					drawDataColor[vtxColor + 13] = color4[1];
					drawDataColor[vtxColor + 14] = color4[2];
					drawDataColor[vtxColor + 15] = color4[3];
					float[] color5 = mPatternVO.getPowerColor(tempXValue2,
							tempYValue2);
					drawDataColor[vtxColor + 16] = color5[0];
					drawDataColor[vtxColor + 17] = color5[1];
					drawDataColor[vtxColor + 18] = color5[2];
					drawDataColor[vtxColor + 19] = color5[3];
					float[] color6 = mPatternVO.getPowerColor(tempXValue4,
							tempYValue4);
					drawDataColor[vtxColor + 20] = color6[0];
					drawDataColor[vtxColor + 21] = color6[1];
					drawDataColor[vtxColor + 22] = color6[2];
					drawDataColor[vtxColor + 23] = color6[3];
				}
			}
		}

		FloatBuffer dataVertBuf = getFloatBufferFromFloatArray(drawData);
		FloatBuffer colorVertBuf = getFloatBufferFromFloatArray(drawDataColor);
		// Smooth shading interpolates the per-vertex colours; the overlays later switch to flat
		// shading.
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glVertexPointer(xyzPerVtx, GL10.GL_FLOAT, 0, dataVertBuf);
		gl.glColorPointer(rgbaPerTriVtx, GL10.GL_FLOAT, 0, colorVertBuf);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDrawArrays(
				GL10.GL_TRIANGLES,
				0,
				drawData.length / xyzPerVtx);
		// Turning the colour array off again lets the overlays, which set one colour with
		// glColor4f, take effect instead of reading this array.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Draws one line per row across the full X span and one per column across the full Y span,
	 * using the first and last grid coordinates as span ends; vertices are 2D and drawn as
	 * GL_LINES pairs in light grey.
	 */
	private void drawPatternGridLine(GL10 gl) {
		int xCnt = mPatternVO.getXCount();
		int yCnt = mPatternVO.getYCount();
		// one line (two x/y points) per row and per column
		float[] g_vertexBuffer = new float[(xCnt + yCnt) * 4];
		// Write cursor: rows fill the first yCnt × 4 floats, columns the rest; xCnt 3 and yCnt 2
		// give 8 + 12 = 20 floats, 10 vertices, 5 lines.
		int tempCnt = 0;
		double tempXValue;
		double tempYValue;

		double startXPx = mPatternVO.getCoordinatedX_ByIdx(0);
		double endXPx = mPatternVO.getCoordinatedX_ByIdx(xCnt - 1);
		double startYPx = mPatternVO.getCoordinatedY_ByIdx(0);
		double endYPx = mPatternVO.getCoordinatedY_ByIdx(yCnt - 1);

		for (int y = 0; y < yCnt; y++) {
			tempYValue = mPatternVO.getCoordinatedY_ByIdx(y);
			g_vertexBuffer[tempCnt] = getPxXLocation(startXPx);
			++tempCnt;
			g_vertexBuffer[tempCnt] = getPxYLocation(tempYValue);
			++tempCnt;
			g_vertexBuffer[tempCnt] = getPxXLocation(endXPx);
			++tempCnt;
			g_vertexBuffer[tempCnt] = getPxYLocation(tempYValue);
			++tempCnt;
		}

		for (int x = 0; x < xCnt; x++) {
			tempXValue = mPatternVO.getCoordinatedX_ByIdx(x);
			g_vertexBuffer[tempCnt] = getPxXLocation(tempXValue);
			++tempCnt;
			g_vertexBuffer[tempCnt] = getPxYLocation(startYPx);
			++tempCnt;
			g_vertexBuffer[tempCnt] = getPxXLocation(tempXValue);
			++tempCnt;
			g_vertexBuffer[tempCnt] = getPxYLocation(endYPx);
			++tempCnt;
		}

		// The buffer is direct and in native byte order so GL can read it, and its position is
		// reset to 0 after put so reading starts at the first vertex.
		ByteBuffer bytebuf = ByteBuffer.allocateDirect(g_vertexBuffer.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		vertbuf.put(g_vertexBuffer);
		vertbuf.position(0);

		gl.glShadeModel(GL10.GL_FLAT);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(0.65f, 0.65f, 0.65f, 1.0f);
		gl.glLineWidth(1.0f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
		gl.glDrawArrays(GL10.GL_LINES, 0, g_vertexBuffer.length / 2);
		gl.glDisable(GL10.GL_VERTEX_ARRAY);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Draws a filled circle for every grid point, column by column; the radius shrinks as more
	 * grid intervals fit in the visible X range.
	 */
	private void drawPatternPoint(GL10 gl) {
		int xCnt = mPatternVO.getXCount();
		int yCnt = mPatternVO.getYCount();
		float radius = 12;
		double standard;
		if (mPatternVO.getXInterval() < mPatternVO.getYInterval()) {
			standard = mPatternVO.getXInterval();
		} else {
			standard = mPatternVO.getYInterval();
		}
		// Integer division: every 10 whole intervals of the smaller grid interval across the
		// visible X range take 2 off the base radius of 12. E.g. range 40 with interval 1 gives 40
		// / 10 × 2 = 8, so the radius is 4; range 100 takes off 20, the radius drops below 1 and
		// becomes 2.
		radius -= ((int) ((mXDispMax - mXDispMin) / standard)) / 10 * 2;
		if (radius < 1)
			radius = 2;

		for (int x = 0; x < xCnt; x++) {
			for (int y = 0; y < yCnt; y++) {
				double tempXValue = mPatternVO.getCoordinatedX_ByIdx(x);
				double tempYValue = mPatternVO.getCoordinatedY_ByIdx(y);
				int color;
				if (selPoint == null) {
					color = Color.parseColor("#a6a6a6");
				} else {
					if (selAll)
						color = Color.parseColor("#00B0F0");
					else {
						// PointF holds floats, so a point matches only when selPoint holds whole
						// index values.
						if (x == selPoint.x && y == selPoint.y)
							color = Color.parseColor("#00B0F0");
						else
							color = Color.parseColor("#a6a6a6");
					}
				}
				CommonRenderer.drawCircle2(gl,
						new PointF(getPxXLocation(tempXValue), getPxYLocation(
								tempYValue)), radius, 20, 1.0f, color, 1.0f,
						true);
			}
		}
	}

	/**
	 * Draws yellow tick marks beside the last row at both X ends and left of the grid at both Y
	 * ends, then the labels "H <width>m" and, rotated, "V <height>m", where width and height are
	 * the interval counts times the VO intervals.
	 */
	private void drawPatternLengthMark(GL10 gl) {
		int xCnt = mPatternVO.getXCount();
		int yCnt = mPatternVO.getYCount();

		double startXPx = mPatternVO.getCoordinatedX_ByIdx(0);
		double endXPx = mPatternVO.getCoordinatedX_ByIdx(xCnt - 1);
		double startYPx = mPatternVO.getCoordinatedY_ByIdx(0);
		double endYPx = mPatternVO.getCoordinatedY_ByIdx(yCnt - 1);

		// Eight 2D vertices make four GL_LINES segments: the first two run from 7/16 to 13/16 of
		// mMarginTop above the last row's pixel position at each X end, and the last two run the
		// same offsets left of the first column at each Y end.
		float[] g_vertexBuffer = new float[] { getPxXLocation(startXPx),
				getPxYLocation(endYPx) + (mMarginTop * 7 / 16),
				getPxXLocation(startXPx),
				getPxYLocation(endYPx) + (mMarginTop * 13 / 16),
				getPxXLocation(endXPx),
				getPxYLocation(endYPx) + (mMarginTop * 7 / 16),
				getPxXLocation(endXPx),
				getPxYLocation(endYPx) + (mMarginTop * 13 / 16),
				getPxXLocation(startXPx) - (mMarginTop * 13 / 16),
				getPxYLocation(endYPx),
				getPxXLocation(startXPx) - (mMarginTop * 7 / 16),
				getPxYLocation(endYPx),
				getPxXLocation(startXPx) - (mMarginTop * 13 / 16),
				getPxYLocation(startYPx),
				getPxXLocation(startXPx) - (mMarginTop * 7 / 16),
				getPxYLocation(startYPx) };

		ByteBuffer bytebuf = ByteBuffer
				.allocateDirect(g_vertexBuffer.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		vertbuf.put(g_vertexBuffer);
		vertbuf.position(0);

		gl.glShadeModel(GL10.GL_FLAT);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 0.0f, 1.0f);
		gl.glLineWidth(1.5f);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
		gl.glDrawArrays(GL10.GL_LINES, 0, g_vertexBuffer.length / 2);
		gl.glDisable(GL10.GL_VERTEX_ARRAY);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		// The label sits at 10/16 of mMarginTop, between the tick ends; e.g. xCnt 5 with an X
		// interval of 0.5 gives "H 2.00m".
		CommonRenderer.drawTxt(
				gl,
				mGLText,
				Paint.Align.CENTER,
				"H "
						+ String.format("%.2f",
								(xCnt - 1) * mPatternVO.getXInterval()) + "m",
				getPxXLocation(0.0),
				getPxYLocation(endYPx) + (mMarginTop * 10 / 16),
				mXYUnitSize * 0.9f,
				Color.YELLOW);

		// Rotates the modelview 90° about Z so the next label is drawn vertically; drawSeries
		// loads the identity matrix again at the start of the next frame.
		gl.glRotatef(90.0f, 0, 0, 1);

		CommonRenderer.drawTxt(
				gl,
				mGLText,
				Paint.Align.CENTER,
				"V "
						+ String.format("%.2f",
								(yCnt - 1) * mPatternVO.getYInterval()) + "m",
				getPxXLocation(0.0),
				getPxYLocation(endXPx) + (mMarginTop * 10 / 16),
				mXYUnitSize * 0.9f,
				Color.YELLOW);
	}

	/**
	 * Float Array를 FloatBuffer로 형변환한다. (ByteOrder : Native)
	 *
	 * @param array 변환할 Float Array
	 * @return position 0 의 FloatBuffer
	 */
	FloatBuffer getFloatBufferFromFloatArray(float array[]) {
		ByteBuffer tempBuffer = ByteBuffer.allocateDirect(array.length * 4);
		tempBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = tempBuffer.asFloatBuffer();
		buffer.put(array);
		buffer.position(0);
		return buffer;
	}

	/**
	 * Graph의 Background 색상을 바꾼다.
	 *
	 * @param bool false 일 경우에는 검정색..!!
	 */
	public void setDialogBgColor(boolean bool) {
		isDialogBgColor = bool;
	}

	public void setPatternVO(PatternVO pvo) {
		mPatternVO = pvo;
	}

	public PatternVO getPatternVO() {
		return mPatternVO;
	}

	public void setPatternDrawState(boolean patternState) {
		isPatternDraw = patternState;
	}

	public void setPatternGridDrawState(boolean patternGridState) {
		isPatternGridDraw = patternGridState;
	}

	public void setSelectAll(boolean all) {
		selAll = all;
	}

	public void setSelectPointF(PointF val) {
		selPoint = val;
	}
}
