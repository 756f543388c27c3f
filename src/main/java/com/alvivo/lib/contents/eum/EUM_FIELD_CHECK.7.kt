package com.alvivo.lib.contents.eum

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Geocoder
import android.text.TextPaint
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.common.collect.Lists
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.map.google.EumMapFragment
import kotlinx.coroutines.coroutineScope
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.io.IOException
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Fragment for indoor grid measurement. Each grid cell is tracked in indoorData as a Point whose
 * index is the zero-based cell number, i * column + j.
 */
class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {
    private lateinit var binding: ContentEumFieldCheckBinding
    private var mapFragment: EumMapFragment? = null

    private var currentMin = 0
    private var currentMax = 0

    private var gridViewList = ArrayList<Button>()
    private var currentGridIndex = 0

    private var indoorMeasureCount = 0
    private var indoorMeasureStarted = false
    private var updateCompleteGridProcessing = false

    internal var indoorData = ArrayList<Point>()
    private var indoorPciScanData = ArrayList<PciScanData>()

    private var interferenceData = ArrayList<PciScanData>()

    /**
     * Sorts strongest RSRP first. Every item must have a non-null rsrp, or the !! throws a
     * NullPointerException.
     */
    inner class RsrpDescending : Comparator<PciScanData> {
        override fun compare(p0: PciScanData, p1: PciScanData): Int {
            return p1.rsrp!!.compareTo(p0.rsrp!!)
        }
    }

    private fun getLineHeight(paint: Paint): Float{
        return paint.fontMetrics.run{
            descent - ascent
        }
    }

    /**
     * The height is n line heights plus n - 1 gaps. For example, 3 lines of height 28 with spacing
     * 4 give 84 + 8 = 92. Callers pass the result of split, which always has at least one element.
     */
    private fun getTextBlockHeight(cleanedLines: List<String>, lineSpacing: Float, paint: Paint): Float{
        val lineHeight = getLineHeight(paint)
        return cleanedLines.size * lineHeight + (cleanedLines.size-1)*lineSpacing
    }

    /**
     * maxOf throws on an empty list. The lines come from split, which never returns an empty list.
     */
    private fun getMaxLineWidth(cleanedLines: List<String>, paint: Paint): Float{
        return cleanedLines.maxOf {
            paint.measureText(it)
        }
    }

    /**
     * Values below currentMin use the first colour and values at or above currentMax use the last.
     * When currentMin equals currentMax, those two branches cover every value, so the division is
     * never reached.
     */
    private fun getColor(rsrp: Float): Int{
        return if (rsrp < currentMin){
            colorArray[0]
        } else if (rsrp >= currentMax) {
            colorArray[colorArray.size -1]
        }else{
            // The range is split into equal buckets. For example, min -120, max -60 and 6 colours
            // give an interval of 10, so -95 becomes (25 / 10).toInt() = 2. Because rsrp <
            // currentMax here, the index stays below colorArray.size.
            val interval = (currentMax - currentMin).toDouble() / colorArray.size
            val index = ((rsrp - currentMin) / interval).toInt()
            colorArray[index]
        }
    }

    /**
     * Returns a new bitmap with measured points drawn on it. The receiver is left unchanged.
     */
    private suspend fun Bitmap.awaitBitmapWithPoints(): Bitmap = coroutineScope {
        val baseHSize: Float = 50F
        var measureX = 0F
        var measureY = 0F
        // Drawing happens on a fresh mutable copy, because Canvas needs a mutable bitmap and the
        // source may be immutable. The source config must be non-null or the !! throws.
        val bitmap = Bitmap.createBitmap(
            this@awaitBitmapWithPoints.width,
            this@awaitBitmapWithPoints.height,
            this@awaitBitmapWithPoints.config!!
        )
        val canvas = Canvas(bitmap)
        // The original picture is copied in first, so the points are drawn on top of it.
        canvas.drawBitmap(this@awaitBitmapWithPoints, 0F, 0F, null)
        var textPaint: TextPaint
        textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 24F
            color = Color.BLACK
        }

