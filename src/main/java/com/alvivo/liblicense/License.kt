/*
 * Turns a decrypted license key into app-wide state. updateLicense reads product, customer, tech
 * and function fields from licenseKey, and the private apply methods copy them into this object's
 * fields and into FeatureCSA flags and settings. The tech and function words are bit masks in
 * which specific bits switch individual features. Every bit position that has an entry in
 * techModeDescriptions or functionDescriptions is also recorded as a LicenseOptionVO for display.
 * licenseKey must hold decrypted bytes, for example the result of decryptLicenseKey, before
 * updateLicense runs, and all state lives in unsynchronized mutable fields of this singleton.
 */
package com.alvivo.liblicense

import android.content.Context
import com.google.common.collect.Lists
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.NumbersUtil
import java.math.BigInteger
import java.util.LinkedList
import java.util.function.BiConsumer
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/* License Structure
* product                   [16bit] Reference : PRODUCT
* customer                  [16bit] Reference : CUSTOMER
* License Mode              [64bit] ?
* License Function          [64bit] ?
* License Mode (Reserved)   [64bit] ?
* License Function(Reserved)[64bit] ?
* reserved3                 [64bit] ?
* */
object License {
    // Product
    const val PRODUCT_NONE: Short = 0
    const val PRODUCT_IXA_1x: Short = 1
    const val PRODUCT_IXA_1x_Lite: Short = 2
    const val PRODUCT_IXA_2x: Short = 3
    const val PRODUCT_IXA_2x_C_18GHz: Short = 4
    const val PRODUCT_IXA_2x_C_20GHz: Short = 5
    const val PRODUCT_IXA_1x_C: Short = 6
    const val PRODUCT_IXA_4x: Short = 7

    // Customer(Channel)
    const val CUSTOMER_NONE: Short = 0
    const val CUSTOMER_INNO: Short = 1
    const val CUSTOMER_ACCUVER: Short = 2
    const val CUSTOMER_ONS: Short = 3
    const val CUSTOMER_SKT: Short = 4
    const val CUSTOMER_KT: Short = 5
    const val CUSTOMER_LGU: Short = 6
    const val CUSTOMER_KCA: Short = 7
    const val CUSTOMER_LOTTE_RENTAL: Short = 8
    const val CUSTOMER_KORAIL: Short = 9
    const val CUSTOMER_CNS: Short = 10

    const val ERROR_SERVER: Int = 100
    const val ERROR_APP: Int = 200

    const val ERROR_NO_LICENSE: Int = 0x01
    const val ERROR_EXPIRED_LICENSE: Int = 0x02
    const val ERROR_NOT_MATCHING_PSN: Int = 0x03
    const val ERROR_UNKNOWN_LICENSE: Int = 0x04
    const val ERROR_TEST_KEY: Int = 0x05

    var licenseSecretKey = "LICENSE_SECRET_KEY_PLACEHOLDER00"

    /**
     * Written by productApply and reset to PRODUCT_NONE at the start of every updateLicense, so it
     * briefly reads PRODUCT_NONE during an update.
     */
    var product: Short = 0
    /**
     * Holds the description text looked up from customerDescriptions, not the numeric code; it is
     * "-" when the code has no entry.
     */
    var customer: String = ""
    /**
     * Rebuilt on each updateLicense: cleared first, then filled by techApply with one entry per
     * bit position that has a description.
     */
    var techOptionList = ArrayList<LicenseOptionVO>()
    var functionOptionList = ArrayList<LicenseOptionVO>()
    var isExpired: Boolean = false

    var isUpdate: Boolean = false
    var licenseKey: ByteArray? = null    // Decrypted license key bytes
    var licenseUpdateAction: (() -> Unit)? = null
    var licenseServerUpdateAction: ((Int) -> Unit)? = null
    /**
     * The setter notifies licenseServerUpdateAction on every assignment, including one that
     * repeats the current value.
     */
    var selectedLicenseServer: Int = 0
        set(value) {
            field = value
            licenseServerUpdateAction?.invoke(value)
        }

