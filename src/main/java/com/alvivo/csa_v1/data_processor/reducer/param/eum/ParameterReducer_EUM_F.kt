/*
 * Handles parameter updates for the EUM setup screen. update receives the key suffix of an action,
 * returns most values unchanged as the data to store, and for a few keys starts follow-up work.
 * Frequency keys are chained: a center or SSB frequency change updates the SSB offset, and the
 * SSB:FREQUENCY:CALC step rebuilds the SSB frequency, then the GSCN range, then the SSB frequency
 * limits from that range, in that order. Starting or stopping a scan switches a 500 ms GPS request
 * timer held in the timer field. Task lists are read from an Excel workbook on a background
 * coroutine and then written to the store under EUM:TASKS or EUM:ASSIGNED:TASKS.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.eum

import android.content.Intent

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.param.nr5g.ParameterReducer_NR5G_F
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libXcalMobile.XcalMobileController

import java.io.File
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

import rx.functions.Action1

/**
 * Implements IReducer_F. The GPS timer lives in the instance, so a scan start and its later stop
 * must reach the same instance for the timer to be cancelled.
 */
class ParameterReducer_EUM_F: IReducer_F {
    /**
     * Non-null only while a scan is running. The null check in startGpsRequestTimer keeps a
     * repeated IS_SCANNING=true from starting a second timer.
     */
    private var timer: Timer? = null
    private val techType = TechType.EUM_SETUP
    /**
     * Shared by the two task-loading branches. Work launched here keeps running after the update
     * call that started it has returned.
     */
    private val coroutineScopeDefault = CoroutineScope(Dispatchers.Default)

