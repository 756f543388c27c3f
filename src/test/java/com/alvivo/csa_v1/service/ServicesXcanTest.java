package com.alvivo.csa_v1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.csa_v1.service.xcan_test.XcanTestResultMarkerVO;
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultVSWR;
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Services: the XCAN test's results and reports (a class of its own: the app starts fully once per JVM). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServicesXcanTest {
    /** V4: an XCAN session's results are saved as JSON, loaded back, and reported as Excel and PDF. */
    @Test
    public void xcanResultsJsonExcelAndPdf() throws Exception {
        ServicesReportsTest.startApp();
        XcanTestService xcan = XcanTestService.INSTANCE;
        xcan.serviceInit(null);
        XcanTestScenario sc = xcan.getCurrentScenario();
        sc.setStationName("STATION-X");
        sc.setProjectCode("P01");
        XcanTestResultVSWR vswr = new XcanTestResultVSWR();
        vswr.setMeasTestName("VSWR #1");
        vswr.setLimit(1.5f);
        vswr.getMarkerVOs().add(new XcanTestResultMarkerVO(0, 1.8e9, 1.3f, false, 0, 0f, 1));
        sc.getMeasResults().add(vswr);

        xcan.serviceComplete();
        String dir = xcan.getCommonDirPath();
        File json = new File(dir, "XcanReport.json");
        assertTrue("results JSON at " + json, json.exists());
        String jsonText = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
        assertTrue(jsonText, jsonText.contains("STATION-X") && jsonText.contains("VSWR #1"));

        xcan.loadResultScenarioFiles(dir);
        assertEquals(1, xcan.getMeasResultVOList().size());
        assertEquals("VSWR #1", xcan.getMeasResultVOList().get(0).getMeasTestName());
        assertEquals(1, xcan.getMeasResultVOList().get(0).getMarkerVOs().size());

        xcan.createTestReportExcel("report");
        try (Workbook wb = new XSSFWorkbook(new FileInputStream(new File(dir, "report.xlsx")))) {
            assertEquals("VSWR only: the DTF sheet is dropped", 2, wb.getNumberOfSheets());
            assertEquals("STATION-X", wb.getSheetAt(0).getRow(4).getCell(3).getStringCellValue());
        }
        xcan.createTestReportPDF("report");
        String text = ServicesReportsTest.pdfText(new File(FeatureCSA.XCAN_DATA_REPORT_PATH, "report.pdf"));
        assertTrue(text, text.contains("STATION-X"));
    }

}
