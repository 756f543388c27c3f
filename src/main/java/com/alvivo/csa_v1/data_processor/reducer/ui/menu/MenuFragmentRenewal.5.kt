package com.alvivo.csa_v1.data_processor.reducer.ui.menu

import android.app.Fragment
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.databinding.MenuItemRenewalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.item.AbsBaseMenuItem
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.util.NumbersUtil

class MenuFragmentRenewal : Fragment() {
    companion object {
        private val header_temperature_09 = "Temperature : %.1fÂ°C"

        fun getTemperatureColorString(temperature: Double): Array<String?> {
            return when {
                // Bands are checked in ascending order and each bound is exclusive, so 29.9 falls
                // in the first band, 30.0 in the second and 40.0 in the last.
                temperature < 30.0 -> {
                    arrayOf("#30E55A01", "#E55A01")
                }
                temperature < 35.0 -> {
                    arrayOf("#30F4C10A", "#F4C10A")
                }
                temperature < 40.0 -> {
                    arrayOf("#30FF867C", "#FF867C")
                }
                else -> {
                    arrayOf("#80E81B66", "#E81B66")
                }
            }
        }

        /**
         * Uses the same bands as getTemperatureColorString with the same second colour per band.
         * Only the first element differs, and here it is fixed for every band.
         */
        fun getTemperatureColorString2(temperature: Double): Array<String?> {
            return when {
                temperature < 30.0 -> {
                    arrayOf("#33000000", "#E55A01")
                }
                temperature < 35.0 -> {
                    arrayOf("#33000000", "#F4C10A")
                }
                temperature < 40.0 -> {
                    arrayOf("#33000000", "#FF867C")
                }
                else -> {
                    arrayOf("#33000000", "#E81B66")
                }
            }
        }

    }

    private val mMenuUpdateDebugTime = 3000
    private lateinit var mMenuMap: HashMap<ItemType, IMenuItem>
    private var mMenuSelectedItem: IMenuItem? = null
    private lateinit var mMenuAdapter: CustomAdapter
    private lateinit var mMenuItemList: MutableList<IMenuItem>
    private val mTempArray = ArrayList<Double?>()
    private var mTempMax = 0.0
    private var mTempMin = 0.0
    private var mTempAvg = 0.0
    private var mPanelTempArray: IntArray? = null
    private val mChargingArray = ArrayList<Int?>()
    private var isPowerManagerCharging = false
    private var isLTE_ARE_Running = false
    private var isGNB_FD_Running = false

    private enum class AnimateState {
        NotUsed, Waiting, Running
    }

    private inner class CustomAdapterHolder(
        private val bindingItem: MenuItemRenewalBinding
    ) : RecyclerView.ViewHolder(bindingItem.root) {

        // Shows a red reason text for time gate sources that are disabled.
        fun errTextSetting(item: AbsBaseMenuItem, itemView: TextView) {
            val techType = AppController_CSA.INSTANCE.getCurrentTech() as TechType
            val measurementType = AppController_CSA.INSTANCE.getMeasureType() as MeasurementType
            val store_f = AppController_CSA.INSTANCE.GetDataStore() as Store_F
            // Items are matched by title text, so a changed toTitle() string stops this branch
            // from matching.
            if (item.menuItmeTitle == ItemType.TIME_GATE_SOURCE_NR_SSB.toTitle()) {
                // When the debug flag is set, a disabled NR SSB source shows no reason text at
                // all.
                if (!item.isEnabled && !FeatureCSA.DEBUG_TIME_GATE_NR_SSB_DISABLE) {
                    var content = "No Signal"
                    if (measurementType == MeasurementType.NR5G_DL_CONSTELLATION) {
                        val analType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            store_f.GetData(TechType.GetTechString(techType) + ":ANAL_TYPE", 0)
                        )
                        // A missing or unconvertible ANAL_TYPE gives null, so the text stays "No
                        // Signal".
                        if (analType != null && analType == 2) {
                            content = "Not Available in N-TM Only"
                        }
                    }
                    itemView.text = content
                    itemView.setTextColor(Color.RED)
                    item.setValueVisible(true)
                }
            } else if (item.menuItmeTitle == ItemType.TIME_GATE_SOURCE_INTERNAL.toTitle() && !item.isEnabled) {
                itemView.text = "Not Available in N-TM Only"
                itemView.setTextColor(Color.RED)
                item.setValueVisible(true)
            }
        }

        // Colours scan/session buttons red while running and green otherwise.
        private fun specialButtonCheck(menuItem: IMenuItem) {
            var isSpecialButton = false
            var isProcessing = false
            val type = menuItem.menuItemType as ItemType
            // Matched by ItemType ordinal
            when (type.ordinal) {
                // These are raw ordinals, so inserting or reordering ItemType constants silently
                // changes which buttons match here.
                322 -> {
                    isSpecialButton = true
                    val state: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        AppController_CSA.INSTANCE.GetDataStore<Store_F>().GetData("WIFI_SCAN:STATE", 0)
                    )
                    // A null state (unconvertible value) is not equal to 1, so the button stays
                    // green.
                    isProcessing = state == 1
                }
                230 -> {
                    isSpecialButton = true
                    val replayStatus: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        AppController_CSA.INSTANCE.GetDataStore<Store_F>().GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")
                    )
                    // Any replay status other than 0, including null when the key has no default
                    // and is absent, counts as processing.
                    isProcessing = if (replayStatus == 0) {
                        val scanning: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.INSTANCE.GetDataStore<Store_F>().GetData("PCI_SCAN:IS_SCANNING", 0)
                        )
                        scanning == 1
                    } else {
                        true
                    }
                }
                300 -> {
                    isSpecialButton = true
                    isProcessing = AppController_CSA.INSTANCE.GetDataStore<Store_F>().IsStoredData("SYS:SPUR:SESSION:INFO")
                }
                // The -1 default means an absent key reads as not processing.
                914 -> {
                    isSpecialButton = true
                    val state: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        AppController_CSA.INSTANCE.GetDataStore<Store_F>().GetData("AUTO_SA:STATE", -1)
                    )
                    isProcessing = state == 1
                }
                327 -> {
                    isSpecialButton = true
                    isProcessing = AppController_CSA.INSTANCE.GetDataStore<Store_F>().GetData("EUM:IS_SCANNING", false)
                }
                337 -> {
                    isSpecialButton = true
                    isProcessing = AppController_CSA.INSTANCE.GetDataStore<Store_F>().GetData("PRIVATE5G:IS_SCANNING", false)
                }
                else -> {
                }
            }
            // Other item types leave the background as it is. A recycled holder therefore keeps
            // whatever background it already had.
            if (isSpecialButton) {
                if (isProcessing) {
                    bindingItem.root.background =
                        mActivity.resources.getDrawable(R.drawable.main_menu_item_selector_red)
                } else {
                    bindingItem.root.background =
                        mActivity.resources.getDrawable(R.drawable.main_menu_item_selector_green)
                }
            }
        }
    }
}
