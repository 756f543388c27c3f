/*
 * Report preset to LTE_CS logging; setBody adds no mode-specific set fields and no overall result.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.alvivo.features.ParameterDefineSettingCSA;

public class FinalTestResultVO_LTE_CS extends FinalTestResultVO_Abs {

    public FinalTestResultVO_LTE_CS(){
        super();
        loggingType = ParameterDefineSettingCSA.GlobalLoggingType.LTE_CS;
    }
}
