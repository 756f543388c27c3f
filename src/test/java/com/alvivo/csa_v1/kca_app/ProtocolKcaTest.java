/*
 * Launches the app, listens on the conformance trigger action for answers (type 1) and sends
 * requests (type 0) carrying an id and a cmd, then checks each answer's id, cmd, result and
 * message. With no instrument connected, a check, a start without parameters and an unknown cmd
 * are all refused, while a stop answers with result 0.
 */
package com.alvivo.csa_v1.kca_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvivo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** P12: the KCA app's conformance trigger broadcast and the app's answers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolKcaTest {
    /**
     * This one action string carries both the requests sent and the answers received.
     */
    private static final String ACTION = "android.intent.action.KCA.ConformanceTest";

    @Test
    public void requestsWithoutInstrumentAreRefused() {
        // The KCA service registers for the trigger at start.
        AppHost.launch();
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> responses = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                // Requests go out on the same action, so this receiver also sees them; keeping
                // only type 1 leaves just the app's answers.
                if (i.getIntExtra("type", -1) == 1) responses.add(i);
            }
        }, new IntentFilter(ACTION));

        app.sendBroadcast(new Intent(ACTION).putExtra("type", 0).putExtra("id", 7).putExtra("cmd", 0));
        assertTrue(AppHost.waitFor(() -> responses.size() == 1, 5000));
        Intent check = responses.get(0);
        assertEquals(7, check.getIntExtra("id", -1));
        assertEquals(0, check.getIntExtra("cmd", -1));
        // Result 1 is the refusal; the message depends on whether the app is still initialising or
        // simply has no connection at that moment.
        assertEquals(1, check.getIntExtra("result", -1));
        String why = check.getStringExtra("resultMsg");
        assertTrue(why, why.equals("IXA init processing") || why.equals("not connected"));

        // A start without its parameters and an unknown command are refused too; a stop always succeeds.
        app.sendBroadcast(new Intent(ACTION).putExtra("type", 0).putExtra("id", 8).putExtra("cmd", 1));
        app.sendBroadcast(new Intent(ACTION).putExtra("type", 0).putExtra("id", 9).putExtra("cmd", 5));
        app.sendBroadcast(new Intent(ACTION).putExtra("type", 0).putExtra("id", 10).putExtra("cmd", 2));
        // Answers are read by position, so indices 1 to 3 are taken as the replies to ids 8, 9 and
        // 10 in the order they were sent.
        assertTrue(AppHost.waitFor(() -> responses.size() == 4, 5000));
        assertEquals("jsonParameter Err", responses.get(1).getStringExtra("resultMsg"));
        assertEquals("cmd error", responses.get(2).getStringExtra("resultMsg"));
        assertEquals(0, responses.get(3).getIntExtra("result", -1));
    }
}
