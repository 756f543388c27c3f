/*
 * Writes a landscape A4 PDF test report for one XcanTestScenario: a summary page first, then VSWR
 * result pages, then DTF result pages, with each result page showing up to two results as a marker
 * table above a screen-capture image. The constructor opens the writer and document on the given
 * path, so createXcanReportPdf should be called exactly once, because it closes the document in
 * its finally block. The summary flows through mDocument.add. Result pages are drawn at fixed
 * coordinates through the shared mColumnText on the writer's direct content. All cell helpers
 * build fonts from the shared Korean base font, and mPageCount links createNewPage to reorderPage.
 */
package com.alvivo.csa_v1.pdfcontroller

import android.graphics.Bitmap
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultDTF
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultMarkerVO
import com.alvivo.csa_v1.service.xcan_test.XcanTestResultVSWR
import com.alvivo.csa_v1.service.xcan_test.XcanTestScenario
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class XcanReportPDFController @Throws(DocumentException::class, IOException::class) constructor(filePath : String) {
    private val mPdfWriter : PdfWriter
    /**
     * CID font HYGoThic-Medium with the UniKS-UCS2-H encoding, created unembedded; every title and
     * cell uses it so the Hangul labels render.
     */
    private val mKoreanFontBase : BaseFont
    private val mColumnText : ColumnText
    private val mDocument : Document

    /**
     * Counts the result pages started by createNewPage; reorderPage receives it as the target
     * position for the newest page.
     */
    private var mPageCount : Int

    /**
     * Base row height in points; title and column-header cells use twice this value.
     */
    private val TABLE_CELL_HEIGHT = 20
    private val TABLE_CELL_FONT_SIZE = 10

    /**
     * Rectangles as llx, lly, urx, ury in points on the rotated A4 page (842 × 595). For slot i (0
     * = left, 1 = right), columnArea[i] is the table area in the upper half and columnArea[i+2] is
     * the image area directly below it, both 395 points wide.
     */
    private val columnArea = arrayOf(
            floatArrayOf(20f, 280f, 415f, 570f), floatArrayOf(425f, 280f, 820f, 570f),
            floatArrayOf(20f, 20f, 415f, 270f), floatArrayOf(425f, 20f, 820f, 270f),
            floatArrayOf(36f, 38f, 820f, 580f), floatArrayOf(20f, 310f, 820f, 580f)
    )

    init {
        // A4 rotated to landscape with 20-point margins on all four sides.
        mDocument = Document(PageSize.A4.rotate(), 20f, 20f, 20f, 20f)
        mPdfWriter = PdfWriter.getInstance(
                mDocument, FileOutputStream(File(filePath)))
        mPdfWriter.setInitialLeading(12.5f)
        mKoreanFontBase = BaseFont.createFont("HYGoThic-Medium", "UniKS-UCS2-H", false)
        // The document must be open before anything is added, and the summary page relies on it
        // being open here.
        mDocument.open()

        // A single ColumnText is reused for every table and image; each placement resets its
        // rectangle with setSimpleColumn before addElement and go.
        mColumnText = ColumnText(mPdfWriter.directContent)
        mPageCount = 0
    }

    @Throws(FileNotFoundException::class, DocumentException::class)
    fun createXcanReportPdf(scenario: XcanTestScenario) {
        try {
            addXcanSummaryContents(scenario)

            // Holds an unpaired VSWR result until a second one arrives, so results are printed two
            // per page in list order; DTF and other entries in between do not break a pair.
            var firstVSWRResultData : XcanTestResultVSWR? = null
            for ((index,measResultVO) in scenario.measResults.withIndex()) {
                when(measResultVO.measType) {
                    MeasurementType.DTF -> { }
                    MeasurementType.VSWR -> {
                        if(firstVSWRResultData == null) {
                            firstVSWRResultData = measResultVO as XcanTestResultVSWR
                        } else {
                            addXcanVSWRContent(
                                scenario.stationName, firstVSWRResultData, measResultVO as XcanTestResultVSWR)
                            firstVSWRResultData = null
                        }
                    }
                    else -> { }
                }

                // Flushes a leftover odd result on the last iteration; e.g. with VSWR results V1,
                // V2, V3 this gives pages (V1, V2) and then (V3, null). The check runs even when
                // the last list entry is not VSWR.
                if(index == scenario.measResults.size-1 && firstVSWRResultData != null) {
                    addXcanVSWRContent(
                         scenario.stationName, firstVSWRResultData, null)
                }
            }

            // Second pass with the same pairing for DTF, so every DTF page comes after all VSWR
            // pages.
            var firstDTFResultData : XcanTestResultDTF? = null
            for ((index,measResultVO) in scenario.measResults.withIndex()) {
                when(measResultVO.measType) {
                    MeasurementType.DTF -> {
                        if(firstDTFResultData == null) {
                            firstDTFResultData = measResultVO as XcanTestResultDTF
                        } else {
                            addXcanDTFContent(
                                    scenario.stationName, firstDTFResultData, measResultVO as XcanTestResultDTF)
                            firstDTFResultData = null
                        }
                    }
                    MeasurementType.VSWR -> { }
                    else -> { }
                }

                if(index == scenario.measResults.size-1 && firstDTFResultData != null) {
                    addXcanDTFContent(
                            scenario.stationName, firstDTFResultData, null)
                }
            }

        } catch (exception : Exception) {
            // Errors are shown as a toast and then rethrown as a DocumentException. The document
            // is closed in finally either way.
            exception.printStackTrace()
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    "PDF Error", true)
            // Callers only ever see DocumentException: an existing one is rethrown unchanged, and
            // anything else, such as a ClassCastException from the casts above, is wrapped.
            throw exception as? DocumentException ?: DocumentException(exception)
        } finally {
            // Closing finalizes the file, so this instance cannot produce another report
            // afterwards.
            mDocument.close()
        }
    }

    private fun addXcanSummaryContents(xcanTestResult : XcanTestScenario) {
        try{
            mDocument.add(Chunk.NEWLINE)

            val pTitle = Paragraph("시험 성적서",
                    Font(mKoreanFontBase, 30.0f, 1, BaseColor(0, 0, 0)))
            pTitle.alignment = Element.ALIGN_CENTER
            mDocument.add(pTitle)
            mDocument.add(Chunk.NEWLINE)
            mDocument.add(Chunk.NEWLINE)
            mDocument.add(Chunk.NEWLINE)

            //summary table
            val isVSWR = xcanTestResult.measResults
                    .filter {
                        // Only VSWR entries count toward the "VSWR" part of the test item.
                        it.measType == MeasurementType.VSWR
                    }
            val isDTF = xcanTestResult.measResults
                    .filter {
                        // Any type other than VSWR counts as DTF here, not only
                        // MeasurementType.DTF.
                        it.measType != MeasurementType.VSWR
                    }
            // Results with both kinds give "VSWR / DTF", and an empty result list gives an empty
            // cell.
            val testItem = if(isVSWR.isNotEmpty() && isDTF.isNotEmpty()) {
                "VSWR / DTF"
            } else if(isVSWR.isNotEmpty()) {
                "VSWR"
            } else if(isDTF.isNotEmpty()) {
                "DTF"
            } else {
                ""
            }
            // elapsedTime is in milliseconds; e.g. 3,725,000 ms becomes 3725 s, which is 1 h, 2
            // min and 5 s, printed as "01:02:05".
            val elapsedTime = xcanTestResult.elapsedTime/1000
            val elapsedH = elapsedTime/3600
            val elapsedM = (elapsedTime%3600)/60
            val elapsedS = (elapsedTime%3600)%60
            val elapsedTimeStr = String.format("%02d:%02d:%02d", elapsedH, elapsedM, elapsedS)

            // Six equal columns. Every row below adds up to exactly six spans, either
            // name(1)+value(2)+name(1)+value(2) or name(1)+value(5); otherwise later cells would
            // shift into the wrong row.
            val table = PdfPTable(floatArrayOf(6f,6f,6f,6f,6f,6f))
            table.widthPercentage = 100f
            addNameCell(table, "시험항목")
            addValueCell(table, testItem, 2)
            addNameCell(table, "시설자명")
            addValueCell(table, xcanTestResult.mobileCarrier, 2)
            addNameCell(table, "국소명")
            addValueCell(table, xcanTestResult.stationName, 2)
            addNameCell(table, "측정대역")
            addValueCell(table, xcanTestResult.band, 2)
            addNameCell(table, "Project Code")
            addValueCell(table, xcanTestResult.projectCode, 2)
            addNameCell(table, "측정장비")
            addValueCell(table, xcanTestResult.deviceSSID, 2)
            addNameCell(table, "시작 시간")
            // Formatted with the device's default time zone and locale.
            val startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    Date(xcanTestResult.startTime))
            addValueCell(table, startDate, 2)
            addNameCell(table, "Cable Type")
            // A null entry in the cable list yields an empty cell instead of a name.
            val cableTypeStr = if(XcanAppDefine.cableTypeList[xcanTestResult.cableTypeIdx] != null) {
                XcanAppDefine.cableTypeList[xcanTestResult.cableTypeIdx]!!.cableName!!
            } else ""
            addValueCell(table, cableTypeStr, 2)

            addNameCell(table, "종료 시간")
            val endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    Date(xcanTestResult.endTime))
            addValueCell(table, endDate, 2)

            // The latitude row uses 1+1+1 spans: a label, a decimal value with up to six fraction
            // digits (trailing zeros dropped, e.g. 37.5 prints as "37.5"), and the getDMSFormat
            // text.
            addNameCell(table, "위도 (Latitude)")
            addValueCell(table, DecimalFormat("#.######").format(xcanTestResult.latitude), 1)
            addValueCell(table, AppController_CSA.INSTANCE.getDMSFormat(xcanTestResult.latitude), 1)
            addNameCell(table, "소요 시간")
            addValueCell(table, elapsedTimeStr, 2)
            addNameCell(table, "경도 (Longitude)")
            addValueCell(table, DecimalFormat("#.######").format(xcanTestResult.longitude), 1)
            addValueCell(table, AppController_CSA.INSTANCE.getDMSFormat(xcanTestResult.longitude), 1)
            addNameCell(table, "특이사항")
            // The memo takes the remaining five columns of the last row.
            addValueCell(table, xcanTestResult.memo, 5)


            mDocument.add(Chunk.NEWLINE)
            mDocument.add(Chunk.NEWLINE)

            mDocument.add(table)
        }
        catch (exception: DocumentException) {
            // Only DocumentException is swallowed here, so the report continues without the
            // summary table; other exceptions reach the handler in createXcanReportPdf.
            exception.printStackTrace()
        }

    }

    /**
     * Draws one page with up to two VSWR results: the first in the left slot, and the second, if
     * not null, in the right slot.
     */
    private fun addXcanVSWRContent(stationName : String, testResultVSWR1: XcanTestResultVSWR,
                                   testResultVSWR2: XcanTestResultVSWR?) {
        //한 페이지에 2개씩
        createNewPage()

        for (i in 0 until 2) {
            val vswrResult = if(i == 0)  {
                testResultVSWR1
            } else{
                if(testResultVSWR2 == null) {
                    // A null second result leaves the right half of the page empty.
                    break
                }  else {
                    testResultVSWR2
                }
            }

            val vswrType : String
            val limitType : String
            val valueType : String
            // msgMeasType 1 is labelled as VSWR; any other value is labelled as Return Loss, with
            // the dB unit added to the limit and value headers.
            if(vswrResult.msgMeasType == 1) {
                vswrType = "VSWR"
                limitType = "Limit"
                valueType = "Value"
            } else {
                vswrType = "Return Loss"
                limitType = "Limit\n(dB)"
                valueType = "Value\n(dB)"
            }

            val table = PdfPTable(floatArrayOf(6f,6f,6f,6f,6f))
            table.widthPercentage = 100f
            addTitleCell(table, vswrResult.measTestName, 5)
            addValueCell(table, "Meas Type", 2)
            addValueCell(table, vswrType, 3)
            addValueCell(table, "Station name", 2)
            addValueCell(table, stationName, 3)

            // Table height is 40 (title) + 2 × 20 + 40 (header) + 8 × 20 = 280 points, which fits
            // the 290-point-high table area (570 − 280).
            addNameCell(table, "Marker", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, "Frequency\n(MHz)", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, limitType, 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, valueType, 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, "Result", 1, TABLE_CELL_HEIGHT*2f)

            val limitDB = vswrResult.limit
            // Always exactly eight marker rows: missing markers produce numbered blank rows, and
            // markers past the eighth are not printed.
            for(idx in 0 until 8) {
                if(idx < vswrResult.markerVOs.size) {
                    val markerVSWR = vswrResult.markerVOs[idx] as XcanTestResultMarkerVO

                    val resultStr = getResultStr(markerVSWR.result)

                    addNameCell(table, (idx+1).toString())
                    // Divides xValue by 1,000,000 for the MHz header; e.g. 1,850,000,000 prints as
                    // "1850.00".
                    addValueCell(table, String.format("%.2f", markerVSWR.xValue/1000_000f))
                    // The limit is printed with a leading "<", e.g. a limit of 1.5 becomes "<1.5".
                    addValueCell(table, "<$limitDB")
                    addValueCell(table, String.format("%.2f", markerVSWR.yValue))
                    // The "Pass" or "Fail" text is what addValueCell colours green or red.
                    addValueCell(table, resultStr)
                } else {
                    addNameCell(table, (idx+1).toString())
                    addValueCell(table, "")
                    addValueCell(table, "")
                    addValueCell(table, "")
                    addValueCell(table, "")
                }
            }

            //테이블
            mColumnText.setSimpleColumn(
                columnArea[i][0], columnArea[i][1], columnArea[i][2], columnArea[i][3])
            // The table goes into the upper rectangle for this slot; go() writes it onto the
            // current page.
            mColumnText.addElement(table)
            mColumnText.go()

            //그래프 이미지
            val screenCapture = vswrResult.screenCapture
            // screenCapture must be non-null; the PNG bytes are scaled to fit within 395 × 270
            // points while keeping their aspect ratio.
            val img = Image.getInstance(bitmapToByteArray(screenCapture!!))
            img.scaleToFit(395f, 270f)
            mColumnText.setSimpleColumn(
                columnArea[i+2][0], columnArea[i+2][1], columnArea[i+2][2], columnArea[i+2][3])
            mColumnText.addElement(img)
            mColumnText.go()
        }
    }

    /**
     * Same page layout as the VSWR page, but with an eight-column table that lists up to sixteen
     * markers in two side-by-side blocks of four columns.
     */
    private fun addXcanDTFContent(stationName : String, testResultDTF1: XcanTestResultDTF,
                                  testResultDTF2: XcanTestResultDTF?) {
        createNewPage()

        for (i in 0 until 2) {
            val dtfResult = if(i == 0)  {
                testResultDTF1
            } else{
                if(testResultDTF2 == null) {
                    break
                }  else {
                    testResultDTF2
                }
            }

            // As with VSWR, msgMeasType 1 selects the VSWR label and any other value selects
            // Return Loss.
            var vswrType = if(dtfResult.msgMeasType == 1) {
                "VSWR"
            } else {
                "Return Loss"
            }

            // Column spans are 8 for the title, 3+5 for the two info rows, and 4+4 for the header
            // and marker rows.
            val table = PdfPTable(floatArrayOf(6f,6f,6f,6f,6f,6f,6f,6f))
            table.widthPercentage = 100f
            addTitleCell(table, dtfResult.measTestName, 8)
            addValueCell(table, "Meas Type", 3)
            addValueCell(table, vswrType, 5)
            addValueCell(table, "Station name", 3)
            addValueCell(table, stationName, 5)

            var valueTitle = if(dtfResult.msgMeasType == 1) {
                "Value"
            } else {
                "Value\n(dB)"
            }

            addNameCell(table, "Marker", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, "Distance\n(m)", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, "Δ\ndistance\n(m)", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, valueTitle, 1, TABLE_CELL_HEIGHT*2f)

            addNameCell(table, "Marker", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, "Distance\n(m)", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, "Δ\ndistance\n(m)", 1, TABLE_CELL_HEIGHT*2f)
            addNameCell(table, valueTitle, 1, TABLE_CELL_HEIGHT*2f)

            // Each of the eight rows holds marker idx+1 on the left and marker idx+9 on the right;
            // e.g. row 0 shows markers 1 and 9, and row 7 shows markers 8 and 16. Markers past
            // sixteen are not printed.
            for(idx in 0 until 8) {
                val leftDTFIdx = idx
                if(leftDTFIdx < dtfResult.markerVOs.size) {
                    val markerDTF = dtfResult.markerVOs[leftDTFIdx] as XcanTestResultMarkerVO

                    // Only delta markers show a delta distance; all others show "-".
                    val deltaValue = if(markerDTF.isDeltaMarker) {
                        String.format("%.2f", markerDTF.deltaXValue)
                    } else {
                        "-"
                    }

                    addNameCell(table, (leftDTFIdx + 1).toString())
                    // Distance is printed as stored, with no unit scaling, unlike the VSWR
                    // frequency.
                    addValueCell(table, String.format("%.2f", markerDTF.xValue))
                    addValueCell(table, deltaValue)
                    addValueCell(table, String.format("%.2f", markerDTF.yValue))
                } else {
                    addNameCell(table, (leftDTFIdx + 1).toString())
                    addValueCell(table, "")
                    addValueCell(table, "")
                    addValueCell(table, "")
                }

                val rightDTFIdx = idx + 8
                if(rightDTFIdx < dtfResult.markerVOs.size) {
                    val markerDTF = dtfResult.markerVOs[rightDTFIdx] as XcanTestResultMarkerVO

                    val deltaValue = if(markerDTF.isDeltaMarker) {
                        String.format("%.2f", markerDTF.deltaXValue)
                    } else {
                        "-"
                    }

                    addNameCell(table, (rightDTFIdx + 1).toString())
                    addValueCell(table, String.format("%.2f", markerDTF.xValue))
                    addValueCell(table, deltaValue)
                    addValueCell(table, String.format("%.2f", markerDTF.yValue))
                } else {
                    addNameCell(table, (rightDTFIdx + 1).toString())
                    addValueCell(table, "")
                    addValueCell(table, "")
                    addValueCell(table, "")
                }
            }

            //테이블
            mColumnText.setSimpleColumn(
                columnArea[i][0], columnArea[i][1], columnArea[i][2], columnArea[i][3])
            mColumnText.addElement(table)
            mColumnText.go()

            //그래프 이미지
            val screenCapture = dtfResult.screenCapture
            // Same placement as in the VSWR page: the table goes in columnArea[i] and the image in
            // columnArea[i+2].
            val img = Image.getInstance(bitmapToByteArray(screenCapture!!))
            img.scaleToFit(395f, 270f)
            mColumnText.setSimpleColumn(
                columnArea[i+2][0], columnArea[i+2][1], columnArea[i+2][2], columnArea[i+2][3])
            mColumnText.addElement(img)
            mColumnText.go()
        }
    }

    /**
     * Maps a marker result code to its label: 0 gives "Fail", 1 gives "Pass", and any other code
     * gives "None".
     */
    private fun getResultStr(result : Int) : String {
        return when(result) {
            0 -> {
                "Fail"
            }
            1 -> {
                "Pass"
            }
            else -> {
                "None"
            }
        }
    }

    /**
     * Dark-grey header cell with white bold text at twice the normal font size and row height (20
     * pt font, 40 pt height).
     */
    private fun addTitleCell(table : PdfPTable, name : String, colspan : Int = 1) {
        val nameFont = Font(mKoreanFontBase, TABLE_CELL_FONT_SIZE.toFloat() * 2f)
        nameFont.style = Font.BOLD
        nameFont.color = BaseColor.WHITE
        val nameParagraph = Paragraph()
        nameParagraph.font = nameFont
        nameParagraph.add(Chunk(name))

        val nameCell = PdfPCell(nameParagraph)
        nameCell.fixedHeight = TABLE_CELL_HEIGHT.toFloat() * 2f
        nameCell.horizontalAlignment = Element.ALIGN_CENTER
        nameCell.verticalAlignment = Element.ALIGN_MIDDLE
        nameCell.backgroundColor = BaseColor.DARK_GRAY
        nameCell.colspan = colspan

        //셀 추가
        table.addCell(nameCell)
    }

    /**
     * Light-grey label cell in bold; callers pass twice the row height for the column headers that
     * wrap onto two or three lines.
     */
    private fun addNameCell(table : PdfPTable, name : String, colspan : Int = 1,
                            fixedHeight : Float = TABLE_CELL_HEIGHT.toFloat()) {
        val nameFont = Font(mKoreanFontBase, TABLE_CELL_FONT_SIZE.toFloat())
        nameFont.style = Font.BOLD
        val nameParagraph = Paragraph()
        nameParagraph.font = nameFont
        nameParagraph.add(Chunk(name))

        val nameCell = PdfPCell(nameParagraph)
        nameCell.fixedHeight = fixedHeight
        nameCell.horizontalAlignment = Element.ALIGN_CENTER
        nameCell.verticalAlignment = Element.ALIGN_MIDDLE
        nameCell.backgroundColor = BaseColor.LIGHT_GRAY
        nameCell.colspan = colspan

        //셀 추가
        table.addCell(nameCell)
    }

    /**
     * The text colour comes from the content: any value containing "Pass" is green, otherwise any
     * value containing "Fail" is red, and everything else is black. This applies to every value
     * cell, not only result cells.
     */
    private fun addValueCell(table : PdfPTable, valueStr : String, colspan : Int = 1) {
        val valueFont = Font(mKoreanFontBase, TABLE_CELL_FONT_SIZE.toFloat())
        val valueParagraph = Paragraph()
        if(valueStr.contains("Pass")) {
            valueFont.color = BaseColor.GREEN
        } else if(valueStr.contains("Fail")) {
            valueFont.color = BaseColor.RED
        } else {
            valueFont.color = BaseColor.BLACK
        }
        valueParagraph.font = valueFont
        valueParagraph.add(Chunk(valueStr))

        val valueCell = PdfPCell(valueParagraph)
        valueCell.fixedHeight = TABLE_CELL_HEIGHT.toFloat()
        valueCell.horizontalAlignment = Element.ALIGN_CENTER
        valueCell.verticalAlignment = Element.ALIGN_MIDDLE
        valueCell.backgroundColor = BaseColor.WHITE
        valueCell.colspan = colspan

        //셀 추가
        table.addCell(valueCell)
    }

    /**
     * Encodes the bitmap as PNG for Image.getInstance; PNG is lossless, so Android ignores the
     * quality argument of 80.
     */
    private fun bitmapToByteArray(bitmap : Bitmap) : ByteArray{
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
        return out.toByteArray()
    }

    /**
     * Ends the current page, then has reorderPage move the page just added to position mPageCount.
     */
    private fun createNewPage() {
        mPageCount++
        mDocument.newPage()
        reorderPage(mPageCount)
    }

    private fun reorderPage(idx: Int) {
        try{
            // iText's newPage only starts a new page when the current one has content, so calling
            // it again here adds no blank page.
            mDocument.newPage() //문서에 새 페이지 추가
            // Passing null does not reorder anything; it returns the current number of pages.
            val reverse = mPdfWriter.reorderPages(null)
            // Nothing is reordered when the target position is at or beyond the last page.
            if(idx >= reverse) return

            //pdf writer에서 페이지 수정
            val order = IntArray(reverse)
            // Builds a permutation that moves the last page to position idx and shifts the pages
            // after it down by one; e.g. with 4 pages and idx 2, the order is [1, 4, 2, 3].
            for (i in 0 until reverse) {
                if(i+1 == idx) {
                    order[i] = reverse
                } else if(i+1 < idx) {
                    order[i] = i+1
                } else {
                    order[i] = i
                }
            }
            mPdfWriter.reorderPages(order)
        } catch (e : DocumentException) {
            e.printStackTrace()
        }
    }
}
