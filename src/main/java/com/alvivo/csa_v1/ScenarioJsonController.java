/*
 * Builds automatic-measurement scenarios from a nested JSON tree keyed technology → bandwidth →
 * measurement → parameter. UpdateDefaultScenarioInfo fills that tree in place from a band preset's
 * common and measurement parameters. ScenarioInfoCheckedList lists the measurements whose checked
 * flag is true, keyed by joining the technology and bandwidth names.
 * MakeScenarioVoFromNewJsonFormat walks a server order list and rebuilds those same keys to choose
 * services. For each checked measurement, createParameterMap flattens the tree entry into an
 * ordered instrument parameter map. SetScenarioValue and GetScenarioValue do every tree access and
 * swallow JSON errors.
 */
package com.alvivo.csa_v1;

import com.google.common.collect.Lists;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SenarioOrderInfo;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeRespBody;
import com.alvivo.csa_v1.ini.BandPresetManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;
import com.alvivo.lib.util.NumbersUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-constant enum used as a singleton. Instance methods are reached through INSTANCE, while
 * ScenarioInfoCheckedList and the unit and name helpers are static. The enum declares no fields,
 * so each call works only on the JSON and maps it is given, plus the app data store read for time
 * gates.
 */
public enum  ScenarioJsonController {
    INSTANCE;

   /**
    * Walks the three outer levels of the scenario tree and, for every technology/bandwidth pair,
    * lists the measurement names whose checked parameter is true. Each pair gets an entry even
    * when nothing is checked, so callers see an empty list rather than no key.
    * MakeScenarioVoFromNewJsonFormat skips both cases the same way.
    */
   public static Map<String, List> ScenarioInfoCheckedList(JSONObject jsonObj) throws JSONException {
       String tech, bandWidth;
       // Filled as the loops go. The same map is returned from the normal path and from the catch,
       // so a JSON error partway through yields only the pairs collected before it.
       Map<String, List> usedKeyMap = new HashMap<String, List>();
       try {
           ///Extract Checked
           for (Iterator techIterator = jsonObj.keys(); techIterator.hasNext(); ) {
               tech = (String) techIterator.next();
               // Every technology value must be a JSON object, and so must every bandwidth value
               // under it. Otherwise getJSONObject throws JSONException, which ends the whole
               // walk.
               for (Iterator bandKeys = jsonObj.getJSONObject(tech).keys(); bandKeys.hasNext(); ) {
                   bandWidth = (String) bandKeys.next();
                   List<String> usedKeyList = Lists.newArrayList();
                   for (Iterator measKeys = jsonObj.getJSONObject(tech).getJSONObject(bandWidth).keys(); measKeys.hasNext(); ) {
                       final String meas = (String) measKeys.next();
                       // checked must be stored as a JSON boolean. A missing key makes get throw
                       // JSONException, which is caught below and returns a partial result. A
                       // string such as "true" makes the cast throw ClassCastException, which is
                       // not caught and leaves this method.
                       Boolean isChecked = (Boolean) jsonObj.getJSONObject(tech).getJSONObject(bandWidth).getJSONObject(meas).get("checked");
                       if (isChecked) {
                           usedKeyList.add(meas);
                       }

                   }
                   // The key is a plain concatenation with no separator: technology LTE with
                   // bandwidth LTE800 gives LTELTE800, and _10MHzCLK with _10MHz gives
                   // _10MHzCLK_10MHz. MakeScenarioVoFromNewJsonFormat rebuilds keys the same way,
                   // so both sides must change together.
                   usedKeyMap.put(tech + bandWidth, usedKeyList);
               }
           }
           return usedKeyMap;
       } catch (JSONException e) {
           // Only JSONException is caught here. The stack trace is printed and the partly filled
           // map falls through to the return below.
           e.printStackTrace();
       }

       return usedKeyMap;
   }

