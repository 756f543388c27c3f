/*
 * Handles parameter-change actions for IH spur detection, where the tech is IH setup and the
 * measurement is IH spectrum. update drops any "SD:" text from the action name and picks a branch
 * by the remaining name. Each branch computes a return value and sets the action's result, and
 * some branches run or link follow-up parameter, UI or system actions. Names that no branch
 * handles go to the marker handler and then the trace handler of ParameterReducer_SP_F, and the
 * action is marked FAILED if all of them leave the value null. Shared state lives in the Store_F
 * under keys such as "IH:CF", "IH:SD:SPAN" and "IH:SD:SEL_BAND". GetIHCFChangeAction supplies a
 * separate handler that keeps the selected band and the span consistent with a new center
 * frequency.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.ih;

import android.media.AudioManager;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

import rx.functions.Action1;
import rx.functions.ActionN;

/**
 * Reducer whose only field is read and never reassigned, so one instance can serve any number of
 * update calls.
 */
public class ParameterReducer_IH_SD_F implements IReducer_F
{
    /**
     * Feeds the key prefix used for center frequency and offset, and is passed to the common,
     * marker and trace handlers.
     */
    private TechType techType = TechType.IH_SETUP;

    /**
     * Returns the value produced for actName, or null when nothing handled it. The branch also
     * sets the action result, and may link follow-up actions with setLink or fire them at once
     * through AppController_CSA.
     */
    @Override
    public Object update(String actName, Action_F action, Store_F store)
    {
        Object ret = null;
        // Key prefix for this tech, used in keys such as techStr + ":CF" and techStr +
        // ":SD:SPAN:MAX".
        String techStr = CommonReducer_F.GetCurrentTechStr(techType);
        // Fixed for this reducer; branches compare it with the app's current measure type to
        // decide whether a measurement restart message is sent.
        MeasurementType measType = MeasurementType.IH_SPECTRUM;

        // replace removes every occurrence, not only a leading one, so "SD:SPAN" becomes "SPAN"
        // and prefixed and bare names reach the same branches.
        if (actName.contains("SD:"))
        {
            actName = actName.replace("SD:", "");
        }

        // ret stays null here, so the marker and trace fallbacks further down still run for INIT.
        if (actName.equals("INIT"))
        {
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (CommonReducer_F.IsMeasureParameter(actName))
        {
            // Measure parameters and common parameters go through the same shared handler with
            // IH_SPECTRUM as the measurement type.
            ret = CommonReducer_F.ChangeCommonParameter.call(actName, action, store, techType, MeasurementType.IH_SPECTRUM);
        }

        else if (CommonReducer_F.IsCommonParameter(actName))                      // Common Parameter
        {
            ret = CommonReducer_F.ChangeCommonParameter.call(actName, action, store, techType, MeasurementType.IH_SPECTRUM);
        }

        else if (actName.equals("SEL_BAND"))                                    // For IH
        {
            // The action data is the requested band index, and it is also returned unchanged as
            // the value to store.
            ret = action.getData();                                                                 // Input
            int newBandIdx = NumbersUtil.convertType(int.class, ret);
            // Looks up the band by its index first; the frequency lookup below runs only when the
            // index matches no band.
            ParameterDefineSettingCSA.E_IH_BAND curBandType =
                    ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(newBandIdx);

            if(curBandType == null)
            {
                // 인덱스로 찾지 못하면 주파수로 직접 처리
                long freq = NumbersUtil.convertType(long.class, store.GetData("IH:CF"));
                // The lookup uses the current "IH:CF" together with the requested index.
                curBandType = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(freq, newBandIdx);
            }

            long bandSpanMax = NumbersUtil.convertType(long.class, store.GetData("IH:SD:SPAN"));    // 현재의 Span

            // The result is set before the follow-up actions, so a band change is reported as
            // successful whatever those actions do.
            action.setResult(Action_F.ActionResult.SUCCESS);

            long targetMarkerFreq = NumbersUtil.convertType(long.class, store.GetData("IH:SD:SPUR_DETECT_TARGET_FREQ"));
            double calcComfEnd;

            // Recenters on the middle of the band, for example start 3,300,000,000 and stop
            // 3,800,000,000 give 3,550,000,000.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", (curBandType.getStartValue() + curBandType.getStopValue()) / 2, true);

            if (targetMarkerFreq >= curBandType.getFilterLow())
            { calcComfEnd = 2 * (curBandType.getFilterHigh()-targetMarkerFreq); }       //  Band : End


            // The stored index is still the previous selection at this point, so the comparison
            // shows whether the user picked a different band.
            int prevSelectedBandIndex = NumbersUtil.convertType(int.class, store.GetData("IH:SD:SEL_BAND"));   // 선택된 대역의 이전값 조회
            if( prevSelectedBandIndex != newBandIdx)                                                // 사용자의 선택값과 이전값 비교
            {
                // The span limit is only pushed when the band actually changes, and it is linked
                // to this action instead of being run directly.
                action.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SD:SPAN:MAX", curBandType.getBandSpanMax(), false));
            }
        }
        else if (actName.equals("SPUR_DETECT_TARGET_FREQ")) // For IH
        {
            // 범위 확인이 필요하므로 사용
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_FREQ);         // Parameter 데이터 처리, Input

            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                long tfreq = NumbersUtil.convertType(long.class, ret);
                long bandSpanMax;
                // The band comes from the store, not from the action, so the target is checked
                // against the band that is selected now.
                int newBandIdx = NumbersUtil.convertType(int.class, store.GetData("IH:SD:SEL_BAND")); // band index 가져옴
                ParameterDefineSettingCSA.E_IH_BAND curBandType = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(newBandIdx);
                if(curBandType == null)
                { curBandType = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(NumbersUtil.convertType(long.class, store.GetData("IH:CF")), newBandIdx); }
                // The band's filter edges bound the span that can be centered on the target.
                long calcComfStart = NumbersUtil.convertType(long.class, curBandType.getFilterLow());
                long calcComfEnd = NumbersUtil.convertType(long.class, curBandType.getFilterHigh());

                // 필터 경계까지 가까운 쪽 거리의 두 배가 사용 가능한 Span
                if ((tfreq - calcComfStart) < calcComfEnd - tfreq)
                {calcComfStart = (tfreq - calcComfStart) * 2; }
                else
                {calcComfStart =  (calcComfEnd - tfreq) * 2 ; }


                // Clamps to the band's own maximum span; continuing the example, a band maximum of
                // 80 MHz lowers 100 MHz to 80 MHz.
                long freqSpanMax = NumbersUtil.convertType(long.class, curBandType.getBandSpanMax());
                // TargetFreq 에 의해 설정된 SPAN 범위가 Band의 Span보다 클 경우
                if (calcComfStart > freqSpanMax)
                {bandSpanMax = freqSpanMax; }
                else
                {bandSpanMax = calcComfStart; }
                // The span limit is written at once, before the center-frequency change linked
                // next.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SD:SPAN:MAX", bandSpanMax, true);
                // ret holds the validated target frequency, so the spectrum is recentered on the
                // target.
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:CF", ret, false));
            }

            // Runs whatever the range check returned, but only while IH spectrum is the current
            // measurement.
            if (measType == AppController_CSA.INSTANCE.getMeasureType())
            {
                // The flags block automatic parameter changes and clear the run and continuous
                // states only when a measurement is active and continuous.
                if (AppController_CSA.INSTANCE.IsActiveMode() && AppController_CSA.INSTANCE.IsContinuesMode())
                {
                    // 현재 AUTO PARAM 작동중이면 중단
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.PREVENT_AUTOMATIC_PARAM, 1);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
                }

                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);            // 현재 측정중이면 측정 재시작
            }

            if (action.getResult() == Action_F.ActionResult.SUCCESS)                            // 결과가 정상이면 Graph Reload
            {
                // The graph reload is linked only on success, after the center-frequency link
                // above.
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, false));
            }
        }

        else if (actName.equals("SPUR_DETECT_TARGET_FREQ:MIN"))
        {
            // The MIN and MAX bounds are stored exactly as given, with no range check.
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (actName.equals("SPUR_DETECT_TARGET_FREQ:MAX"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (actName.equals("SPUR_DETECT_THRESHOLD"))
        {
            // Same range handling as the target frequency but without the frequency message type;
            // a restart is requested only on success while IH spectrum is current.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);         // Parameter 데이터 처리, Input

            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                if (measType == AppController_CSA.INSTANCE.getMeasureType())                    // 현재 측정중이면 측정 재시작
                {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                }
            }
        }

        else if (actName.equals("SPUR_DETECT_MODE"))
        {
            // The detect mode is stored as given, with no restart and no link.
            ret = action.getData();                                                                     // Input
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (actName.equals("DETECT:ALARM"))
        {
            // A value of 1 enables the alarm; any other value skips the volume check.
            ret = action.getData();

            if(NumbersUtil.convertType(int.class, ret) == 1)
            {
                // 알림 볼륨 0 일때 Alert 추가
                if(
                        AndroidUtils.GetVolumeIndex(AppController_CSA.INSTANCE.GetContext(), AudioManager.STREAM_NOTIFICATION) == 0)
                {
                    // Warns when the notification volume index is 0, so the alarm would not be
                    // heard; the alert has one cancel button and two null actions.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW", Lists.newArrayList(
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_alarm_warning),                          // title
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_alarm_warning),                        // msg
                                    new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},     // button. string
                                    Lists.newArrayList(new Object[]{null, null})
                            ), true);
                }
            }

            // Runs for every value, so turning the alarm on or off always links a stop of the
            // "IH:DETECT:SOUND" sound.
            action.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:STOP", "IH:DETECT:SOUND", false))
            ;
        }

        else if (actName.equals("DETECT:ALARM:THRESHOLD"))
        {
            // Same pattern as the spur threshold: range checked, and a restart is requested only
            // on success while IH spectrum is current.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);         // Parameter 데이터 처리, Input
            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                if (measType == AppController_CSA.INSTANCE.getMeasureType())                    // 현재 측정중이면 측정 재시작
                {ParameterReducer_F.CheckActionSuccessAndSendMessage(action); }
            }
        }

        else if (actName.equals("TAB:VIEW"))
        {
            // The tab selection is stored as given, with no side effects.
            ret = action.getData();                                                                     // Input
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (actName.equals("DETECT:MODE"))
        {
            ret = action.getData();                                                                     // Input
            action.setResult(Action_F.ActionResult.SUCCESS);
            // The result is set to SUCCESS just above, so only the measure-type test decides on
            // the restart; DETECT:BAND_TYPE, DETECT:RANGE and DETECT:IBW follow the same pattern.
            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                if (measType == AppController_CSA.INSTANCE.getMeasureType())                    // 현재 측정중이면 측정 재시작
                {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                }
            }
        }
        else if (actName.equals("DETECT:SESSION_OPTION"))
        {
            // Unlike the other DETECT options, changing the session option requests no restart.
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

        }
        else if (actName.equals("DETECT:BAND_TYPE"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                if (measType == AppController_CSA.INSTANCE.getMeasureType())                    // 현재 측정중이면 측정 재시작
                {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                }
            }
        }
        else if (actName.equals("DETECT:RANGE"))
        {
            ret = action.getData();                                                                     // Input
            action.setResult(Action_F.ActionResult.SUCCESS);
            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                if (measType == AppController_CSA.INSTANCE.getMeasureType())                    // 현재 측정중이면 측정 재시작
                {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                }
            }
        }

        else if (actName.equals("DETECT:IBW"))
        {
            ret = action.getData();                                                                     // Input
            action.setResult(Action_F.ActionResult.SUCCESS);

            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                if (measType == AppController_CSA.INSTANCE.getMeasureType())                    // 현재 측정중이면 측정 재시작
                {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                }
            }
        }

        else if (actName.equals("SHOW:TARGET:FREQUENCY"))
        {
            // Only a display flag, stored as given.
            ret = action.getData();                      // Input
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (actName.equals("ANTENNA_GAIN"))
        {
            // After a valid gain change the current offset is written again, so the OFFSET handler
            // runs with the new gain in place.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);     // Parameter 데이터 처리
            if (action.getResult() == Action_F.ActionResult.SUCCESS)
            {
                // Offset 재설정
                float setOffset = NumbersUtil.convertType(float.class, store.GetData(techStr + ":OFFSET"));
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":OFFSET", setOffset, false));

                // Unlike the branches above, the restart message here does not depend on the
                // current measure type.
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
            }
        }

        else if (actName.equals("BEAM_WIDTH"))
        {
            // Range checked only; a beam width change links nothing and requests no restart.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);     // Parameter 데이터 처리
        }
        else if (actName.equals("VIEW:TYPE"))
        {
            // This and the following view, closing, holder and click entries are pure UI state,
            // stored as given with no checks and no follow-up actions.
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("VIEW:TABLE"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("IS:CLOSING"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("CLOSING:TYPE"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("CLOSING:USER:TEXT"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("PREV:TOP:HOLDER"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("CLOSING:CLICK_X"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("CLOSING:CLICK_Y"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("MANUAL:CLICK_X"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("MANUAL:CLICK_Y"))
        {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (actName.equals("REFERENCE_DATA_COMPARE"))
        {
            // The data is a flag that is cast to boolean below; the session owner info and the
            // detected spur info come from the store.
            ret = action.getData();
            Map<String, Object> OwnerMap = (Map<String, Object>) store.GetData("SYS:SPUR:SESSION:OWNER_INFO");
            Map<String, Object> SpurMap = (Map<String, Object>) store.GetData("SPUR:SESSION:DETECTED:INFO");
            // The alert is allowed by default and cleared only when the session owner's ID equals
            // this user's ID, which defaults to "" when absent.
            boolean show_alter = true;
            // With no owner info nothing is compared or shown, and the branch still reports
            // SUCCESS.
            if (OwnerMap != null)
            {
                if (OwnerMap.containsKey("ID"))
                {
                    String ownerID = (String) OwnerMap.get("ID");
                    String myID = (String) store.GetData("SYS:USER_ID", "");
                    if (myID.equals(ownerID))                                   // 자신의 데이터면 알람을 보내지 않음
                    { show_alter = false; }
                }

                if (SpurMap != null)
                {
                    if (show_alter)
                    {
                        // Received spur info without an update time is ignored.
                        if (SpurMap.containsKey("UPDATE_TIME"))
                        {
                            // The cast needs a Boolean; other data throws ClassCastException, and
                            // null throws NullPointerException on unboxing.
                            boolean bSame = (boolean) ret;
                            // When the flag is true the alert is shown at once, with no comparison
                            // of settings.
                            if (bSame)                          // 측정조건 변경 경고 표시
                            {
                                showAutoMeasDataNoSendedAlert(store, SpurMap);
                            }
                            else                                // 수신데이터 분석조건과 비교
                            {
                                float curThreshold = NumbersUtil.convertType(float.class, store.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
                                long curSpan = NumbersUtil.convertType(long.class, store.GetData("IH:SD:SPAN"));
                                long curRbw = NumbersUtil.convertType(long.class, store.GetData("IH:SD:RBW"));
                                long curVbw = NumbersUtil.convertType(long.class, store.GetData("IH:SD:VBW"));

                                // Missing last-received values default to the current ones, so on
                                // the first comparison a received set that differs from the
                                // current settings also differs from the last one and reaches the
                                // else branch.
                                float lastRcvThreshold = NumbersUtil.convertType(float.class, store.GetData("IH:SD:LAST_RCV_DATA:SPUR_DETECT_THRESHOLD", curThreshold));
                                long lastRcvSpan = NumbersUtil.convertType(long.class, store.GetData("IH:SD:LAST_RCV_DATA:SPAN", curSpan));
                                long lastRcvRbw = NumbersUtil.convertType(long.class, store.GetData("IH:SD:LAST_RCV_DATA:RBW", curRbw));
                                long lastRcvVbw = NumbersUtil.convertType(long.class, store.GetData("IH:SD:LAST_RCV_DATA:VBW", curVbw));

                                float rcvThreshold = NumbersUtil.convertType(float.class, SpurMap.get("THRESHOLD"));
                                long rcvSpan = NumbersUtil.convertType(long.class, SpurMap.get("SPAN"));
                                long rcvRbw = NumbersUtil.convertType(long.class, SpurMap.get("RBW"));
                                long rcvVbw = NumbersUtil.convertType(long.class, SpurMap.get("VBW"));

                                // Three cases: current settings already match the received ones,
                                // they were already handled for this same received set, or the
                                // received set is new.
                                if  (   (curThreshold == rcvThreshold) && (curSpan == rcvSpan) && (curRbw == rcvRbw) && (curVbw == rcvVbw)   ) // 측정조건이 변경되지 않았으면 처리할 사항 없음
                                {
                                    // 이미 동기화 되어 있으면 재분석 필요 없음
                                }

                                else if  ( (lastRcvThreshold == rcvThreshold) && (lastRcvSpan == rcvSpan)&& (lastRcvRbw == rcvRbw)&& (lastRcvVbw == rcvVbw) ) // 마지막 수신한 데이터 기준으로 이미 재분석 되어 있으므로 패스함
                                {
                                }

                                else                                                                                                                                        // 수신한 데이터 기준으로 재분석해야 함
                                {
                                    // The received values are recorded first, so the same received
                                    // set does not prompt the user again on a later comparison.
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:LAST_RCV_DATA:SPUR_DETECT_THRESHOLD", rcvThreshold, true);       // 이전값들 저장
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:LAST_RCV_DATA:SPAN", rcvSpan, true);                           // 이전값들 저장
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:LAST_RCV_DATA:RBW", rcvRbw, true);                             // 이전값들 저장
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:LAST_RCV_DATA:VBW", rcvVbw, true);                             // 이전값들 저장

                                    showAutoMeasDataNoSendedAlert(store, SpurMap);
                                }
                            }
                        }
                    }
                }
            }
            // Every path through this branch ends in SUCCESS, whether or not an alert was shown.
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        ///////////////////////////////////////////////////////////////////////////////
        // Common

        if (ret == null)                  // Marker
        { ret = ParameterReducer_SP_F.updateMarkerAction(actName, action, store, techType, measType); }


        // Tried only when the marker handler also returned null.
        if (ret == null)                    // Trace
        { ret = ParameterReducer_SP_F.updateTraceAction(actName, action, store, techType, measType); }


        ///////////////////////////////////////////////////////////////////////////////

        if (ret == null)
        { action.setResult(Action_F.ActionResult.FAILED); }

        // Returns the value from whichever handler produced one.
        return ret;
    }

    /**
     * Shows a confirm dialog listing the received threshold, span, RBW and VBW; each value that
     * differs from the current one appears as "current -> received". OK applies the received
     * values, and Cancel has no action.
     */
    private static void showAutoMeasDataNoSendedAlert(Store_F store,Map<String, Object> SpurMap)
    {
        float curTargetThreshold = NumbersUtil.convertType(float.class, store.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
        long curSpan = NumbersUtil.convertType(long.class, store.GetData("IH:SD:SPAN"));
        long curRbw = NumbersUtil.convertType(long.class, store.GetData("IH:SD:RBW"));
        long curVbw = NumbersUtil.convertType(long.class, store.GetData("IH:SD:VBW"));

        float thresholddata = NumbersUtil.convertType(float.class, SpurMap.get("THRESHOLD"));         // 수신한 불법전파 설정 데이터
        long spanData = NumbersUtil.convertType(long.class, SpurMap.get("SPAN"));                       // 수신한 불법전파 설정 데이터
        long rbwData = NumbersUtil.convertType(long.class, SpurMap.get("RBW"));                         // 수신한 불법전파 설정 데이터
        long vbwData = NumbersUtil.convertType(long.class, SpurMap.get("VBW"));                         // 수신한 불법전파 설정 데이터

        // Two decimals in the default locale; for example a received -75 becomes "-75.00".
        String threshold = "" + String.format("%.2f", thresholddata);
        String span = ParameterDefineSettingCSA.getHzStringEx(spanData, false);
        String rbw = ParameterDefineSettingCSA.getHzStringEx(rbwData, false);
        String vbw = ParameterDefineSettingCSA.getHzStringEx(vbwData, false);

        // Exact float comparison; with current -80.5 and received -75 the line reads "-80.50 ->
        // -75.00".
        if(curTargetThreshold != thresholddata) {threshold = "" + String.format("%.2f", curTargetThreshold) + " -> " + threshold; }
        if(curSpan != spanData) {span = ParameterDefineSettingCSA.getHzStringEx(curSpan, false) + " -> " + span; }
        if(curRbw != rbwData) {rbw = ParameterDefineSettingCSA.getHzStringEx(curRbw, false) + " -> " + rbw; }
        if(curVbw != vbwData) {vbw = ParameterDefineSettingCSA.getHzStringEx(curVbw, false) + " -> " + vbw; }

        // The localized text is followed by one line for each parameter and a trailing newline.
        String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_set_session_param); // msg
        msg = msg+"\nThreshold=" + threshold;
        msg = msg+"\nSpan=" + span;
        msg = msg+"\nRBW=" + rbw;
        msg = msg+"\nVBW=" + vbw + "\n";

        // The buttons are OK then Cancel, and the action list below follows the same order: a
        // lambda, then null.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW", Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_set_session_param),                          // title
                        msg,        // msg
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},     // button. string
                        Lists.newArrayList(                                                                 // action
                                (Action1<IDataStore>) dataStore -> {
                                    // The lambda captures the received values; it sets span,
                                    // threshold, RBW and VBW in that order, then closes the
                                    // session info dialog.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPAN", spanData, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPUR_DETECT_THRESHOLD", thresholddata, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:RBW", rbwData, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:VBW", vbwData, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SPUR:SESSION:INFO:CLOSE", null, true);    // 정보 창 닫기
                                }, null)
                ), true);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    static public ActionN GetIHCFChangeAction() { return (Object... args) ->
    {
        // args[0] is the triggering action and may be null, args[1] is the store, and args[2]
        // carries the new center frequency when there is no action.
        Action_F action = (Action_F)args[0];
        Store_F store = (Store_F)args[1];

        TechType techType = (TechType)store.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        // Defaults to the NR5G index when no band is stored; the index is passed as a hint to the
        // frequency-to-band lookup.
        int preBandIdx = NumbersUtil.convertType(int.class, store.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));
        long preCF = NumbersUtil.convertType(long.class, store.GetData("IH:CF"));
        // The current span is compared with the new band's maximum below.
        long preSPAN = NumbersUtil.convertType(long.class, store.GetData("IH:SD:SPAN"));

        // Without an action there is nothing to link to or fail, so the updates are fired
        // directly.
        if(action == null)
        {
            /////////////////////////////////////////////////////////////////// action 없이 호출된 경우, CF는 args[2]로 전달됨
            long curCF = NumbersUtil.convertType(long.class, String.valueOf(args[2]));
            // With no matching band the selection and span stay as they are, with no message.
            ParameterDefineSettingCSA.E_IH_BAND curBand = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(curCF, preBandIdx);     // CF로 Band 찾기
            if(curBand != null)
            {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SEL_BAND", curBand.toIndex(), true);            // Band 설정
                // Example: a span of 200 MHz with a band maximum of 100 MHz is set to 100 MHz; a
                // span at or below the maximum is kept.
                if(preSPAN > curBand.getBandSpanMax())
                {AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPAN", curBand.getBandSpanMax(), true); }       // Span이 Band의 최대 Span을 넘으면 줄여줌
            }

            // The target frequency follows the center frequency only when the value actually
            // changed.
            if( curCF != preCF )                                                                                                            // preCF 가 초기값 일 경우에도 SPURMIN 값을 넣어 주기 위해서
            {AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPUR_DETECT_TARGET_FREQ", curCF, true); }
        }
        else
        {
            // With an action, the new center frequency is its data.
            long curCF = NumbersUtil.convertType(long.class, action.getData());
            ParameterDefineSettingCSA.E_IH_BAND curBand = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(curCF, preBandIdx);       // CF로 Band 찾기

            if(curBand != null)
            {
                // The band change is linked to the action, but the span clamp below is run at
                // once.
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SEL_BAND", curBand.toIndex(), false));      // Band 설정
                if(preSPAN > curBand.getBandSpanMax())
                {AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPAN", curBand.getBandSpanMax(), true); }       // Span이 Band의 최대 Span을 넘으면 줄여줌
            }
            else
            {
                // A frequency outside every band is rejected with a toast and a FAILED result.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Target Frequency is invalid", true);
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }
    };}



}
