/*
 * Report preset to AUTO logging, so setBody adds the install type, any stored array and an overall
 * PASS/FAIL.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.alvivo.features.ParameterDefineSettingCSA;

public class FinalTestResultVO_Auto extends FinalTestResultVO_Abs{

    public FinalTestResultVO_Auto(){
        super();
        loggingType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
    }
}
