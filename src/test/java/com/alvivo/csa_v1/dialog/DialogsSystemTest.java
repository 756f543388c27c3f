package com.alvivo.csa_v1.dialog;

import static org.junit.Assert.assertNotNull;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import static org.junit.Assert.assertTrue;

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
    public void d3_userPresetSavedToFileAndLoadedBack() throws Exception {
        DialogsHost.launch();
        View v = DialogsHost.open("DIALOG:SYS:USER_PRESET:SHOW", null).getView();
        EditText name = v.findViewById(R.id.etName);
        assertTrue("default name prefix", AppHost.waitFor(() -> name.getText().toString().equals("SA_"), 3000));
        name.setText("DlgPreset");
        v.findViewById(R.id.btnSave).performClick();
        File file = new File(FeatureCSA.N_PARAMETER_USER_PRESET_PATH, "DlgPreset.IXA");
        assertTrue("preset file written", AppHost.waitFor(file::exists, 8000));
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        System.out.println("DLG preset: " + saved.substring(0, Math.min(400, saved.length())));
        RecyclerView list = v.findViewById(R.id.rvFileList);
        assertTrue("saved preset listed", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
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
