/*
 * Polls the device's radio state on a timer and turns it into RfInfo values holding network type,
 * LTE downlink and uplink EARFCN, and band. In startGetEarfcn, each tick reads the downlink EARFCN
 * through getDlEarfcn. The tick is dropped unless the network type or EARFCN differs from the last
 * emitted value; otherwise RfInfo is built with getUlEarfcn and convertLteDlEarfcnToBand.
 * preRfInfo is the only mutable state: the filter step reads it and the final map step writes it.
 * Int.MAX_VALUE stands for an unavailable EARFCN or band throughout.
 */
package com.alvivo.csa_v1.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellInfoLte
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.alvivo.lib.app.util.RfInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RfManager(private val appContext: Context) {
    /**
     * Resolved on first use, so constructing RfManager does not touch the telephony service.
     */
    private val telephonyManager: TelephonyManager by lazy {
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Null until the first emission, which makes the first tick always pass the filter in
     * startGetEarfcn.
     */
    private var preRfInfo: RfInfo? = null

    /**
     * NETWORK_TYPE_NR is returned only when the ServiceState text shows NR and the SDK is Q or
     * later; in every other case the reported networkType is returned.
     */
    private fun getCurrentNetworkType(): Int {
        return if(isNRConnected()){
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
                @Suppress("DEPRECATION")
                TelephonyManager.NETWORK_TYPE_NR
            }else{
                @Suppress("DEPRECATION")
                telephonyManager.networkType
            }
        }else {
            telephonyManager.networkType
        }
    }

    // Reads the hidden ServiceState via reflection and looks for 5G NR markers in its text form
    private fun isNRConnected(): Boolean {
        try {
            // The lookup uses the runtime class of the service object, and getDeclaredMethod does
            // not search superclasses, so the method must be declared on that exact class.
            val telephonyManagerName = telephonyManager.javaClass.name
            val telephonyClass = Class.forName(telephonyManagerName)
            val telephonyMethod = telephonyClass.getDeclaredMethod("getServiceState")
            val serviceState = telephonyMethod.invoke(telephonyManager)
            val str = serviceState.toString()
            // Any one marker is enough, except that EnDc=true only counts together with 5G
            // Allocated=true.
            val is5gActive: Boolean = str.contains("nrState=CONNECTED")
                    || str.contains("nsaState=5")
                    || (str.contains("EnDc=true") && str.contains("5G Allocated=true"))

            if(is5gActive) return true
        } catch (e: Exception) {
            // Any reflection failure, including a missing method or a null service state reaching
            // toString, yields false instead of propagating.
            return false
        }

        return false
    }

    fun getDlEarfcn(): Int {
        // From Q onward fine location is checked, before Q coarse; without it the method reports
        // Int.MAX_VALUE rather than throwing.
        val locationPermission = if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        if(ActivityCompat.checkSelfPermission(appContext,locationPermission) != PackageManager.PERMISSION_GRANTED) return Int.MAX_VALUE

        // A null cell list also maps to Int.MAX_VALUE.
        val cellInfoList = telephonyManager.allCellInfo ?: return Int.MAX_VALUE

        // The first LTE entry in list order wins; non-LTE entries are skipped, and a list without
        // any LTE entry gives Int.MAX_VALUE.
        for(cellInfo in cellInfoList) {
            if (cellInfo is CellInfoLte) {
                return cellInfo.cellIdentity.earfcn
            }
        }

        return Int.MAX_VALUE
    }

    // LTE uplink EARFCN is offset from the downlink EARFCN by 18000
    private fun getUlEarfcn(dlEarfcn: Int): Int{
        // The sentinel passes through unchanged instead of being offset; for example 1300 gives
        // 19300.
        return if(dlEarfcn == Int.MAX_VALUE) Int.MAX_VALUE else dlEarfcn + 18000
    }

    fun startGetEarfcn(period: Long, timeUnit: TimeUnit): Observable<RfInfo> {
        // interval first emits after one full period, on RxJava's computation scheduler by
        // default, and keeps ticking until the subscriber disposes it.
        return Observable.interval(period,timeUnit)
            .map {
                getDlEarfcn()
            }.filter { dlEarfcn ->
                if(preRfInfo == null) {
                    true
                }else{
                    // An unchanged pair of network type and EARFCN is dropped, so subscribers only
                    // see changes.
                    if (preRfInfo!!.tech != getCurrentNetworkType()
                        || preRfInfo!!.dlLteEafcn != dlEarfcn) {
                        true
                    }else{
                        false
                    }
                }
            }.map { dlEarfcn ->
                val rfInfo = RfInfo(
                    getCurrentNetworkType(),
                    dlEarfcn,
                    getUlEarfcn(dlEarfcn),
                    convertLteDlEarfcnToBand(dlEarfcn)
                )

                // Stored before returning so the next tick's filter compares against this value.
                preRfInfo = rfInfo

                rfInfo
            }
    }

    /**
     * Ranges are half-open with the lower bound included; for example 1300 lies in 1200 up to 1950
     * and gives band 3.
     */
    private fun convertLteDlEarfcnToBand(lteDlEarfcn: Int): Int {
        return when {
            lteDlEarfcn >= 0 && lteDlEarfcn < 600 -> 1
            600 <= lteDlEarfcn && lteDlEarfcn < 1200 -> 2
            1200 <= lteDlEarfcn && lteDlEarfcn < 1950 -> 3
            1950 <= lteDlEarfcn && lteDlEarfcn < 2400 -> 4
            2400 <= lteDlEarfcn && lteDlEarfcn < 2650 -> 5
            2650 <= lteDlEarfcn && lteDlEarfcn < 2750 -> 6
            2750 <= lteDlEarfcn && lteDlEarfcn < 3450 -> 7
            3450 <= lteDlEarfcn && lteDlEarfcn < 3800 -> 8
            3800 <= lteDlEarfcn && lteDlEarfcn < 4150 -> 9
            4150 <= lteDlEarfcn && lteDlEarfcn < 4750 -> 10
            4750 <= lteDlEarfcn && lteDlEarfcn < 5000 -> 11
            5000 <= lteDlEarfcn && lteDlEarfcn < 5180 -> 12
            5180 <= lteDlEarfcn && lteDlEarfcn < 5280 -> 13
            5280 <= lteDlEarfcn && lteDlEarfcn < 5380 -> 14
            // Values from 5380 up to 5730, 7400 up to 7500 and 9920 up to 36000 match no range and
            // reach the else branch, as do negatives, 56740 and above, and the Int.MAX_VALUE
            // sentinel.
            5730 <= lteDlEarfcn && lteDlEarfcn < 5850 -> 17
            5850 <= lteDlEarfcn && lteDlEarfcn < 6000 -> 18
            6000 <= lteDlEarfcn && lteDlEarfcn < 6150 -> 19
            6150 <= lteDlEarfcn && lteDlEarfcn < 6450 -> 20
            6450 <= lteDlEarfcn && lteDlEarfcn < 6600 -> 21
            6600 <= lteDlEarfcn && lteDlEarfcn < 7400 -> 22
            7500 <= lteDlEarfcn && lteDlEarfcn < 7700 -> 23
            7700 <= lteDlEarfcn && lteDlEarfcn < 8040 -> 24
            8040 <= lteDlEarfcn && lteDlEarfcn < 8690 -> 25
            8690 <= lteDlEarfcn && lteDlEarfcn < 9040 -> 26
            9040 <= lteDlEarfcn && lteDlEarfcn < 9210 -> 27
            9210 <= lteDlEarfcn && lteDlEarfcn < 9660 -> 28
            9660 <= lteDlEarfcn && lteDlEarfcn < 9770 -> 29
            9770 <= lteDlEarfcn && lteDlEarfcn < 9870 -> 30
            9870 <= lteDlEarfcn && lteDlEarfcn < 9920 -> 31
            36000 <= lteDlEarfcn && lteDlEarfcn < 36200 -> 33
            36200 <= lteDlEarfcn && lteDlEarfcn < 36350 -> 34
            36350 <= lteDlEarfcn && lteDlEarfcn < 36950 -> 35
            36950 <= lteDlEarfcn && lteDlEarfcn < 37550 -> 36
            37550 <= lteDlEarfcn && lteDlEarfcn < 37750 -> 37
            37750 <= lteDlEarfcn && lteDlEarfcn < 38250 -> 38
            38250 <= lteDlEarfcn && lteDlEarfcn < 38650 -> 39
            38650 <= lteDlEarfcn && lteDlEarfcn < 39650 -> 40
            39650 <= lteDlEarfcn && lteDlEarfcn < 41590 -> 41
            41590 <= lteDlEarfcn && lteDlEarfcn < 43590 -> 42
            43590 <= lteDlEarfcn && lteDlEarfcn < 45590 -> 43
            45590 <= lteDlEarfcn && lteDlEarfcn < 46590 -> 44
            46590 <= lteDlEarfcn && lteDlEarfcn < 46790 -> 45
            46790 <= lteDlEarfcn && lteDlEarfcn < 54540 -> 46
            54540 <= lteDlEarfcn && lteDlEarfcn < 55240 -> 47
            55240 <= lteDlEarfcn && lteDlEarfcn < 56740 -> 48
            else -> Int.MAX_VALUE
        }
    }
}
