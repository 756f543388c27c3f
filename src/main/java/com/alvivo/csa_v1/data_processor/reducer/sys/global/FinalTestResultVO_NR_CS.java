/*
 * Report preset to NR_CS logging, so setBody adds carrier frequency, subcarrier spacing, SSB count
 * and interval, with no overall result.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.alvivo.features.ParameterDefineSettingCSA;

public class FinalTestResultVO_NR_CS extends FinalTestResultVO_Abs {

    public FinalTestResultVO_NR_CS(){
        super();
        loggingType = ParameterDefineSettingCSA.GlobalLoggingType.NR_CS;
    }
}
