package com.alvivo.csa_v1

import com.alvivo.features.FeatureCSA
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply

object FTPUtil {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * One client is shared by every call in this object, and each call connects and disconnects
     * it. Every call but abort holds ftpLock from connect to disconnect, so calls made at once run
     * in turn.
     */
    private var clientFTP = FTPClient()
    private val ftpLock = Mutex()
    private var host = FeatureCSA.INNO_FTP_HOST
    private var user = FeatureCSA.INNO_FTP_USER
    private var password = FeatureCSA.INNO_FTP_PASSWORD
    private var port = FeatureCSA.INNO_FTP_PORT

    /**
     * Takes effect on the next connect; an open session keeps its old server.
     */
    fun changeFTPSetting(host: String,user : String,password : String,port :Int){
        FTPUtil.host = host
        FTPUtil.user = user
        FTPUtil.password = password
        FTPUtil.port = port
    }

    /**
     * async runs in this object's scope, not the caller's. Cancelling the caller only stops the
     * await, and the transfer keeps running.
     */
    suspend fun downloadFile(srcFilePath: String, desFilePath: String, fileType: Int = FTP.BINARY_FILE_TYPE):Boolean = coroutineScope.async { ftpLock.withLock {
        var result = false

        try {
            if (connect(fileType)) {

                val fos = FileOutputStream(desFilePath)
                // False when the server reports a failed transfer. fos is closed even if
                // retrieveFile throws.
                try {
                    result = clientFTP.retrieveFile(srcFilePath, fos)
                } finally {
                    fos.close()
                }
            }

        }catch (e:Exception){
            println("[FTPUtil] e $e")
            e.printStackTrace()
        }

        disconnect()
        println("[FTPUtil] downloadFile result : ${result}")
        return@async result

    } }.await()

    /**
     * action runs on a Dispatchers.Default thread, not the main thread.
     */
    fun downloadFile(srcFilePath: String, desFilePath: String,action : Consumer<Boolean>) {

    coroutineScope.launch{ ftpLock.withLock {
        var result = false
        try {
            if (connect()) {
                val fos = FileOutputStream(desFilePath)
                try {
                    result = clientFTP.retrieveFile(srcFilePath, fos)
                } finally {
                    fos.close()
                }
            }

        }catch (e:Exception){
            println("[FTPUtil] e $e")
            e.printStackTrace()
        }

        disconnect()
        println("[FTPUtil] downloadFile result : ${result}")
        action.accept(result)
    } }

    }

