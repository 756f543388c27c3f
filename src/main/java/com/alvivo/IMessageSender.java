/*
 * Sender contract: write bytes, report connection state and identify the sender type.
 */
package com.alvivo;

public interface IMessageSender
{
    int SENDER_TYPE_SOCKET = 0;

    void send(byte[] bytes);
    SocketState getConnectState();
    int getConnectType();
}
