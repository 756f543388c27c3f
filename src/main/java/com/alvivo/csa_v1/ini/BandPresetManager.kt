/*
 * Reads operator band presets from an INI file under the parameter path, copying the bundled raw
 * resource when the file is absent, and turns a chosen section into SET_PARM actions on the app
 * controller. loadModeParameter stores the INI and the downlink/uplink index in the object's
 * shared fields, pauses measurement and passes the INI to BandPresetLoadSubscriber. apply reads
 * those same fields, so it does nothing until a load has set them. ParamReader, CommonParam and
 * MeasParam read a section into typed values, falling back to the data store. The Khons methods
 * either queue SCPI commands from the version database or load a fixed KT section and leave an
 * action in the store that later starts runLteKhonsSetup.
 */
package com.alvivo.csa_v1.ini

import android.os.Handler
import android.os.Looper
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils
import com.alvivo.csa_v1.scpi.ScpiService
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.room.VersionManager
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.ini4j.Ini
import rx.Observable
import rx.functions.Action1

/**
 * Band presets (freqband.ini, seeded from raw/freqband). Each section holds store values of one
 * operator band: the key is the store key after "<tech>:" with ':' written as '.', and a value
 * "a,b" holds the downlink (index 0) and uplink (index 1) entry, e.g. CF = 879000000,834000000.
 * The section name tells the tech (5GNR_/IF → NR5G, LTE → LTE, WCDMA → WCDMA, Ref10MHz → SA).
 * Keys a section does not hold are read from the tech's current store values.
 */
object BandPresetManager {

    /**
     * This is both the copy target in loadIniFile and the file that checkVersionNFileOverwrite may
     * replace.
     */
    private val bandPresetFullPath = FeatureCSA.N_PARAMETER_KOR_PATH + "/freqband.ini"
    /**
     * Set by each loadModeParameter call and read by apply; while it is null, apply returns
     * without acting.
     */
    private var loadedIni: Ini? = null
    /**
     * Entry index for apply: 0 picks the first (downlink) value of "a,b", 1 the second (uplink).
     */
    private var loadedIdx = 0
    /**
     * Coroutines launched here run on the Default dispatcher, so the Khons setup work runs off the
     * main thread and the launching method returns before it finishes.
     */
    private val khonsScope = CoroutineScope(Dispatchers.Default)
    /**
     * Built on first use, in loadParameterFromVersion. Its callback ignores both arguments, and
     * registration with the data store and setNewSection happen once, at creation.
     */
    private val khonsScpi: ScpiService by lazy {
        ScpiService { _, _ -> }.apply { init_registerToDataStore(); setNewSection() }
    }

