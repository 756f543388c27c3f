/*
 * A LinearLayout that inflates R.layout.container and wraps a GraphGLSurfaceView with overlay
 * TextViews for the graph title, the Y unit, marker info, six trace labels and a data-option
 * label. Most public methods pass straight through to the surface view or to its
 * BaseGraphGLRenderer. Features that only one renderer supports check the type first
 * (SpectrumGLRenderer, PatternGLRenderer or ConstellationRenderer) and do nothing for other
 * renderers. The chart style fixed at construction picks the surface's graph type and, for style
 * 7, a square measurement. Overlay text changes are often posted through Activity.runOnUiThread,
 * so the context must be an Activity.
 */
package com.alvivo.lib.graph;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.graph.model.ACLRValue;
import com.alvivo.lib.graph.model.ConstellationGuide;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.HarmonicsRange;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.graph.model.PatternVO;
import com.alvivo.lib.graph.model.PowerVsTimeGate;
import com.alvivo.lib.graph.model.SEMDomain;
import com.alvivo.lib.graph.model.SERange;
import com.alvivo.lib.graph.model.SignalDomain;
import com.alvivo.lib.graph.model.ULNSStack;
import com.alvivo.lib.graph.model.VerticalBarGraphVO;
import com.alvivo.lib.graph.model.WifiAP_VO;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.renderer.ConstellationRenderer;
import com.alvivo.lib.graph.renderer.PatternGLRenderer;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.graph.view.BitmapInfo;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GraphContainer extends LinearLayout {

    /**
     * The last title passed to setGraphInfoVisbility; it is also handed to the surface view and
     * shown in mInfoGraphTitle.
     */
    public String title = "";
    /**
     * The chart style comes from the int constructor or the XML chartType attribute.
     * getRenderStyle turns it into the surface's graph type, and onMeasure lays the view out
     * square when it is 7.
     */
    private int mChartStyle;
    /**
     * Cast to Activity for every runOnUiThread call, so a context that is not an Activity makes
     * those casts throw ClassCastException.
     */
    private Context mContext;
    protected GraphGLSurfaceView mGraphGLSurfaceView;
    private ViewGroup mYUnitLayout;
    private ViewGroup mGraphTitleLayout;
    private ViewGroup mMarkerLayout;
    private ViewGroup mTraceLayout;
    private ViewGroup mOverlayout;
    private TextView mYUnit;
    public TextView mInfoGraphTitle;
    public TextView tvMarkerInfo;
    private TextView tvDataOption;
    /**
     * Six trace label views indexed 0 to 5 by setTraceInfoView, where index 5 gets a shorter label
     * format than the rest.
     */
    private TextView[] mTraceInfo;
    /**
     * While this is false, setTraceInfoView returns without touching any label.
     */
    private Boolean isTraceInfoUsed = false;
    /**
     * This array is static, so all GraphContainer instances share one array, and each initialize
     * rebuilds it from resources. setMarkerInfoView indexes it by trace, so only indices 0 to 5
     * are valid.
     */
    public static int[] traceColor;
    // InfoText Size 설정
    float mInfoTextSizeInit = 10;
    /**
     * Both size fields start at 10, but initialize overwrites them with the marker label's real
     * text size converted from pixels to sp.
     */
    float mInfoTextSize = 10;

    /**
     * The style is stored before initialize runs, because initialize reads it to choose the
     * surface view's graph type.
     */
    public GraphContainer(Context context, int graphStyle) {
        super(context);
        mChartStyle = graphStyle;
        initialize(context);
    }

    /**
     * Inflation path: chartType is read from the GraphTypeLib styleable and defaults to 0 when
     * absent. The TypedArray is recycled once the value is read, before initialize builds the
     * views.
     */
    public GraphContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Retrieve styles attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GraphTypeLib, 0, 0);
        mChartStyle = typedArray.getInteger(R.styleable.GraphTypeLib_chartType, 0);
        typedArray.recycle();
        initialize(context);
    }

    /**
     * Android calls this when the visibility of this view or of an ancestor changes, and the
     * surface view follows along. Hiding is always forwarded. VISIBLE is forwarded only when this
     * container's own visibility is VISIBLE, so an ancestor turning visible cannot reveal the
     * surface of a container that is itself hidden.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case VISIBLE:
                if (GraphContainer.this.getVisibility() == visibility) {
                    if (mGraphGLSurfaceView != null) mGraphGLSurfaceView.setVisibility(visibility);
                }
                break;
            case INVISIBLE:
            case GONE:
                if (mGraphGLSurfaceView != null) mGraphGLSurfaceView.setVisibility(visibility);
                break;
        }
    }

    /**
     * View.draw does not produce the pixels of an OpenGL surface. So the container's views are
     * drawn into an ARGB_8888 bitmap of the container's size, and the surface's own screenshot is
     * merged with that bitmap by BitmapInfo.combineBitmap at offset 0,0. The method returns null
     * when the surface has no usable screenshot.
     */
    @Override
    public synchronized Bitmap getDrawingCache() {
        int width = super.getWidth();
        int height = super.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Log.d("CaptureUtils", "positions getDrawingCache");
        // This draws the container's own views (background and overlay labels) into the blank
        // bitmap.
        super.draw(canvas);

        Bitmap rotateBitmap = null;

        Bitmap surfaceBitmap = mGraphGLSurfaceView.getScreenShotBitmap();
        if (surfaceBitmap == null){
            Log.d("CaptureUtils", "surfaceBitmap is null");
        }
        if (surfaceBitmap != null && surfaceBitmap.isRecycled()){
            Log.d("CaptureUtils", "surfaceBitmap isRecycled");
        }
        // Only a non-null screenshot that has not been recycled can be copied. A mutable ARGB_8888
        // copy goes into the merge, and the source is recycled afterwards, so a screenshot bitmap
        // can be used by only one call.
        if (surfaceBitmap != null && !surfaceBitmap.isRecycled()) {
            Bitmap convertMap = surfaceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            rotateBitmap = BitmapInfo.combineBitmap(convertMap, new BitmapInfo(0, 0, bitmap));
            surfaceBitmap.recycle();
        }
        return rotateBitmap;
    }

    public void setShowCenterAxes(boolean isCenterAxes) {
        mGraphGLSurfaceView.getRenderer().setShowCenterAxes(isCenterAxes);
    }

    public void setBoundaryLabels(boolean isBoundaryLables) {
        mGraphGLSurfaceView.getRenderer().setBoundaryLabels(isBoundaryLables);
    }

    public void setPointSize(float psize) {
        mGraphGLSurfaceView.getRenderer().setPointSize(psize);
    }

    /**
     * Styles 0 through 8 pass through unchanged. Any other value, such as 12 or -1, falls back to
     * graph type 0.
     */
    private int getRenderStyle() {
        switch (mChartStyle) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return mChartStyle;
        }
        return 0;
    }

    /**
     * The parameters arrive as top, left, bottom, right, but setPadding expects left, top, right,
     * bottom, so they are reordered here. With isdp set, each value goes through dpToPx first.
     */
    public void setInfoTextMargin(boolean isdp, int top, int left, int bottom, int right) {
        if (isdp)
            tvMarkerInfo.setPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        else
            tvMarkerInfo.setPadding(left, top, right, bottom);
    }

    /**
     * Both constructors call this. Nearly every other method dereferences mGraphGLSurfaceView or
     * the overlay views found here, so they fail until it has run. It also hides the marker panel
     * through a call posted to the UI thread, and installs a marker listener whose callbacks are
     * empty, so renderer marker events cause nothing in this class.
     */
    public void initialize(Context context) {
        // ViewGroups skip their own onDraw by default; clearing this flag lets this container draw
        // itself.
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.container, this, true);

        mContext = context;

        // setMarkerInfoView reads traceColor, so it must be filled before that method is used.
        // This call also replaces the array shared with any other instance.
        traceColorInit(context);

        mGraphGLSurfaceView = findViewById(R.id.gl_graph_surfaceview);
        // The style is filtered through getRenderStyle first, so a style outside 0 to 8 gives the
        // surface graph type 0.
        mGraphGLSurfaceView.setGraphType(getRenderStyle());

        // The priority change is queued onto the GL thread, so it raises the render thread's
        // priority instead of the UI thread's.
        setGLThreadPriority(Process.THREAD_PRIORITY_DISPLAY);

        mOverlayout = findViewById(R.id.overlay_layout);
        mGraphTitleLayout = findViewById(R.id.layout_graph_title);
        mMarkerLayout = findViewById(R.id.layout_marker_list);
        mTraceLayout = findViewById(R.id.layout_trace_info_list);
        mYUnitLayout = findViewById(R.id.layout_y_unit);
        mYUnit = findViewById(R.id.y_unit);
        mInfoGraphTitle = findViewById(R.id.info_graph_title);
        tvMarkerInfo = findViewById(R.id.tvMarkerInfo);
        mTraceInfo = new TextView[]{
                findViewById(R.id.traceInfo1), findViewById(R.id.traceInfo2), findViewById(R.id.traceInfo3),
                findViewById(R.id.traceInfo4), findViewById(R.id.traceInfo5), findViewById(R.id.traceInfo6),
        };
        tvDataOption = findViewById(R.id.tvDataOption);
        // Records the inflated marker label's text size, in sp, as the baseline info text size.
        mInfoTextSizeInit = ViewHelper.pxToSp(context, tvMarkerInfo.getTextSize());
        mInfoTextSize = mInfoTextSizeInit;

        ((Activity) context).runOnUiThread(() -> setMarkerInfoVisibility(false));

        mGraphGLSurfaceView.setMarkerUpdateListener(new BaseGraphGLRenderer.IMarkerListener() {
            @Override
            public void update(MarkerManager markerManager) {
            }

            @Override
            public void updateByIndex(MarkerEx markerEx) {
            }
        });
    }

    /**
     * Axis bounds, grid line counts and unit strings reach the renderer at once, on the calling
     * thread. Only the Y unit label is posted to the UI thread. No updateView follows, so the
     * caller decides when to redraw.
     */
    public void setChartSettings(double xminValue, double xmaxValue, float yminValue, float ymaxValue,
                                 int xlabelCount, int ylabelCount, boolean isShowGrid, boolean isClickable,
                                 boolean isShowUnit, String mXUnit, String mYUnit) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        mGraphGLSurfaceView.setAxisBoundaryValue(xminValue, xmaxValue, yminValue, ymaxValue);
        renderer.setGridLineCount(xlabelCount, ylabelCount);
        renderer.setShowUnit(isShowUnit, mXUnit, false, mYUnit);

        ((Activity) mContext).runOnUiThread(() -> {
            // The mYUnit parameter shadows the field, so this.mYUnit is the TextView and plain
            // mYUnit is the unit string. When units are hidden, the label is cleared to an empty
            // string.
            if (isShowUnit)
                this.mYUnit.setText(mYUnit);
            else
                this.mYUnit.setText("");
        });
    }

    public void setYUnit(String unit) {
        ((Activity) mContext).runOnUiThread(() -> mYUnit.setText(unit));
    }

    /**
     * Replaces the X range and redraws at once through updateView. The overload with bUpdate false
     * lets a caller batch several changes before one redraw.
     */
    public void updateXAxis(double xMin, double xMax) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        mGraphGLSurfaceView.updateView();
    }

    public void updateXAxis(double xMin, double xMax, boolean bUpdate) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        if (bUpdate)
            mGraphGLSurfaceView.updateView();
    }

    /**
     * Same as the X version but for the Y range: both limits are set before the single updateView,
     * so the redraw never sees a half-updated range.
     */
    public void updateYAxis(float yMin, float yMax) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        mGraphGLSurfaceView.updateView();
    }

    /**
     * Also replaces the X grid line count in the same step as the range, with one redraw at the
     * end.
     */
    public void updateXAxis(double xMin, double xMax, int xLineCount) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setXGridLineCount(xLineCount);
        mGraphGLSurfaceView.updateView();
    }

    public void updateYAxis(float yMin, float yMax, int yLineCount) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        renderer.setYGridLineCount(yLineCount);
        mGraphGLSurfaceView.updateView();
    }

    /**
     * The renderer takes left, top, right, bottom. For example, setMargin(false, 10, 20, 30, 40)
     * gives left 20, top 10, right 40 and bottom 30.
     */
    public void setMargin(boolean isdp, int top, int left, int bottom, int right) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (isdp) renderer.setMargin(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        else renderer.setMargin(left, top, right, bottom);
    }

    /**
     * Returns whatever RectF the renderer hands back; this method does no conversion or copy.
     */
    public RectF getMargin() {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        return renderer.getMargin();
    }

    public int dpToPx(float dp) {
        return Utils.dpToPx(dp);
    }

    /**
     * Returns early if the layout lookup found nothing. Otherwise the visibility change is posted
     * to the UI thread, so it may land after this call returns.
     */
    public void setTraceInfoVisbility(boolean isShowTrace) {
        if (mTraceLayout == null) return;

        ((Activity) mContext).runOnUiThread(() -> {
            // VISIBLE, GONE, INVISIBLE
            if (isShowTrace == false)
                mTraceLayout.setVisibility(GONE);
            else
                mTraceLayout.setVisibility(VISIBLE);
        });
    }

    public String getGraphInfotitle() {
        return title;
    }

    /**
     * The title is stored and handed to the surface on the calling thread. Then, on the UI thread,
     * the title layout is shown or hidden and the title's text and color are applied.
     */
    public void setGraphInfoVisbility(boolean isShowGraphTitle, String graphTitel, int color, boolean isPVT) {
        if (mGraphTitleLayout == null) return;
        title = graphTitel;
        mGraphGLSurfaceView.setGraphTitle(graphTitel);
        if (isPVT) {
            // The PVT top margin is 30 scaled by the feature ratio and truncated by the int cast:
            // a ratio of 1.5 gives 45, and 1.25 gives 37 (from 37.5).
            int margin = 30;
            margin = (int) (margin * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
            // This cast assumes the title layout's parent is a RelativeLayout; any other parent's
            // params throw ClassCastException.
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mGraphTitleLayout.getLayoutParams();
            mLayoutParams.topMargin = margin;
            mGraphTitleLayout.setLayoutParams(mLayoutParams);
        }
        ((Activity) mContext).runOnUiThread(() -> {
            // VISIBLE, GONE, INVISIBLE
            if (isShowGraphTitle == false)
                mGraphTitleLayout.setVisibility(GONE);
            else
                mGraphTitleLayout.setVisibility(VISIBLE);

            mInfoGraphTitle.setText(title);
            mInfoGraphTitle.setTextColor(color);

        });
    }

    /**
     * Shows or hides the marker info panel through the UI thread; it does nothing when the panel
     * was not found.
     */
    private void setMarkerInfoVisibility(boolean isShow) {
        if (mMarkerLayout == null) return;

        ((Activity) mContext).runOnUiThread(() -> {
            // VISIBLE, GONE, INVISIBLE
            if (isShow == false)
                mMarkerLayout.setVisibility(GONE);
            else
                mMarkerLayout.setVisibility(VISIBLE);

        });
    }

    /**
     * Loads the six graph_color_type resources in order, so traceColor[0] is type 1 and
     * traceColor[5] is type 6.
     */
    private void traceColorInit(Context context) {
        traceColor = new int[]{
                context.getResources().getColor(R.color.graph_color_type_1),
                context.getResources().getColor(R.color.graph_color_type_2),
                context.getResources().getColor(R.color.graph_color_type_3),
                context.getResources().getColor(R.color.graph_color_type_4),
                context.getResources().getColor(R.color.graph_color_type_5),
                context.getResources().getColor(R.color.graph_color_type_6)
        };
    }

    /**
     * Shows the marker panel, then fills in missing parts: a null or empty type becomes "", and an
     * empty X or Y becomes "N/A". The label is colored by traceColor[traceIdx], so traceIdx must
     * be 0 to 5. The text is built as "type / x / y".
     */
    public void setMarkerInfoView(String markerType, String markerXV, String markerYV, int traceIdx) {

        setMarkerInfoVisibility(true);
        if (markerType == null || markerType.equals(""))
            markerType = "";
        if (markerXV == null || markerXV.equals(""))
            markerXV = "N/A";
        if (markerYV == null || markerYV.equals(""))
            markerYV = "N/A";
        tvMarkerInfo.setTextColor(traceColor[traceIdx]);

        // Only a value ending in " Hz" takes this branch. There every "Hz" in X becomes "m" and
        // every "dBm" in Y becomes "dB", so "M1", "100 Hz", "-20.5 dBm" shows "M1 / 100 m / -20.5
        // dB". A value like "1.2 GHz" does not end with " Hz" and is shown unchanged.
        if (markerXV.endsWith(" Hz"))
            tvMarkerInfo.setText(String.format("%s / %s / %s", markerType, markerXV.replaceAll("Hz", "m"), markerYV.replaceAll("dBm", "dB")));
        else
            tvMarkerInfo.setText(String.format("%s / %s / %s", markerType, markerXV, markerYV));

    }
    /**
     * Shows prebuilt styled text, or hides the panel and clears the text so old marker values
     * cannot reappear when it is shown again.
     */
    public void setMarkerInfoView(boolean show, SpannableStringBuilder FullStr) {
        if (show) {
            setMarkerInfoVisibility(true);
            tvMarkerInfo.setText(FullStr);
        } else {
            setMarkerInfoVisibility(false);
            tvMarkerInfo.setText("");
        }
    }

    /**
     * The compound assignment narrows the product back to int, so a fraction is dropped. For
     * example, 15 with a ratio of 1.5 gives 22, which is converted from px to dp and applied in
     * dip units.
     */
    public void setYunitTextSize(int size) {
        size *= FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO;
        float dp = Utils.pxTodp(size);
        mYUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    /**
     * Applies one padding to all six trace labels, reordered into setPadding's left, top, right,
     * bottom order, with optional dp conversion.
     */
    public void setTraceInfoMargin(boolean isdp, int top, int left, int bottom, int right) {
        if (isdp) {
            for (TextView tv : mTraceInfo) {
                tv.setPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
            }
        } else {
            for (TextView tv : mTraceInfo) {
                tv.setPadding(left, top, right, bottom);
            }
        }
    }

    /**
     * The text is set even while the label is hidden, so it is already current when the label is
     * shown later.
     */
    public void setDataOptionStr(boolean show, String dataOption) {
        if (show) tvDataOption.setVisibility(View.VISIBLE);
        else tvDataOption.setVisibility(View.GONE);

        tvDataOption.setText(dataOption);
    }

    /**
     * Turning this off hides all six labels. Turning it on shows none of them; each label appears
     * only through setTraceInfoView.
     */
    public void setTraceInfoUsed(boolean used) {
        isTraceInfoUsed = used;
        if (isTraceInfoUsed == false)
            for (TextView tv : mTraceInfo)
                tv.setVisibility(View.GONE);
    }

    /**
     * index must be 0 to 5. Indices 0 to 4 show "T<n> status tas" with n = index + 1, so index 2
     * with "Clear" and "Avg" shows "T3 Clear Avg". Index 5 shows "TR status" and ignores tas.
     */
    public void setTraceInfoView(int index, boolean show, String status, String tas) {
        if (isTraceInfoUsed == false) return;

        if (show) {
            mTraceInfo[index].setVisibility(View.VISIBLE);
            if (index == 5)
                mTraceInfo[index].setText(String.format("TR %s", status));
            else
                mTraceInfo[index].setText(String.format("T%d %s %s", index + 1, status, tas));
        } else {
            mTraceInfo[index].setVisibility(View.GONE);
        }
    }

    public void setShowStateSubcarrier(boolean isSubcarrier) {
        mGraphGLSurfaceView.setShowStateSubcarrier(isSubcarrier);
    }

    public boolean getShowStateSubcarrier() {
        return mGraphGLSurfaceView.getShowStateSubcarrier();
    }

    public void setSubcarrier(double subcarrier) {
        mGraphGLSurfaceView.setSubcarrier(subcarrier);
    }

    /**
     * These read the X and Y of the subcarrier point the surface currently holds, as last set
     * through setSubcarrier.
     */
    public double getSubarrierX() {
        return mGraphGLSurfaceView.getSubarrier().mX;
    }

    public double getSubarrierValue() {
        return mGraphGLSurfaceView.getSubarrier().mY;
    }

    public void setShowStateContellationMarker(boolean isMarker) {
        mGraphGLSurfaceView.setShowStateContellationMarker(isMarker);
    }

    public boolean getShowStateContellationMarker() {
        return mGraphGLSurfaceView.getShowStateContellationMarker();
    }

    public void setContellationMarker(double freq) {
        mGraphGLSurfaceView.setContellationMarker(freq);
    }

    /**
     * These read the X and Y of the constellation marker point the surface holds, as set through
     * setContellationMarker.
     */
    public double getContellationMarkerX() {
        return mGraphGLSurfaceView.getContellationMarker().mX;
    }

    public double getContellationMarkerValue() {
        return mGraphGLSurfaceView.getContellationMarker().mY;
    }

    public void setConstellationBorderFill(boolean boo) {
        mGraphGLSurfaceView.getRenderer().setConstellBorderFill(boo);
    }

    public void setShowStateContellationGuide(boolean isShow) {
        mGraphGLSurfaceView.getRenderer().setShowStateContellationGuide(isShow);
    }

    public boolean getShowStateContellationGuide() {
        return mGraphGLSurfaceView.getRenderer().getShowStateContellationGuide();
    }

    /**
     * Constellation guides are kept on the renderer. Adding one appends to its list, and
     * clearContellationGuide empties that list.
     */
    public List<ConstellationGuide> getContellationGuideList() {
        return mGraphGLSurfaceView.getRenderer().getContellationGuideList();
    }

    public void addContellationGuide(ConstellationGuide vo) {
        mGraphGLSurfaceView.getRenderer().addContellationGuide(vo);
    }

    public void clearContellationGuide() {
        mGraphGLSurfaceView.getRenderer().clearContellationGuideList();
    }

    public void setShowYEdgeLabel(boolean isShow) {
        mGraphGLSurfaceView.setShowYEdgeLabel(isShow);
    }

    public void setShowXEdgeLabel(boolean isShow, String leftstr, String rightstr) {
        mGraphGLSurfaceView.setShowXEdgeLabel(isShow, leftstr, rightstr);
    }

    public void setShowXCenterLabel(boolean isShow, String strCenter) {
        mGraphGLSurfaceView.setShowXCenterLabel(isShow, strCenter);
    }

    //--[ DataSeries BEGIN ]--------------------------------------------------------------------------------------------------------
    public int[] getDataSeriesIds() {
        return mGraphGLSurfaceView.getDataSeriesIds();
    }

    /**
     * Returns the surface view's series list; the visibility helpers below walk it on each call.
     */
    public ArrayList<DataSeries> getAllDataSeries() {
        return mGraphGLSurfaceView.getAllDataSeries();
    }

    /**
     * Counts series whose show state is true; an empty list gives 0.
     */
    public int getVisibleDataSeriesCount() {
        int cnt = 0;
        for (DataSeries data : getAllDataSeries()) {
            if (data.getShowState())
                cnt++;
        }
        return cnt;
    }

    /**
     * Stops at the first visible series. It returns false when the list is empty or every series
     * is hidden.
     */
    public boolean IsVisibleSeries() {
        boolean isVisible = false;
        for (DataSeries data : getAllDataSeries()) {
            if (data.getShowState()) {
                isVisible = true;
                break;
            }
        }
        return isVisible;
    }

    public void resetDataSeries() {
        mGraphGLSurfaceView.resetDataSeries();
    }

    public int getDataSeriesCount() {
        return mGraphGLSurfaceView.getDataSeriesCount();
    }

    public DataSeries getDataSeries(int setId) {
        return mGraphGLSurfaceView.getDataSeries(setId);
    }

    /**
     * Hands one series' X range, sample arrays and peak level to the surface under setId. The
     * overload without peakY omits the peak.
     */
    public void setValues(int setId, double xMin, double xMax, double[] xValues, float[] yValues, float peakY) {
        mGraphGLSurfaceView.setValues(setId, xMin, xMax, xValues, yValues, peakY);
    }

    public void setValues(int setId, double xMin, double xMax, double[] xValues, float[] yValues) {
        mGraphGLSurfaceView.setValues(setId, xMin, xMax, xValues, yValues);
    }

    /**
     * Byte-array variant for graph types fed with raw bitmap data instead of X/Y arrays.
     */
    public void setValues(byte[] bitMapValues) {
        mGraphGLSurfaceView.setValues(bitMapValues);
    }

    public void setValuesColor(int setId, int color) {
        mGraphGLSurfaceView.setValuesColor(setId, color);
    }

    public void setValuesStyle(int setId, int colorValue) {
        mGraphGLSurfaceView.setValuesStyle(setId, colorValue);
    }

    public void setPeakEnable(int setId, boolean peakShow) {
        mGraphGLSurfaceView.setPeakEnable(setId, peakShow);
    }

    /**
     * Looks up the series by id on the renderer and rebuilds its peak map in place.
     */
    public void reloadPeakMap(int Id) {
        mGraphGLSurfaceView.getRenderer().findIDDatas(Id).setPeakMap();
    }

    public void setSeriesDataShowState(int setId, boolean showState) {
        mGraphGLSurfaceView.getRenderer().setShowState(setId, showState);
    }

    //--[ DataSeries END ]--------------------------------------------------------------------------------------------------------

    public void setShowThreshold(boolean isUsed, float fThreshold) {
        mGraphGLSurfaceView.setShowThreshold(isUsed, fThreshold);
    }

    public void setShowTargetFrequency(boolean isUsed, float fTafgetFrequency) {
        mGraphGLSurfaceView.setShowTargetFrequency(isUsed, fTafgetFrequency);
    }

    public void setShowTargetFrequencyForcedCenterPosition(boolean Used) {
        mGraphGLSurfaceView.setShowTargetFrequencyForcedCenterPosition(Used);
    }

    public void setShowAlarmThreshold(boolean bUsed, float fAlarmFequency){ mGraphGLSurfaceView.setShowAlarmThreshold(bUsed,fAlarmFequency);}

    /**
     * Asks the GL surface for a new frame. Callers use this after setters that do not call
     * updateView themselves.
     */
    public void update() {
        mGraphGLSurfaceView.requestRender();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For chart style 7 the same measure spec is passed for both dimensions, so the view is
        // laid out square. The spec with the smaller size is used.
        switch (mChartStyle) {
            case 7:
                // Example: with width 1080 and height 720, the height spec is used for both sides,
                // so a 720 by 720 size is requested.
                if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec))
                    super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                else
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    public GraphGLSurfaceView getSurfaceView(){
        return mGraphGLSurfaceView;
    }


    /**
     * The base size is given in dp and converted to pixels before the renderer stores it.
     */
    public void setTextBaseSize(float textsize) {
        mGraphGLSurfaceView.getRenderer().setTextBaseSize(dpToPx(textsize));
    }

    public void setShowSSbResult(boolean isUsed, int sbIdx, float ResultY, boolean isAlarm, boolean isResult) {
        mGraphGLSurfaceView.setShowSSbResult(isUsed, sbIdx, ResultY, isAlarm, isResult);
    }

    public void setShowLine(boolean Show) {
        mGraphGLSurfaceView.setShowLine(Show);
    }

    public void setSSbSelected(boolean isSelected) {
        mGraphGLSurfaceView.setSSbSelected(isSelected);
    }

    public void setPeakInitialize() {
        mGraphGLSurfaceView.setPeakInitialize();
    }

    public void setBeamIndex(int beamCount, boolean isUsed, boolean isShowgrid, boolean showIndex
            , boolean isfill, float textSize) {
        mGraphGLSurfaceView.setBeamIndex(beamCount, isUsed, isShowgrid, showIndex, isfill, textSize);
    }

    public void setBeamSelected(boolean isSelected) {
        mGraphGLSurfaceView.setBeamSelected(isSelected);
    }

    public void setBeamValue(boolean isUsed, float Value) {
        mGraphGLSurfaceView.setBeamValue(isUsed, Value);
    }

    public void setShowGateRange(boolean isUsed, float Delay, float Length) {
        mGraphGLSurfaceView.setShowGateRange(isUsed, Delay, Length);
    }

    public void setShowSymbolIndex(boolean isUsed, List SymbolIdx, List IdxList, List SlotList, List SubframeList, int[] ReceiverTxPair, int[] ulSlotConfig) {
        mGraphGLSurfaceView.setShowSymbolIndex(isUsed, SymbolIdx, IdxList, SlotList, SubframeList, ReceiverTxPair, ulSlotConfig);
    }

    /**
     * The IBW overlay is set and redrawn at once. The invalid-band setters below change renderer
     * state without calling updateView.
     */
    public void setIBW(boolean isUsed, double centerFreq, double ibwSpan) {
        mGraphGLSurfaceView.getRenderer().setIBW(isUsed, centerFreq, ibwSpan);
        mGraphGLSurfaceView.updateView();
    }

    public void setShowInvalidBand(boolean isUsed, double startFreq, double endFreq) {
        mGraphGLSurfaceView.getRenderer().setIFBandInvalidRangeShowState(isUsed, startFreq, endFreq);
    }

    public void initShowInvalidBand() {
        mGraphGLSurfaceView.getRenderer().initIFBandInvalidRange();
    }

    public void setShowPVTGate(boolean isUsed){
        mGraphGLSurfaceView.getRenderer().setShowPVTGate(isUsed);
    }

    public void addPVTGate(PowerVsTimeGate powerVsTimeGate) {
        mGraphGLSurfaceView.getRenderer().addPVTGate(powerVsTimeGate);
    }

    public void removeallPVTGate() {
        mGraphGLSurfaceView.getRenderer().removeallPVTGate();
    }

    public boolean getCCDFMode(){
        return mGraphGLSurfaceView.getCCDFMode();
    }

    public void setCCDFMode(boolean on) {
        mGraphGLSurfaceView.setCCDFMode(on);
    }

    public void setShowStateOBW(boolean showState) {
        mGraphGLSurfaceView.setShowStateOBW(showState);
    }

    public void setOBW(double startfreq, double centerfreq, double endfreq) {
        mGraphGLSurfaceView.setOBW(startfreq,centerfreq,endfreq);
    }

    public void setShowACLR(boolean isUsed) {
        mGraphGLSurfaceView.setShowACLR(isUsed);
    }

    public void setACLRCarrier(ACLRValue Carrier) {
        mGraphGLSurfaceView.setACLRCarrier(Carrier);
    }

    public void removeallACLRCarrier() {
        mGraphGLSurfaceView.removeallACLRCarrier();
    }

    public ArrayList<ACLRValue> getACLRCarrier() {
        return mGraphGLSurfaceView.getACLRCarrier();
    }

    public void addACLROffset(ACLRValue Offset) {
        mGraphGLSurfaceView.addACLROffset(Offset);
    }

    public void removeallACLROffset() {
        mGraphGLSurfaceView.removeallACLROffset();
    }

    public ArrayList<ACLRValue> getACLROffset() {
        return mGraphGLSurfaceView.getACLROffset();
    }

    public void setSEMDomain(boolean isUsed){
        mGraphGLSurfaceView.setShowSEMDomain(isUsed);
    }

    public void addSEMDomain(int sematype, SEMDomain DomainSet) {
        mGraphGLSurfaceView.addSEMDomain(sematype, DomainSet);
    }

    public List<SEMDomain> getSEMDomainList() {
       return mGraphGLSurfaceView.getRenderer().getSEMDomain();
    }

    public void setSEMRefSpan(long refSpan) {
        mGraphGLSurfaceView.setSEMRefChSpan(refSpan);
    }

    public int getCountSEMDomain() {
        return mGraphGLSurfaceView.getCountSEMDomain();
    }

    public void removeallSEMDomains() {
        mGraphGLSurfaceView.removeallSEMDomains();
    }

    /**
     * Ignored unless the renderer is a SpectrumGLRenderer. The same check guards the spectrogram,
     * WiFi and focus setters further down.
     */
    public void setSERangeMark(boolean isUsed , SERange Range) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if ( renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setSERangeMark(isUsed,Range);
        }
    }

    public void setShowHDRange(boolean isUsed){
        mGraphGLSurfaceView.setShowHDRange(isUsed);
    }

    public void addHDRange(int HDType, HarmonicsRange RangeSet) {
        mGraphGLSurfaceView.addHDRange(HDType, RangeSet);
    }

    public List<HarmonicsRange> getHDRangeList() {
        return mGraphGLSurfaceView.getRenderer().getHDRanges();
    }

    public void removeAllHDRanges() {
        mGraphGLSurfaceView.removeAllHDRanges();
    }

    public void setShowStateCodeDomain(boolean showState) {
        mGraphGLSurfaceView.setShowStateCodeDomain(showState);
    }

    public void setCodeDomain(double left, double right, float value) {
        mGraphGLSurfaceView.setCodeDomain(left, right, value);
    }

    public void resetCodeDomain() {
        mGraphGLSurfaceView.resetCodeDomain();
    }

    public void setScreenShot(boolean isCapture) {
        mGraphGLSurfaceView.setScreenShot(isCapture);
    }

    public boolean getScreenShot() {
        return mGraphGLSurfaceView.getScreenShot();
    }

    public void setTouchPeakSearchMode(boolean isTouchPeakSearchMode) {
        mGraphGLSurfaceView.setTouchPeakSearchMode(isTouchPeakSearchMode);
    }

    public boolean getTouchPeakSearchMode() {
        return mGraphGLSurfaceView.getTouchPeakSearchMode();
    }

    public void setSpectrumLineSize(float size) {
        mGraphGLSurfaceView.getRenderer().setSpectrumLineSize(size);
    }

    /**
     * The touch point is converted to graph coordinates and matched against the renderer's own
     * grid cell array, then the view redraws to show the active cell.
     */
    public void ActiveGraphGridCell(PointF Point, boolean isPatternActive) {
        mGraphGLSurfaceView.getRenderer().ActiveGraphGridCell(
                mGraphGLSurfaceView.getRenderer().mGraphGridCellArray,
                mGraphGLSurfaceView.getRenderer().TransferTouchPointToGraphPoint(Point),
                isPatternActive);
        mGraphGLSurfaceView.updateView();
    }

    /**
     * Both touch points are converted to graph coordinates, and the renderer returns the pixel
     * rectangle of the cells between them, or null, which is passed on without a redraw. The pixel
     * edges are then turned into real axis values.
     */
    public RectF ActiveGraphGridCellRect(PointF Point1, PointF Point2) {
        RectF Rect = mGraphGLSurfaceView.getRenderer().ActiveGraphGridCellRect(
                mGraphGLSurfaceView.getRenderer().mGraphGridCellArray,
                mGraphGLSurfaceView.getRenderer().TransferTouchPointToGraphPoint(Point1),
                mGraphGLSurfaceView.getRenderer().TransferTouchPointToGraphPoint(Point2));

        if (Rect == null)
            return null;

        double left = mGraphGLSurfaceView.getRenderer().getRealXByPxLocation2(Rect.left);
        double right = mGraphGLSurfaceView.getRenderer().getRealXByPxLocation2(Rect.right);
        double top = mGraphGLSurfaceView.getRenderer().getRealYByPxLocation2(Rect.top);
        double bottom = mGraphGLSurfaceView.getRenderer().getRealYByPxLocation2(Rect.bottom);

        // The renderer's RectF is overwritten in place with axis values, in left, top, right,
        // bottom order, and returned.
        Rect.set((float) left, (float) top, (float) right, (float) bottom);

        mGraphGLSurfaceView.updateView();
        return Rect;
    }

    /**
     * Clears every cell in the renderer's grid cell array and redraws.
     */
    public void AllClearGraphGridCell() {
        mGraphGLSurfaceView.getRenderer().AllClearGraphGridCell(
                mGraphGLSurfaceView.getRenderer().mGraphGridCellArray);
        mGraphGLSurfaceView.updateView();
    }

    /**
     * Sets the renderer's grid reload flag and redraws at once, so the grid is rebuilt on the next
     * frame.
     */
    public void GraphGridCellReload(boolean isModifyView) {
        mGraphGLSurfaceView.getRenderer().setGraphGridReloadFlag(isModifyView);
        mGraphGLSurfaceView.updateView();
    }

    /**
     * The generic type is not checked at compile time. Any argument that is not a MarkerManager
     * throws ClassCastException here.
     */
    public <T> void setMarkManager(T markManager) {
        mGraphGLSurfaceView.getRenderer().setMarkManager((MarkerManager) markManager);
    }

    public MarkerManager getMarkManager() {
        return mGraphGLSurfaceView.getRenderer().getMarkManager();
    }

    /**
     * Adds a marker on the given series and redraws. The observable variant below only returns the
     * renderer's Observable and does not call updateView.
     */
    public void AddMarker(int DataSeriesId) {
        mGraphGLSurfaceView.getRenderer().AddMarker(DataSeriesId);
        mGraphGLSurfaceView.updateView();
    }

    public Observable<MarkerEx> AddMarkerObsl(int DataSeriesId) {
        return mGraphGLSurfaceView.getRenderer().AddMarkerObsl(DataSeriesId);
    }

    /**
     * The marker panel is hidden before the markers are deleted, so the panel does not keep
     * showing values for markers that no longer exist.
     */
    public void DeleteAllMarker() {
        setMarkerInfoVisibility(false);
        mGraphGLSurfaceView.getRenderer().DeleteAllMarker();
        mGraphGLSurfaceView.updateView();
    }

    public void setShowStack(boolean isShowStack) {
        mGraphGLSurfaceView.setShowStack(isShowStack);
    }

    public void setStack(ULNSStack stack) {
        mGraphGLSurfaceView.setStack(stack);
    }

    public void removeAllStack(){
        mGraphGLSurfaceView.removeAllStack();
    }

    public void removeStack(int index){
        mGraphGLSurfaceView.removeStack(index);
    }

    /**
     * Returns the surface's stack list; CopyStack hands a whole list back to the surface.
     */
    public ArrayList<ULNSStack> GetStack(){
        return mGraphGLSurfaceView.GetStack();
    }

    public void CopyStack(ArrayList<ULNSStack> ArrStacks){
        mGraphGLSurfaceView.CopyStack(ArrStacks);
    }

    public void setShowSignalDomain(boolean isShowSD){
        mGraphGLSurfaceView.setShowSignalDomain(isShowSD);
    }

    public void setSignalDomain(SignalDomain ArrStacks){
        mGraphGLSurfaceView.setSignalDomain(ArrStacks);
    }

    public void removeAllSignalDomain(){
        mGraphGLSurfaceView.removeAllSignalDomain();
    }

    public void removeSignalDomain(int index){
        mGraphGLSurfaceView.removeSignalDomain(index);
    }

    public void setVerticalBarGraphVO(VerticalBarGraphVO graphVO) {
        mGraphGLSurfaceView.setVerticalBarGraphVO(graphVO);
    }

    /**
     * Gives the Y unit, title, trace and marker layouts the same top margin. Each parent must be a
     * RelativeLayout, or the cast throws ClassCastException.
     */
    public void setGraphInfoTextTopMargin(int topMargin) {
        ViewGroup[] graphInfoViewArray = new ViewGroup[]{mYUnitLayout, mGraphTitleLayout, mTraceLayout, mMarkerLayout};
        for (ViewGroup v : graphInfoViewArray) {
            RelativeLayout.LayoutParams lyParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            lyParams.topMargin = topMargin;
            v.setLayoutParams(lyParams);
        }
    }

    /**
     * Only a ConstellationRenderer acts on this; for other renderers the call does nothing.
     */
    public void setZeroToInvisible(boolean invisible){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof ConstellationRenderer) {
            ((ConstellationRenderer) renderer).setZeroToInvisible(invisible);
        }
    }
    /** Spectrogram **/
    public void setSpectrogramScaleShow(boolean isDraw) {
        // Spectrogram scale display, color index and range all reach only a SpectrumGLRenderer and
        // are dropped for other renderers.
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setSpectrogramScaleShow(isDraw);
        }
    }

    public void setSpectrogramScaleColor(int colorIdx) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setSpectrogramScaleColor(colorIdx);
        }
    }

    public void setSpectrogramScaleRange(float min, float max) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setSpectrogramScaleRange(min, max);
        }
    }

    public void setWifiAPDraw(boolean isDraw){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setWifiAPDraw(isDraw);
        }
    }

    public void setWifiAPVo(WifiAP_VO[] wifiAPVo){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setWifiAPVo(wifiAPVo);
        }
    }

    public void setWifiChannelXGrid(float[] xGrid, float[] xGridName){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setWifiChannelXGrid(xGrid, xGridName);
        }
    }

    public void setWifiAPChannelSkip(int xGridSkip, int xGridNameSkip){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setWifiAPChannelSkip(xGridSkip, xGridNameSkip);
        }
    }

    public void setWifiAPChannelMarker(int channel){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setWifiAPChannelMarker(channel);
        }
    }

    /**
     * The touch point is converted to graph coordinates before the renderer picks a channel marker
     * from it.
     */
    public void setWifiAPChannelMarker(PointF point) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer) {
            PointF realPoint = renderer.TransferTouchPointToGraphPoint(point);
            ((SpectrumGLRenderer) renderer).setWifiAPChannelMarker(realPoint);
        }
    }

    public void setWifiAPChannelMarkerClear(){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof SpectrumGLRenderer){
            ((SpectrumGLRenderer)renderer).setWifiAPChannelMarkerClear();
        }
    }

    /**
     * Integer.MIN_VALUE means the renderer is not a SpectrumGLRenderer, so no channel could be
     * read.
     */
    public int getWifiAPChannelByMarker(){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof SpectrumGLRenderer){
            return ((SpectrumGLRenderer)renderer).getWifiAPChannelByMarker();
        }

        return Integer.MIN_VALUE;
    }

    /** Wifi **/
    public void setWifiAPGraphTitleName(String graphTitleName) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof SpectrumGLRenderer) {
            ((SpectrumGLRenderer) renderer).setWifiAPGraphTitleName(graphTitleName);
        }
    }

    public void setDialogBgColor(boolean isColor){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof PatternGLRenderer){
            ((PatternGLRenderer)renderer).setDialogBgColor(isColor);
        }
    }

    /**
     * The axes span the larger of the two pattern extents, centered on zero. For example, 5
     * columns with xItem 2 give w = 8, and 3 rows with yItem 3 give h = 6, so both axes run from
     * -4 to 4. setChartSettings gets single grid lines and hidden units, the PatternVO goes to the
     * renderer, and the margin is 80 pixels on every side.
     */
    public void setPattern(int columnCount, int rowCount, double xItem, double yItem) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof PatternGLRenderer){
            double w = xItem * (columnCount -1);
            double h = yItem * (rowCount -1);
            // Using the larger extent for both axes keeps the X and Y ranges equal, so the wider
            // dimension sets the scale.
            double maxValue = w > h ? w :h;

            double startXValue = -(maxValue/2);
            double endXValue = maxValue/2;
            double startYValue = -(maxValue/2);
            double endYValue = maxValue/2;

            // Y bounds go through NumbersUtil to become floats, since setChartSettings takes the Y
            // range as float and the X range as double.
            this.setChartSettings(startXValue, endXValue,
                    NumbersUtil.convertType(float.class, Double.valueOf(startYValue)).floatValue(),
                    NumbersUtil.convertType(float.class, Double.valueOf(endYValue)).floatValue(),
                    1, 1, false, false, false, "", "");
           ((PatternGLRenderer)renderer).setPatternVO(new PatternVO(columnCount, rowCount, xItem, yItem));

           // isdp is false, so these are raw pixels, not dp.
           setMargin(false,80,80,80,80);
        }
    }

    /**
     * Returns null whenever the renderer is not a PatternGLRenderer.
     */
    public PatternVO getPatternVO(){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer instanceof PatternGLRenderer){
            return ((PatternGLRenderer)renderer).getPatternVO();
        }
        return null;
    }

    public void setPatternDrawState(boolean isPatternDraw){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof PatternGLRenderer){
            ((PatternGLRenderer)renderer).setPatternDrawState(isPatternDraw);
        }
    }

    public void setPatternGridDrawState(boolean isGridDraw){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof PatternGLRenderer){
            ((PatternGLRenderer)renderer).setPatternGridDrawState(isGridDraw);
        }
    }

    public void setSelectAll(boolean isSelectAll){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof PatternGLRenderer){
            ((PatternGLRenderer)renderer).setSelectAll(isSelectAll);
        }
    }

    public void setSelectPointF(PointF point){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof PatternGLRenderer){
            ((PatternGLRenderer)renderer).setSelectPointF(point);
        }
    }

    public void setFocusDataSeriesIdx(int idx) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer) {
            ((SpectrumGLRenderer) renderer).setFocusDataSeriesIdx(idx);
        }
    }

    /**
     * Channel power result drawing is passed on only to a SpectrumGLRenderer.
     */
    public void setShowChannelPowerResult(boolean isShow, double channelPower, int channelPowerResult){
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer && renderer != null) {
            ((SpectrumGLRenderer)renderer).setShowChannelPowerResult(isShow, channelPower, channelPowerResult);
        }
    }

    /**
     * Frequency boundary overlays, with their transparency and list, reach only a
     * SpectrumGLRenderer.
     */
    public void setFrequencyBoundaryInfo(boolean isShowFrequencyBoundary, float fbInfoTransparency, List<FrequencyBoundaryInfo> fbInfoList) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if (renderer instanceof SpectrumGLRenderer && renderer != null) {
            ((SpectrumGLRenderer)renderer).setFrequencyBoundaryInfo(isShowFrequencyBoundary, fbInfoTransparency, fbInfoList);
        }
    }

    /**
     * Process.setThreadPriority affects the thread that calls it, so the call is queued to run on
     * the GL thread. It takes effect when that thread processes the event, not at once.
     */
    public void setGLThreadPriority(int priority) {
        mGraphGLSurfaceView.queueEvent(() -> android.os.Process.setThreadPriority(priority));
    }

    /**
     * Nothing happens if the surface has no renderer yet.
     */
    public void setIsShowMarkerController(boolean isShow) {
        BaseGraphGLRenderer renderer = mGraphGLSurfaceView.getRenderer();
        if(renderer != null) {
            renderer.setIsShowMarkerController(isShow);
        }
    }
}
