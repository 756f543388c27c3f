package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.google.common.collect.Lists;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/** Job N1: keep-alive against the CSA server marks it connected once the user is registered; a user state (preset) is saved on it. */
public class ServersCsaKeepAliveAndUserStateTest extends ServersApiBase {
    @Test
    public void csaServerKeepAliveAndUserState() throws Exception {
        startServers();
        Store_F store = launchWithServerSettings();
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:INIT", null, true);
        assertEquals("http://127.0.0.1:48080/api/", RestfulAdapter.getServerApiUrl());
        // The app checks its server table at start and then takes the chosen address (which resets the connection
        // flag): let that settle, then keep alive as its timer does, until the server answers.
        assertTrue(AppHost.waitFor(() -> store.IsStoredData("SYS:SERVER:CHECK:TABLE"), 20000));
        AppHost.waitFor(() -> false, 1500);
        // Its own keep-alive reaches the server, which does not know the user until the user registers (as the
        // register dialog does it).
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("SYS:SERVER:CONNECT", false)), 20000));
        csa().Act(E_ProtocolActionType.SET_PARM, "SYS:USER_ID", "tester", true);
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:REGISTER", "pw1234", true);
        boolean connected = false;
        for (int i = 0; i < 5 && !connected; i++) {
            csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE", null, true);
            connected = AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("SYS:SERVER:CON:OK", false)), 4000);
        }
        assertTrue(connected);

        AtomicInteger saved = new AtomicInteger();
        Action1<Void> done = v -> saved.incrementAndGet();
        Action_F op = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:USER_STATE_OPERATION",
                Lists.newArrayList(done, 0, "{\"CF\":1800}", "preset A"), true);
        assertTrue(AppHost.waitFor(() -> op.getResult() != Action_F.ActionResult.WAIT, 5000));
        assertEquals(Action_F.ActionResult.SUCCESS, op.getResult());
        assertTrue(AppHost.waitFor(() -> saved.get() == 1, 10000));
    }
}