    /**
     * Parses the file on every call, with no caching. When the file is missing it is first copied
     * from the raw resource. Any exception is printed and yields null, for example when a failed
     * copy leaves FileReader nothing to open, or when parsing fails.
     */
    fun loadIniFile(): Ini? {
        return try {
            val file = File(bandPresetFullPath)
            if (!file.exists()) {
                // The copy is given the controller's activity as its context.
                AndroidUtils.CopyConfigFileWithRawResId(AppController_CSA.INSTANCE.mActivity, R.raw.freqband, bandPresetFullPath)
            }
            // use closes the reader even when the Ini parser throws.
            FileReader(file).use { Ini(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Passes the remote freqband.txt URL, the raw resource, the live path and a temporary path to
     * VersionCompareNUpdateManager. Whatever status value its callback receives is dispatched as
     * the BAND_PRESET_INI_UPDATE_STATUS system action.
     */
    fun checkVersionNFileOverwrite() {
        VersionCompareNUpdateManager.checkVersionNFileOverwrite(
            FeatureCSA.getFTPIniURL() + "/freqband/freqband.txt",
            R.raw.freqband,
            bandPresetFullPath,
            FeatureCSA.N_PARAMETER_KOR_PATH + "/TempFreqBand.ini"
        ) { AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "BAND_PRESET_INI_UPDATE_STATUS", it, true) }
    }

    /**
     * Case-sensitive prefix tests in this order; any other name, including an empty one, maps to
     * SA_SETUP. Example: "LTE1800_KT_20" gives LTE_SETUP, "IF_3500" gives NR5G_SETUP, and "lte900"
     * gives SA_SETUP.
     */
    fun techOfSection(sectionName: String): TechType = when {
        sectionName.startsWith("5GNR") || sectionName.startsWith("IF") -> TechType.NR5G_SETUP
        sectionName.startsWith("LTE") -> TechType.LTE_SETUP
        sectionName.startsWith("WCDMA") -> TechType.WCDMA_SETUP
        else -> TechType.SA_SETUP
    }

    /** Entry idx of a section key ("a,b"); a single entry serves both indexes. */
    private fun entry(ini: Ini?, sectionName: String, key: String, idx: Int): String? {
        // Null when there is no INI, no such section or no such key. Example:
        // "879000000,834000000" with idx 1 gives "834000000". "879000000" with idx 1, or any idx
        // that is negative or past the end, falls back to "879000000".
        val values = ini?.get(sectionName)?.get(key)?.split(",") ?: return null
        // trim allows spaces after the comma, as in "1, 2".
        return values.getOrElse(idx) { values[0] }.trim()
    }

    /**
     * Tries Long first, then Float, and otherwise keeps the text: "10" becomes 10L, "-3.5" becomes
     * -3.5f, and "ON" stays a String. Whole numbers within Long range therefore reach the store as
     * Long.
     */
    private fun parse(value: String): Any = value.toLongOrNull() ?: value.toFloatOrNull() ?: value

    /**
     * Applies the loaded section at the loaded index to the current tech. Keys that a band preset
     * exclude option (SYS:BAND_PRESET:EXCLUDE_OPTION:*) covers are left as they are.
     */
    fun apply(sectionKey: String) {
        // Also returns when the loaded INI lacks sectionKey.
        val section = loadedIni?.get(sectionKey) ?: return
        val store = AppController_CSA.INSTANCE.GetDataStore()
        // Targets the tech selected now, not techOfSection(sectionKey), so the caller has to
        // switch tech first, as measureSettingLteKhons does.
        val techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech())
        // One SET_PARM per key, in the section's order; keys the section lacks keep their current
        // store values.
        for (key in section.keys) {
            if (isExcluded(store, key)) continue
            // Rereads the key through entry, so loadedIdx picks the downlink or uplink value.
            val value = entry(loadedIni, sectionKey, key, loadedIdx) ?: continue
            // Reverses the '.' mapping: key "SSB.OFFSET" is written to "<tech>:SSB:OFFSET".
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":" + key.replace('.', ':'), parse(value), true)
        }
    }

    /**
     * Substring tests on the dotted INI key; an option that reads false or is absent excludes
     * nothing. Example: with the RBW option on, "CP.RBW" is skipped, but "SEM.DOMAIN.RBW[0]" is
     * still applied because it ends with ']'. "CP.TRACE_MODE[0]" falls under the Trace option.
     */
    private fun isExcluded(store: IDataStore, key: String): Boolean {
        // == true also treats a null result as off.
        fun option(o: ParameterDefineSettingCSA.BandPresetExcludeOption) = store.GetData<Boolean>(o.storeKey, false) == true
        return (key.contains("STD_PROFILE") && option(ParameterDefineSettingCSA.BandPresetExcludeOption.Profile))
                || (key.contains("ATTEN") && option(ParameterDefineSettingCSA.BandPresetExcludeOption.Atten))
                || (key.contains("PREAMP") && option(ParameterDefineSettingCSA.BandPresetExcludeOption.Preamp))
                || ((key.contains("TRACE") || key.contains("DETECTOR") || key.contains("AVG_HOLD")) && option(ParameterDefineSettingCSA.BandPresetExcludeOption.Trace))
                || (key.endsWith("RBW") && option(ParameterDefineSettingCSA.BandPresetExcludeOption.RBW))
                || (key.endsWith("VBW") && option(ParameterDefineSettingCSA.BandPresetExcludeOption.VBW))
                || (key.contains("MARKER") && option(ParameterDefineSettingCSA.BandPresetExcludeOption.Marker))
    }

    /**
     * Loads a section into the current tech: measurement pauses, the values are applied and
     * BandPresetLoadSubscriber finishes the load (dialogs, completion action, mode setup).
     */
    @JvmOverloads
    fun loadModeParameter(ini: Ini, sectionKey: String?, uldl: Int, completeAction: Action1<Void>? = null) {
        // Stored before the subscriber starts, so apply sees this INI and index; a later load
        // overwrites both.
        loadedIni = ini
        loadedIdx = uldl
        val controller = AppController_CSA.INSTANCE
        // The same key measureSetting5gKhons uses for its dialog; it is passed on to the
        // subscriber together with the dialog it names.
        val progressKey = "PRESET:BAND:APPLY"
        // Without an activity no dialog is shown, but the load still goes ahead.
        controller.mActivity?.let {
            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(it, progressKey, it.getString(R.string.progress_comment_state_apply), false)
        }
        // The measurement run and continuous flags go to 0 before any value changes.
        controller.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
        controller.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)
        // The cast is unchecked because of generic erasure, so nothing is checked at runtime.
        // Observable.just with no scheduler emits on the calling thread, so the subscriber gets
        // the INI before this method returns.
        @Suppress("UNCHECKED_CAST")
        Observable.just(ini).subscribe(BandPresetLoadSubscriber(
            controller.getCurrentTech(), controller.getMeasureType(), uldl, sectionKey,
            controller.GetDataStore(), completeAction as Action1<Void?>?, progressKey, this))
    }

