/*
 * Shows one detected spur as a list row. UpdateViewHolder copies the time, target frequency,
 * threshold, channel power, bandwidth type and GPS position from a keyed map into text views. It
 * then rebuilds a single-series spectrum plot centred on the spur's frequency. Binding runs in a
 * fixed order (colour, then series, then data), because the data step reads the colour and writes
 * into the series. getMaxRef and getRefLevelAutoRange derive a y-axis reference level from the
 * visible traces and clamp it to a range the caller gives. CreateTestSpectrum builds a synthetic
 * trace and uses no holder state.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class IFSpurSessionClosingItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Map last passed to UpdateViewHolder; each bind replaces it.
     */
    public Map<String, Object> dataMap;
    public View mView;

    TextView tvTimeStamp;
    TextView tvTargetFreq;
    TextView tvTargetTH;
    TextView tvChannelPower;
    TextView tvBandwidth;
    TextView tvLocation;

    GraphContainer mGraphContainer;
    RadioButton rbIsSelected;
    /**
     * Trace colour. Each bind overwrites the red default in initGraphColors, before
     * initGraphSpectrumData reads it.
     */
    private int SPECTRUM_COLOR = Color.RED;
    /**
     * Number of plotted series. The loops in initGraphSerieses and initGraphSpectrumData both run
     * over indices 0 to SPECTRUM_COUNT-1.
     */
    private int SPECTRUM_COUNT = 1;

    /**
     * Only inflates the row layout. The view fields are looked up by the (View, int) constructor,
     * which is the one the adapter calls.
     */
    public IFSpurSessionClosingItemViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.dlg_if_session_closing_result_list_item, parent, false));
    }

    public IFSpurSessionClosingItemViewHolder(View view, int viewType) {
        super(view);
        mView = view;
        tvTimeStamp = ((TextView) view.findViewById(R.id.tv_dlg_if_session_closing_timestamp));
        tvTargetFreq = ((TextView) view.findViewById(R.id.tv_dlg_if_session_closing_target_freq));
        tvTargetTH = ((TextView) view.findViewById(R.id.tv_dlg_if_session_closing_target_threshold));
        tvChannelPower = ((TextView) view.findViewById(R.id.tv_dlg_if_session_closing_ch_power));
        tvBandwidth = ((TextView) view.findViewById(R.id.tv_dlg_if_session_closing_bw));
        tvLocation = ((TextView) view.findViewById(R.id.tv_dlg_if_session_closing_location));
        rbIsSelected = view.findViewById(R.id.rb_dlg_if_session_closing_is_sel);
        mGraphContainer = (GraphContainer) view.findViewById(R.id.if_session_closing_spectrum_view);
        // Starts the graph with no data series; initGraphSerieses recreates them on every bind.
        mGraphContainer.resetDataSeries();
    }

    public void UpdateViewHolder(Context context, Map<String, Object> dataMap) {
        this.dataMap = dataMap;
        String timeStampStr = ((String) dataMap.get("IH:SD:SPUR_INFO:TIME"));
        String chPowerStr = String.format("%.2f", NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:CH_POWER")));
        // A stored bandwidth of exactly -1 is shown as Single, and every other value as Wide.
        String bwStr =
                NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:BANDWIDTH")) == -1 ? "Single" : "Wide";
        // Locale.US keeps the decimal separator a dot, so the comma stays the only separator
        // between the two coordinates, e.g. 12.500000,45.250000.
        String locationStr = String.format(Locale.US, "%.6f,%.6f", NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:GPS_X")),
                NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:GPS_Y")));
        long cf = NumbersUtil.convertType(long.class, dataMap.get("IH:SD:SPUR_INFO:CF"));
        float targetThreshold = NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"));
        tvTimeStamp.setText(timeStampStr);
        tvTargetFreq.setText(Utils.getHzStringEx(cf, true));
        tvTargetTH.setText(String.format("%.2f", targetThreshold));
        tvChannelPower.setText(chPowerStr);
        tvLocation.setText(locationStr);
        tvBandwidth.setText(bwStr);

        // Order matters here. initGraphSpectrumData reads SPECTRUM_COLOR and writes into the
        // series that initGraphSerieses has just recreated, so a recycled holder does not keep the
        // previous row's series.
        initGraphColors(context);
        initGraphSerieses();
        initGraphSpectrumData(dataMap);

    }

    private void initGraphSpectrumData(Map<String, Object> dataMap) {
        long cf = NumbersUtil.convertType(long.class, dataMap.get("IH:SD:SPUR_INFO:CF"));
        // The plotted window is a fixed 1 MHz around the spur. With cf 2,140,000,000 the x range
        // becomes 2,139,500,000 to 2,140,500,000 Hz, since span / 2 is the long 500,000.
        long span = 1_000_000;
        float targetThreshold = NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"));
        double startFreq = cf - (span / 2);
        double endFreq = cf + (span / 2);
        mGraphContainer.getSurfaceView().setBackgroundColor(Color.BLACK);
        // updateXAxis replaces this x range at the end of the method; the y axis stays fixed at
        // -130 to -30 dBm.
        mGraphContainer.setChartSettings(0f, 1000000000f, -130f, -30, 10, 10, true, false,
                true, "", "dBm");
        mGraphContainer.setTextBaseSize(Utils.dpToPx(3));

        mGraphContainer.setShowThreshold(true, targetThreshold);
        mGraphContainer.setShowTargetFrequency(true, cf);
        initGraphXCenterLabel(Utils.getHzStringEx(cf, true));

        // Counts down from the last series index; with SPECTRUM_COUNT of 1, only series 0 is
        // filled.
        for (int ch = SPECTRUM_COUNT - 1; ch >= 0; ch--) {
            // The count must be stored as an Integer, because it is cast and unboxed directly
            // rather than passed through NumbersUtil.
            int DataCount = (Integer) dataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA_COUNT");

            // A count of zero or less hides the series instead of drawing its values.
            if (DataCount > 0) {
                int seriesType = 0;
                float[] tmpTraceData = (float[]) dataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA");
                mGraphContainer.setSeriesDataShowState(ch, true);
                mGraphContainer.getSurfaceView().setValuesColor(ch, SPECTRUM_COLOR);

                // The trace is laid over startFreq to endFreq, and no explicit x array is passed.
                mGraphContainer.getSurfaceView().setValues(ch, seriesType, startFreq, endFreq, null, tmpTraceData);

            } else {
                mGraphContainer.setSeriesDataShowState(ch, false);
            }
        }

        // Once the series are filled, sets the final x range to the 1 MHz window and redraws.
        mGraphContainer.updateXAxis(startFreq, endFreq);
        mGraphContainer.update();
    }

    /**
     * Builds a 1001-point synthetic trace. Each value falls in (-90, -80] dBm, and the 11 indices
     * divisible by 99 (0, 99, ... 990) are raised by 70 into (-20, -10].
     */
    public static float[] CreateTestSpectrum() {
        Random random = new Random();
        float[] yValues = new float[1001];
        for (int i = 0; i < yValues.length; i++) {
            yValues[i] = (random.nextFloat() * -10) - 80;
            if (i % 99 == 0) {
                yValues[i] += 70;
            }
        }
        return yValues;
    }

    private void initGraphColors(Context context) {
        try {
            // Reads the trace colour from the library's colour resources. A NullPointerException,
            // such as one from a null context, falls back to yellow.
            SPECTRUM_COLOR = context.getColor(com.alvivo.lib.contents.R.color.graph_color_type_3);
        } catch (NullPointerException e) {
            e.printStackTrace();
            SPECTRUM_COLOR = Color.YELLOW;
        }
    }

    private void initGraphSerieses() {
        // Clears the graph's series, then adds SPECTRUM_COUNT fresh ones with ids 0 to
        // SPECTRUM_COUNT-1.
        mGraphContainer.resetDataSeries();
        for (int i = 0; i < SPECTRUM_COUNT; i++) {
            mGraphContainer.getAllDataSeries().add(new DataSeries(i));
        }
    }

    private void initGraphXCenterLabel(String s) {
        if(mGraphContainer != null) {
            mGraphContainer.setShowXCenterLabel(true, s);
        }
    }

    /**
     * Derives a reference level for the top of the y axis. It tracks the lowest and highest y over
     * all shown series and uses the last shown series as the sample trace. adjObj sets the base
     * level: EDGE averages the trace's first and last points, CENTER takes its middle point, and
     * any other value keeps the overall minimum. Example with REF_VALUE_UNIT 10, Y_DIV 10 and EDGE
     * ends of -90 and -86: the base is -88, and adding 9 divisions of 10 gives 2. A trace maximum
     * of -20 is lower, so 2 is returned.
     */
    public double getMaxRef(double REF_VALUE_UNIT, double Y_DIV, double REF_Y_MIN_VALUE, double REF_Y_MAX_VALUE, BaseSpectrumAnalyzerFragment.E_AutoRefLvAdjust adjObj) {
       // With no series at all, returns the lower bound of the range.
       if(mGraphContainer.getSurfaceView().getDataSeriesCount() <= 0) {
           return REF_Y_MIN_VALUE;
       }


       DataSeries xySeries = mGraphContainer.getSurfaceView().getDataSeries(0);
       Double mMinY = Double.MAX_VALUE;
       Double mMaxY = -200.0;
        for( int i = 0; i < mGraphContainer.getSurfaceView().getDataSeriesCount(); i++ ) {
            DataSeries tmpSeries = mGraphContainer.getSurfaceView().getDataSeries(i);

            synchronized (tmpSeries) {
                // A hidden series counts neither toward the min/max nor as the sample trace.
                if (tmpSeries == null || tmpSeries.getShowState() == false) {
                    continue;
                }
                double tmpMinY = tmpSeries.getXYData().mMinY;
                double tmpMaxY = tmpSeries.getXYData().mMaxY;

                if(mMinY > tmpMinY) {
                    mMinY = tmpMinY;
                }

                if(mMaxY < tmpMaxY) {
                    mMaxY = tmpMaxY;
                }
                // Ends as the last visible series; if none is visible, it stays series 0.
                xySeries = tmpSeries;
            }
        }

        if( xySeries == null ) {
            return 0.0d;
        }

        // Full height of the y axis, e.g. 10 units x 10 divisions = 100.
        final double Crop_Int = REF_VALUE_UNIT * Y_DIV;
        final double CheckSpan = 0.95f;
        int leftIndex = 0;
        int rightIndex = 0;
        float minY = 0f;
        float maxY = 0f;
        Double peakValue = mMinY;
        Double midValue = 0.0;
        Double maxMaxValue = mMaxY;

        if(xySeries.getXYData().mxValues == null) {
            return REF_Y_MIN_VALUE;
        }

        switch (adjObj){
            case EDGE:
                leftIndex = 0;
                rightIndex = xySeries.getXYData().mxValues.length - 1;

                minY = xySeries.getXYData().myValues[leftIndex];
                maxY = xySeries.getXYData().myValues[rightIndex];
                peakValue = (double)((minY + maxY) / 2f);
                break;
            case CENTER:
                int midXIndex = xySeries.getXYData().mxValues.length / 2;
                float midFloatValue = xySeries.getXYData().myValues[midXIndex];
                peakValue = (double)midFloatValue;
                break;
            default:
                break;
        }

        // 0.95f widens to just under 0.95, so Y_DIV 10 gives 9.4999..., which the cast truncates
        // to 9 divisions.
        int convYdiv = (int)( Y_DIV * CheckSpan );
        midValue = ( peakValue + convYdiv * REF_VALUE_UNIT);

        // The level becomes the larger of the projected value and the highest point of any visible
        // trace.
        if(maxMaxValue > midValue) {
            peakValue = maxMaxValue;
        }else{
            peakValue = midValue;
        }

        // Rounds down to a whole number, then bumps odd values to even. Java's % keeps the sign of
        // the dividend, so 3.7 becomes 4, while -61.2 floors to -61 and stays -61.
        peakValue = Math.floor(peakValue);
        if(peakValue % 2d == 1.0d ) {
            peakValue += 1.0d;
        }

        // These bounds test the trace maximum, not the computed level. A trace maximum at or above
        // REF_Y_MAX_VALUE gives that maximum, and one at least a full axis height below
        // REF_Y_MIN_VALUE gives the minimum; getRefLevelAutoRange applies the final clamp to the
        // level itself.
        if(maxMaxValue >= REF_Y_MAX_VALUE) {
            peakValue = REF_Y_MAX_VALUE;
        }
        else if( maxMaxValue <= (REF_Y_MIN_VALUE - Crop_Int ) )
        {
            peakValue = REF_Y_MIN_VALUE;
        }

       return peakValue;
    }

    /**
     * Calls getMaxRef with 10 divisions of mESpan each. It then snaps the result toward zero onto
     * a step chosen from mESpan and clamps it into [Y_MIN_VALUE, Y_MAX_VALUE].
     */
    protected double getRefLevelAutoRange(BaseSpectrumAnalyzerFragment.E_AutoRefLvAdjust adjObj, float mESpan, double Y_MAX_VALUE, double Y_MIN_VALUE) {
        final double REF_VALUE_UNIT = mESpan;
        final double Y_DIV = 10;
        final double REF_Y_MIN_VALUE = Y_MIN_VALUE;
        final double REF_Y_MAX_VALUE = Y_MAX_VALUE;
        double Res_REF_VALUE = getMaxRef( REF_VALUE_UNIT, Y_DIV,REF_Y_MIN_VALUE,REF_Y_MAX_VALUE, adjObj);
        final double Crop_Int;
        // Step by scale: above 5 snaps to 10, above 1 to 2, above 0.1 to 0.5, and anything else to
        // 0.1f widened to double.
        if (mESpan > 5) {
            Crop_Int = 10;
        } else if (mESpan > 1) {
            Crop_Int = 2;
        } else if (mESpan > 0.1f) {
            Crop_Int = 0.5d;
        } else {
            Crop_Int = 0.1f;
        }

        // Either branch moves the value toward zero onto a multiple of Crop_Int. With step 10, 24
        // becomes 20, and -37 (remainder -7) becomes -30.
        if(Res_REF_VALUE % Crop_Int != 0d) {
            double crop_value = Math.abs(Res_REF_VALUE % Crop_Int);
            double crop_mul_value = -1d;
            if(crop_value > Crop_Int/2) {
                Res_REF_VALUE += (Res_REF_VALUE > 0) ? (crop_value * crop_mul_value) : crop_value;
            }else{
                Res_REF_VALUE += (Res_REF_VALUE > 0) ? (crop_value * crop_mul_value) : crop_value;
            }
        }

        //Check max , min range
        if(Res_REF_VALUE < REF_Y_MIN_VALUE) {
            Res_REF_VALUE = REF_Y_MIN_VALUE;
        }else if(REF_Y_MAX_VALUE < Res_REF_VALUE) {
            Res_REF_VALUE = REF_Y_MAX_VALUE;
        }

        return Res_REF_VALUE;
    }
}
