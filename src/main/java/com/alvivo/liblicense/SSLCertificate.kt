/*
 * Builds and caches one SSLContext whose trust anchors come from a key store bundled as a raw
 * resource, for LicenseHTTP's connections. getInstance creates the object on first use and runs
 * doSSLCertify whenever no context exists yet, so a failed load is tried again on the next call.
 * getSocketFactory then exposes that context's factory.
 */
package com.alvivo.liblicense

import android.content.Context

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

class SSLCertificate(
    private val mContext: Context,
    algorithm: String,
    type: String,
    password: String) {

    private var mCertificateAlgorithm: String
    private var mCertificateType: String
    private var mCertificatePassword: String? = null

    private var mServerKey: KeyStore? = null
    private var mTrustMangers: Array<TrustManager>? = null
    private var mSSLContext: SSLContext? = null

    companion object {
        /**
         * Holds the first instance built; the context, algorithm, type and password passed to
         * later calls never replace it.
         */
        private var mInstance: SSLCertificate? = null

        @Throws(Exception::class)
        fun getInstance(context: Context,
                        algorithm: String,
                        type: String,
                        password: String): SSLCertificate? {
            if (mInstance == null) {
                mInstance = SSLCertificate(context, algorithm, type, password)
            }

            // A null context means no load has succeeded yet, including after a thrown failure, so
            // the resource is read again.
            if(mInstance!!.mSSLContext == null) {
                mInstance!!.doSSLCertify()
            }

            return mInstance
        }
    }

    init {
        mCertificateAlgorithm = algorithm
        mCertificateType = type
        mCertificatePassword = password
    }

    @Throws(Exception::class)
    private fun doSSLCertify() {
        try {
            // R.raw.license_server_ca must be a key store of mCertificateType that opens with
            // mCertificatePassword.
            val serverKey = mContext.resources.openRawResource(R.raw.license_server_ca)

            //CA Root - Load
            mServerKey = KeyStore.getInstance(mCertificateType)
            // A wrong password or format makes load throw; the catch clears the context and
            // rethrows to getInstance's caller.
            mServerKey?.load(serverKey, mCertificatePassword!!.toCharArray())

            // Aliases are only logged; the whole key store is handed to the trust manager factory.
            val aliasEnumeration = mServerKey?.aliases()
            if(aliasEnumeration != null) {
                while (aliasEnumeration.hasMoreElements()) {
                    System.err.println("[LICENSE] Root CA - AliasName " + aliasEnumeration.nextElement())
                }
            }

            // Trust only the certificates of the loaded root CA key store
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(mServerKey)
            mTrustMangers = trustManagerFactory.trustManagers
            mSSLContext = SSLContext.getInstance(mCertificateAlgorithm)
            // Null key managers mean no client certificate is offered; SecureRandom supplies the
            // handshake randomness.
            mSSLContext?.init(null, mTrustMangers, SecureRandom())
        }
        catch (e: Exception) {
            mSSLContext = null
            throw e
        }
    }

    fun getSocketFactory(): SSLSocketFactory? {
        // Null until doSSLCertify has completed.
        return if (mSSLContext != null) mSSLContext!!.socketFactory else null
    }
}
