/*
 * Stand-in for FTDriver, the FTDI USB serial driver behind the external USB keypad
 * (KeypadController). No registry serves it. This host has no such keypad: begin() never
 * succeeds, nothing is ever queued to read, and writes go nowhere.
 */
package com.alvivo.lib.util.keypad;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

public class FTDriver {

    public enum DeviceStatus { DEV_NOT_CONNECT, DEV_NOT_CONFIG, DEV_CONFIG }

    /** The open serial channel; with no device it has nothing queued and drops writes. */
    public static class FtDevice {
        public int getQueueStatus() { return 0; }
        public int read(byte[] buffer, int length) { return 0; }
        public int write(byte[] buffer, int length) { return 0; }
    }

    public final FtDevice ftDev = new FtDevice();

    public FTDriver(UsbManager manager, Context context) {
    }

    public void setPermissionIntent(PendingIntent intent) {
    }

    public void getDevicePermission() {
    }

    public boolean begin(int baudrate) {
        return false;
    }

    public void end() {
    }

    public void usbAttached(Intent intent) {
    }

    public void usbDetached(Intent intent) {
    }

    public DeviceStatus checkDevice() {
        return DeviceStatus.DEV_NOT_CONNECT;
    }
}
