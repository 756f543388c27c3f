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

import com.alvivo.R;
import com.alvivo.csa_v1.service.eum_station_test.EumScenario;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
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
    }
}
