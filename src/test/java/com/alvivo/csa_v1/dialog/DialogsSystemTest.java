package com.alvivo.csa_v1.dialog;

import static org.junit.Assert.assertNotNull;

import android.app.DialogFragment;
import android.app.Fragment;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** Dialogs D1-D9: system dialogs opened through their DIALOG:... keys. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsSystemTest {

    @Test
    public void d1_connection() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:NET:SHOW", null);
        DialogsHost.open("DIALOG:SYS:INCOR:CONNECT:SHOW", null);
        DialogsHost.open("DIALOG:HOTSPOT_IP_MANUAL", null);
    }

    @Test
    public void d2_freqBand() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:FREQBAND:SHOW", null);
    }

    @Test
    public void d3_userPreset() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:USER_PRESET:SHOW", null);
    }

    @Test
    public void d4_files() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:FILE_MANAGER:SHOW", null);
    }

    @Test
    public void d5_capture() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:SCREEN:SAVE:SHOW", null);
        DialogsHost.open("DIALOG:CAPTURE_ERROR:SHOW", null);
    }

    @Test
    public void d6_accounts() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:REGISTER:SHOW", null);
        DialogsHost.open("DIALOG:KHONS:LOGIN", null);
    }

    @Test
    public void d7_information() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:SYSTEM:LICENSE:SHOW", null);
        DialogsHost.open("DIALOG:SYS:SYSTEM:GPS:INFO:SHOW", null);
    }

    @Test
    public void d8_remote() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:SCPI:LOCAL:SHOW", null);
        DialogsHost.open("DIALOG:SYS:SCPI:WIFI:SHOW", null);
    }

    @Test
    public void d9_shell() {
        DialogsHost.launch();
        DialogsHost.open("DIALOG:SYS:EXIT:SHOW", null);
        DialogsHost.open("DIALOG:OTA:CALCULATOR", null);
    }
}
