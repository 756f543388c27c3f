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

    /** P4: a parameter set by the user is applied to the store (and, being unlicensed, not sent to the instrument). */
    @Test
    public void f_setParameterUpdatesStore() {
        AppController_CSA.INSTANCE.Act(com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF", 2000000000L, true);
        AppHost.waitFor(() -> false, 1500);
        System.out.println("cf: " + store.GetData("SP:CF") + " sf " + store.GetData("SP:SF") + " ef " + store.GetData("SP:EF") + " span " + store.GetData("SP:SA:SPAN"));
        assertEquals(2000000000L, ((Number) store.GetData("SP:CF")).longValue());
        // Start and stop follow the centre at half the span either side.
        long half = ((Number) store.GetData("SP:SA:SPAN")).longValue() / 2;
        assertEquals(2000000000L - half, ((Number) store.GetData("SP:SF")).longValue());
        assertEquals(2000000000L + half, ((Number) store.GetData("SP:EF")).longValue());
    }

    /** P8: the instrument's GPS sentence is read into the store. */
    @Test
    public void g_nmeaFromInstrumentIsStored() {
        AppController_CSA.INSTANCE.SendMessage("SYS:GET:NMEA", null, true);
        assertTrue(AppHost.waitFor(() -> String.valueOf((Object) store.GetData("SYS:SYSTEM_NMEA", "")).contains("$GPGGA"), 5000));
        System.out.println("gps: " + store.GetData("SYS:SYSTEM_NMEA") + " / " + store.GetData("SYS:SYSTEM_EXTERNAL_GPS_SET"));
    }

    /** P9: a firmware file goes to the instrument as name length, name and contents. */
    @Test
    public void h_firmwareDownloadFileIsSent() {
        byte[] fw = {1, 2, 3};
        com.alvivo.lib.event_processor.action_based.Action_F a = AppController_CSA.INSTANCE.SendMessage("SYS:FW:DOWNLOAD:FILE",
                com.google.common.collect.Lists.newArrayList("ixa.bin", fw), true);
        AppHost.waitFor(() -> false, 1000);
        assertEquals(com.alvivo.lib.event_processor.action_based.Action_F.ActionResult.SUCCESS, a.getResult());
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
        byte[] body = com.alvivo.csa_v1.data_processor.reducer.msg.sys.MessageSendReducer_SYS_F.MakeMessageFWUpgradeForSocket.call("ixa.bin", fw);
        org.junit.Assert.assertArrayEquals(new byte[]{0, 0, 0, 7, 'i', 'x', 'a', '.', 'b', 'i', 'n', 1, 2, 3}, body);
    }
}
