package com.alvivo.csa_v1.data_processor.reducer.param;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AbsAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.E_AUTO_TEST_MEAS_PATH;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Reducer for AUTO parameters. It loads a saved scenario file, publishes it to the store and
 * builds the per-measurement display rows, each with its own measure and result-view actions.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

    private void LoadScenarioResultDataFromFile(Store_F store_f, String filePath) {

        GetScenarioVOWithJsonFilePath(filePath, true)
                //Test Type 설정
                .map(autoMesaScenarioVO -> {

                    // replaceAll takes a regex and removes every ".istx", not only a trailing one.
                    String fileName = filePath.replaceAll("\\.istx", "");

                    String str_testType = "";

                    // The whole path is split, so separators in directory names count too. When a
                    // "#" appears anywhere, "#" replaces "_" as the separator.
                    String[] test = fileName.split("_");
                    if (fileName.contains("#")) {
                        test = fileName.split("#");
                    }
                    // test[1] is used only when there are more than three parts and it is a known
                    // test type. With three parts the station type is used. With fewer, an empty
                    // string is passed on.
                    if (test.length > 3 && ParameterDefineSettingCSA.TEST_TYPE.CheckTestType(test[1])) {
                        str_testType = test[1];
                    } else {
                        if (test.length > 2) {
                            str_testType = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.content_auto_test_type_station);
                        }
                    }

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.GetTestTypeByString(str_testType), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO", autoMesaScenarioVO, true);

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", autoMesaScenarioVO.getStationId(), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", autoMesaScenarioVO.getQrCode(), true);

                    return autoMesaScenarioVO;

                    //리스트 Display 설정
                }).map(autoMesaSenarioVO -> {
                    // A scenario loaded from file is marked not uploaded before its rows are
                    // built.
                    autoMesaSenarioVO.setUploaded(false);
                    List<Map> dispItemList = GetDisplayListItem(store_f, autoMesaSenarioVO);
                    return dispItemList;

                    //filter List Size
                }).filter(maps -> maps != null && maps.size() > 0).subscribe(new Subscriber<List<Map>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are only printed, and state already set by the first map step stays in place.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Map> maps) {
                if (maps != null) {
                    int totalCount = maps.size();
                    int passCount = 0;
                    int failCount = 0;
                    int noneCount = 0;
                    int timeoutCount = 0;



                    // totalCount is every row, but rows with a null RESULT are skipped and rows
                    // whose PROGRESS_MSG contains "NONE" are counted apart. For example, rows with
                    // results null, NONE, 1, 9 and 0 give total 5, pass 1, timeout 1 and fail 1.
                    for (Map dataMap : maps) {
                        if (dataMap.get("RESULT") == null) {
                            continue;
                        }
                        String message = (String) dataMap.get("PROGRESS_MSG");
                        if (message != null && !message.equals("") && message.contains("NONE")) {
                            noneCount++;
                            continue;
                        }
                        int result = NumbersUtil.convertType(int.class, dataMap.get("RESULT"));

                        // RESULT 9 counts as timeout and 1 as pass. Any other value counts as
                        // fail.
                        if (result == 9) {
                            timeoutCount++;
                        } else {
                            if (result == 1) {
                                passCount++;
                            } else {
                                failCount++;
                            }
                        }
                    }
                    Map<String, Integer> testStateCountMap = Maps.newConcurrentMap();
                    testStateCountMap.put("totalCount", totalCount);
                    testStateCountMap.put("passCount", passCount);
                    testStateCountMap.put("failCount", failCount);
                    testStateCountMap.put("timeoutCount", timeoutCount);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:TEST:STATE", testStateCountMap, true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:TEST:STATE", "", true);
                }

                //Measurement 횟수 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:COUNT", 1, true);

                //Devices Set 상태 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DEVICE:SET:OK", true, true);

                //Test Prepare 상태 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PREPARE:SET:OK", true, true);

                //Scenario Progress Status 초기화
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 2, true);

                // Display List 데이터  Set
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:LIST", maps, true).setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:LIST:SIZE", maps.size(), false));
            }
        });
    }

    /**
     * With null voData the scenario is read from AUTO:LOADED:SCENARIO and rows start as not run.
     * With a scenario passed in, rows take their message and result from each parameter's best
     * result.
     */
    private List<Map> GetDisplayListItem(Store_F store_f, AutoMesaSenarioVO voData) {
        AutoMesaSenarioVO vo;
        if (voData == null) {
            vo = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
        } else {
            vo = voData;
        }
        List<Auto_Service> list = vo.getService();

        List<Map> resList = Lists.newArrayList();
        // itemIdx numbers every row from 0. cnt numbers only rows that get a RESULT:ACTION, from
        // 1, because it is incremented before use. For example, a TX_RETURN_LOSS row then another
        // row gives IDX 0 and 1, with bIdx 1 for the second.
        int cnt = 0;
        int itemIdx = 0;

        for (int i = 0; i < list.size(); i++) {
            Auto_Service tmp = list.get(i);

            // Message services add no row and advance neither counter.
            if (tmp.IsMessageService()) {
                //message 서비스일 경우 skip
                continue;
            }

            // One row is made per measurement-type key, in the key order of the parameter map.
            Iterator<String> measTypeItr = tmp.GetParameterMap().keySet().iterator();
            while (measTypeItr.hasNext()) {
                Map itemMap = Maps.newHashMap();
                String str_measType = measTypeItr.next();


                itemMap.put("ID", ((AbsAutoParameter) tmp.GetParameterMap().get(str_measType)).ReGenerateId());

                String str_band;
                //Auto 파일 역변환
                if (tmp.getBandwidthRaw().contains("TT")) {
                    str_band = "FULL";
                } else if (tmp.getBandwidthRaw().contains("1FA")) {
                    str_band = "1FA";
                } else if (tmp.getBandwidthRaw().contains("2FA")) {
                    str_band = "2FA";
                } else if (tmp.getBandwidthRaw().contains("3FA")) {
                    str_band = "3FA";
                } else if (tmp.getBandwidthRaw().contains("4FA")) {
                    str_band = "4FA";
                } else if (tmp.getBandwidthRaw().contains("EVDO")) {
                    str_band = "EVDO";
                } else {
                    str_band = ParameterDefineSettingCSA.GetProfile(tmp.getBandwidth());
                }

                itemMap.put("IDX", itemIdx);
                itemMap.put("SERVICE_BAND", str_band);
                itemMap.put("PROGRESS_MAX", 1);
                if (voData == null) {
                    //Loaded
                    itemMap.put("PROGRESS_STATE", 0);
                    itemMap.put("PROGRESS_MSG", "");
                    // A null RESULT marks the row as not run, so the counts in onNext skip it.
                    itemMap.put("RESULT", null);
                } else {
                    //Import
                    IAutoParameter resultParameter = (IAutoParameter) tmp.GetParameterMap().get(str_measType);
                    itemMap.put("PROGRESS_MAX", 1);
                    itemMap.put("PROGRESS_STATE", 1);
                    // DATA becomes the message checked for "NONE", and FLAG becomes the RESULT
                    // that is counted as 1, 9 or other.
                    itemMap.put("PROGRESS_MSG", resultParameter.GetBestResult().get("DATA"));
                    itemMap.put("RESULT", resultParameter.GetBestResult().get("FLAG"));
                }

                if (tmp.getService_name().equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName())) {
                    itemMap.put("SERVICE_NAME", tmp.getService_name());
                    // For the reference-clock service the shown type is the renamed service name,
                    // not the measurement type.
                    itemMap.put("MEAS_TYPE", BaseAutoMeasureFragment.serviceRename(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()));

                } else if (tmp.getService_name().equals(BaseAutoMeasureFragment.ServiceName.NR5G.toName())) {
                    if (tmp.isCoordination()) {
                        //Coordination NR5G: no array suffix
                        itemMap.put("SERVICE_NAME", tmp.getService_name());

                    } else {
                        // Format is "<service> Arr-<array>", for example array 2 gives "<service>
                        // Arr-2". CURRENT_ARRAY is set only on this non-coordination path.
                        itemMap.put("SERVICE_NAME", String.format("%s %s-%d", tmp.getService_name(), "Arr", tmp.getArray()));
                        itemMap.put("CURRENT_ARRAY", tmp.getArray());
                    }
                    itemMap.put("MEAS_TYPE", MeasTypeDispayName(str_measType));
                } else {
                    itemMap.put("SERVICE_NAME", String.format("%s %s-%s", tmp.getService_name(), tmp.getDirectionType(), E_AUTO_TEST_MEAS_PATH.GetObjByIndex(tmp.getPathIdx()).getDispShortStr()));
                    itemMap.put("MEAS_TYPE", MeasTypeDispayName(str_measType));
                }
                itemMap.put("MEAS_TYPE_OBJ", GetMeasType(str_measType));
                // This runs later, on user action, and captures this service and key. While the
                // progress status is 1 (default 0 when unset) it only shows a toast.
                itemMap.put("MEAS:ACTION", (Action1<Integer>) aInteger -> {
                    int progress_state = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
                    if (progress_state != 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_action));

                        TechType techType = getTechType_for_AutoMeas(tmp.getService_name());
                        MeasurementType measType = GetMeasType(str_measType);

                        // Swept-analyzer and HD measurements always run under SA_SETUP, whatever
                        // tech the service maps to.
                        if (measType == MeasurementType.SP_SWEPT_ANALYZER || measType == MeasurementType.SP_HD) {
                            techType = TechType.SA_SETUP;
                        }

                        // The backup is taken before TECH_TYPE and MEAS_TYPE are changed below.
                        autoMeas_preSetting_Backup(techType, measType);

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measType, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);

                        String str_techMeas = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measType);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":" + "MARKER:ALL_OFF", 1, true);

                        String str_tech = TechType.GetTechString(techType);
                        // Only SA and LTE setups have their gate state and gate view turned off.
                        // Other techs keep theirs.
                        switch (techType) {
                            case SA_SETUP:
                            case LTE_SETUP:
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_tech + ":GATE:STATE", 0, true);
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_tech + ":GATE:VIEW:STATE", 0, true);
                                break;
                        }

                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);

                        //AutoParameter Transfer to Service
                        IAutoParameter parameter = (IAutoParameter) tmp.GetParameterMap().get(str_measType);

                        // The key prefix is read here, after TECH_TYPE and MEAS_TYPE were set
                        // above, so this must stay after them.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SETTING", parameter, true);

                        //auto 세팅이 끝나면 연속 측정을 시작한다.
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                        // Running and continuous flags are raised only after the parameter has
                        // been handed over.
                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);

                        AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":");
                        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                        if (MeasurementType.IsCommonSpectrumMeasureType(measType)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, true);
                        }
                    } else {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_not_completed));
                    }
                });
                // Rows for these two services get no result-view action and do not take a bIdx.
                if (!tmp.getService_name().contains("TX_RETURN_LOSS") && !tmp.getService_name().contains("TX_OUT_POWER_GUI")) {
                    cnt++;
                    // bIdx freezes the current cnt for the lambda, since cnt keeps changing.
                    int bIdx = cnt;
                    String str_measType1 = str_measType;
                    // measurementType comes from the caller. transformSpectrumView uses it, not
                    // the measType worked out from the key.
                    itemMap.put("RESULT:ACTION", (Action1<MeasurementType>) measurementType -> {
                        int progress_state = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
                        if (progress_state != 1) {
                            TechType techType = getTechType_for_AutoMeas(tmp.getService_name());
                            MeasurementType measType = GetMeasType(str_measType1);
                            if (measType == MeasurementType.SP_SWEPT_ANALYZER || measType == MeasurementType.SP_HD) {
                                techType = TechType.SA_SETUP;
                            }
                            // Result-viewer mode is set before the backup and the view switch.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT_VIEWER_MODE", true, true);
                            autoMeas_preSetting_Backup(techType, measType);

                            //AutoParameter Transfer to Service
                            IAutoParameter parameter = (IAutoParameter) tmp.GetParameterMap().get(str_measType1);

                            // This index is the 1-based result-row number, not the row's IDX.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:IDX", bIdx, true);

                            transformSpectrumView(store_f, tmp, parameter, measurementType);
                        } else {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_not_completed));
                        }
                    });
                }
                resList.add(itemMap);
                itemIdx++;
            }
        }
        return resList;
    }

    /**
     * Switches the display to a stored result. Measuring is stopped, markers and types are set,
     * the stored traces are pushed, and viewer mode is turned on last.
     */
    private void transformSpectrumView(Store_F store_f, Auto_Service service, Object dataOb, MeasurementType measurementType) {

        TechType techType = getTechType_for_AutoMeas(service.getService_name());

        if (measurementType == MeasurementType.SP_SWEPT_ANALYZER || measurementType == MeasurementType.SP_HD)
            techType = TechType.SA_SETUP;

        String str_techMeas = TechType.GetTechString(techType);

        // Each marker is selected before its TYPE is set. The same select-then-set order is kept
        // for markers 0, 1 and 2.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:SELECT", 0, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:TYPE[0]", 3, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:SELECT", 1, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:TYPE[1]", 3, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:SELECT", 2, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":CP:MARKER:TYPE[2]", 3, true);

        // Measuring stops and viewer mode is cleared before the switch. Viewer mode is set back to
        // 1 only at the end, once the data is in.
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_result_check));

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measurementType, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);


        // str_techMeas holds only the tech string here, so the key has the same tech:meas shape as
        // the marker-off key in the measure action.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":" + MeasurementType.GetMeasString(measurementType) + ":" + "MARKER:ALL_OFF", 1, true);

        switch (techType) {
            case SA_SETUP:
            case LTE_SETUP:
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":GATE:STATE", 0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, str_techMeas + ":GATE:VIEW:STATE", 0, true);
                break;
        }

        IAutoParameter parameter = (IAutoParameter) dataOb;
        // Gate raw data is sent only when the time gate holds a "raw" entry.
        if (parameter.GetTimeGate().containsKey("raw")) {
            //Gate Raw Data 전송
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:GATE_RAW_DATA", parameter.GetTimeGate().get("raw"), true);
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RAW_DATA", parameter.GetBestResult().get("RAW"), true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SET_DATA", parameter, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:RESULT", parameter.GetBestResult().get("FLAG"), true);
        // The show flag is raised only after the raw data, parameter and result flag are set.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:AUTO:SHOW", 1, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);

        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 1);
    }


}
