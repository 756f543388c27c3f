/*
 * Holds the settings and the result of one auto-test item whose display name is "Constellation".
 * Every setting is kept as a string, and each getter converts it when read, falling back to a
 * fixed default when the string is null or empty. MeasDataProcessing is called for each
 * measurement response. It checks the sync and GPS state in the data store, counts the measurement
 * down and reports progress. It then calls SetResult to fill measResultMap, and either publishes
 * the collected results or starts the next measurement. SetResult also writes the measured cell ID
 * and PDSCH RNTI code back into their fields, so the getters return measured values afterwards.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class Auto_Parameter_CONST extends AbsAutoParameter {

    /**
     * Human-readable name; GetParameterName returns the short key "CONST", which is also used in
     * the start message.
     */
    public String getName(){ return "Constellation";}

    public void setCenterFrequency(String _f) { centerFrequency = _f; }
    /**
     * Passes the stored string straight to HzStringToLongValue with no empty check, so null or
     * empty handling is left to that converter; the value also feeds the "FREQ" result entry and
     * SetResultDefault.
     */
    public Long getCenterFrequency(){ return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);}

    /**
     * Stored as a string like every other setting, so Gson serializes it in the same way.
     */
    public void setOffset(float _f){ offset = String.valueOf(_f);}
    /**
     * Any parse failure returns 0f, including a null field (NullPointerException) or text such as
     * "abc" (NumberFormatException).
     */
    public float getOffset(){ try { return Float.parseFloat(offset); } catch (Exception e) { return 0f; } }

    public void setAttenuatorMode(String _s){ attenuatorMode = _s;}
    public int getAttenuatorMode(){
        // An unset mode is treated as "AUTO", converted through the same mapping as a stored
        // value.
        if(attenuatorMode == null || "".equals(attenuatorMode)) return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");

        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
    }

    public void setProfile(String _s){ profile = _s;}
    public int getProfile(){
        // Profile 14 is used when no profile has been set.
        if(profile == null || "".equals(profile)) return 14;
        else return ParameterDefineSettingCSA.GetProfileByString(profile);
    }
    public String getProfileString(){ return profile;}

    public void setAttenuator(String _s){attenuator = _s;}
    public float getAttenuator(){
        if(attenuator == null || attenuator.equals("")) return 0f;
        // A non-empty string is converted by NumbersUtil.convertType; null or empty gives 0f.
        return NumbersUtil.convertType(float.class, attenuator);
    }

    /**
     * There is no empty fallback here, and lna has no setter in this class, so its value comes
     * from deserialization or direct field access.
     */
    public int getLNAMode(){ return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(lna);}

    public void setAnalyzerType(String _s){ analyzerType = _s;}
    public int getAnalyzerType(){
        // Analyzer type 1 is the default when unset.
        if(analyzerType == null || analyzerType.equals("")) return 1;
        else return ParameterDefineSettingCSA.GetAnalType(analyzerType);
    }
    public String getAnalyzerTypeString(){ return analyzerType;}

    public void setCellID(String _s){ cellID = _s;}
    public int getCellID(){
        // Defaults to 0; SetResult overwrites cellID with the measured PHY_CELL_ID when the
        // response contains it.
        if(cellID == null || cellID.equals("")) return 0;
        else return NumbersUtil.convertType(int.class, cellID);
    }
    public String getCellIDString(){return cellID;}



    public void setTestModel(String _s){testModel = _s;}
    public int getTestModel(){
        // Test model 6 is the default when unset.
        if(testModel == null || testModel.equals("")) return 6;
        return ParameterDefineSettingCSA.GetTestModel(testModel);
    }
    public String getTestModelString(){ return testModel;}

    public void setSubcarrierSpacing(String _s){ subcarrierSpacing = _s;}
    public int getSubcarrierSpacing(){
        if(subcarrierSpacing == null || subcarrierSpacing.equals("")) return 30000;//30000(30KHz)
        // A set value is parsed as a Hz string to a long and then narrowed to int by the cast.
        return (int)ParameterReducer_AUTO_F.HzStringToLongValue(subcarrierSpacing);
    }
    public String getSubcarrierSpacingString(){ return subcarrierSpacing; }

    public void setSubframe(String _s){ subframe = _s;}
    public int getSubframe(){
        if(subframe == null || subframe.equals("")) return 0;
        return NumbersUtil.convertType(int.class, subframe);
    }
    public String getSubframeString(){ return subframe;}

    public void setDlSlots(String _s){ dlSlots = _s;}
    public int getDlSlots(){
        if(dlSlots == null || dlSlots.equals("")) return 0;
        else return NumbersUtil.convertType(int.class, dlSlots);
    }
    public String getDlSlotsString(){ return dlSlots ;}

    public void setDlSymbol(String _s){ dlSymbol = _s;}
    public int getDlSymbol(){
        if(dlSymbol == null || dlSymbol.equals("")) return 0;
        else return NumbersUtil.convertType(int.class, dlSymbol);
    }
    public String getDlSymbolString(){ return dlSymbol;}

    public void setUlSlots(String _s){ ulSlots = _s;}
    public int getUlSlots(){
        if(ulSlots == null || ulSlots.equals("")) return 0;
        else return NumbersUtil.convertType(int.class, ulSlots);
    }
    public String getUlSlotsString(){ return ulSlots;}

    public void setUlSymbol(String _s){ ulSymbol = _s;}
    public int getUlSymbol(){
        if(ulSymbol == null || ulSymbol.equals("")) return 0;
        return NumbersUtil.convertType(int.class, ulSymbol);
    }
    public String getUlSymbolString(){ return ulSymbol;}

    public void setSsbLocation(String _s){ ssbLocation = _s;}
    public int getSsbLocation(){
        if(ssbLocation == null || ssbLocation.equals("")) return 0;
        // Maps the stored location string to an int code through getBandOffsetString; 0 when
        // unset.
        return ParameterDefineSettingCSA.getBandOffsetString(ssbLocation);
    }
    public String getSsbLocationString(){ return ssbLocation;}

    public void setRbOffset(String _s){ rbOffset = _s;}
    public int getRbOffset(){
        if(rbOffset == null || rbOffset.equals("")) return 0;
        return NumbersUtil.convertType(int.class, rbOffset);
    }
    public String getRbOffsetString(){ return rbOffset;}

    public void setkSSB(String _s){ kSSB = _s;}
    public int getkSSB(){
        if(kSSB == null || kSSB.equals("")) return 0;
        return NumbersUtil.convertType(int.class, kSSB);
    }
    public String getkSSBString(){ return kSSB;}

    public void setSsbOffset(String _s){ ssbOffset = _s;}
    public Long getSsbOffset(){
        // Like getCenterFrequency, hands the raw string to the converter without an empty check.
        return ParameterReducer_AUTO_F.HzStringToLongValue(ssbOffset);
    }
    public String getSsbOffsetString(){ return ssbOffset;}

    public void setSsbFrequency(String _s){ ssbFrequency = _s;}
    public Long getSsbFrequency(){
        return ParameterReducer_AUTO_F.HzStringToLongValue(ssbFrequency);
    }
    public String getSsbFrequencyString(){ return ssbFrequency;}

    public void setTimeInterval(String _s){ timeInterval = _s;}
    public int getTimeInterval(){
        // A time interval of 2 is used when unset.
        if(timeInterval == null || timeInterval.equals("")) return 2;
        return NumbersUtil.convertType(int.class, timeInterval);
    }
    public String getTimeIntervalString(){ return timeInterval;}

    public void setPowerBoostPBCH(String _s){ powerBoostPBCH = _s;}
    public float getPowerBoostPBCH(){
        if(powerBoostPBCH == null || powerBoostPBCH.equals("")) return 0f;
        // Power boosts are parsed with PowerStringToFloatValue; an unset boost counts as 0f.
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPBCH);
    }
    public String getPowerBoostPBCHString(){ return powerBoostPBCH;}

    public void setPowerBoostPDCCH(String _s){ powerBoostPDCCH = _s;}
    public float getPowerBoostPDCCH(){
        if(powerBoostPDCCH == null || powerBoostPDCCH.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPDCCH);
    }
    public String getPowerBoostPDCCHString(){ return powerBoostPDCCH;}

    public void setPowerBoostPDSCH16QAM(String _s){ powerBoostPDSCH16QAM = _s;}
    public float getPowerBoostPDSCH16QAM(){
        if(powerBoostPDSCH16QAM == null || powerBoostPDSCH16QAM.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPDSCH16QAM);
    }
    public String getPowerBoostPDSCH16QAMString(){ return powerBoostPDSCH16QAM;}

    public void setPowerBoostPDSCH64QAM(String _s){ powerBoostPDSCH64QAM = _s;}
    public float getPowerBoostPDSCH64QAM(){
        if(powerBoostPDSCH64QAM == null || powerBoostPDSCH64QAM.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPDSCH64QAM);
    }
    public String getPowerBoostPDSCH64QAMString(){ return powerBoostPDSCH64QAM;}

    public void setPowerBoostPDSCH256QAM(String _s){ powerBoostPDSCH256QAM = _s;}
    public float getPowerBoostPDSCH256QAM(){
        if(powerBoostPDSCH256QAM == null || powerBoostPDSCH256QAM.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPDSCH256QAM);
    }
    public String getPowerBoostPDSCH256QAMString(){ return powerBoostPDSCH256QAM;}

    public void setPowerBoostPDSCHQPSK(String _s){ powerBoostPDSCHQPSK = _s;}
    public float getPowerBoostPDSCHQPSK(){
        if(powerBoostPDSCHQPSK == null || powerBoostPDSCHQPSK.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPDSCHQPSK);
    }
    public String getPowerBoostPDSCHQPSKString(){ return powerBoostPDSCHQPSK;}

    public void setPowerBoostPSS(String _s){ powerBoostPSS = _s;}
    public float getPowerBoostPSS(){
        if(powerBoostPSS == null || powerBoostPSS.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostPSS);
    }
    public String getPowerBoostPSSString(){ return powerBoostPSS;}

    public void setPowerBoostSSS(String _s){ powerBoostSSS = _s;}
    public float getPowerBoostSSS(){
        if(powerBoostSSS == null || powerBoostSSS.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(powerBoostSSS);
    }
    public String getPowerBoostSSSString(){ return powerBoostSSS;}

    public void setLimitFrequencyOffset(String _s){ limitFrequencyOffset = _s;}
    public float getLimitFrequencyOffset(){
        if(limitFrequencyOffset == null || limitFrequencyOffset.equals("")) return 0f;
        // The frequency-offset limit goes through the same power-string parser as the boosts and
        // EVM limits.
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(limitFrequencyOffset);
    }
    public String getLimitFrequencyOffsetString(){ return limitFrequencyOffset;}

    public void setIsSuccessPDSCHRNTI0(String _s){ isSuccessPDSCHRNTI0= _s;}
    public int getIsSuccessPDSCHRNTI0(){
        // SetResult stores the raw PDSCH_RNTI_RESULT code here, so after a measurement this
        // returns that code rather than a configured value.
        if(isSuccessPDSCHRNTI0 == null || isSuccessPDSCHRNTI0.equals("")) return 0;
        return NumbersUtil.convertType(int.class, isSuccessPDSCHRNTI0);
    }
    public String getIsSuccessPDSCHRNTI0String(){ return isSuccessPDSCHRNTI0;}

    public void setLimitQPSK(String _s){ limitQPSK= _s;}
    public float getLimitQPSK(){
        if(limitQPSK == null || limitQPSK.equals("")) return 0f;
        // Per-modulation limits share the pattern: 0f when unset, otherwise parsed as a power
        // string.
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(limitQPSK);
    }
    public String getLimitQPSKString(){ return limitQPSK;}

    public void setLimit16QAM(String _s){ limit16QAM = _s;}
    public float getLimit16QAM(){
        if(limit16QAM == null || limit16QAM.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(limit16QAM);
    }
    public String getLimit16QAMString(){ return limit16QAM;}

    public void setLimit64QAM(String _s){ limit64QAM = _s;}
    public float getLimit64QAM(){
        if(limit64QAM == null || limit64QAM.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(limit64QAM);
    }
    public String getLimit64QAMString(){ return limit64QAM;}

    public void setLimit256QAM(String _s){ limit256QAM = _s;}
    public float getLimit256QAM(){
        if(limit256QAM == null || limit256QAM.equals("")) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(limit256QAM);
    }
    public String getLimit256QAMString(){ return limit256QAM;}



    @Expose
    String offset;
    @Expose
    String attenuator;
    @Expose
    String profile;
    @Expose
    String attenuatorMode;
    @Expose
    String analyzerType;
    @Expose
    String cellID;
    @Expose
    String subcarrierSpacing;
    @Expose
    String subframe;
    @Expose
    String dlSlots;
    @Expose
    String ulSlots;
    @Expose
    String dlSymbol;
    @Expose
    String ulSymbol;
    @Expose
    String ssbLocation;
    @Expose
    String rbOffset;
    @Expose
    String kSSB;
    @Expose
    String ssbFrequency;
    @Expose
    String powerBoostPSS;
    @Expose
    String powerBoostSSS;
    @Expose
    String powerBoostPBCH;
    @Expose
    String powerBoostPDCCH;
    @Expose
    String powerBoostPDSCHQPSK;
    @Expose
    String powerBoostPDSCH16QAM;
    @Expose
    String powerBoostPDSCH64QAM;
    @Expose
    String powerBoostPDSCH256QAM;
    @Expose
    String lna;
    @Expose
    String limitFrequencyOffset;
    @Expose
    String limitQPSK;
    @Expose
    String limit16QAM;
    @Expose
    String limit64QAM;
    @Expose
    String limit256QAM;
    @Expose
    String testModel;
    @Expose
    String timeInterval;
    @Expose
    String ssbOffset;
    @Expose
    String isSuccessPDSCHRNTI0;
    @Expose
    String centerFrequency;




    @Override
    public String GetParameterName(){
        return "CONST";
    }

    @Override
    public void SetResult(Map measDataSet) {
        // Every measurement key is prefixed with the tech string, so the same lookups work for
        // whichever TechType the response carries.
        TechType techType = (TechType) measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);

        // Reads the EVM entry at index 7 of the downlink channel data.
        float evm = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":DL_SUB:CH_DATA:EVM[7]"));//EVM

        long freqOff = NumbersUtil.convertType(long.class, measDataSet.get(TechStr + ":DL_SUB:FREQ_OFFSET_HZ"));

        // Builds the display text; for example, an EVM of 3.456 becomes "3.46% / " followed by the
        // formatted frequency offset.
        String dataMsg = String.format("%.2f%% / %s", evm, ParameterDefineSettingCSA.getHzStringEx(freqOff, true));

        // cellID is only overwritten when the response carries a physical cell ID; otherwise the
        // previous value stays.
        if(measDataSet.containsKey(TechStr + ":DL_SUB:PHY_CELL_ID"))
            this.cellID = String.valueOf(measDataSet.get(TechStr + ":DL_SUB:PHY_CELL_ID"));

        int pdschRntiResult = NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":DL_SUB:PDSCH_RNTI_RESULT"));

        int freqResult = NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":DL_SUB:FREQ_OFFSET_RESULT"));

        int flag = 0;

        // The item passes only when the frequency-offset result is 1 and the PDSCH RNTI result is
        // 1 or 2; for example, freqResult 1 with pdschRntiResult 0 leaves flag at 0.
        if(freqResult == 1 && (pdschRntiResult == 2 || pdschRntiResult == 1))
            flag = 1;

        this.isSuccessPDSCHRNTI0 = String.valueOf(pdschRntiResult);

        // The cast unboxes, so a missing SYS:OVER_FLOW entry throws NullPointerException and a
        // non-Boolean value throws ClassCastException.
        boolean OVF = (boolean)measDataSet.get("SYS:OVER_FLOW");
        // With the OVF display feature enabled, an overflow forces a fail and marks the text with
        // "(OVF)".
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY && OVF){
            flag = 0;
            dataMsg += "(OVF)";
        }
        measResultMap.put("OVF", OVF);


        // measResultMap is shared with the superclass, which reads it back through GetResults when
        // the last measurement publishes.
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", flag);
        measResultMap.put("DATA", dataMsg);
        measResultMap.put("FREQ", this.getCenterFrequency());
        measResultMap.put("OVF", OVF);

        // path, rxtx, service_name and bandwidth are not declared here, so they come from the
        // superclass and describe the item being measured.
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH", bandwidth);
        // Stored as epoch milliseconds in string form.
        measResultMap.put("TEST_TIME", "" + System.currentTimeMillis());
    }

    @Override
    public void MeasDataProcessing(Auto_Service auto_service, Action_F response, Map<String, Object> measDataSet){
        // The superclass step runs before any of this class's checks.
        super.MeasDataProcessing(auto_service, response, measDataSet);

        // A response with fewer than 3 entries is treated as carrying no data: it is acknowledged
        // and a default result is recorded at the center frequency, without decrementing the
        // measurement count.
        if(measDataSet.size() < 3){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", Boolean.valueOf(true));

            SetResultDefault(response, getCenterFrequency());
            return;
        }else {
            Store_F dataStore = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
            // A missing SYS:REF_CLOCK entry goes through convertType, so its behaviour on null
            // decides the outcome here.
            int ref_clk = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK"));


            // reference clock 0 requires an external GPS lock (status 2 or 3)
            boolean isGPS = true;
            // Any reference clock other than 0 skips the GPS check and leaves isGPS true.
            if(ref_clk == 0){
                int gps_state = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:EXT_GPS:STATUS"));
                if(gps_state != 2 && gps_state != 3) {
                    isGPS = false;
                }
            }


            //데이터 분석
            if(NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG")) == 4 && isGPS) {

                // Reached only when the SSB sync flag equals 4 and the GPS condition holds; only
                // such responses count as a valid measurement and are acknowledged.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", Boolean.valueOf(true));


                // Decrementing before computing progress makes the progress include this
                // measurement; for example, max 5 and a count of 4 after decrementing gives
                // progress 1.
                DecreaseMeasCount();

                Map<String, Object> mapper = Maps.<String, Object>newHashMap();
                int max_meas = this.GetMeasCountMax();
                int curr_progress = max_meas - this.GetMeasCount();

                mapper.put("PROGRESS_MAX", max_meas);
                mapper.put("PROGRESS_STATE", curr_progress);


                // The progress map is sent to the view before the result is computed.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                        "AUTO:DISPLAY:ITEM:PROGRESS", mapper, true);


                // Fills measResultMap from this response; it must run before GetResults is read
                // below.
                SetResult(measDataSet);

                // On the last measurement the collected results are dispatched as a SET_PARM
                // update and linked to the response.
                if(IsLastMeasure()){
                    response.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));

                }else{

                    // Otherwise the active parameter set from the store has its response timeout
                    // re-armed before the next start message is sent.
                    IAutoParameter autoParmSet = (IAutoParameter) dataStore.GetData("AUTO:MEAS:PARM:SET");

                    ParameterReducer_AUTO_F.responseTimeOutCheck(autoParmSet, false);

                    // Requests the next measurement with the tech string plus ":MEAS:START:CONST".
                    response.setLink(AppController_CSA.INSTANCE.SendMessage(this.getTechTypeString()+":MEAS:START:CONST", 0, false));

                }

            }else{
                // When not synced, the same measurement is requested again unless the timeout flag
                // is set; the count is not decremented, so retries do not use up measurements, and
                // a missing flag throws NullPointerException on unboxing.
                boolean time_out_check = (Boolean) dataStore.GetData("AUTO:TIME_OUT_FLAG");
                if(!time_out_check) {
                    response.setLink(AppController_CSA.INSTANCE.SendMessage(this.getTechTypeString()+":MEAS:START:CONST", 0, false));
                }
            }
        }
    }
}