    /**
     * Each mask is written as a base-2 string and parsed by BigInteger, so the last character is
     * bit 0 and the first is the highest bit.
     */
    var noLicenseMode: Long = BigInteger("1111111", 2).toLong()
    var noLicenseFunction: Long = BigInteger("00011111111110011", 2).toLong()

    var defaultLicenseMode: Long = BigInteger("000000", 2).toLong()
    var defaultLicenseFunction: Long = BigInteger("00000000000110000", 2).toLong()

    var sktLicenseMode: Long = BigInteger("0011111", 2).toLong()
    var sktLicenseFunction: Long = BigInteger("00011110110110001", 2).toLong()

    var rfmLicenseMode: Long = BigInteger("1111111", 2).toLong()
    var rfmLicenseFunction: Long = BigInteger("00001110110110001", 2).toLong()

    var kcaLicenseMode: Long = BigInteger("0111111", 2).toLong()
    var kcaLicenseFunction: Long = BigInteger("00001110110110001", 2).toLong()

    var krrLicenseMode: Long = BigInteger("0000010", 2).toLong()
    var krrLicenseFunction: Long = BigInteger("00000000100110001", 2).toLong()

    var acvLicenseMode: Long = BigInteger("0111111", 2).toLong()
    var acvLicenseFunction: Long = BigInteger("00001111111110010", 2).toLong()

    /**
     * Indexed by numeric code or bit position; a lookup past the end yields "-" or is skipped, so
     * these lists may stay empty.
     */
    val productDescriptions: LinkedList<String> = Lists.newLinkedList()
    val customerDescriptions: LinkedList<String> = Lists.newLinkedList()
    val techModeDescriptions: LinkedList<String> = Lists.newLinkedList()
    val functionDescriptions: LinkedList<String> = Lists.newLinkedList()

    data class LicenseOptionVO(val name: String, val state: Boolean)

    /**
     * For example, product 5 (PRODUCT_IXA_2x_C_20GHz) maps to "AF8121", while product 4 maps to
     * "AF8120". Any code not listed, including PRODUCT_NONE, gives "-".
     */
    val productModelName: String
        get() = when (product.toInt()) {
            PRODUCT_IXA_1x.toInt() -> "AF8010"
            PRODUCT_IXA_1x_Lite.toInt() -> "AF8110"
            PRODUCT_IXA_1x_C.toInt() -> "AF8111"

            PRODUCT_IXA_2x.toInt() -> "AF8020"
            PRODUCT_IXA_2x_C_18GHz.toInt() -> "AF8120"
            PRODUCT_IXA_2x_C_20GHz.toInt() -> "AF8121"

            PRODUCT_IXA_4x.toInt() -> "AF8030"
            else -> "-"
        }
    /**
     * Both 2x C codes, 4 and 5, share "XCAT-IXA 2x C" here, so this name alone cannot tell them
     * apart; use productModelName for that.
     */
    val productModelSimpleName: String
        get() = when (product.toInt()) {
            PRODUCT_IXA_1x.toInt() -> "XCAT-IXA 1x"
            PRODUCT_IXA_1x_Lite.toInt() -> "XCAT-IXA 1x Lite"
            PRODUCT_IXA_1x_C.toInt() -> "XCAT-IXA 1x C"

            PRODUCT_IXA_2x.toInt() -> "XCAT-IXA 2x"
            PRODUCT_IXA_2x_C_18GHz.toInt() -> "XCAT-IXA 2x C"
            PRODUCT_IXA_2x_C_20GHz.toInt() -> "XCAT-IXA 2x C"

            PRODUCT_IXA_4x.toInt() -> "XCAT-IXA 4x C"
            else -> "-"
        }
    val productDescription: String
        get() {
            val productIdx = NumbersUtil.convertType(Int::class.java, product)
            // If the product code is not below the list size, "-" is returned instead of indexing
            // past the end.
            return if (productIdx < productDescriptions.size) productDescriptions[productIdx] else "-"
        }

