/*
 * Draws a constellation-style graph with OpenGL ES 1.x. drawSeries clips drawing to the plot
 * rectangle and may first draw guide lines. It then maps each visible series' x/y values to screen
 * coordinates and draws them with the series' own GL draw type. After that it overlays the
 * subcarrier, the marker and up to three text strings. drawGridLine draws vertical and horizontal
 * grid lines with value labels, and keeps only every other line when a grid row is too short for
 * text. The text overlays come from strings stored by the setters, and a null string skips its
 * overlay.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.graph.model.ConstellationGuide;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.shape.Rectangle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;

import javax.microedition.khronos.opengles.GL10;

public class ConstellationRenderer extends BaseGraphGLRenderer {
	private final static String TAG = ConstellationRenderer.class.getSimpleName();
	
	/**
	 * When true, samples whose y value is exactly zero are placed one y unit below mRect.bottom
	 * rather than at their mapped level.
	 */
	private boolean zeroToInvisible = false;
	
	/**
	 * Optional overlay texts; each one is drawn only while it is non-null, so setting it to null
	 * hides it.
	 */
	private String duplexStr=null;
	private String paramStr=null;
	private String syncStateStr=null;
	
	public ConstellationRenderer(Context p_context) {
		super(p_context);
		mDrawStyle = 0;
	}
	
	public void setZeroToInvisible(boolean tf) {
		zeroToInvisible = tf;
	}
	
	protected void drawSeries(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// When overThresholdSpan is true, each x offset from mXDispMin is divided by 1000 before
		// scaling. An offset of 5000 is then drawn like an offset of 5.
		final boolean overThreshold = overThresholdSpan(mXDispMax - mXDispMin);
		// Pixels per y unit. For example, a plot 400 px tall over the range -2..2 gives 100 px per
		// unit, so y = 0.5 maps to bottom + 250.
		float yUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		double xUnit = (float)((mRect.right - mRect.left)/(mXDispMax - mXDispMin));
//		set scissor test in graph area
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		// The scissor box starts at the margins and has the plot's size, so guides, points and
		// overlays are clipped to the graph area until it is disabled at the end.
		gl.glScissor((int)mMarginLeft, (int)mMarginBottom, 
				(int)(mRect.right - mRect.left),
				(int)(mRect.top - mRect.bottom));
		
		/* Constellation guide */
		if(mConstellGuideShow) {
			// Guides are drawn before the series so the data points appear on top of them.
			for (ConstellationGuide guide : getContellationGuideList()) {
				drawConstellationGuideLine(gl, guide);
			}
		}

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		for (DataSeries serie : mDataSeries) {
			DataSeries.XYDatas	datas = serie.getXYData();
			if(datas == null || !serie.getShowState()) {
				continue;
			}
			// Series with no y values are skipped; mxValues is read at the same indices, so it
			// must be at least as long as myValues.
			if(datas.myValues == null || datas.myValues.length <= 0 )
				continue;
			
			// Conversion and drawing happen while holding the data object's monitor, so writers
			// that synchronize on it cannot change the arrays in the middle of a frame.
			synchronized(datas) {
				float[] vertX = new float[datas.myValues.length];
				float[] vertY = new float[datas.myValues.length];
				for(int i = 0; i < vertX.length; i++) {
					if(overThreshold)
						vertX[i] = mRect.left + (float)(xUnit*((datas.mxValues[i]-mXDispMin)/1000.));
					else
						vertX[i] = mRect.left + (float)(xUnit*(datas.mxValues[i]-mXDispMin));
					
					// Uses an exact equality match on x: the subcarrier takes the y of the sample
					// whose x equals its own. If no sample matches, mY keeps its previous value.
					if(mSubcarrierShow && mSubcarrier.mX == datas.mxValues[i]) {
						mSubcarrier.mY = datas.myValues[i];
					}
					
					if(mConstellMarkerShow && mContellationMarker.mX == datas.mxValues[i]) {
						mContellationMarker.mY = datas.myValues[i];
					}
					
					if(zeroToInvisible==true && datas.myValues[i] == 0)
						vertY[i] = mRect.bottom - yUnit;
					else
						vertY[i] = (float) (yUnit*(datas.myValues[i]-mYDispMin) + mRect.bottom);
				}
				setColor(gl, serie.mSeriesColor, 1.0f);
				gl.glLineWidth(1f);
				FloatBuffer vertBuf = setVertics(vertX, vertY);
				gl.glPointSize(mPointSize);
				gl.glVertexPointer(2,GL10.GL_FLOAT,0,vertBuf); 
				// One vertex per sample; the series decides whether they form points or lines.
				gl.glDrawArrays(serie.getGLDrawType(), 0, vertX.length);
			}
			
		}
		
		
		// Overlays are drawn after the series while the scissor test is still on, so they lie
		// above the data and are clipped to the plot.
		if(mSubcarrierShow) {
			drawSubcarrier(gl);
		}
		if(mConstellMarkerShow) {
			drawConstellationMarker(gl);
		}
		if(paramStr!=null) {
			drawGraphParamText(gl);
		}
		if(duplexStr!=null) 
			drawDuplexText(gl);
		if(syncStateStr!=null) 
			drawSyncStateText(gl);
		
		// Restores GL state so later drawing, such as the outline and the margin labels, is not
		// clipped.
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glLineWidth(1f);
			
	}
	
	/**
	 * Draws the plot border as a five-vertex line strip; the first corner is repeated at the end
	 * to close the box. The viewport is reset to the full screen first.
	 */
	public void drawOutLine(GL10 gl) {
		gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glViewport(0,0,(int)mScreenWidth, (int)mScreenHeight);

		float vert[] = {mRect.left, mRect.top,
				mRect.left, mRect.bottom,
				mRect.right, mRect.bottom,
				mRect.right, mRect.top,
				mRect.left, mRect.top};
		ByteBuffer bytebuf;
		// Four bytes per float, in a direct buffer with native byte order as glVertexPointer
		// expects.
		bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		vertbuf.put(vert);
		vertbuf.position(0);
		
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,vertbuf);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
		
	/**
	 * Formats with at most three decimals and no trailing zeros: 2.50 gives "2.5", 1.23456 gives
	 * "1.235" and 3.0 gives "3".
	 */
	public String getLabelString(double value) {

		DecimalFormat df = new DecimalFormat("0.###");
		return df.format(value);
	}
	
	protected void drawGridLine(GL10 gl) {
		final float txtHeight = this.mXYUnitSize;
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		float xUnit = (mRect.right - mRect.left) / mXGridLineCount;
		float yUnit = (mRect.top - mRect.bottom) / mYGridLineCount;
		
		// Only the first four floats, one two-point segment, are used by each grid draw.
		float vert[] = { mRect.left, mRect.top, 
				mRect.left, mRect.bottom,
				mRect.right, mRect.bottom,
				mRect.right, mRect.top, };
		ByteBuffer bytebuf;
		bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		
		float xInterval = (float)((mXDispMax - mXDispMin) / mXGridLineCount);
		float yInterval = (float)((mYDispMax - mYDispMin) / mYGridLineCount);
		
		if(mConstellBorderFill)
			drawBorderFill(gl, Color.parseColor("#646464"));
		
		// check the drawing space
		float refTxtDrawSpaceHeight = (mRect.top - mRect.bottom) / (mYGridLineCount);
		float txtDrawHeight = mGLText.getCharHeight(txtHeight);
		// If a grid row is shorter than 1.5 text heights, only even-indexed lines and labels are
		// drawn, in both directions. For example, 300 px over 10 rows gives 30 px, and with a 24
		// px character height 36 px is needed, so thinning applies.
		boolean isLackOfYUnitDrawSpace = (refTxtDrawSpaceHeight < (txtDrawHeight * 1.5f));
		
		// Count + 1 lines, so both the left and right edges get a line.
		for (int i = 0; i < mXGridLineCount + 1; i++) {
			
			// check the drawing space
			boolean needToDrawUnit = true;
			
			if (isLackOfYUnitDrawSpace) {
				if (i % 2 == 0)
					needToDrawUnit = true;
				else
					needToDrawUnit = false;
			}
			
			if (needToDrawUnit) {
				vert[0] = mRect.left + (i * xUnit);
				vert[1] = mRect.top;
				vert[2] = mRect.left + (i * xUnit);
				vert[3] = mRect.bottom;
				vertbuf.put(vert);
				vertbuf.position(0);
				if(mShowCenterAxes && i==mXGridLineCount/2)
					gl.glColor4f(1f, 1f, 1f, 0.2f);	
				else
					gl.glColor4f(0.5f, 0.5f, 0.5f, 0.2f);
				
				gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
				gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
				if(mShowBoundaryLabels) {
					// The label offset above the top edge is scaled by the feature's view-size
					// ratio.
					int y_text_margin = (int) (30f*FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
					/**
					 * Keeps the values of the last x and y axis from overlapping
					 */
					boolean isOnlyOneLabel = true;	
					
					// X labels sit above the top edge at each vertical line except the rightmost,
					// whose label is left out.
					if(isOnlyOneLabel) {
						if (i != mXGridLineCount)
							CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
									getLabelString(mXDispMin + (i * xInterval)),
									vert[0], vert[1] + y_text_margin, txtHeight,
									Color.WHITE);
					}else {
						CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
								getLabelString(mXDispMin + (i * xInterval)),
								vert[2], vert[3] - y_text_margin, txtHeight, Color.WHITE);
						CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
							getLabelString(mXDispMin + (i * xInterval)),
							vert[0], vert[1] + y_text_margin, txtHeight, Color.WHITE);
					}
				}
			}
		}

		/**************************************
		 * edge value of x axis
		 */

		final float txtWidthLeft = 0;
		final float txtWidthRight = 0;
		
		if (mShowXEdgeValue) {
			
			// Edge values are drawn flush with the left and right plot edges, 30 px below the
			// bottom, at text scale 1.
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT,
					mLeftXEdgeValue,
					mRect.left + txtWidthLeft, mRect.bottom - 30, 1f,
					Color.WHITE);
			
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT,
					mRightXEdgeValue,
					mRect.right - txtWidthRight, mRect.bottom - 30, 1f,
					Color.WHITE);
		}

		if (mShowXCenterValue) {
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
					mCenterValue,
					mRect.left + ((mRect.right - mRect.left) / 2), mRect.bottom - 20,
					txtHeight, Color.WHITE);
		}

		// Horizontal lines run from the bottom (i = 0) up to the top edge.
		for (int i = 0; i < mYGridLineCount + 1; i++) {
			
			boolean needToDrawUnit = true;
			
			// check the drawing space
			if (isLackOfYUnitDrawSpace) {
				
				if (i % 2 == 0)
					needToDrawUnit = true;
				else
					needToDrawUnit = false;
			}
			
			if (needToDrawUnit) {
			
				vert[0] = mRect.left;
				vert[1] = mRect.bottom + (i * yUnit);
				vert[2] = mRect.right;
				vert[3] = mRect.bottom + (i * yUnit);
				vertbuf.put(vert);
				vertbuf.position(0);
				if(mShowCenterAxes && i==mYGridLineCount/2)
					gl.glColor4f(1f, 1f, 1f, 0.2f);	
				else
					gl.glColor4f(0.5f, 0.5f, 0.5f, 0.2f);
				gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
				gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

				if(mShowBoundaryLabels) {
					/**
					 * Keeps the values of the first x and y axis from overlapping
					 */
					boolean isOnlyOneLabel = true;
					
					if(!isOnlyOneLabel) {
						CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT,
								getLabelString(mYDispMin + (i * yInterval)),
								vert[0] - 10, vert[1], txtHeight, Color.WHITE);
					}
					// Each y label is left-aligned 10 px right of the plot and shows mYDispMin + i
					// * yInterval.
					CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT,
							getLabelString(mYDispMin + (i * yInterval)),
							vert[2] + 10, vert[3], txtHeight, Color.WHITE);
				}
			}
		}
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	
	/**
	 * This function is in-active in this graph types
	 */
	public boolean isMarkerModeOn() {
		return false;
	}

	/**
	 * This function is in-active in this graph types
	 */
	public void setMarkerMoveMode(boolean bSet) {
	}

	/**
	 * This function is in-active in this graph types
	 */
	public boolean isMarkerX( float x) {
		return false;
	}
	
	/**
	 * This function is in-active in this graph types
	 */
	public void showMarkerDelta(String title, GL10 gl, float x, float deltaTime, float y) {
		
	}
	
	/**
	 * This function is in-active in this graph types
	 */
	public void showMarkerScanner(String title, GL10 gl, float ts, boolean bgFlag) {
		
	}

	/**
	 * Fills the margin area around the graph rectangle.
	 */
	private void drawBorderFill(GL10 gl, int color) {
		// Fills four translucent bands (alpha 0.4) from the plot to the outer margins, leaving a 5
		// px gap around the plot edges. The top and bottom bands span the full width, and the left
		// and right bands span the plot height plus the gap.
		int offsetMargin = 5;
		
		// Left
		PointF p1 = new PointF();
		PointF p2 = new PointF();
		p1.x = mRect.left - mMarginLeft;
		p1.y = mRect.top + offsetMargin;
		p2.x = mRect.left - offsetMargin;
		p2.y = mRect.bottom - offsetMargin;
		Rectangle rec = new Rectangle(p1, p2, true);
		rec.setColor(gl, color, 0.4f);
		rec.draw(gl);
		
		// Bottom
		p1 = new PointF();
		p2 = new PointF();
		p1.x = mRect.left - mMarginLeft;
		p1.y = mRect.bottom - offsetMargin;
		p2.x = mRect.right + mMarginRight;
		p2.y = mRect.bottom - mMarginBottom;
		rec = new Rectangle(p1, p2, true);
		rec.setColor(gl, color, 0.4f);
		rec.draw(gl);
		
		// Right
		p1 = new PointF();
		p2 = new PointF();
		p1.x = mRect.right + offsetMargin;
		p1.y = mRect.top + offsetMargin;
		p2.x = mRect.right + mMarginRight;
		p2.y = mRect.bottom - offsetMargin;
		rec = new Rectangle(p1, p2, true);
		rec.setColor(gl, color, 0.4f);
		rec.draw(gl);
		
		// Top
		p1 = new PointF();
		p2 = new PointF();
		p1.x = mRect.left - mMarginLeft;
		p1.y = mRect.top + mMarginTop;
		p2.x = mRect.right + mMarginRight;
		p2.y = mRect.top + offsetMargin;
		rec = new Rectangle(p1, p2, true);
		rec.setColor(gl, color, 0.4f);
		rec.draw(gl);	
	}
	
	public void setGraphDataDuplex(String param) {
		duplexStr = param;
	}
	
	private void drawDuplexText(GL10 gl) {
		// Both header texts sit a quarter grid row below the top. For example, 400 px split into 8
		// rows puts them 12.5 px down. Duplex text is right-aligned 10 px inside the right edge.
		float interval = ((mRect.top - mRect.bottom)
				/ mYGridLineCount) / 4;
		float xPos = mRect.right-10;
		float yPos = mRect.top - interval;
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT,
				duplexStr, xPos, yPos , 1.2f, Color.parseColor("#FFC000"));
	}
	
	
	public void setGraphDataParameterStr(String param) {
		paramStr = param;
	}
	
	private void drawGraphParamText(GL10 gl) {
		float interval = ((mRect.top - mRect.bottom)
				/ mYGridLineCount) / 4;
		// Parameter text is left-aligned 10 px inside the left edge, in white.
		float xPos = mRect.left+10;
		float yPos = mRect.top - interval;
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT,
				paramStr, xPos, yPos , 1.2f, Color.parseColor("#FFFFFF"));
	}
	
	public void setSyncState(String state) {
		syncStateStr = state;
	}

	private void drawSyncStateText(GL10 gl) {
		// Sync state text is centered in the middle of the plot rectangle.
		float xPos = (mRect.left+mRect.right)/2;
		float yPos = (mRect.top+mRect.bottom)/2;
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
				syncStateStr, xPos, yPos , 1.2f, Color.parseColor("#FFFFFF"));
	}
	
	

}
