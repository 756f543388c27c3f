/*
 * Decodes system-level reply frames from the connected instrument and turns them into store
 * parameters, UI alerts and follow-up actions. The update method picks a branch by TargetKey and
 * skips the 16-byte message header. For most keys it then hands the raw frame to one of the FuncN
 * parsers, each of which reads fields from a byte offset and returns the position it reached.
 * Parsers and branches share state only through the AppController_CSA singleton's data store,
 * FeatureCSA static flags and ByteOrderUtil settings. Several branches chain the connection
 * sequence: the device-info reply requests the version, and the version reply triggers a system
 * check whose completion callback then drives the license or base-firmware check.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.sys;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.MessageBodyFactory;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NmeaParser;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TSIPParser;
import com.alvivo.liblicense.License;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.functions.FuncN;

/**
 * Reducer for system replies; update always returns null and reports the outcome only through
 * action_f's result and links.
 */
public class MessageRecvReducer_SYS_F implements IReducer_F
{
    private  final String TAG = getClass().getSimpleName();

    /**
     * Reads two 32-bit integers, remaining charge and charge state, then optionally five
     * temperature floats, and returns the offset after the last field read. A remain value from 1
     * to 100 counts as a valid reading. Anything else is treated as a battery fault when the
     * charge state is 0, or otherwise only sets the keep-alive count.
     */
    public static final FuncN<Integer> ParsingSYS_BATTERY_RespBody = objects -> {
        byte[] rawdata = (byte[])objects[0];
        int offset = (int)objects[1];        
        Map<String, Object> map = Maps.newLinkedHashMap();

        // Each read advances offset by the field width; starting from the header offset 16, these
        // two reads cover bytes 16 to 23.
        int remain = ByteOrderUtil.getInt(rawdata, offset);offset += Integer.BYTES;
        int chaState = ByteOrderUtil.getInt(rawdata, offset);offset += Integer.BYTES;

        // Any non-zero charge state re-arms the battery-mount error alert, so after a state-0
        // reading has shown that alert once, a later non-zero reading lets it show again.
        if (chaState != 0) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:BATTERY_MOUNT_ERR_ALERT_ENABLE" , true, true);
        }

