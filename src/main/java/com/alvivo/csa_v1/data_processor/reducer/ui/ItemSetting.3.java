package com.alvivo.csa_v1.data_processor.reducer.ui;

import com.example.libprotocolmsg.xcan.XcanAppDefine;
import com.example.libprotocolmsg.xcan.XcanMsgDefine;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineLimit;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.SelectableMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.util.NumbersUtil;
import java.text.DecimalFormat;

/**
 * Single-constant enum. The formatting method is static, so callers use the type itself and never
 * need INSTANCE.
 */
public enum ItemSetting {
    INSTANCE;

    /**
     * Converts a menu item's stored value into its display string and sets it on the item.
     */
    public static void settingItemValuetoString(IMenuItem it) {

        // The item type is cast without a check. An item whose menu type is not an ItemType throws
        // ClassCastException before the null checks run.
        ItemType iType = (ItemType) it.getMenuItemType();

        // Every branch that sets no text leaves this empty string, and it is still written to the
        // item at the end. An unmatched type, an unknown code or a skipped condition therefore
        // blanks the display instead of keeping the old text.
        String value = "";

        // A missing value holder or a null inner value returns before anything is written. In that
        // case the item keeps whatever display string it already had, unlike the unmatched cases
        // that write an empty string.
        if (it.getMenuItmeValue() == null) {
            return;
        } else if (it.getMenuItmeValue().getValue() == null) {
            return;

        }

        // Selectable items are never formatted here, so their display string is never changed by
        // this method.
        if (it instanceof SelectableMenuItem) {
            return;
        }
        if (it instanceof DisplayMenuItem) {
            // A hidden display item returns early and keeps its previous string. A visible one
            // that matches no case below gets the empty string instead.
            if (!it.isValueVisible()) {
                return;
            }
            int relativeIndex;
            String status;

            switch (iType) {
                case MEAS_MENU_DL_SSB_STATE:
                    // The SSB index is read first because the state key is built from it. With
                    // index 2 the state key ends in ":SSB_STATE[2]" after the current
                    // tech/measurement prefix. Any nonzero state shows "ON".
                    int ssbIndex = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":SSB_INDEX"));
                    int ssbState = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":SSB_STATE", ssbIndex)));
                    value = String.format("%s",
                            ssbState == 0 ? "OFF" : "ON");
                    break;

                case MARKER_REL_1:
                case MARKER_REL_2:
                case MARKER_REL_3:
                case MARKER_REL_4:
                case MARKER_REL_5:
                case MARKER_REL_6:
                    relativeIndex = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    // If no marker type is stored, the default 3 is used. Type 3 leaves the value
                    // empty, so an unset marker shows nothing. Any other type shows its type
                    // string plus the zero-based index plus one: index 0 gives "<type> 1".
                    int relativeMarkerType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":MARKER:TYPE", relativeIndex), 3));

                    String markerTypeString = ParameterDefineSettingCSA.getMarkerTypeString(relativeMarkerType);
                    if (relativeMarkerType != 3) {
                        value = String.format("%s %d", markerTypeString, relativeIndex + 1);
                    }
                    break;

                case MARKER_SELECT_1:
                case MARKER_SELECT_2:
                case MARKER_SELECT_3:
                case MARKER_SELECT_4:
                case MARKER_SELECT_5:
                case MARKER_SELECT_6:
                case MARKER_SELECT_7:
                case MARKER_SELECT_8:
                case MARKER_SELECT_9:
                case MARKER_SELECT_10:
                case MARKER_SELECT_11:
                case MARKER_SELECT_12:
                case MARKER_SELECT_13:
                case MARKER_SELECT_14:
                case MARKER_SELECT_15:
                case PEAK_SELECT_1:
                case PEAK_SELECT_2:
                case PEAK_SELECT_3:
                case PEAK_SELECT_4:
                case PEAK_SELECT_5:
                case PEAK_SELECT_6:
                case PEAK_SELECT_7:
                case PEAK_SELECT_8:
                case PEAK_SELECT_9:
                case PEAK_SELECT_10:
                case PEAK_SELECT_11:
                case PEAK_SELECT_12:
                case PEAK_SELECT_13:
                case PEAK_SELECT_14:
                case PEAK_SELECT_15:

                    relativeIndex = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    // This uses the same rule as the relative markers. The item's value is a
                    // zero-based marker index, the type lookup defaults to 3, type 3 is shown as
                    // blank, and the displayed number is one-based.
                    int markerType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":MARKER:TYPE", relativeIndex), 3));
                    markerTypeString = ParameterDefineSettingCSA.getMarkerTypeString(markerType);
                    if (markerType != 3) {
                        value = String.format("%s %d", markerTypeString, relativeIndex + 1);
                    }
                    break;

                case SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START:
                    // The three call values default to 0, 0 and -1 when absent. A call type of 0
                    // blanks the item whatever the status is. Otherwise it shows "<status> /
                    // <tick>", for example "TRAFFIC / 42", or "IDLE / -1" when no time is stored.
                    int _iForDM_CallType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_TYPE", 0));
                    int _iForDM_CallStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_STATUS", 0));
                    int _iForDM_CallTick = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAL_DM:CALL_TIME", -1));
                    if (_iForDM_CallType == 0) {
                        value = "";
                    } else {
                        if (_iForDM_CallStatus == 0) {
                            status = "IDLE";
                        } else if (_iForDM_CallStatus == 1) {
                            status = "SETUP";
                        } else if (_iForDM_CallStatus == 2) {
                            status = "TSETUP";
                        } else if (_iForDM_CallStatus == 3) {
                            status = "TRAFFIC";
                        } else if (_iForDM_CallStatus == 4) {
                            status = "RELEASE";
                        } else if (_iForDM_CallStatus == 5) {
                            status = "CALLEND";
                        } else {
                            status = "-";
                        }
                        value = String.format("%s / %d", status, _iForDM_CallTick);

                    }
                    break;

                case SE_EXCLUDE_BAND_SELECT_1:
                case SE_EXCLUDE_BAND_SELECT_2:
                case SE_EXCLUDE_BAND_SELECT_3:
                case SE_EXCLUDE_BAND_SELECT_4:
                case SE_EXCLUDE_BAND_SELECT_5:
                case SE_EXCLUDE_BAND_SELECT_6:
                case SE_EXCLUDE_BAND_SELECT_7:
                case SE_EXCLUDE_BAND_SELECT_8:
                case SE_EXCLUDE_BAND_SELECT_9:
                case SE_EXCLUDE_BAND_SELECT_10:
                case SE_EXCLUDE_BAND_SELECT_11:
                case SE_EXCLUDE_BAND_SELECT_12:
                case SE_EXCLUDE_BAND_SELECT_13:
                case SE_EXCLUDE_BAND_SELECT_14:
                case SE_EXCLUDE_BAND_SELECT_15:
                case SE_EXCLUDE_BAND_SELECT_16:
                case SE_EXCLUDE_BAND_SELECT_17:
                case SE_EXCLUDE_BAND_SELECT_18:
                case SE_EXCLUDE_BAND_SELECT_19:
                case SE_EXCLUDE_BAND_SELECT_20:
                    // The item value is the exclude-band slot, while the range comes from the
                    // store's current range selection. Both together index the undecided flag,
                    // centre and bandwidth.
                    int exclude_select = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    Store_F store_f = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
                    String techStatString = TechType.GetTechString((TechType) AppController_CSA.INSTANCE.getCurrentTech());
                    int rangeSelect = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStatString)));
                    boolean bExcludeUndecided = false;
                    int iExcludeBandUndecided = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStatString, rangeSelect, exclude_select)));
                    // Only an undecided flag of exactly 1 hides the band. Any other stored number
                    // counts as decided and shows "<centre> / <bandwidth>".
                    if (iExcludeBandUndecided == 1) {
                        bExcludeUndecided = true;
                    }

                    if (!bExcludeUndecided) {
                        long CenterFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techStatString, rangeSelect, exclude_select)));
                        long BW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techStatString, rangeSelect, exclude_select)));
                        value = String.format("%s / %s", removeDecimalPoints(CenterFreq), removeDecimalPoints(BW));
                    }
                    break;

                case XCAN_SG_WAVEFORM:
                    // The stored object is cast to String, so any other stored type throws
                    // ClassCastException here.
                    value = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("XCAN:SG:WAVEFORM_FILE_NAME");
                    break;

                case SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT:
                    int iSelectCal = NumbersUtil.convertType(int.class, it.getMenuItmeValue().getValue());
                    // Selection 1 shows the stored user calibration file name and 2 shows
                    // "FACTORY". Any other selection leaves the value empty.
                    switch (iSelectCal) {
                        case 1:
                            value = AppController_CSA.INSTANCE.GetDataStore().GetData("XCAN:USER_CALIBRATION_FILE_NAME").toString();
                            break;
                        case 2:
                            value = "FACTORY";
                            break;
                        default:
                            break;
                    }
                    break;

                case SYSTEM_INFO_CHECK_UPDATE:
                    // When no version is stored, the default "-" makes the display "v-".
                    String appVersion = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:SW", "-");
                    value = "v" + appVersion;
                    break;

                case SYSTEM_INFO_FW_UPDATE:
                    // The firmware text is shown only after the SSID flag is set. Without it, or
                    // when the flag is absent (default false), the item shows "-".
                    if ((boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false)) {
                        Object obj = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:FW_FULL", "--");
                        value = String.valueOf(obj);
                    } else {
                        value = "-";
                    }

                    break;

                case SYSTEM_XCAN_FW:
                    // The firmware version is read only while the XCAN link reports connected.
                    // Otherwise, and when no version is stored, "-" is shown.
                    if(XcanProtocolManager.INSTANCE.isConnected())
                    {
                        Object obj = AppController_CSA.INSTANCE.GetDataStore().GetData("XCAN:CONNECT_FW_VERSION", "-");
                        value = String.valueOf(obj);
                    }
                    else {
                        value = "-";
                    }
                    break;

                case SYSTEM_INFO_SSID_SETUP:
                    // This uses the same flag as the firmware item above. The AP SSID is shown
                    // only once it is set, otherwise "-".
                    boolean _bIsMappedForThisAPSSID_CHECK = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false);
                    if (_bIsMappedForThisAPSSID_CHECK) {
                        Object objForThisAPName = AppController_CSA.INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "-");
                        value = String.valueOf(objForThisAPName);
                    } else {
                        value = "-";
                    }
                    break;

                case MEAS_MENU_RB_OFFSET_K_SSB_SETTING:
                    int MainRBOffset = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:RB:OFFSET"));
                    int MainKOffset = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:K_SSB"));
                    // The fixed run of spaces aligns the two numbers on one line. The RB offset
                    // comes first and k_SSB second.
                    value = String.format("%d            %d", MainRBOffset, MainKOffset);
                    break;

                case SA_FREQUENCY_BOUNDARY_TABLE:
                    String measType = MeasurementType.GetMeasString((MeasurementType) AppController_CSA.INSTANCE.getMeasureType());
                    // The boundary file name is stored per measurement type. The key takes the
                    // measurement string from the current measurement, and the cast requires a
                    // String.
                    value = (String) AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("SP:%s:FREQ_BOUNDARY:FILE_NAME", measType));

                    break;
            }
            // Reached by every visible display item, including types with no case here, which get
            // an empty string.
            it.setMenuItemValueString(value);

        } else {
            // for number data.
            double dValue = NumbersUtil.convertType(double.class, it.getMenuItmeValue().getValue());

            switch (iType) {
                case RBW_MODE:
                case VBW_MODE:
                case RBW_AUTO:
                case VBW_AUTO:
                case ATTEN_MODE:
                case LNA_MODE:
                    // The stored double is truncated to int before lookup, so only whole-number
                    // codes map cleanly.
                    value = ParameterDefineSettingCSA.getAutoManualString((int) dValue);
                    break;

                case NR_EIRP_REF_LEVEL:
                case NR_CONST_REF_LEVEL_1:
                    value = String.format("%d dBm", (int) dValue);
                    break;

                case NR_CONST_REF_LEVEL_2:
                    value = String.format("%d dB", (int) dValue);
                    break;

                case MEAS_MENU_SSB_OFFSET:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_SSB_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_DL_SSB_PERIODICITY:
                    // The stored periodicity is multiplied by 10 before the "ms" label, so a
                    // stored 2 is shown as "20 ms".
                    value = String.format("%d ms", (int) (NumbersUtil.convertType(int.class, dValue) * 10));
                    break;

                case NR5G_STANDARD_PROFILE:
                    value = ParameterDefineSettingCSA.GetProfile((int) dValue);
                    break;

                case NR5G_DL_SSB_PATTERN:
                    int pattern = NumbersUtil.convertType(int.class, dValue);
                    switch (pattern) {
                        // Codes 1..7 map to "Case A".."Case G". 0 and any other code leave the
                        // value empty.
                        case 1:
                            value = "Case A";
                            break;
                        case 2:
                            value = "Case B";
                            break;
                        case 3:
                            value = "Case C";
                            break;
                        case 4:
                            value = "Case D";
                            break;
                        case 5:
                            value = "Case E";
                            break;
                        case 6:
                            value = "Case F";
                            break;
                        case 7:
                            value = "Case G";
                            break;
                        default:
                            break;
                    }
                    break;

                case LIMIT_FREQUENCY_ERR:
                    // The frequency error limit is shown in ppm with two decimals. The tolerance
                    // below is formatted as a frequency.
                    value = String.format("%.2f %s", dValue, "ppm");
                    break;

                case LIMIT_FREQUENCY_ERR_TOLERANCE:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case LIMIT_EVM_QPSK:
                case LIMIT_EVM_16QAM:
                case LIMIT_EVM_64QAM:
                case LIMIT_EVM_256QAM:
                case LIMIT_EVM_1024QAM:
                case LIMIT_MIN_RS_EVM:
                    // The "%" here is passed as an argument, so it is printed literally rather
                    // than read as a format specifier.
                    value = String.format("%.2f %s", dValue, "%");
                    break;

                case LIMIT_TIME_ALIGNMENT_ERR:
                    value = String.format("%.2f ns", dValue);
                    break;

                case LIMIT_TIME_OFFSET:
                    value = String.format("%.2f us", dValue);
                    break;

                case TIME_GATE_STATE:
                    value = ParameterDefineSettingCSA.getOnOffString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case TIME_GATE_VIEW_STATE:
                    value = ParameterDefineSettingCSA.getOnOffString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case TIME_GATE_VIEW_START:
                case TIME_GATE_VIEW_STOP:
                    // The letters and space after the digits are literal suffix text in the
                    // DecimalFormat pattern. It prints up to six fraction digits with trailing
                    // zeros dropped. Because the integer part is '#', 0.25 prints as ".25 ms" with
                    // no leading zero, and 1.5 prints as "1.5 ms".
                    DecimalFormat format = new DecimalFormat("#.###### ms");
                    value = format.format(dValue);
                    break;

                case TIME_GATE_SOURCE_MENU:
                    value = ParameterDefineSettingCSA.getGateSourceString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case MEAS_MENU_DL_CELL_ID:
                    value = String.format("%d", (int) dValue);
                    break;

                case MULTI_VIEW_DL_SYMBOL_INDEX:
                case MULTI_VIEW_UL_SYMBOL_INDEX:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case EIRP_DISTANCE:
                    // The distance is narrowed to float before formatting with two decimals and
                    // the "m" unit.
                    value = String.format("%.2f %s", NumbersUtil.convertType(float.class, dValue), "m");
                    break;

                case EIRP_CABLE_LOSS:
                    value = String.format("%.2f %s", dValue, "dB");
                    break;

                case EIRP_ANTENNA_GAIN:
                    value = String.format("%.2f %s", dValue, "dBi");
                    break;

                case EIRP_MEAS_COUNT:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case AUTO_SA_CABLE_LOSS:
                    value = String.format("%.2f %s", dValue, "dB");
                    break;

                case UNF_SPUR_THRESHOLD:
                    value = String.format("%.2f %s", dValue, "dB");
                    break;

                case UNF_PEAK_THRESHOLD:
                    value = String.format("%.2f %s", dValue, "dBm");
                    break;

                case MULTI_VIEW_SEL_GRAPH:
                    value = ParameterDefineSettingCSA.GetSelectedSpectrum(NumbersUtil.convertType(int.class, dValue));
                    break;

                case WCDMA_MA_LIMIT_PEAK_CDE_MAX:
                    value = String.format("%.2f dB", dValue);
                    break;

                case CATEGORY_SETUP:
                    // The inner break leaves only the for loop, and the following break leaves the
                    // case. When no standard type has this index the value stays empty.
                    int idx = (int) dValue;
                    for (ParameterDefineLimit.StandardType type : ParameterDefineLimit.StandardType.values()) {
                        if (idx == type.getIdx()) {
                            value = type.getNameStr();
                            break;
                        }
                    }
                    break;

                case LIMIT_POWER_TYPE_SETUP:
                    int iPowerType = (int) dValue;
                    // Only the three listed power types produce text. Any other index falls
                    // through and leaves the value empty.
                    if (iPowerType == ParameterDefineLimit.PowerType.ConductedTab.getIdx()) {
                        // The label is built from a localized resource plus a fixed " (TAB)"
                        // suffix. Only the suffix is not translated.
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.text_conducted) + " (TAB)";
                    } else if (iPowerType == ParameterDefineLimit.PowerType.ConductedTotalPower.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.text_conducted) + " " +AppController_CSA.INSTANCE.GetContext().getString(R.string.text_total_power);
                    } else if (iPowerType == ParameterDefineLimit.PowerType.OTA_TRP.getIdx()) {
                        value = "OTA (TRP)";
                    }

                    break;

                case DTF_CABLE_TYPE:
                    // The stored value is used directly as a position in the cable type list, so
                    // it must lie within that list's size.
                    value = XcanAppDefine.INSTANCE.getCableTypeList().get((int) dValue).getCableName();
                    break;

                case XCAN_DATA_POINT:
                    value = String.valueOf(XcanMsgDefine.INSTANCE.getDataPointByIdx((int) dValue));
                    break;

                case IF_TARGET_THRESHOLD:
                    value = String.format("%.2f", dValue);
                    break;

                case IF_ANTENNA_GAIN:
                    value = String.format("%.2f", dValue);
                    break;

                case IF_DETECTING_ALARM_THRESHOLD:
                    value = String.format("%.2f", dValue);
                    break;

                case LTE_ANALYZER_TYPE:
                    int etmIdx = (int) dValue;
                    // Same pattern as the category lookup: the first matching analyzer index wins,
                    // and no match leaves an empty string.
                    for (ParameterDefineSettingCSA.LTE_AnalyzerType etm : ParameterDefineSettingCSA.LTE_AnalyzerType.values()) {
                        if (etmIdx == etm.idx) {
                            value = etm.nameStr;
                            break;
                        }
                    }
                    break;

                case SP_CP_LIMIT_ALARM:
                    value = ParameterDefineSettingCSA.getOnOffString(NumbersUtil.convertType(int.class, dValue));
                    break;
                // The alarm line level always carries a dBm unit, while the channel power limits
                // below print without a unit.
                case SP_CP_LIMIT_ALARM_LINE_LV:
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SP_CHP_LIMIT_POWER_MAX:
                case SP_CHP_LIMIT_POWER_MIN:
                    value = String.format("%.2f", dValue);
                    break;

                case SP_OBW_LIMIT_OBW_MAX:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case IF_BAND:
                    int val = NumbersUtil.convertType(int.class, dValue);
                    // The object found for this index is dereferenced at once, so the index must
                    // match a known band.
                    value = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(val).getDisplayString();
                    break;

                case ATTENUATOR:
                    value = String.format("%d", (int) dValue);
                    break;

                case PCI_SCAN_TIME_OFFSET_REFERENCE:
                    int iIdx = (int) dValue;
                    // -1 shows the title of the absolute time-offset-difference item. Indexes 0..8
                    // show "5GNR #1" to "5GNR #9". Anything above 8 leaves the value empty.
                    if( iIdx == -1 ){
                        value = ItemType.PCI_SCAN_TIME_OFFSET_DIFF_ABS_VALUE.toTitle();
                    }
                    else if( iIdx <= 8 ) {
                        value = String.format("5GNR #%d", iIdx + 1);
                    }
                    break;

                case PCI_SCAN_ONE_CYCLE_RUN_TIME:
                case PCI_SCAN_MEAS_RUN_TIME:
                    value = String.format("%d ms", NumbersUtil.convertType(long.class, dValue));
                    break;

                case PCI_SCAN_SELECT_FREQ_IDX_SELECT:
                    int iSelectIdx = (int) dValue;
                    // indexes 0..8 are 5GNR frequencies, the rest are LTE
                    if( iSelectIdx <= 8 ){
                        // For example, 0 shows "5GNR #1" and 8 shows "5GNR #9".
                        value = String.format("5GNR #%d", iSelectIdx + 1);
                    }
                    else {
                        // Numbering restarts after the 5GNR block, so 9 shows "LTE #1" and 10
                        // shows "LTE #2".
                        value = String.format("LTE #%d", iSelectIdx - 8);
                    }
                    break;
                case IF_VIEW_MODE:
                    value = getIHMapTypeStringKor(NumbersUtil.convertType(int.class, dValue));
                    break;
                case IF_TARGET_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case IF_IBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case IF_BEAM_WIDTH:
                    // The ring-above character is used as the degree mark after the beam width.
                    value = String.format("%.2f %s", dValue, "\u02da");
                    break;
                case FRAME_SPEC_SUBFRAME:
                case FRAME_UDL_CONFIG_IDX:
                case FRAME_DL_SLOT:
                case FRAME_DL_SYMBOL:
                case FRAME_UL_SLOT:
                case FRAME_UL_SYMBOL:
                    value = String.format("%d", (int) dValue);
                    break;

                case SCALE_DIV:
                case SCALE_DIV_MENU_FREQ_DOMAIN:
                case SCALE_DIV_MENU_TIME_DOMAIN:
                case GATE_REF_LEVEL:
                case REF_LEVEL:
                case REF_LEVEL_MENU_TIME_DOMAIN:
                case REF_LEVEL_MENU_FREQ_DOMAIN:
                case WCDMA_MA_LIMIT_RHO_MIN:
                case WCDMA_MA_LIMIT_EVM_MAX:
                    value = String.format("%.2f", dValue);
                    break;

                case TRACE_MODE:
                    value = ParameterDefineSettingCSA.getTraceModeString((int) dValue);
                    break;

                case TRACE_TYPE:
                    value = ParameterDefineSettingCSA.getTraceTypeString((int) dValue);
                    break;

                case TRACE_DETECTOR:
                case SEM_TRACE_CH_DETECTOR:
                case SEM_TRACE_OFFSET_DETECTOR:
                    value = ParameterDefineSettingCSA.getTraceDetectorString((int) dValue);
                    break;

                case MARKER_SELECT:
                    // Marker, peak and trace selections are stored zero-based and shown one-based,
                    // so 0 shows "M1".
                    value = String.format("M%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    break;

                case MARKER_TYPE:
                    value = ParameterDefineSettingCSA.getMarkerTypeString(NumbersUtil.convertType(int.class, dValue));
                    break;

                // Only this marker case checks visibility in the numeric branch. A hidden relative
                // marker is blanked rather than left unchanged.
                case MARKER_REL:
                    if (it.isValueVisible()) {
                        value = String.format("M%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    } else {
                        value = "";
                    }
                    break;

                case MARKER_TRACE:
                    value = String.format("T%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    break;

                case MARKER_RELATIVE_FREQUENCY:
                case MARKER_FREQUENCY:
                    // The cast to long drops any fractional hertz before formatting.
                    value = ParameterDefineSettingCSA.getHzStringEx((long) dValue, true);
                    break;

                case MARKER_FREQUENCY_WHEEL_STEP:
                    // In DTF the wheel step is a distance shown in metres with two decimals. In
                    // every other measurement it is formatted as a frequency.
                    if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.DTF) {
                        value = String.format("%.2f m", (float) dValue);
                    } else {
                        value = ParameterDefineSettingCSA.getHzStringEx((long) dValue, true);
                    }
                    break;

                case MARKER_VALUE_FOR_XCAN_DTF:
                    value = String.format("%.2f m", (float) dValue);
                    break;

                case MARKER_POWER:
                    Store_F store = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
                    TechType techType = (TechType) AppController_CSA.INSTANCE.getCurrentTech();
                    MeasurementType measType = (MeasurementType) AppController_CSA.INSTANCE.getMeasureType();

                    // For XCAN only VSWR and DTF produce a value. View type 1 drops the unit, and
                    // any other view type shows "dB". Other XCAN measurement types leave the value
                    // empty, and every non-XCAN tech shows dBm.
                    if (techType == TechType.XCAN_SETUP) {
                        if (measType == MeasurementType.VSWR || measType == MeasurementType.DTF) {
                            // view type 1 shows the value without a unit
                            int viewType = NumbersUtil.convertType(int.class, store.GetData(String.format("XCAN:%s:VIEW_TYPE", MeasurementType.GetMeasString(measType))));
                            if (viewType == 1) {
                                value = String.format("%.2f", (float) dValue);
                            } else {
                                value = String.format("%.2f dB", (float) dValue);
                            }
                        }
                    } else {
                        value = String.format("%.2f dBm", (float) dValue);
                    }
                    break;

                case OPTIC_WAVE_LENGTH:
                    // The stored code selects a wavelength value, which is printed with two
                    // decimals and no unit.
                    float waveLength = ParameterDefineSettingCSA.getWaveLengthValue((int) dValue);
                    value = String.format("%.2f", waveLength);
                    break;

                case START_FREQ:
                case STEP_FREQ:
                case STOP_FREQ:
                case FREQ_WHEEL_STEP:
                    // Start, step, stop and span values use the one-argument Hz formatter, unlike
                    // the centre frequency and bandwidth cases that pass true.
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                    break;

                case SPAN_DIRECTIVE:
                case SPAN:
                case FULL_SPAN:
                case LAST_SPAN:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                    break;
                case SA_IBW:
                case IBW:
                case IBW_FREQUENCY:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case SA_OBW_x_dB:
                    value = String.format("%.2f dB", dValue);
                    break;

                case SA_OBW_Power:
                    // The percent sign is appended after formatting, so it never passes through
                    // the format string.
                    value = String.format("%.2f", dValue) + " %";
                    break;

                case SWEEP_TIME_VALUE:
                case SUB_SWEEP_TIME:
                    // Both sweep times are multiplied by 1000 before formatting, for example 0.002
                    // becomes 2. The time-gate values further down are passed through unscaled, so
                    // the two groups do not share the same input unit.
                    value = ParameterDefineSettingCSA.getSweepTimeString(dValue * 1000);
                    break;

                case TIME_GATE_LENGTH:
                case TIME_GATE_DELAY:
                case TIME_GATE_VIEW_SWEEP_TIME_DIRECT:
                case TIME_GATE_VIEW_SWEEP_TIME:
                    value = ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, dValue));
                    break;
                case PCI_SCAN_TIME_GATE_SOURCE:
                    int gate_Source = NumbersUtil.convertType(int.class, dValue);
                    // Only 0..2 are named. Any other source shows an empty string.
                    switch (gate_Source) {
                        case 0:
                            value = "GPS";
                            break;
                        case 1:
                            value = "Internal";
                            break;
                        case 2:
                            value = "External";
                            break;
                        default:
                            value = "";
                            break;
                    }
                    break;

                case CENTER_FREQ:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case RBW:
                case SE_RANGE_RBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case VBW:
                case SE_RANGE_VBW:
                    if (FeatureCSA.DEBUG_DEV_MODE) {
                        value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    } else {
                        // Outside debug builds, any VBW at or below 300 is displayed as "300 Hz".
                        // For example, a stored 100 still shows "300 Hz", while 1000 goes through
                        // the normal Hz formatting.
                        if (dValue <= 300) {
                            value = "300 Hz";
                        } else {
                            value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                        }
                    }
                    break;

                case AVG_HOLD_NUM:
                    value = String.valueOf((int) dValue);
                    break;

                case DDR_MODE:
                case AVG_HOLD_MODE:
                case LNA:
                case LOG_SCALE_UNIT:
                case _10dB_ATTEN:
                case LTE_MODE_SETUP_TIME_ALIGNMENT:
                    // All of these types share the same log-scale-unit lookup, so their codes must
                    // use the same numbering.
                    value = ParameterDefineSettingCSA.getLogScaleUnitString((int) dValue);
                    break;

                case SEM_REF_CH_RBW:
                case SEM_REF_CH_VBW:
                case MEAS_MENU_SEM_MASK_RBW:
                case MEAS_MENU_SEM_MASK_VBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx((dValue), true);
                    break;

                case MEAS_MENU_SEM_MASK_FAIL_SRC:
                    value = ParameterDefineSettingCSA.getFailSourceStringForSEM((int) dValue);
                    break;

                case SEM_MEAS_TYPE:
                    // The SEM measurement type is looked up by its stored value, not by its
                    // position.
                    value = ParameterDefineSettingCSA.E_SEMMeasType.getDispValueByValue((int) dValue);
                    break;

                case SE_RANGE_LIMIT:
                case SP_SA_LIMIT_LV:
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SE_EXCLUDE_BAND_BW:
                case SE_EXCLUDE_BAND_CENTER_FREQ: {
                    String techStat = TechType.GetTechString((TechType) AppController_CSA.INSTANCE.getCurrentTech());
                    int rangeSelect = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", techStat)));
                    // The result of this call is not used; the displayed value depends only on the
                    // store reads around it.
                    BaseSpectrumAnalyzerFragment.getIndexInFullCommand(it.getMenuItmeValue().getValueName());
                    // Unlike the per-slot items above, the exclude band here is taken from the
                    // store's current selection for the selected range, not from the item value.
                    // An undecided band (flag 1) leaves the value empty.
                    int exclude_select = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", techStat, rangeSelect)));
                    int iExcludeBandUndecided = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", techStat, rangeSelect, exclude_select)));
                    boolean bExcludeUndecided = iExcludeBandUndecided == 1 ? true : false;
                    if (!bExcludeUndecided)
                        value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                }
                break;

                case SE_RANGE_START_FREQ:
                case SE_RANGE_STOP_FREQ:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue);
                    break;

                case SE_RANGE_SELECT:
                case SE_EXCLUDE_BAND_SELECT:
                    // Range and exclude-band selections are stored zero-based and shown one-based,
                    // so 0 shows "1".
                    int _select = ((int) dValue) + 1;
                    value = String.format("%d", _select);
                    break;

                case SE_CARRIER_FREQ:
                case SE_CARRIER_OBUE_MANUAL:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case OFFSET:
                    value = String.format("%.2f dB", dValue);
                    break;

                case DTF_DISTANCE:
                    value = String.format("%.2f m", dValue);
                    break;

                case DTF_CABLE_LOSS:
                    // Cable loss keeps three decimals, one more than the other DTF values, and is
                    // shown per metre.
                    value = String.format("%.3f dB/m", dValue);
                    break;

                case DTF_VELOCITY:
                    value = String.format("%.2f", dValue);
                    break;

                case PEAK_INDEX:
                    value = "" + NumbersUtil.convertType(int.class, dValue);
                    break;

                case PEAK_SELECT:
                    value = String.format("M%d", NumbersUtil.convertType(int.class, dValue) + 1);
                    break;

                case OPTIC_UPPER_LIMIT:
                case OPTIC_LOWER_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case WCDMA_SEL_ACT_CH:
                    value = String.format("%d", (int) dValue);
                    break;

                case WCDMA_SLOT_IDX:
                    value = String.format("%d", (int) dValue);
                    break;

                case WCDMA_SYMBOL_BOUNDARY:
                    // The symbol boundary title is looked up by index in its own table.
                    value = ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.toTitleByIdx((int) dValue);
                    break;

                case MEAS_MENU_DL_SCALE:
                    // Error-vector measurements (LTE and NR5G DL) show the scale as a truncated
                    // integer. Every other measurement shows two decimals.
                    if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_ERROR_VECTOR || AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.NR5G_DL_ERROR_VECTOR) {
                        value = String.format("%d", (int) dValue);
                    } else {
                        value = String.format("%.2f", dValue);
                    }
                    break;

                case MEAS_MENU_DL_SUBCARRIER:
                    value = String.format("%.0f", dValue);
                    break;

                case MEAS_MENU_DL_SYMBOL:
                    value = String.format("%.0f", dValue);
                    break;

                case MEAS_MENU_DL_SLOT:
                case MEAS_MENU_DL_SUBFRAME:
                    // The value -999999.0 is compared exactly and shown as "-". Any other value,
                    // including nearby ones, prints as a whole number.
                    if (dValue == -999999.0) {
                        value = "-";
                    } else {
                        value = String.format("%.0f", dValue);
                    }
                    break;

                case MEAS_MENU_SEM_MASK_REL_START_LIMIT:
                case MEAS_MENU_SEM_MASK_REL_STOP_LIMIT:
                case MEAS_MENU_SEM_MASK_ABS_START_LIMIT:
                case MEAS_MENU_SEM_MASK_ABS_STOP_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case MEAS_MENU_SEM_REF_CH_IBW:
                case MEAS_MENU_SEM_REF_CH_SPAN:
                    value = ParameterDefineSettingCSA.getHzUnitEx((dValue), true);
                    break;

                case MEAS_MENU_SEM_MASK_SIDE:
                    int eSEMDomainSide = (int) dValue;
                    value = ParameterDefineSettingCSA.getSEMDomainSideString(eSEMDomainSide);
                    break;

                case MEAS_MENU_SEM_MASK_START_FREQ:
                case MEAS_MENU_SEM_MASK_STOP_FREQ:
                    value = ParameterDefineSettingCSA.getHzUnitEx((dValue), true);
                    break;


                case POWER_BOOST_PDSCH_PB:
                    value = String.format("%d", (int) dValue);
                    break;

                case POWER_BOOST_PBCH:
                case POWER_BOOST_PCFICH:
                case POWER_BOOST_PDCCH:
                case POWER_BOOST_PHICH:
                case POWER_BOOST_PSS:
                case POWER_BOOST_SSS:
                case POWER_BOOST_PDSCH_QPSK:
                case POWER_BOOST_PDSCH_16QAM:
                case POWER_BOOST_PDSCH_64QAM:
                case POWER_BOOST_PDSCH_256QAM:
                case POWER_BOOST_PDSCH_PA1_QPSK:
                case POWER_BOOST_PDSCH_PA2_QPSK:
                case POWER_BOOST_PDSCH_PA1_16QAM:
                case POWER_BOOST_PDSCH_PA2_16QAM:
                case POWER_BOOST_PDSCH_PA1_64QAM:
                case POWER_BOOST_PDSCH_PA2_64QAM:
                case POWER_BOOST_PDSCH_PA1_256QAM:
                case POWER_BOOST_PDSCH_PA2_256QAM:
                    // This concatenates the raw double, so 3 becomes "3.0 dB" and 1.25 becomes
                    // "1.25 dB". There is no fixed number of decimals, unlike the "%.2f" cases.
                    value = dValue + " dB";
                    break;

                case MEAS_MENU_DL_ANAL_TYPE:
                    value = ParameterDefineSettingCSA.GetAnalType((int) dValue);
                    break;

                case MEAS_MENU_DL_ANAL_TYPE_SSB_NTM:
                case MEAS_MENU_DL_ANAL_TYPE_NTM_ONLY:
                case MEAS_MENU_DL_TEST_MODEL:
                    value = ParameterDefineSettingCSA.GetTestModel((int) dValue);
                    break;

                case MEAS_MENU_DL_SUBCARRIER_SPACING:
                    value = ParameterDefineSettingCSA.getHzStringEx((long) dValue, true);
                    break;

                case MEAS_MENU_DL_SSB_STATE:
                    // In the numeric branch the SSB state comes from the item itself, not from the
                    // indexed store key used for display items. Any nonzero value shows "ON".
                    value = NumbersUtil.convertType(int.class, dValue) == 0 ? "OFF" : "ON";
                    break;

                case MEAS_MENU_DL_UL_TRANSMISSION_PERIODICITY:
                    // The float value is multiplied by 1000 and shown with three decimals and an
                    // "ms" label, so 0.0025 is displayed as "2.500 ms".
                    value = String.format("%.3f ms", NumbersUtil.convertType(float.class, dValue) * 1000);
                    break;

                case MEAS_MENU_DL_GSCN:
                case MEAS_MENU_K_SSB:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case MEAS_MENU_RB_OFFSET:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case MEAS_MENU_ACP_CARRIER_IBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_ACP_CARRIER_SPACE:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_ACP_OFFSET_ABS_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case MEAS_MENU_ACP_MASK_SIDE:
                    int eACLROffSide = (int) dValue;
                    value = ParameterDefineSettingCSA.getACLROffsetSideString(eACLROffSide);
                    break;

                case MEAS_MENU_ACP_OFFSET_FAIL_SRC:
                    int _failSrcType = (int) dValue;
                    value = ParameterDefineSettingCSA.getFailSourceString(_failSrcType);
                    break;

                case MEAS_MENU_ACP_OFFSET_IBW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case MEAS_MENU_ACP_OFFSET_REL_LIMIT:
                    value = String.format("%.2f", dValue);
                    break;

                case MEAS_MENU_ACP_OFFSET_SPACE:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case FREQUENCY_VALUE:
                case SUB_FREQ:
                case FREQUENCY_VALUE_SUB:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;
                case FREQUENCY_MHZ_VALUE:
                    // This case uses the MHz formatter, while the other frequency values go
                    // through the Hz formatter.
                    value = ParameterDefineSettingCSA.getMHzUnitEx(dValue, true);
                    break;

                case LTE_UL_PCI_PCI:
                case LTE_UL_PCI_GROUP_ID:
                case LTE_UL_PCI_SECTOR_ID:
                    value = String.format("%d", (int) dValue);
                    break;

                case LTE_UL_SCHEDULING_MODEL:
                    int iModel = (int) dValue;
                    // Codes 0..37 map to the uplink scheduling model names in order. Any other
                    // code leaves the value empty.
                    switch (iModel) {
                        case 0:
                            value = "LTE_UL_Network";
                            break;
                        case 1:
                            value = "LTE_UL_NW_VoLTE";
                            break;
                        case 2:
                            value = "LTE_UL_FRC_A1_1";
                            break;
                        case 3:
                            value = "LTE_UL_FRC_A1_2";
                            break;
                        case 4:
                            value = "LTE_UL_FRC_A1_3";
                            break;
                        case 5:
                            value = "LTE_UL_FRC_A1_4";
                            break;
                        case 6:
                            value = "LTE_UL_FRC_A1_5";
                            break;
                        case 7:
                            value = "LTE_UL_FRC_A1_6";
                            break;
                        case 8:
                            value = "LTE_UL_FRC_A1_7";
                            break;
                        case 9:
                            value = "LTE_UL_FRC_A1_8";
                            break;
                        case 10:
                            value = "LTE_UL_FRC_A1_9";
                            break;
                        case 11:
                            value = "LTE_UL_FRC_A2_1";
                            break;
                        case 12:
                            value = "LTE_UL_FRC_A2_2";
                            break;
                        case 13:
                            value = "LTE_UL_FRC_A2_3";
                            break;
                        case 14:
                            value = "LTE_UL_FRC_A2_4";
                            break;
                        case 15:
                            value = "LTE_UL_FRC_A2_5";
                            break;
                        case 16:
                            value = "LTE_UL_FRC_A3_1";
                            break;
                        case 17:
                            value = "LTE_UL_FRC_A3_2";
                            break;
                        case 18:
                            value = "LTE_UL_FRC_A3_3";
                            break;
                        case 19:
                            value = "LTE_UL_FRC_A3_4";
                            break;
                        case 20:
                            value = "LTE_UL_FRC_A3_5";
                            break;
                        case 21:
                            value = "LTE_UL_FRC_A3_6";
                            break;
                        case 22:
                            value = "LTE_UL_FRC_A3_7";
                            break;
                        case 23:
                            value = "LTE_UL_FRC_A4_1";
                            break;
                        case 24:
                            value = "LTE_UL_FRC_A4_2";
                            break;
                        case 25:
                            value = "LTE_UL_FRC_A4_3";
                            break;
                        case 26:
                            value = "LTE_UL_FRC_A4_4";
                            break;
                        case 27:
                            value = "LTE_UL_FRC_A4_5";
                            break;
                        case 28:
                            value = "LTE_UL_FRC_A4_6";
                            break;
                        case 29:
                            value = "LTE_UL_FRC_A4_7";
                            break;
                        case 30:
                            value = "LTE_UL_FRC_A4_8";
                            break;
                        case 31:
                            value = "LTE_UL_FRC_A5_1";
                            break;
                        case 32:
                            value = "LTE_UL_FRC_A5_2";
                            break;
                        case 33:
                            value = "LTE_UL_FRC_A5_3";
                            break;
                        case 34:
                            value = "LTE_UL_FRC_A5_4";
                            break;
                        case 35:
                            value = "LTE_UL_FRC_A5_5";
                            break;
                        case 36:
                            value = "LTE_UL_FRC_A5_6";
                            break;
                        case 37:
                            value = "LTE_UL_FRC_A5_7";
                            break;
                        default:
                            break;
                    }
                    break;

                case SYSTEM_DISPLAY_LANGUAGE:
                    int language = NumbersUtil.convertType(int.class, dValue);
                    // Any language index other than English or Korean falls back to the English
                    // label.
                    if (language == ParameterDefineSettingCSA.Language.ENGLISH.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.english);
                    } else if (language == ParameterDefineSettingCSA.Language.KOREAN.getIdx()) {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.korean);
                    } else {
                        value = AppController_CSA.INSTANCE.GetContext().getString(R.string.english);
                    }
                    break;

                case STANDARD_PROFILE:
                    // This shares the profile lookup with the NR5G profile item.
                    value = ParameterDefineSettingCSA.GetProfile((int) dValue);
                    break;

                case LTE_TDD_CONFIGURATION_UL_DL:
                case LTE_TDD_CONFIGURATION_SPECIAL_SUB_FRAME:
                    // These TDD configuration indexes are shown as plain integers without an
                    // offset.
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case LTE_MODE_SETUP_VERSION:
                    // Each of these setup items maps its index through the matching lookup's
                    // toValueByIndex, so the index numbering must follow that lookup.
                    value = ParameterDefineSettingCSA.DL_VERSION.toValueByIndex((int) dValue);
                    break;

                case LTE_MODE_SETUP_DL_MEAS_PATH:
                    value = ParameterDefineSettingCSA.DL_MEAS_PATH.toValueByIndex((int) dValue);
                    break;

                case LTE_MODE_SETUP_DL_TRANSMIT_MODE:
                    value = ParameterDefineSettingCSA.DL_TRANSMIT_MODE.toValueByIndex((int) dValue);
                    break;

                case LTE_MODE_SETUP_DETECTION_METHOD:
                    value = ParameterDefineSettingCSA.DL_DETECTION_METHOD.toValueByIndex((int) dValue);
                    break;

                case LTE_CABLE_LOSS:
                    // String.valueOf prints the double's full representation, for example 1.5 as
                    // "1.5" and 2 as "2.0". No unit is appended.
                    value = String.valueOf(dValue);
                    break;

                case LIMIT_OUTPUT_POWER_DBM: {
                    value = String.format("%.2f dBm", dValue);
                }
                break;
                case LIMIT_OUTPUT_POWER_WATT: {
                    value = String.format("%.2f watt", dValue);
                }
                break;

                case WCDMA_POLAR_LIMIT_RHO:
                case WCDMA_POLAR_LIMIT_RMS_EVM:
                case WCDMA_POLAR_LIMIT_PEAK_EVM:
                case WCDMA_POLAR_LIMIT_PEAK_CDE:
                case WCDMA_POLAR_LIMIT_PEAK_ACT_CDE:
                case WCDMA_POLAR_LIMIT_MAG_ERROR:
                case WCDMA_POLAR_LIMIT_PAHSE_ERROR:
                case WCDMA_POLAR_LIMIT_FREQ_ERROR:
                    // Values are narrowed to float before formatting, so rounding happens at float
                    // precision.
                    value = String.format("%.2f", (float) dValue);
                    break;
                case WCDMA_COMP_EVM_AVG_HOLD_NUMBER:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;
                case WCDMA_CDP_LIMIT_CPICH_MIN:
                case WCDMA_CDP_LIMIT_CPICH_MAX: {
                    value = String.format("%.2f dBc", dValue);
                }
                break;
                case WCDMA_POLAR_GRAPH_SCALE:
                    value = String.format("%.2f", (float) dValue);
                    break;

                case CCDF_MEAS_INFO_BW:
                    // The bandwidth is truncated to int before Hz formatting, so fractional hertz
                    // are dropped.
                    value = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(int.class, dValue), true);
                    break;

                case CCDF_MEAS_COUNTS:
                    // The count and the interval below are converted to int and mapped through
                    // their own lookup helpers, not printed as raw numbers.
                    value = ParameterDefineSettingCSA.getStringCCDFMeasCount(NumbersUtil.convertType(int.class, dValue));
                    break;

                case CCDF_MEAS_CYCLES:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case CCDF_MEAS_INTERVAL:
                    value = ParameterDefineSettingCSA.getStringCCDFMeasInterval(NumbersUtil.convertType(int.class, dValue));
                    break;

                case SYSTEM_ADVANCED_REF_CLOCK:
                    // The reference clock and response termination codes are mapped through their
                    // own display helpers.
                    value = ParameterDefineSettingCSA.getRefClockString(NumbersUtil.convertType(int.class, dValue));
                    break;

                case SYSTEM_SCPI_RESP_TERMINATION_CHAR:
                    value = ParameterDefineSettingCSA.getRespTerminationDisplay(NumbersUtil.convertType(int.class, dValue));
                    break;

                case HD_MEAS_BW:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case HD_THRESHOLD_3RD:
                case HD_THRESHOLD_2ND:
                    value = String.format("%.2f dBc", dValue);
                    break;

                case HD_FUNDAMENTAL:
                    value = ParameterDefineSettingCSA.getHzUnitEx(dValue, true);
                    break;

                case HD_HARMONICS:
                    // The converted integer is printed with toString, giving the harmonic count
                    // with no unit.
                    value = NumbersUtil.convertType(int.class, dValue).toString();
                    break;
                case PCI_SCAN_VIEW_TYPE:
                    int viewTypeId = (int) dValue;
                    // Only -1, 0, 1 and 2 are handled. The three named views also need a non-null
                    // activity for their resource lookup. Otherwise the value stays empty.
                    switch (viewTypeId) {
                        case -1:
                            value = "Setting";
                            break;
                        case 0:
                            if (AppController_CSA.INSTANCE.mActivity != null) {
                                value = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_view_type_summary);
                            }
                            break;
                        case 1:
                            if (AppController_CSA.INSTANCE.mActivity != null) {
                                value = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_view_type_detail);
                            }
                            break;
                        case 2:
                            if (AppController_CSA.INSTANCE.mActivity != null) {
                                value = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_view_type_map);
                            }
                            break;
                    }
                    break;
                case PCI_SCAN_TIME_OFFSET_DIFF_LIMIT:
                    // The time offset difference limit is shown with three decimals, finer than
                    // the two used by most limits.
                    value = String.format("%.3f us", dValue);
                    break;

                case SYSTEM_SCREEN_RECORDING_QUALITY_MENU:
                    int quality = NumbersUtil.convertType(int.class, dValue);
                    // Only the two listed stored values are recognised. Anything else is displayed
                    // with the high-quality label.
                    switch (quality) {
                        case 8192000:
                            value = AppController_CSA.INSTANCE.GetContext().getString(R.string.quality_medium);
                            break;
                        case 12288000:
                            value = AppController_CSA.INSTANCE.GetContext().getString(R.string.quality_high);
                            break;
                        default:
                            value = AppController_CSA.INSTANCE.GetContext().getString(R.string.quality_high);
                            break;
                    }
                    break;

                case DEBUG_TEST_05:
                case DEBUG_TEST_09:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case DEBUG_TEST_12:
                case DEBUG_TEST_13:
                case DEBUG_TEST_14:
                case DEBUG_TEST_15:
                case DEBUG_TEST_16:
                case DEBUG_TEST_17:
                case DEBUG_TEST_18:
                    // These debug values are narrowed to float and shown in microseconds with two
                    // decimals.
                    value = String.format("%.2f us", NumbersUtil.convertType(float.class, dValue));
                    break;

                case DEBUG_TEST_19:
                    // The display depends only on the build feature flag. The stored value is
                    // ignored.
                    if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                        value = "OLD";
                    } else {
                        value = "NEW";
                    }
                    break;

                case SYSTEM_GRAPH_SPECTROGRAM_COLOR:
                case SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL:
                case SYSTEM_GRAPH_STACK_COUNT:
                case SYSTEM_GRAPH_STACK_COLOR:
                    // These graph settings are all shown as plain integers.
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case XCAN_SG_WAVEFORM_EXTENSION_INTERVAL:
                    // The interval is converted to long and printed as a whole number of
                    // milliseconds.
                    value = String.format("%d ms", NumbersUtil.convertType(long.class, dValue));
                    break;

                case VSWR_LIMIT_VALUE:
                    value = String.format("%.2f", dValue);
                    break;

                case VSWR_LIMIT_RETURN_LOSS:
                    value = String.format("%.2f", dValue);
                    break;

                case SYSTEM_GRAPH_SP_LINE_WIDTH:
                    // Line width and inactive line alpha are shown with one decimal, while the
                    // stack alpha below is narrowed to float and shown with two.
                    value = String.format("%.1f", dValue);
                    break;

                case SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA:
                    value = String.format("%.1f", dValue);
                    break;

                case SYSTEM_GRAPH_STACK_ALPHA:
                    value = String.format("%.2f", NumbersUtil.convertType(float.class, dValue));
                    break;

                case SYSTEM_VOICE_RECOGNITION_SENSITIVITY:
                case SYSTEM_VOICE_RECOGNITION_ANIMATION_COLOR:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case ACLR_CHANNEL_SCREENING_THRESHOLD:
                case SEM_CHANNEL_SCREENING_THRESHOLD:
                    // Screening thresholds are narrowed to float and shown in dB. The counters
                    // below print as plain integers.
                    value = String.format("%.2f dB", NumbersUtil.convertType(float.class, dValue));
                    break;

                case ACLR_CHANNEL_SCREENING_COUNTER:
                case SEM_CHANNEL_SCREENING_COUNTER:
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case SP_RTSA_DRAW_SIZE:
                case SP_RTSA_STACK_COUNT:
                case SP_RTSA_DENSITY_ABSOLUTE_COLOR_STACK_MAX:
                    // The real-time draw size, stack count and colour-stack maximum are all shown
                    // as integers.
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;

                case SP_RTSA_TOLERANCE:
                    // The tolerance is shown with two decimals and no unit.
                    value = String.format("%.2f", dValue);
                    break;

                case XCAN_SG_AMPLITUDE:
                case XCAN_SG_AMPLITUDE_WHEEL_STEP:
                    // The amplitude and its wheel step share the same dBm format.
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SA_FREQUENCY_BOUNDARY_TRANSPARENCY:
                    value = String.format("%.2f", dValue);
                    break;

                case SP_IH_LIMIT_ABSOLUTE:
                    // The absolute limit is labelled dBm and the relative limit below dB, both
                    // with two decimals.
                    value = String.format("%.2f dBm", dValue);
                    break;

                case SP_IH_LIMIT_RELATIVE:
                    value = String.format("%.2f dB", dValue);
                    break;

                case SP_IH_DETECTION_ERR_STACK_COUNT_LIMIT:
                    // The error stack count limit is printed as an integer without a unit.
                    value = String.format("%d", NumbersUtil.convertType(int.class, dValue));
                    break;
            }

            // An unmatched type reaches this line with the empty initial value, so the item's text
            // is cleared.
            it.setMenuItemValueString(value);
        }
    }

}
