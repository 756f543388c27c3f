package com.alvivo.lib.contents.sa;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import rx.functions.Func1;

/**
 * Base for spectrum analyzer screens. It routes touch gestures to either the main graph or the
 * gate graph, and it changes settings by dispatching SET:PARM actions instead of writing the store
 * directly.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {


    /**
     * Used as the full widening in ZoomOutAction_SE. setZoomStep() refreshes it on every
     * touch-down, before any zoom in the same gesture runs.
     */
    private long zoomStep = 1000000L;

    /**
     * Center restored by TouchSelectionAdjustingClear.
     */
    protected long mCenterFrequency = 1000000000L;
    boolean isGateViewSHow = false;
    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    protected GraphContainer mGraphContainer;
    /**
     * Empty hook that subclasses override. doGestureAction calls it for REAL_TIME touches on the
     * left label layer.
     */
    protected void LeftLabelLayerAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {}

    protected GraphContainer mGateSpectrumGraph;
    protected void FirstGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {}
    protected void LastGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {}

    /**
     * Widens the selected SE range by zoomStep, half on each side. Example: start 100,000,000 and
     * stop 200,000,000 with step 1,000,000 become 99,500,000 and 200,500,000.
     */
    private void ZoomOutAction_SE() {
        int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))).intValue();
        long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
        long stopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        long startFreqMin = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MIN", StoreKey.TECH, activeIdx))).longValue();
        long stopFreqMax = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", StoreKey.TECH, activeIdx))).longValue();

        // widen the active range by one zoom step, half on each side
        long setStartFreq = startFreq - zoomStep / 2;
        long setStopFreq = stopFreq + zoomStep / 2;

        // Both new bounds must stay inside their MIN/MAX limits. If either one would leave them,
        // neither is set and a toast is shown, so the range is never widened on one side only.
        if(startFreqMin <= setStartFreq && setStopFreq <= stopFreqMax){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx), setStartFreq);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx), setStopFreq);
        }else{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Frequency is range out.");
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    /**
     * Only the position of the first argument matters; the gesture type is ignored.
     */
    protected void FirstHorizentalGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        MoveMarkerByTouchEvent(x,y);
    }

    protected void FirstHorizentalGateGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        TechType techType = (TechType)dataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(mTechType);

        // Converts the touch x pixel into the gate graph's x value, rounded to two decimals
        // through format and parse.
        double gatePointX = mGateSpectrumGraph.getSurfaceView().getRenderer().getRealXByPxLocation(x);

        float setXValue = Float.parseFloat(String.format("%.2f",(float)gatePointX));
        float maxSweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(techStr+":GATE:DELAY:MAX")).floatValue();
        // Touches outside 0..GATE:DELAY:MAX are dropped without any update.
        if(setXValue < 0.0f) return;
        if(setXValue > maxSweepTime) return;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:DELAY",TechType.GetTechString(mTechType)),setXValue);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",true);
    }

    protected void LastHorizentalGateGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        TechType techType = (TechType)dataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        double gatePointX = mGateSpectrumGraph.getSurfaceView().getRenderer().getRealXByPxLocation(x);

        float setXValue = Float.parseFloat(String.format("%.2f",(float)gatePointX));
        float delay = NumbersUtil.convertType(float.class, dataStore.GetData(techStr+":GATE:DELAY")).floatValue();
        float sweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(techStr+":GATE:VIEW:SWEEP_TIME")).floatValue();

        // The length is measured from the current delay. A touch at 12.50 with delay 2.00 gives a
        // length of 10.50.
        setXValue = setXValue - delay;
        // Both bounds are floored, so a MIN of 0.7 admits lengths from 0. When the keys are
        // absent, both default to 0 and only a length of exactly 0 passes.
        double gateLengthMin = Math.floor(NumbersUtil.convertType(float.class, dataStore.GetData(techStr + ":GATE:LENGTH:MIN", 0f)).floatValue());
        double gateLengthMax = Math.floor(NumbersUtil.convertType(float.class, dataStore.GetData(techStr + ":GATE:LENGTH:MAX", 0f)).floatValue());
        if (setXValue < gateLengthMin) return;
        if (gateLengthMax < setXValue) return;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:LENGTH", techStr), setXValue);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
    }

    /**
     * Subclasses return false to disable zoom and horizontal swipes inside the grid.
     */
    protected boolean isSupportedZoomInOutGesture(){return true;}

    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        boolean isResult = true;
        // With no MotionEvent in args[0], nothing happens and the default true is returned.
        if(args == null || args.length == 0 || args[0] == null) return isResult;

        GraphGLSurfaceView currentSurfaceView = mGraphContainer.getSurfaceView();
        boolean isGateSpectrumTouchAction = false;
        // args[2] is an optional surface view. Gate handling runs only when it is the gate graph's
        // surface; otherwise the main graph is used. The chosen view is also used for the swipe
        // grid checks below.
        if(args.length > 2 && args[2] != null){
            currentSurfaceView = (GraphGLSurfaceView) args[2];
            if(mGateSpectrumGraph != null && currentSurfaceView == mGateSpectrumGraph.getSurfaceView()){
                isGateSpectrumTouchAction = true;
            }
        }

        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // Runs before any branch, only on the first finger-down of a tap, so later zoom steps in
        // the gesture use the refreshed step.
        if(gestureType == TouchGestureUtils.CustomTouchGestureType.TAP_DOWN && motionEvent.getAction() == MotionEvent.ACTION_DOWN) setZoomStep();

        if(isGateSpectrumTouchAction) {
            switch (gestureType) {
                case REAL_TIME:
                    boolean autoMeas_ViewerMode = (Boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false );
                    // Gate lines can be dragged only while the gate view is shown and the auto
                    // result viewer mode is off.
                    if(isGateViewSHow && !autoMeas_ViewerMode) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A touch-down on either gate line (0 or 1) returns true at once.
                                // Any other result falls through.
                                switch(mGateSpectrumGraph.getSurfaceView().getRenderer().checkTimeGateLineTouch(new PointF(x, y)))
                                {
                                    case 0:
                                        return true;
                                    case 1:
                                        return true;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // On release, the stop line is checked before the start line. Only
                                // the focused line is cleared and the time gate menu opened, but
                                // the graph is redrawn in every case.
                                if(mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStopLineFocus()){
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND","TIME_GATE_MENU");
                                    mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStopLineFocus(false);
                                }else if(mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStartLineFocus()){
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND","TIME_GATE_MENU");
                                    mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStartLineFocus(false);
                                }

                                mGateSpectrumGraph.update();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // While both lines are focused, the stop line wins.
                                if(mGateSpectrumGraph.getSurfaceView().getRenderer().checkTimeGateLineMoveActive(motionEvent.getX()))
                                {
                                    if( mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStopLineFocus())
                                    {
                                        LastHorizentalGateGridLineAction(null,motionEvent);
                                        return true;
                                    }
                                    else if(mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStartLineFocus())
                                    {
                                        FirstHorizentalGateGridLineAction(null,motionEvent);
                                        return true;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case TAP_DOUBLE:
                    // Returns false when the gate auto range is not applied.
                    if(!setTimeGateRefLvAutoRange()) return false;
                    break;
                case SWIPE_UP:
                    float mRefLv_Gate = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:REF_LV",StoreKey.TECH))).floatValue();
                    float mScale_Gate = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:SCALE",StoreKey.TECH))).floatValue();
                    // Lowers the reference level by one scale step. Ref -20 with scale 10 gives
                    // -30. SWIPE_DOWN raises it by the same amount.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:REF_LV",StoreKey.TECH), mRefLv_Gate - mScale_Gate);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    break;
                case SWIPE_DOWN:
                    float mRefLv_Gate2 = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:REF_LV",StoreKey.TECH))).floatValue();
                    float mScale_Gate2 = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:SCALE",StoreKey.TECH))).floatValue();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:REF_LV",StoreKey.TECH), mRefLv_Gate2 + mScale_Gate2);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    break;
            }
        }else{
            try {
                // Touches outside the grid cells are fully handled in this block and always return
                // here, so they never reach the gesture switch below. Any exception also returns
                // early.
                if( mGraphContainer.getSurfaceView().getRenderer().isGridCellWithPxPoint(new PointF(x,y)) == false){

                    // The left label action only changes the result to false; the touch-down and
                    // release handling below still runs.
                    if(gestureType == TouchGestureUtils.CustomTouchGestureType.REAL_TIME && mGraphContainer.getSurfaceView().getRenderer().isLeftLabelLayerWithPxPoint(new PointF(x,y))){
                        LeftLabelLayerAction(null,motionEvent);
                        reload();
                        isResult = false;
                    }

                	switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            xLabelTouchDownCheck(motionEvent);
                            break;
                        case MotionEvent.ACTION_UP:
                            xLabelTouchAction(motionEvent);

                            // Every release outside the grid drops marker and limit line focus.
                            mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(false);
                            mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLineFocus(false);
                            int sel = ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).getFocusExcludeBandIdx();
                            // -1 means no exclude band has focus. Otherwise the band is stored for
                            // the selected range and its setup menu opened, and then focus is
                            // cleared so the next release does not reopen it.
                            if(sel != -1){
                                int range_select = NumbersUtil.convertType(int.class,dataStore.GetData(StoreKey.TECH +":SE:RANGE_SELECT")).intValue();
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH,range_select), sel);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SE_EXCLUDE_BAND_SETUP");
                                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).clearFocusExcludeBandIdx();
                                isResult = false;
                            }
                            mGraphContainer.update();
                            break;
                        default:
                            break;
                    }
                    return isResult;
                }
            }catch (Exception e){
                e.printStackTrace();
                return isResult;
            }

            // From here on, the touch lies inside the grid cells.
            switch (gestureType){
                case TAP_DOUBLE:
                    doubleTapAction();
                    mGraphContainer.AllClearGraphGridCell();
                    break;
                case SWIPE_UP:
                    SwipeUpAction();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    mGraphContainer.AllClearGraphGridCell();
                    break;
                case SWIPE_DOWN:
                    SwipeDownAction();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    mGraphContainer.AllClearGraphGridCell();
                    break;
                case REAL_TIME:
                    // Handlers run in order. The first one that returns false ends the gesture
                    // with false. Exclude bands apply only to SP_SE, limit lines always, and
                    // frequency boundaries only to swept and IH.
                    if(spectrumGestureAction_MarkerLine(motionEvent) == false) return false;
                    if(mMeasureType == MeasurementType.SP_SE){if(spectrumGestureAction_SEExcludeBand(motionEvent) == false) return false;}
                {
                    if(spectrumGestureAction_LimitLine(motionEvent) == false) return false;
                }
                if(mMeasureType == MeasurementType.SP_SWEPT_ANALYZER || mMeasureType == MeasurementType.SP_IH){
                    if(spectrumGestureAction_FreqBoundary(motionEvent) == false) return false;
                }
                break;
                case ZOOM_IN:
                    // Zoom is allowed only when the check function exists and the auto data viewer
                    // flag is off. ACLR, SE and SEM skip the zoom but still return false, like a
                    // zoom that ran.
                    Func1<Integer, Boolean> checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                    if (checkFlagFunc != null) {
                        Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                        if (!isFlag) {
                            if (isSupportedZoomInOutGesture()) {
                                switch (mMeasureType) {
                                    case SP_ACLR:
                                    case SP_SE:
                                    case SP_SEM:
                                        break;
                                    default:
                                        ZoomInAction();
                                        break;
                                }
                                isResult = false;
                            }
                        }
                    }
                    break;
                case ZOOM_OUT:
                    checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                    if (checkFlagFunc != null) {
                        Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                        if (!isFlag) {
                            if (isSupportedZoomInOutGesture()) {
                                switch (mMeasureType) {
                                    case SP_ACLR:
                                    case SP_SE:
                                    case SP_SEM:
                                        break;
                                    default:
                                        ZoomOutAction();
                                        break;
                                }
                                isResult = false;
                            }
                        }
                    }
                    break;
                case SWIPE_LEFT:
                    // Horizontal swipes act only on a grid with 10 Y lines and never for SP_SE.
                    // Unlike zoom, they leave the result true.
                    if( currentSurfaceView.getRenderer().getGridYLineCount() == 10 ) {
                        checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                        if (checkFlagFunc != null) {
                            Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                            if (!isFlag) {
                                if (isSupportedZoomInOutGesture()) {
                                    switch (mMeasureType) {
                                        case SP_SE:
                                            break;
                                        default:
                                            SwipeLeftAction();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case SWIPE_RIGHT:
                    if (currentSurfaceView.getRenderer().getGridYLineCount() == 10) {
                        checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                        if (checkFlagFunc != null) {
                            Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                            if (!isFlag) {
                                if (isSupportedZoomInOutGesture()) {
                                    switch (mMeasureType) {
                                        case SP_SE:
                                            break;
                                        default:
                                            SwipeRightAction();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
        return isResult;
    }

    /**
     * Applies a selected rectangle: left/right are frequencies and top/bottom are levels. Example:
     * left 100,000,000 and right 120,000,000 give span 20,000,000 and center 110,000,000. Top
     * -10.4 and bottom -90.2 floor to -11 and -91, giving scale 8.0.
     */
    public void TouchSelectionAdjusting(RectF dispVRecf){
        long mFreqStart = NumbersUtil.convertType(long.class,dispVRecf.left).longValue();
        long mFreqEnd = NumbersUtil.convertType(long.class,dispVRecf.right).longValue();
        long mSPAN = NumbersUtil.convertType(long.class,Long.valueOf(mFreqEnd - mFreqStart)).longValue();
        // The center comes from the unclamped span, so raising the span to 10 below does not move
        // it.
        long mCenterFreq = mFreqEnd - (mSPAN /2);
        float mRefLv = (float)Math.floor(dispVRecf.top) ;
        float mLowerRefLv = (float)Math.floor(dispVRecf.bottom) ;

        float mScale = (mRefLv - mLowerRefLv)/10.0f;

        // Lower limits: span 10 and scale 0.1. A reversed or flat rectangle yields these limits
        // instead of a negative or zero value.
        if(mSPAN<10) mSPAN = 10;
        if(mScale<0.1f) mScale = 0.1f;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.CF,mCenterFreq);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SPAN,mSPAN);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.REF_LV,mRefLv);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SCALE,mScale);
    }

    /**
     * Resets to span 20,000,000 around mCenterFrequency, with reference 0 and ten divisions down
     * to -100, giving scale 10.
     */
    public void TouchSelectionAdjustingClear(){
        long mSPAN = NumbersUtil.convertType(long.class,Long.valueOf(20000000)).longValue();
        long mCenterFreq = mCenterFrequency;
        float mRefLv = (float)Math.floor(0);
        float mLowerRefLv = -100;

        float mScale = (mRefLv - mLowerRefLv)/10.0f;

        if(mSPAN<10) mSPAN = 10;
        if(mScale<0.1f) mScale = 0.1f;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.CF,mCenterFreq);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SPAN,mSPAN);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.REF_LV,mRefLv);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SCALE,mScale);
    }

    /**
     * Switches the menu to MARKER first, even when the marker itself does not move.
     */
    protected void MoveMarkerByTouchEvent(float x, float y){
        try {
            if(dataStore.GetData("MENU_TYPE",MenuType.MARKER) != MenuType.MARKER){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.MARKER);
            }
            // The marker follows the touch only when the selected marker is not in continuous peak
            // mode. Any exception is printed and the touch is ignored.
            if(!mGraphContainer.getSurfaceView().getRenderer().getMarkManager().getSelectedMarker().IsPeakContinue()){
                mGraphContainer.getSurfaceView().getRenderer().updateSelectMarkerByLocation(x,y);
                mGraphContainer.getSurfaceView().updateView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
