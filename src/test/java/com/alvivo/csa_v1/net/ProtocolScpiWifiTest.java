package com.alvivo.csa_v1.net;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** P10: the app serves SCPI on 50007 and ScpiService answers; without an instrument *IDN? is refused with Err(05). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolScpiWifiTest {
    @Test
    public void identityWithoutInstrumentReportsNotConnectedError() throws Exception {
        AppHost.launch();
        // As the local SCPI dialog does when the user switches the server on.
        new DevConnectorScpiForWIFI().startServer(true);
        Socket pc = null;
        // The test makes up to 50 attempts with 100 ms pauses, about five seconds in all, since
        // the server socket may not be listening yet right after startServer.
        for (int i = 0; i < 50 && pc == null; i++) {
            try {
                pc = new Socket("127.0.0.1", 50007);
            } catch (java.net.ConnectException e) {
                // A waitFor on a condition that never holds serves here as a 100 ms pause.
                AppHost.waitFor(() -> false, 100);
            }
        }
        assertTrue(pc != null);
        try (Socket s = pc) {
            assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REMOTE:IS_CONNECTED", false)), 5000));
            OutputStream out = s.getOutputStream();
            out.write("*IDN?\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // The pause gives the app time to handle *IDN? before the error query arrives as a
            // separate command.
            AppHost.waitFor(() -> false, 500);
            out.write("SYST:ERR?\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            StringBuilder reply = new StringBuilder();
            InputStream in = s.getInputStream();
            // A short read timeout keeps each poll from blocking; the timeout's IOException is
            // swallowed, and the supplier then just reports that no full line has arrived yet.
            s.setSoTimeout(100);
            java.util.function.BooleanSupplier replied = () -> {
                try {
                    int n;
                    byte[] b = new byte[256];
                    if ((n = in.read(b)) > 0) reply.append(new String(b, 0, n, StandardCharsets.US_ASCII));
                } catch (java.io.IOException ignored) {
                }
                // The poll is done once any newline has arrived, meaning at least one whole reply
                // line is in.
                return reply.indexOf("\n") >= 0;
            };
            AppHost.waitFor(replied, 5000);
            assertTrue(reply.toString(), reply.toString().contains("Err(05)"));
            // *IDN? sent in two pieces ("*ID", then "N?\n") is taken as one command, so it is refused the same way.
            for (String piece : new String[]{"*ID", "N?\n", "SYST:ERR?\n"}) {
                out.write(piece.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                AppHost.waitFor(() -> false, 500);
            }
            // The buffer is cleared so the second check sees only the replies to the split
            // command.
            reply.setLength(0);
            AppHost.waitFor(replied, 5000);
            assertTrue(reply.toString(), reply.toString().contains("Err(05)"));
        }
    }
}
