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
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Job D16: keypad, opened through DIALOG:... keys after the app has started (one test a JVM: a second start in one JVM meets the first app's menu timers). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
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
        v.findViewById(R.id.btnNum1).performClick();
        v.findViewById(R.id.btnDot).performClick();
        v.findViewById(R.id.btnNum5).performClick();
        assertEquals("1.5", value.getText().toString());
        v.findViewById(R.id.btnGHz).performClick();
        boolean applied = AppHost.waitFor(() -> Double.parseDouble(String.valueOf((Object) store.GetData("SP:CF"))) == 1.5e9, 5000);
        assertTrue("keypad value in the store", applied);
        assertTrue("keypad closes", AppHost.waitFor(() -> !d.isAdded(), 3000));
    }
}
