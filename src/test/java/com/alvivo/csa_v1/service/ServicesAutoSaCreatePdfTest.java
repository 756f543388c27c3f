/*
 * Drives the Auto SA report through the app's action bus. After the app has started with the
 * instrument attached, the test stores a location, a repeater with one network's power figures,
 * three cable results and a report name, each with SET_PARM. It then sets AUTO_SA:CREATE:PDF.
 * Finally it opens the PDF of that name in the Auto SA data path and looks for the station,
 * repeater and network names in its text. The create flag is set last, after every value the PDF
 * is meant to show.
 */
package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.pdfText;
import static com.alvivo.csa_v1.service.ReportTestFiles.startApp;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.auto_sa.LocationInfo;
import com.alvivo.lib.contents.auto_sa.RepeaterInfo;
import com.alvivo.lib.contents.auto_sa.ResultAutoSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** V5: the Auto SA report: CREATE:PDF on the action bus writes the PDF with location, repeater and results. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesAutoSaCreatePdfTest {

    @Test
    public void autoSaCreatePdf() throws Exception {
        // Launches the app with the instrument on USB and waits up to 20 s for INIT_COMPLETED
        // before any action is sent.
        startApp();
        AppController_CSA csa = AppController_CSA.INSTANCE;
        RepeaterInfo repeater = new RepeaterInfo("REP-7");
        // Outer key is the network name. Each inner key repeats that name as a prefix
        // (LTE1.8G_fwdOutput), and the text check at the end looks for LTE1.8G.
        Map<String, Map<String, String>> nets = new LinkedHashMap<>();
        Map<String, String> lte = new LinkedHashMap<>();
        lte.put("LTE1.8G_fwdInputMin", "-60");
        lte.put("LTE1.8G_fwdInputMax", "-40");
        lte.put("LTE1.8G_fwdOutput", "20");
        lte.put("LTE1.8G_rvsOutput", "10");
        nets.put("LTE1.8G", lte);
        repeater.setTotalPowerNetworkMap(nets);
        ArrayList<ResultAutoSA> results = new ArrayList<>();
        // One blank 40x30 bitmap serves as the capture of all three results.
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Three results for cables 0, 1 and 2, each built with the same -50.0 value and true flag.
        for (int cable = 0; cable < 3; cable++) results.add(new ResultAutoSA(0, cable, -50.0, true, shot));
        ActionType_F.E_ProtocolActionType set = ActionType_F.E_ProtocolActionType.SET_PARM;
        // The first GPSWriteType constant is used as it stands. STATION-SA is the name the PDF
        // text must contain.
        csa.Act(set, "AUTO_SA:LOCATION:INFO", new LocationInfo("37.5", "127.0", "NIS-1", "STATION-SA", LocationInfo.GPSWriteType.values()[0]), true);
        csa.Act(set, "AUTO_SA:REPEATER:INFO", repeater, true);
        csa.Act(set, "AUTO_SA:RESULT", results, true);
        csa.Act(set, "AUTO_SA:REPORT:NAME", "autosa", true);
        // The file is checked straight after this call, with no wait, so the PDF must already be
        // written when Act returns.
        csa.Act(set, "AUTO_SA:CREATE:PDF", true, true);

        File pdf = new File(FeatureCSA.N_DATA_AUTO_SA_PATH, "autosa.pdf");
        assertTrue(pdf.exists());
        String text = pdfText(pdf);
        // The extracted text is the failure message, so a failing run shows what the PDF actually
        // held.
        assertTrue(text, text.contains("STATION-SA") && text.contains("REP-7") && text.contains("LTE1.8G"));
    }
}
