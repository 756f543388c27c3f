package com.alvivo.lib.contents.nr5g;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.contents.wcdma.WCDMA_CODE_DOMAIN;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Job S5 (WCDMA): the tech and measurement items load the code domain screen, which shows the powers that arrive as
 *  WCDMA:CDP:MEAS_DATA_SET. */
public class ScreensWcdmaTest extends ScreensSpectrumBase {

    @Test
    public void wcdmaCodeDomainShowsPowers() {
        select(TechType.WCDMA_SETUP, ItemType.WCDMA_MENU_MODE, ItemType.WCDMA_CODE_DOMAIN, WCDMA_CODE_DOMAIN.class);
        Map<String, Object> data = new HashMap<>();
        data.put("WCDMA:CDP:POWER:INPUT", -30.5f);
        data.put("WCDMA:CDP:ACT_CH:COUNT", 7);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "WCDMA:CDP:MEAS_DATA_SET", data, true);
        TextView total = content().getView().findViewById(R.id.total_power_value);
        assertTrue(AppHost.waitFor(() -> String.valueOf(total.getText()).startsWith("-30.500"), 5000));
    }
}