   /**
    * Writes preset values into an existing scenario tree in place and returns the same object.
    * sectionName picks the technology and bandwidth nodes, and the technology decides which
    * measurement nodes are written. Every write goes through SetScenarioValue, which only sets
    * parameters on measurement objects that already exist. The tree must therefore already hold
    * technology, bandwidth and measurement objects for the section, or those values are silently
    * dropped.
    */
   public JSONObject UpdateDefaultScenarioInfo(JSONObject scenarioInfoDefault,
                                               List list, String sectionName) throws JSONException {
       // list must hold a BandPresetManager.CommonParam at index 0 and a MeasParam at index 1. A
       // shorter list or other types throw before anything is written.
       BandPresetManager.CommonParam commonParam = (BandPresetManager.CommonParam)list.get(0);
       BandPresetManager.MeasParam measParam = (BandPresetManager.MeasParam)list.get(1);

       JSONArray tmpJsonArr;
       JSONObject tmpJsonObj;
       // These start empty, so an unknown section leaves empty names and each SetScenarioValue
       // lookup goes to empty-named keys. When the tree has no such keys, every write is silently
       // skipped.
       String TechName = "";
       String BandWidthName ="";
       String MeasName="";
       String ParamName="";

       // Maps a preset section name to the technology and bandwidth keys of the tree. Both LTE2600
       // sections are stored under LTE2100(D) and LTE2100(E), so the mapping, not the section
       // name, decides which node is filled.
       switch (sectionName) {
           case "LTE800_SKT_10":

               TechName = "LTE";
               BandWidthName = "LTE800";
               break;
           case "LTE1800_SKT_20":

               TechName = "LTE";
               BandWidthName = "LTE1800";
               break;
           case "LTE2100_SKT_15":

               TechName = "LTE";
               BandWidthName = "LTE2100";
               break;
           case "LTE2600_SKT_20":
               TechName = "LTE";
               BandWidthName = "LTE2100(D)";
               break;
           case "LTE2600_SKT_10":
               TechName = "LTE";
               BandWidthName = "LTE2100(E)";
               break;
           case "WCDMA_SKT":
               TechName = "WCDMA";
               BandWidthName = "FA2";
               break;
           case "5GNR_SKT_100":
               TechName = "5GNR";
               BandWidthName = "5GNR";
               break;
           case "Ref10MHz_10":
               TechName = "_10MHzCLK";
               BandWidthName = "_10MHz";
               break;
           default:
               // An unknown section only logs. Processing continues with empty names, and the
               // generic OBW, CHP, SEM and RNF blocks below still run.
               System.err.println("[AUTO TEST] SectionKey miss match");
               break;
       }

       // The reference clock section gets a single _10MHz_Clock measurement and returns early.
       // None of the OBW, ACLR, CHP, SEM, HD, RNF or technology blocks below ever touch the clock
       // node.
       if (TechName.equals("_10MHzCLK")) {
           MeasName = "_10MHz_Clock";
           //Clock
           ParamName = "checked";
           // checked is set to true so ScenarioInfoCheckedList picks the clock measurement up.
           // Every measurement block below does the same.
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           // Stored as the integer 0, unlike the formatted unit strings used for the other
           // thresholds. createParameterMap passes it through unchanged.
           ParamName = "thresholdMin";
           SetScenarioValue(scenarioInfoDefault, 0,
                   TechName, BandWidthName, MeasName, ParamName);

           // Span, RBW and VBW come from the preset's Sp values, the same ones the RNF block uses.
           ParamName = "span";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getSpSpan()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "rbw";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getSpRBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "vbw";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getSpVBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           // Trace mode and detector are fixed strings here. createParameterMap copies them into
           // the instrument map as they are.
           ParamName = "traceMode";
           SetScenarioValue(scenarioInfoDefault, "Clear Write",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "detector";
           SetScenarioValue(scenarioInfoDefault, "RMS",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "averageHoldNum";
           SetScenarioValue(scenarioInfoDefault, commonParam.getAverageHoldNum(),
                   TechName, BandWidthName, MeasName, ParamName);

           return scenarioInfoDefault;
       }

       if (TechName.equals("LTE") || TechName.equals("WCDMA")) {

       }

       if (TechName.equals("5GNR")) {

       }

       ///OBW
       MeasName = "OBW";
       // OBW is written for every section that reaches this point, whatever the technology,
       // including unknown sections.
       ParamName = "checked";

       SetScenarioValue(scenarioInfoDefault, true,
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "centerFreqDL";
       SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "centerFreqUL";
       SetScenarioValue(scenarioInfoDefault,getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
               TechName, BandWidthName, MeasName, ParamName);

       // The OBW bandwidth limit is formatted with the Hz helper. The power limit on the next
       // entry uses a fixed two-decimal string instead.
       ParamName = "thresholdMax";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getObwLimitBWMax()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "totalPowerMin";
       // getUnitFloatObject formats to two decimals plus the unit, so -10.5f with dBm becomes
       // "-10.50 dBm".
       SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(measParam.getObwLimitPowerMin(),"dBm"),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "span";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getObwSpan()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "rbw";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getObwRBW()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "vbw";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getObwVBW()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "traceMode";
       SetScenarioValue(scenarioInfoDefault, "Average",
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "detector";
       SetScenarioValue(scenarioInfoDefault, "RMS",
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "averageHoldNum";
       SetScenarioValue(scenarioInfoDefault, commonParam.getAverageHoldNum(),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "obwPower";
       // obwPower carries a percent unit and xdB a dB unit. createParameterMap later sends them
       // under the keys obwpower and x.
       SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(measParam.getObwPower(),"%"),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "xdB";
       SetScenarioValue(scenarioInfoDefault, getUnitFloatObject(measParam.getXdB(), "dB"),
               TechName, BandWidthName, MeasName, ParamName);

       ///ACLR
       if (TechName.equals("LTE") || TechName.equals("WCDMA") || TechName.equals("5GNR")) {
           // ACLR is written only for LTE, WCDMA and 5GNR. The reference clock never gets here,
           // and unknown sections skip it.
           MeasName = "ACLR";
           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "span";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getAclrSpan()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "rbw";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getAclrRBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "vbw";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getAclrVBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "traceMode";
           SetScenarioValue(scenarioInfoDefault, "Average",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "detector";
           SetScenarioValue(scenarioInfoDefault, "RMS",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "averageHoldNum";
           SetScenarioValue(scenarioInfoDefault, commonParam.getAverageHoldNum(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "carrierSetup";
           // carrierSetup is a nested object, not a scalar. createParameterMap reads carrierCount,
           // refCarrier, carrierSpacing and integrationBW from it by these exact names.
           tmpJsonObj = new JSONObject();
           tmpJsonObj.put("carrierCount", measParam.getCarrierIndex());
           // Stored as the preset index unchanged. createParameterMap subtracts one when it builds
           // refCarriers.
           tmpJsonObj.put("refCarrier", measParam.getRefCarrierIndex());
           // carrierSpacing is always 0 in the defaults written here.
           tmpJsonObj.put("carrierSpacing",0);
           tmpJsonObj.put("integrationBW", getUnitHzObject(measParam.getCarrierIBW()));
           SetScenarioValue(scenarioInfoDefault, tmpJsonObj,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "offset";
           tmpJsonArr = new JSONArray();

           // Exactly five offsets are written, so each per-offset array in MeasParam must have at
           // least five elements, or indexing throws ArrayIndexOutOfBoundsException.
           for (int idx = 0; idx < 5; idx++) {
               tmpJsonObj = new JSONObject();
               // Preset state 1 becomes On and any other value becomes Off. createParameterMap
               // keeps only entries whose onOff is On.
               tmpJsonObj.put("onOff", measParam.getOffsetState()[idx] == 1 ? "On" : "Off");
               tmpJsonObj.put("offsetSpacing", getUnitHzObject(measParam.getOffsetSpacing()[idx]));
               tmpJsonObj.put("integrationBW", getUnitHzObject(measParam.getOffsetIBW()[idx]));
               // ParameterReducer_AUTO_F turns the side and fail-source indexes into display
               // strings before storage, so the tree holds the strings, not the raw indexes.
               tmpJsonObj.put("offsetSide", ParameterReducer_AUTO_F.ACLROffsetSideIndexToStringValue(measParam.getOffsetSide()[idx]));
               tmpJsonObj.put("failSource", ParameterReducer_AUTO_F.ACLRFailSourceIndexToStringValue(measParam.getOffsetFailSource()[idx]));
               tmpJsonObj.put("absLimit", getUnitFloatObject(measParam.getOffsetAbsLimit()[idx], "dBm"));
               tmpJsonObj.put("relLimit", getUnitFloatObject(measParam.getOffsetRelLimit()[idx], "dBc"));

               // put(idx, …) puts each offset at its own position, so array order matches preset
               // order. createParameterMap uses that position as selectOffset.
               tmpJsonArr.put(idx, tmpJsonObj);
           }

           SetScenarioValue(scenarioInfoDefault, tmpJsonArr,
                   TechName, BandWidthName, MeasName, ParamName);
       }

       ///CHP
       MeasName = "CHP";
       // CHP is written for every section that reaches this point. Its thresholds are minimum and
       // maximum channel-power strings in dBm.
       ParamName = "checked";
       SetScenarioValue(scenarioInfoDefault, true,
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "centerFreqDL";
       SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "centerFreqUL";
       SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "thresholdMin";
       SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(measParam.getCpLimitPowerMin(),"dBm"),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "thresholdMax";
       SetScenarioValue(scenarioInfoDefault,  getUnitFloatObject(measParam.getCpLimitPowerMax(),"dBm"),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "span";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getCpSpan()),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "rbw";
       SetScenarioValue(scenarioInfoDefault,getUnitHzObject(measParam.getCpRBW()),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "vbw";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getCpVBW()),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "traceMode";
       SetScenarioValue(scenarioInfoDefault, "Average",
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "detector";
       SetScenarioValue(scenarioInfoDefault,"RMS",
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "averageHoldNum";
       SetScenarioValue(scenarioInfoDefault,  commonParam.getAverageHoldNum(),
               TechName, BandWidthName, MeasName, ParamName);
       // integrationBW is stored directly on the CHP node, while ACLR keeps its integration
       // bandwidth inside carrierSetup.
       ParamName = "integrationBW";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getIbw()),
               TechName, BandWidthName, MeasName, ParamName);

       ///SEM
       if (!sectionName.equals("CDMAFULL")) {
           // SEM is skipped only when sectionName is exactly CDMAFULL. Every other section that
           // reaches this point gets it.
           MeasName = "SEM";
           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "traceMode";
           SetScenarioValue(scenarioInfoDefault, "Average",
                   TechName, BandWidthName, MeasName, ParamName);

           // SEM keeps two detectors, RMS for the channel and Peak for the offsets, instead of the
           // single detector key that other measurements use.
           ParamName = "channelDetector";
           SetScenarioValue(scenarioInfoDefault, "RMS",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "offsetDetector";
           SetScenarioValue(scenarioInfoDefault, "Peak",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "averageHoldNum";
           SetScenarioValue(scenarioInfoDefault, commonParam.getAverageHoldNum(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "measType";
           SetScenarioValue(scenarioInfoDefault, "Total Power",
                   TechName, BandWidthName, MeasName, ParamName);

           // referenceChannel groups span, integration bandwidth, RBW and VBW. createParameterMap
           // converts the whole object to a map rather than reading the keys one by one.
           ParamName = "referenceChannel";
           tmpJsonObj = new JSONObject();
           tmpJsonObj.put("span", getUnitHzObject(measParam.getRefSpan()));
           tmpJsonObj.put("integrationBW", getUnitHzObject(measParam.getRefIBW()));
           tmpJsonObj.put("rbw", getUnitHzObject(measParam.getRefRBW()));
           tmpJsonObj.put("vbw", getUnitHzObject(measParam.getRefVBW()));

           SetScenarioValue(scenarioInfoDefault, tmpJsonObj,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "editMask";
           tmpJsonArr = new JSONArray();

           // Six mask rows are written, so every mask array in MeasParam needs at least six
           // elements.
           for (int idx = 0; idx < 6; idx++) {
               tmpJsonObj = new JSONObject();
               tmpJsonObj.put("onOff", measParam.getMaskState()[idx] == 1 ? "On" : "Off");
               // Mask start and stop use the MHz helper, while the RBW and VBW of the same row use
               // the Hz helper.
               tmpJsonObj.put("startFreq", getUnitOnlyMHzObject(measParam.getMaskStartFreq()[idx]));
               tmpJsonObj.put("stopFreq", getUnitOnlyMHzObject(measParam.getMaskStopFreq()[idx]));
               // The key is offsetSide here. createParameterMap rewrites it to domainSide when it
               // passes the mask to the instrument map.
               tmpJsonObj.put("offsetSide", ParameterReducer_AUTO_F.SEMDomainMaskSideIndexToStringValue(measParam.getMaskSide()[idx]));
               tmpJsonObj.put("rbw", getUnitHzObject(measParam.getMaskRBW()[idx]));
               tmpJsonObj.put("vbw", getUnitHzObject(measParam.getMaskVBW()[idx]));
               tmpJsonObj.put("absStartLimit", getUnitFloatObject(measParam.getMaskABSStartLimit()[idx], "dBm"));
               tmpJsonObj.put("absStopLimit", getUnitFloatObject(measParam.getMaskABSStopLimit()[idx], "dBm"));
               tmpJsonObj.put("relStartLimit", getUnitFloatObject(measParam.getMaskRELStartLimit()[idx], "dBc"));
               tmpJsonObj.put("relStopLimit", getUnitFloatObject(measParam.getMaskRELStopLimit()[idx], "dBc"));
               tmpJsonObj.put("failSource", ParameterReducer_AUTO_F.SEMDomainMaskFailSourceIndexToStringValue(measParam.getMaskFailsource()[idx]));

               tmpJsonArr.put(idx, tmpJsonObj);
           }

           SetScenarioValue(scenarioInfoDefault, tmpJsonArr,
                   TechName, BandWidthName, MeasName, ParamName);
       }

       ///HARMONIC
       if (TechName.equals("LTE") || TechName.equals("WCDMA") || TechName.equals("5GNR")) {
           MeasName = "HD";
           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "rbw";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getHdRBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "vbw";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getHdVBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "traceMode";
           SetScenarioValue(scenarioInfoDefault, "Clear Write",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "detector";
           SetScenarioValue(scenarioInfoDefault, "RMS",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "averageHoldNum";
           SetScenarioValue(scenarioInfoDefault, commonParam.getAverageHoldNum(),
                   TechName, BandWidthName, MeasName, ParamName);

           // fundamental uses the MHz helper, while harmonics on the next entry is stored as the
           // raw preset value without a unit.
           ParamName = "fundamental";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(measParam.getFundamental()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "harmonics";
           SetScenarioValue(scenarioInfoDefault, measParam.getHarmonics(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "measureBW";
           SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getMeasBW()),
                   TechName, BandWidthName, MeasName, ParamName);

           // Second and third harmonic thresholds are two-decimal dBc strings.
           ParamName = "secondHarmonicThreshold";
           SetScenarioValue(scenarioInfoDefault, getUnitFloatObject(measParam.getHarmonic_2nd(), "dBc"),
                   TechName, BandWidthName, MeasName, ParamName);


           ParamName = "thirdHarmonicThreshold";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(measParam.getHarmonic_3rd(), "dBc"),
                   TechName, BandWidthName, MeasName, ParamName);
       }

       ///RNF
       MeasName = "RNF";

       // RNF is written for every section that reaches this point. createParameterMap reads its
       // centerFreqUL, not centerFreqDL, as the centre frequency.
       ParamName = "checked";
       SetScenarioValue(scenarioInfoDefault, true,
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "centerFreqDL";
       SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "centerFreqUL";
       SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "span";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getSpSpan()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "rbw";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getSpRBW()),
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "vbw";
       SetScenarioValue(scenarioInfoDefault, getUnitHzObject(measParam.getSpVBW()),
               TechName, BandWidthName, MeasName, ParamName);
       ParamName = "traceMode";
       SetScenarioValue(scenarioInfoDefault, "Clear Write",
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "detector";
       SetScenarioValue(scenarioInfoDefault, "RMS",
               TechName, BandWidthName, MeasName, ParamName);

       ParamName = "averageHoldNum";
       SetScenarioValue(scenarioInfoDefault, commonParam.getAverageHoldNum(),
               TechName, BandWidthName, MeasName, ParamName);

       ///MQS TAE
       if (TechName.equals("LTE")) {
           // TAE and MQS are written only for LTE. Their limits are fixed strings rather than
           // preset values.
           MeasName = "TAE";

           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           // Stored with a space as "90 ns". The MQS map built by createParameterMap does not read
           // this entry and sends its own fixed "90ns".
           ParamName = "timeAlignmentMax";
           SetScenarioValue(scenarioInfoDefault, "90 ns",
                   TechName, BandWidthName, MeasName, ParamName);

           MeasName = "MQS";

           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           // These two limits feed fdd.frequencyOffset and fdd.minimumRsEvm of the MQS map in
           // createParameterMap.
           ParamName = "freqOffsetMax";
           SetScenarioValue(scenarioInfoDefault, "0.05 ppm",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "rsEVMMax";
           SetScenarioValue(scenarioInfoDefault, "2.5 %",
                   TechName, BandWidthName, MeasName, ParamName);
       }

       ///WCDMA
       if (TechName.equals("WCDMA")) {
           MeasName = "MOD";

           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "slotIndex";
           SetScenarioValue(scenarioInfoDefault,measParam.getPolarSlot(),
                   TechName, BandWidthName, MeasName, ParamName);

           // Stored as a plain double, the only MOD threshold written without a unit string.
           ParamName = "rhoThresholdMin";
           SetScenarioValue(scenarioInfoDefault,0.5,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "evmThresholdMax";
           SetScenarioValue(scenarioInfoDefault,"17.5%",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "peakCDEThresholdMax";
           SetScenarioValue(scenarioInfoDefault,"-32 dB",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "freqErrorThresholdMax";
           SetScenarioValue(scenarioInfoDefault,"100 Hz",
                   TechName, BandWidthName, MeasName, ParamName);

           // CDP stores both absolute and relative CPICH limits. createParameterMap picks one pair
           // according to measType.
           MeasName = "CDP";

           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           // Relative makes createParameterMap send the rel pair, -12.9 dBc and -7.9 dBc. Any
           // other text sends the abs pair.
           ParamName = "measType";
           SetScenarioValue(scenarioInfoDefault,"Relative",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "slotIndex";
           SetScenarioValue(scenarioInfoDefault,measParam.getCdpSlot(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "absCPICHThresholdMin";
           SetScenarioValue(scenarioInfoDefault,"-12.9 dBm",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "absCPICHThresholdMax";
           SetScenarioValue(scenarioInfoDefault,"-7.9 dBm",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "relCPICHThresholdMin";
           SetScenarioValue(scenarioInfoDefault,"-12.9 dBc",
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "relCPICHThresholdMax";
           SetScenarioValue(scenarioInfoDefault,"-7.9 dBc",
                   TechName, BandWidthName, MeasName, ParamName);
       }

       ///5GNR
       if (TechName.equals("5GNR")) {
           // 5GNR gets a CONST block that mixes CommonParam preset values with fixed slot and
           // symbol counts.
           MeasName = "CONST";

           ParamName = "checked";
           SetScenarioValue(scenarioInfoDefault, true,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqDL";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getCenterFreqDL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "centerFreqUL";
           SetScenarioValue(scenarioInfoDefault,  getUnitOnlyMHzObject(commonParam.getCenterFreqUL()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "analyzerType";
           SetScenarioValue(scenarioInfoDefault,ParameterDefineSettingCSA.GetAnalType(1),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "cellID";
           SetScenarioValue(scenarioInfoDefault,commonParam.getCellID(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "profile";
           SetScenarioValue(scenarioInfoDefault,ParameterDefineSettingCSA.GetProfile(commonParam.getStdProfile()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "testModel";
           SetScenarioValue(scenarioInfoDefault,ParameterDefineSettingCSA.GetTestModel(6),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "subcarrierSpacing";
           SetScenarioValue(scenarioInfoDefault,ParameterDefineSettingCSA.getHzUnit(commonParam.getScs()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "slot";
           SetScenarioValue(scenarioInfoDefault,measParam.getConstSlot(),
                   TechName, BandWidthName, MeasName, ParamName);

           // Downlink and uplink slot and symbol counts are fixed integers, not taken from the
           // preset.
           ParamName = "dlSlots";
           SetScenarioValue(scenarioInfoDefault,7,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "dlSymbol";
           SetScenarioValue(scenarioInfoDefault,6,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "ulSlots";
           SetScenarioValue(scenarioInfoDefault,2,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "ulSymbol";
           SetScenarioValue(scenarioInfoDefault,4,
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "SSBLocation";
           // The SSB location is stored as the string ParameterDefineSettingCSA returns for the
           // preset's location mode.
           SetScenarioValue(scenarioInfoDefault,ParameterDefineSettingCSA.getBandOffsetString(commonParam.getLocationModeSSB()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "rbOffset";
           SetScenarioValue(scenarioInfoDefault,commonParam.getRbOffset(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "kSSB";
           SetScenarioValue(scenarioInfoDefault,commonParam.getKSSB(),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "ssbOffset";
           SetScenarioValue(scenarioInfoDefault,getUnitOnlyMHzObject(commonParam.getSsbOffset()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "ssbFrequency";
           SetScenarioValue(scenarioInfoDefault, getUnitOnlyMHzObject(commonParam.getSsbFreqeuncy()),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "timeInterval";
           SetScenarioValue(scenarioInfoDefault,commonParam.getTimeInterval(),
                   TechName, BandWidthName, MeasName, ParamName);

           // Each power boost is a two-decimal dB string, so 3.0f becomes "3.00 dB".
           ParamName = "powerBoostPSS";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPSS(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "powerBoostSSS";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostSSS(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "powerBoostPBCH";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPBCH(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "powerBoostPDCCH";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPDCCH(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "powerBoostPDSCHQPSK";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPDSCHQPSK(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "powerBoostPDSCH16QAM";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPDSCH16QAM(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "powerBoostPDSCH64QAM";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPDSCH64QAM(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);


           ParamName = "powerBoostPDSCH256QAM";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getPowerBoostPDSCH256QAM(),"dB"),
                   TechName, BandWidthName, MeasName, ParamName);

           // Limits use ppm for the frequency offset and percent for each modulation's EVM.
           ParamName = "limitFrequencyOffset";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getFrequencyOffsetLimit(),"ppm"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "limitQPSK";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getEvmQPSKLimit(),"%"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "limit16QAM";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getEvm16QAMLimit(),"%"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "limit64QAM";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getEvm64QAMLimit(),"%"),
                   TechName, BandWidthName, MeasName, ParamName);

           ParamName = "limit256QAM";
           SetScenarioValue(scenarioInfoDefault,getUnitFloatObject(commonParam.getEvm256QAMLimit(),"%"),
                   TechName, BandWidthName, MeasName, ParamName);
       }

       // The object passed in is returned after being changed in place.
       return scenarioInfoDefault;


   }

   /**
    * Builds an AutoMesaSenarioVO from the server's station type response. Each order entry becomes
    * a SenarioOrderInfo. Each non-MESSAGE entry whose technology/bandwidth key has checked
    * measurements in usedKeyMap also becomes one or more Auto_Service objects, with parameters
    * taken from scenarioInfoJson through createParameterMap. usedKeyMap is expected to come from
    * ScenarioInfoCheckedList on the same tree. The method returns null when a JSONException is
    * thrown before the VO is created.
    */
   public AutoMesaSenarioVO MakeScenarioVoFromNewJsonFormat(String sid, AutoStationTypeRespBody respBody, JSONObject scenarioInfoJson, Map<String, List> usedKeyMap) {
       JSONArray jsonArr;
       JSONObject jsonObj;
       // Technology names used both to recognise service names by substring and to rebuild
       // usedKeyMap keys.
       final String NRtech = "5GNR", LTEtech ="LTE";
       String EmptyStr = "";
       AutoMesaSenarioVO scenarioVo = null;
       Map tmpScenarioMap = new LinkedHashMap<>();
       // tmpOrderMap and tmpServiceMap are each created once here and reused for every order entry
       // and every service.
       Map tmpOrderMap = new LinkedHashMap<>();
       SenarioOrderInfo orderInfo;
       Auto_Service service;
       Map tmpServiceMap = new LinkedHashMap<>();
       Map tmpParamMap;
       List orderList;
       List serviceList;

       String services ="", bandwidth= "";
       List tmpParamList;

       try {
           jsonObj = new JSONObject();

           // getOrder may already be a JSONArray or a List. A List is wrapped in a new JSONArray
           // so the loop below can index either form the same way.
           if(respBody.getOrder() instanceof JSONArray){
               jsonArr = (JSONArray) respBody.getOrder();
           }else{
               jsonArr = new JSONArray((List)respBody.getOrder());
           }
           jsonObj.put("order",String.valueOf(jsonArr));

           // service_cnt counts non-MESSAGE entries and services collects their names,
           // comma-separated, whether or not an Auto_Service is built for them.
           int service_cnt = 0;
           services ="";
           bandwidth= "";
           orderList = new LinkedList<>();
           serviceList = new LinkedList<>();
           for (int i = 0; i < jsonArr.length(); i++) {
               // Cleared at the start of each entry so an image key set for a MESSAGE entry does
               // not carry into the next order entry.
               tmpOrderMap.clear();
               // service_name must be a string. Any other type throws ClassCastException, which
               // the JSONException handler does not catch.
               final String serv_name =(String)jsonArr.getJSONObject(i).get("service_name");

               // MESSAGE entries carry only an optional image. They produce an order entry but
               // never a service.
               if (jsonArr.getJSONObject(i).get("service_name").equals("MESSAGE")) {
                   // opt returns null when image is absent, and the code below replaces that null
                   // with an empty string.
                   Object image = jsonArr.getJSONObject(i).opt("image");
                   // When FeatureCSA.DEBUG_AUTO_TEST_IMAGE_NOT_USE is set, the image is always
                   // sent as empty.
                   if(FeatureCSA.DEBUG_AUTO_TEST_IMAGE_NOT_USE){
                       tmpOrderMap.put("image", EmptyStr);
                   }else {
                       tmpOrderMap.put("image",image==null?EmptyStr:image);
                   }

               } else {
                   // Each name is followed by a comma. The last comma is removed after the loop.
                   services += serv_name + ",";
                   service_cnt++;
               }

               // get throws JSONException when path, service_name, type or offset is missing. That
               // aborts the whole build and the method returns null.
               Object path = jsonArr.getJSONObject(i).get("path");
               Object service_name = jsonArr.getJSONObject(i).get("service_name");
               Object directionType = jsonArr.getJSONObject(i).get("type");
               Object offset = jsonArr.getJSONObject(i).get("offset");
               // Only lowercase rx or tx survive, as RX or TX. Anything else becomes an empty
               // type.
               String direction = fixDirectionName(directionType.toString());
               ///////Ordering
               tmpOrderMap.put("index",i+1);
               // index, set just above, is 1-based, so the third order entry gets 3. message is
               // always empty.
               tmpOrderMap.put("message",EmptyStr);
               tmpOrderMap.put("path",path != null? path:EmptyStr);
               tmpOrderMap.put("service_name",service_name != null? service_name:EmptyStr);
               tmpOrderMap.put("type",direction);
               // The order map is converted with ParameterReducer_AUTO_F.TreeMapToVO and the
               // result is appended, so the order list follows the server order.
               orderInfo = (SenarioOrderInfo) ParameterReducer_AUTO_F.TreeMapToVO(tmpOrderMap, SenarioOrderInfo.class);
               orderList.add(orderInfo);


               if(!serv_name.equals("MESSAGE")) {
                   // Dispatch checks in this sequence: exact WCDMA, exact CDMA, then names
                   // containing LTE, 5GNR or the Ref10MHz service name. A name containing both LTE
                   // and 5GNR takes the LTE branch. A name matching none of these adds no service.
                   if (serv_name.equals("WCDMA")) {
                       ///Service
                       String[] fa = {"FA1", "FA2", "Total"};
                       // WCDMA expands into up to three services, one for each of FA1, FA2 and
                       // Total that has checked measurements.
                       for (String faType : fa) {
                           // Uses the same concatenation as ScenarioInfoCheckedList, so WCDMA and
                           // FA1 give WCDMAFA1.
                           final String key = serv_name + faType;
                           tmpParamList = new LinkedList<>();
                           String meas;
                           if (usedKeyMap.containsKey(key)) {
                               // A key with an empty list means nothing was checked for that
                               // bandwidth, so no service is created.
                               if (usedKeyMap.get(key).size() != 0) {

                                   // fixFaName turns FA1 into 1FA and Total into TT, so the
                                   // bandwidth field reads WCDMA1FA or WCDMATT.
                                   bandwidth = serv_name + fixFaName(faType);
                                   // tmpServiceMap is never cleared. Each service overwrites
                                   // bandwidth, parameter, pathIdx, service_name and userOffset.
                                   // Keys set only by other branches, such as authPicHexString,
                                   // stay in the map for services converted after them.
                                   tmpServiceMap.put("bandwidth",bandwidth);
                                   for (int idx = 0; idx < usedKeyMap.get(key).size(); idx++) {
                                       // Each measurement becomes its own one-entry map from
                                       // measurement name to parameter map, so the parameter list
                                       // keeps the checked order.
                                       Map tmpMeasMap = new LinkedHashMap<>();
                                       meas = (String) usedKeyMap.get(key).get(idx);

                                       // Parameters are read from scenarioInfoJson under WCDMA,
                                       // the raw FA name and the original measurement name, before
                                       // the name is renamed.
                                       tmpParamMap = createParameterMap(scenarioInfoJson, direction, serv_name, faType, meas);

                                       // Renaming happens after the lookup. MOD, HD and MQS become
                                       // EVM, HADIS and MODACC in the output, and other names stay
                                       // as they are.
                                       meas = fixMeasName(meas);
                                       tmpMeasMap.put(meas, tmpParamMap);
                                       tmpParamList.add(tmpMeasMap);

                                   }

                                   tmpServiceMap.put("parameter",tmpParamList);
                                   // pathIdx is always -1, and userOffset is the order entry's
                                   // offset as read from the server.
                                   tmpServiceMap.put("pathIdx",-1);
                                   tmpServiceMap.put("service_name",serv_name);
                                   tmpServiceMap.put("userOffset",offset);

                                   service = (Auto_Service) ParameterReducer_AUTO_F.TreeMapToVO(tmpServiceMap, Auto_Service.class);
                                   serviceList.add(service);
                               }
                           }
                       }
                   }
                   else if (serv_name.equals("CDMA")) {
                       ///Service
                       String[] fa = {"FA1", "FA2", "EVDO", "Total"};
                       // CDMA expands like WCDMA, but over FA1, FA2, EVDO and Total. EVDO keeps
                       // its name, giving the bandwidth CDMAEVDO.
                       for (String faType : fa) {
                           final String key = serv_name + faType;
                           tmpParamList = new LinkedList<>();
                           tmpParamMap = new LinkedHashMap<>();
                           String meas;
                           if (usedKeyMap.containsKey(key)) {
                               if (usedKeyMap.get(key).size() != 0) {

                                   bandwidth = serv_name + fixFaName(faType);
                                   tmpServiceMap.put("bandwidth",bandwidth);
                                   for (int idx = 0; idx < usedKeyMap.get(key).size(); idx++) {
                                       Map tmpMeasMap = new LinkedHashMap<>();
                                       meas = (String) usedKeyMap.get(key).get(idx);
                                       tmpParamMap = createParameterMap(scenarioInfoJson, direction, serv_name, faType, meas);

                                       meas = fixMeasName(meas);
                                       tmpMeasMap.put(meas, tmpParamMap);
                                       tmpParamList.add(tmpMeasMap);

                                   }

                                   tmpServiceMap.put("parameter",tmpParamList);
                                   tmpServiceMap.put("pathIdx",-1);
                                   tmpServiceMap.put("service_name",serv_name);
                                   tmpServiceMap.put("userOffset",offset);

                                   service = (Auto_Service) ParameterReducer_AUTO_F.TreeMapToVO(tmpServiceMap, Auto_Service.class);
                                   serviceList.add(service);
                               }
                           }
                       }
                   }

                   else if (serv_name.contains(LTEtech)) {
                       ///Service
                       final String key = LTEtech + serv_name;
                       // LTE services put the technology name in front of the service name to form
                       // the key, so service LTE800 looks up LTELTE800. The service name itself
                       // serves as the bandwidth node and as the bandwidth field.
                       tmpParamList = new LinkedList<>();
                       String meas;
                       if (usedKeyMap.containsKey(key)) {
                           if (usedKeyMap.get(key).size() != 0) {

                               bandwidth = serv_name;
                               tmpServiceMap.put("bandwidth",bandwidth);
                               for (int idx = 0; idx < usedKeyMap.get(key).size(); idx++) {
                                   Map tmpMeasMap = new LinkedHashMap<>();
                                   meas = (String) usedKeyMap.get(key).get(idx);

                                   // Reads under LTE with the service name as bandwidth, matching
                                   // how UpdateDefaultScenarioInfo lays out LTE nodes.
                                   tmpParamMap = createParameterMap(scenarioInfoJson, direction, LTEtech, serv_name, meas);
                                   meas = fixMeasName(meas);
                                   tmpMeasMap.put(meas, tmpParamMap);

                                   tmpParamList.add(tmpMeasMap);

                               }

                               tmpServiceMap.put("parameter",tmpParamList);
                               tmpServiceMap.put("pathIdx",-1);
                               tmpServiceMap.put("service_name",serv_name);
                               tmpServiceMap.put("userOffset",offset);

                               service = (Auto_Service) ParameterReducer_AUTO_F.TreeMapToVO(tmpServiceMap, Auto_Service.class);
                               serviceList.add(service);
                           }
                       }

                   } else if (serv_name.contains(NRtech)) {
                       ///Service
                       final String key = NRtech + serv_name;
                       // 5GNR follows the same scheme: a service named 5GNR looks up key 5GNR5GNR
                       // and reads from node 5GNR/5GNR.
                       tmpParamList = new LinkedList<>();
                       String meas;
                       if (usedKeyMap.containsKey(key)) {
                           if (usedKeyMap.get(key).size() != 0) {

                               bandwidth = serv_name;
                               tmpServiceMap.put("bandwidth",bandwidth);
                               for (int idx = 0; idx < usedKeyMap.get(key).size(); idx++) {
                                   Map tmpMeasMap = new LinkedHashMap<>();
                                   meas = (String) usedKeyMap.get(key).get(idx);

                                   tmpParamMap = createParameterMap(scenarioInfoJson, direction,"5GNR", serv_name, meas);
                                   meas = fixMeasName(meas);
                                   tmpMeasMap.put(meas, tmpParamMap);
                                   tmpParamList.add(tmpMeasMap);

                               }

                               tmpServiceMap.put("parameter",tmpParamList);
                               tmpServiceMap.put("pathIdx",-1);
                               tmpServiceMap.put("service_name",serv_name);
                               tmpServiceMap.put("userOffset",offset);

                               service = (Auto_Service) ParameterReducer_AUTO_F.TreeMapToVO(tmpServiceMap, Auto_Service.class);
                               serviceList.add(service);
                           }
                       }

                   }
                   // Common
                   else if (serv_name.contains(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName())) {
                       ///Service
                       final String key = "_10MHzCLK_10MHz";
                       // The reference clock uses one fixed key, the join of _10MHzCLK and _10MHz
                       // from ScenarioInfoCheckedList, whatever the exact service name.
                       tmpParamList = new LinkedList<>();
                       String meas;
                       if (usedKeyMap.containsKey(key)) {
                           if (usedKeyMap.get(key).size() != 0) {

                               // The bandwidth is the fixed CLK10, and authPicHexString is set
                               // only in this branch.
                               bandwidth = "CLK10";
                               tmpServiceMap.put("authPicHexString",EmptyStr);
                               tmpServiceMap.put("bandwidth",bandwidth);
                               for (int idx = 0; idx < usedKeyMap.get(key).size(); idx++) {
                                   Map tmpMeasMap = new LinkedHashMap<>();
                                   meas = (String) usedKeyMap.get(key).get(idx);

                                   tmpParamMap = createParameterMap(scenarioInfoJson, direction, "_10MHzCLK", "_10MHz", meas);

                                   tmpMeasMap.put(meas, tmpParamMap);
                                   tmpParamList.add(tmpMeasMap);

                               }

                               tmpServiceMap.put("parameter",tmpParamList);
                               tmpServiceMap.put("pathIdx",-1);
                               // service_name is set to the Ref10MHz name even when the order
                               // entry's name only contains it.
                               tmpServiceMap.put("service_name",BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName());
                               tmpServiceMap.put("userOffset",offset);

                               service = (Auto_Service) ParameterReducer_AUTO_F.TreeMapToVO(tmpServiceMap, Auto_Service.class);
                               serviceList.add(service);
                           }
                       }
                   }
               }

           }

           // Strips the trailing comma, so "LTE800,WCDMA," becomes "LTE800,WCDMA". With no
           // services the string stays empty.
           if (!services.isEmpty()) {
               services = services.substring(0,services.length()-1);
           }
           tmpScenarioMap.put("qrCode",EmptyStr);
           tmpScenarioMap.put("scenario_name",respBody.getStationType());
           // service starts as null and is replaced by the built list after conversion. order is
           // attached the same way.
           tmpScenarioMap.put("service",null);
           tmpScenarioMap.put("service_cnt",service_cnt);
           tmpScenarioMap.put("services",services);
           // String.valueOf turns a null sid into the text null.
           tmpScenarioMap.put("stationId",String.valueOf(sid));

           // TreeMapToVO builds the VO from the scenario map. The order and service lists are
           // attached to it afterwards.
           scenarioVo = (AutoMesaSenarioVO) ParameterReducer_AUTO_F.TreeMapToVO(tmpScenarioMap,AutoMesaSenarioVO.class);
           scenarioVo.setOrder(orderList);
           scenarioVo.setService(serviceList);

       } catch (JSONException e) {
           // If the JSONException came before the conversion, scenarioVo is still null and the
           // method returns null.
           e.printStackTrace();
       }

       // SortServiceList runs only when a VO was built. The order list is left in server order.
       if(scenarioVo!= null) {
           scenarioVo.SortServiceList();
       }

       return scenarioVo;
   }

   /**
    * Flattens one measurement node of the scenario tree into an ordered map of instrument
    * settings. Values are read with GetScenarioValue, so any missing parameter becomes an empty
    * string instead of failing. Front-end settings such as attenuator 30, Auto attenuation and
    * reference level 0 are fixed strings. Unknown measurement names give an empty map, and for
    * 5GNR most spectrum measurements also get a time-gate map.
    */
   public Map createParameterMap(JSONObject scenarioJson ,String directionType, String tech, String bandWith, String meas) throws JSONException {
       // A LinkedHashMap, so keys come out in the order they are put.
       Map tmpParamMap = new LinkedHashMap();
       Object centerFrequency;
       Object span;
       Object rbw;
       Object vbw;
       Object averageHoldNum;
       Object traceMode;
       Object detector;
       Object thresholdMin;
       Object thresholdMax;
       Object carrierStartFreq;
       Object carrierStopFreq;
       JSONObject jsonObj;
       JSONArray jsonArr;
       List<Map> tmpList;
       Object offsetSetup;
       Map   fdd = null;
       Map   tdd = null;

       switch (meas) {
           case "CHP":
               // Spectrum measurements use the downlink centre frequency. Only RNF reads the
               // uplink one.
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               span = GetScenarioValue(scenarioJson, tech, bandWith, meas, "span");
               rbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbw");
               vbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "vbw");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("span", span);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("rbw", rbw);
               tmpParamMap.put("vbw", vbw);
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               Object integrationBW = GetScenarioValue(scenarioJson, tech, bandWith, meas, "integrationBW");
               thresholdMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "thresholdMax");
               thresholdMin = GetScenarioValue(scenarioJson, tech, bandWith, meas, "thresholdMin");
               tmpParamMap.put("integrationBW", integrationBW);
               tmpParamMap.put("thresholdMax", thresholdMax);
               tmpParamMap.put("thresholdMin", thresholdMin);
               // Only 5GNR adds the time gate built by GetTimeGateMap. Other technologies get no
               // timeGate key.
               if(tech.equals("5GNR")){
                   tmpParamMap.put("timeGate", GetTimeGateMap());
               }

               break;

           case "OBW":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               span = GetScenarioValue(scenarioJson, tech, bandWith, meas, "span");
               rbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbw");
               vbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "vbw");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("span", span);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("rbw", rbw);
               tmpParamMap.put("vbw", vbw);
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               // xdB and obwPower are sent under the keys x and obwpower, and thresholdMin is
               // always empty for OBW.
               Object xdB = GetScenarioValue(scenarioJson, tech, bandWith, meas, "xdB");
               Object obwPower = GetScenarioValue(scenarioJson, tech, bandWith, meas, "obwPower");
               Object totalPowerMin = GetScenarioValue(scenarioJson, tech, bandWith, meas, "totalPowerMin");
               thresholdMax= GetScenarioValue(scenarioJson, tech, bandWith, meas, "thresholdMax");
               tmpParamMap.put("x", xdB);
               tmpParamMap.put("obwpower", obwPower);
               tmpParamMap.put("totalPowerMin", totalPowerMin);
               tmpParamMap.put("thresholdMin", "");
               tmpParamMap.put("thresholdMax", thresholdMax);
               if(tech.equals("5GNR")){
                   tmpParamMap.put("timeGate", GetTimeGateMap());
               }

               break;

           case "ACLR":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               span = GetScenarioValue(scenarioJson, tech, bandWith, meas, "span");
               rbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbw");
               vbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "vbw");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("span", span);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("rbw", rbw);
               tmpParamMap.put("vbw", vbw);
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               // carrierSetup must be a JSON object. If it is absent, GetScenarioValue returns an
               // empty string and this cast throws ClassCastException.
               jsonObj = (JSONObject) GetScenarioValue(scenarioJson, tech, bandWith, meas, "carrierSetup");
               Map carrierOffset = new LinkedHashMap();
               carrierOffset.put("carriers", jsonObj.get("carrierCount").toString());
               // refCarrier is converted to int and reduced by one, so a stored 1 is sent as "0"
               // and a stored 2 as "1".
               carrierOffset.put("refCarriers", String.format("%d",(NumbersUtil.convertType(int.class,jsonObj.get("refCarrier")).intValue()-1)));
               carrierOffset.put("carrierSpacing", jsonObj.get("carrierSpacing").toString());
               carrierOffset.put("integBW", jsonObj.get("integrationBW").toString());
               tmpParamMap.put("carrierSetup", carrierOffset);
               jsonArr = (JSONArray) GetScenarioValue(scenarioJson, tech, bandWith, meas, "offset");

               tmpList= new LinkedList<>();
               Map tmpMap = new HashMap();
               // numberofOffset is set to the fixed value 2.
               int offsetCount = 2;
               tmpMap.put("numberofOffset", offsetCount);
               for (int i = 0; i < jsonArr.length(); i++) {
                   // Only offsets switched On are sent. selectOffset keeps each one's position in
                   // the stored array, so with offsets 0 and 2 on, the list holds two entries with
                   // selectOffset 0 and 2.
                   if (jsonArr.getJSONObject(i).get("onOff").toString().equals("On")) {
                       Map offsetTemp = new HashMap();
                       offsetTemp.put("selectOffset", i);
                       offsetTemp.put("offsetSpacing", jsonArr.getJSONObject(i).get("offsetSpacing").toString());
                       offsetTemp.put("integBW", jsonArr.getJSONObject(i).get("integrationBW").toString());
                       offsetTemp.put("offsetSide", jsonArr.getJSONObject(i).get("offsetSide").toString());
                       offsetTemp.put("failSource", jsonArr.getJSONObject(i).get("failSource").toString());
                       offsetTemp.put("absLimit", jsonArr.getJSONObject(i).get("absLimit").toString());
                       offsetTemp.put("relLimit", jsonArr.getJSONObject(i).get("relLimit").toString());
                       tmpList.add(offsetTemp);
                   }
               }
               tmpMap.put("offset", tmpList);
               offsetSetup = tmpMap;

               tmpParamMap.put("offsetSetup", offsetSetup);
               if (tech.equals("5GNR")) {
                   tmpParamMap.put("timeGate", GetTimeGateMap());
               }
               break;

            case "SEM":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               Object measType = GetScenarioValue(scenarioJson, tech, bandWith, meas, "measType");
               Object channelDetector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "channelDetector");
               Object offsetDetector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "offsetDetector");
               tmpParamMap.put("measType", measType);
               tmpParamMap.put("channelDetector", channelDetector);
               tmpParamMap.put("offsetDetector", offsetDetector);
               jsonObj = (JSONObject) GetScenarioValue(scenarioJson, tech, bandWith, meas, "referenceChannel");
               // The reference channel object is serialised and then parsed back into a map by
               // ParameterReducer_AUTO_F.
               tmpParamMap.put("referenceChannel", ParameterReducer_AUTO_F.JsonStringToMap(jsonObj.toString()));
               jsonArr = (JSONArray) GetScenarioValue(scenarioJson, tech, bandWith, meas, "editMask");
               // replaceAll works on the whole serialised text. It renames every offsetSide key to
               // domainSide before the array is parsed into maps.
               tmpParamMap.put("editMask", ParameterReducer_AUTO_F.JsonArrayToMap(jsonArr.toString().replaceAll("offsetSide", "domainSide")));
               if(tech.equals("5GNR")){
                   tmpParamMap.put("timeGate", GetTimeGateMap());
               }
               break;

           // HD has no centre frequency. It uses fundamental and harmonics instead, and its
           // thresholdMin and thresholdMax are fixed at 0.
           case "HD":
               rbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbw");
               vbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "vbw");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("rbw", rbw);
               tmpParamMap.put("vbw", vbw);
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               Object fundamental = GetScenarioValue(scenarioJson, tech, bandWith, meas, "fundamental");
               Object harmonics = GetScenarioValue(scenarioJson, tech, bandWith, meas, "harmonics");
               Object secondHarmonicThreshold = GetScenarioValue(scenarioJson, tech, bandWith, meas, "secondHarmonicThreshold");
               Object thirdHarmonicThreshold = GetScenarioValue(scenarioJson, tech, bandWith, meas, "thirdHarmonicThreshold");
               Object measureBW = GetScenarioValue(scenarioJson, tech, bandWith, meas, "measureBW");
               tmpParamMap.put("fundamental", fundamental);
               tmpParamMap.put("harmonics", harmonics);
               tmpParamMap.put("thresholdMin", "0");
               tmpParamMap.put("thresholdMax", "0");
               tmpParamMap.put("secondHarmonicThreshold", secondHarmonicThreshold);
               tmpParamMap.put("thirdHarmonicThreshold", thirdHarmonicThreshold);
               tmpParamMap.put("measureBW", measureBW);

               break;

           case "SE":

               // UpdateDefaultScenarioInfo writes no SE node, so these values come only from
               // whatever the passed tree already holds. Without a range array, the cast below
               // throws.
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");

               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               carrierStartFreq = GetScenarioValue(scenarioJson, tech, bandWith, meas, "carrierStartFreq");
               carrierStopFreq = GetScenarioValue(scenarioJson, tech, bandWith, meas, "carrierStopFreq");
               tmpParamMap.put("carrierStartFreq", carrierStartFreq);
               tmpParamMap.put("carrierStopFreq", carrierStopFreq);
               jsonArr = (JSONArray) GetScenarioValue(scenarioJson, tech, bandWith, meas, "range");
               tmpParamMap.put("range", ParameterReducer_AUTO_F.JsonArrayToMap(jsonArr.toString()));
               // SE uses its own inline time gate with state 0 and source 4 instead of
               // GetTimeGateMap.
               if(tech.equals("5GNR")){
                   Map timeGate = new LinkedHashMap();
                   timeGate.put("state", 0);
                   timeGate.put("source", 4);
                   tmpParamMap.put("timeGate", timeGate);
               }
               break;

            case "MQS":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", "0");
               tmpParamMap.put("preamp", "Off");
               tmpParamMap.put("threshold", "0");
               // standardProfile is read from the node, but UpdateDefaultScenarioInfo does not
               // write one, so it is an empty string unless the tree holds it.
               Object standardProfile = GetScenarioValue(scenarioJson, tech, bandWith, meas, "standardProfile");
               Object freqOffsetMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "freqOffsetMax");
               Object rsEVMMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rsEVMMax");

               // MQS sends the same profile in both the fdd and tdd maps. The fdd limits come from
               // freqOffsetMax and rsEVMMax, and the TDD config indexes are fixed.
               fdd = new LinkedHashMap();
               fdd.put("frequencyOffset", freqOffsetMax);
               fdd.put("minimumRsEvm", rsEVMMax);
               fdd.put("powerBoost", "On");
               fdd.put("standardProfile", standardProfile);
               fdd.put("timeAlignmentError", "90ns");

               tmpParamMap.put("fdd", fdd);
               tdd = new LinkedHashMap();
               tdd.put("dLULConfigIndex", "1");
               tdd.put("powerBoost", "On");
               tdd.put("specialSubframeConfigIndex", "0");
               tdd.put("standardProfile", standardProfile);

               tmpParamMap.put("tdd", tdd);

               break;

           case "TAE":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", "0");
               tmpParamMap.put("preamp", "Off");
               tmpParamMap.put("threshold", "0");
               standardProfile = GetScenarioValue(scenarioJson, tech, bandWith, meas, "standardProfile");
               Object timeAlignmentError = GetScenarioValue(scenarioJson, tech, bandWith, meas, "timeAlignmentMax");

               // TAE fixes frequency offset and RS EVM as the numbers 0.05 and 2.5, and takes only
               // the time-alignment limit from the node.
               fdd = new LinkedHashMap();
               fdd.put("frequencyOffset", 0.05);
               fdd.put("minimumRsEvm", 2.5);
               fdd.put("powerBoost", "On");
               fdd.put("standardProfile", standardProfile);
               fdd.put("timeAlignmentError", timeAlignmentError);

               tmpParamMap.put("fdd", fdd);
               tdd = new LinkedHashMap();
               tdd.put("dLULConfigIndex", "1");
               tdd.put("powerBoost", "On");
               tdd.put("specialSubframeConfigIndex", "0");
               tdd.put("standardProfile", standardProfile);
               tmpParamMap.put("tdd", tdd);
               break;

           // MOD sends slot index and the EVM, peak CDE, frequency error and rho limits as stored.
           // ampOffset and lna are fixed.
           case "MOD":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               Object slotIndex = GetScenarioValue(scenarioJson, tech, bandWith, meas, "slotIndex");
               Object evmThresholdMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "evmThresholdMax");
               Object peakCDEThresholdMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "peakCDEThresholdMax");
               Object freqErrorThresholdMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "freqErrorThresholdMax");
               Object rhoThresholdMin = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rhoThresholdMin");
               tmpParamMap.put("ampOffset", "0");
               tmpParamMap.put("lna", "Off");
               tmpParamMap.put("slotIndex", slotIndex);
               tmpParamMap.put("evmThresholdMax", evmThresholdMax);
               tmpParamMap.put("peakCDEThresholdMax", peakCDEThresholdMax);
               tmpParamMap.put("freqErrorThresholdMax", freqErrorThresholdMax);
               tmpParamMap.put("rhoThresholdMin", rhoThresholdMin);
               break;

           case "CDP":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               slotIndex = GetScenarioValue(scenarioJson, tech, bandWith, meas, "slotIndex");
               measType = GetScenarioValue(scenarioJson, tech, bandWith, meas, "measType");
               Object cPICHMax;
               Object cPICHMin;
               // measType chooses the CPICH pair. Relative sends the relCPICH limits; any other
               // value, including an empty string from an absent key, sends the absCPICH limits.
               if(measType.equals("Relative")){
                   cPICHMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "relCPICHThresholdMax");
                   cPICHMin = GetScenarioValue(scenarioJson, tech, bandWith, meas, "relCPICHThresholdMin");
               }else{
                   cPICHMax = GetScenarioValue(scenarioJson, tech, bandWith, meas, "absCPICHThresholdMax");
                   cPICHMin = GetScenarioValue(scenarioJson, tech, bandWith, meas, "absCPICHThresholdMin");
               }
               tmpParamMap.put("ampOffset", "0");
               tmpParamMap.put("lna", "Off");
               tmpParamMap.put("slotIndex", slotIndex);
               tmpParamMap.put("cPICHMax", cPICHMax);
               tmpParamMap.put("cPICHMin", cPICHMin);
               tmpParamMap.put("measType", measType);
               break;

           case "RNF":
               // RNF centres on the uplink frequency and adds preamp On with a 5 ms automatic
               // sweep.
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqUL");
               span = GetScenarioValue(scenarioJson, tech, bandWith, meas, "span");
               rbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbw");
               vbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "vbw");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("span", span);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("rbw", rbw);
               tmpParamMap.put("vbw", vbw);
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               tmpParamMap.put("preamp", "On");
               tmpParamMap.put("sweepMode", "Auto");
               tmpParamMap.put("sweepTime", "5ms");
               break;

           case "CONST":
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               Object analyzerType = GetScenarioValue(scenarioJson, tech, bandWith, meas, "analyzerType");
               Object cellID = GetScenarioValue(scenarioJson, tech, bandWith, meas, "cellID");
               Object testModel = GetScenarioValue(scenarioJson, tech, bandWith, meas, "testModel");
               Object profile = GetScenarioValue(scenarioJson, tech, bandWith, meas, "profile");
               Object subcarrierSpacing = GetScenarioValue(scenarioJson, tech, bandWith, meas, "subcarrierSpacing");
               // subframe, OffsetConfig, BandConfig, GSCN, powerBoost and isSuccessPDSCHRNTI0 are
               // not written by UpdateDefaultScenarioInfo, so they come out as empty strings
               // unless the tree holds them.
               Object subframe = GetScenarioValue(scenarioJson, tech, bandWith, meas, "subframe");
               Object dlSlots = GetScenarioValue(scenarioJson, tech, bandWith, meas, "dlSlots");
               Object dlSymbol = GetScenarioValue(scenarioJson, tech, bandWith, meas, "dlSymbol");
               Object ulSlots = GetScenarioValue(scenarioJson, tech, bandWith, meas, "ulSlots");
               Object ulSymbol = GetScenarioValue(scenarioJson, tech, bandWith, meas, "ulSymbol");
               Object SSBLocation = GetScenarioValue(scenarioJson, tech, bandWith, meas, "SSBLocation");
               Object OffsetConfig = GetScenarioValue(scenarioJson, tech, bandWith, meas, "OffsetConfig");
               Object rbOffset = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbOffset");
               Object kSSB = GetScenarioValue(scenarioJson, tech, bandWith, meas, "kSSB");
               Object ssbOffset = GetScenarioValue(scenarioJson, tech, bandWith, meas, "ssbOffset");
               Object ssbFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "ssbFrequency");
               Object BandConfig = GetScenarioValue(scenarioJson, tech, bandWith, meas, "BandConfig");
               Object GSCN = GetScenarioValue(scenarioJson, tech, bandWith, meas, "GSCN");
               Object timeInterval = GetScenarioValue(scenarioJson, tech, bandWith, meas, "timeInterval");
               Object powerBoost = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoost");
               Object powerBoostPSS = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPSS");
               Object powerBoostSSS = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostSSS");
               Object powerBoostPBCH = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPBCH");
               Object powerBoostPDCCH = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPDCCH");
               Object powerBoostPDSCHQPSK = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPDSCHQPSK");
               Object powerBoostPDSCH16QAM = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPDSCH16QAM");
               Object powerBoostPDSCH64QAM = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPDSCH64QAM");
               Object powerBoostPDSCH256QAM = GetScenarioValue(scenarioJson, tech, bandWith, meas, "powerBoostPDSCH256QAM");
               Object limitFrequencyOffset = GetScenarioValue(scenarioJson, tech, bandWith, meas, "limitFrequencyOffset");
               Object isSuccessPDSCHRNTI0 = GetScenarioValue(scenarioJson, tech, bandWith, meas, "isSuccessPDSCHRNTI0");
               Object limitQPSK = GetScenarioValue(scenarioJson, tech, bandWith, meas, "limitQPSK");
               Object limit16QAM = GetScenarioValue(scenarioJson, tech, bandWith, meas, "limit16QAM");
               Object limit64QAM = GetScenarioValue(scenarioJson, tech, bandWith, meas, "limit64QAM");
               Object limit256QAM = GetScenarioValue(scenarioJson, tech, bandWith, meas, "limit256QAM");

               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("analyzerType", analyzerType);
               tmpParamMap.put("cellID", cellID);
               tmpParamMap.put("testModel", testModel);
               tmpParamMap.put("profile", profile);
               tmpParamMap.put("subcarrierSpacing", subcarrierSpacing);
               tmpParamMap.put("subframe", subframe);
               tmpParamMap.put("dlSlots", dlSlots);
               tmpParamMap.put("dlSymbol", dlSymbol);
               tmpParamMap.put("ulSlots", ulSlots);
               tmpParamMap.put("ulSymbol", ulSymbol);
               tmpParamMap.put("SSBLocation", SSBLocation);
               tmpParamMap.put("OffsetConfig", OffsetConfig);
               tmpParamMap.put("rbOffset", rbOffset);
               tmpParamMap.put("kSSB", kSSB);
               tmpParamMap.put("ssbOffset", ssbOffset);
               tmpParamMap.put("ssbFrequency", ssbFrequency);
               tmpParamMap.put("BandConfig", BandConfig);
               tmpParamMap.put("GSCN", GSCN);
               tmpParamMap.put("timeInterval", timeInterval);
               tmpParamMap.put("powerBoost", powerBoost);
               tmpParamMap.put("powerBoostPSS", powerBoostPSS);
               tmpParamMap.put("powerBoostSSS", powerBoostSSS);
               tmpParamMap.put("powerBoostPBCH", powerBoostPBCH);
               tmpParamMap.put("powerBoostPDCCH", powerBoostPDCCH);
               tmpParamMap.put("powerBoostPDSCHQPSK", powerBoostPDSCHQPSK);
               tmpParamMap.put("powerBoostPDSCH16QAM", powerBoostPDSCH16QAM);
               tmpParamMap.put("powerBoostPDSCH64QAM", powerBoostPDSCH64QAM);
               tmpParamMap.put("powerBoostPDSCH256QAM", powerBoostPDSCH256QAM);
               tmpParamMap.put("limitFrequencyOffset", limitFrequencyOffset);
               tmpParamMap.put("isSuccessPDSCHRNTI0", isSuccessPDSCHRNTI0);
               tmpParamMap.put("limitQPSK", limitQPSK);
               tmpParamMap.put("limit16QAM", limit16QAM);
               tmpParamMap.put("limit64QAM", limit64QAM);
               tmpParamMap.put("limit256QAM", limit256QAM);
               // CONST builds a time gate with only state and source, without the sweep time,
               // delay and length from GetTimeGateMap.
               if(tech.equals("5GNR")){
                   Map timeGate = new LinkedHashMap();
                   timeGate.put("state", 1);
                   // A SYS:REF_CLOCK value of 2 gives source 2 and 0 gives source 0. Any other
                   // value, such as 1, gives source 4.
                   int refSRC = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK",1)).intValue();
                   if (refSRC == 2) {
                       timeGate.put("source", 2);
                   } else if(refSRC == 0) {
                       timeGate.put("source", 0);
                   } else {
                       timeGate.put("source", 4);
                   }
                   tmpParamMap.put("timeGate", timeGate);
               }
               break;

           case "_10MHz_Clock":
               // This case reads centerFrequency, while UpdateDefaultScenarioInfo writes
               // centerFreqDL and centerFreqUL for the clock. Without a stored centerFrequency the
               // downlink centre frequency is sent.
               centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFrequency");
               if ("".equals(centerFrequency)) {
                   centerFrequency = GetScenarioValue(scenarioJson, tech, bandWith, meas, "centerFreqDL");
               }
               span = GetScenarioValue(scenarioJson, tech, bandWith, meas, "span");
               rbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "rbw");
               vbw = GetScenarioValue(scenarioJson, tech, bandWith, meas, "vbw");
               averageHoldNum = GetScenarioValue(scenarioJson, tech, bandWith, meas, "averageHoldNum");
               traceMode = GetScenarioValue(scenarioJson, tech, bandWith, meas, "traceMode");
               detector = GetScenarioValue(scenarioJson, tech, bandWith, meas, "detector");
               tmpParamMap.put("centerFrequency", centerFrequency);
               tmpParamMap.put("span", span);
               tmpParamMap.put("offset", "0");
               tmpParamMap.put("attenuator", "30");
               tmpParamMap.put("attenuatorMode", "Auto");
               tmpParamMap.put("referenceLevel", "0");
               tmpParamMap.put("rbw", rbw);
               tmpParamMap.put("vbw", vbw);
               tmpParamMap.put("averageHoldMode", "On");
               tmpParamMap.put("averageHoldNum", averageHoldNum);
               tmpParamMap.put("traceMode", traceMode);
               tmpParamMap.put("traceType", "Update");
               tmpParamMap.put("detector", detector);
               // The clock measurement reads only thresholdMin as a limit. It adds preamp Off with
               // a 5 ms automatic sweep.
               thresholdMin = GetScenarioValue(scenarioJson, tech, bandWith, meas, "thresholdMin");
               tmpParamMap.put("preamp", "Off");
               tmpParamMap.put("thresholdMin", thresholdMin);
               tmpParamMap.put("sweepMode", "Auto");
               tmpParamMap.put("sweepTime", "5ms");
               break;

            // Unknown measurement names return an empty map.
            default:
               break;

       }

       return tmpParamMap;

   }


    /**
     * Sets one value in the scenario tree by path. With one name it sets a top-level key; with two
     * to four names it walks the technology, bandwidth and measurement objects and sets the last
     * name. Intermediate objects are never created, so a level that is absent or not an object
     * makes getJSONObject throw and the write is skipped. The tree is changed in place and
     * returned.
     */
    private JSONObject SetScenarioValue(JSONObject scenarioJson, Object value, String... args) {
        // A null varargs array writes nothing.
        if (args == null) {
            return scenarioJson;
        }
        String tech;
        try {

            // An empty argument list makes args[0] throw ArrayIndexOutOfBoundsException, which is
            // not caught.
            tech = args[0];

            if (args.length == 1) {

                scenarioJson.put(tech, value);

            } else if (args.length == 2) {
                String bandwidth = args[1];

                scenarioJson.getJSONObject(tech).put(bandwidth, value);

            } else if (args.length == 3) {
                String bandwidth = args[1];
                String meas = args[2];

                scenarioJson.getJSONObject(tech).getJSONObject(bandwidth).put(meas, value);

            } else {
                // With four or more names, only the first four are used and any extra are ignored.
                String bandwidth = args[1];
                String meas = args[2];
                String parameter = args[3];

                scenarioJson.getJSONObject(tech).getJSONObject(bandwidth).getJSONObject(meas).put(parameter, value);
            }
        } catch (JSONException e) {
            // JSON errors are swallowed here: the write is dropped and the caller is not told.
            return scenarioJson;
        }
        return scenarioJson;

    }

    /**
     * Reads one value by the same path rules as SetScenarioValue. Any JSON error, such as an
     * absent key or a level that is not an object, returns an empty string. Callers therefore
     * cannot tell an absent value from a stored empty string.
     */
    private Object GetScenarioValue(JSONObject scenarioJson, String... args) {
        if (args == null) {
            return "";
        }
        Object value = "";
        String tech;
        try {
            tech = args[0];
            if (args.length == 1) {
                value = scenarioJson.get(tech);
            } else if (args.length == 2) {
                String bandwidth = args[1];
                value = scenarioJson.getJSONObject(tech).get(bandwidth);

            } else if (args.length == 3) {
                String bandwidth = args[1];
                String meas = args[2];
                value = scenarioJson.getJSONObject(tech).getJSONObject(bandwidth).get(meas);

            } else {
                String bandwidth = args[1];
                String meas = args[2];
                String parameter = args[3];
                value = scenarioJson.getJSONObject(tech).getJSONObject(bandwidth).getJSONObject(meas).get(parameter);

            }
        } catch (JSONException e) {
            return "";
        }
        // A null value is also turned into an empty string.
        return value!=null? value:(value="");

    }

    /**
     * Renames measurement keys for the service list: MOD to EVM, HD to HADIS, MQS to MODACC. Every
     * other name is returned unchanged.
     */
    private static String fixMeasName(String meas){
       String fixedMeasName;
       switch (meas){
           case "MOD" :
               fixedMeasName = "EVM";
               break;
           case "HD" :
               fixedMeasName = "HADIS";
               break;

           case "MQS" :
               fixedMeasName = "MODACC";
               break;
           default:
               fixedMeasName = meas;
       }
       return fixedMeasName;
   }
    /**
     * Accepts only lowercase rx or tx and returns them uppercased. null, other text or other case,
     * such as Rx, gives an empty string.
     */
    private static String fixDirectionName(Object direction){
       if(direction != null){
           if(!(direction.equals("rx")||direction.equals("tx")))
           {
               return  "";
           }else{
               return  direction.toString().toUpperCase();
           }

       }

       return "";
    }

    /**
     * Moves the FA number to the front: FA1 becomes 1FA, up to FA4 becoming 4FA, and Total becomes
     * TT. EVDO and unknown names are returned unchanged.
     */
    private static String fixFaName(String FaName) {
       String fixedFaName;
        switch(FaName){
            case "FA1":
                fixedFaName = "1FA";
                break;
            case "FA2":
                fixedFaName = "2FA";
                break;
            case "FA3":
                fixedFaName = "3FA";
                break;
            case "FA4":
                fixedFaName = "4FA";
                break;

            case "EVDO":
                fixedFaName = "EVDO";
                break;
            case "Total":
                fixedFaName = "TT";
                break;
            default:
                fixedFaName = FaName;
        }

        return fixedFaName;
    }

    /**
     * Widens the long to double and delegates to ParameterDefineSettingCSA.getMHzUnitEx with true
     * as the second argument. The text format is decided there.
     */
    public static Object getUnitOnlyMHzObject(long value) {
        return ParameterDefineSettingCSA.getMHzUnitEx(Long.valueOf(value).doubleValue(), true);
    }
    /**
     * Works like the MHz helper, but goes through getHzUnitEx.
     */
    public static Object getUnitHzObject(long value) {
        return ParameterDefineSettingCSA.getHzUnitEx(Long.valueOf(value).doubleValue(), true);
    }
    /**
     * Formats with two decimals, a space and the unit, using the default locale, so the decimal
     * mark follows that locale. For example, 2.5f with % gives "2.50 %".
     */
    public static Object getUnitFloatObject(float value, String unit) {
        return String.format("%.2f %s", value, unit);
    }
    
    /**
     * Builds the 5GNR time gate used by CHP, OBW, ACLR and SEM: enabled, sweep time 10000 and
     * length 800 as floats, delay 0. The reference clock setting is read from the app data store
     * on every call.
     */
    private Map GetTimeGateMap() {
            Map timeGate = new LinkedHashMap();
            timeGate.put("state", 1);
            timeGate.put("sweepTime", (float)10000);
            timeGate.put("delay", 0);
            timeGate.put("length", (float)800);
            // Uses the same mapping as CONST: a clock setting of 2 or 0 is kept as the source, and
            // any other value gives source 4.
            int refSRC = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK",1)).intValue();
            if (refSRC == 2) {
                timeGate.put("source", 2);
            } else if(refSRC == 0) {
                timeGate.put("source", 0);
            }  else {
                timeGate.put("source", 4);
            }
        return timeGate;
    }
}
