package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertNotEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P7: the instrument holds no licence, so the licence check stays failed. */
public class ProtocolLicenceCheckTest extends ProtocolUsbSessionBase {
    @Test
    public void instrumentWithoutLicenceLeavesCheckFailed() {
        AppController_CSA.INSTANCE.SendMessage("SYS:GET:LICENSE", null, true);
        AppHost.waitFor(() -> false, 3000);
        assertNotEquals(1, ((Number) store.GetData("SYS:LICENSE:CHECK:OK", 0)).intValue());
    }
}
