/*
 * Carries one version reply: a result code, release details, and a file's name, size and path.
 */
package com.alvivo.libcloud.retrofit.response

data class VersionInfo(
    val result: Int,
    val description: String,
    val timestamp: String,
    val releaseVer: String,
    val diffVer: Int,
    val regTime: String,
    val releaseNote: String,
    val fileName: String,
    val fileSize: String,
    val path: String
)
