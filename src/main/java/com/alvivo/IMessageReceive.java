/*
 * Callback contract that hands a received byte array to its implementer.
 */
package com.alvivo;

public interface IMessageReceive
{
    void recv(byte[] data);
}
