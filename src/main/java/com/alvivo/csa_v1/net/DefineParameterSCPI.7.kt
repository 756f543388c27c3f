package com.alvivo.csa_v1.net

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

class DefineParameterSCPI {

    companion object {

        /**
         * Returns hertz, not megahertz: "2.4GHz" gives 2400000000. Suffixes match in any case.
         * Null or empty input gives 0, and text that does not parse gives null.
         */
        fun getMHzValue(containHzString: String?): Long? {
            if (containHzString == null || containHzString == "") {
                return 0
            }

            try {
                val resValue: Long = when {
                    // KHZ, MHZ and GHZ must be tested before the plain HZ branch, because each of
                    // them also ends with "HZ".
                    containHzString.uppercase(Locale.ROOT).endsWith("KHZ") -> {
                        // replace() removes every occurrence of the unit, not only the suffix.
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("KHZ", "")
                        (1e3 * rmHz.toDouble()).roundToLong()
                    }
                    containHzString.uppercase(Locale.ROOT).endsWith("MHZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("MHZ", "")
                        (rmHz.toDouble() * 1e3 * 1e3).roundToLong()
                    }
                    containHzString.uppercase(Locale.ROOT).endsWith("GHZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("GHZ", "")
                        (rmHz.toDouble() * 1e3 * 1e3 * 1e3).roundToLong()
                    }
                    containHzString.uppercase(Locale.ROOT).endsWith("HZ") -> {
                        val rmHz = containHzString.uppercase(Locale.ROOT).replace("HZ", "")
                        rmHz.toDouble().roundToLong()
                    }
                    // A value without a unit is taken as MHz.
                    else -> (containHzString.uppercase(Locale.ROOT).toDouble() * 1e3 * 1e3).roundToLong()
                }
                return resValue
            }
            catch (e: NumberFormatException)
            {
                return null
            }
        }

        /**
         * Suffixes match only in upper case. "2.4GHz" ends in neither "GHZ" nor "HZ", so it falls
         * to the unit-less branch, fails to parse and returns null.
         */
        fun getHzValue(containHzString: String?): Long? {
            if (containHzString == null || containHzString == "") {
                return 0
            }

            try {
                val resValue: Long = when {
                    containHzString.endsWith("KHZ") -> {
                        val rmHz = containHzString.replace("KHZ", "")
                        (1000 * rmHz.toDouble()).roundToLong()
                    }
                    containHzString.endsWith("MHZ") -> {
                        val rmHz = containHzString.replace("MHZ", "")
                        (rmHz.toDouble() * 1000 * 1000).roundToLong()
                    }
                    containHzString.endsWith("GHZ") -> {
                        val rmHz = containHzString.replace("GHZ", "")
                        (rmHz.toDouble() * 1000 * 1000 * 1000).roundToLong()
                    }
                    containHzString.endsWith("HZ") -> {
                        val rmHz = containHzString.replace("HZ", "")
                        rmHz.toDouble().roundToLong()
                    }
                    else -> containHzString.toDouble().roundToLong()
                }
                return resValue
            }
            catch (e: NumberFormatException)
            {
                return null
            }
        }
        /**
         * Picks the largest unit the magnitude reaches. For example, 2400000000 gives "2.4 GHz"
         * and 1500 gives "1.5 kHz".
         */
        fun getHzString(hzValue: Long): String {
            var hzValue = hzValue
            val sb = StringBuilder()
            val unitStr: String
            var isMinus = false
            if (hzValue < 0) {
                isMinus = true
                // 문자열로 변환 시, 음수가 되지 않도록...
            }
            // The sign is written separately so the scaled number is always formatted as
            // non-negative.
            hzValue = Math.abs(hzValue)
            if (isMinus) {
                sb.insert(0, '-')
            }
            if (hzValue >= 1e9) { // GHz
                unitStr = "GHz"
                val df = DecimalFormat("##.#########")
                @SuppressLint("DefaultLocale") val s =
                    String.format("%s", df.format(hzValue / 1e9))
                sb.append(s)
            } else if (hzValue >= 1e6) { // MHz
                unitStr = "MHz"
                val df = DecimalFormat("##.######")
                @SuppressLint("DefaultLocale") val s =
                    String.format("%s", df.format(hzValue / 1e6))
                sb.append(s)
            } else if (hzValue >= 1e3) { // kHz
                unitStr = "kHz"
                val df = DecimalFormat("##.###")
                @SuppressLint("DefaultLocale") val s =
                    String.format("%s", df.format(hzValue / 1e3))
                sb.append(s)
            } else { // Hz
                unitStr = "Hz"
                // Below 1000 the value always fits in an Int.
                @SuppressLint("DefaultLocale") val s =
                    String.format("%d", hzValue.toInt())
                sb.append(s)
            }
            var resString = ParameterDefineSettingCSA.SetInsertHz3DigitSpacing(sb.toString())
            // Spaces added by the spacing helper are stripped before the unit is appended.
            resString = resString.replace(" ", "")
            resString = "$resString $unitStr"
            return resString
        }

        /**
         * Digits past the second decimal are cut, not rounded. For example, 1239999.0 gives "1.23
         * MHz", and -1239999.0 gives "-1.23 MHz".
         */
        fun getHzString2Decimal(valueArg: Double): String {
            var value = valueArg
            var isMinus = false
            var retString: String
            if (value < 0) {
                isMinus = true
                value *= -1
            }
            if (value >= 1e9) { // GHz
                retString = String.format("%.2f GHz", (((value / 1e9) * 100).toLong()) / 100.0)
            } else if (value >= 1e6) { // MHz
                retString = String.format("%.2f MHz", (((value / 1e6) * 100).toLong()) / 100.0)
            } else if (value >= 1e3) { // kHz
                retString = String.format("%.2f kHz", (((value / 1e3) * 100).toLong()) / 100.0)
            } else { // Hz
                retString = String.format("%.0f Hz", value)
            }
            if (isMinus) {
                retString = "-$retString"
            }
            return retString
        }

        /**
         * Always uses MHz, whatever the magnitude. For example, 1500 gives "0.0015 MHz".
         */
        fun getMhzOnlyString(hzValue: Long): String {
            var hzValue = hzValue
            val sb = StringBuilder()
            val unitStr: String
            var isMinus = false
            if (hzValue < 0) {
                isMinus = true
                // 문자열로 변환 시, 음수가 되지 않도록...
            }
            hzValue = Math.abs(hzValue)
            if (isMinus) {
                sb.insert(0, '-')
            }
            unitStr = "MHz"
            val df = DecimalFormat("##.######")
            @SuppressLint("DefaultLocale") val s =
                String.format("%s", df.format(hzValue / 1e6))
            sb.append(s)
            var resString = ParameterDefineSettingCSA.SetInsertHz3DigitSpacing(sb.toString())
            resString = resString.replace(" ", "")
            resString = "$resString $unitStr"
            return resString
        }

        fun getHzOnlyString(hzValue : Float): String {

            val sb = StringBuilder()
            val unitStr: String
            var isMinus = false
            if (hzValue < 0) {
                isMinus = true
                // 문자열로 변환 시, 음수가 되지 않도록...
            }
            val hzVal = Math.abs(hzValue)
            if (isMinus) {
                sb.insert(0, '-')
            }
            unitStr = "Hz"
            // Unlike the 2Decimal helpers, %.2f rounds here.
            @SuppressLint("DefaultLocale") val s = String.format("%.2f", hzVal)
            sb.append(s)
            var resString = ParameterDefineSettingCSA.SetInsertHz3DigitSpacing(sb.toString())
            resString = resString.replace(" ", "")
            resString = "$resString $unitStr"
            return resString
        }

        fun getMHzString2Decimal(valueArg: Double): String {
            var value = valueArg
            var isMinus = false
            val retString: String
            if (value < 0) {
                isMinus = true
                value *= -1
            }
            // Cuts to two decimals. For example, 1239999.0 gives "1.23 MHz".
            retString = String.format("%.2f MHz", (((value / 1e6) * 100).toLong()) / 100.0)
            return if (isMinus) {
                "-$retString"
            } else {
                retString
            }
        }

        /**
         * Input is in microseconds. For example, 1500 gives "1.50 ms" and 2500000 gives "2.50 s".
         * Negative values stay in us.
         */
        fun getTimeString(microSecTimeValue: Float): String {
            val sb = StringBuilder()
            if (microSecTimeValue >= 1e6) { // Sec. 단위
                sb.append(String.format("%.2f s", microSecTimeValue / 1e6))
            } else if (microSecTimeValue >= 1e3) { // mSec. 단위
                sb.append(String.format("%.2f ms", microSecTimeValue / 1e3))
            } else { // uSec. 단위
                sb.append(String.format("%.2f us", microSecTimeValue))
            }
            return sb.toString()
        }

        /**
         * -999999 and -10000000 mark invalid readings and map to defaultValue, which is null
         * unless one is given. Floats also treat -9999 and NaN as invalid.
         */
        fun getResultWithInvalidCheck(result: Any, defaultValue: String? = null): String? {
            when (result) {
                is Int -> {
                    // Integer Value Tag.
                    return if ((result == -999999) || (result == -10000000)) { // invalid value
                        defaultValue
                    } else {
                        String.format("%d", result)
                    }
                }
                is Float -> { // Float Value Tag.
                    return if (result.isNaN() || (result.toInt() == -999999) || (result.toInt() == -10000000) || (result == -9999f)) { // Wrong value case.
                        defaultValue
                    } else {
                        String.format("%.2f", result)
                    }
                }
                is Long -> {
                    // Only the low 32 bits of the Long are compared with the sentinels.
                    return if ((result.toInt() == -999999) || (result.toInt() == -10000000)) {
                        defaultValue
                    } else {
                        // A valid Long is formatted as a frequency, for example "2.4 GHz".
                        getHzString(result)
                    }
                }
                is Double -> {
                    return if (result.isNaN() || (result.toInt() == -999999) || (result.toInt() == -10000000)) {
                        defaultValue
                    } else {
                        String.format("%.2f", result)
                    }
                }
                else -> return result.toString()
            }
        }

        private fun getWcdmaPower(power: Float, unit: String): String {
            val retString: String
            // NaN never equals itself with ==, but compareTo treats NaN as equal to NaN. That
            // makes this a NaN test.
            retString = if (power.compareTo(Float.NaN) == 0)
                "--.--"
            else
                if((power!= Float.NEGATIVE_INFINITY) && (power!= Float.POSITIVE_INFINITY))
                    String.format("%.3f %s", power, unit)
                else
                    "--.--"

            return retString
        }

        // Compresses the bitmap and hex-encodes it on a background thread.
        fun bitmapToHexStringObservable(bitmap: Bitmap, onNextAction: Action1<String>) {
            // subscribeOn moves compression and encoding off the caller's thread. onNextAction
            // runs on a new worker thread, not the main thread, so UI work must be posted back.
            Observable
                .just(bitmap)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .map { bm -> bitmapToByteArray(bm) }
                .map { bytes -> bytes.joinToString("") { String.format("%02X", it) } }
                .subscribe(onNextAction)
        }

        fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream()
            // JPEG at quality 50 is lossy, and any alpha channel is dropped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
            val byteArray: ByteArray = stream.toByteArray()
            return byteArray
        }

