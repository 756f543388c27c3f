package com.alvivo.csa_v1.data_processor.reducer.param;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AbsAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SQLiteHelper;
import com.alvivo.csa_v1.ini.BandPresetManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.NumbersUtil;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.ini4j.Ini;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ParameterReducer_AUTO_F implements IReducer_F {
	private int TAEcount = 0;

	/**
	 * The sample JSON is updated with each section's band preset values in the given order, so
	 * later sections see the earlier updates. The result is null when the JSON fails to parse.
	 */
	public static JSONObject MakeJsonFormatByBandPreset(String[] SECTION_NAME) {
		JSONObject scenarioInfo5GNR = null;
		BandPresetManager bandPresetManager = BandPresetManager.INSTANCE;
		Ini iniFile = bandPresetManager.loadIniFile();
		try {
			InputStream is = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_info_sample);
			int size = 0;
			byte[] buffer = new byte[0];
			try {
				// The raw resource is read into a buffer sized by available(). If the read fails,
				// the buffer is still passed to the JSON parser.
				size = is.available();
				buffer = new byte[size];
				while (is.read(buffer) != -1) {
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			String jsonText = new String(buffer);
			scenarioInfo5GNR = new JSONObject(jsonText);
			ScenarioJsonController scenarioJsonController = ScenarioJsonController.INSTANCE;

			for (String aSECTION_NAME : SECTION_NAME) {
				List resultList = bandPresetManager.iniFileValueLoad(iniFile, aSECTION_NAME, 0);
				scenarioInfo5GNR = scenarioJsonController.UpdateDefaultScenarioInfo(scenarioInfo5GNR, resultList, aSECTION_NAME);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scenarioInfo5GNR;
	}

	private Action1<IDataStore> ShowTAEMessageAlert(Action1<IDataStore> okAction) {
		return dataStore -> {
			// The TAE counter restarts each time this alert action runs.
			TAEcount = 0;

			boolean isAlertShow = (Boolean) dataStore.GetData("TOAST:ALERT:IS_SHOW", false);
			if (!isAlertShow) {
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.<Serializable>newArrayList(
						"TAE 측정알림",
						"Combiner를 이용해서 Tx port 들을 연결해 주세요.",
						new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
						Lists.newArrayList(
								okAction,
								parameterDataStore -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:EXECUTE:END", null, true)
						)), true);
			}
			// In this debug mode all alerts close after 1 second and the OK action runs as if it
			// had been pressed, even when no alert was shown.
			if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
						okAction.call(dataStore);
					}
				}, 1000);
			}
		};
	}

	public Action1<IDataStore> ShowTabPortMessageAlert(Action1<IDataStore> okAction) {
		return dataStore -> {
			int idx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:DISPLAY:ITEM:IDX")).intValue();

			// With no display item or no "CURRENT_ARRAY" entry, no alert is shown, but the debug
			// timer below still runs.
			Map dataMap = GetDisplayListItemWithIDX((Store_F)dataStore, idx);

			if(dataMap != null){
				if(dataMap.containsKey("CURRENT_ARRAY")){
					int arrayIndex = NumbersUtil.convertType(int.class, dataMap.get("CURRENT_ARRAY")).intValue();

					boolean isAlertShow = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:IS_SHOW", false);
					if (!isAlertShow) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.<Serializable>newArrayList(
								AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_tab_port_title),
								arrayIndex + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_auto_tab_port_comment),
								new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
								Lists.newArrayList(
										okAction
								)), true);
					}
				}
			}

			if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
						okAction.call(dataStore);
					}
				}, 1000);
			}
		};
	}

	/**
	 * '측정시작 알림' 메시지 보여주기
	 */
	private Action1<IDataStore> ShowMeasStartAlert() {
		return (dataStore -> {
			String message;

			int currentIdx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:SERVICE:ACTIVE:INDEX")).intValue();
			Auto_Service current_service = GetListInServiceWithIndex((Store_F) dataStore, currentIdx);

			GetListInServiceWithIndex((Store_F) dataStore, currentIdx + 1);

			boolean isAutoCoordination = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:COORDINATION", true);
			// The active index must point to an existing service. Message services wait for the
			// user, while other services start on their own.
			if(current_service.IsMessageService()){
				message = current_service.getOrderInfo().getMessage();

				// The dimension is in pixels and becomes the maximum height that the attached
				// image is scaled to.
				int max_height = NumbersUtil.convertType(int.class, Float.valueOf(AppController_CSA.INSTANCE.GetContext().getResources().getDimension(R.dimen.alert_auto_test_port_change_image_resize_height))).intValue();
				Bitmap image = null;
				try {
					if(current_service.getOrderInfo().getTransferBitmapImage() != null){
						image = CheckImageMaxHeight(current_service.getOrderInfo().getTransferBitmapImage(), max_height);
					}
				} catch (Exception error) {
					error.printStackTrace();
				}

				// When an alert is already showing, no new one is shown and neither button action
				// can run from it.
				boolean isAlertShow = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:IS_SHOW", false);
				if (!isAlertShow) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IMAGE:SHOW", Lists.<Object>newArrayList(
							AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_meas_start),
							message,
							image,
							new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},

							Lists.<Action1<IDataStore>>newArrayList(
									parameterDataStore -> {
										// OK moves on to the next service. Cancel discards the
										// measurement, stops the scenario and resets progress to
										// 0.
										AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, true);
									},
									parameterDataStore -> {
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD", null);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET:OK", true);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:EXECUTE:END", null);
										ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PROGRESS:STATUS", 0);
										AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:STOP_ACTION", true, true);
									}
							)), true);
				}

				if (FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:ACTIVE:NEXT", null, true);
						}
					}, 1000);
				}
			}else{
				/*
				 * 자동 측정 시작 (1초 후 서비스 실행)
				 */
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SERVICE:EXECUTE:START", null, true);
					}
				}, 1000);
			}
		});
	}

	private Auto_Service GetListInServiceWithIndex(Store_F store_f, Action_F baseAction) {
		AutoMesaSenarioVO scenarioObj = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		Auto_Service service = null;

		if(scenarioObj != null){
			// The action data must be an Integer. An index outside 0..size-1, or a scenario that
			// is not loaded, yields null.
			int index = (Integer) baseAction.getData();
			if(scenarioObj.getService()
					.size() > index && index >= 0)
			{
				service = scenarioObj.getService().get(index);
			}
		}

		return service;
	}

	private Auto_Service GetListInServiceWithIndex(Store_F store_f, int index) {
		AutoMesaSenarioVO scenarioObj = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		Auto_Service service = null;

		if(scenarioObj != null){
			if(scenarioObj.getService()
					.size() > index)
			{
				// Returns null when no scenario is loaded or the index is at or past the end of
				// the list.
				service = scenarioObj.getService().get(index);
			}
		}

		return service;
	}

	/**
	 * Returns the position of the first service whose name matches. With no match the result
	 * equals the service count. A scenario must already be loaded.
	 */
	private int GetListInServiceIdxWithServiceName(Store_F store_f, Action_F baseAction) {
		AutoMesaSenarioVO scenarioObj = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		String targetServiceName = (String) baseAction.getData();
		int idx = 0;

		for (Auto_Service service : scenarioObj.getService()) {
			if(service.getService_name().equals(targetServiceName)){
				break;
			}
			idx++;
		}

		return idx;
	}

	/**
	 * 측정데이터 비우기
	 */
	public void ClearAllServiceMeasData(Store_F store_f) {
		AutoMesaSenarioVO vo = (AutoMesaSenarioVO) store_f.GetData("AUTO:LOADED:SCENARIO");
		if(vo == null) return;

		// Clearing holds the scenario object's lock, so other code synchronized on the same object
		// cannot run during it. An exception stops the clearing of any remaining services.
		synchronized (vo) {
			try {
				for (Auto_Service service : vo.getService()) {
					// ClearServiceMeasData does not read its store argument, so null is passed.
					ClearServiceMeasData(null, service);
				}
			} catch (Exception error) {
				error.printStackTrace();
			}
		}
	}

	/**
	 * 측정데이터 비우기
	 */
	public void ClearServiceMeasData(Store_F store_f, Auto_Service targetService) {
		if(targetService == null) return;

		for(IAutoParameter parameter : targetService.GetParameterList()) {
			parameter.SetResultClear();
		}
	}

	/**
	 * AUTO WIRE 스크립트 열기!
	 */
	public static Observable<AutoMesaSenarioVO> GetScenarioVOWithJsonFilePath(final String filePath, boolean isLoadBestResult) {
		// Reading and parsing run on the io scheduler. When the file stream is null, the filter
		// leaves the observable empty and no scenario is emitted.
		return Observable.just(filePath)
						 .subscribeOn(Schedulers.io())
						 .map(E_ScriptProcessor.GetFileInputStreamObsl())
						 .filter(inputStream -> (inputStream != null))
						 .map(E_ScriptProcessor.ScriptFileParserRetrunFullString())
						 .map(jsonString -> {
						 	AutoMesaSenarioVO vo = (AutoMesaSenarioVO) JsonStringToVO(jsonString, AutoMesaSenarioVO.class);

							if (FeatureCSA.DEBUG_AUTO_TEST_SPLIT_SCRIPT && isLoadBestResult) {
								/**
								 * 스크립트와 같은 이름의 sqlite DB 에서 array 별 RAW 데이터 읽기
								 * -----------------------------------------------------------------------------------------------------**/
								String dbName = filePath.replaceAll(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH + "/", "")
														.replaceAll(".istx", "\\.db");
								SQLiteHelper sqLiteHelper = new SQLiteHelper(AppController_CSA.INSTANCE.GetContext(), dbName);
								HashMap<Integer, String> map = new HashMap<>();
								SQLiteDatabase data = sqLiteHelper.getReadableDatabase();
								Cursor cursor = data.rawQuery("select * from scenario", null);

								if (cursor != null) {
									while (cursor.moveToNext()) {
										// Column 1 holds the array number and column 2 the raw
										// data. A later row with the same array number overwrites
										// an earlier one.
										int array = NumbersUtil.convertType(int.class, cursor.getString(1)).intValue();
										String rawData = cursor.getString(2);
										map.put(array, rawData);
									}
								}
								data.close();

								// Only Auto_Parameter_CONST parameters receive "RAW". A service
								// whose array has no row gets a null value.
								if (map.size() > 0) {
									for (Auto_Service auto_service : vo.getService()) {
										for (IAutoParameter iAutoParameter : auto_service.GetParameterList()) {
											if (iAutoParameter instanceof Auto_Parameter_CONST) {
												iAutoParameter.GetBestResult()
														.put("RAW", map.get(auto_service.getArray()));
											}
										}
									}
								}
								/** ----------------------------------------------------------------------------------------------------- **/
							}
						 	return vo;
						 }).asObservable();
	}

	/**
	 *
	 * @param filePath : full file path
	 * @return
	 * @throws Exception
	 */
	public static AutoMesaSenarioVO GetScenarioVOWithJsonFilePathFunc(final String filePath) throws Exception {
		// This is the synchronous form of the loader and runs on the caller's thread, with no
		// null-stream filter and no best-result loading.
		InputStream inputStream = (InputStream) E_ScriptProcessor.GetFileInputStreamObsl().call(filePath);
		String jsonString = (String) E_ScriptProcessor.ScriptFileParserRetrunFullString().call(inputStream);
		AutoMesaSenarioVO vo = (AutoMesaSenarioVO) JsonStringToVO(jsonString, AutoMesaSenarioVO.class);
		return vo;
	}

	/**
	 *
	 * @param vo : AUTO WIRE LOADED SCRIPT
	 * @param resultFilePath : result file
	 * @return
	 */
	private Observable<AutoMesaSenarioVO> RunAutoMeasDataUploadWithVO(final Store_F store_f, final AutoMesaSenarioVO vo, final String resultFilePath) {
		// The sticker upload completes before the measurement data upload starts. last() passes on
		// only the final emission, and RxJava's last() errors if neither source emits anything.
		return Observable.concat(
				/**
				 * SEND Sticker First
				 */
				AutoSendStickerObsl(vo),
				AutoSendMeasDataObsl(vo)
				)
				.last()
				.delay(4000, TimeUnit.MILLISECONDS)
				.map(SetAutoMeasTotalResult)
				.map((autoMesaSenarioVO) -> {
					boolean isAllUploaded = true;
					// Message services carry no measurements and are skipped. A single parameter
					// that is not uploaded marks the whole scenario as not uploaded.
					for (Auto_Service s : autoMesaSenarioVO.getService()) {
						if (s.IsMessageService()) {
							continue;
						}

						for(IAutoParameter p : s.GetParameterList()){
							if (!((AbsAutoParameter) p).isUploaded()) {
								isAllUploaded = false;
								// This only leaves the parameter loop; the remaining services are
								// still visited, but the flag cannot return to true.
								break;
							}
						}
					}

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
								">> isAllUploaded " + isAllUploaded + "\n\n",
								null, true);
					}

					// The next step reads this flag to choose the saved file name.
					autoMesaSenarioVO.setUploaded(isAllUploaded);

					return autoMesaSenarioVO;
				})
				.concatMap((autoMesaSenarioVO) -> {
					boolean isUpload = autoMesaSenarioVO.isUploaded();
					String newScriptFileName = resultFilePath;

					// resultFilePath must contain a dot, and the name is cut at the last one, so
					// "/x/run#F.istx" gives fileName "/x/run#F".
					int pos = newScriptFileName.lastIndexOf(".");
					String fileName = newScriptFileName.substring(0, pos);

					// An uploaded result loses the "#F" suffix and a failed one gains it. The file
					// under the old name is removed before saving under the new one, so only one
					// copy remains.
					if (isUpload) {
						if (fileName.endsWith("#F")) {
							if (E_ScriptProcessor.ChckFilePath(resultFilePath)) {
								/**
								 * EXISTING FILE REMOVE
								 */
								E_ScriptProcessor.removeFile(resultFilePath);
							}

							// Drops the two characters "#F", so "/x/run#F" becomes "/x/run.istx".
							newScriptFileName = fileName.substring(0, fileName.length() - 2) + ".istx";
						}
					} else {
						if (!fileName.endsWith("#F")) {
							if (E_ScriptProcessor.ChckFilePath(resultFilePath)) {
								/**
								 * EXISTING FILE REMOVE
								 */
								E_ScriptProcessor.removeFile(resultFilePath);
							}

							// Marks a result that was not fully uploaded, so "/x/run" becomes
							// "/x/run#F.istx".
							newScriptFileName = fileName + "#F.istx";
						}
					}

					return AutoScenarioVOSaveObsl(store_f, vo, newScriptFileName, isUpload);
				})
				.delay(5000, TimeUnit.MILLISECONDS)
				.map((o) -> {
					if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
								">> Session Close...\n",
								null, true);
					}
					System.err.println("[AUTO] ORDER INFO; CHECK: " + vo.getOrder().toString());

					// The total pass count from the scenario travels with the session-close
					// action.
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "AUTO:SESSION:CLOSE", Integer.valueOf(vo.getTotalPass()), true);
					System.err.println("[AUTO] Scenario Result Upload OK.");

					if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
						/*
 						 Last Saved Scenario Object
						 */
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
								">> Last Saved Scenario Object...!!\n\n" + VoToJsonPrettyString(vo) + "\n",
								null, false);
					}

					return vo;
				}).asObservable();
	}
}
