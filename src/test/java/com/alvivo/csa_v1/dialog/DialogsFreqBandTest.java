/*
 * Drives the app's frequency band dialogs in Robolectric: after launch, each dialog is opened by
 * its DIALOG key, its radio buttons and buttons are clicked, and the outcome is read back from the
 * app's data store and the conformance test service's current scenario. The steps share that state
 * and run in order, so the Khons LTE step starts only after the dialogs left by the Khons 5G step
 * are dismissed. With the looper paused, a check that follows a click polls through
 * AppHost.waitFor instead of asserting at once.
 */
package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Job D2: frequency band dialogs, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogsFreqBandTest {

    /**
     * String.valueOf lets a store value compare as a number whatever type it holds, e.g.
     * "2065000000" parses to 2065e6; a missing value becomes "null" and fails to parse.
     */
    private static double num(Object o) {
        return Double.parseDouble(String.valueOf(o));
    }

    /**
     * Only a resumed offset dialog counts, so a poll on it waits until the dialog is actually in
     * front.
     */
    private static boolean offsetDialogShown() {
        for (android.app.Fragment f : DialogsHost.activity.getFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("SystemKhonsOffsetDialogFragment") && f.isResumed()) return true;
        }
        return false;
    }

    @Test
    public void d2_frequencyBandDialogs() {
        launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        // The KR band dialog's output power spinner shows its value and the description under it apart
        FeatureCSA.SUPPORT_BAND_PRESET_KR = true;
        DialogFragment kr = open("DIALOG:SYS:FREQBAND:SHOW", false);
        android.view.ViewGroup output = kr.getView().findViewById(R.id.dSpnOutput);
        // The spinner's first child holds the value and its second the description.
        TextView value = (TextView) output.getChildAt(0), description = (TextView) output.getChildAt(1);
        // The description's text must start no higher than the value's baseline, so the two lines
        // cannot overlap.
        assertTrue("description below the value's line", description.isShown()
                && description.getTop() + description.getTotalPaddingTop() >= value.getTop() + value.getBaseline());
        kr.dismiss();
        // The static flag is cleared so that later dialogs in this run are built without the KR
        // preset.
        FeatureCSA.SUPPORT_BAND_PRESET_KR = false;
        // Dismissal finishes only as the paused main looper runs, hence the wait.
        AppHost.waitFor(() -> !kr.isAdded(), 2000);

        // XCAN band preset: KT WCDMA downlink + uplink centres the span on both links
        DialogFragment xcan = open("DIALOG:SYS:BAND_PRESET_XCAN", null);
        assertEquals("SystemFreqBandXcanDialogFragment", xcan.getClass().getSimpleName());
        xcan.getView().findViewById(R.id.rbWCDMA).performClick();
        xcan.getView().findViewById(R.id.btnWCDMA_Band1_UpDownLink2).performClick();
        // A 200 MHz span centred at 2065 MHz covers 1965 to 2165 MHz; both spans are checked, and
        // the dialog must also have closed itself.
        assertTrue("DL+UL preset applied: CF " + store.GetData("XCAN:CF") + ", span " + store.GetData("XCAN:VSWR:SPAN"),
                AppHost.waitFor(() -> num(store.GetData("XCAN:CF")) == 2065e6 && num(store.GetData("XCAN:VSWR:SPAN")) == 200e6
                        && num(store.GetData("XCAN:SG:SPAN")) == 200e6 && !xcan.isAdded(), 5000));
        assertEquals("KT/WCDMA", store.GetData("XCAN:BAND_PRESET_TYPE"));

        // Khons 5G band: the set-up class the Khons search picked lists its vendors; Next applies the vendor's category
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KHONS:SETUP_CLASS_NAME", "RU(32TRX)", true);
        DialogFragment khons = open("DIALOG:SYS:FREQBAND_KHONS_5G:SHOW", 0);
        View v = khons.getView();
        RadioGroup types = v.findViewById(R.id.rgItemType);
        RadioGroup vendors = v.findViewById(R.id.rgItem5G);
        // The set-up class stored just before opening the dialog decides which type is checked and
        // which vendors are listed.
        assertEquals("RU types", 4, types.getChildCount());
        assertEquals("5G vendors of RU(32TRX)", 3, vendors.getChildCount());
        assertTrue("RU(32TRX) checked", ((RadioButton) types.getChildAt(0)).isChecked());
        assertEquals(khons.getString(R.string.p3_marker_table_type), DialogsHost.texts(v.findViewById(R.id.lyType)).get(0));
        assertTrue("Next waits for a vendor", !v.findViewById(R.id.btnNext).isEnabled());
        // A vendor picked, then another RU type: its own vendors are listed and Next waits for one of them
        vendors.getChildAt(0).performClick();
        // Switching type after a vendor is picked must drop that pick, so Next is disabled again.
        types.getChildAt(1).performClick();
        assertTrue("Next waits for a vendor of RU(64TRX)", ((RadioButton) types.getChildAt(1)).isChecked() && !v.findViewById(R.id.btnNext).isEnabled());
        // Going back to the first type lists its vendors afresh; the loop finds the vendor by its
        // label, and if no label matches, nokia stays null and the click throws.
        types.getChildAt(0).performClick();
        RadioButton nokia = null;
        for (int i = 0; i < vendors.getChildCount(); i++) {
            if ("노키아".equals(((RadioButton) vendors.getChildAt(i)).getText().toString())) nokia = (RadioButton) vendors.getChildAt(i);
        }
        nokia.performClick();
        assertTrue("Next enabled by a vendor", v.findViewById(R.id.btnNext).isEnabled());
        v.findViewById(R.id.btnNext).performClick();
        // Applying the category closes the band dialog and then shows the Khons offset dialog; the
        // poll allows up to ten seconds for both.
        assertTrue("category applied: Khons offset dialog after the band dialog closes",
                AppHost.waitFor(() -> !khons.isAdded() && offsetDialogShown(), 10000));
        ConformanceTestScenario scenario = ConformanceTestService.INSTANCE.getCurrentScenario();
        assertEquals(1200, scenario.getCategoryCid());
        assertEquals("RU(32TRX)", scenario.getSetupClassName());
        // The scenario keeps the set-up class name and its antenna type as picked, alongside the
        // category id.
        assertEquals("32TRX", scenario.getAntennaType());

        // The dialogs the Khons 5G set left open are closed. Khons LTE band: an RU of Samsung, 20 W, LTE 1840; Next loads the KT LTE 1840 band and the sheet, and the dialog closes
        DialogsHost.act("DIALOG:ALL_DISMISS", null);
        // The poll waits until no fragment is left under the band dialog's tag, so the LTE dialog
        // does not open next to a closing one.
        AppHost.waitFor(() -> DialogsHost.activity.getFragmentManager().findFragmentByTag("Frequency Band Setting") == null, 5000);
        DialogFragment lte = open("DIALOG:SYS:FREQBAND_KHONS_LTE:SHOW", null);
        View l = lte.getView();
        pick(l.findViewById(R.id.rgItemVendor), "삼성");
        pick(l.findViewById(R.id.rgItemOutput), "20W");
        pick(l.findViewById(R.id.rgItemService), "LTE 1840");
        assertTrue("Next enabled", l.findViewById(R.id.btnNext).isEnabled());
        assertEquals(lte.getString(R.string.lc_vendor), DialogsHost.texts(l.findViewById(R.id.lyVendor)).get(0));
        l.findViewById(R.id.btnNext).performClick();
        assertTrue("band set: LTE CF " + store.GetData("LTE:CF") + ", Khons offset dialog after the band dialog closes",
                AppHost.waitFor(() -> !lte.isAdded() && offsetDialogShown() && num(store.GetData("LTE:CF")) == 1840e6, 15000));
        ConformanceTestScenario lteScenario = ConformanceTestService.INSTANCE.getCurrentScenario();
        assertEquals("LTE_RU_측정결과입력", lteScenario.getSheetName());
        assertEquals("LTE 1840", lteScenario.getService());
    }

    /**
     * Clicks each child whose label equals text; when no child matches, nothing is clicked and
     * Next stays disabled for the assertion that follows. Each child is cast to RadioButton, so a
     * group holding any other view throws.
     */
    private static void pick(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((RadioButton) group.getChildAt(i)).getText().toString())) group.getChildAt(i).performClick();
        }
    }

}
