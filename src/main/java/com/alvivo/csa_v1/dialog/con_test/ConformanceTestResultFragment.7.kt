package com.alvivo.csa_v1.dialog.con_test

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.features.ParameterDefineSettingCSA.BandNumberLTE
import com.alvivo.features.ParameterDefineSettingCSA.BandNumberNR
import com.alvivo.features.ParameterDefineSettingCSA.BandNumberWCDMA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.Device

class ConformanceTestResultFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgConformanceTestResultBinding

    private var bandNumberMap: MutableMap<String, Int> = mutableMapOf()

    private fun showImageViewer(measIdx: Int) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
            "DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER",
            measIdx,
            true)
    }

    private fun setResultView(view:TextView, result:Int) {
        // Values other than 0, 1 and 2 leave the view's text and color unchanged.
        when(result) {
            0-> {
                view.text = "Fail"
                view.setTextColor(Color.RED)
            }
            1-> {
                view.text = "Pass"
                view.setTextColor(Color.parseColor("#00ffff"))
            }
            2-> {
                view.text = "None"
                view.setTextColor(Color.GRAY)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun adjustWidth() {
        var width = 0
        if(Device.isTabletDevice(AppController_CSA.GetContext())) {
            width = AndroidUtils.getScreenRealWidth(AppController_CSA.GetContext())
        } else {
            val wm = AppController_CSA.GetContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            // The longer side is taken so the width is the same in either orientation. For
            // example, 1080x2340 gives 2340.
            width = Math.max(metrics.heightPixels, metrics.widthPixels)
        }


        // The container gets 95% of that width, for example (2340 * 0.95).toInt() = 2223 px.
        // Height follows the content.
        val lp = LinearLayout.LayoutParams((width * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.container.layoutParams = lp
    }

    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        updateScenarioTab()
        updateScenarioResult()
    }
    override fun onStop() {
        super.onStop()
        // Input field values are only written while the conformance test service is active.
        if (ConformanceTestService.isActive())
            setInputFieldValue()
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "CONFORMANCE_TEST:UPDATE_RESULT_FILE_LIST", true, true)
    }

    override fun onClick(v: View) {
    }

    private fun setBandNumberMap(
        techType: TechType,
        centerFreq: Long,
        isEndc:Boolean,
        primaryFNriDuplexer:Int
    ) {
        // Cleared first so bands from an earlier call never mix with the current result.
        bandNumberMap.clear()
        when(techType) {
            TechType.NR5G_SETUP->{
                for(nr in BandNumberNR.values()) {
                    // Both frequency bounds are inclusive, so a center frequency on a shared edge
                    // adds every band whose range contains it.
                    if(nr.dlStartFreq <= centerFreq &&
                        centerFreq <= nr.dlStopFreq) {
                        var putFlag = false
                        if(isEndc) {
                            // In EN-DC, duplex modes 3, 4 and 5 are always accepted. Any other
                            // mode is kept only when it equals primaryFNriDuplexer.
                            if(nr.duplexMode == 3 ||
                                nr.duplexMode == 4 ||
                                nr.duplexMode == 5) {
                                putFlag = true
                            } else {
                                if (primaryFNriDuplexer == nr.duplexMode) {
                                    if (primaryFNriDuplexer == nr.duplexMode) {
                                        putFlag = true
                                    }
                                }
                            }
                        } else {
                            putFlag = true
                        }

                        if(putFlag) {
                            // Keyed by band name, so a repeated name keeps the idx of the last
                            // matching entry.
                            bandNumberMap[nr.bandName] = nr.idx
                        }
                    }
                }
            }
            TechType.LTE_SETUP->{
                for(lte in BandNumberLTE.values()) {
                    if(lte.dlStartFreq <= centerFreq &&
                        centerFreq <= lte.dlStopFreq) {
                        var putFlag = false
                        if(isEndc) {
                            if(lte.duplexMode == 3 ||
                                lte.duplexMode == 4 ||
                                lte.duplexMode == 5) {
                                putFlag = true
                            } else {
                                if (primaryFNriDuplexer == lte.duplexMode) {
                                    if (primaryFNriDuplexer == lte.duplexMode) {
                                        putFlag = true
                                    }
                                }
                            }
                        } else {
                            putFlag = true
                        }

                        if(putFlag) {
                            bandNumberMap[lte.bandName] = lte.idx
                        }
                    }
                }
            }
            TechType.WCDMA_SETUP->{
                for(wcdma in BandNumberWCDMA.values()) {
                    // WCDMA matches on frequency alone. isEndc and primaryFNriDuplexer are ignored
                    // here.
                    if(wcdma.dlStartFreq <= centerFreq &&
                        centerFreq <= wcdma.dlStopFreq) {
                        bandNumberMap[wcdma.bandName] = wcdma.idx
                    }
                }
            }
        }
    }

    /** DataStore*/
    private lateinit var dataStore: Store_F
    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }
    /**
     * setDataStore must run before this. Otherwise the lateinit dataStore throws when accessed.
     */
    override fun init_registerToDataStore() {
        dataStore.registerView(this, "CONFORMANCE_TEST_RESULT_UPDATE")
    }

    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        if(action_f.type.equals("CONFORMANCE_TEST_RESULT_UPDATE")) {
            // updateScenarioResult changes views, so it is posted to the UI thread rather than run
            // on the caller's thread.
            getFragmentActivity().runOnUiThread {
                updateScenarioResult()
            }
        }
    }

    override fun reload() {

    }



}
