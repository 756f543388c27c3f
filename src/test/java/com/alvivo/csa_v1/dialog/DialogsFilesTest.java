package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** Job D4: file manager and the sortable file lists, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsFilesTest {

    @Test
    public void d4_fileManagerListsFolderAndFileListsSort() throws Exception {
        launch();
        File dir = new File(FeatureCSA.N_DATA_PATH, "dlg");
        assertTrue(dir.mkdirs() && new File(dir, "a.txt").createNewFile() && new File(dir, "b.txt").createNewFile());
        DialogFragment manager = open("DIALOG:FILE_MANAGER:SHOW", dir.getAbsolutePath());
        RecyclerView list = manager.getView().findViewById(R.id.rvFileList);
        assertTrue("both files listed", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
        closes(manager);

        // The OTA calculator's Save/Load button opens its file list.
        DialogFragment ota = open("DIALOG:OTA:CALCULATOR", null);
        // Each value field of the calculator is named beside it.
        View distance = ota.getView().findViewById(R.id.btnDistanceToAntenna);
        assertEquals(ota.getString(R.string.n3_ota_distance), DialogsHost.texts((View) distance.getParent()).get(0));
        DialogFragment otaFiles = DialogsHost.openBy("OTA calculator file list", () -> ota.getView().findViewById(R.id.btnSaveNLoad).performClick());
        sortsByName(otaFiles);
        closes(otaFiles);
        closes(ota);

        for (String key : new String[]{"DIALOG:GLOBAL:LOG_FILE_LIST", "DIALOG:PRIVATE5G:RESULT:FILE:LIST:SHOW",
                "DIALOG:XCAN:FW_UPDATE_FILE_LIST", "DIALOG:XCAN:WAVEFORM_FILE_LIST"}) {
            DialogFragment d = open(key, null);
            sortsByName(d);
            closes(d);
        }
    }

    /** Each column header names its column; pressing the name header sorts by name and turns its arrow. */
    private static void sortsByName(DialogFragment d) {
        View v = d.getView();
        String name = d.getString(R.string.name);
        for (int id : new int[]{R.id.tvTitleName, R.id.tvTitleDate, R.id.tvTitleMode, R.id.tvTitleMeas}) {
            TextView header = v.findViewById(id);
            if (header != null) {
                assertTrue(d.getClass().getSimpleName() + " header " + header.getText(), header.getText().length() > 2);
            }
        }
        TextView header = v.findViewById(R.id.tvTitleName);
        header.performClick();
        String first = header.getText().toString();
        header.performClick();
        String second = header.getText().toString();
        assertTrue(d.getClass().getSimpleName() + " sorts by name: " + first, first.startsWith(name + " "));
        assertNotEquals(d.getClass().getSimpleName() + " name order turns", first, second);
        assertEquals(name, second.substring(0, name.length()));
        assertTrue(d.getClass().getSimpleName() + " still shows", d.getDialog().isShowing());
    }

    private static void closes(DialogFragment d) {
        if (d.isAdded()) d.dismiss();
        AppHost.waitFor(() -> !d.isAdded(), 2000);
    }
}
