package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs D1-D9: the system dialogs, opened through their DIALOG:... keys after the app has started. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsSystemTest {

    private static void shows(String key, Object data, String dialogClass) {
        DialogFragment d = open(key, data);
        assertEquals(key, dialogClass, d.getClass().getSimpleName());
        d.dismiss();
        AppHost.waitFor(() -> !d.isAdded(), 2000);
    }

    @Test
    public void d1_connectionDialogs() {
        launch();
        shows("DIALOG:SYS:NET:SHOW", null, "SystemNetworkSettingDialogFragment");
        shows("DIALOG:HOTSPOT_IP_MANUAL", null, "HotspotIPManualInputFragment");
        shows("DIALOG:SYS:HOTSPOT:CONNECTION:DETAIL:SHOW", null, "SystemHotspotConnectionDetailDialogFragment");
    }

    @Test
    public void d2_frequencyBandDialogs() {
        launch();
        shows("DIALOG:SYS:FREQBAND_KHONS_5G:SHOW", null, "SystemFreqBandKt5gDialogFragment");
        shows("DIALOG:SYS:BAND_PRESET_XCAN", null, "SystemFreqBandXcanDialogFragment");
    }

    @Test
    public void d3_userPresetSavedToFileAndListed() throws Exception {
        launch();
        View v = open("DIALOG:SYS:USER_PRESET:SHOW", null).getView();
        EditText name = v.findViewById(R.id.etName);
        assertTrue("default name for the spectrum mode", AppHost.waitFor(() -> name.getText().toString().equals("SP_"), 3000));
        name.setText("DlgPreset");
        v.findViewById(R.id.btnSave).performClick();
        File file = new File(FeatureCSA.N_PARAMETER_USER_PRESET_PATH, "DlgPreset.IXA");
        assertTrue("preset file written", AppHost.waitFor(file::exists, 8000));
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        System.out.println("DLG preset: " + saved.substring(0, Math.min(600, saved.length())));
        RecyclerView list = v.findViewById(R.id.rvFileList);
        boolean listed = AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000);
        System.out.println("DLG list " + list.getAdapter() + " " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " files " + java.util.Arrays.toString(file.getParentFile().list()));
        assertTrue("saved preset listed", listed);
    }

    @Test
    public void d4_fileManagerListsFolder() throws Exception {
        launch();
        File dir = new File(FeatureCSA.N_PARAMETER_USER_PRESET_PATH);
        assertTrue(new File(dir, "a.IXA").createNewFile() && new File(dir, "b.IXA").createNewFile());
        View v = open("DIALOG:FILE_MANAGER:SHOW", dir.getAbsolutePath()).getView();
        RecyclerView list = v.findViewById(R.id.rvFileList);
        boolean listed = AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        System.out.println("DLG fm " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " " + java.util.Arrays.toString(dir.list()));
        assertTrue("both files listed", listed);
    }

    @Test
    public void d5_captureDialogs() {
        launch();
        shows("DIALOG:SYS:SCREEN:SAVE:SHOW", null, "SystemSaveScreenDialogFragment");
        shows("DIALOG:SYS:RECORD_SCREEN:SHOW", null, "SystemRecordScreenDialogFragment");
    }

    @Test
    public void d6_accountDialogs() {
        launch();
        shows("DIALOG:KHONS:SMS", null, "SystemKhonsSmsDialogFragment");
        shows("DIALOG:KHONS:OFFSET:SHOW", null, "SystemKhonsOffsetDialogFragment");
    }

    @Test
    public void d7_informationDialogs() {
        launch();
        shows("DIALOG:SYS:ABOUT:SHOW", null, "SystemAboutDialogRenewalFragment");
        shows("DIALOG:SYS:SYSTEM:LICENSE:SHOW", null, "SystemLicenseDialogFragment");
        shows("DIALOG:SYS:COMPASS:CAL:SHOW", null, "CompassCalibrationDialogFragment");
    }

    @Test
    public void d8_remoteDialogs() {
        launch();
        shows("DIALOG:SYS:SCPI:LOCAL:SHOW", null, "SystemScpiLocalDialogFragment");
        shows("DIALOG:SYS:REMOTE:SETTING:SHOW", null, "SystemRemoteSettingDialogFragment");
        shows("DIALOG:SYS:VOICE:ACTION:SHOW", null, "SystemVoiceActionDialogFragment");
    }

    @Test
    public void d9_shellDialogs() {
        launch();
        shows("DIALOG:SYS:TITLE:MENU_TREE:SHOW", null, "SystemTitleMenuTreeDialogFragment");
        shows("DIALOG:SYS:SETTING:GUIDE:SHOW", null, "SystemSettingGuideDialogFragment");
        shows("DIALOG:SYS:EXIT:SHOW", null, "ExitDialogFragment");
    }
}
