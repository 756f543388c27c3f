/*
 * Checks that the centre-frequency keypad will not apply an entry above the stored maximum. The
 * test starts the app and reads the SP:CF maximum from the data store. It opens the keypad for
 * SP:CF and enters 99 GHz. It then expects the shown value to equal that maximum, SP:CF to stay at
 * 1e9, and the dialog to stay added. launch must run first because open uses the activity that
 * launch keeps.
 */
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

/** Job D16, its range rule: a keypad value outside the parameter's MIN/MAX is not applied; the keypad stays open with the value clamped. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialogsKeypadRangeTest {

    @Test
    public void d16_keypadValueOutOfRangeIsClampedNotApplied() {
        launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // The limit is read before the keypad opens, so the later check compares against the
        // store's own maximum.
        double max = Double.parseDouble(String.valueOf((Object) store.GetData("SP:CF:MAX")));
        DialogFragment d = open("DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("Center Frequency", "SP:CF", CustomKeypadInfo.ValueUnitType.HZ));
        View v = d.getView();
        TextView value = v.findViewById(R.id.tvValue);
        v.findViewById(R.id.btnNum9).performClick();
        v.findViewById(R.id.btnNum9).performClick();
        v.findViewById(R.id.btnGHz).performClick();
        // This only waits until the text stops reading the typed "99". The next line's condition
        // never holds, so it waits the full 500 ms for any later update to settle.
        assertTrue("clamped value shown", AppHost.waitFor(() -> !value.getText().toString().equals("99"), 3000));
        AppHost.waitFor(() -> false, 500);
        // The commas are stripped because the keypad shows separators, as in "1,000,000,000". A
        // delta of 0 demands an exact match.
        assertEquals(max, Double.parseDouble(value.getText().toString().replace(",", "")), 0);
        // 1e9 is the value shown before entry, so an unchanged store means the out-of-range value
        // was never applied.
        assertEquals(1e9, Double.parseDouble(String.valueOf((Object) store.GetData("SP:CF"))), 0);
        assertTrue("keypad stays open", d.isAdded());
    }
}
