/*
 * Asks a separately installed OAuth service to issue or drop a token for the calling app by
 * starting it with an explicit Intent. Both methods build a string map holding a "Type" key and
 * the caller's package name, put it under the "RequestOAuth" extra, and target the same hard-coded
 * service component; any reply comes back asynchronously, not as a return value.
 */
package com.cyrivan.smartwork.OAuth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class RequestService {
    /**
     * IntentAction travels inside the map; true only means startService returned without throwing,
     * because any exception is rethrown instead of becoming false.
     */
    public static Boolean RequestToken(final Context context,final String IntentAction)
    {
        Boolean isTrue = false;
        try
        {
            String PAKCKAGE_NAME = "com.cyrivan.smartwork.neosoauth";
            String Class_Name = PAKCKAGE_NAME+".oauth.RequestService";
            HashMap<String, String> ExecuteMap = new HashMap<>();
            ExecuteMap.put("Type", "Request");
            ExecuteMap.put("PackageName", context.getPackageName());
            ExecuteMap.put("IntentAction", IntentAction);
            Intent mIntent = new Intent();
            mIntent.putExtra("RequestOAuth", ExecuteMap);
            mIntent.setComponent(new ComponentName(PAKCKAGE_NAME, Class_Name));
            context.startService(mIntent);
            isTrue = true;
        }
        catch(Exception e)
        {
            throw e;
        }
        return isTrue;
    }
    /**
     * Sends the same Intent as RequestToken but with Type "Remove" and no IntentAction entry.
     */
    public static Boolean RemoveToken(final Context context)
    {
        Boolean isTrue = false;
        try
        {
            String PAKCKAGE_NAME = "com.cyrivan.smartwork.neosoauth";
            String Class_Name = PAKCKAGE_NAME+".oauth.RequestService";
            HashMap<String, String> RemoveMap = new HashMap<>();
            RemoveMap.put("Type", "Remove");
            RemoveMap.put("PackageName", context.getPackageName());
            Intent mIntent = new Intent();
            mIntent.putExtra("RequestOAuth", RemoveMap);
            mIntent.setComponent(new ComponentName(PAKCKAGE_NAME, Class_Name));
            context.startService(mIntent);
            isTrue = true;
        }
        catch(Exception e)
        {
            throw e;
        }
        return isTrue;
    }
}
