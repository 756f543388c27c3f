package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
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
        // The measurement change restores the centre frequency kept before it: on a first run, the default preset's.
        assertEquals(1000000000L, (long) NumbersUtil.convertType(long.class, store.GetData("SP:CF")));
        Map<String, Object> data = trace("SP:CP:", 500);
        data.put("SP:CP:CP_POWER[0]", -20.0f);
        data.put("SP:CP:PWR_SP_DENSITY[0]", -86.99f);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:CP:MEAS_DATA_SET", data, true);
        TextView psd = content().getView().findViewById(com.alvivo.lib.contents.R.id.psd_value);
        assertTrue(AppHost.waitFor(() -> "-86.99 dBm/Hz".equals(String.valueOf(psd.getText())), 5000));
    }
}
