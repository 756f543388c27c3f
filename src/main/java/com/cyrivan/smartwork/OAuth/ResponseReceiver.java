/*
 * Relays an OAuth reply into the app's local broadcast bus: the result and token strings from the
 * incoming "ResponseOAuth" map are re-sent as extras of a "ReceivedOAuth" Intent.
 */
package com.cyrivan.smartwork.OAuth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

public class ResponseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The map and both keys must be present, or a NullPointerException is thrown here.
        HashMap<String, String> ResponseMap = (HashMap<String, String>)intent.getSerializableExtra("ResponseOAuth");
        String OAuthResult =  ResponseMap.get("OAuthResult").toString();
        String OAuthToKen =  ResponseMap.get("OAuthToKen").toString();
        Intent sendIntent = new Intent("ReceivedOAuth");
        sendIntent.putExtra("OAuthResult",OAuthResult);
        sendIntent.putExtra("OAuthToKen",OAuthToKen);
        LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
    }
}
