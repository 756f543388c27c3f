package com.alvivo.csa_v1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvivo.lib.dialog.DialogType;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Core shell job C2 (BACK shows the exit dialog), driven through the launched app. */
public class CoreShellBackShowsExitDialogTest extends CoreAppTestBase {

    // C2: BACK shows the exit dialog.
    @Test
    public void backShowsExitDialog() {
        ActivityController<MainActivity> c = start();
        c.get().onBackPressed();
        assertTrue("exit dialog shown", dialogShown(DialogType.DIALOG_EXIT));
        assertFalse(c.get().isFinishing());
    }
}
