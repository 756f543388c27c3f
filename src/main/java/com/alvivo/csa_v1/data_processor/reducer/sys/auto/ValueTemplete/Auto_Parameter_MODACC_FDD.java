/*
 * Holds the FDD modulation-accuracy limits as Gson-exposed strings and turns each one into a
 * number on demand, falling back to a fixed default when the string is null or empty. The float
 * getters strip a unit suffix and write the stripped text back to the field. After that, the
 * matching String getter returns the value without its unit.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;

public class Auto_Parameter_MODACC_FDD implements Serializable
{

    @Expose
    String frequencyOffset;
    @Expose
    String powerBoost;
    @Expose
    String standardProfile;
    @Expose
    String minimumRsEvm;
    @Expose
    String timeAlignmentError;

    
    
    /**
     * Ignores the standardProfile field and always returns 0; the String form below likewise
     * always returns the empty string.
     */
    public int getStandardProfile()
    {
    	return 0;
    }
    
    public String getStandardProfileString()
    {
    	return "";
    }
    

    /**
     * A missing power boost yields 1; any other text goes through the ON/OFF parser of
     * ParameterReducer_AUTO_F.
     */
    public int getPowerBoost()
    {
        int result = 1;
        if(powerBoost == null || "".equals(powerBoost)) result = 1;
        else
        {
            result = ParameterReducer_AUTO_F.OnOffValueStringToIntValue(powerBoost);
        }
        return result;
    }

    public String getPowerBoostString()
    {
        return powerBoost;
    }
    

    public float getTimeAlignmentError()
    {
        float result = 90.0f;
        if(timeAlignmentError == null || "".equals(timeAlignmentError)) result = 90f;
        else
        {
            // Example: "50ns" is stored back as "50" and parsed to 50.0f; a value without "ns" is
            // parsed as it is.
            if(this.timeAlignmentError.contains("ns")) timeAlignmentError = this.timeAlignmentError.replace("ns", "");
            result = NumbersUtil.convertType(float.class, this.timeAlignmentError).floatValue();
        }
        return result;
    }

    public String getTimeAlignmentErrorString()
    {
        return timeAlignmentError;
    }
    
    
    public float getFrequencyOffset()
    {
        float result = 0.05f;
        if(frequencyOffset == null || "".equals(frequencyOffset)) result = 0.05f;
        else
        {
            // The same pattern applies with "ppm": "0.1ppm" leaves the field as "0.1" and returns
            // 0.1f, and an absent value returns 0.05f.
            if(this.frequencyOffset.contains("ppm")) frequencyOffset = this.frequencyOffset.replace("ppm", "");
            result = NumbersUtil.convertType(float.class, this.frequencyOffset).floatValue();
        }
        return result;
    }

    public String getFrequencyOffsetString()
    {
        return frequencyOffset;
    }

    public float getMinimumRsEvm()
    {
        float result = 2.5f;
        if(minimumRsEvm == null || "".equals(minimumRsEvm)) result = 2.5f;
        else
        {
            // An absent value returns 2.5f; "3%" becomes the field "3" and the result 3.0f.
            if(this.minimumRsEvm.contains("%")) minimumRsEvm = this.minimumRsEvm.replace("%", "");
            result = NumbersUtil.convertType(float.class, this.minimumRsEvm).floatValue();
        }
        return result;
    }

    public String getMinimumRsEvmString()
    {
        return minimumRsEvm;
    }

}
