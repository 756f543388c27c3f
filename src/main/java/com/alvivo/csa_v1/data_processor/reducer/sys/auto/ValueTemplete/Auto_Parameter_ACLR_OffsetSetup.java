/*
 * Groups the offset count with the array of per-offset settings. The count is stored separately
 * and is not derived from the array's length.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Auto_Parameter_ACLR_OffsetSetup implements Serializable {

    @Expose int numberofOffset;
    @Expose Auto_Parameter_ACLR_OffsetSetup_Offset[] offset;

    public int getNumberofOffset(){
        return numberofOffset;
    }
    public Auto_Parameter_ACLR_OffsetSetup_Offset [] getOffsets(){
        return offset;
    }
}
