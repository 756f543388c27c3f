/*
 * Runs a repeating Wi-Fi scan loop on the main looper and publishes each batch of scan results to
 * the app controller. startScan caches the application context and the Wi-Fi and location
 * managers, registers the scan-results receiver and posts scanLoopRunnable. On each tick, the
 * runnable checks the app state and whether Wi-Fi is on, validates the environment, asks
 * WifiManager to scan and then reschedules itself. scanReceiver forwards the results through
 * AppController_CSA.Act. stopScan ends the loop, unregisters the receiver and clears the cached
 * context and services.
 */
package com.alvivo.csa_v1.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.R
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import rx.functions.Action1

object WifiScanService {
  /**
   * A null context means the loop is stopped; a tick that finds it null calls stopScan instead of
   * scanning.
   */
  private var appContext: Context? = null
  private var wifiManager: WifiManager? = null
  private var locationManager: LocationManager? = null
  private val handler: Handler = Handler(Looper.getMainLooper())

  /**
   * This flag keeps registerReceiver from being called twice and keeps stopScan from unregistering
   * a receiver that was never registered.
   */
  private var isReceiverRegistered: Boolean = false
  private var isRunning: Boolean = false

  private var intervalMs: Long = 5000L

  private val scanLoopRunnable: Runnable = object : Runnable {
    override fun run() {
      if (!isRunning) return
      val ctx = appContext
      if (ctx == null) {
        stopScan()
        return
      }
      // conditionCheck runs on every tick, before validation and whether or not a scan is then
      // requested.
      conditionCheck()
      if (validateEnvironment(ctx)) {
        val manager = wifiManager
        val ok = manager?.startScan() == true
        onScanAttempt(ok)
      }
      // The loop reschedules itself even after a failed validation, so it keeps retrying until
      // stopScan clears isRunning.
      handler.postDelayed(this, intervalMs)
    }
  }

