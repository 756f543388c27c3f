/*
 * Ethernet connector that adds no behavior, passing the context and broadcast receiver straight to
 * AbsDevConnectorForEthernet.
 */
package com.alvivo.csa_v1.net;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alvivo.lib.devconnector.AbsDevConnectorForEthernet;

public class DevConnectorForEthernet extends AbsDevConnectorForEthernet {

    public DevConnectorForEthernet(Context ctx, BroadcastReceiver receiver) {
        super(ctx, receiver);
    }
}
