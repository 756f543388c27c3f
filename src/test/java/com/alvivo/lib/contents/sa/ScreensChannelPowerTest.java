package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;

import java.util.Map;

/** Job S2 (channel power) as the running app joins it: screen chosen by menu item, data by MEAS_DATA_SET. */
public class ScreensChannelPowerTest extends ScreensSpectrumBase {
    @Test
    public void channelPowerItemShowsMeasuredDensity() {
        start(SP_SWEPT_ANALYZER.class);
        pick(ItemType.CHANNEL_POWER);
        assertTrue(AppHost.waitFor(() -> content() instanceof SP_CHENNEL_POWER && content().isResumed(), 5000));
        // Blanking a trace (trace menu) switches its markers off; trace 2 holds none, which is no error.
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream stderr = System.err;
        System.setErr(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                stderr.write(b);
                err.write(b);
            }
        }, true));
        try {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:CP:TRACE_TYPE[1]", 2, true);
            AppHost.waitFor(() -> false, 1000);
        } finally {
            System.setErr(stderr);
        }
        assertFalse(err.toString().contains("NoSuchElementException"));
        // The measurement change restores the centre frequency kept before it: on a first run, the default preset's.
        assertEquals(1000000000L, (long) NumbersUtil.convertType(long.class, store.GetData("SP:CF")));
        Map<String, Object> data = trace("SP:CP:", 500);
        data.put("SP:CP:CP_POWER[0]", -20.0f);
        data.put("SP:CP:PWR_SP_DENSITY[0]", -86.99f);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:CP:MEAS_DATA_SET", data, true);
        TextView psd = content().getView().findViewById(com.alvivo.lib.contents.R.id.psd_value);
        assertTrue(AppHost.waitFor(() -> "-86.99 dBm/Hz".equals(String.valueOf(psd.getText())), 5000));
        // The power is given per the integration bandwidth of the default preset.
        TextView power = content().getView().findViewById(com.alvivo.lib.contents.R.id.channel_power_value);
        assertEquals("-20.00 dBm/10.000 MHz", String.valueOf(power.getText()));
    }
}
