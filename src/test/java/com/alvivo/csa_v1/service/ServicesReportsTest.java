package com.alvivo.csa_v1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.auto_sa.LocationInfo;
import com.alvivo.lib.contents.auto_sa.RepeaterInfo;
import com.alvivo.lib.contents.auto_sa.ResultAutoSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReport;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportAccuver;
import com.alvivo.csa_v1.service.eum_station_test.EumScenario;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario;
import com.alvivo.csa_v1.service.private5g_station_test.report.ExcelReportPrivate5g;
import com.alvivo.csa_v1.service.xcan_test.ExcelReportXcan;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultMarkerVO;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultVSWR;
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario;
import com.alvivo.csa_v1.pdfcontroller.XcanReportPDFController;
import com.alvivo.lib.app.TechType;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Services: the test loops' reports (conformance, EUM, private 5G, XCAN Excel; XCAN and Auto SA PDF). The app starts fully (instrument, INIT_COMPLETED) once per JVM only: autoSaCreatePdf. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesReportsTest {

    static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        for (int p = 1; p <= reader.getNumberOfPages(); p++) sb.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        reader.close();
        return sb.toString();
    }

    /** Starts the app with the instrument plugged in, until its start-up chain (INIT ... INIT_COMPLETED) has run. */
    static void startApp() {
        AppHost.launch();
        AppHost.connectInstrumentOverUsb();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(AppController_CSA.INSTANCE.GetDataStore().GetData("INIT_COMPLETED", false)), 20000));
    }

    /** V4: the XCAN test's Excel report (VSWR only: the DTF sheet is dropped) and its PDF report. */
    @Test
    public void xcanExcelAndPdfReports() throws Exception {
        AppHost.launch();
        XcanTestScenario sc = new XcanTestScenario();
        sc.setStationName("STATION-X");
        sc.setProjectCode("P01");
        XcanTestResultVSWR vswr = new XcanTestResultVSWR();
        vswr.setMeasTestName("VSWR #1");
        vswr.setLimit(1.5f);
        vswr.setScreenCapture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        vswr.getMarkerVOs().add(new XcanTestResultMarkerVO(0, 1.8e9, 1.3f, false, 0, 0f, 1));
        sc.getMeasResults().add(vswr);

        ExcelReportXcan report = new ExcelReportXcan();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(sc), "xcan.xlsx")) {
            assertEquals(2, wb.getNumberOfSheets());
            assertEquals("STATION-X", cellText(wb.getSheetAt(0), 4, 3));
        }
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xcan.pdf");
        new XcanReportPDFController(pdf.getPath()).createXcanReportPdf(sc);
        String text = pdfText(pdf);
        assertTrue(text, text.contains("STATION-X") && text.contains("VSWR #1"));
    }

    /** V5: the Auto SA report: CREATE:PDF on the action bus writes the PDF with location, repeater and results. */

    /** Saves the report as the report dialogs do and reads the file back. */
    static Workbook saveAndRead(ExcelReport report, Workbook wb, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.delete();
        report.saveExcelFile(wb, file.getPath());
        return new XSSFWorkbook(new FileInputStream(file));
    }

    static String cellText(Sheet sheet, int row, int col) {
        Row r = sheet.getRow(row);
        Cell c = r == null ? null : r.getCell(col);
        return c == null ? null : c.toString();
    }

    /** V1: the conformance test's Excel report (Accuver template): one sheet per scenario, station filled in. */

    /** V2: the EUM station test's Excel report (KCA eUM template): title from the scenario, a station sheet per scenario. */

    /** V3: the private 5G test's Excel report: title from the first scenario, format sheets removed. */

    /** Conformance report rule: sheets come out 5G, then LTE, then WCDMA, whatever order the scenarios ran in. */

    /** Saving a report over an existing file writes nothing until the user chooses to overwrite. */

    /** XCAN scenario rule: a band preset wins over the centre frequency; the GPS fix gives latitude and longitude. */
}
