package com.alvivo.lib.contents.sa;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.MarkerTable;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.text.DecimalFormat;
import java.util.Map;
import rx.Subscriber;

/**
 * Base fragment for spectrum analyzer screens. Handles incoming store actions
 * and updates the spectrum, gate, trace and marker views accordingly.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener{
	protected GraphContainer mGraphContainer; // 각 화면별 별도로 setting 해줘야 함.
	protected GraphContainer mGateSpectrumGraph; // 각 화면별 별도로 setting 해줘야 함.
	protected LinearLayout mGateSpectrumGraphLayout;
	protected MarkerTable mMarkerTable;

	// 해당 Fragment 에서 사용 시 설정 해줄 부분
	protected int[] mGraphColors = new int[]{Color.parseColor("#ffff00"), // Yellow
			Color.parseColor("#0ce416"), // Green
			Color.parseColor("#ff0000"), // Red
			Color.parseColor("#00ffff"), // Cyan
			Color.parseColor("#f88b14"),
			Color.parseColor("#FFD9725E")};
	protected float mEnActiveSpectrumAlpha = 0.5f;
	/**
	 * The defaults are 1 GHz center, 30 MHz span and 30 kHz RBW and VBW. Sweep time is in seconds,
	 * since marker placement multiplies it by 1000 to get ms.
	 */
	protected long mCenterFrequency = 1000000000L;
	protected long mSpan = (long) 30e6;
	protected float mOffset = 0.0f;
	protected int mStdProfile = -1;
	protected float mRefLV = -30.0f;
	protected float mScale = 10.0f;
	protected long mRBW = (long) 30e3;
	protected long mVBW = (long) 30e3;
	protected float mAtten = 0.0f;
	protected float mSweepTime = (float) 1.0;

	/**
	 * The entries are per trace, indices 0 to 4. By default trace 0 has type 0 (shown) and the
	 * rest have type 2 (hidden).
	 */
	protected int[] TraceType = new int[]{0, 2, 2, 2, 2};
	protected int[] TraceMode = new int[]{0, 0, 1, 2, 3};
	protected int[] DetectorType = new int[]{4, 4, 4, 4, 4};
	protected int mTraceSelIndex = 0;

	boolean isRefShow = false;
	boolean isAutoShow = false;
    boolean isGateViewSHow = false;

	protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;
	protected boolean isAutoRefFlag = false;

	/**
	 * Values are display slot positions, not ordinals, and they are not unique: REF_LV and
	 * SWEEP_TIME both map to 5, and TRACE_MODE and OFFSET both map to 3. So toIndex() alone cannot
	 * tell those constants apart.
	 */
	public enum E_CommonParameterOrderIdx{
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

		E_CommonParameterOrderIdx(int i){
			index = i;
		}

		public int toIndex(){
			return index;
		}
	}

	protected void SetGateSpectrumXLabels(){
		float gateViewStartMS = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS"));
		float gateViewStopMS = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS"));

		// "ms" is a literal suffix, and up to six decimals are kept. For example, 2.5 becomes "2.5
		// ms" and 0 becomes "0 ms".
		DecimalFormat df = new DecimalFormat("#.###### ms");

		String startStr = df.format(gateViewStartMS);
		String stopStr = df.format(gateViewStopMS);
		String center = Utils.getHzStringEx(this.mCenterFrequency, true);

		if(mGateSpectrumGraph != null) {
			mGateSpectrumGraph.setShowXEdgeLabel(true, startStr, stopStr);
			mGateSpectrumGraph.setShowXCenterLabel(true, center);
		}
	}

	/**
	 * Returns without effect while the layout or activity is absent.
	 */
	protected void setGateSpectrumViewVisibility(boolean isVisible){
		if(mGateSpectrumGraphLayout == null || getActivity() == null)
			return;

		getActivity().runOnUiThread(() ->{
            mGateSpectrumGraphLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            mGateSpectrumGraph.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });
	}

	/**
	 * Handling runs in two stages. The first if-chain runs on the calling thread, and only the
	 * branches that return skip the second stage. Every other action also posts the runnable
	 * below, which acts only when the action type matches one of its keys.
	 */
	@Override
	public void reloadToTarget(final Action_F action_f, final Object newDispData) {
		// The type is read before the super call and used for all dispatch below.
		String actionTypeStr = action_f.getType();

		super.reloadToTarget(action_f, newDispData);

		if(StoreKey.MEAS_DATA_SET.equals(actionTypeStr)){
			if(newDispData instanceof Map){
			    Map<String, Object> map = (Map<String, Object>)newDispData;
			    // The same copyMeasData result is both stored in the global meas map and drawn, so
			    // both see identical data.
			    Map<String, Object> copyDataMap = copyMeasData(map);
			    if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                    // The default concurrent map is used when the key is absent. It is filled in
                    // place and then dispatched as the new value.
                    Map<String, Map> measDataMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
                    measDataMap.put(StoreKey.MEAS_DATA_SET, copyDataMap);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                            "SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap);
                }
				// Any exception while posting is swallowed, and this update is simply not drawn.
				try {
					getFragmentActivity().runOnUiThread(() -> updateView(copyDataMap));
				} catch (Exception e) {
					// Exceptions here are ignored.
				}
			}
			// This return skips the UI-thread stage below.
			return;
		}
		else if(StoreKey.REF_DATA_SET.equals(actionTypeStr)){
		}
		else if(StoreKey.REF_DATA_LIST.equals(actionTypeStr)){
			return;
		}
		else if(StoreKey.REF_SHOW.equals(actionTypeStr)){
			int onoff = NumbersUtil.convertType(int.class, newDispData);
			isRefShow = onoff == 1;

			// Indicator 5 is the reference trace, drawn in mGraphColors[5].
			initTraceIndicatorView(5, isRefShow, getTraceIndicatorOnClickEvent(5), getTraceIndicatorOnLongClickEvent(5));
			updateTraceIndicatorView(5, isRefShow, isRefShow, mGraphColors[5]);

			if(isRefShow){
				// Reference data is drawn only if it is already stored. If it is missing, nothing
				// is cleared.
				if(dataStore.IsStoredData(StoreKey.REF_DATA_SET)){
					Object refDataMap = dataStore.GetData(StoreKey.REF_DATA_SET);
					updateViewWithReferenceData(refDataMap);
					updateViewWithReferenceGateData(refDataMap);
				}
			}
			else{
				updateViewWithReferenceData(null);
				updateViewWithReferenceGateData(null);
			}

			// The key is built from the store's TECH_TYPE and MEAS_TYPE, not from mTechType.
			String techMeas = TechType.GetTechString((TechType) dataStore.GetData("TECH_TYPE")) + ":" + MeasurementType.GetMeasString((MeasurementType) dataStore.GetData("MEAS_TYPE"));
			final int currentPath = NumbersUtil.convertType(int.class, dataStore.GetData(techMeas + ":TRACE:REF:PATH"));
			getActivity().runOnUiThread(() -> setRefTraceInfoView(isRefShow, currentPath));
			return;
		}
		else if(StoreKey.REF_PATH.equals(actionTypeStr)){

		}
		else if(StoreKey.AUTO_DATA_SET.equals(actionTypeStr)){
			try {
				boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
				if(autoMeas_ViewerMode){
					updateViewWithAutoData(newDispData);
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
		else if(StoreKey.AUTO_DATA_SHOW.equals(actionTypeStr)){
			int onOff = NumbersUtil.convertType(int.class, newDispData);
			isAutoShow = onOff == 1;

				// Turning auto show on draws nothing here. Auto data appears only when
				// AUTO_DATA_SET arrives in viewer mode.
				if(isAutoShow == false ){
					try {
						updateViewWithAutoData(null);
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
		}
		else if(StoreKey.GATE_MEAS_DATA_SET.equals(actionTypeStr)){
		    if(newDispData instanceof Map){
                Map<String, Object> map = (Map<String, Object>)newDispData;
                Map<String, Object> copyDataMap = copyMeasData(map);
                if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
					Map<String, Map> measDataMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
					measDataMap.put(StoreKey.GATE_MEAS_DATA_SET, copyDataMap);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                            "SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap);
                }
                try {
                    // The gate graph is drawn from the incoming map on the calling thread, not
                    // posted to the UI thread.
                    updateGateSpectrumGraph(map);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
		}
		else if(StoreKey.GATE_VIEW_STATE.equals(actionTypeStr)){
			// AUTO_SA_SETUP ignores gate view state changes.
			if(mTechType != TechType.AUTO_SA_SETUP){
				int state = NumbersUtil.convertType(int.class, newDispData);
				if(state == 0){
					// GATE View OFF 인경우, Marker 연산을 위한 Main KEY 도 삭제
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:LAST_GATE_MEAS_DATA", Maps.newHashMap());
				}

				// Any state other than 1 hides the gate view.
				if(state == 1){ // ON
					isGateViewSHow = true;
				}
				else{
					isGateViewSHow = false;
				}
				setGateSpectrumViewVisibility(isGateViewSHow);
				if(mGraphContainer != null)
					mGraphContainer.GraphGridCellReload(true);
			}
		}
		else if(actionTypeStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")){
			try {
					boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
					if(autoMeas_ViewerMode){
						isAutoShow = true;
						updateViewWithAutoData(newDispData);
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
		else if(actionTypeStr.equals("AUTO:RESULT_VIEWER_MODE")) {
			try {
					// Turning viewer mode on leaves the view as it is, and turning it off clears
					// the auto data.
					isAutoShow = (boolean) newDispData;
					if (isAutoShow == false) {
						updateViewWithAutoData(null);
					}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		else if(actionTypeStr.contains(StoreKey.MARKER_FREQ + "[")){
			int idx = getIndexInFullCommand(actionTypeStr);

			double freq = NumbersUtil.convertType(double.class, newDispData);

			if(mGraphContainer != null){
				mGraphContainer.getMarkManager().setMarkerXInit(idx, freq);
				mGraphContainer.update();

				// Auto Sweep Mode Check
				int sweepMode = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:MEAS_SWEEP_MODE"));
				// The marker table is refreshed here only when the sweep mode is 1. The marker
				// itself moves in every mode.
				if(sweepMode == 1) {
					updateMarkerTable();
				}
			}
		}
		else if(actionTypeStr.equals(String.format("%s:GATE:DELAY:TOUCH_FOCUS", StoreKey.TECH))){
			if(mGateSpectrumGraph != null) {
				boolean isFocus = (boolean)newDispData;

				mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStartLineFocus(isFocus);
				mGateSpectrumGraph.update();
			}
		}
		else if(actionTypeStr.equals(String.format("%s:GATE:LENGTH:TOUCH_FOCUS", StoreKey.TECH))){
			if(mGateSpectrumGraph != null) {
				boolean isFocus = (boolean)newDispData;

				mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStopLineFocus(isFocus);
				mGateSpectrumGraph.update();
			}
		}
		else if(actionTypeStr.contains(StoreKey.TRACE_SEL_IDX)){
			mTraceSelIndex = NumbersUtil.convertType(int.class, newDispData);

			// This covers six indicators: the five traces plus the reference trace at index 5.
			for(int i = 0; i < 6; i++){
				updateTraceIndicatorView(i, i == mTraceSelIndex);
			}
			updateSelectTraceIdx(mTraceSelIndex);
		}
		else if(actionTypeStr.equals("DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW")){
		    boolean isShow = (boolean)newDispData;

		    mGraphContainer.setIsShowMarkerController(isShow);
		    mGraphContainer.update();
        }

		if(getActivity() == null)
			return;

		getActivity().runOnUiThread(() -> {
            if(StoreKey.CF.equals(actionTypeStr)){
                mCenterFrequency = removeScientificNotation(newDispData.toString()).longValue();

                setSpectrumXBottomLabelForFreq();
            }
            else if(StoreKey.SPAN.equals(actionTypeStr)){
                long longValue = removeScientificNotation(newDispData.toString()).longValue();
                mSpan = longValue;
                // Integer division truncates an odd span. With CF 1,000,000,000 and span
                // 30,000,000, SF is 985,000,000 and EF is 1,015,000,000. With span 3, SF is CF-1
                // and EF is CF+1, so the published width is 2. The current mCenterFrequency is
                // used, and the CF branch above never republishes SF or EF.
                long sf = mCenterFrequency - mSpan / 2;
                long ef = mCenterFrequency + mSpan / 2;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                        String.format("SET:PARM:%s:SF", StoreKey.TECH), sf);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                        String.format("SET:PARM:%s:EF", StoreKey.TECH), ef);
                if(isUsedBasicCommonParameterLogic()) {
                    setSpectrumXBottomLabelForFreq();
                    setCommonParameterValues(E_CommonParameterOrderIdx.SPAN);
                    changeByFw_Notify(E_CommonParameterOrderIdx.SPAN);
                }

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
            }
            else if(StoreKey.OFFSET.equals(actionTypeStr)){
                mOffset = removeScientificNotation(newDispData.toString()).floatValue();
                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.OFFSET);
                }
            }
            else if(StoreKey.RBW.equals(actionTypeStr)){
                // In SP_SE, RBW updates are dropped completely, including the field. The same
                // applies when the basic parameter logic is off.
                if(mMeasureType != MeasurementType.SP_SE && isUsedBasicCommonParameterLogic()) {
                    mRBW = removeScientificNotation(newDispData.toString()).longValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.RBW);
                    changeByFw_Notify(E_CommonParameterOrderIdx.RBW);
                }
            }
            else if(StoreKey.VBW.equals(actionTypeStr)){
                // Same rule as RBW. SP_SE or disabled basic logic leaves mVBW unchanged.
                if(mMeasureType != MeasurementType.SP_SE && isUsedBasicCommonParameterLogic()) {
                    mVBW = removeScientificNotation(newDispData.toString()).longValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.VBW);
                    changeByFw_Notify(E_CommonParameterOrderIdx.VBW);
                }
            }
            else if(StoreKey.SWEEP_TIME.equals(actionTypeStr)){
                // Sweep time is stored even when the basic logic is off, because zero-span marker
                // placement depends on it.
                mSweepTime = removeScientificNotation(newDispData.toString()).floatValue();

                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);

                    // Sweep Time 에 따라 ZERO Span Mode Label 이 달라진다로 인해 다시 셋팅 해줌
                    if (isZeroSpanMode()) {
                        setSpectrumXBottomLabelForFreq();
                    }
                }
            }
            else if(StoreKey.ATTEN.equals(actionTypeStr)){
                mAtten = removeScientificNotation(newDispData.toString()).floatValue();
                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.ATTEN);
                }
            }
            else if(StoreKey.REF_LV.equals(actionTypeStr)){
                // REF_LV is converted directly rather than through removeScientificNotation.
                mRefLV = NumbersUtil.convertType(float.class, newDispData);

                setGraphYMax();

                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.REF_LV);
                }
            }
			else if(actionTypeStr.equals(String.format("%s:GATE:REF_LV", StoreKey.TECH))){
				// The new gate reference level comes from newDispData, and the scale comes from
				// the store.
				float gateScale = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:SCALE", StoreKey.TECH)));
				setGateSpectrumGraphYMax(NumbersUtil.convertType(float.class, newDispData), gateScale);
			}
            else if(StoreKey.SCALE.equals(actionTypeStr)){
                mScale = NumbersUtil.convertType(float.class, newDispData);

                setGraphYMax();
            }
			else if(actionTypeStr.equals(String.format("%s:GATE:SCALE", StoreKey.TECH))){
				// Both values come from the store, and newDispData is not used.
				float gateRefLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:REF_LV", StoreKey.TECH)));
				float gateScale = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:SCALE", StoreKey.TECH)));

				setGateSpectrumGraphYMax(gateRefLv, gateScale);
			}
            else if(StoreKey.STD_PROFILE.equals(actionTypeStr)){
                mStdProfile = NumbersUtil.convertType(int.class, newDispData);
            }
            else if(actionTypeStr.equals(StoreKey.DDR_MODE) || actionTypeStr.equals(StoreKey.TECH_MEAS + ":ADJACENT_SCREENING")){
                if(mGraphContainer != null){
                    boolean isDDRMode = false;
                    boolean isChannelScreeningOn = false;

                    // A stored DDR_MODE of 0 counts as DDR mode on. "DDR Mode OFF" is listed for
                    // any other value, and "Channel Screening ON" only when ADJACENT_SCREENING is
                    // exactly 1.
                    if(NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.DDR_MODE)) == 0){
                        isDDRMode = true;
                    }

                    if(NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH_MEAS + ":ADJACENT_SCREENING")) == 1){
                        isChannelScreeningOn = true;
                    }
                    boolean isChannelScreeningFirstOption = (boolean)dataStore.GetData(StoreKey.TECH_MEAS + ":ADJACENT_SCREENING:IS_FIRST_OPTION", false);

                    String optionStr = "";

                    String optionNameDDRModeOff = "DDR Mode OFF";
                    String optionNameChannelScreeningOn = "Channel Screening ON";

                    // When both lines apply, IS_FIRST_OPTION decides their order. For example,
                    // with DDR_MODE 1, screening 1 and first option true, the text is "Channel
                    // Screening ON\nDDR Mode OFF\n". When neither applies, an empty string is
                    // passed.
                    if(isDDRMode == false && isChannelScreeningOn == true){
                        if(isChannelScreeningFirstOption){
                            optionStr += optionNameChannelScreeningOn + "\n";
                            optionStr += optionNameDDRModeOff + "\n";
                        }
                        else{
                            optionStr += optionNameDDRModeOff + "\n";
                            optionStr += optionNameChannelScreeningOn + "\n";
                        }
                    }
                    else{
                        if(isDDRMode == false){
                            optionStr += optionNameDDRModeOff + "\n";
                        }

                        if(isChannelScreeningOn == true){
                            optionStr += optionNameChannelScreeningOn + "\n";
                        }
                    }

                    mGraphContainer.setDataOptionStr(true, optionStr);
                }
            }
            else if(actionTypeStr.contains(StoreKey.TRACE_TYPE)){
                // idx indexes the five-entry trace arrays and mGraphColors, so it must be 0 to 4.
                int idx = CommandIdxParser(actionTypeStr);
                TraceType[idx] = NumbersUtil.convertType(int.class, newDispData);

                // Type 0 shows the trace, 1 also freezes its view data, and 2 hides it and turns
                // off every marker on that series. Other values only refresh the info view.
                switch (TraceType[idx]){
                    case 0:
                        updateTraceIndicatorView(idx, true, mGraphColors[idx]);
                        break;
                    case 1:
                        setViewTraceData(idx);
                        updateTraceIndicatorView(idx, true, mGraphColors[idx]);
                        break;
                    case 2:
                        updateTraceIndicatorView(idx, false, mGraphColors[idx]);
						mGraphContainer.getMarkManager().SetOffMarkerBySeriesId(idx, markerEx -> {});
                        break;
                    default:
						break;
                }

                setTraceInfoView(idx);
            }
            else if(actionTypeStr.contains(StoreKey.TRACE_MODE)){
                int idx = CommandIdxParser(actionTypeStr);
                TraceMode[idx] = NumbersUtil.convertType(int.class, newDispData);
                setTraceInfoView(idx);
            }
            else if(actionTypeStr.contains(StoreKey.DETECTOR_TYPE)){
                int idx = CommandIdxParser(actionTypeStr);
                DetectorType[idx] = NumbersUtil.convertType(int.class, newDispData);
                setTraceInfoView(idx);
            }
            else if(StoreKey.GATE_DELAY.equals(actionTypeStr)){
                if(mGateSpectrumGraph != null) {
					float delay = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:DELAY"));
					float length = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:LENGTH"));
					mGateSpectrumGraph.setShowGateRange(true, delay, length);
					mGateSpectrumGraph.update();
				}
            }
            else if(StoreKey.GATE_LENGTH.equals(actionTypeStr)){
                if(mGateSpectrumGraph != null) {
					float delay = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:DELAY"));
					float length = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:LENGTH"));
					mGateSpectrumGraph.setShowGateRange(true, delay, length);
					mGateSpectrumGraph.update();
				}
            }
            else if(actionTypeStr.equals(String.format("%s:GATE:VIEW:START", StoreKey.TECH))){
                SetGateSpectrumXLabels();
            }
            else if(actionTypeStr.equals(String.format("%s:GATE:VIEW:STOP", StoreKey.TECH))){
                SetGateSpectrumXLabels();
            }
            else if(actionTypeStr.equals(String.format("%s:MARKER:TABLE_TYPE", StoreKey.TECH_MEAS))){
                updateMarkerTable();
            }
            else if(StoreKey.MARKER_SELECT.equals(actionTypeStr)){
                int selIdx = NumbersUtil.convertType(int.class, newDispData);

                if(mMarkerTable != null)
                    mMarkerTable.setItemSelectState(selIdx);

                setMarkerIndicatorSelected(selIdx);

                if(mGraphContainer != null){
                    mGraphContainer.GraphGridCellReload(true);
                    mGraphContainer.getMarkManager().setSelMarkerID(selIdx);

                    updateMarkerTable();
                }
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_POWER)){
                int idx = getIndexInFullCommand(actionTypeStr);
                float power = NumbersUtil.convertType(float.class, newDispData);

                if(mGraphContainer != null){
					// Only marker type 2 takes the reported power. Type 3 is pinned at -1000, and
					// any other type just refreshes the table.
					int selMarkerType = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0));
					if(selMarkerType == 2) {
						mGraphContainer.getMarkManager().setMarkerYInit(idx, power);
					}
					else if(selMarkerType == 3){
						mGraphContainer.getMarkManager().setMarkerYInit(idx, -1000f);
					}

					updateMarkerTable();
                }
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_TYPE)){
                final int idx = getIndexInFullCommand(actionTypeStr);
                final int type = NumbersUtil.convertType(int.class, newDispData);

                int markerTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TRACE, idx), 0));
                setMarkerIndicatorMarkerType(idx, type, markerTraceIdx);


                if(mGraphContainer != null) {
					mGraphContainer.getMarkManager().FindMarkerById(idx)
							.filter(markerEx1 -> markerEx1 != null)
							.map(markerEx1 -> {

								// Type 3 places the marker at the middle of the X axis. In DTF it
								// uses half the stored distance. In zero span it uses half the
								// sweep time in ms, so a sweep time of 0.01 gives 5. Otherwise it
								// uses the center frequency.
								if(type == 3){
									if(mMeasureType == MeasurementType.DTF){
										float distanceMiter = NumbersUtil.convertType(float.class, dataStore.GetData("XCAN:DTF:DISTANCE"));
										mGraphContainer.getMarkManager().setMarkerX(markerEx1.getID(), distanceMiter / 2);
									}
									else if(isZeroSpanMode()){
										float currentSweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(StoreKey.SWEEP_TIME));
										markerEx1.setIsZeroSpan(true, null);
										mGraphContainer.getMarkManager().setMarkerX(markerEx1.getID(), (currentSweepTime * 1000) / 2); // ms 로 변환
									}
									else{
										markerEx1.setIsZeroSpan(false, null);
										mGraphContainer.getMarkManager().setMarkerX(markerEx1.getID(), mCenterFrequency);
									}
								}

								// 신규 마커로 변경 될 때 항상 마커의 Y Value 가 -1000 으로 되도록
								if(type == 2){
									// A marker already in mode 2 keeps its Y value, so
									// re-selecting type 2 does not reset it to -1000.
									if(markerEx1.getMarkerMode() != 2){
										if(markerEx1.getYValue() != -1000f)
											mGraphContainer.getMarkManager().setMarkerYInit(markerEx1.getID(), -1000f);
									}
								}

								return markerEx1;
							})
							.subscribe(new Subscriber<MarkerEx>() {
								@Override
								public void onCompleted() {
									mGraphContainer.getSurfaceView().updateView();
									updateMarkerTable();
								}

								@Override
								public void onError(Throwable e) {
									e.printStackTrace();
								}

								@Override
								public void onNext(MarkerEx markerEx) {
									if(mGraphContainer != null) {
										// The mode change is applied after the map step has
										// positioned the marker, so the new mode sees the updated
										// X and Y.
										mGraphContainer.getMarkManager().UpdateMarkerModeInit(idx, type);
									}

								}
							});
				}
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_TRACE)){
                final int idx = getIndexInFullCommand(actionTypeStr);
                int type = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0));
                int traceId = NumbersUtil.convertType(int.class, newDispData);

                setMarkerIndicatorMarkerType(idx, type, traceId);

                if(mGraphContainer != null) {
                    try {
                        mGraphContainer.getMarkManager().setMarkerTraceInit(idx, traceId);
                        updateMarkerTable();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_RELATIVE)){
                int idx = getIndexInFullCommand(actionTypeStr);
                int relId = NumbersUtil.convertType(int.class, newDispData);

                if(mGraphContainer != null) {
                    mGraphContainer.getMarkManager().setMarkerRelativeMarkerInit(idx, relId);
                    mGraphContainer.update();
                    updateMarkerTable();
                }
            }
            else if(StoreKey.MARKER_ALL_OFF.equals(actionTypeStr)){
                // A value of 1 is a one-shot trigger. The flag is written back to 0 so the next 1
                // fires again, and continuous peak is switched off before the markers are deleted.
                int idx = NumbersUtil.convertType(int.class, newDispData);
                if(idx == 1){
                    // Both trigger flags are reset before deletion, so markers are removed only
                    // once per trigger.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.MARKER_ALL_OFF, 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CONTINUS, 0);
                    DeleteAllMarkers();
                }
            }
            else if(StoreKey.PEAK_CONTINUS.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);
                setMarkerPeakContinueMode(peakMode == 1 ? true : false);
            }
            else if(StoreKey.PEAK_ONE_STEP.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_ONE_STEP, 0);

                    int peakContinueos = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.PEAK_CONTINUS));
                    // With continuous peak on and no visible series, a one-step search is dropped
                    // entirely. There is no menu switch, no marker move and no peak index reset.
                    if(peakContinueos == 1 && !mGraphContainer.IsVisibleSeries()) {
                        return;
                    }

					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.PEAK_SEARCH);

					// An off marker is first given marker type 0 on its current trace, so the peak
					// search has a marker to move.
					if(mGraphContainer.getMarkManager().getSelectedMarker().isOffMarker()){
						setMarkerIndicatorMarkerType(mGraphContainer.getMarkManager().getSelMarkerID(), 0, mGraphContainer.getMarkManager().getSelectedMarker().getTraceId());
					}

					MoveMarkerPeakPointWithTraceId();

                    int idx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                    // After a one-step search, the peak index of the selected marker is reset to 0
                    // in the store.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, idx), 0);
                }
            }
            else if(StoreKey.PEAK_CENTER.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CENTER, 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CONTINUS, 0);
                    // The center frequency is set from the marker's X value only after the marker
                    // has moved to the peak. Continuous peak is cleared first, like the trigger
                    // flag.
                    MoveMarkerPeakPointWitAfterAction((dataStore1, markerEx1) ->{
                        double settingCenterFreq = NumbersUtil.convertType(double.class, markerEx1.getXValue());
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.CF, settingCenterFreq);
                    });
                }
            }
            else if(StoreKey.PEAK_REF_LV.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_REF_LV, 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CONTINUS, 0);
                    // The reference level is derived from the peak's Y value and the current
                    // scale, bounded by the stored REF_LV min and max.
                    MoveMarkerPeakPointWitAfterAction((dataStore1, markerEx1) ->{
						double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, dataStore1.GetData(StoreKey.REF_LV+":MAX"));
						double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, dataStore1.GetData(StoreKey.REF_LV+":MIN"));

						double settingReflv = NumbersUtil.convertType(double.class, markerEx1.getYValue());
						double currentRefLv = NumbersUtil.convertType(double.class, dataStore1.GetData(StoreKey.REF_LV));
						double settingReflv1 = SetRefLvDefine10_5_2_1Step(REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, settingReflv, this.mScale, currentRefLv);

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.REF_LV, settingReflv1);
                    });
                }
            }
            else if(StoreKey.PEAK_IDX.equals(actionTypeStr)){
            }
            else if(StoreKey.PEAK_PREV_IDX.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
					MarkerEx markerEx = mGraphContainer.getMarkManager().getSelectedMarker();

					// The previous step stops at index 0. The next step below has no upper bound
					// in this code.
					if(markerEx.getPeakIndex() != 0) {
						markerEx.setPeakIndex(markerEx.getPeakIndex() - 1, null);
					}

					// 아래는 연산과 무관하게 실행
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_PREV_IDX, 0);

					setMarkerPeakNextOrPrev(false);

					// 마커의 Peak Idx 와 데이터 스토어의 Peak Idx 다른 경우 동기화 하기 위하여
					MarkerEx compareMarker = mGraphContainer.getMarkManager().getSelectedMarker();
					int idx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
					int peakIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.PEAK_IDX, idx), 0));

					// The store's peak index is written only when it differs from the marker's,
					// after setMarkerPeakNextOrPrev may have changed it.
					if(compareMarker.getPeakIndex() != peakIdx){
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, idx), compareMarker.getPeakIndex());
					}

					// UI 강제 업데이트
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
				}
            }
            else if(StoreKey.PEAK_NEXT_IDX.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
					MarkerEx markerEx = mGraphContainer.getMarkManager().getSelectedMarker();

					markerEx.setPeakIndex(markerEx.getPeakIndex() + 1, null);

					// 아래는 연산과 무관하게 실행
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_NEXT_IDX, 0);

					setMarkerPeakNextOrPrev(true);

					// 마커의 Peak Idx 와 데이터 스토어의 Peak Idx 다른 경우 동기화 하기 위하여
					MarkerEx compareMarker = mGraphContainer.getMarkManager().getSelectedMarker();
					int idx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
					int peakIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.PEAK_IDX, idx), 0));

					if(compareMarker.getPeakIndex() != peakIdx){
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, idx), compareMarker.getPeakIndex());
					}

					// UI 강제 업데이트
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
				}
            }
            else if("GRAPH:RELOAD".equals(actionTypeStr)){
                if(mGraphContainer != null){
                    mGraphContainer.GraphGridCellReload(true);

					if(mGateSpectrumGraph != null){
						mGateSpectrumGraph.GraphGridCellReload(true);
					}
                }
            }
            else if("SYS:GRAPH:SP:LINE:WIDTH".equals(actionTypeStr)){
                float width = NumbersUtil.convertType(float.class, newDispData);
                // The stored width is in dp and is converted to pixels.
                setSpectrumLineWidh(Utils.dpToPx(width));
            }
            else if("SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA".equals(actionTypeStr)){
                mEnActiveSpectrumAlpha = NumbersUtil.convertType(float.class, newDispData);
            }
            else if("SYS:GRAPH:SP:AUTO:REF_LV".equals(actionTypeStr)){
				// XCAN_SETUP keeps its current auto reference flag.
				if(mTechType != TechType.XCAN_SETUP)
            		isAutoRefFlag = (boolean)newDispData;
            }
            else if("SYS:TRACE_INDICATOR_EXTEND_ENABLED".equals(actionTypeStr)){
                boolean isTraceEnabled = (boolean)newDispData;
                updateTraceIndicatorExtend(isTraceEnabled);
            }
        });
	}
}
