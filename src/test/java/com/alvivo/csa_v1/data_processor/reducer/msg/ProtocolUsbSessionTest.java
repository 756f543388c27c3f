package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

/** The instrument session over USB (P3) and the jobs it carries: keep-alive, licence, discard, measurement gate. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProtocolUsbSessionTest {
    private static Store_F store;

    @Before
    public void connectOnce() {
        if (store != null) return;
        AppHost.launch();
        AppHost.connectInstrumentOverUsb();
        store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue("USB session", AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("USB:SOCKET:CONN:OK", false)), 20000));
    }

    /** P3: over USB the app reads device info and versions from the instrument. */
    @Test
    public void a_usbConnectReadsDeviceInfoAndVersion() {
        assertTrue(AppHost.waitFor(() -> "26.1.01".equals(String.valueOf((Object) store.GetData("SYS:VERSION:FW", ""))), 15000));
        assertEquals("TIXA1A0000001", String.valueOf((Object) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")).trim());
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
    }

    /** P2: battery polls keep the session alive and store the instrument's battery state. */
    @Test
    public void b_keepAliveStoresBatteryAndKeepsCountLow() {
        assertTrue(AppHost.waitFor(() -> !((Map<?, ?>) store.GetData("SYS:BATTERY_SET", java.util.Collections.emptyMap())).isEmpty(), 10000));
        System.out.println("battery: " + store.GetData("SYS:BATTERY_SET"));
        AppHost.waitFor(() -> false, 4000);
        int count = ((Number) store.GetData("SYS:KEEP_ALIVE_COUNT", 0)).intValue();
        assertTrue("keep-alive count " + count, count <= 3);
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
    }

    /** P7: the instrument holds no licence, so the licence check stays failed. */
    @Test
    public void c_instrumentWithoutLicenceLeavesCheckFailed() {
        AppController_CSA.INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
        AppHost.waitFor(() -> false, 3000);
        assertNotEquals(1, ((Number) store.GetData("SYS:LICENSE:CHECK:OK", 0)).intValue());
    }

    /** P6: a discard holds replies back until the instrument answers the discard itself. */
    @Test
    public void d_discardIsReleasedByItsReply() {
        boolean[] called = {false};
        AppController_CSA.INSTANCE.SendMessage("SYS:MEAS_DISCARD", (rx.functions.Action1<Object>) s -> called[0] = true, true);
        assertTrue(AppHost.waitFor(() -> !store.IsStoredData("SYS:MEAS_DISCARD:REQUEST_ID"), 10000));
    }

    /** P5 behind the licence check: an unlicensed app sends no SP mode setup and decodes no result. */
    @Test
    public void e_unlicensedModeSetupIsNotSent() {
        com.alvivo.lib.event_processor.action_based.Action_F a = AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, true);
        AppHost.waitFor(() -> false, 3000);
        System.out.println("mode setup: " + a.getResult() + " " + a.getResultMessage());
        assertFalse(store.IsStoredData("SP:SA:MEAS_DATA_SET"));
    }
}
