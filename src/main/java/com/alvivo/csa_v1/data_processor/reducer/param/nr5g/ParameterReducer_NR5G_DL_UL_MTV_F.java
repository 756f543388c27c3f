/*
 * Handles parameter actions for the NR 5G downlink/uplink multiview measurement: update matches
 * the action name against a chain of cases, returns or forwards the incoming data, and often
 * chains a follow-up action onto the link through the application controller. Cases feed each
 * other: an IBW_FREQUENCY change queues the range and maximum recalculations, and a symbol-index
 * change is split into subframe, slot and symbol parameters. TRACE_SEL_IDX forwards the selected
 * trace index; the trace type, trace mode and detector cases read it back from the store to
 * address one trace. Whenever no case leaves a return value, including INIT, STD_PROFILE and
 * unmatched names, the name goes on to the shared marker handler.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

public class ParameterReducer_NR5G_DL_UL_MTV_F implements IReducer_F {
    /**
     * Technology given at construction; it builds the key prefix, initializes markers, picks the
     * marker handling and selects the IBW profile table entry.
     */
    private TechType techType;
    public ParameterReducer_NR5G_DL_UL_MTV_F(TechType tech) {
        techType = tech;
    }

    @Override
    public Object update(String proc, Action_F link, Store_F dataStore) {
        Object ret_val = null;
        MeasurementType meas = MeasurementType.NR5G_DL_UL_MULTIVIEW;
        // Always true here; passed as the last argument of the follow-up SET_PARM calls in the
        // index split and IBW cases.
        Boolean ui_action = true;
        // Key prefix of the form "<tech>:<meas>:" used for the trace-related store reads and
        // message keys.
        String techMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(meas));

        // ret_val stays null, so after marker parameters are initialized the marker handler at the
        // end also receives INIT.
        if (proc.equals("INIT")) {
            ParameterReducer_SP_F.initMarkerParameters(dataStore, techType, MeasurementType.NR5G_DL_UL_MULTIVIEW);
            link.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (CommonReducer_F.IsMeasureParameter(proc)) {
            // Common measurement parameters are handled with NR5G_SETUP as the technology, not the
            // value of the field.
            ret_val = CommonReducer_F.ChangeCommonParameter.call(proc, link, dataStore, TechType.NR5G_SETUP, MeasurementType.NR5G_DL_UL_MULTIVIEW);
        }

        else if (proc.equals("STD_PROFILE")) {
            // Neither a result nor a return value is set here, so the action also reaches the
            // marker handler; setProfile compares the new profile with the one currently in the
            // store.
            setProfile(NumbersUtil.convertType(int.class, link.getData()));
        }

        else if (proc.equals("SEL_SPECTRUM")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("PEAK:TOUCH_SEARCH")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("TRACE_SEL_IDX")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
            // The selection is sent as a message under its full key; the TRACE_TYPE, TRACE_MODE
            // and DETECTOR_TYPE cases read the stored value back.
            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, techMeasStr + "TRACE_SEL_IDX", ret_val, false));
        }

        else if (proc.contains("TRACE_TYPE")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
            int sel_idx = NumbersUtil.convertType(int.class, dataStore.GetData(techMeasStr + "TRACE_SEL_IDX"));
            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s[%d]", techMeasStr + "TRACE_TYPE", sel_idx), ret_val, false));
        }

        else if (proc.contains("TRACE_MODE")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
            int sel_idx = NumbersUtil.convertType(int.class, dataStore.GetData(techMeasStr + "TRACE_SEL_IDX"));
            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s[%d]", techMeasStr + "TRACE_MODE", sel_idx), ret_val, false));
        }

        else if (proc.contains("DETECTOR_TYPE")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
            int sel_idx = NumbersUtil.convertType(int.class, dataStore.GetData(techMeasStr + "TRACE_SEL_IDX"));
            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s[%d]", techMeasStr + "DETECTOR_TYPE", sel_idx), ret_val, false));
        }

        else if (proc.equals("ENSYMN")) {
            // The data is an int array with one entry per symbol; unless its block key is stored,
            // the DL index is moved off an entry equal to 2 onto the nearest entry equal to 1, and
            // the UL index onto the nearest entry equal to 2.
            ret_val = link.getData();
            int[] symbolNum = (int[])ret_val;
            // Both indices are used directly as array positions, so they must lie within the
            // array's bounds.
            int DLindex = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:MTV:FRAME:DL_SYMBOL_INDEX"));
            int ULindex = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:MTV:FRAME:UL_SYMBOL_INDEX"));

            if(dataStore.IsStoredData("NR5G:MTV:DL_SYMBOL_AUTO_UPDATE_BLOCK") == false) {
                if (symbolNum[DLindex] == 2) {
                    int idx_1 = Integer.MIN_VALUE;
                    int idx_2 = Integer.MIN_VALUE;

                    // Forward scan starting at the current index; since that entry is 2, any hit
                    // lies after it.
                    for (int i = DLindex; i < symbolNum.length; i++) {
                        if (symbolNum[i] == 1) {
                            idx_1 = i;
                            break;
                        }
                    }

                    // Backward scan from just before the current index; MIN_VALUE marks "no hit"
                    // on either side.
                    for (int i = DLindex - 1; i >= 0; i--) {
                        if (symbolNum[i] == 1) {
                            idx_2 = i;
                            break;
                        }
                    }

                    // Picks the closer hit, the backward one on a tie; if one side has no hit the
                    // nested checks fall back to the other, and with no hit at all the index stays
                    // unchanged. Example: DLindex 5 with hits at 7 and 4 gives distances 2 and 1,
                    // so 4 is chosen.
                    if (Math.abs(DLindex - idx_1) < Math.abs(DLindex - idx_2)) {
                        if (idx_1 != Integer.MIN_VALUE) {
                            DLindex = idx_1;
                        } else {
                            if (idx_2 != Integer.MIN_VALUE) {
                                DLindex = idx_2;
                            }
                        }
                    } else {
                        if (idx_2 != Integer.MIN_VALUE) {
                            DLindex = idx_2;
                        } else {
                            if (idx_1 != Integer.MIN_VALUE) {
                                DLindex = idx_1;
                            }
                        }
                    }
                }
            }

            // The DL index is set again even when no move took place.
            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:FRAME:DL_SYMBOL_INDEX", DLindex, false));


            if(dataStore.IsStoredData("NR5G:MTV:UL_SYMBOL_AUTO_UPDATE_BLOCK") == false) {
                // Unlike the downlink check, this triggers for any entry other than 2 and searches
                // for entries equal to 2, using the same nearest-hit and tie rules.
                if (symbolNum[ULindex] != 2) {
                    int idx_1 = Integer.MIN_VALUE;
                    int idx_2 = Integer.MIN_VALUE;

                    for (int i = ULindex; i < symbolNum.length; i++) {
                        if (symbolNum[i] == 2) {
                            idx_1 = i;
                            break;
                        }
                    }

                    for (int i = ULindex - 1; i >= 0; i--) {
                        if (symbolNum[i] == 2) {
                            idx_2 = i;
                            break;
                        }
                    }

                    if (Math.abs(ULindex - idx_1) < Math.abs(ULindex - idx_2)) {
                        if (idx_1 != Integer.MIN_VALUE) {
                            ULindex = idx_1;
                        } else {
                            if (idx_2 != Integer.MIN_VALUE) {
                                ULindex = idx_2;
                            }
                        }
                    } else {
                        if (idx_2 != Integer.MIN_VALUE) {
                            ULindex = idx_2;
                        } else {
                            if (idx_1 != Integer.MIN_VALUE) {
                                ULindex = idx_1;
                            }
                        }
                    }
                }
            }


            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:FRAME:UL_SYMBOL_INDEX", ULindex, false));
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("FRAME:DL_SYMBOL_INDEX")) {
            // After the range check the index is split: subframe = index / frameUnit, slot = index
            // / slotUnit (counted from the start, not within the subframe), symbol = (index %
            // frameUnit) % slotUnit; with units 28 and 14, index 30 gives subframe 1, slot 2,
            // symbol 2.
            ret_val = CommonReducer_F.ChangeParameterWithRange.call(link, dataStore);
            int DLIndex = NumbersUtil.convertType(int.class, ret_val);

            if(link.getResult() == Action_F.ActionResult.SUCCESS) {
                int frameUnit = ParameterDefineSettingCSA.MTV_Frame_Div_Symbol;
                int slotUnit = ParameterDefineSettingCSA.MTV_Slot_Div_Symbol;

                int frame = DLIndex / frameUnit;
                int slot = DLIndex / slotUnit;
                int symbol = (DLIndex % frameUnit) % slotUnit;
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:DL_SUBFRAME", frame, ui_action);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:DL_SLOT", slot, ui_action);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:DL_SYMN", symbol, ui_action);


                // The stored symbol array defaults to empty, which skips the check; the index is
                // forwarded as a message only when its entry is not 2.
                int[] symbolNum = (int[])dataStore.GetData("NR5G:MTV:ENSYMN", new int[0]);
                if(symbolNum.length > 0) {
                    if (symbolNum[DLIndex] != 2) {
                        link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:MTV:FRAME:DL_SYMBOL_INDEX", ret_val, false));
                    }
                }
            }
            else {
                // On a failed range check the result message is cleared.
                link.setResultMessage("");
            }
        }

        else if (proc.equals("FRAME:UL_SYMBOL_INDEX")) {
            ret_val = CommonReducer_F.ChangeParameterWithRange.call(link, dataStore);
            int ULIndex = NumbersUtil.convertType(int.class, ret_val);

            if(link.getResult() == Action_F.ActionResult.SUCCESS) {
                int frameUnit = ParameterDefineSettingCSA.MTV_Frame_Div_Symbol;
                int slotUnit = ParameterDefineSettingCSA.MTV_Slot_Div_Symbol;

                int frame = ULIndex / frameUnit;
                int slot = ULIndex / slotUnit;
                int symbol = (ULIndex % frameUnit) % slotUnit;
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:UL_SUBFRAME", frame, ui_action);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:UL_SLOT", slot, ui_action);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:UL_SYMN", symbol, ui_action);

                // Mirror of the downlink check: here the message is sent only when the entry at
                // the index is 2.
                int[] symbolNum = (int[])dataStore.GetData("NR5G:MTV:ENSYMN", new int[0]);
                if(symbolNum.length > 0) {
                    if (symbolNum[ULIndex] == 2) {
                        link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:MTV:FRAME:UL_SYMBOL_INDEX", ret_val, false));
                    }
                }
            }
            else {
                link.setResultMessage("");
            }
        }

        else if (proc.equals("FRAME:UL_SYMBOL_LENGTH")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("DL_SYMN")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (proc.equals("UL_SYMN")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("DL_SLOT")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (proc.equals("UL_SLOT")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (proc.equals("DL_SUBFRAME")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (proc.equals("UL_SUBFRAME")) {
            ret_val = link.getData();
            link.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if (proc.equals("PVT_REF_LV")) {
            ret_val = link.getData();
            // The value is returned and a menu reload is chained; setResult is applied to what
            // setLink returns.
            link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false)).setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("IBW")) {
            ret_val = link.getData();
            // ret_val is read before the range check, so it holds the raw input even when the
            // check fails; only on success is the IBW frequency range recalculated.
            CommonReducer_F.ChangeParameterWithRange.call(link, dataStore, E_UserMessageType.INPUT_RANGE_FREQ);

            if (link.getResult() == Action_F.ActionResult.SUCCESS) {
                link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY_RANGE_CALC", true, false));
            }
        }

        else if (proc.equals("IBW_FREQUENCY")) {
            ret_val = link.getData();
            CommonReducer_F.ChangeParameterWithRange.call(link, dataStore, E_UserMessageType.INPUT_RANGE_FREQ);

            if (link.getResult() == Action_F.ActionResult.SUCCESS) {
                // The offset is the IBW frequency minus the center frequency, e.g. 3 510 000 000
                // and 3 500 000 000 give 10 000 000; it is stored first, then both recalculations
                // are queued.
                long centerFreq = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:CF"));
                long ibwFreq = NumbersUtil.convertType(long.class, ret_val);
                long ibwOffset = ibwFreq - centerFreq;

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY_OFFSET_BY_CF", ibwOffset, ui_action);
                link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY_RANGE_CALC", true, false));
                link.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_MAX_CALC", true, false));
            }
        }

        else if (proc.equals("IBW_MAX_CALC")) {
            ret_val = link.getData();
            // Runs only while multiview is the current measurement; the maximum is twice the
            // distance to the nearer edge, e.g. start 100, end 200, IBW frequency 130 gives 2 * 30
            // = 60. A frequency not strictly inside the range sets nothing.
            if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
                long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:SF"));
                long endFreq = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:EF"));
                long ibwFreq = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW_FREQUENCY"));
                long temp1, temp2, ibwMax;

                if(startFreq < ibwFreq && ibwFreq < endFreq) {
                    temp1 = ibwFreq - startFreq;
                    temp2 = endFreq - ibwFreq;
                    if(temp1 < temp2) {
                        ibwMax = 2 * (temp1);
                    }
                    else {
                        ibwMax = 2 * (temp2);
                    }

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW:MAX", ibwMax, ui_action);
                }
            }

            // The trigger value itself is not kept in the store.
            link.setStoreData(false);
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if (proc.equals("IBW_FREQUENCY_RANGE_CALC")) {
            ret_val = link.getData();

            // The allowed IBW frequency range keeps the whole IBW inside the span around CF: min =
            // CF - span/2 + IBW/2 and max = CF + span/2 - IBW/2, so CF 1000, span 200 and IBW 40
            // give 920 and 1080.
            long centerFreq = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:CF"));
            long span = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:SPAN"));
            long startFreq = centerFreq - span/2;
            long endFreq = centerFreq + span/2;
            long ibw = NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW"));

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY:MIN", startFreq + ibw/2, ui_action);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY:MAX", endFreq - ibw/2, ui_action);

            // As with the maximum calculation, the trigger value is not stored.
            link.setStoreData(false);
            link.setResult(Action_F.ActionResult.SUCCESS);
        }

        // Any case that left ret_val null, including those whose data was null, is handed to the
        // marker handler with this technology and measurement.
        if(ret_val == null) {
            ret_val = ParameterReducer_SP_F.updateMarkerAction(proc, link, dataStore, techType, meas);
        }

        return ret_val;
    }

    /**
     * Applies a standard profile: sets the fixed span, looks up the IBW for the stored band,
     * profile and reference subcarrier spacing, and passes the profile on to any station test
     * service that is active.
     */
    public void setProfile(int profile) {
        long span = getSpanByProfile(profile);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:SPAN"
                , span, true);

        // Band and subcarrier spacing come from the application's store, not from the store passed
        // to update.
        int profileBand = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE_BAND"));
        long scs = NumbersUtil.convertType(long.class
                ,AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:REF_SUBCARRIER_SPACING"));

        long ibw = ParameterDefineByProfileTable.INSTANCE.getIBW(techType, profileBand, profile, scs);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW"
                , ibw, true);

        // The stored profile is read after the IBW is set, so the comparison below is against the
        // value held before this action is stored.
        int preProfileIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE"));

        // The IBW frequency is re-centered on CF only when the profile actually changes.
        if(preProfileIdx != profile) {
            long cf = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:CF"));
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY"
                    , cf, true);
        }

        if(EumService.INSTANCE.isActive()) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:BAND_WIDTH", profile, true);
        }

        if(Private5gService.INSTANCE.isActive()) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:BAND_WIDTH", profile, true);
        }
    }

    // The span is the same for every profile.
    private long getSpanByProfile(int profile) {
        return 122880000L;
    }
}
