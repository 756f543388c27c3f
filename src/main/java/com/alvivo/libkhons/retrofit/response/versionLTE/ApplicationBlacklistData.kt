/*
 * Holds one blacklist entry, whose package name may be null.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class ApplicationBlacklistData(
    val PACKAGE_NAME: String?
)
