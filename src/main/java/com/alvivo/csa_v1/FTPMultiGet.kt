package com.alvivo.csa_v1

import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.SocketException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient

object FTPMultiGet {

    /**
     * @param host FTP server host
     * @param port FTP server port (usually 21)
     * @param user username (blank allowed)
     * @param pass password (blank allowed)
     * @param remotePath full remote file path
     * @param outFile local destination file
     * @param parts number of parallel connections (>=1).
     * @param bufferSize per-stream IO buffer (bytes)
     * @param connectTimeoutMs connect/read timeouts used by commons-net
     * @param dataTimeoutMs data transfer timeout/time limit
     */
    suspend fun download(
        host: String,
        port: Int = 21,
        user: String,
        pass: String,
        remotePath: String,
        outFile: File,
        parts: Int = 8,
        bufferSize: Int = 1 shl 20, // 1 MiB
        connectTimeoutMs: Int = 10_000,
        dataTimeoutMs: Int = 30_000
    ) = withContext(Dispatchers.IO) {
        require(parts >= 1) { "parts must be >= 1" }

        // 1) Probe total size
        val total = probeSize(host, port, user, pass, remotePath, connectTimeoutMs, dataTimeoutMs)
        // probeSize returns -1 when neither MLST nor LIST yields a size, and a zero-byte file is
        // also rejected here, so an empty remote file cannot be downloaded.
        require(total > 0) { "Unknown remote size for $remotePath" }

        // 2) Pre-allocate local file
        RandomAccessFile(outFile, "rw").use { it.setLength(total) }

        // 3) Plan chunks
        val chunks = split(total, parts)

        // 4) Run parallel downloads with separate RandomAccessFile handles
        coroutineScope {
            // Each chunk logs in on its own FTPClient, so the server sees `parts` simultaneous
            // sessions.
            chunks.map { chunk ->
                async(Dispatchers.IO) {
                    downloadChunk(
                        host, port, user, pass, remotePath, outFile,
                        chunk, bufferSize, connectTimeoutMs, dataTimeoutMs
                    )
                }
            }.awaitAll()
        }
    }

    // ---------- helpers ----------

    data class Chunk(val start: Long, val endInclusive: Long) {
        /**
         * Both ends are inclusive, so start 3 and end 5 give a length of 3.
         */
        val length: Long get() = (endInclusive - start + 1L)
    }

    /**
     * The remainder goes to the last chunk. For example, total=10 and parts=3 give base 3 and rem
     * 1, so the chunks are 0..2, 3..5 and 6..9. When parts exceeds total, every chunk but the last
     * has length zero.
     */
    private fun split(total: Long, parts: Int): List<Chunk> {
        if (parts == 1) return listOf(Chunk(0L, total - 1))
        val base = total / parts
        val rem = total % parts
        var pos = 0L
        val list = ArrayList<Chunk>(parts)
        repeat(parts) { idx ->
            val len = base + if (idx == parts - 1) rem else 0L
            val s = pos
            val e = s + len - 1
            list.add(Chunk(s, e))
            pos = e + 1
        }
        return list
    }

    /**
     * Try MLST for size, fall back to LIST if not available.
     */
    private suspend fun probeSize(
        host: String,
        port: Int,
        user: String,
        pass: String,
        remotePath: String,
        connectTimeoutMs: Int,
        dataTimeoutMs: Int
    ): Long = withContext(Dispatchers.IO) {
        val ftp = FTPClient()
        try {
            ftp.setConnectTimeout(connectTimeoutMs)
            ftp.setDefaultTimeout(connectTimeoutMs)
            ftp.connect(host, port)
            // data timeouts
            ftp.soTimeout = dataTimeoutMs
            ftp.setDataTimeout(dataTimeoutMs)

            if (!ftp.login(user, pass))
                throw SocketException("FTP login failed: ${ftp.replyString}")
            ftp.enterLocalPassiveMode()
            ftp.setFileType(FTP.BINARY_FILE_TYPE)

            // Try MLST
            ftp.mlistFile(remotePath)?.takeIf { it.size >= 0 }?.let { return@withContext it.size }

            // Fallback: LIST
            val list = ftp.listFiles(remotePath)
            // LIST on a file path is expected to return that single entry.
            if (list.isNotEmpty() && list[0].size >= 0) return@withContext list[0].size

            return@withContext -1L
        } finally {
            try {
                ftp.logout()
            } catch (_: Exception) {
            }
            try {
                ftp.disconnect()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Download one byte-range using REST + RETR.
     */
    private suspend fun downloadChunk(
        host: String,
        port: Int,
        user: String,
        pass: String,
        remotePath: String,
        outFile: File,
        chunk: Chunk,
        bufferSize: Int,
        connectTimeoutMs: Int,
        dataTimeoutMs: Int
    ): Unit = withContext(Dispatchers.IO) {
        val ftp = FTPClient()
        var input: InputStream? = null
        var raf: RandomAccessFile? = null
        try {
            ftp.setConnectTimeout(connectTimeoutMs)
            ftp.setDefaultTimeout(connectTimeoutMs)
            ftp.connect(host, port)
            ftp.soTimeout = dataTimeoutMs
            ftp.setDataTimeout(dataTimeoutMs)

            if (!ftp.login(user, pass))
                throw SocketException("FTP login failed: ${ftp.replyString}")
            ftp.enterLocalPassiveMode()
            ftp.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE)
            ftp.setBufferSize(bufferSize)

            // REST N -> start sending at byte N
            ftp.setRestartOffset(chunk.start)

            input = ftp.retrieveFileStream(remotePath)
                ?: throw IllegalStateException("RETR failed: ${ftp.replyString}")

            // Write into our local file at the proper position
            val buf = ByteArray(bufferSize)
            // Bounds reading to this chunk's bytes even though the stream continues past them.
            var remaining = chunk.length
            var writePos = chunk.start
            var readDataSize = 0

            // Each chunk has its own handle, so one coroutine's seek never moves another's file
            // pointer.
            raf = RandomAccessFile(outFile, "rw")

            while (remaining > 0) {
                // The toInt is lossless because the value never exceeds buf.size.
                val toRead = minOf(buf.size.toLong(), remaining).toInt()
                val r = input.read(buf, 0, toRead)
                // On early end of stream, the rest of this chunk's region keeps whatever setLength
                // left there.
                if (r < 0) break
                raf.seek(writePos)
                raf.write(buf, 0, r)
                writePos += r
                remaining -= r
                readDataSize += r
            }

            // Properly close/abort and complete the transfer
            try {
                input.close()
            } catch (_: Exception) {
            }
            // The server sends from REST offset to end of file, but reading stops at the chunk
            // end, so the transfer is aborted rather than drained.
            ftp.abort()
            // wait for reply to "abort"
            if (!ftp.completePendingCommand())
                ftp.completePendingCommand()

        } catch (e: Exception) {
            // Errors are logged and rethrown; cleanup follows
            e.printStackTrace()
            throw e
        } finally {
            try {
                input?.close()
            } catch (_: Exception) {
            }
            try {
                raf?.close()
            } catch (_: Exception) {
            }
            try {
                ftp.logout()
            } catch (_: Exception) {
            }
            try {
                ftp.disconnect()
            } catch (_: Exception) {
            }
        }
    }
}
