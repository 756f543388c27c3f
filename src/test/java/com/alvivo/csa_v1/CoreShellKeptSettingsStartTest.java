package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A start on the instrument met before, after an exit with "Keep settings", keeps the kept centre and gives
 *  every key the kept string doesn't hold its default. */
public class CoreShellKeptSettingsStartTest extends CoreAppTestBase {
    /** The centres of the SP mode setups the app sends the instrument stand-in, read on the cable between them. */
    private static final List<Long> sweptCentres = new CopyOnWriteArrayList<>();

    @Test
    public void keptSettingsStartKeepsCentreOverDefaults() {
        // What an exit with "Keep settings" leaves (ExitDialogFragment.userSettingDataCreate), on a phone that has met
        // the stand-in (its serial)
        RuntimeEnvironment.getApplication().getSharedPreferences("userSetting", 0).edit().putString("userSetting",
                "#MEAS_TYPE\r\nTECH_TYPE SA_SETUP\r\nMEAS_TYPE SP_SWEPT_ANALYZER\r\n#PARM\r\nSP:CF 2140500000\r\nSP:SF 2130500000\r\n"
                        + "SP:EF 2150500000\r\nSYS:REF_CLOCK 1\r\n\r\n#COMPLETED").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("licenseKey", 0).edit().putString("ixa_license_psn", "TIXA1A0000001").commit();
        start();
        // keys only the preset gives
        assertEquals("4000", String.valueOf((Object) store().GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME")));
        assertEquals("-1", String.valueOf((Object) store().GetData("PCI_SCAN:VIEW_TYPE")));

        // Plugged in, identified and its licence reply (none) applied; then what a licence does: it names the device
        // type, passes the licence check and asks for the firmware check, whose pass sends the mode setup
        plugInstrumentThroughTap();
        assertTrue("instrument identified", AppHost.waitFor(() -> !"".equals(store().GetData("SYS:PRODUCT:SERIAL_NUMBER", "")), 30000));
        AppHost.waitFor(() -> false, 3000);
        AppHost.setLicensedDeviceType();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        act("CHECK:BASE:FW:VERSION", null);
        assertTrue("SP mode setup sent", AppHost.waitFor(() -> !sweptCentres.isEmpty(), 20000));
        assertTrue("the kept centre swept: " + sweptCentres, sweptCentres.stream().allMatch(cf -> cf == 2140500000L));
    }

    /** Plugs the instrument stand-in (listening on 50001) in over USB through a cable that reads each SP mode setup's centre. */
    private static void plugInstrumentThroughTap() {
        daemon(() -> stubs.instrument.InstrumentServer.main(new String[]{"--port", "50001", "--protocol", "src/main/res/raw/protocol_csa"}));
        daemon(() -> {
            Socket app = connect(5026), instrument = connect(50001);
            app.getOutputStream().write("ready\n".getBytes());
            app.getInputStream().readNBytes(2);
            daemon(() -> instrument.getInputStream().transferTo(app.getOutputStream()));
            DataInputStream in = new DataInputStream(app.getInputStream());
            int modeSetup = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_PARAM_SET");
            while (true) {
                byte[] frame = new byte[in.readInt()];
                ByteBuffer.wrap(frame).putInt(frame.length);
                in.readFully(frame, 4, frame.length - 4);
                if (ByteBuffer.wrap(frame).getInt(4) == modeSetup) sweptCentres.add(ByteBuffer.wrap(frame).getLong(16));
                instrument.getOutputStream().write(frame);
            }
        });
    }

    private static Socket connect(int port) throws IOException, InterruptedException {
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    private interface Job {
        void run() throws Exception;
    }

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
}
