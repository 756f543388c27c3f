/*
 * Waits until the battery polls fill in the stored battery state, then lets four more seconds pass
 * and checks that the keep-alive count is at most three and the link is still up.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

import java.util.Map;

/** Job P2: battery polls keep the USB session alive and store the instrument's battery state. */
public class ProtocolKeepAliveTest extends ProtocolUsbSessionBase {
    @Test
    public void keepAliveStoresBatteryAndKeepsCountLow() {
        // The empty-map default keeps this check false, rather than failing on a cast or a null,
        // until the first battery reply is stored.
        assertTrue(AppHost.waitFor(() -> !((Map<?, ?>) store.GetData("SYS:BATTERY_SET", java.util.Collections.emptyMap())).isEmpty(), 10000));
        System.out.println("battery: " + store.GetData("SYS:BATTERY_SET"));
        AppHost.waitFor(() -> false, 4000);
        int count = ((Number) store.GetData("SYS:KEEP_ALIVE_COUNT", 0)).intValue();
        assertTrue("keep-alive count " + count, count <= 3);
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
    }
}
