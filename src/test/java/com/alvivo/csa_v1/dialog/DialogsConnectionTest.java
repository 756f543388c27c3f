package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D1: instrument connection dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsConnectionTest {

    @Test
    public void d1_connectionDialogs() {
        launch();
        shows("DIALOG:SYS:NET:SHOW", null, "SystemNetworkSettingDialogFragment");
        shows("DIALOG:HOTSPOT_IP_MANUAL", null, "HotspotIPManualInputFragment");
        shows("DIALOG:SYS:HOTSPOT:CONNECTION:DETAIL:SHOW", null, "SystemHotspotConnectionDetailDialogFragment");
    }
}
