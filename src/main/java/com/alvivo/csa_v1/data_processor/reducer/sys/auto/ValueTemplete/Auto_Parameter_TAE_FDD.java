/*
 * Holds the FDD limits for the TAE test as text. The getters supply a default when a field is
 * missing and strip a unit suffix before converting the value to a number.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;

public class Auto_Parameter_TAE_FDD implements Serializable {
    @Expose String frequencyOffset;
    @Expose String minimumRsEvm;
    @Expose String powerBoost;
    @Expose String standardProfile;
    @Expose String timeAlignmentError;

    /**
     * Ignores the standardProfile field and always returns 0; the String variant always returns
     * "".
     */
    public int getStandardProfile(){
        return 0;
    }
    public String getStandardProfileString(){
        return "";
    }

    public int getPowerBoost(){
        // A missing powerBoost is read as 1; otherwise the on/off text is converted to an integer.
        if(powerBoost==null || "".equals(powerBoost)) return 1;
        else return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(powerBoost);
    }
    public String getPowerBoostString(){ return powerBoost; }

    public float getTimeAlignmentError() {
        // A missing value gives 90.0. An "ns" suffix is stripped and stored back, so "65ns"
        // returns 65.0.
        if(timeAlignmentError==null || "".equals(timeAlignmentError)) return (float) 90.0;
        if(timeAlignmentError.contains("ns")) {
            timeAlignmentError = timeAlignmentError.replace("ns", "");
        }
        return NumbersUtil.convertType(float.class,timeAlignmentError);
    }
    /**
     * Returns the raw field, which has lost its suffix if a numeric getter has already run.
     */
    public String getTimeAlignmentErrorString() {
        return timeAlignmentError;
    }

    public float getFrequencyOffset() {
        // A missing value gives 0.05; a "ppm" suffix is stripped and stored back.
        if(frequencyOffset==null || "".equals(frequencyOffset)) return (float) 0.05;
        if(frequencyOffset.contains("ppm")) {
            frequencyOffset = frequencyOffset.replace("ppm", "");
        }
        return NumbersUtil.convertType(float.class,frequencyOffset);
    }
    public String getFrequencyOffsetString() {
        return frequencyOffset;
    }

    public float getMinimumRsEvm() {
        // A missing value gives 2.5; a "%" suffix is stripped and stored back.
        if(minimumRsEvm==null || "".equals(minimumRsEvm)) return (float) 2.5;
        if(minimumRsEvm.contains("%")) {
            minimumRsEvm = minimumRsEvm.replace("%", "");
        }
        return NumbersUtil.convertType(float.class,minimumRsEvm);
    }
    public String getMinimumRsEvmString() {
        return minimumRsEvm;
    }
}
