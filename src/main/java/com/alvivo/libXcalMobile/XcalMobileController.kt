/*
 * A single-instance enum wrapping XcalMobileOpenApi. init must run first: it registers the event
 * listener, and startXCAL, stopXCAL and close do nothing until a Context is held. Commands go
 * straight to the open API. Service events come back through eventListener and are turned into
 * ActionCreator_F dispatches with "SET:PARM:SYS:XCAL_DM:..." keys, menu reloads and stderr logs.
 * isUserStartedXcalMobile and prevDMStatus carry state from a start request to later DM status
 * events.
 */
package com.alvivo.libXcalMobile

import android.content.Context
import android.widget.Toast
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.xcal.mobile5.service.ixa.RFItems
import java.util.Timer

enum class XcalMobileController {
    Instance;

    companion object {
        const val IXA_SCENARIO_NAME = "IXA_Traffic"

    }

    private val APP = 1
    private val RF = 2
    private val DM = 3
    private val KEEPALIVE = 4

    private val openApi = XcalMobileOpenApi()
    private var multiCallList: Array<String>? = null

    private var context: Context? = null
    /**
     * Refilled from the open API on every service connect and dispatched as the scenario
     * parameter.
     */
    private var scenarioList: Array<String>? = null

    private var AUTOCALL = 0

    private var rfTimer: Timer? = null
    /**
     * Set only by startXCAL when a Context is held. It decides whether the connect toast appears
     * and is cleared when DM status first changes to 0.
     */
    var isUserStartedXcalMobile: Boolean = false

    fun init(context: Context) {
        this.context = context
        openApi.setOnEventListener(eventListener)
    }

    fun close() {
        // The timer-stop action is dispatched even when no Context is held, in which case
        // openApi.close is skipped.
        ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:STOP", "XCAL_GET_PARAMETER")
        context?.let { openApi.close(it) }
    }

    fun startXCAL() {
        context?.let {
            isUserStartedXcalMobile = true
            openApi.startXCAL(it)
        }
    }

    fun stopXCAL() {
        context?.let { openApi.stopXCAL(it) }
    }

    fun moveToFront() {
        openApi.moveToFront()
    }

    fun moveToBack() {
        openApi.moveToBack()
    }

    fun startAutoCall(type: Int, callName: String?) {
        openApi.AutoCallStart(type, callName)
    }

    fun stopAutoCall() {
        openApi.AutoCallStop()
    }

    val isOpenApiConnected: Boolean
        get() = openApi.isOpenAPIConnected()

    fun setOpenAPIDisconnected() {
        openApi.setOpenAPIDisconnected()
    }

    /**
     * Whatever the API returns, including null, is dispatched as the RF item parameter and then
     * returned.
     */
    fun getRFParameters(): RFItems? {
        val items = openApi.rFParameters

        ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:RF_ITEM", items)
        return items
    }

    fun onMeasurePciScan(tech: String, pci: Int, ssbRsrp: Float, altitude: Float) {
        // Measurements are dropped while the open API is not connected.
        if (isOpenApiConnected) {
            openApi.onMeasurePciScan(tech, pci, ssbRsrp, altitude)
        }
    }

    /**
     * Starts at -1 so the first status of 0 or 2 counts as a change.
     */
    private var prevDMStatus = -1