    /** [CommonParam, MeasParam] of a section at entry idx (0 = downlink, 1 = uplink). */
    fun iniFileValueLoad(ini: Ini?, sectionName: String, idx: Int): List<Any> {
        // Both objects share one reader and read every value while they are built, so the list
        // holds a snapshot. Example: idx 1 gives the uplink values wherever the section has two.
        val reader = ParamReader(ini, sectionName, idx)
        return listOf(CommonParam(reader), MeasParam(reader))
    }

    /** Reads section entries, falling back to the store value of the section's tech. */
    class ParamReader(private val ini: Ini?, private val sectionName: String, private val idx: Int) {
        /**
         * Fallback keys use the tech named by the section, not the current tech as apply does.
         */
        private val techStr = TechType.GetTechString(techOfSection(sectionName))
        /**
         * Captured once, when the reader is created.
         */
        private val store = AppController_CSA.INSTANCE.GetDataStore()

        /**
         * Store key "CP:RBW" is looked up as INI key "CP.RBW". If the section has no entry, the
         * value comes from the store at "<tech>:CP:RBW", which may also be null.
         */
        private fun value(key: String, i: Int = idx): Any? =
            entry(ini, sectionName, key.replace(':', '.'), i)?.let { parse(it) } ?: store.GetData("$techStr:$key")

        /**
         * i lets CommonParam read a fixed entry whatever idx is. A null value is converted as 0,
         * and a null result from convertType also becomes 0.
         */
        fun long(key: String, i: Int = idx): Long = NumbersUtil.convertType(Long::class.java, value(key, i) ?: 0L) ?: 0L
        fun int(key: String): Int = NumbersUtil.convertType(Int::class.java, value(key) ?: 0) ?: 0
        fun float(key: String): Float = NumbersUtil.convertType(Float::class.java, value(key) ?: 0f) ?: 0f
        /**
         * Keys are numbered 0 to n-1: ints("ACLR:OFFSET_STATE[%d]", 5) reads ACLR:OFFSET_STATE[0]
         * to [4], which the INI holds as "ACLR.OFFSET_STATE[0]" and so on.
         */
        fun ints(format: String, n: Int) = IntArray(n) { int(String.format(format, it)) }
        fun longs(format: String, n: Int) = LongArray(n) { long(String.format(format, it)) }
        fun floats(format: String, n: Int) = FloatArray(n) { float(String.format(format, it)) }
    }

