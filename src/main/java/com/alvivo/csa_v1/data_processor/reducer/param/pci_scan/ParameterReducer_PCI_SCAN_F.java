/*
 * Handles every PCI scan parameter action that reaches this reducer. INIT refreshes the operator
 * INI file from the bundled copy, resets the 21 frequency slots and loads saved quick scenarios.
 * Slots 0-8 are NR and slots 9-20 are LTE, and each slot keeps its settings under indexed keys
 * such as PCI_SCAN:CENTER_FREQ[i] in the shared Store_F. Most slot edits are also written into the
 * current quick scenario, both in the map at PCI_SCAN:Q_SCENARIO:MAP and in a SharedPreferences
 * file per scenario. SCAN_START and SCAN_STOP move the scan on and off, and the CSV actions write
 * one header and then one row per measurement for PCI scan, EUM and private 5G results.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.pci_scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_Abs;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.csa_v1.dialog.pci_scan.CSVReplayRunnable;
import com.alvivo.csa_v1.dialog.pci_scan.PciScanStopDialogFragment;
import com.alvivo.csa_v1.ini.VersionCompareNUpdateManager;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.pci_scan.PCI_SCAN;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.ini4j.Ini;
import org.ini4j.Profile.Section;

import rx.functions.Action1;

/**
 * Holds no per-scan state of its own. Everything a later action needs is written back into Store_F
 * through AppController_CSA, so actions can arrive in any order and still see the latest settings.
 */
public class ParameterReducer_PCI_SCAN_F implements IReducer_F {
    /**
     * Passed to CommonReducer_F.GetCurrentTechStr on each update; the returned string is not used.
     */
    private TechType techType = TechType.PCI_SCAN_SETUP;

    /**
     * Column headers for the CSV files. NR_CellParamCnt (19) and LTE_CellParamCnt (11) equal the
     * number of per-cell columns that csvFileCreate writes for one SS entry on the NR and LTE
     * sides.
     */
    public interface CSVParamName{
        String Time = "Time";
        String Latitude= "Latitude";
        String Longitude= "Longitude";
        String NR_CenterFreq= "NR Freq_C(Hz)";
        String NR_SSBFreq= "NR Freq_SSB(Hz)";
        String LTE_CenterFreq= "LTE Freq_C(Hz)";
        String NR_BW= "NR BW";
        String LTE_BW= "LTE BW";
        String NR_CellCount= "NR Cell Count";
        String LTE_CellCount= "LTE Cell Count";
        String NR_RSSI= "NR RSSI(dBm)";
        String LTE_RSSI= "LTE RSSI(dBm)";
        String NR_RepetitionPattern = "NR Repetition Patten";
        int NR_CellParamCnt = 19;
        int LTE_CellParamCnt = 11;
        /**
         * GPS_State and Indicator appear only in the PCI scan files. Altitude appears only in the
         * EUM and private 5G headers, whose rows also write a third GPS value.
         */
        String GPS_State= "GPS State";

        String Indicator = "Indicator";
        String Altitude= "Altitude";
    }

