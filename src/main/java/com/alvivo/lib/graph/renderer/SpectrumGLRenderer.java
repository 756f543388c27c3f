/*
 * Draws the spectrum graph with OpenGL ES 1.x, frame by frame: drawSeries is the entry point, and
 * its order of calls sets the layering, since anything drawn later covers what came before. It
 * draws the background overlays, then the RTSA heat map, then every data series with the focused
 * one last, then the measurement overlays, markers, legend strip and Wi-Fi chart. Setters store
 * flags and data in fields, and drawSeries reads them on the next frame; several overlay lists are
 * locked while they are iterated. The heat map keeps static per-row vertex and color buffers as a
 * ring, with per-column density counts. addSpectrumHeatMapVertData fills the ring, and
 * checkRTSAGraphSettingChanged empties it when the axis mapping changes. Touch helpers map screen
 * points to exclude bands, frequency boundary areas, Wi-Fi channels and symbol indices.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo;
import com.google.common.collect.Lists;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.graph.IGraphDefineSetting;
import com.alvivo.lib.graph.model.ACLRValue;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.HarmonicsRange;
import com.alvivo.lib.graph.model.InterferenceBandInvalidRange;
import com.alvivo.lib.graph.model.PowerVsTimeGate;
import com.alvivo.lib.graph.model.RTSAHeatMapVO;
import com.alvivo.lib.graph.model.SEExcludeBand;
import com.alvivo.lib.graph.model.SEMDomain;
import com.alvivo.lib.graph.model.SERange;
import com.alvivo.lib.graph.model.SignalDomain;
import com.alvivo.lib.graph.model.ULNSStack;
import com.alvivo.lib.graph.model.WifiAP_VO;
import com.alvivo.lib.graph.shape.Line;
import com.alvivo.lib.graph.shape.Oval;
import com.alvivo.lib.graph.shape.Rectangle;
import com.alvivo.lib.graph.shape.Triangle;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.graph.view.SpectrogramView;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * Specialises BaseGraphGLRenderer by overriding drawSeries and drawOutLine. Value-to-pixel
 * conversion comes from the base helpers getPxXLocation and getPxYLocation, with mRect and the
 * mXDispMin/mXDispMax/mYDispMin/mYDispMax range. In this code larger pixel y is higher, because
 * heights are computed as mRect.top minus mRect.bottom.
 */
public class SpectrumGLRenderer extends BaseGraphGLRenderer {

	private static final String 		TAG 						= SpectrumGLRenderer.class.getSimpleName();
	
	public SpectrumGLRenderer(Context context) {
		super(context);
	}
	
	/**
	 * Every overlay is gated by its own show flag, so a hidden feature costs nothing per frame.
	 * drawMarkerInfos runs twice, with 1 before the traces and with 2 after all overlays, so
	 * whatever each pass draws lands beneath or above the traces.
	 */
	@Override
	protected void drawSeries(GL10 gl) {
		if (isSpectrumLimitLineShow)
			drawSpectrumLimitLine(gl);

		int i = 0;

		// Pixels-per-unit are computed once per frame and reused for every series drawn below, so
		// all traces share one mapping even if the range changes mid-frame.
		float pxYUnit = (float) GetCurrentPixel_YUnit();
		double pxXUnit = GetCurrentPixel_XUnit();

		if (isShowFrequencyBoundary) {
			drawFrequencyBoundaryInfo(gl);
		}

		if (mMarkerMgr != null) {
			drawMarkerInfos(gl, 1);
		}

		// With channel power shown, the IBW band is cut at the channel power level instead of
		// running full height. For example, mRect.bottom 0, pxYUnit 5 px per unit, channelPower
		// -20 and mYDispMin -100 give endLocationY = 0 + 5 * 80 = 400. This branch reads ibwInfo
		// without the null check that the else branch makes, so ibwInfo must be set before channel
		// power is turned on.
		if (isChannelPowerShow) {
			/*All Powers*/
			double startValueX = ibwInfo.ibwFreq - ibwInfo.ibw / 2.0;
			double endValueX = ibwInfo.ibwFreq + ibwInfo.ibw / 2.0;

			float endLocationY = mRect.bottom + (float)(pxYUnit * (channelPower - mYDispMin));

			drawIBWWithStartStop(gl, startValueX, endValueX, mRect.top, endLocationY, true);
		} else {
			if (ibwInfo != null && ibwInfo.isShow) {
				double startValueX = ibwInfo.ibwFreq - ibwInfo.ibw / 2.0;
				double endValueX = ibwInfo.ibwFreq + ibwInfo.ibw / 2.0;
				drawIBWWithStartStop(gl, startValueX, endValueX, true);
			}
		}

		// Each invalid range is drawn on its own, and only while its mIsShow flag is set.
		if (mIFBandInvalidRangeList != null && mIFBandInvalidRangeList.size() > 0) {
			for (InterferenceBandInvalidRange range : mIFBandInvalidRangeList) {
				if (range.mIsShow)
					drawIFInvalidRange(gl, range.mStart, range.mStop);
			}
		}

		// The end index picks the drawOBW overload: an end of 2999.0 goes to the int version and
		// 3000.0 or more to the long version, with both indices cast the same way.
		if (mOBWShow) {
			if (mOccupiedBW.mEndIndex < 3000)
				drawOBW(gl, (int) mOccupiedBW.mStartIndex, (int) mOccupiedBW.mEndIndex);
			else
				drawOBW(gl, (long) mOccupiedBW.mStartIndex, (long) mOccupiedBW.mEndIndex);
		}

		drawSPIHDetectionPointAllArea(gl);
		
		if (isShowSeExcludeBand) {
			drawExcludeBand(gl);	
		}
		
		if (mShowTargetFrequency) {
			drawTargetFrequency(gl);
		}

		// Spectrum heat map
		if (isShowSpectrumHeatMap) {
			// The heat map draws per-vertex colors, so the color array is enabled only around
			// drawHeatMap and turned off afterwards. Later draws that set one color with glColor4f
			// would otherwise take colors from the stale color pointer.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glEnable(GL10.GL_SCISSOR_TEST);
			// The scissor box starts at the left and bottom margins and spans the plot size, so
			// heat-map rows never spill onto the axes.
			gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) GetCurrentPixelXSize(), (int) GetCurrentPixelYSize());

			drawHeatMap(gl);

