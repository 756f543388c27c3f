/*
 * Wi-Fi hotspot connector that tracks attached clients. SetAPClientScanListener installs a
 * callback that reports CONNECTED and passes client IP and MAC lists on when any client is found,
 * and DISCONNECTED otherwise.
 */
package com.alvivo.csa_v1.net;

import android.content.Context;
import android.util.Log;

import com.google.common.collect.Lists;
import com.alvivo.lib.devconnector.AbsDevConnectorForWiFiAP;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.devconnector.IDevConnector;

import java.util.ArrayList;

public class DevConnectorForWIFIAP extends AbsDevConnectorForWiFiAP {
    private static final String TAG = DevConnectorForWIFIAP.class.getSimpleName();

    public static final int WIFI_AP_5G_CHANNEL = 149;



    public DevConnectorForWIFIAP(Context ctx) {
        super(ctx);

        String msg = "DevConnectorForWIFI - Constructor";
        Log.d(TAG, msg);
    }

    @Override
    public void SetAPClientScanListener() {
        mAPClientScanListener = (clients) -> {
            // A null or empty client list counts as no connection: it is logged, DISCONNECTED is
            // reported and the callback returns false.
            if (clients != null && clients.size() > 0 ) {
                mConnStateListener.stateChanged( IDevConnector.ConnectionState.CONNECTED);
                ArrayList<String> ipList = Lists.newArrayList();
                ArrayList<String> macList = Lists.newArrayList();
                // IP and MAC lists are filled in the same order, so index i in both belongs to one
                // client; Client[0] logs ipList.get(0).
                for (int i = 0; i < clients.size(); i++) {
                    ipList.add(clients.get(i).getIpAddr());
                    macList.add(clients.get(i).getHWAddr());
                    ConnectionLogger.Instance.sendMessage(String.format("Client[%d] : %s", i, clients.get(i).getIpAddr()));
                }

                // The callback returns whatever ssidListUpdate returns for the collected lists.
                return mConnStateListener.ssidListUpdate(ipList, macList);
            }
            ConnectionLogger.Instance.sendMessage("None Client Address");
            mConnStateListener.stateChanged( IDevConnector.ConnectionState.DISCONNECTED);
            return false;
        };
    }
    @Override
    public void setDeviceNamePrefixForTestVersion() {
    }

    @Override
    public void doDisConnect() {
    }
}
