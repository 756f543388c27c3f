/*
 * Holds the shared Bluetooth UUIDs and the message codes for the bluetooth package.
 */
package com.alvivo.lib.devconnector.bluetooth

import java.util.UUID

object BTConstant {

    //SPP Profile UUID
    val BLUETOOTH_UUID_SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")

    val BLUETOOTH_UUID_SECURE: UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66")
    val BLUETOOTH_UUID_INSECURE: UUID = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66")

    /**
     * Holds the same UUID value as BLUETOOTH_UUID_INSECURE.
     */
    val MY_UUID = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66")

    /**
     * The message codes run from 0 to 5, one per kind of event.
     */
    const val MESSAGE_CONNECTED = 0
    const val MESSAGE_DISCONNECTED = 1
    const val MESSAGE_ERROR = 2
    const val MESSAGE_READ = 3
    const val MESSAGE_WRITE = 4
    const val MESSAGE_LOG = 5
}
