/*
 * USB connector that adds no behavior, passing the context and broadcast receiver straight to
 * AbsDevConnectorForUSB.
 */
package com.alvivo.csa_v1.net;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alvivo.lib.devconnector.AbsDevConnectorForUSB;

public class DevConnectorForUSB extends AbsDevConnectorForUSB {

    public DevConnectorForUSB(Context ctx, BroadcastReceiver receiver) {
        super(ctx, receiver);
    }
}
