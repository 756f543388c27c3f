package com.alvivo.csa_v1.data_processor.reducer.param;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_W_EVM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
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

// Private helpers that push auto-test setup values into the controller for
// the W-CDP, W-EVM and constellation parameter sets, plus the routines that
// reset the AUTO store keys and unregister the services of a loaded scenario.
public class ParameterReducer_AUTO_F implements  IReducer_F {

	/**
	 * Switches to WCDMA code-domain measurement and pushes the W-CDP settings. An active service
	 * must already be stored under AUTO:SERVICE:ACTIVE:SET; the reset routine sets it to null, so
	 * calling this first throws a NullPointerException.
	 */
	private void SetupParameter_W_CDP(Store_F store, Action_F action, Auto_Parameter_W_CDP param){
		Auto_Service service = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
		// The technology and measurement type are sent before any parameter keys.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.WCDMA_SETUP, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.WCDMA_CODE_DOMAIN, true);

		param.SetUserOffset(service.getUserOffset());
		param.SetCableLoss(service.getCableLoss());
		// The base offset is the user offset alone; cable loss is kept separately and only added
		// when the offset is sent.
		param.setOffset(service.getUserOffset());
		if(FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
		{
			// The debug flag limits the run to one measurement; otherwise each item is measured
			// three times.
			param.SetMeasCount(1);
		} else
		{
			param.SetMeasCount(3);
		}
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CF", param.getCenterFrequency(), true);
		// The sent offset is the user offset plus cable loss; for example, a user offset of 2.0
		// and a cable loss of 1.5 send 3.5.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:OFFSET", param.getOffset() + param.GetCableLoss(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:REF_LV", param.getReferenceLevel(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", param.getAttenuatorMode(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", param.getAttenuator(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:LNA", param.getLNAMode(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CDP:SLOT:INDEX", param.getSlotIndex(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CDP:MEAS_POWER:TYPE", param.getMeasType(), true);
	}
	
	/**
	 * Same flow as the W-CDP setup, but for the WCDMA polar-vector measurement. No reference level
	 * or power-measurement type is sent, and the slot index goes to the polar-vector key.
	 */
	private void SetupParameter_W_EVM(Store_F store, Action_F action, Auto_Parameter_W_EVM param){
		// Requires an active service to be set; a null value throws a NullPointerException on the
		// offset lookup below.
		Auto_Service service = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.WCDMA_SETUP, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.WCDMA_MA_POLAR_VECTOR, true);

		param.SetUserOffset(service.getUserOffset());
		param.SetCableLoss(service.getCableLoss());
		param.setOffset(service.getUserOffset());
		if(FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
		{
			param.SetMeasCount(1);
		} else
		{
			param.SetMeasCount(3);
		}
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:CF", param.getCenterFrequency(), true);
		// Offset plus cable loss, as in the W-CDP setup.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:OFFSET", param.getOffset() + param.GetCableLoss(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN_MODE", param.getAttenuatorMode(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:ATTEN", param.getAttenuator(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:LNA", param.getLNAMode(), true);
		
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:POLAR_V:SLOT:INDEX", param.getSlotIndex(), true);
	}

	/**
	 * Switches to NR5G downlink constellation and pushes the full setup: frame layout, SSB
	 * placement, band, power boosts, EVM limits and time gate.
	 */
	private void SetupParameter_CONST(Store_F store, Action_F action, Auto_Parameter_CONST param){
		// Requires an active service to be set, as in the WCDMA setups.
		Auto_Service service = (Auto_Service)store.GetData("AUTO:SERVICE:ACTIVE:SET");

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.NR5G_DL_CONSTELLATION, true);

		param.SetUserOffset(service.getUserOffset());
		param.SetCableLoss(service.getCableLoss());
		param.setOffset(service.getUserOffset());
		if(FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
		{
			param.SetMeasCount(1);
		} else
		{
			param.SetMeasCount(3);
		}
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CF", param.getCenterFrequency(), true);
		// Offset plus cable loss; for example, 2.0 and 1.5 send 3.5.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET", param.getOffset() + param.GetCableLoss(), true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ATTEN_MODE", param.getAttenuatorMode(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ATTEN", param.getAttenuator(), true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:STD_PROFILE", param.getProfile(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE", param.getAnalyzerType(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CELL_ID", param.getCellID(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL", param.getTestModel(), true);
		// The frame slot and symbol counts are fixed here and do not come from the parameter set.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", 7 , true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", 6 , true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", 2, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", 4, true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL", param.getTimeInterval() , true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", param.getSsbLocation() , true);
		// The offset config mode is always sent as 1, ahead of the RB, k-SSB and SSB offsets.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 1, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", param.getRbOffset(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", param.getkSSB(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", param.getSsbOffset(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", param.getSsbFrequency() , true);

		// The band config mode and GSCN are fixed values, not taken from the parameter set.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE", 1, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN", 7950, true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:REF_SUBCARRIER_SPACING", param.getSubcarrierSpacing(), true);

		// Automatic power boost is turned on before the per-channel boost values are sent.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_AUTO", 1, true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PSS", param.getPowerBoostPSS(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_SSS", param.getPowerBoostSSS(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PBCH", param.getPowerBoostPBCH(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDCCH", param.getPowerBoostPDCCH(), true);

		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_QPSK", param.getPowerBoostPDSCHQPSK(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_16QAM", param.getPowerBoostPDSCH16QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_64QAM", param.getPowerBoostPDSCH64QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_256QAM", param.getPowerBoostPDSCH256QAM(), true);

		// Constellation Limit
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET", param.getLimitFrequencyOffset(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_QPSK", param.getLimitQPSK(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_16QAM", param.getLimit16QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_64QAM", param.getLimit64QAM(), true);
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_256QAM", param.getLimit256QAM(), true);

		// Time Gate
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", param.GetTimeGate().get("state"), true);
		// Both gate values are map lookups; a missing "state" or "source" entry sends null.
		AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:SOURCE", param.GetTimeGate().get("source"), true);
	}

