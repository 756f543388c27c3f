/*
 * Draws a measurement graph with OpenGL ES 1.x. onSurfaceChanged builds an orthographic projection
 * in which one unit is one pixel and the origin is the screen centre, then derives the plot
 * rectangle mRect inside the margins. Each onDrawFrame fills the margins, draws the outline and
 * the grid with labels, and hands series drawing to the subclass's drawSeries. Trace data lives in
 * mDataSeries, keyed by trace ID, and that list is also the lock shared by the frame and the data
 * setters. Value-to-pixel mapping uses the display range mXDispMin..mXDispMax and
 * mYDispMin..mYDispMax. The class also keeps a grid-cell model for touch selection, hit tests for
 * draggable lines, and RxJava marker pipelines over a MarkerManager; mRect stays null until
 * onSurfaceChanged has run.
 */
package com.alvivo.lib.graph.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.graph.IGraphDefineSetting;
import com.alvivo.lib.graph.model.ACLRValue;
import com.alvivo.lib.graph.model.CodeDomain;
import com.alvivo.lib.graph.model.ConstellationGuide;
import com.alvivo.lib.graph.model.ConstellationMarker;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.GraphGridCell;
import com.alvivo.lib.graph.model.HarmonicsRange;
import com.alvivo.lib.graph.model.InterferenceBandInvalidRange;
import com.alvivo.lib.graph.model.IntergrationBW;
import com.alvivo.lib.graph.model.Marker;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.graph.model.OccupiedBW;
import com.alvivo.lib.graph.model.PowerVsTimeGate;
import com.alvivo.lib.graph.model.SEMDomain;
import com.alvivo.lib.graph.model.SignalDomain;
import com.alvivo.lib.graph.model.Subcarrier;
import com.alvivo.lib.graph.model.ULNSStack;
import com.alvivo.lib.graph.shape.Rectangle;
import com.alvivo.lib.graph.shape.Triangle;
import com.alvivo.lib.graph.text.GLText;
import com.alvivo.lib.graph.text.GLTextDynamicAtlas;
import com.alvivo.lib.graph.utils.DEBUG;
import com.alvivo.lib.graph.utils.GraphUtils;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rx.Observable;
import rx.Subscriber;

/**
 * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame. Subclasses supply only
 * drawSeries and reuse the mapping, grid, marker and overlay helpers here. Every list that a
 * setter changes is guarded by synchronizing on that list itself.
 */
public abstract class BaseGraphGLRenderer implements GLSurfaceView.Renderer {
	static final String TAG = BaseGraphGLRenderer.class.getSimpleName();

	/**
	 * Surface size in pixels, set by onSurfaceChanged; the projection spans -width/2..width/2 and
	 * -height/2..height/2.
	 */
	protected float mScreenWidth;
	protected float mScreenHeight;

	protected Context mContext;
	protected GLText mGLText;
	protected GLTextDynamicAtlas mGLTextAtlas;
	protected int mTextSize = 14;
    /**
     * Margins in pixels between the screen edge and the plot; mRect is rebuilt from them on the
     * next onSurfaceChanged, and auto-square mode overwrites them there.
     */
    protected float mMarginTop = 80;
	protected float mMarginLeft = 80;
	protected float mMarginBottom = 80;
	protected float mMarginRight = 80;
	/**
	 * One of the IGraphStyle constants.
	 */
	protected int mDrawStyle = IGraphStyle.BAR_GRAPH; // DEFAULT
	/**
	 * Visible value range; getPx*Location maps values inside it onto mRect, and
	 * getReal*ByPxLocation* maps back.
	 */
	protected double mXDispMin, mXDispMax;
	protected double mYDispMin, mYDispMax;
	/**
	 * Plot area in centred GL coordinates with y growing upward, so top > bottom; null until the
	 * first onSurfaceChanged.
	 */
	protected RectF mRect;

	protected boolean mShowBoundaryLabels; // 그리드 양쪽 끝에 라벨을 그려 표시해야 하는 경우
	protected boolean mShowCenterAxes; // 그리드 중앙의 축을 다른 색으로 표시해야 하는 경우
	protected boolean mShowXEdgeValue; // x축 가장자리에 최대값 최소값 표시
	protected String mLeftXEdgeValue;
	protected String mRightXEdgeValue;
    protected boolean mShowXCenterValue; // 가장자리 최대 최소 값 사이의 값 표시
    protected boolean mShowYEdgeValue = true; // y축 가장자리에 최대값 최소값 표시
    protected String mCenterValue;

	/**
	 * Pixel size already converted from dp.
	 */
	protected float mPointSize = Utils.dpToPx(5); // 선 두께 (ImageView Size 이용시)
	protected float mSpectrumLineWidth = Utils.dpToPx(1);

    /**
     * Indexed [column][row] with mXGridLineCount columns and mYGridLineCount rows; row 0 is the
     * top row because GenerateGraphCellArray starts from mRect.top.
     */
    public GraphGridCell[][] mGraphGridCellArray;
    protected int mXGridLineCount = 5;
    protected int mYGridLineCount = 5;
    protected boolean mIsShowXUnit = false;
    protected String mXUnit;
    protected boolean mIsShowYUnit = false;
    protected String mYUnit;
    /**
     * Number of dimmer minor lines drawn inside each major grid interval; 0 disables them.
     */
    protected int mXGridAddLineCount = 0;
    protected int mYGridAddLineCount = 0;
    protected float mXYUnitSize = 1.2F;
	/**
	 * Pixel x of the selected marker in GL coordinates, Float.MIN_VALUE when no marker is placed;
	 * isMarkerX compares touches against it.
	 */
	protected float mMarkerX = Float.MIN_VALUE;
	/**
	 * Pixel x of the marker that delta markers refer to, set in setMarker.
	 */
	protected float mDMarkerX = Float.MIN_VALUE;
	protected boolean mMarkerMoveMode = false;
	protected boolean mSelDeltaMarker = false;

	protected boolean mShowSelectionLine = false; // 전체선택 표시를 위해 선타입으로 전체 그레프 선택
	protected boolean mShowLine = true;
	protected boolean mShowSSbPower = false;
	protected boolean isShowSSBPowerValue = false;
	protected boolean isShowSSBPowerIdx = true;
	protected int mSSbIndex = 0;
	protected float mSSbResult = -100;
	protected boolean misSSbState = false;
	protected boolean misSSbSelected = false;
	protected int mBeamIndex = 0;
	protected boolean mLimitShow = false;
	protected boolean mGridShow = false;
	protected boolean mBeamIndexShow = false;
	protected boolean mOutLineShow = true;
	protected float mIndexTextSize = 1.0f;

	protected boolean mBeamValueShow = false;
	protected boolean mBeamSelected = false;
	protected float mBeamValue = 0.0f;

	/**
	 * Sentinel start value restored by setPeakInitialize.
	 */
	protected float mBeamPeak = -999999.0f;

	protected boolean mShowGateRange = false;  // Window Delay, Gate Len
	protected float mDelay; // Window Delay
	protected float mLength; // Gate Len
	protected boolean mShowSymbolIndex = false;
	protected List mDLULindex;
	protected List mDLULsymbol;
	protected List mDLULslot;
	protected List mDLULsubframe;
	protected int[] mSymbolNum;
	protected int[] mSymbolState;
	/**
	 * X distance given to one symbol when symbols are spread over an x range of 10000; the default
	 * of 280 symbols gives about 35.71 per symbol.
	 */
	protected double pvtSymbolIdxInterval = 10000.0 / 280;

	protected boolean mShowThresHold = false;
	protected float mThresHold;
	/**
	 * When true, setShowThreshold stores the threshold with its sign flipped.
	 */
	protected boolean mIsReverseYGraph = false; // only view
	protected boolean mShowTargetFrequency = false;
	protected double mTargetFrequency;
	protected boolean mShowAlarmThresHold = false;
	protected float mAlarmThresHold;
	protected boolean mShowPVTGate = false;
	protected ArrayList<PowerVsTimeGate> mPVTGates = new ArrayList<PowerVsTimeGate>();
	protected boolean mStackMode = false;
	/**
	 * Kept between 2 and 6 by setStackMode.
	 */
	protected int mStackCount = 6;
	protected boolean misStackRefTrace = false;
	protected int mStackColorCase = 1;
	protected float mStackAlpha = 0.3f;
	protected List<Float[]> mStackData = new ArrayList<Float[]>();
	protected boolean mSpectrogramMode = false;
	protected int mSpectrogramResolution = 1024;
	protected List<Float[]> mSpectrogramData = new ArrayList<Float[]>();
	protected boolean mShowACLRSetting = false;
	protected ArrayList<ACLRValue> mACLRCarrier = new ArrayList<ACLRValue>();
	protected ArrayList<ACLRValue> mACLROffsets = new ArrayList<ACLRValue>();
	protected boolean mShowSEMDomain = false;
	protected ArrayList<SEMDomain> mSEMDomains = new ArrayList<SEMDomain>();
	protected long mSEMRefChSpan = 0; // carrier reference channels' span
	protected boolean mShowHDRange = false;
	protected ArrayList<HarmonicsRange> mHDRanges = new ArrayList<HarmonicsRange>();

	protected boolean mSubcarrierShow = false;
	protected Subcarrier mSubcarrier;

	protected boolean mConstellMarkerShow = false;
	protected boolean mConstellGuideShow = true;
	protected List<ConstellationGuide> mConstellationGuideList = new ArrayList<>();
	protected ConstellationMarker mContellationMarker;
	protected boolean mConstellBorderFill = false; // 외곽 채움 여부

	protected boolean mOBWShow = false;

	protected boolean mShowCodeDomain = false;
	protected ArrayList<CodeDomain> mCodeDomains = new ArrayList<CodeDomain>();

	protected boolean mShowULNSSetting = false;
	protected ArrayList<ULNSStack> mStack = new ArrayList<ULNSStack>();
	protected boolean mShowSignalDomain = false;
	protected ArrayList<SignalDomain> mSignalDomain = new ArrayList<SignalDomain>();

	protected ArrayList<DataSeries> mDataSeries = new ArrayList<DataSeries>();

	protected boolean mSaveScreen = false;
	protected Bitmap mSaveScrBitmap;

	/**
	 * Marker triangle size in pixels, scaled by the view size ratio; the SEM peak size is used
	 * only for the label gap when a marker is flipped below the top edge.
	 */
	final int MARKER_SIZE = (int)(30 * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
	final int MARKER_SIZE_SEM_PEAK = (int)(20 * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);

	private boolean mCCDFMode = false;

	protected IMarkerListener mMarkerListener;
	protected MarkerManager mMarkerMgr;
	protected boolean mIsShowMarker = false;
    protected IDrawListener mDrawListener;
	/**
	 * Only changes while an IDrawListener is registered; without one it stays true.
	 */
	private boolean isRenderingFinished = true;

	/**
	 * The constructor calls this. An override therefore runs before any subclass field
	 * initializer, so it must not rely on subclass fields.
	 */
	protected void init() {
		initIFBandInvalidRange();
	}

	public BaseGraphGLRenderer(Context context) {
        mContext = context;

		init();
	}

    /**
     * update runs at the end of every drawMarkerInfos pass, and updateByIndex runs after
     * updateSelectMarkerByLocation moves the selected marker.
     */
    public interface IMarkerListener {
		void update(MarkerManager markermgr);
		void updateByIndex(MarkerEx marker);
	}

    /**
     * Called at the end of onSurfaceChanged, once mRect, the grid cells and the projection are
     * ready.
     */
    public interface ISurfaceChangedListener {
		void changed();
	}

    /**
     * drawStart and drawEnd bracket the grid and series drawing in onDrawFrame; a requested
     * screenshot is taken after drawEnd.
     */
    public interface IDrawListener {
        void drawStart();
        void drawEnd();
    }

    public void setDrawEventListener(IDrawListener listener) {
        mDrawListener = listener;
    }

    public void setTextBaseSize(int textSize) {
        mTextSize = textSize;
    }

	/**
	 * Inverse of getPxXLocation for an x in centred GL coordinates. With mRect.left -400,
	 * mXDispMin 0 and a pixel unit of 0.8 px per value, x 0 gives 0 + 400 / 0.8 = 500.
	 */
	public double getRealXByPxLocation2(double x) {
		double pxUnit = 1 / GetCurrentPixel_XUnit();
		double value = mXDispMin + (x - mRect.left) * pxUnit;
		return value;
	}	

	/**
	 * Inverse of getPxYLocation for a y in GL coordinates measured down from mRect.top; y equal to
	 * mRect.top gives mYDispMax.
	 */
	public double getRealYByPxLocation2(double y) {
		double pxUnit = 1 / GetCurrentPixel_YUnit();
		double value = mYDispMax - (mRect.top - y) * pxUnit;
		return value;
	}
	
	/**
	 * Takes a y in view coordinates (downward from the screen top), so y equal to mMarginTop gives
	 * mYDispMax; updateSelectMarkerByLocation uses it for touch positions.
	 */
	public double getRealYByPxLocationEx(double y) {
		double pxUnit = 1 / GetCurrentPixel_YUnit();
		double value = mYDispMax - (y - mMarginTop) * pxUnit;
		return value;
	}

	/**
	 * Takes an x in view coordinates (rightward from the screen's left edge), so x equal to
	 * mMarginLeft gives mXDispMin.
	 */
	public double getRealXByPxLocation(double x) {
		double pxUnit = 1 / GetCurrentPixel_XUnit();
		double value = mXDispMin + (x - mMarginLeft) * pxUnit;
		return value;
	}

	/**
	 * Uses the absolute distance from mRect.top, so points above the plot map the same as points
	 * equally far below it.
	 */
	public double getRealYByPxLocation(double y) {
		double pxUnit = 1 / GetCurrentPixel_YUnit();
		double value = mYDispMax - Math.abs(mRect.top - y) * pxUnit;
		return value;
	}

	/**
	 * Forward x mapping with no clamping: values outside the display range land outside mRect,
	 * which callers clip with a scissor or clamp themselves.
	 */
	protected float getPxXLocation(double x) {
		double xPxUnit = GetCurrentPixel_XUnit();
		float pixel = mRect.left + (float)((x - mXDispMin) * xPxUnit);

		return pixel;
	}

	/**
	 * Takes a precomputed pixel unit so that loops over many points need not recompute it.
	 */
	protected float getPxXLocation(double x, double xPxUnit) {
		float pixel = mRect.left + (float)((x - mXDispMin) * xPxUnit);

		return pixel;
	}

	/**
	 * Measures upward from mRect.bottom. With bottom -300, a unit of 6 px per value and y =
	 * mYDispMin + 10, the result is -240.
	 */
	protected float getPxYLocation(double y) {
		float yPxUnit = (float) GetCurrentPixel_YUnit();
		float pixel = (float)(mRect.bottom + yPxUnit * (y - mYDispMin));
		return pixel;
	}

	protected float getPxYLocation(double y, float yPxUnit) {
		float pixel = (float)(mRect.bottom + yPxUnit * (y - mYDispMin));
		return pixel;
	}

	/**
	 * Runs whenever the GL context is created, so the text renderers are rebuilt with textures in
	 * the current context; setTextBaseSize must be called before this to change the label font
	 * size.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		DEBUG.i(TAG, "onSurfaceCreated");

		// Set the background color to black ( rgba ).
		gl.glClearColor(0f, 0f, 0f, 1f); // OpenGL docs.
		
		// Flat shading.
		gl.glShadeModel(GL10.GL_FLAT); // OpenGL docs.
		
		// Asks for the best line smoothing because grid and trace lines are thin.
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);

		// One renderer uses a fixed Latin font at mTextSize; the dynamic atlas loads a CJK font
		// for text outside that set.
		mGLText = new GLText(gl, mContext.getAssets());
		mGLTextAtlas = new GLTextDynamicAtlas(gl, mContext.getAssets());
		mGLText.load("Roboto-Regular.ttf", mTextSize, 2, 2);
		mGLTextAtlas.loadFont("NotoSansCJKkr-Regular.otf", 32);
	}

	/**
	 * 사각형의 경계를 벗어났는지를 체크한다.
	 * int flag - 1(좌측), 2(우측), 4(상), 8(하)
	 * @param dispRegion - 전체 화면 영역
	 * @param targetPoint - 비교 대상 Point (X,Y 좌표)
	 * @return 벗어난 방향의 flag 조합
	 */
	public static int CheckBorderOver(RectF dispRegion, PointF targetPoint, int left_margin, int right_margin, int top_margin, int bottom_margin) {
		int LEFT = 1 << 0;   // 1
		int RIGHT = 1 << 1;  // 2
		int TOP = 1 << 2;    // 4
		int BOTTOM = 1 << 3; // 8
		int flag = 0; // default is safe area

		// Each margin moves its edge inward, and y grows upward, so a point above the inset top
		// edge sets TOP (4). A point both left of the inset left edge and above it returns 1 | 4 =
		// 5.
		if (dispRegion.left + left_margin > targetPoint.x)
			flag |= LEFT;
		if (dispRegion.top - top_margin < targetPoint.y)
			flag |= TOP;
		if (dispRegion.right - right_margin < targetPoint.x)
			flag |= RIGHT;
		if (dispRegion.bottom + bottom_margin > targetPoint.y)
			flag |= BOTTOM;

		return flag;
	}

	/**
	 * 사각형의 경계를 벗어났는지를 체크한다.
	 * int flag - 1(좌측), 2(우측), 4(상), 8(하)
	 * @param dispRegion - 전체 화면 영역
	 * @param targetPoint - 비교 대상 Point (X,Y 좌표)
	 * @return 벗어난 방향의 flag 조합
	 */
	public static int CheckBorderOver(RectF dispRegion, PointF targetPoint) {
		// drawMarkerInfos calls this with a rectangle in value units where top is the larger y, so
		// "above" means a larger value.
		int LEFT = 1 << 0;   // 1
		int RIGHT = 1 << 1;  // 2
		int TOP = 1 << 2;    // 4
		int BOTTOM = 1 << 3; // 8
		int flag = 0; // default is safe area

		if (dispRegion.left > targetPoint.x)
			flag |= LEFT;
		if (dispRegion.top < targetPoint.y)
			flag |= TOP;
		if (dispRegion.right < targetPoint.x)
			flag |= RIGHT;
		if (dispRegion.bottom > targetPoint.y)
			flag |= BOTTOM;

		return flag;
	}

	/**
	 * Set through setAutoGraphMarginToSquare and applied on the next onSurfaceChanged.
	 */
	private boolean isAutoSquareMargin = false;
	private int minPixelMargin = 0;
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		mScreenWidth = w;
		mScreenHeight = h;
		// Makes the plot a square sized by the shorter side. With w 1000, h 600 and minPixelMargin
		// 20: side 560, top and bottom margins (600 - 560) / 2 = 20, left and right (1000 - 560) /
		// 2 = 220.
		if (isAutoSquareMargin) {
			int refScreenSide = w < h ? w : h;
			int graphMinimumPx = refScreenSide - minPixelMargin * 2;
			mMarginTop = mMarginBottom = (h - graphMinimumPx) / 2;
			mMarginLeft = mMarginRight = (w - graphMinimumPx) / 2;
		}

		// Screen coordinates run from -w/2 to w/2 and -h/2 to h/2 after the projection below, so
		// the margins are measured inward from those edges.
		mRect = new RectF(-mScreenWidth / 2 + mMarginLeft,  // left
			mScreenHeight / 2 - mMarginTop,      // top
			mScreenWidth / 2 - mMarginRight,     // right
			-mScreenHeight / 2 + mMarginBottom); // bottom
        // Cells are built on the first call and then only when setGraphGridReloadFlag(true) was
        // set. Otherwise a resize or a new grid line count keeps the old cell geometry.
        if (mGraphGridCellArray == null || isGraphGridReload) {
            mGraphGridCellArray = GenerateGraphCellArray(mRect, mXGridLineCount, mYGridLineCount);
            isGraphGridReload = false;
        }
		
		// This projection matrix is applied to object coordinates
		// in the onDrawFrame() method.
		gl.glMatrixMode(GL10.GL_PROJECTION); // OpenGL docs.
		gl.glLoadIdentity(); // OpenGL docs.
		
		// Setup an orthographic projection that matches the screen geometry, so one unit is one pixel.
		gl.glOrthof(-mScreenWidth / 2,
		            mScreenWidth / 2,    // left, right
		            -mScreenHeight / 2,
		            mScreenHeight / 2,   // bottom, top
		            -1,
		            1);                 // zNear, zFar
		
		// Notified last so the listener sees the new mRect and projection.
		if(mSurfaceChangedListener != null)
			mSurfaceChangedListener.changed();
	}

