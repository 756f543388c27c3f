package com.alvivo.lib.contents.sa;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.google.common.collect.Lists;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import com.alvivo.lib.util.TouchUtils;
import java.util.List;
import java.util.Map;

public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener{
    protected GraphContainer mGraphContainer;

    private boolean spectrumGestureAction_FreqBoundary(MotionEvent event) {

        boolean isOnFrequencyBoundary = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("SP:%s:FREQ_BOUNDARY:STATE", StoreKey.MEAS))).intValue() == 1);

        if (isOnFrequencyBoundary) {	// 설정 화면 on check 여부
            if (((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).checkTouchEventBoundaryInfo(event, new PointF(event.getX(), event.getY()))) {

                // Reads the selected index and its point under the container's lock, so other code
                // locking the same container cannot interleave between the two reads.
                synchronized (mGraphContainer) {
                    int index = ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).getFBInfoSelectedIdx();
                    // An index of -1 means no boundary is selected, and no dialog opens.
                    if (index != -1){
                        PointF freqPt = ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).getFBInfoSelectedViewPoint();
                        // The dialog receives the selected index first, then the view point
                        // converted to screen coordinates.
                        List dialogParams = Lists.newArrayList(new Object[]{Integer.valueOf(index), TouchUtils.toScreenPoint(freqPt, mGraphContainer)});
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:FREQUENCY_BOUNDARY_CONTROLLER", dialogParams);

                        mGraphContainer.update();
                    }
                }
            }
        }

        // This always returns true, whether or not the touch hit a boundary.
        return true;
    }

    /**
     * Enum constants are single shared instances, so these setters change the values seen by every
     * user of that constant.
     */
    public enum E_AutoRefLvAdjust {
        CENTER, EDGE, MIN_MAX;

        public float thresholdMax = 200.0F;
        public float thresholdMin = -180.0F;

        /**
         * -1 means no ratio is set.
         */
        public float refLvArangementRatio = -1;

        public E_AutoRefLvAdjust setRefLvArangementRatio(float refLvArangementRatio) {
            this.refLvArangementRatio = refLvArangementRatio;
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

    /**
     * Indices are not unique: REF_LV and SWEEP_TIME both map to 5, and TRACE_MODE and OFFSET both
     * map to 3.
     */
    public enum E_CommonParameterOrderIdx {
        RBW(0),
        SPAN(4),
        REF_LV(5),
        TRACE_MODE(3),
        ATTEN(2),
        VBW(1),
        SWEEP_TIME(5),
        DETECTOR(7),
        OFFSET(3);

        private int index;
        E_CommonParameterOrderIdx(int index) {
            this.index = index;
        }

        public int toIndex() {
            return this.index;
        }
    }

    protected abstract void updateView(Map<String, Object> dataArray);

    protected abstract void loadSpecificView();

    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    /**
     * This is true for every measurement type except VSWR and DTF.
     */
    private boolean isUsedBasicCommonParameterLogic(){
        return (mMeasureType != MeasurementType.VSWR && mMeasureType != MeasurementType.DTF);
    }
}
