/*
 * Shows a dialog that reads one snapshot of RF parameters from XcalMobileController, formats them
 * as text for the current technology (NR5G or LTE) and, on Apply, sends each shown value back as a
 * SET_PARM action through AppController_CSA. initUI runs inside onCreateView, fills either the
 * NR5G or the LTE layout and keeps the snapshot in items, then setListener wires Cancel and Apply.
 * Apply parses most values back out of the text views, so the formatting helpers and the "-"
 * placeholder decide what is sent. The frame slot and symbol values come straight from the stored
 * snapshot instead. Every Apply ends with a toast action and dismissal.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemXcalMobileParameterSetBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.libXcalMobile.XcalMobileController
import com.alvivo.libXcalMobile.XcalMobileOpenApi
import com.alvivo.xcal.mobile5.service.ixa.RFItems

class SystemXcalMobileParameterSet() : AbsDialogFragment() {

    private lateinit var binding: DlgSystemXcalMobileParameterSetBinding
    /**
     * Snapshot fetched once in initUI and read again by Apply. If the controller returned null, no
     * field is filled and NR5G Apply sends nothing.
     */
    private var items: RFItems? = null

    /**
     * Labels indexed by the nr_SCS value; getSubCarrierSpacing bounds-checks the index, e.g. 1
     * gives "30 kHz".
     */
    private var SUBCARRIER_SPACEING = arrayOf("15 kHz",	    //0
        "30 kHz",           //1
        "60 kHz",           //2
        "120 kHz")           //3

    /**
     * Apply compares each text view against this to decide whether to send that parameter, so it
     * has to match the literal "-" that initUI and the helpers write for absent or unknown values.
     */
    private val invalidString: String = "-"


    override fun onClick(v: View) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_xcal_mobile_parameter_set, container, false)

        // The title feature is requested before the returned view becomes the dialog's content,
        // and touching outside the dialog leaves it open.
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getFragmentDialog().setCanceledOnTouchOutside(false)

        // initUI has to run before setListener's Apply is used, because Apply reads both the items
        // snapshot and the text initUI wrote.
        initUI()
        setListener()

        return binding.root
    }

    private fun initUI() {

        items = XcalMobileController.Instance.getRFParameters()
        // Apply starts disabled only when every field for the current technology holds its null
        // marker.
        binding.btnApply.setEnabled(!isAllInvalidValue(items))

        // Identity comparison against the TechType value; any technology other than NR5G or LTE
        // leaves both layouts as inflated and fills nothing.
        if (AppController_CSA.getCurrentTech() === TechType.NR5G_SETUP) { // NR5G mode
            binding.lyNR5G.setVisibility(View.VISIBLE)
            binding.lyLTE.setVisibility(View.GONE)

            // Each field is compared with the marker of its own type (LNULL for the Long ARFCN,
            // INULL for ints, DNULL for the double SSB frequency) and shows "-" on a match. The
            // centre frequency is converted from NR-ARFCN, e.g. 400000 gives "2000.00 MHz".
            if (items != null) {
                //NR5G_FC
                val centerFreq = if (items?.nr_FC == XcalMobileOpenApi.LNULL) "-" else String.format("%.2f MHz", getFrequencyFromNrArfcn(items!!.nr_FC))
                binding.tvNr5gCenterFreq.setText(centerFreq)

                //NR5G_BW
                val profile = if (items?.nr_BW == XcalMobileOpenApi.INULL) "-" else getBandWidth5GNR(items!!.nr_BW)
                // An nr_BW index outside 0 to 14 also yields "-", so Apply skips the profile just
                // as it does for INULL.
                binding.tvNr5gProfile.setText(profile)

                //NR5G_SSB_Period
                var ssb_time_interval = "-"
                // Null and empty periods both show "-". A newline is stripped first, so "ms2p5\n"
                // still shows "20 ms".
                if(items?.nr_SSB_Period !== null &&
                    items?.nr_SSB_Period != ""){
                    val widthIdx = items!!.nr_SSB_Period?.replace("\n","")
                    if(widthIdx !== null) {
                        ssb_time_interval = getSSBTimeInterval(widthIdx)
                    }
                }
                binding.tvSSBInterval.setText(ssb_time_interval)

                //NR5G_FSSB
                val ssb_freq = if (items?.nr_FSSB == XcalMobileOpenApi.DNULL) "-" else String.format("%.2f MHz", items?.nr_FSSB)
                // nr_FSSB is formatted directly with two decimals, without the ARFCN conversion
                // the centre frequency gets.
                binding.tvSSBFreq.setText(ssb_freq)

                //NR5G_SCS
                val subCarrierSpacing = if (items?.nr_SCS == XcalMobileOpenApi.INULL) "-" else getSubCarrierSpacing(items!!.nr_SCS)
                binding.tvSCS.setText(subCarrierSpacing)

                // Frame DL display : Slot and Symbol Text Dispaly with / <- Style(Exept of Null)
                val frameDLText =
                    if (items!!.nr_DL_Slot == XcalMobileOpenApi.INULL && items!!.nr_DL_Symbol == XcalMobileOpenApi.INULL) {
                        "- / -"
                    } else if (items!!.nr_DL_Symbol == XcalMobileOpenApi.INULL) {
                        String.format("%d / -", items!!.nr_DL_Slot)
                    } else if (items!!.nr_DL_Slot == XcalMobileOpenApi.INULL) {
                        String.format("- / %d", items!!.nr_DL_Symbol)
                    } else {
                        String.format("%d / %d", items!!.nr_DL_Slot, items!!.nr_DL_Symbol)
                    }
                // The four cases keep the "slot / symbol" shape with "-" for whichever side is
                // INULL, e.g. slot 7 with symbol INULL shows "7 / -". Apply never reads this text
                // back.
                binding.tvFrameDL.setText(frameDLText)

                // Frame UL display : Slot and Symbol Text Dispaly with / <- Style(Exept of Null)
                val frameULText =
                    if (items!!.nr_UL_Slot == XcalMobileOpenApi.INULL && items!!.nr_UL_Symbol == XcalMobileOpenApi.INULL) {
                        "- / -"
                    } else if (items!!.nr_UL_Symbol == XcalMobileOpenApi.INULL) {
                        String.format("%d / -", items!!.nr_UL_Slot)
                    } else if (items!!.nr_UL_Slot == XcalMobileOpenApi.INULL) {
                        String.format("- / %d", items!!.nr_UL_Symbol)
                    } else {
                        String.format("%d / %d", items!!.nr_UL_Slot, items!!.nr_UL_Symbol)
                    }
                binding.tvFrameUL.setText(frameULText)
            }
        } else if (AppController_CSA.getCurrentTech() === TechType.LTE_SETUP) { // LTE mode
            binding.lyNR5G.setVisibility(View.GONE)
            binding.lyLTE.setVisibility(View.VISIBLE)
            if (items != null) {
                // The LTE centre frequency is compared with FNULL and formatted as it is, with no
                // ARFCN conversion.
                val centerFreq = if (items!!.lte_FC == XcalMobileOpenApi.FNULL) "-" else String.format("%.2f MHz", items!!.lte_FC)
                binding.tvLteCenterFreq.setText(centerFreq)

                // lte_DL_BW is matched against fixed keys in getBandWidthLTE. A value outside them
                // shows "-", and Apply then skips it.
                val profile = if (items!!.lte_DL_BW == XcalMobileOpenApi.INULL) "-" else getBandWidthLTE(items!!.lte_DL_BW)
                binding.tvLteProfile.setText(profile)
            }
        }
    }

    /**
     * Returns true only when the snapshot is non-null and every field shown for the current
     * technology equals its null marker. Null items or another technology give false, which keeps
     * Apply enabled.
     */
    private fun isAllInvalidValue(items: RFItems?): Boolean {
        var isAllInvalidValue = false
        if (items != null) {
            if (AppController_CSA.getCurrentTech() === TechType.NR5G_SETUP) {
                // The SSB period counts as absent when it is null or empty, the same test initUI
                // applies before formatting it.
                if (items.nr_FC == XcalMobileOpenApi.LNULL
                    && items.nr_BW == XcalMobileOpenApi.INULL
                    && (items.nr_SSB_Period == null || items.nr_SSB_Period == "")
                    && items.nr_FSSB == XcalMobileOpenApi.DNULL
                    && items.nr_SCS == XcalMobileOpenApi.INULL
                    && items.nr_DL_Slot == XcalMobileOpenApi.INULL
                    && items.nr_DL_Symbol == XcalMobileOpenApi.INULL
                    && items.nr_UL_Slot == XcalMobileOpenApi.INULL
                    && items.nr_UL_Symbol == XcalMobileOpenApi.INULL
                ) {
                    isAllInvalidValue = true
                }
            } else if (AppController_CSA.getCurrentTech() === TechType.LTE_SETUP) {
                if (items.lte_FC == XcalMobileOpenApi.FNULL
                    && items.lte_DL_BW == XcalMobileOpenApi.INULL
                ) {
                    isAllInvalidValue = true
                }
            }
        }

        return isAllInvalidValue
    }

    private fun setListener(){
        // Cancel dismisses without sending any action.
        binding.btnCancel.setOnClickListener{
            getFragmentDialog().dismiss()
        }

        // The technology is read again at click time, so the branch taken follows the current
        // technology rather than the one the layout was built for.
        binding.btnApply.setOnClickListener {
            if (AppController_CSA.getCurrentTech() === TechType.NR5G_SETUP) {
                // With no snapshot nothing is sent, yet the toast and dismissal below still run.
                if(items == null){
                    //do nothing
                }
                else {
                    // Absent values are skipped by comparing with invalidString. The displayed
                    // text, not the raw item, is parsed back by the ParameterDefineSettingCSA
                    // helpers, so changing a display format changes what is sent.
                    if (binding.tvNr5gCenterFreq.getText() != invalidString) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:CF",
                            ParameterDefineSettingCSA.HzStringToLongValue(binding.tvNr5gCenterFreq.getText().toString()),
                            true
                        )
                    }

                    if (binding.tvNr5gProfile.getText() != invalidString) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:STD_PROFILE",
                            ParameterDefineSettingCSA.GetProfileByString(binding.tvNr5gProfile.getText().toString()),
                            true
                        )
                    }

                    // The config-mode action is sent just before the interval action, and both are
                    // sent only when an interval is shown.
                    if (binding.tvSSBInterval.getText() != invalidString) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:OFFSET:CONFIG_MODE",
                            0,
                            true
                        )

                        // The label is turned back into a number. For example, "20 ms" becomes 20,
                        // then 2 after div(10), and "10 ms" becomes 1. Only these two labels can
                        // reach this line.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:SSB:TIME_INTERVAL",
                            binding.tvSSBInterval.getText().toString().replace(" ms", "").toInt()
                                .div(10),
                            true
                        )
                    }

                    if (binding.tvSSBFreq.getText() != invalidString) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:SSB:FREQUENCY",
                            ParameterDefineSettingCSA.HzStringToLongValue(binding.tvSSBFreq.getText().toString()),
                            true
                        )
                    }

                    // The subcarrier label, e.g. "30 kHz", goes through the same
                    // HzStringToLongValue helper as the frequencies.
                    if (binding.tvSCS.getText() != invalidString) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:REF_SUBCARRIER_SPACING",
                            ParameterDefineSettingCSA.HzStringToLongValue(binding.tvSCS.getText().toString()),
                            true
                        )
                    }


                    // Frame values skip the text views and are sent from the snapshot, each only
                    // when it is not INULL. A frame shown as "7 / -" therefore sends only the
                    // slot.
                    if (items!!.nr_DL_Slot != XcalMobileOpenApi.INULL) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:FRAME:DL_SLOT",
                            items!!.nr_DL_Slot,
                            true
                        )
                    }

                    if (items!!.nr_DL_Symbol != XcalMobileOpenApi.INULL) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:FRAME:DL_SYMBOL",
                            items!!.nr_DL_Symbol,
                            true
                        )
                    }

                    if (items!!.nr_UL_Slot != XcalMobileOpenApi.INULL) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:FRAME:UL_SLOT",
                            items!!.nr_UL_Slot,
                            true
                        )
                    }

                    if (items!!.nr_UL_Symbol != XcalMobileOpenApi.INULL) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:FRAME:UL_SYMBOL",
                            items!!.nr_UL_Symbol,
                            true
                        )
                    }
                }

            } else if (AppController_CSA.getCurrentTech() === TechType.LTE_SETUP) { // LTE mode
                // LTE sends only the centre frequency and the profile, each skipped when its text
                // is "-".
                if (binding.tvLteCenterFreq.getText() != invalidString) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "LTE:CF",
                        ParameterDefineSettingCSA.HzStringToLongValue(binding.tvLteCenterFreq.getText().toString()),
                        true
                    )
                }

                if (binding.tvLteProfile.getText() != invalidString) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "LTE:STD_PROFILE",
                        ParameterDefineSettingCSA.GetProfileByString(binding.tvLteProfile.getText().toString()),
                        true
                    )
                }
            }
            // The toast is sent after every branch, even when no parameter was sent, and the
            // dialog is then dismissed.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "The parameter values are applied.",
                true
            )

            getFragmentDialog().dismiss()
        }
    }


    /**
     * Maps the 15 indices 0 to 14 to labels, e.g. 12 gives "100 MHz", and any other index returns
     * "-". Apply passes the label to GetProfileByString, so changing the text changes what is
     * sent.
     */
    private fun getBandWidth5GNR(index: Int): String {
        var bandWidth = "-"

        when(index) {
            0 -> bandWidth = "5 MHz"
            1 -> bandWidth = "10 MHz"
            2 -> bandWidth = "15 MHz"
            3 -> bandWidth = "20 MHz"
            4 -> bandWidth = "25 MHz"
            5 -> bandWidth = "30 MHz"
            6 -> bandWidth = "40 MHz"
            7 -> bandWidth = "50 MHz"
            8 -> bandWidth = "60 MHz"
            9 -> bandWidth = "70 MHz"
            10 -> bandWidth = "80 MHz"
            11 -> bandWidth = "90 MHz"
            12 -> bandWidth = "100 MHz"
            13 -> bandWidth = "200 MHz"
            14 -> bandWidth = "400 MHz"
        }
        return bandWidth
    }

    /**
     * Only the six listed keys give a label, e.g. 50 gives "10 MHz"; any other value returns "-".
     */
    fun getBandWidthLTE(bandWidth: Int): String {
        var band = "-"

        when(bandWidth) {
            6  -> band = "1.4 MHz"
            15 -> band = "3 MHz"
            25 -> band = "5 MHz"
            50 -> band = "10 MHz"
            75 -> band = "15 MHz"
            100 -> band = "20 MHz"
        }
        return band
    }

    /**
     * Only indices 0 to 3 yield a label. Any other index yields "-", so Apply then
     * skips the subcarrier spacing.
     */
    private fun getSubCarrierSpacing(index: Int): String {
        var scs = "-"
        if (index >= 0 && index < SUBCARRIER_SPACEING.size) scs = SUBCARRIER_SPACEING[index]

        return scs
    }

    /**
     * Per-range linear mapping from NR-ARFCN to MHz. Example: 620000 gives 3000 + 0.015 * (620000 - 600000)
     * = 3300.00 MHz.
     */
    private fun getFrequencyFromNrArfcn(nrArfcn: Long): Double {
        // The ranges split at 600000 and 2016666. 600000 itself falls in the middle range and
        // gives 3000.00. 2016666 is still in the middle range and gives 3000 + 0.015 * 1416666 =
        // 24249.99. The top range starts at 2016667, which gives 24250.08.
        var offset = 3000.0
        var multiple = 0.015
        var arfcnTh = 600000
        if (nrArfcn < 600000) {
            offset = 0.0
            multiple = 0.005
            arfcnTh = 0
        } else if (nrArfcn > 2016666) {
            offset = 24250.08
            multiple = 0.06
            arfcnTh = 2016667
        }

        // nrArfcn minus the Int threshold is computed as a Long before it is multiplied by the
        // Double.
        return offset + multiple * (nrArfcn - arfcnTh)
    }

    private fun getSSBTimeInterval(ssbPeriod: String): String {
        // "ms2p5" is shown as 20 ms, every other period as 10 ms
        var time = "10 ms"
        if(ssbPeriod == "ms2p5"){
            time = "20 ms"
        }

        return time
    }
}