    /**
     * Every property is read once, at construction, in declaration order.
     */
    class CommonParam(r: ParamReader) {
        /**
         * With CF = 879000000,834000000 and idx 1, centerFreqDL is 879000000, centerFreqUL is
         * 834000000 and centerFrequency is 834000000. A single CF value fills all three.
         */
        val centerFreqDL = r.long("CF", 0)
        val centerFreqUL = r.long("CF", 1)
        val centerFrequency = r.long("CF")
        val stdProfile = r.int("STD_PROFILE")
        /**
         * Indexed keys keep their brackets: the INI key is "CP.TRACE_MODE[0]".
         */
        val traceMode = r.int("CP:TRACE_MODE[0]")
        val traceDetector = r.int("CP:DETECTOR_TYPE[0]")
        val averageHoldNum = r.int("CP:AVG_HOLD_NUM")
        val analyzerType = r.int("ANAL_TYPE")
        val cellID = r.int("CELL_ID")
        val testModel = r.int("TEST_MODEL")
        val scs = r.int("REF_SUBCARRIER_SPACING")
        val dlSlot = r.int("FRAME:DL_SLOT")
        val dlSymbol = r.int("FRAME:DL_SYMBOL")
        val ulSlot = r.int("FRAME:UL_SLOT")
        val ulSymbol = r.int("FRAME:UL_SYMBOL")
        val timeInterval = r.int("SSB:TIME_INTERVAL")
        val locationModeSSB = r.int("SSB:LOCATION_MODE")
        val rbOffset = r.int("RB:OFFSET")
        val kSSB = r.int("K_SSB")
        val ssbOffset = r.long("SSB:OFFSET")
        val ssbFreqeuncy = r.long("SSB:FREQUENCY")
        val powerBoostPSS = r.float("PWR_BOOST_PSS")
        val powerBoostSSS = r.float("PWR_BOOST_SSS")
        val powerBoostPBCH = r.float("PWR_BOOST_PBCH")
        val powerBoostPDCCH = r.float("PWR_BOOST_PDCCH")
        val powerBoostPDSCHQPSK = r.float("PWR_BOOST_PDSCH_QPSK")
        val powerBoostPDSCH16QAM = r.float("PWR_BOOST_PDSCH_16QAM")
        val powerBoostPDSCH64QAM = r.float("PWR_BOOST_PDSCH_64QAM")
        val powerBoostPDSCH256QAM = r.float("PWR_BOOST_PDSCH_256QAM")
        /**
         * Same key as MeasParam.constLimitFreqOffset, so both hold one value.
         */
        val frequencyOffsetLimit = r.float("CONST:LIMIT:FREQ_OFFSET")
        val evmQPSKLimit = r.float("CONST:LIMIT:EVM_QPSK")
        val evm16QAMLimit = r.float("CONST:LIMIT:EVM_16QAM")
        val evm64QAMLimit = r.float("CONST:LIMIT:EVM_64QAM")
        val evm256QAMLimit = r.float("CONST:LIMIT:EVM_256QAM")
    }