    /**
     * Branches are tested in order, and several use contains, so order decides the match.
     * "ATTEN_MODE" comes before "ATTEN", and the OFFSET branch excludes the exact "SSB_OFFSET" key
     * so that key reaches its own branch. changedData stays null for INIT, SSB:FREQUENCY:CALC,
     * both load branches, EUM_PRESET and unmatched keys. Unmatched keys also mark the action
     * FAILED.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {

        CommonReducer_F.GetCurrentTechStr(techType)

        var changedData: Any? = null

        // Sets the scanning flag to false, both frequency ranges from 1 up to the configured
        // maximum, and empty location fields. The EUM_PRESET branch repeats these same writes.
        if(processedStr.equals("INIT"))
        {
            val maxFreq = ParameterDefineSettingCSA.getMeasFreqRangeMax()
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", false, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:CENTER_FREQ:MIN", 1, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:CENTER_FREQ:MAX", maxFreq, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ:MIN", 1, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ:MAX", maxFreq, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:LOCATION:BITMAP", null , true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:LATITUDE", 0.0, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:LONGITUDE", 0.0, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:ADDRESS", "", true)
        }
        else if(processedStr.contains("ATTEN_MODE"))
        {
            // Attenuation, offset and LNA values are accepted as given. A MODE_SETUP message is
            // linked to the action only when EUM:IS_SCANNING is true; otherwise the value is only
            // stored.
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)

            val isScanning = AppController_CSA.GetDataStore().GetData("EUM:IS_SCANNING", false) as Boolean
            if(isScanning) {
                action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, false))
            }
        }
        else if(processedStr.contains("ATTEN"))
        {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)

            val isScanning = AppController_CSA.GetDataStore().GetData("EUM:IS_SCANNING", false) as Boolean
            if(isScanning) {
                action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, false))
            }
        }
        else if(processedStr.contains("OFFSET") && !processedStr.equals("SSB_OFFSET"))
        {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)

            val isScanning = AppController_CSA.GetDataStore().GetData("EUM:IS_SCANNING", false) as Boolean
            if(isScanning) {
                action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, false))
            }
        }
        else if(processedStr.contains("LNA"))
        {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)

            val isScanning = AppController_CSA.GetDataStore().GetData("EUM:IS_SCANNING", false) as Boolean
            if(isScanning) {
                action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "EUM:MODE_SETUP", null, false))
            }
        }
        else if(processedStr.equals("ACCOUNT"))
        {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)

            // An account change also links a MENU:RELOAD UI action to this action.
            action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false))
        }
        else if(processedStr.equals("TYPE"))
        {
            // Like most plain keys below, the action data is returned unchanged as the value to
            // store.
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("IS_SCAN_STOP"))
        {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("IS_SCANNING"))
        {
            changedData = action_f.data
            // The cast assumes the data is a Boolean. true starts the scan-side setup and false
            // tears it down.
            if(changedData as Boolean) {
                // Protocol type 4 is the only one that checks the external measurement app.
                // EUM:TYPE defaults to 0 when absent, which skips the check.
                val protocol = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("EUM:TYPE", 0));
                if(protocol != null && protocol == 4) {
                    if (AndroidUtils.CheckIsInstalledExternalApp(AppController_CSA.GetContext(), "com.alvivo.xcal.mobile5")) {
                        // Check XCAL is alived
                        val dmState = NumbersUtil.convertType(Int::class.java , store_f.GetData("SYS:XCAL_DM:DM_STATUS", 3))
                        if (!XcalMobileController.Instance.isOpenApiConnected || dmState == null || dmState != 0) {
                            // 화면 전환해서 background 서비스 동작시키기
                            CoroutineScope(Dispatchers.Default).launch {
                                delay(500)
                                val i = Intent(Intent.ACTION_MAIN)
                                i.addCategory(Intent.CATEGORY_HOME)
                                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                AppController_CSA.mActivity.startActivity(i)

                                delay(300)
                                XcalMobileController.Instance.init(AppController_CSA.GetContext())
                                XcalMobileController.Instance.startXCAL()
                            }
                        }
                    }
                    else {
                        // When the app is not installed, an alert with one button and a no-op
                        // handler is shown. The scan start continues regardless.
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(AppController_CSA.GetContext().getResources().getString(com.alvivo.libXcalMobile.R.string.sys_xcal_mobile_title)
                            , AppController_CSA.GetContext().getResources().getString(com.alvivo.libXcalMobile.R.string.sys_xcal_mobile_comment)
                            , arrayOf(AppController_CSA.GetContext().getResources().getString(com.alvivo.libXcalMobile.R.string.sys_xcal_mobile_ok))
                            , Lists.newArrayList(Action1<IDataStore> { })), true)
                    }
                }

                // Every scan start, whatever the type, sets the mode-setup menu and starts GPS
                // polling. Types 1 to 4 then pick a title and switch the menu to AMP; any other
                // type leaves the title unchanged.
                AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.EUM_MODE_SETUP, true)
                startGpsRequestTimer()

                // EUM:TYPE is read here without a default, so the null checks below cover an
                // absent value.
                val type = NumbersUtil.convertType(Int::class.java, store_f.GetData("EUM:TYPE"))
                if(type != null && type == 1) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_eum_5g_test_processing_indoor), true), true)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                }
                else if(type != null && type == 3) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_eum_5g_test_processing_outdoor), true), true)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                }
                else if(type != null && type == 2) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_eum_5g_test_processing_service_usage_area_outdoor), true), true)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                }
                else if(type != null && type == 4) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_eum_5g_test_processing_outdoor_drone), true), true)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                }
            }
            else {
                // Stopping cancels the GPS timer and restores the start title.
                stopGpsRequestTimer()
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_eum_5g_test_start), true), true)
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("CENTER_FREQ"))
        {
            // The new center passes the range check first. The SSB offset is then derived from the
            // stored SSB frequency: SSB 3,490,000,000 and center 3,500,000,000 give -10,000,000.
            // SSB:FREQUENCY:CALC is linked to rebuild the SSB frequency and the dependent ranges.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ)

            var centerFreq = NumbersUtil.convertType(Long::class.java, changedData)
            // With no SSB frequency stored yet, the default 0 makes the offset the negated center.
            var ssbFreq = NumbersUtil.convertType(Long::class.java, store_f.GetData("EUM:SSB_FREQ", 0L))
            val ssbOffset = ssbFreq - centerFreq
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_OFFSET", ssbOffset, false)


            action_f.setLink(AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "EUM:SSB:FREQUENCY:CALC", true, false))
        }
        else if(processedStr.equals("SSB_FREQ"))
        {
            // Only the offset is updated here. Unlike CENTER_FREQ, no recalculation is linked, so
            // the GSCN and SSB ranges keep their earlier values.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ)

            val centerFreq = NumbersUtil.convertType(Long::class.java, store_f.GetData("EUM:CENTER_FREQ", 0L))
            val ssbFreq = NumbersUtil.convertType(Long::class.java, changedData)
            val ssbOffset = ssbFreq - centerFreq
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_OFFSET", ssbOffset, true)
        }
        else if(processedStr.equals("SSB_OFFSET"))
        {
            changedData = action_f.data
            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("SSB:FREQUENCY:CALC"))
        {
            // Neither read has a default. The sum rebuilds EUM:SSB_FREQ: center 3,500,000,000 and
            // offset -10,000,000 give 3,490,000,000.
            val cf = NumbersUtil.convertType(Long::class.java, store_f.GetData("EUM:CENTER_FREQ"))
            val ss = NumbersUtil.convertType(Long::class.java, store_f.GetData("EUM:SSB_OFFSET"))

            val calcSSBFreq = cf + ss

            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ", calcSSBFreq, true)

            // setGSCNRange must run first, because setSSBFreqRange reads the EUM:GSCN:MIN and MAX
            // values it writes.
            setGSCNRange()
            setSSBFreqRange()

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
        }
        else if(processedStr.equals("BAND_WIDTH"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("LATITUDE"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("LONGITUDE"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("ADDRESS"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("PCI"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("STATION:ID"))
        {
        	changedData = action_f.data

        	action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("DRONE:ALTITUDE"))
        {
        	changedData = action_f.data

        	action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("INDOOR:FLOOR"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("INDOOR:ROW:COUNT"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("INDOOR:COLUMN:COUNT"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("TASKS:LOAD"))
        {
            // The load runs off the calling thread, so SUCCESS is set before EUM:TASKS is written.
            // An empty list is stored when there is no account or no file.
            coroutineScopeDefault.launch {
                val tasks = loadTasks()
                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:TASKS", tasks, true)
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("TASKS"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("TASK"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("ASSIGNED:TASKS:LOAD"))
        {
            // Unlike TASKS:LOAD, an empty result is not stored, so the previous EUM:ASSIGNED:TASKS
            // stays in place after a failed or empty read.
            coroutineScopeDefault.launch {
                val assignedTasks = loadAssignedTasksNewFormat()
                if(assignedTasks.isNotEmpty()) {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:ASSIGNED:TASKS", assignedTasks, true)
                }
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("ASSIGNED:TASKS"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("ASSIGNED:TASK"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("SLOT:DL"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("SLOT:UL"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("SYMBOL:DL"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("SYMBOL:UL"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.equals("LOCATION:BITMAP"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("INDOOR:PICTURE:ORIGIN"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("INDOOR:PICTURE:RESULT"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("OUTDOOR:PICTURE:RESULT"))
        {
            changedData = action_f.data

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("INDOOR:PICTURE:LOAD"))
        {
            changedData = action_f.data

            // Opens the system picker for any image type. The chosen image comes back through the
            // activity's result callback with request code 8000.
            val intent = Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT)
            AppController_CSA.mActivity.startActivityForResult(intent, 8000)
            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("CREATE:INDOOR:SCENARIO"))
        {
            // The data is cast unchecked to a list of points, and a scenario is created only for a
            // non-empty list. The result dialog depends on EumService.scenarioSize, not on whether
            // this call created anything.
            val checkedLocations = action_f.data as ArrayList<EUM_FIELD_CHECK.Point>
            changedData = checkedLocations
            if(checkedLocations.isNotEmpty()) {
                EumService.createIndoorScenario(checkedLocations)
            }

            if(EumService.scenarioSize > 0) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:SHOW", null, true)
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("CREATE:OUTDOOR:SCENARIO"))
        {
            // Same flow as the indoor branch, but with Location items and the outdoor scenario.
            val checkedLocations = action_f.data as ArrayList<EUM_FIELD_CHECK.Location>
            changedData = checkedLocations
            if(checkedLocations.isNotEmpty()) {
                EumService.createOutdoorScenario(checkedLocations)
            }

            if(EumService.scenarioSize > 0) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:RESULT:SHOW", null, true)
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if(processedStr.contains("EUM_PRESET"))
        {
            // Marks the start of initialization and applies the INIT defaults. It then adds the
            // station ID, the TDD update flag and an empty assigned task map, and finally resets
            // EumService.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:INIT_START", true, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:INIT_IMPL_MANAGER", true, true)

            val maxFreq = ParameterDefineSettingCSA.getMeasFreqRangeMax()
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:IS_SCANNING", false, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:CENTER_FREQ:MIN", 1, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:CENTER_FREQ:MAX", maxFreq, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ:MIN", 1, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ:MAX", maxFreq, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:LOCATION:BITMAP", null , true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:LATITUDE", 0.0, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:LONGITUDE", 0.0, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:ADDRESS", "", true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:STATION:ID", "", true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:TDD_UPDATE", 1, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:ASSIGNED:TASK", HashMap<String, String>(), true)

            EumService.serviceReset()

            action_f.setResult(Action_F.ActionResult.SUCCESS)
        }
        else
        {
            action_f.setResult(Action_F.ActionResult.FAILED)
        }

        return changedData
    }

    /**
     * Needs EUM:ACCOUNT in the store; without it the login dialog is shown and an empty list is
     * returned. The workbook's first sheet is read in two passes: first one empty map is created
     * per data row, then each listed title fills its column into those maps through
     * setHashMapData. Any exception is printed, and whatever was filled so far is returned.
     */
    private fun loadTasks(): ArrayList<HashMap<String, String>> {
        // 상태 스토어 접근
        val store = AppController_CSA.GetDataStore()
        val stationArrayList = ArrayList<HashMap<String, String>>()

        if(store.IsStoredData("EUM:ACCOUNT")) {
            val account = store.GetData("EUM:ACCOUNT") as HashMap<String, String>

            // EUM DB 디렉터리가 없으면 생성
            val taskDir = File(FeatureCSA.N_DATA_EUM_DB_PATH)
            if(!taskDir.exists()) {
                taskDir.mkdirs()
            }

            // 선택된 계정의 작업 파일이 있을 때만 로드
            val file = File(EumService.assignedTasksFile)
            if(file.exists()) {
                var workbook: XSSFWorkbook? = null
                try {
                    workbook = XSSFWorkbook(file)

                    val xlsxSheet = workbook.getSheetAt(0)

                    var cellIndex = 0
                    var cellRow: Int
                    // Header row 0 is skipped, and counting stops at the first row whose first
                    // cell is missing or blank. For example, data in rows 1 to 5 and a blank first
                    // cell in row 6 give five maps, and rows after that gap are ignored.
                    for (rows: Row in xlsxSheet) {
                        cellRow = rows.rowNum
                        if (cellRow == 0) {
                            continue
                        }
                        if (rows.getCell(cellIndex) == null || rows.getCell(cellIndex).cellType == CellType.BLANK) {
                            break
                        }

                        // row 갯수 기반으로 테스크 정보 담을 결과 리스트 생성
                        stationArrayList.add(HashMap<String, String>())
                    }

                    // Titles are matched by exact text against header row 0. A title missing from
                    // the sheet leaves that key absent from every map.
                    val excelTitles = arrayOf(
                        "\uacc4\ud68d\uc8fc\ucc28", "\ud560\ub2f9\ub300\uc5ed", "\uce21\uc815\ub300\uc5ed",
                        "\ud560\ub2f9\uc77c\uc790", "\ud5c8\uac00\ubc88\ud638", "\ud638\ucd9c\uba85\uce6d",
                        "\uc2dc\uc124\uc790\uba85", "\uc6b0\ud3b8\ubc88\ud638", "\uc124\uce58\uc7a5\uc18c",
                        "\ubcc0\ud658\uc8fc\uc18c", "\uc124\uce58\uc7a5\uc18c_\uc2dc\ub3c4", "\uc124\uce58\uc7a5\uc18c_\uc2dc\uad6c\uad70",
                        "\ub300\ud45c\uc8fc\ud30c\uc218", "SSB\uc8fc\ud30c\uc218", "PCI", "\uc7a5\uce58\uc218",
                        "\uc548\ud14c\ub098", "\ube44\uace0", "\uacf5\ub3d9\ub9dd\uc5ec\ubd80",
                        "\uacf5\ub3d9\ub9dd\ub300\uc5ed", "\uc124\uce58\uacbd\ub3c4", "\uc124\uce58\uc704\ub3c4",
                        "\ubd80\uc11c", "\uc804\ud30c\ud615\uc2dd", "\ucd9c\ub825",
                        "\ubaa9\uc801\uc0ac\ud56d\ucf54\ub4dc", "\uacf5\uc911\uc120\uc8fc\uc124\uce58\ud615\ud0dc", "\ud615\uc2dd\uac80\uc815\ubc88\ud638",
                        "\ud5c8\uac00\uc77c\uc790", "\uc900\uacf5\uac80\uc0ac\uc77c\uc790", "\uac80\uc0ac\uc720\ud615",
                        "\uc81c\uc870\uc0ac", "\uc778\uc99d\ubc88\ud638", "\uc810\uac80\uc0c1\ud0dc"
                    )

                    for (title in excelTitles) {
                        setHashMapData(xlsxSheet, title, stationArrayList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // revert closes the package without saving, so reading never writes to the
                    // task file.
                    workbook?.getPackage()?.revert()
                }
            }
        }
        else {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:SHOW", null, true)
        }

        return stationArrayList
    }

    /**
     * Uses the same two-pass read as loadTasks with a different title list. It also creates a
     * directory named after the account, records the file name in the first row's map, and on any
     * exception shows an error alert before returning what was filled.
     */
    private fun loadAssignedTasksNewFormat(): ArrayList<HashMap<String, String>> {
        // 상태 스토어 접근
        val store = AppController_CSA.GetDataStore()
        val stationArrayList = ArrayList<HashMap<String, String>>()

        if (store.IsStoredData("EUM:ACCOUNT")) {
            val account = store.GetData("EUM:ACCOUNT") as HashMap<String, String>
            val accountName = account["name"]

            // 계정 별 디렉터리가 없으면 생성
            val taskDir = File(FeatureCSA.N_DATA_EUM_DB_PATH + "/" + accountName)
            // The directory is not created for the account name CNS.
            if (!taskDir.exists() && !accountName.equals("CNS")) {
                taskDir.mkdirs()
            }

            // 선택된 계정의 작업 파일이 있을 때만 로드
            val file: File = File(EumService.assignedTasksFile)
            // The path must be an existing regular file; a directory at that path is skipped.
            if (file.exists() && file.isFile()) {
                var workbook: XSSFWorkbook? = null
                try {
                    workbook = XSSFWorkbook(file)

                    val xlsxSheet: XSSFSheet = workbook.getSheetAt(0)

                    var cellIndex = 0
                    var cellRow = 0

                    for (row in xlsxSheet) {
                        cellRow = row.getRowNum()
                        // table header skip

                        if (cellRow == 0) {
                            continue
                        }
                        if (row.getCell(cellIndex) == null || row.getCell(cellIndex).getCellType() === CellType.BLANK) {
                            break
                        }

                        // row 갯수 기반으로 테스크 정보 담을 결과 리스트 생성
                        stationArrayList.add(HashMap<String, String>())
                    }

                    val excelTitles = arrayOf(
                        "\ud30c\uc77c\uba85",
                        "\uacc4\ud68d\uc8fc\ucc28",
                        "\ud638\ucd9c\uba85\uce6d",
                        "\ud560\ub2f9\ub300\uc5ed",
                        "\uce21\uc815\ub300\uc5ed",
                        "\ud560\ub2f9\uc77c\uc790",
                        "\ud5c8\uac00\ubc88\ud638",
                        "\uc124\uce58\uc7a5\uc18c",
                        "\ub300\ud45c\uc8fc\ud30c\uc218",
                        "SSB\uc8fc\ud30c\uc218",
                        "\ub300\uc5ed\ud3ed",
                        "Config : DL",
                        "Config : UL",
                        "Config : Special",
                        "PCI",
                        "\uc804\ud30c\ud615\uc2dd",
                        "\uc81c\uc870\uc0ac",
                        "\uc778\uc99d\ubc88\ud638",
                        "\uc2dc\uc124\uc790\uba85",
                        "\uc6b0\ud3b8\ubc88\ud638",
                        "\ubcc0\ud658\uc8fc\uc18c",
                        "\uc124\uce58\uc7a5\uc18c_\uc2dc\ub3c4",
                        "\uc124\uce58\uc7a5\uc18c_\uc2dc\uad6c\uad70",
                        "\uc7a5\uce58\uc218",
                        "\uc548\ud14c\ub098",
                        "\ube44\uace0",
                        "\uacf5\ub3d9\ub9dd\uc5ec\ubd80",
                        "\uacf5\ub3d9\ub9dd\ub300\uc5ed",
                        "\uc124\uce58\uacbd\ub3c4",
                        "\uc124\uce58\uc704\ub3c4",
                        "\ubd80\uc11c",
                        "\ucd9c\ub825",
                        "\ubaa9\uc801\uc0ac\ud56d\ucf54\ub4dc",
                        "\uacf5\uc911\uc120\uc8fc\uc124\uce58\ud615\ud0dc",
                        "\ud615\uc2dd\uac80\uc815\ubc88\ud638",
                        "\ud5c8\uac00\uc77c\uc790",
                        "\uc900\uacf5\uac80\uc0ac\uc77c\uc790",
                        "\uac80\uc0ac\uc720\ud615",
                        "\uc810\uac80\uc0c1\ud0dc"
                    )

                    // With no data rows this index throws, and the catch below turns that into the
                    // error alert and an empty result. The file name is stored under the first
                    // title, and setHashMapData overwrites it if the sheet has a column with that
                    // header.
                    val hashMap = stationArrayList[0]
                    val fileName = file.name
                    hashMap.put("\ud30c\uc77c\uba85", fileName)
                    for (title in excelTitles) {
                        setHashMapData(xlsxSheet, title, stationArrayList)
                    }
                } catch (e:Exception) {
                    e.printStackTrace()
                    val context = AppController_CSA.GetContext()
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(context.getResources().getString(R.string.eum_dlg_assigned_task_error_title)
                        , context.getResources().getString(R.string.eum_dlg_assigned_task_error_comment)
                        , arrayOf(context.getResources().getString(com.alvivo.lib.R.string.ok))
                        , Lists.newArrayList(Action1<IDataStore> { })), true)
                } finally {
                    workbook?.getPackage()?.revert()
                }
            }
        }
        else {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:EUM:LOGIN:SHOW", null, true)
        }

        return stationArrayList
    }

    /**
     * Finds the first STRING header cell in row 0 equal to targetColumn, then writes each data
     * row's cell text into the map at rowIndex-1. Maps and rows line up only while data rows run
     * contiguously from row 1. A sheet with no row 0 makes the header loop throw, which the
     * callers catch.
     */
    private fun setHashMapData(sheet: XSSFSheet, targetColumn: String, assignedTasks: ArrayList<HashMap<String, String>>) {
        var targetColumnIndex = -1

        // 찾으려는 열의 인덱스 찾기
        for (cell in sheet.getRow(0)) {
            if (cell.cellType == CellType.STRING && cell.stringCellValue == targetColumn) {
                targetColumnIndex = cell.columnIndex
                break
            }
        }

        // 열을 찾았다면 해당 열의 데이터 출력
        if (targetColumnIndex != -1) {
            for (row in sheet) {
                val rowIndex = row.rowNum
                // column index 부분 skip
                if (rowIndex == 0) {
                    continue
                }
                // The size check ends the loop at the first row past the counted rows, since those
                // rows have no map.
                if(rowIndex <= assignedTasks.size) {
                    val cell = row.getCell(targetColumnIndex)
                    val assignedTask = assignedTasks[rowIndex-1]
                    // 값이 없는 셀은 빈 문자열로 저장
                    assignedTask[targetColumn] = if (cell != null) getCellStringValue(cell) else ""
                } else {
                    break
                }
            }
        }
    }

    /**
     * Whole numbers lose the decimal part: 3500000000.0 becomes "3500000000", while 12.5 stays
     * "12.5". Date cells, which the library stores as numbers, come out as their serial number.
     * Formula, boolean, blank and error cells give an empty string.
     */
    private fun getCellStringValue(cell: Cell): String {
        return when (cell.cellType) {
            CellType.STRING -> cell.stringCellValue
            CellType.NUMERIC -> {
                val value = cell.numericCellValue
                if (value == Math.rint(value)) {
                    value.toLong().toString() // 정수인 경우 정수로 변환하여 문자열로 반환
                } else {
                    value.toString() // 부동 소수점인 경우 그대로 문자열로 반환
                }
            }
            else -> ""
        }
    }

    /**
     * Fires immediately and then repeatedly on the timer's own thread, dispatching a GPS request
     * each time.
     */
    private fun startGpsRequestTimer() {
        if(timer == null) {
            timer = Timer()

            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST", null, true)
                }
            }
            // 500ms 주기
            timer?.schedule(timerTask, 0, 500)
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared to let the next start
     * create a new one. Calling this with no timer does nothing.
     */
    private fun stopGpsRequestTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Turns the stored GSCN limits into SSB frequency limits in Hz. The formula is chosen by
     * center frequency and, below 3,000,000,000, also by subcarrier spacing. When no branch
     * applies (center at or above 24,250,000,000, or a spacing other than 15000, 30000 or 60000),
     * both limits stay 0 and 0 is stored.
     */
    private fun setSSBFreqRange() {
        val store = AppController_CSA.GetDataStore() as Store_F
        val centerFreq = NumbersUtil.convertType(Long::class.java, store.GetData("EUM:CENTER_FREQ"))
        val gscnMin = NumbersUtil.convertType(Double::class.java, store.GetData("EUM:GSCN:MIN"))
        val gscnMax = NumbersUtil.convertType(Double::class.java, store.GetData("EUM:GSCN:MAX"))
        val MHz = 1000.0 * 1000.0

        // GSCN 범위로부터 SSB 주파수 범위 계산
        var dSSBFreqMin = 0.0
        var dSSBFreqMax = 0.0
        if(centerFreq < 3000000000L) {
            var subCarrierSpacing = NumbersUtil.convertType(Int::class.java, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).toLong()
            // With 15000 spacing and a GSCN of 100, the result is (101 * 0.4 + 0.05) MHz = 40.45
            // MHz, so 40,450,000 Hz.
            if(subCarrierSpacing == 15000L) {
                dSSBFreqMin = ((gscnMin + 1.0) * 0.4 + 0.05) * MHz
                dSSBFreqMax = ((gscnMax + 1.0) * 0.4 + 0.05) * MHz
            }
            else if(subCarrierSpacing == 30000L) {
                dSSBFreqMin = (gscnMin * 0.4 + 0.15) * MHz
                dSSBFreqMax = (gscnMax * 0.4 + 0.15) * MHz
            }
            else if(subCarrierSpacing == 60000L) {
                dSSBFreqMin = ((gscnMin - 1.0) * 0.4 + 0.25) * MHz
                dSSBFreqMax = ((gscnMax - 1.0) * 0.4 + 0.25) * MHz
            }
        }
        else if(centerFreq < 24250000000L) {
            // A GSCN of 7500 gives (7500 - 7499) * 1.44 + 3000 = 3001.44 MHz, so 3,001,440,000 Hz.
            dSSBFreqMin = ((gscnMin - 7499.0) * 1.44 + 3000.0) * MHz
            dSSBFreqMax = ((gscnMax - 7499.0) * 1.44 + 3000.0) * MHz
        }

        // 10kHz 단위로 round
        dSSBFreqMin = Math.round(dSSBFreqMin/10000.0)*10000.0;
        dSSBFreqMax = Math.round(dSSBFreqMax/10000.0)*10000.0;

        val ssbFreqMin: Long = NumbersUtil.convertType(Long::class.java, dSSBFreqMin)
        val ssbFreqMax: Long = NumbersUtil.convertType(Long::class.java, dSSBFreqMax)

        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ:MIN", ssbFreqMin, true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:SSB_FREQ:MAX", ssbFreqMax, true)
    }