	/**
	 * Resets the auto-test store to its initial state while keeping the configured measurement
	 * count.
	 */
	private void Init_AutoReducer(Store_F store, Action_F action){
		// The measurement count is read before the AUTO keys are destroyed so it survives the
		// reset and is written back below; it defaults to 1 when the key is absent.
		int meas = NumbersUtil.convertType(int.class, store.GetData("AUTO:MEAS:COUNT", (Integer)1)).intValue();

		// Every store key with the "AUTO:" prefix is removed, so all auto-test state is dropped
		// before the defaults below are re-created.
		List<String> keyList = store.FindKeyGroup("AUTO:");
		for(String key: keyList){
			store.DestroyData(key);
		}
		// Services are unregistered only when the action carries no data; with data attached,
		// registered views are left as they are.
		if(action.getData() == null)
			UnRegisterAllService(store);

		// Each key is re-created with its default through one chain of linked actions. Only the
		// scenario-name and upload-state entries pass true as the last argument; the rest pass
		// false.
		action
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET:OK", false, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:PREPARE:SET:OK", false, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:OK", false, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:END:SESSION:OK", false, false))

			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:SET", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:INDEX", 0, false))

			.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex(), 0))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:IS_STARTED", 0, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:COUNT", meas, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:LIST:SET", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:LIST:IDX", 0, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:PARM:SET", null, false))
			
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:LIST", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM", null, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:IDX", 0, false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:TEST:STATE", "", false))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 0, false))
			
			.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO:NAME", "", true))
			.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO_RESULT_UPLOAD_STATE", 0, true));
	}

	/**
	 * Unregisters the view of each service in the loaded scenario. It does nothing when no
	 * scenario is stored, and expects the scenario's service list to be non-null.
	 */
	private void UnRegisterAllService(Store_F store){
		AutoMesaSenarioVO vo = (AutoMesaSenarioVO)store.GetData("AUTO:LOADED:SCENARIO");
		if(vo != null){
			List<Auto_Service> list = vo.getService();
			for(Auto_Service service: list){
				store.unRegisterView(service);
			}
		}
	}
}
