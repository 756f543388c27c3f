/*
 * Adds connect, state setting and cancel to the sender contract, with a listener for log text and
 * state changes.
 */
package com.alvivo;

public interface ISocketInterface
        extends IMessageSender
{
    interface ISocketListener{
        void logMessage(String logMessage);
        void stateChanged(SocketState newState);
    }

    boolean connect(String address, int port);
    void setState(SocketState State);

    void cancel();
}
