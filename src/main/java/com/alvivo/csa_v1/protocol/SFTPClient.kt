/*
 * Wraps a JSch password session and one SFTP channel for uploading, downloading and deleting
 * remote files. connect must run first, because it opens the session, then the sftp channel on
 * that session, and stores both in the fields every transfer method reads. Uploads and downloads
 * report success as a Boolean, while deleteFile reports only through the log. Errors are caught
 * and logged through XcanAppDefine.msgLog. disconnect closes the channel before the session and is
 * also used to release a connection that was only half opened.
 */
package com.alvivo.csa_v1.protocol

import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch
import com.jcraft.jsch.Session
import com.jcraft.jsch.SftpProgressMonitor

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

class SFTPClient(
    private val host: String,
    private val port: Int = 22, // 기본 SSH 포트
    private val username: String,
    private val password: String // 비밀번호 기반 인증
) {
    private var session: Session? = null
    private var channelSftp: ChannelSftp? = null

    /** SFTP 서버 연결 */
    fun connect(): Boolean {
        return try {
            XcanAppDefine.msgLog("[SFTP] Open Session : $username, $host, $port")
            val jsch = JSch()
            session = jsch.getSession(username, host, port).apply {
                setPassword(password)
                // With host key checking off, the session connects without a known_hosts entry for
                // this host.
                setConfig("StrictHostKeyChecking", "no")
                connect()
            }

            // session was assigned just above in the same try, so the non-null assertion holds
            // here.
            val channel = session!!.openChannel("sftp")
            channelSftp = (channel as ChannelSftp).apply {
                connect()
            }

            XcanAppDefine.msgLog("[SFTP] Connect Success : $host")
            true
        } catch (e: Exception) {
            XcanAppDefine.msgLog("[SFTP] Connect Fail : ${e.message}")
            // Releases a session that did connect even when opening the channel then failed.
            disconnect()
            false
        }
    }

    /** 파일 업로드 */
    fun uploadFile(localFilePath: String, remoteFilePath: String): Boolean {
        // The FileInputStream is opened before the overload's try, so a missing local file throws
        // FileNotFoundException to the caller instead of returning false.
        return uploadFile(FileInputStream(File(localFilePath)), remoteFilePath)
    }

    /** 파일 업로드 */
    fun uploadFile(inputStream: InputStream, remoteFilePath: String): Boolean {
        XcanAppDefine.msgLog("[SFTP] Upload Remote Path : $remoteFilePath")
        return try {
            // use closes the caller's stream whether put succeeds or throws.
            inputStream.use {
                // OVERWRITE replaces an existing remote file at the same path.
                channelSftp?.put(it, remoteFilePath, ChannelSftp.OVERWRITE)
                XcanAppDefine.msgLog("[SFTP] Upload Complete : $remoteFilePath")
            }
            true
        } catch (e: Exception) {
            XcanAppDefine.msgLog("[SFTP] Upload Fail : ${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * Works like the overload above but passes the monitor, so JSch reports progress during put.
     */
    fun uploadFile(inputStream: InputStream, remoteFilePath: String, monitor: SftpProgressMonitor): Boolean {
        XcanAppDefine.msgLog("[SFTP] Upload Remote Path : $remoteFilePath")
        return try {
            inputStream.use {
                // 진행 상태 모니터 추가
                channelSftp?.put(it, remoteFilePath, monitor, ChannelSftp.OVERWRITE)
                XcanAppDefine.msgLog("[SFTP] Upload Complete : $remoteFilePath")
            }
            true
        } catch (e: Exception) {
            XcanAppDefine.msgLog("[SFTP] Upload Fail : ${e.message}")
            e.printStackTrace()
            false
        }
    }

    /** 파일 다운로드 */
    fun downloadFile(remoteFilePath: String, localFilePath: String): Boolean {
        XcanAppDefine.msgLog("[SFTP] Download Remote Path : $remoteFilePath")
        return try {
            // The local file is created or truncated before get runs, so a failed download can
            // leave an empty or partial file behind.
            FileOutputStream(File(localFilePath)).use {
                channelSftp?.get(remoteFilePath, it)
                XcanAppDefine.msgLog("[SFTP] Download Complete : $remoteFilePath -> $localFilePath")
            }
            true
        } catch (e: Exception) {
            XcanAppDefine.msgLog("[SFTP] Download Fail : ${e.message}")
            false
        }
    }

    /** 파일 삭제 */
    fun deleteFile(remoteFilePath: String) {
        try {
            channelSftp?.rm(remoteFilePath)
            XcanAppDefine.msgLog("[SFTP] Delete Complete : $remoteFilePath")
        } catch (e: Exception) {
            XcanAppDefine.msgLog("[SFTP] Delete Fail : ${e.message}")
        }
    }

    /** 연결 종료 */
    fun disconnect() {
        try {
            // The channel is closed before the session it runs on.
            channelSftp?.disconnect()
            session?.disconnect()
            XcanAppDefine.msgLog("[SFTP] Disconnect")
        } catch (e: Exception) {
            XcanAppDefine.msgLog("[SFTP] Disconnect Exception : ${e.message}")
        }
    }
}
