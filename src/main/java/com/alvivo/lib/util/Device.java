/*
 * Decides once per process whether the device counts as a tablet and caches that answer, and
 * separately reports whether the active network offers internet access. isTabletDevice tries three
 * tests in order. A large or extra-large screen size means tablet. Otherwise, if the
 * ro.build.characteristics property read through getprop contains "default" or "phone", the device
 * is a phone. Otherwise, a WebView user agent without "Mobile Safari" means tablet. The result is
 * kept in the static mDeviceType, so later calls skip every test.
 */
package com.alvivo.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import java.io.InputStream;

public class Device {
    private static final String TAG = Device.class.getSimpleName();
    /**
     * Cache shared by all callers; it stays UNKNOWN until the first isTabletDevice call and is
     * never reset afterwards.
     */
    private static DEVICE_TYPE mDeviceType = DEVICE_TYPE.UNKNOWN;
    private static final String FEATURE_STRING_PHONE = "phone";
    private static final String FEATURE_STRING_DEFAULT = "default";

    /**
     * Any user agent lacking "Mobile Safari" is taken as a desktop-style agent and so as a tablet;
     * if creating the WebView or reading its settings throws, the answer is also true.
     */
    @SuppressWarnings("all")
    private static boolean checkTabletDeviceWithUserAgent(Context context) {
        boolean isDesktopModeUserAgent = false;
        try {
            WebView web = new WebView(context);
            String userAgent = web.getSettings().getUserAgentString();
            if (userAgent.contains("Mobile Safari")) isDesktopModeUserAgent = false;
            else isDesktopModeUserAgent = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
        return isDesktopModeUserAgent;
    }

    public static boolean isTabletDevice(Context context) {
        if (mDeviceType == DEVICE_TYPE.UNKNOWN) {
            // The mask keeps only the size bits of screenLayout, so other layout flags packed into
            // the same int do not disturb the comparisons below.
            int screenLayoutData = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            System.err.println("[DEVICE] SCREEN Layout SIZE:" + screenLayoutData);
            boolean xlarge = ((screenLayoutData == Configuration.SCREENLAYOUT_SIZE_XLARGE));
            boolean large = ((screenLayoutData == Configuration.SCREENLAYOUT_SIZE_LARGE));
            if (xlarge || large) {
                System.err.println("[DEVICE] This is XLargeScreen or LargeScreen");
                mDeviceType = DEVICE_TYPE.TABLET;
                return true;
            } else {
                System.err.println("[DEVICE] This is not XLarge Screen.");
                try {
                    // Reads at most 1024 bytes in a single read; unused buffer bytes stay zero and
                    // do not affect contains. Any failure here is ignored and falls through to the
                    // user agent test.
                    Process p = Runtime.getRuntime().exec("getprop ro.build.characteristics");
                    InputStream inStream = p.getInputStream();
                    byte[] bts = new byte[1024];
                    inStream.read(bts);
                    inStream.close();
                    String featureString = new String(bts).toLowerCase();
                    System.err.println("[DEVICE] Screen String : " + featureString);
                    if (featureString.contains(FEATURE_STRING_DEFAULT) || featureString.contains(FEATURE_STRING_PHONE)) {
                        System.err.println("[DEVICE] This is Phone propery");
                        mDeviceType = DEVICE_TYPE.PHONE;
                        return false;
                    }
                } catch (Exception ex) {
                }
                if (checkTabletDeviceWithUserAgent(context)) {
                    mDeviceType = DEVICE_TYPE.TABLET;
                    return true;
                } else {
                    mDeviceType = DEVICE_TYPE.PHONE;
                    return false;
                }
            }
        } else {
            // Only PHONE and TABLET are ever stored, so false here means phone.
            return mDeviceType == DEVICE_TYPE.TABLET;
        }
    }

    /**
     * Returns false when there is no active network or no capabilities for it; true only means the
     * network declares internet capability, not that it has been validated.
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connMan.getActiveNetwork();

        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities capabilities = connMan.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return false;

        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private enum DEVICE_TYPE {
        UNKNOWN, TABLET, PHONE;
    }
}
