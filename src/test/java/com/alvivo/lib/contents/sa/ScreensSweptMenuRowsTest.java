package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.R;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job S1 (swept spectrum) through its menus: the on/off rows set their values, the limit line menu sets a limit. */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ScreensSweptMenuRowsTest extends ScreensSpectrumBase {
    @Test
    public void rowsSetTheirValuesAndLimitLineSetsLevel() {
        start(SP_SWEPT_ANALYZER.class);
        click(MenuType.MARKER, ItemType.MARKER_TABLE_TYPE);
        click(MenuType.SP_MEASURE_SETTING, ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE);
        click(MenuType.SP_MEASURE_SETTING, ItemType.SP_RTSA_STATE);
        click(MenuType.TIME_GATE_MENU, ItemType.TIME_GATE_STATE);
        // The Time Gate row shows both its choices in full, the chosen one underlined.
        assertEquals("OFF [ON]", shownChoices(activity.get().findViewById(R.id.rvMenu), ItemType.TIME_GATE_STATE).trim());
        for (String key : new String[]{"SP:SA:MARKER:TABLE_TYPE", "SP:SA:SPECTROGRAM:MODE", "SP:SA:RTSA_STATE", "SP:GATE:STATE"}) {
            assertEquals(key, 1, (int) NumbersUtil.convertType(int.class, store.GetData(key)));
        }
        // The screen shows them: the marker table and the spectrogram pane, the gate's trigger source (GPS by default).
        View screen = content().getView();
        assertEquals(View.VISIBLE, screen.findViewById(com.alvivo.lib.contents.R.id.marker_table).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(com.alvivo.lib.contents.R.id.ly_spectrogram_spectrum).getVisibility());
        assertEquals("Trg.GPS", String.valueOf(((TextView) activity.get().findViewById(com.alvivo.lib.contents.R.id.tv_sp_common_param_new_indicator_trigger)).getText()));

        // Limit line: switch it on, then type a level in the keypad its level row opens.
        click(MenuType.COMMON_LIMIT, ItemType.SP_SA_LIMIT_VIEW_STATE);
        assertEquals(1, (int) NumbersUtil.convertType(int.class, store.GetData("SP:SA:LIMIT_VIEW_STATE")));
        DialogFragment keypad = AppHost.dialogOpenedBy(activity.get(), "limit level keypad", () -> click(MenuType.COMMON_LIMIT, ItemType.SP_SA_LIMIT_LV));
        View v = keypad.getView();
        v.findViewById(R.id.btnNum2).performClick();
        v.findViewById(R.id.btnNum5).performClick();
        v.findViewById(R.id.btnSubtract).performClick();
        v.findViewById(R.id.btnEnter).performClick();
        assertTrue(AppHost.waitFor(() -> NumbersUtil.convertType(double.class, store.GetData("SP:SA:LIMIT_LV")) == -25.0, 5000));
        assertTrue("keypad closes", AppHost.waitFor(() -> !keypad.isAdded(), 3000));
    }

    /** The choices of a row as drawn: those that fit whole, the underlined one in brackets. */
    private static String shownChoices(View v, ItemType row) {
        if (v instanceof ViewGroup) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(shownChoices(((ViewGroup) v).getChildAt(i), row));
            return s.toString();
        }
        if (!(v instanceof TextView) || v.getTag() != row || !v.isShown()) return "";
        CharSequence t = ((TextView) v).getText();
        if (v.getWidth() + 1 < ((TextView) v).getPaint().measureText(t.toString())) return "";
        return t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), UnderlineSpan.class).length > 0 ? " [" + t + "]" : " " + t;
    }
}
