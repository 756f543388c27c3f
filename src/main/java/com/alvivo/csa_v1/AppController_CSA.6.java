package com.alvivo.csa_v1;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Message;
import android.util.Log;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.protocol.ScriptLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.Logger;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.liblicense.License;
import com.priratec.ITLDController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public enum  AppController_CSA implements IAppController {
	INSTANCE;

	private static final String TAG = AppController_CSA.INSTANCE.getClass().getSimpleName();
	public Store_F StoreCSA;
	public ITLDController itldController = null;


	public enum KeyType {
		SP, LTE, WCDMA, CDMA, ULNS, IH, NR5G, SYS,
	}

	@Override
	public <T extends IItemType, P extends ISetupParameter, ITEM extends IItem> ITEM DoGetItemByItemType(T itemType, P paramBase) {
		ITEM item = (ITEM) MenuItemFactory.getInstance().GetMenuItem(itemType, paramBase);
		return item;
	}

	@Override
	public <ITEM extends IItemType, VAL extends IValueParam> void DoSetItemValueByItemType(ITEM itemType, VAL valueParam) {
	}

	@Override
	public <MEAS_T extends IMeasurementType, RESQ extends IRespMessageBody, PARM extends ISetupParameter> void DoCurrentContentUpdate(MEAS_T measurementType, RESQ respMessageBody, PARM combineParam) {

	}

	@Override
	public <VAL extends IValueParam> void DoChangeItemValueWithTouchGesture(VAL valueParam) {
	}

	@Override
	public <VAL extends IValueParam> void DoChangeItemValueWithWheelAction(VAL valueParam) {
	}

	@Override
	public <T extends IParameterType, P extends ISetupParameter> P DoGetParameterByParamType(T paramType) {
		return null;
	}

	@Override
	public <iT extends IItemType, PARM extends ISetupParameter> void DoSendMessageByItemType(iT iT, PARM param) {

	}

	@Override
	public <iT extends IItemType, PARM extends ISetupParameter, msgBody extends IMessageBody> void DoSendMessageByItemTypeWithBody(iT iT, PARM param, msgBody meMessageBody) {

	}

	@Override
	public void DoMeasurementStart() {

	}

	@Override
	public void DoMeasurementStop() {

	}

	@Override
	public void DoTurnOnAlarmSound() {

	}

	@Override
	public void setMeasureMode(int modeIdx) {

	}

	@Override
	public int getMeasureMode() {
		return 0;
	}

	@Override
	public <MODE extends IAppMode> MODE getAppMode() {
		return null;
	}

	@Override
	public <T extends ISetupParameter> T getActiveParameter() {
		return null;
	}

	@Override
	public <T extends IParameterType> void setCurrentTech(T techTypeBase) {
		Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techTypeBase, true);
		Logger.d(TAG, String.format("[APP] TECH CHANGE = %s", ((TechType) techTypeBase).toTitle()));
	}

	@Override
	public <T extends IParameterType> T getCurrentTech() {
		TechType tt = (TechType) StoreCSA.GetData("TECH_TYPE");

		return (T) tt;
	}

	@Override
	public <T extends IMeasurementType> T getMeasureType() {
		MeasurementType mt = (MeasurementType) StoreCSA.GetData("MEAS_TYPE");
		return (T) mt;
	}

	@Override
	public <T extends IMeasurementType> T getPreMeasureType() {
		MenuType mt = (MenuType) getCurrentMenuType();
		return  (T) MenuFactory.getInstance().GetMenu(mt).getPreMenuType();
	}

	@Override
	public <T extends IMeasurementType> void setMeasureType(T measTypeBase) {
		Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measTypeBase, true);
		Logger.d(TAG, String.format("[APP] MEASURE CHANGE = %s", ((MeasurementType) measTypeBase).toTitle()));
	}

	@Override
	public <T extends IMenuType> void setMenuType(T menuTypeBase) {
		Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", menuTypeBase, true);
	}

	@Override
	public <T extends IMenuType> T getCurrentMenuType() {
		MenuType mt = (MenuType) StoreCSA.GetData("MENU_TYPE", MenuType.MODE);
		return (T) mt;
	}

	@Override
	public void sendMeasureMessage(ISetupParameter activeParam) {

	}

	@Override
	public void sendActiveParamSettingMessage(ISetupParameter activeParam) {

	}

	@Override
	public boolean IsParameterUpdateEnable() {
		return false;
	}

	@Override
	public void setParameterUpdateEnable(boolean enable) {

	}

	@Override
	public void requestSendMessageToUIHandler(Message msg) {

	}

	@Override
	public void registerAppCtrlListener(IAppCtrlListener appCtrlListener) {

	}

	@Override
	public void onExitAction() {

	}

	@Override
	public String getINIFilePath() {
		return null;
	}

	@Override
	public void CtrlLoggingData(int cmd, Object... objects) {

	}

	@Override
	public boolean isRecordLogging() {
		return false;
	}

	public void ChangeTraceTypeViewToUpdate(String  TechMeasStr)
	{
		int TRACE_COUNT_MAX = 5;
		for(int i=0; i<TRACE_COUNT_MAX; i++) 
		{
			if (AppController_CSA.INSTANCE.StoreCSA.GetData(String.format(TechMeasStr + "TRACE_TYPE[%d]", i)) != null )
			{
				if  ( NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.StoreCSA.GetData(String.format(TechMeasStr + "TRACE_TYPE[%d]", i))) == 1 ) { // View		
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(TechMeasStr + "TRACE_TYPE[%d]", i),  0, true);
				};
			};						
		}
	}
	
	public void GetCurrentParameter() {
		Store_F store = (Store_F) AppController_CSA.INSTANCE.GetDataStore();

		List<String> keyList = new LinkedList<>();
		keyList.clear();

		for (KeyType keyType : KeyType.values()) {
			List<String> tmpList = store.FindKeyGroup(keyType.name() + ":");
			keyList.addAll(tmpList);
		}

		StringBuilder sb = new StringBuilder();
		sb.append("#PARM\r\n");

		for (int i = 0; i < keyList.size(); i++) {
			String key = keyList.get(i);

			// Skip items that are not written to the file
			if (key.contains("MARKER:")) continue;
			if (key.contains("PEAK:")) continue;
			if (key.contains("TRACE:REF:")) continue;
			if (key.contains("TRACE:AUTO:")) continue;
			if (key.contains(":MAX") || key.contains(":MIN") || key.contains(":PREV") || key.contains(":SF") || key.contains(":EF") || key.contains(":LAST")) continue;
			if (key.contains("SYS:") &&
					!(key.contains(":REF_CLOCK") || key.contains(":RECORDING:QUALITY") || key.contains(":GRAPH:AUTO:REF_LV:RATIO") ||
					key.contains(":GRAPH:SP:X_SCALE") || key.contains(":GRAPH:SP:LINE:WIDTH") || key.contains(":GRAPH:SP:LINE:ENACTIVE:ALPHA"))) continue;

			String val1 = store.GetData(key).toString();

			String oneLine = String.format("%s %s\r\n", key, val1);
			sb.append(oneLine);
		}

		sb.append("\r\n");
		sb.append("#COMPLETED");

		String fileNamePTrx = "/CurrentAllParameter.txt"; // NOTE. Ext is ".txt"

		String fileFullPath = FeatureCSA.N_DEBUG_PATH + fileNamePTrx;

		E_ScriptProcessor.removeFile(fileFullPath); // Delete

		AndroidUtils.LogFileWrite(fileFullPath, sb.toString(), null, false);
	}

	public int ComparePresetToCurrentParam() {
		Store_F store = (Store_F) INSTANCE.GetDataStore();

		List<String> keyList = new LinkedList<>();
		keyList.clear();

		for (KeyType keyType : KeyType.values()) {
			List<String> tmpList = store.FindKeyGroup(keyType.name() + ":");
			keyList.addAll(tmpList);
		}

		StringBuilder sb = new StringBuilder();

		// 1. Date
		Date currentTime = new Date(System.currentTimeMillis());
		String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);

		sb.append(timestamp + "\r\n");

		// 2. Description
		sb.append("Description : Exclude Sweep Time setting\r\n\r\n");

		sb.append(FeatureCSA.getAppType() + " Parameter,current Value,Preset\r\n");

		int sameCount = 0, differCount = 0;

		for (int i = 0; i < keyList.size(); i++) {
			String key = keyList.get(i);

			// Skip items that are not compared
			if (key.contains("MARKER:")) continue;
			if (key.contains("PEAK:")) continue;
			if (key.contains("TRACE:REF:")) continue;
			if (key.contains("TRACE:AUTO:")) continue;
			if (key.contains("IH:SD:SEL_BAND")) continue;
			if (key.contains(":MAX") || key.contains(":MIN") || key.contains(":PREV") || key.contains(":SF") || key.contains(":EF") || key.contains(":LAST")) continue;
			if (key.contains("SYS:") &&
					!(key.contains(":REF_CLOCK") || key.contains(":RECORDING:QUALITY") || key.contains(":GRAPH:AUTO:REF_LV:RATIO") ||
							key.contains(":GRAPH:SP:X_SCALE") || key.contains(":GRAPH:SP:LINE:WIDTH") || key.contains(":GRAPH:SP:LINE:ENACTIVE:ALPHA"))) continue;

			String val1 = store.GetData(key).toString();

			boolean isSame = false;
			String oneLine;

			String val2 = "";

			if (ScriptLoader_CSA.INSTANCE.paramMap.containsKey(key)) {
				val2 = ScriptLoader_CSA.INSTANCE.paramMap.get(key).toString();
			}

			if (key.contains("SWEEP_TIME")) { // Exclude this from criteria
				oneLine = String.format("%s,%s,%s,-,-\r\n", key, val1, val2);
			} else {
				try {
					if (Double.parseDouble(val1) == Double.parseDouble(val2))
						isSame = true;
				} catch (Exception e) {
					e.printStackTrace();

					isSame = val1.equals(val2);
				}

				// Count
				if (isSame) {
					sameCount++;
				} else { // Different
					differCount++;
				}

				oneLine = String.format("%s,%s,%s,%s\r\n", key, val1, val2, isSame ? "Same" : ",Different");
			}

			sb.append(oneLine);
		}

		sb.append(String.format(",,Count,P(%d),F(%d)\r\n", sameCount, differCount));

		String fileNamePTrx = "/parameterTest.csv"; // NOTE. Ext is ".csv"

		String fileFullPath = FeatureCSA.N_DEBUG_PATH + fileNamePTrx;

		E_ScriptProcessor.removeFile(fileFullPath); // Delete

		AndroidUtils.LogFileWrite(fileFullPath, sb.toString(), null, false);

		return differCount;
	}

	public void startController() {
		if(itldController == null) {
			return;
		}
		itldController.startWakeUpWithSTT();
	}

	public void stopController() {
		if(itldController == null) {
			return;
		}
		itldController.stopWakeupWithSTT();
	}

	public void restartController() {
		if(itldController == null) {
			return;
		}
		int mode = NumbersUtil.convertType(int.class, GetDataStore().GetData("SYS:VOICE_RECOGNITION_KEY", 0)).intValue();
		int sensitivity = NumbersUtil.convertType(int.class, GetDataStore().GetData("SYS:VOICE_RECOGNITION_SENSITIVITY", 7)).intValue();
		stopController();
		itldController.setMode(mode);
		itldController.setSensitivity(sensitivity);
		startController();
	}

	public void playPcmFile(String path) {
		if(path == null) {
			return;
		}
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_progress_basic, "Playing pcm file.."), true);
		new Thread(() -> {
			File file = new File(path);
			byte[] byte_data = new byte[(int)file.length()];
			Log.d(TAG,""+(int)file.length());
			try {
				FileInputStream in = new FileInputStream(file);
				in.read(byte_data);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			int bufferSize = AudioTrack.getMinBufferSize(16000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

			AudioTrack mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
					AudioTrack.MODE_STREAM);

			mAudioTrack.play();
			mAudioTrack.write(byte_data, 0, byte_data.length);

			mAudioTrack.stop();
			mAudioTrack.release();
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
		}).start();
	}

	private void showFwFileCheckAlert(final String aMsg) {
		INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(INSTANCE.GetContext().getResources().getString(R.string.dlg_sys_system_check_title), aMsg,
						new String[]{INSTANCE.GetContext().getResources().getString(R.string.ok)},
						Lists.newArrayList((Action1<IDataStore>) dataStore -> {
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}, null)), true);
	}

	private boolean isFwBinaryCheck() {
		int resId;
		String targetEntryName;

		if (FeatureCSA.is4xApp()) {
			targetEntryName = String.format("ixa4_v4.%s.%s.%s", "3002", "3002", "0.03");
			resId = R.raw.ixa4_fw_z2g_base_version;
		} else if (FeatureCSA.is2xApp()) {
			targetEntryName = String.format("ixa2_v3.%s.%s.%s", "G3445", "GD47C", "26.1.01");
			resId = R.raw.ixa2_fw_z2g_base_version;
		} else {
			targetEntryName = String.format("ixa_fw_v2.%s.%s.%s", "E012", "F00B", "26.1.01");
			resId = R.raw.ixa1_fw_z2g_base_version;
		}

		List<String> list = AndroidUtils.getEntryListByTarGzip(INSTANCE.mActivity.getResources().openRawResource(resId));

		for (String p : list) {
			if (p.contains(targetEntryName)) {
				return true;
			}
		}
		return false;
	}

	public short getConnectedDeviceForSsidLicenseMode() {
		Store_F store = (Store_F) INSTANCE.GetDataStore();

		short product;
		String serialNum = (String) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
		if(serialNum.startsWith("IXA12")) {
			product = 6;
		} else {
			product = 1;
		}

		return product;
	}
	public short getConnectedDeviceForNoLicenseMode() {
		Store_F store = (Store_F) INSTANCE.GetDataStore();

		short product;
		String fpgaVersion = (String) store.GetData("SYS:VERSION:FPGA", "");
		if(fpgaVersion.startsWith("E") || fpgaVersion.startsWith("F")) {
			product = 1;
		} else if(fpgaVersion.startsWith("G")) {
			product = 5;
		} else if(fpgaVersion.startsWith("H")) {
			product = 7;
		} else {
			product = 0;
		}

		return product;
	}

	public void setSsidLicenseMode() {
		System.err.println("[LICENSE] SSID License Mode Update");

		short product = getConnectedDeviceForSsidLicenseMode();

		short customer;
		int ver = 0;

		long mode;
		long function;

		String ssid = (String) INSTANCE.GetDataStore().GetData("WIFI:AP:SSID", "");
		if(ssid.startsWith("IXA-ONS")) {
			customer = 3;
			mode = License.INSTANCE.getSktLicenseMode();
			function = License.INSTANCE.getSktLicenseFunction();
		} else if(ssid.startsWith("IXA-SKT")) {
			customer = 4;
			mode = License.INSTANCE.getSktLicenseMode();
			function = License.INSTANCE.getSktLicenseFunction();
		} else if(ssid.startsWith("IXA-RFM")) {
			customer = 4;
			mode = License.INSTANCE.getRfmLicenseMode();
			function = License.INSTANCE.getRfmLicenseFunction();
		} else if(ssid.startsWith("IXA-KCA")) {
			customer = 7;
			mode = License.INSTANCE.getKcaLicenseMode();
			function = License.INSTANCE.getKcaLicenseFunction();
		} else if(ssid.startsWith("IXA-KRR")) {
			customer = 9;
			mode = License.INSTANCE.getKrrLicenseMode();
			function = License.INSTANCE.getKrrLicenseFunction();
		}else if(ssid.startsWith("IXA-ACV") || ssid.startsWith("IXA-DEM")) { // Demo Type Unit
			customer = 2;
			mode = License.INSTANCE.getAcvLicenseMode();
			function = License.INSTANCE.getAcvLicenseFunction();
		} else  {
			customer = 1;
			mode = License.INSTANCE.getDefaultLicenseMode();
			function = License.INSTANCE.getDefaultLicenseFunction();
		}

		try {
			switch (product){
				case 1:
				case 2:
				case 6:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
					break;
				case 3:
				case 4:
				case 5:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 3, true);
					break;
				case 7:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 4, true);
					break;
				default:
					INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
				break;
			}
		} catch (Exception e) {
			INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
		}
		INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_CHECK", true, true);

		int separator = -1;

		byte[] buffer = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, "SsidLicense"),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.BYTE, separator),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, product),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, customer),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mode),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, function),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ver),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ver),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ver)
		);

		try {
			byte[] key = License.INSTANCE.encryptLicenseKey(
					License.INSTANCE.getLicenseSecretKey(),
					buffer
			);
			INSTANCE.SendMessage("SYS:SET:LICENSE", key, true);
		} catch (Exception e) {
			System.err.println("[LICENSE] encryptLicenseKey Fail: " + e);
			e.printStackTrace();
		}
	}
}
