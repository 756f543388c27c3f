/*
 * Packs files and directory trees into a ZIP archive, and extracts ZIP archives into a directory,
 * using Apache Commons Compress streams. toZip writes each top-level file as a root entry and
 * hands each top-level directory's children to zipDirectory, which recurses and builds entry names
 * as slash-joined paths under the directory's own name. toUnzip walks entries in stream order,
 * skips unreadable ones and any that resolve outside the target, and creates parent folders before
 * writing each file. Both public methods print exceptions and return false instead of throwing.
 */
package com.alvivo.csa_v1

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream

object CompressUtil {
    /**
     * Any existing file at destPath is deleted first, so the old archive is gone even if this run
     * then fails.
     */
    fun toZip(files: Array<File>, destPath: String): Boolean {
        val destFile = File(destPath)
        if (destFile.exists()) {
            destFile.delete()
        }

        var isSuccess = false

        try {
            // The zip label lets the copy below name the archive stream explicitly as this@zip.
            ZipArchiveOutputStream(FileOutputStream(destPath)).use { zos -> zos.run zip@{
                // Entry names are written as UTF-8, with the language encoding flag and Unicode
                // extra fields set so that readers checking either can decode non-ASCII names.
                this.encoding = "UTF-8"
                this.setFallbackToUTF8(true)
                this.setUseLanguageEncodingFlag(true)
                this.setCreateUnicodeExtraFields(ZipArchiveOutputStream.UnicodeExtraFieldPolicy.ALWAYS)

                files.forEach {
                    if (!it.exists()) {
                        System.err.println("[CompressUtil] file is not exists : ${it.name}")
                        return@forEach
                    }

                    System.err.println("[CompressUtil] file : ${it.name}")
                    // A directory adds only its contents under the prefix name/, so an empty
                    // directory, or one whose listFiles() returns null, adds no entry.
                    if (it.isDirectory) {
                        it.listFiles()?.let { children ->
                            zipDirectory(this, children, "${it.name}/")
                        }
                    } else {
                        val entry = ZipArchiveEntry(it.name)
                        entry.size = it.length()
                        putArchiveEntry(entry)

                        FileInputStream(it).use { input ->
                            input.copyTo(this@zip)
                            closeArchiveEntry()
                        }
                    }
                }

                finish()

                // Reached only after every entry was written and finish() completed; any exception
                // leaves this false.
                isSuccess = true
            } }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isSuccess
    }

    /**
     * Recursively adds files, e.g. file a.png in docs/img becomes entry docs/img/a.png. Exceptions
     * are printed and rethrown so toZip's catch turns them into a false result.
     */
    private fun zipDirectory(zos: ZipArchiveOutputStream, files: Array<File>, dirPath: String) {
        try {
            files.forEach {
                System.err.println("[CompressUtil] file : ${dirPath}${it.name}")

                // Skips any file or folder whose name contains .zip anywhere, so both a.zip and
                // a.zip.bak are left out; top-level files given to toZip are not filtered this
                // way.
                if(!it.name.contains(".zip")) {
                    // zip 파일 제외. 압축안한다.
                    if (it.isDirectory) {
                        it.listFiles()?.let { children ->
                            zipDirectory(zos, children, "${dirPath}${it.name}/")
                        }
                    } else {
                        val entry = ZipArchiveEntry("${dirPath}${it.name}")
                        entry.size = it.length()

                        zos.putArchiveEntry(entry)

                        FileInputStream(it).use { input ->
                            input.copyTo(zos)
                            zos.closeArchiveEntry()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun toUnzip(zipFile: File, destPath: String): Boolean {
        // The name check is case-sensitive, so a file named A.ZIP returns false without being
        // opened.
        if (!zipFile.exists() || !zipFile.name.endsWith(".zip")) {
            return false
        }

        var isSuccess = false

        try {
            // Entry names are decoded with the euc-kr charset given here.
            ZipArchiveInputStream(FileInputStream(zipFile),"euc-kr").use { zis -> zis.run {
                val destDir = File(destPath).canonicalPath
                var entry = nextZipEntry

                while (entry != null) {
                    // Entries the stream reports it cannot read are logged and skipped; the run
                    // continues.
                    if(!this.canReadEntryData(entry))
                    {
                        System.err.println("[CompressUtil] The entry is not readable : ${entry.name}")
                        entry = nextZipEntry
                        continue
                    }

                    System.err.println("[CompressUtil] entry : ${entry.name}")

                    // skip entries that would land outside destPath
                    if (!File(destPath, entry.name).canonicalPath.startsWith(destDir + File.separator)) {
                        entry = nextZipEntry
                        continue
                    }

                    // Creates the entry's parent folders, e.g. a/b/c.txt makes destPath/a/b and a
                    // directory entry a/b/ makes a/b itself; a name with no slash, or only one at
                    // index 0, creates none.
                    if(entry.name.lastIndexOf("/") > 0){
                        val dirPath = destPath + "/" + entry.name.substring(0, entry.name.lastIndexOf("/"))
                        val dir = File(dirPath)
                        if(!dir.exists()){
                            dir.mkdirs()
                        }
                    }

                    if(!entry.isDirectory){
                        // copyTo reads only the current entry's bytes, in 1024-byte chunks, and
                        // overwrites any existing file.
                        FileOutputStream("$destPath/${entry.name}").use { out ->
                            val buffer = ByteArray(1024)
                            copyTo(out, buffer.size)
                        }
                    }

                    entry = nextZipEntry
                }

                // Set only after nextZipEntry returns null at the end of the archive.
                isSuccess = true
            } }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isSuccess
    }
}
