package com.alvivo.csa_v1;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;

/** Core device job C7 (screen capture), driven through the launched app. */
public class CoreDeviceTitleCaptureSavesScreenTest extends CoreAppTestBase {

    private Thread glFrames;

    @Before
    public void standInForGlFrames() throws Exception {
        glFrames = AppHost.standInForGlFrames();
    }

    @After
    public void stopGlFrames() {
        glFrames.interrupt();
    }

    // C7: the title's capture saves the screen as a JPEG in the capture folder; a continuous sweep goes on after it
    // (the instrument reports its queue empty, so the app restarts the sweep whose result the capture dropped).
    @Test
    public void titleCaptureSavesScreen() {
        start();
        AppHost.connectInstrumentOverUsb();
        AppHost.licenseOnceIdentified();
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, true);
        Object first = store().GetData("SYS:LAST_MEAS_DATA");
        assertTrue("sweeping", AppHost.waitFor(() -> store().GetData("SYS:LAST_MEAS_DATA") != first, 15000));
        File dir = new File(FeatureCSA.N_SCREEN_CAPTURE_PATH);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TITLE:DIRECT_CAPTURE", true, true);
        assertTrue("capture written to " + dir, AppHost.waitFor(() -> {
            File[] f = dir.listFiles((d, n) -> n.endsWith(".jpg"));
            return f != null && f.length > 0 && f[0].length() > 0;
        }, 15000));
        AppHost.waitFor(() -> false, 1000);
        Object before = store().GetData("SYS:LAST_MEAS_DATA");
        assertTrue("the sweep goes on after the capture", AppHost.waitFor(() -> store().GetData("SYS:LAST_MEAS_DATA") != before, 10000));
    }
}