    /**
     * Called on every frame inside the mDataSeries lock, after the grid is drawn. An exception
     * thrown here is printed, and the frame still finishes.
     */
    protected abstract void drawSeries(GL10 gl);

    @Override
    public void onDrawFrame(GL10 gl) {
    	// Holding the list's lock keeps setValues and the other setters from changing series while
    	// the frame reads them.
    	synchronized (mDataSeries) {
			notifyDrawState(true);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT); // OpenGL docs.

			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity(); // OpenGL docs.

			// The selection rectangle goes first so that the grid and the series draw over it.
			if (mShowSelectionLine) {
				drawSelectedLine(gl);
			}

			// paint the margin area
			if (isGraphMarginFill) {
				drawGraphMargin(gl, graphMarginFillColor);
			}

			// The order (margin fill, outline, grid, series) puts the traces on top of the grid
			// lines.
			drawOutLine(gl); // 전체 분석영역 경계선
			drawGridLine(gl);

			// Draw a series (spectrum, scatter, ... )
			try {
				drawSeries(gl);
			}catch(Exception e) {
				e.printStackTrace();
			}
			notifyDrawState(false);

			// The previous capture is recycled before it is replaced, so a caller still holding a
			// bitmap from getScreenShotBitmap ends up with a recycled one.
			if(mSaveScreen && mSaveScrBitmap != null) {
				mSaveScrBitmap.recycle();
			}

			if(mSaveScreen) {
				// Captured after drawing so the bitmap holds the finished frame; clearing the flag
				// makes each setScreenShot(true) produce one capture.
				mSaveScrBitmap = SavePixels(0, 0, (int)mScreenWidth , (int)mScreenHeight, gl); // 화면저장 기능 구현
				mSaveScreen = false;
			}
		}
    }

	public boolean isRenderingFinished() {
		return isRenderingFinished;
	}

	/**
	 * Without a listener the isRenderingFinished flag is never touched.
	 */
	protected void notifyDrawState(boolean start) {
		if (mDrawListener != null) {
			if (start) {
				isRenderingFinished = false;
				mDrawListener.drawStart();
			} else {
				mDrawListener.drawEnd();
				isRenderingFinished = true;
			}
		}
	}

	public void setAxisBoundaryValue(double xMin, double xMax, double yMin,
			double yMax) {
		mXDispMin = xMin;
		mXDispMax = xMax;
		mYDispMin = yMin;
		mYDispMax = yMax;
	}

	public void setXAxisMin(double value) {
		mXDispMin = value;
	}
	
	public void setXAxisMax(double value) {
		mXDispMax = value;
	}
	
	public void setYAxisMin(float value) {
		mYDispMin = value;
	}
	
	public void setYAxisMax(float value) {
		mYDispMax = value;
	}
	
	public double getYAxisMin() {
		return mYDispMin;
	}
	
	public double getYAxisMax() {
		return mYDispMax;
	}

    /**
     * Multiplies each bound instead of zooming about the centre: a range 10..20 scaled by 2
     * becomes 20..40.
     */
    public void setScale(float x, float y) {
        mXDispMin = mXDispMin * x;
        mXDispMax = mXDispMax * x;
        mYDispMin = mYDispMin * y;
        mYDispMax = mYDispMax * y;
    }

    /**
     * Only stores the values in ibwInfo; nothing in this class draws from them.
     */
    public void setIBW(boolean isShow, double ibwFreq, double ibw) {
        ibwInfo.isShow = isShow;
        ibwInfo.ibwFreq = ibwFreq;
        ibwInfo.ibw = ibw;
    }

    /**
     * Creates the list on first use and then empties it. Ranges added by
     * setIFBandInvalidRangeShowState build up until this runs again.
     */
    public void initIFBandInvalidRange() {
        if (mIFBandInvalidRangeList == null) {
            mIFBandInvalidRangeList = Lists.newLinkedList();
        }
        mIFBandInvalidRangeList.clear();
    }

    /**
     * Each call appends a new range; existing ranges are never replaced.
     */
    public void setIFBandInvalidRangeShowState(boolean isShow, double start, double stop) {
        InterferenceBandInvalidRange range = new InterferenceBandInvalidRange();
        range.mIsShow = isShow;
        range.mStart = start;
        range.mStop = stop;
        if (mIFBandInvalidRangeList == null) {
            initIFBandInvalidRange();
        }
        mIFBandInvalidRangeList.add(range);
    }

    /**
     * The count is clamped to 2..6: 1 becomes 2, 9 becomes 6, and 4 stays 4.
     */
    public void setStackMode(boolean mode, int count, boolean isRefTrace, int colorCase, float alpha) {
        mStackMode = mode;
        if (count < 2) {
            mStackCount = 2;
        } else {
            mStackCount = Math.min(count, 6);
        }

        misStackRefTrace = isRefTrace;
        mStackColorCase = colorCase;
        mStackAlpha = alpha;
    }

    public void setSpectrogramMode(boolean mode, int resolution) {
        mSpectrogramMode = mode;
        mSpectrogramResolution = resolution;
    }

    /**
     * Creates the series when the ID is unknown, then clears its values; unlike setValues it does
     * not lock mDataSeries.
     */
    public void resetValue(int traceId) {
        DataSeries series = null;
        if (null == (series = findIDDatas(traceId))) {
            series = new DataSeries(traceId);
            mDataSeries.add(series);
        }
        series.resetValues();
    }

	/**
	 * Returns with no change only when both arrays are null. An unknown traceId gets a new
	 * DataSeries appended, and the series keeps its existing data type.
	 */
	public void setValues(int traceId, double start, double end, double[] xdata, float[] ydata, float resolutionMHz) {
		synchronized (mDataSeries) {
			DataSeries series = findIDDatas(traceId);
			if ((xdata == null) && (ydata == null)) {
				return;
			}

			if (series == null) {
				if (findIDDatas(traceId) != null) {
					series = findIDDatas(traceId);
					series.resetValues();
				} else {
					series = new DataSeries(traceId);
					mDataSeries.add(series);
				}

			}
			series.setValues(series.getSeriesDataType(), start, end, xdata, ydata, resolutionMHz);
		}
	}

	/**
	 * Same lookup and creation as the overload above, without a resolution value.
	 */
	public void setValues(int traceId, double start, double end, double[] xdata, float[] ydata) {
		synchronized (mDataSeries) {
			DataSeries series = findIDDatas(traceId);
			if ((xdata == null) && (ydata == null)) {
				return;
			}

			if (series == null) {
				if (findIDDatas(traceId) != null) {
					series = findIDDatas(traceId);
					series.resetValues();
				} else {
					series = new DataSeries(traceId);
					mDataSeries.add(series);
				}

			}
			series.setValues(series.getSeriesDataType(), start, end, xdata, ydata);
		}
	}

	/**
	 * Here the caller supplies the data type instead of reusing the series' own.
	 */
	public void setValues(int traceId, int type, double start, double end, double[] xdata, float[] ydata) {
		synchronized (mDataSeries) {
			DataSeries series = findIDDatas(traceId);
			if ((xdata == null) && (ydata == null)) {
				return;
			}

			if (series == null) {
				if (findIDDatas(traceId) != null) {
					series = findIDDatas(traceId);
					series.resetValues();
				} else {
					series = new DataSeries(traceId);
					mDataSeries.add(series);
				}

			}
			series.setValues(type, start, end, xdata, ydata);
		}
	}

	/**
	 * Explicit data type plus a double resolution.
	 */
	public void setValues(int traceId, int type, double start, double end, double[] xdata, float[] ydata, double resolution) {
		synchronized (mDataSeries) {
			DataSeries series = findIDDatas(traceId);
			if ((xdata == null) && (ydata == null)) {
				return;
			}

			if (series == null) {
				if (findIDDatas(traceId) != null) {
					series = findIDDatas(traceId);
					series.resetValues();
				} else {
					series = new DataSeries(traceId);
					mDataSeries.add(series);
				}

			}
			series.setValues(type, start, end, xdata, ydata, resolution);
		}
	}

	/**
	 * Raw byte data always goes to trace 0.
	 */
	public void setValues(byte[] data) {
		synchronized (mDataSeries) {
			DataSeries series = findIDDatas(0);
			if (null == series) {
				// A series with ID 0 is appended only when none exists yet. Later calls update
				// that same series.
				series = new DataSeries(0);
				mDataSeries.add(series);
			}
			series.setValues(true, data);
		}
	}

	/**
	 * Returns the live list. Code iterating it outside the GL thread needs to synchronize on it as
	 * onDrawFrame does.
	 */
	public ArrayList<DataSeries> getAllDataSeries() {
		return mDataSeries;
	}

	public int getDataSeriesCount() {
        return (mDataSeries == null ? 0 : mDataSeries.size());
	}

	public void resetDataSeries() {
		synchronized (mDataSeries) {
			mDataSeries.clear();
		}
	}

	/**
	 * IDs come back in insertion order, which matches the draw order of mDataSeries.
	 */
	public int[] getDataSeriesIds() {
        if (mDataSeries == null) {
            return null;
        }

        int[] ids = new int[mDataSeries.size()];
        for (int i = 0; i < mDataSeries.size(); i++) {
            ids[i] = mDataSeries.get(i).getID();
        }
		return ids;
	}

	/**
	 * Creates the series when it does not exist yet, so a color can be set before any data
	 * arrives.
	 */
	public void setValuesColor(int traceId, int color) {
		synchronized (mDataSeries) {
			DataSeries series = findIDDatas(traceId);
			if (series == null) {
				series = new DataSeries(traceId);
				mDataSeries.add(series);
			}
			series.mSeriesColor = color;
		}
	}

	/**
	 * Creates missing series like setValuesColor, but without taking the list lock.
	 */
	public void setValuesStyle(int traceId, int type) {
		DataSeries series = findIDDatas(traceId);
		if (series == null) {
			series = new DataSeries(traceId);
			mDataSeries.add(series);
		}
		series.setSeriesType(type);
	}

	public void setShowState(int traceId, boolean state) {
		DataSeries series = findIDDatas(traceId);
		if (series == null) {
			series = new DataSeries(traceId);
			mDataSeries.add(series);
		}
        series.setShowState(state);
	}

	/**
	 * Linear scan returning the first match or null. Every method here creates a series only when
	 * this returns null, so each ID appears at most once.
	 */
	public DataSeries findIDDatas(int traceId) {
		for (DataSeries series : mDataSeries) {
			if (series.getID() == traceId) {
				return series;
			}
		}
        return null;
	}

	/**
	 * Reused between calls to setVertics(x, y, temp). The returned FloatBuffer is a view over
	 * TempByteBuffer, so the next call overwrites the previous result; draw with it before calling
	 * again.
	 */
	protected float[] SharedVerticsBuffer = null;
	private ByteBuffer TempByteBuffer = null;
	protected FloatBuffer setVertics(float[] xData, float[] yData, float[] tempData) {
        // Uses the shorter of the two arrays and ignores extra points; returns null for zero
        // points.
        int length = xData.length > yData.length ? yData.length : xData.length;
		if (length == 0) {
			return null;
		}

		// Reallocated only when the point count changes, so steady-size traces allocate nothing
		// per frame.
		if(SharedVerticsBuffer == null || SharedVerticsBuffer.length != length*2) {
			SharedVerticsBuffer = new float[length * 2];
		}

		float vert[] = SharedVerticsBuffer;
		for (int i = 0; i < length; i++) {
			vert[i * 2 + 0] = xData[i];
			vert[i * 2 + 1] = yData[i];
		}

		// Setup vertex-array buffer. Vertices in float. A float has 4 bytes
		// The direct buffer is reused while its size does not change.
		if(TempByteBuffer != null && TempByteBuffer.capacity() == vert.length * 4) {
			TempByteBuffer.clear();
		} else {
			TempByteBuffer = ByteBuffer.allocateDirect(vert.length * 4);
		}
		// clear() above has put the reused buffer's position back to 0, so asFloatBuffer starts
		// its view at the beginning.
		ByteBuffer byteBuf = TempByteBuffer;
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vert);
		vertexBuffer.position(0);

		return vertexBuffer;
	}

	/**
	 * Allocates new arrays and a new direct buffer on every call, so each returned buffer has its
	 * own memory.
	 */
	protected FloatBuffer setVertics(float[] xData, float[] yData) {
        int length = xData.length > yData.length ? yData.length : xData.length;
		if (length == 0) {
			return null;
		}

		float vert[] = new float[length * 2];
		for (int i = 0; i < length; i++) {
			vert[i * 2 + 0] = xData[i];
			vert[i * 2 + 1] = yData[i];
		}

		// Setup vertex-array buffer. Vertices in float. A float has 4 bytes
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vert.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vert);
		vertexBuffer.position(0);

		return vertexBuffer;
	}


	/**
	 * Returns two buffers. The first has one vertex per x, taking peak y at even indices and
	 * negative y at odd ones. The second has two vertices per x, negative then peak, forming a
	 * vertical segment at each x. Both y arrays must be at least as long as xData.
	 */
	protected FloatBuffer[] setVerticsPeakNNeg(float[] xData, float[] yDataPeak, float[] yDataNeg) {
		int length = xData.length;
		if (length == 0) {
			return null;
		}

		FloatBuffer[] bufs = new FloatBuffer[2];
		float vert[] = new float[length * 2];
		for (int i = 0; i < length; i++) {
			vert[i * 2 + 0] = xData[i];
			if (i % 2 == 0) // even (peak)
				vert[i * 2 + 1] = yDataPeak[i];
			else // odd (neg)
				vert[i * 2 + 1] = yDataNeg[i];
		}
		// Setup vertex-array buffer. Vertices in float. A float has 4 bytes
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vert.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vert);
		vertexBuffer.position(0);
		bufs[0] = vertexBuffer;

		vert = new float[length * 2 * 2];
		// i counts vertex slots in steps of 2 and idx counts x points. For xData {1, 2} the result
		// is (1, neg0), (1, peak0), (2, neg1), (2, peak1).
		for (int i = 0, idx = 0; i < length * 2; i += 2, idx++) {
			vert[i * 2 + 0] = xData[idx];
			vert[i * 2 + 1] = yDataNeg[idx];
			vert[(i + 1) * 2 + 0] = xData[idx];
			vert[(i + 1) * 2 + 1] = yDataPeak[idx];
		}
		// Setup vertex-array buffer. Vertices in float. A float has 4 bytes
		byteBuf = ByteBuffer.allocateDirect(vert.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vert);
		vertexBuffer.position(0);
		bufs[1] = vertexBuffer;

		return bufs;
	}

	/**
	 * Always false here, so the divide-by-1000 branches in drawOBW, drawIBW and drawIFInvalidRange
	 * run only when a subclass overrides this.
	 */
	protected boolean overThresholdSpan(double width) {
		return false;
	}

    /**
     * The scissor box is in window pixels with the origin at the bottom left, so (mMarginLeft,
     * mMarginBottom, width, height) covers exactly mRect and clips marker drawing to the plot.
     */
    protected void drawMarkerInfos(GL10 gl, int drawIndex) {
        // 0: all
        // 1: selected marker line
        // 2: marker label and symbol
        if (mMarkerMgr == null) {
            return;
        }
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));
        final int MARKER_LINE_COLOR = IGraphDefineSetting.MARKER_LINE_COLOR;
        final float MARKER_LINE_WIDTH = 4;
        final float MARKER_LINE_ALPHA = 1;
        final int MARKER_COLOR = Color.RED;

        List<MarkerEx> markerExList = mMarkerMgr.getMarkerList();

        // Observable.from with no scheduler runs the whole chain synchronously here, so the list
        // stays locked for the full pass on the GL thread.
        synchronized (markerExList) {
            Observable.from(markerExList)
                    .filter(marker -> marker.isShowMarker())
                    .filter(marker -> {
                        DataSeries series = findIDDatas(marker.getTraceId());
                        if (series == null)
                            return false;
                        if (series.getShowState() == false)
                            return false;
                        return true;
                    })
                    .map(marker -> {
                        // Non-fixed markers in peak-continue mode follow the current peak with
                        // their peak index. If no peak is known (NaN), the peak map is built and
                        // the peak read again.
                        if (marker.IsPeakContinue() && !marker.isFixedMarker()) { // Peek Continus Logic
                            DataSeries tmpSeries = findIDDatas(marker.getTraceId());
                            if (Double.isNaN(tmpSeries.getPeak(marker.getPeakIndex()))) {
                                tmpSeries.setPeakEnable(true);
                                tmpSeries.setPeakMap();
                            }
                            double tmpX = tmpSeries.getPeak(marker.getPeakIndex());
                            if (tmpX != marker.getXValue()) {
                                marker.setXValue(tmpX, mMarkerMgr.getMarkerXAction());
                            }
                        }
                        return marker;
                    })
                    .map(marker -> {
                        // findXIndex returns -1 when the x is left of the data and -2 when it is
                        // right of it; those markers keep their y. Non-fixed markers take the
                        // trace's y at their x. Fixed markers keep their y unless it still holds
                        // the -1000 sentinel, and then take the trace value once.
                        DataSeries tmpSeries = findIDDatas(marker.getTraceId());
                        int xIdx = tmpSeries.findXIndex(marker.getXValue());
                        marker.mIsRightRangeOver = false;
                        marker.mIsLeftRangeOver = false;
                        if (xIdx == -1) {
                            marker.mIsLeftRangeOver = true;
                        } else if (xIdx == -2) {
                            marker.mIsRightRangeOver = true;
                        } else if (!marker.isFixedMarker()) {
                            float newYValue = tmpSeries.getXYData().myValues[xIdx];
                            marker.setYValue(newYValue, null);
                        } else if (marker.isFixedMarker() && marker.getYValue() == -1000.0F) {
                            float newYValue = tmpSeries.getXYData().myValues[xIdx];
                            marker.setYValue(newYValue, mMarkerMgr.getMarkerYAction());
                        }
                        return marker;
                    })
                    .map(marker -> {
                        // Stores the selected marker's pixel x so isMarkerX can hit-test it on the
                        // next touch.
                        if (mMarkerMgr.getSelMarkerID() == marker.getID())
                            mMarkerX = getPxXLocation(marker.getXValue());
                        return marker;
                    })
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx marker) {
                            // Calculate marker location
                            float pxX = getPxXLocation(marker.getXValue());
                            // Positions come from the marker values as updated by the map steps
                            // above.
                            float pxY = getPxYLocation(marker.getYValue());
                            boolean isLeftOver = marker.mIsLeftRangeOver;
                            boolean isRightOver = marker.mIsRightRangeOver;

                            if (drawIndex == 0 || drawIndex == 1) {
                                // Draw Vertical Line
                                if (marker.getID() == getMarkManager().getSelectedMarker().getID()) {
                                    // Only the selected marker gets a vertical line, drawn at
                                    // double width while the marker line is focused for dragging.
                                    // A color of -1 is passed while the marker controller is
                                    // shown. A fixed selected marker also gets a horizontal line
                                    // at its y.
                                    float refLineWidth = isMarkerLineFocus ? (MARKER_LINE_WIDTH * 2) : MARKER_LINE_WIDTH;
                                    if (isShowMarkerController) {
                                        CommonRenderer.drawVerticalLine(gl, mRect, pxX, -1, MARKER_LINE_ALPHA, refLineWidth);
                                    } else {
                                        CommonRenderer.drawVerticalLine(gl, mRect, pxX, MARKER_LINE_COLOR, MARKER_LINE_ALPHA, refLineWidth);
                                    }

                                    final int lx = 0; // LEFT
                                    final int uy = 0; // UP
                                    final int dy = 1; // DOWN
                                    int rx = mGraphGridCellArray.length - 1; // RIGHT

                                    RectF BSRect = new RectF(mGraphGridCellArray[lx][uy].getRectF().left, mGraphGridCellArray[rx][uy].getRectF().top, mGraphGridCellArray[rx][dy].getRectF().right,
                                            mGraphGridCellArray[rx][dy].getRectF().bottom);
                                    if (getMarkManager().getSelectedMarker().isFixedMarker()) {
                                        CommonRenderer.drawHorizentalLine(gl, mRect, pxY, MARKER_LINE_COLOR, MARKER_LINE_ALPHA, MARKER_LINE_WIDTH);
                                    }

                                }
                            }
                            if (drawIndex == 0 || drawIndex == 2) {
                                // The label position is tested against the display range shrunk by
                                // xPadding (2% of the x range, e.g. 20 for 0..1000) on each side
                                // and by yPadding at top and bottom; the resulting CheckBorderOver
                                // flags steer the label.
                                double yblockCount = (mYDispMax - mYDispMin) / (double) getGridYLineCount();
                                double xblockCount = (mXDispMax - mXDispMin);
                                double blockPaddingY = 0.03F;
                                double blockPaddingX = 0.02F;
                                double xPadding = xblockCount * blockPaddingX;
                                double yPadding = yblockCount * blockPaddingY * GetCurrentPixel_YUnit();
                                double pvt_x = marker.getXValue();
                                float pvt_y = marker.getYValue();
                                int checkOverResult = CheckBorderOver(new RectF(
                                        NumbersUtil.convertType(float.class, mXDispMin + xPadding).floatValue(),
                                        NumbersUtil.convertType(float.class, mYDispMax - yPadding).floatValue(),
                                        NumbersUtil.convertType(float.class, mXDispMax - xPadding).floatValue(),
                                        NumbersUtil.convertType(float.class, mYDispMin + yPadding).floatValue()
                                ), new PointF(NumbersUtil.convertType(float.class, pvt_x).floatValue(), pvt_y));
                                // A marker outside the data is pinned to the left or right edge of
                                // the display range. The x padding is dropped for it, because no
                                // in-range shift applies.
                                if (isLeftOver)
                                    pxX = getPxXLocation(mXDispMin);
                                else if (isRightOver)
                                    pxX = getPxXLocation(mXDispMax);
                                if (isLeftOver || isRightOver) {
                                    pxY = getPxYLocation(pvt_y);
                                    xPadding = 0;
                                }
                                int MARKER_TXT_SIZE = 1;
                                String str = MarkerEx.GetDispTypeStringGraph(marker);
                                float delta_x = 0;
                                float height = getPxYLocation(pvt_y) + MARKER_SIZE / 2 + mTextSize * 1.1f;
                                float pixelX = getPxXLocation(pvt_x) + Math.abs(((str.length() / 2)));
                                Triangle tri = new Triangle();
                                // Near the left edge: an off-data marker gets a triangle rotated
                                // 270° and its label pushed right by the marker size plus 10 px
                                // per character. Otherwise the label moves right by (xPadding - (x
                                // - min)) value units in pixels, e.g. min 0, padding 20, x 5 gives
                                // 15 units.
                                if ((checkOverResult & 1) == 1) {
                                    if (isLeftOver) {
                                        tri.setRotateAngle(270f);
                                        pixelX = pxX + MARKER_SIZE + Math.abs((str.length() * 10));
                                        height = getPxYLocation(pvt_y);
                                    } else {
                                        delta_x = (float) ((xPadding - (pvt_x - mXDispMin)) * GetCurrentPixel_XUnit());
                                        pixelX = pixelX + delta_x;
                                    }
                                }
                                // Mirror of the left case: rotated 90° and label pushed left for
                                // off-data markers, otherwise moved left by (xPadding - (max - x))
                                // units in pixels.
                                if ((checkOverResult & 2) == 2) {
                                    if (isRightOver) {
                                        tri.setRotateAngle(90f);
                                        pixelX = pxX - MARKER_SIZE - Math.abs((str.length() * 10));
                                        height = getPxYLocation(pvt_y);
                                    } else {
                                        delta_x = (float) ((xPadding - (mXDispMax - pvt_x)) * GetCurrentPixel_XUnit());
                                        pixelX = pixelX - delta_x;
                                    }
                                }
                                // A marker within MARKER_SIZE of the plot top gets a triangle
                                // flipped 180°, and its label is placed below the point instead of
                                // above.
                                if (mRect.top - MARKER_SIZE < getPxYLocation(pvt_y)) {
                                    tri.setRotateAngle(180f);
                                    height = getPxYLocation(pvt_y) - MARKER_SIZE_SEM_PEAK / 2 - mTextSize * 1.1f;
                                }

                                CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, str, pixelX, height, MARKER_TXT_SIZE, findIDDatas(marker.getTraceId()).mSeriesColor);

                                // Mode 0 is a filled triangle, 1 an outlined triangle, 2 a yellow
                                // disc with a red ring and an "X"; any other mode draws only the
                                // label.
                                switch (marker.getMarkerMode()) {
                                    case 0: // solid triangle
                                        tri.Make(pxX, pxY, MARKER_SIZE).setFillMode(true).setLineWidth(gl, MARKER_LINE_WIDTH).setColor(gl, MARKER_COLOR, 1.0f).draw(gl);
                                        break;

                                    case 1: // empty triangle
                                        tri.Make(pxX, pxY, MARKER_SIZE).setFillMode(false).setLineWidth(gl, MARKER_LINE_WIDTH).setColor(gl, MARKER_COLOR, 1.0f).draw(gl);
                                        break;

                                    case 2: // circle
                                        PointF markerPoint = new PointF(pxX, pxY);
                                        // Yellow
                                        CommonRenderer.drawCircle2(gl, markerPoint, MARKER_SIZE / 2, 36, 1, Color.YELLOW, 1.0f, true);
                                        CommonRenderer.drawCircle2(gl, markerPoint, MARKER_SIZE / 2, 36, MARKER_LINE_WIDTH, Color.RED, 1.0f, false);
                                        CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, "X", pxX, pxY, 1.8f, 1.2f, Color.RED);
                                        break;
                                }
                            }
                        }
                    });
        }

        // Notified after every pass, including passes that drew only lines or only labels.
        if (mMarkerListener != null) {
            mMarkerListener.update(mMarkerMgr);
        }

        // Line width and scissor are reset so later drawing in the frame is not clipped to the
        // plot.
        gl.glLineWidth(1f);
        gl.glDisable(GL10.GL_SCISSOR_TEST);
    }

    /**
     * Draws a 2 px cyan line across the plot height at the marker's x, with its "D<n>" tag 30 px
     * to the right just below the top.
     */
    private void drawMarkerLine(GL10 gl, MarkerEx marker) {
		if (mMarkerMgr == null) {
			return;
		}

    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    	gl.glColor4f(0.0f, 1.0f, 1.0f, 1.0f);
    	gl.glLineWidth(2);
    	
		float pxX = getPxXLocation(marker.getXValue());
		float pxY = mRect.top;
	    float vert[] = { pxX, mRect.top, pxX, mRect.bottom };
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vert.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vert);
		vertexBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, vert.length / 2);
       
		float oneLineY = pxY - 10 - mTextSize * 1.1f;
		float oneLineX = pxX + 30;
		
		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, getDeltaSimpleString(marker), oneLineX, oneLineY, 1.5f, Color.CYAN);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glLineWidth(1f);
    }

    /**
     * Shows the ID counted from 1: marker ID 0 becomes "D1".
     */
    private String getDeltaSimpleString(MarkerEx marker) {
		return String.format("D%d", marker.getID() + 1);
    }
    
    /**
     * The delta x is cut to a whole long before it is formatted as a frequency string.
     */
    private String getDeltaString(MarkerEx marker) {
    	double xValue = marker.GetDeltaXValue();
    	float yValue = marker.GetDeltaYValue();
    	
        String markerPointX = Utils.getHzStringEx((long)xValue, true);
        String markerPointY = Utils.getdBString(yValue, true);
        String marketPointStr = String.format("%s,%s", markerPointX, markerPointY);
        
        return marketPointStr;
	}
    
    /**
     * x is this marker's x minus its delta reference's x, cut to a long; the result starts with "D
     * ".
     */
    private String getDeltaString(Marker d) {
    	double xValue = d.getXValue() - d.getDelta().getXValue();
    	double yValue = d.getXValue() - d.getDelta().getXValue();
    	
        String markerPointX = Utils.getHzStringEx((long)xValue);
        String markerPointY = Utils.getdBString(yValue, true);
        String marketPointStr = String.format("D %s,%s", markerPointX, markerPointY);
        
        return marketPointStr;
	}

    /**
     * Shades the band between the x values at two indices of trace 0. Every early return disables
     * blending again, so the GL state matches a normal exit.
     */
    protected void drawOBW(GL10 gl, int startIdxBW, int endIdxBW) {
		gl.glEnable(gl.GL_BLEND);
        gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);

		DataSeries series = findIDDatas(0);
		if(series == null) {
			gl.glDisable(gl.GL_BLEND);
			return;
		}

		if(series.mXYDatas.mxValues == null || startIdxBW < 0 || endIdxBW < 0 ) {
			gl.glDisable(gl.GL_BLEND);
			return;
		}

		if(series.mXYDatas.mxValues.length <= endIdxBW) {
			gl.glDisable(gl.GL_BLEND);
			return;
		}
		
		double start = series.mXYDatas.mxValues[startIdxBW];
		double end = series.mXYDatas.mxValues[endIdxBW];
		
		boolean flag = overThresholdSpan(mXDispMax - mXDispMin);
		// Pixels per value unit worked out directly: an 800 px plot over 100 units gives 8.
		double pxUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));
		
		PointF startPoint = new PointF();
		PointF endPoint = new PointF();
		
		if(flag) {
			startPoint.x = mRect.left + (float) ((start - mXDispMin) / 1000.0 * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) / 1000.0 * pxUnit);
			
		} else {			
			startPoint.x = mRect.left + (float) ((start - mXDispMin) * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) * pxUnit);
		}

		// The band stops 2 px inside the top and bottom borders so the outline stays visible.
		startPoint.y = mRect.top - 2;
		endPoint.y = mRect.bottom + 2;	
		
		// Only the start is clamped on the left and the end on the right, so start is expected to
		// lie at or left of end.
		if(startPoint.x < mRect.left) {
			startPoint.x = mRect.left;
		}

		if(endPoint.x > mRect.right) {
			endPoint.x = mRect.right;
		}

		Rectangle rect = new Rectangle(startPoint, endPoint, true);
		// A translucent grey fill, then 1 px edge lines drawn just inside each end so they are not
		// lost under the clamp at the plot border.
		rect.setColor(gl, 217.0F, 217.0F, 217.0F, 0.2F);
		rect.draw(gl);

		float edgeWidth = 1.0F;
		CommonRenderer.drawVerticalLine(gl, mRect, startPoint.x + edgeWidth, IGraphDefineSetting.SPECTRUM_IBW_EDGE_COLOR, 1.0F, edgeWidth);
		CommonRenderer.drawVerticalLine(gl, mRect, endPoint.x - edgeWidth, IGraphDefineSetting.SPECTRUM_IBW_EDGE_COLOR, 1.0F, edgeWidth);

		gl.glDisable(gl.GL_BLEND);
    }
    
    /**
     * Same band as the index version, but from explicit x values; trace 0 must still exist or
     * nothing is drawn.
     */
    protected void drawOBW(GL10 gl, long startX, long endX) {
		gl.glEnable(gl.GL_BLEND);
        gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);

		DataSeries series = findIDDatas(0);
		if(series == null) {
			gl.glDisable(gl.GL_BLEND);
			return;
		}
		
		double start = startX;
		double end = endX;
		
		boolean flag = overThresholdSpan(mXDispMax - mXDispMin);
		double pxUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));
		
		PointF startPoint = new PointF();
		PointF endPoint = new PointF();
		
		if(flag) {
			startPoint.x = mRect.left + (float) ((start - mXDispMin) / 1000.0 * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) / 1000.0 * pxUnit);
			
		} else {
			startPoint.x = mRect.left + (float) ((start - mXDispMin) * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) * pxUnit);
		}
		
		startPoint.y = mRect.top - 2;
		endPoint.y = mRect.bottom + 2;	
		
		if(startPoint.x < mRect.left) {
			startPoint.x = mRect.left;
		}

		if(endPoint.x > mRect.right) {
			endPoint.x = mRect.right;
		}
		
		Rectangle rect = new Rectangle(startPoint, endPoint, true);
		rect.setColor(gl, 102,0.3f);
		rect.draw(gl);

		rect.setColor(gl, 255, 0.3f);
		rect.setFillMode(false);
		rect.draw(gl);

		gl.glDisable(gl.GL_BLEND);
    }    
    
    /**
     * Band from explicit x values with a translucent grey fill and an opaque outline.
     */
    protected void drawIBW(GL10 gl, double start, double end) {
		gl.glEnable(gl.GL_BLEND);
        gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
		
		boolean flag = overThresholdSpan(mXDispMax - mXDispMin);
		double pxUnit = (float) ((mRect.right - mRect.left) / (mXDispMax - mXDispMin));
		
		PointF startPoint = new PointF();
		PointF endPoint = new PointF();
		
		if(flag) {
			startPoint.x = mRect.left + (float) ((start - mXDispMin) / 1000.0 * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) / 1000.0 * pxUnit);
			
		} else {			
			startPoint.x = mRect.left + (float) ((start - mXDispMin) * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) * pxUnit);
		}
		
		startPoint.y = mRect.top - 2;
		endPoint.y = mRect.bottom + 2;	
		
		if(startPoint.x < mRect.left) {
			startPoint.x = mRect.left;
		}

		if(endPoint.x > mRect.right) {
			endPoint.x = mRect.right;
		}
		
		Rectangle rect = new Rectangle(startPoint, endPoint, true);
		rect.setColor(gl, 217.0F, 217.0F, 217.0F, 0.2F);
		rect.draw(gl);

		rect.setColor(gl, 179.0F, 209.0F, 255.0F, 1.0F);
		rect.setFillMode(false);
		rect.draw(gl);
		
		gl.glDisable(gl.GL_BLEND);
    }


	protected void drawIBW(GL10 gl, double ibw, boolean isEdge) {
		// This centers a band of width ibw on the displayed center. For example, 100..200 with
		// ibw = 20 draws 140..160.
		double centerFreq = (((mXDispMax - mXDispMin) / 2) + mXDispMin);
		double start = centerFreq - (ibw / 2);
		double end = centerFreq + (ibw / 2);

		drawIBWWithStartStop(gl, start, end, isEdge);
	}

	/**
	 * Spans the full plot height.
	 */
	protected void drawIBWWithStartStop(GL10 gl, double start, double end, boolean isEdge) {
		float startLocationY = mRect.top;
		float endLocationY = mRect.bottom;
		drawIBWWithStartStop(gl, start, end, startLocationY, endLocationY, isEdge);
	}

	/**
	 * Clipped to the plot by the scissor, and it skips the divide-by-1000 path used by the other
	 * band helpers.
	 */
	protected void drawIBWWithStartStop(GL10 gl, double start, double end, float startLocationY, float endLocationY, boolean isEdge) {
		gl.glEnable(gl.GL_BLEND);
        gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor((int) mMarginLeft, (int) mMarginBottom, (int) (mRect.right - mRect.left), (int) (mRect.top - mRect.bottom));
        double centerFreq = (((mXDispMax - mXDispMin) / 2) + mXDispMin);
        double pxUnit = GetCurrentPixel_XUnit();

        PointF startPoint = new PointF();
        PointF endPoint = new PointF();

        startPoint.x = mRect.left + (float) ((start - mXDispMin) * pxUnit);
        endPoint.x = mRect.left + (float) ((end - mXDispMin) * pxUnit);

        startPoint.y = startLocationY;
        endPoint.y = endLocationY;

        if (startPoint.x < mRect.left) {
            startPoint.x = mRect.left;
        }

        if (endPoint.x > mRect.right) {
            endPoint.x = mRect.right;
        }

        Rectangle rect = new Rectangle(startPoint, endPoint, true);
        rect.setColor(gl, 217.0F, 217.0F, 217.0F, 0.2F);
        rect.draw(gl);

        // The edge lines sit 1 px inside the band so they stay visible at the clamped borders.
        if (isEdge) {
            CommonRenderer.drawVerticalLine(gl, mRect, startPoint.x + 1, IGraphDefineSetting.SPECTRUM_IBW_EDGE_COLOR, 1, 1);
            CommonRenderer.drawVerticalLine(gl, mRect, endPoint.x - 1, IGraphDefineSetting.SPECTRUM_IBW_EDGE_COLOR, 1, 1);
        }

        gl.glDisable(GL10.GL_SCISSOR_TEST);
		gl.glDisable(gl.GL_BLEND);
    }

    /**
     * Overlays a 25%-alpha red band over the full plot height between start and end.
     */
    protected void drawIFInvalidRange(GL10 gl, double start, double end) {
		gl.glEnable(gl.GL_BLEND);
        gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);

		boolean flag = overThresholdSpan(mXDispMax - mXDispMin);
		double pxUnit = GetCurrentPixel_XUnit();

		PointF startPoint = new PointF();
		PointF endPoint = new PointF();
		
		if(flag) {
			startPoint.x = mRect.left + (float) ((start - mXDispMin) / 1000.0 * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) / 1000.0 * pxUnit);
			
		} else {			
			startPoint.x = mRect.left + (float) ((start - mXDispMin) * pxUnit);
			endPoint.x = mRect.left + (float) ((end - mXDispMin) * pxUnit);
		}
		
		startPoint.y = mRect.top;
		endPoint.y = mRect.bottom;
		
		if(startPoint.x < mRect.left) {
			startPoint.x = mRect.left;
		}

		if(endPoint.x > mRect.right) {
			endPoint.x = mRect.right;
		}
		
		Rectangle rect = new Rectangle(startPoint, endPoint, true);
		rect.setColor(gl, Color.RED ,0.25f);
		rect.draw(gl);
		
		gl.glDisable(gl.GL_BLEND);
    }
    
    /**
     * Converts 0..255 channels; an alpha of -1 means opaque. (255, 128, 0, 128) becomes (1, 0.502,
     * 0, 0.502).
     */
    protected void setColor(GL10 gl, int r, int g, int b, int alpha) {
    	float a = (alpha == -1) ? 1.0f : (float)alpha / 255.0f;
    	float ra = (float)r /  255.0f;
    	float ga = (float)g / 255.0f;
    	float ba = (float)b / 255.0f;
    	
    	gl.glColor4f(ra,ga,ba,a);
    }

    /**
     * An alpha of -1 keeps the color's own alpha; any other value is used as is, on the 0..1
     * scale.
     */
    protected void setColor(GL10 gl, int color, float alpha) {
        float na = (float) Color.alpha(color) / 255.0f;
        float nr = (float) Color.red(color) / 255.0f;
        float ng = (float) Color.green(color) / 255.0f;
        float nb = (float) Color.blue(color) / 255.0f;

        na = (alpha == -1) ? na : alpha;


        gl.glColor4f(nr, ng, nb, na);
    }

    /**
     * Turned on by setGraphMarginFillColor; nothing in this class turns it off again.
     */
    private boolean isGraphMarginFill = false;
    private int graphMarginFillColor;
	/**
	 * Four rectangles cover the whole screen outside mRect: full-height strips left and right, and
	 * top and bottom strips between them.
	 */
	private void drawGraphMargin(GL10 gl, int fill_color) {
		gl.glEnable(gl.GL_BLEND);
        gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
		// Left
		Rectangle rect = new Rectangle(new PointF(-mScreenWidth/2, mScreenHeight/2), new PointF(-mScreenWidth/2 + mMarginLeft , -mScreenHeight/2), true);
		rect.setColor(gl, fill_color, 1);
		rect.draw(gl);

		// Right
		rect = new Rectangle(new PointF(mScreenWidth/2-mMarginRight, mScreenHeight/2), new PointF(mScreenWidth/2 , -mScreenHeight/2), true);
		rect.setColor(gl, fill_color, 1);
		rect.draw(gl);
		
		// Top
		rect = new Rectangle(new PointF(-mScreenWidth/2 + mMarginLeft , mScreenHeight/2), new PointF(mScreenWidth/2 - mMarginRight, mScreenHeight/2 - mMarginTop), true);
		rect.setColor(gl, fill_color, 1);
		rect.draw(gl);
		
		// Bottom
		rect = new Rectangle(new PointF(-mScreenWidth/2 + mMarginLeft , -mScreenHeight/2 + mMarginBottom), new PointF(mScreenWidth/2 - mMarginRight, -mScreenHeight/2), true);
		rect.setColor(gl, fill_color, 1);
		rect.draw(gl);
		
		gl.glDisable(gl.GL_BLEND);
	}

	public void drawOutLine(GL10 gl) {
		// When one grid row is shorter than a character at mXYUnitSize, the whole outline step is
		// skipped.
		float yTextHeight_pixel = (mRect.top - mRect.bottom) / mYGridLineCount;
		float currentCharHeight = mGLText.getCharHeight(mXYUnitSize);
		boolean isDrawMinTextSize = yTextHeight_pixel < currentCharHeight;
		if (!isDrawMinTextSize) {
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1f);

			// Free the selection to start drawing.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.

			// The viewport is reset to the full surface before the border is drawn.
			gl.glViewport(0, 0, (int) mScreenWidth, (int) mScreenHeight);

			// Five vertices close the loop back at the top-left corner for GL_LINE_STRIP.
			float[] line = {mRect.left, mRect.top,
					mRect.left, mRect.bottom,
					mRect.right, mRect.bottom,
					mRect.right, mRect.top,
					mRect.left, mRect.top
			};

			ByteBuffer byteBuf = ByteBuffer.allocateDirect(line.length * 4);
			byteBuf.order(ByteOrder.nativeOrder());
			FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
			vertexBuffer.put(line);
			vertexBuffer.position(0);

			if (mOutLineShow) {
				gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
				gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, line.length / 2);
			}

			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.
		}

    }

	/**
	 * Draws a 2 px half-transparent cyan frame around mRect. The vertex array stays enabled
	 * afterwards.
	 */
	public void drawSelectedLine(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.
		gl.glViewport(0, 0, (int) mScreenWidth, (int) mScreenHeight);

		PointF topLeft = new PointF(mRect.left, mRect.top);
		PointF bottomRight = new PointF(mRect.right, mRect.bottom);
		CommonRenderer.drawRectangle(gl, topLeft, bottomRight, 2, 0xFF00FFFF, 0.5f, false);
	}

	public void setShowUnit(boolean xVisible, String xUnit, boolean yVisible, String yUnit) {
		mIsShowXUnit = xVisible;
		mXUnit = xUnit;
		mIsShowYUnit = yVisible;
		mYUnit = yUnit;
	}

    public void setXYUnitSize(float size) {
        mXYUnitSize = size;
    }

	public String getXUnitStr() {
		return mXUnit;
	}

	public String getYUnitStr() {
		return mYUnit;
	}

	/**
	 * Counts are numbers of intervals: 5 draws 6 lines. Grid cells are rebuilt only after
	 * setGraphGridReloadFlag(true) and a later onSurfaceChanged.
	 */
	public void setGridLineCount(int x, int y) {
		mXGridLineCount = x;
		mYGridLineCount = y;
	}

	public int getGridXLineCount() {
		return mXGridLineCount;
	}

	public int getGridYLineCount() {
		return mYGridLineCount;
	}

	public void setXGridAddLineCount(int xAddLineCount) {
	    mXGridAddLineCount = xAddLineCount;
    }

	public void setYGridAddLineCount(int yAddLineCount) {
	    mYGridAddLineCount = yAddLineCount;
    }

	public void setXGridLineCount(int x) {
		mXGridLineCount = x;
	}

	public void setYGridLineCount(int y) {
		mYGridLineCount = y;
	}

	/**
	 * Up to three decimals with trailing zeros dropped: 12.34567 gives "12.346" and 5.0 gives "5".
	 */
	public String getLabelString(double value) {
		return p3DecimalFormat.format(value);
	}

	NumberFormat p3DecimalFormat = new DecimalFormat("0.###");
	NumberFormat p4DecimalFormat = new DecimalFormat("0.####");
    protected boolean isGraphGridReload = false;
    public void setGraphGridReloadFlag(boolean isReload) {
        isGraphGridReload = isReload;
    }

	/**
	 * Scratch vertices and a 32-byte direct buffer reused by every grid line, so drawGridLine
	 * allocates no buffers per frame.
	 */
	float[] tmpGridLineVert = new float[8];
	ByteBuffer tmpGridLineByteBuffer = null;

	protected void drawGridLine(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.

    	float xTextWidth_pixel = mRect.right - mRect.left;
    	float xGridDistance_pixel = xTextWidth_pixel / mXGridLineCount;
    	float yTextHeight_pixel = mRect.top - mRect.bottom;
    	float yGridDistance_pixel = yTextHeight_pixel / mYGridLineCount;

		if (tmpGridLineVert == null) {
			tmpGridLineVert = new float[8];
		}

		tmpGridLineVert[0] =  mRect.left;
		tmpGridLineVert[1] = mRect.top;
		tmpGridLineVert[2] = mRect.left;
		tmpGridLineVert[3] = mRect.bottom;

		tmpGridLineVert[4] = mRect.right;
		tmpGridLineVert[5] = mRect.bottom;

		tmpGridLineVert[6] = mRect.right;
		tmpGridLineVert[7] = mRect.top;
		float[] line = tmpGridLineVert;

		if (tmpGridLineByteBuffer == null) {
			tmpGridLineByteBuffer = ByteBuffer.allocateDirect(line.length * 4);
		}

    	ByteBuffer byteBuf = tmpGridLineByteBuffer;
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
		
		// Value step per major interval: a y range of -100..0 with 10 lines gives 10 per line.
		final float xIntervalFixMedianVal = (float)((mXDispMax - mXDispMin) / mXGridLineCount);
		final float yIntervalFixMedianVal = (float)((mYDispMax - mYDispMin) / mYGridLineCount);

		PointF topLeft = new PointF();
		PointF bottomRight = new PointF();

		// With an SSB selected, a grey band 60 dp tall is drawn in the margin just above the plot.
		if (misSSbSelected) {
			topLeft.x = mRect.left;
			topLeft.y = mRect.top + Utils.dpToPx(60);
			bottomRight.x = mRect.right;
			bottomRight.y = mRect.top;
			Rectangle rectangle = new Rectangle(topLeft, bottomRight, true);
			rectangle.setColor(gl, Color.parseColor("#646464"), 0.4f);
			rectangle.draw(gl);
		}

		for (int i = 0; i < mXGridLineCount + 1; i++) {
			line[0] = mRect.left + (xGridDistance_pixel * i);
			line[1] = mRect.top;
			line[2] = mRect.left + (xGridDistance_pixel * i);
			line[3] = mRect.bottom;
		
			// put writes from position 0 and moves the position to the end, so position(0) is
			// needed before GL reads the buffer and before the next put.
			vertexBuffer.put(line);
			vertexBuffer.position(0);
					
			if(mShowCenterAxes && i == (mXGridLineCount/2)) {
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			} else {
				gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
			}
			
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
			if (mShowLine)
				gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

			// Boundary labels repeat the x value 30 px below and 30 px above the plot.
			if (mShowBoundaryLabels) {
				CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
						getLabelString(mXDispMin + xIntervalFixMedianVal * i),
						line[2], line[3] - 30,
                        mXYUnitSize, Color.WHITE);
				CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER,
						getLabelString(mXDispMin + xIntervalFixMedianVal * i),
						line[0], line[1] + 30,
                        mXYUnitSize, Color.WHITE);
			}
            // Minor lines fill each interval except after the last major line. A 100 px spacing
            // with 3 minor lines puts them at +25, +50 and +75.
            if(mXGridAddLineCount > 0 && i < mXGridLineCount) {
                float mintervalAddX = xGridDistance_pixel / (mXGridAddLineCount + 1);
                for(int m = 0; m < mXGridAddLineCount; m++) {
                    line[0] += mintervalAddX;
                    line[1] = mRect.top;
                    line[2] = line[0];
                    line[3] = mRect.bottom;
                    vertexBuffer.put(line);
                    vertexBuffer.position(0);

                    gl.glColor4f(0.25f, 0.25f, 0.25f, 1.0f);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
                }
            }
		}
		
		// Gap under the plot for the edge and centre labels: text size plus 5, scaled by the view
		// size ratio.
		int y_text_margin = (int) ((mTextSize + 5) * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
		if(mShowXEdgeValue) {
            CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, mLeftXEdgeValue, mRect.left, mRect.bottom - y_text_margin, mXYUnitSize, Color.WHITE);
            CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT, mRightXEdgeValue, mRect.right, mRect.bottom - y_text_margin, mXYUnitSize, Color.WHITE);
		}
        if (mShowXCenterValue) {
			float f = (mRect.right - mRect.left) / 2;
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, mCenterValue, mRect.left + f, mRect.bottom - y_text_margin,
                    mXYUnitSize, Color.WHITE);
        }
		
		// After the loop, line[2] and line[3] hold the bottom end of the last major line, so the x
		// unit is drawn just right of the plot's bottom-right corner.
		if(mIsShowXUnit && mXUnit != null) {
			CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, mXUnit, line[2] + 10, line[3], mXYUnitSize, Color.YELLOW);
		}

		// When the labels do not fit between grid lines, only every second line is labelled.
		float currentCharHeight = mGLText.getCharHeight(mXYUnitSize);
		// For example, a 400 px plot with 20 rows gives 20 px per row; with a 24 px character
		// height, only even lines and labels are drawn.
		boolean isDrawMinTextSize = yGridDistance_pixel < currentCharHeight;
		for (int i = 0; i < mYGridLineCount + 1; i++) {
			line[0] = mRect.left;
			line[1] = mRect.bottom + (yGridDistance_pixel * i);
			line[2] = mRect.right;
			line[3] = mRect.bottom + (yGridDistance_pixel * i);
		
			vertexBuffer.put(line);
			vertexBuffer.position(0);
			
            if(mShowCenterAxes && i == (mYGridLineCount/2)) {
            	gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			} else {
				gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
			}
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
			if (mShowLine && !mShowSSbPower) {
                if (isDrawMinTextSize) {
                    if (i % 2 == 0) {
                        gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
                    }
                } else {
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
                }
            }
			// CCDF labels show 10 to the power of the value cut to an int, as a percentage: -2.5
			// becomes -2, giving "0.01 %".
			if (getCCDFMode())
                CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT, p4DecimalFormat.format(Math.pow(10, (int) (mYDispMin + yIntervalFixMedianVal * i))) + " %",
                        line[0] - 10, line[1], 1.5f, -1);
			else {
                boolean isDrawYLabel = false;
                if (mShowYEdgeValue) {
                    if (isDrawMinTextSize) {
                        if (i % 2 == 0) {
                            isDrawYLabel = true;
                        }
                    } else {
                        isDrawYLabel = true;
                    }
                }
                if (isDrawYLabel) {
                    CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT, getLabelString(mYDispMin + yIntervalFixMedianVal * i),
                            line[0] - 10, line[1], mXYUnitSize, Color.WHITE);
                    if (mShowBoundaryLabels) {
                        CommonRenderer.drawTxt(gl, mGLText, Paint.Align.LEFT, getLabelString(mYDispMin + yIntervalFixMedianVal * i),
                                line[2] + 10, line[3], mXYUnitSize, Color.WHITE);
                    }
                }
            }
            // Minor y lines split each interval evenly, and each gets an interpolated label: an
            // interval of 10 with 1 minor line labels the midpoint +5.
            if(mYGridAddLineCount > 0 && i < mYGridLineCount) {
                float mintervalAddY = yGridDistance_pixel / (mYGridAddLineCount + 1);
                float mytervalAddY = yIntervalFixMedianVal / (mYGridAddLineCount + 1);
                for(int m = 0; m < mYGridAddLineCount; m++) {
                    line[0] = mRect.left;
                    line[1] += mintervalAddY;
                    line[2] = mRect.right;
                    line[3] = line[1];
                    vertexBuffer.put(line);
                    vertexBuffer.position(0);

                    gl.glColor4f(0.25f, 0.25f, 0.25f, 1.0f);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
                    gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

                    if (mShowYEdgeValue) {
                        CommonRenderer.drawTxt(gl, mGLText, Paint.Align.RIGHT, getLabelString(mYDispMin + yIntervalFixMedianVal * i + (m + 1) * mytervalAddY),
                                line[0] - 10, line[1], mXYUnitSize, Color.WHITE);
                    }
                }
            }
		}

        // 선택/활성화된 그리드 셀 표시
        for (int i = 0; i < mGraphGridCellArray.length; i++) {
            // Selected cells are filled at full alpha and active cells at half alpha; every column
            // is assumed to have as many rows as column 0.
            for (int j = 0; j < mGraphGridCellArray[0].length; j++) {
                GraphGridCell cell = mGraphGridCellArray[i][j];
                if (cell.isSelected()) {
                    CommonRenderer.drawRectangle(gl, new PointF(cell.getRectF().left,  cell.getRectF().top), new PointF(cell.getRectF().right,  cell.getRectF().bottom) , 1f,  Color.parseColor("#80FF00"), 1f, true);
                } else if (cell.isActive()) {
                    CommonRenderer.drawRectangle(gl, new PointF(cell.getRectF().left,  cell.getRectF().top), new PointF(cell.getRectF().right,  cell.getRectF().bottom) , 1f, Color.parseColor("#80FF00"), 0.5f, true);
                }
            }
        }

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.
	}
	
	/**
	 * Scaled by the view size ratio; the new margins take effect on the next onSurfaceChanged,
	 * which rebuilds mRect.
	 */
	public void setMargin(float marginLeft, float marginTop, float marginRight, float marginBottom) {
		final float left = marginLeft * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO;
		final float top = marginTop * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO;
		final float right = marginRight * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO;
		final float bottom = marginBottom * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO;		
		mMarginTop = top;
		mMarginLeft = left;	
		mMarginBottom = bottom;
		mMarginRight = right;
	}

	/**
	 * Packs the four margins into the RectF fields by name; the result is not a screen rectangle.
	 */
	public RectF getMargin() {
		return new RectF(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
	}

	/**
	 * Creates the series if needed. When the y axis runs reversed (min above max), reversed peak
	 * search is switched on as well.
	 */
	public void setPeakEnable(int traceId, boolean bEnable) {
		DataSeries series = findIDDatas(traceId);
		if (series == null) {
			series = new DataSeries(traceId);
			mDataSeries.add(series);
		}
        series.setPeakEnable(bEnable);
		if(mYDispMin > mYDispMax)
			series.setPeakReverseEnable(bEnable);
	}

	/**
	 * Uses the color's own alpha, unlike setColor with an explicit alpha.
	 */
	public void setGLColor(GL10 gl, int color) {
		float r = 1, g = 1, b = 1, a = 1;
		
		r = (float)Color.red(color) / 255;
		g = (float)Color.green(color) / 255;
		b = (float)Color.blue(color) / 255;
		a = (float)Color.alpha(color) / 255;
		
		gl.glColor4f(r, g, b, a);
	}

	public void setShowCenterAxes(boolean state) {
		mShowCenterAxes = state;	
	}

	public void setBoundaryLabels(boolean state) {
		mShowBoundaryLabels = state;
	}
	
	/**
	 * Scaled by the view size ratio, unlike setSpectrumLineSize, which stores its width unchanged.
	 */
	public void setPointSize(float pointSize) {
		mPointSize = pointSize * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO;
	}
	
	public void setSpectrumLineSize(float lineWidth) {
		mSpectrumLineWidth = lineWidth;
	}

	public void setShowPVTGate(boolean show) {
		mShowPVTGate= show;
	}
	
	/**
	 * Gates build up until removeallPVTGate clears them; getPVTGate returns the live list.
	 */
	public void addPVTGate(PowerVsTimeGate gate) {
		synchronized (mPVTGates) {
			mPVTGates.add(gate);
		}
	}
	
	public void removeallPVTGate() {
		synchronized (mPVTGates) {
			mPVTGates.clear();
		}
	}
	
	public ArrayList<PowerVsTimeGate> getPVTGate() {
		return mPVTGates;
	}
	
	// Adjacent Channel Leakage
	public void setShowACLR(boolean show) {
		// Only stores the flag; subclasses decide how carriers and offsets are drawn.
		mShowACLRSetting = show;
	}
	
	public void setACLRCarrier(ACLRValue value) {
		synchronized (mACLRCarrier) {
			mACLRCarrier.add(value);
		}
	}
	
	public void removeallACLRCarrier() {
		synchronized (mACLRCarrier) {
			mACLRCarrier.clear();
		}
	}
	
	public ArrayList<ACLRValue> getACLRCarrier() {
		return mACLRCarrier;
	}
	
	public void addACLROffset(ACLRValue value) {
		synchronized (mACLROffsets) {
			mACLROffsets.add(value);
		}
	}
	
	public void removeallACLROffset() {
		synchronized (mACLROffsets) {
			mACLROffsets.clear();
		}
	}
	
	public ArrayList<ACLRValue> getACLROffset() {
		return mACLROffsets;
	}

	public void setShowSEMDomain(boolean show) {
		mShowSEMDomain = show;
	}
	public boolean isShowSEMDomain() {
		return mShowSEMDomain;
	}

	public void addSEMDomain(SEMDomain value) {
		synchronized (mSEMDomains) {
			mSEMDomains.add(value);
		}
	}
	/**
	 * Inserts at position id and shifts later entries; ArrayList throws if id is greater than the
	 * current size.
	 */
	public void addSEMDomain(int id, SEMDomain value) {
		synchronized (mSEMDomains) {
			mSEMDomains.add(id, value);
		}
	}

	public void removeallSEMDomain() {
		synchronized (mSEMDomains) {
			mSEMDomains.clear();
		}
	}

	public void setSEMRefChSpan(long span) {
		this.mSEMRefChSpan = span;
	}

	public ArrayList<SEMDomain> getSEMDomain() {
		return mSEMDomains;
	}
	public int getCountSEMDomain() {
		return mSEMDomains.size();
	}

	public boolean isShowHDRange() { return mShowHDRange; }
	public void setShowHDRange(boolean show) {
		this.mShowHDRange = show;
	}

	public void addHDRange(HarmonicsRange value) {
		synchronized (mHDRanges) {
			mHDRanges.add(value);
		}
	}
	/**
	 * Positional insert with the same bounds rule as addSEMDomain(id, value).
	 */
	public void addHDRange(int id, HarmonicsRange value) {
		synchronized (mHDRanges) {
			mHDRanges.add(id, value);
		}
	}
	public void removeAllHDRange() {
		synchronized (mHDRanges) {
			mHDRanges.clear();
		}
	}
	public ArrayList<HarmonicsRange> getHDRanges() {
		return mHDRanges;
	}
	public int getCountHDRange() {
		return mHDRanges.size();
	}

	/**
	 * The subcarrier is created on first show and kept when hidden, so its position survives
	 * toggling.
	 */
	public void setShowStateSubcarrier(boolean show) {
		if(show && mSubcarrier == null) {
			mSubcarrier = new Subcarrier();
		}
		mSubcarrierShow = show;
	}
	
	public boolean getShowStateSubcarrier() {
		return mSubcarrierShow;
	}
	
	/**
	 * Ignored while hidden. The x is clamped to trace 0's x range: below the first point it takes
	 * the first x and y, above the last it takes the last x and keeps y; with no data it becomes
	 * 0.
	 */
	public void setSubcarrier(double x) {
		if(mSubcarrierShow) {
			synchronized (mDataSeries) {
				DataSeries series = findIDDatas(0);
				if(series == null || series.mXYDatas == null || series.mXYDatas.mxValues == null) {
					x = 0;
				} else {
					if(series.mXYDatas.mxValues[0] > x) {
						x = series.mXYDatas.mxValues[0];
						mSubcarrier.mY = series.mXYDatas.myValues[0];
					} else if(series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1] < x) {
						x = series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1];
					}
				}
				mSubcarrier.mX = x;
			}
		}
	}
	/**
	 * Re-clamps the stored x to trace 0's current x range before returning.
	 * setShowStateSubcarrier(true) must have run once, because that is where the object is
	 * created.
	 */
	public Subcarrier getSubarrier() {
		DataSeries series = findIDDatas(0);
		if(series == null || series.mXYDatas == null || series.mXYDatas.mxValues == null) {
			mSubcarrier.mX = 0;
		} else {
			if(series.mXYDatas.mxValues[0] > mSubcarrier.mX) {
				mSubcarrier.mX = series.mXYDatas.mxValues[0];
			} else if(series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1] < mSubcarrier.mX) {
				mSubcarrier.mX = series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1];
			}
		}
		return mSubcarrier;
	}

	/**
	 * Draws a size-30 triangle at the subcarrier's value position.
	 */
	protected void drawSubcarrierEx(GL10 gl) {
		float pxX = getPxXLocation(mSubcarrier.mX);
		float pxY = getPxYLocation(mSubcarrier.mY);

		Triangle trangle = new Triangle(pxX, pxY, 30);
		trangle.draw(gl);
	}

	/**
	 * Green square outline whose half-size is mPointSize: 10 px gives a 20 × 20 box around the
	 * point.
	 */
	protected void drawSubcarrier(GL10 gl) {
		PointF topLeft = new PointF();
		PointF bottomRight = new PointF();
		final int pointSize = NumbersUtil.convertType(int.class, mPointSize).intValue();
		final float pxX = getPxXLocation(mSubcarrier.mX);
		final float pxY = getPxYLocation(mSubcarrier.mY);
		topLeft.x = pxX - pointSize;
		topLeft.y = pxY + pointSize;
		bottomRight.x = pxX + pointSize;
		bottomRight.y = pxY - pointSize;

		CommonRenderer.drawRectangle(gl, topLeft, bottomRight, 1, 0xff00ff00, false);

		gl.glDisable(gl.GL_BLEND);
	}

	/**
	 * A new marker is created whenever show is true or none exists yet, so showing again resets
	 * its position.
	 */
	public void setShowStateContellationMarker(boolean show) {
		if(show || mContellationMarker == null) {
			mContellationMarker = new ConstellationMarker();
		}
		
		mConstellMarkerShow = show;
	}

	public boolean getShowStateContellationMarker() {
		return mConstellMarkerShow;
	}
	
	/**
	 * Same clamping as setSubcarrier, applied to the constellation marker.
	 */
	public void setContellationMarker(double x) {
		if(mConstellMarkerShow) {
			synchronized (mDataSeries) {
				DataSeries series = findIDDatas(0);
				if(series == null || series.mXYDatas == null || series.mXYDatas.mxValues == null) {
					x = 0;
				} else {
					if(series.mXYDatas.mxValues[0] > x) {
						x = series.mXYDatas.mxValues[0];
						mContellationMarker.mY = series.mXYDatas.myValues[0];
					} else if(series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1] < x) {
						x = series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1];
					}
				}
				mContellationMarker.mX = x;
			}
		}
	}

	public ConstellationMarker getContellationMarker() {
		DataSeries series = findIDDatas(0);
		if(series == null || series.mXYDatas == null || series.mXYDatas.mxValues == null) {
			mContellationMarker.mX = 0;
		} else {
			if(series.mXYDatas.mxValues[0] > mContellationMarker.mX) {
				mContellationMarker.mX = series.mXYDatas.mxValues[0];
			} else if(series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1] < mContellationMarker.mX) {
				mContellationMarker.mX = series.mXYDatas.mxValues[series.mXYDatas.mxValues.length-1];
			}
		}
		return mContellationMarker;
	}
	
	/**
	 * Red square outline with a fixed 5 dp half-size around the marker.
	 */
	protected void drawConstellationMarker(GL10 gl) {
		PointF topLeft = new PointF();
		PointF bottomRight = new PointF();
		final int pointSize = Utils.dpToPx(5);
		final float pxX = getPxXLocation(mContellationMarker.mX);
		final float pxY = getPxYLocation(mContellationMarker.mY);
		topLeft.x = pxX - pointSize;
		topLeft.y = pxY + pointSize;
		bottomRight.x = pxX + pointSize;
		bottomRight.y = pxY - pointSize;
		
		CommonRenderer.drawRectangle(gl, topLeft, bottomRight, 1, 0xffff0000, false);
		
		gl.glDisable(gl.GL_BLEND);
	}

	public void setConstellBorderFill(boolean fillShow) {
		mConstellBorderFill = fillShow;
	}

	public void setShowStateContellationGuide(boolean show) {
		mConstellGuideShow = show;
	}

	public boolean getShowStateContellationGuide() {
		return mConstellGuideShow;
	}
	
	public void addContellationGuide(ConstellationGuide g) {
		synchronized (mConstellationGuideList) {
			mConstellationGuideList.add(g);
		}
	}

	public List<ConstellationGuide> getContellationGuideList() {
		return mConstellationGuideList;
	}
	
	public void clearContellationGuideList() {
		mConstellationGuideList.clear();
	}
	
	/**
	 * The radius is turned into pixels as the x distance between gi.mRadius and 0, so it scales
	 * with the x axis only; 180 segments keep the circle smooth.
	 */
	protected void drawConstellationGuideLine(GL10 gl, ConstellationGuide gi) {
		float pxX = getPxXLocation(gi.mX);
		float pxY = getPxYLocation(gi.mY);
	    
		PointF centerPoint = new PointF(pxX , pxY);
		CommonRenderer.drawCircle2(gl, centerPoint, getPxXLocation(gi.mRadius) - getPxXLocation(0), 180, 1f, Color.WHITE, 1.0f, false);
	}

	public void setShowYEdgeLabel(boolean state) {
		mShowYEdgeValue = state;
	}
	
	public void setShowXEdgeLabel(boolean state, String leftXEdgeValue, String rightXEdgeValue) {
		mShowXEdgeValue = state;
		mLeftXEdgeValue = leftXEdgeValue;
		mRightXEdgeValue = rightXEdgeValue;
	}

	public void setShowXCenterLabel(boolean state, String centerXValue) {
		mShowXCenterValue = state;
		mCenterValue = centerXValue;
	}

	/**
	 * Values for mDrawStyle.
	 */
	public interface IGraphStyle {
		int SPECTRUM_STYLE = 0;
		int CONSTELLATION_STYLE = 1;
		int MODE_ACCURACY = 2;
		int BAR_GRAPH = 3;
		int DECODED_BIT = 4;
		int BEAM_STYLE = 5;
		int VERTICAL_BAR_STYLE = 6;
		int PATTERN = 7;
		int MTV_PVT_DETAIL = 8;
	}
	
	/**
	 * Stores every SSB display value in one call; mShowSSbPower also hides the horizontal grid
	 * lines in drawGridLine.
	 */
	public void setShowSSbResult(boolean state, int index, float ssbPower, boolean isSelectedSSb, boolean isSsbState) {
		mShowSSbPower = state;
		mSSbIndex = index;
		mSSbResult = ssbPower;
		misSSbSelected = isSelectedSSb;
		misSSbState = isSsbState;
	}

    public void setShowLine(boolean state) {
        mShowLine = state;
    }

    public void setSSbSelected(boolean isSelectedSSb) {
        misSSbSelected = isSelectedSSb;
    }

	public void setPeakInitialize() {
		mBeamPeak = -999999f;
	}

	/**
	 * Also sets mOutLineShow, which controls whether drawOutLine strokes the border.
	 */
	public void setBeamIndex(int index, boolean limitShow, boolean gridShow, boolean indexShow, boolean outLineShow, float textSize) {
	    mBeamIndex = index;
        mLimitShow = limitShow;
        mGridShow = gridShow;
        mBeamIndexShow = indexShow;
        mOutLineShow = outLineShow;
        mIndexTextSize = textSize;
	}
	
	public int getBeamIndex() {
		return mBeamIndex;
	}
	
	public void setBeamSelected(boolean isSelectedBeam) {
		mBeamSelected = isSelectedBeam;
	}
	
	public void setBeamValue(boolean state, float value) {
		mBeamValueShow = state;
		mBeamValue = value;
	}

	public void setShowGateRange(boolean state, float delay, float len) {
		mShowGateRange = state;
		mDelay =  delay;
		mLength = len;
	}

	/**
	 * Elements 0 and 1 of the index list become the DL and UL line positions for
	 * checkMtvPvtLineTouch. With 140 symbol states the interval is 10000 / 140 ≈ 71.43.
	 */
	public void setShowSymbolIndex(boolean state, List index, List symbol, List slot, List subframe, int[] symbolNum, int[] symbolState) {
		mShowSymbolIndex = state;
		mDLULindex = index;
		mDLULsymbol = symbol;
		mDLULslot = slot;
		mDLULsubframe = subframe;
		mSymbolNum = symbolNum;
		mSymbolState = symbolState;
		// Symbols are spread evenly over an x range of 10000
		if (symbolState.length == 0) {
			pvtSymbolIdxInterval = 10000.0 / 280;
		} else {
			pvtSymbolIdxInterval = 10000.0 / symbolState.length;
		}
	}

	/**
	 * On a reversed Y graph the sign is flipped: -50 is stored as 50.
	 */
	public void setShowThreshold(boolean state, float val) {
		mShowThresHold = state;
		mThresHold = val;
		if(isReverseYGraph()) {
			mThresHold *= -1;
		}
	}

	public void setShowTargetFrequency(boolean show, float frequency) {
		mShowTargetFrequency = show;
		mTargetFrequency = frequency;
	}

	/**
	 * Long.MIN_VALUE, stored as a double, serves as the target to mark the forced centre position.
	 */
	public void setShowTargetFrequencyForcedCenterPosition(boolean isForced) {
		mShowTargetFrequency = isForced;
		mTargetFrequency = Long.MIN_VALUE;
	}

	public void setShowAlarmThreshold(boolean state, float threshold) {
		mShowAlarmThresHold = state;
		mAlarmThresHold = threshold;
	}
	
	public void setReverseYGraph(boolean reverse) {
		mIsReverseYGraph = reverse;
	}
	
	public boolean isReverseYGraph() {
		return mIsReverseYGraph;
	}
	
	public float GetCurrentPixel_XUnit() {
		return GraphUtils.GetPixelXUnitWithXValue(mRect, mXDispMin, mXDispMax);
	}
	
	public double GetCurrentPixel_YUnit() {
		return GraphUtils.GetPixelYUnitWithYValue(mRect, mYDispMin, mYDispMax);	
		
	}	
	
	public float GetCurrentPixelXSize() {
		return GraphUtils.GetPixelXSize(mRect);
	}
	
	public float GetCurrentPixelYSize() {
		return GraphUtils.GetPixelYSize(mRect);
	}	
	
	public boolean getCCDFMode() {
		return mCCDFMode;
	}
	
	public void setCCDFMode(boolean ccdfmode) {
		mCCDFMode = ccdfmode;
	}
	
	/**
	 * The OBW object is created on first show and kept afterwards.
	 */
	public void setShowStateOBW(boolean show) {
		if(show && mOccupiedBW == null) {
			mOccupiedBW = new OccupiedBW();
		}
		mOBWShow = show;
	}
	
	IntergrationBW ibwInfo = new IntergrationBW();
	protected OccupiedBW mOccupiedBW;
	/**
	 * Stores the three values under the mDataSeries lock so a frame never sees a half-updated
	 * band; ignored while OBW is hidden.
	 */
	public void setOBW(double start, double center, double end) {
		if(mOBWShow) {
			synchronized (mDataSeries) {
				mOccupiedBW.mStartIndex = start;
				mOccupiedBW.mCenterIndex = center;
				mOccupiedBW.mEndIndex = end;
			} 
		}
	}
	
	public void setShowStateCodeDomain(boolean show) {
		mShowCodeDomain = show;
	}
	
	/**
	 * Ignored while hidden; each call appends one domain until resetCodeDomain clears them.
	 */
	public void setCodeDomain(double startx, double endx, float y) {
		if(mShowCodeDomain) {
			synchronized (mCodeDomains) {
				CodeDomain domain = new CodeDomain();
				domain.mStartX = startx;
				domain.mEndX = endx;
				domain.mYValue = y;
				mCodeDomains.add(domain);
			}
		}
	}	

	public void resetCodeDomain() {
		mCodeDomains.clear();
	}
	
	public void setShowStack(boolean show) {
		mShowULNSSetting = show;
	}
	
	public void setStack(ULNSStack slot) {
		synchronized (mStack) {
			mStack.add(slot);
		}
	}
	
	public void removeAllStack() {
		synchronized (mStack) {
			mStack.clear();
		}
	}
	
	/**
	 * Removes by position, shifting later slots down.
	 */
	public void removeStack(int index) {
		synchronized (mStack) {
			mStack.remove(index);
		}
	}	
	
	public ArrayList<ULNSStack> GetStack() {
		return mStack;
	}
	
	/**
	 * Replaces the list reference, so later synchronized blocks lock the new list.
	 */
	public void CopyStack(ArrayList<ULNSStack> stacks) {
		mStack = stacks;
	}
	
	public void setShowSignalDomain(boolean show) {
		mShowSignalDomain = show;
	}	
	
	public void setSignalDomain(SignalDomain domain) {
		synchronized (mSignalDomain) {
			mSignalDomain.add(domain);
		}
	}	
	
	public void removeAllSignalDomain() {
		synchronized (mSignalDomain) {
			mSignalDomain.clear();
		}
	}	
	
	public void removeSignalDomain(int index) {
		synchronized (mSignalDomain) {
			mSignalDomain.remove(index);
		}
	}
	
	/*
	 * Save Screen 기능 구현으로 인하여 기존 Bitmap 생성하는 함수를 활용하여 작업함
	 */
	public Bitmap SavePixels(int x, int y, int w, int h, GL10 gl10){
	   // The read starts at row 0 and covers y + h rows. onDrawFrame passes x = y = 0, so b holds
	   // exactly h rows of w pixels.
	   int b[]=new int[(y+h)*w];
	   int bt[]=new int[w * h];
	   IntBuffer ib=IntBuffer.wrap(b);
	   ib.position(0);
	   Log.d("CaptureUtils", "SavePixels glReadPixels...........");
	   gl10.glReadPixels(x, 0, w, y+h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

       // Flip the rows vertically and swap the red and blue channels.
       int row = 0;
       int outRow = 0;
       while (row < h) {
           for (int j = 0; j < w; j++) {
               // glReadPixels writes RGBA bytes with the bottom row first. Read as ints on a
               // little-endian device they hold ABGR, so red and blue are swapped to give ARGB.
               // For R 0x11, G 0x22, B 0x33, A 0xFF, 0xFF332211 becomes 0xFF112233, and rows are
               // reversed because Bitmap rows start at the top.
               int pix = b[(row) * w + j];
               int pb = (pix >> 16) & 0xff;
               int pr = (pix << 16) & 0x00ff0000;
               int pix1 = (pix & 0xff00ff00) | pr | pb;
               bt[(h - outRow - 1) * w + j] = pix1;
           }
           row++;
           outRow++;
       }

	   Log.d("CaptureUtils", "SavePixels return bitmap");
	   Bitmap sb=Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
	   
	   return sb;
	}
	
	/**
	 * true makes the next onDrawFrame capture the screen once and then clear the flag.
	 */
	public void setScreenShot(boolean state) {
		mSaveScreen = state;		
	}
	
	public boolean getScreenShot() {
		return mSaveScreen;
	}
	
	public Bitmap getScreenShotBitmap() {
		return mSaveScrBitmap;
	}

    /**
     * Height is bottom - top, which is negative here, so rows step downward from the top. With top
     * 300, bottom -300 and 5 rows the step is -120, and row 0 spans y 300..180.
     */
    public GraphGridCell[][] GenerateGraphCellArray(RectF rectF, int xGrid, int yGrid) {
        GraphGridCell[][] graphGridCellArray = new GraphGridCell[xGrid][yGrid];
        float xStart = rectF.left;
        float xEnd = rectF.right;
        float Width = xEnd - xStart;
        float yEnd = rectF.bottom;
        float yStart = rectF.top;
        float Height = yEnd - yStart;
        float xInterval = Width / xGrid;
        float yInterval = Height / yGrid;
        for (int i = 0; i < xGrid; i++) {
            for (int j = 0; j < yGrid; j++) {
                graphGridCellArray[i][j] = new GraphGridCell(xStart + (xInterval * i) ,   //float startX
                                            yStart + (yInterval * j) ,  //float startY
                                            xStart + (xInterval * (i + 1)) , //float endX
                                            yStart + (yInterval * (j + 1))); //float endY
            }
        }
        return graphGridCellArray;
    }

    /**
     * Clears every cell in every column.
     */
    public void AllClearGraphGridCell(GraphGridCell[][] graphGridCellArray) {
        for (int i = 0; i < graphGridCellArray.length; i++) {
            for (int j = 0; j < graphGridCellArray[i].length; j++) {
                GraphGridCell isCell = graphGridCellArray[i][j];
                isCell.ClearCell();
            }
        }
    }

    /**
     * break leaves only the inner loop, so a later column that also contains the point replaces
     * the result; null when no cell matches.
     */
    public GraphGridCell FindGraphGridCellWithPxPoint(GraphGridCell[][] graphGridCellArray, PointF pxPoint) {
        GraphGridCell isCell = null;
        for (int i = 0; i < graphGridCellArray.length; i++) {
            for (int j = 0; j < graphGridCellArray[i].length; j++) {
                GraphGridCell isCellT = graphGridCellArray[i][j];
                boolean isExist = isCellT.CheckInRange(pxPoint);
                if (isExist) {
                    isCell = isCellT;
                    System.out.println("[GRAPH-CELL] FIND CELL x_idx=" + i + ", y_idx=" + j);
                    break;
                }
            }
        }
        return isCell;
    }

    /**
     * Tapping a cell that is not active activates it. Tapping an active cell activates its whole
     * column, and turning off affects only that cell.
     */
    public void ActiveGraphGridCell(GraphGridCell[][] graphGridCellArray, PointF pxPoint, boolean onOff) {
        GraphGridCell isCell = FindGraphGridCellWithPxPoint(graphGridCellArray, pxPoint);
        if (isCell != null) {
            if (onOff) {
                if (isCell.isActive() == false) {
                    isCell.ActiveCell(onOff);
                    System.out.println("[GRAPH-CELL] x=" + isCell.getRectF() + "is ACTIVE");
                } else {
                    AcitveGraphGridCellVerticalLine(graphGridCellArray, pxPoint);
                }
            }  else {
		    	isCell.ActiveCell(onOff);
		    	System.out.println("[GRAPH-CELL] x=" + isCell.getRectF() + "is ACTIVE");
		    }
        }
    }

    /**
     * Sets point1.y to 0 on the caller's object and activates the column from row 0 to the last
     * row.
     */
    public RectF AcitveGraphGridCellVerticalLineByIndex(GraphGridCell[][] graphGridCellArray, Point point1) {
        point1.y = 0;
        int row = graphGridCellArray[0].length - 1;
        Point point2 = new Point(point1.x, row);
        return ActiveGraphGridCellRectIndex(graphGridCellArray, point1, point2);
    }

    /**
     * A point outside the grid gives index (-1, -1), so ActiveGraphGridCellRectIndex sees left ==
     * -1 and returns null.
     */
    public RectF AcitveGraphGridCellVerticalLine(GraphGridCell[][] graphGridCellArray, PointF onePoint) {
        Point point1 = GetSelectGridCellIndex(graphGridCellArray, onePoint);
        point1.y = 0;
        return AcitveGraphGridCellVerticalLineByIndex(graphGridCellArray, point1);
    }

	/**
	 * Activates the tapped cell's whole row, from column 0 to the last column.
	 */
	public RectF ActiveGraphGridCellHorizentalLine(GraphGridCell[][] graphGridCellArray, PointF onePoint) {
        Point point1 = GetSelectGridCellIndex(graphGridCellArray, onePoint);
		point1.x = 0;
        int column = (graphGridCellArray.length - 1);
		Point point2 = new Point(column, point1.y);
		return ActiveGraphGridCellRectIndex(graphGridCellArray, point1, point2);
	}

	/**
	 * Two taps in the same cell select that row. Otherwise all cells are cleared first, so only
	 * the new rectangle stays active.
	 */
	public RectF ActiveGraphGridCellRect(GraphGridCell[][] graphGridCellArray, PointF onePoint, PointF twoPoint) {
        Point point1 = GetSelectGridCellIndex(graphGridCellArray, onePoint);
        Point point2 = GetSelectGridCellIndex(graphGridCellArray, twoPoint);
		if (point1.x == point2.x && point1.y == point2.y) {
			return ActiveGraphGridCellHorizentalLine(graphGridCellArray, onePoint);
		} else {
			AllClearGraphGridCell(graphGridCellArray);
			return ActiveGraphGridCellRectIndex(graphGridCellArray, point1, point2);
		}
	}

	/**
	 * Sorts the two corners into left/right and top/bottom indexes; (3, 1) and (1, 4) give left 1,
	 * top 1, right 3, bottom 4. The returned RectF takes its top from the top row and its bottom
	 * from the bottom row, in GL coordinates.
	 */
	public RectF ActiveGraphGridCellRectIndex(GraphGridCell[][] graphGridCellArray, Point onePoint, Point twoPoint) {
		int left = -1;
		int right = -1;
		int top = -1;
		int bottom = -1;
		Point point1 = onePoint;
		Point point2 = twoPoint;

		if (point1.x < point2.x && point1.y < point2.y) {
			left = point1.x;
			top = point1.y;
			right = point2.x;
			bottom = point2.y;
		} else if (point1.x < point2.x && point1.y > point2.y) {
			left = point1.x;
			top = point2.y;
			right = point2.x;
			bottom = point1.y;
		} else if (point1.x > point2.x && point1.y > point2.y) {
			left = point2.x;
			top = point2.y;
			right = point1.x;
			bottom = point1.y;
		} else if (point1.x > point2.x && point1.y < point2.y) {
			left = point2.x;
			top = point1.y;
			right = point1.x;
			bottom = point2.y;
		} else if (point1.x == point2.x && point1.y < point2.y) {
			left = point1.x;
			top = point1.y;
			right = point2.x;
			bottom = point2.y;
		} else if (point1.x == point2.x && point1.y > point2.y) {
			left = point1.x;
			top = point2.y;
			right = point2.x;
			bottom = point1.y;
		} else if (point1.x < point2.x && point1.y == point2.y) {
			left = point1.x;
			top = point1.y;
			right = point2.x;
			bottom = point2.y;
		} else if (point1.x > point2.x && point1.y == point2.y) {
			left = point2.x;
			top = point1.y;
			right = point1.x;
			bottom = point2.y;
		} else if (point1.x == point2.x && point1.y == point2.y) {
			left = point1.x;
			top = point1.y;
			right = point1.x;
			bottom = point1.y;
		}

		// The nine branches cover every ordering, so -1 here only comes from an index that was not
		// found.
		if (left == -1 || right == -1 || bottom == -1 || top == -1) {
			return null;
		}

		for (int i = left; i <= right; i++) {
			for (int j = top; j <= bottom; j++) {
				GraphGridCell isCell = graphGridCellArray[i][j];
				isCell.ActiveCell(true);
			}
		}

        RectF rectF = new RectF(graphGridCellArray[left][top].getRectF().left, // left
                graphGridCellArray[right][top].getRectF().top, // top
                graphGridCellArray[right][bottom].getRectF().right, // right
                graphGridCellArray[right][bottom].getRectF().bottom); // bottom
        return rectF;
    }


	// Check PxPoint
	public Point GetSelectGridCellIndex(GraphGridCell[][] graphGridCellArray, PointF point) {
		// Returns (-1, -1) when no cell contains the point; as in FindGraphGridCellWithPxPoint,
		// the last matching column wins.
		Point onePoint = new Point(-1,-1);
		for (int i = 0; i < graphGridCellArray.length; i++) {
			for (int j = 0; j < graphGridCellArray[i].length; j++) {
				GraphGridCell isCell = graphGridCellArray[i][j];
				boolean isExist = isCell.CheckInRange(point);
				if (isExist) {
					onePoint.set(i, j);
					break;
				}
			}
		}
		return onePoint;
	}

    // 그레프에서 화면으로 변환
	public PointF TransferGraphPointToViewPoint(PointF graphPoint) {
		// Centred GL coordinates to view coordinates: with a 1000 × 600 screen, GL (0, 0) becomes
		// view (500, 300).
		PointF rePointF = new PointF();
		rePointF.x = (mScreenWidth - (mScreenWidth / 2)) + graphPoint.x;
		rePointF.y = mScreenHeight / 2 - graphPoint.y;
		return rePointF;
	}


    // 회면에서 그레프 사이즈로 변환
	public PointF TransferTouchPointToGraphPoint(PointF viewPoint) {
		// Inverse of the method above; x works out to viewX - width/2, so view (500, 300) becomes
		// (0, 0).
		PointF rePointF = new PointF();
		rePointF.x = (mScreenWidth / 2) - (mScreenWidth - viewPoint.x);
		rePointF.y = (mScreenHeight / 2) - viewPoint.y;
		return rePointF;
    }

    /**
     * Changes the passed PointF in place and returns that same object.
     */
    public static PointF TransferTouchPointToGraphPoint(float mScreenWidth, float mScreenHeight, PointF viewPoint) {
        PointF rePointF = viewPoint;
        rePointF.x =  (mScreenWidth / 2) - (mScreenWidth - rePointF.x);
        rePointF.y =  (mScreenHeight / 2) - rePointF.y;

        return rePointF;
    }

    public Boolean isGridCellWithPxPoint(PointF viewPoint) {
        // Inequalities are strict, so touches exactly on the grid border count as outside; the
        // grid cells must exist.
        PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
		int lx = 0; // LEFT
		int ly = 0;
		int right = mGraphGridCellArray.length - 1; // RIGHT
		int bottom = mGraphGridCellArray[lx].length - 1; // DOWN

        RectF rectF = new RectF(mGraphGridCellArray[lx][ly].getRectF().left, // left
                mGraphGridCellArray[right][0].getRectF().top, // top
                mGraphGridCellArray[right][bottom].getRectF().right, // right
                mGraphGridCellArray[right][bottom].getRectF().bottom); // bottom
        boolean isExist = rectF.left < graphPoint.x
                &&  rectF.right > graphPoint.x
                &&  rectF.top > graphPoint.y
                &&  rectF.bottom < graphPoint.y;
		return isExist;
	}

    /**
     * Returns the whole grid's bounds in view coordinates, where y grows downward, so top is less
     * than bottom.
     */
    public RectF getGridCellTouchPointRect() {
		if (mGraphGridCellArray == null) {
			return null;
		}
		int lx = 0; // LEFT
		int ly = 0;
		int right = mGraphGridCellArray.length - 1; // RIGHT
		int bottom = mGraphGridCellArray[lx].length - 1; // DOWN

        RectF selectionRectF = new RectF(
        		(mScreenWidth / 2) + mGraphGridCellArray[lx][ly].getRectF().left,   // left
                (mScreenHeight / 2) - mGraphGridCellArray[right][0].getRectF().top,  // top
				(mScreenWidth / 2) + mGraphGridCellArray[right][bottom].getRectF().right, 	// right
                (mScreenHeight / 2) - mGraphGridCellArray[right][bottom].getRectF().bottom	);		// bottom

		return selectionRectF;
	}

	// marker drawer check
	public Boolean isLeftLabelLayerWithPxPoint(PointF viewPoint) {
		// True for a point left of the grid and within its vertical span, i.e. in the left margin
		// beside the plot.
		boolean isExist = false;
		PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
		int lx = 0; // LEFT
		int ly = 0;
		int right = 0; // RIGHT
		int bottom = mGraphGridCellArray[lx].length - 1; // DOWN

        RectF selectionRectF = new RectF(mGraphGridCellArray[lx][ly].getRectF().left, // left
                mGraphGridCellArray[right][0].getRectF().top, // top
                mGraphGridCellArray[right][bottom].getRectF().right, // right
                mGraphGridCellArray[right][bottom].getRectF().bottom); // bottom
        isExist = selectionRectF.left > graphPoint.x
                && selectionRectF.top > graphPoint.y
                && selectionRectF.bottom < graphPoint.y;
        return isExist;
	}

	public Boolean isFirstHorizentalGridCellWithPxPoint(PointF viewPoint) {
		// Tests against the top row of cells only.
		PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
		int lx = 0; // LEFT
		int ly = 0;
		int right = mGraphGridCellArray.length - 1; // RIGHT
		int bottom = 0; // DOWN
        RectF selectionRectF = new RectF(mGraphGridCellArray[lx][ly].getRectF().left, // left
                mGraphGridCellArray[right][0].getRectF().top, // top
                mGraphGridCellArray[right][bottom].getRectF().right, // right
                mGraphGridCellArray[right][bottom].getRectF().bottom); // bottom
        boolean isExist = selectionRectF.left < graphPoint.x
                &&  selectionRectF.right > graphPoint.x
                &&  selectionRectF.top > graphPoint.y
                &&  selectionRectF.bottom < graphPoint.y;
        return isExist;
	}

	public Boolean isHorizentalGridCellWithPxPoint(PointF viewPoint, int horizentalStartIdx, int horizentalEndIdx) {
		// Tests against rows horizentalStartIdx through horizentalEndIdx across all columns.
		PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
		int lx = 0; // LEFT
		int ly = horizentalStartIdx;
		int right = mGraphGridCellArray.length - 1; // RIGHT
		int bottom = horizentalEndIdx;
        RectF selectionRectF = new RectF(mGraphGridCellArray[lx][ly].getRectF().left, // left
                mGraphGridCellArray[right][ly].getRectF().top, // top
                mGraphGridCellArray[right][bottom].getRectF().right, // right
                mGraphGridCellArray[right][bottom].getRectF().bottom); // bottom
        boolean isExist = selectionRectF.left < graphPoint.x
                &&  selectionRectF.right > graphPoint.x
                &&  selectionRectF.top > graphPoint.y
                &&  selectionRectF.bottom < graphPoint.y;
        return isExist;
	}

	public Boolean isFirstVerticalGridCellWithPxPoint(PointF viewPoint) {
		// Tests against the first column of cells only.
		PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
		int lx = 0; // LEFT
		int ly = 0;
		int right = 0; // RIGHT
		int bottom = mGraphGridCellArray[lx].length - 1; // DOWN
        RectF selectionRectF = new RectF(mGraphGridCellArray[lx][ly].getRectF().left, // left
                mGraphGridCellArray[right][ly].getRectF().top, // top
                mGraphGridCellArray[right][bottom].getRectF().right, // right
                mGraphGridCellArray[right][bottom].getRectF().bottom); // bottom
        boolean isExist = selectionRectF.left < graphPoint.x
                &&  selectionRectF.right > graphPoint.x
                &&  selectionRectF.top > graphPoint.y
                &&  selectionRectF.bottom < graphPoint.y;
        return isExist;
	}

	public Boolean isLastVerticalGridCellWithPxPoint(PointF viewPoint) {
		// Tests against the last column of cells only.
		PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
		int lx = mGraphGridCellArray.length - 1; // LEFT
		int ly = 0;
		int right = lx; // RIGHT
		int bottom = mGraphGridCellArray[lx].length - 1; // DOWN
        RectF selectionRectF = new RectF(mGraphGridCellArray[lx][ly].getRectF().left, // left
                mGraphGridCellArray[right][ly].getRectF().top, // top
                mGraphGridCellArray[right][bottom].getRectF().right, // right
                mGraphGridCellArray[right][bottom].getRectF().bottom); // bottom
        boolean isExist = selectionRectF.left < graphPoint.x
                &&  selectionRectF.right > graphPoint.x
                &&  selectionRectF.top > graphPoint.y
                &&  selectionRectF.bottom < graphPoint.y;
        return isExist;
	}

    /**
     * selectionRectF is in GL coordinates with top greater than bottom; the touch is converted
     * before comparing.
     */
    protected Boolean isRectTouch(PointF viewPoint, RectF selectionRectF) {
        PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
        boolean isExist = false;
        isExist = selectionRectF.left < graphPoint.x
                &&  selectionRectF.right > graphPoint.x
                &&  selectionRectF.top > graphPoint.y
                &&  selectionRectF.bottom < graphPoint.y;
        return isExist;
    }

    /**
     * The hit band is one cell wide and centred on locationX across the grid height: with 100 px
     * cells, a touch within ±50 px counts.
     */
    private Boolean isVerticalLineTouch(PointF viewPoint, float locationX) {
		GraphGridCell[][] graphGridCellArray = mGraphGridCellArray;
        float touchWidth = graphGridCellArray[0][0].getRectF().width();
        touchWidth = Math.abs(touchWidth);

		RectF selectionRectF = new RectF(
				locationX - (touchWidth / 2),   // left
				graphGridCellArray[0][0].getRectF().top,  // top
				(touchWidth / 2) + locationX,  // right
				graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom); // bottom

		return isRectTouch(viewPoint, selectionRectF);
	}

	/**
	 * The hit band is one cell high, centred on locationY, across the full grid width.
	 */
	private Boolean isHorizonLineTouch(final PointF viewPoint, final float locationY) {
		GraphGridCell[][] graphGridCellArray = mGraphGridCellArray;
		float touchHeight = graphGridCellArray[0][0].getRectF().height();

		RectF selectionRectF = new RectF(
				graphGridCellArray[0][0].getRectF().left,   // left
				locationY - (touchHeight / 2),  // top
				graphGridCellArray[graphGridCellArray.length - 1][0].getRectF().right,  // right
				(touchHeight / 2) + locationY);        	// bottom

    	return isRectTouch(viewPoint, selectionRectF);
	}

	// Check marker line touch
	private double mtvPvtLineTouchDownX = 0;
	/**
	 * Each draggable line kind keeps its touch-down position and a move latch; the latch is
	 * cleared when that kind's focus is set to false.
	 */
	private boolean isMtvPvtLineMoveActive = false;

	private double timeGateLineTouchDownX = 0;
	private boolean timeGateLineMoveActive = false;

	private double markerLineTouchDownX = 0;
	private boolean markerLineMoveActive = false;

	protected boolean isPvtDLLineFocus = false;
	protected boolean isPvtULLineFocus = false;
	protected boolean isTimeGateStartLineFocus = false;
	protected boolean isTimeGateStopLineFocus = false;
	protected boolean isMarkerLineFocus = false;

	// DL Start Index
	// UL Stop Index
	public int checkMtvPvtLineTouch(PointF viewPoint){
		// mDLULindex must hold at least two Integer elements, set by setShowSymbolIndex. While
		// either PVT line is focused, this returns -1 without testing. When both lines are hit,
		// the nearer one wins.
		final float locationX1 = getPxXLocation(pvtSymbolIdxInterval * (int)mDLULindex.get(0));
		final float locationX2 = getPxXLocation(pvtSymbolIdxInterval * (int)mDLULindex.get(1));
		boolean touchCheck1 = isVerticalLineTouch(viewPoint, locationX1);
		boolean touchCheck2 = isVerticalLineTouch(viewPoint, locationX2);
		final int DL = 0;
		final int UL = 1;
		int touchIdx = -1;
		if (isPvtDLLineFocus == true) {
		} else if (isPvtULLineFocus == true) {
		} else if (touchCheck1 && touchCheck2) {
			PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
			if (Math.abs(locationX1 - graphPoint.x) < Math.abs(locationX2- graphPoint.x)) {
				setPvtDLLineFocus(true);
				touchIdx = DL;
			} else {
				setPvtULLineFocus(true);
				touchIdx = UL;
			}
			mtvPvtLineTouchDownX = viewPoint.x;
		} else if (touchCheck1) {
			setPvtDLLineFocus(true);
			touchIdx = DL;
			mtvPvtLineTouchDownX = viewPoint.x;
		} else if (touchCheck2) {
			setPvtULLineFocus(true);
			touchIdx = UL;
			mtvPvtLineTouchDownX = viewPoint.x;
		}
		return touchIdx;
	}

	/**
	 * Dragging starts once the touch has moved more than 1/50 of the plot width (16 px for an 800
	 * px plot), and then stays latched until focus is released.
	 */
	public boolean checkMtvPvtLineMoveActive(double touchX) {
		if (isMtvPvtLineMoveActive) {
			return true;
		} else {
			double mAdjacentValue = (mRect.right - mRect.left) / 50.0f;
			double result = Math.abs(mtvPvtLineTouchDownX - touchX);
			if (mAdjacentValue < result) {
				isMtvPvtLineMoveActive = true;
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The gate lines sit at mDelay and mDelay + mLength in x values. Focus handling follows
	 * checkMtvPvtLineTouch.
	 */
	public int checkTimeGateLineTouch(PointF viewPoint){
		final float locationX1 = getPxXLocation(mDelay );
		final float locationX2 = getPxXLocation(mDelay + mLength );
		boolean touchCheck1 = isVerticalLineTouch(viewPoint, locationX1);
		boolean touchCheck2 = isVerticalLineTouch(viewPoint, locationX2);
		final int START = 0;
		final int STOP = 1;
		int touchIdx = -1;
		if (isTimeGateStartLineFocus == true) {
		} else if (isTimeGateStopLineFocus == true) {
		} else if (touchCheck1 && touchCheck2) {
			PointF graphPoint = TransferTouchPointToGraphPoint(viewPoint);
			if (Math.abs(locationX1 - graphPoint.x) < Math.abs(locationX2 - graphPoint.x)) {
				setTimeGateStartLineFocus(true);
				touchIdx = START;
			} else {
				setTimeGateStopLineFocus(true);
				touchIdx = STOP;
			}
			timeGateLineTouchDownX = viewPoint.x;

		} else if (touchCheck1) {
			setTimeGateStartLineFocus(true);
			touchIdx = START;
			timeGateLineTouchDownX = viewPoint.x;
		} else if (touchCheck2) {
			setTimeGateStopLineFocus(true);
			touchIdx = STOP;
			timeGateLineTouchDownX = viewPoint.x;
		}
		return touchIdx;
	}

	/**
	 * Threshold is 1/60 of the plot width: about 13.3 px for an 800 px plot.
	 */
	public boolean checkTimeGateLineMoveActive(double touchX) {
		if (timeGateLineMoveActive) {
			return true;
		} else {
			double mAdjacentValue = (mRect.right - mRect.left) / 60.0f;
			double result = Math.abs(timeGateLineTouchDownX - touchX);
			if (mAdjacentValue < result) {
				timeGateLineMoveActive = true;
				return true;
			} else {
				return false;
			}
		}
	}

	public Boolean isMarkerLineTouch(PointF viewPoint){
		// mMarkerMgr must be set; the touch-down x is stored only on a hit.
		MarkerEx getSeletedMarker = mMarkerMgr.getSelectedMarker();
		if (getSeletedMarker == null) {
			return false;
		} else if (getSeletedMarker.isShowMarker() == false) {
			return false;
		}
		final float locationX1 = getPxXLocation(getSeletedMarker.getXValue());
		boolean touchCheck1 = isVerticalLineTouch(viewPoint, locationX1);
		if (touchCheck1) {
			markerLineTouchDownX = viewPoint.x;
			return true;
		}
		return false;
	}

	/**
	 * Same 1/50-of-width latch as the PVT lines, for the selected marker's line.
	 */
	public boolean checkMarkerLineMoveActive(double touchX) {
		if (markerLineMoveActive) {
			return true;
		} else {
			double mAdjacentValue = (mRect.right - mRect.left) / 50.0f;
			double result = Math.abs(markerLineTouchDownX - touchX);
			if (mAdjacentValue < result) {
				markerLineMoveActive = true;
				return true;
			} else {
				return false;
			}
		}
	}

	protected float spectrumLimit;
	protected boolean isSpectrumLimitLineShow = false;

	public Boolean isSpectrumLimitLineTouch(PointF viewPoint){
		// Hit-tests a band one cell high around the limit value and records the touch-down y for
		// checkSpectrumLimitLineMoveActive.
		final float locationY1 = getPxYLocation(spectrumLimit);
		boolean touchCheck1 = isHorizonLineTouch(viewPoint, locationY1);
		if (touchCheck1) {
			spectrumLimitLineTouchDownY = viewPoint.y;
			return true;
		} else {
			return false;
		}
	}

	public Boolean isLeftXLabelTouch(PointF viewPoint){
		// The band lies in the bottom margin under the first two columns, mMarginBottom tall; at
		// least two columns are needed.
		GraphGridCell[][] graphGridCellArray = mGraphGridCellArray;
		float touchHeight = mMarginBottom;

        RectF selectionRectF = new RectF(graphGridCellArray[0][0].getRectF().left, 	// left
        		graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom,  	// top
        		graphGridCellArray[1][0].getRectF().right, 			// right
        		graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom - touchHeight); // bottom

        return isRectTouch(viewPoint, selectionRectF);
	}

	public Boolean isRightXLabelTouch(PointF viewPoint){
        // The band under the last two columns.
        GraphGridCell[][] graphGridCellArray = mGraphGridCellArray;
        float touchHeight = mMarginBottom;
		RectF selectionRectF = new RectF(graphGridCellArray[graphGridCellArray.length - 2][0].getRectF().left,    // left
				graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom,        // top
				graphGridCellArray[graphGridCellArray.length - 1][0].getRectF().right,    // right
				graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom - touchHeight); // bottom

		return isRectTouch(viewPoint, selectionRectF);
	}

	public Boolean isCenterXLabelTouch(PointF viewPoint){
		// The band under columns 4 and 5; the grid needs at least six columns, and these are the
		// middle two only when there are ten.
		GraphGridCell[][] graphGridCellArray = mGraphGridCellArray;
		float touchHeight = mMarginBottom;
		RectF selectionRectF = new RectF(graphGridCellArray[4][0].getRectF().left,    // left
				graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom,    // top
				graphGridCellArray[5][0].getRectF().right,    // right
				graphGridCellArray[0][graphGridCellArray[0].length - 1].getRectF().bottom - touchHeight); // bottom

		return isRectTouch(viewPoint, selectionRectF);
	}

	// Line Focus
	// Pvt Line
	public void setPvtDLLineFocus(boolean isFocus) {
		// Releasing focus clears the move latch, so the next drag must pass the threshold again.
		isPvtDLLineFocus = isFocus;
		if (isFocus == false) {
			isMtvPvtLineMoveActive = false;
		}
	}

	public boolean getPvtDLLineFocus() {
		return isPvtDLLineFocus;
	}

	public void setPvtULLineFocus(boolean isFocus) {
		isPvtULLineFocus = isFocus;
		if (isFocus == false) {
			isMtvPvtLineMoveActive = false;
		}
	}

	public boolean getPvtULLineFocus() {
		return isPvtULLineFocus;
	}

	// Time Gate Line
	public void setTimeGateStartLineFocus(boolean isFocus) {
		// Releasing either gate line clears the shared gate move latch.
		isTimeGateStartLineFocus = isFocus;
		if (isFocus == false) {
			timeGateLineMoveActive = false;
		}
	}

	public boolean getTimeGateStartLineFocus() {
		return isTimeGateStartLineFocus;
	}

	public void setTimeGateStopLineFocus(boolean isFocus) {
		isTimeGateStopLineFocus = isFocus;
		if (isFocus == false) {
			timeGateLineMoveActive = false;
		}
	}

	public boolean getTimeGateStopLineFocus() {
		return isTimeGateStopLineFocus;
	}

	// Marker Line
	public void setMarkerLineFocus(boolean isFocus) {
		// Releasing focus clears the marker move latch.
		isMarkerLineFocus = isFocus;
		if (isFocus == false) {
			markerLineMoveActive = false;
		}
	}

	public boolean getMarkerLineFocus() {
		return isMarkerLineFocus;
	}

	// Spectrum Limit Line
	public void setSpectrumLimitLine(boolean isShow, float limitValue) {
		// The limit value is in y units; getPxYLocation turns it into pixels for hit testing.
		isSpectrumLimitLineShow = isShow;
		spectrumLimit = limitValue;
	}

	private double spectrumLimitLineTouchDownY = 0;
	private boolean isSpectrumLimitLineMoveActive = false;
	protected boolean isSpectrumLimitLineFocus;
	public void setSpectrumLimitLineFocus(boolean isFocus) {
		isSpectrumLimitLineFocus = isFocus;
		if (isFocus == false) {
			isSpectrumLimitLineMoveActive = false;
		}
	}

	/**
	 * Vertical threshold is 1/50 of the plot height.
	 */
	public boolean checkSpectrumLimitLineMoveActive(double touchY) {
		if (isSpectrumLimitLineMoveActive) {
			return true;
		} else {
			double mAdjacentValue = (mRect.top - mRect.bottom) / 50.0f;
			double result = Math.abs(spectrumLimitLineTouchDownY - touchY);
			if (mAdjacentValue < result) {
				isSpectrumLimitLineMoveActive = true;
				return true;
			} else {
				return false;
			}
		}
	}

	public boolean getSpectrumLimitLineFocus() {
		return isSpectrumLimitLineFocus;
	}

	/**
	 * Turns margin fill on permanently from here.
	 */
	public void setGraphMarginFillColor(int color) {
		isGraphMarginFill = true;
		graphMarginFillColor = color;
	}

	/**
	 * Only stored; it takes effect on the next onSurfaceChanged.
	 */
	public void setAutoGraphMarginToSquare(boolean isAutoMargin, int minPixelMargin) {
		isAutoSquareMargin = isAutoMargin;
		this.minPixelMargin = minPixelMargin;
	}

	/**
	 * In peak-continue mode the manager first moves the marker to its peak, and the emitted
	 * marker's pixel x and ID then become the selection. Errors are ignored.
	 */
	public void selectMarker(int mid) {
		if (mMarkerMgr == null) {
			return;
		}

		mMarkerMgr.FindMarkerById(mid)
				.filter(marker -> marker != null)
				.concatMap(marker -> {
					if (mMarkerMgr.IsPeakContinus()) {
						return mMarkerMgr.SetPeakMarkerByMarkerId(marker.getID());
					} else {
						return Observable.just(marker);
					}
				})
				.filter(marker -> marker != null)
				.subscribe(new Subscriber<MarkerEx>() {
			@Override
			public void onCompleted() {}

			@Override
			public void onError(Throwable e) {}

			@Override
			public void onNext(MarkerEx markerEx) {
				mMarkerX = getPxXLocation(markerEx.getXValue());
				mMarkerMgr.setSelMarkerID(markerEx.getID());
			}
		});
	}

	public void removeMarker(int mid) {
		if(mMarkerMgr != null) {
			mMarkerMgr.DeleteMarkerByMarkerId(mid, markerices -> System.err.println("[MARKER] DELETE MARKER IDX=" + mid));
		}
	}

	/**
	 * mMarkerMgr must be set before calling this.
	 */
	public Observable<MarkerEx> getMarker(int markerId) {
		return mMarkerMgr.FindMarkerById(markerId);
	}

	/**
	 * Uses the middle sample of the trace: 1001 x values give index 500. With no trace or no data,
	 * it uses the centre of the display range, e.g. 150 for 100..200.
	 */
	public double GetXCenterPosistionByTraceId(int traceid) {
    	// Current Center Position get
		DataSeries series = null;
		if ((series = findIDDatas(traceid)) == null) {
			return mXDispMin + (mXDispMax - mXDispMin) / 2;
		} else {
			final DataSeries.XYDatas xyDatas = series.getXYData();
			if (xyDatas == null || xyDatas.mxValues == null) {
				return mXDispMin + (mXDispMax - mXDispMin) / 2;
			} else {
				int count = xyDatas.mxValues.length;
				int divisionVal = 2;
				return xyDatas.mxValues[count/divisionVal];
			}
		}
	}

    /**
     * Subscribing triggers the add; the emitted list is not used.
     */
    public void AddMarker(int traceid) {
        if (mMarkerMgr == null) {
            return;
        }

        double mXValue = GetXCenterPosistionByTraceId(traceid);
        if (mXValue == -1) {
            return ;
        }
		mMarkerMgr.AddMarker(traceid, mXValue).subscribe(new Subscriber<List<MarkerEx>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(List<MarkerEx> markerices) {

			}
		});
	}

    /**
     * Returns null when no manager exists; otherwise emits the last marker of the updated list,
     * which is the one just added.
     */
    public Observable<MarkerEx> AddMarkerObsl(int traceId) {
		if (mMarkerMgr == null) {
			return null;
		}

        double mXValue = GetXCenterPosistionByTraceId(traceId);
		// emits the marker that was added last
		return mMarkerMgr.AddMarker(traceId, mXValue)
				.map( markerExes -> markerExes.get(markerExes.size() - 1))
				.asObservable();
	}

	/**
	 * Only normal and delta markers are deleted. If markers remain afterwards, the previous one in
	 * the manager's order becomes selected.
	 */
	public void DeleteMarker(int markerId) {
		if (mMarkerMgr == null) {
			return ;
		}
		getMarker(markerId)
				.subscribe( marker -> {
					if (marker.isNormalMarker()) {
						mMarkerMgr.DeleteMarkerByMarkerId(markerId, markerices -> {});
					} else if (marker.isDeltaMarker()) {
						mMarkerMgr.DeleteMarkerByMarkerId(markerId, markerices -> {});
					}
					if (mMarkerMgr.getMarkerList().size() != 0) {
						mMarkerMgr.FindPrevMarkerCircleByMarkerId(markerId)
								.filter(prevMarker -> prevMarker != null)
								.subscribe(prevMarker -> mMarkerMgr.setSelMarkerID(prevMarker.getID()));
					}
				});
	}

	/**
	 * Resets the selected-marker pixel sentinel; mDMarkerX is left unchanged.
	 */
	public void DeleteAllMarker() {
        if (mMarkerMgr != null) {
            mMarkerMgr.reset();
			mMarkerX = Float.MIN_VALUE;
        }
	}

	/**
	 * The chain moves the marker to trace value when 0 <= value < series count, applies or clears
	 * peak-continue, switches to delta (mode 1) or normal (mode 0), and points a shown delta
	 * marker at marker 0, whose pixel x goes into mDMarkerX. Errors are ignored.
	 */
	public void setMarker(int mid, int value, boolean isPeak, boolean dMode) {
		if(mMarkerMgr != null) {
			mMarkerMgr.FindMarkerById(mid)
					.concatMap(marker -> mMarkerMgr.UpdateMarkerTrace(marker, value, integer -> (integer >= 0) && (integer < mDataSeries.size())))
						.concatMap(marker -> {
							if (marker.getID() == mid) {
								if (mMarkerMgr.IsPeakContinus()) {
									return mMarkerMgr.SetPeakMarkerByMarkerId(mid);
								} else {
									return Observable.just(marker);
								}
							}
							System.err.println("[MARKER] SET MARKER 2");
							marker.setIsPeakMarker(false, null);
							marker.setIsPeakContinue(false, null);
							return Observable.just(marker);
						})
						.concatMap(marker -> {
							if (dMode && !marker.isDeltaMarker()) {
								return mMarkerMgr.UpdateMarkerMode(marker, 1);
							} else if (!dMode && !marker.isNormalMarker()) {
								return mMarkerMgr.UpdateMarkerMode(marker, 0);
							} else {
								return Observable.just(marker);
							}
						}).subscribe(new Subscriber<MarkerEx>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onNext(MarkerEx markerEx) {
						if (markerEx.isShowMarker() == true
								&& markerEx.isNormalMarker() == false
								&& markerEx.isDeltaMarker() == true) {
							mMarkerMgr.FindMarkerById(0)
									.subscribe(markerEx1 -> {
										mDMarkerX = getPxXLocation(markerEx1.getXValue());
										markerEx.setDeltaTargetMarker(markerEx1, mMarkerMgr.getMarkerDeltaAction());
									});
						}
					}
				});
		}
	}

    /**
     * Sets the trace ID without checking that the trace exists.
     */
    public void setMarkerTrace(int mid, int value) {
        if (mMarkerMgr == null) {
            return ;
        }

        mMarkerMgr.FindMarkerById(mid)
				.filter(marker -> marker != null)
				.map(markerEx -> {
			markerEx.setTraceId(value, mMarkerMgr.getMarkerTraceAction());
			return markerEx.getID();
		})
		.subscribe(new Subscriber<Integer>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(Integer id) {
				System.out.println(String.format("[MARKER] setMarkerTrace"));
			}
		});
    }

	public void setMarkerType(int mid, int value) {
		if(mMarkerMgr != null) {
			mMarkerMgr.UpdateMarkerMode(mid, value);
		}
	}

    /**
     * xLocation and yLocation are view coordinates. The marker snaps to a data x of trace 0, or of
     * the first shown trace among 1 to 4 when trace 0 is hidden; those traces are expected to
     * exist. Out-of-range indexes are pinned to the first or last sample.
     */
    public void updateSelectMarkerByLocation(double xLocation, double yLocation) {
        if (mMarkerMgr == null) {
            return ;
        }

		mMarkerMgr.FindMarkerById(mMarkerMgr.getSelMarkerID())
				.filter(marker -> marker != null)
				.map(marker -> {
                    mMarkerMgr.UpdateMarkerMode(marker, marker.getMarkerMode());
                    return marker;
                })
				.filter(marker -> {
			if (marker.isShowMarker() == false || marker.isFixedMarker() == true) {
				return false;
			} else {
				return true;
			}
		}).subscribe(new Subscriber<MarkerEx>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(MarkerEx marker) {
				final double valueX = getRealXByPxLocation(xLocation);
				final double valueY = getRealYByPxLocationEx(yLocation);
				DataSeries series = findIDDatas(0);
				if (series.getShowState() == false) {
					for (int i = 1; i < 5; i++) {
						if (findIDDatas(i).getShowState() == true) {
							series = findIDDatas(i);
							break;
						}
					}
				}
				if (series.getShowState() == false) {
					return;
				}

				int index = 0;
				synchronized (series.mXYDatas) {
					// get index from x position
					index = series.findXIndex(valueX);
					if (index >= 0 && index < series.mXYDatas.mxValues.length) {
					} else {
						DEBUG.e(null, "moveMarkerByIndex index Invalid index = " + index);

						if (index == -1) {
							index = 0;
						} else if (index == -2) {
							index = series.mXYDatas.mxValues.length - 1;
						} else {
							index = 0;
						}
					}
				}
				marker.setXValue(series.mXYDatas.mxValues[index], mMarkerMgr.getMarkerXAction());
				if (marker.isFixedMarker() && marker.getYValue() == -1000.0F) {
					marker.setYValue(NumbersUtil.convertType(float.class, valueY).floatValue(), mMarkerMgr.getMarkerYAction());
				}

				if (mMarkerListener != null) {
					mMarkerListener.updateByIndex(mMarkerMgr.getSelectedMarker());
				}
				DEBUG.e(null, "moveMarkerByIndex marker.mXValue = " + marker.getXValue());
			}
		});
    }

	public boolean isMarkerModeOn() {
		return mMarkerMoveMode;
	}

	public void setMarkerMoveMode(boolean mode) {
		mMarkerMoveMode = mode;
	}

    /**
     * A view x becomes GL x via mRect.left + x - mMarginLeft; with w 1000 and margin 80, touch 300
     * gives -200. A hit within ±20 px turns on move mode, and the delta marker is checked last, so
     * it wins when both are close.
     */
    public boolean isMarkerX(float x) {
        if (mMarkerMgr == null) {
            return false;
        }
        if (mMarkerMgr.getSelMarkerID() == -1) {
        	return false;
		}
        int center_margin = 20;
        x = mRect.left + x - mMarginLeft;

        // Move mode is never cleared here; only setMarkerMoveMode(false) turns it off.
        if ((x - center_margin <= mMarkerX && mMarkerX <= x + center_margin)) {
            mMarkerMoveMode = true;
            mSelDeltaMarker = false;
        }

        if ((x - center_margin <= mDMarkerX && mDMarkerX <= x + center_margin)) {
            mMarkerMoveMode = true;
            mSelDeltaMarker = true;
        }

        return mMarkerMoveMode;
    }

	/**
	 * Draws a half-transparent horizontal line from startx to endx at y, with the label 20 px
	 * above its midpoint; it is yellow and thicker in move mode.
	 */
	public void showMarkerDelta(String type, GL10 gl, float startx, float endx, float y) {
		gl.glViewport(0, 0, (int)mScreenWidth, (int)mScreenHeight); // Set Pixel

		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glLineWidth(1.5f);
		float[] line = {
				mRect.left, mRect.top,
				mRect.left, mRect.bottom,
		};

		ByteBuffer byteBuf = ByteBuffer.allocateDirect(line.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();

		line[0] = startx;
		line[1] = y;
		line[2] = endx;
		line[3] = y;

		vertexBuffer.put(line);
		vertexBuffer.position(0);
		if(isMarkerModeOn()) {
            gl.glLineWidth(2f);
			gl.glColor4f(1f, 1f, 0, 0.5f);
		} else {
			gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
		}

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, line.length/2);

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, type, startx + (endx -startx) / 2, line[1] + 20, 1.5f, Color.WHITE);

		gl.glLineWidth(1f);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
	}

    // 가운데 라인
	public void showMarkerScanner(String type, GL10 gl, float linePosX, boolean drawCenter) {
		// A linePosX of -1 puts the line at the centre of the plot. In move mode it is drawn green
		// and thicker.
		gl.glViewport(0, 0, (int)mScreenWidth, (int)mScreenHeight); // Set Pixel (0,0) to (w, h) equal to (screenWidth, ScreenHeight)

		gl.glEnable(GL10.GL_BLEND);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); // OpenGL docs.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glLineWidth(1f);
		float[] line = {
				mRect.left, mRect.top,
				mRect.left, mRect.bottom,
		};

		ByteBuffer byteBuf = ByteBuffer.allocateDirect(line.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = byteBuf.asFloatBuffer();
		if (linePosX == -1.0f) {
			line[0] = mRect.left + (mRect.right - mRect.left) / 2;
		} else {
			line[0] = linePosX;
		}
		line[1] = mRect.top;
		line[2] = line[0];
		line[3] = mRect.bottom;

		vertexBuffer.put(line);
		vertexBuffer.position(0);
		if(isMarkerModeOn()) {
            gl.glLineWidth(3f);
			gl.glColor4f(0f, 1f, 0f, 0.8f);
		} else {
			gl.glColor4f(0.0f, 1.0f, 1.0f, 0.8f);
		}

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, line.length/2);
		gl.glLineWidth(1f);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);

		CommonRenderer.drawTxt(gl, mGLText, Paint.Align.CENTER, type, line[0], line[1], 1.5f, -1);
	}

	/**
	 * True once onSurfaceChanged has built mRect, which the coordinate helpers need.
	 */
	public boolean checkSurfaceChanged(){
		if(mRect != null){
			return true;
		} else return false;
	}

	protected ISurfaceChangedListener mSurfaceChangedListener;
	public void setSurfaceChangedListener(ISurfaceChangedListener listener) {
		mSurfaceChangedListener = listener;
	}

	public void setMarkerListener(IMarkerListener listener) {
		mMarkerListener = listener;
	}

	/**
	 * The manager is created on first show and kept when markers are hidden.
	 */
	public void setShowMarker(boolean show) {
        mIsShowMarker = show;
		if (mIsShowMarker == true && mMarkerMgr == null) {
			mMarkerMgr = new MarkerManager();
		}
	}

	public void setMarkManager(MarkerManager mgr) {
		mMarkerMgr = mgr;
	}

	public MarkerManager getMarkManager() {
		return mMarkerMgr;
	}

	public boolean getShowMarkerState() {
		return mIsShowMarker;
	}

	/**
	 * Same effect as DeleteAllMarker.
	 */
	public void resetMarkers() {
		if(mMarkerMgr != null) {
			mMarkerMgr.reset();
			mMarkerX = Float.MIN_VALUE;
		}
	}

	private boolean isShowMarkerController = false;
	public void setIsShowMarkerController(boolean visible) {
		isShowMarkerController = visible;
	}

	protected boolean mTouchPeakSearchMode;
	protected List<InterferenceBandInvalidRange> mIFBandInvalidRangeList;

	public void setTouchPeakSearchMode(boolean mode) {
		this.mTouchPeakSearchMode = mode;
	}

	public boolean getTouchPeakSearchMode() {
		return mTouchPeakSearchMode;
	}

	/**
	 * Moves the selected marker, not marker mid, to peak number mid of its trace, building the
	 * peak map first when that peak is NaN. A fixed marker also takes the peak's y.
	 */
	public boolean MovePeakToMarker(int mid) {
		if (mMarkerMgr == null) {
			System.err.println("[MARKER] MOVE PEAK MARKER : mMarkerMgr == null");
			return false;
		}
		synchronized (mMarkerMgr) {
			if (mMarkerMgr == null) {
				System.err.println("[MARKER] MOVE PEAK MARKER : mMarkerMgr == null");
				return false;
			}
			MarkerEx markerEx = mMarkerMgr.getSelectedMarker();
			DataSeries series = findIDDatas(markerEx.getTraceId());
			if (series == null) {
				System.err.println("[MARKER] MOVE PEAK MARKER : series == null");
				return false;
			}

			double tmpV = series.getPeak(mid);
			if (Double.isNaN(tmpV)) {
				series.setPeakEnable(true);
				series.setPeakMap();
				System.err.println("[MARKER] MOVE PEAK MARKER : tmpV == Double.NaN");
			}
			System.err.println("[MARKER] MOVE PEAK MARKER : tmpV == " + tmpV);
			markerEx.setXValue(series.getPeak(mid), mMarkerMgr.getMarkerXAction());
			if (markerEx.isFixedMarker()) {
				markerEx.setYValue(series.getPeakPoint(mid).y, mMarkerMgr.getMarkerYAction());
			}

			System.err.println("[MARKER] MOVE PEAK MARKER : marker.mXValue == " + markerEx.getXValue());
			return true;
		}
	}
}
