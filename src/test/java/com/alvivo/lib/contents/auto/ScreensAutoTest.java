package com.alvivo.lib.contents.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM_RefCh;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

/** Job S11 (auto measurement): the auto test's result screen opens from the store's results and offers a new
 *  measurement only with a supported instrument connected; its buttons are named. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensAutoTest {
    @Test
    public void autoResultScreenRefusesMeasurementWithoutInstrument() {
        ActivityController<MainActivity> activity = AppHost.launch();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        assertTrue(AppHost.waitFor(() -> activity.get().getFragmentManager().findFragmentByTag("Content") instanceof SP_SWEPT_ANALYZER, 20000));
        // The calls the auto test's data viewer item makes (FunctionsForParameter.CurrentTechAndMeasTypeSetting).
        AppController_CSA.INSTANCE.setCurrentTech(TechType.AUTO_SETUP);
        AppController_CSA.INSTANCE.setMeasureType(MeasurementType.AUTO_MEAS_RESULT);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
        assertTrue(AppHost.waitFor(() -> {
            Fragment f = activity.get().getFragmentManager().findFragmentByTag("Content");
            return f instanceof AUTO_MEAS_RESULT && f.isResumed();
        }, 5000));
        Fragment screen = activity.get().getFragmentManager().findFragmentByTag("Content");
        assertTrue(store.isRegisteredView((Store_F.IView_F) screen));
        View measure = screen.getView().findViewById(R.id.btn_auto_measure_right_2);
        assertFalse(measure.isEnabled());
        // Each of the result screen's buttons says what it does.
        assertEquals("Delete", String.valueOf(((Button) screen.getView().findViewById(R.id.btn_auto_measure_left)).getText()));
        assertEquals("Upload", String.valueOf(((Button) screen.getView().findViewById(R.id.btn_auto_measure_right_1)).getText()));
        assertEquals("Load", String.valueOf(((Button) measure).getText()));

        // The scenario setting screen (opened as the service type dialog opens it), a station's scenario set up on it
        // (the update its reducer sends: one LTE path, offset 1.5): a minus sign typed first into the offset keeps the
        // offset (it was parsed and threw), the number typed after it is kept
        AppController_CSA.INSTANCE.setMeasureType(MeasurementType.AUTO_MEAS_SCENARIO_SETTING);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
        Fragment[] setting = new Fragment[1];
        assertTrue(AppHost.waitFor(() -> (setting[0] = activity.get().getFragmentManager().findFragmentByTag("Content")) instanceof AUTO_MEAS_SCENARIO_SETTING
                && setting[0].isResumed(), 5000));
        Map<String, Map<String, Object>> paths = new HashMap<>();
        paths.put("LTE800@TX@0", new HashMap<String, Object>(Map.of("isUse", true, "userOffset", 1.5f, "cableLoss", 0f)));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "AUTO:SCENARIO:SETTING:UPDATE",
                Lists.newArrayList(ImmutableListMultimap.of("LTE800@TX@0", new Auto_Service()), paths), true);
        EditText[] offset = new EditText[1];
        assertTrue("the LTE path's offset shown", AppHost.waitFor(() -> (offset[0] = setting[0].getView().findViewById(R.id.et_auto_measure_type_offset)) != null, 5000));
        offset[0].setText("-");
        assertEquals(1.5f, paths.get("LTE800@TX@0").get("userOffset"));
        offset[0].setText("-2");
        assertEquals(-2f, paths.get("LTE800@TX@0").get("userOffset"));
    }

    /** A station's scenario whose order list opens with a service before any MESSAGE entry is sorted: the MESSAGE
     *  entry before its later group gets that group's cable text. */
    @Test
    public void scenarioOpeningWithServiceIsSorted() {
        AppController_CSA.INSTANCE.mApplication = RuntimeEnvironment.getApplication(); // as the app's start sets it
        AutoMesaSenarioVO vo = new Gson().fromJson("{\"services\":\"LTE800\",\"order\":["
                + "{\"index\":1,\"service_name\":\"LTE800\",\"path\":\"A\",\"type\":\"TX\"},{\"index\":2,\"service_name\":\"MESSAGE\"},"
                + "{\"index\":3,\"service_name\":\"LTE800\",\"path\":\"A\",\"type\":\"TX\"}],"
                + "\"service\":[{\"service_name\":\"LTE800\",\"bandwidth\":\"LTE800\"}]}", AutoMesaSenarioVO.class);
        vo.SortServiceList();
        assertEquals(3, vo.getService().size());
        String message = vo.getOrder().get(1).getMessage();
        assertTrue(message, message.startsWith("LTE800 TX "));
    }

    /** A scenario's SEM reference channel whose RBW holds no number reads as 0 Hz, not a crash. */
    @Test
    public void scenarioRbwWithoutNumberReadsZero() {
        assertEquals(Long.valueOf(0), new Gson().fromJson("{\"rbw\":\"AUTO\"}", Auto_Parameter_SEM_RefCh.class).getRbw());
    }
}