  private val scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      try {
        if (intent.action != WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) return
        // Any throw in here, including one from a null appContext, ends up in the catch below as
        // RECEIVER_ERROR.
        if (ActivityCompat.checkSelfPermission(
            appContext!!,
            android.Manifest.permission.ACCESS_FINE_LOCATION
          ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
          return
        }

        // If the manager has already been cleared, an empty list is published.
        val results = wifiManager?.scanResults ?: emptyList()
        onScanResults(results)
      } catch (t: Throwable) {
        onScanError(ErrorReason.RECEIVER_ERROR)
      }
    }
  }

  /**
   * 권한 확인, Wi-Fi 가 켜져있는지, 위치서비스가 켜져있는지 확인
   * Wi-Fi 스캔 요청, onScanAttempt() 함수를 통해 요청 성공 또는 실패를 전달
   * Wi-Fi 스캔 결과 처리, 스캔 결과를 수신하면 onScanResults() 함수를 통해 스캔 결과(AP 들)를 전달
   * 작업중 오류 발생시 onScanError() 함수를 통해, 오류 사유(권한 오류, 위치 서비스 오류, Wi-Fi 오류, 알림 수신 오류) 전달
   */
  fun startScan(context: Context) {
    log("startScan")

    // The local value is fixed at 5000, so after the clamp below the loop period is always 5000
    // ms; the loop reads the field, not this local.
    val intervalMs: Long = 5000L
    appContext = context.applicationContext
    wifiManager = appContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
    locationManager = appContext!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // 주기 설정(최소 500ms), 기본 5초
    this.intervalMs = intervalMs.coerceAtLeast(500L)

    // This call does nothing if the receiver is already registered, so calling startScan again
    // does not register it twice.
    ensureReceiverRegistered(appContext!!)

    isRunning = true
    // Removing any pending tick first means a repeated startScan restarts a single loop instead of
    // running two in parallel.
    handler.removeCallbacks(scanLoopRunnable)
    handler.post(scanLoopRunnable)
  }

  /**
   * Wi-Fi 스캔 중지 및 동작중 모든 작업 중단
   * 스캔 루프에서 appContext 가 없으면 stopScan() 함수가 내부적으로 호출됨.
   */
  fun stopScan() {
    log("stopScan")

    isRunning = false
    handler.removeCallbacks(scanLoopRunnable)

    val ctx = appContext
    if (ctx != null && isReceiverRegistered) {
      try {
        ctx.unregisterReceiver(scanReceiver)
      } catch (_: Throwable) {
        // already unregistered or not registered properly
      }
      // The flag is reset even if unregistering threw.
      isReceiverRegistered = false
    }

    appContext = null
    wifiManager = null
    locationManager = null

    // Re-arms the Wi-Fi-off alert so that the next scan session can show it again.
    isShowWifiAlertPopup = true
  }


  private fun onScanResults(results: List<ScanResult>) {
    log("onScanResults : " + results.size)
    // The full result list is sent under the key WIFI_SCAN:SCAN_RESULT_LIST on every broadcast.
    AppController_CSA.Act(
      ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
      "WIFI_SCAN:SCAN_RESULT_LIST",
      results,
      true
    )
  }


  private fun onScanError(reason: ErrorReason) {
    log("onScanError : " + reason)
  }

  private fun onScanAttempt(success: Boolean) {
    log("onScanAttempt : " + success)
  }

  private fun conditionCheck() {
    log("conditionCheck")

    // Outside WIFI_SCAN_SETUP the state is set to 0 and the alert is re-armed, but the scan still
    // goes ahead if validateEnvironment passes.
    if (AppController_CSA.currentTech != TechType.WIFI_SCAN_SETUP) {
      AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.SET_PARM,
        "WIFI_SCAN:STATE",
        0,
        true
      )
      isShowWifiAlertPopup = true
    } else {
      // Wi-Fi 설정 상태 확인
      val wifiManager =
        AppController_CSA.mActivity.getSystemService(Context.WIFI_SERVICE) as WifiManager
      if (!wifiManager.isWifiEnabled) {
        // The alert is posted once while Wi-Fi stays off; it is armed again once Wi-Fi is on.
        if (isShowWifiAlertPopup) {
          AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "TOAST:ALERT:SHOW",
            Lists.newArrayList<Any?>(
              AppController_CSA.GetContext().getResources().getString(R.string.wifi_active),
              AppController_CSA.GetContext().getResources()
                .getString(R.string.msg_wifi_active_guide),
              arrayOf<String?>(
                AppController_CSA.GetContext().getResources().getString(R.string.ok),
                AppController_CSA.GetContext().getResources().getString(R.string.cancel)
              ),
              Lists.newArrayList<Action1<IDataStore>>(
                Action1 { iDataStore: IDataStore? ->
                  val panelIntent = Intent(
                    Settings.Panel.ACTION_WIFI
                  )
                  // The first button opens the system Wi-Fi settings panel; Settings.Panel needs
                  // API 29 or later.
                  AppController_CSA.mActivity.startActivity(panelIntent)
                },
                Action1<IDataStore> { iDataStore: IDataStore? -> isShowWifiAlertPopup = false }
              )
            ),
            true
          )
        }
        // Clearing the flag after the first tick with Wi-Fi off stops the toast from repeating
        // every interval; the cancel action clears it as well.
        isShowWifiAlertPopup = false
      } else {
        // Once Wi-Fi is on again, the alert is armed for the next time it goes off.
        isShowWifiAlertPopup = true
      }
    }
  }

  private fun ensureReceiverRegistered(context: Context) {
    if (isReceiverRegistered) return
    val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
    context.registerReceiver(
      scanReceiver,
      filter
    )
    isReceiverRegistered = true
  }

  private var isShowWifiAlertPopup: Boolean = true

  /**
   * The checks run in order and the first failure alone is reported, e.g. permission granted with
   * location off gives LOCATION_DISABLED and Wi-Fi is not checked.
   */
  private fun validateEnvironment(context: Context): Boolean {
    // Permission check
    if (!hasFineLocationPermission(context)) {
      onScanError(ErrorReason.PERMISSION_DENIED)
      return false
    }

    // Location service check
    if (!isLocationEnabled()) {
      onScanError(ErrorReason.LOCATION_DISABLED)
      return false
    }

    // A cleared (null) manager counts as Wi-Fi disabled.
    if (wifiManager?.isWifiEnabled != true) {
      onScanError(ErrorReason.WIFI_DISABLED)
      return false
    }

    return true
  }

  private fun hasFineLocationPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
      context,
      android.Manifest.permission.ACCESS_FINE_LOCATION
    ) == android.content.pm.PackageManager.PERMISSION_GRANTED
  }

  private fun isLocationEnabled(): Boolean {
    // Before startScan or after stopScan there is no manager, so location counts as disabled.
    val manager = locationManager ?: return false
    return manager.isLocationEnabled
  }

  enum class ErrorReason {
    PERMISSION_DENIED,
    LOCATION_DISABLED,
    WIFI_DISABLED,
    RECEIVER_ERROR
  }

  private fun log(logStr: String) {
    val logString = "[WifiScanService] $logStr"
    println(logString)
  }
}
