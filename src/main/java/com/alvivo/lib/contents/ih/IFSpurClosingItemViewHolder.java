/*
 * Shows one spur-closing result row. UpdateViewHolder reads the row's values from a string-keyed
 * map and writes them into the text views. It then rebuilds the graph in a fixed order: color,
 * then series list, then spectrum data. The spectrum is drawn over a span of 100000 centred on the
 * target frequency, with the threshold and the target marked. getMaxRef and getRefLevelAutoRange
 * use the series already loaded into the graph to pick a top reference level that is snapped to a
 * step and clamped to a range. CreateTestSpectrum builds a synthetic trace and does not depend on
 * any holder.
 */
package com.alvivo.lib.contents.ih;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;
import java.util.Random;

public class IFSpurClosingItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Root view of the row, the same view handed to the RecyclerView superclass.
     */
    public View mView;
    TextView tvTimeStampTitle, tvTargetFreqTitle, tvTargetTHTitle, tvChannelPowerTitle, tvBandwidthTitle;
    TextView tvTimeStamp, tvTargetFreq, tvTargetTH, tvChannelPower, tvBandwidth, tvLocation;
    RadioButton rbIsSelected;
    GraphContainer mGraphContainer;

    /**
     * The map last passed to UpdateViewHolder, which keeps the bound row's raw values reachable
     * after binding.
     */
    public Map<String, Object> dataMap;

    /**
     * Starts as red, but initGraphColors overwrites it on every update before the spectrum is
     * drawn with it.
     */
    private int SPECTRUM_COLOR = Color.RED;
    /**
     * Number of graph series that initGraphSerieses creates and initGraphSpectrumData walks; with
     * 1, only series index 0 exists.
     */
    private int SPECTRUM_COUNT = 1;
    protected static final int GRAPH_Y_AXIS_COUNT = 10;
    protected static final int GRAPH_X_AXIS_COUNT = 10;

    /**
     * Inflates the result-row layout without attaching it to parent, then delegates with view type
     * 0.
     */
    public IFSpurClosingItemViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.ih_spur_closing_result_items, parent, false), 0);
    }

    public IFSpurClosingItemViewHolder(View view, int viewType) {
        super(view);
        mView = view;

        tvTimeStampTitle = view.findViewById(R.id.tv_dlg_if_session_closing_timestamp_title);
        tvTargetFreqTitle = view.findViewById(R.id.tv_dlg_if_session_closing_target_freq_title);
        tvTargetTHTitle = view.findViewById(R.id.tv_dlg_if_session_closing_target_threshold_title);
        tvChannelPowerTitle = view.findViewById(R.id.tv_dlg_if_session_closing_ch_power_title);
        tvBandwidthTitle = view.findViewById(R.id.tv_dlg_if_session_closing_bw_title);

        tvTimeStamp = view.findViewById(R.id.tv_dlg_if_session_closing_timestamp);
        tvTargetFreq = view.findViewById(R.id.tv_dlg_if_session_closing_target_freq);
        tvTargetTH = view.findViewById(R.id.tv_dlg_if_session_closing_target_threshold);
        tvChannelPower = view.findViewById(R.id.tv_dlg_if_session_closing_ch_power);
        tvBandwidth = view.findViewById(R.id.tv_dlg_if_session_closing_bw);
        tvLocation = view.findViewById(R.id.tv_dlg_if_session_closing_location);
        rbIsSelected = view.findViewById(R.id.rb_dlg_if_session_closing_is_sel);
        mGraphContainer = view.findViewById(R.id.if_session_closing_spectrum_view);

        // Clears any series the graph container starts with, so the first UpdateViewHolder builds
        // the series list from empty.
        mGraphContainer.resetDataSeries();
    }

    /**
     * Fills the row from the "IH:SD:SPUR_INFO:" keys. The time value is cast to String and the
     * numeric values go through NumbersUtil.convertType, so a bound row is expected to carry every
     * key.
     */
    public void UpdateViewHolder(Context context, Map<String, Object> _dataMap) {

        dataMap = _dataMap;
        String timeStampStr, locationStr;
        long cf;
        String chPowerStr;
        String bwStr;
        float threshold;

        // 시간
        timeStampStr = (String) _dataMap.get("IH:SD:SPUR_INFO:TIME");

        // 채널 파워
        chPowerStr = String.format("%.2f", NumbersUtil.convertType(float.class, _dataMap.get("IH:SD:SPUR_INFO:CH_POWER")));

        // bandwidth
        float fBandwidth = NumbersUtil.convertType(float.class, _dataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"));
        // A bandwidth of exactly -1 is shown as Single; any other value, including 0, is shown as
        // Wide.
        if (fBandwidth == (float) -1) {
            bwStr = "Single";
        } else {
            bwStr = "Wide";
        }

        // gps정보 x,y
        locationStr = String.format("%.6f,%.6f", NumbersUtil.convertType(float.class, _dataMap.get("IH:SD:SPUR_INFO:GPS_X")),
                NumbersUtil.convertType(float.class, _dataMap.get("IH:SD:SPUR_INFO:GPS_Y")));

        // target 주파수 - 스펙트럼 데이터의 중심과 동일
        cf = NumbersUtil.convertType(long.class, _dataMap.get("IH:SD:SPUR_INFO:CF"));

        // threshold
        threshold = NumbersUtil.convertType(float.class, _dataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"));

        tvTimeStamp.setText(timeStampStr);
        tvTargetFreq.setText(Utils.getHzStringEx(cf, true));
        tvTargetTH.setText(String.format("%.2f", threshold));
        tvChannelPower.setText(chPowerStr);
        tvLocation.setText(locationStr);
        tvBandwidth.setText(bwStr);

        // Phone layouts drop the time title, use short titles and move the label into the time
        // text. substring(2) drops the first two characters of the timestamp, so the string must
        // have at least two characters.
        if (!Device.isTabletDevice(context)) {
            tvTimeStampTitle.setText("");
            tvTargetFreqTitle.setText("Freq : ");
            tvTargetTHTitle.setText("Thres H : ");
            tvBandwidthTitle.setText("BW : ");
            tvTimeStamp.setText("Time : " + timeStampStr.substring(2));
        }

        // The color is set before the series are rebuilt, and the series list must exist before
        // the spectrum data is written into series by index.
        initGraphColors(context);
        initGraphSerieses();
        initGraphSpectrumData(context, _dataMap);
    }

    /**
     * Sets the X axis to cf ± 50000 and the Y axis to -130..-30, and marks the threshold and the
     * target. It writes the trace into each series only when the map reports a positive data
     * count.
     */
    private synchronized void initGraphSpectrumData(Context context, Map<String, Object> _dataMap) {

        long cf = NumbersUtil.convertType(long.class, _dataMap.get("IH:SD:SPUR_INFO:CF"));

        long span = 100000L;
        float threshold = NumbersUtil.convertType(float.class,
                _dataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"));
        // For example, cf = 100000000 gives an X range of 99950000 to 100050000; span / 2 is
        // integer division, which is exact here because the span is even.
        double minX = cf - (span / 2), maxX = cf + (span / 2);
        float refLv = -30;
        float min_ampt = -130;
        mGraphContainer.setChartSettings(minX, maxX, min_ampt, refLv
                , GRAPH_X_AXIS_COUNT, GRAPH_Y_AXIS_COUNT, true, false, true,
                "", "");
        mGraphContainer.setMargin(true, 20, 24, 20, 10);
        if (!Device.isTabletDevice(context)) {
            mGraphContainer.setTextBaseSize(Utils.dpToPx(3));
        } else {
            mGraphContainer.setTextBaseSize(Utils.dpToPx(4));
        }
        mGraphContainer.setShowThreshold(true, threshold);
        mGraphContainer.setShowTargetFrequency(true, cf);
        String target = Utils.getHzStringEx(cf, true);
        initGraphXCenterLabel(target);
        // 스펙트럼 업데이트
        for (int GraphIdx = SPECTRUM_COUNT - 1; GraphIdx >= 0; --GraphIdx) {

            // The count is cast straight from the map, so it must be stored as an Integer; a count
            // of 0 or less leaves the series empty.
            int DataCount = (int) _dataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA_COUNT");
            if (DataCount > 0) {
                float[] tmpTraceData = (float[]) _dataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA");

                mGraphContainer.setSeriesDataShowState(GraphIdx, true);
                mGraphContainer.getSurfaceView().setValuesColor(GraphIdx, SPECTRUM_COLOR);
                int seriesType = 0;

                // No X array is passed, so the trace values are laid across minX..maxX.
                mGraphContainer.getSurfaceView().setValues(GraphIdx, seriesType, minX, maxX, null, tmpTraceData);
            }
        }

        // The axis update and redraw run after all series are filled, and they run even when no
        // data was set.
        mGraphContainer.updateXAxis(minX, maxX);
        mGraphContainer.update();
    }

    /**
     * Builds 1001 random values in (-90, -80]. The indices that are multiples of 99 (0, 99, ...,
     * 990, eleven in all) are raised by 70 into (-20, -10], which gives evenly spaced peaks.
     */
    public static float[] CreateTestSpectrum() {
        Random mRandom = new Random();
        float[] yValues = new float[1001];
        for (int k = 0; k < yValues.length; k++) {
            yValues[k] = (mRandom.nextFloat() * -10) - 80.f;
            if (k % 99 == 0) {
                yValues[k] = yValues[k] + 70.f;
            }
        }
        return yValues;
    }

    private void initGraphColors(Context context) {
        try {
            // A NullPointerException, such as one from a null context, falls back to yellow
            // instead of failing the bind.
            SPECTRUM_COLOR = context.getColor(R.color.graph_color_type_3);
        } catch (NullPointerException e) {
            e.printStackTrace();
            SPECTRUM_COLOR = Color.YELLOW;
        }
    }

    /**
     * Replaces the container's series list with SPECTRUM_COUNT fresh series numbered from 0, so a
     * recycled holder does not keep the previous row's series.
     */
    private void initGraphSerieses() {

        mGraphContainer.resetDataSeries();
        for (int i = 0; i < SPECTRUM_COUNT; i++) {
            mGraphContainer.getAllDataSeries().add(new DataSeries(i));
        }
    }

    private void initGraphXCenterLabel(String centerText) {
        if (mGraphContainer != null) {
            mGraphContainer.setShowXCenterLabel(true, centerText);
        }
    }

    /**
     * Takes the lowest and highest Y over all shown series and keeps the last shown series (or
     * series 0 if none is shown) as the reference trace. A base Y chosen by adjObj is raised by
     * floor(refDivConut * 0.95) steps, replaced by the overall max if that is higher, floored, and
     * bumped to even when it is a positive odd integer. Returns minTopRefY when there are no
     * series or no X values, and 0 when the reference series is null.
     */
    public double getMaxRef(double refStep, double refDivConut, double minTopRefY, double maxTopRefY, BaseSpectrumAnalyzerFragment.E_AutoRefLvAdjust adjObj) {

        if (mGraphContainer.getSurfaceView().getDataSeriesCount() <= 0) {
            return minTopRefY;
        }
        Double minY = Double.MAX_VALUE;
        Double maxY = -200.0;
        DataSeries xySeries = mGraphContainer.getSurfaceView().getDataSeries(0);
        for (int i = 0; i < mGraphContainer.getSurfaceView().getDataSeriesCount(); i++) {
            DataSeries tmpSeries = mGraphContainer.getSurfaceView().getDataSeries(i);
            synchronized (tmpSeries) {
                if (tmpSeries != null) {
                    if (tmpSeries.getShowState()) {
                        double tmpMinY = tmpSeries.getXYData().mMinY;
                        double tmpMaxY = tmpSeries.getXYData().mMaxY;
                        if (minY > tmpMinY) {
                            minY = tmpMinY;
                        }
                        if (maxY < tmpMaxY) {
                            maxY = tmpMaxY;
                        }
                        xySeries = tmpSeries;
                    }
                }
            }
        }
        if (xySeries == null) {
            return 0;
        }

        double refInterval = refStep * refDivConut;

        if (xySeries.getXYData().mxValues == null) {
            return minTopRefY;
        }

        // CENTER uses the trace's middle sample and EDGE uses the mean of its first and last
        // samples; any other value keeps the lowest Y of all shown series. myValues is indexed
        // using mxValues' length, so it must be at least as long as mxValues.
        switch (adjObj) {
            case CENTER:
                int centerIdx = xySeries.getXYData().mxValues.length / 2;
                minY = (double) xySeries.getXYData().myValues[centerIdx];
                break;
            case EDGE:
                int startIdx = 0;
                int endIdx = xySeries.getXYData().mxValues.length - 1;
                float startY = xySeries.getXYData().myValues[startIdx];
                float endY = xySeries.getXYData().myValues[endIdx];
                float avgV = (startY + endY) / 2;
                minY = (double) avgV;
                break;
        }

        // For example, refStep 10 and refDivConut 10 give (int) 9.5 = 9 steps, so a base of -100
        // becomes -10.
        minY = minY + ((int) (refDivConut * 0.95f) * refStep);

        if (maxY > minY) {
            minY = maxY;
        }
        double topRef = minY;
        topRef = Math.floor(topRef);

        // Only positive odd values match, because Java's % keeps the sign: 7 becomes 8, while -7 %
        // 2 is -1, so -7 stays -7.
        if (topRef % 2 == 1) {
            //홀수일 경우
            topRef++;
        }

        // The clamp is decided by maxY, not by the computed topRef. A peak at or above maxTopRefY
        // pins the result there, and a peak at or below minTopRefY minus the full span pins it to
        // minTopRefY.
        if (maxY >= maxTopRefY) {
            //최대 Top Ref 레벨 상회
            topRef = maxTopRefY;
        } else if (maxY <= minTopRefY - refInterval) {
            //최소 Top Ref 레벨 하회
            topRef = minTopRefY;
        }
        return topRef;
    }

    /**
     * Gets a top level from getMaxRef using 10 divisions of scale and snaps it to a grid chosen
     * from scale. It then clamps the result, with REF_Y_MIN_VALUE as the lower bound and
     * REF_Y_MAX_VALUE as the upper bound.
     */
    protected double getRefLevelAutoRange(BaseSpectrumAnalyzerFragment.E_AutoRefLvAdjust adjObj, float scale, double refMin, double refMax) {

        final double REF_Y_MAX_DIV = 10;
        final double REF_Y_INTERVAL = scale;
        final double REF_Y_MAX_VALUE = refMin;
        final double REF_Y_MIN_VALUE = refMax;

        double offset = 0.0;
        double Res_REF_VALUE = getMaxRef(REF_Y_INTERVAL, REF_Y_MAX_DIV, REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, adjObj);

        // Grid step by scale: above 5 gives 10, above 1 gives 2, above 0.1 gives 0.5, otherwise
        // 0.1.
        if (scale > 5) {
            offset = 10.;
        } else if (scale > 1) {
            offset = 2.;
        } else if (scale > 0.1f) {
            offset = 0.5;
        } else {
            offset = 0.1f;
        }
        // Both branches move the value toward zero onto a multiple of offset, because differ is
        // subtracted for positive values and added for negative ones. With offset 10, 47 becomes
        // 40 and -37 becomes -30.
        if (Res_REF_VALUE % offset != 0) {

            double differ = Math.abs(Res_REF_VALUE % offset);
            if (differ > offset / 2) {
                if (Res_REF_VALUE > 0) {
                    differ *= -1;
                }
                Res_REF_VALUE = Res_REF_VALUE + differ;
            } else {
                if (Res_REF_VALUE > 0) {
                    differ *= -1;
                }
                Res_REF_VALUE = Res_REF_VALUE + differ;
            }

        }

        if (Res_REF_VALUE < REF_Y_MIN_VALUE) {
            Res_REF_VALUE = REF_Y_MIN_VALUE;
        } else if (REF_Y_MAX_VALUE < Res_REF_VALUE) {
            Res_REF_VALUE = REF_Y_MAX_VALUE;
        }

        return Res_REF_VALUE;
    }
}
