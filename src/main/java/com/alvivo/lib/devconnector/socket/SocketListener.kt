/*
 * Callbacks a socket server fires for connection changes, sent and received text, errors and log
 * lines.
 */
package com.alvivo.lib.devconnector.socket

interface SocketListener {
    fun onConnect()
    fun onDisconnect()
    fun onRead(result: String?)
    fun onWrite(result: String?)
    fun onError(e: Exception?)
    fun onLogPrint(log: String?)
}
