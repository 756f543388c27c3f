package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.csa_v1.dialog.system.SystemUserPresetDialogFragment;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job D3: user presets, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsPresetTest {

    @Test
    public void d3_userPresetSavedToFileAndLoadedBack() throws Exception {
        launch();
        View v = open("DIALOG:SYS:USER_PRESET:SHOW", null).getView();
        EditText name = v.findViewById(R.id.etName);
        assertTrue("default name for the spectrum mode", AppHost.waitFor(() -> name.getText().toString().equals("SP_"), 3000));
        name.setText("DlgPreset");
        v.findViewById(R.id.btnSave).performClick();
        File file = new File(FeatureCSA.N_PARAMETER_USER_PRESET_PATH, "DlgPreset.IXA");
        assertTrue("preset file written", AppHost.waitFor(() -> file.length() > 0, 8000));
        String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue("preset holds the mode and its parameters", saved.contains("TECH_TYPE SA_SETUP") && saved.contains("\nSP:CF "));
        RecyclerView list = v.findViewById(R.id.rvFileList);
        // Listed with the presets already in the folder (the app ships one).
        int presets = file.getParentFile().list((d, n) -> n.endsWith(".IXA")).length;
        assertTrue("saved preset listed", presets > 1 && AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == presets, 5000));

        // Behind the licence (what it would set) the instrument sweeps 5.8 GHz / 40 MHz; loading the preset back
        // (its row, then OK) restores its 1 GHz / 20 MHz, which the instrument then sweeps and the screen shows
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 1, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        AppHost.setLicensedDeviceType();
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null); // the spectrum sweeps, as it does licensed
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF", 5_800_000_000L, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPAN", 40_000_000L, true);
        assertTrue("sweeps 5.8 GHz / 40 MHz: " + swept(store), AppHost.waitFor(() -> swept(store).startsWith("5800000000/40000000 40 MHz"), 10000));
        RecyclerView.Adapter adapter = list.getAdapter();
        View row = null;
        for (int i = 0; i < adapter.getItemCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString().startsWith("DlgPreset")) row = holder.itemView;
        }
        assertNotNull("row of the saved preset", row);
        row.performClick();
        View[] ok = new View[1];
        assertTrue("apply question asked", AppHost.waitFor(() -> {
            for (android.app.Dialog dlg : ShadowDialog.getShownDialogs()) {
                if (dlg.isShowing() && dlg.findViewById(R.id.btnOk) != null && dlg.findViewById(R.id.tvMessage) != null
                        && ((TextView) dlg.findViewById(R.id.tvMessage)).getText().toString().toLowerCase().contains("preset")) ok[0] = dlg.findViewById(R.id.btnOk);
            }
            return ok[0] != null;
        }, 3000));
        ok[0].performClick();
        assertTrue("preset applied", AppHost.waitFor(() -> Double.parseDouble(String.valueOf((Object) store.GetData("SP:CF"))) == 1.0e9, 8000));
        assertTrue("sweeps and shows the preset's: " + swept(store), AppHost.waitFor(() -> swept(store).equals("1000000000/20000000 20 MHz, 990 MHz, 1 GHz, 1.01 GHz"), 10000));
        // The values the app starts with (the default preset's) lie in the instrument's range: none is reset
        String reset = v.getContext().getString(com.alvivo.lib.contents.R.string.msg_out_of_range_freq_reset);
        assertFalse("no reset toast", AppHost.waitFor(() -> shownToast(reset), 3000));

        // Cloud presets: signed in to the Cloud server, the two ticked presets upload (FTP preset folder, then
        // the server's list); the server dialog lists both and deletes one
        File cloud = DialogsHost.signInToCloud("preset");
        assertTrue(AppHost.waitFor(() -> DialogsHost.laidOut(list) == presets, 5000));
        for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.cbFile).performClick();
        ShadowDialog.reset();
        v.findViewById(R.id.btnUpload).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.btnOk).performClick();
        File presetFolder = new File(cloud, "preset");
        assertTrue("uploaded to the FTP preset folder", AppHost.waitFor(() -> presetFolder.list().length == 2, 15000));
        assertTrue("registered (the progress closes)", AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != alert
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        View server = DialogsHost.openBy("Server", () -> v.findViewById(R.id.btnServer).performClick()).getView();
        // The search fields named, the sort headers side by side above the list
        DialogsHost.namedBeside(server.findViewById(R.id.etKeyword), server.getContext().getString(R.string.i30a_keyword));
        View byName = server.findViewById(R.id.tvTitleName), byDate = server.findViewById(R.id.tvTitleDate);
        assertTrue("sort headers side by side", byName.getTop() == byDate.getTop() && byName.getRight() <= byDate.getLeft());
        server.findViewById(R.id.btnSearch).performClick();
        RecyclerView found = server.findViewById(R.id.rvFileList);
        assertTrue("the server lists both", AppHost.waitFor(() -> found.getAdapter() != null && DialogsHost.laidOut(found) == 2, 10000));
        found.getChildAt(0).performClick();
        ShadowDialog.reset();
        server.findViewById(R.id.btnDelete).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue("one deleted on the server", AppHost.waitFor(() -> DialogsHost.laidOut(found) == 1 && presetFolder.list().length == 1, 10000));

        // The preset folder deleted (as the file manager its path opens can), the dialog opens again with an empty list
        server.findViewById(R.id.btnExit).performClick();
        v.findViewById(R.id.btnExit).performClick();
        assertTrue(AppHost.waitFor(() -> DialogsHost.activity.getFragmentManager().getFragments().stream()
                .noneMatch(f -> f.getView() == v || f.getView() == server), 5000));
        for (File f : file.getParentFile().listFiles()) assertTrue(f.delete());
        assertTrue(file.getParentFile().delete());
        RecyclerView none = open("DIALOG:SYS:USER_PRESET:SHOW", null).getView().findViewById(R.id.rvFileList);
        assertTrue("empty list", none.getAdapter() != null && none.getAdapter().getItemCount() == 0);
        // Its list read for a save finds none there; with the folder back holding a file named shorter than the
        // extension, a save lists the saved preset alone
        SystemUserPresetDialogFragment shown = (SystemUserPresetDialogFragment) DialogsHost.activity.getFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.rvFileList) == none).findFirst().get();
        assertTrue(shown.getUserPresetFileList$csa().isEmpty());
        assertTrue(file.getParentFile().mkdirs() && new File(file.getParentFile(), "a").createNewFile());
        ((EditText) shown.getView().findViewById(R.id.etName)).setText("DlgPreset");
        shown.getView().findViewById(R.id.btnSave).performClick();
        assertTrue("saved preset listed alone", AppHost.waitFor(() -> file.length() > 0 && none.getAdapter().getItemCount() == 1, 8000));
        assertTrue(shown.getUserPresetFileList$csa().size() == 1);
    }

    /** The centre/span of the instrument's last sweep (the settings it swept with), then what the screen shows: the span
     *  on the parameter bar and the frequency axis under the trace (start, centre, stop; the graph draws it in OpenGL). */
    private static String swept(Store_F store) {
        java.util.Map<?, ?> last = (java.util.Map<?, ?>) store.GetData("SYS:LAST_MEAS_DATA");
        if (last == null || !last.containsKey("SP:SA:TRACE_DATA[0]")) return "none";
        SweptAnalyzerResponse s = new SweptAnalyzerResponse();
        s.decode((byte[]) last.get("RAW"), MessageReducer_F.HEADER_SIZE + 4);
        StringBuilder shown = new StringBuilder(s.mCenterFreq + "/" + s.mSpan + " " + ((TextView) DialogsHost.activity.findViewById(R.id.tv_sp_common_param_value_5)).getText());
        Object axis = ((GraphContainer) DialogsHost.activity.findViewById(R.id.spectrum_graph)).getSurfaceView().getRenderer();
        try {
            for (String label : new String[]{"mLeftXEdgeValue", "mCenterValue", "mRightXEdgeValue"}) {
                java.lang.reflect.Field f = BaseGraphGLRenderer.class.getDeclaredField(label);
                f.setAccessible(true);
                shown.append(", ").append(f.get(axis));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return shown.toString();
    }

    private static boolean shownToast(String text) {
        for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && DialogsHost.texts(t.getView()).contains(text)) return true;
        }
        return false;
    }
}
