package com.alvivo.lib.contents.wifi_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job S8 (WiFi scan): the WiFi scan item loads the screen and starts WifiScanService, whose scans of the phone's
 *  WiFi reach the screen's access-point list. */
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensWifiScanTest extends ScreensSpectrumBase {

    /** The access-point name in the first row of the screen's AP list, as the user reads it. */
    private String firstApName() {
        if (!(content() instanceof WIFI_SCAN) || content().getView() == null) return null;
        TextView name = find(content().getView().findViewById(R.id.rvWifiApList), R.id.tvWifiApName);
        return name == null ? null : String.valueOf(name.getText());
    }

    private static ScanResult ap(String ssid, String bssid, int level, int mhz) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.level = level;
        r.frequency = mhz;
        r.centerFreq0 = mhz;
        r.channelWidth = ScanResult.CHANNEL_WIDTH_20MHZ;
        r.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return r;
    }

    @Test
    public void phoneWifiScanResultsReachTheScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The phone: WiFi and location on, three access points in range.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        List<ScanResult> inRange = new ArrayList<>();
        inRange.add(ap("Lab-AP-5G", "11:22:33:44:55:66", -48, 5180));
        inRange.add(ap("Lab-AP", "aa:bb:cc:dd:ee:ff", -62, 2437));
        inRange.add(ap("Lab-AP-149", "aa:bb:cc:dd:ee:01", -70, 5745));
        Shadows.shadowOf(wifi).setScanResults(inRange);

        start(SP_SWEPT_ANALYZER.class);

        pick(ItemType.WIFI_SCAN_MENU);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof WIFI_SCAN && content().isResumed(), 10000));
        assertEquals(TechType.WIFI_SCAN_SETUP, store.GetData("TECH_TYPE"));
        // Entering the mode switches the phone scan on.
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(1).equals(store.GetData("WIFI_SCAN:STATE")), 5000));

        // The strongest access point heads the list.
        assertTrue("first AP " + firstApName(), AppHost.waitFor(() -> "Lab-AP-5G".equals(firstApName()), 15000));

        // Each row's cells sit under their column headers (the hidden Security text keeps its column)
        RecyclerView list = content().getView().findViewById(R.id.rvWifiApList);
        ViewGroup header = (ViewGroup) ((ViewGroup) list.getParent()).getChildAt(1);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals(header.getChildCount(), row.getChildCount());
        for (int i = 1; i < header.getChildCount(); i++) {
            View h = header.getChildAt(i), c = row.getChildAt(i);
            assertTrue("cell " + i + " at " + c.getLeft() + "+" + c.getWidth() + ", header at " + h.getLeft() + "+" + h.getWidth(),
                    c.getVisibility() != View.GONE && Math.abs(c.getLeft() - h.getLeft()) <= 2 && Math.abs(c.getWidth() - h.getWidth()) <= 4);
        }
        // A three-digit channel shows whole in its column (text measured as drawn: native graphics)
        TextView channel = (TextView) ((ViewGroup) list.getChildAt(2)).getChildAt(2);
        assertEquals("(149)", channel.getText().toString());
        assertTrue(channel.getWidth() + " px for (149)", channel.getPaint().measureText("(149)") <= channel.getWidth() - channel.getTotalPaddingLeft() - channel.getTotalPaddingRight());

        // The user turns WiFi off while the scan runs: its alert asks once; cancelled, it is not asked again while the scan goes on
        wifi.setWifiEnabled(false);
        ((WifiManager) activity.get().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        String title = app.getString(com.alvivo.lib.R.string.wifi_active);
        assertTrue("WiFi alert", AppHost.waitFor(() -> wifiAlert(title) != null, 15000));
        wifiAlert(title).findViewById(com.alvivo.R.id.btnCancel).performClick();
        AppHost.waitFor(() -> false, 12000);
        assertTrue("WiFi alert asked again", wifiAlert(title) == null);
    }

    /** The WiFi alert on screen (its title), or null. */
    private static android.app.Dialog wifiAlert(String title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(com.alvivo.R.id.tvTitle) : null;
            if (t != null && title.contentEquals(t.getText())) return d;
        }
        return null;
    }
}
