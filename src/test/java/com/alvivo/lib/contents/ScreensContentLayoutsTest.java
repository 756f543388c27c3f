package com.alvivo.lib.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.eirp.NR5G_EIRP_PatternGraphSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.lte.LTE_DL_PWR_SPECTRUM;
import com.alvivo.lib.contents.nr5g.NR5G_DL_CONSTELLATION;
import com.alvivo.lib.contents.nr5g.NR5G_DL_EIRP;
import com.alvivo.lib.contents.sa.SP_IH;
import com.alvivo.lib.contents.sa.SP_SWEPT_ANALYZER;
import com.alvivo.lib.contents.sa.SP_UNF;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.shape.Oval;
import com.alvivo.lib.graph.shape.RectangleBitmap;
import com.alvivo.lib.graph.shape.Triangle;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.FloatBuffer;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** Jobs S2, S3 and S4: the screens whose layouts the code inflates open from their menu items and show what their
 *  code fills in: the uplink noise floor's spur table, the LTE power spectrum's sub-information, and the NR EIRP
 *  screen with its beam pattern and its pattern setting dialog, the interference hunt's map buttons and graph, after
 *  which the next screen still opens. The title bar names each measurement. */
public class ScreensContentLayoutsTest extends ScreensSpectrumBase {

    private TextView text(int id) {
        return content().getView().findViewById(id);
    }

    /** The title bar names the measurement in words. */
    private void assertTitle(String expected) {
        TextView title = activity.get().findViewById(com.alvivo.R.id.title_meas_text);
        assertTrue(String.valueOf(title.getText()), AppHost.waitFor(() -> expected.equals(String.valueOf(title.getText()).trim()), 5000));
    }

