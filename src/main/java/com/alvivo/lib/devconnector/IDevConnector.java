/*
 * Defines the contract each connector implements: access to its broadcast receiver, search,
 * connect and disconnect actions, and registration of a state listener. It also nests the
 * connection-state and connection-type enums and the callback interface that connectors use to
 * report state and addresses.
 */
package com.alvivo.lib.devconnector;

import android.content.BroadcastReceiver;

import java.util.ArrayList;

public interface IDevConnector {
    /**
     * Each value equals its ordinal: CONNECT_ERROR 0, DISCONNECTED 1, CONNECTING 2, CONNECTED 3.
     * Reordering the constants changes these numbers.
     */
    public enum ConnectionState
    {
        CONNECT_ERROR,
        DISCONNECTED,
        CONNECTING,
        CONNECTED;

        private int value;
        private ConnectionState()
        {
            this.value = this.ordinal();
        }

        public int getValue()
        {
            return this.value;
        }
    }

    /**
     * Values follow declaration order: WIFI 0, USB 1, NONE 2.
     */
    public enum ConnectionType
    {
        WIFI,
        USB,
        NONE;

        private int value;
        private ConnectionType()
        {
            this.value = this.ordinal();
        }

        public int getValue()
        {
            return this.value;
        }
    }

    public abstract interface IStateListener
    {
        public boolean isConnectSocket();
        public boolean stateChanged(ConnectionState state);
        public boolean ssidListUpdate(ArrayList<String> SsidList, ArrayList<String> IpAddr);
        /**
         * The Wi-Fi Direct connector passes null as SSIDname, so implementations must accept it.
         */
        public void ssidUpdate(String IpAddr ,String SSIDname);
    }

    public void setBroadCastReceiver(BroadcastReceiver broadcastReceiver);
    public BroadcastReceiver getBroadcastReceiver();
    public void doSearchConnection();
    public void doConnect();
    public void doDisConnect();

    //Add Listener
    public void setConnStateListener(IStateListener connStateListener);
}