    /**
     * FTP 파일 다운로드 (progress 콜백 지원)
     *
     * @param srcFilePath 원격 파일 경로
     * @param desFilePath 로컬 저장 경로
     * @param onProgress (downloadedBytes, totalBytes) 콜백 - Main thread에서 호출
     * @param onComplete (success) 콜백 - 완료/실패 시 Main thread에서 호출
     * @param onInterruptCheck 인터럽트 체크 함수 - true 반환 시 다운로드 중단
     */
    fun downloadFile(
        srcFilePath: String,
        desFilePath: String,
        onProgress: (Long, Long) -> Unit,
        onComplete: (Boolean) -> Unit,
        onInterruptCheck: () -> Boolean
    ) {
        coroutineScope.launch(Dispatchers.IO) { ftpLock.withLock {
            var result = false
            try {
                // 응답 지연 → 소켓 타임아웃 방지
                // 초기 접속 안정화
                clientFTP.connectTimeout = 15_000
                // 명령 응답 대기
                clientFTP.defaultTimeout = 30_000
                // 데이터 채널 블로킹
                clientFTP.setDataTimeout(60_000)
                // 방화벽 환경에서 안정적
                clientFTP.enterLocalPassiveMode()
                clientFTP.setUseEPSVwithIPv4(true)
                // control connection keep-alive
                clientFTP.setControlKeepAliveTimeout(30)
                clientFTP.setControlKeepAliveReplyTimeout(10_000)
                // 데이터 연결의 원격 호스트 검증
                clientFTP.setRemoteVerificationEnabled(true)

                // connect() sets the file type and passive mode again after login. The socket
                // options and the type below need an open connection, so they follow it.
                if (!connect()) {
                    withContext(Dispatchers.Main) {
                        onComplete(false)
                    }
                    return@launch
                }

                // 제어 채널 블로킹 타임아웃
                clientFTP.soTimeout = 30_000
                // 지연 최소화
                clientFTP.setTcpNoDelay(true)
                // 바이너리 전송 고정
                clientFTP.setFileType(FTP.BINARY_FILE_TYPE)

                // ✅ totalBytes 조회(최대한 정확하게)
                val totalBytes =
                    try {
                        // mlistFile returns null when the server rejects MLST. Any exception here
                        // only leaves the size unknown and does not fail the download.
                        val mlst = clientFTP.mlistFile(srcFilePath)
                        if (mlst != null) mlst.size else {
                            // MLST 미지원이면 listFiles로 fallback
                            val files = clientFTP.listFiles(srcFilePath)
                            if (files.isNotEmpty()) files[0].size else -1L
                        }
                    }catch (e : Exception) {
                        -1L
                    }
                var downloadedBytes = 0L
                // Each read fills at most 32 * 1024 = 32768 bytes.
                val buffer = ByteArray(32 * 1024) // 32 kb

                // ✅ stream 다운로드
                val input = clientFTP.retrieveFileStream(srcFilePath)
                    ?: throw IllegalStateException("retrieveFileStream returned null. reply=${clientFTP.replyString}")
                val output = FileOutputStream(desFilePath)

                try {
                    var completed = false
                    while (true) {
                        // ✅ 인터럽트 체크
                        if (onInterruptCheck()) {
                            break
                        }

                        val read = input.read(buffer)
                        if (read <= 0) {
                            completed = true
                            break
                        }

                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        withContext(Dispatchers.Main) {
                            onProgress(downloadedBytes, totalBytes)
                        }
                    }

                    // An interrupted loop ends here. java.util.concurrent.CancellationException is
                    // an Exception, so the outer catch turns it into result = false. The partly
                    // written file stays at desFilePath.
                    if (!completed) throw  CancellationException()
                    output.flush()
                } finally {
                    // ✅ stream close
                    try { output.close() } catch (_: Exception) {}
                    if (input != null) {
                        try { input.close() } catch (_: Exception) {}
                    }
                    // ✅ FTP pending command 종료 처리 (안 하면 다음 명령에서 문제 생길 수 있음)
                    try { result = clientFTP.completePendingCommand() } catch (_: Exception) { result = false }
                }

                // ✅ progress 콜백은 메인스레드로 올려서 UI 업데이트 안전하게
                withContext(Dispatchers.Main) {
                    // Called once more, after the stream is finished, with the final count.
                    // totalBytes is -1 when neither MLST nor LIST gave a size.
                    onProgress(downloadedBytes, totalBytes)
                }

            } catch (e: Exception) {
                println("[FTPUtil] e $e")
                e.printStackTrace()
                result = false
            } finally {
                // This runs on every path out of the try, including the early return after a
                // failed connect.
                disconnect()
                println("[FTPUtil] downloadFile result : $result")
                withContext(Dispatchers.Main) {
                    onComplete(result)
                }
            }
        } }
    }

    suspend fun uploadFile(srcFilePath: String, desFileName: String, desDirectory: String) = coroutineScope.async{ ftpLock.withLock {

        var result = false
        try {

            if (connect(FTP.BINARY_FILE_TYPE)) {

                val fis = FileInputStream(srcFilePath)
                try {
                    if (changeDirectory(desDirectory)) {
                        result = clientFTP.storeFile(desFileName, fis)
                    }
                } finally {
                    fis.close()
                }
            }

        }catch (e:Exception){
            println("[FTPUtil] e $e")
            e.printStackTrace()
        }

        disconnect()
        println("[FTPUtil] uploadFile $result")
        return@async result

    } }.await()

