package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P6: a discard holds replies back until the instrument answers the discard itself. */
public class ProtocolMeasDiscardTest extends ProtocolUsbSessionBase {
    @Test
    public void discardIsReleasedByItsReply() {
        boolean[] called = {false};
        AppController_CSA.INSTANCE.SendMessage("SYS:MEAS_DISCARD", (rx.functions.Action1<Object>) s -> called[0] = true, true);
        assertTrue(AppHost.waitFor(() -> !store.IsStoredData("SYS:MEAS_DISCARD:REQUEST_ID"), 10000));
    }
}
