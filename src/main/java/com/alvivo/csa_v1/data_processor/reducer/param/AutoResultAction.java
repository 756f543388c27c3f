package com.alvivo.csa_v1.data_processor.reducer.param;

import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.Store_F;

import rx.functions.Action1;

/**
 * An Action1 that forwards its four captured values, plus the received object cast to
 * MeasurementType, to a static method on ParameterReducer_AUTO_F.
 */
public final class AutoResultAction implements Action1 {
    public final ParameterReducer_AUTO_F reducer;
    public final Store_F store;
    public final Auto_Service autoService;
    public final String measTypeStr;
    public final int resultIdx;

    public AutoResultAction(ParameterReducer_AUTO_F reducer, Store_F store, Auto_Service autoService, String measTypeStr, int resultIdx) {
        this.reducer = reducer;
        this.store = store;
        this.autoService = autoService;
        this.measTypeStr = measTypeStr;
        this.resultIdx = resultIdx;
    }

    @Override
    public final void call(Object obj) {
        // Throws ClassCastException if obj is not a MeasurementType.
        ParameterReducer_AUTO_F.invokeShowAutoResult(this.reducer, this.store, this.autoService, this.measTypeStr, this.resultIdx, (MeasurementType) obj);
    }
}
