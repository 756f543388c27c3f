/*
 * Polls an open API service with reqKeepAlive once per second, starting 3 s after start(). onAck
 * must be called for each reply: it counts the reply and re-arms the check. When an ack is missed
 * or the request fails, stop() notifies the listener and cancels the timer. start() resets the
 * count for a new session.
 */
package com.alvivo.libXcalMobile

import android.os.RemoteException
import com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService
import java.util.Timer
import java.util.TimerTask

class XcalMobileKeepAlive {

    private var service: IIXAOpenAPIService? = null
    private var timeoutListener: OnTimeoutListener? = null
    private var timer: Timer? = null
    private var task: KeepAliveTask? = null
    private var keepAliveCount: Long = 0
    /**
     * True at first so the first tick sends a request instead of timing out.
     */
    private var checkAck = true

    val count: Long
        get() = keepAliveCount

    fun start(service: IIXAOpenAPIService?, listener: OnTimeoutListener) {
        this.service = service
        timeoutListener = listener
        keepAliveCount = 0
        timer = Timer()
        task = KeepAliveTask()
        timer!!.schedule(task, 3000, 1000)
    }

    fun stop() {
        timeoutListener!!.onTimeout()
        if (timer != null) {
            timer!!.cancel()
        }
        if (task != null) {
            task!!.cancel()
        }
    }

    fun onAck() {
        keepAliveCount++
        checkAck = true
    }

    inner class KeepAliveTask : TimerTask() {
        override fun run() {
            try {
                // A timeout needs both a missed ack and at least one earlier ack, so a service
                // that never replies is polled without end. Example: count 3 with no onAck since
                // the last tick leads to stop().
                if (!checkAck && keepAliveCount != 0L) {
                    stop()
                } else {
                    checkAck = false
                    try {
                        service?.reqKeepAlive()
                    } catch (e: RemoteException) {
                        stop()
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                stop()
                e.printStackTrace()
            }
        }
    }

    interface OnTimeoutListener {
        fun onTimeout()
    }
}
