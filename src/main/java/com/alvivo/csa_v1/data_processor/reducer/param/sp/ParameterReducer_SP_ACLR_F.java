/*
 * Handles every ACLR setting change for one technology in an action/store pipeline, with the keys
 * built as "<tech>:ACLR:<name>". update() picks a branch by matching the processed key. Each
 * branch sets the action's result, decides the value it returns, and queues follow-up actions
 * through AppController_CSA.INSTANCE (chained with setLink, or issued at once with Act/ActInit).
 * Profile, span and carrier-spacing helpers rebuild the per-carrier and per-offset slots and their
 * min/max bounds from ParameterDefineByProfileTable and the current store. ShowAutoTrace and the
 * function returned by SetAutoData are handed to the shared auto-test handler: one publishes a
 * decoded stored result, the other applies a saved auto setup. All of these read and write the
 * same Store_F and the controller singleton, so the order of writes decides what later reads see.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ACLRResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR_OffsetSetup_Offset;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

import org.apache.commons.compress.utils.Lists;

import rx.functions.FuncN;

/**
 * Reducer registered for the ACLR measurement; every method here reads or writes ACLR keys for the
 * tech given at construction, apart from ShowAutoTrace and SetAutoData, which take the tech and
 * measurement from the store.
 */
public class ParameterReducer_SP_ACLR_F implements IReducer_F {

    /**
     * Sets the key prefix for update() and the helpers, and is compared with the controller's
     * current tech so that RELOAD and the start/end frequency update only act for the active
     * technology.
     */
    private TechType techType;

    /**
     * Binds this reducer to a single TechType; nothing else is initialised, so every value comes
     * from the store at call time.
     */
    public ParameterReducer_SP_ACLR_F(TechType techType) {
        super();
        this.techType = techType;
    }

