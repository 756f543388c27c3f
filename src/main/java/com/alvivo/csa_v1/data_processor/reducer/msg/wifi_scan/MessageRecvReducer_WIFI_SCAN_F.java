/*
 * Handles received Wi-Fi scan protocol messages, routed by message name. A parameter-set response
 * yields the connected access point's MAC text, which is stored as WIFI:AP:MAC_ADDRESS. A
 * measurement-start response is used only when the current tech is WIFI_SCAN_SETUP, its
 * transaction id matches the stored WIFI_SCAN:REQUEST_ID and WIFI_SCAN:STATE is 1. It is then
 * parsed by ParsingWIFI_Scan_RespBody into per-AP maps that are pushed to the view. Another
 * measurement start is then sent no sooner than 5 seconds after the stored request time, so
 * scanning repeats while the state stays 1.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.wifi_scan;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WifiScanMeasStartResponseBody;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WifiScanModeSetupResponseBody;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.FuncN;

public class MessageRecvReducer_WIFI_SCAN_F implements IReducer_F {
    /**
     * Takes the raw message bytes in objects[0] and the body offset in objects[1], and always
     * returns null. On a decode error or an empty data field it shows a toast and stops. Otherwise
     * it turns each newline-separated line with five tab-separated fields into one map.
     */
    public static final FuncN<Integer> ParsingWIFI_Scan_RespBody = objects -> {
        byte[] rawdata = (byte[]) objects[0];
        int offset = (int) objects[1];
        WifiScanMeasStartResponseBody respMsg = new WifiScanMeasStartResponseBody();
        try {
            respMsg.decode(rawdata, offset);
        } catch (Exception e) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Decode Err", true);
            return null;
        }
        // A zero data length means there are no AP lines to parse, so no view update is sent.
        if (respMsg.getDataLength() == 0) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Wifi Scan Fail - Data length 0", true);
            return null;
        }
        String wifiDataStr = new String(respMsg.getWifiData());
        String[] wifiDataArray = wifiDataStr.split("\n");
        // 0: MAC ID, 1: FREQ, 2: SIGNAL LV, 3: FLAG, 4: SSID
        int[] requiredDataIdxArray = new int[]{
                0,
                1,
                2,
                3,
                4
        };
        final List<Map<String, String>> wifiAPDataList = Lists.newArrayList();
        for (String s : wifiDataArray) {
            String[] detailData = s.split("\t");
            // Lines with any other field count are skipped silently, including blank lines and
            // lines with extra tabs.
            if (detailData.length == 5) {
                try {
                    // These parses run only as a check: a non-numeric frequency or signal level
                    // throws, and that line is skipped.
                    NumbersUtil.convertType(long.class, detailData[1]).longValue();
                    NumbersUtil.convertType(int.class, detailData[2]).intValue();
                } catch (Exception e) {
                    continue;
                }
                boolean invalidData = false;
                // If any of the five fields is an empty string, the whole line is dropped.
                for (int requiredDataIdx : requiredDataIdxArray) {
                    if (detailData[requiredDataIdx].equals("")) invalidData = true;
                }
                if (!invalidData) {
                    String ssid = detailData[4];
                    // An SSID containing the literal text \x00\x00 is stored as an empty string.
                    if (ssid.contains("\\x00\\x00")) ssid = "";
                    String macId = detailData[0];
                    // The field is scaled by 1,000,000; for example 2412 becomes 2412000000 and
                    // 5180 becomes 5180000000.
                    long freq = NumbersUtil.convertType(long.class, detailData[1]).longValue() * 1000000L;
                    String flag = detailData[3];
                    String signalLv = detailData[2];
                    long bandWidth;
                    // With the scaled values, 5180 gives 80,000,000 and 2412 gives 20,000,000;
                    // exactly 5000 is not above the bound and gets 20,000,000.
                    if (freq > 5000_000_000L) {
                        bandWidth = 80_000_000L;
                    } else {
                        bandWidth = 20_000_000L;
                    }
                    int channel = 1;
                    if (channel == 0) continue; //0: invalid
                    String channelStr = String.valueOf(channel);
                    // A linked map keeps the keys in insertion order for whoever reads the entry.
                    Map<String, String> map = Maps.newLinkedHashMap();
                    map.put("WIFI_AP:SSID", ssid);
                    map.put("WIFI_AP:MAC_ID", macId);
                    map.put("WIFI_AP:FREQ", String.valueOf(freq));
                    map.put("WIFI_AP:FLAG", flag);
                    map.put("WIFI_AP:CHANNEL", channelStr);
                    map.put("WIFI_AP:SIGNAL_LV", signalLv);
                    map.put("WIFI_AP:BAND_WIDTH", String.valueOf(bandWidth));
                    wifiAPDataList.add(map);
                }
            }
        }
        // The list is sent even when every line was rejected, so the view can receive an empty
        // list.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "WIFI_SCAN:MEAS_DATA_SET", wifiAPDataList, true);
        return null;
    };

    private final String TAG = getClass().getSimpleName();

    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        switch (processedStr) {
            case "WIFI_SCAN_PARAM_QUERY":
            case "WIFI_SCAN_MEAS_STOP":
                break;
            case "WIFI_SCAN_PARAM_SET": {
                // The response body starts at byte 16 of the raw message.
                int offset = 16;
                WifiScanModeSetupResponseBody respMsg = new WifiScanModeSetupResponseBody();
                respMsg.decode((byte[]) action_f.getData(), offset);

                // The MAC field is zero-terminated: the scan stops at the first zero byte, and
                // with no zero byte the whole array is used. For example, 17 characters followed
                // by zeros gives a size of 17.
                byte[] recvMacByteArray = respMsg.getConnectApMacAddress();
                int realMacStrSize = recvMacByteArray.length;
                for (int i = 0; i < recvMacByteArray.length; i++) {
                    if (recvMacByteArray[i] == 0) {
                        realMacStrSize = i;
                        break;
                    }
                }

                byte[] realMacByteArray = new byte[realMacStrSize];
                System.arraycopy(recvMacByteArray, 0, realMacByteArray, 0, realMacStrSize);
                String connectAP_MacAddressStr = new String(realMacByteArray);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WIFI:AP:MAC_ADDRESS", connectAP_MacAddressStr, true);

                // This is the only case that marks the action SUCCESS.
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }
            case "WIFI_SCAN_MEAS_START": {
                TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
                int offset = 16;

                // The transaction id at byte offset 8 is compared with the id recorded when the
                // request was built, so a response to an older request is ignored.
                short responseTID = ByteOrderUtil.getShort((byte[]) action_f.getData(), 8);
                short requestTID = NumbersUtil.convertType(short.class, store_f.GetData("WIFI_SCAN:REQUEST_ID")).shortValue();

                if (techType == TechType.WIFI_SCAN_SETUP && responseTID == requestTID) {
                    // With any state other than 1, the response is dropped without parsing or
                    // sending a new request.
                    int wifiScanState = NumbersUtil.convertType(int.class, store_f.GetData("WIFI_SCAN:STATE")).intValue();
                    if (wifiScanState == 1) {

                        /**
                         * Wi-Fi Scan 결과 처리 후, 요청 시각으로부터 5초가 지나면 측정 시작 메시지를 다시 전송
                         */
                        ParsingWIFI_Scan_RespBody.call(action_f.getData(), offset);

                        // Wi-Fi Scan 요청 시각 가져오기
                        long wifiScanRequestTime = NumbersUtil.convertType(long.class, store_f.GetData("WIFI_SCAN:REQUEST_TIME", System.currentTimeMillis())).longValue();

                        // When no request time is stored, the default is the current time, so the
                        // difference is near zero and the next start is scheduled about 5 seconds
                        // out.
                        Date requestTime = new Date(wifiScanRequestTime);
                        Date currentTime = new Date(System.currentTimeMillis());

                        // The absolute value keeps the difference non-negative even if the stored
                        // time is later than now.
                        long diffTime = Math.abs(currentTime.getTime() - requestTime.getTime());
                        // For example, a response 1200 ms after the request schedules the next
                        // start after 3800 ms; at 5000 ms or more it is sent at once.
                        if (diffTime < 5000) {
                            // Each response creates its own Timer, and the finally block cancels
                            // it after the single run so its thread ends even if Act throws.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG,
                                                "WIFI_SCAN:MEAS_START", null, true);
                                    } finally {
                                        timer.cancel();
                                    }
                                }
                            };
                            timer.schedule(timerTask, 5_000 - diffTime);
                        } else {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "WIFI_SCAN:MEAS_START", null, true);
                        }
                    }
                }
                break;
            }
            default:
                action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[MSG:RECV:WIFI_SCAN] NOT DEFINE RECV PROCESS.");
        }
        return null;
    }
}
