package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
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

        // OK first stops the instrument keep-alive (DEV_CON:SHUTTING_DOWN true), so no keep-alive pass
        // disconnects and reloads the menu after the store is cleared. (OK itself then interrupts every
        // thread of the process, the test runner's too, so it is not pressed here.)
        int before = keepAliveCount();
        act("DEV_CON:KEEP_ALIVE:STATE", true);
        assertTrue("keep-alive runs", AppHost.waitFor(() -> keepAliveCount() > before, 5000));
        act("DEV_CON:SHUTTING_DOWN", true);
        AppHost.waitFor(() -> false, 500);
        int stopped = keepAliveCount();
        AppHost.waitFor(() -> false, 3500);
        assertEquals("keep-alive stopped", stopped, keepAliveCount());
    }

    private static int keepAliveCount() {
        return Integer.parseInt(String.valueOf((Object) store().GetData("SYS:KEEP_ALIVE_COUNT", 0)));
    }
}