    /**
     * Dispatches one incoming key and returns the value the caller keeps, or null. A branch that
     * leaves changedData null continues into the trace, marker and auto-result handlers below. If
     * all of them also return null, the action ends as FAILED even if the branch had set SUCCESS.
     * A branch therefore keeps its outcome only by returning non-null data or by being picked up
     * by one of those handlers.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {

        Object changedData = null;

        // techMeasStr is the prefix for every ACLR key this method sends; for example a techStr of
        // NR5G gives keys such as NR5G:ACLR:NUM_OF_OFFSET.
        String techStr = CommonReducer_F.GetCurrentTechStr(this.techType);
        // Read once per call; several branches chain RELOAD or CheckActionSuccessAndSendMessage
        // only when ACLR is the active measurement, so a change made while another measurement is
        // shown is only stored.
        MeasurementType measurementType = AppController_CSA.INSTANCE.getMeasureType();

        // Branches are tested top to bottom and most use contains, so a key goes to the first
        // branch whose text it contains; a new key must be placed where no earlier, shorter
        // pattern captures it, and common measure parameters are claimed before any ACLR-specific
        // test.
        String techMeasStr = techStr + ":" + "ACLR" + ":";
        if (processedStr.equals("INIT")){

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (CommonReducer_F.IsMeasureParameter(processedStr)) {

            // Shared parameters such as those recognised by IsMeasureParameter go through the
            // common handler, tagged as SP_ACLR so it can tell which measurement they belong to.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, this.techType, MeasurementType.SP_ACLR);

        } else if (processedStr.equals("RELOAD")) {
            // RELOAD is a trigger, not a value: the result is flagged setStoreData(false), and
            // changedData stays null, so the fallback handlers below are still consulted.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

            // Recomputing only for the active tech keeps a reducer for an inactive tech from
            // moving the shared start/end frequencies.
            if (AppController_CSA.INSTANCE.getCurrentTech() == this.techType) {

                // The profile is read from the tech-level key techStr:STD_PROFILE, not from an
                // ACLR key, so span limits follow whichever standard profile is selected.
                int profileIdx = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":STD_PROFILE")).intValue();
                setCalcSpan(store_f, profileIdx);
                // Span runs first so that its OFFSET_SPACING maxima and SPAN values are in place
                // before the carrier-spacing bounds are rebuilt from the offsets that are on.
                setCarrierSpacingRange(store_f);

                // The mode-setup event is sent only while ACLR is on screen, so the new span and
                // range reach the active measurement at once.
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_ACLR) {
                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                }
            }
        } else if (processedStr.contains("STD_PROFILE")) {

            // The action's data is the new profile index; setProfile overwrites every carrier and
            // offset slot, and RBW/VBW unless excluded, with table defaults for it.
            int profileIdx = NumbersUtil.convertType(int.class, action_f.getData()).intValue();
            setProfile(this.techType, store_f, action_f, profileIdx);

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("NUM_OF_OFFSET")) {

            // The new offset count is returned as-is; the SEND_MSG link passes the same value on
            // under techMeasStr:NUM_OF_OFFSET.
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.SEND_MSG,
                            techMeasStr + "NUM_OF_OFFSET",
                            changedData,
                            false));
            // While ACLR is active a RELOAD is linked after the message, so span and spacing
            // bounds are recomputed for the new offset count.
            if (measurementType == MeasurementType.SP_ACLR) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD",
                        null,
                        false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("NUM_OF_CARRIER")) {

            // Returned unchanged, while the linked actions receive it converted to int.
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // Besides sending the count, the same number is written to CARRIER_SEL_MAX_COUNT,
            // whose branch clamps REF_CARRIER_SEL_IDX; dropping this link could leave the
            // reference carrier pointing past the last carrier.
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(techMeasStr + "NUM_OF_CARRIER",
                            NumbersUtil.convertType(int.class, changedData),
                            false
                    )
            ).setLink(AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    techMeasStr + "CARRIER_SEL_MAX_COUNT",
                    NumbersUtil.convertType(int.class, changedData),
                    false
                    )
            );
            if (measurementType == MeasurementType.SP_ACLR) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD",
                        null,
                        false));
            }

        } else if (processedStr.contains("CARRIER_SEL_MAX_COUNT")) {

            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // maxCount is a count while current is a zero-based index, so the highest valid index
            // is maxCount - 1.
            int maxCount = NumbersUtil.convertType(int.class, changedData).intValue();
            int current = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr + "REF_CARRIER_SEL_IDX")).intValue();
            // Example: the reference index is 3 and the carrier count drops to 2, so the index
            // becomes 1 and is written back to REF_CARRIER_SEL_IDX; an index already in range is
            // left untouched and nothing is linked.
            if (current > maxCount - 1) {
                current = maxCount - 1;
                // When clamped, the value returned is the new reference index rather than the max
                // count that arrived.
                changedData = current;

                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        techMeasStr + "REF_CARRIER_SEL_IDX",
                        current,
                        false));

            }

        } else if (processedStr.contains("REF_CARRIER_SEL_IDX")) {

            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // The cast requires the data to be an Integer; any other boxed type raises
            // ClassCastException here.
            action_f.setLink(AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SEND_MSG,
                    techMeasStr + "REF_CARRIER_SEL_IDX",
                    (int)changedData,
                    false));

        } else if (processedStr.contains("CARRIER_IBW")) {
            // The per-carrier IBW change goes through the shared range check against the bounds
            // stored next to the key.
            changedData = action_f.getData();
            // Bounds that both read 0 (the default when missing) are treated as not yet computed,
            // so a RELOAD is issued at once through Act rather than linked, ahead of the range
            // check.
            if (NumbersUtil.convertType(long.class, store_f.GetData(processedStr + ":MIN", 0)).longValue() == 0
                && NumbersUtil.convertType(long.class, store_f.GetData(processedStr + ":MAX", 0)).longValue() == 0) {
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        techMeasStr + "RELOAD",
                        null,
                        true);
            }
            // ChangeParameterWithRange sets the action's result itself; this branch never calls
            // setResult directly, which is why the result is tested below.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

            if (measurementType == MeasurementType.SP_ACLR) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD",
                        null,
                        false));
            }
            // The message is sent only when the range check accepted the value; the RELOAD link
            // above is added either way.
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {

                if (measurementType == MeasurementType.SP_ACLR) {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                }
            }

        } else if (processedStr.equals("CALC_CARRIER_SPACING_RANGE")) {

            // Recomputes the carrier-spacing bounds from the current offset states; the key is a
            // trigger, so the result is flagged setStoreData(false).
            setCarrierSpacingRange(store_f);
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        } else if (processedStr.contains("CARRIER_SPACING[")) {

            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Same 0/0 test as for CARRIER_IBW; setCarrierSpacingRange writes 0/0 bounds when no
            // offset is on, and that pair also leads here to an immediate RELOAD.
            if (NumbersUtil.convertType(long.class, store_f.GetData(processedStr + ":MIN", 0)).longValue() == 0
                    && NumbersUtil.convertType(long.class, store_f.GetData(processedStr + ":MAX", 0)).longValue() == 0) {
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        techMeasStr + "RELOAD",
                        null,
                        true);
            }
            // SUCCESS was already set above, but the range check may replace it when the spacing
            // lies outside the stored MIN/MAX.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

            if (measurementType == MeasurementType.SP_ACLR) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD",
                        null,
                        false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.equals("SEL_OFFSET")) {
            // SEL_OFFSET only records which offset is being edited; OFFSET_SET_STATE later reads
            // it as the pivot index.
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("OFFSET_STATE")) {

            // Turning an offset on or off is passed to OFFSET_SET_STATE, which fills the
            // neighbouring slots and recounts the offsets; the spacing-range recalculation is
            // linked after it so that the new states are in place first.
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);
            action_f.setLink(AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    techMeasStr + "OFFSET_SET_STATE",
                    NumbersUtil.convertType(int.class, changedData),
                    false));
            action_f.setLink(AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    techMeasStr + "CALC_CARRIER_SPACING_RANGE",
                    true,
                    false));

        } else if (processedStr.contains("OFFSET_SET_STATE")) {
            // Both the loop bounds and the count below depend on OFFSET_MAX_COUNT and SEL_OFFSET
            // already being in the store.
            final int ACLR_OFFSET_VALUES_MAX_COUNT = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr + "OFFSET_MAX_COUNT")).intValue();

            int sel_offset = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr + "SEL_OFFSET")).intValue();
            int lastOnOffsetIdx = 0;
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Turning on enables every slot from 0 through the selected one; turning off disables
            // the selected one and every slot after it. Example with 5 slots and SEL_OFFSET 2: 1
            // sets slots 0 to 2 on, 0 sets slots 2 to 4 off. Other values change no slot.
            if ((int)changedData == 1) {
                for(int i = 0 ; i <= sel_offset ; ++i)
                {
                    String set_param_cmd = String.format(techMeasStr + "OFFSET_STATE[%d]", i);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, set_param_cmd, 1, true);
                }
            } else if ((int) changedData == 0) {
                // Together with the loop above this keeps the enabled offsets contiguous from slot
                // 0.
                for (int i = sel_offset; i < ACLR_OFFSET_VALUES_MAX_COUNT; ++i) {
                    String set_param_cmd = String.format(techMeasStr + "OFFSET_STATE[%d]", i);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, set_param_cmd, 0, true);
                }
            }

            // Scans every slot in the store and keeps the highest index whose state is 1; for
            // states 1,1,1,0,0 that is 2, so NUM_OF_OFFSET becomes 3.
            for (int i = 0; i < ACLR_OFFSET_VALUES_MAX_COUNT; ++i) {
                String set_param_cmd = String.format(techMeasStr + "OFFSET_STATE[%d]", i);
                int stateOnIdx = NumbersUtil.convertType(int.class, store_f.GetData(set_param_cmd)).intValue();
                if (stateOnIdx == 1) {
                    lastOnOffsetIdx = i;
                }
            }

            // Issued at once rather than linked; NUM_OF_OFFSET's own branch then sends the count
            // and, for ACLR, chains a RELOAD.
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    techMeasStr + "NUM_OF_OFFSET",
                    lastOnOffsetIdx+1,
                    true);
        } else if (processedStr.contains("OFFSET_SPACING")) {

            // Offset spacing must also pass the range check; its upper bound is the
            // OFFSET_SPACING[i]:MAX value that setCalcSpan writes from the computed span.
            changedData = action_f.getData();

            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

            if (measurementType == MeasurementType.SP_ACLR) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD",
                        null,
                        false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("OFFSET_IBW")) {
            changedData = action_f.getData();

            // Offset IBW takes the same frequency range check and, while ACLR is active, the same
            // RELOAD and message.
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);

            if (measurementType == MeasurementType.SP_ACLR) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"RELOAD",
                        null,
                        false));
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("OFFSET_SIDE")) {
            // Side only needs to be stored; nothing is sent or recomputed.
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("OFFSET_FAIL_SOURCE")) {
            // Fail source triggers no reload, only a message while ACLR is active.
            changedData = action_f.getData();

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            if (measurementType == MeasurementType.SP_ACLR) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("OFFSET_ABS_LIMIT")) {

            // Limits use the two-argument range check, which takes no frequency message type,
            // unlike the spacing and bandwidth branches.
            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);

            if (measurementType == MeasurementType.SP_ACLR) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.contains("OFFSET_REL_LIMIT")) {

            changedData = action_f.getData();
            CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);

            if (measurementType == MeasurementType.SP_ACLR) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }

        } else if (processedStr.equals("TABLE_STATE")) {

            // These display-level keys are accepted and returned unchanged.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("MEAS:SWEEP_TIME")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("TRACE:REF:SHOW")) {

            changedData  = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        }else if (processedStr.equals("ADJACENT_SCREENING")) {

            // Screening is handled for every tech, but only LTE_SETUP and NR5G_SETUP get extra
            // first-time handling below.
            changedData = action_f.getData();
            switch (this.techType) {
                case LTE_SETUP:
                case NR5G_SETUP:
                    // The previous value is read from the store under the action's own type before
                    // it is overwritten, so off-to-on can be told apart from a repeated on.
                    boolean isPreChannelScreeningOn = NumbersUtil.convertType(int.class, store_f.GetData(action_f.getType())).intValue() == 1;
                    boolean isChannelScreeningOn = NumbersUtil.convertType(int.class, changedData).intValue() == 1;

                    // Only the transition from off to on writes IS_FIRST_OPTION; switching off, or
                    // setting on while already on, leaves it alone.
                    if (!isPreChannelScreeningOn && isChannelScreeningOn) {

                        // True when techStr:DDR_MODE is 0, and stored as IS_FIRST_OPTION under the
                        // action's type.
                        boolean isDDRMode = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":DDR_MODE")).intValue() == 0;
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, action_f.getType() + ":IS_FIRST_OPTION",
                                isDDRMode,
                                true);
                    }
                    break;
                default:
                    break;
            }

            // Set before the check so CheckActionSuccessAndSendMessage sees SUCCESS; unlike most
            // branches, the message goes out whatever measurement is active.
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        }else if (processedStr.equals("ADJACENT_SCREENING_THRESHOLD")) {

            // Threshold and counter are always forwarded as messages, with no test on the active
            // measurement.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        }else if (processedStr.equals("ADJACENT_SCREENING_COUNTER")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        }

        // Each fallback is tried only while nothing has produced data, so their order decides
        // which handler claims a key that none of the branches above matched.
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, this.techType, measurementType);
        }

        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, this.techType, measurementType);
        }

        // SetAutoData() builds a new function on each call; ShowAutoTrace is wrapped in a lambda
        // so the handler can call it later with this store.
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateAutoTestResultAction(processedStr, action_f, store_f, SetAutoData(), args -> ShowAutoTrace(store_f));
        }

        // Any SUCCESS set earlier is replaced here when nothing returned data.
        if (changedData == null) {
            action_f.setResult(Action_F.ActionResult.FAILED);
        }
        return changedData;
    }

    /**
     * Resets every carrier and offset slot to the defaults of one profile, then derives the span,
     * then RBW/VBW. NR5G_SETUP also uses the band and reference subcarrier spacing from the global
     * data store; every other tech passes band -1 and spacing 0 to the table.
     */
    private void setProfile(TechType techType, Store_F store_f, Action_F action_f, int profile) {
        String techStr = CommonReducer_F.GetCurrentTechStr(techType);

        int profileBand = -1;
        long scs = 0;

        // Only NR5G_SETUP has a case; other techs keep the -1/0 defaults and no error is raised.
        switch (techType) {
            case NR5G_SETUP:
                profileBand = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G" + ":STD_PROFILE_BAND")).intValue();
                scs = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G" + ":REF_SUBCARRIER_SPACING")).longValue();
                break;
        }

        List<Long> activeSpacingList = Lists.newArrayList();

        // Read but not changed here: NUM_OF_CARRIER keeps its current value across a profile
        // change.
        int selCarrierNum = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:" + "NUM_OF_CARRIER")).intValue();
        // One IBW and one spacing value are fetched for the whole profile and given to every
        // carrier slot.
        long carrierIBW = ParameterDefineByProfileTable.INSTANCE.getCarrierIBWInACLR(techType,profileBand,profile, scs);
        long carrierSpacing = ParameterDefineByProfileTable.INSTANCE.getCarrierSpacingInACLR();

        int carrierCnt = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:CARRIER_MAX_COUNT")).intValue();

        // Loops over CARRIER_MAX_COUNT, not NUM_OF_CARRIER, so unused carrier slots are reset too
        // and keep valid values if the count later grows.
        for (int i = 0; i < carrierCnt; i++) {

            if (i < selCarrierNum) {
                activeSpacingList.add(carrierSpacing);
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:CARRIER_IBW[%d]", techStr, i), carrierIBW, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:CARRIER_SPACING[%d]", techStr, i), carrierSpacing, true);
        }

