package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.ih.IH_SPECTRUM;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.util.ValueParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** Job D15: interference dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsInterferenceTest {

    @Test
    public void d15_interferenceDialogs() throws Exception {
        launch();
        shows("DIALOG:SPUR:SESSION:INFO:SHOW", null, "IHSpurSessionInfoDialogFragment");
        shows("DIALOG:SP_IH_SCENARIO_SECTION_EDIT", null, "SP_IHScenarioSectionEditFragment");

        // A file with a two-letter name beside the scenarios: the scenario list shows, the default scenario in it (the
        // list read the last three letters of each name and threw on a shorter one)
        assertTrue(new File(FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH, "ab").createNewFile());
        DialogFragment scenarios = DialogsHost.open("DIALOG:SP_IH_SCENARIO_LIST", true);
        RecyclerView scenarioRows = scenarios.getView().findViewById(R.id.rvFileList);
        assertTrue("the default scenario listed", AppHost.waitFor(() -> scenarioRows.getAdapter() != null && DialogsHost.laidOut(scenarioRows) == 1
                && DialogsHost.texts(scenarioRows).contains("IH_default_scenario.ini"), 5000));
        scenarios.dismiss();
        AppHost.waitFor(() -> !scenarios.isAdded(), 2000);

        // Session users: the server's reply lists two users, each shows in a row of its own (the second was written
        // into the first row, and the second row stayed blank)
        DialogFragment users = DialogsHost.open("DIALOG:SPUR:SESSION:USER_INFO:SHOW", null);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:USER_INFO_LIST", java.util.Arrays.asList(
                java.util.Map.of("ID", "u1", "NAME", "Kim", "TEAM", "Seoul", "PHONE_NUMBER", "0101"),
                java.util.Map.of("ID", "u2", "NAME", "Lee", "TEAM", "Busan", "PHONE_NUMBER", "0102")), true);
        android.view.ViewGroup userRows = users.getView().findViewById(R.id.ih_spur_group_layout);
        assertTrue("two user rows", AppHost.waitFor(() -> userRows.getChildCount() == 2, 5000));
        assertEquals("Kim", ((TextView) userRows.getChildAt(0).findViewById(R.id.ih_spur_group_item_user_name)).getText().toString());
        assertEquals("Lee", ((TextView) userRows.getChildAt(1).findViewById(R.id.ih_spur_group_item_user_name)).getText().toString());
        users.dismiss();
        AppHost.waitFor(() -> !users.isAdded(), 2000);

        // Behind the licence (what it would set), in interference hunting: the spur closing list asks the instrument
        // for its top spurs and lists what it detects over the IH setup: its carrier, above the default threshold
        AppController_CSA app = AppController_CSA.INSTANCE;
        app.Act(E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 1, true);
        app.Act(E_ProtocolActionType.SET_PARM, "SYS:LICENSE:CHECK:OK", 1, true);
        AppHost.setLicensedDeviceType();
        FeatureCSA.SUPPORT_IH = true;
        app.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance().setAppCotroller(app).setValueType(ItemType.IF_MODE));
        Fragment[] ih = new Fragment[1];
        assertTrue(AppHost.waitFor(() -> (ih[0] = DialogsHost.activity.getFragmentManager().findFragmentByTag("Content")) instanceof IH_SPECTRUM
                && ih[0].isResumed(), 10000));
        app.Act(E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3", 0, true);
        RecyclerView spurs = ih[0].getView().findViewById(R.id.lv_dlg_if_session_closing);
        assertTrue("the instrument's spur listed", AppHost.waitFor(() -> spurs.getAdapter() != null && DialogsHost.laidOut(spurs) == 1, 10000));
        assertEquals("-20.00", ((TextView) spurs.getChildAt(0).findViewById(R.id.tv_dlg_if_session_closing_ch_power)).getText().toString());
        assertEquals("-80.00", ((TextView) spurs.getChildAt(0).findViewById(R.id.tv_dlg_if_session_closing_target_threshold)).getText().toString());

        // Closing the session lists the same spurs in its dialog (each row drew its graph a second time and threw)
        DialogFragment closing = DialogsHost.openBy("session closing", () -> {
            DialogsHost.act("DIALOG:SPUR:SESSION:CLOSING:SHOW", null);
            AppHost.waitFor(() -> false, 1000);
            app.Act(E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3", 0, true);
        });
        RecyclerView rows = closing.getView().findViewById(R.id.lv_dlg_if_session_closing);
        assertTrue("the spur listed in the closing dialog", AppHost.waitFor(() -> rows.getAdapter() != null && DialogsHost.laidOut(rows) == 1, 10000));
        assertEquals("-20.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dlg_if_session_closing_ch_power)).getText().toString());
        assertEquals("a row's value reads white on the dialog's dark grey", Color.WHITE,
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dlg_if_session_closing_ch_power)).getCurrentTextColor());
        assertTrue(DialogsHost.texts(closing.getView()).contains("Close without upload"));
    }
}
