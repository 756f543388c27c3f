/*
 * Holds a dialog that applies frequency band presets for the XCAN measurement setup. Radio buttons
 * pick which of five preset panels is visible. Each preset button calls setParameter with an INI
 * section name and a DL, UL or DL_UL type. setParameter reads span and center frequency from the
 * INI file loaded when the fragment is built and sends them as parameter actions through
 * AppController_CSA. It then sets the preset type name, turns off VSWR and DTF markers, asks for a
 * view refresh, shows a toast and closes the dialog.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemFrequencyBandSettingXcanBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType as TYPE
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import java.io.File
import java.io.FileReader
import java.io.IOException
import org.ini4j.Ini
import org.ini4j.Profile
import rx.functions.Action1

class SystemFreqBandXcanDialogFragment : AbsDialogFragment() {

    // 어떤 XCAN BandType 인지 구분 -> LTE_DL / LTE_UL / LTE_DL_UL
    private var XcanBandTypeDL: Int = 0
    /**
     * Value 1 makes setParameter read BW as the span and CenterFreqUL as the center frequency. It
     * shares BW with type 0 and differs only in the frequency key.
     */
    private val XcanBandTypeUL: Int = 1
    /**
     * Value 2 is the only type that reads different keys for both values: totalBW as the span and
     * CenterFreqTotal as the center frequency.
     */
    private val XcanBandTypeDL_UL: Int = 2

    private lateinit var binding: DlgSystemFrequencyBandSettingXcanBinding

    /**
     * Read once, by a property initializer, when the fragment object is constructed. Edits to the
     * file after that are not seen by this instance. If the file cannot be read this stays null
     * and setParameter skips span and center frequency, but still does everything else.
     */
    private val bandPresetIni: Ini? = loadIni()
    private lateinit var dataStore: Store_F

    /**
     * Pairs an INI section name with a band type label. Several constants share one label, such as
     * the three Band3 entries, but every section name is distinct. So the lookup by section name
     * at the end of setParameter finds at most one constant.
     */
    private enum class XCANBand(val bandSectionName: String, val bandTypeName: String) {
        SKT_1_WCDMA("FREQ_SKT_1", "SKT/WCDMA"),             //SKT/WCDMA

        SKT_2_LTE_BAND5("FREQ_SKT_2", "SKT/800MHz/Band5"),  //SKT/800MHz/Band5
        SKT_3_LTE_BAND3("FREQ_SKT_3", "SKT/1.8GHz/Band3"),  //SKT/1.8GHz/Band3
        SKT_4_LTE_BAND1("FREQ_SKT_4", "SKT/2.1GHz/Band1"),  //SKT/2.1GHz/Band1
        SKT_5_LTE_BAND7("FREQ_SKT_5", "SKT/2.6GHz/Band7"),  //SKT/2.6GHz/Band7
        SKT_6_LTE_BAND7("FREQ_SKT_6", "SKT/2.6GHz/Band7"),  //SKT/2.6GHz/Band7
        SKT_7_NR("FREQ_SKT_7", "SKT/n78"),                  //SKT/n78

        KT_1_WCDMA("FREQ_KT_1", "KT/WCDMA"),         //KT/WCDMA

        KT_2_LTE_BAND5("FREQ_KT_2", "KT/800MHz/Band5"),     //KT/800MHz/Band5
        KT_3_LTE_BAND3("FREQ_KT_3", "KT/1.8GHz/Band3"),     //KT/1.8GHz/Band3
        KT_4_LTE_BAND3("FREQ_KT_4", "KT/1.8GHz/Band3"),     //KT/1.8GHz/Band3
        KT_5_LTE_BAND3("FREQ_KT_5", "KT/1.8GHz/Band3"),     //KT/1.8GHz/Band3
        KT_6_LTE_BAND1("FREQ_KT_6", "KT/2.1GHz/Band1"),     //KT/2.1GHz/Band1
        KT_7_NR("FREQ_KT_7", "KT/n78"),                     //KT/n78

        LGU_1_LTE_BAND5("FREQ_LGU_1", "LGU/800MHz/Band5"),  //LGU/800MHz/Band5
        LGU_2_LTE_BAND1("FREQ_LGU_2", "LGU/2.1GHz/Band1"),  //LGU/2.1GHz/Band1
        LGU_3_LTE_BAND7("FREQ_LGU_3", "LGU/2.6GHz/Band7"),  //LGU/2.6GHz/Band7
        LGU_4_NR("FREQ_LGU_4", "LGU/n78"),                  //LGU/n78

        EUM_NR("FREQ_eUM5G_1", "EUM/n79"),               //eUM/n79

        PUBLIC_LTE ("FREQ_Public", "PUBLIC/LTE")         //Public/LTE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run first: binding is lateinit, and every listener below reads from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_frequency_band_setting_xcan, container, false)
        // Removes the dialog's title bar so only the inflated layout is shown.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (fragmentDialog.window != null) {
            fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        // With outside touches ignored, the dialog closes only through btnExit or after a preset
        // has been applied in setParameter.
        fragmentDialog.setCanceledOnTouchOutside(false)

        binding.btnExit.setOnClickListener {
            fragmentDialog?.dismiss()
        }

        // Radio Button을 클릭하면 해당 화면을 Set
        binding.rgBandPresetTech.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rbNR5G) {
                binding.lyNR5G.visibility = View.VISIBLE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyLTEDLUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
            } else if (i == R.id.rbLTE_DL) {
                binding.lyNR5G.visibility = View.GONE
                binding.lyLTEDL.visibility = View.VISIBLE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyLTEDLUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
            } else if (i == R.id.rbLTE_UL) {
                binding.lyNR5G.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.VISIBLE
                binding.lyLTEDLUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
            } else if (i == R.id.rbLTE_DLUL) {
                binding.lyNR5G.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyLTEDLUL.visibility = View.VISIBLE
                binding.lyWCDMA.visibility = View.GONE
            } else if (i == R.id.rbWCDMA) {
                binding.lyNR5G.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyLTEDLUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.VISIBLE
            }
        }

        // Called after binding is inflated because it attaches listeners to binding's buttons.
        initBandPresetButton()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checking rbNR5G fires the radio group listener when it changes the selection, so the
        // NR5G panel is shown on first display and after any resume that followed a different
        // choice.
        binding.rbNR5G.isChecked = true
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the path from FeatureCSA.XCAN_PARAMETER_KOR_PATH plus "/xcan_bandpreset.ini". use
     * closes the FileReader whether or not parsing succeeds. An IOException is printed and null is
     * returned instead of being thrown.
     */
    private fun loadIni(): Ini? {
        val bandPresetFileName = "xcan_bandpreset.ini"
        val bandPresetFullPath = FeatureCSA.XCAN_PARAMETER_KOR_PATH + "/" + bandPresetFileName

        var bandPresetIni: Ini? = null

        try {
            bandPresetIni = FileReader(File(bandPresetFullPath)).use { Ini(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bandPresetIni
    }

    /**
     * Band Preset 버튼 생성
     */
    private fun initBandPresetButton() {
        // All four NR5G buttons pass the DL type, so they read BW and CenterFreqDL from their
        // section.
        binding.btnNR5GLGU.setOnClickListener { setParameter(XCANBand.LGU_4_NR.bandSectionName, XcanBandTypeDL) }
        binding.btnNR5GKT.setOnClickListener { setParameter(XCANBand.KT_7_NR.bandSectionName, XcanBandTypeDL) }
        binding.btnNR5GSKT.setOnClickListener { setParameter(XCANBand.SKT_7_NR.bandSectionName, XcanBandTypeDL) }
        binding.btnNR5G4770.setOnClickListener { setParameter(XCANBand.EUM_NR.bandSectionName, XcanBandTypeDL) }

        // LTE downlink buttons. Each maps one button to one section with the DL type, except the
        // two 1.8 GHz buttons below, which open a chooser.
        binding.btnLTEDL778.setOnClickListener { setParameter(XCANBand.PUBLIC_LTE.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL879.setOnClickListener { setParameter(XCANBand.SKT_2_LTE_BAND5.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL889.setOnClickListener { setParameter(XCANBand.LGU_1_LTE_BAND5.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL9543.setOnClickListener { setParameter(XCANBand.KT_2_LTE_BAND5.bandSectionName, XcanBandTypeDL) }

        binding.btnLTEDL1820.setOnClickListener { setParameter(XCANBand.SKT_3_LTE_BAND3.bandSectionName, XcanBandTypeDL) }
        // Instead of applying a section directly, this sends a UI action carrying a flat list: a
        // title, then label, frequency text and callback triples. Here the first callback uses
        // KT_3_LTE_BAND3 and the second uses KT_5_LTE_BAND3, both with the DL type.
        binding.btnLTEDL1840.setOnClickListener {
            AppController_CSA.Act(
                    TYPE.UI_ACTION,
                "DIALOG:SYS:BAND_PRESET_XCAN:SUB_BAND_SELECTOR",
                    Lists.newArrayList(
                        "KT LTE1.8 Band",
                        "LTE1.8 (20M)", "1840 MHz", Action1<Void> { setParameter(XCANBand.KT_3_LTE_BAND3.bandSectionName, XcanBandTypeDL) },
                        "LTE1.8 (20M+10M)", "1855 MHz", Action1<Void> { setParameter(XCANBand.KT_5_LTE_BAND3.bandSectionName, XcanBandTypeDL) }
                    ),
                true
            )
        }
        // Same chooser shape as the 1840 button, but the first option is the KT_4_LTE_BAND3
        // section. The second option is again KT_5_LTE_BAND3, so both choosers share that entry.
        binding.btnLTEDL18544.setOnClickListener {
            AppController_CSA.Act(
                    TYPE.UI_ACTION,
                "DIALOG:SYS:BAND_PRESET_XCAN:SUB_BAND_SELECTOR",
                    Lists.newArrayList(
                        "KT LTE1.8 Band",
                        "LTE1.8 (10M)", "1854.4 MHz", Action1<Void> { setParameter(XCANBand.KT_4_LTE_BAND3.bandSectionName, XcanBandTypeDL) },
                        "LTE1.8 (20M+10M)", "1855 MHz", Action1<Void> { setParameter(XCANBand.KT_5_LTE_BAND3.bandSectionName, XcanBandTypeDL) }
                    ),
                true
            )
        }

        binding.btnLTEDL2120.setOnClickListener { setParameter(XCANBand.LGU_2_LTE_BAND1.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL21375.setOnClickListener { setParameter(XCANBand.SKT_4_LTE_BAND1.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL21575.setOnClickListener { setParameter(XCANBand.KT_6_LTE_BAND1.bandSectionName, XcanBandTypeDL) }

        binding.btnLTEDL2630.setOnClickListener { setParameter(XCANBand.SKT_5_LTE_BAND7.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL2650.setOnClickListener { setParameter(XCANBand.LGU_3_LTE_BAND7.bandSectionName, XcanBandTypeDL) }
        binding.btnLTEDL2665.setOnClickListener { setParameter(XCANBand.SKT_6_LTE_BAND7.bandSectionName, XcanBandTypeDL) }

        // Uplink buttons reuse the same sections as the downlink ones but pass the UL type. For
        // example, PUBLIC_LTE here reads CenterFreqUL instead of CenterFreqDL from section
        // "FREQ_Public".
        binding.btnLTEUL723.setOnClickListener { setParameter(XCANBand.PUBLIC_LTE.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL834.setOnClickListener { setParameter(XCANBand.SKT_2_LTE_BAND5.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL844.setOnClickListener { setParameter(XCANBand.LGU_1_LTE_BAND5.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL9093.setOnClickListener { setParameter(XCANBand.KT_2_LTE_BAND5.bandSectionName, XcanBandTypeUL) }

        binding.btnLTEUL1725.setOnClickListener { setParameter(XCANBand.SKT_3_LTE_BAND3.bandSectionName, XcanBandTypeUL) }
        // Uplink counterpart of the 1840 chooser: the same KT_3 and KT_5 sections with the UL
        // type, with different frequency texts in the list.
        binding.btnLTEUL1745.setOnClickListener {
            AppController_CSA.Act(
                    TYPE.UI_ACTION,
                "DIALOG:SYS:BAND_PRESET_XCAN:SUB_BAND_SELECTOR",
                    Lists.newArrayList(
                        "KT LTE1.8 Band",
                        "LTE1.8 (20M)", "1745 MHz", Action1<Void> { setParameter(XCANBand.KT_3_LTE_BAND3.bandSectionName, XcanBandTypeUL) },
                        "LTE1.8 (20M+10M)", "1760 MHz", Action1<Void> { setParameter(XCANBand.KT_5_LTE_BAND3.bandSectionName, XcanBandTypeUL) }
                    ),
                true
            )
        }
        binding.btnLTEUL17594.setOnClickListener {
            AppController_CSA.Act(
                    TYPE.UI_ACTION,
                "DIALOG:SYS:BAND_PRESET_XCAN:SUB_BAND_SELECTOR",
                    Lists.newArrayList(
                        "KT LTE1.8 Band",
                        "LTE1.8 (10M)", "1759.4 MHz", Action1<Void> { setParameter(XCANBand.KT_4_LTE_BAND3.bandSectionName, XcanBandTypeUL) },
                        "LTE1.8 (20M+10M)", "1760 MHz", Action1<Void> { setParameter(XCANBand.KT_5_LTE_BAND3.bandSectionName, XcanBandTypeUL) }
                    ),
                true
            )
        }

        binding.btnLTEUL1930.setOnClickListener { setParameter(XCANBand.LGU_2_LTE_BAND1.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL19475.setOnClickListener { setParameter(XCANBand.SKT_4_LTE_BAND1.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL19675.setOnClickListener { setParameter(XCANBand.KT_6_LTE_BAND1.bandSectionName, XcanBandTypeUL) }

        binding.btnLTEUL2510.setOnClickListener { setParameter(XCANBand.SKT_5_LTE_BAND7.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL2530.setOnClickListener { setParameter(XCANBand.LGU_3_LTE_BAND7.bandSectionName, XcanBandTypeUL) }
        binding.btnLTEUL2545.setOnClickListener { setParameter(XCANBand.SKT_6_LTE_BAND7.bandSectionName, XcanBandTypeUL) }

        // The DL_UL buttons take span from totalBW and the frequency from CenterFreqTotal of the
        // same sections.
        binding.btnLTEDLUL7001.setOnClickListener { setParameter(XCANBand.PUBLIC_LTE.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLUL800Band51.setOnClickListener { setParameter(XCANBand.SKT_2_LTE_BAND5.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLUL800Band52.setOnClickListener { setParameter(XCANBand.LGU_1_LTE_BAND5.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLUL800Band53.setOnClickListener { setParameter(XCANBand.KT_2_LTE_BAND5.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLUL1800Band51.setOnClickListener { setParameter(XCANBand.SKT_3_LTE_BAND3.bandSectionName, XcanBandTypeDL_UL) }
        // In this group the 1.8 GHz combined button goes straight to KT_5_LTE_BAND3, with no
        // chooser.
        binding.btnLTEDLUL1800Band52.setOnClickListener { setParameter(XCANBand.KT_5_LTE_BAND3.bandSectionName, XcanBandTypeDL_UL) }

        binding.btnLTEDLULBAND11.setOnClickListener { setParameter(XCANBand.LGU_2_LTE_BAND1.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLULBAND12.setOnClickListener { setParameter(XCANBand.SKT_4_LTE_BAND1.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLULBAND13.setOnClickListener { setParameter(XCANBand.KT_6_LTE_BAND1.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLULBAND71.setOnClickListener { setParameter(XCANBand.SKT_5_LTE_BAND7.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLULBAND72.setOnClickListener { setParameter(XCANBand.LGU_3_LTE_BAND7.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnLTEDLULBAND73.setOnClickListener { setParameter(XCANBand.SKT_6_LTE_BAND7.bandSectionName, XcanBandTypeDL_UL) }

        // The WCDMA sections are used with all three types. Each type reads a different frequency
        // key from the same section.
        binding.btnWCDMABand1DownLink1.setOnClickListener { setParameter(XCANBand.SKT_1_WCDMA.bandSectionName, XcanBandTypeDL) }
        binding.btnWCDMABand1DownLink2.setOnClickListener { setParameter(XCANBand.KT_1_WCDMA.bandSectionName, XcanBandTypeDL) }

        binding.btnWCDMABand1UpLink1.setOnClickListener { setParameter(XCANBand.SKT_1_WCDMA.bandSectionName, XcanBandTypeUL) }
        binding.btnWCDMABand1UpLink2.setOnClickListener { setParameter(XCANBand.KT_1_WCDMA.bandSectionName, XcanBandTypeUL) }

        binding.btnWCDMABand1UpDownLink1.setOnClickListener { setParameter(XCANBand.SKT_1_WCDMA.bandSectionName, XcanBandTypeDL_UL) }
        binding.btnWCDMABand1UpDownLink2.setOnClickListener { setParameter(XCANBand.KT_1_WCDMA.bandSectionName, XcanBandTypeDL_UL) }
    }

    /**
     * sectionKey must match both an INI section and an XCANBand.bandSectionName for every step to
     * apply. Any other isXcanBandType value leaves span and center frequency null, so only the
     * steps after the INI block run.
     */
    private fun setParameter(sectionKey: String, isXcanBandType: Int) {
        bandPresetIni?.let { bandPresetIni ->
            val section: Profile.Section? = bandPresetIni[sectionKey]

            /**
             *  center frequency / band width 값으로 SPAN / CF 설정
             */
            section?.let {

                // Declared as Any? because NumbersUtil.convertType's result is assigned here. They
                // are cast to Long? below, and each value is sent only when its key was present.
                var centerFreq: Any? = null
                var span: Any? = null

                // UL, DL, UL_DL 을 구분하여 변수에 값 set 해줌
                if (isXcanBandType == XcanBandTypeDL) {
                    // Example: the button for "FREQ_Public" with type 0 (DL) reads BW into span
                    // and CenterFreqDL into centerFreq. A missing key leaves its variable null,
                    // and that parameter is then not sent.
                    if (section.containsKey("BW")) span = NumbersUtil.convertType(Long::class.javaPrimitiveType, section.get("BW"))
                    if (section.containsKey("CenterFreqDL")) centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, section.get("CenterFreqDL"))
                } else if (isXcanBandType == XcanBandTypeUL) {
                    if (section.containsKey("BW")) span = NumbersUtil.convertType(Long::class.javaPrimitiveType, section.get("BW"))
                    if (section.containsKey("CenterFreqUL")) centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, section.get("CenterFreqUL"))
                } else if (isXcanBandType == XcanBandTypeDL_UL) {
                    if (section.containsKey("totalBW")) span = NumbersUtil.convertType(Long::class.javaPrimitiveType, section.get("totalBW"))
                    if (section.containsKey("CenterFreqTotal")) centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, section.get("CenterFreqTotal"))
                }

                // SPAN Set
                (span as Long?)?.let {
                    // The span goes to both the signal generator and VSWR settings, whichever
                    // measurement is active. Keys are built as "XCAN:" plus
                    // MeasurementType.GetMeasString and ":SPAN".
                    val mMeasTypes = arrayOf(MeasurementType.SIGNAL_GENERATOR, MeasurementType.VSWR)

                    // SIGNAL_GENERATOR, VSWR 의 Span 동시 변경
                    for (measType in mMeasTypes) {
                        // ActInit is used for both, while the CF step below uses Act for the key
                        // of the active measurement.
                        AppController_CSA.ActInit(TYPE.SET_PARM, "XCAN:" + MeasurementType.GetMeasString(measType) + ":SPAN", span, true)
                    }
                }

                // CF Set
                (centerFreq as Long?)?.let {
                    // The branch chosen depends on the measurement active at click time. Both CF
                    // keys always receive the same value, and only the call used for each key
                    // differs.
                    when(AppController_CSA.getMeasureType()) {
                        // With VSWR or DTF active, "XCAN:CF" goes through Act and "XCAN:SG:CF"
                        // through ActInit.
                        MeasurementType.VSWR, MeasurementType.DTF -> {
                            AppController_CSA.Act(TYPE.SET_PARM, "XCAN:CF", centerFreq, true)
                            AppController_CSA.ActInit(TYPE.SET_PARM, "XCAN:SG:CF", centerFreq, true)
                        }
                        // With the signal generator active, the calls swap: "XCAN:SG:CF" goes
                        // through Act and "XCAN:CF" through ActInit.
                        MeasurementType.SIGNAL_GENERATOR -> {
                            AppController_CSA.ActInit(TYPE.SET_PARM, "XCAN:CF", centerFreq, true)
                            AppController_CSA.Act(TYPE.SET_PARM, "XCAN:SG:CF", centerFreq, true)
                        }
                        else -> {
                            // For any other measurement, both keys go through ActInit.
                            AppController_CSA.ActInit(TYPE.SET_PARM, "XCAN:CF", centerFreq, true)
                            AppController_CSA.ActInit(TYPE.SET_PARM, "XCAN:SG:CF", centerFreq, true)
                        }
                    }
                }
            }
        }

        // band preset type 정보 설정
        for (band in XCANBand.values()) {
            // Runs even when the INI file or section is missing. break stops at the first match.
            // If sectionKey matches no constant, no preset type is sent.
            if (band.bandSectionName == sectionKey) { AppController_CSA.ActInit(TYPE.SET_PARM, "XCAN:BAND_PRESET_TYPE", band.bandTypeName, true); break }
        }

        // band preset 적용시, 항상 marker off
        val markerOffMeasList = arrayOf(MeasurementType.VSWR, MeasurementType.DTF)
        // Runs for every preset, loaded or not, for both VSWR and DTF. The key prefix combines the
        // XCAN_SETUP tech string and the measurement string.
        for (meas in markerOffMeasList) {
            val techMeasStr = TechType.GetTechString(TechType.XCAN_SETUP) + ":" + MeasurementType.GetMeasString(meas)
            // Sends MARKER:SELECT with 0 first and then MARKER:ALL_OFF with 1, in this order, for
            // each measurement.
            AppController_CSA.Act(TYPE.SET_PARM, "$techMeasStr:MARKER:SELECT", 0, true)
            AppController_CSA.Act(TYPE.SET_PARM, "$techMeasStr:MARKER:ALL_OFF", 1, true)
        }

        // band preset 파라미터 적용시, view refresh 이벤트 전송
        AppController_CSA.Act(TYPE.UPDATE_VIEW, "XCAN:AUTO_REF_LV", true, true)
        // Shown even when the INI values were not found, because nothing above checks whether span
        // or center frequency was sent.
        AppController_CSA.Act(TYPE.UI_ACTION, "TOAST:BASIC:SHOW", "Band preset Complete", true)

        // Last step, after every action is sent. For chooser callbacks this closes this dialog
        // from whatever UI the sub-band selector action opened.
        fragmentDialog.dismiss()
    }

}