        // Both values go to the store together as one map under SYS:BATTERY_SET; the state-0 fault
        // branch below stores the same map, so the UI still receives the out-of-range value.
        if (remain > 0 && remain <= 100) {
            map.put("SYS:BATTERY:REMAIN", remain);
            map.put("SYS:BATTERY:CHARGE_STATE", chaState);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BATTERY_SET", map, true);

            // Charge states 1 and 2 re-enable both low-battery alerts, so each one-shot alert can
            // fire again once the next discharge drops below its threshold.
            if (chaState == 1 || chaState == 2) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_5" , true, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_15", true, true);
            } else {
                // The 5 band is checked before the 15 band, so a reading of 3 shows only the 5
                // alert, while a reading of 10 skips this branch and reaches the 15 check. Each
                // alert disables its own flag once shown, so it fires once per discharge.
                if(remain < 5){
                    boolean enable = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData( "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_5", true);
                    if(enable) {

                        String msg = "";
                        // The scan flag is stored as a number where 1 means a PCI scan is running.
                        // The scan is then stopped with reason BATTERY_LOW, and the alert text
                        // gets the measurement-stopped line instead of the charge-check line.
                        boolean isScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1 ? true : false;
                        if(isScanning) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", "BATTERY_LOW", true);
                            msg = String.format("%s\n%s", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_equipment_low_battery_5), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_meas_stop));
                        }else{
                            msg = String.format("%s\n%s", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_equipment_low_battery_5), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_charge_check));
                        }

                        // The alert payload is a list of title, message, button labels and one
                        // callback per button; the single OK button's callback does nothing.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_low_battery),
                                        msg,
                                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                        Lists.newArrayList(
                                                (Action1<IDataStore>) drawPie -> {
                                                }
                                        )
                                )
                                , true);
                        // Clearing the flag after the alert keeps it from repeating on every
                        // battery reply until a charging state re-arms it.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_5", false, true);
                    }
                }else if (remain < 15){
                    // Reached for remain from 5 to 14 while not charging.
                    boolean enable = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData( "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_15", true);
                    if(enable) {
                        String msg = String.format("%s\n%s", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_equipment_low_battery_15), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_charge_check));
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_low_battery),
                                        msg,
                                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                        Lists.newArrayList(
                                                (Action1<IDataStore>) drawPie -> {
                                                }
                                        )
                                )
                                , true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:LOW_BATTERY_ALERT_ENABLE_15", false, true);
                    }
                }
            }
        } else {

            // Remain outside 1..100 with charge state 0 is treated as a battery mount error. The
            // value is still stored, and the alert shows only while its enable flag is true; that
            // flag is cleared before the alert is raised.
            if (chaState == 0) {
                map.put("SYS:BATTERY:REMAIN", remain);
                map.put("SYS:BATTERY:CHARGE_STATE", chaState);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BATTERY_SET", map, true);

                boolean enable = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData( "SYS:EQUIPMENT:BATTERY_MOUNT_ERR_ALERT_ENABLE", true);
                if(enable)
                {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EQUIPMENT:BATTERY_MOUNT_ERR_ALERT_ENABLE", false, true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_battery_error),
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_equipment_battery_error),
                                    new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                    Lists.newArrayList(
                                            (Action1<IDataStore>) drawPie -> {
                                            }
                                    )
                            )
                            , true);
                }
            } else {
                // Out-of-range remain with a non-zero state is not stored. SYS:KEEP_ALIVE_COUNT is
                // set to 1 instead, the same reaction used for an invalid first temperature and
                // for a parse exception in update.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 1, true);
            }
        }

        // The temperature block is optional and is decoded only when
        // CommonReducer_F.CheckNextRawDatas accepts the buffer at the current offset, so shorter
        // frames stop after the two integers.
        if ( CommonReducer_F.CheckNextRawDatas.call(rawdata, offset)) {

            Map<String, Object> map2 = Maps.newLinkedHashMap();
            // Five consecutive floats follow, 20 bytes in all; the fifth is the battery
            // temperature and the first four are stored as numbered sensors.
            float Temp1 = ByteOrderUtil.getFloat(rawdata, offset);offset += Float.BYTES;
            float Temp2 = ByteOrderUtil.getFloat(rawdata, offset);offset += Float.BYTES;
            float Temp3 = ByteOrderUtil.getFloat(rawdata, offset);offset += Float.BYTES;
            float Temp4 = ByteOrderUtil.getFloat(rawdata, offset);offset += Float.BYTES;
            float Temp5 = ByteOrderUtil.getFloat(rawdata, offset);offset += Float.BYTES;

            // The over-temperature toast uses 45.0 as the limit in charge state 1 and 60.0
            // otherwise. Temp5 is checked before any clamping and is never clamped itself.
            if(chaState == 1) {
                if(45.0f <= Temp5){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.battery_high_temperature_notify), true);
                }
            }else{
                if(60.0f <= Temp5){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.battery_high_temperature_notify), true);
                }
            }


            // Sensor values below 0 or at or above 500 are replaced by 0.0 before storing, and
            // only an invalid first sensor also sets the keep-alive count. Example: Temp2 = 612.5
            // is stored as 0.0.
            if(Temp1 < 0.0f || Temp1 >= 500.0f) {
                Temp1 = 0.0f;
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 1, true);
            }
            if(Temp2 < 0.0f || Temp2 >= 500.0f){
                Temp2 = 0.0f;
            }
            if(Temp3 < 0.0f || Temp3 >= 500.0f){
                Temp3 = 0.0f;
            }
            if(Temp4 < 0.0f || Temp4 >= 500.0f){
                Temp4 = 0.0f;
            }


            // Stored as one map under SYS:TEMPERATURE_SET; the LinkedHashMap keeps the key order
            // sensors 1 to 4, then battery.
            map2.put("SYS:TEMPERATURE:1", Temp1);
            map2.put("SYS:TEMPERATURE:2", Temp2);
            map2.put("SYS:TEMPERATURE:3", Temp3);
            map2.put("SYS:TEMPERATURE:4", Temp4);
            map2.put("SYS:TEMPERATURE:BATTERY", Temp5);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:TEMPERATURE_SET", map2, true);
        }

        // With the header offset 16, the returned offset is 24 without the temperature block and
        // 44 with it.
        return offset;
    };

    /**
     * Treats everything after offset as one NMEA text, stores the raw text and publishes the
     * parser's result. objects[2] must be the Store_F whose SYS:EXT_GPS:STATUS decides whether
     * parsing happens.
     */
    public static final FuncN<Integer> ParsingSYS_NMEA_RespBody = objects -> {
        byte[] rawdata = (byte[]) objects[0];
        int offset = (int) objects[1];
        Store_F storeF = (Store_F) objects[2];

        // Decodes every remaining byte with the platform default charset and moves offset to the
        // end of the buffer, so nothing further is read from the frame.
        String NMEA = new String( rawdata, offset, rawdata.length - offset);
        offset += rawdata.length - offset;


        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SYSTEM_NMEA", NMEA, true);


        NmeaParser parser = new NmeaParser();

        // Sentence parsing runs only when the external-GPS status is 2 or 3. For any other status,
        // the parser's nmea object is published without any parse call made on it.
        int Source = NumbersUtil.convertType(int.class ,storeF.GetData( "SYS:EXT_GPS:STATUS", 0) );
        if(Source == 3 || Source == 2 ){
            // Each parse call gets the whole text and its pass result is only logged, so a failing
            // sentence type does not stop the following ones.
            boolean isPass = parser.parseGPGSA(NMEA);
            System.err.println("[NMEA] parseGPGSA isPass " + isPass );

            isPass = parser.parseGNGSA(NMEA);
            System.err.println("[NMEA] parseGNGSA isPass " + isPass );

            isPass = parser.parseGPGGA(NMEA);
            System.err.println("[NMEA] parseGPGGA isPass " + isPass );

            isPass = parser.parseGPGSV(NMEA);
            System.err.println("[NMEA] parseGPGSV isPass " + isPass );

            isPass = parser.parseGPRMC(NMEA);
            System.err.println("[NMEA] parseGPRMC isPass " + isPass );
        }

        System.err.println("[NMEA] " + parser.nmea.toString());


        // Publishes the parser's nmea object itself to SYS:SYSTEM_EXTERNAL_GPS_SET.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SYSTEM_EXTERNAL_GPS_SET", parser.nmea, true);

        return offset;
    };

    /**
     * Decodes a TSIP frame and, for valid data, publishes the parser and may warn that the GPS
     * self-survey is incomplete. Unlike the other parsers, this one is an instance field, so it is
     * reachable only through update. objects[2] is the store used to read the reference clock and
     * the one-shot alert flag.
     */
    private final FuncN<Integer> ParsingSYS_TSIP_RespBody = objects -> {
        byte[] rawData = (byte[])objects[0];
        int offset = (int) objects[1];
        Store_F storeF = (Store_F) objects[2];

        TSIPParser parser = new TSIPParser();

        // decode returns the offset where it stopped, and that value becomes this function's
        // result whether or not the data proved valid.
        offset = parser.decode(rawData, offset);

        if(!parser.isInvalidData()) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SYSTEM_EXTERNAL_GPS_SET", parser, true);

            // The self-survey check runs only when the supplemental timing packet carried data in
            // this frame.
            if( parser.getSupplementalTimingPacket().isHasData()){
                // The reference clock defaults to 1 when unset, so without the always-on GPS
                // feature the warning needs SYS:REF_CLOCK explicitly set to 0.
                int RefClock = NumbersUtil.convertType(int.class, storeF.GetData("SYS:REF_CLOCK", 1));
                int Progress = parser.getSupplementalTimingPacket().getmSelfSurveyProgress();

                // Example: RefClock 0 and progress 60 with the flag true shows the alert once; a
                // progress of 100 or more never does.
                if( (FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON || RefClock == 0) && Progress < 100 ){
                    boolean isNoti = (boolean) storeF.GetData("SYS:CHECK:SELF_SURVEY_PROGRESS", false);
                    if(isNoti){
                        // The flag is cleared before the alert so that further TSIP frames during
                        // the same survey do not repeat it. Only code that sets
                        // SYS:CHECK:SELF_SURVEY_PROGRESS back to true allows another warning.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CHECK:SELF_SURVEY_PROGRESS", false, true);

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_gps_module),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_gps_module),
                                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                        Lists.newArrayList(
                                                (Action1<IDataStore>) drawPie -> {
                                                }
                                        )
                                )
                                , true);
                    }
                }
            }

        }

        return offset;
    };

    /**
     * Reads one 32-bit flag word, turns selected bits into pass/fail values stored under
     * SYS:SYSTEM_CHECK_SET, and returns true only when every checked bit is set. Unlike the other
     * parsers, it returns a Boolean rather than an offset.
     */
    public static final FuncN<Boolean> ParsingSYS_SystemCheck_RespBody = objects -> {
        byte[] rawdata = (byte[])objects[0];
        int offset = (int)objects[1];
        Map<String, Object> map = Maps.newLinkedHashMap();

        int Flags = ByteOrderUtil.getInt(rawdata, offset);offset += Integer.BYTES;

        // Bits 0, 10, 11, 12, 16 and 24 map to the FPGA, ADRV, GPS, temperature, CRC and DDR
        // checks; apart from bit 25 below, all other bits are ignored.
        boolean FPGA = ByteOrderUtil.BitFunc_isSet(Flags, 0 );
        boolean ADRV = ByteOrderUtil.BitFunc_isSet(Flags, 10);
        boolean GPS = ByteOrderUtil.BitFunc_isSet(Flags, 11);
        boolean Temp = ByteOrderUtil.BitFunc_isSet(Flags, 12);
        boolean CRC = ByteOrderUtil.BitFunc_isSet(Flags, 16);
        boolean DDR = ByteOrderUtil.BitFunc_isSet(Flags, 24);
        // The flash result defaults to passing. Firmware below the threshold, an unparsable
        // version, or an absent SYS:VERSION:FW therefore never fails the overall check on flash.
        boolean FLASH = true;

        try{
            String version = (String) AppController_CSA.INSTANCE.GetDataStore().GetData( "SYS:VERSION:FW", "");
            // The version must have exactly three dot-separated fields; a version with two or four
            // fields skips the flash bit entirely.
            String[] verSplit = version.split("\\.");
            if(verSplit.length == 3) {
                boolean isCheckTarget = false;
                int year = NumbersUtil.convertType(int.class, verSplit[0]);
                int month = NumbersUtil.convertType(int.class, verSplit[1]);
                int number = NumbersUtil.convertType(int.class, verSplit[2]);

                // Fields are compared in order, as year, month and number, against 25, 11 and 14,
                // so version 25.11.14 or later tests bit 25. Example: 26.1.3 and 25.12.0 are
                // checked, 25.11.13 is not.
                if(25 < year){
                    isCheckTarget = true;
                }else if(25 == year){
                    if(11 < month){
                        isCheckTarget = true;
                    }else if(11 == month){
                        if(14 <= number){
                            isCheckTarget = true;
                        }
                    }
                }
                if( isCheckTarget ){
                    FLASH = ByteOrderUtil.BitFunc_isSet(Flags, 25);
                }
            }
        }catch (Exception e){
            // Any exception during version parsing is only printed, and FLASH keeps its default of
            // true.
            e.printStackTrace();
        }

        map.put("SYS:SYSTEM_CHECK:FPGA",FPGA);
        map.put("SYS:SYSTEM_CHECK:ADRV",ADRV);
        map.put("SYS:SYSTEM_CHECK:GPS",GPS);
        map.put("SYS:SYSTEM_CHECK:TEMP",Temp);
        map.put("SYS:SYSTEM_CHECK:CRC",CRC);
        map.put("SYS:SYSTEM_CHECK:DDR",DDR);
        map.put("SYS:SYSTEM_CHECK:QSPI_FLASH",FLASH);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SYSTEM_CHECK_SET", map, true);

        // Example: a word with bits 0, 10, 11, 12, 16 and 24 set and bit 25 clear passes on
        // firmware below the threshold but fails on firmware at or above it.
        return (FPGA && ADRV && GPS && Temp && CRC && DDR && FLASH);
    };

    /**
     * Decodes a version reply made of consecutive 64-byte text fields: FPGA version, firmware
     * version, device name and an optional boot-manager version. It stores the cleaned values plus
     * derived feature flags. From header offset 16, these fields occupy bytes 16-79, 80-143,
     * 144-207 and, when present, 208-271.
     */
    public static final FuncN<Integer> ParsingSYS_GET_VERSION_RespBody = objects -> {
        byte[] rawdata = (byte[])objects[0];
        int offset = (int)objects[1];
        Action_F action_f = (Action_F) objects[2];

        Store_F storeF = AppController_CSA.INSTANCE.GetDataStore();

        // FPGA Version
        ByteOrderUtil.byteArrayToHexStringEx(rawdata);
        // Only the first 6 bytes of the 64-byte FPGA field are decoded, but offset still skips the
        // whole field so the firmware field starts at byte 80.
        String fpga_version = new String(rawdata, offset, 6);offset += 64;

        // Removes every "0x" occurrence before the character filter runs.
        if(fpga_version.contains("0x")) {
            fpga_version = fpga_version.replaceAll("0x","");
        }


        // 특수문자 제거
        if (fpga_version != null && !fpga_version.equals("")) {
            // Each character that is not '.' and not an ASCII letter or digit becomes a space,
            // then all spaces are removed, so padding bytes and separators vanish while dots stay.
            // Example: "0x1A2B" ends as "1A2B".
            char[] tmpFPGAName = fpga_version.toCharArray();
            final Pattern pattern = Pattern.compile("[a-zA-Z0-9]");
            for(int i = 0 ; i < tmpFPGAName.length; i++) {
                boolean checkPassFilter = false;
                char fpgaNameChar = tmpFPGAName[i];
                if(fpgaNameChar != '.') {
                    Matcher matcher = pattern.matcher(String.valueOf(fpgaNameChar));
                    // The matcher works on a one-character string, so find succeeds at most once;
                    // checkPassFilter ends true exactly when that character matches.
                    while (matcher.find()) {
                        checkPassFilter = true;
                    }

                    if (!checkPassFilter) {
                        tmpFPGAName[i] = ' ';
                    }
                }
            }
            fpga_version = String.copyValueOf(tmpFPGAName);
            fpga_version = fpga_version.replace(" ","");
        }

        ConnectionLogger.Instance.sendMessage("# FPGA version : " + fpga_version);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FPGA", fpga_version, true);

        // FW Version
        String fw_version = new String(rawdata, offset, 64);offset += 64;

        // Keep only the part after the last 'v'
        if (fw_version.contains(",")) {
            // With no 'v' present, lastIndexOf returns -1 and substring(0) keeps the whole text.
            // Example: "build,v2.3.05" becomes "2.3.05".
            int idx = fw_version.lastIndexOf("v");
            fw_version = fw_version.substring(idx+1);
        }


        // 특수문자 제거
        if (fw_version != null && !fw_version.equals("")) {
            // Same filter as the FPGA field: letters, digits and dots survive, and everything else
            // is dropped.
            char[] tmpFWName = fw_version.toCharArray();
            final Pattern pattern = Pattern.compile("[a-zA-Z0-9]");
            for(int i = 0 ; i < tmpFWName.length; i++) {
                boolean checkPassFilter = false;
                char fwNameChar = tmpFWName[i];
                if(fwNameChar != '.') {
                    Matcher matcher = pattern.matcher(String.valueOf(fwNameChar));
                    while (matcher.find()) {
                        checkPassFilter = true;
                    }

                    if (!checkPassFilter) {
                        tmpFWName[i] = ' ';
                    }
                }
            }
            fw_version = String.copyValueOf(tmpFWName);
            fw_version = fw_version.replace(" ","");
        }

        String fw_full_version = "";
        // The full version is prefixed with v4. for 4x apps, v3. for 2x apps and nothing
        // otherwise. It then joins FPGA and firmware with a dot after removing "0x" and 'v'.
        // Example: a 4x app with FPGA "1A2B" and firmware "2.3.05" gives "v4.1A2B.2.3.05".
        if( FeatureCSA.is4xApp() ) {
            fw_full_version = String.format("v4.%s.%s", fpga_version.replace("0x",""), fw_version.replace("v",""));
        }else if( FeatureCSA.is2xApp() ) {
            fw_full_version = String.format("v3.%s.%s", fpga_version.replace("0x",""), fw_version.replace("v",""));
        }else{
            fw_full_version = String.format("%s.%s", fpga_version.replace("0x",""), fw_version.replace("v",""));
        }

        // Rollback support depends on whether the last version field starts with '0'
        int last_dot_idx = fw_version.lastIndexOf('.');
        // The flag changes only when the firmware has a dot that is not its last character.
        // "2.3.05" sets it true, "2.3.15" sets it false, and "2305" or "2.3." leave the previous
        // value.
        if (last_dot_idx != -1 && last_dot_idx < fw_version.length() - 1) {
            String last_value_of_fw_ver = fw_version.substring(last_dot_idx + 1);
            FeatureCSA.SUPPORT_ALG_ROLLBACK = last_value_of_fw_ver.startsWith("0");
        }

        ConnectionLogger.Instance.sendMessage("# FW version : " + fw_version);

        // The system-check parser later reads SYS:VERSION:FW to decide whether flash bit 25 is
        // tested, which is why update requests SYSTEM_CHECK only after this reply is parsed.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW", fw_version, true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW_FULL", fw_full_version, true);








        // Device Name
        String device_name = new String(rawdata, offset, 64);offset += 64;

        // Boot manager version
        if(rawdata.length > offset) {
            // Read only when the frame extends past the device-name field. Offset advances only in
            // that case, so the returned offset is 208 without this field and 272 with it.
            String BootMgr = new String(rawdata, offset, 64);offset += 64;
            if( !BootMgr.equals("")) {
                // Splitting on "V" first and falling back to "v" keeps the text after the first
                // capital V, or after the first lowercase v when the capital split yields fewer
                // than two parts. Example: "BootV1.2-3" gives "1.2-3".
                if (BootMgr.contains("v") || BootMgr.contains("V")) {
                    String spl[] = BootMgr.split("V");
                    if (spl.length < 2) {
                        spl = BootMgr.split("v");
                    }
                    BootMgr = spl[1];
                }

                // 특수문자 제거
                char[] Ver = BootMgr.toCharArray();
                // Unlike the FPGA and firmware filters, this one also keeps '-'.
                final Pattern pattern = Pattern.compile("[a-zA-Z0-9-]");
                for (int i = 0; i < Ver.length; i++) {
                    boolean checkPassFilter = false;
                    char c = Ver[i];
                    if (c != '.') {
                        Matcher matcher = pattern.matcher(String.valueOf(c));
                        while (matcher.find()) {
                            checkPassFilter = true;
                        }

                        if (!checkPassFilter) {
                            Ver[i] = ' ';
                        }
                    }
                }

                String item = String.copyValueOf(Ver);
                item = item.replace(" ", "");

                // A result emptied by the filter is stored as "--", so the boot-manager entry is
                // never blank.
                if( item.equals("") ){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:BOOT_MGR", "--", true);
                }else{
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:BOOT_MGR", item, true);
                }
            }
        }

        if(device_name.equals("")) {
            // Nothing
        } else {
            // The device-name filter keeps only letters, digits and '-'. Unlike the version
            // filters, it does not exempt '.', so dots are removed as well.
            char[] DevName = device_name.toCharArray();

            // 특수문자 제거
            final Pattern pattern = Pattern.compile("[a-zA-Z0-9-]");
            for (int i = 0; i < DevName.length; i++) {
                boolean checkPassFilter = false;
                char c = DevName[i];

                Matcher matcher = pattern.matcher(String.valueOf(c));
                while (matcher.find()) {
                    checkPassFilter = true;
                }

                if (!checkPassFilter) {
                    DevName[i] = ' ';
                }
            }

            device_name = String.copyValueOf(DevName);
            device_name = device_name.replace(" ","");


            if(device_name.equals("")) {
                // Nothing
            }else {
                ConnectionLogger.Instance.sendMessage("# SSID : " + device_name);


                // If the phone's current Wi-Fi SSID contains the device name, the address stored
                // under SOCKET:CONNECT is passed to DEV_CON:WIFI_AP:IP_BLOCK. Any exception from
                // the Wi-Fi lookup is printed, and the rest of the branch still runs.
                try {

                    WifiManager wifimanager = (WifiManager) AppController_CSA.INSTANCE.GetContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifimanager.getConnectionInfo();
                    String ssid = info.getSSID();
                    if (ssid.contains(device_name)) {
                        String targetIp = storeF.GetData("SOCKET:CONNECT", "0").toString();
                        ConnectionLogger.Instance.sendMessage("# Target IP Block : " + targetIp);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI_AP:IP_BLOCK",
                                targetIp,
                                true
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "WIFI:AP:SSID", device_name, true);

                String old_app_type = (String) storeF.GetData( "SYS:APP:TYPE", "");

                // The app type is the second '-' separated field and is used only when the name
                // has at least three fields. Example: "AB-CD-123" yields "CD", and
                // FeatureCSA.getAppType of it is stored when "CD" differs from SYS:APP:TYPE.
                String[] split_name = device_name.split("-");

                if (split_name.length > 2) {
                    String new_app_type = split_name[1];
                    if (!old_app_type.equals(new_app_type)) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:APP:TYPE", FeatureCSA.getAppType(new_app_type), true);
                    }
                }

                // SSID_RCV_CHECK and the UI INIT action run only when a non-empty cleaned device
                // name arrived.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SSID_RCV_CHECK", true, true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "INIT", null, true);
            }
        }


        // FW:SA:MODE Read
        if(FeatureCSA.is2xApp() || FeatureCSA.is4xApp() ) {
            // 2x and 4x apps always request SA mode 3 and enable both new-analyzer check flags,
            // without consulting the stored mode.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "FW:SA:MODE", 3, true);
            FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_SPAN = true;
            FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_RVBW = true;
        }else {
            // The stored mode defaults to 2 when unset.
            int SAMode = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("FW:SA:MODE", 2));

            // Starts as new-analyzer, so a firmware version with no dot, a leading dot, or an
            // unparsable major number is treated as new.
            boolean isNewAnalayzer = true;

            int idx = fw_version.indexOf(".");
            if (idx > 0) {
                try {
                    // The major number is the text before the first dot with 'v' removed, and 3 or
                    // higher means new. Example: "2.9.1" gives 2 and selects mode 2, while "3.0.1"
                    // gives 3 and selects mode 3.
                    int verNum = NumbersUtil.convertType(int.class, fw_version.substring(0, idx).replace("v", ""));

                    if (3 <= verNum) {
                        isNewAnalayzer = true;
                    } else {
                        isNewAnalayzer = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (isNewAnalayzer) {
                // The mode request and feature flags change only when the stored mode differs, so
                // flags set by an earlier reply stay as they were when the mode already matches.
                if (SAMode != 3) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "FW:SA:MODE", 3, true);
                    FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_SPAN = true;
                    FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_RVBW = true;
                }
            } else {
                if (SAMode != 2) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "FW:SA:MODE", 2, true);
                    FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_SPAN = false;
                    FeatureCSA.SUPPORT_NEW_ANALYZER_CHECK_RVBW = false;
                }
            }


        }


        // Saves the firmware and FPGA versions just stored into a cache named VERSION_INFO;
        // "chache_name" is the key as spelled here.
        Map<String, Object> datas = Maps.newHashMap();
        datas.put("chache_name", "VERSION_INFO");
        datas.put("value_list", Lists.newArrayList(new String[]{"SYS:VERSION:FW", "SYS:VERSION:FPGA"}));
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE",
                datas,
                true
        );

        return offset;
    };

    /**
     * Decodes the device-info reply in order: calibration version, an optional RF board version,
     * then an optional block with the product serial number and a ZYNQ value. It then resets
     * channel-power and occupied-bandwidth trace settings for every technology. Each optional part
     * is read only when the buffer still has bytes past the current offset.
     */
    public static final FuncN<Integer> ParsingSYS_GET_DEV_INFO_RespBody = objects -> {
        byte[] rawdata = (byte[])objects[0];
        int offset = (int)objects[1];
        int cal_version = ByteOrderUtil.getInt(rawdata, offset);offset += Integer.BYTES;

        ConnectionLogger.Instance.sendMessage("# Calibration version : " + cal_version);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:CALIBRATION", cal_version, true);


        // Frames that end after the calibration field store the v3p0 RF board index instead.
        if(rawdata.length > offset) {
            int rf_board_version = ByteOrderUtil.getInt(rawdata, offset);offset += Integer.BYTES;

            ConnectionLogger.Instance.sendMessage("# RF board : " + rf_board_version);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:RF_BOARD", rf_board_version, true);
        }else{
            ConnectionLogger.Instance.sendMessage("# RF board : " + ParameterDefineSettingCSA.E_PSA_RF_BOARD_VERSION.RF_BOARD_VERSION_v3p0.toIndex());
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:RF_BOARD", ParameterDefineSettingCSA.E_PSA_RF_BOARD_VERSION.RF_BOARD_VERSION_v3p0.toIndex(), true);
        }

        if(rawdata.length > offset) {
            String PSN = "";
            // tmpOffset walks the serial-number field separately, so offset can skip the whole
            // 64-byte field in one step however many bytes the serial uses.
            int tmpOffset = offset;

            // Each 4-byte block of the serial number is stored reversed
            String tmp = new String(rawdata, tmpOffset, 4);
            // Each 4-byte block is decoded with the default charset and reversed. Example: blocks
            // "4321", "8765", "CBA9" and "XYZD" yield "1234" + "5678" + "9ABC" + "D", a
            // 13-character serial for single-byte text.
            PSN += new StringBuffer(tmp).reverse().toString();tmpOffset += 4;

            tmp = new String(rawdata, tmpOffset, 4);
            PSN += new StringBuffer(tmp).reverse().toString();tmpOffset += 4;

            tmp = new String(rawdata, tmpOffset, 4);
            PSN += new StringBuffer(tmp).reverse().toString();tmpOffset += 4;

            tmp = new String(rawdata, tmpOffset, 4);
            // Only the first character of the reversed fourth block, that is the block's last
            // byte, is kept. Offset then jumps 64 bytes from the start of the serial field.
            PSN += new StringBuffer(tmp).reverse().toString().substring(0, 1);offset += 64;

            // The ZYNQ integer follows directly after the 64-byte serial field.
            int ZYNQ = ByteOrderUtil.getInt(rawdata, offset);
            System.err.println("[DEVICE] ZYNQ : " + ZYNQ );
            offset += Integer.BYTES;

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:ZYNQ", ZYNQ, true);

            System.err.println("[DEVICE] PSN : " + PSN );


            // License builds stop the pending TOAST:ALERT:SHOW:UPDATE:FW:BASE timer if one exists
            // and leave the device type to the license reply; other builds derive the device type
            // from the serial here.
            if( FeatureCSA.SUPPORT_LICENSE ) {
                // 라이센스 사용시 서비스 타입에 상관 없이 팝업 해제
                Object tmobj = SYSMainReducer_F.FindTimerTask((Store_F) AppController_CSA.INSTANCE.GetDataStore(), "TOAST:ALERT:SHOW:UPDATE:FW:BASE");
                if( tmobj != null ){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:UPDATE:FW:BASE", true);
                }
            }else {
                // The device type comes from the serial's second and sixth characters. 'C' second
                // gives 0; 'I' second with 'A' or '1' sixth gives 2; anything else stays -1.
                // Example: "XIXXXA" gives 2.
                char[] PSN_SIXTH_CHAR_IXA = {'A', '1'};
                char SixthChar = '-';
                char[] psnArray = PSN.toCharArray();
                int DeviceType = -1;


                switch (psnArray[1]) {
                    case 'C':
                        DeviceType = 0;
                        break;

                    case 'I':
                        SixthChar = psnArray[5];
                        if (SixthChar == PSN_SIXTH_CHAR_IXA[0] || SixthChar == PSN_SIXTH_CHAR_IXA[1]) {
                            DeviceType = 2;
                        }
                        break;
                    default:
                        break;
                }

                // Only a 1x app connected to device type 2 stops the base-firmware update alert
                // timer.
                if (FeatureCSA.is1xApp() && DeviceType == 2) {
                    Object tmobj = SYSMainReducer_F.FindTimerTask(AppController_CSA.INSTANCE.GetDataStore(), "TOAST:ALERT:SHOW:UPDATE:FW:BASE");
                    if (tmobj != null) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:UPDATE:FW:BASE", true);
                    }
                }

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", DeviceType, true);
            }

            ConnectionLogger.Instance.sendMessage("# Serial number : " + PSN);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRODUCT:SERIAL_NUMBER", PSN, true);
        }

        // Recreates the channel-power and occupied-bandwidth response bodies with a count of 5.
        int count = 5;
        MessageBodyFactory.INSTANCE.createBody(new ChannelPowerResponse(count));
        MessageBodyFactory.INSTANCE.createBody(new OccupiedBWResponse(count));

        // For each TechType, the selected trace index is reset to 0 and trace types 1 to 4 are set
        // to 2 for both CP and OBW; index 0 of each trace-type array is not touched.
        for(TechType tech : TechType.values()){
            String title = TechType.GetTechString(tech);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, title + ":CP:TRACE_SEL_IDX", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, title + ":OBW:TRACE_SEL_IDX", 0, true);

            for( int index = 1; index < 5 ; index++){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, String.format(  title + ":CP:TRACE_TYPE[%d]", index ), 2, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, String.format(  title + ":OBW:TRACE_TYPE[%d]", index ), 2, true);
            }
        }

        return offset;
    };

    /**
     * Decrypts the license payload, splits it into a serial string and a license key, and checks
     * the serial against the connected device. It then derives the device type from the key's
     * first short and stores the key. Any exception, including a failed decryption, leads to the
     * no-license handling in the catch block. Returns null on the alert paths and otherwise a
     * position in the decrypted data.
     */
    public static final FuncN<Integer> ParsingSYS_GET_LICENSE_RespBody = objects -> {
        byte[] rawdata = (byte[])objects[0];
        int offset = (int)objects[1];
        Store_F store_f = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
        try {


            // Everything from offset to the end of the frame is the encrypted payload.
            byte[] encryptData = new byte[rawdata.length - offset];

            System.arraycopy(rawdata, offset, encryptData, 0, encryptData.length);

            byte[] decrypt_data = License.INSTANCE.decryptLicenseKey(License.INSTANCE.getLicenseSecretKey(), encryptData);

            // PSN and license key are separated by 0xFF
            int spl_idx = 0;
            // The first 0xFF byte separates the serial text from the key. If no such byte exists,
            // spl_idx stays 0, so no serial bytes are taken and the key starts at index 1.
            for (int i = 0; i < decrypt_data.length; i++) {
                if (decrypt_data[i] == (byte) 0xff) {
                    spl_idx = i;
                    break;
                }
            }
            String psn = new String(decrypt_data, 0, spl_idx);


            // From here on, offset indexes the decrypted array rather than the frame.
            offset = spl_idx;
            offset += 1;


            System.err.println(String.format("[LICENSE] licensePSN %s", psn));

            // The marker "NoLicense" shows a no-license alert, with code 105 when a network is
            // connected and 205 otherwise, and stops. With DEBUG_DEV_NO_LICENSE_MODE on, parsing
            // continues with the no-license-applied flag set instead. A 1x app also accepts
            // "SsidLicense" that way. Any other serial must equal SYS:PRODUCT:SERIAL_NUMBER, or
            // alert 203 is shown.
            if (psn.equals("NoLicense")) {
                // 라이센스가 없는 경우
                if (!FeatureCSA.DEBUG_DEV_NO_LICENSE_MODE) {
                    boolean isNetwork = AndroidUtils.isNetworkConnected(AppController_CSA.INSTANCE.GetContext());
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 1, true);
                    if (isNetwork) {
                        AppController_CSA.INSTANCE.showLicenseCheckAlert(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license), 105);
                    } else {
                        AppController_CSA.INSTANCE.showLicenseCheckAlert(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license), 205);
                    }
                    return null;
                }
                FeatureCSA.DEBUG_DEV_NO_LICENSE_APPLIED = true;
            } else if (FeatureCSA.is1xApp() && psn.equals("SsidLicense")) {
                FeatureCSA.DEBUG_DEV_NO_LICENSE_APPLIED = true;
            }else {
                FeatureCSA.DEBUG_DEV_NO_LICENSE_APPLIED = false;
                // This comparison depends on the device-info reply having stored the serial number
                // first.
                String PSN = (String) store_f.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
                if (!psn.equals(PSN)) {
                    AppController_CSA.INSTANCE.showLicenseCheckAlert(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_not_matching_psn), 203);
                    return null;
                }
            }

            byte[] encryptlicenseKey = new byte[decrypt_data.length - offset];
            System.arraycopy(decrypt_data, offset, encryptlicenseKey, 0, encryptlicenseKey.length);

            // The key's first two bytes select the device type: product types 1, 2 and 6 give 2,
            // types 3 to 5 give 3, type 7 gives 4, and anything else gives -1.
            short productType = ByteOrderUtil.getShort(encryptlicenseKey, 0);
            int DeviceType = -1;
            switch (productType) {
                case 1:
                case 2:
                case 6:
                    DeviceType = 2;
                    break;
                case 3:
                case 4:
                case 5:
                    DeviceType = 3;
                    break;
                case 7:
                    DeviceType = 4;
                    break;
                default:
                    DeviceType = -1;
                    break;
            }
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", DeviceType, true);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_CHECK", true, true);

            // Reads back the device type just set and returns before storing the key when
            // FeatureCSA rejects that type.
            int DeviceTypeInt =  NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", 0) );
            boolean isValidDevice = FeatureCSA.checkConnectedDeviceType(DeviceTypeInt);

            if ( !isValidDevice ) {
                return offset;
            }

            // Comparing with the key the activity saved marks the license for update only when the
            // key changed.
            byte[] lastedLicenseKey = ((MainActivity)AppController_CSA.INSTANCE.mActivity).loadAppLicenseKey();

            if (Arrays.equals(lastedLicenseKey, encryptlicenseKey)) {
                System.err.println("[LICENSE] Same license key.");
            } else {
                License.INSTANCE.setUpdate(true);
            }

            String keyHexStr = "";
            for(byte item : encryptlicenseKey){
                keyHexStr += String.format("%x", item);
            }
            // The completion callback in update's GET_VERSION branch checks SYS:LICENSE:CHECK:OK,
            // set to 1 next, before asking the license server for a key.
            License.INSTANCE.setLicenseKey(encryptlicenseKey);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        } catch (Exception e) {
            e.printStackTrace();
            // In debug no-license mode a failure switches the app to no-license mode; otherwise
            // the status hint is set and alert 204 is shown.
            if (FeatureCSA.DEBUG_DEV_NO_LICENSE_MODE) {
                AppController_CSA.INSTANCE.setNoLicenseMode();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 1, true);
                AppController_CSA.INSTANCE.showLicenseCheckAlert(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license), 204);
            }
        }
        return offset;
    };

    /**
     * Copies the bytes after offset into a string and returns the offset it was given, so the
     * caller's position does not advance.
     */
    public static final FuncN<Integer> ParsingSYS_ADB_SHELL_COMMAND_RespBody = objects -> {
        byte[] rawData = (byte[])objects[0];
        int offset = (int)objects[1];

        try {
            byte[] re = Arrays.copyOfRange(rawData, offset, rawData.length);
            String myString = new String(re);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return offset;
    };

    /**
     * Handles one received system reply. TargetKey selects the branch, action_f carries the raw
     * frame and receives the result and follow-up links, and destroyData is the store used for
     * reads and one-shot callbacks. Unknown keys return null without touching action_f. Handled
     * keys also return null, so callers learn the outcome only from action_f.
     */
    @Override
    public Object update(String TargetKey, Action_F action_f, Store_F destroyData)
    {
        // Size of the message header
        int totalOffset = 16;

        if(TargetKey.equals("GET_BATTERY_STATE")){
            try
            {
                // The parser's returned offset is not used here.
                ParsingSYS_BATTERY_RespBody.call( action_f.getData(), totalOffset);

                // An optional one-shot callback stored under SYS:GET_BATTERY_STATE:AFTER_ACTION
                // runs after parsing and is then removed; a stored value that is not an Action1 is
                // left in place.
                Object r = destroyData.GetData( "SYS:GET_BATTERY_STATE:AFTER_ACTION");
                if( r != null ){
                    if( r instanceof  Action1 ) {
                        Action1<IDataStore> callback = ( Action1<IDataStore> ) r;
                        callback.call(null);
                        destroyData.DestroyData( "SYS:GET_BATTERY_STATE:AFTER_ACTION");
                    }
                }

                // SUCCESS is set only if parsing and the callback both finish. An exception
                // instead sets the keep-alive count and leaves the result unset.
                action_f.setResult(Action_F.ActionResult.SUCCESS);

            }
            catch(Exception e) {
                e.printStackTrace();
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 1, true);
            }

        } else if(TargetKey.equals("GET_NMEA")) {
            try {
                ParsingSYS_NMEA_RespBody.call( action_f.getData(), totalOffset, destroyData );

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(TargetKey.equals("GET_TSIP")) {
            try {
                ParsingSYS_TSIP_RespBody.call(action_f.getData(), totalOffset, destroyData);

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(TargetKey.equals("CLEAR_GPS_HOLD_OVER")) {
            try {
                // CLEAR_GPS_HOLD_OVER replies are decoded exactly like GET_TSIP replies.
                ParsingSYS_TSIP_RespBody.call(action_f.getData(), totalOffset, destroyData);

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(TargetKey.equals("GET_SYSTEM_STATE")) {
            try {
                boolean isAll = ParsingSYS_SystemCheck_RespBody.call( action_f.getData(), totalOffset );

                action_f.setResult(Action_F.ActionResult.SUCCESS);


                // Before SYS:SYSTEM_CHECK is true, the dialog is always linked; after that, it is
                // linked only when some check failed.
                boolean isChecked = (boolean) destroyData.GetData( "SYS:SYSTEM_CHECK" , false);

                if(isChecked) {
                    if (!isAll) {
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_CHECK_IXA", null, false));
                    }
                } else {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYSTEM_CHECK_IXA", null, false));
                }

                // Removing the callback before calling it means a callback that stores a new
                // completion action does not have that new action deleted. The GET_VERSION branch
                // stores this callback just before requesting SYSTEM_CHECK.
                if( destroyData.IsStoredData("SYSTEM_CHECK_COMPLETE_ACTION")){
                    Action1<IDataStore> callback = (Action1<IDataStore>) destroyData.GetData("SYSTEM_CHECK_COMPLETE_ACTION");
                    destroyData.DestroyData("SYSTEM_CHECK_COMPLETE_ACTION");
                    callback.call(null);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if( TargetKey.equals("MEAS_CTRL_DISCARD_MEASURE")){

            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // A null or empty test mode means no endian test is pending. "LITTLE" selects little-endian;
            // any other value selects big-endian and shows a toast.
            if(MessageSendReducer_SYS_F.isEndianTestMode != null && !MessageSendReducer_SYS_F.isEndianTestMode.isEmpty()){

                if(MessageSendReducer_SYS_F.isEndianTestMode.equals("LITTLE")){
                    ByteOrderUtil.BYTE_ORDER = 0;
                    FeatureCSA.SET_BYTE_ORDER = ByteOrder.LITTLE_ENDIAN;
                }else{
                    ByteOrderUtil.BYTE_ORDER = 1;
                    FeatureCSA.SET_BYTE_ORDER = ByteOrder.BIG_ENDIAN;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "FW Supported Big-Endian Byte-Order. Setting App. Byte-Order Big-Endian.", true);
                }

                // Resetting the mode to "" makes the byte-order switch happen once per endian
                // test.
                MessageSendReducer_SYS_F.isEndianTestMode = "";
            }


            // The discard-response callback is one-shot: it runs once and is removed.
            if( destroyData.IsStoredData( "SYS:MEAS_DISCARD:RESPONSE_CALLBACK")){
                Action1<IDataStore> callback = (Action1<IDataStore>) destroyData.GetData("SYS:MEAS_DISCARD:RESPONSE_CALLBACK");
                callback.call(null);
                destroyData.DestroyData("SYS:MEAS_DISCARD:RESPONSE_CALLBACK");
            }

            // In SP_SE measurement with sweep mode 0, the measurement control event is sent after
            // the discard; SYS:MEAS_SWEEP_MODE is read with no default.
            if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE){
                int val =  NumbersUtil.convertType(int.class, destroyData.GetData("SYS:MEAS_SWEEP_MODE"));
                if( val == 0) {
                    AppController_CSA.INSTANCE.SendMeasMsgControlEvent( action_f, true );

                }
            }


        } else if( TargetKey.equals( "FW_CTRL_COMMAND" )){
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // SYS:CAPTURE_SAVE_SET is a list whose element at index 3 is the capture folder name.
            // That folder under N_DATA_IQ_DATA_PATH is ensured before an FTP download of "capture"
            // into it. GPS:DATA must hold latitude and longitude at indexes 0 and 1 whenever this
            // list is set.
            List<Object> commandset = (List<Object>) destroyData.GetData("SYS:CAPTURE_SAVE_SET");
            if(commandset != null )
            {
                Date nowDate = new Date();
                SimpleDateFormat fortime = new SimpleDateFormat("hhmmss.SSSSSS");



                String currentTime = fortime.format(nowDate);
                List<Double> GPS_ToSend = (List<Double>) destroyData.GetData( "GPS:DATA");
                double Latitude = NumbersUtil.convertType(double.class, GPS_ToSend.get(0));
                double Longitude = NumbersUtil.convertType(double.class, GPS_ToSend.get(1));


                Log.d("IQDataCapture", "captureSaveSet.get(3) : " + commandset.get(3));
                E_ScriptProcessor.CheckDirectory( FeatureCSA.N_DATA_IQ_DATA_PATH  + "/" + (String)commandset.get(3));
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:DOWNLOAD",
                        Lists.newArrayList(
                                "capture",
                                FeatureCSA.N_DATA_IQ_DATA_PATH + "/" +  (String)commandset.get(3) + "/"
                        ),
                        true
                );

            }



        } else if( TargetKey.equals( "RESTART_FW_APP" )){
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        }else if( TargetKey.equals( "DETECTOR_RESET" )){
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        }else if (TargetKey.equals( "SET_LICENSE")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // A SET_LICENSE acknowledgement immediately requests the license again with
            // SYS:GET:LICENSE.
            AppController_CSA.INSTANCE.SendMessage( "SYS:GET:LICENSE", null, true);
        }else if (TargetKey.equals( "GET_LICENSE")) {
            // 1. Check license
            ParsingSYS_GET_LICENSE_RespBody.call( action_f.getData(), totalOffset, action_f);

            // 2. Check Base FW version
            int DeviceTypeInt =  NumbersUtil.convertType(int.class, destroyData.GetData("SYS:CONNECT:DEVICE_TYPE", 0));
            // The device type read here may have just been set by the license parser; a rejected
            // type skips the base-firmware check.
            boolean isValidDevice = FeatureCSA.checkConnectedDeviceType(DeviceTypeInt);
            if (isValidDevice) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "CHECK:BASE:FW:VERSION", null, true);
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if (TargetKey.equals( "GET_VERSION")) {
            ConnectionLogger.Instance.sendMessage("Receive : GET_VERSION");
            // The version reply is parsed first, then a completion callback is stored and
            // SYSTEM_CHECK is requested. The callback runs when the GET_SYSTEM_STATE branch above
            // finds it, so the license and base-firmware checks wait for the system check.
            ParsingSYS_GET_VERSION_RespBody.call( action_f.getData(), totalOffset, action_f);
            action_f.setResult(Action_F.ActionResult.SUCCESS);


            Action1<IDataStore> callback = new Action1<IDataStore>() {
                @Override
                public void call(IDataStore iDataStore) {
                    // In license builds, the license server is contacted only while
                    // SYS:LICENSE:CHECK:OK is still 0.
                    if(FeatureCSA.SUPPORT_LICENSE) {
                        int LicenseCheckOk = NumbersUtil.convertType(int.class, destroyData.GetData("SYS:LICENSE:CHECK:OK", 0));
                        if(LicenseCheckOk == 0){
                            String PSN = (String) destroyData.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");

                            // The serial saved in the licenseKey preferences is compared with the
                            // connected device's serial. A different device resets the selected
                            // license server to 0 and forces a license update before the new
                            // serial is saved.
                            String oldPSN = AppController_CSA.INSTANCE.mActivity.getApplication().getApplicationContext().getSharedPreferences("licenseKey", Context.MODE_PRIVATE).getString("ixa_license_psn", "");
                            boolean isSamePsn =  oldPSN.equals(PSN);

                            if(!isSamePsn) {
                                // 라이센스 서버 초기화
                                License.INSTANCE.setSelectedLicenseServer(0);
                                ((MainActivity) AppController_CSA.INSTANCE.mActivity).saveLicenseServer(License.INSTANCE.getSelectedLicenseServer());

                                License.INSTANCE.setUpdate(true);
                            }
                            ((MainActivity) AppController_CSA.INSTANCE.mActivity).saveLicensePSN(PSN);

                            AppController_CSA.INSTANCE.getLicenseKeyFromLicenseServer(false);
                        }
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "CHECK:BASE:FW:VERSION", null, true);
                    }
                }
            };
            // Stored under SYSTEM_CHECK_COMPLETE_ACTION, the key the GET_SYSTEM_STATE branch looks
            // up and removes.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYSTEM_CHECK_COMPLETE_ACTION", callback, true );
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SYSTEM_CHECK", true, true);

        }else if( TargetKey.equals( "GET_DEV_INFO" ) ) {
            try {
                ConnectionLogger.Instance.sendMessage("Receive : DEV_INFO");
                ParsingSYS_GET_DEV_INFO_RespBody.call(action_f.getData(), totalOffset);
                // Send SYS:REF_CLOCK
                int refClock = NumbersUtil.convertType(int.class, destroyData.GetData("SYS:REF_CLOCK", 1) );
                // Three follow-ups are linked to this reply: send the reference clock, send the
                // debug-mode flag as 1 or 0, then request the version.
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", refClock, false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:FW:DEBUG_MODE", FeatureCSA.DEBUG_DEV_MODE ? 1:0, false))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:GET:VERSION", null, false));

                // 접속 완료 -> 다이얼로그 제거

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);

            }catch(Exception e){
                // A parse failure stores the UNDEFINED calibration version and skips both the
                // follow-up links and the progress-dialog close.
                e.printStackTrace();

                int calibration_version = ParameterDefineSettingCSA.E_FW_CALIBRATION_VERSION.UNDEFINED.toValue(); // Calibration 이 정의되지 않았거나 없을 때
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:CALIBRATION", calibration_version, true);
            }
        } else if (TargetKey.equals("FW_LOCAL_COMMAND")) {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (TargetKey.equals("FW_DOWNLOAD_FILE")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // After a firmware download, the connection-lost mode flag and the keep-alive state
            // are linked before SYS:FW:UPGRADE is sent with the fixed file name
            // test_update.tar.gz.
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE.toIndex(), 1));
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:KEEP_ALIVE:STATE", true, false));

            action_f.setLink(AppController_CSA.INSTANCE.SendMessage( "SYS:FW:UPGRADE", "test_update.tar.gz", false));

        } else if( TargetKey.equals("SET_SA_CENTER_FREQ")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // 응답을 받으면 [자동 파라미터 설정 X, MeasRun O  , Continuous O ]
            if( AppController_CSA.INSTANCE.IsPreventAutomaticParamMode()) {
                // Only while automatic parameter setting is prevented: the prevent flag is cleared
                // and the MEAS_RUN and MEAS_CONTINUS flags are set.
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.PREVENT_AUTOMATIC_PARAM.toIndex(), 0))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1))
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));
            }

            // In NR5G_SETUP, the NR5G parameters are requested again after a centre-frequency
            // reply.
            if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.NR5G_SETUP){
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, false));
            }
        } else if( TargetKey.equals("SET_SA_ATTEN")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if( TargetKey.equals("SET_SA_ATTEN_MODE")){



            // The reply header's frame ID is matched against SP:AUTO_SCALE:REQUEST_ID. On a match
            // the stored ID is reset to -1, so only the first matching reply sets
            // MEAS_ATTEN_APPLY.
            MessageHeader header = MessageReducer_F.DecodingMessageHeader.call( action_f.getData(), new MessageHeader() );
            short reqID = NumbersUtil.convertType(short.class, destroyData.GetData("SP:AUTO_SCALE:REQUEST_ID"));
            if( header.mFrameID == reqID ){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:AUTO_SCALE:REQUEST_ID", -1, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:AUTO_SCALE:MEAS_ATTEN_APPLY", true, true);
            }



            action_f.setResult(Action_F.ActionResult.SUCCESS);




        } else if( TargetKey.equals("SET_SA_LNA")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if( TargetKey.equals("SET_SA_LNA_MODE")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if( TargetKey.equals("SET_REF_CLOCK")){
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if( TargetKey.equals("MM_WAVE_DC_CONNECT")) {  //  mmWave 모듈 접속시 수신

            MessageHeader header = MessageReducer_F.DecodingMessageHeader.call( action_f.getData(), new MessageHeader() );
            // 받은 정보 분석
            byte[] rawdata = (byte[]) action_f.getData();
            // The payload runs from byte 16 to the smaller of the header size and the buffer
            // length, clamped at zero. Example: header size 40 with a 64-byte buffer copies 24
            // bytes, and a header size of 10 copies none.
            int dataSize = Math.min(header.mSize, rawdata.length) - 16;
            byte[] data = new byte[Math.max(0, dataSize)];

            for(int i = 0; i < data.length; i++) {
                data[i] = rawdata[i + 16];
            }

            // Decoded with the default charset and stored as the module's IDN.
            String strUID = new String(data);

            // mmWave DC Flag 설정
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:XCAT_MM_WAVE:CONNECTED", true, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:XCAT_MM_WAVE:IDN", strUID, true);

            action_f.setResult(Action_F.ActionResult.SUCCESS);

       } else if( TargetKey.equals("MM_WAVE_DC_DISCONNECT")) {   //  mmWave 모듈 해제시 수신
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if( TargetKey.equals("ADB_SHELL_COMMAND")) {

             // The returned offset is ignored, and only the result is set.
             ParsingSYS_ADB_SHELL_COMMAND_RespBody.call( action_f.getData(), totalOffset);

            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else
        {
            // Unrecognised keys leave action_f's result untouched.
            return null;
        }

        return null;
    }
}
