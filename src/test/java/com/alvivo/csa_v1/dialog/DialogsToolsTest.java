package com.alvivo.csa_v1.dialog;

import static com.alvivo.csa_v1.dialog.DialogsHost.launch;
import static com.alvivo.csa_v1.dialog.DialogsHost.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Dialogs D10-D16: measurement-tool dialogs opened through their DIALOG:... keys. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsToolsTest {

    private static void shows(String key, Object data, String dialogClass) {
        DialogFragment d = open(key, data);
        assertEquals(key, dialogClass, d.getClass().getSimpleName());
        d.dismiss();
        AppHost.waitFor(() -> !d.isAdded(), 2000);
    }

    @Test
    public void d10_autoTestDialogs() {
        launch();
        shows("DIALOG:AUTO:SERVICE_TYPE:SHOW", null, "AutoServiceTypeDialogFragment");
        shows("DIALOG:AUTO_SA:LOCATION:SHOW", null, "AutoSaLocationInfoDialogFragment");
        shows("DIALOG:GLOBAL:AUTO_TEST_OPERATOR_SETTING", null, "GlobalAutoTestOperatorSetting_Fragment");
    }

    @Test
    public void d11_conformanceTestDialogs() {
        launch();
        shows("DIALOG:CONFORMANCE_TEST_REPORT_CREATE", null, "ConformanceTestReportCreateFragment");
        shows("DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER", null, "ConformanceTestImageViewerFragment");
    }

    @Test
    public void d12_eumAndPrivate5gDialogs() {
        launch();
        shows("DIALOG:EUM:TEST_MODE:SELECT:SHOW", null, "EumTestModeSelectDialogFragment");
        shows("DIALOG:EUM:LOGIN:SHOW", null, "EumLoginDialogFragment");
        shows("DIALOG:PRIVATE5G:MODE:SELECT:SHOW", null, "Private5gModeSelectDialogFragment");
    }

    @Test
    public void d13_pciScanDialogs() {
        launch();
        shows("DIALOG:PCI_SCAN:SCENARIO_CREATE", null, "PciScanScenarioCreateDialogFragment");
    }

    @Test
    public void d14_xcanDialogs() {
        launch();
        shows("DIALOG:XCAN:DEBUG", null, "XcanDebugDialogFragment");
        shows("DIALOG:XCAN:CALIBRATION", null, "XcanCalibrationFragment");
    }

    @Test
    public void d15_interferenceDialogs() {
        launch();
        shows("DIALOG:SPUR:SESSION:INFO:SHOW", null, "IHSpurSessionInfoDialogFragment");
        shows("DIALOG:SP_IH_SCENARIO_SECTION_EDIT", null, "SP_IHScenarioSectionEditFragment");
    }

    @Test
    public void d16_keypadValueAppliedToStore() {
        launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        DialogFragment d = open("DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("Center Frequency", "SP:CF", CustomKeypadInfo.ValueUnitType.HZ));
        View v = d.getView();
        assertEquals("Center Frequency (Hz)", ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
        System.out.println("DLG SA:CF before " + store.GetData("SP:CF") + " shown " + ((TextView) v.findViewById(R.id.tvValue)).getText());
        v.findViewById(R.id.btnNum1).performClick();
        v.findViewById(R.id.btnDot).performClick();
        v.findViewById(R.id.btnNum5).performClick();
        System.out.println("DLG typed " + ((TextView) v.findViewById(R.id.tvValue)).getText());
        v.findViewById(R.id.btnGHz).performClick();
        boolean applied = AppHost.waitFor(() -> Double.valueOf(1.5e9).equals(NumbersUtil.convertType(Double.class, store.GetData("SP:CF"))), 5000);
        System.out.println("DLG SA:CF after " + store.GetData("SP:CF"));
        assertTrue("keypad value in the store", applied);
        assertTrue("keypad closes", AppHost.waitFor(() -> !d.isAdded(), 3000));
    }
}