    /**
     * Resets product, customer and both option lists, applies either all-zero defaults or the
     * parsed key, then notifies licenseUpdateAction.
     */
    fun updateLicense() {
        var index: Int
        product = PRODUCT_NONE
        customer = "-"

        techOptionList.clear()
        functionOptionList.clear()

        // With no key, every product, customer, tech and function flag is applied as zero. That
        // leaves FeatureCSA with all licensed flags false and the app type "INNO".
        if (licenseKey == null) {
            System.err.println("[LICENSE] License key is null")

            productApply(PRODUCT_NONE)
            customerApply(CUSTOMER_NONE)
            functionApply(0L)
            techApply(0L)
        } else {
            try {
                // Field offsets: product at 0, customer at 2, tech at 4, function at 12, and
                // reserved words at 20, 28 and 36.
                index = 0
                val product = ByteOrderUtil.getShort(licenseKey!!, index)
                index += 2
                val customer = ByteOrderUtil.getShort(licenseKey!!, index)
                index += 2
                val tech = ByteOrderUtil.getLong(licenseKey!!, index)
                index += 8
                val function = ByteOrderUtil.getLong(licenseKey!!, index)
                index += 8
                // Reserved fields
                ByteOrderUtil.getLong(licenseKey!!, index)
                index += 8
                ByteOrderUtil.getLong(licenseKey!!, index)
                index += 8
                ByteOrderUtil.getLong(licenseKey!!, index)

                System.err.println(
                    String.format(
                        "[LICENSE] product(%d), customer(%d), tech(%d), function(%d)",
                        product,
                        customer,
                        tech,
                        function
                    )
                )

                // The order matters. productApply runs first because functionApply reads product
                // for the mmWave DC flag. functionApply runs before techApply because techApply
                // branches on the server API flags that functionApply sets.
                productApply(product)
                customerApply(customer)
                functionApply(function)
                techApply(tech)
            } catch (e: Exception) {
                // On any exception the remaining apply calls are skipped. FeatureCSA keeps
                // whatever flags it already had, and the option lists may be partly filled.
                System.err.println("[LICENSE] License key parsing error $e")
            }
        }

        // Runs on every path, including the null-key and parse-error paths.
        licenseUpdateAction?.invoke()
    }

    private fun productApply(product: Short) {
        License.product = product

        // Passes true only for PRODUCT_IXA_2x_C_20GHz and false for every other code, including
        // PRODUCT_NONE.
        ParameterDefineSettingCSA.setMeasFreqRange(
            License.product.toInt() == PRODUCT_IXA_2x_C_20GHz.toInt()
        )

        // productDescription reads the product just stored above, so it reflects the new code.
        System.err.println("[LICENSE] product(" + product + ") " + productDescription)
    }

    private fun customerApply(customer: Short) {
        // CUSTOMER_NONE and any unlisted code fall through to the final else and get the same
        // "INNO" app type as CUSTOMER_INNO.
        if (customer.toInt() == CUSTOMER_INNO.toInt()) {
            FeatureCSA.setAppType("INNO")
        } else if (customer.toInt() == CUSTOMER_ACCUVER.toInt()) {
            FeatureCSA.setAppType("ACV")
        } else if (customer.toInt() == CUSTOMER_ONS.toInt()) {
            FeatureCSA.setAppType("ONS")
        } else if (customer.toInt() == CUSTOMER_SKT.toInt()) {
            FeatureCSA.setAppType("SKT")
        } else if (customer.toInt() == CUSTOMER_KT.toInt()) {
            FeatureCSA.setAppType("KT")
        } else if (customer.toInt() == CUSTOMER_LGU.toInt()) {
            FeatureCSA.setAppType("LGU")
        } else if (customer.toInt() == CUSTOMER_KCA.toInt()) {
            FeatureCSA.setAppType("KCA")
        } else if (customer.toInt() == CUSTOMER_LOTTE_RENTAL.toInt()) {
            FeatureCSA.setAppType("LOT")
        } else if (customer.toInt() == CUSTOMER_KORAIL.toInt()) {
            FeatureCSA.setAppType("KRR")
        } else if (customer.toInt() == CUSTOMER_CNS.toInt()) {
            FeatureCSA.setAppType("CNS")
        } else {
            FeatureCSA.setAppType("INNO")
        }

        val customerIdx = NumbersUtil.convertType(Int::class.java, customer)
        // For example, code 3 uses customerDescriptions[3] when the list has at least 4 entries;
        // otherwise it uses "-".
        License.customer =
            if (customerIdx < customerDescriptions.size) customerDescriptions[customerIdx]
            else "-"
        System.err.println("[LICENSE] customer(" + customer + ") " + License.customer)
    }

