package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertFalse;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P5 behind the licence check: an unlicensed app sends no SP mode setup and decodes no result. */
public class ProtocolModeSetupUnlicensedTest extends ProtocolUsbSessionBase {
    @Test
    public void unlicensedModeSetupIsNotSent() {
        com.alvivo.lib.event_processor.action_based.Action_F a = AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, true);
        AppHost.waitFor(() -> false, 3000);
        System.out.println("mode setup: " + a.getResult() + " " + a.getResultMessage());
        assertFalse(store.IsStoredData("SP:SA:MEAS_DATA_SET"));
    }
}
