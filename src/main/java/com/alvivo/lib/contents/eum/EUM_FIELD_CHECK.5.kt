package com.alvivo.lib.contents.eum

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.contents.BaseFragment
import com.alvivo.lib.contents.R
import com.alvivo.lib.contents.databinding.ContentEumFieldCheckBinding
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.graph.model.VerticalBarGraphVO
import com.alvivo.lib.map.google.EumMapFragment
import com.alvivo.lib.util.NumbersUtil

// This file shows part of the class EUM_FIELD_CHECK. This part handles the
// listeners, the PCI and TDD configuration views, and the detail view with its bar graph.
// Members used here but declared elsewhere in the class:
//   private fun updateGraphContainer(container: GraphContainer, isForced: Boolean)
//   private inner class DetailDataAdapter : RecyclerView.Adapter<DetailDataAdapterHolder>
class EUM_FIELD_CHECK : BaseFragment(), Store_F.IView_F {
    lateinit var binding: ContentEumFieldCheckBinding
    var mapFragment: EumMapFragment? = null

    private val pciItems = ArrayList<Button>()

    fun setListener() {
        binding.lyContentSetting.btnAdd.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:EUM:PCI:SETTING:SHOW",
                -1
            )
        }

        binding.lyContentSetting.btnConfig.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:EUM:TDD:CONFIG:SHOW",
                true
            )
        }

        binding.lyContentSetting.tvCenterFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "Center Frequency",
                    "EUM:CENTER_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }

        binding.lyContentSetting.tvSSBFreq.setOnClickListener {
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo(
                    "SSB Frequency",
                    "EUM:SSB_FREQ",
                    CustomKeypadInfo.ValueUnitType.HZ
                )
            )
        }

        mapFragment?.setOnMapUIEventListener(object : EumMapFragment.OnMapUIEventListener {
            override fun ChangeZoomlevel(zoomLevel: Float) {
            }

            override fun ChangeCurrentDiameter(currentPosition: LatLng, currentDiameter: Int) {
            }

            override fun ChangeTrackingState(isTracking: Boolean) {
                getFragmentActivity().runOnUiThread {
                    // When tracking turns on and the map is ready, the position jumps to the last
                    // known location. A null location leaves the position unchanged.
                    if (isTracking && mapFragment?.isReady() == true) {
                        if (mapFragment?.currentLocation != null) {
                            mapFragment?.currentPosition = mapFragment?.currentLocation
                        }
                    }
                }
            }
        })
    }

    private fun setPciSetting(stationID: String) {
        println("setPciSetting $stationID")

        // Empty pieces from leading, trailing or doubled commas are dropped. pciItems must hold at
        // least as many buttons as there are PCIs here, and at least 30 for the empty case below.
        val pciArray = stationID.split(",").filter { it.isNotEmpty() }

        if (stationID.isEmpty()) {
            for (i in 0 until 30) {
                pciItems[i].text = ""
                pciItems[i].visibility = View.GONE
            }
        } else {
            for (i in pciArray.indices) {
                pciItems[i].text = pciArray[i].trim()
                // Each button passes its own index so the dialog edits that entry. The add button
                // passes -1 instead.
                pciItems[i].setOnClickListener {
                    ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:DIALOG:EUM:PCI:SETTING:SHOW",
                        i
                    )
                }
                pciItems[i].visibility = View.VISIBLE
            }
        }

        // 30 PCIs is the cap, so the add button is hidden once that many are set.
        if (pciArray.size >= 30) {
            binding.lyContentSetting.btnAdd.visibility = View.GONE
        } else {
            binding.lyContentSetting.btnAdd.visibility = View.VISIBLE
        }
        // This is posted so the scroll runs after the new buttons have been laid out. Scrolling
        // right keeps the newest PCI and the add button in view.
        binding.lyContentSetting.btnHSView.post {
            binding.lyContentSetting.btnHSView.fullScroll(View.FOCUS_RIGHT)
        }
    }

    /**
     * Joins the texts of the visible buttons with commas and drops the trailing comma. Returns an
     * empty string when none are visible.
     */
    private fun getPciSetting(): String {
        var pciString = ""
        for (i in 0..8) {
            if (pciItems[i].visibility == View.VISIBLE) {
                pciString += pciItems[i].text.toString() + ","
            }
        }
        return if (pciString.isEmpty()) ""
        else pciString.substring(0, pciString.length - 1)
    }


    private fun updateTDDConfig() {
        val slotDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:DL", 3)
        )
        val slotUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SLOT:UL", 1)
        )
        val symbolDL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:DL", 10)
        )
        val symbolUL = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("EUM:SYMBOL:UL", 2)
        )

        binding.lyContentSetting.etDlSlot.setText("$slotDL")
        binding.lyContentSetting.etUlSlot.setText("$slotUL")
        binding.lyContentSetting.etSymbol.setText("$symbolDL:$symbolUL")

        // Both rows are cleared first so repeated calls rebuild them instead of appending to them.
        binding.lyContentSetting.lySlot.removeAllViews()
        binding.lyContentSetting.lySymbol.removeAllViews()

        val slotViewList = ArrayList<View>()
        val slotMaxCount = 10
        // The D, S, U pattern repeats until at least 10 views exist, and the loop below keeps only
        // the first 10. With the default 3 DL and 1 UL this gives DDDSUDDDSU. Every pass adds the
        // S view, so the loop ends even when both counts are zero.
        while (slotViewList.size < slotMaxCount) {
            for (i in 0 until slotDL) {
                slotViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }
            slotViewList.add(getTDDConfigView("S", R.drawable.border_brown))
            for (i in 0 until slotUL) {
                slotViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }
        slotViewList.forEach {
            if (binding.lyContentSetting.lySlot.childCount < slotMaxCount)
                binding.lyContentSetting.lySlot.addView(it)
        }

        val symbolViewList = ArrayList<View>()
        val symbolMaxCount = 20
        // For non-negative counts each pass adds at least 14 views, because guard symbols fill up
        // to 14. Two passes therefore always reach 20.
        while (symbolViewList.size < symbolMaxCount) {
            for (i in 0 until symbolDL) {
                symbolViewList.add(getTDDConfigView("D", R.drawable.border_blue))
            }
            // A slot has 14 symbols; those not used for DL or UL are guard symbols
            val g = 14 - symbolDL - symbolUL
            // When DL plus UL is 14 or more, no guard symbols are drawn.
            if (g > 0) {
                for (i in 0 until g) {
                    symbolViewList.add(getTDDConfigView("G", R.drawable.border_gray))
                }
            }
            for (i in 0 until symbolUL) {
                symbolViewList.add(getTDDConfigView("U", R.drawable.border_green))
            }
        }
        symbolViewList.forEach {
            if (binding.lyContentSetting.lySymbol.childCount < symbolMaxCount) {

                // Views after the 14th are still added but made invisible, so the row keeps 20
                // equal cells while showing exactly one 14-symbol slot. With the default 10:2 it
                // shows ten D, two G and two U.
                if (binding.lyContentSetting.lySymbol.childCount >= 14) {
                    it.visibility = View.INVISIBLE
                }
                binding.lyContentSetting.lySymbol.addView(it)
            }
        }
    }

    private fun getTDDConfigView(text: String, border: Int): TextView {
        val view = TextView(getFragmentActivity())
        // Zero width with weight 1 splits the row equally among all cells.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )
        layoutParams.marginEnd = 1
        view.layoutParams = layoutParams
        view.text = text
        view.setTextColor(Color.WHITE)
        view.textSize = 15.0f
        view.gravity = Gravity.CENTER
        view.background = getFragmentActivity().resources.getDrawable(border)
        return view
    }

    private fun updateView(cellParamList: List<Map<String, Any>>) {
        getFragmentActivity().runOnUiThread {
            // Each update sets a new adapter over a copy of the list.
            binding.lyContentMeas.rvDetailData.adapter =
                DetailDataAdapter(cellParamList.toMutableList())
            binding.lyContentMeas.rvDetailData.adapter?.notifyDataSetChanged()

            val graphBarType = binding.lyContentMeas.graphBarType
            updateDetailBarGraph(graphBarType, cellParamList)

            if (cellParamList.isNotEmpty()) {
                val rsrp = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                    NumbersUtil.convertType(
                        Float::class.java,
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:SSB_RSRP"]
                    )
                } else {
                    NumbersUtil.convertType(
                        Float::class.java,
                        cellParamList[0]["PCI_SCAN:CELL_PARAM:PSS_RSRP"]
                    )
                }

                // The Y axis spans 100 dB, its top 30 dB above the RSRP cut to tens
                val remain = rsrp % 10
                var revLv = rsrp - remain
                val offset = 30
                revLv += offset
                binding.lyContentMeas.graphBarType.updateYAxis(revLv - 100, revLv)
            }
        }
    }

    private fun updateDetailBarGraph(
        container: GraphContainer,
        cellParamList: List<Map<String, Any>>
    ) {
        val drawData = Lists.newArrayList<VerticalBarGraphVO.VerticalBarVO>()
        var topData = Double.MIN_VALUE
        var prePciNum = -1

        // Consecutive entries of the same PCI share one bar holding their strongest value
        for (cellParam in cellParamList) {
            val fData = if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                NumbersUtil.convertType(Double::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_RSRP"])
            } else {
                NumbersUtil.convertType(Double::class.java, cellParam["PCI_SCAN:CELL_PARAM:PSS_RSRP"])
            }
            val pciNum = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:PCI"])

            // A null PCI never matches the previous one, so each such entry gets its own bar.
            if (pciNum == null || prePciNum != pciNum) {
                prePciNum = pciNum
                topData = fData
                val ssbIdx = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
                val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                // An SSB index of -999999 leaves the bar without a sub label. Any other value is
                // shown in parentheses.
                val subName = if (ssbIdx != null && ssbIdx == -999999) null else "(${ssbIdx})"
                drawData.add(
                    VerticalBarGraphVO.VerticalBarVO(
                        pciNum.toString(),
                        subName,
                        topData,
                        color
                    )
                )
            } else {
                if (topData < fData) {
                    topData = fData
                    // A stronger entry for the same PCI replaces the last bar instead of adding
                    // one, so there is one bar per run of equal PCIs.
                    drawData.removeAt(drawData.size - 1)

                    val ssbIdx = NumbersUtil.convertType(Int::class.java, cellParam["PCI_SCAN:CELL_PARAM:SSB_IDX"])
                    val color = PCI_SCAN_ColorMap.getPCIColor(pciNum)
                    val subName = if (ssbIdx != null && ssbIdx == -999999) null else "(${ssbIdx})"
                    drawData.add(
                        VerticalBarGraphVO.VerticalBarVO(
                            pciNum.toString(),
                            subName,
                            topData,
                            color
                        )
                    )
                }
            }
        }

        container.verticalBarGraphVO = VerticalBarGraphVO(drawData)
        updateGraphContainer(container, false)
    }
}