    @Test
    public void unfLtePowerSpectrumAndEirpScreensOpenAndShowTheirValues() {
        // Uplink noise floor: one single-tone spur as SP:UNF:MEAS_DATA_SET gives it, in the first row of its table.
        start(SP_SWEPT_ANALYZER.class);
        pick(ItemType.UNF);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof SP_UNF && content().isResumed(), 10000));
        assertTitle("UL Noise Floor");
        Map<String, Object> unf = trace("SP:UNF:", 500);
        unf.put("SP:UNF:SPUR:TABLE:SINGLE_TONE:COUNT", 1);
        unf.put("SP:UNF:SPUR:TABLE:SINGLE_TONE:FREQ[0]", 1850000000L);
        unf.put("SP:UNF:SPUR:TABLE:SINGLE_TONE:PEAK[0]", -52.5f);
        unf.put("SP:UNF:SPUR:TABLE:WIDE_BAND:COUNT", 0);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:UNF:MEAS_DATA_SET", unf, true);
        View firstRow = content().getView().findViewById(R.id.layout_sa_uplink_noise_floor_singtone_table_item_1);
        TextView freq = firstRow.findViewById(R.id.tv_content_sa_unf_table_item_freq);
        String expected = ParameterDefineSettingCSA.getHzStringEx(1850000000L, false);
        assertTrue(String.valueOf(freq.getText()), AppHost.waitFor(() -> expected.equals(String.valueOf(freq.getText())), 5000));

        // Interference hunt: its map buttons read their words and the spectrum graph takes most of the screen.
        pick(ItemType.SP_IH);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof SP_IH && content().isResumed(), 10000));
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:IH:MEAS_DATA_SET", trace("SP:IH:", 500), true);
        AppHost.waitFor(() -> false, 1000);
        int[] buttons = {R.id.btnMapTracking, R.id.btnMapMarkerClear, R.id.btnMapCenter, R.id.btnZoomIn, R.id.btnZoomOut, R.id.btnMapAddMarker};
        int[] words = {R.string.lc_tracking, R.string.lc_clear, R.string.lc_center, R.string.lc_zoom_in, R.string.lc_zoom_out, R.string.p5_ih_add_marker};
        for (int i = 0; i < buttons.length; i++) assertEquals(content().getString(words[i]), String.valueOf(text(buttons[i]).getText()));
        View ih = content().getView();
        ih.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        ih.layout(0, 0, 960, 700);
        View graph = ih.findViewById(R.id.spectrum_graph);
        assertTrue(graph.getWidth() + "x" + graph.getHeight(), graph.getWidth() >= 480 && graph.getHeight() >= 350);

        // LTE power spectrum: its sub-information panel, bound by DLSubInfo, shows the downlink information.
        pick(ItemType.LTE_MENU_MODE);
        pick(ItemType.LTE_POWER_SPECTRUM);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof LTE_DL_PWR_SPECTRUM && content().isResumed(), 10000));
        assertTitle("Power Spectrum");
        TextView info = text(R.id.tvCellInformationTitle);
        assertTrue(String.valueOf(info.getText()), AppHost.waitFor(() -> "DL Information".equals(String.valueOf(info.getText())), 5000));

        // NR EIRP: the pattern view holds the screen's default beam pattern; the next screen change still works.
        pick(ItemType.NR5G_MENU_MODE);
        pick(ItemType.NR5G_EIRP);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof NR5G_DL_EIRP && content().isResumed(), 10000));
        GraphContainer pattern = content().getView().findViewById(R.id.nr5gEirpPatternGraph);
        assertNotNull(pattern.getPatternVO());
        // The pattern view's setting button opens the pattern setting dialog, each field named beside it.
        content().getView().findViewById(com.alvivo.R.id.rbPattern).performClick();
        content().getView().findViewById(com.alvivo.R.id.btn4).performClick();
        DialogFragment[] setting = new DialogFragment[1];
        assertTrue("pattern setting opens", AppHost.waitFor(() -> (setting[0] = (DialogFragment) activity.get().getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NR5G_EIRP_PatternGraphSetting && f.getView() != null).findFirst().orElse(null)) != null, 5000));
        View xCount = setting[0].getView().findViewById(com.alvivo.R.id.et_x_count);
        assertEquals(setting[0].getString(com.alvivo.R.string.p1_eirp_x_count), ((TextView) ((ViewGroup) xCount.getParent()).getChildAt(0)).getText().toString());
        setting[0].dismiss();
        pick(ItemType.NR5G_CONSTELLATION);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof NR5G_DL_CONSTELLATION && content().isResumed(), 10000));
    }

    /** The square pattern graph (chart style 7) under an exact width and a wrap-content height takes the width for
     *  both sides. */
    @Test
    public void squarePatternGraphFitsAnExactWidthUnderAWrapContentHeight() {
        GraphContainer graph = new GraphContainer(Robolectric.setupActivity(android.app.Activity.class), 7);
        graph.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        assertEquals(300, graph.getMeasuredWidth());
        assertEquals(300, graph.getMeasuredHeight());
    }

    /** Shapes hand GL their geometry: the offset triangle's apex turns about the centre, the half oval keeps its
     *  vertex count over frames, and the textured rectangle's right-top corner takes the bitmap's right-top. */
    @Test
    public void shapesHandGlTheirGeometry() {
        Map<String, Object> last = new java.util.HashMap<>();
        GL10 gl = (GL10) java.lang.reflect.Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (p, m, a) -> { if (a != null) last.put(m.getName(), a[a.length - 1]); return null; });
        new Triangle(0, 0, 2, 10, 90).draw(gl);
        assertEquals(-10f, ((FloatBuffer) last.get("glVertexPointer")).get(0), 0.01f);
        Oval oval = new Oval(0, 0, 4, 2, 8);
        oval.drawVerticalHalf(gl, true, false);
        oval.drawVerticalHalf(gl, false, false);
        assertEquals(10, last.get("glDrawArrays"));
        new RectangleBitmap(gl, new RectF(0, 1, 1, 0), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)).draw(gl);
        FloatBuffer tex = (FloatBuffer) last.get("glTexCoordPointer");
        assertEquals("right-top s,t", "1.0,0.0", tex.get(2) + "," + tex.get(3));
    }
}
