/*
 * Handles the settings actions for the SP IH measurement, keyed by processedStr, and keeps a
 * scenario INI file in step with the parameter store. update either answers an action itself and
 * marks it SUCCESS, or hands it to the common measure-parameter handler. Anything still unresolved
 * goes to the trace handlers and then the marker handlers of ParameterReducer_SP_F. The scenario
 * branches all read the file path from the store key SP:IH:SELECT_SCENARIO_FILE_PATH, so a path
 * must be chosen before a section can be loaded, saved, renamed or deleted. Loading a section
 * pushes its values into the store through AppController_CSA and fires SP:IH:RELOAD, which leads
 * to a new spectrogram legend level. Saving, renaming and deleting rewrite the whole file and
 * republish the section list.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

import kotlin.Pair

import org.ini4j.Ini
import org.ini4j.Profile

class ParameterReducer_SP_IH_F : IReducer_F {
    /**
     * Keys read from and written to each scenario INI section, where each fieldName is the same
     * text as its constant. TRACE_MODE1 to TRACE_MODE5 in the file correspond to the store keys
     * SP:IH:TRACE_MODE[0] to SP:IH:TRACE_MODE[4].
     */
    private enum class ScenarioField(val fieldName: String) {
        CF("CF"),
        SPAN("SPAN"),
        RBW("RBW"),
        VBW("VBW"),
        AMP("AMP"),
        ATTEN("ATTEN"),
        TRACE_MODE1("TRACE_MODE1"),
        TRACE_MODE2("TRACE_MODE2"),
        TRACE_MODE3("TRACE_MODE3"),
        TRACE_MODE4("TRACE_MODE4"),
        TRACE_MODE5("TRACE_MODE5")
    }

    /**
     * The tech and measurement types are passed unchanged to the common, trace and marker
     * handlers, so those handlers work on the SA_SETUP and SP_IH parameter set.
     */
    private val techType: TechType = TechType.SA_SETUP
    private val measType: MeasurementType = MeasurementType.SP_IH
    private val techMeasStr: String = String.format("%s:%s", TechType.GetTechString(this.techType), MeasurementType.GetMeasString(this.measType))

    /**
     * Returns the value to keep for the action, or null when nothing claims it. The branches are
     * tested in order, so the substring check and the pass-through list below only see keys that
     * every earlier test rejected.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        var changedData : Any? = null

        // INIT clears the section list and the section name before it publishes the default path,
        // so the list on show never belongs to a file that was chosen earlier.
        if ( processedStr == "INIT" ) {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)

            // The default scenario is the file IH_default_scenario.ini inside the interference
            // hunting parameter directory.
            val defaultScenarioPath: String =
                String.format("%s/%s", FeatureCSA.N_PARAMETER_INTERFERENCE_HUNTING_PATH, "IH_default_scenario.ini")
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_SECTION_LIST", ArrayList<String>(), true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SECTION_NAME", "", true)
            // If this action is routed back to this reducer, it reaches the
            // SELECT_SCENARIO_FILE_PATH branch, which loads the section names of the default file.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_FILE_PATH", defaultScenarioPath, true)
        } else if (CommonReducer_F.IsMeasureParameter(processedStr)) {
            // Measure parameters that are shared across measurements go to the common reducer,
            // together with this class's tech and measurement type.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, this.techType, this.measType)
        } else if (processedStr == "RELOAD") {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
            // RELOAD is not kept in the store. Its only effect is to start the legend level
            // calculation.
            action_f.setStoreData(false)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SPECTROGRAM_LEGEND_LEVEL_CALC", true, true)
        } else if (processedStr.contains("SPECTROGRAM_LEGEND_LEVEL_CALC")){
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)

            // RBW must already be in the store, because the non-null assertion throws when the
            // conversion yields null.
            val rbw: Long = NumbersUtil.convertType(Long::class.java, store_f.GetData("SP:IH:RBW"))!!
            val isPreAmpOnTemp: Int? = NumbersUtil.convertType(Int::class.java, store_f.GetData("SP:LNA"))

            // Only an LNA value of exactly 1 counts as preamp on. Null, 0 or 2 all give false.
            val isPreAmpOn: Boolean = (isPreAmpOnTemp != null && isPreAmpOnTemp == 1)
            // The noise level is looked up from RBW and the preamp state. For example, with LNA at
            // 1 the value published is the noise level for that RBW with the preamp on. If that
            // action is routed back here, the pass-through list accepts it.
            val noiseLv: Float = ParameterDefineSettingCSA.SP_IH.getNoiseLevelByRBW(rbw, isPreAmpOn)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SPECTROGRAM:LEGEND_LEVEL", noiseLv, true)
        } else if (processedStr == "SPECTROGRAM:MODE"
                || processedStr == "SPECTROGRAM:LEGEND_LEVEL"
                || processedStr == "SPECTROGRAM:COLOR"
                || processedStr == "RTSA_STATE"
                || processedStr == "RTSA_STACK_COUNT"
                || processedStr == "RTSA_TOLERANCE"
                || processedStr == "RTSA_DENSITY_ABSOLUTE_STACK_MAX"
                || processedStr == "RTSA_DRAW_TYPE"
                || processedStr == "RTSA_DRAW_SIZE"
                || processedStr == "RTSA_DENSITY_REFERENCE"
                || processedStr == "FREQ_BOUNDARY:STATE"
                || processedStr == "FREQ_BOUNDARY:TRANSPARENCY"
                || processedStr == "FREQ_BOUNDARY:FILE_NAME"
                || processedStr == "FREQ_BOUNDARY:INFO_LIST"
                || processedStr == "SCAN_BAND"
                || processedStr == "DETECTION_TYPE"
                || processedStr == "DETECTION_ALARM"
                || processedStr == "LIMIT_ABSOLUTE_VALUE"
                || processedStr == "LIMIT_RELATIVE_VALUE"
                || processedStr == "DETECTION_ERR_STACK_COUNT_LIMIT"
                || processedStr == "FREQ_WHEEL_STEP") {
            // These display and detection settings need no processing, so the data of the action
            // is accepted as it is.
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr == "SELECT_SCENARIO_FILE_PATH") {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)

            // The payload is cast to String as the file path. Any other payload type makes the
            // cast throw.
            scenarioSelected(changedData as String)
        } else if (processedStr == "SELECT_SECTION_NAME") {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
            // The section is looked up in the file currently stored as selected. If no path is
            // stored, the cast to String throws.
            val path: String = store_f.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
            scenarioSectionSelected(path, changedData as String)
        }
        else if (processedStr == "SCENARIO_SECTION_SAVE") {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
            // Save, rename and delete are commands, so their payload is not written to the store.
            action_f.setStoreData(false)
            val path: String = store_f.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
            scenarioSectionSaved(store_f, path, changedData as String)
        } else if (processedStr == "SCENARIO_SECTION_SAVE") {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
            action_f.setStoreData(false)
            val path: String = store_f.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
            scenarioSectionSaved(store_f, path, changedData as String)
        } else if (processedStr == "SCENARIO_SECTION_RENAME") {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
            action_f.setStoreData(false)
            // Rename expects a Pair of old and new section names. Any other payload is still
            // marked SUCCESS but changes nothing.
            if (changedData is Pair<*, *>) {
                val path: String = store_f.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
                val oldName : String = changedData.first as String
                val newName : String = changedData.second as String
                scenarioSectionRename(store_f, path, oldName, newName)
            }
        } else if (processedStr == "SCENARIO_SECTION_DELETE") {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
            action_f.setStoreData(false)
            val path: String = store_f.GetData("SP:IH:SELECT_SCENARIO_FILE_PATH") as String
            scenarioSectionDelete(path, changedData as String)
        }

        // This is the fallback chain. When no branch above produced data, trace handling is tried
        // first and marker handling second, and the first non-null result is returned.
        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateTraceAction(processedStr, action_f, store_f, this.techType, this.measType)
        }

        if (changedData == null) {
            changedData = ParameterReducer_SP_F.updateMarkerAction(processedStr, action_f, store_f, this.techType, this.measType)
        }

        return changedData
    }

    /**
     * Publishes the section names of the INI file at path as the list the user can choose from. A
     * missing file or an IOException publishes an empty list instead.
     */
    private fun scenarioSelected(path: String) {
        var isValidPath: Boolean = true
        try {
            val iniFile: File = File(path)

            if (iniFile.exists() == false) {
                isValidPath = false
            } else {
                // The whole file is parsed into memory, and use closes the reader before any
                // action is sent.
                val iniData: Ini = FileReader(iniFile).use { Ini(it) }
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_SECTION_LIST", iniData.keys.toList(), true)
            }
        }catch (ex : IOException) {
            ex.printStackTrace()
            isValidPath = false
        } finally {
            // The finally block runs on success and failure alike. The section name is therefore
            // always cleared and the toast always appears, even when loading failed.
            if (isValidPath == false) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_SECTION_LIST", ArrayList<String>(), true)
            }

            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SECTION_NAME", "", true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Scenario Load Complete", true)
        }
    }

    /**
     * Applies one section of the scenario file to the live parameters. A missing file or a missing
     * section changes nothing, but the Load Complete toast still appears.
     */
    private fun scenarioSectionSelected(path: String, section: String) {
        try {
            val iniFile: File = File(path)

            if (iniFile.exists()) {
                val iniData: Ini = FileReader(iniFile).use { Ini(it) }
                val iniSecData : Profile.Section? = iniData.get(section)

                if (iniSecData != null) {
                    // CF, SPAN, RBW and VBW are read as Long, and AMP and ATTEN as Int. These are
                    // the same types scenarioSectionSaved uses when it reads the store.
                    val cf: Long? = NumbersUtil.convertType(Long::class.java, iniSecData.get(ScenarioField.CF.fieldName))
                    val span: Long? = NumbersUtil.convertType(Long::class.java, iniSecData.get(ScenarioField.SPAN.fieldName))
                    val rbw: Long? = NumbersUtil.convertType(Long::class.java, iniSecData.get(ScenarioField.RBW.fieldName))
                    val vbw: Long? = NumbersUtil.convertType(Long::class.java, iniSecData.get(ScenarioField.VBW.fieldName))
                    val amp: Int? = NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.AMP.fieldName))
                    val atten: Int? = NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.ATTEN.fieldName))

                    val trModes: Array<Int?> =
                        arrayOf(
                            NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.TRACE_MODE1.fieldName)),
                            NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.TRACE_MODE2.fieldName)),
                            NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.TRACE_MODE3.fieldName)),
                            NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.TRACE_MODE4.fieldName)),
                            NumbersUtil.convertType(Int::class.java, iniSecData.get(ScenarioField.TRACE_MODE5.fieldName)));

                    // The run and continuous flags stay at 0 through every parameter write below
                    // and through the mode setup event. They return to 1 only after both.
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)

                    // CF is written to both SP:CF and SP:CF:PREV. AMP goes to the shared SP:LNA
                    // key and ATTEN to SP:ATTEN, neither of which is an IH key.
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF", cf, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF:PREV", cf, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SPAN", span, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:RBW", rbw, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:VBW", vbw, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:LNA", amp, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN", atten, true)
                    // TRACE_MODE1 to TRACE_MODE5 from the file fill store indices 0 to 4, in the
                    // same order.
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:TRACE_MODE[0]", trModes[0], true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:TRACE_MODE[1]", trModes[1], true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:TRACE_MODE[2]", trModes[2], true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:TRACE_MODE[3]", trModes[3], true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:TRACE_MODE[4]", trModes[4], true)

                    // RELOAD sets off the legend level calculation, which reads the RBW and LNA
                    // values just written.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:RELOAD", true, true)

                    // The mode setup event is sent after every value is in the store, so it
                    // carries the whole loaded section.
                    AppController_CSA.SendCurrentModeSetupEvent(null)

                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
                    AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)

                    // The graph and both menus are reloaded last, after the flags are back on, so
                    // they show the values that were loaded.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true)
                }
            }
        }catch (ex : IOException) {
            ex.printStackTrace()
        } finally {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Load Complete", true)
        }
    }

    /**
     * Writes the current store values into the named section, creating that section when the file
     * lacks it, and then rewrites the file. A missing file is not created, so nothing is written
     * and the list is not republished.
     */
    private fun scenarioSectionSaved(dataStore: Store_F, path: String, section: String) {
        try {
            val iniFile: File = File(path)

            if (iniFile.exists()) {
                val iniData: Ini = FileReader(iniFile).use { Ini(it) }

                // An existing section is overwritten field by field. Otherwise add appends a new
                // section with that name.
                val iniSecData : Profile.Section? = if (iniData.containsKey(section) == true) iniData.get(section) else iniData.add(section)
                if ( iniSecData != null) {
                    // These are the store keys that scenarioSectionSelected writes, so a saved
                    // section loads back into exactly the same keys.
                    val cf: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:CF"))
                    val span: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:IH:SPAN"))
                    val rbw: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:IH:RBW"))
                    val vbw: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:IH:VBW"))
                    val amp: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:LNA"))
                    val atten: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:ATTEN"))

                    val trModes: Array<Int?> =
                        arrayOf(
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[0]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[1]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[2]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[3]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[4]")));

                    iniSecData.put(ScenarioField.CF.fieldName, cf)
                    iniSecData.put(ScenarioField.SPAN.fieldName, span)
                    iniSecData.put(ScenarioField.RBW.fieldName, rbw)
                    iniSecData.put(ScenarioField.VBW.fieldName, vbw)
                    iniSecData.put(ScenarioField.AMP.fieldName, amp)
                    iniSecData.put(ScenarioField.ATTEN.fieldName, atten)
                    iniSecData.put(ScenarioField.TRACE_MODE1.fieldName, trModes[0])
                    iniSecData.put(ScenarioField.TRACE_MODE2.fieldName, trModes[1])
                    iniSecData.put(ScenarioField.TRACE_MODE3.fieldName, trModes[2])
                    iniSecData.put(ScenarioField.TRACE_MODE4.fieldName, trModes[3])
                    iniSecData.put(ScenarioField.TRACE_MODE5.fieldName, trModes[4])

                    // FileOutputStream truncates the file, and the whole Ini is written back as
                    // UTF-8, every other section included.
                    OutputStreamWriter(FileOutputStream(iniFile), StandardCharsets.UTF_8).use {
                        iniData.store(it)
                    }
                }

                // The section list is republished so that a newly added name can be chosen
                // straight away.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_SECTION_LIST", iniData.keys.toList(), true)
            }
        }catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Save Complete", true)
        }
    }

    /**
     * Saves the current settings under newSection and, when the name differs, drops oldSection. If
     * oldSection is absent, nothing is written, but the section list is still republished.
     */
    private fun scenarioSectionRename(dataStore: Store_F, path: String, oldSection: String, newSection: String) {
        try {
            val iniFile: File = File(path)

            if (iniFile.exists()) {
                val iniData: Ini = FileReader(iniFile).use { Ini(it) }

                val oldIniSecData : Profile.Section? = iniData.get(oldSection)

                if ( oldIniSecData != null) {
                    // With the same name, the existing section is updated in place. With a
                    // different name, a fresh section is added and filled.
                    val iniSecData = if (oldSection == newSection) oldIniSecData else iniData.add(newSection)
                    // the renamed section stores the current measurement settings
                    val cf: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:CF"))
                    val span: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:IH:SPAN"))
                    val rbw: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:IH:RBW"))
                    val vbw: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData("SP:IH:VBW"))
                    val amp: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:LNA"))
                    val atten: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:ATTEN"))

                    val trModes: Array<Int?> =
                        arrayOf(
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[0]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[1]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[2]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[3]")),
                            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SP:IH:TRACE_MODE[4]")));

                    iniSecData.put(ScenarioField.CF.fieldName, cf)
                    iniSecData.put(ScenarioField.SPAN.fieldName, span)
                    iniSecData.put(ScenarioField.RBW.fieldName, rbw)
                    iniSecData.put(ScenarioField.VBW.fieldName, vbw)
                    iniSecData.put(ScenarioField.AMP.fieldName, amp)
                    iniSecData.put(ScenarioField.ATTEN.fieldName, atten)
                    iniSecData.put(ScenarioField.TRACE_MODE1.fieldName, trModes[0])
                    iniSecData.put(ScenarioField.TRACE_MODE2.fieldName, trModes[1])
                    iniSecData.put(ScenarioField.TRACE_MODE3.fieldName, trModes[2])
                    iniSecData.put(ScenarioField.TRACE_MODE4.fieldName, trModes[3])
                    iniSecData.put(ScenarioField.TRACE_MODE5.fieldName, trModes[4])

                    // The old section is removed only after the new one holds the current values,
                    // and only when the two names differ.
                    if (oldSection != newSection) iniData.remove(oldSection)

                    // The file is truncated and then written back whole, with the renamed section
                    // in it.
                    OutputStreamWriter(FileOutputStream(iniFile), StandardCharsets.UTF_8).use {
                        iniData.store(it)
                    }
                }

                // The list is republished so the new name replaces the old one where sections are
                // chosen.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_SECTION_LIST", iniData.keys.toList(), true)
            }
        }catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            // Save Complete appears whether or not the rename was written.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Save Complete", true)
        }
    }

    /**
     * Removes the named section and rewrites the file. If the file lacks that name, the data stays
     * the same, but the file is still rewritten and the list republished.
     */
    private fun scenarioSectionDelete(path: String, section: String) {
        try {
            val iniFile: File = File(path)

            if (iniFile.exists()) {
                val iniData: Ini = FileReader(iniFile).use { Ini(it) }

                // Removal happens in memory only. The file on disk changes only at the store call
                // below.
                iniData.remove(section)

                OutputStreamWriter(FileOutputStream(iniFile), StandardCharsets.UTF_8).use {
                    iniData.store(it)
                }

                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SELECT_SCENARIO_SECTION_LIST", iniData.keys.toList(), true)
            }
        }catch (ex : IOException) {
            ex.printStackTrace()
        } finally {
            // Delete Complete appears even when the file is missing or the write fails.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Delete Complete", true)
        }
    }
}
