package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvivo.AppHost;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import com.cyrivan.smartwork.OAuth.ResponseReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Job N6: the NeOS sign-in app's answer, reaching the app's ResponseReceiver, makes the app check the token with the CSA server and take the user. */
public class ServersNeosOAuthSignInTest extends ServersApiBase {
    @Test
    public void neosOAuthBroadcastSignsIn() throws Exception {
        startServers();
        Store_F store = launchWithServerSettings();
        csa().Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:INIT", null, true);
        csa().ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
        // The app listens for the NeOS sign-in app's answer as NEOS_AUTH:REQUEST sets it up (its check that the NeOS
        // app is installed asks the package manager, which Robolectric answers through a Guava newer than the app's).
        NeOsResponseProcessor neos = new NeOsResponseProcessor(RuntimeEnvironment.getApplication(), "CSA", null, store);
        neos.RegisterReceiver();
        // Its answer, as Android hands the NeOS app's broadcast to the app's manifest receiver.
        HashMap<String, String> answer = new HashMap<>();
        answer.put("OAuthResult", "{\"name\":\"kim\"}");
        answer.put("OAuthToKen", "token-1");
        new ResponseReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("ResponseOAuth", answer));
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(store.GetData("NEOS_AUTH:SERVER_RESPONSE_RESULT", false)), 10000));
        assertEquals("KIM", store.GetData("SYS:USER_ID", ""));
        neos.UnRegisterReceiver();
    }
}
