/*
 * Keeps the private 5G station test parameters in sync and drives the scan lifecycle by answering
 * "PRIVATE5G:" keyed actions from the shared action store. update matches the key suffix, returns
 * the value to store or derived data, and sets the action result; some branches chain a follow-up
 * action with setLink. Frequency keys are tied together: a centre or SSB frequency change
 * recomputes the SSB offset, and SSB:FREQUENCY:CALC recomputes the SSB frequency, the GSCN bounds
 * and then the SSB bounds. Task lists are read from Excel workbooks on Dispatchers.Default and
 * stored later through SET_PARM, and a Timer field sends GPS requests while a scan is running.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.private5g

import android.content.Context
import android.content.Intent

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.param.nr5g.ParameterReducer_NR5G_F
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.eum.EUM_FIELD_CHECK
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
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
 * Reducer for the private 5G setup keys; one instance owns the GPS timer and the coroutine scope
 * used for background workbook loading.
 */
class ParameterReducer_PRIVATE5G_F : IReducer_F {

    private val techType = TechType.PRIVATE5G_SETUP
    /**
     * Non-null only while a scan is running; starting and stopping both go through this field so
     * that at most one GPS request timer exists.
     */
    private var timer: Timer? = null
    /**
     * Used for workbook loading so that update can return at once; the results reach the store
     * later through their own SET_PARM actions.
     */
    private val coroutineScopeDefault: CoroutineScope = CoroutineScope(Dispatchers.Default)


