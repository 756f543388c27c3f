/*
 * Four tests of protocol loading. After launch, the message-type table maps names to codes both
 * ways, and a mode preset resets only its own tech. The script loader reads the embedded protocol
 * using a plain activity without the full app start. Two static helpers split a script line and
 * turn unit strings into hertz.
 */
package com.alvivo.csa_v1.protocol;

import static org.junit.Assert.assertEquals;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

/** P13: the protocol table and the default presets the app loads from its raw resources. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProtocolLoaderTest {
    @Test
    public void startLoadsProtocolTableAndModePresetResetsOnlyItsTech() {
        AppHost.launch();
        // The table fills after launch rather than during it, so it is polled for up to 20 seconds
        // before any lookup.
        org.junit.Assert.assertTrue(AppHost.waitFor(() -> ProtocolLoader_CSA.INSTANCE.msgTypeMap.containsKey("GET_DEV_INFO"), 20000));
        assertEquals(Integer.valueOf(0x0009), ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_DEV_INFO"));
        // msgTypeMap offers inverse(), so a code can be looked up to find its name as well.
        assertEquals("GET_BATTERY_STATE", ProtocolLoader_CSA.INSTANCE.msgTypeMap.inverse().get(0x0008));

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // Both centre frequencies start at 5, so the preset's effect shows on SP:CF alone, with
        // LTE:CF left untouched as the control.
        ActionCreator_F.INSTANCE.UpdateStoreDataOnly("SP:CF", "5");
        ActionCreator_F.INSTANCE.UpdateStoreDataOnly("LTE:CF", "5");
        PresetManager.INSTANCE.defaultModePreset(TechType.SA_SETUP);
        // ":CF 1000000000" in preset_default_common applies to every common tech; a mode preset takes only its own.
        assertEquals("1000000000", String.valueOf((Object) store.GetData("SP:CF")));
        assertEquals("5", String.valueOf((Object) store.GetData("LTE:CF")));
    }

    @Test
    public void appScriptLoadsFromEmbeddedProtocol() {
        // This test does not launch the app: the user root is pointed at the app's files
        // directory, and a plain Activity serves as the loader's context.
        FeatureCSA.USER_ROOT_DIR = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The app-type loader reads the embedded protocol script through to its #COMPLETED line.
        assertEquals(Arrays.asList(true), ScriptLoader_CSA.INSTANCE.LoadScript("INNO", TechType.SA_SETUP, activity).toList().toBlocking().single());
    }

    @Test
    public void lineGivesKeyAndLastToken() {
        // Tabs split the line; the first token is the key and the last token is the value, giving
        // GET_DEV_INFO and 0x0001.
        assertEquals(Arrays.asList("GET_DEV_INFO", "0x0001"), ProtocolLoader_CSA.parsingOneScript("GET_DEV_INFO\t\t0x0001"));
        // A comment line starting with # yields two empty strings.
        assertEquals(Arrays.asList("", ""), ProtocolLoader_CSA.parsingOneScript("#MSG_TYPE"));
    }

    @Test
    public void unitValuesBecomeHertz() {
        // The number before the underscore is scaled by its unit: 5_MHz becomes 5000000, 1.5_GHz
        // becomes 1500000000 and 20_KHz becomes 20000; text without a unit comes back unchanged as
        // a String.
        assertEquals(5000000L, ProtocolLoader_CSA.ParameterUnitProcessor("5_MHz"));
        assertEquals(1500000000L, ProtocolLoader_CSA.ParameterUnitProcessor("1.5_GHz"));
        assertEquals(20000L, ProtocolLoader_CSA.ParameterUnitProcessor("20_KHz"));
        assertEquals("ON", ProtocolLoader_CSA.ParameterUnitProcessor("ON"));
    }
}
