package com.alvivo.csa_v1.dialog.system

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F

/**
 * Reads the lines of a user preset file, one "NAME VALUE" pair a line as userSettingDataCreate
 * writes them, and applies what it read. Tech and measurement start as the current ones, so a
 * type section naming only one keeps the other; a name it does not know leaves that one null.
 * The isInit arguments mark lines of a "CSA:" file, which initializeApply applies.
 */
class LineParser {
    var parsingType = ParsingType.NON
    var techType: TechType? = AppController_CSA.GetDataStore().GetData("TECH_TYPE")
    var measType: MeasurementType? = AppController_CSA.GetDataStore().GetData("MEAS_TYPE")
    val techStr: String? get() = techType?.let { TechType.GetTechString(it) }
    val measStr: String? get() = measType?.let { MeasurementType.GetMeasString(it) }

    /** Lines whose value holds spaces, kept whole to be sent as written once the file has parsed. */
    val backupSplitParam = ArrayList<String>()

    /** Values read and not applied yet, in file order. */
    private val parsedParam = LinkedHashMap<String, Any>()
    private val scan1Data = ArrayList<String>()

    @Suppress("UNUSED_PARAMETER")
    fun ParseLINE_Type(line: String, isApply: Boolean, isInit: Boolean = false) {
        val token = line.replace("\r", "").split(" ")
        if (token.size < 2) return
        val value: Any? = when (token[0]) {
            "TECH_TYPE" -> TechType.values().firstOrNull { it.name == token[1] }.also { techType = it }
            "MEAS_TYPE" -> MeasurementType.values().firstOrNull { it.name == token[1] }.also { measType = it }
            else -> null
        }
        if (isApply && value != null) parsedParam[token[0]] = value
    }

    /** Peak and trace reference lines are skipped; "true" and "false" become Booleans. */
    @Suppress("UNUSED_PARAMETER")
    fun ParseLINE_Parm(line: String, isApply: Boolean, isInit: Boolean = false) {
        val token = line.replace("\r", "").split(" ")
        if (!isApply || token.size < 2 || token[0].contains("PEAK:") || token[0].contains("TRACE:REF")) return
        if (token.size > 2) backupSplitParam.add(line)
        parsedParam[token[0]] = when (token[1]) { "true" -> true; "false" -> false; else -> token[1] }
    }

    /** Dispatches every value read since the last apply. */
    fun executeApply() {
        for ((name, value) in parsedParam) AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, name, value, true)
        parsedParam.clear()
    }

    /** Writes the values read into [store] without notifying views; [tech] stands in when the file named none. */
    fun initializeApply(store: Store_F, tech: TechType?) {
        if (techType == null) techType = tech
        for ((name, value) in parsedParam) store.updateStoreData(name, value)
        parsedParam.clear()
    }

    /** As above for the parameter read from [line]; it is also dispatched when [isDispatch]. */
    fun initializeApply(store: Store_F, line: String, isDispatch: Boolean) {
        if (parsedParam.isEmpty()) System.err.println("[UserPreset] Skip : $line")
        if (isDispatch) executeApply() else initializeApply(store, techType)
    }

    /** A scan1 block starts: data lines of an earlier block are dropped. */
    @Suppress("UNUSED_PARAMETER")
    fun ParseScan1InfoLineStart(line: String) {
        scan1Data.clear()
    }

    /** Collects a scan1 data line; the last one stores the block under "SCAN1_DATA". */
    fun ParseScan1Info(line: String, isLast: Boolean) {
        scan1Data.add(line)
        if (isLast) (AppController_CSA.GetDataStore() as Store_F).updateStoreData("SCAN1_DATA", ArrayList(scan1Data))
    }
}
