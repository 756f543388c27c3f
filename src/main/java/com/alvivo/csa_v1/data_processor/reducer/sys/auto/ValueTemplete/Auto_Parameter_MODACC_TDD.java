/*
 * Carries four Gson-exposed TDD modulation-accuracy settings as raw strings, with no accessors or
 * conversion of its own.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Auto_Parameter_MODACC_TDD implements Serializable
{

    @Expose
    String dLULConfigIndex;
    @Expose
    String specialSubframeConfigIndex;
    @Expose
    String powerBoost;
    @Expose
    String standardProfile;
    

}
