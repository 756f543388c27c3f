/*
 * Describes one ACLR offset. Its frequency strings are converted to long Hz values and its limit
 * strings to float power values through ParameterReducer_AUTO_F. The fail-source and side strings
 * are converted to index values. Each converted getter is paired with a getter that returns the
 * original string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;

import java.io.Serializable;

public class Auto_Parameter_ACLR_OffsetSetup_Offset implements Serializable {
    @Expose int         selectOffset;
    @Expose String      integBW;
    @Expose String      relLimit;
    @Expose String      offsetSpacing;
    @Expose String        failSource;
    @Expose String      absLimit;
    @Expose String offsetSide;

    public long getIntegBW() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(integBW);
    }
    public String getIntegBWString() {
        return integBW;
    }
    public float getRelLimit() {
        // The relative and absolute limits both go through the same power-string conversion.
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(relLimit);
    }
    public String getRelLimitString() {
        return relLimit;
    }
    public long getOffsetSpacing() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(offsetSpacing);
    }
    public String getOffsetSpacingString() {
        return offsetSpacing;
    }
    public int getSelectOffset() { return selectOffset; }
    public int getFailSource() {
        // The fail source is stored as text and turned into an index only when read.
        return ParameterReducer_AUTO_F.ACLRFailSourceStringToIndexValue(failSource);
    }
    public String getFailSourceString() {
        return failSource;
    }
    public float getAbsLimit() {
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(absLimit);
    }
    public String getAbsLimitString() {
        return absLimit;
    }

    /**
     * The side string is mapped to an index by the reducer's ACLR-specific side lookup.
     */
    public int getOffsetSide(){return ParameterReducer_AUTO_F.ACLROffsetSideValueStringToIndexValue(offsetSide);}
    public String getOffsetSideString(){return offsetSide;}


}
