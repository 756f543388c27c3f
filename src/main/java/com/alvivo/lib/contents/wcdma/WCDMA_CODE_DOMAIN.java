/*
 * Shows a WCDMA code-domain power measurement as a graph of per-code power across x 0 to 511, with
 * a text panel of powers, errors, scramble codes and a CPICH power pass/fail result. Values arrive
 * from the data store: keys are registered in onResume, removed in onStop, and delivered to
 * reloadToTarget, which passes measurement maps to update. update draws the graph on the calling
 * thread and then posts the text refresh to the UI thread. Scale and reference level set the y
 * axis, and the auto reference level is computed from the shown series and sent out as an action.
 * While auto-measurement or replay results are shown, live measurement maps are ignored.
 */
package com.alvivo.lib.contents.wcdma;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.view.ViewHelper;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.Map;
import java.util.Set;

/**
 * Gesture callbacks arrive through doGestureAction, and store changes arrive through
 * reloadToTarget.
 */
public class WCDMA_CODE_DOMAIN extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    private static final String TAG = WCDMA_CODE_DOMAIN.class.getSimpleName();

    private final int CDP_X_START = 0;
    private final int CDP_X_END = 511;

    /**
     * Size of one vertical division in dB. The y span is always 10 divisions, so the default of 10
     * gives the 100 dB span that loadView starts with.
     */
    float mScale = 10.0f;
    public float mOffset = 0.0f;
    /**
     * Top edge of the y axis; the bottom edge is this value minus 10 times mScale.
     */
    public float mReferenceLevel = 0.0f;

    private GraphContainer mGraphContainer;
    private boolean mIsCreated;
    /**
     * Set to true after the first map that had plottable data has been drawn.
     */
    private boolean mIsGraphDraw = false;

    private TextView mSlotInfo;

    private TextView mFreqErr;
    private TextView mPeakError;
    private TextView mCPICHPwrAcc;

    private TextView mTotalPower;
    private TextView mCPICHPower;
    private TextView mCPICHPowerResult;

    private TextView mPSCHPower;
    private TextView mSSCHPower;

    private TextView mTotalActiveCH;
    private TextView mMaxActiveCH;
    private TextView mAvgActiveCH;

    private TextView mMaxInactiveCH;
    private TextView mAvgInactiveCH;

    private TextView mNumActiveCH;

    private TextView mEvm;
    private TextView mRhoValue;

    private PopupWindow mActiveChInfoWindow;

    /**
     * Selects the units: the absolute index gives dBm in the text panel and a dBm axis label, and
     * any other index gives dBc text and a dB axis label.
     */
    private int measPowerType = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toIndex();

    /**
     * In getMaxRef the top of the graph is placed (int)(ratio × divisions) steps above the base
     * value; with 10 divisions, (int)7.5 gives 7 steps.
     */
    private static float AUTO_REF_LV_ARANGEMENT_RATIO = 0.75f;

    /**
     * One-shot request from SYS:GRAPH:SP:AUTO:REF_LV. The next graph update that has data consumes
     * and clears it.
     */
    private boolean isAutoRefFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a data store, widgets, gestures and the draw listener are never bound, and
        // onResume registers nothing, so mGraphContainer stays null.
        if (dataStore == null) {
            return mRootView;
        }
        loadView(mRootView);

        // - set touch gesture
        //
        TouchGestureUtils.onTouchEventForwardToGesture(
                mGraphContainer.getSurfaceView(),
                getActivity(),
                new TouchGestureUtils(200, this)
        );

        // This is a static field, so the value applies class-wide rather than to this fragment's
        // helper only.
        TouchGestureUtils.mIsScrollFinalPoint = true;

        // - set render draw listener
        //
        mGraphContainer.getSurfaceView().setDrawEventListener(new BaseGraphGLRenderer.IDrawListener() {
            @Override
            public void drawStart() { }

            @Override
            public void drawEnd() { }
        });

        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void loadView(View rootView) {
        mGraphContainer = (GraphContainer) rootView.findViewById(R.id.spectrum_graph);
        // The initial y range of reference − 100 to reference matches the default mScale of 10
        // over 10 divisions, and the dB label matches the default relative power type.
        mGraphContainer.setChartSettings(0.0, 511.0, mReferenceLevel - 100.0f, mReferenceLevel, 10, 10, true, false, true, "", "dB");
        mGraphContainer.setMargin(true, 5, 45, 30, 10);
        mGraphContainer.setShowXEdgeLabel(true, "0", "511");

        mSlotInfo = (TextView) rootView.findViewById(R.id.slot_info);
        // Shows zero scramble codes until the first measurement map arrives.
        setSlotInfo(0, 0, 0);

        mFreqErr = (TextView) rootView.findViewById(R.id.freq_err_value);
        mEvm = (TextView) rootView.findViewById(R.id.evm_value);
        mPeakError = (TextView) rootView.findViewById(R.id.peak_error_value);
        mCPICHPwrAcc = (TextView) rootView.findViewById(R.id.cpich_pwr_acc_value);

        mTotalPower = (TextView) rootView.findViewById(R.id.total_power_value);
        mCPICHPower = (TextView) rootView.findViewById(R.id.cpich_power_value);
        mCPICHPowerResult = (TextView) rootView.findViewById(R.id.cpich_power_result);
        mPSCHPower = (TextView) rootView.findViewById(R.id.psch_power_value);
        mSSCHPower = (TextView) rootView.findViewById(R.id.ssch_power_value);

        mTotalActiveCH = (TextView) rootView.findViewById(R.id.total_active_ch);
        mMaxActiveCH = (TextView) rootView.findViewById(R.id.max_active_ch);
        mAvgActiveCH = (TextView) rootView.findViewById(R.id.min_active_ch);
        mMaxInactiveCH = (TextView) rootView.findViewById(R.id.max_inactive_ch);
        mAvgInactiveCH = (TextView) rootView.findViewById(R.id.avg_inactive_ch);
        mNumActiveCH = (TextView) rootView.findViewById(R.id.num_active_ch);

        setMarkerIndicatorDisabledAll();
    }

    /**
     * Chooses the base value in getMaxRef: CENTER uses the middle sample, and EDGE uses the mean
     * of the first and last samples.
     */
    public enum E_AutoRefLvAdjust {
        CENTER, EDGE;
    }

    private void setGraphYMax() {
        // Actions can arrive before loadView has run, so the null check is needed. Example:
        // reference 0 with scale 5 gives a y range of −50 to 0.
        if (mGraphContainer != null) {
            mGraphContainer.updateYAxis(mReferenceLevel - (10.0f * mScale), mReferenceLevel);
        }
    }

    private void setSlotInfo(int slot, int scrambleCodePri, int scrambleCodeOfs) {
        // - Scramble Code(Pri) 0    Scramble Code(Ofs) 0
        mSlotInfo.setText(String.format("Scramble Code(Pri) %d    Scramble Code(Ofs) %d",
                scrambleCodePri, scrambleCodeOfs));
    }

    private String getPower(float power, String unit) {
        String resultStr = "";
        // Float.compare treats NaN as equal to itself, unlike ==, so NaN and both infinities show
        // "--.--". Example: −12.34567 with "dBm" gives "-12.346 dBm".
        if (Float.compare(power, Float.NaN) == 0) {
            resultStr = "--.--";
        } else if (Float.compare(power, Float.NEGATIVE_INFINITY) == 0 || Float.compare(power, Float.POSITIVE_INFINITY) == 0) {
            resultStr = "--.--";
        } else {
            resultStr = String.format("%.3f %s", power, unit);
        }
        return resultStr;
    }

    private String getPowerForRH0(float power, String unit) {
        String resultStr = "";
        // Same placeholder rules as getPower, but with four decimals; for example, 0.99876 with an
        // empty unit gives "0.9988 ".
        if (Float.compare(power, Float.NaN) == 0) {
            resultStr = "--.--";
        } else if (Float.compare(power, Float.NEGATIVE_INFINITY) == 0 || Float.compare(power, Float.POSITIVE_INFINITY) == 0) {
            resultStr = "--.--";
        } else {
            resultStr = String.format("%.4f %s", power, unit);
        }
        return resultStr;
    }

    private String getEVMString(float power) {
        String resultStr = "";
        // The "%" sign is passed as a %s argument so it is not read as a format flag. Example:
        // 3.456 gives "3.46 %".
        if (Float.compare(power, Float.NaN) == 0) {
            resultStr = "--.--";
        } else if (Float.compare(power, Float.NEGATIVE_INFINITY) == 0 || Float.compare(power, Float.POSITIVE_INFINITY) == 0) {
            resultStr = "--.--";
        } else {
            resultStr = String.format("%.2f %s", power, "%");
        }
        return resultStr;
    }

    /**
     * @param dataMap : Process 에서 get 한 데이터를 Graph와 Parameter 에 적용하기 위해 필요한 함수
     */
    public void update(final Map<String, Object> dataMap) {
        // A failure while drawing the graph is logged and does not stop the text panel from being
        // refreshed afterwards.
        try {
            updateGraph(dataMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // - get ui thread to call view request
        //
        getActivity().runOnUiThread(() -> updateParameterValues(dataMap));
    }

    private void updateParameterValues(Map<String, Object> dataMap) {
        // Every value is read before any view is touched. An exception from any conversion skips
        // the whole panel refresh and is only logged, so the previous text stays on screen.
        try {
            float inputPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:INPUT"));
            float PSCHPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:PSCH"));
            float RHOValue = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:RHO"));
            float SSCHPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:SSCH"));
            float CPICHPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:CPICH"));
            float CPICHAcc = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:ACC:CPICH"));
            float PeakError = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:ERR:PEAK:CDE"));

            float activeChTotalPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:ACT_CH:TOTAL"));
            float activeChMaxPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:ACT_CH:MAX"));
            float activeChAvgPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:ACT_CH:AVG"));

            float inActiveChMaxPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:IN_ACT_CH:MAX"));
            float inActiveChAvgPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:IN_ACT_CH:AVG"));

            float FreqError = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:ERR:FREQ"));
            float PhaseError = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:ERR:PHASE"));
            float PhaseRealError = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:ERR:PHASE:REAL"));
            float PhaseImgError = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:ERR:PHASE:IMG"));

            int ScrembleGroup = NumbersUtil.convertType(int.class, dataMap.get("WCDMA:CDP:SCRAMBLE:GROUP"));
            int ScrembleIDX = NumbersUtil.convertType(int.class, dataMap.get("WCDMA:CDP:SCRAMBLE:INDEX"));

            float EVMValue = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:EVM")).floatValue();

            int activeChCount = NumbersUtil.convertType(int.class, dataMap.get("WCDMA:CDP:ACT_CH:COUNT"));

            // Stays true when no limit applies, so "P" is written even though the result view is
            // hidden in that case.
            boolean isPass = true;


            // - calculate the CPICH Power Result
            // - it means limit result
            //
            if (dataMap.containsKey("AUTO:RESULT")) {
                int autoResult = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));
                isPass = autoResult == 1 ? true : false;

                // - update limit result
                //
                setLimitResultNewIndicator(IndicatorLayout_new_limit_result, autoResult);

                // - set limit icon show
                //
                mCPICHPowerResult.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the verdict is computed here from the CPICH limit states in the data
                // store, where a state of 1 means on. Each of the four on/off combinations picks
                // which bounds to check.
                boolean isMaxCPHICOn = NumbersUtil.convertType(int.class, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MAX_STATE")) == 1 ? true : false;
                boolean isMinCPHICOn = NumbersUtil.convertType(int.class, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MIN_STATE")) == 1 ? true : false;

                if (!isMaxCPHICOn && !isMinCPHICOn) {
                    mCPICHPowerResult.setVisibility(View.INVISIBLE);
                    // set result indicator
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, 2);
                } else if (isMaxCPHICOn && !isMinCPHICOn) {
                    mCPICHPowerResult.setVisibility(View.VISIBLE);
                    float CPICHPowerLimitMax = NumbersUtil.convertType(float.class, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MAX"));
                    // Only the upper bound applies, and a value equal to it passes.
                    isPass = CPICHPower <= CPICHPowerLimitMax ? true : false;
                    // set result indicator
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, isPass);
                } else if (!isMaxCPHICOn && isMinCPHICOn) {
                    mCPICHPowerResult.setVisibility(View.VISIBLE);
                    float CPICHPowerLimitMin = NumbersUtil.convertType(float.class, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MIN"));
                    // Only the lower bound applies, and a value equal to it passes.
                    isPass = CPICHPowerLimitMin <= CPICHPower ? true : false;
                    // set result indicator
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, isPass);
                } else {
                    mCPICHPowerResult.setVisibility(View.VISIBLE);
                    float CPICHPowerLimitMin = NumbersUtil.convertType(float.class, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MIN"));
                    float CPICHPowerLimitMax = NumbersUtil.convertType(float.class, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MAX"));
                    // Both bounds are inclusive. Example: with min −10 and max −5, a CPICH of −7.2
                    // passes and −4.9 fails.
                    isPass = CPICHPowerLimitMin <= CPICHPower && CPICHPower <= CPICHPowerLimitMax ? true : false;
                    // set result indicator
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, isPass);
                }
            }

            if (isPass) {
                mCPICHPowerResult.setText("P");
                mCPICHPowerResult.setTextColor(Color.GREEN);
            } else {
                mCPICHPowerResult.setText("F");
                mCPICHPowerResult.setTextColor(Color.RED);
            }

            int slotIdx = 0;
            // Channel powers, CPICH power and CPICH accuracy follow the measurement power type.
            // Input, PSCH and SSCH powers always show dBm, and peak error always shows dB.
            String measPowerUnitStr = "dBc";

            if (measPowerType == ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex()) {
                measPowerUnitStr = "dBm";
            }

            mEvm.setText(getEVMString(EVMValue));
            mFreqErr.setText(ParameterDefineSettingCSA.getHzUnitEx(FreqError));
            mPeakError.setText(getPower(PeakError, "dB"));
            mCPICHPwrAcc.setText(getPower(CPICHAcc, measPowerUnitStr));

            mTotalPower.setText(getPower(inputPower, "dBm"));
            mTotalActiveCH.setText(getPower(activeChTotalPower, measPowerUnitStr));
            mCPICHPower.setText(getPower(CPICHPower, measPowerUnitStr));
            mPSCHPower.setText(getPower(PSCHPower, "dBm"));
            mSSCHPower.setText(getPower(SSCHPower, "dBm"));

            mMaxActiveCH.setText(getPower(activeChMaxPower, measPowerUnitStr));
            mAvgActiveCH.setText(getPower(activeChAvgPower, measPowerUnitStr));

            mMaxInactiveCH.setText(getPower(inActiveChMaxPower, measPowerUnitStr));
            mAvgInactiveCH.setText(getPower(inActiveChAvgPower, measPowerUnitStr));

            // The active channel count is shown as a plain integer with no unit.
            mNumActiveCH.setText(activeChCount + "");

            // The scramble group fills the "Pri" field and the scramble index fills the "Ofs"
            // field.
            setSlotInfo(slotIdx, ScrembleGroup, ScrembleIDX);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateGraph(Map<String, Object> dataMap) {
        // Nothing is redrawn when the count is zero or less or the data array is empty or missing,
        // so the last trace stays on screen.
        int dataCount = NumbersUtil.convertType(int.class, dataMap.get("WCDMA:CDP:DATA:COUNT"));
        if (dataCount > 0) {
            float[] cdpData = (float[]) dataMap.get("WCDMA:CDP:DATA");
            float inputPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:INPUT"));

            int measPowerType = this.measPowerType;
            if (cdpData == null || cdpData.length == 0) {
                return;
            }
            mGraphContainer.setSeriesDataShowState(0, true);
            mGraphContainer.setValuesColor(0, Color.YELLOW);
            // Series 0 spans x from 0 to dataCount; with the x array passed as null, the samples
            // define the points.
            mGraphContainer.getSurfaceView().setValues(0, 0.0, (double) dataCount, null, cdpData);
            mGraphContainer.setShowStateCodeDomain(true);
            // The code-domain bars are cleared before makeCodeDomains adds the new ones, so bars
            // from the previous map never carry over.
            mGraphContainer.resetCodeDomain();
            makeCodeDomains(dataMap);
            mGraphContainer.update();
            mIsGraphDraw = true;

            // While auto results are shown, the reference level is re-fitted to the data on every
            // graph update.
            if(isAutoShow) {
                setRefLevelAutoRange(WCDMA_CODE_DOMAIN.E_AutoRefLvAdjust.EDGE);
            }

            if(isAutoRefFlag) {
                // The flag is cleared and the stored setting is dispatched back to false before
                // the adjustment runs, so the request fires only once until a new true value
                // arrives.
                isAutoRefFlag = false;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", false);

                autoRefLvSetup();
            }

        }
    }
    /**
     * Bars are built from INFO:COUNT entries. Each bar is one code, with a width of dataCount
     * divided by its spreading factor. A spreading factor of 0 throws ArithmeticException, which
     * update catches and logs.
     */
    private void makeCodeDomains(Map<String, Object> dataMap) {
        if (dataMap == null) {
            return;
        }
        int infoCount = NumbersUtil.convertType(int.class, dataMap.get("WCDMA:CDP:INFO:COUNT"));
        int cdpDataCount = NumbersUtil.convertType(int.class, dataMap.get("WCDMA:CDP:DATA:COUNT"));
        float inputPower = NumbersUtil.convertType(float.class, dataMap.get("WCDMA:CDP:POWER:INPUT"));

        int measPowerType = this.measPowerType;
        for (int i = 0; i < infoCount; i++) {
            String keySF = String.format("WCDMA:CDP:INFO:SF[%d]", i);
            String keyIDX = String.format("WCDMA:CDP:INFO:IDX[%d]", i);
            String keyModScheme = String.format("WCDMA:CDP:INFO:MOD[%d]", i);

            String keyValue = String.format("WCDMA:CDP:INFO:CDP_V[%d]", i);

            int sf = NumbersUtil.convertType(int.class, dataMap.get(keySF));
            int idx = NumbersUtil.convertType(int.class, dataMap.get(keyIDX));
            int modScheme = NumbersUtil.convertType(int.class, dataMap.get(keyModScheme));

            float cdpValue = NumbersUtil.convertType(float.class, dataMap.get(keyValue));

            // Integer division: 512 samples with SF 128 gives 4, and an SF larger than the count
            // gives 0.
            int interval = cdpDataCount / sf;
            // Example: index 3 at interval 4 gives a start of 11.5 and an end of 16.0. Index 0
            // would start at −0.5, so it is clamped to 0 and ends at 4.5.
            double startX = idx * interval - 0.5;
            if (startX < 0) {
                startX = 0;
            }
            // Unless clamped, the end equals (idx+1)×interval, so the next bar, which starts half
            // a sample earlier, overlaps this one by 0.5.
            double endX = startX + interval + 0.5;
            float yValue = cdpValue;
            mGraphContainer.setCodeDomain(startX, endX, yValue);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_wcdma_code_domain;
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        super.setDataStore(dataStore);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) {
            return;
        }
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) {
            return;
        }
        dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }
        super.init_registerToDataStore();
        // The tech and measurement types are set before the key fields of the same shared INSTANCE
        // are read for registration.
        E_CommonSPStoreKey.INSTANCE.SetTechType(TechType.WCDMA_SETUP);
        E_CommonSPStoreKey.INSTANCE.SetMeasType(MeasurementType.WCDMA_CODE_DOMAIN);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.CF);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.OFFSET);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.REF_LV);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.SCALE);

        dataStore.registerView(this, "WCDMA:CDP:MEAS_POWER:TYPE");

        // - register data store
        //
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET);

        // - Auto - data store
        //
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SET);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SHOW);

        // The replay keys are registered only when global auto test is enabled; without them, the
        // replay branches in reloadToTarget never run.
        if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
            dataStore.registerView(this, "GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");
            dataStore.registerView(this, "AUTO:RESULT_VIEWER_MODE");
        }

        dataStore.registerView(this, "SYS:GRAPH:SP:AUTO:REF_LV");

    }


    /**
     * True while auto-measurement or replay results are on screen. It blocks live MEAS_DATA_SET
     * maps and turns on automatic reference level fitting in updateGraph.
     */
    boolean isAutoShow = false;

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {

        // update posts work through getActivity(), so actions that arrive while detached from an
        // activity are dropped at this point.
        if (getActivity() == null)
            return;
        super.reloadToTarget(action, newDispData);

        String actionStr = action.getType();
        if (actionStr.equals(E_CommonSPStoreKey.INSTANCE.CF)) {
        } else if (actionStr.equals(E_CommonSPStoreKey.INSTANCE.SCALE)) {
            // Scale, offset and reference level are each stored and then the y axis is recomputed
            // from the current reference level and scale.
            mScale = NumbersUtil.convertType(float.class, newDispData);
            setGraphYMax();
        } else if (actionStr.equals(E_CommonSPStoreKey.INSTANCE.OFFSET)) {
            mOffset = NumbersUtil.convertType(float.class, newDispData);
            setGraphYMax();
        } else if (actionStr.equals(E_CommonSPStoreKey.INSTANCE.REF_LV)) {
            mReferenceLevel = NumbersUtil.convertType(float.class, newDispData);
            setGraphYMax();
        } else if (actionStr.equals("WCDMA:CDP:MEAS_POWER:TYPE")) {
            // Changing the power type rebuilds the chart with the current y range and the matching
            // unit label, then asks the menu to reload.
            int indexVal = NumbersUtil.convertType(int.class, newDispData);
            measPowerType = indexVal;
            if (measPowerType == ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex()) {
                mGraphContainer.setChartSettings(0.0, 511.0, mReferenceLevel - (10.0f * mScale), mReferenceLevel, 10, 10, true, false, true, "", "dBm");
            } else {
                mGraphContainer.setChartSettings(0.0, 511.0, mReferenceLevel - (10.0f * mScale), mReferenceLevel, 10, 10, true, false, true, "", "dB");
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);

        } else if (actionStr.equals(E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET)) {
            // While auto or replay results are shown, live maps are dropped so they do not
            // overwrite those results.
            if(isAutoShow) {
                return;
            }

            Map<String, Object> map = (Map<String, Object>) newDispData;
            // - copy the data map to a new instance; if that fails,
            // - fall back to copying the non-null entries one by one
            if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                // If the store has no global map yet, a new one is created here and then published
                // by the SET action below.
                Map<String, Map> measDataMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
                Map<String, Object> copyDataMap = Maps.newConcurrentMap();
                try {
                    // Guava's concurrent map rejects null values, so a map containing nulls fails
                    // here. The loop then adds only the non-null entries, on top of any entries
                    // already copied.
                    copyDataMap.putAll(map);
                }catch (Exception ex) {
                    ex.printStackTrace();

                    try {
                        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                        for(Map.Entry<String, Object> entry : entrySet) {
                            if(entry.getValue() != null) {
                                copyDataMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                }
                measDataMap.put(StoreKey.MEAS_DATA_SET, copyDataMap);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                        "SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap
                );
            }
            // The incoming map is displayed whether or not it was saved to the global map.
            update(map);
        } else if(actionStr.equals(E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SET)) {
            // - auto measurement result
            //
            if(newDispData instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) newDispData;
                update(map);
                action.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(actionStr.equals(E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SHOW)) {
            // - toggle display of auto measurement results
            //
            int onoff = NumbersUtil.convertType(int.class, newDispData);
            // Only 1 turns the display on; any other value turns it off.
            isAutoShow = onoff == 1;

            if(!isAutoShow) {
                // - auto measurement is finished.
                //
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update(null);
                    }
                });
            }
        } else if(actionStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")) {
            try {
                // Replayed maps are shown only in viewer mode. A stored value that is not a
                // Boolean makes the cast throw, and the exception is logged.
                boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
                if (!autoMeas_ViewerMode) {
                    return;
                }
                // Replay sets the auto-show state so that live measurement maps cannot replace the
                // replayed result.
                isAutoShow = true;
                if(newDispData instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) newDispData;
                    update(map);
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if(actionStr.equals("AUTO:RESULT_VIEWER_MODE")) {
            try {
                // The cast throws for a value that is not a Boolean. The exception is caught, and
                // isAutoShow keeps its previous value.
                boolean autoMeas_ViewerMode = (boolean) newDispData;

                isAutoShow = autoMeas_ViewerMode;
                if(!isAutoShow) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            update(null);
                        }
                    });
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if(actionStr.equals("SYS:GRAPH:SP:AUTO:REF_LV")) {
            // Only arms the request; updateGraph carries it out when the next map with data
            // arrives.
            isAutoRefFlag = (boolean) newDispData;
        }
    }

    private void autoRefLvSetup() {
        setRefLevelAutoRange(WCDMA_CODE_DOMAIN.E_AutoRefLvAdjust.EDGE);
        mGraphContainer.AllClearGraphGridCell();
    }

    @Override
    public void reload() {
        if (mGraphContainer != null) {
            mGraphContainer.update();
        }
    }

    /**
     * Each call inflates a new popup and stores it in mActiveChInfoWindow, replacing the previous
     * reference.
     */
    public void loadActiveChannelInfoWindow() {
        // - inflate view from local resource
        //
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.window_wcdma_codedomain_act_ch_info, null);

        // create the popup window
        int width = ViewHelper.dpToPx(560);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mActiveChInfoWindow = new PopupWindow(
                popupView, width, height
        );

        // In Android's PopupWindow, −1 selects the default animation style.
        mActiveChInfoWindow.setAnimationStyle(-1);

        // With NO_GRAVITY, the popup is placed 600 px right and 200 px down from the top-left of
        // the window that holds the root view.
        mActiveChInfoWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, 600, 200);

        // - hide the popup content initially
        //
        popupView.setVisibility(View.GONE);

        Button btn_cancel = (Button) popupView.findViewById(R.id.widow_wcdma_cdp_info_exit);
        btn_cancel.setOnClickListener(v -> {
            if (mActiveChInfoWindow != null) {
                mActiveChInfoWindow.dismiss();
            }
        });
    }



    /**
     * Takes the getMaxRef result for 10 divisions of mScale, snaps it to a step size chosen by
     * scale, clamps it to the REF_LV:MIN and :MAX limits, and dispatches it rather than setting it
     * directly.
     */
    protected void setRefLevelAutoRange(E_AutoRefLvAdjust adjObj) {
        double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.REF_LV+":MAX"));
        double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.REF_LV+":MIN"));

        double Res_REF_VALUE = getMaxRef(mScale, 10 , REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, adjObj);
        double DivNum;
        // Step sizes: scale above 5 uses 10, above 1 uses 2, above 0.1 uses 0.5, and anything else
        // uses 0.1.
        if (mScale > 5f) {
            DivNum = 10;                // mnemonic. y graph Ref step Size.
        } else if (mScale > 1f) {
            DivNum = 2;                // mnemonic. y graph Ref step Size.
        } else if (mScale > 0.1f) {
            DivNum = 0.5;            // mnemonic. y graph Ref step Size.
        } else {
            DivNum = 0.1f;            // mnemonic. y graph Ref step Size.
        }
        // Java's % keeps the sign of the dividend, so both branches move the value toward zero.
        // For example, 43 becomes 40, and −37 (remainder −7, absolute 7) becomes −30.
        if (Res_REF_VALUE % DivNum != 0) {
            double retainder = Math.abs(Res_REF_VALUE % DivNum);
            if (retainder > DivNum / 2) {
                Res_REF_VALUE += Res_REF_VALUE > 0 ? -1*retainder : retainder;
            } else {
                Res_REF_VALUE += Res_REF_VALUE > 0 ? -1*retainder : retainder;
            }
        }
        // The clamp runs after snapping, so a limit value is sent as it is, even if it is not a
        // multiple of the step.
        if (Res_REF_VALUE < REF_Y_MIN_VALUE) {
            Res_REF_VALUE = REF_Y_MIN_VALUE;
        } else if (REF_Y_MAX_VALUE < Res_REF_VALUE) {
            Res_REF_VALUE = REF_Y_MAX_VALUE;
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + E_CommonSPStoreKey.INSTANCE.REF_LV, Res_REF_VALUE);
    }

    /**
     * Uses the first shown series among indexes 0 to 4. If none is shown, the series at index 4 is
     * used, and 0 is returned only if that one is null. The method needs mGraphContainer, so it
     * must not run before loadView.
     */
    public double getMaxRef(double refStep, double refDivConut, double minTopRefY, double maxTopRefY, WCDMA_CODE_DOMAIN.E_AutoRefLvAdjust adjObj) {
        if (mGraphContainer.getSurfaceView().getDataSeriesCount() <= 0) {
            return minTopRefY;
        }
        DataSeries xySeries = mGraphContainer.getSurfaceView().getDataSeries(0);
        for (int i = 0; i < 5; i++) {
            xySeries = mGraphContainer.getSurfaceView().getDataSeries(i);
            if (xySeries != null && xySeries.getShowState()) {
                break;
            }
        }
        if (xySeries == null) {
            return 0;
        }
        double minY = xySeries.getXYData().mMinY;
        double maxY = xySeries.getXYData().mMaxY;

        double refInterval = refStep * refDivConut;

        double baseY = minY, topRef;
        if (xySeries.getXYData().mxValues == null) {
            return minTopRefY;
        }
        switch (adjObj)
        {
            case CENTER:
                int centerIdx = xySeries.getXYData().mxValues.length / 2;
                float centerY = xySeries.getXYData().myValues[centerIdx];
                baseY = centerY;
                break;
            case EDGE:
                int startIdx = 0;
                int endIdx = xySeries.getXYData().mxValues.length - 1;
                float startY = xySeries.getXYData().myValues[startIdx];
                float endY = xySeries.getXYData().myValues[endIdx];

                float avgV = (startY + endY)/2f;
                baseY = avgV;
                break;

            default:
                break;
        }
        // Example: scale 10 with base −62.4 gives 7×10 − 62.4 = 7.6, which floors to 7 and is
        // raised to 8.
        topRef = (int)(AUTO_REF_LV_ARANGEMENT_RATIO * refDivConut) * refStep + baseY;
        topRef = Math.floor(topRef);

        // A negative odd value has a remainder of −1 here, so only positive odd values are moved
        // up by one; −53 stays −53.
        topRef = topRef%2 == 1 ? topRef +1 : topRef;

        // If the data peak reaches the upper limit, the top is pinned to that limit. If the peak
        // is a full graph height below the lower limit, the top is pinned to the lower limit.
        if (maxY >= maxTopRefY) {
            topRef = maxTopRefY;
        } else if(maxY <= minTopRefY - refInterval) {
            topRef = minTopRefY;
        }

        return topRef;
    }

    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... objects) {
        boolean isResult = true;

        switch (gestureType) {
            case TAP_DOUBLE:
                setRefLevelAutoRange(WCDMA_CODE_DOMAIN.E_AutoRefLvAdjust.EDGE);
                mGraphContainer.AllClearGraphGridCell();
                break;
            case SWIPE_UP:
                // A swipe up lowers the reference by one division; for example, −10 with scale 5
                // becomes −15. Converting mScale through its text gives 0.1f as exactly 0.1
                // instead of 0.10000000149.
                double ref = NumbersUtil.convertType(double.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.REF_LV));
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + E_CommonSPStoreKey.INSTANCE.REF_LV, ref - Double.valueOf(String.valueOf(mScale)));
                mGraphContainer.AllClearGraphGridCell();
                break;
            case SWIPE_DOWN:
                // A swipe down raises the reference by one division, using the same text-based
                // conversion of mScale.
                ref = NumbersUtil.convertType(double.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.REF_LV));
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + E_CommonSPStoreKey.INSTANCE.REF_LV, Double.valueOf(String.valueOf(mScale)) + ref);
                mGraphContainer.AllClearGraphGridCell();
                break;
            default:
                break;
        }
        return isResult;
    }

    @Override
    public boolean setMotionEvent(MotionEvent event) {
        // Raw motion events are never handled here; this always returns false.
        return false;
    }
}
