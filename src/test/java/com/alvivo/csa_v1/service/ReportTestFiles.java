package com.alvivo.csa_v1.service;

import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReport;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

/**
 * Shared helpers for the Services*Test report tests (not a test itself: the name does not end in Test).
 * Each of those classes launches the app once; a second launch in one JVM is flaky.
 */
final class ReportTestFiles {

    private ReportTestFiles() {
    }

    /** Starts the app with the instrument plugged in, until its start-up chain (INIT ... INIT_COMPLETED) has run. */
    static void startApp() {
        AppHost.launch();
        AppHost.connectInstrumentOverUsb();
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(AppController_CSA.INSTANCE.GetDataStore().GetData("INIT_COMPLETED", false)), 20000));
    }

    /** The text of every page of the PDF. */
    static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder sb = new StringBuilder();
        for (int p = 1; p <= reader.getNumberOfPages(); p++) sb.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        reader.close();
        return sb.toString();
    }

    /** Saves the report as the report dialogs do and reads the file back. */
    static Workbook saveAndRead(ExcelReport report, Workbook wb, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        file.delete();
        report.saveExcelFile(wb, file.getPath());
        return new XSSFWorkbook(new FileInputStream(file));
    }

    /** The cell's text, or null when the row or cell does not exist. */
    static String cellText(Sheet sheet, int row, int col) {
        Row r = sheet.getRow(row);
        Cell c = r == null ? null : r.getCell(col);
        return c == null ? null : c.toString();
    }
}