    /**
     * Derives GSCN limits from the center frequency shifted by (nrb/2 - 10) * 12 * spacing Hz to
     * each side. nrb comes from ParameterReducer_NR5G_F.getNRB for the stored spacing and profile.
     * The formula is picked by the stored SSB frequency, not the center. Nothing is written when
     * nrb is 0, when the SSB frequency is at or above 24,250,000,000, or when either limit
     * converts to 0.
     */
    private fun setGSCNRange() {

        var resultGscnMin = 0L
        var resultGscnMax = 0L

        val store = AppController_CSA.GetDataStore() as Store_F
        var scs = (NumbersUtil.convertType(Int::class.java, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).toLong())
        var profileIdx = NumbersUtil.convertType(Int::class.java, store.GetData("NR5G:STD_PROFILE"))
        val nrb = ParameterReducer_NR5G_F.getNRB(scs, profileIdx)

        if(nrb != 0L) {
            val _SSBFreq = NumbersUtil.convertType(Long::class.java, store.GetData("EUM:SSB_FREQ")) // Hz
            val _CenterFreq = NumbersUtil.convertType(Double::class.java, store.GetData("EUM:CENTER_FREQ")) // Hz
            val _SCS = (NumbersUtil.convertType(Double::class.java, store.GetData("NR5G:REF_SUBCARRIER_SPACING")))
            val _nrb = NumbersUtil.convertType(Double::class.java, nrb)
            val KHz = 1000.0
            val GHz = 1000.0 * 1000.0 * 1000.0

            if(_SSBFreq < 3000000000L) {
                // With center 1,800,000,000, nrb 106 and spacing 15000, the shift is 43 * 12 *
                // 15000 = 7,740,000 Hz. The minimum is 1,792,260,000 / 1,200,000 * 3 = 4480.65,
                // and the maximum is 4519.35 + 1 = 4520.35, both before conversion to Long.
                resultGscnMin =  NumbersUtil.convertType(Long::class.java, (_CenterFreq - ((_nrb / 2.0) - 10.0) * (_SCS) * 12.0) / (1200.0 * KHz) * 3.0);
                resultGscnMax =  NumbersUtil.convertType(Long::class.java, (_CenterFreq + ((_nrb / 2.0) - 10.0) * (_SCS) * 12.0) / (1200.0 * KHz) * 3.0 + 1.0);
            }
            else if(_SSBFreq < 24250000000L) {
                // With center 3,500,000,000, nrb 273 and spacing 30000, the shift is 126.5 * 12 *
                // 30000 = 45,540,000 Hz. The limits come to about 315.60 + 7499 = 7814.60 and
                // 378.85 + 7499 = 7877.85.
                resultGscnMin =  NumbersUtil.convertType(Long::class.java, ((_CenterFreq - 3 * GHz - ((_nrb / 2.0) - 10.0) * (_SCS) * 12.0) / (1440.0 * KHz) + 7499.0));
                resultGscnMax =  NumbersUtil.convertType(Long::class.java, ((_CenterFreq - 3 * GHz + ((_nrb / 2.0) - 10.0) * (_SCS) * 12.0) / (1440.0 * KHz) + 7499.0));
            }

            // Swaps the limits if the maximum comes out smaller, so the stored pair is always
            // ordered.
            if (resultGscnMax < resultGscnMin) {
                val temp: Long = resultGscnMin;
                resultGscnMin = resultGscnMax;
                resultGscnMax = temp;
            }

            // A 0 on either side means nothing is stored, so setSSBFreqRange then works from the
            // previous GSCN limits.
            if (resultGscnMin != 0L && resultGscnMax != 0L) {
                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:GSCN:MIN", resultGscnMin, true)
                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "EUM:GSCN:MAX", resultGscnMax, true)
            }
        }
    }
}
