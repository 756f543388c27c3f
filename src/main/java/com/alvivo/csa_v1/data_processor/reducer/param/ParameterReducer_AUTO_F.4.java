package com.alvivo.csa_v1.data_processor.reducer.param;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ACLRResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.GateViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.HarmonicsResponseBody;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SEMResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SpuriousEmissionResponse;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AbsAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SendMeasDataMessage;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Builds the auto test measurement payloads and sends each parameter's result to the server.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

	/**
	 * Emits vo once per parameter that has a best result. Already uploaded parameters are skipped
	 * rather than resent.
	 */
	private Observable<AutoMesaSenarioVO> AutoSendMeasDataObsl(final AutoMesaSenarioVO vo) {

		/*
		 * 전송 받아야 할 것 QR 코드 센서 아이디
		 *
		 * 날라가야 되는것 파라터 아이디(CONST, HD, SE, ACLR, SEM, OBW, CHP) 서비스명 주파수 측정을 날린
		 * 시간(yyyymmddhhmmss) Flag 인디케이터 정보 Setup 정보 Data 4가지
		 */
		Func1 <IAutoParameter, AutoMesaSenarioVO> sendAction = (iAutoParameter ) -> {
			Map <String, Object> measResult = iAutoParameter.GetBestResult();
			Map <String, Object> gateResult = iAutoParameter.GetTimeGate();
			Map <String, Object> indicator = iAutoParameter.GetIndicator();
			List <Object> parameters = Lists.newArrayList();
			if(measResult.size() > 0) {
				int flag = NumbersUtil.convertType(int.class,measResult.get("FLAG")).intValue();
				String data = (String) measResult.get("DATA");
				int resultFlag = flag;
				// A DATA value of "NONE" overrides FLAG with result 2.
				if (data != null && !data.equals("") && data.equals("NONE")) {
					resultFlag = 2;
				}
				String arrayString = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:ARRAY:STRING", "");
				// "C" is replaced by the stored array count with a "T" suffix, for example the
				// default 32 gives "32T".
				if (arrayString.equals("C")) {
					int array = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:ARRAY", 32)).intValue();
					arrayString = String.format("%dT", array);
				}

				String setupStr = (String) measResult.get("SETUP");
				String rawData = (String) measResult.get("RAW");
				String indicatorJsonString = "";
				// The casts unbox, so the indicator map must hold ovenCold and overFlow, or this
				// throws NullPointerException.
				indicatorJsonString += ((boolean) indicator.get("ovenCold")) ? "Oven Cold, " : "";
				indicatorJsonString += ((boolean) indicator.get("overFlow")) ? "Over Flow, " : "";
				int preAmp = NumbersUtil.convertType(int.class,indicator.get("preAmp")).intValue();
				indicatorJsonString += (preAmp == 1) ? "Preamp, " : "";
				int syncFlag = NumbersUtil.convertType(int.class,indicator.get("sync")).intValue();
				// Only sync values 4 and 1 add a label. Any other value adds nothing.
				if (syncFlag == 4) {
					indicatorJsonString += "Sync, ";
				}	else if (syncFlag == 1) {
					indicatorJsonString += "Signal, ";
				}
				int refClockExtGPS = NumbersUtil.convertType(int.class,indicator.get("refClockExtGPS")).intValue();
				int refClock = NumbersUtil.convertType(int.class,indicator.get("refClock")).intValue();

				// refClock 0, 1 and 2 each append a label, so the string is non-empty whenever
				// refClock is in that range. The substring below removes two characters and relies
				// on at least one label having been added.
				if (refClock == 1) {
					indicatorJsonString += "Ref.Int, ";
				}	else if (refClock == 2) {
					indicatorJsonString += "Ref.Ext, ";
				}	else if (refClock == 0) {
					// With refClock 0, refClockExtGPS values 2 and 3 give "Ref.GPS". Every other
					// value gives "Ref.GPS_Unlock".
					if (refClockExtGPS == 3 || refClockExtGPS == 2) {
						indicatorJsonString += "Ref.GPS, ";
					}	else {
						indicatorJsonString += "Ref.GPS_Unlock, ";
					}
				}

				int gateSource = NumbersUtil.convertType(int.class,indicator.get("gateSource")).intValue();
				// A trigger label is added only when the gate state is 1, and gateSource 1 adds
				// nothing.
				if (NumbersUtil.convertType(int.class,gateResult.get("state")).intValue() == 1) {
					if (gateSource == 4) {
						indicatorJsonString += "Trg.Int, ";
					}	else if (gateSource == 2) {
						indicatorJsonString += "Trg.Ext, ";
					}	else if (gateSource == 0) {
						indicatorJsonString += "Trg.GPS, ";
					}	else if (gateSource == 3) {
						indicatorJsonString += "Trg.SSB, ";
					}
				}

				// Drop the trailing ", "
				indicatorJsonString = indicatorJsonString.substring(0, indicatorJsonString.length() - 2);

				if(iAutoParameter instanceof Auto_Parameter_CONST&&(rawData != null&&rawData.length() > 0)) {
					try {
						byte[] rawdataB = ByteOrderUtil.hexStringToByteArray(rawData);
						int measType = ProtocolLoader_CSA.INSTANCE.measTypeMap.get("NR5G_CONSTELLATION_MEASUREMENT");
						// The raw message keeps a 16-byte header, then 4 bytes are skipped, gain
						// is read at byte 20, preamp at 24, and the constellation body starts at
						// 28.
						int offset = 16;
						ByteOrderUtil.getInt(rawdataB, 4);
						offset += 4;
						float gain = ByteOrderUtil.getFloat(rawdataB, offset);
						offset += 4;
						int preamp = ByteOrderUtil.getInt(rawdataB, offset);
						offset += 4;

						Nr5gDLConstellationResponse respMsg = new Nr5gDLConstellationResponse();
						respMsg.decode(rawdataB, offset);
						byte[] bytes = respMsg.encodeForServer(ByteOrder.LITTLE_ENDIAN);

						// Repack the body as little-endian: meas type, gain, preamp, then the encoded constellation
						byte[] bytesBody = (byte[]) CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, measType, ByteOrder.LITTLE_ENDIAN), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, gain, ByteOrder.LITTLE_ENDIAN), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,
								preamp, ByteOrder.LITTLE_ENDIAN), bytes);
						MessageHeader header = new MessageHeader(rawdataB);
						byte[] rawdataL = MessageReducer_F.RepackingMessage.call(header, bytesBody, ByteOrder.LITTLE_ENDIAN);
						rawData = ByteOrderUtil.byteArrayToHexStringEx(rawdataL);
					} catch (OutOfMemoryError e) {
						if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
							AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "\n>> Transform OutOfMemory" + e.toString() + "\n", null,
									true);
						}
						e.printStackTrace();
					}

				}

				if(FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true && rawData.length() > 0) {
					byte[] bytes = ByteOrderUtil.hexStringToByteArray(rawData);
					String decodingToString = "";
					if(iAutoParameter instanceof Auto_Parameter_CHP) {
						final int traceCnt = 5 * 1;
						ChannelPowerResponse respMsg = new ChannelPowerResponse(traceCnt);
						List resultCHP =	respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN);
						// decodeToString returns the text first and the next byte offset second.
						// The gate view is decoded from that offset only when the time gate holds
						// "raw".
						if (iAutoParameter.GetTimeGate().containsKey("raw")) {
							GateViewResponse gateRespMsg = new GateViewResponse();
							decodingToString = (String) resultCHP.get(0) + gateRespMsg.decodeForServerUploadToString(bytes, (Integer) resultCHP.get(1), ByteOrder.LITTLE_ENDIAN);
						} else {
							decodingToString = (String) resultCHP.get(0);
						}
					} else if(iAutoParameter instanceof Auto_Parameter_OBW) {
						final int traceCnt = 5 * 1;
						OccupiedBWResponse respMsg = new OccupiedBWResponse(traceCnt);
						List resultOBW =	respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN);
						if (iAutoParameter.GetTimeGate().containsKey("raw")) {
							GateViewResponse gateRespMsg = new GateViewResponse();
							decodingToString = (String) resultOBW.get(0) + gateRespMsg.decodeForServerUploadToString(bytes, (Integer) resultOBW.get(1), ByteOrder.LITTLE_ENDIAN);
						} else {
							decodingToString = (String) resultOBW.get(0);
						}
					} else if(iAutoParameter instanceof Auto_Parameter_ACLR) {
						// ACLR logs an empty decode string.
						new ACLRResponse();
						decodingToString = "";
					} else if(iAutoParameter instanceof Auto_Parameter_SEM) {
						SEMResponse respMsg = new SEMResponse();
						List resultSEM =	respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN);
						if (iAutoParameter.GetTimeGate().containsKey("raw")) {
							GateViewResponse gateRespMsg = new GateViewResponse();
							decodingToString = (String) resultSEM.get(0) + gateRespMsg.decodeForServerUploadToString(bytes, (Integer) resultSEM.get(1), ByteOrder.LITTLE_ENDIAN);
						} else {
							decodingToString = (String) resultSEM.get(0);
						}
					} else if(iAutoParameter instanceof Auto_Parameter_SE) {
						SpuriousEmissionResponse respMsg = new SpuriousEmissionResponse();
						decodingToString = (String) respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN).get(0);
					} else if(iAutoParameter instanceof Auto_Parameter_HD) {
						HarmonicsResponseBody respMsg = new HarmonicsResponseBody();
						decodingToString = (String) respMsg.decodeToString(bytes, 20, ByteOrder.LITTLE_ENDIAN).get(0);
					} else if(iAutoParameter instanceof Auto_Parameter_CONST)
					{
						Nr5gDLConstellationResponse respMsg = new Nr5gDLConstellationResponse();
						// Offset 28 skips the same 16-byte header plus the meas type, gain and
						// preamp words that were packed little-endian above. The other types are
						// decoded from byte 20.
						decodingToString = (String) respMsg.decodeToString(bytes, 28, ByteOrder.LITTLE_ENDIAN).get(0);
					}
					AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", "\n>> decodingToString\n"
							+ decodingToString + "\n\n", null, false);
				}
				// The list order is the payload order. When measResult is empty, this assignment
				// is skipped and an empty list is still sent below.
				parameters = Lists.newArrayList(
						rawData,
						measResult.get("FREQ"),
						resultFlag,
						setupStr,
						measResult.get("PATH"),
						measResult.get("TEST_TIME"),
						measResult.get("RX_TX"),
						measResult.get("SERVICE_NAME"),
						measResult.get("BAND_WIDTH"),
						iAutoParameter.getId(),
						indicatorJsonString,
						arrayString
						);
				Map <String, Object> sessionInfo = (Map <String, Object>) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:SESSION:INFO");
				String stationID = (String) sessionInfo.get("STATION_ID");
				String qrCode = (String) sessionInfo.get("QR_CODE");
				String sessionID = (String) sessionInfo.get("SESSION_ID");

				if(FeatureCSA.DEBUG_AUTO_TEST_SEND_DATA_TO_SERVER == true) {
					Map tmpMap = Maps.newLinkedHashMap();
					tmpMap.put("sid", stationID);
					tmpMap.put("qrCode",qrCode);
					tmpMap.put("autoSessionId", sessionID);
					tmpMap.put("centerFreq", measResult.get("FREQ"));
					tmpMap.put("serviceName", measResult.get("SERVICE_NAME"));
					tmpMap.put("bandwidth", measResult.get("BAND_WIDTH"));
					// SERVICE_NAME must be non-null here. The array string is included only for
					// 5GNR.
					if (measResult.get("SERVICE_NAME").equals("5GNR")) {
						tmpMap.put("array", arrayString);
					}
					tmpMap.put("rxtx", measResult.get("RX_TX"));
					tmpMap.put("path", measResult.get("PATH"));
					tmpMap.put("testTime", measResult.get("TEST_TIME"));
					tmpMap.put("result", resultFlag);
					tmpMap.put("indicator", indicatorJsonString);
					tmpMap.put("setup", setupStr);
					tmpMap.put("data", rawData);

					iAutoParameter.SetSendData(tmpMap);
				}
			}

			Action1 <SendMeasDataMessage> resAction = (sendMeasDataMessage) -> {
				// A header result of 0 marks the parameter uploaded. Any other result marks it not
				// uploaded, so a later pass sends it again.
				if(sendMeasDataMessage.getRecvHeader().getResult() == 0) {
					if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY == true) {
						Map tmp = Maps.newHashMap();
						tmp.put("UPLOAD_STATE", "OK");
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(new Object[]{iAutoParameter.getId(), tmp}), true);
						// The pending upload count is decremented only while the upload state
						// display is enabled.
						int count = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore()
								.GetData("AUTO:RESULT:UPLOAD:STATE", 0)).intValue();
						AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT:UPLOAD:STATE", count - 1, true);
					}
					((AbsAutoParameter) iAutoParameter).setUploaded(true);

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Set isUploaded true" + iAutoParameter
								.getClass().getSimpleName() + "\n", null, true);
					}
				} else {
					if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY == true) {
						Map tmp = Maps.newHashMap();
						tmp.put("UPLOAD_STATE", String.format("%s(%d)", "FAIL", sendMeasDataMessage.getRecvHeader().getResult()));
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(new Object[]{iAutoParameter.getId(), tmp}), true);
					}
					((AbsAutoParameter) iAutoParameter).setUploaded(false);

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Set isUploaded false" + iAutoParameter
								.getClass().getSimpleName() + "\n", null, true);
					}
				}
			};

			Map <String, Object> dataMap = Maps.newHashMap();
			dataMap.put("DATA", parameters);
			dataMap.put("RESULT_ACTION", resAction);
			// The upload outcome is recorded by resAction, not by this return value.
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SEND_MEAS_DATA:AUTO", dataMap, true);

			return vo;
		};

		Func1 <IAutoParameter, AutoMesaSenarioVO> skipAction = (autoParameter) -> {
			return vo;
		};

		// Only parameters with a non-empty best result are sent. concatMap with the delay sends
		// them one at a time, in order, 150 ms apart.
		return Observable.from(vo.getService())
			.flatMap(service -> Observable.from(service.GetParameterList()))
			.filter(param -> param.GetBestResult() != null && param.GetBestResult().size() > 0)

			.concatMap(s -> Observable.just(s).delay(150, TimeUnit.MILLISECONDS))

			.map((iAutoParameter) -> {

				// Every parameter must extend AbsAutoParameter, because this cast is unchecked.
				if (!((AbsAutoParameter) iAutoParameter).isUploaded()) {
					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> sendAction Start\n", null, true);
					}
					return sendAction.call(iAutoParameter);
				} else {
					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> skipAction Start\n", null, true);
					}
					return skipAction.call(iAutoParameter);
				}

			}).asObservable();

	}

	/**
	 * Stores the QR code and station id on vo, adds a server SETUP string to each best result that
	 * lacks one, and emits each best result map.
	 */
	private Observable MakeMeasDataObsl(AutoMesaSenarioVO vo) {

		List <Auto_Service> list = Lists.newArrayList(vo.getService());
		String autoQrCode = "";
		String autoSid = "";

		if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:AUTO:QR_CODE")) {
			autoQrCode = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:QR_CODE");
		}

		if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:AUTO:STATION_ID")) {
			autoSid = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:STATION_ID");
		}

		vo.setQrCode(autoQrCode);
		vo.setStationId(autoSid);

		if (autoQrCode.equals("") == false && autoSid.equals("") == false) {
			vo.setQrCode(autoQrCode);
			vo.setStationId(autoSid);
		} else {
			if (autoQrCode.equals("") == false) {
				vo.setQrCode(autoQrCode);
			} else if (autoSid.equals("") == false) {
				vo.setStationId(autoSid);
			}
		}

		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE", "Current Mode : Auto Test - Meas. Data File Creating...", true);

		// The flag is set while services are flattened. Once any 5GNR service is reached it stays
		// true for every later setup.
		AtomicBoolean is5GNR = new AtomicBoolean(false);
		return Observable.from(list)
			.subscribeOn(Schedulers.newThread())
			.filter(s -> s != null)
			.flatMap(
				(Auto_Service service) -> {
					if (service.getService_name().equals("5GNR")) {
						is5GNR.set(true);
					}
					return Observable.from(service.GetParameterList());
				}
			)

			.concatMap(iAutoParameter -> {
				return Auto_Service.GetBestResultDataMap(iAutoParameter);
			})

			.map((iAutoParameter) -> {

				// An existing SETUP is kept, so running this again does not rebuild it.
				if (iAutoParameter.GetBestResult().containsKey("SETUP") == false) {
					JSONObject jsonObject = MakeSetupForServer(iAutoParameter, is5GNR.get());
					// Every backslash is removed, so escapes inside string values are lost as
					// well. For example, {"a":"[1,2]"} becomes {"a":[1,2]}.
					String setupStr = jsonObject.toString();
					// Unquote nested JSON arrays and objects that were stored as strings
					setupStr = setupStr.replace("\\", "")
						.replace("\"[", "[")
						.replace("\"]", "]")
						.replace("]\"", "]")
						.replace("\"{", "{")
						.replace("}\"", "}")
						.replace("]\\", "]")
						.replace("}\\", "}");

					if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING == true) {
						AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> setupString : " + setupStr + "\n\n", null,
								false);
					}

					iAutoParameter.GetBestResult().put("SETUP", setupStr);
				}
				iAutoParameter.SetResultClear();
				return iAutoParameter.GetBestResult();
			})
			.filter(o -> o != null)
			.asObservable();

	}

}
