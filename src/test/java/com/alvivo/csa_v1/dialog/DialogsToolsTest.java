package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Dialogs D10-D16: measurement-tool dialogs opened through their DIALOG:... keys. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsToolsTest {

    @Test
    public void d10_auto() {
        launch();
        open("DIALOG:AUTO:SERVICE_TYPE:SHOW", null);
    }

    @Test
    public void d11_conformance() {
        launch();
        open("DIALOG:CONFORMANCE_TEST_GUIDE", null);
    }

    @Test
    public void d12_eum() {
        launch();
        open("DIALOG:EUM:TEST_MODE:SELECT:SHOW", null);
        open("DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null);
    }

    @Test
    public void d13_pciScan() {
        launch();
        open("DIALOG:PCI_SCAN:SCENARIO_MANAGER", null);
    }

    @Test
    public void d14_xcan() {
        launch();
        open("DIALOG:XCAN:DEBUG", null);
    }

    @Test
    public void d15_interference() {
        launch();
        open("DIALOG:SPUR:SESSION:LIST:SHOW", null);
        open("DIALOG:SP_IH_SCENARIO_LIST", null);
    }

    @Test
    public void d16_keypad() {
        launch();
        open("DIALOG:COMMON_MARKER_CONTROLLER", null);
    }
}
