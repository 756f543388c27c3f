/*
 * Renders a scrolling waterfall. Each call to setTraceData paints one row of power values into an
 * offscreen bitmap, and onDraw shows that bitmap shifted so the newest row sits at the top and
 * older rows move down. Rows are written bottom-up and wrap at the view height, so the bitmap
 * works as a ring indexed by the shared position counter under bitmapLock. setResolution must run
 * before setTraceData, because its buffer is both the copy target and the lock. setTimeToDrawOnce
 * measures the interval between calls so the optional axis label can show how many seconds the
 * full height spans.
 */
package com.alvivo.lib.graph.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpectrogramView extends View {

	private Paint paint = new Paint();
	private Bitmap bitmap;
	private Canvas spectrogramViewCanvas;
	private int width, height; // canvas area
	private int[] colors = getRainbowColor(color.rainbow);
	private float[] traceData;
	private float sweepTime = 0;
	private long beforeTime = 0, currentTime = 0, differTime = 0;
	/**
	 * Number of interval samples whose median becomes timeToDrawOnce; being odd, the median is a
	 * single middle entry.
	 */
	private int timeToDrawOnceSampleCount = 11;
	private float[] timeToDrawOnceSample = new float[timeToDrawOnceSampleCount];
	private float timeToDrawOnce = 0;
	private int isStackMode = 0;
	
	private long centerFrequency = 30;
	private double startFrequency = 30;
	private double endFrequency = 30;
	
	private int left = 60;
	private float colorRefLevelMin = -200.0f;
	private float colorRefLevelMax = 100.0f;
	private boolean isShowXAxis = false;
	private int position;

	/**
	 * Set while a row is being painted; setTraceData calls that arrive meanwhile are dropped
	 * rather than queued.
	 */
	private final AtomicBoolean isBlock = new AtomicBoolean(false);
	private final Object bitmapLock = new Object();
	/**
	 * Next slot in timeToDrawOnceSample; returns to zero once the median is taken.
	 */
	int pendingCount = 0;

	//식별되는 검출 결과 화면에서 오래 유지되도록 함.
	private int ihDetectionErrCountLimit = 4;
	/**
	 * Detection indices from the previous row, used to tell which detections are new.
	 */
	private Set<Integer> preIhDetectionTracePointIdxSet = new HashSet<>();
	private final int ihDetectionColor = Color.parseColor("#FF0000");
	
	
	public interface color {
		int rainbowBright = 1;
		int rainbow = 2;
		int ice = 3;
		int fire = 4;
	}

	public SpectrogramView(Context context) {
		super(context);
	}

	public SpectrogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int old_w, int old_h) {
		width = w;
		height = h;
		
		// A size change discards the bitmap contents and restarts from row zero.
		spectrogramReset();
	}
	
	public void spectrogramReset(long centerFrequency, double startFrequency, double endFrequency) {
		this.centerFrequency = centerFrequency;
		this.startFrequency = startFrequency;
		this.endFrequency = endFrequency;
		
		spectrogramReset();
	}
	
	public void spectrogramReset() {
		synchronized (bitmapLock) {
			if (bitmap != null)
				bitmap.recycle();
			// Before the first layout the size is zero, so no bitmap is made yet.
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				spectrogramViewCanvas = new Canvas(bitmap);
				position = 0;
			}
		}
		
		// Lifts any frame drop so the next setTraceData call is accepted.
		isBlock.set(false);
	}

	public void setResolution(int resolution) {
		traceData = new float[resolution];
	}
	
	/**
	 * y축 왼쪽 margin을 지정
	 * @param left
	 */
	public void setYAxisMargin(int left) {
		this.left = left;
	}
	
	/**
	 * 컬러 reference를 지정
	 * @param min
	 * @param max
	 */
	public void setColorRefPowerLevel(float min, float max) {
		this.colorRefLevelMin = min;
		this.colorRefLevelMax = max;
	}

	public void showXAxis(boolean is) {
		isShowXAxis = is;
	}
	
	public void setColor(int color) {
		this.colors = SpectrogramView.getRainbowColor(color);
	}
	
	public static int[] getRainbowColor(int color) {
		int[] colorRainbowBright = { 
			0xFFFFFFFF, 0xFFFF00FF, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
			0xFF0000FF, 0xFF000000
		};
		
		int[] colorRainbow = { 
			0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF,
			0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF,
			0xFF00ADEA, 0xFF00B050, 0xFFFFFF00, 0xFFFF9933,
			0xFFFF7B5A, 0xFFFF0000, 0xFF7A1B0C, 0xFF7A1B0C,
			0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C,
			0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C,
			0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C
		};
	
		int[] colorIce = { 
			0xFFFFFFFF, 0xFF00FFFF, 0xFF0000FF, 0xFF000000
		};
		
		int[] colorFire = { 
			0xFFFFFFFF, 0xFFFFFF00, 0xFFFF0000, 0xFF000000
		};
		
		switch (color) {
		case SpectrogramView.color.rainbowBright:
			return colorRainbowBright;
		case SpectrogramView.color.rainbow:
			return colorRainbow;
		case SpectrogramView.color.ice:
			return colorIce;
		case SpectrogramView.color.fire:
			return colorFire;
		default:
			return colorRainbow;
		}
	}

	public void setTraceData(float[] traceData) {
		setTraceData(traceData, null);
	}

	public void setTraceData(float[] traceData, Set<Integer> ihDetectionTracePointIdxSet) {
		if (!isBlock.compareAndSet(false, true))
			return ;
		
		synchronized (this.traceData) {
			try {
				if (traceData == null || traceData.length == 0) {
					return ;
				}
				
				// position counts rows painted; p is this row's number before the increment.
				int p = position++;

				// Before the counter would overflow, the bitmap is rebuilt and counting restarts
				// at zero.
				if (position == Integer.MAX_VALUE) {
					spectrogramReset();
				}
				
				int y = height - 1 - (p % height);
				int w = width - left;
				
				//설정된 해상도에서 화면 width에 맞게 투영시 scale변환 비율을 구함.
				double scaleWForResolution = w / (double) this.traceData.length;
				
				//width만큼 관심영역 trace값을 사용. 해상도에 의한 값은 scale변환시 고려
				System.arraycopy(traceData, 0, this.traceData, 0, Math.min(traceData.length, this.traceData.length));

				synchronized (bitmapLock) {
					//이전 데이터가 남아 있는 경우 덮어쓰기 되게 하기 위해 alpha-channel에 항시 255의 값.
					Paint whiteMaskPaint = new Paint();
					whiteMaskPaint.setXfermode(null);
					whiteMaskPaint.setAlpha(255);
					whiteMaskPaint.setColor(Color.BLACK);
					// The row is blacked out first so pixels from the previous wrap do not show
					// through.
					spectrogramViewCanvas.drawLine(0, y, width, y, whiteMaskPaint);

					// Each column maps back to a trace index by dividing by the scale: with 500
					// columns and resolution 1000 the scale is 0.5, so column 499 reads index 998.
					for (int i = 0; i < w; i++) {
						//resolution이 화면 width보다 클경우 요청된 point 좌표를 org 해상도에서 idx로 매핑
						int traceDataIdx = (int) (i / scaleWForResolution);
						int c;
						// Values outside the reference range get fixed gray or white; inside, the
						// value is normalised to 0..1, e.g. -50 with range -200..100 gives 0.5.
						if (this.traceData[traceDataIdx] < colorRefLevelMin)
							c = 0xFF888888;
						else if (this.traceData[traceDataIdx] > colorRefLevelMax)
							c = 0xFFFFFFFF;
						else
							c = getInterpolatedColor((this.traceData[traceDataIdx] - colorRefLevelMin)
									/ (colorRefLevelMax - colorRefLevelMin), colors);
						
						// A detected index overrides the level color in every column mapped to it.
						if (ihDetectionTracePointIdxSet != null && ihDetectionTracePointIdxSet.contains(traceDataIdx)) {
							c = ihDetectionColor;
						}
						
						paint.setColor(c);
						spectrogramViewCanvas.drawPoint(i, y, paint);
					}

					// Only indices absent from the previous row are back-painted, so a detection
					// that persists is extended onto older rows once.
					if (ihDetectionTracePointIdxSet!=null && ihDetectionTracePointIdxSet.size()!=0) {
						for (int ihDetectionTracePointIdx : ihDetectionTracePointIdxSet) {
							if (!preIhDetectionTracePointIdxSet.contains(ihDetectionTracePointIdx)) {
								// Column span of one trace index: with scale 2.5, index 3 covers
								// ceil(7.5)=8 through ceil(10)-1=9, clamped inside the plot width.
								int startIdx = (int) Math.ceil((ihDetectionTracePointIdx) * scaleWForResolution);
								int endIdx = (int) Math.ceil((ihDetectionTracePointIdx + 1) * scaleWForResolution) - 1;
								startIdx = Math.max(0, Math.min(startIdx, w - 1));
								endIdx = Math.max(0, Math.min(endIdx, w - 1));

								for (int x = startIdx; x <= endIdx; x++) {
									// position was already incremented, so k=1 is the current row
									// and larger k reach older rows; the default limit of 4 paints
									// the current and the previous row.
									for (int k = 1; k < ihDetectionErrCountLimit - 1; k++) {
										int targetPosition = height - 1 - ((position - k) % height);
										spectrogramViewCanvas.drawPoint(x, targetPosition, whiteMaskPaint);
										paint.setColor(ihDetectionColor);
										spectrogramViewCanvas.drawPoint(x, targetPosition, paint);
									}
								}
							}
						}
						preIhDetectionTracePointIdxSet.clear();
						preIhDetectionTracePointIdxSet.addAll(ihDetectionTracePointIdxSet);
					}
					else {
						preIhDetectionTracePointIdxSet.clear();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs after the try body, even on early return or an exception, and
				// postInvalidate can be called from a non-UI thread.
				isBlock.set(false);
				postInvalidate();
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		synchronized (bitmapLock) {
			// Without a resolution there is nothing to draw; the drop flag is cleared here too.
			if (traceData == null || traceData.length == 0) {
				isBlock.set(false);
				return ;
			}
			// Before the first wrap the bitmap is shifted up so the newest row sits at y 0;
			// afterwards two copies, one height apart, stitch the ring so the newest row stays on
			// top.
			int p = position % height, h = height;

			if (position < height)
				canvas.drawBitmap(bitmap, left, p - h, paint);
			else {
				canvas.drawBitmap(bitmap, left, p, paint);
				canvas.drawBitmap(bitmap, left, p - h, paint);
			}
			
			if (isShowXAxis) {
				Paint xAxisPaint = new Paint();
				xAxisPaint.setTextSize(28.5f);
				xAxisPaint.setTypeface(Typeface.SANS_SERIF);
				xAxisPaint.setColor(Color.WHITE);
				xAxisPaint.setTextAlign(Paint.Align.RIGHT);
				
				canvas.drawText("0", left-10, 30, xAxisPaint);
				// Seconds per row times rows in the view gives the time span shown.
				canvas.drawText(String.format("%.0f", timeToDrawOnce*height), left-10, h, xAxisPaint);
				System.err.println("[SPECTROGRAM] sec "+(timeToDrawOnce*height));
			}
		}
	}

	private static int ave(int s, int d, float p) {
		// Linear blend of one channel: s 0, d 255, p 0.5 gives 0 plus round(127.5) = 128.
		return s + Math.round((d - s) * p);
	}
	
	public int getInterpolatedColorByPower(float powerValue) {
		// Uses the fixed rainbow table, not the palette chosen with setColor.
		return getInterpolatedColor((powerValue - colorRefLevelMin) / (colorRefLevelMax - colorRefLevelMin));
	}

	public static int getInterpolatedColor(float unit) {
		int[] colors = { 
				0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF,
				0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF,
				0xFF00ADEA, 0xFF00B050, 0xFFFFFF00, 0xFFFF9933,
				0xFFFF7B5A, 0xFFFF0000, 0xFF7A1B0C, 0xFF7A1B0C,
				0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C,
				0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C,
				0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C, 0xFF7A1B0C};
		
		return getInterpolatedColor(unit, colors);
	}

	private static int getInterpolatedColor(float unit, int[] colors) {
		if (unit <= 0)
			return colors[0];
		if (unit >= 1)
			return colors[colors.length - 1];

		// Spreads unit over the gaps between entries: with 28 entries, 0.5 gives 13.5, blending
		// entries 13 and 14 equally; 0 and 1 return early, so i+1 stays in range.
		float p = unit * (colors.length - 1);
		int i = (int) p;
		p -= i;
		int c0 = colors[i];
		int c1 = colors[i + 1];
		
		int a = ave(Color.alpha(c0), Color.alpha(c1), p);
		int r = ave(Color.red(c0), Color.red(c1), p);
		int g = ave(Color.green(c0), Color.green(c1), p);
		int b = ave(Color.blue(c0), Color.blue(c1), p);

		return Color.argb(a, r, g, b);
	}

	public void setSweepTime(float time) {
		this.sweepTime = time;
	}

	public void setTimeToDrawOnce(long currentTime, float sweep, int isStackMode) {
		this.currentTime = currentTime;
		
		if (beforeTime == 0)
			differTime = 0;
		else
			differTime = (currentTime - beforeTime);
		
		beforeTime = currentTime;
		
		// Samples are taken until a median exists for the current sweep and stack mode; a change
		// in either starts a new round.
		if (timeToDrawOnce == 0 || sweepTime != sweep || this.isStackMode != isStackMode) {
			try {
				// Interval since the previous call divided by 1000; the first call yields 0.
				timeToDrawOnceSample[pendingCount] = (float) differTime / 1000;
				System.err.println("[SPECTROGRAM] sample["+pendingCount+"] "+timeToDrawOnceSample[pendingCount]);
				
				// While no value exists, the newest sample serves as a provisional one.
				if (timeToDrawOnce == 0) {
					timeToDrawOnce = timeToDrawOnceSample[pendingCount];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			pendingCount++;
			// After the last sample the median replaces the provisional value and the sweep and
			// mode are recorded, which stops sampling until they change.
			if (pendingCount == timeToDrawOnceSampleCount) {
				timeToDrawOnce = getMedian(timeToDrawOnceSample);
				System.err.println("[SPECTROGRAM] timeToDrawOnce "+timeToDrawOnce);
				sweepTime = sweep;
				this.isStackMode = isStackMode;
				pendingCount = 0;
			}
		}
	}
	
	private float getMedian(float[] arrayFloat) {
		// Sorts the caller's array in place; with 11 samples the median is the sixth smallest.
		Arrays.sort(arrayFloat);
		
		float result = 0;
		int size = arrayFloat.length;
		if (size % 2 == 0)
			result = (arrayFloat[size / 2] + arrayFloat[size / 2 - 1]) / 2;
		else
			result = arrayFloat[size / 2];
		
		return result;
	}

	/**
	 * 새로 식별된 검출 결과를 이전 행에도 표시할 범위를 지정
	 * @param ihDetectionErrCountLimit
	 */
	public void setIhDetectionErrCountLimit(int ihDetectionErrCountLimit) {
		this.ihDetectionErrCountLimit = ihDetectionErrCountLimit;
	}
}