			gl.glDisable(GL10.GL_SCISSOR_TEST);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl.glDisable(GL10.GL_BLEND);
		}
		
		// Traces are clipped to the plot area and blended by source alpha, so a series with alpha
		// below 1 shows the series beneath it.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) GetCurrentPixelXSize(), (int) GetCurrentPixelYSize());
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The focused series is drawn last so it stays on top
		try {
			// Every non-focused series is drawn first; the focused one is drawn once more after
			// the loop so it lands on top.
			for (i = 0; i < mDataSeries.size(); i++) {
				if (i != focusDataSeriesIdx) {
					DataSeries series = mDataSeries.get(i);

					drawSeriesAct(gl, series, pxXUnit, pxYUnit);
				}
			}

			// An index outside mDataSeries makes get throw here. The catch prints the stack trace,
			// series already drawn stay on screen, and the frame goes on with the overlays below.
			drawSeriesAct(gl, mDataSeries.get(focusDataSeriesIdx), pxXUnit, pxYUnit);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The trace state is turned off before the overlays, which each enable their own scissor
		// and blend.
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		
		if (mShowPVTGate) {
			// Draw PVTs
			synchronized (mPVTGates) {
				for (PowerVsTimeGate gate : mPVTGates) {
					drawIBWWithStartStop(gl, gate.mStartX, gate.mEndX, false);
				}
			}
		}

		// The channel power fill is drawn after the traces so its translucent box covers them,
		// unlike the IBW band drawn earlier.
		if (isChannelPowerShow) {
			drawChannelPowerGraph(gl, channelPower);
		}
		
		if (mShowACLRSetting) {
			// Draw ACLR
			synchronized (mACLRCarrier) {
				for (ACLRValue carrier : mACLRCarrier) {
					drawACLRCarrier(gl, carrier);
				}
			}

			// Draw Offset
			synchronized (mACLROffsets) {
				for (ACLRValue offset : mACLROffsets) {
					drawACLROffset(gl, offset);
				}
			}
		}

		if (mShowSEMDomain) {
			synchronized (mSEMDomains) {
				for (SEMDomain domain : mSEMDomains) {
					drawSEMDomain(gl, domain);
				}
			}
		}

		// The lock is taken on the SERange object itself, which setSERangeMark can swap for a new
		// one at any time.
		if (isSERangeMarkShow && mSERangeResult != null) {
			synchronized(mSERangeResult) {
				drawSERangeMark(gl, mSERangeResult);
			}
		}
		
		if (mShowHDRange) {
			synchronized (mHDRanges) {
				for (HarmonicsRange hdRage : mHDRanges) {
					drawHarmonicsRange(gl, hdRage);
				}
			}
		}

		if (mShowULNSSetting) {
			synchronized (mStack) {
				// The loop index is passed on because each stack is compared against the stack
				// before it in mStack.
				for (int index = 0; index < mStack.size(); index++) {
					ULNSStack stack = mStack.get(index);
					drawULNSStack(gl, stack, index);
				}
			}
		}

		if (mShowSignalDomain) {
			synchronized (mSignalDomain) {
				for (SignalDomain signalDomain : mSignalDomain) {
					drawSignalDomain(gl, signalDomain);
				}
			}
		}

		if (mShowSSbPower) {
			drawSSbPower(gl);
		}
		
		if (mShowGateRange) {
			drawGateRange(gl);
		}
		
		if (mShowSymbolIndex) {
			drawSymbolIndex(gl);
		}
		
		if (mShowThresHold) {
			drawThreshold(gl);
		}

		if (mShowAlarmThresHold) {
			drawAlarmThreshold(gl);
		}

		if (mSubcarrierShow) {
			drawSubcarrierEx(gl);
		}

		if (mMarkerMgr != null) {
			drawMarkerInfos(gl, 2);
		}

		// Spectrogram scale
		if (isSpectrogramScaleShow) {
			// The legend strip sits 4 px left of the plot, outside the plot scissor box, so
			// scissoring is switched off before it is drawn.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glDisable(GL10.GL_SCISSOR_TEST);

			drawSpectrogramScale2(gl);

			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl.glDisable(GL10.GL_BLEND);
		}

		if(isWifiAPDraw) {
			drawWifiChannel(gl);
		}

	}

	/**
	 * Converts one series to pixel vertices in shared arrays, then either draws them as one
	 * primitive of the series' GL draw type, or in stack mode adds them to a history and draws
	 * per-point ovals. It relies on the trace state (vertex array, scissor, blend) set up by
	 * drawSeries.
	 */
	private void drawSeriesAct(GL10 gl, DataSeries series, double pxXUnit, float pxYUnit) {
		DataSeries.XYDatas xyDatas;
		xyDatas = series.getXYData();

		// Null or empty data and hidden series return before the shared buffers are touched.
		if (xyDatas == null || xyDatas.myValues == null || xyDatas.myValues.length == 0 || !series.getShowState())
			return;

		// Series data type 10 holds a min and a max value for each x
		int traceDataSize;
		// For type 10, each x gets one min and one max vertex. For example, 500 max values and 500
		// min values give 1000 vertices.
		if (series.getSeriesDataType() == 10)
			traceDataSize = xyDatas.myValues.length + xyDatas.mMinYValues.length;
		else
			traceDataSize = xyDatas.myValues.length;

		// The shared arrays are reused across series and frames and are reallocated only when the
		// size differs. Alternating series of different lengths therefore allocate on each switch.
		if (SharedVerticsXBuffer == null || SharedVerticsXBuffer.length != traceDataSize)
			SharedVerticsXBuffer = new float[traceDataSize];

		if (SharedVerticsYBuffer == null || SharedVerticsYBuffer.length != traceDataSize)
			SharedVerticsYBuffer = new float[traceDataSize];

		float[] vertX = SharedVerticsXBuffer;
		float[] vertY = SharedVerticsYBuffer;

		int i;
		// The boxed copy is new on every call because stack mode stores it in mStackData. The
		// shared Y array is overwritten by the next series, so it cannot be stored.
		Float[] tmpVertY = new Float[traceDataSize];

		if (series.getSeriesDataType() == 10) {
			int xi = 0;
			// Both vertices of a pair take the same x, so x values {1, 2} become vertX {px(1),
			// px(1), px(2), px(2)}, which draws a vertical min-max span at each x.
			for (i = 0; i < traceDataSize; i += 2) {
				vertX[i] = getPxXLocation(xyDatas.mxValues[xi], pxXUnit);
				vertX[i + 1] = getPxXLocation(xyDatas.mxValues[xi], pxXUnit);
				if (i + 3 > traceDataSize && i + 3 < xyDatas.mxValues.length) {
					vertX[i + 3] = getPxXLocation(xyDatas.mxValues[xi + 1], pxXUnit);
				}

				xi++;
			}

			int yi = 0;
			// Even slots take the min and odd slots take the max, and yi advances only after the
			// max. Min {-80, -82} and max {-60, -61} thus give the order -80, -60, -82, -61, each
			// converted to pixels.
			for (i = 0; i < traceDataSize; i++) {
				if (i % 2 == 0)
					vertY[i] = getPxYLocation(xyDatas.mMinYValues[yi], pxYUnit);
				else {
					vertY[i] = getPxYLocation(xyDatas.myValues[yi], pxYUnit);
					yi++;
				}
				tmpVertY[i] = vertY[i];
			}
		} else {
			for (i = 0; i < traceDataSize; i++) {

				vertX[i] = getPxXLocation(xyDatas.mxValues[i], pxXUnit);
				vertY[i] = getPxYLocation(xyDatas.myValues[i], pxYUnit);
				tmpVertY[i] = vertY[i];

				// The subcarrier value is picked up only when its x equals a sampled x exactly,
				// since the test is floating-point equality.
				if (mSubcarrierShow && mSubcarrier.mX == xyDatas.mxValues[i]) {
					mSubcarrier.mY = xyDatas.myValues[i];
				}
			}
		}

		// Stack Mode
		if (mStackMode) {
			// The history holds at most mStackCount sweeps. At capacity the oldest is dropped
			// before the newest is added. If mStackCount has been lowered below the stored size,
			// the history is emptied and starts again from this sweep.
			if (mStackData.size() == mStackCount) {
				// Remove Oldest data and Insert Newest data
				mStackData.remove(0);
			} else if (mStackData.size() > mStackCount) {
				mStackData.clear();
			}

			mStackData.add(tmpVertY);

			// The optional reference trace is the current sweep drawn as a white line under the
			// stacked ovals.
			if (misStackRefTrace) {
				setColor(gl, Color.WHITE, series.mSeriesAlpha);
				gl.glLineWidth(mSpectrumLineWidth);

				FloatBuffer vertBuf = setVertics(vertX, vertY, SharedVerticsBuffer);
				gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertBuf);
				gl.glDrawArrays(series.getGLDrawType(), 0, traceDataSize);
			}

			// For each x point, that point's y is gathered from every stored sweep and sorted
			// upward. An oval is then drawn between neighbouring values, the lowest one starting
			// at mRect.bottom. For example, y values {120, 80, 100} sort to {80, 100, 120} and
			// give spans bottom to 80, 80 to 100, and 100 to 120. Every stored array must be at
			// least traceDataSize long.
			float[] yValue = new float[mStackData.size()];
			for (i = 0; i < traceDataSize; i++) {
				for (int j = 0; j < yValue.length; j++) {
					yValue[j] = mStackData.get(j)[i];
				}

				List<Float> valueList = new ArrayList<>();

				for (float y : yValue) {
					valueList.add(y);
				}

				Collections.sort(valueList);

				for (int j = 0; j < valueList.size(); j++) {
					float y1;
					float y2;
					if (j == 0) {
						y1 = valueList.get(j);
						y2 = mRect.bottom;
					} else {
						y1 = valueList.get(j);
						y2 = valueList.get(j - 1);
					}

					int color = 0;

					// The palette depends on mStackColorCase (1, 2 or 3) and on the sorted rank j.
					// Only ranks 0 to 5 get a color; any other rank or case keeps 0. The argb
					// alpha is 0 in every entry, and opacity is passed separately as mStackAlpha.
					if (mStackColorCase == 1) {
						switch (j) {
							case 0:
								color = Color.argb(0, 204, 61, 61);
								break;
							case 1:
								color = Color.argb(0, 242, 150, 97);
								break;
							case 2:
								color =Color.argb(0, 255, 224, 140);
								break;
							case 3:
								color = Color.argb(0, 183, 240, 177);
								break;
							case 4:
								color = Color.argb(0, 92, 209, 229);
								break;
							case 5:
								color = Color.argb(0, 67, 116, 217);
								break;
						}
					} else if (mStackColorCase == 2) {
						switch (j) {
							case 0:
								color = Color.argb(0, 204, 61, 61);
								break;
							case 1:
								color = Color.argb(0, 241, 95, 95);
								break;
							case 2:
								color =Color.argb(0, 255, 193, 158);
								break;
							case 3:
								color = Color.argb(0, 178, 235, 244);
								break;
							case 4:
								color = Color.argb(0, 103, 153, 255);
								break;
							case 5:
								color = Color.argb(0, 67, 116, 217);
								break;
						}
					} else if (mStackColorCase == 3) {
						switch (j) {
							case 0:
								color = Color.argb(0, 204, 61, 61);
								break;
							case 1:
								color = Color.argb(0, 241, 95, 95);
								break;
							case 2:
								color =Color.argb(0, 255, 167, 167);
								break;
							case 3:
								color = Color.argb(0, 178, 204, 255);
								break;
							case 4:
								color = Color.argb(0, 103, 153, 255);
								break;
							case 5:
								color = Color.argb(0, 67, 116, 217);
								break;
						}
					}

					// Each oval is centred halfway between its two sorted values, and its height
					// is their difference.
					Oval oval = new Oval(vertX[i], (y1 + y2) / 2, 4, y1-y2, 180, 20);
					oval.setColor(gl, color, mStackAlpha);
					oval.draw(gl);
				}
			}

		} else {
			// The normal path draws the whole trace in one call, in the series' own color and
			// alpha.
			setColor(gl, series.mSeriesColor, series.mSeriesAlpha);
			gl.glLineWidth(mSpectrumLineWidth);

			FloatBuffer vertBuf = setVertics(vertX, vertY, SharedVerticsBuffer);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertBuf);
			gl.glDrawArrays(series.getGLDrawType(), 0, traceDataSize);
		}
	}

	/**
	 * Domain frequencies are offsets from the plot centre, pushed outward by half the reference
	 * channel span. diff is half of mSEMRefChSpan, negated when domain.mEnd is negative, then
	 * converted to pixels. For example, a span of 10 with pxXUnit 10 px per unit gives diff 50 px,
	 * or -50 px for a domain with negative mEnd. The domain then starts at centerX + diff +
	 * mStartFreq * pxXUnit.
	 */
	private void drawSEMDomain(GL10 gl, SEMDomain domain) {
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) GetCurrentPixelXSize(), (int) GetCurrentPixelYSize());

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		overThresholdSpan(mXDispMax - mXDispMin);

		float pxXUnit = GetCurrentPixel_XUnit();
		double pxYUnit = GetCurrentPixel_YUnit();

		PointF start = new PointF();
		PointF stop = new PointF();

		float leftLimit, rightLimit;

		double left_diff;
		double right_diff;

		double diff = mSEMRefChSpan / 2;

		if (domain.mEnd < 0)
			diff *= -1;

		diff *= pxXUnit;

		float centerX = (mRect.left + mRect.right) / 2.0f;

		// Peak Draw
		if (domain.mPeakIndex != -1) {

			start.set((float) (diff + domain.mStartFreq * pxXUnit + centerX), mRect.top);
			stop.set((float) (diff + domain.mStopFreq * pxXUnit + centerX), mRect.bottom);
			Rectangle rectangle = new Rectangle(start, stop, true);
			rectangle.setColor(gl, Color.GRAY, 0.3f);
			rectangle.draw(gl);
		}

		// Absolute Limit
		if (domain.mAbsLimit.IsShow()) {
			// The absolute mask is a sloped line from the start limit to the end limit, each
			// converted relative to mYDispMin.
			leftLimit = domain.mAbsLimit.getStartLimit();
			rightLimit = domain.mAbsLimit.getEndLimit();

			left_diff = leftLimit - mYDispMin;
			right_diff = rightLimit - mYDispMin;

			start.set((float) (diff + domain.mStartFreq * pxXUnit + centerX), (float) (mRect.bottom + left_diff * pxYUnit));
			stop.set((float) (diff + domain.mStopFreq * pxXUnit + centerX), (float) (mRect.bottom + right_diff * pxYUnit));

			Line line = new Line(start, stop, Color.GREEN, 2, 0.8f);
			line.draw(gl);
		}

		// Relative Limit
		if (domain.mRelLimit.IsShow()) {
			// With a peak, the relative mask uses the same outward-shifted x mapping as the
			// absolute mask.
			if (domain.mPeakIndex != -1) {
				leftLimit = domain.mRelLimit.getStartLimit();
				rightLimit = domain.mRelLimit.getEndLimit();

				left_diff = leftLimit - mYDispMin;
				right_diff = rightLimit - mYDispMin;

				start.set((float) (diff + domain.mStartFreq * pxXUnit + centerX), (float) (mRect.bottom + left_diff * pxYUnit));
				stop.set((float) (diff + domain.mStopFreq * pxXUnit + centerX), (float) (mRect.bottom + right_diff * pxYUnit));

				Line line = new Line(start, stop, IGraphDefineSetting.SPECTRUM_SEM_MASK_REL_COLOR, 5, 0.8f);
				line.draw(gl);
			}
			// No peak: limit is placed around the display center
			else {

				// Without a peak, the offsets are added to the centre of the displayed range and
				// mapped with getPxXLocation, so no channel-span shift is applied.
				double range = mXDispMax - mXDispMin;
				double center = mXDispMin + range / 2;
				center = NumbersUtil.convertType(double.class, center).doubleValue();

				leftLimit = domain.mRelLimit.getStartLimit();
				rightLimit = domain.mRelLimit.getEndLimit();

				start.set(getPxXLocation(center + domain.mStartFreq), getPxYLocation(leftLimit));
				stop.set(getPxXLocation(center + domain.mStopFreq), getPxYLocation(rightLimit));

				Line line = new Line(start, stop, IGraphDefineSetting.SPECTRUM_SEM_MASK_REL_COLOR, 5, 0.8f);
				line.draw(gl);
			}
		}

		// The peak marker is kept readable near the edges. The display range is shrunk by 2.5
		// percent of the span on each side in x and by half the y pixel unit in y. CheckBorderOver
		// reports which edges the peak crosses as bits 1, 2 and 4, matching the comments below.
		// For example, a 0 to 100 span gives an inner x range of 2.5 to 97.5.
		if (domain.mPeakIndex != -1) {
			double correction_x = (mXDispMax - mXDispMin) * 0.025f;
			double correction_y = GetCurrentPixel_YUnit() / 2.0;

			int peak_index = (int) domain.mPeakIndex;
			// The peak x is read from series id 0 at the peak index, so that series must hold at
			// least mPeakIndex + 1 x values.
			double peak_x = findIDDatas(0).mXYDatas.mxValues[peak_index];
			float peak_y = domain.mPeakValue;

			int check = 0;
			RectF rectF = new RectF(NumbersUtil.convertType(float.class, mXDispMin + correction_x).floatValue(), NumbersUtil.convertType(float.class, mYDispMax - correction_y).floatValue(),
					NumbersUtil.convertType(float.class, mXDispMax - correction_x).floatValue(), NumbersUtil.convertType(float.class, mYDispMin + correction_y).floatValue());

			PointF f = new PointF(NumbersUtil.convertType(float.class, peak_x).floatValue(), peak_y);

			check = BaseGraphGLRenderer.CheckBorderOver(rectF, f);

			String value_text = String.format("%.2f", domain.mPeakValue);

			float text_start_y = getPxYLocation(peak_y) + MARKER_SIZE_SEM_PEAK / 2 + (mTextSize * 1.1f);
			// value_text.length() / 2 is integer division, so "-45.32" (6 characters) nudges the
			// label 3 px.
			float text_start_x = getPxXLocation(peak_x) + Math.abs(value_text.length() / 2);

			Triangle triangle = new Triangle();

			// Over the x minimum
			if ((check & 1) == 1) {
				// Near the left edge, the label moves right by the part of the margin the peak
				// leaves unused. With correction 2.5 and the peak 1.0 above mXDispMin, it moves
				// 1.5 units, converted to pixels.
				text_start_x += NumbersUtil.convertType(float.class, (correction_x - (peak_x - mXDispMin)) * GetCurrentPixel_XUnit()).floatValue();
			}

			// Over the x maximum
			if ((check & 2) == 2) {
				text_start_x -= NumbersUtil.convertType(float.class, (correction_x - (mXDispMax - peak_x)) * GetCurrentPixel_XUnit()).floatValue();
			}

			// Over the y maximum
			if ((check & 4) == 4) {
				// Near the top, the triangle is flipped and the label moves below the marker so it
				// stays inside the plot.
				triangle.setRotateAngle(180.0f);
				text_start_y = getPxYLocation(peak_y) - MARKER_SIZE_SEM_PEAK / 2 - (mTextSize * 1.1f);
			}
			// isPeakResult 0 colors the triangle and label red; any other value colors them green.
			int triangleColor = domain.isPeakResult == 0 ? 0xffff0000 : 0xff00ff00;
			triangle.Make(getPxXLocation(peak_x), getPxYLocation(peak_y), MARKER_SIZE_SEM_PEAK).setFillMode(true).setColor(gl, triangleColor, 1f).draw(gl);

			// Float.MAX_VALUE stands for no measured value, so the triangle is drawn but the
			// number is left out.
			if (domain.mPeakValue != Float.MAX_VALUE) {
				CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, value_text, text_start_x, text_start_y, 1f, triangleColor);
			}

			gl.glLineWidth(1.0f);
		}
	}

	/**
	 * Marks a range's peak with the same edge handling as the SEM peak. It adds the range name one
	 * text line above the power label and colors the power by the isPass result.
	 */
	private void drawSERangeMark(GL10 gl, SERange range) {
		if(range == null) {
			return ;
		}

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) GetCurrentPixelXSize(), (int) GetCurrentPixelYSize());
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		double correction_x = (mXDispMax - mXDispMin) * 0.025f;
		double correction_y = GetCurrentPixel_YUnit() / 2.0;

		double peak_x = range.mPeakFreq;
		float peak_y = range.mPeakPower;

		int check = 0;
		RectF rectF = new RectF(NumbersUtil.convertType(float.class, mXDispMin + correction_x).floatValue(),
				NumbersUtil.convertType(float.class, mYDispMax - correction_y).floatValue(), NumbersUtil.convertType(float.class, mXDispMax - correction_x).floatValue(),
				NumbersUtil.convertType(float.class, mYDispMin + correction_y).floatValue());

		PointF f = new PointF(NumbersUtil.convertType(float.class, peak_x).floatValue(), peak_y);

		check = BaseGraphGLRenderer.CheckBorderOver(rectF, f);

		// mIndex counts from zero, so index 0 is labelled R1.
		String range_name = String.format("R%d", range.mIndex + 1);
		String value_text = String.format("%.2f dBm", range.mPeakPower);

		float text_start_x = getPxXLocation(peak_x) + Math.abs(value_text.length() / 2);
		float text_start_y = getPxYLocation(peak_y) + MARKER_SIZE_SEM_PEAK / 2 + (mTextSize * 1.1f);
		float name_start_y = text_start_y + (mTextSize * 1.1f);

		Triangle triangle = new Triangle();

		// Over the x minimum
		if ((check & 1) == 1) {
			text_start_x += NumbersUtil.convertType(float.class, (correction_x - (peak_x - mXDispMin)) * GetCurrentPixel_XUnit()).floatValue();
		}

		// Over the x maximum
		if ((check & 2) == 2) {
			text_start_x -= NumbersUtil.convertType(float.class, (correction_x - (mXDispMax - peak_x)) * GetCurrentPixel_XUnit()).floatValue();
		}

		// Over the y maximum
		if ((check & 4) == 4) {
			triangle.setRotateAngle(180.0f);
			text_start_y = getPxYLocation(peak_y) - MARKER_SIZE_SEM_PEAK / 2 - (mTextSize * 1.1f);
		}
		triangle.Make(getPxXLocation(peak_x), getPxYLocation(peak_y), MARKER_SIZE_SEM_PEAK).setFillMode(true).setColor(gl, 0xff00ff00, 1f).draw(gl);

		// A power of Float.MAX_VALUE suppresses both labels, while the triangle is still drawn.
		if (range.mPeakPower != Float.MAX_VALUE) {
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, range_name, text_start_x, name_start_y, 1f, 0xFFFFFFFF);
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, value_text, text_start_x, text_start_y, 1f, range.isPass ? 0xff00ff00 : 0xffff0000);
		}
		gl.glLineWidth(1.0f);
	}

	/***********************************************/
	// Harmonics(Band)
	/***********************************************/
	private void drawHarmonicsRange(GL10 gl, HarmonicsRange hdRage) {
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) GetCurrentPixelXSize(), (int) GetCurrentPixelYSize());
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		CommonRenderer.drawRectangle(gl, new PointF(getPxXLocation(hdRage.mStartFreq), mRect.top), new PointF(getPxXLocation(hdRage.mStopFreq), mRect.bottom), 1f, 0xFF0000FF, 0.4f,
				true);

		gl.glLineWidth(1.0f);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Draws the carrier as a translucent blue box from the bottom up to its power level, a yellow
	 * full-height outline, and its text above the level.
	 */
	private void drawACLRCarrier(GL10 gl, ACLRValue carrier) {

		if (carrier == null)
			return;

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// When overThresholdSpan reports true for this span, carrier offsets from mXDispMin are
		// divided by 1000 before scaling. For example, an offset of 5000 is placed like an offset
		// of 5.
		boolean overThreshold = overThresholdSpan(mXDispMax - mXDispMin);

		float pxYUnit;
		double pxXUnit;

		// The pixel units are derived here from mRect and the display range rather than from the
		// base getters. pxXUnit is rounded through float before it is stored as a double.
		pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		pxXUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));

		PointF start = new PointF();
		PointF stop = new PointF();

		// Set vertex and color.
		if (overThreshold) {
			start.x = mRect.left + (float) (((carrier.mStartX - mXDispMin) / 1000.0) * pxXUnit);
			stop.x = mRect.left + (float) (((carrier.mEndX - mXDispMin) / 1000.0) * pxXUnit);
		} else {
			start.x = mRect.left + (float) ((carrier.mStartX - mXDispMin) * pxXUnit);
			stop.x = mRect.left + (float) ((carrier.mEndX - mXDispMin) * pxXUnit);
		}

		start.y = mRect.bottom + (float) (pxYUnit * (carrier.mValue - mYDispMin));
		// The box bottom sits 2 px above mRect.bottom. Start and stop x are clamped to the plot so
		// the box never crosses the axes.
		stop.y = mRect.bottom + 2;

		if (start.x < mRect.left)
			start.x = mRect.left;

		if (stop.x > mRect.right)
			stop.x = mRect.right;

		// ACLR Area.
		Rectangle rectangle = new Rectangle(start, stop, true);
		rectangle.setColor(gl, Color.BLUE, 0.4f);
		rectangle.draw(gl);

		// ACLR Line
		start.y = mRect.top;
		rectangle = new Rectangle(start, stop, true);
		rectangle.setColor(gl, Color.YELLOW, 0.5f);
		rectangle.setFillMode(false);
		rectangle.draw(gl);

		int textColor = Color.YELLOW;

		// The label is centred over the box, raised by half of 1.5 text heights plus 10 px. With
		// mTextSize 20 that is 25 px. If it would come within 10 px of the top, it is pinned 35 px
		// below mRect.top.
		float yCenterOffset = mTextSize * 1.5f / 2 + 10;
		float xCenter = (stop.x - start.x) / 2 + start.x;
		float yCenter = getPxYLocation(carrier.mValue) + yCenterOffset;

		if (mRect.top < yCenter + 10) {
			yCenter = mRect.top - yCenterOffset - 10;
		}

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, carrier.mTextValue, xCenter, yCenter, 1f, textColor);

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Uses the same geometry as drawACLRCarrier without the divide-by-1000 case. The fill turns
	 * red on failure, and limit lines and labels follow mFailSource.
	 */
	private void drawACLROffset(GL10 gl, ACLRValue offset) {

		if (offset == null)
			return;

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		float pxYUnit;
		double pxXUnit;
		pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		pxXUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));

		PointF start = new PointF();
		PointF stop = new PointF();

		start.x = mRect.left + (float) ((offset.mStartX - mXDispMin) * pxXUnit);
		stop.x = mRect.left + (float) ((offset.mEndX - mXDispMin) * pxXUnit);

		start.y = mRect.bottom + (float) (pxYUnit * (offset.mValue - mYDispMin));
		stop.y = mRect.bottom + 2;

		if (start.x < mRect.left)
			start.x = mRect.left;

		if (stop.x > mRect.right)
			stop.x = mRect.right;

		// ACLR Area.
		Rectangle rectangle = new Rectangle(start, stop, true);
		if (offset.mIsFail) {
			rectangle.setColor(gl, Color.RED, 0.4f);
		} else {
			rectangle.setColor(gl, Color.BLUE, 0.4f);
		}
		rectangle.draw(gl);

		// ACLR Line
		start.y = mRect.top;
		rectangle = new Rectangle(start, stop, true);
		rectangle.setColor(gl, Color.YELLOW, 0.5f);
		rectangle.setFillMode(false);
		rectangle.draw(gl);

		int borderColor = -1;
		int valueColor = -1;

		// Limit lines by fail source (1: absolute, 2: relative, 3/4: both)
		switch (offset.mFailSource) {
			case 1: {
				start.y = getPxYLocation(offset.mAbsLimit);
				stop.y = start.y;

				Line line = new Line(start, stop, Color.CYAN, 5, 0.8f);
				line.draw(gl);
				break;
			}
			case 2: {
				start.y = getPxYLocation(offset.mRelLimit);
				stop.y = start.y;

				Line line = new Line(start, stop, Color.parseColor("#FF00FF"), 5, 0.8f);
				line.draw(gl);
				break;
			}
			case 3:
			case 4: {

				start.y = getPxYLocation(offset.mAbsLimit);
				stop.y = start.y;

				Line line = new Line(start, stop, Color.CYAN, 5, 0.8f);
				line.draw(gl);

				start.y = getPxYLocation(offset.mRelLimit);
				stop.y = start.y;

				line = new Line(start, stop, Color.parseColor("#FF00FF"), 5, 0.8f);
				line.draw(gl);

				break;
			}
			default:
				break;
		}

		// The border color turns red when the value exceeds the relevant limit. For sources 3 and
		// 4, the relative test colors the difference text and the absolute test colors the value
		// text. Any other source keeps -1, which as an ARGB int is opaque white.
		switch (offset.mFailSource) {
			case 1 :
				borderColor = (offset.mValue > offset.mAbsLimit) ? Color.RED : Color.GREEN;
				break;
			case 2 :
				borderColor = (offset.mValue > offset.mRelLimit) ? Color.RED : Color.GREEN;
				break;
			case 3 :
			case 4 :
				borderColor = (offset.mValue > offset.mRelLimit) ? Color.RED : Color.GREEN;
				valueColor  = (offset.mValue > offset.mAbsLimit) ? Color.RED : Color.GREEN;
				break;
			default:
				break;
		}

		// Offset labels sit below the power level, with the value line a further text height plus
		// 10 px lower. Near the top, both are pinned a fixed distance under mRect.top.
		float yCenterOffset = mTextSize * 1.5f / 2 + 10;
		float xCenter = (stop.x - start.x) / 2 + start.x;
		float yCenter = getPxYLocation(offset.mValue) - yCenterOffset;
		float valueCenter = getPxYLocation(offset.mValue) - yCenterOffset * 2 - 10;

		if (mRect.top < yCenter + 10) {
			yCenter = mRect.top - yCenterOffset - 10;
			valueCenter = mRect.top - (yCenterOffset * 2) - 20;
		}

		if (mRect.top < start.y) {
			start.y = mRect.top - yCenterOffset;
		}

		// Sources 3 and 4 show both the difference and the value, 2 and all unknown sources show
		// the difference, and 1 shows the value.
		if (offset.mFailSource == 4) {

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextDiffer, xCenter, yCenter, 1f, borderColor);
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextValue, xCenter, valueCenter, 1f, valueColor);
		} else if (offset.mFailSource == 3) {

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextDiffer, xCenter, yCenter, 1f, borderColor);
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextValue, xCenter, valueCenter, 1f, valueColor);
		} else if (offset.mFailSource == 2) {

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextDiffer, xCenter, yCenter, 1f, borderColor);
		} else if (offset.mFailSource == 1) {

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextValue, xCenter, yCenter, 1f, borderColor);
		} else {
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, offset.mTextDiffer, xCenter, yCenter, 1f, borderColor);
		}

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Draw ULNS Stack.
	 * 
	 * @param stack
	 */
	private void drawULNSStack(GL10 gl, ULNSStack stack, int index) {

		boolean isReDraw = false;

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		float pxYUnit;
		double pxXUnit;
		pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		pxXUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));

		PointF start_p = new PointF();
		PointF stop_p = new PointF();

		int accuracy = stack.accuracy;
		// stop carries over between windows, so window k spans mStartX + k*interval*accuracy to
		// the next such step. A trace length not divisible by accuracy drops its last samples: for
		// example, 1001 samples with accuracy 10 give 100 windows.
		double stop = stack.mStartX;

		for (int loop = 0; loop < stack.mTraceData.length / accuracy; loop++) {
			double start = stop;
			stop = start + stack.interval * accuracy;

			// Highest value within the accuracy window
			double refPower = stack.mTraceData[accuracy * loop];
			for (int t = 1; t < accuracy; t++) {
				double test = stack.mTraceData[accuracy * loop + t];
				if (test > refPower) {
					refPower = test;
				}
			}

			if (refPower > 100)
				refPower = 100;

			start_p.x = mRect.left + (float) ((start - mXDispMin) * pxXUnit);
			stop_p.x = mRect.left + (float) ((stop - mXDispMin) * pxXUnit);

			start_p.y = mRect.bottom + (float) (pxYUnit * (refPower - mYDispMin));
			stop_p.y = mRect.bottom + 2;

			if (start_p.x < mRect.left)
				start_p.x = mRect.left;

			if (stop_p.x > mRect.right)
				stop_p.x = mRect.right;

			Rectangle rectangle = new Rectangle(start_p, stop_p, true);

			double prevPower = 0;
			// The previous stack's window maximum is found the same way, so mStack[index - 1] must
			// hold at least as many samples.
			if (index > 0) {
				prevPower = mStack.get(index - 1).mTraceData[accuracy * loop];

				for (int t = 1; t < accuracy; t++) {
					double test = mStack.get(index - 1).mTraceData[accuracy * loop + t];
					if (test > prevPower) {
						prevPower = test;
					}
				}

				if (refPower <= prevPower) {
					// Stacks after index 2 use a lighter red (alpha 0.3 instead of 0.4).
					if (index > 2)
						rectangle.setColor(gl, Color.RED, 0.3f);
					else
						rectangle.setColor(gl, Color.RED, 0.4f);

					isReDraw = false;
				} else {
					rectangle.setColor(gl, Color.BLUE, 0.3f);
					isReDraw = true;
				}
			} else {
				rectangle.setColor(gl, Color.BLUE, 0.3f);
			}
			rectangle.draw(gl);

			// Overlay the part covered by the previous stack
			if (isReDraw) {
				refPower = prevPower;

				start_p.x = mRect.left + (float) ((start - mXDispMin) * pxXUnit);
				stop_p.x = mRect.left + (float) ((stop - mXDispMin) * pxXUnit);

				start_p.y = mRect.bottom + (float) (pxYUnit * (refPower - mYDispMin));
				stop_p.y = mRect.bottom + 2;

				if (start_p.x < mRect.left)
					start_p.x = mRect.left;

				if (stop_p.x > mRect.right)
					stop_p.x = mRect.right;

				rectangle = new Rectangle(start_p, stop_p, true);

				if (index > 2)
					rectangle.setColor(gl, Color.RED, 0.3f);
				else
					rectangle.setColor(gl, Color.RED, 0.4f);

				rectangle.draw(gl);
			}
		}

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Draws the SSB result as one full-width bar from the bottom up to mSSbResult. The area above
	 * it is filled gray, and grid lines are drawn only where the bar does not cover them. The
	 * scissor box here starts at x 0 and includes the left margin.
	 */
	private void drawSSbPower(GL10 gl) {

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor(0, (int) mMarginBottom, (int) (GetCurrentPixelXSize() + mMarginLeft), (int) GetCurrentPixelYSize());

		RectF tmpRectF = new RectF(mRect);
		tmpRectF.left -= mMarginLeft;
		tmpRectF.right = mRect.width();

		float pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));

		PointF start = new PointF();
		PointF stop = new PointF();

		float barHeight = (float) (pxYUnit * (mSSbResult - mYDispMin));

		start.x = mRect.left;
		start.y = mRect.bottom + barHeight;
		stop.x = mRect.right;
		stop.y = mRect.bottom;

		if(start.x < mRect.left)	start.x = mRect.left;
		if(stop.x > mRect.right)	stop.x = mRect.right;

		Rectangle rectangle = new Rectangle(start, stop, true);
		// Rectangle Fill Out Color
		if (misSSbState) {
			rectangle.setColor(gl, Color.parseColor("#00B0F0"), 0.4f);
		} else {
			rectangle.setColor(gl, Color.parseColor("#92D050"), 0.4f);
		}
		rectangle.draw(gl);

		// Area above the bar
		start.x = mRect.left;
		start.y = mRect.top;
		stop.x = mRect.right;
		stop.y = mRect.bottom + barHeight;

		rectangle = new Rectangle(start, stop, true);
		// Rectangle Fill Out Color
		if (misSSbSelected) {
			rectangle.setColor(gl, Color.parseColor("#646464"), 0.4f);
		} else {
			rectangle.setColor(gl, Color.parseColor("#404040"), 0.4f);
		}
		rectangle.draw(gl);

		// Lines.
		float gap = (mRect.top - mRect.bottom) / mYGridLineCount;
		// A grid line at i * gap is skipped while the bar reaches more than 1 px above it. With a
		// 400 px plot and 10 lines, gap is 40. A 130 px bar skips i = 1 to 3 (41, 81, 121) and
		// draws i = 4 and up.
		for (int i = 1; i < mYGridLineCount; i++) {
			if(barHeight > gap*i + 1) {
				continue;
			}

			start.x = mRect.left;
			start.y = mRect.bottom + i * gap + 1;

			stop.x = mRect.right;
			stop.y = mRect.bottom + i * gap - 1;

			rectangle = new Rectangle(start, stop, true);
			rectangle.setColor(gl, Color.parseColor("#000000"), 0.4f);
			rectangle.draw(gl);
		}

		float xMiddle = (mRect.right + mRect.left)/2f;
		float centerY = mRect.bottom + 15f;

		// SSB Power
		if (isShowSSBPowerValue) {
			float txtHeight = mRect.top-(mRect.top-mRect.bottom)/10f;
			String writeValue;

			// Results of -900 or lower are shown as the "--.--" placeholder instead of a number.
			if(-900 < mSSbResult)
				writeValue = String.format("%.2f", mSSbResult);
			else
				writeValue = "--.--";

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, writeValue, xMiddle, (txtHeight + 20f), 1.2f, Color.WHITE);
		}

		if (isShowSSBPowerIdx) {
			if (misSSbSelected) {
				// When selected, the index label is drawn in amber instead of white.
				CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, String.format("%d", mSSbIndex), xMiddle, centerY, 1f, Color.parseColor("#FFC000"));
			} else {
				CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, String.format("%d", mSSbIndex), xMiddle, centerY, 1f, Color.WHITE);
			}
		}

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Draws the Delay line at mDelay and the Length line at mDelay + mLength. Each is drawn only
	 * when it falls in [mXDispMin, mXDispMax). A focused line is drawn 4 px wide with a green
	 * triangle at the top, otherwise 2 px.
	 */
	private void drawGateRange(GL10 gl) {
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		float degree = 1;

		if (mXDispMin <= mDelay && mDelay < mXDispMax) {
			float triangleCenterX = mDelay;

			// Delay is labelled near the top and Length near the bottom, so the two labels do not
			// collide when the lines are close.
			float centerY = getPxYLocation(mYDispMax) - mGLText.getCharHeight(degree) / 2;
			float centerX = getPxXLocation(mDelay) + 20.0f;
			float lineWidth = 2.0f;

			if (isTimeGateStartLineFocus) {
				lineWidth = 4.0f;
				float triangleHeight = 30.0f;

				Triangle triangle = new Triangle();
				triangle.Make(getPxXLocation(triangleCenterX), getPxYLocation(mYDispMax) - triangleHeight + 4.0f, triangleHeight).setFillMode(true)
						.setColor(gl, Color.GREEN, 1.0f).draw(gl);
			}

			CommonRenderer.drawVerticalLine(gl, mRect, getPxXLocation(triangleCenterX), Color.GREEN, 0.7f, lineWidth);
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, "Delay", centerX, centerY, degree, Color.GREEN);
		}

		if (mXDispMin <= mDelay + mLength && mDelay + mLength < mXDispMax) {
			float lineWidth = 2.0f;
			float triangleCenterX = mDelay + mLength;

			float centerY = getPxYLocation(mYDispMin) + mGLText.getCharHeight(degree) / 2;
			float centerX = getPxXLocation(triangleCenterX) + 20.0f;

			if (isTimeGateStopLineFocus) {
				lineWidth = 4.0f;
				float triangleHeight = 30.0f;

				Triangle triangle = new Triangle();
				triangle.Make(getPxXLocation(triangleCenterX), getPxYLocation(mYDispMax) - triangleHeight + 4.0f, triangleHeight).setFillMode(true)
						.setColor(gl, Color.GREEN, 1.0f).draw(gl);
			}

			CommonRenderer.drawVerticalLine(gl, mRect, getPxXLocation(triangleCenterX), Color.GREEN, 0.7f, lineWidth);
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, "Length", centerX, centerY, degree, Color.GREEN);
		}

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);

	}

	/**
	 * Draw PVT DL / UL symbol index on axis X(Time).
	 * 
	 * @param gl
	 */
	private void drawSymbolIndex(GL10 gl) {

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		float pxYUnit;
		double pxXUnit;

		pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		pxXUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));

		int dlIndex = ((Integer) mDLULindex.get(0)).intValue();
		int ulIndex = ((Integer) mDLULindex.get(1)).intValue();

		// DL
		float lineWidthDL = 3.0f;

		// The slot middle is interval/2 + interval*index. With interval 10, index 3 lands at x
		// value 35.
		double triangleCenterX = pvtSymbolIdxInterval / 2.0 + pvtSymbolIdxInterval * dlIndex;
		if (isPvtDLLineFocus) {
			float triangleHeight = 30.0f;

			Triangle triangle = new Triangle();
			triangle.Make(getPxXLocation(triangleCenterX), getPxYLocation(mYDispMax) - triangleHeight + 4.0f, triangleHeight).setFillMode(true)
					.setColor(gl, IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR, 1.0f).draw(gl);
		}
		CommonRenderer.drawVerticalLine(gl, mRect, getPxXLocation(triangleCenterX), IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR, 0.5f, lineWidthDL);

		// UL
		float lineWidthUL = 3.0f;

		triangleCenterX = pvtSymbolIdxInterval / 2.0 + pvtSymbolIdxInterval * ulIndex;
		if (isPvtULLineFocus) {
			float triangleHeight = 30.0f;

			Triangle triangle = new Triangle();
			triangle.Make(getPxXLocation(triangleCenterX), getPxYLocation(mYDispMax) - triangleHeight + 4.0f, triangleHeight).setFillMode(true)
					.setColor(gl, IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR, 1.0f).draw(gl);
		}
		CommonRenderer.drawVerticalLine(gl, mRect, getPxXLocation(triangleCenterX), IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR, 0.5f, lineWidthUL);

		float calculatedX = 0f;
		// Labels go 100 px right of the slot start, or 100 px left for indices above 200, so
		// labels for late symbols stay inside the plot.
		if (dlIndex > 200) {
			calculatedX = getPxXLocation(pvtSymbolIdxInterval * dlIndex) - 100f;
		} else {
			calculatedX = getPxXLocation(pvtSymbolIdxInterval * dlIndex) + 100f;
		}

		// DL Symbol
		float centerY = mRect.top - 40f - mTextSize * 1.1f;
		String value_text = String.format("%d / %d / %d", ((Integer) mDLULsubframe.get(0)).intValue(), ((Integer) mDLULslot.get(0)).intValue(),
				((Integer) mDLULsymbol.get(0)).intValue());

		// The text turns white when mSymbolState at that index is 0, so the index must lie within
		// mSymbolState.
		int textColor = mSymbolState[dlIndex] == 0 ? Color.WHITE : IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR;
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, value_text, calculatedX, centerY, 1.0f, textColor);

		// UL
		calculatedX = 0f;
		if (ulIndex > 200) {
			calculatedX = getPxXLocation(pvtSymbolIdxInterval * ulIndex) - 100f;
		} else {
			calculatedX = getPxXLocation(pvtSymbolIdxInterval * ulIndex) + 100f;
		}

		// UL Symbol
		centerY = mRect.top - 80f - mTextSize * 1.1f;

		value_text = String.format("%d / %d / %d", ((Integer) mDLULsubframe.get(1)).intValue(), ((Integer) mDLULslot.get(1)).intValue(),
				((Integer) mDLULsymbol.get(1)).intValue());

		textColor = mSymbolState[ulIndex] == 0 ? Color.WHITE : IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR;
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, value_text, calculatedX, centerY, 1.0f, textColor);

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}
	
	/**
	 * Draw Signal Domain.
	 * 
	 * @param gl
	 */
	private void drawSignalDomain(GL10 gl, SignalDomain signalDomain) {
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		float pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		double pxXUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));

		PointF start = new PointF();
		PointF stop = new PointF();

		double interval = 10000.0 / signalDomain.mSymbolState.length;

		for (int i = 0; i < signalDomain.mSymbolState.length; i++) {
			start.x = mRect.left + (float) ((i * interval - mXDispMin) * pxXUnit);
			stop.x = mRect.left + (float) (((i + 1) * interval - mXDispMin) * pxXUnit);

			start.y = mRect.bottom + (float) (pxYUnit * (10.0 - mYDispMin));
			stop.y = mRect.bottom + 2;

			if(start.x < mRect.left)    start.x = mRect.left;
			if(stop.x > mRect.right)    stop.x = mRect.right;

			Rectangle rectangle = new Rectangle(start, stop, true);
			if (signalDomain.mSymbolState[i] == 0) {
				rectangle.setColor(gl, Color.BLACK, 1.0f);
			} else if (signalDomain.mSymbolState[i] == 1) {
				rectangle.setColor(gl, IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR, 1.0f);
			} else if (signalDomain.mSymbolState[i] == 2) {
				rectangle.setColor(gl, IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR, 1.0f);
			} else {
				rectangle.setColor(gl, IGraphDefineSetting.SIGNAL_DOMAIN_SSB_COLOR, 1.0f);
			}
			rectangle.draw(gl);
		}

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Draw Spectrogram Scale
	 *
	 * @param gl
	 */
	private void drawSpectrogramScale(GL10 gl) {
		int space = legendOffset + 120;

		float yGraphGraphInterval = (float) (mYDispMax - mYDispMin);
		float yScaleRange = spectrogramScaleRangeMax - spectrogramScaleRangeMin;
		int graphHeight = (int) (mRect.top - mRect.bottom);

		float minValueDistanceRatio = 0f;
		int colorOfLine = -1;

		for (int yPointerIndex = 0; yPointerIndex < graphHeight; yPointerIndex++) {
			float yValue = (float) mYDispMin + (yGraphGraphInterval / graphHeight) * yPointerIndex;
			// The ratio reduces to (y - min) / (max - min). With range -200 to 100, y = -50 gives
			// 0.5.
			minValueDistanceRatio = 1 - ((spectrogramScaleRangeMax - yValue) / yScaleRange);

			// Palette range
			if (0f < minValueDistanceRatio && minValueDistanceRatio < 1f) {
				// Bring color.
				RectF rectF = new RectF(mRect.left - 2, mRect.bottom, mRect.left + 2, mRect.bottom);
				colorOfLine = SpectrogramView.getInterpolatedColor(minValueDistanceRatio);

				// Draw spectrogram legend lines.
				CommonRenderer.drawHorizentalLine(gl, rectF, (yPointerIndex + mRect.bottom), colorOfLine, 1f, 4);
			}
		}
	}

	private void drawSpectrogramScale2(GL10 gl) {
		float yGraphGraphInterval = (float) (mYDispMax - mYDispMin);
		float yScaleRange = spectrogramScaleRangeMax - spectrogramScaleRangeMin;

		int colorLegendDataCount = heatMapColorLegend.length;

		float x_point = mRect.left - 4;
		// The strip overshoots the plot by one line width at each end. The vertices are spread
		// over count - 1 gaps, so the first sits at mRect.bottom - mSpectrumLineWidth and the last
		// at mRect.top + mSpectrumLineWidth.
		float y_dis_interval = (mRect.top - mRect.bottom + mSpectrumLineWidth*2)/ (colorLegendDataCount-1);

		float minValueDistanceRatio = 0f;
		int colorOfLine;

		float[] legendLineVertData = new float[colorLegendDataCount*2];
		float[] legendLineColorData = new float[colorLegendDataCount*4];

		for (int yPointerIndex = 0; yPointerIndex < colorLegendDataCount; yPointerIndex++) {
			// Sample values step through the y display range in count steps. A value whose ratio
			// falls outside (0, 1) is drawn white.
			float yValue = (float) mYDispMin + (yGraphGraphInterval / colorLegendDataCount) * yPointerIndex;
			minValueDistanceRatio = 1 - ((spectrogramScaleRangeMax - yValue) / yScaleRange);

			// Palette range
			if (0f < minValueDistanceRatio && minValueDistanceRatio < 1f) {
				// Bring color.
				colorOfLine = SpectrogramView.getInterpolatedColor(minValueDistanceRatio);
			}
			else {
				colorOfLine = Color.WHITE;
			}


			legendLineVertData[yPointerIndex*2] = x_point;
			legendLineVertData[yPointerIndex*2+1] = mRect.bottom-mSpectrumLineWidth + y_dis_interval*yPointerIndex;

			legendLineColorData[yPointerIndex*4] = Color.red(colorOfLine)/255f;
			legendLineColorData[yPointerIndex*4+1] = Color.green(colorOfLine)/255f;
			legendLineColorData[yPointerIndex*4+2] = Color.blue(colorOfLine)/255f;
			legendLineColorData[yPointerIndex*4+3] = 1f;
		}

		// GL ES 1.x pointers read direct native-order buffers, so both arrays are copied into
		// fresh direct buffers and rewound before use.
		FloatBuffer legendLineVertBuffer = ByteBuffer.allocateDirect(legendLineVertData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		legendLineVertBuffer.put(legendLineVertData);

		FloatBuffer legendLineColorBuffer = ByteBuffer.allocateDirect(legendLineColorData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		legendLineColorBuffer.put(legendLineColorData);

		gl.glLineWidth(10f);

		legendLineVertBuffer.position(0);
		legendLineColorBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, legendLineVertBuffer);
		gl.glColorPointer (4, GL10.GL_FLOAT, 0, legendLineColorBuffer);

		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, colorLegendDataCount);

		gl.glLineWidth(mSpectrumLineWidth);
	}

	/**
	 * Draws a 5 px cyan vertical line at the target frequency. The line width is reset to 1
	 * afterwards.
	 */
	private void drawTargetFrequency(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(0f, 1f, 1f, 1f);
		gl.glLineWidth(5f);

		float x;
		// Unset target frequency is drawn at the center
		if (mTargetFrequency == Long.MIN_VALUE) {
			x = mRect.centerX();
		} else {
			x = getPxXLocation(mTargetFrequency);
		}

		float vert[] = {x, mRect.top, x, mRect.bottom};
		ByteBuffer bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
		bytebuf.order(ByteOrder.nativeOrder());

		FloatBuffer vertbuf = bytebuf.asFloatBuffer();
		vertbuf.put(vert);
		vertbuf.position(0);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glLineWidth(1f);
	}

	/**
	 * Draws the Wi-Fi channel chart. Channels in the inclusive skip range are hidden, and channels
	 * above it are shifted left by its width so the axis has no gap. For example, skipping 15 to
	 * 35 gives count 21, and channel 36 is placed where 15 would be.
	 */
	private void drawWifiChannel(GL10 gl) {

		int count = 0;
		int margin = 30;

		int startSkipChannel = wifiAPChannelSkipMin;
		int stopSkipChannel = wifiAPChannelSkipMax;

		// When min equals max, count stays 0 so nothing shifts, but a channel equal to that value
		// still meets the skip test and is hidden.
		if(wifiAPChannelSkipMin != wifiAPChannelSkipMax) {
			count = stopSkipChannel - startSkipChannel + 1;
		}

		float rectWidth = mXYUnitSize * 1.4f;
		// mXYUnitSize * 1.4 is passed as the text scale. The title is right-aligned at the top
		// right, and a positive marker channel is printed at the top left.
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT, wifiAPGraphTitleName, mRect.right, mRect.top + margin, rectWidth, Color.WHITE);

		if(wifiAPChannelMarkerValue > 0) {
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, String.format("Channel : %d", wifiAPChannelMarkerValue), mRect.left, mRect.top + margin, rectWidth, Color.YELLOW);
		}

		if(wifiAPTargetXGridArray != null) {
			FloatBuffer vertbuf;

			// The array is sized for every channel, but only its first four slots are filled and
			// redrawn for each line in turn.
			float vert[] = new float[wifiAPTargetXGridArray.length * 4];
			ByteBuffer bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
			bytebuf.order(ByteOrder.nativeOrder());

			for (int i = 0; i < wifiAPTargetXGridArray.length; i++) {

				float channelNum = wifiAPTargetXGridArray[i];

				if ((startSkipChannel <= channelNum) && (channelNum <= stopSkipChannel)) {
					continue;
				} else {

					if(stopSkipChannel <= channelNum) {
						vert[0] = getPxXLocation(channelNum-count);
						vert[2] = getPxXLocation(wifiAPTargetXGridArray[i]-count);
					} else {
						vert[0] = getPxXLocation(channelNum);
						vert[2] = getPxXLocation(wifiAPTargetXGridArray[i]);
					}
					vert[1] = mRect.top;
					vert[3] = mRect.bottom;

					vertbuf = bytebuf.asFloatBuffer();
					vertbuf.put(vert);
					vertbuf.position(0);

					gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
					gl.glColor4f(0.5f, 0.5f, 0.5f, 1);

					gl.glLineWidth(1);
					gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
					gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
					gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

					// A grid line gets a number only when its channel also appears in the name
					// array, matched by exact float equality.
					for (float name : wifiAPTargetXGridNameArray) {
						if (name == wifiAPTargetXGridArray[i]) {
							CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, String.valueOf((int) wifiAPTargetXGridArray[i]), vert[2], vert[3] - 20.0f, mXYUnitSize, Color.WHITE);
							break;
						}
					}
				}

			}
		}

		// Each access point is drawn as an oval standing on the bottom edge at its channel. Its
		// width is the bandwidth in pixels, taken as the difference from x = 0. Its height is
		// doubled because only half of the oval is drawn: first at 0.4 alpha, then again at full
		// alpha with different drawVerticalHalf flags.
		if(wifiAPVo != null) {
			String ssid ;

			float signalPower;
			float bandWidth;
			float channel ;

			int color;

			float x;
			float y;

			float height;
			float width;

			int s = wifiAPVo.length;

			for (int i = 0; i < s; i++) {

				ssid        = wifiAPVo[i].ssid;
				signalPower = wifiAPVo[i].signalPower;
				bandWidth   = wifiAPVo[i].bandWidth;
				channel     = wifiAPVo[i].channel;
				color       = wifiAPVo[i].color;

				// Check channel skip.
				if((startSkipChannel <= channel) && (channel <= stopSkipChannel)) {
					continue;
				} else {
					if(stopSkipChannel <= channel) {
						channel-=count;
					}
				}

				height = getPxYLocation(signalPower) - getPxYLocation(mYDispMin);
				width = getPxXLocation(bandWidth) - getPxXLocation(0.0);

				x = getPxXLocation(channel);
				y = getPxYLocation(mYDispMin);

				// Signals below mYDispMin would give a negative height, so they are flattened to
				// 0.
				if(height < 0)
					height = 0;

				Oval oval = new Oval(x, y, width, height*2, 100);
				oval.setColor(gl, color, 0.4f);
				oval.drawVerticalHalf(gl, true, false);
				oval.setColor(gl, color, 1f);
				oval.drawVerticalHalf(gl, false, false);

				if(wifiAPVo[i].isHiddenSsid) {
					CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, "HIDDEN SSID", getPxXLocation(channel), getPxYLocation(signalPower) + 15, mXYUnitSize, 0xFFCCCCCC);

				} else {
					// SSIDs longer than 12 characters are cut to 10 plus "..", so a 15-character
					// SSID shows as 12.
					if( ssid.length() > 12 ) {
						ssid=ssid.substring(0,10)+"..";
					}
					// Korean text is drawn with the dynamic atlas
					if( ssid.matches(".*[ㄱ-ㅎㅏ-ㅣ가-힣].*") == false) {
						CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, ssid, getPxXLocation(channel), getPxYLocation(signalPower) + 15, mXYUnitSize, color);
					} else {
						CommonRenderer.drawTxtDynamicAtlas(gl, mGLTextAtlas, Paint.Align.CENTER, ssid, getPxXLocation(channel), getPxYLocation(signalPower) + 15, mXYUnitSize, color);
					}

				}
			}
		}

		if (wifiAPTargetXGridArray == null)
			return;

		// The grid entry equal to the marker channel gets a white 2 px line and a triangle at the
		// top, and the method returns after the first one drawn. A marker inside the skip range
		// draws nothing.
		for(float name : wifiAPTargetXGridArray) {
			if(name == wifiAPChannelMarkerValue) {

				float vert[] = new float[4+4];
				ByteBuffer bytebuf = ByteBuffer.allocateDirect(vert.length * 4);
				bytebuf.order(ByteOrder.nativeOrder());

				FloatBuffer vertbuf;

				if ((startSkipChannel <= name) && (name <= stopSkipChannel)) {
					continue;
				}

				float xPxLocation;
				if(stopSkipChannel <= name) {
					xPxLocation = getPxXLocation(name - count);
				} else {
					xPxLocation = getPxXLocation(name);
				}

				vert[0] = xPxLocation;
				vert[1] = mRect.top;

				vert[2] = xPxLocation;
				vert[3] = mRect.bottom;

				vertbuf = bytebuf.asFloatBuffer();
				vertbuf.put(vert);
				vertbuf.position(0);

				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				gl.glColor4f(1f, 1f, 1f, 1);

				gl.glLineWidth(2);
				gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);
				gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
				gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

				float triangleHeight = 20.0f;
				// The triangle's height uses the equilateral formula: side 20 gives 20 / 2 *
				// sqrt(3), about 17.32 px.
				float equalLineTriangleHeady = (float) (triangleHeight / 2 * Math.sqrt(3.0));
				CommonRenderer.drawTriangle(gl, new PointF(xPxLocation, mRect.top - equalLineTriangleHeady), triangleHeight, Color.WHITE, 1.0f, true, 0);
				return;
			}
		}
	}

	public void setSpectrogramScaleShow(boolean isShow) {
		this.isSpectrogramScaleShow = isShow;
	}

	public void setSpectrogramScaleColor(int colorType) {
		spectrogramScaleColorArray = SpectrogramView.getRainbowColor(colorType);
	}

	public void setSpectrogramScaleRange(float min, float max) {
		spectrogramScaleRangeMin = min;
		spectrogramScaleRangeMax = max;
	}

	public void setWifiAPDraw(boolean isDraw) {
		this.isWifiAPDraw = isDraw;
	}

	public void setWifiAPVo(WifiAP_VO wifiAPVo[]) {
		this.wifiAPVo = wifiAPVo;
	}


	/**
	 * Both arrays are sorted in place and kept by reference, so the caller's arrays are reordered
	 * and later changes to them show up in the chart.
	 */
	public void setWifiChannelXGrid( float[] xValue, float[] xname ) {

		Arrays.sort( xValue );
		Arrays.sort( xname );

		wifiAPTargetXGridArray = xValue;
		wifiAPTargetXGridNameArray = xname;
	}

	public void setWifiAPChannelSkip(int min, int max) {
		wifiAPChannelSkipMin = min;
		wifiAPChannelSkipMax = max;
	}


	/**
	 * Specify the channel for the marker in the graph area.
	 *
	 * @param channel Channel number to set
	 */
	public void setWifiAPChannelMarker(int channel) {
		wifiAPChannelMarkerValue = channel;
	}

	/**
	 * Specify the channel for the marker in the graph area.
	 *
	 * @param position The x-axis position of the area where the marker is located
	 */
	public int setWifiAPChannelMarker(PointF position) {

		int startSkipChannel = wifiAPChannelSkipMin;
		int stopSkipChannel = wifiAPChannelSkipMax;

		int count = 0;

		if (wifiAPChannelSkipMin != wifiAPChannelSkipMax) {
			count = stopSkipChannel - startSkipChannel + 1;
		}

		float[] xPositionOfTargetXGrid = new float[wifiAPTargetXGridArray.length];

		for ( int i = 0; i < wifiAPTargetXGridArray.length; i++ ) {
			if ( (startSkipChannel <= wifiAPTargetXGridArray[i]) && (wifiAPTargetXGridArray[i] <= stopSkipChannel) ) {
				continue;
			} else {
				if( stopSkipChannel <= wifiAPTargetXGridArray[i] ) {
					xPositionOfTargetXGrid[i] = getPxXLocation(wifiAPTargetXGridArray[i] - count);
				} else {
					xPositionOfTargetXGrid[i] = getPxXLocation(wifiAPTargetXGridArray[i]);
				}
			}
		}

		float diff = 0;
		int markerPositionIndex = 0;

		// Each channel owns the span between the midpoints to its neighbours; the first channel
		// owns everything left of its right midpoint and the last everything right of its left
		// midpoint. With pixels {100, 140, 180}, a touch at 125 misses entry 0 (limit 120) and
		// falls in entry 1's span of 120 to 160. If no span matches, entry 0 is used.
		for (int i = 0; i < xPositionOfTargetXGrid.length; i++) {
			if (i == 0) {
				diff = xPositionOfTargetXGrid[i+1] - xPositionOfTargetXGrid[i];

				// < ...
				if ( position.x <= (xPositionOfTargetXGrid[i] + diff/2) ) {
					markerPositionIndex = i;
					break;
				}
			} else if ( i == xPositionOfTargetXGrid.length - 1 ) {
				diff = (xPositionOfTargetXGrid[i] - xPositionOfTargetXGrid[i-1]);

				// ... <
				if ( (xPositionOfTargetXGrid[i] - diff/2) <= position.x ) {
					markerPositionIndex = i;
					break;
				}
			} else {
				diff = (xPositionOfTargetXGrid[i] - xPositionOfTargetXGrid[i-1]);
				float nextDiff = (xPositionOfTargetXGrid[i+1] - xPositionOfTargetXGrid[i]);

				// ... < ...
				if ( (xPositionOfTargetXGrid[i] - diff/2) <= position.x && position.x <= (xPositionOfTargetXGrid[i] + nextDiff/2) ) {
					markerPositionIndex = i;
					break;
				}
			}
		}

		wifiAPChannelMarkerValue = (int) wifiAPTargetXGridArray[markerPositionIndex];

		return wifiAPChannelMarkerValue;
	}

	public void setWifiAPChannelMarkerClear() {
		// -10 is the "no marker" value. drawWifiChannel prints the channel text only for positive
		// values.
		wifiAPChannelMarkerValue = -10;
	}

	public int getWifiAPChannelByMarker() {
		return wifiAPChannelMarkerValue;
	}


	public void setWifiAPGraphTitleName(String title) {
		this.wifiAPGraphTitleName = title;
	}


	int[] spectrogramScaleColorArray;

	boolean isSpectrogramScaleShow = false;
	/**
	 * Only drawSpectrogramScale reads this, adding 120 to it.
	 */
	int legendOffset = -120;

	/**
	 * Default legend range is -200 to 100. It is changed with setSpectrogramScaleRange and read by
	 * both legend methods.
	 */
	float spectrogramScaleRangeMin = -200;
	float spectrogramScaleRangeMax = 100;

	boolean isWifiAPDraw = false;

	int wifiAPChannelSkipMax;
	int wifiAPChannelSkipMin;
	float[] wifiAPTargetXGridArray;
	float[] wifiAPTargetXGridNameArray;
	WifiAP_VO[] wifiAPVo = null;
	int wifiAPChannelMarkerValue = -10;
	String wifiAPGraphTitleName = "";

	/**
	 * Scratch vertex arrays shared by every drawSeriesAct call and resized to the current trace
	 * length.
	 */
	float[] SharedVerticsXBuffer = null;
	float[] SharedVerticsYBuffer = null;

	/**
	 * The series at this index is drawn after all others, so it is on top; 0 by default.
	 */
	private int				focusDataSeriesIdx = 0;

	/**
	 * Draws the limit as a horizontal green line with its value at the left, only while the limit
	 * is within the y display range. The line is 4 px wide when focused and 2 px otherwise.
	 */
	private void drawSpectrumLimitLine(GL10 gl) {

		if (mYDispMin <= spectrumLimit && spectrumLimit <= mYDispMax) {

			float limitLineTextDrawY = 0;
			// When the line is at or above the bottom of grid cell [0][0], its label goes 20 px
			// below it; otherwise it goes 20 px above.
			if (getPxYLocation(spectrumLimit) >= mGraphGridCellArray[0][0].getRectF().bottom) {
				limitLineTextDrawY = getPxYLocation(spectrumLimit) - 20;
			} else {
				limitLineTextDrawY = getPxYLocation(spectrumLimit) + 20;
			}

			String text = String.format("%.2f", spectrumLimit);

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, text,
					mRect.left + 10, limitLineTextDrawY, 1f, Color.WHITE);


			float lineWidth = 2;

			if (isSpectrumLimitLineFocus) {
				lineWidth = 4;
			}

			new Line(
					new PointF(mRect.left, getPxYLocation(spectrumLimit)),
					new PointF(mRect.right, getPxYLocation(spectrumLimit)),
					Color.GREEN, lineWidth, 0.8f).draw(gl);
		}
	}


	private boolean isSERangeMarkShow = false;
	/**
	 * Drawn only when isSERangeMarkShow is set and this is non-null; drawSeries locks on this
	 * object.
	 */
	private SERange mSERangeResult = null;

	public void setSERangeMark( boolean isShow, SERange mRange ) {
		isSERangeMarkShow = isShow;
		this.mSERangeResult = mRange;
	}
	/*********** ************************************ Exclude Band ***************************************************************** */
	private boolean isShowSeExcludeBand = false;
	/**
	 * -1 means no band is focused; a band index is set by setTouchExcludeBandIdx.
	 */
	private int focusExcludeBandIdx = -1;
	private double excludeBandTouchDownX = 0;
	private boolean excludeBandMoveActive = false;

	private SEExcludeBand[] seExcludeBands;

	/**
	 * Must run before setSEExcludeBand, drawExcludeBand or setTouchExcludeBandIdx, which all index
	 * seExcludeBands without a null check. It creates EXCLUDE_BAND_CNT hidden bands and turns band
	 * drawing on.
	 */
	public void initSeExcludeBand() {
		seExcludeBands = new SEExcludeBand[ParameterDefineSettingCSA.EXCLUDE_BAND_CNT];

		for (int i = 0; i < seExcludeBands.length; i++)
			seExcludeBands[i] = new SEExcludeBand(false, 0L, 0L);

		isShowSeExcludeBand = true;
	}

	/**
	 * idx must lie within the band array created by initSeExcludeBand.
	 */
	public void setSEExcludeBand(int idx, boolean isShow, long cf, long bw) {

		seExcludeBands[idx].setShow(isShow);
		seExcludeBands[idx].setStartStopFreq(cf, bw);
	}

	/**
	 * Draw EXCLUDE BAND
	 *
	 * @param gl
	 */
	private void drawExcludeBand(GL10 gl) {

		PointF start = new PointF();
		PointF stop = new PointF();


		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		// Space between the top of the screen and the exclude band number.
		float margin = (mGraphGridCellArray[0][0].getRectF().top - mGraphGridCellArray[0][0].getRectF().bottom) / 4;


		for (int i = 0; i < seExcludeBands.length; i++) {

			if(seExcludeBands[i] == null || !seExcludeBands[i].isShow())
				continue;

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			start.x = getPxXLocation(seExcludeBands[i].getStartFreq());
			stop.x = getPxXLocation(seExcludeBands[i].getStopFreq());

			if(stop.x < mRect.left || mRect.right < start.x || start.x == stop.x)
				continue;

			if(start.x < mRect.left)    start.x = mRect.left;
			if(stop.x > mRect.right)    stop.x = mRect.right;

			int color = Color.parseColor("#70A0FF");

			// Check focused ExcludeBand
			if(i == focusExcludeBandIdx) {
				color = Color.parseColor("#A0C0FF");
			}

			Rectangle rectRange = new Rectangle(
					new PointF(start.x, mRect.top),
					new PointF(stop.x, mRect.bottom), true);
			rectRange.setColor(gl, color, 0.2f);
			rectRange.draw(gl);

			// Draw Edge Line
			float excludeEdgeLineWidth = 1.0f;

			// Edge lines are inset 1 px so they stay inside the shaded band.
			CommonRenderer.drawVerticalLine(gl, mRect, start.x + excludeEdgeLineWidth, color, 1.0f, excludeEdgeLineWidth);
			CommonRenderer.drawVerticalLine(gl, mRect, stop.x - excludeEdgeLineWidth, color, 1.0f, excludeEdgeLineWidth);

			// Number
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, String.format("%d", i+1),(start.x + stop.x)/2, mRect.top - margin, 1.3f, color);

			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}

		gl.glDisable(GL10.GL_SCISSOR_TEST);
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Hit-tests the touch against each visible band in order. The first hit becomes the focus and
	 * its touch x is recorded for drag detection. If nothing is hit, the previous focus stays.
	 */
	public void setTouchExcludeBandIdx(PointF point) {
		PointF start = new PointF();
		PointF stop = new PointF();

		for (int i = 0; i < seExcludeBands.length; i++) {

			if(seExcludeBands[i] == null || !seExcludeBands[i].isShow())
				continue;

			start.x = getPxXLocation(seExcludeBands[i].getStartFreq());
			stop.x = getPxXLocation(seExcludeBands[i].getStopFreq());

			if(stop.x < mRect.left || mRect.right < start.x || start.x == stop.x)
				continue;

			// Unit of space from edge.
			float edgeResolution = mGraphGridCellArray[0][0].getRectF().width();
			edgeResolution = Math.abs(edgeResolution);

			// Widen narrow bands so they can still be touched
			if (stop.x - start.x < edgeResolution / 4) {
				start.x = start.x - edgeResolution/2;
				stop.x = stop.x + edgeResolution/2;
			}

			if(start.x < mRect.left)    start.x = mRect.left;
			if(stop.x > mRect.right)    stop.x = mRect.right;

			RectF rectF = new RectF(start.x, mRect.top, stop.x, mRect.bottom);

			if(isRectTouch(point, rectF)) {
				excludeBandTouchDownX = point.x;
				focusExcludeBandIdx = i;
				break;
			}
		}
	}

	/**
	 * Reports whether the pointer has moved far enough from the touch-down x to count as a drag,
	 * which is more than 1/40 of the plot width, or 20 px on an 800 px plot. Once true it stays
	 * true until clearFocusExcludeBandIdx.
	 */
	public boolean checkExcludeBandMoveActive(double x) {

		if (excludeBandMoveActive)
			return true;

		double moveFirstPoint =  (mRect.right - mRect.left)/40.0f;
		double h = excludeBandTouchDownX;
		double diff = Math.abs(h-x);

		if (moveFirstPoint < diff) {
			excludeBandMoveActive = true;
			return true;
		}

		return false;
	}

	public int getFocusExcludeBandIdx() {
		return focusExcludeBandIdx;
	}

	// Set touched flag
	public void clearFocusExcludeBandIdx() {
		// Both the focus and the drag latch are reset, so the next touch has to pass the drag
		// threshold again.
		focusExcludeBandIdx = -1;
		excludeBandMoveActive = false;
	}

	/*****************************************************************************************/

	public void setFocusDataSeriesIdx( int idx ) {
		focusDataSeriesIdx = idx;
	}

	/**********************************************************************************/
	//
	// CHANNEL POWER
	//
	/**********************************************************************************/

	private boolean isChannelPowerShow = false;
	private double channelPower = 0;
	private int channelPowerResult = 0;

	/**
	 * channelPowerResult 0 colors the channel power fill red; any other value colors it blue.
	 */
	public void setShowChannelPowerResult(boolean isShow, double channelPower, int channelPowerResult) {
		this.isChannelPowerShow = isShow;
		this.channelPower = channelPower;
		this.channelPowerResult = channelPowerResult;
	}

	/**
	 * Draws the channel power like an ACLR carrier: the IBW span filled up to the power level, a
	 * yellow outline, and the dBm value above. It reads ibwInfo, so that must be set.
	 */
	private void drawChannelPowerGraph(GL10 gl, double channelPower) {

		float pxYUnit;
		double pxXUnit;
		PointF start = new PointF();
		PointF stop = new PointF();

		double startValueX = ibwInfo.ibwFreq - ibwInfo.ibw / 2.0;
		double endValueX = ibwInfo.ibwFreq + ibwInfo.ibw / 2.0;
		String text = String.format("%.2f dBm", channelPower);

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		boolean overThreshold = overThresholdSpan(mXDispMax - mXDispMin);
		pxYUnit = (float) ((mRect.top - mRect.bottom) / (mYDispMax - mYDispMin));
		pxXUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));

		// Set vertex and color.
		if (overThreshold) {
			start.x = mRect.left + (float) (((startValueX - mXDispMin) / 1000.0) * pxXUnit);
			stop.x = mRect.left + (float) (((endValueX - mXDispMin) / 1000.0) * pxXUnit);
		} else {
			start.x = mRect.left + (float) ((startValueX - mXDispMin) * pxXUnit);
			stop.x = mRect.left + (float) ((endValueX - mXDispMin) * pxXUnit);
		}

		start.y = mRect.bottom + (float) (pxYUnit * (channelPower - mYDispMin));
		stop.y = mRect.bottom + 2;

		if(start.x < mRect.left)
			start.x = mRect.left;

		if(stop.x > mRect.right)
			stop.x = mRect.right;

		int channelPowerGraphColor;
		if(channelPowerResult == 0) {
			channelPowerGraphColor = Color.RED;
		} else {
			channelPowerGraphColor = Color.BLUE;
		}

		// Channel power area.
		Rectangle rectangle = new Rectangle(start, stop, true);
		rectangle.setColor(gl, channelPowerGraphColor, 0.4f);
		rectangle.draw(gl);

		// Channel power border
		start.y = mRect.top;
		rectangle = new Rectangle(start, stop, true);
		rectangle.setColor(gl, Color.YELLOW, 0.5f);
		rectangle.setFillMode(false);
		rectangle.draw(gl);

		float yCenterOffset = mTextSize * 1.5f / 2 + 10;
		int textColor = Color.YELLOW;

		float xCenter = (stop.x - start.x) / 2 + start.x;
		float yCenter = getPxYLocation(channelPower) + yCenterOffset;

		if (mRect.top < yCenter + 10)
			yCenter = mRect.top - yCenterOffset - 10;

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, text, xCenter, yCenter, 1f, textColor);

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/** ************************************* Spectrum heat map.  *********************************************** */

	// Color interpolation legend. 1% interval.
	private float[][] heatMapColorLegend = initColorLegend();
	
	/**
	 * The last parameters used to build the heat map, kept so resetSpectrumHeatMap and axis
	 * changes can rebuild it.
	 */
	private RTSAHeatMapVO				paramVO = null;
	
	boolean 							isShowSpectrumHeatMap = false;
	boolean 							isRTSADebugPrint = false;
	private float 						mRTSADrawPointSize = 2.0f;
	private boolean 					isRTSADrawLine = true;
	/**
	 * Bucket height and offset in pixels, derived from the y-unit tolerance in
	 * setHeatMapTolerance.
	 */
	private double						heatMapTolerance = 0;
	private double 						heatMapToleranceOffset = 0;
	private int 						heatMapDensityReference = 0;
	private int							heatMapDensityAbsoluteStackMax = 10;
	/**
	 * For each data column, a map from y-bucket key to the number of stored rows in that bucket,
	 * plus the largest such count for the column.
	 */
	private HashMap<Integer, Integer>[] dataStackCountMapArray = null;
	private int[] 						dataStackCountMaxArray = null;
	/**
	 * The ring's oldest row and the number of filled rows.
	 */
	private int 						heatMapDataDrawStartPositionIdx = 0;
	private int 						heatMapDataRealCount = 0;

	/**
	 * Static, so every instance of this renderer shares the same heat-map rows and buffers. Each
	 * row holds dataCount xy pairs and dataCount RGBA colors, mirrored into direct buffers for GL.
	 */
	private static float[][] spectrumHeatMapVertData = null;
	private static float[][] spectrumHeatMapColorData = null;
	private static FloatBuffer[] recycleVertBuffer = null;
	private static FloatBuffer[] recycleColorBuffer = null;

	/**
	 * Snapshots of where x = 100 and y = -200 land in pixels and of the x range.
	 * checkRTSAGraphSettingChanged compares against them to detect any axis change.
	 */
	private float preX_100Location = 0;
	private float preY_200Location = 0;
	private double preXMin = 0;
	private double preXMax = 0;

	private boolean isClearRTSAData = false;

	// Blue -> green -> red as density grows
	private float[][] initColorLegend() {
		int colorLegendSize = 100;
		float[][] colorLegend = new float[colorLegendSize][4];

		for( int i = 0; i < colorLegendSize; i++ ) {
			float progress = (float) i / colorLegendSize;

			// Colors first
			colorLegend[i][0] =         Math.min(Math.max(0f,  ( progress - .5f ) * 4), 1);
			colorLegend[i][1] = progress <= .25 ? progress*4 : .75 <= progress ? ( 1-progress ) * 4 : 1;
			colorLegend[i][2] =         Math.min(Math.max(0f, ( .5f  - progress ) * 4), 1);
			// Opacity last
			colorLegend[i][3] = 1;
		}

		return colorLegend;
	}

	/**
	 * RTSA GraphSetting Changed
	 * Reinit HeatMap
	 */
	public void resetSpectrumHeatMap() {
		// Disabling clears the static buffers, so re-enabling rebuilds them for the current plot
		// rect. Without a stored paramVO nothing happens.
		if(paramVO == null) return;
		setSpectrumHeatMapEnabled(false, paramVO);
		setSpectrumHeatMapEnabled(true, paramVO);
	}
	
	public void setSpectrumHeatMapEnabled(boolean isEnabled, RTSAHeatMapVO paramVO) {
		// The flag is set first because setHeatMapTolerance does nothing unless it is true.
		// Buffers are built only when none exist and mRect is set; otherwise the existing rows and
		// paramVO are kept. A null paramVO returns with the flag still on.
		isShowSpectrumHeatMap = isEnabled;
		
		if(isShowSpectrumHeatMap) {
			if(spectrumHeatMapVertData == null && mRect != null) {
				if(paramVO == null) return;
				
				this.paramVO = paramVO;
				
				// Parameter Info
				int heatMapCount = paramVO.heatMapCount;
				int dataCount = paramVO.dataCount;
				double tolerance = paramVO.tolerance;
				double toleranceOffset = paramVO.toleranceOffset;
				int densityReference = paramVO.densityReference;
				int densityAbsoluteStackMax = paramVO.densityAbsoluteStackMax;
				
				/// Check Setting value info
				preX_100Location = getPxXLocation(100.0);
				preY_200Location = getPxYLocation(-200.0);
				preXMin = mXDispMin;
				preXMax = mXDispMax;
				
				setHeatMapTolerance(tolerance, toleranceOffset, densityReference, densityAbsoluteStackMax, false);
				
				// Vertex Buffer
				float vertX_Interval = (mRect.right - mRect.left) / (dataCount-1);
				spectrumHeatMapVertData = new float[heatMapCount][dataCount*2]; 
					
				for(int row =0; row < heatMapCount; row++) {
					for(int col =0; col < dataCount; col++) {
						if(row == 0) spectrumHeatMapVertData[0][col*2] = mRect.left + col*vertX_Interval;
						else spectrumHeatMapVertData[row][col*2] = spectrumHeatMapVertData[0][col*2];
					}
				}

				spectrumHeatMapColorData = new float[heatMapCount][dataCount * 4];
				
				recycleVertBuffer = new FloatBuffer[heatMapCount];
				recycleColorBuffer = new FloatBuffer[heatMapCount];
				
				for(int row =0; row < heatMapCount; row++) {
					recycleVertBuffer[row] = ByteBuffer.allocateDirect(spectrumHeatMapVertData[0].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
					recycleColorBuffer[row] = ByteBuffer.allocateDirect(spectrumHeatMapColorData[0].length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
				}
				
				// Column maxima start at 1 so the relative density division never divides by zero.
				dataStackCountMapArray = new HashMap[dataCount];
				dataStackCountMaxArray = new int[dataCount];
				for(int i=0; i < dataCount; i++) {
					dataStackCountMapArray[i] = new HashMap<Integer, Integer>();
					dataStackCountMaxArray[i] = 1;
				}

				heatMapDataDrawStartPositionIdx = 0;
				heatMapDataRealCount = 0;
			}
		} else {
			clearSpectrumHeatMap();
		}
	}
	
	/**
	 * FloatBuffer.clear only resets position and limit. Nulling the references releases the arrays
	 * and buffers. heatMapDataRealCount is not reset here but on the next enable.
	 */
	public void clearSpectrumHeatMap() {
		spectrumHeatMapVertData = null;
		spectrumHeatMapColorData = null;
		
		if(recycleVertBuffer != null) {
			for(FloatBuffer item : recycleVertBuffer)
				item.clear();
			recycleVertBuffer = null;
		}
		
		if(recycleColorBuffer != null) {
			for(FloatBuffer item : recycleColorBuffer)
				item.clear();
			recycleColorBuffer = null;
		}
		
		dataStackCountMapArray = null;
		dataStackCountMaxArray = null;
	}

	/**
	 * Add Spectrum HeatMap Vertex Data
	 * @param traceData - draw px Location
	 */
	public void addSpectrumHeatMapVertData(float[] traceData) {
		if(spectrumHeatMapVertData == null || spectrumHeatMapVertData[0].length != traceData.length * 2) return;
		
		int dataAddPositionIdx;
		int preSchValueKey = 0;
		int schValueKey = 0;
		boolean isPreSchValueRemove = false;
		
		// Ring buffer: once full, the oldest row is overwritten
		if(heatMapDataRealCount < spectrumHeatMapVertData.length) {
			heatMapDataRealCount++;
			dataAddPositionIdx = heatMapDataRealCount-1;
		} else {
			dataAddPositionIdx = heatMapDataDrawStartPositionIdx;
			
			if(dataAddPositionIdx + 1 < spectrumHeatMapVertData.length)	heatMapDataDrawStartPositionIdx = dataAddPositionIdx + 1;
			else {
				heatMapDataDrawStartPositionIdx = 0;
				dataAddPositionIdx = heatMapDataRealCount-1;
			}
			
			isPreSchValueRemove = true;
		}

		// Add data
		int traceDataSize = traceData.length;
		for( int i = 0; i < traceDataSize; i++ ) {
			preSchValueKey = 0;
			
			// The old bucket key of the y being overwritten is read first so its count can be
			// taken back out.
			if(isPreSchValueRemove)
				preSchValueKey = getSchValueKey(spectrumHeatMapVertData[dataAddPositionIdx][i * 2 + 1]);

			// Y value set
			spectrumHeatMapVertData[dataAddPositionIdx][i * 2 + 1] = getPxYLocation(traceData[i]);
	
			schValueKey = getSchValueKey(spectrumHeatMapVertData[dataAddPositionIdx][i * 2 + 1]);
			
			// Add stack count
			if(dataStackCountMapArray[i].containsKey(schValueKey)) {
				int dataStackCount = dataStackCountMapArray[i].get(schValueKey);
				dataStackCount += 1;
				dataStackCountMapArray[i].put(schValueKey, dataStackCount);
				
				// Check max stack value
				if(dataStackCountMaxArray[i] < dataStackCount) {
					dataStackCountMaxArray[i] = dataStackCount;
				}
			} else {
				dataStackCountMapArray[i].put(schValueKey, 1);
			}
			
			// Remove the overwritten value from the stack count
			if(isPreSchValueRemove && dataStackCountMapArray[i].containsKey(preSchValueKey)) {
				int preDataStackCount = dataStackCountMapArray[i].get(preSchValueKey);
				int dataStackCount = preDataStackCount - 1;
				
				// Remove stack count
				if(dataStackCount == 0) dataStackCountMapArray[i].remove(preSchValueKey);
				else dataStackCountMapArray[i].put(preSchValueKey, dataStackCount);
				
				// Check max stack count change
				if(preDataStackCount != 1 && preDataStackCount == dataStackCountMaxArray[i]) {
					HashMap<Integer, Integer> dataStackCountMap = dataStackCountMapArray[i];
					int dataStackCountMax = 0;
					for(int key : dataStackCountMap.keySet()) {
						int tempValue = dataStackCountMap.get(key);
						if(dataStackCountMax < tempValue)
							dataStackCountMax = tempValue;
					}
					
					dataStackCountMaxArray[i] = dataStackCountMax;  
				}
			}

			// Color Code
			int colorLegendIdx = 0;
			// Density mode 0 is relative to the column's busiest bucket; any other mode is
			// relative to a fixed stack maximum. For example, count 3 against column max 6 gives
			// index 50. Count 12 against an absolute max of 10 gives 120 and is clamped to 99.
			if(heatMapDensityReference == 0) {
				int dataStackCountMax = dataStackCountMaxArray[i];
				int dataStackCount = dataStackCountMapArray[i].get(schValueKey);
				colorLegendIdx = (int)(100 * ((float)dataStackCount/dataStackCountMax));
			} else {
				int dataStackCount = dataStackCountMapArray[i].get(schValueKey);
				colorLegendIdx = (int)(100 * ((float)dataStackCount/heatMapDensityAbsoluteStackMax));
			}
			
			if(100 <= colorLegendIdx)	colorLegendIdx = 99;

			spectrumHeatMapColorData[dataAddPositionIdx][i*4] = heatMapColorLegend[colorLegendIdx][0];
			spectrumHeatMapColorData[dataAddPositionIdx][i*4+1] = heatMapColorLegend[colorLegendIdx][1];
			spectrumHeatMapColorData[dataAddPositionIdx][i*4+2] = heatMapColorLegend[colorLegendIdx][2];
			spectrumHeatMapColorData[dataAddPositionIdx][i*4+3] = heatMapColorLegend[colorLegendIdx][3];
		}

		// Copies the row into its direct buffer and rewinds it, so glVertexPointer and
		// glColorPointer read from the start.
		recycleVertBuffer[dataAddPositionIdx].put(spectrumHeatMapVertData[dataAddPositionIdx]).position(0);
		recycleColorBuffer[dataAddPositionIdx].put(spectrumHeatMapColorData[dataAddPositionIdx]).position(0);
	}
	
	private int getSchValueKey(float dataValue) {
		// Buckets the pixel y by the tolerance height, truncating toward zero. With tolerance 4 px
		// and offset 2 px, y 101 gives key 25.
		return (int) ((dataValue + heatMapToleranceOffset) / heatMapTolerance);
	}
	
	/**
	 * True only when mSymbolState exists and has exactly 140 entries.
	 */
	private boolean is140SymbolDraw() {
		int[] mSymbolState = this.mSymbolState;
		if (mSymbolState != null) {
			boolean is140SymbolDraw = this.mSymbolState.length == 140;

			return is140SymbolDraw;
		} else {
			return false;
		}
	}
	
	/**
	 * Draws the stored rows oldest first, as line strips or points, with the color array set up by
	 * drawSeries. Nothing is drawn on a frame where checkRTSAGraphSettingChanged has just wiped
	 * the data. Exceptions are printed and the frame goes on.
	 */
	private synchronized void drawHeatMap(GL10 gl) {
		// Draw Graph
		if(spectrumHeatMapVertData==null) return;

		// Check GraphSetting change
		if(checkRTSAGraphSettingChanged()) return;

		int dataCount = spectrumHeatMapVertData[0].length / 2;

		try {
			if (isRTSADrawLine) {
				gl.glLineWidth(mRTSADrawPointSize);
			} else {
				gl.glPointSize(mRTSADrawPointSize);
			}

			synchronized (spectrumHeatMapVertData) {
				for (int i = 0; i < heatMapDataRealCount; i++) {
					// Oldest row first, wrapping around the ring buffer
					int index = heatMapDataDrawStartPositionIdx;
					if (index + i < spectrumHeatMapVertData.length)
						index += i;
					else
						index = index + i - spectrumHeatMapVertData.length;

					gl.glVertexPointer(2, GL10.GL_FLOAT, 0, recycleVertBuffer[index]);
					gl.glColorPointer(4, GL10.GL_FLOAT, 0, recycleColorBuffer[index]);

					gl.glDrawArrays(isRTSADrawLine?GL10.GL_LINE_STRIP:GL10.GL_POINTS, 0, dataCount);
				}
			}
		} catch(Exception e) {
			System.out.println("[RTSA] Exception : " + e);
		}
	}
	
	/**
	 * Turns tolerance and offset from y units into pixel distances measured from y = 0. At 2 px
	 * per unit, a tolerance of 1.5 gives 3 px buckets. It does nothing while the heat map is off.
	 */
	public void setHeatMapTolerance(double tolerance, double toleranceOffset, int densityReference, int densityAbsoluteStackMax, boolean isUpdateSchData) {
		if(isShowSpectrumHeatMap) {
			heatMapTolerance = Math.abs(getPxYLocation(tolerance) - getPxYLocation(0.0));
			heatMapToleranceOffset = Math.abs(getPxYLocation(toleranceOffset) - getPxYLocation(0.0));
			if(heatMapToleranceOffset < 0) heatMapToleranceOffset = heatMapToleranceOffset * -1;
			heatMapDensityReference = densityReference;
			heatMapDensityAbsoluteStackMax = densityAbsoluteStackMax;
			
			// Rebuilding recounts every filled row with the new buckets and needs the count arrays
			// to exist. Colors already stored are not recomputed; they change only as rows are
			// rewritten.
			if(isUpdateSchData) {
				for(int i=0; i < dataStackCountMapArray.length; i++) {
					dataStackCountMapArray[i].clear();
					dataStackCountMaxArray[i] = 1;
				}
				
				for(int i = 0; i < heatMapDataRealCount; i++) {
					for(int j = 0; j < spectrumHeatMapVertData[0].length/2; j++) {
						int schValueKey = getSchValueKey(spectrumHeatMapVertData[i][j * 2 + 1]);
						// Add stack count
						if(dataStackCountMapArray[j].containsKey(schValueKey)) {
							int dataStackCount = dataStackCountMapArray[j].get(schValueKey);
							dataStackCount += 1;
							dataStackCountMapArray[j].put(schValueKey, dataStackCount);
							
							// Check max stack value
							if(dataStackCountMaxArray[j] < dataStackCount) {
								dataStackCountMaxArray[j] = dataStackCount;
							}
						} else {
							dataStackCountMapArray[j].put(schValueKey, 1);
						}
					}
				}
			}
		}
	}
	
	/**
	 * RTSA Setting Change Check
	 * 1. X axis Change ==> RTSA Refresh
	 * 2. y axis Change ==> RTSA Data Reset
	 * @return
	 */
	private boolean checkRTSAGraphSettingChanged() {
		if(isClearRTSAData ||
				preX_100Location != getPxXLocation(100.0) ||
				preY_200Location != getPxYLocation(-200.0) ||
				preXMin != mXDispMin || preXMax != mXDispMax)
		{
			isClearRTSAData = false;
			boolean isXDataLocationChanged = false;
			
			if(preX_100Location != getPxXLocation(100.0))	isXDataLocationChanged = true;
			
			preX_100Location = getPxXLocation(100.0);
			preY_200Location = getPxYLocation(-200.0);
			preXMin = mXDispMin;
			preXMax = mXDispMax;
			
			// Draw start point
			heatMapDataDrawStartPositionIdx = 0;
			heatMapDataRealCount = 0;
			for(int i=0; i < dataStackCountMapArray.length; i++) {
				dataStackCountMapArray[i].clear();
				dataStackCountMaxArray[i] = 1;
			}
			
			if(isXDataLocationChanged && paramVO != null) {
				setSpectrumHeatMapEnabled(false, paramVO);
				setSpectrumHeatMapEnabled(true, paramVO);
			}
			
			return true;
		}
		
		return false;
	}
	
	public void clearRTSAData() {
		// Only sets a flag; the data is cleared on the next drawHeatMap, on the render pass.
		isClearRTSAData = true;
	}

	/**
	 * Prints columns 100 to 199 of every filled row, so the heat map must exist with at least 200
	 * columns.
	 */
	public void debugPrintLog() {

		for(int i = 0; i < heatMapDataRealCount; i++) {
			for(int j = 100; j < 200; j++) {
				int max = dataStackCountMaxArray[j];
				int key = getSchValueKey(spectrumHeatMapVertData[i][j * 2 + 1]);
				int count = dataStackCountMapArray[j].getOrDefault(key, -1);

				System.out.println(String.format("[RTSA] Data Color[%d][%d] : %d/%d    MapSize : %d", i, j, count, max, dataStackCountMapArray[j].size()));
			}
		}
	}


	/**
	 * Line mode draws each row as a line strip of this width; point mode draws GL points of this
	 * size.
	 */
	public void setRTSADrawOption(boolean isDrawLine, float pointSize) {
		isRTSADrawLine = isDrawLine;
		mRTSADrawPointSize = pointSize;
	}

	/**
	 * Forwards to the series with id 0, so that series must exist.
	 */
	public void setRTSAXValuesForMarker(int style, double minX, double maxX, int traceDataCount) {
		DataSeries series = findIDDatas(0);
		series.updateRTSAXValues(style, minX, maxX, traceDataCount);
	}

	public void setShowSSBPowerValue(Boolean isShow) {
		isShowSSBPowerValue = isShow;
	}

	public void setShowSSBPowerIdx(Boolean isShow) {
		isShowSSBPowerIdx = isShow;
	}


	/**********************************************************************************/
	/** ************************************* Frequency Boundary Info.  *********************************************** */
	/**********************************************************************************/
	private boolean isShowFrequencyBoundary = false;
	private float fbInfoTransparency = 0.1f;
	private List<FrequencyBoundaryInfo> fbInfoList = Lists.newArrayList();
	private int fbInfoSelectedIdx = -1;
	private int fbInfoPressedIdx = -1;
	private PointF fbInfoPressedPoint = new PointF(0, 0);

	/**
	 * The stored list is replaced only when showing. Hiding keeps the old entries, so they
	 * reappear when shown again without new data.
	 */
	public void setFrequencyBoundaryInfo(boolean isShowFrequencyBoundary,
										 float fbInfoTransparency, List<FrequencyBoundaryInfo> fbInfoList) {
		this.isShowFrequencyBoundary = isShowFrequencyBoundary;
		this.fbInfoTransparency = fbInfoTransparency;

		if(isShowFrequencyBoundary) {
			this.fbInfoList.clear();
			this.fbInfoList.addAll(fbInfoList);
		}
	}

	/**
	 * Shades each enabled boundary area that overlaps the view and draws its border and name.
	 * Nothing is drawn when the x span exceeds 400000000 axis units. The selected area is filled
	 * blue and the others white, both at fbInfoTransparency.
	 */
	public void drawFrequencyBoundaryInfo(GL10 gl) {
		double maxDisplayRange = 400000000;
		// Draw if range is less than max display range.
		if(mXDispMax - mXDispMin > maxDisplayRange)
			return;

		for(FrequencyBoundaryInfo fbInfo : fbInfoList) {
			if(!fbInfo.isEnabled())
				continue;

			double startValueX = fbInfo.getStartFreq();
			double endValueX = fbInfo.getStopFreq();

			// Draw if range is in valid area.
			if(startValueX >= mXDispMax || mXDispMin >= endValueX)
				continue;

			// Setup GL
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glEnable(GL10.GL_SCISSOR_TEST);
			gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

			float startLocationY = mRect.top;
			float endLocationY = mRect.bottom;

			// Set color and position.
			double pxXUnit = GetCurrentPixel_XUnit();

			PointF topLeft = new PointF();
			PointF bottomRight = new PointF();

			topLeft.x = mRect.left + (float) ((startValueX - mXDispMin) * pxXUnit);
			bottomRight.x = mRect.left + (float) ((endValueX - mXDispMin) * pxXUnit);

			topLeft.y = startLocationY;
			bottomRight.y = endLocationY;

			if (topLeft.x < mRect.left)	topLeft.x = mRect.left;
			if (bottomRight.x > mRect.right) bottomRight.x = mRect.right;

			// Draw area
			Rectangle rectangle = new Rectangle(topLeft, bottomRight, true);
			if(fbInfo.getIdx() == fbInfoSelectedIdx)
				rectangle.setColor(gl, 70/255f, 130/255f, 232/255f, fbInfoTransparency);
			else
				rectangle.setColor(gl, 1f, 1f, 1f, fbInfoTransparency);
			rectangle.draw(gl);

			// Draw area edge
			topLeft.y -= 10;
			bottomRight.y += 10;

			rectangle = new Rectangle(topLeft, bottomRight, false);
			rectangle.setColor(gl, 0/255f, 100/255f, 141/255f, 1f);
			rectangle.setBorderWidth(2);
			rectangle.draw(gl);

			// Draw area name, shortened to fit the area width
			float txtScale = 1.3f;
			float vertAreaRectWidth = bottomRight.x - topLeft.x;

			String target = fbInfo.getName();
			String name = target;
			float fontLength = mGLText.getLength(name, txtScale);
			int count = 1;
			// Characters are dropped one at a time, with ".." added, until the name fits the area
			// width. "Band 41" becomes "Band 4.." and then "Band ..". If even one character does
			// not fit, the name is left empty.
			while(vertAreaRectWidth < fontLength) {
				if(count >= target.length()) {
					name = "";
					break;
				}

				name = target.substring(0, target.length() - count) + "..";
				fontLength = mGLText.getLength(name, txtScale);
				count++;
			}

			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, name, (topLeft.x+bottomRight.x)/2, mRect.bottom + (mRect.top - mRect.bottom)/30f, txtScale, Color.WHITE);

			gl.glDisable(GL10.GL_SCISSOR_TEST);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * A click is a DOWN and UP on the same area that moved less than 1/20 of the plot width and
	 * height between them. A click selects that area and returns true; every other event returns
	 * false.
	 */
	public boolean checkTouchEventBoundaryInfo(MotionEvent event, PointF touchPoint) {
		boolean isClickAction = false;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				fbInfoPressedIdx = getTouchFreqBoundaryInfoIdx(touchPoint);
				if(fbInfoPressedIdx != -1) {
					fbInfoPressedPoint = TransferTouchPointToGraphPoint(touchPoint);
				}
				break;
			case MotionEvent.ACTION_UP:
				PointF actionUpPoint;

				if(fbInfoPressedIdx == getTouchFreqBoundaryInfoIdx(touchPoint)) {
					actionUpPoint = TransferTouchPointToGraphPoint(touchPoint);

					// Treat as a click only if the touch did not move much
					if(Math.abs(fbInfoPressedPoint.x - actionUpPoint.x) < (mRect.right - mRect.left)/20 &&
							Math.abs(fbInfoPressedPoint.y - actionUpPoint.y) < (mRect.top - mRect.bottom)/20) {
						// Set Selected Idx
						setFBInfoSelectedIdx(fbInfoPressedIdx);

						// Click action
						isClickAction = true;
					}
				}
				break;
			default:
				break;
		}

		return isClickAction;
	}

	/**
	 * Returns the getIdx value of the first enabled, visible area containing the touch, or -1 if
	 * none does.
	 */
	private int getTouchFreqBoundaryInfoIdx(PointF touchPoint) {
		for(FrequencyBoundaryInfo fbInfo : fbInfoList) {
			if(!fbInfo.isEnabled())
				continue;

			double startValueX = fbInfo.getStartFreq();
			double endValueX = fbInfo.getStopFreq();

			if(startValueX >= mXDispMax || mXDispMin >= endValueX)
				continue;

			float startX = getPxXLocation(startValueX);
			float stopX = getPxXLocation(endValueX);

			if(startX < mRect.left)	startX = mRect.left;
			if(stopX > mRect.right) stopX = mRect.right;

			RectF rectF = new RectF(startX, mRect.top, stopX, mRect.bottom);
			if(isRectTouch(touchPoint, rectF))
				return fbInfo.getIdx();
		}

		return -1;
	}

	public int getFBInfoSelectedIdx() {
		return fbInfoSelectedIdx;
	}

	/**
	 * The selected index, which comes from getIdx, is used as a list position here, so each
	 * entry's getIdx must match its place in fbInfoList. The point is the centre of the area's
	 * visible part, one tenth up from the bottom, converted to view coordinates. (0, 0) means
	 * nothing is selected.
	 */
	public PointF getFBInfoSelectedViewPoint() {
		if(fbInfoSelectedIdx != -1) {
			FrequencyBoundaryInfo selFbInfo = fbInfoList.get(fbInfoSelectedIdx);
			double startValue = selFbInfo.getStartFreq();
			double stopValue = selFbInfo.getStopFreq();

			if(startValue < mXDispMin)	startValue = mXDispMin;
			if(mXDispMax < stopValue) stopValue = mXDispMax;

			double centerValue = (startValue + stopValue) / 2;
			float x = getPxXLocation(centerValue);
			float y = mRect.bottom + (mRect.top-mRect.bottom)/10f;
			PointF viewPoint = TransferGraphPointToViewPoint(new PointF(x, y));

			return viewPoint;
		}

		return new PointF(0, 0);
	}

	private void setFBInfoSelectedIdx(int selectedIdx) {
		fbInfoSelectedIdx = selectedIdx;
	}

	public void clearFBInfoSelectedIdx() {
		fbInfoSelectedIdx = -1;
	}

	public int getMTVSymbolIdxByTouchX(float xPosition) {
		// Touch point ==> symbol index
		double xValue = getRealXByPxLocation(xPosition);

		// Locale.US keeps the decimal point, so Float.parseFloat can read the text back; the
		// rounded value is used only for the range check.
		float xValueFloat = Float.parseFloat(String.format(Locale.US, "%.2f", (float) xValue));

		if(xValueFloat < 0) {
			return -1;
		} else if (xValueFloat > 10000){
			return -1;

		} else {
			// The unrounded value is divided and truncated. With interval 71.43, x 150 gives
			// symbol 2.
			int mod = (int) (xValue / pvtSymbolIdxInterval);
			return mod;
		}
	}

	/**********************************************************************************/
	//
	//  SPIH detection point area
	//
	/**********************************************************************************/
	private List<Integer> detectionTracePointIdxList = Lists.newArrayList();
	/**
	 * The number of trace points the plot width is split into; 1001 by default.
	 */
	private int detectionTraceDataCount = 1001;

	/**
	 * The list is replaced on each call; passing null leaves it empty, which turns the highlight
	 * off.
	 */
	public void setSPIHDetectionPointArea(int traceCount, List<Integer> tempList) {
		detectionTraceDataCount = traceCount;
		detectionTracePointIdxList.clear();

		if(tempList != null) {
			detectionTracePointIdxList.addAll(tempList);
		}
	}

	/**
	 * Runs of consecutive indices become one area. The list [3, 4, 5, 9] draws areas 3 to 5 and 9
	 * to 9. The list is not sorted here, so out-of-order entries just make more areas.
	 */
	private void drawSPIHDetectionPointAllArea(GL10 gl) {
		if(detectionTracePointIdxList.size() > 0) {
			float interval = (mRect.right - mRect.left) / detectionTraceDataCount;

			// Consecutive indices are merged into one area
			int startIdx = detectionTracePointIdxList.get(0);
			int endIdx = detectionTracePointIdxList.get(0);

			for(int i = 1; i < detectionTracePointIdxList.size(); i++) {
				int tracePointIdx = detectionTracePointIdxList.get(i);

				if(tracePointIdx == endIdx + 1) {
					endIdx = tracePointIdx;
				} else {
					drawSPIHDetectionPointOneArea(gl, interval, startIdx, endIdx);
					startIdx = tracePointIdx;
					endIdx = tracePointIdx;
				}
			}

			drawSPIHDetectionPointOneArea(gl, interval, startIdx, endIdx);
		}
	}

	private void drawSPIHDetectionPointOneArea(GL10 gl, float interval, int startIdx, int endIdx) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));

		float startLocationY = mRect.top;
		float endLocationY = mRect.bottom;

		PointF topLeft = new PointF();
		PointF bottomRight = new PointF();

		// Each area reaches one slot past both ends. With 1 px slots, indices 3 to 5 cover
		// mRect.left + 2 to mRect.left + 6 before clamping to the plot.
		topLeft.x = mRect.left + (startIdx - 1) * interval;
		bottomRight.x = mRect.left + (endIdx + 1) * interval;

		topLeft.y = startLocationY;
		bottomRight.y = endLocationY;

		if (topLeft.x < mRect.left)	topLeft.x = mRect.left;
		if (bottomRight.x > mRect.right) bottomRight.x = mRect.right;

		Rectangle rectangle = new Rectangle(topLeft, bottomRight, true);
		rectangle.setColor(gl, 1f, 0f, 0f, 0.5f);
		rectangle.draw(gl);

		gl.glDisable(GL10.GL_SCISSOR_TEST);
		gl.glDisable(GL10.GL_BLEND);
	}

	/**********************************************************************************/
	//
	//  Double Threshold
	//
	/**********************************************************************************/
	private void drawThreshold(GL10 gl) {
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor(0, (int)mMarginBottom, (int)(GetCurrentPixelXSize()+mMarginLeft), (int)GetCurrentPixelYSize());

		float thres_middle_x = mMarginLeft*2/3;
		RectF tmpRectF = new RectF(mRect);
		tmpRectF.left -= thres_middle_x;
		tmpRectF.right = mRect.width();

		//Draw Threshold Line.
		float startY = getPxYLocation(mThresHold);
		float startX = getPxXLocation(mXDispMin) - thres_middle_x;
		CommonRenderer.drawHorizentalLine(gl, tmpRectF, startY,  0xFF00FF00, 1f, 2);

		//Draw Thresholds.
		String value_text = String.format("%.2f",mThresHold);
		float text_start_y = startY + (mTextSize * 1.1f);
		float text_start_x1 = getPxXLocation(mXDispMax) - Utils.dpToPx(value_text.length()*3);
		float text_start_x2 = getPxXLocation(mXDispMin) + Utils.dpToPx(value_text.length()*3);

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, value_text, text_start_x2, text_start_y, 1f, 0xFF00FF00);

		//Draw Circle.
		CommonRenderer.drawCircle(gl, new PointF(startX, startY), Utils.dpToPx(6f), 180, 1f, 0xFF00FF00, 1f, true);

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**********************************************************************************/
	//
	//  ALARM Double Threshold
	//
	/**********************************************************************************/
	//draw alarm threshold
	private void drawAlarmThreshold(GL10 gl) {
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int)mMarginLeft, (int)mMarginBottom, (int)GetCurrentPixelXSize(), (int)GetCurrentPixelYSize());

		//Draw Threshold Line.
		float startY =getPxYLocation(mAlarmThresHold);
		float startX = getPxXLocation(mXDispMin) + 3*2 - 5;
		CommonRenderer.drawHorizentalLine(gl, mRect, startY, Color.RED, 1f ,1);
		String value_text = String.format("%.2f",mAlarmThresHold);
		float text_start_y = startY+(mTextSize*1.1f);
		float text_start_x = getPxXLocation(mXDispMax)-Utils.dpToPx(value_text.length()*3);

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, value_text, text_start_x, text_start_y, 1f, Color.RED);

		text_start_x = getPxXLocation(mXDispMin) + Utils.dpToPx(value_text.length()*4);

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, "BEEP", text_start_x, text_start_y, 1f, Color.RED);

		Triangle triangle = new Triangle(startX,startY, 6, 90);
		triangle.setFillMode(true);
		triangle.setColor(gl, 0xFFFF0000, 1f);
		triangle.draw(gl);

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Frames the plot with a 1 px gray border, drawn only when mShowLine is set, and resets the
	 * viewport to the full screen first.
	 */
	@Override
	public void drawOutLine( GL10 gl ) {

		float outLineVert[] = null;

		gl.glLineWidth(1);
		gl.glColor4f(0.5f, 0.5f, 0.5f, 1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glViewport(0, 0, (int) mScreenWidth, (int) mScreenHeight);

		// Reuse the outline buffers between frames
		if (tmp_outLineVert == null) tmp_outLineVert = new float[10];
		outLineVert = tmp_outLineVert;

		// Five points trace left-top, left-bottom, right-bottom, right-top and back to left-top,
		// so one line strip closes the rectangle.
		outLineVert[0] = mRect.left; // Line1
		outLineVert[1] = mRect.top;
		outLineVert[2] = mRect.left;
		outLineVert[3] = mRect.bottom;
		outLineVert[4] = mRect.right; // Line2
		outLineVert[5] = mRect.bottom;
		outLineVert[6] = mRect.right;
		outLineVert[7] = mRect.top;
		outLineVert[8] = mRect.left;  // Line3
		outLineVert[9] = mRect.top;

		if (tmp_outLineBytebuf == null) {
			tmp_outLineBytebuf = ByteBuffer.allocateDirect(outLineVert.length * 4);
		}

		ByteBuffer bytebuf = tmp_outLineBytebuf;
		bytebuf.order(ByteOrder.nativeOrder());

		FloatBuffer vertbuf = bytebuf.asFloatBuffer();

		vertbuf.put(outLineVert);
		vertbuf.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertbuf);

		if (mShowLine) {
			gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
		}

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Preallocated scratch for drawOutLine; the null checks there recreate it only if it is
	 * cleared.
	 */
	float[] tmp_outLineVert = new float[10];
	ByteBuffer tmp_outLineBytebuf = null;

}