    /**
     * The action names compared here are the parts after "PCI_SCAN:" of the keys that other code
     * posts, for example "PCI_SCAN:NR_SETTING_CLEAR" arrives as "NR_SETTING_CLEAR". Fixed names
     * are matched with equals and indexed keys with contains, so branch order matters: a new key
     * whose name contains an earlier pattern such as "CENTER_FREQ[" would be caught by that
     * branch. The returned object is the data the action carries. Branches that only trigger side
     * effects set setStoreData(false), and unknown actions end as FAILED.
     */
    @Override
    public Object update(final String action, Action_F result, Store_F dataStore) {
        Object data = null;
        CommonReducer_F.GetCurrentTechStr(techType);

        // Startup sequence: bring the INI file up to date, clear both slot groups, load or create
        // quick scenarios, then set the frequency bounds for every slot.
        if(action.equals("INIT")) {
            String iniFileName = "Korea Operator.ini";
            String iniFilePath = String.format("%s/%s", FeatureCSA.N_PARAMETER_PCI_SCAN_PATH, iniFileName);
            File iniFile = new File(iniFilePath);

            // Set to true when the file is missing, has no fileVer, or fails the version check. If
            // an exception is thrown before one of those decisions, the flag keeps its current
            // value, so a file that cannot be parsed is left in place and not recopied.
            boolean isReloaded = false;
            if(iniFile.exists()) {
                try {
                    Ini ini = new Ini(iniFile);
                    Section section = ini.get("FILE_INFO");

                    if(section.containsKey("fileVer")) {
                        // Every 'v' is stripped, so a value like "v1.2" is compared as "1.2"; the
                        // same is done to the bundled reference version below.
                        String thisVersion = section.get("fileVer").replaceAll("v","");
                        
                        Resources res = AppController_CSA.INSTANCE.mActivity.getResources();
                        // The bundled raw resource is the reference copy. Its stream is closed in
                        // the finally block even when the Ini parser throws.
                        InputStream is = res.openRawResource(R.raw.korea_operator);
                        Ini iniRef;
                        try {
                            iniRef = new Ini(is);
                        } finally {
                            is.close();
                        }
                        section = iniRef.get("FILE_INFO");
                        String refFileVer = section.get("fileVer").replaceAll("v","");
                        // When iniVersionCompare returns false for (file on disk, bundled copy),
                        // the file on disk is scheduled for replacement.
                        if(!VersionCompareNUpdateManager.INSTANCE.iniVersionCompare(thisVersion,refFileVer, false))
                            isReloaded = true;
                    }
                    else
                        isReloaded = true;

                    // The old file is deleted first so that the copy below writes a fresh file.
                    if(isReloaded)
                        iniFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else
                isReloaded = true;

            if(isReloaded) {
                try {
                    // The copy comes from the bundled resource. The app version is then written
                    // into its FILE_INFO section and stored back, so the file records which app
                    // build put it there, and a toast reports the update.
                    AndroidUtils.CopyConfigFileWithRawResId(AppController_CSA.INSTANCE.mActivity, R.raw.korea_operator, iniFilePath);
                    Ini ini = new Ini(iniFile);
                    Section section = ini.get("FILE_INFO");
                    section.put("appVer",FeatureCSA.getAppVersion());
                    ini.put("FILE_INFO",section);
                    ini.store(iniFile);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Korea Operator Ini Update",true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both slot groups are reset before any scenario is applied. Keys that a saved
            // scenario does not contain therefore keep these defaults instead of values from an
            // earlier session.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:NR_SETTING_CLEAR",true,true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:LTE_SETTING_CLEAR",true,true);

            // The stored scenarios are published before one is selected, because the
            // Q_SCENARIO:IDX action reads this map.
            Map<Integer, Map<String, Object>> qScenarioMap = loadQuickScenariosInDB();
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:MAP",qScenarioMap,true);
            // With nothing saved, setDefaultScenario clears the slots and creates "Scenario 1" at
            // index 0. Otherwise the first key that the map iterator yields is selected, and
            // posting Q_SCENARIO:IDX applies that scenario's values to the slots.
            if(qScenarioMap.size() == 0)
                setDefaultScenario();
            else
                for(int idx:qScenarioMap.keySet()) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:IDX",idx,true);
                    break;
                }


            // Runs after the scenario has been applied. Center and SSB frequency bounds are reset
            // to 1 .. getMeasFreqRangeMax() for all 21 slots. SSB_FREQ_RANGE_SETTING narrows the
            // SSB bounds of NR slots later.
            for(int i = 0; i < 21; i++) {
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]:MIN", i),1,true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]:MAX", i), ParameterDefineSettingCSA.getMeasFreqRangeMax(),true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]:MIN", i),1,true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]:MAX", i), ParameterDefineSettingCSA.getMeasFreqRangeMax(),true);
                // For LTE slots (9-20) the sub-carrier spacing and time interval indices are
                // pinned here. Scenario snapshots save these two keys only for NR slots, so
                // applying a scenario does not set them on the LTE side.
                if(9 <= i) {
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i),0,true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i),1,true);
                }
            }

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("Q_SCENARIO:CREATE")){
            // Expects a list [index, name]. Any other payload fails. An index that already exists
            // is overwritten by the new snapshot.
            data = result.getData();
            if(data instanceof List) {
                List dataList = (List) data;
                // convertType accepts the index whether it arrives as a number or as another
                // convertible object, as in the Lists.newArrayList(0, "Scenario 1") that
                // setDefaultScenario posts.
                int idx = NumbersUtil.convertType(int.class, dataList.get(0));
                String name = dataList.get(1).toString();
                createQuickScenario(idx, name);
                result.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
            }
            else
                result.setStoreData(false).setResult(Action_F.ActionResult.FAILED);
        }
        else if(action.equals("Q_SCENARIO:UPDATE")) {
            // A null payload copies the whole current slot configuration into the selected
            // scenario; SCAN_START posts it this way. A [key, value] list changes one entry only.
            // Any other payload is ignored but still reports SUCCESS.
            data = result.getData();
            if(data == null)
                updateQuickScenario();
            else if(data instanceof List) {
                List dataList = (List) data;
                String key = dataList.get(0).toString();
                Object value = dataList.get(1);
                updateQuickScenarioData(key, value);
            }
            result.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("Q_SCENARIO:DELETE")){
            // The payload is not used. The scenario removed is always the one at
            // PCI_SCAN:Q_SCENARIO:IDX.
            data = result.getData();

            deleteQuickSetData();

            result.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("Q_SCENARIO:IDX")) {
            // Unlike the other Q_SCENARIO actions, the result is stored, so
            // PCI_SCAN:Q_SCENARIO:IDX becomes the new index. setQuickScenario expects that index
            // to be a key in the scenario map.
            data = result.getData();
            int idx = NumbersUtil.convertType(int.class, data);

            setQuickScenario(idx);

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("NR_SETTING_CLEAR")) {
            // Resets NR slots 0-8 to blank defaults: disabled, empty name, zero frequencies.
            // SETTING_ITEM_INIT 1 marks a slot as unconfigured, matching what setQuickScenario
            // sets for a slot with an empty name.
            data = result.getData();

            for(int i = 0; i < 9; i++) {
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", i), 1, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i), 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i), "", true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]", i), 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]", i), 0, true);
                // The numeric defaults are list indices kept by the settings UI. LTE uses a
                // different set below, for example STD_PROFILE 14 here and 5 for LTE.
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:STD_PROFILE[%d]", i), 14, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i), 1, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i),4,true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i),2,true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i),0,true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_PATTERN[%d]", i),3,true);
            }

            // The settings view is refreshed once after all nine slots are written, not once per
            // key.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:SETTING_UPDATE_VIEW", true, true);

            result.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("LTE_SETTING_CLEAR")){
            // Resets LTE slots 9-20. TIME_OFFSET_DELAY and SSB_PATTERN are NR-only and are not
            // touched here.
            data = result.getData();

            for(int i = 9; i < 21; i++) {
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", i), 1, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i), 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i), "", true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:CENTER_FREQ[%d]", i), 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]", i), 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:STD_PROFILE[%d]", i), 5, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i), 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i),4,true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i),1,true);
            }

            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:SETTING_UPDATE_VIEW", true, true);

            result.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.contains("CENTER_FREQ[")){
            // The value is checked against the slot's range by the shared helper, which reports
            // INPUT_RANGE_FREQ on rejection. The returned value is what this action stores.
            data = CommonReducer_F.ChangeParameterWithRange.call(result, dataStore, E_UserMessageType.INPUT_RANGE_FREQ);

            // The slot index comes from the bracketed part of the action, so "CENTER_FREQ[4]"
            // updates slot 4 and its SSB window.
            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action);
            Object stdProfObj = dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", idx));
            int profIdx = NumbersUtil.convertType(int.class, stdProfObj);
            // A changed center frequency moves the allowed SSB window, so the range setting is
            // posted with the slot's current STD_PROFILE. Its result is chained to this action
            // through setLink.
            result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ_RANGE_SETTING[%d]", idx), profIdx, false));

            // The scenario is updated only when the range check accepted the value, using
            // result.getType() as the key so the saved key matches the store key.
            if(result.getResult() == Action_F.ActionResult.SUCCESS)
                updateQuickScenarioData(result.getType(), data);

            // The range setting is posted a second time after the scenario save, and this call's
            // result becomes the link that remains on the action.
            result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ_RANGE_SETTING[%d]", idx), profIdx, false));
        }
        else if(action.contains("SSB_FREQ[")) {
            // Same range check as the center frequency, against the SSB bounds that
            // SSB_FREQ_RANGE_SETTING keeps; no window is recalculated here.
            data = CommonReducer_F.ChangeParameterWithRange.call(result, dataStore, E_UserMessageType.INPUT_RANGE_FREQ);

            if(result.getResult() == Action_F.ActionResult.SUCCESS)
                updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("SSB_FREQ_RANGE_SETTING[")){
            // Only NR slots (index below 9) get an SSB window. For LTE slots this action does
            // nothing beyond reporting SUCCESS.
            int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action);
            if(idx < 9) {
                int profileIdx = NumbersUtil.convertType(int.class, result.getData());
                long freqRange = 0;
                // The profile index selects the half-width of the window around the center
                // frequency. Profile 2 gives width 0, so the SSB must equal the center. Any index
                // not listed, including 0, 1 and anything above 14, falls back to 100000.
                switch (profileIdx) {
                    case 2:freqRange = 0L;break;
                    case 3:freqRange = 720000L;break;
                    case 4:freqRange = 3240000L;break;
                    case 5:freqRange = 5580000L;break;
                    case 6:freqRange = 8100000L;break;
                    case 7:freqRange = 10440000L;break;
                    case 8:freqRange = 15480000L;break;
                    case 9:freqRange = 20340000L;break;
                    case 10:freqRange = 25560000L;break;
                    case 11:freqRange = 30420000L;break;
                    case 12:freqRange = 35460000L;break;
                    case 13:freqRange = 40500000L;break;
                    case 14:freqRange = 45540000L;break;
                    default:freqRange = 100000L;break;
                }

                // Example with profile 14 and a center of 3600000000: the half-width 45540000
                // gives min 3554460000 and max 3645540000.
                long centerFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", idx)));
                long ssbFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", idx)));
                long ssbFreqMin = centerFreq - freqRange;
                long ssbFreqMax = centerFreq + freqRange;

                // A center of 0 means the slot is cleared, so the SSB bounds collapse to 0..0
                // instead of a window around zero.
                if(centerFreq == 0) {
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]:MIN", idx), 0, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]:MAX", idx), 0, true);
                }
                else {
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]:MIN", idx), ssbFreqMin, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]:MAX", idx), ssbFreqMax, true);
                    // An SSB outside the new window is reset to the center frequency. It goes
                    // through Act, so it is range-checked and saved to the scenario by the
                    // SSB_FREQ branch. For example, an SSB still at 0 after a clear jumps to the
                    // newly entered center.
                    if(ssbFreq < ssbFreqMin || ssbFreqMax < ssbFreq) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SSB_FREQ[%d]", idx), centerFreq, true);
                    }
                }
            }

            // The payload is only the profile index used to compute the window, so nothing is
            // stored under this key.
            result.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.contains("CENTER_FREQ_NAME[")){
            // Names are accepted as given, without a range check, and mirrored into the current
            // scenario. The branches for state, profile, spacing, SS count, interval, delay and
            // pattern below follow the same pattern.
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("CENTER_FREQ_STATE[")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("STD_PROFILE[")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("SUB_CARRIER_SPACING_IDX[")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("NUMBER_OF_SS_IDX[")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("TIME_INTERVAL_IDX[")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("TIME_OFFSET_DELAY[")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.contains("SSB_PATTERN[")){
            // SSB_PATTERN is saved in a snapshot only for NR slots, but a single edit like this
            // one adds its key to the scenario for whatever index the action carries.
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);

            updateQuickScenarioData(result.getType(), data);
        }
        else if(action.equals("SCAN_START")){
            // Starting a scan needs at least one slot whose CENTER_FREQ_STATE is 1. The lowest
            // such index becomes the slot shown first.
            data = result.getData();

            int selIdx = -1;
            for (int idx = 0; idx < 21; idx++) {
                int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", idx)));
                if (state == 1) {
                    selIdx = idx;
                    break;
                }
            }

            // With no enabled slot the scan does not start: a toast asks the user to check the
            // settings, and null is returned instead of the payload.
            if(selIdx == -1) {
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","Please check the setting", true);
                result.setResult(Action_F.ActionResult.FAILED);
                return null;
            }

            // The selected slot and the summary graph lists are set before VIEW_INIT, so the views
            // start from this scan's slots.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SELECT_FREQ_IDX", selIdx, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:VIEW_INIT", true, true);
            summaryGraphSettingInit(dataStore);

            // The current settings are saved into the scenario before scanning, so the scenario
            // matches what the scan uses.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:UPDATE", null, true);
            // The CSV files and PCI_SCAN:CSV_DIR_NAME are created before IS_SCANNING becomes 1.
            // CSV_FILE_UPDATE rejects rows until then, so the first row already finds its file.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_FILE_CREATE", true, true);
            
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:IS_SCANNING", 1, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STATUS", 1, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "TITLE_FUNCTION_UPDATE", true, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:MEAS_START_FLAG", true, true);

            // One MODE_SETUP message is sent per enabled slot, in index order, so NR slots go out
            // before LTE slots.
            for (int idx = 0; idx < 21; idx++) {
                int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", idx)));
                if (state == 1) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MODE_SETUP", idx, true);
                }
            }
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:VIEW_TYPE", 0, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PCI_SCAN_MODE_SETUP, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

            // scanStopAction leaves a 10-minute timer in the store. It is cancelled here so it
            // cannot clear GPS hold-over or VCXO_STABLE_APPLY while the new scan runs, and
            // VCXO_STABLE_APPLY is set again.
            TimerTask timerTask = (TimerTask)dataStore.GetData("PCI_SCAN:VCXO_STABLE_TIMER");
            if(timerTask != null)
                timerTask.cancel();
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:VCXO_STABLE_APPLY", true, true);

            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_processing), true), true);

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("SCAN_STOP")){
            // A String payload is an automatic stop reason and stops at once. Any other payload,
            // including null, opens the stop dialog and stops only from its callback.
            data = result.getData();

            // BATTERY_LOW, INTERNAL_MEMORY_LACK and DISCONNECT are recognised; DISCONNECT also
            // shows an alert with a single OK button. Any other string reports an error, fails,
            // and leaves the scan running.
            if(data instanceof String) {
                String comment = "";
                switch (data.toString()) {
                    case "BATTERY_LOW":comment = "Battery Stop";break;
                    case "INTERNAL_MEMORY_LACK":comment = "Internal memory lack";break;
                    case "DISCONNECT":
                        comment = "Disconnect";
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_alert_title),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.pci_scan_disconnect_scan_stop_msg),
                                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                Lists.newArrayList((Action1) doNothing -> {}, null)),
                                true);
                        break;
                    default:
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Scan Stop CMD Err",true);
                        result.setResult(Action_F.ActionResult.FAILED);
                        return data;
                }

                // The reason text goes to GLOBAL_TEST:COMMENT before the stop, and the result file
                // is written after it. Both happen without the user confirming anything.
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:COMMENT", comment, true);
                scanStopAction(dataStore);

                PciScanStopDialogFragment.createResultFile();

                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_start), true), true);
            }
            else {
                // Runs only if the user confirms in the stop dialog. Until then the scan, the CSV
                // logging and IS_SCANNING stay unchanged.
                Action1<List> call = (r) -> {
                    scanStopAction(dataStore);

                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_start), true), true);
                };
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PCI_SCAN:SCAN_STOP", call, true);
            }

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("VIEW_TYPE")){
            // The value is stored and the menu reload is linked so the menu shows the new view
            // type.
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);

            result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
        }
        else if(action.equals("SELECT_FREQ_IDX")) {
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.contains("ATTEN_MODE[")) {
            // While a scan is running, changing this slot's RF setting resends MODE_SETUP for that
            // slot so the change takes effect at once. When not scanning, the value is only
            // stored. ATTEN, OFFSET and LNA below follow the same rule.
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);

            // scanStopAction sets IS_SCANNING to 0 before it resets ATTEN_MODE, ATTEN and LNA for
            // all slots, so those resets send no MODE_SETUP.
            int isScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0));
            if(isScanning == 1) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action);
                result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MODE_SETUP", idx, false));
            }
        }
        else if(action.contains("ATTEN[")) {
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);

            int isScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0));
            if(isScanning == 1) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action);
                result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MODE_SETUP", idx, false));
            }
        }
        else if(action.contains("OFFSET[")) {
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);

            int isScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0));
            if(isScanning == 1) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action);
                result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MODE_SETUP", idx, false));
            }
        }
        else if(action.contains("LNA[")) {
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);

            int isScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0));
            if(isScanning == 1) {
                int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(action);
                result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MODE_SETUP", idx, false));
            }
        }
        else if(action.equals("CSV_DIR_NAME")){
            // Stored so that csvFileUpdate can rebuild the same file path for each row.
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("CSV_FILE_CREATE")) {
            // The payload is not used. Files are created for the slots enabled at the moment this
            // action runs.
            data = result.getData();

            csvFileCreate(dataStore);

            result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(action.equals("CSV_FILE_UPDATE")) {
            // Rows are written only while IS_SCANNING is 1 (default 0) and the payload is a
            // measurement map; all other cases fail without writing anything.
            boolean isScanning = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;

            if (isScanning) {
                data = result.getData();

                if (data instanceof Map) {
                    csvFileUpdate(dataStore, ((Map) data));

                    result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else
                    result.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
            } else
                result.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
        }
        else if(action.equals("EUM_CSV_FILE_NAME")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("EUM_CSV_FILE_CREATE")){
            // The EUM temporary directory is created only when the service is neither active nor
            // in add-test mode; the CSV file is created in either case.
            data = result.getData();

            // isActive and isAddTest are checked together, so the directory is not recreated while
            // an EUM test or add-test is running.
            if(!EumService.INSTANCE.isActive() && !EumService.INSTANCE.isAddTest()){
                EumService.INSTANCE.createTempDir();
            }

            csvFileCreateForEum(dataStore);

            result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(action.equals("EUM_CSV_FILE_UPDATE")){
            // EUM:IS_SCANNING is read as a Boolean with default false, unlike
            // PCI_SCAN:IS_SCANNING, which is an int flag.
            boolean isScanning = (boolean)dataStore.GetData("EUM:IS_SCANNING", false);

            if(isScanning) {
                data = result.getData();

                if (data instanceof Map) {
                    csvFileUpdateForEum(dataStore, ((Map) data));

                    result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else
                    result.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
            } else
                result.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
        }
        else if(action.equals("PRIVATE5G_CSV_FILE_NAME")){
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("PRIVATE5G_CSV_FILE_CREATE")){
            // Same as the EUM case, except that only isActive is checked before the temporary
            // directory is created.
            data = result.getData();

            if(!Private5gService.INSTANCE.isActive()){
                Private5gService.INSTANCE.createTempDir();
            }

            csvFileCreateForPrivate5g(dataStore);

            result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(action.equals("PRIVATE5G_CSV_FILE_UPDATE")){
            // PRIVATE5G:IS_SCANNING is a Boolean that defaults to false; rows are dropped while it
            // is false.
            boolean isScanning = (boolean)dataStore.GetData("PRIVATE5G:IS_SCANNING", false);

            if(isScanning) {
                data = result.getData();

                if (data instanceof Map) {
                    csvFileUpdateForPrivate5g(dataStore, ((Map) data));

                    result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                } else
                    result.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
            } else
                result.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
        }
        else if(action.equals("TIME_OFFSET_REF_IDX")){
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("TIME_OFFSET_DIFF_LIMIT")){
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("CSV_LOG_REPLAY:START")){
            // Replay status: 1 playing, 2 paused (see PAUSE), 0 stopped (see STOP). Replay does
            // not create CSV files or set IS_SCANNING.
            data = result.getData();

            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_RESULT_TABLE_STATE", 0, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:STATUS", 1, true);

            // The first enabled slot is selected as in SCAN_START. If none is enabled, -1 is
            // stored instead of failing.
            int idx = -1;
            for (int freq = 0; freq < 21; freq++) {
                int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", freq)));
                if (state == 1) {
                    idx = freq;
                    break;
                }
            }
            // VIEW_INIT runs after the selected index is set, so the view starts from that slot.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SELECT_FREQ_IDX", idx, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:VIEW_INIT", true, true);
            summaryGraphSettingInit(dataStore);

            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:VIEW_TYPE", 0, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_processing), true), true);

            result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(action.equals("CSV_LOG_REPLAY:STOP")){
            data = result.getData();

            // The same stop path as a live scan, so the VCXO timer is started and RF_SET_CLEAR is
            // sent here too. After that, AUTO:PRE_DATA_RECOVERY is posted.
            scanStopAction(dataStore);

            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_RESULT_TABLE_STATE", 0, true);
            // Posted after the replay table state is reset and before the replay status goes back
            // to 0.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:PRE_DATA_RECOVERY", true, true);

            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:STATUS", 0, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION,"MENU:RELOAD",null,true);
            result.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(action.equals("CSV_LOG_REPLAY:PLAY")){
            data = result.getData();

            // PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE must already hold a runnable. The running one is
            // paused before a clone is started, so two replays never advance at once.
            CSVReplayRunnable runnable = (CSVReplayRunnable) dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE");
            runnable.pause();

            // The payload must be a list of [historyUpdate, continued, measurement index]. The two
            // flags are cast directly, so they must be Booleans.
            List dataList = (List) data;
            boolean historyUpdate = (boolean) dataList.get(0);
            boolean continued = (boolean) dataList.get(1);
            int measIdx = NumbersUtil.convertType(int.class, dataList.get(2));

            // Each play starts a fresh clone on a new thread instead of resuming the paused
            // runnable.
            CSVReplayRunnable newRunnable = runnable.clone();
            newRunnable.init(historyUpdate, continued, measIdx);

            // The priority is MAX_PRIORITY - 1, which is 9.
            Thread thread = new Thread(newRunnable);
            thread.setPriority(Thread.MAX_PRIORITY - 1);
            thread.start();

            // The clone replaces the stored runnable, so the next PAUSE or PLAY acts on the thread
            // that is running.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE", newRunnable, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:STATUS", 1, true);
            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("CSV_LOG_REPLAY:PAUSE")){
            data = result.getData();

            // Pauses the stored runnable and sets status 2; resuming is done by PLAY, which starts
            // a clone.
            CSVReplayRunnable runnable = (CSVReplayRunnable) dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE");
            runnable.pause();
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_LOG_REPLAY:STATUS", 2, true);
            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("CSV_LOG_REPLAY:TIME_OFFSET_RESULT_TABLE_STATE")) {
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("GATE:SOURCE")){
            // Maps the gate source to a reference clock setting: 0→0, 2→2, 4→1. Any other value
            // leaves SYS:REF_CLOCK unchanged but is still stored.
            data = result.getData();
            int gateType = NumbersUtil.convertType(int.class, data);

            switch (gateType) {
                case 0:
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK",0,true);
                    break;
                case 2:
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK",2,true);
                    break;
                case 4:
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK",1,true);
                    break;
            }

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.contains("CSV_LOG_REPLAY:TIME_OFFSET_MANUAL[")){
            data = result.getData();

            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("GRAPH:RSSI:REF_LV")
                || action.equals("GRAPH:RSRP:REF_LV")
                || action.equals("GRAPH:RSRQ:REF_LV")
                || action.equals("GRAPH:CINR:REF_LV")) {
            data = result.getData();
            result.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(action.equals("SCAN_STATUS")) {
            data = result.getData();
            // Compares the status already in the store with the incoming one, so MEAS_START is
            // sent only on a change from 2 to 1. The index sent is the one stored in
            // PCI_SCAN:NEXT_MEAS_IDX.
            if(NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:SCAN_STATUS")) == 2
            && NumbersUtil.convertType(int.class, data) == 1) {
                int measAbleIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:NEXT_MEAS_IDX"));
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", measAbleIdx, true);
            }
            result.setResult(Action_F.ActionResult.SUCCESS);
            result.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
        }
        else
            result.setResult(Action_F.ActionResult.FAILED);

        // Branches that failed early, such as an empty SCAN_START or an unknown stop reason, have
        // already returned; everything else ends here.
        return data;
    }

    /**
     * Creates one directory level only. The parent must already exist, and the result of mkdir is
     * not checked.
     */
    private void dirCreate(String path) {
        File file = new File(path);
        // exists() is checked first, so calling this on a directory that is already there does
        // nothing.
        if(!file.exists())
            file.mkdir();
    }

    /**
     * Creates a folder named with the "yyyyMMdd_HHmmss" start time and one header-only CSV per
     * enabled slot. The folder name is stored so that csvFileUpdate writes into the same files.
     */
    private void csvFileCreate(Store_F dataStore) {
        // The folder name has one-second resolution, so two scans started in the same second share
        // a folder.
        String currentTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        String dirPath = FeatureCSA.N_DATA_PCI_SCAN_PATH;
        String dirName = currentTime;
        String csvPath = String.format("%s/%s", dirPath, dirName);
        dirCreate(FeatureCSA.N_DATA_PCI_SCAN_PATH);
        dirCreate(dirPath);
        dirCreate(csvPath);

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:CSV_DIR_NAME", dirName, true);

        // NR slot i gets "<dir>/<dir>_NR_<i+1>_<name>.csv", so slot 0 named "n78" becomes
        // "..._NR_1_n78.csv". LTE slots below are renumbered from 1 the same way.
        for (int i = 0; i <= 8; i++) {
            int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i)));
            if (state == 1) {
                // The number of SS column groups comes from the slot's NUMBER_OF_SS_IDX. If
                // getPCI_SCAN_SSBCountByIdx returns 4, the NR header has 11 fixed columns plus 4 ×
                // 19 = 87 columns in total.
                int cellParamCnt = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i))));
                String freqMode = (String) dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i));
                // The slot name is part of the file name, so csvFileUpdate must read the same
                // CENTER_FREQ_NAME to find the file again.
                String fullPath = String.format("%s/%s_NR_%d_%s.csv", csvPath, dirName, i + 1, freqMode);
                StringBuilder title = new StringBuilder();
                title.append(String.format("%s,", CSVParamName.Time));
                title.append(String.format("%s,", CSVParamName.Latitude));
                title.append(String.format("%s,", CSVParamName.Longitude));
                title.append(String.format("%s,", CSVParamName.NR_CenterFreq));
                title.append(String.format("%s,", CSVParamName.NR_SSBFreq));
                title.append(String.format("%s,", CSVParamName.NR_BW));
                title.append(String.format("%s,", CSVParamName.NR_CellCount));
                title.append(String.format("%s,", CSVParamName.NR_RSSI));
                title.append(String.format("%s,", CSVParamName.NR_RepetitionPattern));
                title.append(String.format("%s,", CSVParamName.GPS_State));
                title.append(String.format("%s,", CSVParamName.Indicator));
                for (int j = 0; j < cellParamCnt; j++) {
                    title.append(String.format("NR SS%d PCI,", j));
                    title.append(String.format("NR SS%d Group ID,", j));
                    title.append(String.format("NR SS%d Sector ID,", j));
                    title.append(String.format("NR SS%d SSB Index,", j));
                    title.append(String.format("NR SS%d PSS RSRP(dBm),", j));
                    title.append(String.format("NR SS%d PSS RSRQ(dB),", j));
                    title.append(String.format("NR SS%d PSS CINR(dB),", j));
                    title.append(String.format("NR SS%d SSS RSRP(dBm),", j));
                    title.append(String.format("NR SS%d SSS RSRQ(dB),", j));
                    title.append(String.format("NR SS%d SSS CINR(dB),", j));
                    title.append(String.format("NR SS%d SSB RSRP(dBm),", j));
                    title.append(String.format("NR SS%d SSB RSRQ(dB),", j));
                    title.append(String.format("NR SS%d SSB CINR(dB),", j));
                    title.append(String.format("NR SS%d DMRS RSRP(dBm),", j));
                    title.append(String.format("NR SS%d DMRS RSRQ(dB),", j));
                    title.append(String.format("NR SS%d DMRS CINR(dB),", j));
                    title.append(String.format("NR SS%d Time Offset(us),", j));
                    title.append(String.format("NR SS%d Half FN,", j));
                    title.append(String.format("NR SS%d Delay Spread,", j));
                }
                // Every header field is appended with a trailing comma, so the last one is removed
                // before the newline. The file is written with append set to false.
                title.deleteCharAt(title.length() - 1);
                title.append("\n");
                // A file left from a previous scan with the same path is replaced because append
                // is false.
                Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, title.toString(), false);
            }
        }

        // LTE slots 9-20 get 9 fixed columns and 11 columns per SS entry, with no SSB, DMRS,
        // repetition pattern or Half FN columns.
        for (int i = 9; i <= 20; i++) {
            int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i)));
            if (state == 1) {
                int cellParamCnt = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i))));
                int lteIdx = i - 9;
                String freqMode = (String) dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i));
                // The file number is the LTE-relative index plus 1, so slot 9 becomes "_LTE_1_".
                String fullPath = String.format("%s/%s_LTE_%d_%s.csv", csvPath, dirName, lteIdx + 1, freqMode);
                StringBuilder title = new StringBuilder();
                title.append(String.format("%s,", CSVParamName.Time));
                title.append(String.format("%s,", CSVParamName.Latitude));
                title.append(String.format("%s,", CSVParamName.Longitude));
                title.append(String.format("%s,", CSVParamName.LTE_CenterFreq));
                title.append(String.format("%s,", CSVParamName.LTE_BW));
                title.append(String.format("%s,", CSVParamName.LTE_CellCount));
                title.append(String.format("%s,", CSVParamName.LTE_RSSI));
                title.append(String.format("%s,", CSVParamName.GPS_State));
                title.append(String.format("%s,", CSVParamName.Indicator));
                for (int j = 0; j < cellParamCnt; j++) {
                    title.append(String.format("LTE SS%d PCI,", j));
                    title.append(String.format("LTE SS%d Group ID,", j));
                    title.append(String.format("LTE SS%d Sector ID,", j));
                    title.append(String.format("LTE SS%d PSS RSRP(dBm),", j));
                    title.append(String.format("LTE SS%d PSS RSRQ(dB),", j));
                    title.append(String.format("LTE SS%d PSS CINR(dB),", j));
                    title.append(String.format("LTE SS%d SSS RSRP(dBm),", j));
                    title.append(String.format("LTE SS%d SSS RSRQ(dB),", j));
                    title.append(String.format("LTE SS%d SSS CINR(dB),", j));
                    title.append(String.format("LTE SS%d Time Offset(us),", j));
                    title.append(String.format("LTE SS%d Delay Spread,", j));
                }
                title.deleteCharAt(title.length() - 1);
                title.append("\n");
                Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, title.toString(), false);
            }
        }
    }

    /**
     * synchronized on the reducer instance, so rows from concurrent callers are written one whole
     * line at a time. The slot comes from PCI_SCAN:ID in the payload, and the file path is rebuilt
     * from the stored folder name and the slot's current name.
     */
    private synchronized void csvFileUpdate(Store_F dataStore, Map data) {
        int idx = NumbersUtil.convertType(int.class, data.get("PCI_SCAN:ID"));
        String dirPath = FeatureCSA.N_DATA_PCI_SCAN_PATH;
        // PCI_SCAN:CSV_DIR_NAME must be set, which csvFileCreate does at scan start. If the slot's
        // name changes during a scan, the rows go to a different file path.
        String dirName = dataStore.GetData("PCI_SCAN:CSV_DIR_NAME").toString();
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(System.currentTimeMillis());
        String fullPath;
        // GPS:DATA holds at least latitude and longitude at positions 0 and 1, matching the header
        // order.
        List<Double> gps = (List<Double>) dataStore.GetData("GPS:DATA");
        int cellParamCnt;
        StringBuilder text = new StringBuilder();
        text.append(String.format("%s,", currentTime));
        text.append(String.format("%s,", String.valueOf(gps.get(0))));
        text.append(String.format("%s,", String.valueOf(gps.get(1))));

        // The GPS state index is turned into text by GetGPSStatusStrByIdx when the row is written.
        int gpsState = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:EXT_GPS:STATUS"));

        // Commas in the indicator text become slashes so it stays one CSV field.
        String indicator = MeasResultVO_Abs.getIndicatorStateStr(TechType.PCI_SCAN_SETUP, dataStore);
        indicator = indicator.replaceAll(",", "/");

        // Uses the same SS count lookup as the header, so the number of row columns matches the
        // header for this slot.
        cellParamCnt = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", idx))));
        // Slot indices 0-8 write the NR column layout; anything above 8 is treated as LTE.
        if (idx <= 8) {
            String freqMode = (String) dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", idx));
            // Must match the path format in csvFileCreate, or the rows go to a separate file that
            // has no header.
            fullPath = String.format("%s/%s/%s_NR_%d_%s.csv", dirPath, dirName, dirName, idx + 1, freqMode);
            text.append(String.format("%s,", dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", idx)).toString()));
            text.append(String.format("%s,", dataStore.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", idx)).toString()));
            text.append(String.format("%s,", ParameterDefineSettingCSA.GetProfile(NumbersUtil.convertType(int.class,dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", idx))))));
            text.append(String.format("%s,",data.get("PCI_SCAN:CELL_COUNT").toString()));
            // Locale.ENGLISH keeps '.' as the decimal separator, so a locale that uses commas
            // cannot split one value across two columns.
            text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class,data.get("PCI_SCAN:RSSI"))));
            text.append(String.format("%s,", data.get("PCI_SCAN:REP_PATTERN").toString()));
            text.append(String.format("%s,", ParameterDefineSettingCSA.GetGPSStatusStrByIdx(gpsState)));
            text.append(String.format("%s,", indicator));
            List<Map> temp = (List<Map>) data.get("PCI_SCAN:CELL_PARAM_LIST");
            // Exactly cellParamCnt groups are written. Cells beyond that count are dropped, and
            // missing cells are filled with 19 empty fields (11 for LTE) so the row still lines up
            // with the header.
            for (int i = 0; i < cellParamCnt; i++) {
                if (i < temp.size()) {
                    Map param = temp.get(i);
                    float timeOffset = NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:TIME_OFFSET"));
                    String timeOffsetLog;
                    // -999999 is written as-is. Any other time offset goes through
                    // timeSecUnitConvert and is printed with three decimals.
                    if (timeOffset == -999999)
                        timeOffsetLog = String.valueOf(-999999);
                    else
                        timeOffsetLog = String.format(Locale.ENGLISH, "%.3f", PCI_SCAN.Companion.timeSecUnitConvert(timeOffset));

                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:PCI").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:GROUP_ID").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:SECTOR_ID").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:SSB_IDX").toString()));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:PSS_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:PSS_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:PSS_CINR"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSS_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSS_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSS_CINR"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_CINR"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:DMRS_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:DMRS_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:DMRS_CINR"))));
                    text.append(String.format("%s,", timeOffsetLog));
                    text.append(String.format("%s,",param.get("PCI_SCAN:CELL_PARAM:HALF_FN").toString()));
                    text.append(String.format("%s,",param.get("PCI_SCAN:CELL_PARAM:DELAY_SPREAD").toString()));
                } else
                    text.append(",,,,,,,,,,,,,,,,,,,");
            }
        } else {
            // i is first the LTE file number and is then reused as the loop counter below.
            int i = idx - 9;
            String freqMode = (String) dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", idx));
            fullPath = String.format("%s/%s/%s_LTE_%d_%s.csv", dirPath, dirName, dirName, i + 1, freqMode);
            text.append(String.format("%s,", dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", idx)).toString()));
            text.append(String.format("%s,", ParameterDefineSettingCSA.GetProfile(NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", idx))))));
            text.append(String.format("%s,",data.get("PCI_SCAN:CELL_COUNT").toString()));
            text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, data.get("PCI_SCAN:RSSI"))));
            text.append(String.format("%s,", ParameterDefineSettingCSA.GetGPSStatusStrByIdx(gpsState)));
            text.append(String.format("%s,", indicator));
            List<Map> temp = (List<Map>)data.get("PCI_SCAN:CELL_PARAM_LIST");
            for (i = 0; i < cellParamCnt; i++) {
                if (i < temp.size()) {
                    Map param = temp.get(i);
                    float timeOffset = NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:TIME_OFFSET"));
                    String timeOffsetLog;
                    if (timeOffset == -999999)
                        timeOffsetLog = String.valueOf(-999999);
                    else
                        timeOffsetLog = String.format(Locale.ENGLISH, "%.3f", PCI_SCAN.Companion.timeSecUnitConvert(timeOffset));

                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:PCI").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:GROUP_ID").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:SECTOR_ID").toString()));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:PSS_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:PSS_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:PSS_CINR"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSS_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSS_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSS_CINR"))));
                    text.append(String.format("%s,", timeOffsetLog));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:DELAY_SPREAD").toString()));
                } else
                    text.append(",,,,,,,,,,,");
            }
        }
        // Removes the trailing comma, then appends the row to the slot's file (append set to
        // true).
        text.deleteCharAt(text.length() - 1);
        text.append("\n");
        String logData = text.toString();
        // With append true, each measurement adds one line below the header written at scan start.
        Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, logData, true);
    }

    /**
     * EUM runs use a single file "<yyyyMMdd_HHmmss>_NR.csv" in the service's default log folder.
     * Its full path is stored for csvFileUpdateForEum.
     */
    private void csvFileCreateForEum(Store_F dataStore) {
        String path = FeatureCSA.N_DATA_EUM_RESULT_PATH;
        String logDirName = EumService.INSTANCE.getDefaultLogDirName();
        String dirPath = path + "/" + logDirName;

        String currentTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        String fileName = currentTime + "_NR.csv";
        String fullPath = String.format("%s/%s", dirPath, fileName);

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:EUM_CSV_FILE_NAME", fullPath, true);

        // The header is sized from SS count index 4, the NR default, while each row is sized from
        // the slot's own NUMBER_OF_SS_IDX. The columns line up when the slot uses index 4.
        int numOfSSIdx = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(4);

        StringBuilder title = new StringBuilder();
        title.append(String.format("%s,", CSVParamName.Time));
        title.append(String.format("%s,", CSVParamName.Latitude));
        title.append(String.format("%s,", CSVParamName.Longitude));
        title.append(String.format("%s,", CSVParamName.Altitude));
        title.append(String.format("%s,", "Freq"));
        title.append(String.format("%s,", "Freq_SSB"));
        title.append(String.format("%s,", "BW"));
        title.append(String.format("%s,", "Cell Count"));
        title.append(String.format("%s,", "RSSI"));

        // Each SS entry gets five columns numbered from TOP1. With 9 fixed columns, a count of 4
        // gives 9 + 20 = 29 columns.
        for(int i = 0; i < numOfSSIdx; i++) {
            title.append(String.format("TOP%d PCI,", i + 1));
            title.append(String.format("TOP%d SSB Index,", i + 1));
            title.append(String.format("TOP%d RSRP,", i + 1));
            title.append(String.format("TOP%d RSRQ,", i + 1));
            title.append(String.format("TOP%d CINR,", i + 1));
        }

        title.deleteCharAt(title.length() - 1);
        title.append("\n");
        Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, title.toString(), false);
    }

    /**
     * synchronized like csvFileUpdate. Frequencies come from EUM:CENTER_FREQ and EUM:SSB_FREQ, not
     * from the slot keys, while profile and SS count still come from the slot.
     */
    private synchronized void csvFileUpdateForEum(Store_F dataStore, Map data) {
        String fullPath = dataStore.GetData("PCI_SCAN:EUM_CSV_FILE_NAME").toString();

        List<Double> gps = (List<Double>) dataStore.GetData("GPS:DATA");
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(System.currentTimeMillis());

        StringBuilder text = new StringBuilder();
        text.append(String.format("%s,", currentTime));
        text.append(String.format("%s,", String.valueOf(gps.get(0))));
        text.append(String.format("%s,", String.valueOf(gps.get(1))));
        // GPS:DATA must hold a third value here, written as altitude.
        text.append(String.format("%s,", String.valueOf(gps.get(2))));

        int idx = NumbersUtil.convertType(int.class, data.get("PCI_SCAN:ID"));
        // Only NR slots (0-8) add measurement columns. For an LTE slot the row holds just time and
        // position.
        if (idx <= 8) {
            text.append(String.format("%s,", dataStore.GetData("EUM:CENTER_FREQ").toString()));
            text.append(String.format("%s,", dataStore.GetData("EUM:SSB_FREQ").toString()));
            text.append(String.format("%s,", ParameterDefineSettingCSA.GetProfile(NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", idx))))));
            text.append(String.format("%s,", data.get("PCI_SCAN:CELL_COUNT").toString()));
            text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, data.get("PCI_SCAN:RSSI"))));

            List<Map> temp = (List<Map>) data.get("PCI_SCAN:CELL_PARAM_LIST");
            // The SS count index is read from the slot and turned into the number of TOP groups;
            // missing cells are filled with five empty fields each.
            int numOfSSIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", idx)));
            int cellParamCnt = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(numOfSSIdx);

            for (int i = 0; i < cellParamCnt; i++) {
                if (i < temp.size()) {
                    Map param = temp.get(i);
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:PCI").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:SSB_IDX").toString()));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_CINR"))));
                } else {
                    text.append(",,,,,");
                }
            }
        }

        // The trailing comma is removed and the row is appended to the stored EUM file path.
        text.deleteCharAt(text.length() - 1);
        text.append("\n");
        String logData = text.toString();

        Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, logData, true);
    }

    /**
     * Same layout and header sizing as the EUM file, but under the private 5G result path, with
     * the path stored at PCI_SCAN:PRIVATE5G_CSV_FILE_NAME.
     */
    private void csvFileCreateForPrivate5g(Store_F dataStore) {
        String path = FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH;
        String logDirName = Private5gService.INSTANCE.getDefaultLogDirName();
        String dirPath = path + "/" + logDirName;

        String currentTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        String fileName =  currentTime + "_NR.csv";
        String fullPath = String.format("%s/%s", dirPath, fileName);

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:PRIVATE5G_CSV_FILE_NAME", fullPath, true);

        // As for EUM, the header uses SS count index 4 while rows use the slot's own index.
        int numOfSSIdx = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(4);

        StringBuilder title = new StringBuilder();
        title.append(String.format("%s,", CSVParamName.Time));
        title.append(String.format("%s,", CSVParamName.Latitude));
        title.append(String.format("%s,", CSVParamName.Longitude));
        title.append(String.format("%s,", CSVParamName.Altitude));
        title.append(String.format("%s,", "Freq"));
        title.append(String.format("%s,", "Freq_SSB"));
        title.append(String.format("%s,", "BW"));
        title.append(String.format("%s,", "Cell Count"));
        title.append(String.format("%s,", "RSSI"));

        for(int i = 0; i < numOfSSIdx; i++) {
            title.append(String.format("TOP%d PCI,", i + 1));
            title.append(String.format("TOP%d SSB Index,", i + 1));
            title.append(String.format("TOP%d RSRP,", i + 1));
            title.append(String.format("TOP%d RSRQ,", i + 1));
            title.append(String.format("TOP%d CINR,", i + 1));
        }

        title.deleteCharAt(title.length() - 1);
        title.append("\n");
        Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, title.toString(), false);
    }

    /**
     * Same row layout as csvFileUpdateForEum. Frequencies are read from PRIVATE5G:CENTER_FREQ and
     * PRIVATE5G:SSB_FREQ.
     */
    private synchronized void csvFileUpdateForPrivate5g(Store_F dataStore, Map data) {
        String fullPath = dataStore.GetData("PCI_SCAN:PRIVATE5G_CSV_FILE_NAME").toString();

        List<Double> gps = (List<Double>) dataStore.GetData("GPS:DATA");
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(System.currentTimeMillis());

        StringBuilder text = new StringBuilder();
        text.append(String.format("%s,", currentTime));
        text.append(String.format("%s,", String.valueOf(gps.get(0))));
        text.append(String.format("%s,", String.valueOf(gps.get(1))));
        text.append(String.format("%s,", String.valueOf(gps.get(2))));

        int idx = NumbersUtil.convertType(int.class, data.get("PCI_SCAN:ID"));
        // LTE slots again produce rows with only time and position columns.
        if (idx <= 8) {
            text.append(String.format("%s,", dataStore.GetData("PRIVATE5G:CENTER_FREQ").toString()));
            text.append(String.format("%s,", dataStore.GetData("PRIVATE5G:SSB_FREQ").toString()));
            text.append(String.format("%s,", ParameterDefineSettingCSA.GetProfile(NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", idx))))));
            text.append(String.format("%s,", data.get("PCI_SCAN:CELL_COUNT").toString()));
            text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, data.get("PCI_SCAN:RSSI"))));

            List<Map> temp = (List<Map>) data.get("PCI_SCAN:CELL_PARAM_LIST");
            int numOfSSIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", idx)));
            int cellParamCnt = ParameterDefineSettingCSA.getPCI_SCAN_SSBCountByIdx(numOfSSIdx);

            for (int i = 0; i < cellParamCnt; i++) {
                if (i < temp.size()) {
                    Map param = temp.get(i);
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:PCI").toString()));
                    text.append(String.format("%s,", param.get("PCI_SCAN:CELL_PARAM:SSB_IDX").toString()));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_RSRP"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_RSRQ"))));
                    text.append(String.format(Locale.ENGLISH, "%.2f,", NumbersUtil.convertType(float.class, param.get("PCI_SCAN:CELL_PARAM:SSB_CINR"))));
                } else {
                    text.append(",,,,,");
                }
            }
        }

        text.deleteCharAt(text.length() - 1);
        text.append("\n");
        String logData = text.toString();

        Global_LoggingFunc.INSTANCE.strFileWrite(fullPath, logData, true);
    }

    /**
     * Builds the summary graph defaults from the first three enabled NR slots and the first three
     * enabled LTE slots. For example, enabled NR slots 0, 2, 5 and 7 give [0, 2, 5]. A side's
     * STATE is 0 when none of its slots is enabled.
     */
    private void summaryGraphSettingInit(Store_F dataStore) {

        List<Integer> setNRList = Lists.newArrayList();
        List<Integer> setLTEList = Lists.newArrayList();
        boolean nrAllOff = true;
        boolean lteAllOff = true;

        // NR and LTE are scanned separately, so each side can hold up to three indices of its own.
        for (int idx = 0; idx <= 8; idx++) {
            int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", idx)));
            if (state == 1) {
                nrAllOff = false;
                setNRList.add(idx);
            }
            // The size check runs after each slot, so the scan stops as soon as three indices are
            // collected.
            if(setNRList.size() >= 3)break;
        }

        for (int idx = 9; idx <= 20; idx++) {
            int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", idx)));
            if (state == 1) {
                lteAllOff = false;
                setLTEList.add(idx);
            }
            if(setLTEList.size() >= 3)break;
        }

        // Both sides start with PCI and RSSI graphs at reference level -30 and scale 5. These are
        // reset on every start, not kept from the last scan.
        Map setMap = Maps.newConcurrentMap();
        setMap.put("NR_SET:STATE", nrAllOff ? 0 : 1);
        setMap.put("NR_SET:SELECT_IDX_LIST", setNRList);
        setMap.put("NR_SET:SELECT_GRAPH[0]", "PCI");
        setMap.put("NR_SET:SELECT_GRAPH[1]", "RSSI");
        setMap.put("NR_SET:RSSI_REF_LV", -30);
        setMap.put("NR_SET:RSSI_SCALE", 5);
        setMap.put("LTE_SET:STATE", lteAllOff ? 0 : 1);
        setMap.put("LTE_SET:SELECT_IDX_LIST", setLTEList);
        setMap.put("LTE_SET:SELECT_GRAPH[0]", "PCI");
        setMap.put("LTE_SET:SELECT_GRAPH[1]", "RSSI");
        setMap.put("LTE_SET:RSSI_REF_LV", -30);
        setMap.put("LTE_SET:RSSI_SCALE", 5);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SUMMARY_GRAPH_SETTING_MAP", setMap, true);
    }

    /**
     * Shared stop path for live scans and replay. IS_SCANNING is cleared first, so the RF resets
     * below send no MODE_SETUP and CSV_FILE_UPDATE starts rejecting rows. The method then resets
     * the views, restores time offset and RF defaults on all 21 slots, starts the VCXO timer and
     * sends RF_SET_CLEAR.
     */
    private void scanStopAction(Store_F dataStore) {
        // The cycle timing keys are removed only when the debug timing flag is on.
        if(FeatureCSA.DEBUG_PCI_SCAN_MEAS_TIME_CHECK) {
            dataStore.DestroyData("PCI_SCAN:CYCLE_RUN_TIME:ACTIVE_MIN_IDX");
            dataStore.DestroyData("PCI_SCAN:CYCLE_RUN_TIME:REQUEST_TIME");
        }
        // Must stay the first store write, because the ATTEN, ATTEN_MODE and LNA branches check
        // this flag.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:IS_SCANNING", 0, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "TITLE_FUNCTION_UPDATE", true, true);

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STATUS", 0, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:VIEW_INIT", true, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:VIEW_TYPE", -1, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.PCI_SCAN_MODE_SETUP, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

        // The time offset reference goes back to -1 and the difference limit to 2.34 for the next
        // scan.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:TIME_OFFSET_REF_IDX",-1,true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:TIME_OFFSET_DIFF_LIMIT",2.34f,true);
        // Every slot returns to ATTEN_MODE 1, ATTEN 0 and LNA 1. These go through Act, so each
        // passes through its reducer branch.
        for(int i = 0; i < 21; i++) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:ATTEN_MODE[%d]",i),1,true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:ATTEN[%d]",i),0,true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:LNA[%d]",i),1,true);
        }

        // Each stop creates its own Timer thread. The task ends that thread after it runs or when
        // it is cancelled.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // Cancelling the task also cancels its Timer, so cancelling from SCAN_START does not
            // leave an idle timer thread behind.
            @Override
            public boolean cancel() {
                timer.cancel();
                return super.cancel();
            }

            // One-shot: the timer is cancelled as soon as the task fires.
            @Override
            public void run() {
                // Cancelling inside run stops the Timer's background thread; this run still
                // completes.
                timer.cancel();
                // Clears GPS hold-over and VCXO_STABLE_APPLY only if the app is still in PCI scan
                // and no new scan has started. Otherwise it does nothing.
                if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.PCI_SCAN_SETUP
                        && NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:IS_SCANNING",0)) == 0)
                {
                    AppController_CSA.INSTANCE.SendMessage("SYS:CLEAR_GPS_HOLD_OVER",null,true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:VCXO_STABLE_APPLY",false,true);
                }
            }
        };
        // 1000 × 60 × 10 = 600000 ms, which is ten minutes after the stop.
        timer.schedule(timerTask,1000 * 60 * 10);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:VCXO_STABLE_TIMER", timerTask,true);

        // Sent last, after the stored state and views have been reset.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:RF_SET_CLEAR", true, true);
    }

    //Quick Set
    private Map<Integer, Map<String, Object>> loadQuickScenariosInDB() {

        // Scenario slots 0-9 are kept in preference files "PCI_SCAN_USER_SCENARIO0" to "...9". A
        // file counts only if it holds PCI_SCAN:Q_SCENARIO:NAME, so a cleared file is skipped.
        Map<Integer, Map<String, Object>> result = Maps.newConcurrentMap();
        for (int idx = 0; idx < 10; idx++) {
            String qScenarioName = String.format("%s%d", "PCI_SCAN_USER_SCENARIO", idx);
            SharedPreferences pres = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(qScenarioName, Context.MODE_PRIVATE);
            // A file without the NAME key, such as one cleared by deleteQuickScenarioInDB, is not
            // loaded.
            if (pres.contains("PCI_SCAN:Q_SCENARIO:NAME")) {
                Map<String, Object> param = Maps.newConcurrentMap();

                // Values were saved with toString, so every value, numbers included, comes back as
                // a String. Later reads go through convertType. "X" is returned only if a key
                // disappears between getAll and getString.
                Set<String> keys = pres.getAll().keySet();
                for (String key : keys)
                    param.put(key, pres.getString(key, "X"));

                result.put(idx, param);
            }
        }

        return result;
    }

    /**
     * Wraps one key and value in a map and goes through the map version.
     */
    private void saveQuickScenarioInDB(int idx, String key, Object value) {
        Map<String, Object> param = Maps.newConcurrentMap();
        param.put(key, value);
        saveQuickScenarioInDB(idx, param);
    }

    /**
     * Writes over the given keys only and leaves the file's other keys as they are, so a
     * single-key save keeps the rest of the scenario.
     */
    private void saveQuickScenarioInDB(int idx, Map<String, Object> param) {
        String qScenarioName = String.format("%s%d", "PCI_SCAN_USER_SCENARIO", idx);
        SharedPreferences pres = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(qScenarioName, Context.MODE_PRIVATE);
        Editor editor = pres.edit();

        // Every value must be non-null. Values come from a ConcurrentHashMap, which cannot hold
        // null, and each one is stored as its toString text.
        for (String key : param.keySet())
            editor.putString(key, param.get(key).toString());

        // commit writes synchronously, so the file is up to date before the in-memory map is
        // published.
        editor.commit();
    }

    /**
     * Empties the file but does not delete it; the loader skips it because the NAME key is gone.
     */
    private void deleteQuickScenarioInDB(int idx) {
        String qScenarioName = String.format("%s%d", "PCI_SCAN_USER_SCENARIO", idx);
        SharedPreferences pres = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(qScenarioName, Context.MODE_PRIVATE);
        Editor editor = pres.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Snapshots the current slot settings under idx. Spacing, interval, delay, pattern and SSB
     * frequency are saved only for NR slots 0-8. The shared map is changed in place, persisted,
     * republished, and idx becomes the current scenario.
     */
    private void createQuickScenario(int idx, String name) {
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        Map<String, Object> param = Maps.newConcurrentMap();
        param.put("PCI_SCAN:Q_SCENARIO:NAME", name);
        for (int i = 0; i < 21; i++) {
            param.put(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i), dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i)));
            param.put(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i), dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i)));
            param.put(String.format("PCI_SCAN:CENTER_FREQ[%d]", i), dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", i)));
            param.put(String.format("PCI_SCAN:STD_PROFILE[%d]", i), dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", i)));
            param.put(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i), dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i)));

            // LTE slots save only state, name, center frequency, profile and SS count; INIT
            // supplies their spacing and interval values.
            if(i <= 8) {
                param.put(String.format("PCI_SCAN:SSB_FREQ[%d]", i), dataStore.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", i)));
                param.put(String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i),dataStore.GetData(String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i)));
                param.put(String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i), dataStore.GetData(String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i)));
                param.put(String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i), dataStore.GetData(String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i)));
                param.put(String.format("PCI_SCAN:SSB_PATTERN[%d]", i), dataStore.GetData(String.format("PCI_SCAN:SSB_PATTERN[%d]", i)));
            }
        }

        // The map must already be in the store, which INIT publishes before any scenario action.
        Map<Integer, Map<String, Object>> qScenarioMap = (Map<Integer, Map<String, Object>>) dataStore.GetData("PCI_SCAN:Q_SCENARIO:MAP");
        qScenarioMap.put(idx, param);

        saveQuickScenarioInDB(idx, param);

        // The map is republished after the write to preferences, so the stored object and the file
        // match.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:MAP", qScenarioMap, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:IDX", idx, true);
    }

    /**
     * Overwrites the current scenario with the live settings, using the same keys as
     * createQuickScenario. Its NAME entry is kept because the existing map is updated in place.
     */
    private void updateQuickScenario() {
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        int idx = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:Q_SCENARIO:IDX"));

        Map<Integer, Map<String, Object>> qScenarioMap = (Map<Integer, Map<String, Object>>) dataStore.GetData("PCI_SCAN:Q_SCENARIO:MAP");

        // The current index must have an entry; there is no fallback for a missing one.
        Map<String, Object> param = qScenarioMap.get(idx);
        for (int i = 0; i < 21; i++) {
            param.put(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i), dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i)));
            param.put(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i), dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i)));
            param.put(String.format("PCI_SCAN:CENTER_FREQ[%d]", i), dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ[%d]", i)));
            param.put(String.format("PCI_SCAN:STD_PROFILE[%d]", i), dataStore.GetData(String.format("PCI_SCAN:STD_PROFILE[%d]", i)));
            param.put(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i), dataStore.GetData(String.format("PCI_SCAN:NUMBER_OF_SS_IDX[%d]", i)));

            if(i <= 8) {
                param.put(String.format("PCI_SCAN:SSB_FREQ[%d]", i), dataStore.GetData(String.format("PCI_SCAN:SSB_FREQ[%d]", i)));
                param.put(String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i), dataStore.GetData(String.format("PCI_SCAN:SUB_CARRIER_SPACING_IDX[%d]", i)));
                param.put(String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i), dataStore.GetData(String.format("PCI_SCAN:TIME_INTERVAL_IDX[%d]", i)));
                param.put(String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i), dataStore.GetData(String.format("PCI_SCAN:TIME_OFFSET_DELAY[%d]", i)));
                param.put(String.format("PCI_SCAN:SSB_PATTERN[%d]", i), dataStore.GetData(String.format("PCI_SCAN:SSB_PATTERN[%d]", i)));
            }
        }

        // param is the same map object already held under idx, so this put leaves the contents
        // unchanged.
        qScenarioMap.put(idx, param);

        saveQuickScenarioInDB(idx, param);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:MAP", qScenarioMap, true);
    }

    /**
     * Mirrors a single edited key into the current scenario, in the preference file first and then
     * in the shared map. It needs PCI_SCAN:Q_SCENARIO:IDX to name an existing scenario.
     */
    private void updateQuickScenarioData(String key, Object value) {
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        int idx = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:Q_SCENARIO:IDX"));
        // Persisted before the in-memory map changes, so the file holds the edit even if
        // publishing the map fails.
        saveQuickScenarioInDB(idx, key, value);

        Map<Integer, Map<String, Object>> qScenarioMap = (Map<Integer, Map<String, Object>>) dataStore.GetData("PCI_SCAN:Q_SCENARIO:MAP");

        // The value is put under the full key as given, so a key that snapshots leave out, such as
        // an LTE spacing index, can still be added this way.
        Map<String, Object> param = qScenarioMap.get(idx);
        param.put(key, value);

        qScenarioMap.put(idx, param);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:MAP", qScenarioMap, true);
    }

    /**
     * Removes the current scenario from the map and from its preference file, then selects another
     * one. Deleting the last one recreates the default.
     */
    private void deleteQuickSetData() {
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        int idx = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:Q_SCENARIO:IDX"));

        Map<Integer, Map<String, Object>> qScenarioMap = (Map<Integer, Map<String, Object>>) dataStore.GetData("PCI_SCAN:Q_SCENARIO:MAP");
        // Removed from the in-memory map and published before the file is cleared.
        qScenarioMap.remove(idx);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:MAP", qScenarioMap, true);

        deleteQuickScenarioInDB(idx);

        // The replacement is whichever key the map iterator yields first, not necessarily the next
        // lower or higher index.
        if(qScenarioMap.size() == 0)
            setDefaultScenario();
        else
            for( int key : qScenarioMap.keySet()) {
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:IDX", key, true);
                break;
            }
    }

    /**
     * The slots are cleared before CREATE so that the new default scenario captures blank
     * settings.
     */
    private void setDefaultScenario() {
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:NR_SETTING_CLEAR",true,true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:LTE_SETTING_CLEAR",true,true);

        // The default always goes to index 0 with the name "Scenario 1", replacing any entry
        // already at index 0.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:CREATE", Lists.newArrayList(0, "Scenario 1"),true);
    }

    /**
     * Pushes every saved key of scenario idx back into the store; values may be Strings loaded
     * from preferences. It then marks each slot as initialised or not based on its name, and
     * refreshes the settings view.
     */
    private void setQuickScenario(int idx) {
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        Map<Integer, Map<String, Object>> qScenarioMap = (Map<Integer, Map<String, Object>>) dataStore.GetData("PCI_SCAN:Q_SCENARIO:MAP");
        // idx must be a key in the map.
        Map<String, Object> param = qScenarioMap.get(idx);

        for (String key : param.keySet())
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, key, param.get(key), true);

        // Runs after the pushes so the names checked are the scenario's own. Each CENTER_FREQ_NAME
        // must be non-null; an empty name sets SETTING_ITEM_INIT to 1, any other name sets it to
        // 0.
        for(int i = 0; i < 21; i++) {
            if (dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_NAME[%d]", i)).toString().equals(""))
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", i),1,true);
            else
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", i),0,true);
        }

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:SETTING_UPDATE_VIEW", true, true);
    }
}
