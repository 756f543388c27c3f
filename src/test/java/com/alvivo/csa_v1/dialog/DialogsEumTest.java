package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static com.alvivo.csa_v1.dialog.DialogsHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.eum_station_test.EumScenario;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.stubs.servers.GeocodeServerStub;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Job D12: EUM and private 5G dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsEumTest {

    @Test
    public void d12_eumAndPrivate5gDialogs() throws Exception {
        launch();
        shows("DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, "EumTestModeSelectDialogFragment");
        shows("DIALOG:EUM:LOGIN:SHOW", null, "EumLoginDialogFragment");
        // The EUM mode select's OK sits below its two choices, inside the window
        DialogFragment eumMode = open("DIALOG:EUM:MODE_SELECT", null);
        DialogsHost.below(eumMode, R.id.btnOk, R.id.rbKCA);
        eumMode.dismiss();
        DialogFragment input = open("DIALOG:EUM:RESULT:INPUT:SHOW", null);
        DialogsHost.namedBeside(input.getView().findViewById(R.id.rgLocation), input.getString(R.string.lc_location));
        DialogsHost.namedBeside(input.getView().findViewById(R.id.etSignificant), input.getString(R.string.special_note));
        input.dismiss();

        // The station test's location dialog (the mode dialog's Next opens it) runs its map's ready code; a phone
        // fix places the marker, the map's snapshot is asked for, the Geocoder's address fills in and Next enables.
        DialogFragment mode = open("DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null);
        assertEquals("Private5gModeSelectDialogFragment", mode.getClass().getSimpleName());
        ((RadioButton) mode.getView().findViewById(R.id.rbStationTest)).setChecked(true);
        DialogFragment location = openBy("Next", () -> mode.getView().findViewById(R.id.btnOk).performClick());
        assertEquals("Private5gLocationDialogFragment", location.getClass().getSimpleName());
        View next = location.getView().findViewById(R.id.btnOk);
        assertFalse(next.isEnabled());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.1796);
        fix.setLongitude(129.0756);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) location.getActivity().getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue("Next enables", AppHost.waitFor(next::isEnabled, 10000));
        assertEquals(GeocodeServerStub.nearest(35.1796, 129.0756), ((TextView) location.getView().findViewById(R.id.etAddress)).getText().toString());
        // Each value named beside it
        DialogsHost.namedBeside(location.getView().findViewById(R.id.dSpnPCI), location.getString(R.string.lc_pci));
        DialogsHost.namedBeside(location.getView().findViewById(R.id.etAddress), location.getString(R.string.ct_address));
        DialogsHost.namedBeside(location.getView().findViewById(R.id.etLongitude), location.getString(R.string.lc_longitude));
        location.dismiss();

        // The result dialog, as the result file list opens a saved scenario, names each value it shows.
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
        assertTrue("channel power's unit", texts(private5g.getView().findViewById(R.id.lyResultCP)).contains(private5g.getString(R.string.lay2_unit_dbm)));
        private5g.dismiss();

        // The PCI setting dialog, opened on the first of the station's PCIs, deletes that entry only
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", "1,10,100", true);
        DialogFragment pci = open("DIALOG:PRIVATE5G:PCI:SETTING:SHOW", 0);
        assertEquals("1", ((EditText) pci.getView().findViewById(R.id.etPCI)).getText().toString());
        pci.getView().findViewById(R.id.btnCancel).performClick();
        AppHost.waitFor(() -> !"1,10,100".equals(AppController_CSA.INSTANCE.GetDataStore().GetData("PRIVATE5G:STATION:ID")), 5000);
        assertEquals("10,100", AppController_CSA.INSTANCE.GetDataStore().GetData("PRIVATE5G:STATION:ID"));

        // The loaded result (above), saved again under its own name and overwritten, keeps its folder and files
        Files.write(new File(dir, "map.jpg").toPath(), new byte[]{1});
        DialogFragment complete = open("DIALOG:EUM:COMPLETE:SHOW", null);
        ((EditText) complete.getView().findViewById(R.id.etFileName)).setText("Station-1");
        ShadowDialog.reset();
        complete.getView().findViewById(R.id.btnCmdType_3).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        TextView overwrite = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        assertEquals(complete.getString(R.string.overwrite_file), overwrite.getText().toString());
        overwrite.performClick();
        assertTrue("folder and files kept", new File(dir, "map.jpg").isFile() && new File(dir, "ScenarioResults.json").isFile());
        DialogsHost.act("DIALOG:ALL_DISMISS", null);

        // CNS chosen in the EUM mode select, then KCA when it is opened again: CNS's account is no KCA login, so the login dialog asks for one
        DialogFragment cns = open("DIALOG:EUM:MODE_SELECT", null);
        cns.getView().findViewById(R.id.rbCNS).performClick();
        cns.getView().findViewById(R.id.btnOk).performClick();
        AppHost.waitFor(() -> !cns.isAdded(), 2000);
        DialogFragment kca = open("DIALOG:EUM:MODE_SELECT", null);
        kca.getView().findViewById(R.id.rbKCA).performClick();
        DialogFragment login = openBy("OK with KCA", () -> kca.getView().findViewById(R.id.btnOk).performClick());
        assertEquals("EumLoginDialogFragment", login.getClass().getSimpleName());
        login.dismiss();

        // The result file lists, once the user has removed their folders (the app makes them at start), list no files
        assertTrue(com.alvivo.csa_v1.AndroidUtils.deleteDirPath(FeatureCSA.N_DATA_PRIVATE5G_RESULT_PATH) && com.alvivo.csa_v1.AndroidUtils.deleteDirPath(FeatureCSA.N_DATA_EUM_RESULT_PATH));
        for (String list : new String[]{"DIALOG:PRIVATE5G:RESULT:FILE:LIST:SHOW", "DIALOG:EUM:RESULT:FILE:LIST:SHOW"}) {
            DialogFragment files = open(list, null);
            assertEquals(list, 0, ((androidx.recyclerview.widget.RecyclerView) files.getView().findViewById(R.id.rvTestResultFileList)).getAdapter().getItemCount());
            files.dismiss();
        }
    }
}