    /**
     * Read at construction, like CommonParam; array properties come from ParamReader's
     * numbered-key readers.
     */
    class MeasParam(r: ParamReader) {
        val spSpan = r.long("SA:SPAN")
        val spRBW = r.long("SA:RBW")
        val spVBW = r.long("SA:VBW")
        val cpSpan = r.long("CP:SPAN")
        val cpRBW = r.long("CP:RBW")
        val cpVBW = r.long("CP:VBW")
        val ibw = r.long("CP:IBW")
        val cpLimitPowerMin = r.float("CP:LIMIT:MIN_POWER")
        val cpLimitPowerMax = r.float("CP:LIMIT:MAX_POWER")
        val obwSpan = r.long("OBW:SPAN")
        val obwRBW = r.long("OBW:RBW")
        val obwVBW = r.long("OBW:VBW")
        val obwLimitBWMax = r.long("OBW:LIMIT:MAX_OBW")
        val obwLimitPowerMin = r.float("OBW:LIMIT:MIN_POWER")
        val obwPower = r.float("OBW:OBW_PWR")
        val xdB = r.float("OBW:X_DB")
        val aclrSpan = r.long("ACLR:SPAN")
        val aclrRBW = r.long("ACLR:RBW")
        val aclrVBW = r.long("ACLR:VBW")
        val detector = r.int("ACLR:DETECTOR_TYPE")
        val offsetDetector = r.int("ACLR:OFFSET_DETECTOR_TYPE")
        val carrierIndex = r.int("ACLR:NUM_OF_CARRIER")
        val refCarrierIndex = r.int("ACLR:REF_CARRIER_SEL_IDX")
        val carrierSpacing = r.long("ACLR:CARRIER_SPACING")
        val carrierIBW = r.long("ACLR:CARRIER_IBW")
        /**
         * Five ACLR offsets, indices 0 to 4, read with the same count for every offset array.
         */
        val offsetState = r.ints("ACLR:OFFSET_STATE[%d]", 5)
        val offsetSpacing = r.longs("ACLR:OFFSET_SPACING[%d]", 5)
        val offsetIBW = r.longs("ACLR:OFFSET_IBW[%d]", 5)
        val offsetSide = r.ints("ACLR:OFFSET_SIDE[%d]", 5)
        val offsetFailSource = r.ints("ACLR:OFFSET_FAIL_SOURCE[%d]", 5)
        val offsetAbsLimit = r.floats("ACLR:OFFSET_ABS_LIMIT[%d]", 5)
        val offsetRelLimit = r.floats("ACLR:OFFSET_REL_LIMIT[%d]", 5)
        val refSpan = r.long("SEM:REF_CH:SPAN")
        val refIBW = r.long("SEM:REF_CH:IBW")
        val refRBW = r.long("SEM:REF_CH:RBW")
        val refVBW = r.long("SEM:REF_CH:VBW")
        val measType = r.int("SEM:MEAS_TYPE")
        /**
         * Six SEM mask domains, indices 0 to 5, read with the same count for every domain array.
         */
        val maskState = r.ints("SEM:DOMAIN:IS_ENABLE[%d]", 6)
        val maskStartFreq = r.longs("SEM:DOMAIN:START_FREQ[%d]", 6)
        val maskStopFreq = r.longs("SEM:DOMAIN:STOP_FREQ[%d]", 6)
        val maskSide = r.ints("SEM:DOMAIN:SIDE[%d]", 6)
        val maskRBW = r.longs("SEM:DOMAIN:RBW[%d]", 6)
        val maskVBW = r.longs("SEM:DOMAIN:VBW[%d]", 6)
        val maskFailsource = r.ints("SEM:DOMAIN:FAIL_SOURCE[%d]", 6)
        val maskABSStartLimit = r.floats("SEM:DOMAIN:ABS:START_LIMIT[%d]", 6)
        val maskABSStopLimit = r.floats("SEM:DOMAIN:ABS:STOP_LIMIT[%d]", 6)
        val maskRELStartLimit = r.floats("SEM:DOMAIN:REL:START_LIMIT[%d]", 6)
        val maskRELStopLimit = r.floats("SEM:DOMAIN:REL:STOP_LIMIT[%d]", 6)
        val hdRBW = r.long("HD:RBW")
        val hdVBW = r.long("HD:VBW")
        val fundamental = r.long("HD:FUNDAMENTAL")
        val harmonics = r.int("HD:HARMONICS")
        val measBW = r.long("HD:MEAS_BW")
        val harmonic_2nd = r.float("HD:THRESHOLD:2ND")
        val harmonic_3rd = r.float("HD:THRESHOLD:3RD")
        val constSlot = r.int("CONST:SLOT:INDEX")
        val constLimitFreqOffset = r.float("CONST:LIMIT:FREQ_OFFSET")
        val constLimitMinRSEvm = r.float("CONST:LIMIT:MIN_RS_EVM")
        val constLimitTimeAlignmentError = r.float("CONST:LIMIT:TIME_ALIGNMENT_ERR")
        val cdpSlot = r.int("CDP:SLOT:INDEX")
        val cdpABSorREL = r.int("CDP:MEAS_POWER:TYPE")
        val polarSlot = r.int("POLAR_V:SLOT:INDEX")
    }

