/*
 * Fixed connection settings for reaching the instrument: Wi-Fi password and SSID prefixes, a
 * default IP address, and control, measurement, USB, remote and FTP ports.
 */
package com.alvivo.csa_v1.net;

public class DevConnectionInfo {

	public static final int PORT_NUM = 50001;
	public static final String PASSWORD = "0123456789";

    public static final String SSID_PREFIX = "CSA";
	public static final String SSID_TEST_PREFIX = "ino";

    public static final int USB_PORT_NUM = 5026;
	public static String IP_ADDRESS = "10.1.1.2";
    public static final int REMOTE_PORT_NUM = 50005;

    public static final int CTRL_PORT_NUM = 50001;
    public static final int MEASURE_PORT_NUM = 50002;
    public static final int FTP_PORT_NUM = 21;
}
