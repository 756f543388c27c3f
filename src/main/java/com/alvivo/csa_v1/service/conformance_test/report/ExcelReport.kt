/*
 * ExcelReport gives subclasses helpers for filling an Apache POI workbook: get-or-create rows and
 * cells, write text or numbers with optional style or wrapping, merge ranges with borders, place
 * PNG images, hide or size rows and columns, copy a row with its merges, and save to disk. Every
 * cell writer finds the row and cell first and creates them only when missing, so writing never
 * discards other cells in the row. xssfWorkbook is lateinit and must be set before
 * uniqueSheetName, the Double setCell or setCellImage runs. saveExcelFile writes any workbook it
 * is given, but when the file already exists it asks the user first.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import android.graphics.Bitmap
import android.util.Log

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable

import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.ClientAnchor
import org.apache.poi.ss.usermodel.CreationHelper
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.util.CellRangeAddress
import org.apache.poi.ss.util.RegionUtil
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFDrawing
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator
import org.apache.poi.xssf.usermodel.XSSFWorkbook

import rx.functions.Action1

abstract class ExcelReport {
    companion object {
        const val SAMPLE_REPORT_SKT_AAUS = "sample_report_skt_aaus.xlsx"
        const val SAMPLE_REPORT_SKT_AAUE = "sample_report_skt_aaue.xlsx"
        const val SAMPLE_REPORT_SKT_MTRRU = "sample_report_skt_mtrru.xlsx"
        const val SAMPLE_REPORT_KT = "sample_report_kt.xlsx"
        const val SAMPLE_REPORT_KCA = "sample_report_kca.xlsx"
        const val SAMPLE_REPORT_ACCUVER = "sample_report_accuver.xlsx"
    }

    /**
     * Read directly by uniqueSheetName, the Double setCell and setCellImage; reading it before
     * assignment throws UninitializedPropertyAccessException, so the null checks in setCell never
     * see null.
     */
    lateinit var xssfWorkbook: XSSFWorkbook
    val invalidValue1: Float = -1.0E7f

    /**
     * POI rejects a sheet name already in the workbook, so a name in use gets a numbered suffix:
     * "5G P1", then "5G P1 (2)", "5G P1 (3)".
     */
    protected fun uniqueSheetName(base: String): String {
        var name = base
        // Retries start at 2, so the bare base name counts as the first copy; the loop stops at
        // the first name getSheet does not find.
        var n = 2
        while (xssfWorkbook.getSheet(name) != null) {
            name = "$base ($n)"
            ++n
        }
        return name
    }

    /**
     * Writes a number, then runs a freshly built formula evaluator on the cell, so no cached
     * results from earlier calls are reused.
     */
    fun setCell(sheet: Sheet, rowIndex: Int, columnIndex: Int, value: Double) {
        var row = sheet.getRow(rowIndex)
        if (row == null) {
            row = sheet.createRow(rowIndex)
        }
        var cell = row.getCell(columnIndex)
        if (cell == null) {
            cell = row.createCell(columnIndex)
        }
        cell.setAsActiveCell()
        cell.setCellValue(value)
        xssfWorkbook?.getCalculationChain()
        if (xssfWorkbook != null) {
            val evaluator = XSSFFormulaEvaluator(xssfWorkbook)
            evaluator.evaluateFormulaCell(cell)
            evaluator.evaluateInCell(cell)
            evaluator.evaluate(cell)
            evaluator.notifyUpdateCell(cell)
            evaluator.evaluate(cell)
        }
    }


    /**
     * Returns the cell so the caller can keep working on it, for example by passing it to
     * setCellType; a null value leaves the cell blank in POI.
     */
    fun setCell(sheet: Sheet, rowIndex: Int, columnIndex: Int, value: String?): Cell {
        var row = sheet.getRow(rowIndex)
        if (row == null) {
            row = sheet.createRow(rowIndex)
        }
        var cell = row.getCell(columnIndex)
        if (cell == null) {
            cell = row.createCell(columnIndex)
        }
        cell.setCellValue(value)
        cell.setAsActiveCell()
        return cell
    }

    /**
     * The style object is set as given, not copied, so later changes to it show in every cell that
     * shares it.
     */
    fun setCell(sheet: Sheet, rowIndex: Int, columnIndex: Int, value: String?, style: XSSFCellStyle) {
        var row = sheet.getRow(rowIndex)
        if (row == null) {
            row = sheet.createRow(rowIndex)
        }
        var cell = row.getCell(columnIndex)
        if (cell == null) {
            cell = row.createCell(columnIndex)
        }
        cell.setCellValue(value)
        /**
         * 해당 셀에 스타일 설정
         */
        cell.setCellStyle(style)
    }

    /**
     * Each call adds a new style to the workbook, cloned from the cell's current style, so font
     * and borders stay and only the wrap flag changes.
     */
    fun setCell(sheet: Sheet, rowIndex: Int, columnIndex: Int, value: String?, isCellWrapText: Boolean) {
        var row = sheet.getRow(rowIndex)
        if (row == null) {
            row = sheet.createRow(rowIndex)
        }
        var cell = row.getCell(columnIndex)
        if (cell == null) {
            cell = row.createCell(columnIndex)
        }
        cell.setCellValue(value)
        /**
         * 해당 셀에 줄내림 설정
         */
        val wrapStyle = cell.sheet.workbook.createCellStyle()
        wrapStyle.cloneStyleFrom(cell.cellStyle)
        wrapStyle.setWrapText(isCellWrapText)
        cell.setCellStyle(wrapStyle)
    }

    fun setCellType(cell: Cell) {
        cell.setCellType(CellType.NUMERIC)
    }

    /**
     * Same get-or-create lookup as setCell, so even a read adds an empty row and cell at that
     * position.
     */
    fun getCell(sheet: Sheet, rowIndex: Int, columnIndex: Int): Cell {
        var row = sheet.getRow(rowIndex)
        if (row == null) {
            row = sheet.createRow(rowIndex)
        }
        var cell = row.getCell(columnIndex)
        if (cell == null) {
            cell = row.createCell(columnIndex)
        }
        return cell
    }

    /**
     * The anchor has zero offsets, so the picture runs from the top-left corner of the start cell
     * to the top-left corner of the end cell; rows 2 to 10 cover rows 2 through 9. PNG is
     * lossless, so the quality value 100 has no effect.
     */
    fun setCellImage(
        sheet: Sheet,
        rowStartIndex: Int,
        rowEndIndex: Int,
        columnStartIndex: Int,
        columnEndIndex: Int,
        bitmap: Bitmap,
    ) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val imageData = stream.toByteArray()
        val pictureID = xssfWorkbook.addPicture(imageData, Workbook.PICTURE_TYPE_PNG)
        val helper: CreationHelper = sheet.getWorkbook().getCreationHelper()
        val anchor: ClientAnchor = helper.createClientAnchor()
        anchor.row1 = rowStartIndex
        anchor.row2 = rowEndIndex
        anchor.setCol1(columnStartIndex)
        anchor.setCol2(columnEndIndex)
        val drawing: XSSFDrawing = sheet.createDrawingPatriarch() as XSSFDrawing
        drawing.createPicture(anchor, pictureID)
    }

    /**
     * Only the top-left cell gets the value; POI throws if the range is a single cell or overlaps
     * an existing merged region.
     */
    fun setCellWithMerged(
        sheet: Sheet,
        rowStartIndex: Int,
        rowEndIndex: Int,
        columnStartIndex: Int,
        columnEndIndex: Int,
        value: String?,
    ) {
        var row = sheet.getRow(rowStartIndex)
        if (row == null) {
            row = sheet.createRow(rowStartIndex)
        }
        var cell = row.getCell(columnStartIndex)
        if (cell == null) {
            cell = row.createCell(columnStartIndex)
        }
        cell.setCellValue(value)
        val cellRangeAddress = CellRangeAddress(
            rowStartIndex,
            rowEndIndex,
            columnStartIndex,
            columnEndIndex
        )
        sheet.addMergedRegion(cellRangeAddress)
    }

    fun setCellWithMerged(
        sheet: Sheet,
        rowStartIndex: Int,
        rowEndIndex: Int,
        columnStartIndex: Int,
        columnEndIndex: Int,
        value: String,
        style: XSSFCellStyle,
    ) {
        var row = sheet.getRow(rowStartIndex)
        if (row == null) {
            row = sheet.createRow(rowStartIndex)
        }
        var cell = row.getCell(columnStartIndex)
        if (cell == null) {
            cell = row.createCell(columnStartIndex)
        }
        cell.setCellValue(value)
        cell.setCellStyle(style)
        val cellRangeAddress = CellRangeAddress(
            rowStartIndex,
            rowEndIndex,
            columnStartIndex,
            columnEndIndex
        )
        sheet.addMergedRegion(cellRangeAddress)
        // A merged region draws the borders of its own edge cells, so the style's top border is
        // applied to all four sides of the whole range.
        val borderStyle: BorderStyle = cell.getCellStyle().getBorderTop()
        RegionUtil.setBorderTop(borderStyle, cellRangeAddress, sheet)
        RegionUtil.setBorderBottom(borderStyle, cellRangeAddress, sheet)
        RegionUtil.setBorderLeft(borderStyle, cellRangeAddress, sheet)
        RegionUtil.setBorderRight(borderStyle, cellRangeAddress, sheet)
    }

    /**
     * Creates the row when missing, so even an empty row can be hidden; hiding sets its height to
     * zero.
     */
    fun setHiddenRow(sheet: Sheet, rowIndex: Int, isHidden: Boolean) {
        var row = sheet.getRow(rowIndex)
        if (row == null) {
            row = sheet.createRow(rowIndex)
        }
        row.setZeroHeight(isHidden)
    }

    fun setHiddenColumn(sheet: Sheet, columnIndex: Int, isHidden: Boolean) {
        sheet.setColumnHidden(columnIndex, isHidden)
    }

    /**
     * POI takes the default width in characters and the default height in twips, a twentieth of a
     * point.
     */
    fun setDefaultSize(sheet: Sheet, width: Int, height: Short) {
        sheet.setDefaultColumnWidth(width)
        sheet.setDefaultRowHeight(height)
    }

    /**
     * Unlike setHiddenRow, nothing happens when the row does not exist yet; height is in twips.
     */
    fun setRowHeight(sheet: Sheet, rowIndex: Int, height: Short) {
        val row = sheet.getRow(rowIndex)
        row?.setHeight(height)
    }

    /**
     * Width is in 1/256ths of a character.
     */
    fun setColumnWidth(sheet: Sheet, columnIndex: Int, width: Int) {
        sheet.setColumnWidth(columnIndex, width)
    }

    fun saveExcelFile(
        workbook: Workbook,
        path: String,
    ) {
        val excelFile = File(path)
        // Posts a dialog action instead of writing, and the method returns at once; the file is
        // written later, and only if the overwrite button runs. The exit action is null, so
        // choosing it writes nothing.
        if (excelFile.exists()) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Serializable>(
                    //title
                    AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_duplicate_file_check),
                    //body
                    AppController_CSA.GetContext().resources.getString(R.string.duplicate_file_check),
                    //button names
                    arrayOf<String>(
                        AppController_CSA.GetContext().resources.getString(R.string.overwrite_file),
                        AppController_CSA.GetContext().resources.getString(R.string.exit)
                    ),
                    //button actions
                    Lists.newArrayList<Action1<Any>?>(
                        //overwriteClick
                        Action1 { any ->
                            Log.d("dcheck", "saveExcelFile overwriteClick")
                            // Deletes and recreates the file, so the new content never mixes with
                            // the old bytes.
                            excelFile.delete()
                            excelFile.createNewFile()

                            // Write errors are only printed; the caller is not told whether the
                            // file was saved.
                            try {
                                FileOutputStream(excelFile).use { fileOut ->
                                    workbook.write(fileOut)
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        },
                        //exitClick
                        null
                    )
                ),
                true
            )

        } else {
            // createNewFile is outside the try, so its IOException, such as for a missing parent
            // directory, reaches the caller.
            excelFile.createNewFile()
            try {
                FileOutputStream(excelFile).use { fileOut ->
                    workbook.write(fileOut)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies height, styles and values from srcRow into destRow; merged regions need a separate
     * copyMergedRegions call. A null row on either side makes it a no-op.
     */
    fun copyRow(workbook: Workbook, sheet: Sheet, srcRow: Row?, destRow: Row?) {
        if (srcRow == null || destRow == null) {
            return
        }

        destRow.height = srcRow.height

        // lastCellNum is one past the last cell, and an empty row has -1 for both bounds, so the
        // loop does not run at all.
        for (i in srcRow.firstCellNum until srcRow.lastCellNum) {
            val srcCell = srcRow.getCell(i) ?: continue
            // createCell replaces any cell already at that index; destination cells outside the
            // source range stay as they were.
            val destCell = destRow.createCell(i)

            // Each copied cell gets its own cloned style, so the workbook gains one style per
            // copied cell.
            val newStyle = workbook.createCellStyle()
            newStyle.cloneStyleFrom(srcCell.cellStyle)
            destCell.cellStyle = newStyle

            when (srcCell.cellType) {
                CellType.STRING -> destCell.setCellValue(srcCell.stringCellValue)
                CellType.NUMERIC -> destCell.setCellValue(srcCell.numericCellValue)
                CellType.BOOLEAN -> destCell.setCellValue(srcCell.booleanCellValue)
                // The formula text is copied unchanged, so its references still point where the
                // source row's formula pointed. Error cells fall to the else branch and get no
                // value.
                CellType.FORMULA -> destCell.cellFormula = srcCell.cellFormula
                CellType.BLANK -> destCell.setBlank()
                else -> {}
            }
        }
    }

    /**
     * Only regions that start on the source row are copied, keeping their row span and columns:
     * rows 5–6, columns 0–3 copied from row 5 to row 12 become rows 12–13, columns 0–3.
     */
    fun copyMergedRegions(sheet: Sheet, srcRowNum: Int, destRowNum: Int) {
        // The range end is read once at the start, so regions added during the loop are not
        // visited again. addMergedRegion throws if a new region overlaps an existing one.
        for (i in 0 until sheet.numMergedRegions) {
            val range = sheet.getMergedRegion(i)
            if (range.firstRow == srcRowNum) {
                val rowSpan = range.lastRow - range.firstRow
                val newRange = CellRangeAddress(
                    destRowNum,
                    destRowNum + rowSpan,
                    range.firstColumn,
                    range.lastColumn
                )
                sheet.addMergedRegion(newRange)
            }
        }
    }
}
