/*
 * Builds a landscape A4 PDF report of automatic signal measurements for a repeater site using
 * iText. createPdfFileAutoSA drives the whole run: it stores the location, repeater and result
 * data, writes a summary page, then a table page for each of forward input, forward output and
 * reverse output, then image pages, and an isolation section when the repeater has one. Tables and
 * images are placed into fixed page regions through one shared ColumnText, and each new page goes
 * through createNewPage. Call setStartEndTime before createPdfFileAutoSA so the summary shows real
 * times; the listener is told once the document is closed.
 */
package com.alvivo.csa_v1.pdfcontroller;

import android.graphics.Bitmap;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.auto_sa.LocationInfo;
import com.alvivo.lib.contents.auto_sa.RepeaterInfo;
import com.alvivo.lib.contents.auto_sa.ResultAutoSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PDFController {
    /**
     * Called synchronously at the end of createPdfFileAutoSA, after the document is closed. It is
     * not called when writer setup fails, because that path returns early, or when a
     * DocumentException escapes from the table or image steps.
     */
    public interface PdfListener {
        void onCompleted();
    }

    /**
     * Holds the report while it is being built and is set to null once a report finishes, which is
     * what isEmpty checks.
     */
    public Document mDocument;
    private PdfListener pdfListener;

    private PdfWriter mPdfWriter;
    private ColumnText mColumnText;
    private BaseFont mKoreanFontBase;
    /**
     * Receives the status returned by the last ColumnText.go() call in addImageResult or
     * addTableResult.
     */
    private int mCtStatus;
    /**
     * Index into COLUMNS for the region most recently filled. A negative position other than -1 or
     * -2 leaves it unchanged, so the previous region is reused.
     */
    private int mColumn;
    /**
     * Counts the pages started by createNewPage in the current report and is reset to 0 when a
     * report opens. reorderPage takes it as the target position.
     */
    private int mPageCount;
    private String mFileName;
    /**
     * Epoch milliseconds set by setStartEndTime. If that method is never called, both times stay 0
     * and the summary shows the epoch with a zero duration.
     */
    private long mStartTime;
    private long mEndTime;

    private final static int CONTENT_TITLE_FONT_SIZE = 20;
    private final static int CONTENT_TOTAL_PASS_FONT_SIZE = 18;
    private final static int TABLE_TITLE_CELL_HEIGHT = 26;
    /**
     * Row height for data cells in addTableCell. Header cells use the taller
     * TABLE_TITLE_CELL_HEIGHT instead.
     */
    private final static int TABLE_CELL_HEIGHT = 20;
    private final static int TABLE_TITLE_FONT_SIZE = 15;
    private final static int TABLE_CELL_FONT_SIZE = 10;

    /**
     * These labels are read once, when the class is initialised, from the activity held by
     * AppController_CSA. That activity must exist before the class is first touched, and a later
     * language change does not update them.
     */
    private final static String TABLE_FORWARD_INPUT = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_table_forward_input);
    private final static String TABLE_FORWARD_OUTPUT = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_table_forward_output);
    private final static String TABLE_REVERSE_OUTPUT = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_table_reverse_output);
    private final static String TABLE_ISOLATION = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_table_isolation);

    private final static String IMAGE_FORWARD_INPUT = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_image_forward_input);
    private final static String IMAGE_FORWARD_OUTPUT = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_image_forward_output);
    private final static String IMAGE_REVERSE_OUTPUT = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_image_reverse_output);
    private final static String IMAGE_ISOLATION = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_image_isolation);

    /**
     * Each row is {llx, lly, urx, ury} in points, measured from the bottom-left of a rotated A4
     * page of 842 by 595. Rows 0 to 3 are the top-left, top-right, bottom-left and bottom-right
     * quadrants. Row 4 covers nearly the whole page and row 5 the full-width top half.
     * addImageResult and addTableResult map positions onto these rows.
     */
    public final static float[][] COLUMNS = {{40, 310, 415, 580}, {425, 310, 800, 580}, {40, 30, 415, 300}, {425, 30, 800, 300}, {36, 38, 800, 580}, {40, 310, 800, 580}};

    private RepeaterInfo repeaterInfo;
    private LocationInfo locationInfo;
    /**
     * Refilled with the given results at the start of each report.
     */
    private ArrayList<ResultAutoSA> resultList = new ArrayList<>();

    public void setPdfListener(PdfListener pdfListener) {
        this.pdfListener = pdfListener;
    }

    /**
     * Leaves mDocument as a closed document with no writer attached. Because of this, isEmpty
     * returns false until the next report completes.
     */
    public void init(){
        mDocument = new Document(PageSize.A4.rotate());
        mDocument.close();
    }

    /**
     * Create a new pdf file
     *
     * @param fileName   File name
     * @param locationInfo Location information
     * @param repeaterInfo Repeater information
     * @param resultList Create measurement results
     * @throws FileNotFoundException
     * @throws DocumentException
     */
    public void createPdfFileAutoSA(String fileName, LocationInfo locationInfo, RepeaterInfo repeaterInfo, ArrayList<ResultAutoSA> resultList) throws FileNotFoundException, DocumentException {
        File myFile = new File(fileName);

        // A missing directory or unwritable path throws FileNotFoundException here, before any
        // field of this instance has changed.
        OutputStream output = new FileOutputStream(myFile);
        this.locationInfo = locationInfo;
        this.repeaterInfo = repeaterInfo;
        // Replaces the results of any previous report on this instance.
        this.resultList.clear();
        // The caller's list is copied into the field, so later changes to the caller's list do not
        // affect this report.
        this.resultList.addAll(resultList);
        try {
            // Margins are 50 points on each side of the landscape page. The absolute text and
            // ColumnText regions ignore these margins; only the title paragraphs in
            // addSummaryContents use them.
            mDocument = new Document(PageSize.A4.rotate(), 50,50, 50, 50);
            mPdfWriter = PdfWriter.getInstance(mDocument, output);
            mPdfWriter.setInitialLeading(12.5f);
            mDocument.open();

            mFileName = fileName;
            mPageCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "PDF Error", true);
            return;
        }

        // 년 월 일 결과 테이블 및 이미지 여러장 첨부하기 (시간, 좌표, Station명, 모듈명)
        try {
            // A CJK font and encoding pair is used so that the Korean resource strings can be
            // drawn. If creation fails, the error is only printed and mKoreanFontBase keeps its
            // previous value, which is null on a fresh instance.
            mKoreanFontBase = BaseFont.createFont("HYGoThic-Medium", "UniKS-UCS2-H", false);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }

        // 주제 및 계측 정보 첨부
        addSummaryContents();

        // 전체 테이블 첨부
        mColumnText = new ColumnText(mPdfWriter.getDirectContent());
        // Each call starts its own page, so the three tables appear on pages 2 to 4 in the order
        // of cable types 0, 1 and 2.
        addTableContents(0);
        addTableContents(1);
        addTableContents(2);

        // 신호원 별 이미지 첨부
        addImageContents();
        // 격리도 항목 추가
        if(repeaterInfo.getHasIsolation()) {
            addTableContents(3);
            addImageContents(3);
        }

        if(mDocument != null) {
            mDocument.close();
        }
        // After this point isEmpty returns true and getFileName returns null, including from
        // inside onCompleted.
        mDocument = null;
        mFileName = null;

        // 종료 처리
        if(pdfListener != null) {
            pdfListener.onCompleted();
        }
    }

    /**
     * @brief 요약 내용 추가.
     */
    public void addSummaryContents() {
        // The two title paragraphs go through the normal document flow at the top of the first
        // page. The information block is drawn as absolute text on the same page's canvas.
        try {
            // Title
            mDocument.add(Chunk.NEWLINE);
            Paragraph title = new Paragraph(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_main_title), new Font(mKoreanFontBase, 30, Font.BOLD, new BaseColor(0, 0, 255)));
            title.setAlignment(Element.ALIGN_CENTER);
            mDocument.add(title);

            title = new Paragraph(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_sub_title), new Font(mKoreanFontBase, 20, Font.BOLD, new BaseColor(0, 0, 255)));
            title.setAlignment(Element.ALIGN_CENTER);
            mDocument.add(title);

            // Each line first moves startY down by 25, so the eight decrementing lines sit at y =
            // 255, 230, and so on down to 80. The last line uses startY - itemInterval without
            // assigning it and lands at 55, all at x = 500.
            int startX = 500;
            int startY = 280;
            int itemInterval = 25;
            String deviceName;
            // 4x is checked first, so if both feature flags are set the 4x name wins; with neither
            // flag set the 1x name is used.
            if (FeatureCSA.is4xApp()) {
                deviceName = "XCAT-IXA 4x";
            } else if (FeatureCSA.is2xApp()) {
                deviceName = "XCAT-IXA 2xC";
            } else {
                deviceName = "XCAT-IXA 1x";
            }

            PdfContentByte canvas = mPdfWriter.getDirectContent();
            canvas.beginText();
            canvas.setFontAndSize(mKoreanFontBase, 15);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_start_time) + " : " + getCurrentTime(mStartTime), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_end_time) + " : " + getCurrentTime(mEndTime), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_meas_time) + " : " + getDifferenceTime(mStartTime, mEndTime), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_latitude) + " : " + locationInfo.getLatitude(), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_longitude) + " : " + locationInfo.getLongitude(), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_nis_code) + " : " + locationInfo.getCode(), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_station) + " : " + locationInfo.getStationName(), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_repeater) + " : " + repeaterInfo.getDevice(), startX, startY -= itemInterval, 0);
            canvas.showTextAligned(Element.ALIGN_LEFT, AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_device) + " : " + deviceName, startX, startY - itemInterval, 0);
            canvas.endText();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief Table content add
     * @param cableType Measurement Cable Type
     */
    public void addTableContents(int cableType) throws DocumentException {
        // Starts a fresh page so that the table, placed in region 4, has the page to itself.
        createNewPage();

        // Create title
        String title = "";
        // A cable type outside 0 to 3 leaves the title empty and adds no rows, since both switches
        // below ignore it.
        switch (cableType) {
            case 0:
                title = TABLE_FORWARD_INPUT;
                break;
            case 1:
                title = TABLE_FORWARD_OUTPUT;
                break;
            case 2:
                title = TABLE_REVERSE_OUTPUT;
                break;
            case 3:
                title = TABLE_ISOLATION;
                break;
        }
        new Paragraph(title, new Font(mKoreanFontBase, CONTENT_TITLE_FONT_SIZE, Font.BOLD, BaseColor.BLACK)).setAlignment(Element.ALIGN_LEFT);

        // Table setup
        // Create the Table Columns title and size
        final int TABLE_COLUMN_MAX = 4;
        String[] titleArray = new String[TABLE_COLUMN_MAX];
        float[] tableSize = new float[TABLE_COLUMN_MAX];
        // All four columns get the same relative width of 6, so each column takes 25 percent of
        // the table width.
        for (int i = 0; i < titleArray.length; i++) {
            tableSize[i] = 6;

            if (i == 0) {
                titleArray[0] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_frequency);
            } else if (i == 1) {
                titleArray[1] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_standard);
            } else if (i == 2) {
                titleArray[2] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_value);
            } else if (i == 3) {
                titleArray[3] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_result);
            } else {
                titleArray[i] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_not_defined);
            }
        }
        // The width percentage applies to the ColumnText region the table is placed in, not to the
        // page margins.
        PdfPTable table = new PdfPTable(tableSize);
        table.setWidthPercentage(100);
        addTableTitle(table, titleArray, TABLE_TITLE_FONT_SIZE);

        // Add table rows
        String[] cellArray = new String[TABLE_COLUMN_MAX];
        // The row position in the map's key order doubles as the network type when results are
        // looked up. The key order therefore has to match the network types stored in the results.
        int networkIndex = 0;
        String fwdInputMin, fwdInputMax, fwdOutput, rvsOutput;
        switch (cableType) {
            case 0:
            case 1:
            case 2:
                // Rows follow the iteration order of getTotalPowerNetworkMap's key set for all
                // three forward and reverse tables.
                for (String network : repeaterInfo.getTotalPowerNetworkMap().keySet()) {
                    cellArray[0] = network;

                    switch (cableType) {
                        case 0:
                            fwdInputMin = repeaterInfo.getForwardInputMin(network);
                            fwdInputMax = repeaterInfo.getForwardInputMax(network);
                            // If either bound equals the repeater's "none" marker, the standard
                            // cell shows "-" instead of a half-filled range.
                            if (fwdInputMin.equals(repeaterInfo.getNoneValueStr()) || fwdInputMax.equals(repeaterInfo.getNoneValueStr())) {
                                cellArray[1] = "-";
                            } else {
                                // For example, a minimum of "-30" and a maximum of "-10" produce
                                // "-30 ~ -10 dBm".
                                cellArray[1] = String.format("%s ~ %s dBm", fwdInputMin, fwdInputMax);
                            }
                            break;
                        case 1:
                            fwdOutput = repeaterInfo.getForwardOutput(network);
                            if (fwdOutput.equals(repeaterInfo.getNoneValueStr())) {
                                cellArray[1] = "-";
                            } else {
                                // For example, an output of "20" with an error range of "2"
                                // produces "20(±2) dBm".
                                cellArray[1] = String.format("%s(±%s) dBm", fwdOutput, repeaterInfo.getErrorRange());
                            }
                            break;
                        case 2:
                            rvsOutput = repeaterInfo.getReverseOutput(network);
                            if (rvsOutput.equals(repeaterInfo.getNoneValueStr())) {
                                cellArray[1] = "-";
                            } else {
                                // The resource suffix is appended to the pattern itself before
                                // formatting, so it becomes part of the format string.
                                cellArray[1] = String.format("%s(±%s) dBm "+
                                        AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_or_less),
                                        rvsOutput, repeaterInfo.getErrorRange());
                            }
                            break;
                    }

                    // For example, the third key (networkIndex 2) with cable type 1 picks the
                    // first result whose network type is 2 and whose cable type is 1. If there is
                    // no such result, both the value and result cells show "-".
                    int resultListIndex = getResultListIndex(networkIndex, cableType);
                    if (resultListIndex < 0) {
                        cellArray[2] = "-";
                        cellArray[3] = "-";
                    } else {
                        // The value is converted to float so that "%.2f" can format it. For
                        // example, -12.345 becomes "-12.35 dBm".
                        cellArray[2] = String.format("%.2f dBm", NumbersUtil.convertType(float.class, resultList.get(resultListIndex).getValue()));
                        cellArray[3] = resultList.get(resultListIndex).isPass() ? "Pass" : "Fail";
                    }

                    // Data rows are written with font size 15, the header size, not with
                    // TABLE_CELL_FONT_SIZE.
                    addTableCell(table, cellArray, TABLE_TITLE_FONT_SIZE);
                    networkIndex++;
                }
                break;
            case 3:
                for (String network : repeaterInfo.getIsolationNetworkMap().keySet()) {
                    // Two isolation keys are relabelled for display: "LTE2.1G" is shown as
                    // "WCDMA/LTE2.1G", and "LTE2.6G(A2)" loses its suffix to show "LTE2.6G". Other
                    // keys are shown as they are.
                    if (network.equals("LTE2.1G")) {
                        cellArray[0] = String.format("%s/%s", "WCDMA", "LTE2.1G");
                    } else if (network.equals("LTE2.6G(A2)")) {
                        cellArray[0] = "LTE2.6G(A2)".replaceAll("\\(A2\\)", "");
                    } else {
                        cellArray[0] = network;
                    }

                    cellArray[1] = String.format("%s dB " +
                            AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_or_less),
                            repeaterInfo.getIsolation(network));

                    int resultListIndex = getResultListIndex(networkIndex, cableType);
                    if (resultListIndex < 0) {
                        cellArray[2] = "-";
                        cellArray[3] = "-";
                    } else {
                        cellArray[2] = String.format("%.2f dBm", NumbersUtil.convertType(float.class, resultList.get(resultListIndex).getValue()));
                        cellArray[3] = resultList.get(resultListIndex).isPass() ? "Pass" : "Fail";
                    }

                    addTableCell(table, cellArray, TABLE_TITLE_FONT_SIZE);
                    networkIndex++;
                }
                break;
        }
        // The result is 1 if all results of this cable type pass, 0 if any fails, and -1 if there
        // are none. With -1, no total line is printed under the table.
        int isTotalPass = isTotalPass(cableType);
        // Position -1 selects COLUMNS[4], the region covering nearly the whole page.
        addTableResult(title, table, isTotalPass, -1);
    }

    /**
     * @brief Image contents add (all measurements except isolation)
     */
    public void addImageContents() throws DocumentException {
        String title = "";
        int count = 0;
        // Only results with cable types other than 3 are placed here; isolation images go through
        // the overload that takes a cable type.
        for (int i = 0; i < resultList.size(); i++) {
            ResultAutoSA resultAutoSA = resultList.get(i);
            if(resultAutoSA.getCableType() != 3) {
                // The quadrant comes from how many non-isolation entries came before, and a page
                // is started at every fourth one.
                int position = count++ % 4;
                // For example, the fifth such result has count 4, which gives position 0, so a new
                // page starts and the image goes top-left.
                if(position == 0) {
                    createNewPage();
                }
                // The network label comes from the repeater, keyed by the result's network type
                // and cable type, and prefixes the image title.
                String currentNetwork = repeaterInfo.getCurrentNetwork(resultAutoSA.getNetworkType(), resultAutoSA.getCableType());

                switch (resultAutoSA.getCableType()) {
                    case 0:
                        title = IMAGE_FORWARD_INPUT;
                        break;
                    case 1:
                        title = IMAGE_FORWARD_OUTPUT;
                        break;
                    case 2:
                        title = IMAGE_REVERSE_OUTPUT;
                        break;
                }

                // An image that fails to load is skipped, but count has already advanced, so its
                // quadrant stays blank.
                try {
                    addImageResult(currentNetwork + ", " + title, resultAutoSA.getBitmap(), position);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @brief Image contents add (single cable type)
     * @param cableType Measurement Cable Type
     */
    public void addImageContents(int cableType) throws DocumentException {
        String title = "";
        int position = 0;

        for (int i = 0; i < resultList.size(); i++) {
            ResultAutoSA resultAutoSA = resultList.get(i);
            if(resultAutoSA.getCableType() == cableType) {
                if(position == 0) {
                    createNewPage();
                }

                String currentNetwork = repeaterInfo.getCurrentNetwork(resultAutoSA.getNetworkType(), resultAutoSA.getCableType());

                switch (resultAutoSA.getCableType()) {
                    case 0:
                        title = IMAGE_FORWARD_INPUT;
                        break;
                    case 1:
                        title = IMAGE_FORWARD_OUTPUT;
                        break;
                    case 2:
                        title = IMAGE_REVERSE_OUTPUT;
                        break;
                    case 3:
                        title = IMAGE_ISOLATION;
                        break;
                }

                try {
                    addImageResult(currentNetwork + ", " + title, resultAutoSA.getBitmap(), position);
                    // The slot advances only after a successful placement, so an image that fails
                    // to load does not leave a gap. The modulo wraps 4 back to 0, which triggers
                    // the next page.
                    position++;
                    position %= 4;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lays out the isolation table in the full-width top half of one new page, then isolation
     * images in the bottom quadrants of that same page. The images use cable type 3 whatever
     * cableType is passed, while the table rows use cableType.
     */
    public void addTableAndImageContents(int cableType) throws DocumentException {
        createNewPage();

        // Create title
        String title = TABLE_ISOLATION;

        new Paragraph(title, new Font(mKoreanFontBase, CONTENT_TITLE_FONT_SIZE, Font.BOLD, BaseColor.BLACK)).setAlignment(Element.ALIGN_LEFT);

        // Table setup
        // Create the Table Columns title and size
        final int TABLE_COLUMN_MAX = 4;
        String[] titleArray = new String[TABLE_COLUMN_MAX];
        float[] tableSize = new float[TABLE_COLUMN_MAX];
        for (int i = 0; i < titleArray.length; i++) {
            tableSize[i] = 6;

            if (i == 0) {
                titleArray[0] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_frequency);
            } else if (i == 1) {
                titleArray[1] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_standard);
            } else if (i == 2) {
                titleArray[2] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_value);
            } else if (i == 3) {
                titleArray[3] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_result);
            } else {
                titleArray[i] = AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_not_defined);
            }
        }
        PdfPTable table = new PdfPTable(tableSize);
        table.setWidthPercentage(100);
        addTableTitle(table, titleArray, TABLE_TITLE_FONT_SIZE);

        // Add table rows
        String[] cellArray = new String[TABLE_COLUMN_MAX];
        int networkIndex = 0;
        for (String network : repeaterInfo.getIsolationNetworkMap().keySet()) {
            if (network.equals("LTE2.1G")) {
                cellArray[0] = String.format("%s/%s", "WCDMA", "LTE2.1G");
            } else if (network.equals("LTE2.6G(A2)")) {
                cellArray[0] = "LTE2.6G(A2)".replaceAll("\\(A2\\)", "");
            } else {
                cellArray[0] = network;
            }

            cellArray[1] = String.format("%s dB " +
                    AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_or_less),
                    repeaterInfo.getIsolation(network));

            int resultListIndex = getResultListIndex(networkIndex, cableType);
            if (resultListIndex < 0) {
                cellArray[2] = "-";
                cellArray[3] = "-";
            } else {
                cellArray[2] = String.format("%.2f dBm", NumbersUtil.convertType(float.class, resultList.get(resultListIndex).getValue()));
                cellArray[3] = resultList.get(resultListIndex).isPass() ? "Pass" : "Fail";
            }

            addTableCell(table, cellArray, TABLE_TITLE_FONT_SIZE);
            networkIndex++;
        }
        int isTotalPass = isTotalPass(cableType);
        // Position -2 selects COLUMNS[5], the top half, which leaves the bottom quadrants free for
        // images.
        addTableResult(title, table, isTotalPass, -2);


        // Create title
        title = IMAGE_ISOLATION;

        // Images start at slot 2, the bottom-left. The slot is not wrapped and no page is started
        // here, so a third image reaches 4, which addImageResult reduces to slot 0 on the same
        // page.
        int position = 2;
        for (int i = 0; i < resultList.size(); i++) {
            ResultAutoSA resultAutoSA = resultList.get(i);
            if(resultAutoSA.getCableType() == 3) {
                String currentNetwork = repeaterInfo.getCurrentNetwork(resultAutoSA.getNetworkType(), resultAutoSA.getCableType());

                try {
                    addImageResult(currentNetwork + ", " + title, resultAutoSA.getBitmap(), position);
                    position++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a centred cell with a fixed height of 20 at the default cell font size. The overloads
     * below differ only in letting the caller set the size, or the style and colour.
     */
    private PdfPCell getTableValueCell(String value) {
        PdfPCell cell = new PdfPCell(new Phrase(value, new Font(mKoreanFontBase, TABLE_CELL_FONT_SIZE)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setFixedHeight(20);

        return cell;
    }

    private PdfPCell getTableValueCell(String value, int size) {
        PdfPCell cell = new PdfPCell(new Phrase(value, new Font(mKoreanFontBase, size)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setFixedHeight(20);

        return cell;
    }

    private PdfPCell getTableValueCell(String value, int style, BaseColor color) {
        PdfPCell cell = new PdfPCell(new Phrase(value, new Font(mKoreanFontBase, TABLE_CELL_FONT_SIZE, style, color)));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setFixedHeight(20);

        return cell;
    }


    /**
     * @brief Create table title
     * @param table Table
     * @param texts Table title text
     * @param fontSize Table title font size
     */
    private void addTableTitle(PdfPTable table, String[] texts, int fontSize) {
        Paragraph p;
        PdfPCell cell;

        // Modify font
        Font f;
        // -1 means the default header size of 15. The font is made bold and shared by every header
        // cell in this call.
        if (fontSize == -1) {
            f = new Font(mKoreanFontBase, 15);
        } else {
            f = new Font(mKoreanFontBase, fontSize);
        }
        f.setStyle(Font.BOLD);

        // One cell is added per text, so a four-column table gets exactly one full header row from
        // four texts.
        for (String text : texts) {
            p = new Paragraph();
            p.setFont(f);
            p.add(new Chunk(text));

            cell = new PdfPCell(p);
            cell.setFixedHeight(TABLE_TITLE_CELL_HEIGHT);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(BaseColor.ORANGE);

            table.addCell(cell);
        }
    }

    /**
     * @brief Create table contents
     * @param table Table
     * @param texts Contents text
     * @param fontSize Contents text font size
     */
    private void addTableCell(PdfPTable table, String[] texts, int fontSize) {
        Paragraph p;
        PdfPCell cell;

        // Modify font
        Font f;
        // -1 means the default size of 10. The same Font object is reused for every cell in the
        // loop.
        if (fontSize == -1) {
            f = new Font(mKoreanFontBase, 10);
        } else {
            f = new Font(mKoreanFontBase, fontSize);
        }

        for (String text : texts) {
            p = new Paragraph();
            // The colour is picked by substring, so any cell text containing "Pass" turns green
            // and any containing "Fail" turns red. Every branch sets a colour, so a colour set for
            // one cell is not left on the shared font for the next.
            if (text.contains("Pass")) {
                f.setColor(BaseColor.GREEN);
            } else if (text.contains("Fail")) {
                f.setColor(BaseColor.RED);
            } else {
                f.setColor(BaseColor.BLACK);
            }
            p.setFont(f);
            p.add(new Chunk(text));

            cell = new PdfPCell(p);
            cell.setFixedHeight(TABLE_CELL_HEIGHT);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setBackgroundColor(BaseColor.WHITE);

            table.addCell(cell);
        }
    }

    /**
     * @brief Create Image contents
     * @param title Image title
     * @param screenCapture Screen Capture
     * @param specificPosition Specify the image location to be placed
     */
    public void addImageResult(String title, Bitmap screenCapture, int specificPosition) throws IOException, DocumentException {
        // Non-negative positions are taken modulo 4 to pick a quadrant, for example 5 maps to 1,
        // the top-right. -1 and -2 pick the large regions 4 and 5.
        if(specificPosition >= 0) {
            mColumn = specificPosition % 4;
        } else {
            if(specificPosition == -1) {
                mColumn = 4;
            } else if(specificPosition == -2) {
                mColumn = 5;
            }
        }
        // The region is applied to the shared ColumnText, which draws on the current page's direct
        // content.
        mColumnText.setSimpleColumn(COLUMNS[mColumn][0], COLUMNS[mColumn][1], COLUMNS[mColumn][2], COLUMNS[mColumn][3]);

        Image img = Image.getInstance(bitmapToByteArray(screenCapture));
        // The image is scaled down or up to fit within 350 by 220 points while keeping its aspect
        // ratio, so it fits a quadrant together with its title.
        img.scaleToFit(350, 220);
        addElements(mColumnText, title, img);

        // Lays out the queued title and image into the region now. Whatever does not fit in the
        // region is not carried to another region by this code.
        mCtStatus = mColumnText.go();
    }

    /**
     * @brief Create Table contents
     * @param title Table title
     * @param table Table
     * @param isTotalPass Overall result (1: pass, 0: fail, -1: no result)
     * @param specificPosition Specify the table location to be placed
     */
    public void addTableResult(String title, PdfPTable table, int isTotalPass, int specificPosition) throws DocumentException {
        // Uses the same position-to-region mapping as addImageResult.
        if(specificPosition >= 0) {
            mColumn = specificPosition % 4;
        } else {
            if(specificPosition == -1) {
                mColumn = 4;
            } else if(specificPosition == -2) {
                mColumn = 5;
            }
        }
        mColumnText.setSimpleColumn(COLUMNS[mColumn][0], COLUMNS[mColumn][1], COLUMNS[mColumn][2], COLUMNS[mColumn][3]);
        addElements(mColumnText, title, table, isTotalPass);

        mCtStatus = mColumnText.go();
    }

    public void addElements(ColumnText ct, String title, Element element) {
        ct.addElement(new Paragraph(title, new Font(mKoreanFontBase, CONTENT_TITLE_FONT_SIZE, Font.BOLD, BaseColor.BLACK)));
        ct.addElement(Chunk.NEWLINE);
        ct.addElement(element);
    }

    /**
     * Adds a title, the element and a coloured total line. The total line is right-aligned red for
     * 0, green for 1, and omitted for any other value such as -1.
     */
    public void addElements(ColumnText ct, String title, Element element, int isTotalPass) {
        ct.addElement(new Paragraph(title, new Font(mKoreanFontBase, CONTENT_TITLE_FONT_SIZE, Font.BOLD, BaseColor.BLACK)));
        ct.addElement(Chunk.NEWLINE);
        ct.addElement(element);
        ct.addElement(Chunk.NEWLINE);
        if(isTotalPass == 0) {
            Paragraph paragraph = new Paragraph("Total : Fail", new Font(mKoreanFontBase, CONTENT_TOTAL_PASS_FONT_SIZE, Font.NORMAL, BaseColor.RED));
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            ct.addElement(paragraph);
        } else if(isTotalPass == 1) {
            Paragraph paragraph = new Paragraph("Total : Pass", new Font(mKoreanFontBase, CONTENT_TOTAL_PASS_FONT_SIZE, Font.NORMAL, BaseColor.GREEN));
            paragraph.setAlignment(Element.ALIGN_RIGHT);
            ct.addElement(paragraph);
        }
    }

    public byte[] bitmapToByteArray( Bitmap bitmap ) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream() ;
        // PNG is lossless, so Android ignores the quality argument of 80 here.
        bitmap.compress( Bitmap.CompressFormat.PNG, 80, stream ) ;
        byte[] byteArray = stream.toByteArray() ;
        return byteArray ;
    }

    /**
     * @brief Set start and end times
     * @param startTime Started time
     * @param endTime Finished time
     */
    public void setStartEndTime(long startTime, long endTime) {
        // A time of zero or less is replaced with the current clock, so passing 0 for both makes
        // the start and end equal and the duration show zero seconds.
        if(startTime > 0) {
            mStartTime = startTime;
        } else {
            mStartTime = System.currentTimeMillis();
        }

        if(endTime > 0) {
            mEndTime = endTime;
        } else {
            mEndTime = System.currentTimeMillis();
        }
    }

    // Moves the newly added last page to position idx
    private void reorderPage(int idx) {
        // The extra newPage call has no effect when the current page is still empty.
        // reorderPages(null) only returns the count of pages written so far. Nothing moves when
        // idx is not less than that count.
        try {
            mDocument.newPage();
            int n = mPdfWriter.reorderPages(null);
            if (idx >= n)
                return;
            int order[] = new int[n];
            // This builds a permutation that puts page n at position idx and shifts the later
            // pages down by one. For example, n = 5 and idx = 2 give the order [1, 5, 2, 3, 4].
            for (int i = 0; i < n; ++i) {
                if (i + 1 == idx)
                    order[i] = n;
                else if(i + 1 < idx)
                    order[i] = i + 1;
                else
                    order[i] = i;
            }
            mPdfWriter.reorderPages(order);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    private void createNewPage() {
        // Increments the counter before starting the page, so the page started here is asked to
        // sit at position mPageCount.
        ++mPageCount;
        mDocument.newPage();
        reorderPage(mPageCount);
    }

    /**
     * Non-null only while createPdfFileAutoSA is running; it is cleared before the listener fires.
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * @brief Format the given time
     * @return Time text
     */
    private String getCurrentTime(long time) {
        // Formats the time in the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        long year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1, which keeps the value between 1 and 12.
        long month = c.get(Calendar.MONTH) + 1;
        long day = c.get(Calendar.DAY_OF_MONTH);
        long hour = c.get(Calendar.HOUR_OF_DAY);
        long minute = c.get(Calendar.MINUTE);
        long second = c.get(Calendar.SECOND);

        // For Korean, a space follows each unit label; for other languages the labels are appended
        // with no space.
        String language = AppController_CSA.INSTANCE.mActivity.getResources().getConfiguration().getLocales().get(0).getLanguage();

        StringBuilder sb = new StringBuilder();
        // A year of 1970 or earlier, such as a zero timestamp, is left out, and the text starts
        // with the month.
        if(year > 1970) {
            sb.append(String.format("%04d", year));
            if(language.equals(Locale.KOREA.getLanguage())) {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_year) + " ");
            } else {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_year));
            }
        }

        if(month > 0) {
            sb.append(String.format("%02d", month));
            if(language.equals(Locale.KOREA.getLanguage())) {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_month) + " ");
            } else {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_month));
            }
        }

        if(day > 0) {
            sb.append(String.format("%02d", day));
            if(language.equals(Locale.KOREA.getLanguage())) {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_day) + " ");
            } else {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_day));
            }
        }

        // The hour uses the 24-hour field and is zero-padded, so 9 becomes "09".
        sb.append(String.format("%02d", hour));
        if(language.equals(Locale.KOREA.getLanguage())) {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_hour_1) + " ");
        } else {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_hour_1));
        }

        sb.append(String.format("%02d", minute));
        if(language.equals(Locale.KOREA.getLanguage())) {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_minute) + " ");
        } else {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_minute));
        }

        sb.append(String.format("%02d", second));
        if(language.equals(Locale.KOREA.getLanguage())) {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_second) + " ");
        } else {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_second));
        }

        return sb.toString();
    }

    private String getDifferenceTime(long startTime, long endTime) {
        Date endDate;
        Date startDate;
        int differHour = 0;
        int differMinutes = 0;
        int differSeconds = 0;

        try {
            endDate = new Date(endTime);
            startDate = new Date(startTime);

            // Get milliseconds
            // 1시간 -> 3600000 milliseconds
            long diff = endDate.getTime() - startDate.getTime();

            // The hour is taken modulo 24, so whole days are dropped. For example, 3,725,000 ms
            // gives 3725000 / 3600000 = 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
            differHour = (int) (diff / (1000*60*60) % 24);
            differMinutes = (int) (diff / (1000*60) % 60);
            differSeconds = (int) (diff / (1000) % 60);
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        String language = AppController_CSA.INSTANCE.mActivity.getResources().getConfiguration().getLocales().get(0).getLanguage();

        StringBuilder sb = new StringBuilder();
        // Hours appear only when they are positive, minutes when the hours or minutes are
        // positive, and seconds always. For example, 45,000 ms prints only "45" with the seconds
        // label.
        if(differHour > 0) {
            sb.append(String.format("%02d", differHour));
            if(language.equals(Locale.KOREA.getLanguage())) {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_hour_2) + " ");
            } else {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_hour_2));
            }
        }

        if(differHour > 0 || differMinutes > 0) {
            sb.append(String.format("%02d", differMinutes));
            if(language.equals(Locale.KOREA.getLanguage())) {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_minute) + " ");
            } else {
                sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_minute));
            }
        }

        sb.append(String.format("%02d", differSeconds));
        if(language.equals(Locale.KOREA.getLanguage())) {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_second) + " ");
        } else {
            sb.append(AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pdf_auto_sa_second));
        }

        return sb.toString();
    }

    /**
     * Returns true on a fresh instance and after a report has finished. It returns false after
     * init and while a report is being written.
     */
    public boolean isEmpty() {
        return mDocument == null;
    }

    /**
     * A linear search that returns the first result matching both network type and cable type, or
     * -1 if none matches.
     */
    private int getResultListIndex(int networkType, int cableType) {
        for(int i = 0; i < resultList.size(); i++) {
            ResultAutoSA resultAutoSA = resultList.get(i);
            if(resultAutoSA.getNetworkType() == networkType && resultAutoSA.getCableType() == cableType) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns 0 at the first failing result of this cable type. It returns 1 when at least one
     * such result exists and all of them pass, and -1 when none exist.
     */
    private int isTotalPass(int cableType) {
        boolean check = false;
        for(int i = 0; i < resultList.size(); i++) {
            ResultAutoSA resultAutoSA = resultList.get(i);
            if(resultAutoSA.getCableType() == cableType) {
                check = true;
                if(!resultAutoSA.isPass()) {
                    return 0;
                }
            }
        }

        return check ? 1 : -1;
    }
}
