/*
 * Report preset to MANUAL logging; setBody adds no mode-specific set fields and no overall result.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.alvivo.features.ParameterDefineSettingCSA;

public class FinalTestResultVO_Manual extends FinalTestResultVO_Abs{

    public FinalTestResultVO_Manual(){
        super();
        loggingType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
    }
}
