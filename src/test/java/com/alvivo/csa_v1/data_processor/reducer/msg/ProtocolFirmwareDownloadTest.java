/*
 * Sends a firmware file through the app controller on the USB session the base class opens, checks
 * that the send succeeded and the link held, then checks the body's byte layout directly.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;

/** Job P9: a firmware file goes to the instrument as name length, name and contents. */
public class ProtocolFirmwareDownloadTest extends ProtocolUsbSessionBase {
    @Test
    public void firmwareDownloadFileIsSent() {
        byte[] fw = {1, 2, 3};
        com.alvivo.lib.event_processor.action_based.Action_F a = AppController_CSA.INSTANCE.SendMessage("SYS:FW:DOWNLOAD:FILE",
                com.google.common.collect.Lists.newArrayList("ixa.bin", fw), true);
        AppHost.waitFor(() -> false, 1000);
        assertEquals(com.alvivo.lib.event_processor.action_based.Action_F.ActionResult.SUCCESS, a.getResult());
        assertTrue(AppController_CSA.INSTANCE.IsConnected());
        byte[] body = com.alvivo.csa_v1.data_processor.reducer.msg.sys.MessageSendReducer_SYS_F.MakeMessageFWUpgradeForSocket.call("ixa.bin", fw);
        // The name's length, 7, comes first as four bytes with the high byte first, then the seven
        // name bytes, then the three file bytes: 14 bytes in all.
        org.junit.Assert.assertArrayEquals(new byte[]{0, 0, 0, 7, 'i', 'x', 'a', '.', 'b', 'i', 'n', 1, 2, 3}, body);
    }
}
