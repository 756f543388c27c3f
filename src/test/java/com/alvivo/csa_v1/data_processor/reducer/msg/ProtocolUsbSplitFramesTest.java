package com.alvivo.csa_v1.data_processor.reducer.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/** Job P3: over a USB cable that hands on each frame's 4-byte length in two pieces, the app still reads device info and
 *  versions from the instrument. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolUsbSplitFramesTest {
    @Test
    public void usbFramesWithSplitLengthAreRead() {
        AppHost.launch();
        daemon(() -> stubs.instrument.InstrumentServer.main(new String[]{"--port", "50001", "--protocol", "src/main/res/raw/protocol_csa"}));
        daemon(() -> {
            Socket app = connect(5026), instrument = connect(50001);
            // Sends the app a ready line and then takes two bytes of its reply before relaying
            // begins, so those bytes never reach the instrument.
            app.getOutputStream().write("ready\n".getBytes());
            app.getInputStream().readNBytes(2);
            // App-to-instrument traffic is copied unchanged on its own thread, and only
            // instrument-to-app frames are split.
            daemon(() -> app.getInputStream().transferTo(instrument.getOutputStream()));
            DataInputStream in = new DataInputStream(instrument.getInputStream());
            OutputStream out = app.getOutputStream();
            while (true) {
                // The length prefix counts itself, so a prefix of 12 gives a 12-byte array whose
                // last 8 bytes are the body read below.
                byte[] frame = new byte[in.readInt()];
                // readInt consumed the prefix, so it is written back (big-endian, as readInt read
                // it) to resend the frame whole.
                ByteBuffer.wrap(frame).putInt(frame.length);
                in.readFully(frame, 4, frame.length - 4);
                // Only half of the length goes first, and the sleep makes the app very likely to
                // read it apart from the rest.
                out.write(frame, 0, 2);
                out.flush();
                Thread.sleep(20);
                out.write(frame, 2, frame.length - 2);
                out.flush();
            }
        });
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> "26.1.01".equals(String.valueOf((Object) store.GetData("SYS:VERSION:FW", ""))), 20000));
        assertEquals("TIXA1A0000001", String.valueOf((Object) store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")).trim());
    }

    private interface Job {
        void run() throws Exception;
    }

    /**
     * Any exception, such as a socket closing, is printed and ends that thread only.
     */
    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static Socket connect(int port) throws Exception {
        // Makes up to 101 attempts 100 ms apart, about ten seconds in all, and then rethrows the
        // last refusal; any other exception escapes at once.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }
}
