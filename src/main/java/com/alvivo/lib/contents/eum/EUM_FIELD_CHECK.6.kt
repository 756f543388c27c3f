package com.alvivo.lib.contents.eum

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.common.collect.Lists
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.util.NumbersUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {

    // view binding
    lateinit var binding: ContentEumFieldCheckBinding
    private var isUpdateProcessing = false
    var mapFragment: EumMapFragment? = null
    private val coroutineScopeMain = CoroutineScope(Dispatchers.Main)
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)
    private var currentAlpha = 100

    private var _assignedTask = hashMapOf<String, String>()
    private val containerQueue = ArrayList<GraphContainer>()

    @Synchronized
    private fun saveSetting() {
        this._assignedTask["호출명칭"] = this.binding.lyContentSetting.etCallName.text.toString()
        this._assignedTask["할당대역"] = this.binding.lyContentSetting.etAssignedBand.text.toString()
        this._assignedTask["할당일자"] = this.binding.lyContentSetting.etAssignedDate.text.toString()
        this._assignedTask["허가번호"] = this.binding.lyContentSetting.etPermissionNumber.text.toString()
        this._assignedTask["설치장소"] = this.binding.lyContentSetting.etLocation.text.toString()
        this._assignedTask["전파형식"] = this.binding.lyContentSetting.etSpreadType.text.toString()
        this._assignedTask["인증번호"] = this.binding.lyContentSetting.etAuthNumber.text.toString()
        this._assignedTask["제조사"] = this.binding.lyContentSetting.etVendor.text.toString()
        // Spinner positions 0..12 map to the listed values; any other position falls back to
        // "100".
        this._assignedTask["대역폭"] = when (this.binding.lyContentSetting.dSpnBW.selection) {
            0 -> "5"
            1 -> "10"
            2 -> "15"
            3 -> "20"
            4 -> "25"
            5 -> "30"
            6 -> "40"
            7 -> "50"
            8 -> "60"
            9 -> "70"
            10 -> "80"
            11 -> "90"
            12 -> "100"
            else -> "100"
        }

        // The whole map is dispatched, so every key is overwritten on each save.
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:ASSIGNED:TASK", this._assignedTask)
    }

    private fun clearView() {
        // Runs on the UI thread because it replaces the adapter and redraws the graph.
        fragmentActivity.runOnUiThread {
            this.binding.lyContentMeas.rvDetailData.adapter =  DetailDataAdapter(mutableListOf<Map<String, Any?>>())
            this.binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

            val graphBarType = this.binding.lyContentMeas.graphBarType
            updateDetailBarGraph(graphBarType,ArrayList())
        }
    }

    /**
     * Updates are serialized: a forced call runs now, then a timer starts the next queued
     * container 100 ms later, one per tick, until the queue is empty and isUpdateProcessing
     * clears. Recursive calls re-enter the same monitor, which Kotlin/JVM locks allow.
     */
    private fun updateGraphContainer(container: GraphContainer, isForced: Boolean) {
        synchronized(this.containerQueue) {
            if (isForced) {
                isUpdateProcessing = true
                container.update()
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        if (containerQueue.size == 0) {
                            //기존 업데이트 기능이 종료되었음을 알림.
                            isUpdateProcessing = false
                            return
                        }

                        //큐에 대기 중인 컨테이너가 있을 경우 다음 컨테이너를 업데이트
                        val nextC = containerQueue[0]
                        containerQueue.removeAt(0)
                        updateGraphContainer(nextC, true)
                    }
                }, 100)
                return
            }

            //그래프를 업데이트 하는 중인데 들어왔을 경우
            if (isUpdateProcessing) {
                // The same container is queued at most once while an update is running.
                if (!containerQueue.contains(container))
                    containerQueue.add(container)
                return
            }

            //업데이트 중이 아닐 경우 바로 업데이트
            updateGraphContainer(container, true)
        }
    }

    /**
     * Groups rows by PCI in order of each PCI's first appearance, keeping row order within a
     * group, e.g. PCIs [3, 7, 3] give rows [0, 2, 1].
     */
    private fun getDetailData(cellParamList: List<Map<String, Any>>):List<Map<String, Any>>{
        val finalCellParamList = Lists.newArrayList<Map<String, Any>>()
        val repeatCount = cellParamList.size
        val checkPCIList = Lists.newArrayList<Any>()

        for (i in 0 until repeatCount) {
            val targetPCINum = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, cellParamList.get(i).get("PCI_SCAN:CELL_PARAM:PCI"))

            if (checkPCIList.contains(targetPCINum) ) {
                continue
            }
            checkPCIList.add(targetPCINum)

            for (cellParam in cellParamList) {
                val pciNum = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, cellParam.get("PCI_SCAN:CELL_PARAM:PCI"))
                if (targetPCINum == pciNum) {
                    finalCellParamList.add(cellParam)
                }
            }
        }

        return finalCellParamList
    }

    private fun updateBitmap(bitmap: Bitmap){

        coroutineScopeDefault.launch {
            val newBitmapArray = awaitBitmapWithPoints(bitmap)

            // Only the view update goes to the main thread. The result is dispatched from the
            // background coroutine.
            coroutineScopeMain.launch {
                binding.lyContentMeas.ivFloorPlan.setImageBitmap(newBitmapArray)
            }

            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:INDOOR:PICTURE:RESULT", newBitmapArray)
        }
    }

    private fun drawCurrentLocation(latitude: Double, longitude: Double) {
        val markerOptions: MarkerOptions = MarkerOptions()

        val iconWidth = 50
        val iconHeight = 50

        // A 50x50 icon with a radius-15 circle at its centre. The 0.5/0.5 anchor puts that centre
        // on the position.
        val workingBitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workingBitmap)

        val paint = Paint()
        paint.isAntiAlias = true

        // 연두색
        paint.color = Color.GREEN

        // 원의 중심과 반지름 설정
        val cx = 25F
        val cy = 25F
        val radius = 15F

        // 원 그리기
        canvas.drawCircle(cx, cy, radius, paint)

        // circle 이미지 사용
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(workingBitmap))
            .position( LatLng(latitude, longitude))
            .anchor(0.5f, 0.5f)

        // With no map fragment attached, nothing is drawn.
        this.mapFragment?.drawMarker(markerOptions)
    }

    fun drawPoint(bitmap: Bitmap, point: Point):Bitmap{
        val width = this.binding.lyContentMeas.ivFloorPlan.width
        // The view must already be laid out, because a zero width or height makes bitmap creation
        // throw.
        val workingBitmap = Bitmap.createScaledBitmap(bitmap, width, this.binding.lyContentMeas.ivFloorPlan.height, true)
        // The copy gives a mutable ARGB_8888 bitmap for the Canvas and leaves the passed bitmap
        // untouched.
        val mutableBitmap: Bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(mutableBitmap)
        val paint = Paint()
        paint.isAntiAlias = true

        val row = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, dataStore.GetData("EUM:INDOOR:ROW:COUNT", 4))
        val column = NumbersUtil.convertType(Int::class.javaPrimitiveType!!, dataStore.GetData("EUM:INDOOR:COLUMN:COUNT", 5))

        // Integer division can leave strips at the right and bottom unpainted, e.g. 1003 / 5 = 200
        // leaves 3 px.
        val baseWidth = this.binding.lyContentMeas.ivFloorPlan.width / column
        val baseHeight = this.binding.lyContentMeas.ivFloorPlan.height /row

        // Cells are numbered row by row: with 5 columns, index 7 is column 2, row 1.
        val px = point.index % column
        val py = point.index / column

        when {
            point.isSkip -> {
                paint.color = Color.rgb(191, 191, 191)
                paint.alpha = 127
            }
            else -> {
                paint.color = getColor(point.average)
                // currentAlpha works as a transparency percentage: 100 gives alpha 0 (invisible)
                // and 0 gives 255 (opaque).
                paint.alpha = (255f - 255f * (this.currentAlpha / 100f)).toInt()
            }
        }

        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        val left = baseWidth * px
        val top = baseHeight * py
        val right = baseWidth  * (px+1)
        val bottom = baseHeight * (py+1)

        val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        val checkpoint = canvas.save()

        try {
            canvas.drawRect(rect, paint)

            if (!point.isSkip) {
                //스킵이 아닌 지점은 텍스트가 있으면 그린다.
                point.text?.let {
                    paint.color = Color.RED
                    drawTextInRect(canvas, paint, rect, it.split("\n"))
                }
            } else {
                //스킵 지점은 SKIP 문자열을 그린다.
                paint.color = Color.rgb(127, 127, 127)
                paint.textSize = 48F

                val text = "SKIP"
                val textWidth = paint.measureText(text)

                val metrics = paint.fontMetrics
                val textHeight = metrics.descent - metrics.ascent

                // 사각형 중심에 텍스트 중심이 오도록 계산
                val x = left + ((right - left) / 2 - textWidth / 2f)
                val y = top + ((bottom - top) / 2 + textHeight / 2f)

                canvas.drawText(text, x, y, paint)
            }
        } finally {
            canvas.restoreToCount(checkpoint)
        }

        return mutableBitmap
    }

    private fun drawTextInRect(canvas: Canvas, paint: Paint, rect: RectF, lines: List<String>?) {
        // Blank lines are dropped; null or all-blank input draws nothing.
        val cleanedLines = lines?.filter { it.isNotBlank() }
        if (cleanedLines.isNullOrEmpty()) return

        val lineSpacing = 1f
        val maxTextSize = 100f
        val minTextSize = 5f
        var textSize = maxTextSize

        paint.textSize = textSize
        paint.isAntiAlias = true

        // 1. 최대 줄 길이와 전체 높이를 고려해서 최대 텍스트 크기 계산
        while (true) {
            val totalHeight = drawTextInRectGetTextBlockHeight(cleanedLines, lineSpacing, paint)
            val totalWidth = drawTextInRectGetMaxLineWidth(cleanedLines, paint)

            if (totalWidth <= rect.width() && totalHeight <= rect.height()) {
                break
            } else {
                // Shrinks by 1 from 100 until the block fits. At the 5 floor the loop stops with
                // the paint still at 6.
                textSize -= 1f
                if (textSize <= minTextSize) break
                paint.textSize = textSize
            }
        }

        // Leaves a margin by cutting 20%, e.g. a fit at 40 is drawn at 32.
        paint.textSize = paint.textSize - paint.textSize / 5

        val lineHeight = drawTextInRectGetLineHeight(paint)
        val totalTextHeight = drawTextInRectGetTextBlockHeight(cleanedLines, lineSpacing, paint)
        val metrics = paint.fontMetrics

        // Positions the first baseline so the block sits around the rect's vertical centre.
        val startY = rect.centerY() - totalTextHeight / 2 - ( (metrics.ascent + metrics.descent) / 2 ) * (cleanedLines.size - 1)
        var y = startY

        for (line in cleanedLines) {
            val textWidth = paint.measureText(line)
            val x = rect.left + (rect.width() - textWidth) / 2
            canvas.drawText(line, x, y, paint)
            y += lineHeight + lineSpacing
        }
    }
}
