/*
 * Reads and writes text, bytes and JSON files by path, and opens a file in another app. The text
 * writers wrap a FileOutputStream in a BufferedWriter that use closes. loadJsonToVO builds on
 * strFileRead, and createJsonFile goes through voToJsonObject, so only @Expose fields reach the
 * file. Failures are printed instead of thrown, and each method falls back to a default: nothing
 * written, a partial or empty string, false, an empty object or null. openFile maps the extension
 * through MIMEType and shares the file through a FileProvider.
 */
package com.alvivo.csa_v1.util

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonWriter
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileManager {
    /**
     * Writes with the platform default charset; isAppend false truncates the file first.
     */
    fun strFileWrite(fullPath:String, dataStr:String, isAppend:Boolean) {
        try {
            val fos = FileOutputStream(fullPath, isAppend)    //두번째 파라미터(boolean)는 append여부입니다.

            val buffer = BufferedWriter(OutputStreamWriter(fos))
            buffer.use {
                buffer.write(dataStr)
                buffer.flush()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same as strFileWrite, except the text is encoded as EUC-KR.
     */
    fun strFileKRWrite(fullPath:String, dataStr:String, isAppend:Boolean) {
        try {
            val fos = FileOutputStream(fullPath, isAppend)    //두번째 파라미터(boolean)는 append여부입니다.

            val buffer = BufferedWriter(OutputStreamWriter(fos,"EUC-KR"))
            buffer.use {
                buffer.write(dataStr)
                buffer.flush()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only the first vararg is read. True appends "\n" after every line, the last one included;
     * absent or false joins lines with nothing between them. For a file with lines "a" and "b"
     * this gives "a\nb\n" or "ab". On an error, the text read so far is returned, or "" if the
     * file could not be opened.
     */
    fun strFileRead(fileFullPath:String, vararg arg:Boolean) : String {
        val sb = StringBuilder()
        try {
            val `is` = FileInputStream(fileFullPath)
            val isr = BufferedReader(InputStreamReader(`is`))
            var s: String?

            val nextLine = arg.isNotEmpty() && arg[0]
            isr.use {
                s = isr.readLine()
                while (s != null) {
                    sb.append(s)
                    if (nextLine) sb.append("\n")
                    s = isr.readLine()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return sb.toString()
    }

    /**
     * Only IOException is caught and turned into false; other exceptions propagate.
     */
    fun byteArrayFileWrite(data: ByteArray, filePath: String, append: Boolean = false): Boolean {
        return try {
            val file = File(filePath)
            if (append) file.appendBytes(data)
            else file.writeBytes(data)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /* Json */
    fun createJsonFile(fullPath:String, vo: Any) {
        try {
            val fos = FileOutputStream(fullPath, false)    //두번째 파라미터(boolean)는 append여부입니다.

            val buffer = BufferedWriter(OutputStreamWriter(fos))
            buffer.use {
                // If serialization fails, voToJsonObject returns an empty object, so the file then
                // holds "{}".
                buffer.write(Gson().toJson(voToJsonObject(vo)))
                buffer.flush()
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun voToJsonObject(vo: Any): JsonObject {
        val bos = ByteArrayOutputStream()   //다른형의 스트림을 이 스트림으로 통합하여 사용
        try {
            val bosr = OutputStreamWriter(bos, "UTF-8")  //OutputStream의 데이터를 UTF-8 형태로 사용하기 위함.
            val jw = JsonWriter(bosr)   //JsonWriter 형태로 데이터를 저장(데이터를 Json형태로 바꾸는 작업을 시작한다는 이야기)
            // Fields without @Expose are skipped, and NaN or Infinity doubles are written instead
            // of rejected.
            val gson = GsonBuilder().serializeSpecialFloatingPointValues()
                    .excludeFieldsWithoutExposeAnnotation().create()
            gson.toJson(vo, vo::class.java, jw) //JsonWriter 변수인 jw에 vo라는 오브젝트를 형식에 맞춰 저장한다.
            jw.close()    //이후 스트림을 닫음
            val json = bos.toString("UTF-8")    //bos에 저장된 JSON 데이터를 UTF-8 문자열로 변환.
            val jp = JsonParser()   //JsonObject로 파싱하기 위한 작업

            // Parsing the text back gives a JsonObject tree; a non-object result such as a JSON
            // array throws into the catch.
            return jp.parse(json).asJsonObject

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return JsonObject()
    }

    fun <T : Any> loadJsonToVO(fullPath: String, clazz: Class<T>): T? {
        try {
            // The file is read without line breaks, which JSON whitespace rules allow.
            val jsonScenarioStr = strFileRead(fullPath)

            val parser = JsonParser()
            // A missing file reads as "", which parses to JsonNull; asJsonObject then throws and
            // the method returns null.
            val scenarioJson = parser.parse(jsonScenarioStr).asJsonObject

            return Gson().fromJson(scenarioJson, clazz)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
    /* End Json */

    fun openFile(context: Context, filePath: String) {
        try {
            var intent = Intent(Intent.ACTION_VIEW)
            val file = File(filePath)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            // The authority is packageName + ".provider". getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, which
            // ends in the toast below.
            val uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
            )

            intent.setDataAndType(uri, getTypeStrByMIMEType(file.extension))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The activity is started from AppController_CSA.mActivity; the passed context only
            // supplies the provider URI.
            AppController_CSA.mActivity.startActivity(intent)
            AndroidUtils.isPreventNotDestroy = true

        } catch (e: Exception) {
            e.printStackTrace()
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Unable to open file", true)
        }
    }

    /**
     * The match ignores case: "Report.PDF" gives extension "PDF", which matches "pdf" and returns
     * "application/pdf". Unknown or empty extensions fall back to "text/plain".
     */
    private fun getTypeStrByMIMEType(ext: String): String {
        for (mime in MIMEType.values()) {
            if (ext.equals(mime.ext, true)) return mime.typeStr
        }

        return "text/plain"
    }

    /**
     * Pairs of extension (without the dot) and MIME type, scanned in declaration order.
     */
    private enum class MIMEType(val ext: String, val typeStr: String) {
        AndroidApp("apk", "application/vnd.android.package-archive"),
        Text("txt", "text/plain"),
        TextXml("xml", "text/xml"),
        TextXlsx("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        TextXls("xls", "application/vnd.ms-excel"),
        TextCsv("csv", "text/comma-separated-values"),
        ImageJpg("jpg", "image/*"),
        VideoMp4("mp4", "video/*"),
        PDF("pdf", "application/pdf")
    }
}