    /**
     * An empty list means either an empty directory or a failed connect or listing; the caller
     * cannot tell which.
     */
    suspend fun getFiles(directory: String) = coroutineScope.async{ ftpLock.withLock {

        val resultArr : ArrayList<FTPFile> = arrayListOf()
        try {

            if (connect()) {

                val filesFTP: Array<FTPFile> = clientFTP.listFiles(directory)

                for (f in filesFTP) {
                    resultArr.add(f)
                }

            }

        }catch (e:Exception){
            println("[FTPUtil] e $e")
            e.printStackTrace()
        }

        disconnect()

        println("[FTPUtil] getFiles size ${resultArr.size}")

        return@async resultArr
    } }.await()

    private fun connect(fileType: Int = FTP.BINARY_FILE_TYPE): Boolean {

        // Set before connect so that paths in commands and names in replies are encoded as EUC-KR.
        clientFTP.controlEncoding = "euc-kr"

        try {

            clientFTP.connect(host, port)

            // connect() does not fail on a refusal reply, so the greeting code must be checked
            // here; only 2xx passes.
            if (!FTPReply.isPositiveCompletion(clientFTP.replyCode)) {
                println("[FTPUtil] $host, $port connect fail")
                return false
            }

            if (!clientFTP.login(user, password)) {
                println("[FTPUtil] $user login fail")
                return false
            }

            // TYPE is per session, so it is sent after login on each new connection.
            clientFTP.setFileType(fileType)
            clientFTP.enterLocalPassiveMode()

        }catch (e:Exception){
            println("[FTPUtil] Exception $e")

            return false
        }

        return true
    }

    /**
     * Connects and logs in only to test the settings, then disconnects without logout. Returns
     * true only if both steps succeed.
     */
    suspend fun checkConnect():Boolean = ftpLock.withLock {
        var result = true
        clientFTP.controlEncoding = "euc-kr"

        try {

            clientFTP.connect(host, port)

            if (!FTPReply.isPositiveCompletion(clientFTP.replyCode)) {
                println("[FTPUtil] $host, $port connect fail")
                result = false
            }

            if (result) {
                if (!clientFTP.login(user, password)) {
                    println("[FTPUtil] $user login fail")
                    result = false
                }
            }


        }catch (e:Exception){
            println("[FTPUtil] Exception $e")

            return false
        }

        try {
            if (clientFTP.isConnected) {
                clientFTP.disconnect()
            }
        }catch (_:Exception){
        }

        return result

    }

    /**
     * Always returns true. logout throws when there is no session; that is caught, and
     * disconnect still runs.
     */
    private fun disconnect(): Boolean {

        try {
            clientFTP.logout()
        }catch (e:Exception){
            e.printStackTrace()
            println("[FTPUtil] e $e")
        } finally {
            try { clientFTP.disconnect() } catch (_: Exception) {}
        }

        return true

    }

    private fun changeDirectory(directory: String):Boolean {

        val result = true

        try {
            if (!clientFTP.changeWorkingDirectory(directory)) return false
        }catch (e:Exception){
            e.printStackTrace()
            println("[FTPUtil] e $e")
            return false
        }

        return result



    }

    @Suppress("unused")
    private fun getDirectory(): String {

        var result = ""

        try {
            result = clientFTP.printWorkingDirectory()
        }catch (_:Exception){

        }

        return result

    }

    /**
     * 현재 진행 중인 FTP 작업을 즉시 중단
     */
    fun abort() {
        // Sends ABOR on the shared client and then disconnects it, so a transfer in another
        // coroutine ends with an exception.
        try {
            if (clientFTP.isConnected) {
                clientFTP.abort()
                disconnect()
            }
        } catch (e: Exception) {
            println("[FTPUtil] e $e")
        }
    }

}
