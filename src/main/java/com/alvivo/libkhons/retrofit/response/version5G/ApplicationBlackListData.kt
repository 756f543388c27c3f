/*
 * One blacklist entry, holding a package name that may be null.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class ApplicationBlackListData(
    val PACKAGE_NAME: String?
)
