/*
 * Describes the carrier part of an ACLR setup. The bandwidth and spacing strings are converted to
 * long Hz values on request, and the raw strings are also available for display. The carrier
 * counts are stored as plain ints.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;

import java.io.Serializable;

public class Auto_Parameter_ACLR_CarrierSetup implements Serializable {
    @Expose String      integBW;
    @Expose String      carrierSpacing;
    @Expose int         carriers;
    @Expose int         refCarriers;

    public long getIntegBW() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(integBW);
    }
    public String getIntegBWString() {
        return integBW;
    }
    public long getCarrierSpacing() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(carrierSpacing);
    }
    public String getCarrierSpacingString() {
        return carrierSpacing;
    }

    public int getCarriers() {
        return carriers;
    }
    public int getRefCarriers() {
        return refCarriers;
    }
}
