/*
 * Contract for serializable parameter sets that send their stored settings as SET_PARM actions,
 * optionally after a measurement offset.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;

import java.io.Serializable;

public interface IMeasSetParameterVO extends Serializable {
    void setParameterApply(TechType techType, MeasurementType measType);

    void setParameterApply(TechType techType, MeasurementType measType, float measOffset);
}