    private val eventListener: XcalMobileOpenApi.OnEventListener = object : XcalMobileOpenApi.OnEventListener {
        override fun onServiceConnected() {
            // The toast appears only after a user start, but the scenario list is refreshed and
            // dispatched on every connect.
            if (isUserStartedXcalMobile) {
                Toast.makeText(context, "XCAL open api service connected.", Toast.LENGTH_SHORT).show()
            }
            scenarioList = openApi.scenarioList

            System.err.println("[DM] onServiceConnected")

            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:SCENARIO", scenarioList)
        }

        override fun onServiceDisconnected() {
            // Unlike the connect toast, this one is shown on every disconnect, and the API is
            // marked disconnected.
            Toast.makeText(context, "XCAL open api service disconnected.", Toast.LENGTH_SHORT).show()
            setOpenAPIDisconnected()
            System.err.println("[DM] onServiceDisconnected")
        }

        override fun onDMStatus(status: Int) {
            var msg: String
            // msg is only used for the log line. Example: 2 gives "Fake DM", while 1 and any
            // unlisted value give "Not OK".
            when (status) {
                0 -> msg = "OK"
                2 -> msg = "Fake DM"
                1 -> msg = "Not OK"
                else -> msg = "Not OK"
            }
            // Acts only when the status changes. The first 0 after a user start clears the flag,
            // and a change to 2 switches the menu type to SYSTEM and reloads the menu. Example:
            // statuses 2, 2 trigger the menu switch once.
            if (isUserStartedXcalMobile && status == 0 && status != prevDMStatus) {

                isUserStartedXcalMobile = false
            } else if (status == 2 && status != prevDMStatus) {
                ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SYSTEM)
                ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true)
            }
            // Recorded after the comparisons so that they see the previous value.
            prevDMStatus = status
            System.err.println("[DM] onDMStatus $msg")
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:DM_STATUS", status)
        }

        // result true means a timeout. count only appears in the log, and the dispatch carries
        // just the boolean.
        override fun onKeepAliveTimeout(result: Boolean, count: Long) {
            val msg: String
            if (result) {
                msg = "Timeout"
            } else {
                msg = String.format("OK(%d)", count)
            }
            System.err.println("[DM] onKeepAliveTimeout $msg")
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:KEEPALIVE", result)
        }

        override fun onAppStatus(msg: String) {
            System.err.println("[DM] onAppStatus $msg")
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:APP_STATUS", msg)
            if (null != msg) {
                // A destroyed service marks the API disconnected and forces the SYSTEM menu, as a
                // Fake DM status does.
                if (msg.contains("Service destroyed")) {
                    setOpenAPIDisconnected()
                    ActionCreator_F.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SYSTEM)
                    ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true)
                } else if (msg.contains("DM Connected")) {
                }
            }
        }

        override fun onAutoCallStatus(callType: Int, status: Int, callTime: Int) {

            var report = ""
            // Call type 0 means no AutoCall: status and time are dispatched as -1 and type as 0.
            if (callType == 0) {
                report = "AutoCall not started."

                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:CALL_STATUS", -1)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:CALL_TYPE", 0)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:CALL_TIME", -1)
            } else {
                var name: String? = null
                name = XcalMobileOpenApi.CALLTYPE_NAME[callType]

                var i_infoCallTime = ""
                // A call time of 0 is shown as "Start".
                if (callTime == 0) {
                    i_infoCallTime = "Start"
                } else {
                    i_infoCallTime = callTime.toString()
                }
                // Example: a name "X", status TRAFFIC and callTime 12 give "[X] TRAFFIC 12".
                // CALLEND omits the time, and an unlisted status leaves report empty.
                when (status) {
                    XcalMobileOpenApi.IDLE -> report = String.format("[%s] IDLE ", name) + i_infoCallTime
                    XcalMobileOpenApi.SETUP -> report = String.format("[%s] SETUP ", name) + i_infoCallTime
                    XcalMobileOpenApi.TSETUP -> report = String.format("[%s] TSETUP ", name) + i_infoCallTime
                    XcalMobileOpenApi.TRAFFIC -> report = String.format("[%s] TRAFFIC ", name) + i_infoCallTime
                    XcalMobileOpenApi.RELEASE -> report = String.format("[%s] RELEASE ", name) + i_infoCallTime
                    XcalMobileOpenApi.CALLEND -> report = String.format("[%s] CALLEND ", name)
                }

                // The raw values are dispatched whatever the report text says.
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:CALL_STATUS", status)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:CALL_TYPE", callType)
                ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:SYS:XCAL_DM:CALL_TIME", callTime)
            }

            System.err.println("[DM] report $report")
            // A menu reload follows every AutoCall status event, in both branches.
            ActionCreator_F.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null)
        }
    }

}
