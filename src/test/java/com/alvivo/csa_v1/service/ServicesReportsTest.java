package com.alvivo.csa_v1.service;

import static com.alvivo.csa_v1.service.ReportTestFiles.cellText;
import static com.alvivo.csa_v1.service.ReportTestFiles.pdfText;
import static com.alvivo.csa_v1.service.ReportTestFiles.saveAndRead;
import static com.alvivo.csa_v1.service.ReportTestFiles.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alvivo.csa_v1.pdfcontroller.XcanReportPDFController;
import com.alvivo.csa_v1.service.xcan_test.ExcelReportXcan;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultMarkerVO;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultVSWR;
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/** V4: the XCAN test's Excel report (VSWR only: the DTF sheet is dropped) and its PDF report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesReportsTest {

    @Test
    public void xcanExcelAndPdfReports() throws Exception {
        startApp(); // the start-up chain reads the cable types the report names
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
}
