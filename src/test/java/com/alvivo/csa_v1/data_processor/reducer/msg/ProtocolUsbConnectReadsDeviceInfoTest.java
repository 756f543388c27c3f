/*
 * Checks, inside the USB session that the base class opens before each test, that the app's store
 * fills with the instrument's firmware version and serial number and that the controller reports
 * itself connected.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P3: over USB the app reads device info and versions from the instrument. */
public class ProtocolUsbConnectReadsDeviceInfoTest extends ProtocolUsbSessionBase {
    @Test
    public void usbConnectReadsDeviceInfoAndVersion() {
        assertTrue(AppHost.waitFor(() -> "26.1.01".equals(String.valueOf((Object) store.GetData("SYS:VERSION:FW", ""))), 15000));
        // This has no wait of its own and relies on the version wait above, and trim drops any
        // surrounding whitespace from the stored serial.
        assertEquals("TIXA1A0000001", String.valueOf((Object) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")).trim());
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
    }
}
