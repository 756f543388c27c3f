package com.alvivo.lib.contents.nr5g

import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentNr5gEirpBinding
import com.alvivo.lib.contents.databinding.ContentNr5gEirpResultTableBinding
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.TouchGestureUtils

class NR5G_DL_EIRP : BaseSpectrumAnalyzerFragment(), TouchGestureUtils.ICustomTouchGestureListener {

    companion object {
        const val Map = 2
    }

    private lateinit var binding: ContentNr5gEirpBinding
    private lateinit var bindingTable: ContentNr5gEirpResultTableBinding

    /**
     * -999999 matches no view type, so the map branch stays off until viewType is set.
     */
    private var viewType = -999999

    private var measCount = 10
    private val defaultXCount = 3
    private val defaultYCount = 3
    private val defaultXInterval = 10.0
    private val defaultYInterval = 10.0
    private val defaultZ = -999999.0
    private val defaultMeasData = arrayOf(
        floatArrayOf(
            -999999.0f,
            -999999.0f,
            -999999.0f
        ),
        floatArrayOf(
            -999999.0f,
            -999999.0f,
            -999999.0f
        ),
        floatArrayOf(
            -999999.0f,
            -999999.0f,
            -999999.0f
        )
    )

    /**
     * Result Table View Control TAG : For Tablet Expand Control
     */
    // Handling of expand/conversion button operations in table
    private fun resultTableViewInit() {
        // "UP" marks the expanded state, so the first click collapses the content.
        bindingTable.ivExpandReduce.tag = "UP"
        bindingTable.ivExpandReduce.setOnClickListener {
            if(bindingTable.ivExpandReduce.tag.toString() == "DOWN") {
                bindingTable.ivExpandReduce.tag = "UP"
                bindingTable.ivExpandReduce.setImageResource(R.drawable.ic_arrow_up)
                binding.lyContent.visibility = View.VISIBLE
                val mLayoutParams = bindingTable.root.layoutParams as LinearLayout.LayoutParams
                mLayoutParams.height = NumbersUtil.convertType(Int::class.java, fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_130dp))
                bindingTable.root.layoutParams = mLayoutParams
            } else {
                bindingTable.ivExpandReduce.tag = "DOWN"
                bindingTable.ivExpandReduce.setImageResource(R.drawable.ic_arrow_down)
                // Hiding the content gives the table room to grow to the height computed below.
                binding.lyContent.visibility = View.GONE

                val mLayoutParams = bindingTable.root.layoutParams as LinearLayout.LayoutParams
                val displayMetrics = DisplayMetrics()
                fragmentActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val title_height = fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.title_height)
                val indicator_height = fragmentActivity.resources.getDimension(R.dimen.common_indicator_item_height)
                val offset = fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_25dp)
                // In the collapsed state the table takes the screen height minus the title, the
                // indicator and an offset, e.g. 1600 - 100 - 60 - 25 = 1415 px.
                val tableHeight = displayMetrics.heightPixels - title_height - indicator_height - offset
                mLayoutParams.height = NumbersUtil.convertType(Int::class.java, tableHeight)
                bindingTable.root.layoutParams = mLayoutParams
            }
        }

        // 결과 테이블의 데이터의 수는 측정 메뉴의 타입에 따라 달라질 수 있습니다.
        var resultItemCnt = 0

        val mode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS_MODE"))
        when(mode) {
            0 -> {
                // Main Beam Index가 추가 되므로, 결과 테이블의 아이템은 +1 합니다.
                val measCount = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS:COUNT", 10))
                // One extra row is added for the main beam index.
                resultItemCnt = (1 + measCount)
            }
            1 -> {
                if(dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP")) {
                    val map = dataStore.GetData("NR5G:EIRP:PATTERN_DATA_MAP") as Map<String, Any>
                    // A missing or non-Int count throws here. The item count must equal X_COUNT *
                    // Y_COUNT so the center plus every other cell gets exactly one row.
                    resultItemCnt = (map["X_COUNT"] as Int) * (map["Y_COUNT"] as Int)
                } else {
                    resultItemCnt = defaultXCount * defaultYCount
                }
            }
        }

        val resultDataList = arrayListOf<ResultEIRP>()
        var idx = 0
        while(idx < resultItemCnt) {
            resultDataList.add(resultTableValueInit(ResultEIRP(mode), idx))
            idx++
        }

        bindingTable.rvEripResultTable.layoutManager = LinearLayoutManager(fragmentActivity).apply{
            orientation =  RecyclerView.VERTICAL
        }

        bindingTable.rvEripResultTable.adapter = ResultEIRP_CustomAdapter(resultDataList)
        val adapter = bindingTable.rvEripResultTable.adapter as ResultEIRP_CustomAdapter

        ActionCreator_F.CreateActionWithDispatchNotDefined("UPDATE:VIEW:NR5G:EIRP:TABLE_ITEM_SELECT_ACTION", adapter.getSelIdx())
        // The full list is published after the first selection index is sent, and the menu reload
        // comes last.
        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:EIRP:RESULT:TABLE", resultDataList)
        ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
    }

    // Fill in result table data
    private fun resultTableValueInit(resultData: ResultEIRP, index: Int): ResultEIRP {
        val cf = NumbersUtil.convertType(Double::class.java, dataStore.GetData("NR5G:CF"))
        val profile = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE"))

        // Map Mode
        if(viewType == 3) {
            var xCnt: Int
            var yCnt: Int
            var xInterval: Double
            var yInterval: Double
            var zArr: Array<Array<Double>>

            if(dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP")) {
                val map = dataStore.GetData("NR5G:EIRP:PATTERN_DATA_MAP") as Map<String, Any>
                xCnt = map["X_COUNT"] as Int
                yCnt = map["Y_COUNT"] as Int
                xInterval = map["X_INTERVAL"] as Double
                yInterval = map["Y_INTERVAL"] as Double
                zArr = map["Z_ARRAY"] as Array<Array<Double>>
            } else {
                xCnt = defaultXCount
                yCnt = defaultYCount
                xInterval = defaultXInterval
                yInterval = defaultYInterval
                zArr = Array(defaultYCount) {
                    Array(defaultXCount) { defaultZ }
                }
            }

            if(index == 0) {
                // Index 0은 항상 Center 위치의 Index 값을 가집니다.
                val cxIdx = xCnt / 2
                val cyIdx = yCnt / 2
                val x = 0.0
                val y = 0.0

                resultData.updateXYZ(x = x, y = y, value = zArr[cyIdx][cxIdx], xIdx = cxIdx, yIdx = cyIdx)
            } else {
                // Index 0 already holds the center, so positions skip the center cell. For 3x3,
                // half is 4: indexes 1..4 map to pos 0..3 and 5..8 keep pos 5..8, leaving pos 4
                // out.
                var pos = if(index <= (xCnt * yCnt) / 2) {
                    index - 1
                } else {
                    index
                }

                val xIdx = pos % xCnt
                // 데이터 Position을 두기 Z 데이터를 그리기 Y 데이터의 값이 달라 보정 합니다.
                // Y 데이터는 평면과 다르게 Y 값을 바꿉니다.
                val yIdx = (yCnt - 1) - ((pos / xCnt))

                val x = (xIdx - (xCnt / 2)) * xInterval
                val y = (yIdx - (yCnt / 2)) * yInterval

                resultData.updateXYZ(x = x, y = y, value = zArr[yIdx][xIdx], xIdx = xIdx, yIdx = yIdx)
            }
        }

        resultData.updateIndex(index = index)
        // -999999 is used here, as elsewhere in this class, as the value for fields not measured
        // yet.
        resultData.updateBeam(beam = -999999)
        resultData.updatePci(pci = -999999)
        resultData.updateFrequency(frequency = cf)
        resultData.updateBW(bandwidth = profile)
        resultData.updatePathLoss(loss = -999999.0f)

        // defaultMeasData is 3x3, which fits only the default 3x3 grid, so it is read only when no
        // pattern map is stored.
        if(viewType == 3 && dataStore.IsStoredData("NR5G:EIRP:PATTERN_DATA_MAP") == false) {
            // Default로 디스플레이 되는 값 미 설정시에는 Default 값을 가지고 있습니다.
            resultData.updateValue(value = defaultMeasData[resultData.getRefYIdx()][resultData.getRefXIdx()])
        } else {
            resultData.updateValue(value = -999999.0f)
        }

        update(index = index, resultData = resultData)

        return resultData
    }

}
