/*
 * Connection states, each carrying a fixed int returned by getValue; no state uses the value
 * three.
 */
package com.alvivo;

public enum SocketState {
    CONNECT_NONE(0),
    CONNECT_ERROR(1),
    CONNECTING(2),
    CONNECTED(4),
    LISTENING(5),
    MSG(6);

    private int state;

    SocketState(int state){
        this.state = state;
    }

    public int getValue(){
        return state;
    }
}
