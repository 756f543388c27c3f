package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;

/** Job N2: the global server API is a licensed function: the unlicensed app does not take the login up and never connects, though the server is up. */
public class ServersGlobalLoginRefusedUnlicensedTest extends ServersApiBase {
    @Test
    public void globalServerLoginRefusedUnlicensed() throws Exception {
        startServers();
        Store_F store = launchWithServerSettings();
        assertFalse("unlicensed", FeatureCSA.SUPPORT_GLOBAL_SERVER_API);
        Action_F login = csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:LOGIN", "secret", true);
        AppHost.waitFor(() -> false, 2000);
        assertTrue("not taken up", login.getResult() != Action_F.ActionResult.SUCCESS);
        assertFalse(Boolean.TRUE.equals(store.GetData("SYS:GLOBAL_SERVER:CONNECTED", false)));
    }
}
