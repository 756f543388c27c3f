package com.alvivo.lib.contents.sa;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.MarkerController;
import com.alvivo.lib.contents.MarkerTable;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.util.List;

public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    /**
     * Each index is a slot in mCommonParams and mCommonParamState. Constants with the same index
     * share one view: REF_LV and SWEEP_TIME use slot 5, TRACE_MODE and OFFSET use slot 3.
     */
    public enum E_CommonParameterOrderIdx {
        RBW (0),
        SPAN (4),
        REF_LV (5),
        TRACE_MODE (3),
        ATTEN (2),
        VBW (1),
        SWEEP_TIME (5),
        DETECTOR (7),
        OFFSET (3)
        ;

        private int index;

        E_CommonParameterOrderIdx(int idx) {
            this.index = idx;
        }

        public int toIndex() {
            return this.index;
        }
    }

    /**
     * Enum constants are single instances, so ratio and threshold values set on one constant are
     * seen by every caller using it.
     */
    public enum  E_AutoRefLvAdjust {
        CENTER,
        EDGE,
        MIN_MAX
        ;

        public float thresholdMax = 200;
        public float thresholdMin = -180;

        /**
         * -1 marks the ratio as not set; setRefLvArangementRatioClear restores it.
         */
        public float refLvArangementRatio = -1;

        public E_AutoRefLvAdjust setRefLvArangementRatio(float ratio) {

            this.refLvArangementRatio = ratio;

            return this;
        }

        public E_AutoRefLvAdjust setRefLvArangementRatioClear() {

            this.refLvArangementRatio = -1;

            return this;
        }

        public void setThresholdMax(float thresholdMax) {
            this.thresholdMax = thresholdMax;
        }

        public void setThresholdMin(float thresholdMin) {
            this.thresholdMin = thresholdMin;
        }
    }

    protected GraphContainer mGraphContainer;
    private TextView[] mCommonParams;
    /**
     * Label for slot 5. It switches between "Sweep Time " and "Ref.Lv " depending on what that
     * slot currently shows.
     */
    private TextView mCommonParamsName_6;
    private TextView tvCommonParamsXcanSweepTime;
    protected MarkerTable mMarkerTable;

    /**
     * 차트 초기화 완료여부
     */
    protected boolean mIsCreated;
    
    /**
     * 공통 파라미터 중 표시를 할 지 설정
     */
    private boolean[] mCommonParamState = new boolean[] {
            true, // RBW
            true, // VBW
            true, // Atten
            true, // TRACE
            true, // SPAN
            true, // REF LV
    };

    /**
     * graph trace color
     */
    protected int[] mGraphColors = new int[] {
            Color.parseColor("#ffff00"),
            Color.parseColor("#0ce416"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#00ffff"),

            Color.parseColor("#f88b14"),
            Color.parseColor("#FFD9725E"),
    };

    protected long mCenterFrequency = 1000000000L;
    protected long mSpan = 30000000L;
    protected float mOffset = 0;
    protected float mRefLV = -30;
    protected float mScale = 10;
    protected long mRBW = 30000L;
    protected long mVBW = 30000L;
    protected float mAtten = 0;
    protected float mSweepTime = 1.0f;

    /**
     * provide StoreKeyset
     */
    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;
    protected boolean isAutoRefFlag = false;
    protected boolean isDisplayMeasSweepTime = false;

    public void setCommonParameterValues(final E_CommonParameterOrderIdx commonParm) {

        if(getActivity() == null)
            return;

        // Hidden parameters are skipped before any UI work is posted.
        if(this.mCommonParamState[commonParm.toIndex()] == false)
            return;

        // The view is updated on the UI thread, so callers may come from any thread.
        getActivity().runOnUiThread(()->{

            switch (commonParm) {
                case SPAN:
                    this.mCommonParams[E_CommonParameterOrderIdx.SPAN.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(this.mSpan)));
                    break;
                case ATTEN:
                    this.mCommonParams[E_CommonParameterOrderIdx.ATTEN.toIndex()].setText(String.format("%.1f dB", this.mAtten));
                    break;
                case OFFSET:
                    this.mCommonParams[E_CommonParameterOrderIdx.OFFSET.toIndex()].setText(String.format("%.2f dB", this.mOffset));
                    break;
                case RBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.RBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(this.mRBW)));
                    break;
                case VBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.VBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(this.mVBW)));
                    break;
                case SWEEP_TIME:
                case REF_LV:
                    // For XCAN, sweep time goes to its own view, and slot 5 always shows the
                    // reference level.
                    if(mTechType == TechType.XCAN_SETUP) {
                        if(commonParm == E_CommonParameterOrderIdx.SWEEP_TIME) {
                            // The sweep time is multiplied by 1000 and truncated to long, e.g.
                            // 0.0125 becomes 12.
                            tvCommonParamsXcanSweepTime.setText(String.format("%s", ParameterDefineSettingCSA.getSweepTimeString((long) (mSweepTime * 1000f))));
                        } else if (commonParm == E_CommonParameterOrderIdx.REF_LV) {
                            if(this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()] != null) {
                                this.mCommonParamsName_6.setText("Ref.Lv ");

                                int viewType = 0;
                                if(mMeasureType == MeasurementType.VSWR) {
                                    viewType = NumbersUtil.convertType(int.class, super.dataStore.GetData("XCAN:VSWR:VIEW_TYPE"));
                                } else {
                                    viewType = NumbersUtil.convertType(int.class, super.dataStore.GetData("XCAN:DTF:VIEW_TYPE"));
                                }

                                // View type 1 shows the level without a unit; any other value
                                // appends dB.
                                if(viewType == 1) {
                                    this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f", this.mRefLV));
                                } else {
                                    this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f dB", this.mRefLV));
                                }
                            }
                        }
                    } else {
                        // Outside XCAN, slot 5 shows either sweep time or Ref.Lv in dBm, never
                        // both.
                        if(isDisplayMeasSweepTime) {
                            this.mCommonParamsName_6.setText("Sweep Time ");
                            this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getSweepTimeString((long) (mSweepTime * 1000f))));
                        } else {
                            if(this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()] != null) {
                                this.mCommonParamsName_6.setText("Ref.Lv ");
                                this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f dBm", this.mRefLV));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shows the given value in place of mRBW or mVBW and leaves those fields unchanged; only RBW
     * and VBW are handled.
     */
    protected void setCommonParameterValues(final E_CommonParameterOrderIdx param, final long value) {

        if(getActivity() == null)
            return;

        if(this.mCommonParamState[param.toIndex()] == false)
            return;

        getActivity().runOnUiThread(()->{
            switch (param) {
                case RBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.RBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(value)));
                    break;
                case VBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.VBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(value)));
                    break;
                default:
                    break;
            }
        });

    }

    public String getIBWHzUnit(double data) {
        String re_S="";

        // Units are chosen by absolute value so negative widths scale too. Examples: 1,500,000
        // gives "1.500 MHz", 2500 gives "2.50 kHz", and 999.9 is truncated to "999 Hz".
        if(Math.abs(data) >= 1000000000)
            re_S = String.format("%.3f GHz", (data/1000000000));
        else if(Math.abs(data) >= 1000000)
            re_S = String.format("%.3f MHz", (data/1000000));
        else if(Math.abs(data) >= 1000)
            re_S = String.format("%.2f kHz", (data/1000));
        else
            re_S = String.format("%d Hz", (int) data);

        return re_S;
    }

    public String getdBmUnit(double data) {

        String re_s="";

        // NaN is shown as a placeholder instead of "NaN dBm".
        if(Double.isNaN(data))
            re_s = "--.--";
        else
            re_s = String.format("%.2f dBm", data);

        return re_s;
    }

    public String getdBUnit(double data) {

        String re_s="";

        if(Double.isNaN(data)) {
            re_s = "--.--";
        } else {
            re_s = String.format("%.2f dB", data);
        }

        return re_s;
    }

    public void AutoRefAdjustingForAutoScale() {
        // One-shot flag: it is cleared first, so each request runs the adjustment once.
        if (isAutoRefFlag == true) {
            isAutoRefFlag = false;

            // Auto ref is switched off before the new level is computed and dispatched.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", false);
            this.setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX);

            // The gate view state defaults to 0 when absent, so the time-gate adjustment runs only
            // when the state is 1.
            boolean isGateView = (NumbersUtil.convertType(int.class, super.dataStore.GetData(TechType.GetTechString(this.mTechType) + ":GATE:VIEW:STATE", 0)) == 1);

            if(isGateView && mMeasureType != MeasurementType.SP_SE) {
                setTimeGateRefLvAutoRange();
            }
        }
    }

    @Override
    public void reload() {

        if(mGraphContainer != null) {

            // The DTF x axis is not frequency-based, so it is not touched here.
            if(mMeasureType != MeasurementType.DTF) {

                mGraphContainer.getMarkManager().mIsZeroSpanMode = isZeroSpanMode();
                if (mGraphContainer.getMarkManager().mIsZeroSpanMode) {

                    mGraphContainer.getMarkManager().mZeroSpanSweepTimeUnit = MarkerController.getSweepTimeUnit(super.dataStore);

                    // The zero-span axis runs from 0 to mSweepTime scaled by 1,000,000, e.g. 1.0
                    // gives 0 to 1,000,000.
                    mGraphContainer.updateXAxis(0, mSweepTime * 1000 * 1000);
                } else {
                    // mSpan / 2 is long division before conversion. With the defaults, the axis is
                    // 985,000,000 to 1,015,000,000; an odd span drops the half unit.
                    double minX = mCenterFrequency - (mSpan / 2);
                    double maxX = mCenterFrequency + (mSpan / 2);

                    mGraphContainer.updateXAxis(minX, maxX);
                }
            }

            // Marker info is sent only while a remote connection is flagged; a missing key counts
            // as not connected.
            boolean isConnected = (boolean) super.dataStore.GetData("SYS:REMOTE:IS_CONNECTED", false);
            if(isConnected) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:MARKER_INFO", mGraphContainer.getMarkManager());
            }
        }
    }

    /**
     * 그래프의 마커를 이용하여 마커 테이블에 업데이트 한다.
     */
    private void updateMarkerTable() {
        updateMarkerTable(false);
    }

    /**
     * 그래프의 마커를 이용하여 마커 테이블에 업데이트 한다.
     * @param isDrawEnd true 일 경우 그리드를 그리지 않는다
     */
    private void updateMarkerTable(boolean isDrawEnd) {

        if(getActivity() != null) {
            if(mGraphContainer != null && mMarkerTable != null) {

                getActivity().runOnUiThread(()->{
                    // Table type 1 shows the marker table, and 0 draws colored marker text on the
                    // graph. Any other value changes neither, but the grid still reloads unless
                    // isDrawEnd is set.
                    switch (NumbersUtil.convertType(int.class, super.dataStore.GetData(this.StoreKey.TECH_MEAS + ":MARKER:TABLE_TYPE"))) {
                        case 1:
                            this.mGraphContainer.setMarkerInfoView(false, null);
                            this.mMarkerTable.setShowState(true);

                            this.mMarkerTable.update(mGraphContainer.getMarkManager());

                            break;

                        case 0:
                            this.mMarkerTable.setShowState(false);

                            MarkerManager manager = mGraphContainer.getMarkManager();
                            String markerInfoStr ="";

                            StringBuilder sb = new StringBuilder();

                            List<Pair<Integer, Integer>> markerInfoSizeList = Lists.newArrayList();

                            for(MarkerEx marker : manager.getMarkerList()) {
                                // Markers in mode 3 are left out of the text.
                                if(marker.getMarkerMode() != 3) {
                                    // The trace id indexes mGraphColors, so it must be within 0 to
                                    // 5.
                                    int color = this.mGraphColors[marker.getTraceId()];

                                    String markerTypeStr = MarkerEx.GetDispTypeStringGraph(marker);
                                    String xValue = "";
                                    String yValue = "";
                                    switch (this.mMeasureType) {
                                        case DTF:
                                            boolean isViewType_VSWR_DTF = (NumbersUtil.convertType(int.class, super.dataStore.GetData(this.StoreKey.TECH_MEAS + ":VIEW_TYPE")) == 1);
                                            xValue = String.format("%.2f m", marker.getXValue());
                                            if (isViewType_VSWR_DTF)
                                                yValue = String.format("%.2f", marker.getYValue());
                                            else
                                                yValue = String.format("%.2f dB", marker.getYValue());
                                            // Mode 1 markers also show the delta X and Y after the
                                            // value.
                                            if (marker.getMarkerMode() == 1) {
                                                String deltaXValue = String.format("%.2f m", marker.GetDeltaXValue());
                                                String deltaYValue;
                                                if (isViewType_VSWR_DTF)
                                                    deltaYValue = String.format("%.2f", marker.GetDeltaYValue());
                                                else
                                                    deltaYValue = String.format("%.2f dB", marker.GetDeltaYValue());
                                                String deltaValue = String.format("(\u0394%s / %s)", deltaXValue, deltaYValue);
                                                markerInfoStr = String.format("%s / %s / %s %s\n", markerTypeStr, xValue, yValue, deltaValue);
                                            } else {
                                                markerInfoStr = String.format("%s / %s / %s\n", markerTypeStr, xValue, yValue);
                                            }
                                            break;
                                        case VSWR:
                                            boolean isViewTypeVSWR = (NumbersUtil.convertType(int.class, super.dataStore.GetData(this.StoreKey.TECH_MEAS + ":VIEW_TYPE")) == 1);
                                            xValue = MarkerEx.getMarkerFreq(marker);
                                            if (isViewTypeVSWR)
                                                yValue = String.format("%.2f", marker.getYValue());
                                            else
                                                yValue = String.format("%.2f dB", marker.getYValue());
                                            if (marker.getMarkerMode() == 1) {
                                                String deltaValue;
                                                String deltaYValue;
                                                if (isViewTypeVSWR)
                                                    deltaYValue = String.format("%.2f", marker.GetDeltaYValue());
                                                else
                                                    deltaYValue = String.format("%.2f dB", marker.GetDeltaYValue());
                                                deltaValue = String.format("(\u0394%s / %s)", MarkerEx.getDeltaFreq(marker), deltaYValue);
                                                markerInfoStr = String.format("%s / %s / %s %s\n", markerTypeStr, xValue, yValue, deltaValue);
                                            } else {
                                                markerInfoStr = String.format("%s / %s / %s\n", markerTypeStr, xValue, yValue);
                                            }
                                            break;
                                        default:
                                            xValue = MarkerEx.getMarkerFreq(marker);
                                            yValue = MarkerEx.getMarkerValue(marker);
                                            if (marker.getMarkerMode() == 1) {
                                                String deltaValue = String.format("(\u0394%s / %s)", MarkerEx.getDeltaFreq(marker), MarkerEx.getDeltaValue(marker));
                                                markerInfoStr = String.format("%s / %s / %s %s\n", markerTypeStr, xValue, yValue, deltaValue);
                                            } else {
                                                markerInfoStr = String.format("%s / %s / %s\n", markerTypeStr, xValue, yValue);
                                            }
                                            break;
                                    }

                                    // Each entry's length includes its trailing newline, so color
                                    // ranges line up with the concatenated text.
                                    markerInfoSizeList.add(Pair.create(color, markerInfoStr.length()));

                                    sb.append(markerInfoStr);
                                }
                            }

                            SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
                            int startIdx = 0;
                            for(Pair<Integer, Integer> markerSizeInfo : markerInfoSizeList) {

                                int color = NumbersUtil.convertType(int.class, markerSizeInfo.first);
                                int length = NumbersUtil.convertType(int.class, markerSizeInfo.second);

                                // Spans are laid end to end, e.g. lengths 20 and 25 color [0,20)
                                // and [20,45).
                                int endIdx = startIdx + length;

                                ssb.setSpan(new ForegroundColorSpan(color), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startIdx = endIdx;
                            }

                            this.mGraphContainer.setMarkerInfoView(true, ssb);

                            break;
                        default:
                            break;
                    }

                    // Skipped when called at draw end, which avoids reloading the grid from inside
                    // a draw.
                    if(!isDrawEnd) this.mGraphContainer.GraphGridCellReload(true);

                });

            }
        }
    }

    public boolean isCreated() {
        return mIsCreated;
    }



    protected void setRefLevelAutoRange(E_AutoRefLvAdjust adjObj) {

        // REF_LV limits from the store bound the snapped result.
        double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, super.dataStore.GetData(StoreKey.REF_LV + ":MAX"));
        double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, super.dataStore.GetData(StoreKey.REF_LV + ":MIN"));

        double Res_REF_VALUE;

        if(mTechType == TechType.XCAN_SETUP)
            Res_REF_VALUE = getXcanMaxRef(this.mScale, REF_Y_MIN_VALUE, REF_Y_MAX_VALUE);
        else
            Res_REF_VALUE = getMaxRef(this.mScale, 10, REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, adjObj);

        // A NaN result leaves the reference level and vibration untouched.
        if(!Double.isNaN(Res_REF_VALUE)) {
            System.err.println("[SP] AUTO REFLV RES=" + Res_REF_VALUE);

            double currentRefLv = NumbersUtil.convertType(double.class, super.dataStore.GetData(StoreKey.REF_LV));

            Res_REF_VALUE = SetRefLvDefine10_5_2_1Step(REF_Y_MIN_VALUE, REF_Y_MAX_VALUE,Res_REF_VALUE , this.mScale, currentRefLv);

            // For non-XCAN tech, a result pinned to either limit does not change the level; auto
            // ref is turned back on and the method returns.
            if(mTechType != TechType.XCAN_SETUP && (Res_REF_VALUE == REF_Y_MAX_VALUE || Res_REF_VALUE == REF_Y_MIN_VALUE)) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", true);
                return;
            }

            // Floors to two decimals toward negative infinity, e.g. -23.456 becomes -23.46.
            Res_REF_VALUE = Math.floor(Res_REF_VALUE * 100) / 100d;

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Res_REF_VALUE);

            // The short vibration is requested only when a new level is dispatched.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);

        }

    }

    /**
     * scale 에 따라 10 / 5 / 2 / 0.1 / 0.01 단위로 Ref Level 을 맞추고 refMin ~ refMax 범위로 제한한다.
     */
    protected static double SetRefLvDefine10_5_2_1Step(double refMin, double refMax, double calRefLv, double scale, double currentRefLv) {

        double standard = 0;

        // Step by scale: above 5 gives 10, exactly 5 gives 5, above 1 gives 2, above 0.02 gives
        // 0.1, otherwise 0.01.
        if(scale > 5) {
            standard = 10;
        } else if(scale ==5) {
            standard = 5;
        } else if(scale > 1) {
            standard = 2;
        } else if(scale > .02f) {
            standard = 0.1f;
        } else {
            standard = 0.01f;
        }

        // Snaps the level to a multiple of standard. downCal always moves toward negative
        // infinity; upCal is used only when it equals currentRefLv, so an existing level stays put
        // instead of jumping. Example, scale 10 and current -20: -22 has differ 2 <= 2.5, so upCal
        // is -20 and is kept. With current -30, the result is downCal -30.
        if(calRefLv % standard != 0) {
            double differ = Math.abs(calRefLv % standard);
            // For positive input this subtracts the remainder (37 becomes 30). For negative input
            // it subtracts the complement (-23 becomes -23 - 7 = -30).
            double downCal = calRefLv + (calRefLv > 0 ? (differ * -1) : ((standard - differ) * -1));

            double upCal = Double.POSITIVE_INFINITY;

            if(differ <= scale/4)  {
                upCal = calRefLv + (calRefLv > 0 ? (-1 * differ): differ);
            } else if((standard - scale/4) <= differ) {
                upCal = calRefLv + (calRefLv > 0 ? (standard - differ) : ((standard - differ) * -1));
            }

            if(upCal == currentRefLv) {
                calRefLv = upCal;
            } else {
                calRefLv = downCal;
            }
        }

        // The clamp runs after snapping, so the result may land on refMin or refMax even when
        // those are not multiples of standard.
        if (calRefLv < refMin) {
            calRefLv = refMin;
        } else if (refMax < calRefLv) {
            calRefLv = refMax;
        }

        return calRefLv;
    }

}
