/*
 * Holds one template field per measurement item, each marked with @Expose for Gson under its field
 * name. GetTechParamter returns the first non-null item in a fixed order, so when several are
 * filled only one is used.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Auto_Paramter implements Serializable {

    @Expose
    Auto_Parameter_10MHz _10MHz_Clock;

    @Expose
    Auto_Parameter_CONST CONST;

    @Expose
    Auto_Parameter_CHP CHP;

    @Expose
    Auto_Parameter_OBW OBW;

    @Expose
    Auto_Parameter_RNF RNF;

    @Expose
    Auto_Parameter_ACLR ACLR;

    /**
     * ACLR and ACP share the same template type under two field names.
     */
    @Expose
    Auto_Parameter_ACLR ACP;

    @Expose
    Auto_Parameter_SE SE;

    @Expose
    Auto_Parameter_SEM SEM;

    @Expose
    Auto_Parameter_MODACC MODACC;

    @Expose
    Auto_Parameter_TAE TAE;

    @Expose
    Auto_Parameter_HD HADIS;

    @Expose
    Auto_Parameter_W_CDP CDP;

    @Expose
    Auto_Parameter_W_EVM EVM;

    public Auto_Paramter() {
    }

    public Auto_Paramter(Auto_Parameter_CONST CONST) {
        this.CONST = CONST;
    }


    public IAutoParameter GetTechParamter(){
        if(CHP != null) return CHP;
        if(OBW != null) return OBW;
        if(ACLR != null) return ACLR;
        if(ACP != null) return ACP;
        if(SEM != null) return SEM;
        if(SE != null) return SE;
        if(HADIS != null) return HADIS;

        if(RNF != null) return RNF;
        if(_10MHz_Clock != null) return _10MHz_Clock;
        if(MODACC != null) return MODACC;
        if(EVM != null) return EVM;
        if(TAE != null) return TAE;
        if(CDP != null) return CDP;

        // CONST is checked last, so it is returned only when no other item is set; with nothing
        // set the result is null.
        if(CONST != null) return CONST;
        return null;
    }
}