    /** Re-applies the profile so the SEM domains and SE ranges follow it before limits are written. */
    fun setRangeSemAndSe(techType: TechType) {
        // Writes STD_PROFILE back with the value read from the given tech's store, then sets
        // SE:RELOAD to true, in that order.
        val techStr = TechType.GetTechString(techType)
        val store = AppController_CSA.INSTANCE.GetDataStore()
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:STD_PROFILE", store.GetData<Any>("$techStr:STD_PROFILE"), true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RELOAD", true, true)
    }

    /** Queues the SCPI commands that the Khons version DB holds for a title cid. */
    fun loadParameterFromVersion(techType: TechType, titleCid: Int) {
        // Walks the commands in enum order, skipping those that contain '%' and queries that end
        // in '?'. Commands without version data or without a COMMAND string are skipped; the rest
        // go into the Khons SCPI queue. The first call creates khonsScpi.
        val context = AppController_CSA.INSTANCE.GetContext()
        for (command in SCPI.SCPICommand.values()) {
            if (command.command.contains('%') || command.command.endsWith("?")) continue
            val data = VersionManager.get5gCommandSetData(context, titleCid, command) ?: continue
            data.COMMAND?.let { khonsScpi.msgQueueOffer(it) }
        }
    }

    /** Puts back the offset the user had before the Khons parameters were loaded. */
    fun setParameter(techType: TechType, offset: Float) {
        // The value goes to "<tech>:OFFSET" of the given tech.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":OFFSET", offset, true)
    }

    /** KT Khons 5G: applies the version DB parameters of the category (arg: vendor, antenna type). */
    fun measureSetting5gKhons(techType: TechType, categoryCid: Int, vararg arg: String) {
        // Shows the progress dialog under the same key as loadModeParameter, then returns while
        // the work continues on khonsScope.
        val activity = AppController_CSA.INSTANCE.mActivity
        E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(activity, "PRESET:BAND:APPLY", activity.getString(R.string.progress_comment_state_apply), false)
        // The spread copies the vararg into a new array that the coroutine keeps.
        val args: Array<String> = arrayOf(*arg)
        // Calls the overload that takes an array.
        khonsScope.launch { measureSetting5gKhons(techType, categoryCid, args) }
    }

    /**
     * Maps a Khons service name to a KT section of the band preset INI; measureSettingLteKhons
     * falls back to LTE1800_KT_20 for a service not listed.
     */
    private val khonsLteSections = mapOf(
        "LTE 900" to "LTE900_KT_10", "LTE 1854" to "LTE1800_KT_10", "LTE 1840" to "LTE1800_KT_20",
        "LTE 2100" to "LTE2100_KT_15", "WCDMA" to "WCDMA_KT"
    )

    /** KT Khons LTE/WCDMA: loads the service's KT band preset, then runLteKhonsSetup sets the sheet's limits. */
    fun measureSettingLteKhons(sheetName: String, vendor: String, service: String, mimo: String, output: String) {
        val controller = AppController_CSA.INSTANCE
        val activity = controller.mActivity
        // This dialog uses the key "KHONS:SET", not the load's "PRESET:BAND:APPLY".
        E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(activity, "KHONS:SET", activity.getString(R.string.progress_comment_state_apply), false)
        // Raised here and lowered again in applyBandPreset.
        controller.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:IS_BAND_PRESET_PROCESS", true, true)
        // Whatever runs the action at this key passes it a data store; LteKhonsSetupAction.call
        // then calls applyBandPreset with these five strings.
        controller.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "BAND_PRESET_COMPLETE_ACTION",
            LteKhonsSetupAction(this, sheetName, vendor, service, mimo, output), true)
        // Example: "LTE 900" gives LTE900_KT_10 and so LTE_SETUP; "WCDMA" gives WCDMA_KT and
        // WCDMA_SETUP.
        val section = khonsLteSections[service] ?: "LTE1800_KT_20"
        val techType = techOfSection(section)
        // The load runs after the caller returns (the caller then closes its dialog): its ALL_DISMISS would close that dialog under it.
        Handler(Looper.getMainLooper()).post {
            // apply writes under the current tech, so the tech is switched before loading when it
            // differs.
            if (controller.getCurrentTech() != techType) {
                controller.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true)
            }
            // When the INI can't be read, nothing is loaded.
            val ini = loadIniFile() ?: return@post
            // Entry index 0 (the downlink values) and no completion action here; completion goes
            // through the store key set above.
            loadModeParameter(ini, section, 0)
        }
    }

    /**
     * Lowers the band preset flag and launches runLteKhonsSetup on khonsScope. The callee takes
     * vendor before sheetName.
     */
    internal fun applyBandPreset(manager: BandPresetManager, sheetName: String, vendor: String, service: String, mimo: String, output: String, store: IDataStore) {
        // Lowered before the setup starts, so the flag is already false while runLteKhonsSetup
        // runs.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:IS_BAND_PRESET_PROCESS", false, true)
        khonsScope.launch { runLteKhonsSetup(vendor, sheetName, service, mimo, output, manager) }
    }
}
