package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Core shell job C3 (language and locale), driven through the launched app. */
public class CoreShellLanguageLocaleTest extends CoreAppTestBase {

    // C3: SYS:LANGUAGE_IDX saves the locale the app starts with, and changeLanguage applies it:
    // the Freq function button's label reads in that language (values-ko for Korean).
    @Test
    public void languageSwitchesLocale() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 0, true);
        assertTrue(AppHost.waitFor(() -> "en".equals(app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", "")), 5000));
        assertEquals("en", MainActivity.changeLanguage(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Freq", MainActivity.changeLanguage(app).getString(R.string.menu_item_freq));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LANGUAGE_IDX", 1, true);
        assertTrue(AppHost.waitFor(() -> "ko".equals(app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", "")), 5000));
        assertEquals("ko", MainActivity.changeLanguage(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("주파수", MainActivity.changeLanguage(app).getString(R.string.menu_item_freq));
    }

    // C3 rule: a stored locale no Language defines is replaced (non-KCA/ACV types take the system language).
    @Test
    public void unknownStoredLocaleIsReplaced() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SYSTEM", 0).edit().putString("SYS:LANGUAGE", "xx").commit();
        String expected = "KCA".equals(FeatureCSA.getAppType()) || "ACV".equals(FeatureCSA.getAppType())
                ? "en" : app.getResources().getConfiguration().getLocales().get(0).getLanguage();
        assertEquals(expected, MainActivity.getLocaleStr(app));
        assertEquals(expected, app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", ""));
    }
}