        /**
         * Set by the two-argument writeTextFile and reused by the one-argument overload. The named
         * overload must run first to choose the file.
         */
        var fileName = ""
        fun writeTextFile(name: String, contents: String) {
            try {
                val dir = File(FeatureCSA.N_DEBUG_PATH)

                if (!dir.exists()) {
                    dir.mkdirs()
                }

                fileName = "$name.txt"
                // true opens the file in append mode, so earlier entries are kept.
                val fOs = FileOutputStream("${FeatureCSA.N_DEBUG_PATH}/$fileName", true)
                val writer = BufferedWriter(OutputStreamWriter(fOs))
                val sTime = Date(System.currentTimeMillis())
                val formatStart: SimpleDateFormat = SimpleDateFormat("[yyyyMMdd_HHmmss.SSS] ")
                val startTime: String = formatStart.format(sTime)
                // No line break is added, so contents must end with its own newline if entries
                // should sit on separate lines.
                writer.write(startTime + contents)
                writer.flush()
                writer.close()
                fOs.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun writeTextFile(contents: String) {
            try {
                val dir = File(FeatureCSA.N_DEBUG_PATH)
                if (!dir.exists()) dir.mkdirs()
                val fOs = FileOutputStream("${FeatureCSA.N_DEBUG_PATH}/$fileName", true)
                val writer = BufferedWriter(OutputStreamWriter(fOs))
                val sTime = Date(System.currentTimeMillis())
                val formatStart: SimpleDateFormat = SimpleDateFormat("[yyyyMMdd_HHmmss.SSS] ")
                val startTime: String = formatStart.format(sTime)
                writer.write(startTime + contents)
                writer.flush()
                writer.close()
                fOs.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
