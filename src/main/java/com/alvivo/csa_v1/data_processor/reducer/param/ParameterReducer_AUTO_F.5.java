package com.alvivo.csa_v1.data_processor.reducer.param;
import com.google.common.collect.Lists;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_MODACC;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_TAE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_EVM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reducer for automatic measurements: builds measurement lists, chooses the
 * setup and start routine for each parameter type and sends sticker pictures.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

    private Observable<AutoMesaSenarioVO> AutoSendStickerObsl(AutoMesaSenarioVO vo) {
        // The lambda cannot reassign a local, so the list of names already sent is held here. It
        // is created per call, so duplicates are only suppressed within one subscription.
        AtomicReference<List<String>> preStickerServiceName = new AtomicReference<>(Lists.newArrayList());

        // This emits the same vo once per service, so a subscriber receives it N times. An empty
        // service list emits nothing at all. The sends run on a new thread, not the caller's.
        return Observable.from(vo.getService())
                .subscribeOn(Schedulers.newThread())
                .map(service -> {
                    String pictureString = service.getAuthPicHexString();
                    // Services with no picture, or not marked in use, are skipped but still emit
                    // vo.
                    if (pictureString != null && !pictureString.equals("") && service.isUse()) {
                        // each service name gets its sticker only once
                        if (!service.getService_name().equals("MESSAGE")
                                && !preStickerServiceName.get().contains(service.getService_name())) {
                            AppController_CSA
                                    .INSTANCE
                                    .Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                            "DEV_CON:HTTP:SEND_STICKER",
                                            pictureString, true);
                            // The list is changed in place, so set() stores the same reference it
                            // already holds.
                            List<String> tmpList = preStickerServiceName.get();
                            tmpList.add(service.getService_name());
                            preStickerServiceName.set(tmpList);
                        }
                    }
                    return vo;
                })
                .asObservable();

    }

    private <PARAM extends IAutoParameter> PARAM GetServiceParameter(Store_F store_f, String key) {
        // The active service must already be in the store. If it is absent, the cast passes null
        // through and GetParameterMap() throws.
        Auto_Service activeService = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // The cast is unchecked. A key mapped to a different parameter class only fails at the
        // caller's assignment. A missing key returns null.
        return (PARAM) activeService.GetParameterMap().get(key);
    }

    private <PARAM extends IAutoParameter> PARAM GetServiceParameter(Store_F store_f, Auto_Service activeService,
            String key) {
        return (PARAM) activeService.GetParameterMap().get(key);
    }

    // Each parameter of the service is added AUTO:MEAS:COUNT times, in MEAS_ORDER
    private List<IAutoParameter> CreateMeasList(Store_F store_f, Auto_Service activeService) {
        List<IAutoParameter> measList = Lists.newArrayList();
        // A count of zero or less still clears the results but adds nothing to the list. For
        // example, count 3 with CHP and OBW present gives CHP, CHP, CHP, OBW, OBW, OBW.
        int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:COUNT")).intValue();

        for (String key : Auto_Service.MEAS_ORDER.toAllName()) {
            IAutoParameter tmp = GetServiceParameter(store_f, activeService, key);
            if (tmp != null) {
                // Results are cleared once, before the repeats. All repeats are the same instance,
                // so their results gather on one object.
                tmp.SetResultClear();
                for (int i = 0; i < count; i++) {
                    measList.add(tmp);
                }
            }
        }
        return measList;
    }

    // Same as above for the active service, with a fixed key order
    private List<IAutoParameter> CreateMeasList(Store_F store_f) {
        // Only these five keys are looked at. Parameters of any other type in the service are
        // never measured through this overload.
        List<String> key_set = Lists.newArrayList("CHP", "OBW", "ACLR", "SEM", "MODACC");
        List<IAutoParameter> measList = Lists.newArrayList();
        int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:COUNT")).intValue();

        for (String key : key_set) {
            IAutoParameter tmp = GetServiceParameter(store_f, key);
            if (tmp != null) {
                tmp.SetResultClear();
                for (int i = 0; i < count; i++) {
                    measList.add(tmp);
                }
            }
        }
        return measList;
    }

    // Returns the next parameter of the list and moves AUTO:MEAS:LIST:IDX on, or null at the end
    public <PARAM extends IAutoParameter> PARAM GetNextMeasParameter(Store_F store_f, Action_F baseAction) {
        List<IAutoParameter> measList = (List<IAutoParameter>) store_f.GetData("AUTO:MEAS:LIST:SET");
        // The index points at the entry last handed out, so the next one is idx + 1. To start at
        // entry 0 the index must be -1. For example, with size 3: idx 1 returns entry 2 and moves
        // idx to 2; idx 2 returns null and leaves the index as it is.
        int idx = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:LIST:IDX")).intValue();

        IAutoParameter nextParameter = null;
        if (measList.size() > idx + 1) {
            nextParameter = measList.get(idx + 1);
            // The index change is linked to baseAction, not written to the store here. A second
            // call before that link runs reads the old index again.
            baseAction.setLink(AppController_CSA
                    .INSTANCE
                    .Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:LIST:IDX",
                            Integer.valueOf(idx + 1), false));
        }
        return (PARAM) nextParameter;
    }

    /**
     * Maps a parameter to the measurement type used for the pre-setting backup. Null or unknown
     * types fall through to SP_CHENNEL_POWER. SetParameterSetting switches to SA_SETUP on
     * SP_SWEPT_ANALYZER and SP_HD, so 10MHz, RNF and HD must keep mapping to those.
     */
    public static MeasurementType getMeasByAutoParamType(IAutoParameter parameter) {
        MeasurementType measType = MeasurementType.SP_CHENNEL_POWER;
        if (parameter instanceof Auto_Parameter_CHP) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_10MHz) {
            measType = MeasurementType.SP_SWEPT_ANALYZER;
        } else if (parameter instanceof Auto_Parameter_RNF) {
            measType = MeasurementType.SP_SWEPT_ANALYZER;
        } else if (parameter instanceof Auto_Parameter_OBW) {
            measType = MeasurementType.SP_OBW;
        } else if (parameter instanceof Auto_Parameter_ACLR) {
            measType = MeasurementType.SP_ACLR;
        } else if (parameter instanceof Auto_Parameter_SEM) {
            measType = MeasurementType.SP_SEM;
        } else if (parameter instanceof Auto_Parameter_MODACC) {
            // no own type, stays at the default
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_TAE) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_SE) {
            measType = MeasurementType.SP_SE;
        } else if (parameter instanceof Auto_Parameter_HD) {
            measType = MeasurementType.SP_HD;
        } else if (parameter instanceof Auto_Parameter_W_CDP) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_W_EVM) {
            measType = MeasurementType.SP_CHENNEL_POWER;
        } else if (parameter instanceof Auto_Parameter_CONST) {
            measType = MeasurementType.NR5G_DL_CONSTELLATION;
        }
        return measType;
    }


    /**
     * Marks the auto measurement as started and sets the auto-test-mode flag before any setup.
     * Then it runs the matching setup and start routines, which link their actions onto
     * baseAction.
     */
    private void DoSetupParameter(Store_F store_f, Action_F baseAction, IAutoParameter parameter, String ServiceName) {

        AppController_CSA
                .INSTANCE
                .Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:IS_STARTED", 1, true);

        AppController_CSA
                .INSTANCE
                .Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG",
                        true, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 1);


        if (parameter instanceof Auto_Parameter_CHP) {
            //Channel Power Parameter
            SetupParameter_CHP(store_f, baseAction, (Auto_Parameter_CHP) parameter);

            // Continue Command Send
            StartMeasurement_CHP(store_f, baseAction);

            // SUCCESS is set after the links are attached. It reports that setup was queued, not
            // that a measurement finished.
            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] CHP Parameter Is Setting OK", true);
        } else if (parameter instanceof Auto_Parameter_10MHz) {
            //10MHz Parameter
            SetupParameter_10MHz(store_f, baseAction, (Auto_Parameter_10MHz) parameter);

            // Continue Command Send
            StartMeasurement_10MHz(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] 10MHz Ref. Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_RNF) {
            //RNF Parameter
            SetupParameter_RNF(store_f, baseAction, (Auto_Parameter_RNF) parameter);

            // Continue Command Send
            StartMeasurement_RNF(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] RNF Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_OBW) {
            //OBW Parameter
            SetupParameter_OBW(store_f, baseAction, (Auto_Parameter_OBW) parameter);

            // Continue Command Send
            StartMeasurement_OBW(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] OBW Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_ACLR) {
            //ACLR Parameter
            SetupParameter_ACLR(store_f, baseAction, (Auto_Parameter_ACLR) parameter);

            // Continue Command Send
            StartMeasurement_ACLR(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] ACLR Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_SEM) {
            //Channel SEM 사용 Parameter
            SetupParameter_SEM(store_f, baseAction, (Auto_Parameter_SEM) parameter);

            // Continue Command Send
            StartMeasurement_SEM(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] SEM Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_MODACC) {
            //EVM 사용 Parameter
            SetupParameter_EVM(store_f, baseAction, (Auto_Parameter_MODACC) parameter);

            // Continue Command Send
            StartMeasurement_EVM(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] EVM Parameter Is Setting OK", true);


        } else if (parameter instanceof Auto_Parameter_TAE) {
            //EVM 사용 Parameter
            SetupParameter_TAE(store_f, baseAction, (Auto_Parameter_TAE) parameter);

            // Continue Command Send : set TAE test oneshot
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:TAE:ONE_SHOT",
                    parameter.GetMeasCountMax(), true);

            // Continue Command Send
            StartMeasurement_EVM(store_f, baseAction);

            // TAE reuses the EVM start routine and result message. Its one-shot count, from
            // GetMeasCountMax(), is set before that start.
            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] EVM Parameter Is Setting OK", true);


        } else if (parameter instanceof Auto_Parameter_SE) {
            //SE Parameter
            SetupParameter_SE(store_f, baseAction, (Auto_Parameter_SE) parameter);

            // Continue Command Send
            StartMeasurement_SE(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] SE Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_HD) {
            //Harmonic Distortion
            SetupParameter_HD(store_f, baseAction, (Auto_Parameter_HD) parameter);

            // Continue Command Send
            StartMeasurement_HD(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] HD Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_W_CDP) {
            //WCDMA Code Domain Power
            SetupParameter_W_CDP(store_f, baseAction, (Auto_Parameter_W_CDP) parameter);

            // Continue Command Send
            StartMeasurement_W_CDP(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] WCDMA CDP Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_W_EVM) {
            //WCDMA MODACC Parameter
            SetupParameter_W_EVM(store_f, baseAction, (Auto_Parameter_W_EVM) parameter);

            // Continue Command Send
            StartMeasurement_W_EVM(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] WCDMA EVM Parameter Is Setting OK", true);

        } else if (parameter instanceof Auto_Parameter_CONST) {
            //Constellation Parameter
            SetupParameter_CONST(store_f, baseAction, (Auto_Parameter_CONST) parameter);

            // Continue Command Send
            StartMeasurement_CONST(store_f, baseAction);

            baseAction.setResult(Action_F.ActionResult.SUCCESS)
                    .setResultMessage("[AUTO] Constellation Parameter Is Setting OK", true);

        } else {
            // An unknown parameter type still reports SUCCESS, so the chain goes on without
            // measuring it.
            baseAction.setResult(Action_F.ActionResult.SUCCESS);
            baseAction.setResultMessage("[AUTO] Service contains not meas?", true);
        }
    }

    /**
     * Sends the one-shot start command for the parameter type once the mode setup is done. 10MHz,
     * RNF and HD always use the "SP" prefix; every other type uses the prefix of techType.
     */
    public static void DoMeasStartAfterModeSetup(TechType techType, IAutoParameter parameter) {
        String techStr = TechType.GetTechString(techType);
        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
            // This override is inside the debug block and only changes the logged name. The
            // commands below hard-code "SP" for these types.
            if (parameter instanceof Auto_Parameter_10MHz || parameter instanceof Auto_Parameter_RNF || parameter instanceof Auto_Parameter_HD) {
                techStr = "SP";
            }
            AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "\n>> DoMeasStartAfterModeSetup : "+techStr+", "+parameter.getClass().getSimpleName()+"\n\n", null, false);
        }
        // MODACC and TAE both send MEAS:START:MQS, so the command alone does not tell them apart.
        if (parameter instanceof Auto_Parameter_CHP) {
            //Channel Power Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CP:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_10MHz) {
            //10MHz Parameter
            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_RNF) {
            //RNF Parameter
            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_OBW) {
            //OBW Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:OBW:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_ACLR) {
            //ACLR Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:ACLR:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_SEM) {
            //Channel SEM 사용 Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:SEM:SWEEP:ONESHOT", 0, true);

        } else if (parameter instanceof Auto_Parameter_MODACC) {
            //EVM 사용 Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:MQS", 0, true);

        } else if (parameter instanceof Auto_Parameter_TAE) {
            //EVM 사용 Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:MQS", 0, true);


        } else if (parameter instanceof Auto_Parameter_SE) {
            //SE Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:SE:SWEEP:ONESHOT", 0, true);


        } else if (parameter instanceof Auto_Parameter_HD) {
            //Harmonic Distortion
            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:HD:SWEEP:ONESHOT", 0, true);


        } else if (parameter instanceof Auto_Parameter_W_CDP) {
            //WCDMA Code Domain Power
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CDP", 0, true);


        } else if (parameter instanceof Auto_Parameter_W_EVM) {
            //WCDMA MODACC Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:POLAR_V", 0, true);


        } else if (parameter instanceof Auto_Parameter_CONST) {
            //Constellation Parameter
            AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CONST", 0, true);

        } else {
            // An unknown type only logs here. Nothing is sent, so no measurement starts.
            System.err.println("[AUTO] Measure Start Fail : Service contains not meas?");
        }
    }

    /**
     * Chooses the technology handler from the active service name, backs up the pre-settings, then
     * runs the parameter's setup. The action data must be an IAutoParameter.
     */
    private void SetParameterSetting(Store_F store_f, Action_F baseAction) {
        Auto_Service autoService = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        String ServiceName = autoService.getService_name();
        IAutoParameter parameter = (IAutoParameter) baseAction.getData();

        // Set TechType To Technology Handler based on Parameter
        if (ServiceName.contains("LTE")) {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.LTE_SETUP, true);
        } else if (ServiceName.contains("WCDMA")) {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.WCDMA_SETUP, true);
        } else if (ServiceName.contains("5GNR")) {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.NR5G_SETUP, true);
        } else {
            AppController_CSA
                    .INSTANCE
                    .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                            TechType.SA_SETUP, true);
        }

        // This tech type is only used for the backup call below. It is taken separately from the
        // TECH_TYPE just set from the service name.
        TechType techType = getTechType_for_AutoMeas(ServiceName);
        MeasurementType measType = getMeasByAutoParamType(parameter);
        // 10MHz, RNF and HD run in spectrum mode
        if(measType==MeasurementType.SP_SWEPT_ANALYZER || measType==MeasurementType.SP_HD){
            techType = TechType.SA_SETUP;
        }

        // The backup runs before DoSetupParameter, so whatever it records comes before the
        // parameter's own setup is applied.
        autoMeas_preSetting_Backup(techType, measType);
        DoSetupParameter(store_f, baseAction, parameter, ServiceName);
    }

    //=========================================================
    //========================= RNF ===========================
    //=========================================================
    private void StartMeasurement_RNF(Store_F store_f, Action_F baseAction) {
        // Link order: mode setup, TECH_TYPE to AUTO_SETUP, MEAS_TYPE to AUTO_MEAS_START, then
        // attenuation mode 1. The prefix is always "SP", whatever tech the service uses.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, false));


    }

    //=========================================================
    //========================= 10MHz, Reference Sig. ====
    //=========================================================
    private void StartMeasurement_10MHz(Store_F store_f, Action_F baseAction) {
        // Same chain as RNF: spectrum mode setup, then the auto tech and measurement types, then
        // attenuation mode 1.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE


                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, false));

    }


    //=========================================================
    //========================= CHANNEL POWER =================
    //=========================================================
    private void StartMeasurement_CHP(Store_F store_f, Action_F baseAction) {
        // The command prefix follows the TECH_TYPE read from the store at this point. The mode
        // setup and the attenuation key use the same technology.
        TechType currentTech = (TechType) store_f.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(currentTech);

        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        // Link order: mode setup for the current tech, TECH_TYPE to AUTO_SETUP, MEAS_TYPE to
        // AUTO_MEAS_START, then attenuation mode 1 under the same prefix.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN_MODE", 1, false));

    }

    //=========================================================
    //========================= OCCUPIED BANDWIDTH =============
    //=========================================================
    private void StartMeasurement_OBW(Store_F store_f, Action_F baseAction) {
        // As for channel power, the prefix comes from the TECH_TYPE currently in the store.
        TechType currentTech = (TechType) store_f.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(currentTech);

        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        // Same link order as channel power: mode setup, auto tech type, auto measurement start,
        // then attenuation mode 1.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE",
                                TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE

                        .ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                                MeasurementType.AUTO_MEAS_START, false))

                .setLink(AppController_CSA.INSTANCE
                        .ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN_MODE", 1, false));
    }

}
