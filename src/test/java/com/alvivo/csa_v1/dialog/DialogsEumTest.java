package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static com.alvivo.csa_v1.dialog.DialogsHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.service.eum_station_test.EumScenario;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.MenuType;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** Job D12: EUM and private 5G dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsEumTest {

    @Test
    public void d12_eumAndPrivate5gDialogs() throws Exception {
        launch();
        shows("DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, "EumTestModeSelectDialogFragment");
        shows("DIALOG:EUM:LOGIN:SHOW", null, "EumLoginDialogFragment");
        shows("DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null, "Private5gModeSelectDialogFragment");

        // Issue 12: the result dialog, as the result file list opens a saved scenario, names each value it shows.
        File dir = new File(FeatureCSA.N_DATA_EUM_RESULT_PATH, "Station-1");
        assertTrue(dir.mkdirs());
        EumScenario scenario = new EumScenario(TechType.NR5G_SETUP, 0);
        scenario.setScenarioName("Station-1");
        scenario.setCallName("Call-A");
        JsonObject saved = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(scenario).getAsJsonObject();
        saved.add("measResultJsonArray", new JsonArray());
        JsonObject file = new JsonObject();
        file.add("Station-1", saved);
        Files.writeString(new File(dir, "ScenarioResults.json").toPath(), file.toString());
        DialogFragment result = openBy("EUM result file", () -> EumService.INSTANCE.loadResultScenarioFiles(dir.getAbsolutePath()));
        View callName = result.getView().findViewById(R.id.tvCallName);
        assertEquals(Arrays.asList(result.getString(R.string.lc_call_name), "Call-A"), texts((View) callName.getParent()).subList(0, 2));
        assertEquals(result.getString(R.string.lc_rsrp), texts((View) result.getView().findViewById(R.id.tv_rsrp).getParent()).get(0));
        result.dismiss();
        DialogFragment private5g = open("DIALOG:PRIVATE5G:RESULT:SHOW", null);
        assertEquals(private5g.getString(R.string.lc_rsrp), texts((View) private5g.getView().findViewById(R.id.tv_dlul_rsrp_value).getParent()).get(0));
        private5g.dismiss();

        // Issue 20: the private 5G station test, started from its own menu (the instrument plugged in, behind the
        // licence as the licence sets it), shows the FPGA booting progress until the instrument reports its analysis
        // image (notification bit 6, SYS:FPGA_MODE), and reaches its first measurement.
        AppController_CSA app = AppController_CSA.INSTANCE;
        Store_F store = app.GetDataStore();
        assertTrue(AppHost.waitFor(() -> !"".equals(store.GetData("SYS:PRODUCT:SERIAL_NUMBER", "")), 30000));
        AppHost.waitFor(() -> false, 3000); // the instrument's licence reply (none) is applied
        app.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 1, true);
        app.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        FeatureCSA.SUPPORT_PRIVATE_5G = true;
        app.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", "1", true); // as its PCI setting dialog stores it
        // the dialogs above set up a PCI scan: the instrument runs its analysis image; the swept spectrum loads the
        // spectrum one, the booting progress closing when the instrument reports it
        menu(MenuType.MODE, ItemType.SPECTRUM_MENU_MODE);
        menu(MenuType.SP_MEAS_MODE, ItemType.SWEPT_SA);
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(0).equals(store.GetData("SYS:FPGA_MODE"))
                && !E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:FPGA_IMAGE_BOOTING"), 20000));
        DialogFragment input = openBy("private 5G start", () -> {
            menu(MenuType.MODE, ItemType.PRIVATE5G_MENU_MODE);
            menu(MenuType.PRIVATE5G_MODE_MENU, ItemType.PRIVATE5G_START_STOP);
        });
        DialogFragment mode = openBy("input parameters OK", () -> input.getDialog().findViewById(R.id.btnOk).performClick());
        assertTrue(AppHost.waitFor(() -> E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:FPGA_IMAGE_BOOTING"), 5000));
        mode.getDialog().findViewById(R.id.rbStationTest).performClick();
        DialogFragment location = openBy("station test", () -> mode.getDialog().findViewById(R.id.btnOk).performClick());
        Object before = store.GetData("SYS:LAST_MEAS_DATA");
        location.getDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppHost.waitFor(() -> !E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:FPGA_IMAGE_BOOTING"), 20000));
        assertTrue("private 5G measures", AppHost.waitFor(() -> {
            Object last = store.GetData("SYS:LAST_MEAS_DATA");
            return last != before && last instanceof Map && ((Map<?, ?>) last).containsKey("NR5G:CP:CP_POWER[0]");
        }, 40000));
    }

    /** Opens the menu as its button does and presses the row, as the user does. */
    private static void menu(MenuType menu, ItemType row) {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SET:TYPE:COMMAND", menu.name(), true);
        assertTrue(AppHost.waitFor(() -> AppController_CSA.INSTANCE.getCurrentMenuType() == menu, 5000));
        AppHost.waitFor(() -> false, 1000);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:ITEM:CLICK", row.toTitle(), true);
    }
}
