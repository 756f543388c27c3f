package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.menu.MenuFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Core shell job C3 (language and locale), driven through the launched app. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CoreShellLanguageLocaleTest extends CoreAppTestBase {

    // C3: the user picks a language in System > Application > Language and confirms; the app saves its locale
    // (SYS:LANGUAGE) and restarts, and the restarted app titles its menu column in that language (values-ko for Korean).
    @Test
    public void languageSwitchesLocale() throws Exception {
        ActivityController<MainActivity> c = start();
        Application app = RuntimeEnvironment.getApplication();
        pickLanguage(c.get(), ItemType.SYSTEM_DISPLAY_LANGUAGE_KOREAN);
        assertEquals("ko", app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", ""));
        restart(c.get(), app);
        assertNotNull("the menu column reads in Korean", row(c.get(), "시스템"));

        pickLanguage(c.get(), ItemType.SYSTEM_DISPLAY_LANGUAGE_ENGLISH);
        assertEquals("en", app.getSharedPreferences("SYSTEM", 0).getString("SYS:LANGUAGE", ""));
        restart(c.get(), app);
        assertNotNull("the menu column reads in English again", row(c.get(), "System"));
    }

    /** Mode > System > Application > Language > the language, as the user presses the menu column's rows, then OK. */
    private static void pickLanguage(MainActivity a, ItemType language) {
        a.findViewById(R.id.sub_menu_1).performClick();
        ShadowDialog.reset();
        for (ItemType item : new ItemType[]{ItemType.SYSTEM_MENU, ItemType.SYSTEM_APPLICATION, ItemType.SYSTEM_DISPLAY_LANGUAGE, language}) {
            View r = row(a, item.toTitle());
            assertNotNull(item + " row", r);
            r.performClick();
            AppHost.waitFor(() -> false, 500);
        }
        Dialog confirm = latestDialogShowing();
        ExitTrap trap = trapExit();
        try {
            confirm.findViewById(R.id.btnOk).performClick();
            AppHost.waitFor(() -> trap.status != null, 3000);
        } catch (SecurityException restarted) {
            // the app ends its process to restart in the new language
        }
        assertEquals("the app restarts", Integer.valueOf(0), trap.status);
    }

    /** What the restarted app does: its context takes the saved locale (Application_CSA.attachBaseContext), and init
     *  titles the menu items from it and builds its menus and their rows anew; then the Mode button shows the menu column. */
    private static void restart(MainActivity a, Application app) throws Exception {
        RuntimeEnvironment.setQualifiers("+" + MainActivity.getLocaleStr(app));
        Method titles = AppController_CSA.class.getDeclaredMethod("SettingMenuItemLanguage");
        titles.setAccessible(true);
        titles.invoke(AppController_CSA.INSTANCE);
        for (Class<?> cached : new Class<?>[]{MenuFactory.class, MenuItemFactory.class}) {
            Field f = cached.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            f.set(null, null);
        }
        a.findViewById(R.id.sub_menu_1).performClick();
        AppHost.waitFor(() -> false, 1000);
    }

    /** The menu column's row showing this title, once it shows. */
    private static View row(MainActivity a, String title) {
        RecyclerView rv = a.findViewById(R.id.rvMenu);
        View[] found = new View[1];
        AppHost.waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tvTitle);
                if (t != null && t.isShown() && title.equals(t.getText().toString())) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 5000);
        return found[0];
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
