package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The instrument session over USB (P3) that the protocol tests run in: the app launched, the instrument stand-in plugged in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ProtocolUsbSessionBase {
    protected Store_F store;

    @Before
    public void connect() {
        AppHost.launch();
        AppHost.connectInstrumentOverUsb();
        store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue("USB session", AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("USB:SOCKET:CONN:OK", false)), 20000));
    }
}
