package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.ih.MessageSendReducer_IH_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Reducer for HTTP system actions, keyed by processedStr. Each case sets the action's result, and
 * unknown keys fail. Only "SETTING:SERVER:CHECK:TABLE:OK" and "KEEPALIVE:FLAG:DEV_DUMMY" return a
 * non-null changedData; every other case returns null.
 */
public class SYSHTTPReducer_F implements IReducer_F {
  /**
   * Static, so it is shared by every instance. INIT sets it, and the fallback branch clears it
   * after one NEOS auth request, so that request goes out at most once per INIT.
   */
  private static boolean isInit = false;

  @Override
  public Object update(String processedStr, Action_F action_f, Store_F store_f) {
    Object changedData = null;
    String serverAddr = (String) store_f.GetData("SYS:SERVER:ADDR", new Object[]{""});

    switch (processedStr){
      case "INIT": {
        isInit = true;
        // The address defaults to "" when nothing is stored, and that value goes to RestfulAdapter
        // as-is.
        String externalServerAddr = (String) store_f.GetData("SYS:SERVER:ADDR", "");
        RestfulAdapter.setServerApiUrl(externalServerAddr);
        RestfulAdapter.SetLogingLevel(FeatureCSA.SERVER_LOGGING_LEVEL);
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "SETTING:SERVER:CHECK:TABLE": {
        setServerCheckTest();
        // The result is SUCCESS as soon as the check request is started, and this action's data is
        // not stored.
        action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        break;
      }
      case "SETTING:SERVER:CHECK:TABLE:OK": {
        // The raw action data is returned at once as changedData, before the delayed server
        // selection runs.
        changedData = action_f.getData();

        // The selection runs 500 ms later, after update() has already returned. Rx calls onNext
        // before onCompleted, so the server address is chosen and cached before user/device info
        // is requested and the timers start. Without a scheduler argument, delay emits on RxJava's
        // computation scheduler, so these callbacks run off the caller's thread.
        Observable.just(0).delay(500L, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Integer>() {
          @Override
          public void onCompleted() {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);
            KeepAliveTimerStart();
            SpurDetectRequestTimerStart();
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Integer integer) {
            if(store_f.IsStoredData("SYS:SERVER:CHECK:TABLE")){
              Map<Integer, Map<String, Integer>> checkMap = (Map<Integer, Map<String, Integer>>) store_f.GetData("SYS:SERVER:CHECK:TABLE");

              String selKey = "";
              // Takes the first key whose value is 1 and leaves both loops. When several entries
              // are 1, the map's iteration order decides which one wins. Values are unboxed, so
              // they must not be null.
              for(Integer p : checkMap.keySet()){
                Map<String, Integer> tmp = checkMap.get(p);
                for(String key : tmp.keySet()){
                  if(tmp.get(key) == 1){
                    selKey = key;
                    System.err.println("[HTTP] KEY="+selKey+", VAL="+String.valueOf(tmp.get(selKey)));

                    break;
                  }
                }

                if(!selKey.equals("")) break;
              }

              // 선택된 서버가 없으면 emergency 서버 주소를 사용
              if(selKey.equals("")){
                // With no entry marked 1, the emergency address key is used. selKey is therefore
                // never empty past this point.
                selKey = "SYS:SERVER:ADDR:EMERGENCY:ONS";
              }

              if(selKey != null && !selKey.equals("")){
                /*
                새 addr과 기존 addr이 다를 경우
                USER logout 정보를 추가해준다!!
                */
                if(store_f.IsStoredData("SYS:SERVER:ADDR")){
                  String curAddr = (String) store_f.GetData("SYS:SERVER:ADDR");
                  String newAddr = (String) store_f.GetData(selKey);
                  // Logout is sent only when both addresses are present and differ. It is issued
                  // before the stored address is replaced, so it still refers to the current
                  // server.
                  if(curAddr != null && newAddr != null && !curAddr.equals(newAddr)){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true);
                  }
                }


                // The value stored under selKey becomes the new server address. If that key holds
                // nothing, null is passed.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR", store_f.GetData(selKey), true);

                // Persists SYS:SERVER:ADDR in the SERVER_INFO cache right after it is set, so the
                // chosen address survives a restart of the cache. Keep the map keys spelled
                // exactly as they are.
                Map<String, Object> datas = Maps.newHashMap();
                datas.put("chache_name", "SERVER_INFO");
                datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);


                // NEOS authentication is requested only when the skip feature is off.
                if(!FeatureCSA.SUPPORT_NEOS_AUTH_SKIP){
                  AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:REQUEST", true, true);        // NEOS AUTHEN SKIP을 사용하지 않는 경우
                }
              } else {
                // Requests NEOS auth only once per INIT, then asks for the check-table request to
                // run again.
                if(!FeatureCSA.SUPPORT_NEOS_AUTH_SKIP && isInit){
                  AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:REQUEST", true, true);        // NEOS AUTHEN SKIP을 사용하지 않는 경우
                  isInit = false;
                }

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE", null, true);
              }


            }
            // The result is set here, inside the delayed callback. A caller that reads the result
            // right after update() returns will not see it yet. It is SUCCESS even when no check
            // table is stored.
            action_f.setResult(Action_F.ActionResult.SUCCESS);
          }
        });

        break;
      }
      case "DUMMY": {
        // Cases without an isServerConnOK check issue the request whatever the connection state
        // and always report SUCCESS.
        RequestHTTP_Dummy.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "LOGIN": {
        if(isServerConnOK(store_f)){
          RequestHTTP_Login.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "NEOS_AUTH_CHECK": {
        RequestHTTP_GetNeosAuthCheckResult.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "IF_SEND_USER_LOCATION": {
        if(isServerConnOK(store_f)){
          // Action data must be a byte[]. It is sent as a hex string together with the IH:CF value
          // converted to long, in a two-element list [hex, cf].
          String hex = ByteOrderUtil.byteArrayToHexStringEx((byte[]) action_f.getData());
          long cf = NumbersUtil.convertType(long.class, store_f.GetData("IH:CF"));
          RequestHTTP_SendMeasData.call(store_f, Lists.newArrayList(new Serializable[]{hex, cf}));
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "KEEPALIVE": {
      /* Check State Dummy Device Connection Test */
        int dummyFlag = NumbersUtil.convertType(int.class, store_f.GetData("HTTP:KEEPALIVE:FLAG:DEV_DUMMY", 0));
        // The dummy keepalive is one-shot. The flag is reset to 0 straight away, so the next
        // KEEPALIVE takes the normal path.
        if (dummyFlag == 1) {
          RequestHTTP_KeepAliveDevDummy.call(store_f);
          AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE:FLAG:DEV_DUMMY", 0, true);
        }else {
          processingAppState();       // RequestHTTP_KeepAlive 실행전 실행
          RequestHTTP_KeepAlive.call(store_f);
        }
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      // Stores the dummy flag read by KEEPALIVE. The value is passed back as changedData.
      case "KEEPALIVE:FLAG:DEV_DUMMY": {
        changedData = action_f.getData();
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "SET_STATUS": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_setStatus.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_DOWNLOAD_INFO": {
        RequestHTTP_Get_Download_Info.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "DOWNLOAD_UPGRADE_FILE": {
        RequestHTTP_Download_Upgrade_File.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_DEVICE_INFO_LIST": {
        RequestHTTP_GetDeviceInfoList.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_DEVICE_INFO": {
        RequestHTTP_GetDeviceInfo.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "USER_STATE_OPERATION": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_UserStateOperation.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "USER_STATE_LIST_REQUEST": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_UserStateListRequest.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "IF_SEND_MANUAL_SPUR_INFO": {
        if(isServerConnOK(store_f)){
          // The action's data is ignored. The payload is a dummy spur table message, sent in the
          // same [hex, cf] form as IF_SEND_USER_LOCATION.
          byte[] rawData = MessageSendReducer_IH_F.SpurTableListDummyMessageForIFManualInfo();
          String hex = ByteOrderUtil.byteArrayToHexStringEx(rawData);
          long cf = NumbersUtil.convertType(long.class, store_f.GetData("IH:CF"));
          RequestHTTP_SendMeasData.call(store_f, Lists.newArrayList(new Serializable[]{hex, cf}));
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_MEAS_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_SendMeasData.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_MEAS_DATA:ULNS": {
        /*
        measurement stop 상태 일때는 이 request들이 보내지지 않도록 한다.
         */
        int isStart = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("ULNS:MEAS_START", 0));
        // Sends only while connected and ULNS:MEAS_START is 1. A stopped measurement reports the
        // same "Server Connection Failed" message as a lost connection.
        if(isServerConnOK(store_f) && isStart == 1){
          RequestHTTP_SendMeasDataULNS.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_MEAS_DATA:AUTO": {
        if(isServerConnOK(store_f)){
          RequestHTTP_SendMeasDataAutoTest.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_IF_CLOSING_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_SendMeasData_IF_Closing.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SPUR_SESSION_LIST": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_GetSpurSessionList.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SPUR_SESSION": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_SpurSession.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else {
          // 서버 연결이 없어도 요청하고 SUCCESS로 처리
          RequestHTTP_SpurSession.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        break;
      }
      case "GET_SPUR_SESSION_INFO:SESSION_ID": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_GetSpurSessionInfoWithTargetSessionId.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_SPUR_SESSION_INFO": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_GetSpurSessionInfo.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STAION_INFO": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetStationInfo.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STAION_INFO_LIST": {

        boolean hasSpurSessionInfo = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");
        boolean isPciScanning = (NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1);
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

        boolean isEIRP = (techType == TechType.NR5G_SETUP && measType == MeasurementType.NR5G_DL_EIRP);    // EIRP 상태이면, SPUR SESSION 없어도 하도록

        if(isServerConnOK(store_f)){
          // Requests the list only when spur session info is stored, a PCI scan is running (flag
          // 1), or the device is in NR5G DL EIRP. Otherwise it fails with a session message whose
          // second flag is false, unlike the connection failure below.
          if(hasSpurSessionInfo || isPciScanning || isEIRP) {
            RequestHTTP_GetStationInfoList.call(store_f, action_f.getData());
            action_f.setResult(Action_F.ActionResult.SUCCESS);
          }else{
            action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Session Check is Failed", false);
          }
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STAION_INFO_LIST_BY_NAME": {
        RequestHTTP_GetStationInfoListByName.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "AUTO_SESSION": {
        if(isServerConnOK(store_f)){
          // Receives the whole action rather than its data, and the store flag is cleared
          // afterwards.
          RequestHTTP_AutoSession.call(store_f, action_f);
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          // On failure, the reason is also published under AUTO:CREATE:SESSION:FAIL before the
          // action is marked FAILED.
          AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:FAIL", "Server Connection Lost", true);
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "AUTO_SCENARIO_LIST": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoSenarioList.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_AUTO_SCENARIO_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoSenarioData.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_STICKER": {
        if(isServerConnOK(store_f)){
          // Like AUTO_SESSION, this receives the whole action and clears the store flag.
          RequestHTTP_AutoSessionSendSticker.call(store_f, action_f);
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STD_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_Get_Std_Data.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_VERSION_INFO": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_Get_Version_Info.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_LATEST_VERSION_INFO":{
        if(isServerConnOK(store_f)){
          RequestHTTP_Get_LatestVersion_Info.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        } else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "REGISTER" : {
        RequestHTTP_Register.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "CHECK_SPUR_SESSION_VALID": {
        if(isServerConnOK(store_f)) {
          // Takes no action data; only the store is passed.
          RequestHTTP_Get_SpurSessionValidCheck.call(store_f);
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "AUTO_SCENARIO_INFO": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoScenarioInfo.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "AUTO_STATION_TYPE": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoStationType.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "ULNS_SEND_SPUR_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_UlnsSendSpurData.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_USER_AND_DEVICE_INFO": {
        RequestHTTP_GetUserAndDeviceInfo.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_DEVICE_LIST": {
        RequestHTTP_GetDeviceList.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "UPLOAD_DEVICE_IMAGE": {
        RequestHTTP_UploadDeviceImage.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "RETURN_REQ": {
        RequestHTTP_DeviceReturnRequest.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_IMAGES": {
        RequestHTTP_GetDeviceImages.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }

      // Unrecognised keys fail without a message and return null.
      default: {
        action_f.setResult(Action_F.ActionResult.FAILED);
        break;
      }
    }
    return changedData;
  }

}