    private fun techApply(tech: Long) {
        FeatureCSA.SUPPORT_NR5G = ByteOrderUtil.BitFunc_isSet(tech, 0)
        FeatureCSA.SUPPORT_LTE = ByteOrderUtil.BitFunc_isSet(tech, 1)
        FeatureCSA.SUPPORT_WCDMA = ByteOrderUtil.BitFunc_isSet(tech, 2)
        // Bit 3 is routed by server API. With the global API it enables SUPPORT_GLOBAL_AUTO_TEST;
        // in the other two branches it enables SUPPORT_CONFORMANCE_TEST. The global API branch
        // wins if both API flags are set, and SUPPORT_AUTO_TEST ends up false in every branch.
        if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
            FeatureCSA.SUPPORT_AUTO_TEST = false
            FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST = ByteOrderUtil.BitFunc_isSet(tech, 3)
            FeatureCSA.SUPPORT_CONFORMANCE_TEST = false
        } else if (FeatureCSA.SUPPORT_KT_KHONS_SERVER_API) {
            FeatureCSA.SUPPORT_AUTO_TEST = false
            FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST = false
            FeatureCSA.SUPPORT_CONFORMANCE_TEST = ByteOrderUtil.BitFunc_isSet(tech, 3)
        } else {
            FeatureCSA.SUPPORT_AUTO_TEST = false
            FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST = false
            FeatureCSA.SUPPORT_CONFORMANCE_TEST = ByteOrderUtil.BitFunc_isSet(tech, 3)
        }
        FeatureCSA.SUPPORT_PCI_SCAN = ByteOrderUtil.BitFunc_isSet(tech, 4)
        FeatureCSA.SUPPORT_WIFI_SCAN = ByteOrderUtil.BitFunc_isSet(tech, 5)
        FeatureCSA.SUPPORT_AUTO_SA = ByteOrderUtil.BitFunc_isSet(tech, 6)
        FeatureCSA.SUPPORT_5G_EUM = ByteOrderUtil.BitFunc_isSet(tech, 7)
        FeatureCSA.SUPPORT_PRIVATE_5G = ByteOrderUtil.BitFunc_isSet(tech,8)

