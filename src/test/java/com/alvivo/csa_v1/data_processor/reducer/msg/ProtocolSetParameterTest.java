package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P4: a parameter set by the user is applied to the store (and, being unlicensed, not sent to the instrument). */
public class ProtocolSetParameterTest extends ProtocolUsbSessionBase {
    @Test
    public void setParameterUpdatesStore() {
        AppController_CSA.INSTANCE.Act(com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF", 2000000000L, true);
        AppHost.waitFor(() -> false, 1500);
        System.out.println("cf: " + store.GetData("SP:CF") + " sf " + store.GetData("SP:SF") + " ef " + store.GetData("SP:EF") + " span " + store.GetData("SP:SA:SPAN"));
        assertEquals(2000000000L, ((Number) store.GetData("SP:CF")).longValue());
        // Start and stop follow the centre at half the span either side.
        long half = ((Number) store.GetData("SP:SA:SPAN")).longValue() / 2;
        assertEquals(2000000000L - half, ((Number) store.GetData("SP:SF")).longValue());
        assertEquals(2000000000L + half, ((Number) store.GetData("SP:EF")).longValue());
    }
}
