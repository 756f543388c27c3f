/*
 * Downloads the license for one device serial over HTTPS and reports the outcome through a
 * callback. loadLicenseKeyFromServer picks the production or test host and gets a socket factory
 * from SSLCertificate. It then POSTs a JSON body, reads the whole response and turns the RESULT
 * response header into a status code. On success it parses the body with jsonStringToMap and
 * passes the map on only when all four required keys are present. The call blocks on network I/O
 * for up to the 10-second timeouts.
 */
package com.alvivo.liblicense

import android.content.Context

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.URL
import java.util.function.BiConsumer

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

import org.json.JSONObject

class LicenseHTTP {
    companion object {
        /**
         * Codes 0 to 2, -1 and -2 arrive from the server in the RESULT header; -4 to -7 are
         * produced here.
         */
        const val RES_SUCCESS_CODE = 0
        const val RES_NOT_ACTIVE = 1
        const val RES_NO_LICENSE = 2
        const val RES_WEB_SERVER_ERROR = -1 //Web 서버 에러
        const val RES_DB_SERVER_ERROR = -2 //DB 서버 에러
        const val HTTP_RES_HEADER_ERROR = -4 //Response Header 수신 시, RESULT 키가 존재하지 않음
        const val HTTP_RES_ERROR = -5 //Response Code가 200 아님
        const val HTTP_UNKNOWN_ERROR = -6 //알수없는 에러
        const val HTTP_EXCEPTION_ERROR = -7 //예외 발생

        //CMD - KEY
        const val FUNCTION_KEY = "function"
        const val TECH_KEY = "tech"
        const val PRODUCT_KEY = "product"
        const val CUSTOMER_KEY = "customer"
        const val SERIAL_NUMBER_KEY = "serial_number"
    }

    // The setting license.server (host[:port]) points both servers at another host.
    private val httpAddress = System.getProperty("license.server", "api.example")
    /**
     * Both hosts use the same servlet path; only the host part changes.
     */
    private val hostServlet = "LICENSE_SERVER/Service/Ashx/LicenseHandler.ashx"
    /**
     * Reads the same license.server property, so when it is set both addresses are equal and the
     * test switch no longer changes the target.
     */
    private val httpTestAddress = System.getProperty("license.server", "203.0.113.10")
    private val sslAlgorithm = "TLS"
    private val sslType = "PKCS12"
    /**
     * Password for the PKCS12 key store that SSLCertificate loads.
     */
    private val sslPassword = "KEYSTORE_PASSWORD"

    /**
     * Only the first entry is sent, as the ACTION field.
     */
    private val httpCommand = arrayOf(
        "DOWNLOAD_IXA")