        var i = 0
        // Walks all 64 bit positions but records only those that have a description, so the list
        // length equals min(64, techModeDescriptions.size).
        while (i < 64) {
            if (i < techModeDescriptions.size) {
                val title = techModeDescriptions[i]
                val state = ByteOrderUtil.BitFunc_isSet(tech, i)
                techOptionList.add(LicenseOptionVO(title, state))
                System.err.println("[LICENSE] tech(" + i + ") " + title + " : " + state)
            }
            i++
        }
    }

    private fun functionApply(function: Long) {
        // Each flag mirrors one bit of the function word. For example, bit 7 set and bit 6 clear
        // gives TDD demod true and FDD demod false for NR5G.
        FeatureCSA.SUPPORT_BAND_PRESET_KR = ByteOrderUtil.BitFunc_isSet(function, 0)
        FeatureCSA.SUPPORT_XCAL_MOBILE_DM_LINK = ByteOrderUtil.BitFunc_isSet(function, 1)
        FeatureCSA.SUPPORT_ONS_SERVER_API = ByteOrderUtil.BitFunc_isSet(function, 2)
        FeatureCSA.SUPPORT_GLOBAL_SERVER_API = ByteOrderUtil.BitFunc_isSet(function, 3)
        FeatureCSA.SUPPORT_SCPI_BLUETOOTH = ByteOrderUtil.BitFunc_isSet(function, 4)
        FeatureCSA.SUPPORT_SCPI_WIFI_AP = ByteOrderUtil.BitFunc_isSet(function, 4)
        FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE = ByteOrderUtil.BitFunc_isSet(function, 6)
        FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE = ByteOrderUtil.BitFunc_isSet(function, 7)
        FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE = ByteOrderUtil.BitFunc_isSet(function, 8)
        FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE = ByteOrderUtil.BitFunc_isSet(function, 9)
        FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN = ByteOrderUtil.BitFunc_isSet(function, 10)
        FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR = ByteOrderUtil.BitFunc_isSet(function, 10)
        FeatureCSA.SUPPORT_NR5G_MULTI_VIEW = ByteOrderUtil.BitFunc_isSet(function, 11)
        FeatureCSA.SUPPORT_NR5G_EIRP = ByteOrderUtil.BitFunc_isSet(function, 12)
        // Requires both bit 13 and FeatureCSA.is1xApp(), so a set bit alone does not enable it.
        FeatureCSA.SUPPORT_IH = ByteOrderUtil.BitFunc_isSet(function, 13) && FeatureCSA.is1xApp()

        // mmWave DC only on the 2x C 20GHz product
        FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC =
            ByteOrderUtil.BitFunc_isSet(function, 17) && product.toInt() == PRODUCT_IXA_2x_C_20GHz.toInt()
        // techApply reads this flag, so it must be set before techApply runs.
        FeatureCSA.SUPPORT_KT_KHONS_SERVER_API = ByteOrderUtil.BitFunc_isSet(function, 14)
        FeatureCSA.SUPPORT_CLOUD_SERVER_API = ByteOrderUtil.BitFunc_isSet(function, 16)

        FeatureCSA.SUPPORT_LTE_CARRIER_AGGREGATION = ByteOrderUtil.BitFunc_isSet(function, 18)
        FeatureCSA.SUPPORT_LTE_LINK_DIRECTION = ByteOrderUtil.BitFunc_isSet(function, 19)

        // The derived flags below read values assigned just above and must stay after them. For
        // example, constellation becomes true if either the FDD or the TDD demod bit is set.
        FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY_KOR_OPERATOR =
            FeatureCSA.SUPPORT_BAND_PRESET_KR
        FeatureCSA.SUPPORT_NR5G_CONSTELLATION =
            FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE || FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE
        FeatureCSA.SUPPORT_LTE_CONSTELLATION =
            FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE || FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE
        FeatureCSA.SUPPORT_LTE_MQS =
            FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE || FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE

        var i = 0
        // Same pattern as in techApply: one LicenseOptionVO per described bit, up to 64 entries.
        while (i < 64) {
            if (i < functionDescriptions.size) {
                val title = functionDescriptions[i]
                val state = ByteOrderUtil.BitFunc_isSet(function, i)
                functionOptionList.add(LicenseOptionVO(title, state))
                System.err.println("[LICENSE] function(" + i + ") " + title + " : " + state)
            }
            i++
        }
    }

    fun encryptLicenseKey(key: String, licenseKey: ByteArray): ByteArray {
        // The key string's UTF-8 bytes are the raw AES key, so they must be 16, 24 or 32 bytes
        // long or cipher.init throws.
        val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)

        return cipher.doFinal(licenseKey)
    }

    fun decryptLicenseKey(key: String, encryptLicenseKey: ByteArray): ByteArray {
        val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        // Uses ECB with PKCS5 padding, so the input length must be a multiple of 16 bytes. A wrong
        // key or a corrupt input usually makes doFinal throw rather than return bytes.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)

        return cipher.doFinal(encryptLicenseKey)
    }

    fun getLicenseFromServer(
        context: Context,
        psn: String,
        completedAction: BiConsumer<Int, Map<String, String>?>,
        isForceTestServer: Boolean
    ) {
        // Returns immediately after starting a new thread. Each call starts its own thread, and
        // nothing here serializes overlapping loads or waits for completedAction.
        object : Thread() {
            override fun run() {
                LicenseHTTP().loadLicenseKeyFromServer(context, psn, completedAction, isForceTestServer)
            }
        }.start()
    }

}
