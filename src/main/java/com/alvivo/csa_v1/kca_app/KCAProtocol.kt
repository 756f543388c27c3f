/*
 * Implements a broadcast request/response protocol through which another app asks this app to
 * check readiness, start or stop a test. Incoming requests arrive on one intent action, are
 * handled in the receiver, and each reply goes back out as a broadcast on the same action with the
 * type set to response. A start request's JSON payload becomes one or two ParameterVO entries,
 * which are handed to KCATestService on a background thread. init must run before any request can
 * arrive, and exit must come only after init.
 */
package com.alvivo.csa_v1.kca_app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.google.common.collect.Lists
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.MainActivity
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil

enum class KCAProtocol{
    INSTANCE;

    /**
     * The same action string serves both requests and responses, so the filter registered in init
     * also matches every reply this object sends.
     */
    val intentFilterStr = "android.intent.action.KCA.ConformanceTest"

    /**
     * Default for missing int extras; it matches no Type or Command value, so a missing field
     * falls into the else branches.
     */
    val invalidValue = -1

    private object Type{
        const val request = 0
        const val response = 1
    }

    private object Command{
        const val conditionCheck = 0
        const val testStart = 1
        const val testStop = 2
        const val testComplete = 3
    }

    private object Result{
        const val success = 0
        const val fail = 1
    }

    private object ExtraName{
        const val type = "type"
        const val command = "cmd"
        const val id = "id"
        const val result = "result"
        const val resultMsg = "resultMsg"
        const val jsonParameter = "jsonParameter"
        const val dbPath = "dbPath"
    }

    /**
     * One test run's settings; centerFrequency holds the licensed frequency multiplied by 1000000,
     * and profileIdx comes from getStandardProfileIdx, with -1 for an unrecognised wave form.
     */
    data class ParameterVO(
        val accessNumber: String,
        val ruOutPort: String,
        val ruOutPortD: String,
        val techType: TechType,
        val centerFrequency: Long,
        val radioWaveForm: String,
        val outputPowerW: Double,
        val profileIdx: Int
    )

    /**
     * Registers the receiver dynamically, so requests are handled only between init and exit.
     */
    fun init(context: Context){
        log("init")
        context.registerReceiver(mKCAAppMsgReceiver, IntentFilter(intentFilterStr))
    }

    /**
     * Android throws IllegalArgumentException if the receiver was never registered, so pair this
     * with an earlier init.
     */
    fun exit(context: Context){
        context.unregisterReceiver(mKCAAppMsgReceiver)
    }