    /**
     * Returns the value for the action's key, or null when the branch only triggers side effects
     * (INIT, the two load keys, scenario creation). Unmatched keys get FAILED.
     */
    override fun update(processedStr: String, action: Action_F, store: Store_F): Any? {

        var returnData: Any? = null
        CommonReducer_F.GetCurrentTechStr(techType)

        // Seeds defaults: scanning off, centre and SSB frequency ranges of 1 to the configured
        // maximum, and an empty location.
        if (processedStr == "INIT") {
            val nMaxFreq = ParameterDefineSettingCSA.getMeasFreqRangeMax()
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:IS_SCANNING", false, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:CENTER_FREQ:MIN", 1, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:CENTER_FREQ:MAX", nMaxFreq, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_FREQ:MIN", 1, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_FREQ:MAX", nMaxFreq, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:LOCATION:BITMAP", null, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:LATITUDE", 0.0, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:LONGITUDE", 0.0, true)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:ADDRESS", "", true)
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("ATTEN_MODE")) {

            // ATTEN_MODE must be tested before ATTEN because contains("ATTEN") also matches it.
            // These contains checks match any key holding the text, not only an exact name.
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
            // Changing this value during a scan chains MODE_SETUP so the running measurement picks
            // it up. When no scan is running, the value is only stored.
            var isScanning = AppController_CSA.GetDataStore().GetData("PRIVATE5G:IS_SCANNING", false) as Boolean

            if (isScanning) {
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, false))
            }
        } else if (processedStr.contains("ATTEN")) {
            // Same as ATTEN_MODE: stores the value and resends MODE_SETUP only while IS_SCANNING
            // is true.
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
            var isScanning = AppController_CSA.GetDataStore().GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
            if (isScanning) {
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, false))
            }
        } else if (processedStr.contains("OFFSET")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
            var isScanning = AppController_CSA.GetDataStore().GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
            if (isScanning) {
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, false))
            }
        } else if (processedStr.contains("LNA")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
            var isScanning = AppController_CSA.GetDataStore().GetData("PRIVATE5G:IS_SCANNING", false) as Boolean
            if (isScanning) {
                action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PRIVATE5G:MODE_SETUP", null, false))
            }
        } else if (processedStr.equals("ACCOUNT")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)

            // A new account changes what the menu shows, so MENU:RELOAD is chained after the
            // account is stored.
            action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false))
        } else if (processedStr.equals("TYPE")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr == "IS_SCAN_STOP") {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("IS_SCANNING")) {
            returnData = action.data
            // True starts a scan and false ends it. The cast throws if the data is not a Boolean.
            if (returnData as Boolean) {
                val nType: Int? = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("PRIVATE5G:TYPE", 0));
                // Only type 4 needs the external companion app. Other types skip straight to the
                // common scan setup below.
                if (nType != null && nType == 4) {
                    if (AndroidUtils.CheckIsInstalledExternalApp(AppController_CSA.GetContext(), "com.alvivo.xcal.mobile5")) {
                        // A missing DM status defaults to 3, so the app is launched unless the
                        // status is stored and equals 0.
                        val nDmStatus: Int? = NumbersUtil.convertType(Int::class.java, store.GetData("SYS:XCAL_DM:DM_STATUS", 3))

                        // The companion app is started when the open API is not connected or DM is
                        // not ready. Either condition alone is enough.
                        if (!XcalMobileController.Instance.isOpenApiConnected || nDmStatus == null || nDmStatus != 0) {
                            // This runs off the reducer thread. It waits 500 ms, moves this app to
                            // the home screen, waits 300 ms more, then initialises and starts the
                            // external app.
                            CoroutineScope(Dispatchers.Default).launch {
                                delay(500)
                                val intent: Intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_HOME)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                AppController_CSA.mActivity.startActivity(intent)
                                delay(300)
                                XcalMobileController.Instance.init(AppController_CSA.GetContext())
                                XcalMobileController.Instance.startXCAL()
                            }
                        }
                    } else {
                        // If the companion app is missing, an alert with a single OK button is
                        // shown. Its callback does nothing, and the scan setup below still runs.
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "TOAST:ALERT:SHOW", Lists.newArrayList(
                                AppController_CSA.GetContext().resources.getString(com.alvivo.libXcalMobile.R.string.sys_xcal_mobile_title),
                                AppController_CSA.GetContext().resources.getString(com.alvivo.libXcalMobile.R.string.sys_xcal_mobile_comment),
                                arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.libXcalMobile.R.string.sys_xcal_mobile_ok)),
                                Lists.newArrayList(Action1<IDataStore> { iDataStore -> })
                        ), true)
                    }
                }

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.EUM_MODE_SETUP, true)
                // GPS requests repeat every 500 ms until IS_SCANNING is set to false.
                startGpsRequestTimer()
                // The type is read again without a default, so a missing type gives null. A null
                // or any value other than 1 to 4 leaves the title and menu type unchanged.
                val integerType: Int? = NumbersUtil.convertType(Int::class.java, store.GetData("PRIVATE5G:TYPE"))
                when {
                    integerType == null -> {
                    }
                    integerType == 1 -> {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_private_5g_test_processing_indoor), true), true)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                    }
                    integerType == 2 -> {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_private_5g_test_processing_service_usage_area_outdoor), true), true)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                    }
                    integerType == 3 -> {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_private_5g_test_processing_outdoor), true), true)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                    }
                    integerType == 4 -> {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_private_5g_test_processing_outdoor_drone), true), true)
                        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.AMP)
                    }
                }
            } else {
                // Stopping always cancels the GPS timer and puts back the start title, even if no
                // scan was running.
                stopGpsRequestTimer()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.mActivity.getString(R.string.msg_private_5g_test_start), true), true)
            }

            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("CENTER_FREQ")) {
            // The new centre frequency is range-checked by the common helper, which also decides
            // the action result.
            returnData = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_FREQ)
            val dCenterFreq: Long? = NumbersUtil.convertType(Long::class.java, returnData)
            val dSSBFreq: Long? = NumbersUtil.convertType(Long::class.java, store.GetData("PRIVATE5G:SSB_FREQ", 0L))
            // The offset keeps the stored SSB frequency and the new centre related. For example,
            // SSB 3,500,000,000 and centre 3,490,000,000 give an offset of 10,000,000. A missing
            // SSB frequency counts as 0, and a null converted centre throws here.
            val dSSBOffset: Long = (dSSBFreq!! - dCenterFreq!!)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_OFFSET", dSSBOffset, false)
            // The chained CALC step adds the offset back to the centre and then recomputes the
            // GSCN and SSB ranges for the new centre.
            action.setLink(AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB:FREQUENCY:CALC", true, false))
        } else if (processedStr.equals("SSB_FREQ")) {
            returnData = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_FREQ)
            val dCenterFreq: Long? = NumbersUtil.convertType(Long::class.java, store.GetData("PRIVATE5G:CENTER_FREQ", 0L))
            val dSSBFreq: Long? = NumbersUtil.convertType(Long::class.java, returnData)
            // Same relation in the other direction: the new SSB value minus the stored centre (0
            // if unset). For example, 3,500,000,000 − 3,490,000,000 = 10,000,000.
            val dSSBOffset: Long = (dSSBFreq!! - dCenterFreq!!)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_OFFSET", dSSBOffset, true)
        } else if (processedStr.equals("SSB_OFFSET")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("SSB:FREQUENCY:CALC")) {
            // Both values are read without defaults, so a missing centre or offset makes the !!
            // below throw.
            val dCenterFreq: Long? = NumbersUtil.convertType(Long::class.java, store.GetData("PRIVATE5G:CENTER_FREQ"))
            val dSSBOffset: Long? = NumbersUtil.convertType(Long::class.java, store.GetData("PRIVATE5G:SSB_OFFSET"))
            // SSB frequency equals centre plus offset. For example, 3,490,000,000 + 10,000,000
            // gives 3,500,000,000.
            val dSSBFreq: Long = (dCenterFreq!! + dSSBOffset!!)
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_FREQ", dSSBFreq, true)
            // setGSCNRange is called first because setSSBFreqRange reads PRIVATE5G:GSCN:MIN/MAX,
            // which this call writes.
            setGSCNRange()
            setSSBFreqRange()
            // This key is only a trigger, so nothing is stored under it.
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false)
        } else if (processedStr.equals("BAND_WIDTH")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("LATITUDE")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("LONGITUDE")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("ADDRESS")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("PCI")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("STATION:ID")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("DRONE:ALTITUDE")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("INDOOR:FLOOR")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("INDOOR:ROW:COUNT")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("INDOOR:COLUMN:COUNT")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("TASKS:LOAD")) {
            // The workbook is read on the default dispatcher. update returns null now, and the
            // list arrives later through a PRIVATE5G:TASKS SET_PARM.
            coroutineScopeDefault.launch {
                val taskList = loadTasks()
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:TASKS", taskList, true)
            }
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("TASKS")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if(processedStr.equals("TASK")){
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        }
        else if (processedStr.equals("ASSIGNED:TASKS:LOAD")) {
            // An empty result is not stored, so a failed or empty read keeps the list that was
            // stored before.
            coroutineScopeDefault.launch {
                val assignTaskList = loadAssignedTasksNewFormat()
                if(assignTaskList.isNotEmpty())
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:ASSIGNED:TASKS", assignTaskList, true)
            }
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("ASSIGNED:TASKS")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("ASSIGNED:TASK")) {

            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("SLOT:DL")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("SLOT:UL")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("SYMBOL:DL")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("SYMBOL:UL")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.equals("LOCATION:BITMAP")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("INDOOR:PICTURE:ORIGIN")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("INDOOR:PICTURE:RESULT")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("OUTDOOR:PICTURE:RESULT")) {
            returnData = action.data
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("INDOOR:PICTURE:LOAD")) {
            returnData = action.data

            val intent: Intent = Intent().setType("image/*").setAction(Intent.ACTION_GET_CONTENT)
            // Opens the system picker for any image. The pick returns through the activity's
            // result callback under request code 8000.
            AppController_CSA.mActivity.startActivityForResult(intent, 8000)
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("CREATE:INDOOR:SCENARIO")) {
            returnData = action.data
            // The data must be a list of points, or this cast throws. An empty list creates no
            // scenario but still reaches the size check.
            returnData = returnData as ArrayList<EUM_FIELD_CHECK.Point>
            if (returnData.isNotEmpty()) {
                Private5gService.createIndoorScenario(returnData)
            }

            // With no scenarios the private 5G UI is closed and an exit action is dispatched;
            // otherwise the result dialog is shown.
            if (Private5gService.getScenarioSize() == 0) {
                Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)
                ActionCreator_F.CreateActionWithDispatchNotDefined("PRIVATE5G:EXIT_Private5G_UI", false)
            } else if (Private5gService.getScenarioSize() > 0) {
                //완료 다이얼로그 표시
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:SHOW", null, true)
            }

            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("CREATE:OUTDOOR:SCENARIO")) {
            returnData = action.data
            returnData = returnData as java.util.ArrayList<EUM_FIELD_CHECK.Location>
            if (returnData.isNotEmpty())
                Private5gService.createOutdoorScenario(returnData)
            // The outdoor path closes the UI on zero scenarios but dispatches no EXIT_Private5G_UI
            // action, unlike the indoor path.
            if (Private5gService.getScenarioSize() == 0) {
                Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)
            } else if (Private5gService.getScenarioSize() > 0) {
                //완료 다이얼로그 표시
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:SHOW", null, true)
            }
            action.setResult(Action_F.ActionResult.SUCCESS)
        } else if (processedStr.contains("EXIT_Private5G_UI")) {
            // Closes the UI through the service using the controller's store. This branch does not
            // set a result.
            Private5gService.exitPrivate5GUI(AppController_CSA.StoreCSA)
        } else {
            action.setResult(Action_F.ActionResult.FAILED)
        }

        // For most keys this is the value that was passed in. It is null for INIT, the load
        // triggers and EXIT_Private5G_UI.
        return returnData;
    }

    /**
     * Builds one map per data row of the full task workbook, keyed by header name. It returns an
     * empty list if the login is missing, the file is absent or reading fails.
     */
    private fun loadTasks(): ArrayList<HashMap<String, String>> {
        val dataStore = AppController_CSA.GetDataStore()

        val taskList: ArrayList<HashMap<String, String>> = arrayListOf()

        // Without a stored account, the login dialog is requested and an empty list is returned.
        if (dataStore.IsStoredData("PRIVATE5G:ACCOUNT")) {
            val account = dataStore.GetData("PRIVATE5G:ACCOUNT") as HashMap<String, String>

            // The data directory is created if needed, so it exists even before any workbook has
            // been placed there.
            val p5gDir = File(FeatureCSA.N_DATA_PRIVATE5G_DB_PATH)
            if (!p5gDir.exists()) {
                p5gDir.mkdirs()
            }

            // The workbook name is fixed; there is no per-account file on this path.
            val taskListFile = File(FeatureCSA.N_DATA_PRIVATE5G_DB_PATH + "/" + "국소전체" + ".xlsx")
            if (taskListFile.exists()) {
                var workbook: XSSFWorkbook? = null
                try {
                    workbook = XSSFWorkbook(taskListFile)
                    val mySheet = workbook.getSheetAt(0)

                    val rowIterator: Iterator<Row> = mySheet.iterator()

                    // First pass: counts the data rows. Row 0 is the header, and counting stops at
                    // the first row whose first cell is missing or blank.
                    while (rowIterator.hasNext()) {
                        val row = rowIterator.next()
                        if (row.rowNum != 0) {
                            // Rows after the first blank first cell are ignored, even if later
                            // rows hold data.
                            if (row.getCell(0) == null || row.getCell(0).cellType == CellType.BLANK) break
                            taskList.add(hashMapOf())
                        }

                    }
                    // Only these headers are copied, matched exactly against row 0. A header that
                    // is absent from the sheet leaves its key out of every map.
                    val headerName = arrayOf("계획주차", "할당대역", "측정대역", "할당일자", "허가번호", "호출명칭", "시설자명",
                            "우편번호", "설치장소", "변환주소", "설치장소_시도", "설치장소_시구군", "대표주파수", "SSB주파수", "PCI",
                            "장치수", "안테나", "비고", "공동망여부", "공동망대역", "설치경도", "설치위도", "부서", "전파형식",
                            "출력", "목적사항코드", "공중선주설치형태", "형식검정번호", "허가일자", "준공검사일자", "검사유형",
                            "제조사", "인증번호", "점검상태")

                    // Second pass: each call fills one column across all maps that the first pass
                    // created.
                    for (obj in headerName) {
                        setHashMapData(mySheet, obj, taskList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // revert closes the package without writing changes back, so reading never
                    // alters the workbook file.
                    workbook?.getPackage()?.revert()
                }
            }
        } else {
            // This UI action is sent from the background coroutine, because loadTasks only runs
            // inside the launch in update.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:LOGIN:SHOW", null, true)
        }
        return taskList
    }

    /**
     * Same two-pass read as loadTasks, but for the assigned-task workbook path from
     * Private5gService. It uses a longer header list and adds the workbook file name to the first
     * map.
     */
    private fun loadAssignedTasksNewFormat(): ArrayList<HashMap<String, String>> {
        val dataStore = AppController_CSA.GetDataStore()

        val assignedTaskList:ArrayList<HashMap<String, String>> = arrayListOf()

        if (dataStore.IsStoredData("PRIVATE5G:ACCOUNT")) {
            val account =
                    dataStore.GetData("PRIVATE5G:ACCOUNT") as HashMap<String, String>
            // A per-account directory is created from the account map's "name" entry, but the file
            // that is read comes from the service path below.
            val p5gDir =
                    File(FeatureCSA.N_DATA_PRIVATE5G_DB_PATH + "/" + account["name"])
            if (!p5gDir.exists()) {
                p5gDir.mkdirs()
            }

            // When the file does not exist, an empty list is returned with no alert.
            val assignedTaskFile = File(Private5gService.getAssignedTasksFile())
            if (assignedTaskFile.exists()) {
                var workbook: XSSFWorkbook? = null
                try {
                    workbook = XSSFWorkbook(assignedTaskFile)
                    val mySheet = workbook.getSheetAt(0)

                    val rowIterator: Iterator<Row> = mySheet.iterator()

                    while (rowIterator.hasNext()) {
                        val row = rowIterator.next()
                        if (row.rowNum != 0) {
                            // The row-counting rules are the same as in loadTasks: row 0 is the
                            // header, and counting stops at the first blank first cell.
                            if (row.getCell(0) == null || row.getCell(0).cellType == CellType.BLANK) break
                            assignedTaskList.add(hashMapOf())
                        }
                    }
                    var headerName: Array<String>? = null
                        headerName = arrayOf("파일명", "계획주차", "호출명칭", "할당대역", "측정대역", "할당일자", "허가번호", "설치장소", "대표주파수",
                                "SSB주파수", "대역폭", "Config : DL", "Config : UL", "Config : Special", "PCI", "전파형식", "제조사",
                                "인증번호", "시설자명", "우편번호", "변환주소", "설치장소_시도", "설치장소_시구군", "장치수", "안테나",
                                "비고", "공동망여부", "공동망대역", "설치경도", "설치위도", "부서", "출력", "목적사항코드", "공중선주설치형태",
                                "형식검정번호", "허가일자", "준공검사일자", "검사유형", "점검상태")


                    // Only the first map gets the file name. If the sheet has no data rows, get(0)
                    // throws and control goes to the catch below.
                    assignedTaskList.get(0)["파일명"] = assignedTaskFile.name

                    // Each call fills one column across all maps. If the file-name header is also
                    // present in the sheet, its value overwrites the name set just above.
                    for (obj in headerName) {
                        setHashMapData(mySheet, obj, assignedTaskList)
                    }
                } catch (e: Exception) {
                    // Any read failure, including an empty sheet, shows the assigned-task error
                    // alert. The list may then be partly filled and is still returned.
                    e.printStackTrace()
                    val context: Context = AppController_CSA.GetContext()

                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW", Lists.newArrayList(
                            context.resources.getString(R.string.eum_dlg_assigned_task_error_title),
                            context.resources.getString(R.string.eum_dlg_assigned_task_error_comment),
                            arrayOf(context.resources.getString(R.string.ok)),
                            Lists.newArrayList(Action1<IDataStore>{ iDataStore -> })
                    ), true)
                } finally {
                    // Changes are discarded as in loadTasks, so the file on disk is never
                    // modified.
                    workbook?.getPackage()?.revert()
                }
            }

        } else {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:LOGIN:SHOW", null, true)
        }
        return assignedTaskList
    }

    /**
     * Copies one named column into the maps. Sheet row n goes to list index n−1, so data rows are
     * expected to start at row 1 with no gaps.
     */
    private fun setHashMapData(sheet: XSSFSheet, targetColumn: String, assignedTaskList: ArrayList<HashMap<String, String>>) {
        // -1 means the header was not found. In that case the method returns without touching any
        // map.
        var targetColumnIndex = -1

        val headerRow = sheet.getRow(0)

        // 헤더 Row에서 targetColumn 이름을 찾기.
        for (cell in headerRow) {
            // Only string header cells count, and the first exact match is used if the name
            // appears twice.
            if (cell.cellType == CellType.STRING && cell.stringCellValue == targetColumn) {
                targetColumnIndex = cell.columnIndex
                break
            }
        }

        if (targetColumnIndex != -1) {
            // 지정한 테스크 이름(targetColumn)을 찾았다면 -->
            for (row in sheet) {
                // 지정한 targetColumn 인덱스(targetColumnIndex)에 있는 데이터를 맵에 저장한다
                val rowIndex = row.rowNum
                // The header row holds names, not data, so it is skipped.
                if (rowIndex == 0) {
                    continue
                }

                // Rows beyond the count from the first pass stop the loop. This keeps rowIndex − 1
                // inside the list.
                if (rowIndex <= assignedTaskList.size) {
                    val targetCell = row.getCell(targetColumnIndex)
                    // A missing cell stores an empty string, so the key is present whenever the
                    // header exists.
                    assignedTaskList.get(rowIndex - 1).put(targetColumn, if (targetCell == null) "" else getCellStringValue(targetCell))
                } else {
                    break
                }
            }
        }
    }

    /**
     * Turns a cell into text. Cell types other than string and numeric, such as formula, boolean
     * or blank, give an empty string.
     */
    private fun getCellStringValue(cell: Cell): String {
        return when (cell.cellType) {
            CellType.STRING -> cell.stringCellValue
            CellType.NUMERIC -> {
                val numericValue = cell.numericCellValue
                // Whole numbers lose their ".0", so 3500.0 becomes "3500". Fractions keep the
                // double form, so 3.5 stays "3.5".
                if (numericValue == Math.rint(numericValue)) {
                    numericValue.toLong().toString() // 소숫점 없는 경우 정수로 처리
                } else {
                    numericValue.toString() // 숫자를 그대로 문자열로 변환
                }
            }

            else -> ""
        }
    }

    private fun startGpsRequestTimer() {
        // The null check stops a second scan start from creating a second timer.
        if (this.timer == null) {
            this.timer = Timer()

            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST", null, true)
                }
            }

            // The first request is sent at once and then every 500 ms. run executes on the Timer's
            // own background thread.
            timer?.schedule(task, 0, 500)
        }
    }

    private fun stopGpsRequestTimer() {
        this.timer?.cancel()
        // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared to let
        // the next start create a new one.
        this.timer = null
    }

    /**
     * Turns the stored GSCN bounds into SSB frequency bounds in hertz and rounds them to 10 kHz
     * steps. Centre frequencies of 24,250,000,000 or more leave both bounds at 0.
     */
    private fun setSSBFreqRange() {
        val store = AppController_CSA.GetDataStore() as Store_F
        val centerFreq: Long? = NumbersUtil.convertType(Long::class.java, store.GetData("PRIVATE5G:CENTER_FREQ"))
        val gscnMin: Double? = NumbersUtil.convertType(Double::class.java, store.GetData("PRIVATE5G:GSCN:MIN"))
        val gscnMax: Double? = NumbersUtil.convertType(Double::class.java, store.GetData("PRIVATE5G:GSCN:MAX"))

        var ssbFreqMin = 0.0
        var ssbFreqMax = 0.0

        val MHz = 1000000.0

        // Below 3 GHz the formula depends on the reference subcarrier spacing. A spacing other
        // than 15, 30 or 60 kHz leaves both bounds at 0.
        if (centerFreq!! < 3000000000L) {
            // A missing spacing makes the cast to Number throw.
            val refScs: Long = (NumbersUtil.convertType(Int::class.java, store.GetData("NR5G:REF_SUBCARRIER_SPACING")) as Number).toLong()
            if (refScs == 15000L) {
                // For example, GSCN 5000 at 15 kHz: (5001 × 0.4 + 0.05) MHz = 2000.45 MHz, which
                // is 2,000,450,000 Hz.
                ssbFreqMin = ((gscnMin!! + 1.0) * 0.4 + 0.05) * MHz
                ssbFreqMax = ((gscnMax!! + 1.0) * 0.4 + 0.05) * MHz
            } else if (refScs == 30000L) {
                // For example, GSCN 5000 at 30 kHz: (5000 × 0.4 + 0.15) MHz = 2000.15 MHz.
                ssbFreqMin = (gscnMin!! * 0.4 + 0.15) * MHz
                ssbFreqMax = (gscnMax!! * 0.4 + 0.15) * MHz
            } else if (refScs == 60000L) {
                // For example, GSCN 5000 at 60 kHz: (4999 × 0.4 + 0.25) MHz = 1999.85 MHz.
                ssbFreqMin = ((gscnMin!! - 1.0) * 0.4 + 0.25) * MHz
                ssbFreqMax = ((gscnMax!! - 1.0) * 0.4 + 0.25) * MHz
            }
        } else if (centerFreq!! < 24250000000L) {
            // For example, GSCN 7700: ((7700 − 7499) × 1.44 + 3000) MHz = 3289.44 MHz, which is
            // 3,289,440,000 Hz.
            ssbFreqMin = ((gscnMin!! - 7499.0) * 1.44 + 3000.0) * MHz
            ssbFreqMax = ((gscnMax!! - 7499.0) * 1.44 + 3000.0) * MHz
        }

        // 10 kHz 단위로 반올림
        val roundedSsbFreqMin: Long = NumbersUtil.convertType(Long::class.java, Math.round(ssbFreqMin / 10000.0) * 10000.0)!!
        val roundedSsbFreqMax: Long = NumbersUtil.convertType(Long::class.java, Math.round(ssbFreqMax / 10000.0) * 10000.0)!!

        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_FREQ:MIN", roundedSsbFreqMin, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:SSB_FREQ:MAX", roundedSsbFreqMax, true)
    }

    /**
     * Derives the GSCN search bounds from the centre frequency and the channel width, NRB × 12 ×
     * spacing, keeping 10 resource blocks back from each edge.
     */
    private fun setGSCNRange() {
        val store = AppController_CSA.GetDataStore() as Store_F
        // A missing spacing makes the cast to Number throw before any bound is computed.
        val refScs: Long = (NumbersUtil.convertType(Int::class.java, store.GetData("NR5G:REF_SUBCARRIER_SPACING")) as Number).toLong()
        val profileIdx = NumbersUtil.convertType(Int::class.java, store.GetData("NR5G:STD_PROFILE"))
        // The RB count comes from the NR5G reducer for the current spacing and profile. A result
        // of 0 leaves the stored bounds unchanged.
        val NRB = ParameterReducer_NR5G_F.getNRB(refScs, profileIdx)

        if (NRB != 0L) {
            var gscnMin: Long = 0
            var gscnMax:Long = 0

            val ssbFreq = NumbersUtil.convertType(Long::class.java, store.GetData("PRIVATE5G:SSB_FREQ"))
            val centerFreq = NumbersUtil.convertType(Double::class.java, store.GetData("PRIVATE5G:CENTER_FREQ"))
            val refScs = NumbersUtil.convertType(Double::class.java, store.GetData("NR5G:REF_SUBCARRIER_SPACING"))
            val NRB = NumbersUtil.convertType(Double::class.java, NRB)

            val kHz = 1E3
            val GHz = 1E9

            // The band is chosen by the SSB frequency, while the bounds are computed from the
            // centre frequency.
            if (ssbFreq!! < 3000000000L) {
                // For example, centre 2,000,000,000, NRB 52 and spacing 15,000: the half-width is
                // (26 − 10) × 15,000 × 12 = 2,880,000. The minimum is 1,997,120,000 / 1,200,000 ×
                // 3 ≈ 4992.8, and the maximum, with its +1, is ≈ 5008.2, before conversion to
                // Long.
                gscnMin = (NumbersUtil.convertType(Long::class.java, (centerFreq!! - (NRB!! / 2.0 - 10.0) * refScs!! * 12.0) / (kHz * 1200.0) * 3.0)) as Long
                gscnMax = (NumbersUtil.convertType(Long::class.java, (centerFreq!! + (NRB / 2.0 - 10.0) * refScs * 12.0) / (1200.0 * kHz) * 3.0 + 1.0)) as Long
            } else if (ssbFreq!! < 24250000000L) {
                // For example, centre 3,500,000,000 with the same width: (500,000,000 − 2,880,000)
                // / 1,440,000 + 7499 ≈ 7844.2 for the minimum.
                gscnMin = (NumbersUtil.convertType(Long::class.java, (centerFreq!! - 3 * GHz - (NRB!! / 2.0 - 10.0) * refScs!! * 12.0) / (kHz * 1440.0) + 7499.0)) as Long
                gscnMax = (NumbersUtil.convertType(Long::class.java, (centerFreq!! - 3 * GHz + (NRB!! / 2.0 - 10.0) * refScs!! * 12.0) / (1440.0 * kHz) + 7499.0)) as Long
            }

            // The bounds are swapped if needed so that min is never greater than max.
            if (gscnMax < gscnMin) {
                val tmp = gscnMin
                gscnMin = gscnMax
                gscnMax = tmp
            }

            // A zero bound means no band matched, for example SSB frequencies of 24,250,000,000 or
            // more. In that case the stored bounds are left unchanged.
            if (gscnMin != 0L && gscnMax != 0L) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:GSCN:MIN", gscnMin, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRIVATE5G:GSCN:MAX", gscnMax, true)
            }

        }
    }
}