    /**
     * Results go only to completedAction. It is not called when a successful body parses to null
     * or lacks a required key.
     */
    fun loadLicenseKeyFromServer(
        context: Context, psn: String, completedAction: BiConsumer<Int, Map<String, String>?>,
        isForceTestServer: Boolean) {
        var connection: HttpsURLConnection? = null

        try {

            // Selected server 1 or forced test server -> test address
            val url = if( (License.selectedLicenseServer != 1) && (!isForceTestServer) )
                URL("https://$httpAddress/$hostServlet")
            else
                URL("https://$httpTestAddress/$hostServlet")

            System.err.println("[LICENSE] URL $url" )

            // The certificate singleton reads the bundled key store once; if loading fails it
            // throws, and the catch below reports HTTP_EXCEPTION_ERROR.
            val certificate = SSLCertificate.getInstance(context, sslAlgorithm, sslType, sslPassword)
            val socketFactory = certificate?.getSocketFactory()

            connection = url.openConnection() as HttpsURLConnection
            connection.hostnameVerifier = UserHostnameVerifier()
            connection.sslSocketFactory = socketFactory

            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.useCaches = false
            connection.defaultUseCaches = false
            // Both values are milliseconds, so connecting and each read wait at most 10 seconds.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000

            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded")
            connection.setRequestProperty("connection", "close")
            connection.connect()

            val jsonObj = JSONObject()
            jsonObj.put("ACTION", httpCommand[0])
            jsonObj.put("SERIAL_NUMBER", psn)
            System.err.println("[LICENSE] JSON-Req $jsonObj" )

            // Uses the platform default charset. Closing flushes the request body, and this must
            // happen before responseCode is read.
            val osw = OutputStreamWriter(connection.outputStream)
            osw.write(jsonObj.toString())
            osw.close()

            // Reading responseCode sends the request and waits for the status line.
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage

            System.err.println("[LICENSE] responseCode $responseCode, responseMessage $responseMessage" )

            var line: String?

            val sb = StringBuilder()
            // For status 400 and above, getInputStream throws, so those responses end in the catch
            // with HTTP_EXCEPTION_ERROR. Only other non-200 codes reach HTTP_RES_ERROR.
            val br = BufferedReader(InputStreamReader(connection.inputStream, "UTF-8"))

            // Line breaks are dropped while joining; JSON parses the same without them.
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()

            System.err.println("[LICENSE] JSON-Res $sb" )

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                if (connection.headerFields.containsKey("RESULT")) {
                    // Only the first header value is used. A non-numeric value throws
                    // NumberFormatException, which is reported as HTTP_EXCEPTION_ERROR.
                    val result = connection.headerFields["RESULT"]!!
                    when(result[0].toInt()) {
                        RES_SUCCESS_CODE -> {
                            System.err.println("[LICENSE] RES_SUCCESS_CODE")

                            // Gson yields null for an empty body; the let block is then skipped
                            // and no callback is made.
                            val resultMap = jsonStringToMap(sb.toString())

                            resultMap?.let {
                                System.err.println("[LICENSE] Map-Res $it" )

                                // Check - SerialNumber
                                if (!it.containsKey(SERIAL_NUMBER_KEY)) {
                                    System.err.println("[LICENSE] resultMap serialNumber empty")
                                    // Early returns skip the callback entirely; finally still runs
                                    // and disconnects again.
                                    connection.disconnect()
                                    return
                                }

                                // Check - Product
                                if (!it.containsKey(PRODUCT_KEY)) {
                                    System.err.println("[LICENSE] resultMap $PRODUCT_KEY empty")
                                    connection.disconnect()
                                    return
                                }

                                // Check - Tech
                                if (!it.containsKey(TECH_KEY)) {
                                    System.err.println("[LICENSE] resultMap $TECH_KEY empty")
                                    connection.disconnect()
                                    return
                                }

                                if (!it.containsKey(FUNCTION_KEY)) {
                                    System.err.println("[LICENSE] resultMap $FUNCTION_KEY empty")
                                    connection.disconnect()
                                    return
                                }

                                // Reached only when serial_number, product, tech and function are
                                // all present; the map is passed with code 0.
                                System.err.println("[LICENSE] resultMap check OK!")
                                completedAction.accept(result[0].toInt(), it)
                            }
                        }

                        // Known failure codes and unknown ones are reported alike: the raw RESULT
                        // value with a null map.
                        RES_DB_SERVER_ERROR,    // DB 서버 에러
                        RES_WEB_SERVER_ERROR,   // Web 서버 에러
                        RES_NOT_ACTIVE,         // 서버 에러 - 비활성
                        RES_NO_LICENSE -> {     // 서버 에러 - 등록된 ID 없음
                            completedAction.accept(result[0].toInt(), null)
                        }

                        else -> {           // 서버 에러 - 알수없는
                            completedAction.accept(result[0].toInt(), null)
                        }
                    }
                }
                else {                      // 오류 응답 - 결과 누락
                    System.err.println("[LICENSE] RES_HEADER_EMPTY")
                    completedAction.accept(HTTP_RES_HEADER_ERROR, null)
                }
            }
            else {                          // 오류 응답 - 전송 오류
                System.err.println("[LICENSE] HTTP Error")
                completedAction.accept(HTTP_RES_ERROR, null)
            }
        }
        catch (e: Exception) {
            // Any exception, including one thrown by completedAction itself, lands here. A
            // callback that throws is therefore called again with HTTP_EXCEPTION_ERROR.
            e.printStackTrace()
            System.err.println("[LICENSE] e $e")
            completedAction.accept(HTTP_EXCEPTION_ERROR, null)
        }
        finally {
            try {
                // connection is still null if the failure came before openConnection; the
                // resulting NullPointerException is swallowed below.
                connection!!.disconnect()
            }
            catch (e: Exception) {
                //Pass
            }
        }
    }

    /**
     * An anonymous TypeToken subclass keeps the generic Map<String, String> type for Gson. Null or
     * empty input yields null, and malformed JSON throws, which the caller's catch reports.
     */
    fun jsonStringToMap(jsonString: String?): Map<String, String>? {
        val stringStringMap: Type = object : TypeToken<Map<String, String>>() {}.type

        return Gson().fromJson(jsonString, stringStringMap)
    }

    /**
     * Compares the requested hostname with the peer host recorded in the SSL session; a session
     * with no peer host is rejected.
     */
    class UserHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            val HOSTNAME = session.peerHost
            return HOSTNAME != null && HOSTNAME == hostname
        }
    }
}