    private val mKCAAppMsgReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent){
            // The action check guards against any other intent delivered to this receiver.
            if(intent.action == intentFilterStr){
                val type = intent.getIntExtra(ExtraName.type, invalidValue)

                when(type){
                    Type.request -> {
                        log("request Msg : ")

                        val id = intent.getIntExtra(ExtraName.id, invalidValue)
                        val cmd = intent.getIntExtra(ExtraName.command, invalidValue)

                        log("id : $id")
                        log("cmd : $cmd")


                        when(cmd){
                            Command.conditionCheck -> {
                                // On failure, checkTestCondition has already sent the fail reply
                                // with its reason, so only the success reply is sent here.
                                if(checkTestCondition(context, id, cmd)){
                                    sendResponseMsg(context, id, cmd, Result.success)
                                }
                            }

                            Command.testStart -> {
                                if(intent.hasExtra(ExtraName.jsonParameter)){
                                    // Returning here is enough, because the failed check has
                                    // already replied.
                                    if(!checkTestCondition(context, id, cmd)){
                                        return
                                    }

                                    // A missing string extra becomes the text "null", which the
                                    // parser rejects, so the request gets a fail reply.
                                    val jsonStr = intent.getStringExtra(ExtraName.jsonParameter).toString()
                                    val parameterVOList = jsonParameterParser(jsonStr)

                                    if(parameterVOList == null){
                                        sendResponseMsg(context, id, cmd, Result.fail)
                                        return
                                    }

                                    setActivityForeground(context)

                                    // The service starts on its own thread so onReceive returns
                                    // quickly; the success reply below means the test was
                                    // accepted, not finished, and completion is reported
                                    // separately through sendTestCompleteResponseMsg.
                                    Thread {
                                        KCATestService.serviceInit(id, parameterVOList)
                                    }.start()

                                    sendResponseMsg(context, id, cmd, Result.success)
                                }else{
                                    sendResponseMsg(context, id, cmd, Result.fail, "jsonParameter Err")
                                }
                            }

                            // Stop skips the condition checks and always replies success after
                            // asking the service to exit.
                            Command.testStop -> {
                                KCATestService.serviceExit()
                                sendResponseMsg(context, id, cmd, Result.success)
                            }

                            else -> {
                                sendResponseMsg(context, id, cmd, Result.fail, "cmd error")
                            }
                        }
                    }

                    // Replies sent by this object arrive here as well, because they use the same
                    // action; leaving this branch empty stops them from being answered again.
                    Type.response -> {
                    }

                    else -> {
                        log("Type Err")
                    }
                }

            }
        }
    }

    private fun log(logStr : String){
        System.err.println("[IXA Protocol] $logStr")
    }

    /**
     * The checks run in a fixed order, and the first one that fails sends the only fail reply with
     * its own message, so the caller must not send another fail reply.
     */
    private fun checkTestCondition(context: Context, id: Int, cmd: Int) : Boolean{

        val isInitCompleted = AppController_CSA.GetDataStore().GetData("INIT_COMPLETED", false) as Boolean
        if(!isInitCompleted){
            sendResponseMsg(context, id, cmd, Result.fail, "IXA init processing")
            return false
        }

        if(!AppController_CSA.IsConnected()){
            sendResponseMsg(context, id, cmd, Result.fail, "not connected")
            return false
        }

        if(KCATestService.isProcessing()){
            sendResponseMsg(context, id, cmd, Result.fail, "pre service is processing")
            return false
        }

        if(ConformanceTestService.isActive()){
            sendResponseMsg(context, id, cmd, Result.fail, "Conformance test service is processing")
            return false
        }

        return true
    }

    /**
     * resultMsg is always present in the reply, as an empty string when no message is given, so
     * the receiving side can read it without a presence check.
     */
    private fun createCommonIntent(id: Int, cmd: Int, result: Int, resultMsg : String? = null): Intent {
        val intent = Intent(intentFilterStr)
        intent.putExtra(ExtraName.type, Type.response)
        intent.putExtra(ExtraName.id, id)
        intent.putExtra(ExtraName.command, cmd)
        intent.putExtra(ExtraName.result, result)

        if(resultMsg == null){
            intent.putExtra(ExtraName.resultMsg, "")
        }else{
            intent.putExtra(ExtraName.resultMsg, resultMsg)
        }

        return intent
    }

    private fun sendResponseMsg(context: Context, id: Int, cmd: Int, result: Int, resultMsg : String? = null){
        context.sendBroadcast(createCommonIntent(id, cmd, result, resultMsg))
    }

    /**
     * A success reply for testComplete that also carries the path given by the caller in dbPath.
     */
    fun sendTestCompleteResponseMsg(context: Context, id: Int, dbPath : String){
        val intent = createCommonIntent(id, Command.testComplete, Result.success)
        intent.putExtra(ExtraName.dbPath, dbPath)
        context.sendBroadcast(intent)
    }

    /**
     * Returns null when any of the seven keys is missing, when the station type is unknown, or
     * when any step throws; the caller turns null into a fail reply.
     */
    private fun jsonParameterParser(jsonStr : String): List<ParameterVO>?{
        val jsonParser = JsonParser()

        try{
            val jsonOb: JsonObject = jsonParser.parse(jsonStr).asJsonObject

            if(!jsonOb.has("accessNumber")
                || !jsonOb.has("ruOutPort")
                || !jsonOb.has("ruOutPortD")
                || !jsonOb.has("radioStationType")
                || !jsonOb.has("radioWaveForm")
                || !jsonOb.has("licensedFrequency")
                || !jsonOb.has("licensedOutputW")){
                return null
            }

            val accessNumber = jsonOb.get("accessNumber").asString
            val ruOutPort = jsonOb.get("ruOutPort").asString
            val ruOutPortD = jsonOb.get("ruOutPortD").asString
            val radioStationType = jsonOb.get("radioStationType").asString
            val radioWaveForm = jsonOb.get("radioWaveForm").asString
            val licensedFrequency = jsonOb.get("licensedFrequency").asString
            val licensedOutputW = jsonOb.get("licensedOutputW").asString

            // Only the three listed station types are accepted, and any other value aborts parsing
            // with null.
            val techType = when (radioStationType) {
                "WCDMA" -> {
                    TechType.WCDMA_SETUP
                }

                "LTE" -> {
                    TechType.LTE_SETUP
                }

                "5GNR" -> {
                    TechType.NR5G_SETUP
                }

                else -> {
                    return null
                }
            }

            // Output power is parsed once and shared by every entry produced below.
            val outputPowerW = NumbersUtil.convertType(Double::class.javaPrimitiveType, licensedOutputW) as Double


            // With ruOutPortD "1", both lists need at least two comma-separated items, or the [1]
            // access throws and the catch returns null; for example, "3500, 3600" becomes
            // ["3500","3600"] once spaces are removed. Both entries share the access number,
            // ports, techType and power.
            if(ruOutPortD == "1"){
                /**
                 *
                 * case of RuOutPortD is 1
                 * frequency and wave form hold two comma-separated entries
                 * therefore, need split logic
                 *
                 * */
                val splitLicensedFrequency = licensedFrequency.replace(" ", "").split(",")
                val splitRadioWaveForm = radioWaveForm.replace(" ", "").split(",")


                // Frequencies are multiplied by 1000000 before the Long step; "3500.5" gives
                // 3500500000.0 first.
                val centerFrequency1 = NumbersUtil.convertType(Long::class.javaPrimitiveType, NumbersUtil.convertType(Double::class.javaPrimitiveType, splitLicensedFrequency[0]) as Double * 1000000) as Long
                val centerFrequency2 = NumbersUtil.convertType(Long::class.javaPrimitiveType, NumbersUtil.convertType(Double::class.javaPrimitiveType, splitLicensedFrequency[1]) as Double * 1000000) as Long

                val profileIdx1 = getStandardProfileIdx(splitRadioWaveForm[0])
                val profileIdx2 = getStandardProfileIdx(splitRadioWaveForm[1])


                return Lists.newArrayList(
                    ParameterVO(
                        accessNumber,
                        ruOutPort,
                        ruOutPortD,
                        techType,
                        centerFrequency1,
                        splitRadioWaveForm[0],
                        outputPowerW,
                        profileIdx1
                    ),
                    ParameterVO(
                        accessNumber,
                        ruOutPort,
                        ruOutPortD,
                        techType,
                        centerFrequency2,
                        splitRadioWaveForm[1],
                        outputPowerW,
                        profileIdx2
                    )
                )
            }else{
                /**
                 *
                 * case of RuOutPortD is not 1
                 * only a single entry exists
                 *
                 * */

                val centerFrequency = NumbersUtil.convertType(Long::class.javaPrimitiveType, NumbersUtil.convertType(Double::class.javaPrimitiveType, licensedFrequency) as Double * 1000000) as Long
                // Here the whole radioWaveForm string is used as-is, spaces included, so "20 MHz"
                // yields substring "20 " and profile -1.
                val profileIdx = getStandardProfileIdx(radioWaveForm)

                return Lists.newArrayList(
                    ParameterVO(
                        accessNumber,
                        ruOutPort,
                        ruOutPortD,
                        techType,
                        centerFrequency,
                        radioWaveForm,
                        outputPowerW,
                        profileIdx
                    )
                )
            }
        }catch (e: Exception){
            // Any parse failure, such as malformed JSON, a non-object root, a non-string value or
            // a bad number, ends here and yields null.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Input string = radioWaveForm
     * */
    private fun getStandardProfileIdx(inputStr : String) : Int{
        val targetStr = "M"

        val targetStrIdx = inputStr.indexOf(targetStr)

        // An index of -1 means there is no "M", and 0 means nothing comes before it; both give -1,
        // which the parser stores rather than rejecting.
        if(targetStrIdx <= 0){
            return -1
        }

        // Only the digits before the first "M" are matched; for example, "20MHz" gives "20" and
        // then 5, while "25MHz" falls to else and gives -1.
        val returnValue = when(inputStr.substring(0, targetStrIdx)){
            "10" -> 3
            "15" -> 4
            "20" -> 5
            "30" -> 7
            "35" -> 17
            "40" -> 8
            "45" -> 18
            "50" -> 9
            "60" -> 10
            "70" -> 11
            "80" -> 12
            "90" -> 13
            "100" -> 14
            else -> {
                return -1
            }
        }

        return returnValue
    }

    /**
     * Brings MainActivity to the front
     *
     * */
    private fun setActivityForeground(context: Context){
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is needed because the context here is the receiver's, not an activity;
        // SINGLE_TOP reuses MainActivity when it is already on top of the task instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    /**
     * To turn KCA Test App foreground
     *
     * */
    @Suppress("unused")
    fun setKCAAppIntent(context: Context){

        // The target package is fixed, and nothing is launched when no launch intent is found for
        // it.
        val kcaAppPackageName = "com.example.kcatestapp"

        val launchIntent = context.packageManager.getLaunchIntentForPackage(kcaAppPackageName)
        if (launchIntent != null) {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            context.startActivity(launchIntent)//null pointer check in case package name was not found
        }
    }

}