        var borderPaint: TextPaint
        borderPaint = TextPaint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2F
            textSize = 24f
            color = Color.BLACK
        }

        val paint = Paint().apply {
            isAntiAlias = true
        }

        val viewTouchX = binding.lyContentMeas.indoorImgView.width.toFloat()
        // This is bitmap pixels per view pixel. For example, a 2000 px bitmap shown in a 1000 px
        // view gives 2.0, which maps view touch coordinates into bitmap coordinates.
        val widthRatio = this@awaitBitmapWithPoints.width/viewTouchX
        val viewTouchY = binding.lyContentMeas.indoorImgView.height.toFloat()
        val heightRatio = this@awaitBitmapWithPoints.height/viewTouchY
        val backGroundHeight = baseHSize + (baseHSize/4f)

        // A point with no scan data gets no circle. A point with null text gets no label, because
        // return@forEach skips only that point.
        indoorData.forEach {
            it.indoorPciScanData.firstOrNull()?.let { first ->
                paint.color = getColor(first.rsrp ?: Float.MIN_VALUE)
                val pointTouchX = (viewTouchX - it.touchX) * widthRatio
                canvas.drawCircle(pointTouchX, backGroundHeight, baseHSize/4f, paint)
            }

            val lines = it.text?.split("\n") ?: return@forEach
            val textHeight = getTextBlockHeight(lines, it.touchX / binding.lyContentMeas.indoorImgView.height, textPaint)
            val textWidth = getMaxLineWidth(lines, textPaint)

            val measureHeight = borderPaint.ascent() + textHeight/lines.size
            lines.forEachIndexed { index, str ->
                measureX = -textWidth/2f
                measureY = if (index == 0) (heightRatio*(viewTouchY - it.touchX)) - baseHSize else measureHeight + (textHeight*index)
                canvas.drawText(str, measureX, measureY, textPaint)
                // Each line is drawn twice, filled and then stroked at the same size, which gives
                // black text an outline.
                canvas.drawText(str, measureX, measureY, borderPaint)
            }
        }

        bitmap
    }


    /**
     * Builds a 150x50 marker icon: a circle coloured by RSRP on the left, and the RSRP value as
     * text starting at x = 50.
     */
    private fun drawMapArea(cb: Location) {
        val baseWSize: Float = 150F
        val baseHSize: Float = 50F
        val markerOptions = MarkerOptions()
        var workingBitmap: Bitmap =
            Bitmap.createBitmap(baseWSize.toInt(), baseHSize.toInt(), Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(workingBitmap)
        val textPaint = Paint()
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.5f
        paint.color = Color.BLACK
        textPaint.isAntiAlias = true
        // With no RSRP the circle is black and the label is empty.
        if (cb.pciScanData.rsrp == null) {
            textPaint.color = Color.BLACK
        } else {

            textPaint.color = getColor(cb.pciScanData.rsrp!!)
        }
        textPaint.textSize = 24F
        paint.textSize = 24F
        val textlength = textPaint.fontMetrics.run {
            descent - ascent
        }
        // The circle sits at (25, 25) with radius 12.5, inside the left 50x50 square.
        canvas.drawCircle(baseHSize / 2, baseHSize / 2, baseHSize / 4, textPaint)
        val rsrp =
            if (cb.pciScanData.rsrp == null) "" else String.format(Locale.US, "%.2f", cb.pciScanData.rsrp)
        // Adding a quarter of the line height to the midline roughly centres the text vertically
        // against the circle. The second call outlines it in black.
        canvas.drawText(rsrp, baseHSize, baseHSize / 2 + textlength / 4, textPaint)
        canvas.drawText(rsrp, baseHSize, baseHSize / 2 + textlength / 4, paint)

        // An anchor of (0.5, 0.5) centres the icon on the coordinate rather than hanging it from
        // the bottom edge.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position(LatLng(cb.latitude, cb.longitude)).anchor(0.5f, 0.5f)
        mapFragment?.drawMarker(markerOptions)
    }

    /**
     * Returns the first address line of the first geocoder result. Every failure shows a toast and
     * returns an empty string.
     */
    private fun getCurrentAddress(latitude: Double, longitude: Double): String {
        val geocoder = Geocoder(fragmentActivity, Locale.getDefault())

        // Geocoder throws IOException when the service or network is unavailable. It throws
        // IllegalArgumentException for a latitude outside -90..90 or a longitude outside
        // -180..180.
        val addresses = try {
            geocoder.getFromLocation(latitude, longitude, 1)
        } catch (ioException: IOException) {
            Toast.makeText(fragmentActivity, "Location service not available", Toast.LENGTH_LONG).show()
            return ""
        } catch (illegalArgumentException: IllegalArgumentException) {
            Toast.makeText(fragmentActivity, "GPS coordinate values are incorrect.", Toast.LENGTH_LONG).show()
            return ""
        }

        return when {
            addresses.isNullOrEmpty() -> {
                Toast.makeText(fragmentActivity, "Address not found.", Toast.LENGTH_LONG).show()
                ""
            }
            else -> addresses[0].run {
                getAddressLine(0)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun createGridView(row: Int, column: Int) {

        // Old views and buttons are cleared, so the gridViewList position equals the cell number i
        // * column + j.
        binding.lyContentMeas.lyGridView.removeAllViews()
        gridViewList.clear()

        for (i in 0 until row) {
            // A height of 0 with weight 1 makes every row share the height equally. Buttons do the
            // same across the width.
            val rowLayout = LinearLayout(fragmentActivity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1.0f
                )
                orientation = LinearLayout.HORIZONTAL
            }

            for (j in 0 until column) {
                val gridButton: Button = Button(fragmentActivity).apply {
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                    background = fragmentActivity.resources.getDrawable(R.drawable.grid_view_selector)
                    text = (i * column + j + 1).toString()
                    textSize = 20.0f
                    val padding = 10
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER
                    setTextColor(Color.RED)

                    setOnClickListener {
                        // Clicks are ignored while updateCompleteGridView is running, which lasts
                        // about one second.
                        if (updateCompleteGridProcessing) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:BASIC:SHOW",
                                "GridView area processing in progress."
                            )
                            return@setOnClickListener
                        }

                        // While no measurement runs, a dialog offers OK (measure), Skip and
                        // Cancel. Cancel has no action.
                        if (!indoorMeasureStarted) {
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:ALERT:SHOW",
                                Lists.newArrayList(
                                    fragmentActivity.resources.getString(R.string.eum_dlg_indoor_select_view_title),
                                    String.format(fragmentActivity.resources.getString(R.string.eum_dlg_indoor_select_view_comment), i * column + j + 1),
                                    arrayOf(
                                        fragmentActivity.resources.getString(R.string.ok),
                                        fragmentActivity.resources.getString(R.string.skip),
                                        fragmentActivity.resources.getString(R.string.cancel)
                                    ),
                                    Lists.newArrayList(
                                        Action1<Any?> {
                                            // Starting a measurement first removes any earlier
                                            // Point for this cell, so a re-measure replaces it
                                            // instead of duplicating it.
                                            indoorMeasureStarted = true
                                            currentGridIndex = i * column + j
                                            var remove = -1
                                            loop@ for ((index, indoorPoint) in indoorData.withIndex()) {
                                                if (indoorPoint.index == currentGridIndex) {
                                                    remove = index
                                                    break@loop
                                                }
                                            }

                                            // The original picture is restored so the removed
                                            // point's marker disappears from the image.
                                            if (remove != -1) {
                                                indoorData.removeAt(remove)
                                                dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN")?.let { backup ->
                                                    updateBitmap(backup as Bitmap)
                                                }
                                            }
                                            // Per-cell counters and scan buffers are reset before
                                            // the scan starts.
                                            indoorMeasureCount = 0
                                            indoorPciScanData.clear()
                                            interferenceData.clear()

                                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                "SET:PARM:EUM:IS_SCAN_STOP",
                                                false
                                            )

                                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                "SEND:MSG:PCI_SCAN:MEAS_START",
                                                0
                                            )
                                        },
                                        Action1<Any?> {
                                            // Skip reuses an existing Point by flagging it, or
                                            // adds a "SKIP" Point with empty lists. Either way the
                                            // cell counts as done.
                                            indoorMeasureStarted = false
                                            currentGridIndex = i * column + j
                                            var removeItemFlag = false

                                            gridViewList.forEachIndexed { index, textView ->
                                                if (currentGridIndex == index) {
                                                    textView.text = ""

                                                    loop@ for ((index, indoorPoint) in indoorData.withIndex()) {
                                                        if (indoorPoint.index == currentGridIndex) {
                                                            indoorData[index].isSkip = true
                                                            removeItemFlag = true
                                                            break@loop
                                                        }
                                                    }

                                                    if (!removeItemFlag) {
                                                        indoorData.add(
                                                            Point(
                                                                currentGridIndex,
                                                                0.0f,
                                                                ArrayList(),
                                                                ArrayList(),
                                                                true,
                                                                "SKIP"
                                                            )
                                                        )
                                                    }

                                                    dataStore.GetData("EUM:INDOOR:PICTURE:ORIGIN")?.let { backup ->
                                                        updateBitmap(backup as Bitmap)
                                                    }
                                                    // This return ends only the current iteration. The
                                                    // remaining buttons are still visited.
                                                    return@forEachIndexed
                                                }
                                            }
                                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                                "SET:PARM:EUM:IS_SCAN_STOP",
                                                false
                                            )
                                        },
                                        null
                                    )
                                )
                            )
                        } else {
                            // A second click during a measurement only reports which 1-based cell
                            // is busy.
                            ActionCreator_F.CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:BASIC:SHOW",
                                "Point ${currentGridIndex + 1} is being measured."
                            )
                        }
                    }
                }
                gridViewList.add(gridButton)
                rowLayout.addView(gridButton)
            }
            binding.lyContentMeas.lyGridView.addView(rowLayout)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateMeasureGridView() {
        // Labels change only at count 0, when a measurement has just started. Later counts leave
        // the grid as it is.
        when (indoorMeasureCount) {
            0 -> {
                gridViewList.forEachIndexed { index, textView ->
                    var skipFlag = false
                    indoorData.forEach {
                        if (it.index == currentGridIndex) {
                            skipFlag = true
                            return@forEach
                        }
                    }

                    if (skipFlag) {
                        textView.text = ""
                        return@forEachIndexed
                    }


                    if (currentGridIndex == index) {
                        textView.text = "${index + 1}"
                        textView.setTextColor(Color.RED)
                        textView.textSize = 20f
                    } else {
                        textView.text = ""
                    }
                }
            }
            else -> Unit
        }
    }

    private fun updateCompleteGridView() {
        // This flag blocks grid clicks until the timer below clears it.
        updateCompleteGridProcessing = true
        gridViewList.forEachIndexed { index, it ->

            var measureIndex = 0
            var measureCompleteFlag = false
            var skipFlag = false
            // Only the first Point with this cell index is used.
            for ((pointIndex, indoorPoint) in indoorData.withIndex()) {
                if (indoorPoint.index == index) {
                    measureIndex = pointIndex
                    measureCompleteFlag = true

                    if (indoorPoint.isSkip) {
                        skipFlag = true
                    }

                    break
                }
            }

            if (skipFlag) {
                it.text = ""
            } else if (measureCompleteFlag) {
                // This passes the Point's own list, which getTop2RsrpPciScanData sorts in place.
                val top2PciScanData = getTop2RsrpPciScanData(indoorData[measureIndex].interferenceData)

                if (top2PciScanData.isEmpty()) {
                    it.text = ""
                } else {
                    var measureText = ""
                    for (i in 0 until top2PciScanData.size) {
                        // Each entry adds two lines, for example "PCI 123\n-85.40 dBm\n". The
                        // default locale may use a comma as the decimal separator.
                        measureText += "PCI ${top2PciScanData[i].pci}\n" +
                                "${
                                    String.format(
                                        Locale.getDefault(),
                                        "%.2f dBm",
                                        top2PciScanData[i].rsrp
                                    )
                                }" + "\n"
                    }
                    it.text = ""
                    indoorData[measureIndex].text = measureText
                }

                // clone() copies only the list. The Point objects are shared with indoorData.
                indoorDataBackup = indoorData.clone() as ArrayList<Point>
            } else {
                it.text = "${index + 1}"
                it.textSize = 20f
            }

        }

        // The flag is cleared one second later on the main thread, giving the grid time to settle
        // before clicks are accepted again.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateCompleteGridProcessing = false
            }
    }

    /**
     * Keeps the highest RSRP per PCI and skips entries with a null pci or rsrp. For example, (10,
     * -90), (10, -85), (20, -100) gives {10: -85, 20: -100}.
     */
    private fun getInterferenceMap(interferenceData: ArrayList<PciScanData>): HashMap<Int, Float> {
        val interferenceMap = HashMap<Int, Float>()
        interferenceData.forEach {
            if (it.pci == null || it.rsrp == null) {
                return@forEach
            }

            interferenceMap.let { result ->
                if (result.containsKey(it.pci!!)) {
                    if (result[it.pci!!]!! < it.rsrp!!) {
                        result[it.pci!!] = it.rsrp!!
                    }
                } else {
                    result[it.pci!!] = it.rsrp!!
                }
            }
        }

        return interferenceMap
    }

    /**
     * Returns the strongest entry plus the strongest entry with a different PCI. This sorts the
     * caller's list in place, and every rsrp must be non-null. If every entry has the same PCI,
     * only one item is returned.
     */
    private fun getTop2RsrpPciScanData(data: ArrayList<PciScanData>): ArrayList<PciScanData> {
        val topTwoUniqueRsrpItems = ArrayList<PciScanData>()

        if (data.isEmpty()) {
            return topTwoUniqueRsrpItems
        }

        // 1. RSRP가 높은 순서대로 배열 정렬 (내림차순)
        Collections.sort(data, RsrpDescending())

        // 2. 상위 2개 아이템 선택 및 다른 PCI를 가진 아이템 필터링
        topTwoUniqueRsrpItems.add(data[0]) // 가장 높은 RSRP 아이템 추가

        // For example, sorted (5, -80), (5, -82), (7, -90) yields (5, -80) and (7, -90).
        for (i in 1 until data.size) {
            if (topTwoUniqueRsrpItems[0].pci != data[i].pci) {
                topTwoUniqueRsrpItems.add(data[i]) // 다른 PCI를 가진 아이템 추가
                break // 두 번째로 높은 아이템 추가 후 루프 종료
            }
        }

        return topTwoUniqueRsrpItems
    }


    companion object {
        /**
         * This lives in the companion object, so it is shared by all instances and outlives any
         * single fragment.
         */
        private var indoorDataBackup: ArrayList<Point> = ArrayList()
    }

}
