/*
 * Builds an XCAN scenario with one VSWR result and one marker. It saves the scenario as Excel and
 * reads it back, then writes it as a PDF, and checks for the station name in a cell and in the PDF
 * text. It then gives a conformance scenario's first result the file name of a JPG written into
 * the service's directory, makes it the current scenario, and checks that the capture has been
 * read back at the width it was drawn. Native graphics mode runs bitmap creation and JPEG
 * compression through real drawing code.
 */
package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.pdfText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static com.alvivo.csa_v1.service.ReportTestFiles.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alvivo.csa_v1.pdfcontroller.XcanReportPDFController;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.xcan_test.ExcelReportXcan;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultMarkerVO;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultVSWR;
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario;
import com.alvivo.lib.app.TechType;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** V4: the XCAN test's Excel report (VSWR only: the DTF sheet is dropped) and its PDF report. Bitmaps as the phone draws them (native graphics). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesReportsTest {

    @Test
    public void xcanExcelAndPdfReports() throws Exception {
        // The start-up chain must finish before the report is built, so this waits for
        // INIT_COMPLETED.
        startApp(); // the start-up chain reads the cable types the report names
        XcanTestScenario sc = new XcanTestScenario();
        sc.setStationName("STATION-X");
        sc.setProjectCode("P01");
        XcanTestResultVSWR vswr = new XcanTestResultVSWR();
        vswr.setMeasTestName("VSWR #1");
        vswr.setLimit(1.5f);
        // A blank 40x30 capture, enough for both reports to embed an image.
        vswr.setScreenCapture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The constructor arguments are used as they stand; only the result's name and station are
        // checked later.
        vswr.getMarkerVOs().add(new XcanTestResultMarkerVO(0, 1.8e9, 1.3f, false, 0, 0f, 1));
        sc.getMeasResults().add(vswr);

        ExcelReportXcan report = new ExcelReportXcan();
        try (Workbook wb = saveAndRead(report, report.createWorkbook(sc), "xcan.xlsx")) {
            assertEquals(2, wb.getNumberOfSheets());
            // Zero-based row 4, column 3 is the fifth row, fourth column of the first sheet.
            assertEquals("STATION-X", cellText(wb.getSheetAt(0), 4, 3));
        }
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "xcan.pdf");
        // The PDF controller writes to the cache path given to it, and pdfText then extracts every
        // page.
        new XcanReportPDFController(pdf.getPath()).createXcanReportPdf(sc);
        String text = pdfText(pdf);
        assertTrue(text, text.contains("STATION-X") && text.contains("VSWR #1"));

        // A conformance scenario's measured capture is read back from its JPG when the scenario is shown
        // (setCurrentScenarioIdx, as scenarioComplete calls it), through Robolectric's file-descriptor interceptor
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "conformance");
        // The service is pointed at this directory before the JPG is written into it under the
        // result's capture file name.
        ConformanceTestService.INSTANCE.serviceInit(dir.getPath());
        // The second argument, 10, is used as it stands; only the result at index 0 is used.
        ConformanceTestScenario scenario = new ConformanceTestScenario(TechType.NR5G_SETUP, 10);
        CTMeasResultVO_Abs cp = scenario.getMeasResultVO(0);
        // The result is marked complete and given a capture file name, but no bitmap yet; the
        // bitmap is expected to come from the file.
        cp.setMeasComplete(true);
        cp.setScreenCaptureFileName("NR A_CP.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, cp.getScreenCaptureFileName()))) {
            // A 40x30 JPEG at quality 90. Its width of 40 is what the last assertion compares.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ConformanceTestService.INSTANCE.setScenarioList(java.util.Collections.singletonList(scenario));
        // Selecting index 0 is the step that reads the JPG back into the result.
        ConformanceTestService.INSTANCE.setCurrentScenarioIdx(0);
        // A width of 40 shows the bitmap came from the file written above.
        assertEquals(40, cp.getScreenCapture().getWidth());
    }
}
