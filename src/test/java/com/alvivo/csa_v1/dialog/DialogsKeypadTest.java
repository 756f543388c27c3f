package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;
import static com.alvivo.csa_v1.dialog.DialogsHost.openBy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.util.ValueParam;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Job D16: keypads (centre frequency; NR5G RB offset and K_SSB), opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsKeypadTest {

    @Test
    public void d16_keypadValueAppliedToStore() {
        launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        DialogFragment d = open("DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("Center Frequency", "SP:CF", CustomKeypadInfo.ValueUnitType.HZ));
        View v = d.getView();
        assertEquals("Center Frequency (Hz)", ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
        TextView value = v.findViewById(R.id.tvValue);
        assertEquals("current value shown", "1,000,000,000", value.getText().toString());
        // The whole keypad is on the screen: Enter shows and ends above the screen's foot.
        View enter = v.findViewById(R.id.btnEnter);
        int[] at = new int[2];
        AppHost.waitFor(() -> enter.getHeight() > 0, 2000);
        enter.getLocationOnScreen(at);
        assertTrue("Enter at " + at[1] + "+" + enter.getHeight(), enter.isShown() && enter.getHeight() > 0
                && at[1] + enter.getHeight() <= v.getResources().getDisplayMetrics().heightPixels);
        v.findViewById(R.id.btnNum1).performClick();
        v.findViewById(R.id.btnDot).performClick();
        v.findViewById(R.id.btnNum5).performClick();
        assertEquals("1.5", value.getText().toString());
        v.findViewById(R.id.btnGHz).performClick();
        boolean applied = AppHost.waitFor(() -> Double.parseDouble(String.valueOf((Object) store.GetData("SP:CF"))) == 1.5e9, 5000);
        assertTrue("keypad value in the store", applied);
        assertTrue("keypad closes", AppHost.waitFor(() -> !d.isAdded(), 3000));

        // NR5G RB offset and K_SSB, on the 5G NR constellation as the mode menus pick it: each keypad starts from the stored value,
        // keeps to its range, and OK takes both
        for (ItemType item : new ItemType[]{ItemType.NR5G_MENU_MODE, ItemType.NR5G_CONSTELLATION}) {
            AppController_CSA.INSTANCE.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE).setValueType(item));
        }
        assertTrue(AppHost.waitFor(() -> store.GetData("TECH_TYPE") == TechType.NR5G_SETUP, 10000));
        DialogFragment rb = open("DIALOG:NR5G_RB_OFFSET_K_SSB_SETUP", true);
        TextView rbOffset = rb.getView().findViewById(R.id.tvRBOffset);
        TextView kSsb = rb.getView().findViewById(R.id.tvKSSB);
        assertEquals("0", rbOffset.getText().toString());
        // Each value has its name beside it; the shared button row shows no "More" the dialog does not use
        List<String> words = DialogsHost.texts(rb.getView());
        assertTrue(words.toString(), words.contains(rb.getString(R.string.i22_rb_offset)) && words.contains(rb.getString(R.string.i22_k_ssb)));
        assertEquals(View.GONE, rb.getView().findViewById(R.id.btnAdvanced).getVisibility());
        DialogFragment k1 = openBy("RB Offset", rbOffset::performClick);
        assertEquals("0", ((TextView) k1.getView().findViewById(R.id.tvValue)).getText().toString());
        k1.getView().findViewById(R.id.btnNum1).performClick();
        k1.getView().findViewById(R.id.btnNum2).performClick();
        k1.getView().findViewById(R.id.btnEnter).performClick();
        assertTrue(AppHost.waitFor(() -> !k1.isAdded() && "12".equals(rbOffset.getText().toString()), 5000));
        DialogFragment k2 = openBy("K_SSB", kSsb::performClick);
        TextView k2Value = k2.getView().findViewById(R.id.tvValue);
        k2.getView().findViewById(R.id.btnNum3).performClick();
        k2.getView().findViewById(R.id.btnNum0).performClick();
        k2.getView().findViewById(R.id.btnEnter).performClick();
        assertTrue("K_SSB above its range: the keypad offers the maximum",
                AppHost.waitFor(() -> "23".equals(k2Value.getText().toString()) && k2.isAdded(), 5000));
        k2.getView().findViewById(R.id.btnEnter).performClick();
        assertTrue(AppHost.waitFor(() -> !k2.isAdded() && "23".equals(kSsb.getText().toString()), 5000));
        rb.getView().findViewById(R.id.btnOk).performClick();
        assertTrue("OK takes both: RB offset " + store.GetData("NR5G:RB:OFFSET") + ", K_SSB " + store.GetData("NR5G:K_SSB"),
                AppHost.waitFor(() -> "12".equals(String.valueOf((Object) store.GetData("NR5G:RB:OFFSET")))
                        && "23".equals(String.valueOf((Object) store.GetData("NR5G:K_SSB"))) && !rb.isAdded(), 5000));

        // A wheel keypad given fewer than its five parameters opens bare, with no value to show
        DialogFragment wheel = open("DIALOG:CUSTOM_KEYPAD:WHEEL", new java.util.ArrayList<>(java.util.Arrays.asList("Subcarrier")));
        assertTrue(wheel.getDialog().isShowing());
        wheel.dismiss();
    }
}
