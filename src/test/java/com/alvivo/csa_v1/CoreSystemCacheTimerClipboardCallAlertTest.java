/*
 * Drives the launched app through its actions and checks where each effect lands: the settings
 * cache in a named SharedPreferences file and in the store, a keyed timer counted by its callback,
 * the system clipboard, and the call alert. The steps share one app and run in order, since the
 * load step starts from the value the save step wrote.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.google.common.collect.Lists;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Core system job C6 (cache, timer, clipboard, call alert), driven through the launched app. */
public class CoreSystemCacheTimerClipboardCallAlertTest extends CoreAppTestBase {

    // C6: settings cache save/load, a timer, the clipboard and the call alert.
    @Test
    public void cacheTimerClipboardCallAlert() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the language index at 0, so the saved cache has a known value to compare.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 0, true);
        // This result is not asserted. The wait only lets the store take the 0 before the save
        // reads it.
        AppHost.waitFor(() -> "0".equals(String.valueOf((Object) store().GetData("SYS:LANGUAGE_IDX"))), 3000);
        Map<String, Object> datas = new HashMap<>();
        datas.put("chache_name", "CORE_TEST_CACHE");
        datas.put("value_list", Lists.newArrayList("SYS:LANGUAGE_IDX"));
        act("SAVE:CACHE", datas);
        assertTrue(AppHost.waitFor(() -> "0".equals(app.getSharedPreferences("CORE_TEST_CACHE", 0).getString("SYS:LANGUAGE_IDX", null)), 3000));

        // commit writes at once, and "1" differs from the store's 0, so the store turning to 1
        // below can only come from the load.
        app.getSharedPreferences("CORE_TEST_CACHE", 0).edit().putString("SYS:LANGUAGE_IDX", "1").commit();
        act("LOAD:CACHE", datas);
        assertTrue("cache loaded into the store", AppHost.waitFor(() -> "1".equals(String.valueOf((Object) store().GetData("SYS:LANGUAGE_IDX"))), 3000));

        // a missing key fails the load
        Map<String, Object> missing = new HashMap<>();
        missing.put("chache_name", "CORE_TEST_CACHE");
        missing.put("value_list", Lists.newArrayList("NO:SUCH:KEY"));
        Action_F load = act("LOAD:CACHE", missing);
        // This is not asserted. It only waits for the result message, so the exact check below
        // does not race the action.
        AppHost.waitFor(() -> String.valueOf(load.getResultMessage()).contains("NO:SUCH:KEY"), 3000);
        assertTrue(String.valueOf(load.getResultMessage()), String.valueOf(load.getResultMessage()).contains("Not Founded Setting At Cache.(NO:SUCH:KEY)"));
        assertFalse(store().IsStoredData("NO:SUCH:KEY"));

        // timer: ticks, refuses a second start under the same key, stops
        AtomicInteger ticks = new AtomicInteger();
        // The arguments are the timer key, the period 50, the callback run on each tick and the
        // scheduler it runs on.
        act("TIMER:START", Lists.newArrayList("CORE_TEST_TIMER", 50L, (Action1<Object>) o -> ticks.incrementAndGet(), Schedulers.newThread()));
        assertTrue("timer ticks", AppHost.waitFor(() -> ticks.get() >= 2, 5000));
        // This uses the same key while the first timer still runs, so this start must fail.
        Action_F again = act("TIMER:START", Lists.newArrayList("CORE_TEST_TIMER", 50L, (Action1<Object>) o -> { }, Schedulers.newThread()));
        AppHost.waitFor(() -> again.getResult() == Action_F.ActionResult.FAILED, 3000);
        assertEquals(Action_F.ActionResult.FAILED, again.getResult());
        act("TIMER:STOP", "CORE_TEST_TIMER");
        // A condition that is never true turns waitFor into a plain pause, which lets a tick
        // already under way land before the count is taken.
        AppHost.waitFor(() -> false, 300);
        int stopped = ticks.get();
        AppHost.waitFor(() -> false, 500);
        assertEquals("timer stopped", stopped, ticks.get());

        // clipboard
        act("CLIP_BOARD:SET", "core-clip");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(AppHost.waitFor(() -> cm.getPrimaryClip() != null && "core-clip".contentEquals(cm.getPrimaryClip().getItemAt(0).getText()), 3000));

        // call alert
        ShadowDialog.reset();
        act("CALL:ALERT:SHOW", Lists.newArrayList("Support", "Call support?", "0000"));
        Dialog d = latestDialogShowing();
        // android.R.id.message is the message view of the platform alert dialog layout.
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("Call support?"));
    }
}
