/*
 * Holds a PCI scan record and, for replay, applies a saved scan's setup to the instrument and
 * returns its measurements as a timed list. The byte[] constructor sets the PCI scan tech type,
 * stores the bytes and fills the data block through setParamData. The result hooks do nothing, and
 * both name getters return null. jsonLoadParamForReplay first sends carrier frequency, SSB count
 * and SSB time interval as SET_PARM actions. It then turns each "measure" entry into a map of time
 * gap, latitude, longitude, bin length and indicator.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

public class MeasResultVO_NR_CS extends MeasResultVO_Abs {

    public MeasResultVO_NR_CS() {}
    /**
     * This constructor calls setParamData rather than setResultData or setResultParam, so no
     * result code or parameter block is built.
     */
    public MeasResultVO_NR_CS(byte[] measData) {
        techType = TechType.PCI_SCAN_SETUP;

        setMeasData(measData);
        setParamData();
    }

    @Override
    protected void setResultData(Map<String, Object> dataMap) {

    }

    @Override
    protected void setResultParam() {

    }

    @Override
    public String getMeasCmdName() {
        return null;
    }

    @Override
    public String getMeasName() {
        return null;
    }

    public void setParamData() { setData(); }

    public LinkedList<Map> jsonLoadParamForReplay(JsonObject jsonOb) {

        JsonObject Header = jsonOb.getAsJsonObject("Header");

        JsonObject Body = jsonOb.getAsJsonObject("Body");
        JsonObject jsonOb_set = Body.getAsJsonObject("set");

        // The carrier frequency text is converted by unitConvert before it is parsed as a long.
        String freqStr = unitConvert(jsonOb_set.get("carrierFreq").getAsString());
        String scsStr = jsonOb_set.get("subCarrierSpacing").getAsString();
        String numberOfSSB_Str = jsonOb_set.get("numberOfSSB").getAsString();
        String ssbTimeIntervalStr = jsonOb_set.get("SSBTimeInterval").getAsString();

        // .. Stuff Set PCI Setup

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:CARRIER_FREQ",
                NumbersUtil.convertType(long.class , freqStr), true);

        // The stored SSB count is the actual number, so it is mapped to its setting index before
        // being sent.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:NUMBER_OF_SS_IDX[0]",
                ParameterDefineSettingCSA.getPCI_SCAN_SSBCountIdxByActual( NumbersUtil.convertType(int.class , numberOfSSB_Str)), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:TIME_INTERVAL_IDX[0]",
                ParameterDefineSettingCSA.getPCI_SCAN_SSBTimeIntervalIdxByString(ssbTimeIntervalStr), true);

        // .. For Replay Data

        JsonArray JsonList_measure = Body.getAsJsonArray("measure");

        // Holds the last successfully parsed measure time, so each gap is measured from the
        // previous good entry.
        Date preMeasTime = null;
        LinkedList<Map> replayDataList = Lists.newLinkedList();

        for (int idx = 0; idx < JsonList_measure.size(); idx++) {

            JsonObject data = JsonList_measure.get(idx).getAsJsonObject().getAsJsonObject("data");
            String strMeasureTime = data.get("measureTime").getAsString();
            String strLocation = data.get("location").getAsString();
            String strBinLength = data.get("binLength").getAsString();
            String strIndicator = data.get("indicator").getAsString();

            // The first entry gets 0. Later entries get the absolute difference in milliseconds.
            // For example, times 12:00:00.000 then 12:00:01.500 give 1500.
            long preMeasTimeInterval = 0;
            try {
                Date mT = (new SimpleDateFormat("yyyyMMddHHmmss.SSS")).parse(strMeasureTime);
                if (preMeasTime == null) { preMeasTimeInterval = 0; }
                else { preMeasTimeInterval = Math.abs(mT.getTime() - preMeasTime.getTime()); }

                preMeasTime = mT;
            } catch (Exception e) {}

            // Location is stored as "lat,lng". Only the first two comma-separated parts are read,
            // and fewer than two parts throws ArrayIndexOutOfBoundsException.
            String[] tempStr = strLocation.split(",");
            double lat = NumbersUtil.convertType(double.class , tempStr[0]);
            double lng = NumbersUtil.convertType(double.class, tempStr[1]);
            int binLength = NumbersUtil.convertType(int.class , strBinLength);

            Map dataMap = Maps.newConcurrentMap();
            dataMap.put("timeInterval", preMeasTimeInterval);
            dataMap.put("Location_lat", lat);
            dataMap.put("Location_lng", lng);
            dataMap.put("binLength", binLength);
            dataMap.put("indicator", strIndicator);
            replayDataList.add(dataMap);
        }

        // The list keeps the order of the "measure" array, one map per entry.
        return replayDataList;
    }

}
