package com.alvivo.csa_v1.data_processor.reducer.param;

import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.Store_F;

import rx.functions.Action1;

/**
 * An Action1 that forwards its four captured values, plus the received object cast to
 * MeasurementType, to a static method on ParameterReducer_AUTO_F.
 */
public final /* synthetic */ class ParameterReducer_AUTO_F$$ExternalSyntheticLambda4 implements Action1 {
    public final /* synthetic */ ParameterReducer_AUTO_F f$0;
    public final /* synthetic */ Store_F f$1;
    public final /* synthetic */ Auto_Service f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ int f$4;

    public /* synthetic */ ParameterReducer_AUTO_F$$ExternalSyntheticLambda4(ParameterReducer_AUTO_F parameterReducer_AUTO_F, Store_F store_F, Auto_Service auto_Service, String str, int i) {
        this.f$0 = parameterReducer_AUTO_F;
        this.f$1 = store_F;
        this.f$2 = auto_Service;
        this.f$3 = str;
        this.f$4 = i;
    }

    @Override
    public final void call(Object obj) {
        // Throws ClassCastException if obj is not a MeasurementType.
        ParameterReducer_AUTO_F.$r8$lambda$YDjB7nYXMBm7tp0LNLF158hCbY4(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, (MeasurementType) obj);
    }
}