        // Offsets differ per slot: state and spacing come from the table by slot index, while IBW
        // and side are the same for all slots.
        int offsetCnt = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:OFFSET_MAX_COUNT")).intValue();
        int offsetSide = ParameterDefineByProfileTable.INSTANCE.getOffsetSideInACLR();
        long offsetIBW = ParameterDefineByProfileTable.INSTANCE.getOffsetIBWInACLR(techType,profileBand,profile, scs);
        for (int i = 0; i < offsetCnt; i++) {

            int offsetState = ParameterDefineByProfileTable.INSTANCE.getOffsetStateInACLR(techType,i, profileBand);
            long offsetSpacing = ParameterDefineByProfileTable.INSTANCE.getOffsetSpacingInACLR(i, profile);
            if (offsetState == 1) {
                activeSpacingList.add(offsetSpacing);
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_STATE[%d]", techStr, i), offsetState, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_SPACING[%d]", techStr, i), offsetSpacing, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_IBW[%d]", techStr, i), offsetIBW, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_SIDE[%d]", techStr, i), offsetSide, true);
        }

        // Must run after the loops above, because setCalcSpan reads back the carrier spacings and
        // offset states and spacings just written.
        setCalcSpan(store_f, profile);

        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        boolean isRBWOptionApply = true;
        boolean isVBWOptionApply = true;

        // These flags must be stored as Boolean; the casts unbox them, so a missing value would
        // throw. Outside a band-preset process RBW and VBW are always applied.
        if ((boolean)dataStore.GetData("SYS:IS_BAND_PRESET_PROCESS")) {
            isRBWOptionApply = !(boolean)dataStore.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.RBW.storeKey);
            isVBWOptionApply = !(boolean)dataStore.GetData(ParameterDefineSettingCSA.BandPresetExcludeOption.VBW.storeKey);
        }
        // During a band preset, an exclude option that is set keeps the current RBW or VBW instead
        // of the profile default.
        if (isRBWOptionApply) {
            long mRBW = ParameterDefineByProfileTable.INSTANCE.getRBWInACLR(techType,profile);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ACLR:RBW", mRBW, true);
        }
        if (isVBWOptionApply) {
            long mVBW = ParameterDefineByProfileTable.INSTANCE.getVBWInACLR(techType,profile);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ACLR:VBW", mVBW, true);
        }

    }
    /**
     * Derives the span from the spacings in use and pushes it to the span keys, the offset-spacing
     * maxima and, for the active tech in ACLR, the start/end frequencies.
     */
    private void setCalcSpan(Store_F store_f, int profileIdx) {

        String techStr = TechType.GetTechString(this.techType);

        // Holds the spacings of the first NUM_OF_CARRIER carriers plus those of offsets whose
        // state is 1; the table turns this list and the profile into one span.
        List<Long> activeSpacingList = Lists.newArrayList();
        int selCarrierNum = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:NUM_OF_CARRIER")).intValue();
        int carrierCnt = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:CARRIER_MAX_COUNT")).intValue();
        // Slots at or beyond NUM_OF_CARRIER are skipped, so a carrier switched off by lowering the
        // count no longer widens the span.
        for (int i = 0; i < carrierCnt; i++) {
            if (i < selCarrierNum) {

                long carrierSpacing = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:ACLR:CARRIER_SPACING[%d]", techStr, i))).longValue();
                activeSpacingList.add(carrierSpacing);
            }
        }

        // Unlike setProfile, offset states and spacings are read back from the store, so user
        // edits after a profile load are honoured.
        int offsetCnt = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:OFFSET_MAX_COUNT")).intValue();
        for (int i = 0; i < offsetCnt; i++) {
            int offsetState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:ACLR:OFFSET_STATE[%d]", techStr, i))).intValue();

            if (offsetState == 1) {
                long offsetSpacing = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:ACLR:OFFSET_SPACING[%d]", techStr, i))).longValue();
                activeSpacingList.add(offsetSpacing);
            }
        }

        // The same span is used as the maximum offset spacing, as the span minimum, as the span,
        // and as SPAN:LAST.
        long span = ParameterDefineByProfileTable.INSTANCE.getSpanInACLR(profileIdx, activeSpacingList);

        // Example: a span of 40,000,000 caps every OFFSET_SPACING[i] at 40,000,000, which the
        // OFFSET_SPACING range check in update() then enforces.
        for (int i = 0; i < offsetCnt; i++) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_SPACING[%d]:MAX", techStr, i), span, true);
        }
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ACLR:SPAN:MIN", span, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ACLR:SPAN", span, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ACLR:SPAN:LAST", span, true);

        // Start and end frequencies are shared for the tech, so they are moved only when this tech
        // and ACLR are both active.
        if (AppController_CSA.INSTANCE.getCurrentTech() == this.techType) {
            if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_ACLR) {
                long cf = NumbersUtil.convertType(long.class, store_f.GetData(techStr + ":CF")).longValue();
                // The span is centred on CF with integer division. Example: CF 3,500,000,000 and
                // span 40,000,000 give 3,480,000,000 to 3,520,000,000; an odd span of 5 gives CF-2
                // to CF+2.
                long startFreq = cf - span / 2;
                long endFreq = span / 2 + cf;

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SF", startFreq, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":EF", endFreq, true);
            }
        }

    }

    /**
     * Decodes the stored auto-test raw result and publishes it as one map under
     * TRACE:AUTO:MSG_DATA, then applies the attenuator and preamp from the response. Returns false
     * without publishing anything when there is no raw data or it decodes to no bytes.
     */
    public boolean ShowAutoTrace(Store_F store_f) {

        // Tech and measurement come from the store rather than from this reducer's field, so the
        // keys match whatever the auto run recorded.
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s:", techStr, MeasurementType.GetMeasString(mType));

        String refHexStr = null;
        byte[] refBytes = null;

        // IsStoredData guards the cast below; a key that was never stored ends here instead of
        // reaching the hex decode.
        if (store_f.IsStoredData(techMeasStr + "TRACE:AUTO:RAW_DATA") == false) {
            return false;
        }

        refHexStr = (String) store_f.GetData(techMeasStr + "TRACE:AUTO:RAW_DATA");

        // The raw data is a hex string in the store; an empty string yields zero bytes and the
        // method stops.
        refBytes = ByteOrderUtil.hexStringToByteArray(refHexStr);
        if (refBytes.length == 0) {
            return false;
        }

        ACLRResponse respMsg = new ACLRResponse();
        // The ACLR response is decoded little-endian starting at byte offset 20 of the raw buffer.
        respMsg.decode(refBytes, 20, ByteOrder.LITTLE_ENDIAN);

        // A linked map keeps insertion order; getResultDataMap entries merged at the end replace
        // the values of any equal keys, which keep their first position.
        Map<String, Object> map = Maps.newLinkedHashMap();
        for(int i = 0 ; i < ParameterDefineSettingCSA.SpectrumTraceCount ; ++i) {
            map.put(String.format(techStr + ":ACLR:TOTAL_CARRIER_PWR[%d]", i), respMsg.mTotalCarrierPower[i]);
            // Adjacent-channel keys take two indexes, [trace][channel]; the channel count is
            // whatever the decoded array holds for that trace.
            for(int j = 0 ; j < respMsg.mAdjacentChPwr[i].length ; ++j) {
                map.put(String.format(techStr + ":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", i, j), respMsg.mAdjacentChPwr[i][j].mInbandChPower);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", i, j), respMsg.mAdjacentChPwr[i][j].mLowerChPwr);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", i, j), respMsg.mAdjacentChPwr[i][j].mLowerDiffPwr);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", i, j), respMsg.mAdjacentChPwr[i][j].mUpperChPwr);
                map.put(String.format(techStr + ":ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", i, j), respMsg.mAdjacentChPwr[i][j].mUpperDiffPwr);
            }

            map.put(String.format(techStr + ":ACLR:TRACE_DATA_COUNT[%d]", i), respMsg.mTraceData[i].mTraceDataCount);
            map.put(String.format(techStr + ":ACLR:TRACE_DATA[%d]", i), respMsg.mTraceData[i].mTraceData);
        }
        map.put("MEAS:SWEEP_TIME", respMsg.mSweepTime * 1000f); // 초 단위로 오기 때문에 ms로 맞춰서 넘긴다.

        // Gate data is optional and decoded from offset 0; its keys use the controller's current
        // tech/measurement prefix, not techStr.
        if (store_f.GetData(techMeasStr + "TRACE:AUTO:GATE_RAW_DATA") != null) {
            String gateHexStr = (String) store_f.GetData(techMeasStr + "TRACE:AUTO:GATE_RAW_DATA");
            byte[] gateBytes = ByteOrderUtil.hexStringToByteArray(gateHexStr);

            GateViewResponse gateRespMsg = new GateViewResponse();
            gateRespMsg.decode(gateBytes, 0, ByteOrder.LITTLE_ENDIAN);
            for(int i = 0 ; i < gateRespMsg.mTraceData.length ; ++i) {
                map.put(String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":GATE:TRACE_DATA_COUNT[%d]", i), gateRespMsg.mTraceData[i].mTraceDataCount);
                map.put(String.format(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":GATE:TRACE_DATA[%d]", i), gateRespMsg.mTraceData[i].mTraceData);
            }
        }

        // The stored auto result is copied as an int so the published map carries the pass/fail
        // value together with the traces.
        map.put("AUTO:RESULT", NumbersUtil.convertType(int.class, store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT")).intValue());
        // Merged after the loops, so for a repeated key the value from this map is the one kept.
        Map<String, Object> tempMap = respMsg.getResultDataMap(techStr);
        map.putAll(tempMap);
        // The whole result goes out as one SET_PARM so that listeners receive a single consistent
        // map.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE:AUTO:MSG_DATA",
                map,
                true);

        // The attenuator and preamp reported by the response are written to the tech-level keys
        // after the map is published.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":ATTEN", respMsg.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":LNA", respMsg.mPreAmp, true);
        return true;
    }

    /**
     * Limits the carrier spacing to plus or minus the largest spacing among offsets whose state is
     * 1. Example: spacings 5,000,000 and 10,000,000 on and 15,000,000 off give -10,000,000 to
     * 10,000,000. With no offset on, both bounds are 0.
     */
    private void setCarrierSpacingRange(Store_F store_f) {

        String techStr = TechType.GetTechString(this.techType);

        int offsetCnt = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ACLR:OFFSET_MAX_COUNT")).intValue();
        long maxOffsetSpacing = 0;
        // Offsets whose state is not 1 are ignored whatever their spacing.
        for (int i = 0; i < offsetCnt; i++) {

            int offsetState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:ACLR:OFFSET_STATE[%d]", techStr, i))).intValue();
            if (offsetState == 1) {
                long offsetSpacing = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:ACLR:OFFSET_SPACING[%d]", techStr, i))).longValue();

                if (maxOffsetSpacing < offsetSpacing) {
                    maxOffsetSpacing = offsetSpacing;
                }
            }
        }

        // The range is symmetric because a carrier may sit either below or above the reference.
        long min = -maxOffsetSpacing;
        long max = maxOffsetSpacing;


        // Bounds are written for carrier slots 0 and 1 only, whatever CARRIER_MAX_COUNT is.
        for (int i = 0; i < 2; i++){
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:CARRIER_SPACING[%d]:MIN", techStr, i), min, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:CARRIER_SPACING[%d]:MAX", techStr, i), max, true);
        }
    }

    /**
     * Returns the setup function the auto-test handler calls. Its arguments are the store, then
     * optional setup data, then an optional Boolean that marks a measure action. It returns false
     * only when no setup data can be found; an object of an unsupported type returns true without
     * writing anything.
     */
    public FuncN<Boolean> SetAutoData() {
        FuncN<Boolean> mFunction = (args) -> {
            // args[0] must be the Store_F; the other two are optional, and their absence leaves
            // setupData null and isMeasureAction false.
            Store_F store_f = (Store_F) args[0];

            Object setupData = null;
            if (args.length > 1) {
                setupData = args[1];
            }
            boolean isMeasureAction = false;
            if (args.length > 2) {
                isMeasureAction = (Boolean) args[2];
            }

            // Without explicit data, the setup saved under the current tech/measurement
            // TRACE:AUTO:SET_DATA key is used.
            if (setupData == null) {
                setupData = store_f.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA");
            }

            TechType techType = (TechType) store_f.GetData("TECH_TYPE");

            MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
            String techTypeStr = TechType.GetTechString(techType);
            String techMeasStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measType));

            Auto_Parameter_ACLR aclrParam = null;

            if (setupData == null) {
                return false;
            }
            Class<?> propertyType = null;
            // Setup arrives either as the typed object or as a map, which TreeMapToVO converts
            // into Auto_Parameter_ACLR.
            if (setupData instanceof Auto_Parameter_ACLR) {
                propertyType = Auto_Parameter_ACLR.class;
                aclrParam = (Auto_Parameter_ACLR) setupData;
            } else if (setupData instanceof Map) {
                propertyType = Auto_Parameter_ACLR.class;
                aclrParam = (Auto_Parameter_ACLR) ParameterReducer_AUTO_F.TreeMapToVO((Map) setupData, propertyType);
            }

            if (aclrParam != null) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":CF", aclrParam.getCenterFrequency(), true);
                // The offset written is the setup offset plus cable loss, so an offset of 2 and a
                // cable loss of 1 write 3.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":OFFSET", aclrParam.getOffset() + aclrParam.GetCableLoss(), true);

                // ATTEN_MODE is set to 0 before ATTEN so the attenuator is applied as the explicit
                // value from the setup.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN_MODE", 0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN", aclrParam.getAttenuator(), true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "AVG_HOLD_MODE[0]", aclrParam.getAverageHoldMode(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "AVG_HOLD_NUM[0]", aclrParam.getAverageHoldNum(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "SPAN", aclrParam.getSpan(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "RBW", aclrParam.getRbw(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "VBW", aclrParam.getVbw(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_MODE[0]", aclrParam.getTraceMode(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[0]", aclrParam.getTraceType(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "DETECTOR_TYPE[0]", aclrParam.getDetector(), true);

                // << Carrier Setting
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "NUM_OF_CARRIER", aclrParam.getCarrierSetup().getCarriers(), true);
                // The reference carrier is reset to 0 so it cannot point past the new carrier
                // count.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "REF_CARRIER_SEL_IDX", 0, true);
                // Only the first getCarriers() slots are written, all with the same IBW and
                // spacing; higher slots keep their earlier values.
                for (int i = 0; i < aclrParam.getCarrierSetup().getCarriers(); i++) {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "CARRIER_IBW[%d]", i), aclrParam.getCarrierSetup().getIntegBW(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "CARRIER_SPACING[%d]", i), aclrParam.getCarrierSetup().getCarrierSpacing(), true);
                }
                // >> Carrier Setting Done

                // << Offset Setting
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "NUM_OF_OFFSET", aclrParam.getOffsetSetup().getNumberofOffset(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "SEL_OFFSET", 0, true);
                // Example: three configured offsets give states 1,1,1,0,0 across the five slots
                // written here.
                for (int i=0; i<5; i++) {
                    // Offsets beyond the configured count are switched off.
                    if (i < aclrParam.getOffsetSetup().getNumberofOffset()) {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_STATE[%d]", i), 1, true);
                    } else {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_STATE[%d]", i), 0, true);
                    }
                }
                // Each offset object is written to the slot given by its own getSelectOffset, using
                // that object's own values.
                for (Auto_Parameter_ACLR_OffsetSetup_Offset offsetObj : aclrParam.getOffsetSetup().getOffsets()) {
                    // The slot comes from the offset object, so a list in any order still reaches
                    // the right slots; an object whose index is outside the slot range still gets
                    // its keys written.
                    int offsetIndex = offsetObj.getSelectOffset();

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_IBW[%d]", offsetIndex), offsetObj.getIntegBW(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_SPACING[%d]", offsetIndex), offsetObj.getOffsetSpacing(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_FAIL_SOURCE[%d]", offsetIndex), offsetObj.getFailSource(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_SIDE[%d]", offsetIndex), offsetObj.getOffsetSide(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_ABS_LIMIT[%d]", offsetIndex), offsetObj.getAbsLimit(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techMeasStr + "OFFSET_REL_LIMIT[%d]", offsetIndex), offsetObj.getRelLimit(), true);
                }
                // >> Offset Setting Done

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_TYPE[0]", 1, true);
                // Trace mode and detector are written again right after the trace type set on the
                // line above.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "TRACE_MODE[0]", aclrParam.getTraceMode(), true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "DETECTOR_TYPE[0]", aclrParam.getDetector(), true);


                // Time-gate settings exist only for NR5G_SETUP; the gate view state is given the
                // same value as the gate state.
                if (techType == TechType.NR5G_SETUP) {

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", aclrParam.GetTimeGate().get("state"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE", aclrParam.GetTimeGate().get("state"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:DELAY", aclrParam.GetTimeGate().get("delay"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:LENGTH", aclrParam.GetTimeGate().get("length"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:SWEEP_TIME", aclrParam.GetTimeGate().get("sweepTime"), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:SOURCE", aclrParam.GetTimeGate().get("source"), true);
                }

                // The reference clock is changed only for a measure action, not when a setup is
                // just loaded.
                if (isMeasureAction) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", aclrParam.GetIndicator().get("refClock"), true);

                }

                // The whole setup object is passed on so the result indicator can show the
                // parameters used.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_INDICATOR_PARAM_COPY", aclrParam, true);

                // Start and end frequencies are recomputed after CF and span are written, since
                // they are derived from both.
                ParameterReducer_SP_F.start_n_end_FrequencySetting(techType, measType, store_f);

                // A menu reload is requested last so the UI shows every value written above.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }

            // Reached also when setupData had an unsupported type, in which case nothing was
            // written.
            return true;
        };
        return mFunction;
    }
}
