/*
 * Turns one received SCPI-style text command into an SCPICommand entry plus the parts a caller
 * reads back from the same SCPI object. findByKey normalises the text and splits off a '?' or a
 * value. It then tries the entries in declaration order. For each entry, a branch rewrites the
 * header into the shape that entry's strings use: it strips a TECH or TECH:MEAS prefix or, for a
 * header starting with ':', adds one from the current or a fixed technology and measurement. The
 * first entry whose long or short string, with %d filled from a parsed number, equals the result
 * wins.
 */
package com.alvivo.lib.devconnector.scpi

import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI.SCPICommand.*
import java.util.Locale

/**
 * An instance holds the outcome of the latest findByKey call and is returned by it. Fields are
 * overwritten only on the paths that set them, so a value from an earlier call stays visible when
 * a later call takes another path.
 */
class SCPI {
    /**
     * SET and GET are the two codes findByKey stores in type. A header ending in '?' gives GET;
     * anything else gives SET.
     */
    val SET = 0 // set
    val GET = 1 // get
    /**
     * Starts as SET and is written only when findByKey finds a match, so after a miss it keeps the
     * previous command's code.
     */
    var type = SET
    var listener: Any? = null
    var section = 0
    /**
     * Base the parsed index is counted from. With 1, the number in the header is one higher than
     * index, so MARK2 gives index 1. With 0, which only the SSB%d branch sets, the two are equal,
     * so SSB0 gives index 0.
     */
    var indexStart: Int = 1
    var msgType: String = ""
    /**
     * Text after the first space of a SET command, already upper-cased: 'FREQ:CENT 1.5e9' stores
     * '1.5E9'. Queries leave it alone, so after a GET it still holds the last SET value.
     */
    var value: String = ""
    var result: Any? = ""
    /**
     * Zero-based number read from a single character of the header, or null when that character is
     * not a digit. Only one character is read, so 'SEM:OFFS12' reads its last digit 2 and, with
     * indexStart 1, gives index 1.
     */
    var index: Int? = null
    /**
     * Technology node: the first colon-separated token of a prefixed header, or
     * getTechTypeString's name for a current or fixed TechType when the header starts with ':'.
     */
    var tech: String = ""
    /**
     * Measurement node: the second token of a prefixed header, or the name from
     * getMeasureTypeString. Branches that only strip or add a TECH node, such as the 5GNR gate,
     * LTE gate and SA ones, do not set it.
     */
    var meas: String = ""

    /**
     * Starts as NOT_FOUND. findByKey sets it to the matched entry, or back to NOT_FOUND on a miss.
     */
    var scpiCommand: SCPICommand = SCPICommand.NOT_FOUND
    /**
     * Matches one command line against SCPICommand and returns this with the outcome in its
     * fields; a miss sets scpiCommand to NOT_FOUND. currentTechType and currentMeasurementType are
     * read only for headers that start with ':', where some branches take the TECH and MEAS nodes
     * from them. Matching is exact equality after upper-casing. So 'FREQ' and 'FREQ:CENT' never
     * stand in for each other, and a header must be spelled all long or all short, as 'MARK1:FREQ'
     * or 'MARKER1:FREQUENCY'.
     */
    fun findByKey(
        command: String?,
        currentTechType: TechType,
        currentMeasurementType: MeasurementType
    ): SCPI {

        // A null command returns at once, leaving every field as the previous call left it.
        if (command == null) return this

        var commandFull = command.trim()

        var commandOnly: String
        var commandValue = ""
        val commandType: Int

        if (commandFull.endsWith("\n\r")) {
            commandFull = commandFull.replace("\n\r", "")
        }
        if (commandFull.endsWith("\r\n")) {
            commandFull = commandFull.replace("\r\n", "")
        }
        if (commandFull.endsWith("\n")) {
            commandFull = commandFull.replace("\n", "")
        }
        if (commandFull.endsWith("\r")) {
            commandFull = commandFull.replace("\r", "")
        }

        // A trailing '?' marks a query, so 'syst:err?' becomes GET with header 'SYST:ERR'.
        // Upper-casing with Locale.ENGLISH keeps the device locale from changing letters. The trim
        // after dropping '?' removes a space before it, so 'SYST:ERR ?' also gives 'SYST:ERR'.
        if (commandFull.endsWith("?")) {
            commandType = GET
            commandFull = commandFull.substring(0, commandFull.length - 1).uppercase(Locale.ENGLISH).trim()
        } else {
            commandType = SET
            commandFull = commandFull.uppercase(Locale.ENGLISH).trim()
        }

        // For SET, the header ends at the first space and the rest is the value: 'AMPL:ATTEN 10'
        // gives header 'AMPL:ATTEN' and value '10'. Both are already upper-case, and later spaces
        // stay in the value, so 'A B C' gives value 'B C'.
        if (commandType == SET) {
            if (commandFull.contains(" ")) {
                commandOnly = commandFull.split(" ")[0]
                commandValue = commandFull.replace(commandOnly + " ", "")
            } else {
                commandOnly = commandFull
            }
        } else {
            // A query carries no value; all text left after removing '?' is the header.
            commandOnly = commandFull
        }

        // Written to standard error on every call that gets past the null check, whether or not a
        // match follows.
        System.err.println(
            "[SCPI] commandType : " + commandType + ", commandFull : " + commandFull + ", commandOnly : " + commandOnly + ", commandValue : " + commandValue
        )
        // Declared outside the loop, so a branch that assigns nothing keeps the header built for
        // an earlier entry. ACLR_MEASURE_TOTAL_CARRIER_POWER relies on this.
        var commandFinal: String = ""
        // Reset at the start of each call, because only the SSB%d branch lowers it to 0.
        indexStart = 1
        // A leading ':' marks a standalone header whose TECH and MEAS come from elsewhere; tokens
        // then stays empty and each branch tests for ':' first. Otherwise 'LTE:CONST:MEAS:PCI'
        // splits into four tokens. The later size tests require a TECH node (more than one token)
        // or TECH and MEAS nodes (more than two) before the rest.
        var tokens = if (commandOnly.startsWith(":")) {
            emptyList<String>()
        } else {
            commandOnly.split(":")
        }
        // Entries are tried in declaration order and the first equal one returns. Where two
        // entries could produce the same string, the earlier one wins, so moving an entry changes
        // results. Each branch either builds commandFinal for this entry or uses continue to skip
        // it.
        for (scpi in SCPICommand.values()) {
            when (scpi) {
                // SYSTEM
                SYS_ERROR, SYS_WIFI_SSID, SYS_VERSION_APP,
                SYS_VERSION_FW_FULL, SYS_VERSION_CALIBRATION, SYS_VERSION_FPGA, SYS_VERSION_BOOT,
                SYS_VERSION_PSA, SYS_NMEA_STRING, SYS_BATTERY, SYS_REF_CLOCK, SYS_EXT_GPS_STATUS, SYS_SCREEN_CAPTURE,
                SYS_EXT_GPS_LOCK, SYS_MOVE_TO_BACK, SYS_MOVE_TO_FRONT, SYS_REMOTE_NOTIFICATION,
                SYS_SHOW_MSG, SYS_TOAST_HOLD_TIME,
                SYS_ID, SYS_RESET, SYS_RESET_STATUS, SYS_CLEAR -> { // Single SCPI Command
                    // 헤더 할당 없음
                    commandFinal = commandOnly
                }
                // MODE and PROFile must follow a TECH node: 'LTE:MODE' drops tech.length + 1 = 4
                // characters and leaves 'MODE'. Without a TECH node the entry is skipped, so a
                // bare 'MODE' is not matched here.
                COMMON_SWEEP_MEASURE_TYPE, COMMON_SWEEP_MEASURE_STD_PROFILE -> {
                    if (tokens.size > 1) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                    } else continue
                }

                // Common Measure
                COMMON_SWEEP_MEASURE_CF, COMMON_SWEEP_MEASURE_CF_MIN, COMMON_SWEEP_MEASURE_SF, COMMON_SWEEP_MEASURE_EF, COMMON_SWEEP_MEASURE_FREQ_STEP,
                COMMON_SWEEP_MEASURE_SPAN, COMMON_SWEEP_MEASURE_SPAN_MAX, COMMON_SWEEP_MEASURE_SPAN_LAST,
                COMMON_SWEEP_MEASURE_AUTO_SCALE, COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_DOMAIN, COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_TIME, COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_GATE,
                COMMON_AMP_SCALE_FREQ_DOMAIN, COM_AMP_SCALE_FREQ_DOMAIN, COMMON_AMP_SCALE_REFERENCE_LEVEL_GATE,
                COMMON_AMP_ATTENUATION, COMMON_AMP_OFFSET, COMMON_AMP_PREAMP,
                COM_AMP_RBW, COM_AUTO_RBW, COM_AMP_VBW, COM_AUTO_VBW, COM_AMP_SWEEP_TIME, COMMON_SWEEP_MEASURE_SWEEP_MODE, COMMON_SWEEP_MEASURE_SWEEP, COM_SWEEP_DDR_MODE,
                COM_SEM_LIMIT_STANDARD, COM_SEM_LIMIT_RADIATED, COM_SEM_LIMIT_OUTPUT_POWER_UNIT, COM_SEM_LIMIT_OUTPUT_POWER,
                COMMON_SPECTRUM_MEASURE_DATA
                -> { // 측정계열 SCPI Command
                    // Common-measurement entry strings carry no technology or measurement node, so
                    // both paths remove that context and compare only the remainder.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        // TECH : MEAS; 독립형 명령어는 실제 동작하는 Measurement 의 Tech와 Meas 가 입력되도록 한다.
                        tech = getTechTypeString(currentTechType)
                        // For a standalone header, the nodes come from the current state.
                        // getMeasureTypeString gives an empty string for types it does not list,
                        // and that is neither the gate name nor the carrier-aggregation name.
                        meas = getMeasureTypeString(currentMeasurementType)

                        // Gate 필터링
                        if (meas == "GATE" || meas == "GAT") continue

                        // CA 필터링
                        if (meas == "CARRIERAGGREGATION" || meas == "CA") {
                            // In carrier aggregation only SWEEP:MODE and SWEEP:ONCE are taken as
                            // common-measure commands. Without this, "LTE:CA:AMPL:ATTEN" would be
                            // cut to "AMPL:ATTEN" and match COMMON_AMP_ATTENUATION before
                            // LTE_CA_AMPLITUDE_ATTENUATOR is reached.
                            if (scpi != COMMON_SWEEP_MEASURE_SWEEP_MODE &&  scpi != COMMON_SWEEP_MEASURE_SWEEP) continue
                        }

                        // Only the leading ':' is dropped: ':FREQ:CENT' becomes 'FREQ:CENT', which
                        // equals COMMON_SWEEP_MEASURE_CF_MIN's short form.
                        commandFinal = commandOnly.substring(1, commandOnly.length)
                    } else if (tokens.size > 2) {
                        // The prefixed form needs TECH, MEAS and at least one more node. For
                        // 'LTE:CONST:FREQ:CENT', tech is 'LTE' and meas is 'CONST'.
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        // Gate -> 필터링
                        if (meas == "GATE" || meas == "GAT") continue

                        // Carrier Aggregation -> 필터링
                        if (meas == "CARRIERAGGREGATION" || meas == "CA") {
                            // Same carrier-aggregation rule as on the standalone path. For
                            // 'LTE:CA:SWEE:MODE', the SWEEP:MODE entry still strips 3 + 2 + 2 = 7
                            // characters and matches 'SWEE:MODE'.
                            if (scpi != COMMON_SWEEP_MEASURE_SWEEP_MODE &&  scpi != COMMON_SWEEP_MEASURE_SWEEP) continue
                        }

                        // The cut length is tech.length + meas.length + 2, for the two colons.
                        // 'LTE:CONST:FREQ:CENT' gives 3 + 5 + 2 = 10 and leaves 'FREQ:CENT'. Token
                        // text is used as received, so long and short spellings of TECH and MEAS
                        // both work here.
                        commandFinal = commandOnly.substring(tech.length + meas.length + 2, commandOnly.length)
                    } else continue
                }

                // COMMON Sub Measure
                COM_AMP_TRACE_TYPE, COM_AMP_RAW_AVERAGE_TYPE, COM_AMP_DETECTOR, COM_AMP_TRACE_AVERAGE_NUM -> {
                    // Trace sub-commands end in the trace number. This branch removes context as
                    // the common branch does and also reads index from the header's last
                    // character. No gate or carrier-aggregation filter applies.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        // TECH : MEAS; 독립형 명령어는 실제 동작하는 Measurement 의 Tech와 Meas 가 입력되도록 한다.
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(currentMeasurementType)

                        commandFinal = commandOnly.substring(1, commandOnly.length)
                        // ':TRACE:MODE:TR2' gives 'TRACE:MODE:TR2' and index 2 - 1 = 1. With
                        // indexStart 1, the compare formats 'TRACE:MODE:TR%d' with 2 and matches.
                        // A non-digit last character gives null.
                        index = commandFinal.takeLast(1).toIntOrNull()?.let { it - 1 }
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + meas.length + 2, commandOnly.length)
                        // The prefixed form works the same way. 'SA:BASICSPECTRUM:TRACE:DET:TR3'
                        // strips 2 + 13 + 2 = 17 characters to 'TRACE:DET:TR3' and gives index 2,
                        // which COM_AMP_DETECTOR's short form matches.
                        index = commandFinal.takeLast(1).toIntOrNull()?.let { it - 1 }
                    } else continue
                }

                // Marker
                COM_SEM_MARKER_TYPE, COMMON_SPECTRUM_MARKER_CHANGE_TRACE, COMMON_SPECTRUM_MARKER_FREQUENCY, COMMON_SPECTRUM_MARKER_RELATIVE, COMMON_SPECTRUM_MARKER_DELTA_FREQUENCY,
                COMMON_SPECTRUM_MARKER_POWER, COMMON_SPECTRUM_MARKER_SET_AS_CF, COMMON_SPECTRUM_PEAK_SEARCH_OFF, COMMON_SPECTRUM_PEAK_SEARCH_MAX, COMMON_SPECTRUM_PEAK_SEARCH_NEXT, COMMON_SPECTRUM_PEAK_SEARCH_PREVIOUS,
                COM_MARKER_PEAK_PEAKTRACKING -> {
                    // Marker numbers sit right after the MARK or MARKER node rather than at the
                    // end, so index is read from the character after that word.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        // TECH : MEAS; 독립형 명령어는 실제 동작하는 Measurement 의 Tech와 Meas 가 입력되도록 한다.
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(currentMeasurementType)

                        // MARKER is tested before MARK because every MARKER header also contains
                        // MARK. Reading after 'MARK' in 'MARKER2:FREQUENCY' would give 'E' and no
                        // number. Headers with neither word skip the entry.
                        if (commandOnly.contains("MARKER")) {
                            commandFinal = commandOnly.substring(1, commandOnly.length)
                            // ':MARKER2:FREQUENCY' gives index 1, and formatting
                            // 'MARKer%d:FREQuency' with 2 rebuilds 'MARKER2:FREQUENCY'. Only one
                            // digit is read after the word.
                            index = commandFinal.substringAfter("MARKER").take(1).toIntOrNull()?.let { it - 1 }
                        } else if (commandOnly.contains("MARK")) {
                            commandFinal = commandOnly.substring(1, commandOnly.length)
                            index = commandFinal.substringAfter("MARK").take(1).toIntOrNull()?.let { it - 1 }
                        } else continue
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        if (commandOnly.contains("MARKER")) {
                            commandFinal = commandOnly.substring(tech.length + meas.length + 2, commandOnly.length)
                            index = commandFinal.substringAfter("MARKER").take(1).toIntOrNull()?.let { it - 1 }
                        } else if (commandOnly.contains("MARK")) {
                            commandFinal = commandOnly.substring(tech.length + meas.length + 2, commandOnly.length)
                            // Example: 'SA:BASICSPECTRUM:MARK1:FREQ' strips 17 characters to
                            // 'MARK1:FREQ' and gives index 0, which matches the short form once it
                            // is formatted with 1.
                            index = commandFinal.substringAfter("MARK").take(1).toIntOrNull()?.let { it - 1 }
                        } else continue
                    } else continue
                }

                // Measurement
                CHP_IBW, CHP_IBW_FREQ, CHP_LIMIT, CHP_LIMIT_MAX, CHP_LIMIT_MIN, CHP_LIMIT_MAX_POWER_STATE, CHP_LIMIT_MAX_POWER,
                CHP_LIMIT_MIN_POWER_STATE, CHP_LIMIT_MIN_POWER, CHP_MEASURE_CHANNEL_POWER, CHP_MEASURE_PSD
                -> {
                    // CHP entry strings begin with the measurement node. A standalone header
                    // therefore gets 'CHP' prepended whatever the current measurement: ':LIM:MAX'
                    // becomes 'CHP:LIM:MAX'. tech still comes from the current TechType.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_CHENNEL_POWER)

                        commandFinal = meas + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        // Only TECH is stripped: 'SA:CHP:IBW' becomes 'CHP:IBW'. meas is
                        // tokens[1], and because it stays at the front of commandFinal, the
                        // compare itself requires it to be CHP.
                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                    } else continue
                }
                // OBW follows the CHP pattern: standalone ':MEAS:OBW' becomes 'OBW:MEAS:OBW', and
                // 'LTE:OBW:XDB' drops 'LTE:' to give 'OBW:XDB'.
                OBW_MEASURE_TYPE, OBW_POWER, OBW_X, OBW_LIMIT_MAX_OBW_STATE, OBW_LIMIT_MAX_OBW,
                OBW_LIMIT, OBW_LIMIT_MAX, OBW_LIMIT_POWER,
                OBW_MEASURE_OBW, OBW_MEASURE_X_DB, OBW_MEASURE_TOTAL_POWER
                -> {
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_OBW)

                        commandFinal = meas + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                    } else continue
                }
                // ACLR
                ACLR_CARRIER, ACLR_LIMIT_CATEGORY-> {
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_ACLR)

                        commandFinal = meas + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                    } else continue
                }
                ACLR_CARRIER_SPACING, ACLR_CARRIER_IBW, ACLR_OFFSET,
                ACLR_OFFSET_SPACING, ACLR_OFFSET_IBW, ACLR_OFFSET_SIDE,
                ACLR_LIMIT_FAIL_SOURCE, ACLR_LIMIT_ABSOLUTE, ACLR_LIMIT_RELATIVE,
                ACLR_CHANNEL_SCREENING,
                ACLR_MEASURE_LOWER_POWER, ACLR_MEASURE_LOWER_DIF, ACLR_MEASURE_UPPER_POWER, ACLR_MEASURE_UPPER_DIF,
                ACLR_MEASURE_CARRIER_POWER_1, ACLR_MEASURE_CARRIER_POWER_2 -> {
                    // Indexed ACLR entries build the header as above and then read index from its
                    // last character.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_ACLR)

                        commandFinal = meas + commandOnly
                        // ':OFFS3' becomes 'ACLR:OFFS3' with index 2, and formatting 'ACLR:OFFS%d'
                        // with 3 matches. Entries with a fixed trailing digit, such as
                        // 'ACLR:MEAS:CARRIERPOW1', also get an index, 0 here. String.format leaves
                        // a string without %d unchanged, so they still match.
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()?.let { it - 1 }
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                        // '5GNR:ACLR:SPAC:CARR2' drops '5GNR:' to give 'ACLR:SPAC:CARR2' and index
                        // 1.
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()?.let { it - 1 }
                    } else continue
                }
                // This branch assigns nothing. The compare therefore uses the commandFinal and
                // index left by ACLR_MEASURE_CARRIER_POWER_2, the entry just before it.
                // ':MEAS:TOTALCARRIERPOW' arrives as 'ACLR:MEAS:TOTALCARRIERPOW' with index null,
                // since 'W' is not a digit, and matches the short form.
                ACLR_MEASURE_TOTAL_CARRIER_POWER -> {
                    // 입출력시 Index가 규칙이 없음.. Index 처리에서 빼야함.. 그래서 ACLR_CARRIER_SPACING ~ ACLR_MEASURE_CARRIER_POWER_2 까지만 처리함.. 임시!!

                }
                // SEM
                SEM_TRACE_DETECTOR_CHANNEL, SEM_TRACE_DETECTOR_OFFSET, SEM_CHANNEL_SPAN, SEM_CHANNEL_IBW,
                SEM_CHANNEL_RBW, SEM_CHANNEL_VBW, SEM_CHANNEL_MEASURE_TYPE, SEM_LIMIT_CATEGORY
                -> {
                    // SEM entries without an index are built as for CHP: ':CH:SPAN' becomes
                    // 'SEM:CH:SPAN'.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_SEM)

                        commandFinal = meas + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                    } else continue
                }
                SEM_TRACE_IN_DETECTOR, SEM_TRACE_OFFSET_DETECTOR,
                SEM_OFFSET, SEM_OFFSET_FREQ_START, SEM_OFFSET_FREQ_STOP, SEM_OFFSET_SIDE,
                SEM_OFFSET_RBW, SEM_OFFSET_VBW, SEM_TABLE_STATE,
                SEM_LIMIT_FAIL_SOURCE, SEM_LIMIT_ABSOLUTE_START, SEM_LIMIT_ABSOLUTE_STOP,
                SEM_LIMIT_RELATIVE_START, SEM_LIMIT_RELATIVE_STOP, SEM_CHANNEL_SCREENING,
                SEM_MEASURE_LOWER_FREQ, SEM_MEASURE_LOWER_PEAK, SEM_MEASURE_LOWER_DELTA,
                SEM_MEASURE_UPPER_FREQ, SEM_MEASURE_UPPER_PEAK, SEM_MEASURE_UPPER_DELTA
                -> {
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_SEM)

                        commandFinal = meas + commandOnly
                        // ':OFFS2' becomes 'SEM:OFFS2' with index 1. The trace entries use the
                        // same last-character rule, so ':TRACE:DET:BANDIN:TRACE2' also gives index
                        // 1.
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()?.let { it - 1 }
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                        // 'LTE:SEM:RBW:OFFS4' drops 'LTE:' to give 'SEM:RBW:OFFS4' and index 3.
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()?.let { it - 1 }
                    } else continue
                }

                // Spurious
                SE_RANGE_SELECT -> {
                    // SE:RANGe:SELect carries no number, so this branch reads no index.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_SE)

                        commandFinal = meas + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                    } else continue
                }
                SE_RANGE_STATE, SE_AMP_REF_LV, SE_AMP_SCALE, SE_AMP_ATTEN, SE_AMP_OFFSET, SE_AMP_LNA,
                SE_FREQ_START, SE_FREQ_STOP, SE_RBW, SE_VBW, SE_LIMIT,
                SE_MEASURE_FREQ_RANGE, SE_MEASURE_PEAK_RANGE,
                SE_EXCLUDE_SELECT, SE_EXCLUDE_STATE, SE_EXCLUDE_CENTER, SE_EXCLUDE_IBW, SE_EXCLUDE_CLEAR, SE_EXCLUDE_ALL_CLEAR
                -> {
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(currentTechType)
                        meas = getMeasureTypeString(MeasurementType.SP_SE)

                        commandFinal = meas + commandOnly
                        // ':RBW:RANG3' becomes 'SE:RBW:RANG3' with index 2. Entries in this group
                        // without %d, such as SE:RANGe:STAte, end in a letter, get index null and
                        // use the plain compare.
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()?.let { it - 1 }
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly.substring(tech.length + 1, commandOnly.length)
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()?.let { it - 1 }
                    } else continue
                }
                // 5GNR
                NR5G_CONST_SYNC, NR5G_DUPLEXER, COMMON_NR5G_SCS,
                NR5G_TIME_INTERVAL,
                NR5G_SSB_LOCATION, NR5G_SSB_OFFSET_CONFIG, NR5G_SSB_OFFSET_RB_OFFSET, NR5G_SSB_OFFSET_KSSB, NR5G_SSB_OFFSET_SSB_OFFSET, NR5G_SSB_OFFSET_SSB_FREQ,
                NR5G_SSB_BAND_CONFIG, NR5G_SSB_BAND_GSCN,
                NR5G_TIME_GATE, NR5G_TIME_GATE_VIEW, NR5G_TIME_GATE_SWEEP_TIME, NR5G_TIME_GATE_VIEW_START, NR5G_TIME_GATE_VIEW_STOP,
                NR5G_TIME_GATE_DELAY, NR5G_TIME_GATE_LENGTH, NR5G_TIME_GATE_SOURCE, NR5G_TIME_GATE_REF_LV,
                NR5G_SYNC_STATUS -> {
                    // 5GNR entry strings include the technology node. A standalone header gets
                    // '5GNR' prepended whatever the current technology; a prefixed one is compared
                    // whole.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        // Under LTE, standalone duplexer and gate headers skip these entries and
                        // reach the LTE ones declared later. Under LTE, ':GAT:DEL' becomes
                        // 'LTE:GAT:DEL' and matches LTE_TIME_GATE_DELAY; under other technologies
                        // it matches NR5G_TIME_GATE_DELAY. scpi.name is the constant's name.
                        if (currentTechType == TechType.LTE_SETUP && (scpi == NR5G_DUPLEXER || scpi.name.startsWith("NR5G_TIME_GATE"))) continue
                        tech = getTechTypeString(TechType.NR5G_SETUP)

                        commandFinal = tech + commandOnly
                    } else if (tokens.size > 1) {
                        // The prefixed form needs only a TECH node: '5GNR:SCS' is compared
                        // unchanged and meas is not set.
                        tech = tokens[0].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly
                    } else continue
                }
                NR5G_CONST_ATTEN_MODE, NR5G_CONST_ANALYZER_TYPE_NETWORK, NR5G_CONST_ANALYZER_TYPE_NTM_SSB, NR5G_CONST_ANALYZER_TYPE_NTM,
                NR5G_CONST_SUBFRAME, NR5G_CONST_SLOT,
                NR5G_CONST_STRUCTURE_DL_SLOT, NR5G_CONST_STRUCTURE_UL_SLOT, NR5G_CONST_STRUCTURE_DL_SYMBOL, NR5G_CONST_STRUCTURE_UL_SYMBOL,
                NR5G_TDD_CONFIG_PATTERN1_DL_SLOT, NR5G_TDD_CONFIG_PATTERN1_DL_SYMNOL, NR5G_TDD_CONFIG_PATTERN1_UL_SLOT,
                NR5G_TDD_CONFIG_PATTERN1_UL_SYMBOL, NR5G_TDD_CONFIG_PATTERN1_TRANSMISSION_PERIO,
                NR5G_TDD_CONFIG_PATTERN2_DL_SLOT, NR5G_TDD_CONFIG_PATTERN2_DL_SYMNOL, NR5G_TDD_CONFIG_PATTERN2_UL_SLOT,
                NR5G_TDD_CONFIG_PATTERN2_UL_SYMBOL, NR5G_TDD_CONFIG_PATTERN2_TRANSMISSION_PERIO,
                NR5G_CONST_LIMIT_OFFSET_FREQ,
                NR5G_CONST_LIMIT_EVM_PDSCH_QPSK, NR5G_CONST_LIMIT_EVM_PDSCH_16QAM, NR5G_CONST_LIMIT_EVM_PDSCH_64QAM, NR5G_CONST_LIMIT_EVM_PDSCH_256QAM,
                NR5G_CONST_LIMIT_FREQ_ERROR_STATE, NR5G_CONST_LIMIT_FREQ_ERROR_PPM, NR5G_CONST_LIMIT_FREQ_ERROR_TOLERANCE,
                NR5G_CONST_LIMIT_MOD_QUALITY_STATE, NR5G_CONST_LIMIT_MOD_QUALITY_QPSK, NR5G_CONST_LIMIT_MOD_QUALITY_16QAM, NR5G_CONST_LIMIT_MOD_QUALITY_64QAM, NR5G_CONST_LIMIT_MOD_QUALITY_256QAM, NR5G_CONST_LIMIT_MOD_QUALITY_1024QAM,
                NR5G_CONST_LIMIT_TIME_OFFSET_STATE, NR5G_CONST_LIMIT_TIME_OFFSET,
                NR5G_CONST_MEASURE_PCI, NR5G_CONST_MEASURE_GID, NR5G_CONST_MEASURE_SID, NR5G_CONST_MEASURE_CORRELATION, NR5G_CONST_MEASURE_REFERENCE,
                NR5G_CONST_MEASURE_OFFSET_TIME, NR5G_CONST_MEASURE_OFFSET_FREQ_HZ, NR5G_CONST_MEASURE_OFFSET_FREQ_PPM, NR5G_CONST_MEASURE_OFFSET_FREQ_THRESHOLD,
                NR5G_CONST_MEASURE_SYNC, NR5G_CONST_MEASURE_SSB_MAX,
                NR5G_CONST_MEASURE_PDSCHRNTI0, NR5G_CONST_MEASURE_PDSCHRNTI1, NR5G_CONST_MEASURE_PDSCHRNTI2, NR5G_CONST_MEASURE_PDCCH, NR5G_CONST_MEASURE_PDSCHDMRS, NR5G_CONST_MEASURE_PDCCHDMRS,
                NR5G_CONST_MEASURE_PDSCHDMRS0, NR5G_CONST_MEASURE_PDCCHDMRS1, NR5G_CONST_MEASURE_PDCCHDMRS2
                            -> {
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        // Same standalone shape with the measurement node added. Under LTE, the
                        // whole group is skipped for standalone headers.
                        if (currentTechType == TechType.LTE_SETUP) continue
                        tech = getTechTypeString(TechType.NR5G_SETUP)
                        meas = getMeasureTypeString(MeasurementType.NR5G_DL_CONSTELLATION)

                        // The added prefix is the long form '5GNR:CONSTELLATION', and each string
                        // is compared whole, so only a long remainder matches. ':MEASURE:PCI'
                        // gives '5GNR:CONSTELLATION:MEASURE:PCI', which equals
                        // NR5G_CONST_MEASURE_PCI's long form.
                        commandFinal = tech + ":" + meas + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        // Prefixed headers are compared whole, e.g. '5GNR:CONST:MEAS:PCI'.
                        commandFinal = commandOnly
                    } else continue
                }
                NR5G_CONST_MEASURE_SUBFRAME_SSB, NR5G_CONST_MEASURE_RSSI, NR5G_CONST_MEASURE_RSRP, NR5G_CONST_MEASURE_RSRQ, NR5G_CONST_MEASURE_SINR,
                NR5G_CONST_MEASURE_PSS, NR5G_CONST_MEASURE_SSS, NR5G_CONST_MEASURE_PBCHDMRS, NR5G_CONST_MEASURE_PCCH
                            -> {
                    // SSB-numbered results count from zero. ':MEASURE:SSRSRP:SSB0' becomes
                    // '5GNR:CONSTELLATION:MEASURE:SSRSRP:SSB0' with index 0, and with indexStart 0
                    // the entry is formatted with 0 itself. Unlike the group above, this
                    // standalone path is not skipped under LTE.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(TechType.NR5G_SETUP)
                        meas = getMeasureTypeString(MeasurementType.NR5G_DL_CONSTELLATION)

                        commandFinal = tech + ":" + meas + commandOnly

                        // indexStart is a field, not a local, so the 0 set here also applies to
                        // every entry tried after this one in the same call.
                        indexStart = 0
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        indexStart = 0
                        index = commandFinal.substring(commandFinal.length - 1, commandFinal.length).toIntOrNull()

                        commandFinal = commandOnly
                    } else continue
                }
                // LTE
                LTE_TIME_GATE, LTE_TIME_GATE_VIEW, LTE_TIME_GATE_SWEEP_TIME,
                LTE_TIME_GATE_VIEW_START, LTE_TIME_GATE_VIEW_STOP,
                LTE_TIME_GATE_DELAY, LTE_TIME_GATE_LENGTH,
                LTE_TIME_GATE_SOURCE, LTE_TIME_GATE_REF_LV -> {
                    // Standalone LTE gate headers get 'LTE' prepended: ':GAT:LEN' becomes
                    // 'LTE:GAT:LEN'. Prefixed ones need a TECH node and are compared whole.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(TechType.LTE_SETUP)

                        commandFinal = tech + commandOnly
                    } else if (tokens.size > 1) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly
                    } else continue
                }
                LTE_CONST_SYNC, LTE_CONST_SETUP_DUPLEXER, LTE_CONST_SETUP_ANALYZER_TYPE, LTE_CONST_TDD_CONFIG_ULDLCONF,
                LTE_CONST_TDD_CONFIG_SPECIAL_CONFIG, LTE_CONST_SUBFRAME,
                LTE_CONST_LIMIT_OUTPUT_UNIT, LTE_CONST_LIMIT_OUTPUT_POWER,
                LTE_CONST_LIMIT_FREQ_ERROR_STATE, LTE_CONST_LIMIT_FREQ_ERROR_PPM, LTE_CONST_LIMIT_FREQ_ERROR_TOLERANCE,
                LTE_CONST_LIMIT_EVM_STATE, LTE_CONST_LIMIT_EVM_QPSK, LTE_CONST_LIMIT_EVM_16QAM, LTE_CONST_LIMIT_EVM_64QAM, LTE_CONST_LIMIT_EVM_256QAM, LTE_CONST_LIMIT_EVM_1024QAM,
                LTE_CONST_LIMIT_TAE_STATE, LTE_CONST_LIMIT_TAE_LIMIT,
                LTE_CONST_LIMIT_OFFSET_FREQ, LTE_CONST_LIMIT_RS_EVM, LTE_CONST_LIMIT_TAE,
                LTE_CONST_MEASURE_PCI, LTE_CONST_MEASURE_GID, LTE_CONST_MEASURE_SID, LTE_CONST_MEASURE_CORRELATION,
                LTE_CONST_MEASURE_RS0_RSRP, LTE_CONST_MEASURE_RS0_RSRQ, LTE_CONST_MEASURE_RS0_SINR, LTE_CONST_MEASURE_RS0_OSTP, LTE_CONST_MEASURE_RS0_EVM,
                LTE_CONST_MEASURE_RS1_RSRP, LTE_CONST_MEASURE_RS1_RSRQ, LTE_CONST_MEASURE_RS1_SINR, LTE_CONST_MEASURE_RS1_OSTP, LTE_CONST_MEASURE_RS1_EVM,
                LTE_CONST_MEASURE_RS2_RSRP, LTE_CONST_MEASURE_RS2_RSRQ, LTE_CONST_MEASURE_RS2_SINR, LTE_CONST_MEASURE_RS2_OSTP, LTE_CONST_MEASURE_RS2_EVM,
                LTE_CONST_MEASURE_RS3_RSRP, LTE_CONST_MEASURE_RS3_RSRQ, LTE_CONST_MEASURE_RS3_SINR, LTE_CONST_MEASURE_RS3_OSTP, LTE_CONST_MEASURE_RS3_EVM,
                LTE_CONST_MEASURE_RSRQ, LTE_CONST_MEASURE_OSTP, LTE_CONST_MEASURE_OFFSET_FREQ_HZ, LTE_CONST_MEASURE_OFFSET_FREQ_PPM, LTE_CONST_MEASURE_OFFSET_FREQ_THRESHOLD,
                LTE_CONST_MEASURE_TX_MODE, LTE_CONST_MEASURE_TIME_ALIGNMENT, LTE_CONST_MEASURE_ANTENNA,
                LTE_CONST_MEASURE_PSS, LTE_CONST_MEASURE_SSS, LTE_CONST_MEASURE_PBCH, LTE_CONST_MEASURE_RS, LTE_CONST_MEASURE_PCFICH, LTE_CONST_MEASURE_PHICH, LTE_CONST_MEASURE_PDCCH,
                LTE_CONST_MEASURE_PDSCH4_EVM, LTE_CONST_MEASURE_PDSCH16_EVM, LTE_CONST_MEASURE_PDSCH64_EVM, LTE_CONST_MEASURE_PDSCH256_EVM, LTE_CONST_MEASURE_PDSCH1024_EVM,
                LTE_CONST_MEASURE_PDSCH4_RB, LTE_CONST_MEASURE_PDSCH16_RB, LTE_CONST_MEASURE_PDSCH64_RB, LTE_CONST_MEASURE_PDSCH256_RB, LTE_CONST_MEASURE_PDSCH1024_RB
                            -> {
                    // LTE constellation headers get 'LTE:CONSTELLATION' prepended, so only long
                    // remainders match: ':MEASURE:RS0:RSRP' gives
                    // 'LTE:CONSTELLATION:MEASURE:RS0:RSRP'. Prefixed ones such as
                    // 'LTE:CONST:MEAS:RS0:RSRP' are compared whole.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(TechType.LTE_SETUP)
                        meas = getMeasureTypeString(MeasurementType.LTE_DL_CONSTELLATION)

                        commandFinal = "$tech:$meas" + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly
                    } else continue
                }
                // LTE CA
                LTE_CA_REFCARRIER, LTE_CA_CC_SELECT, LTE_CA_STATE, LTE_CA_FREQUENCY, LTE_CA_DUPLEXER,
                LTE_CA_PROFILE, LTE_CA_ANALYZER_TYPE, LTE_CA_TDD_CONFIG_ULDLCONF, LTE_CA_TDD_CONFIG_SPECIAL_CONFIG,
                LTE_CA_SUBFRAME, LTE_CA_GRAPH_SCALE, LTE_CA_AMPLITUDE_AUTOSCALE, LTE_CA_AMPLITUDE_ATTENUATOR, LTE_CA_AMPLITUDE_OFFSET, LTE_CA_AMPLITUDE_PREAMP,
                LTE_CA_MEASURE_PCI, LTE_CA_MEASURE_EVM, LTE_CA_MEASURE_RSRP, LTE_CA_MEASURE_RSRQ, LTE_CA_MEASURE_SINR, LTE_CA_MEASURE_FREQERROR, LTE_CA_MEASURE_TIMEOFFSET, LTE_CA_MEASURE_ANTENNA
                            -> {
                    // Standalone carrier-aggregation headers get 'LTE:CARRIERAGGREGATION'
                    // prepended: ':MEASURE:RSRP' becomes 'LTE:CARRIERAGGREGATION:MEASURE:RSRP'.
                    // Prefixed 'LTE:CA:AMPL:ATTEN' reaches these entries because the
                    // common-measure branch skipped it for MEAS 'CA'.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(TechType.LTE_SETUP)
                        meas = getMeasureTypeString(MeasurementType.LTE_DL_CARRIER_AGGREGATION)

                        commandFinal = "$tech:$meas" + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly
                    } else continue
                }
                // SA
                SA_BASICSPECTRUM_SPECTROGRAM, SA_BASICSPECTRUM_LEGENDCOLOR, SA_BASICSPECTRUM_LIMITSTATE, SA_BASICSPECTRUM_LIMITLEVEL,
                SA_BASICSPECTRUM_SPAN_ZERO, SA_BASICSPECTRUM_IBW, 
                SA_BASICSPECTRUM_MAX_POWER_STATE, SA_BASICSPECTRUM_MAX_POWER, SA_BASICSPECTRUM_MIN_POWER_STATE, SA_BASICSPECTRUM_MIN_POWER,
                SA_BASICSPECTRUM_MEASURE_CHPOWER, SA_BASICSPECTRUM_MEASURE_PSD
                            ->{
                // Standalone SA headers get 'SA' prepended: ':BASICSPEC:SPECTROG' becomes
                // 'SA:BASICSPEC:SPECTROG'. Prefixed ones need a TECH node and are compared whole.
                if (commandOnly.startsWith(":")) { // 독립형 명령어
                    tech = getTechTypeString(TechType.SA_SETUP)

                    commandFinal = tech + commandOnly
                } else if (tokens.size > 1) {
                    tech = tokens[0].uppercase(Locale.ENGLISH)

                    commandFinal = commandOnly
                } else continue
            }
                // WCDMA
                WCDMA_CODE_DOMAIN_SELECT, WCDMA_CODE_DOMAIN_SLOT_IDX, WCDMA_CODE_DOMAIN_LIMIT_OUTPUT_UNIT,
                WCDMA_CODE_DOMAIN_LIMIT_MAX_CPICH_STATE, WCDMA_CODE_DOMAIN_LIMIT_MAX_CPICH,
                WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH_STATE, WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH,
                WCDMA_CODE_DOMAIN_MEASURE_SCODE_PRI, WCDMA_CODE_DOMAIN_MEASURE_SCODE_OFS,
                WCDMA_CODE_DOMAIN_MEASURE_TOTAL_POWER, WCDMA_CODE_DOMAIN_MEASURE_CPICH
                            -> {
                    // Standalone code-domain headers get 'WCDMA:' plus getMeasureTypeString's name
                    // for WCDMA_CODE_DOMAIN prepended. Prefixed ones such as
                    // 'WCDMA:CODE:MEAS:CPICH' are compared whole.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(TechType.WCDMA_SETUP)
                        meas = getMeasureTypeString(MeasurementType.WCDMA_CODE_DOMAIN)

                        commandFinal = "$tech:$meas" + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly
                    } else continue
                }
                WCDMA_MOD_ACCURACY_MEASURE_RHO, WCDMA_MOD_ACCURACY_MEASURE_EVM, WCDMA_MOD_ACCURACY_MEASURE_MAGERR,
                WCDMA_MOD_ACCURACY_MEASURE_PHASEERR, WCDMA_MOD_ACCURACY_MEASURE_FREQERR
                            -> {
                    // Same shape, with the name for WCDMA_MA_POLAR_VECTOR as the measurement node.
                    // A prefixed 'WCDMA:MODA:MEAS:RHO' is compared whole.
                    if (commandOnly.startsWith(":")) { // 독립형 명령어
                        tech = getTechTypeString(TechType.WCDMA_SETUP)
                        meas = getMeasureTypeString(MeasurementType.WCDMA_MA_POLAR_VECTOR)

                        commandFinal = "$tech:$meas" + commandOnly
                    } else if (tokens.size > 2) {
                        tech = tokens[0].uppercase(Locale.ENGLISH)
                        meas = tokens[1].uppercase(Locale.ENGLISH)

                        commandFinal = commandOnly
                    } else continue
                }
                // PRESET
                PRESET_BAND_PRESET_NR5G_SKT, PRESET_BAND_PRESET_NR5G_KT, PRESET_BAND_PRESET_NR5G_LGU,
                PRESET_BAND_PRESET_NR5G_EUM5G, PRESET_BAND_PRESET_NR5G_PRIVATE5G, PRESET_BAND_PRESET_LTEDL_PUBLIC,
                PRESET_BAND_PRESET_LTEDL_SKT, PRESET_BAND_PRESET_LTEDL_KT, PRESET_BAND_PRESET_LTEDL_LGU,
                PRESET_BAND_PRESET_LTEUL_PUBLIC, PRESET_BAND_PRESET_LTEUL_SKT, PRESET_BAND_PRESET_LTEUL_KT,
                PRESET_BAND_PRESET_LTEUL_LGU, PRESET_BAND_PRESET_WCDMA_SKT, PRESET_BAND_PRESET_WCDMA_KT,
                PRESET_USER_PRESET,
                PRESET_MODE_PRESET
                            -> {
                    // Preset entry strings hold the full path, so the header is compared as
                    // received, e.g. 'PRESET:USERP'.
                    commandFinal = commandOnly
                }
                // Skipped, so the text an earlier miss stored in NOT_FOUND.command is never
                // compared and returned as a match.
                NOT_FOUND -> continue
                else -> {
                    // Entries named in no branch above, such as LTE_DUPLEXER, are compared with
                    // the header exactly as received.
                    commandFinal = commandOnly
                }
            }

            // VALUE
            if (commandType == SET) value = commandValue
            // For SET, the value is copied on each entry tried, before the compare, so it is in
            // place when a match returns. A non-null index selects the formatted compare for every
            // entry tried while it is set, including entries without %d, which String.format
            // returns unchanged.
            if (index != null) {
                // With indexStart 0, the header's number equals index, as in SSB0. With indexStart
                // 1, index was stored one lower, so 1 is added back: index 1 rebuilds
                // 'MARK2:FREQ'.
                if (indexStart == 0) {
                    // Formatting comes before upper-casing. Upper-casing first would turn %d into
                    // %D, which String.format rejects.
                    if (scpi.command.format(index).uppercase(Locale.ENGLISH) == commandFinal ||
                        scpi.abbr.format(index).uppercase(Locale.ENGLISH) == commandFinal
                    ) {
                        scpiCommand = scpi
                        type = commandType
                        return this
                    }
                } else {
                    // String 을 만들기 위해 %d(Index 값) = ? 를 하기 때문에 시작 값부터 생성해야함, 기본값이 1부터 시작
                    if (scpi.command.format(index!! + 1).uppercase(Locale.ENGLISH) == commandFinal ||
                        scpi.abbr.format(index!! + 1).uppercase(Locale.ENGLISH) == commandFinal
                    ) {
                        scpiCommand = scpi
                        type = commandType
                        return this
                    }
                }
            } else {
                // With no index, both strings are upper-cased and must equal the header exactly.
                // The long form's mixed case only marks its short part: 'SYSTem:ERRor' accepts
                // 'SYSTEM:ERROR', and the short string accepts 'SYST:ERR'.
                if (scpi.command.uppercase(Locale.ENGLISH) == commandFinal || scpi.abbr.uppercase(Locale.ENGLISH) == commandFinal) {
                    // On a match, only scpiCommand and type are set here; tech, meas, value and
                    // index hold what the branches left. Returning at once means no later entry is
                    // tried.
                    scpiCommand = scpi
                    type = commandType
                    return this
                }
            }
        }

        // SCPI 가 없는 경우
        SCPICommand.NOT_FOUND.command = commandFull
        scpiCommand = SCPICommand.NOT_FOUND

        // NOT_FOUND is an enum singleton. The unmatched text stored in its command is therefore
        // shared by every SCPI instance and replaced by the next miss. Every miss sets
        // scpiCommand to NOT_FOUND.
        return this
    }

    /**
     * Maps the four setup technologies to the node names their entry strings start with. Any other
     * TechType gives an empty string, which is stored in tech.
     */
    fun getTechTypeString(techType: TechType): String {
        return when (techType) {
            TechType.SA_SETUP -> "SA"
            TechType.NR5G_SETUP -> "5GNR"
            TechType.LTE_SETUP -> "LTE"
            TechType.WCDMA_SETUP -> "WCDMA"
            else -> ""
        }
    }

    /**
     * Gives the measurement node that standalone branches store in meas or place in front of the
     * header. Both the LTE and 5GNR constellation types give 'CONSTELLATION'; unlisted types give
     * an empty string.
     */
    private fun getMeasureTypeString(measurementType: MeasurementType): String {
        return when (measurementType) {
            MeasurementType.SP_SWEPT_ANALYZER -> "BASICSPECTRUM"
            MeasurementType.SP_CHENNEL_POWER -> "CHP"
            MeasurementType.SP_OBW -> "OBW"
            MeasurementType.SP_ACLR -> "ACLR"
            MeasurementType.SP_SEM -> "SEM"
            MeasurementType.SP_SE -> "SE"
            MeasurementType.LTE_DL_CONSTELLATION, MeasurementType.NR5G_DL_CONSTELLATION -> "CONSTELLATION"
            MeasurementType.LTE_DL_ERROR_VECTOR, MeasurementType.NR5G_DL_ERROR_VECTOR -> "ERRORVECTOR"
            MeasurementType.NR5G_DL_UL_MULTIVIEW -> "MULTIVIEW"
            MeasurementType.WCDMA_CODE_DOMAIN -> "CDP"
            MeasurementType.WCDMA_MA_POLAR_VECTOR -> "MODULATION"
            MeasurementType.LTE_DL_CARRIER_AGGREGATION -> "CARRIERAGGREGATION"
            else -> ""
        }
    }

    // Basic SCPI, TECH Key
    enum class SCPICommand(var command: String, var abbr: String) {
        /**
         * Each entry pairs a long form, whose upper-case letters mark the short part, with a short
         * form; findByKey upper-cases both and needs an exact match with one of them. '%d' marks
         * where a parsed number goes. command is a var because findByKey writes NOT_FOUND.command.
         */
        SYS_ID("*IDN", "*IDN"),
        SYS_RESET("*RST", "*RST"),
        SYS_RESET_STATUS("*OPC", "*OPC"),
        SYS_CLEAR("*CLS", "*CLS"),

        /**
         * System entries are compared with the header as received, with no TECH node, so
         * 'SYST:SSID' matches directly.
         */
        SYS_WIFI_SSID("SYSTem:SSID", "SYST:SSID"),
        SYS_VERSION_APP("SYSTem:VERsion:APPlication", "SYST:VER:APP"),
        SYS_VERSION_FW_FULL("SYSTem:VERsion:FW", "SYST:VER:FW"),
        SYS_VERSION_FPGA("SYSTem:VERsion:FPGA", "SYST:VER:FPGA"),
        SYS_VERSION_BOOT("SYSTem:VERsion:BOOT", "SYST:VER:BOOT"),
        SYS_VERSION_PSA("SYSTem:VERsion:RFboard", "SYST:VER:RF"),
        SYS_VERSION_CALIBRATION("SYSTem:VERsion:CALibration", "SYST:VER:CAL"),
        SYS_NMEA_STRING("SYSTem:NMEA", "SYST:NMEA"),
        SYS_BATTERY("SYSTem:BATTery", "SYST:BATT"),
        SYS_REF_CLOCK("SYSTem:REFerence", "SYST:REF"),
        SYS_EXT_GPS_STATUS("SYSTem:GPS", "SYST:GPS"),
        SYS_SCREEN_CAPTURE("SYSTem:SCReen:CAPTure", "SYST:SCR:CAPT"),
        SYS_ERROR("SYSTem:ERRor", "SYST:ERR"),
        /**
         * Both spellings are the same as SYS_EXT_GPS_STATUS, which is declared earlier. findByKey
         * therefore returns SYS_EXT_GPS_STATUS for these headers.
         */
        SYS_EXT_GPS_LOCK("SYSTem:GPS", "SYST:GPS"),
        SYS_MOVE_TO_BACK("SYSTem:SCReen:BACK", "SYST:SCR:BACK"),
        SYS_MOVE_TO_FRONT("SYSTem:SCReen:FORE", "SYST:SCR:FORE"),
        SYS_REMOTE_NOTIFICATION("SYSTem:NOTIFIcation:POPUP", "SYST:NOTIFI:POPUP"),
        SYS_SHOW_MSG("SYSTem:NOTIFIcation:TOAST", "SYST:NOTIFI:TOAST"),
        SYS_TOAST_HOLD_TIME("SYSTem:NOTIFication:TOAST:SEC", "SYST:NOTIF:TOAST:SEC"),

        /**
         * MODE and PROFile are matched only after findByKey has removed a TECH node, as in
         * '5GNR:MODE'.
         */
        COMMON_SWEEP_MEASURE_TYPE("MODE", "MODE"),
        COMMON_SWEEP_MEASURE_STD_PROFILE("PROFile", "PROF"),
        // Common Measure
        COMMON_SWEEP_MEASURE_CF("FREQuency", "FREQ"),
        COMMON_SWEEP_MEASURE_CF_MIN("FREQuency:CENTer", "FREQ:CENT"),
        COMMON_SWEEP_MEASURE_SF("FREQuency:START", "FREQ:START"),
        COMMON_SWEEP_MEASURE_EF("FREQuency:STOP", "FREQ:STOP"),
        COMMON_SWEEP_MEASURE_FREQ_STEP("FREQuency:STEP", "FREQ:STEP"),

        /**
         * Like all common-measure entries, the SPAN ones are reached as ':SPAN' or after a
         * TECH:MEAS prefix such as 'SA:BASICSPECTRUM:SPAN:FULL'.
         */
        COMMON_SWEEP_MEASURE_SPAN("SPAN", "SPAN"),
        COMMON_SWEEP_MEASURE_SPAN_MAX("SPAN:FULL", "SPAN:FULL"),
        COMMON_SWEEP_MEASURE_SPAN_LAST("SPAN:LAST", "SPAN:LAST"),

        COMMON_SWEEP_MEASURE_AUTO_SCALE("AMPLitude:AUTOScale", "AMPL:AUTOS"),
        COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_DOMAIN("AMPLitude:REFLEVel", "AMPL:REFLEV"),
        COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_TIME("AMPLitude:REFLEVel:FREQDOMain", "AMPL:REFLEV:FREQDOM"),
        COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_GATE("AMPLitude:REFLEVel:TIMEDOMain", "AMPL:REFLEV:TIMEDOM"),
        /**
         * 'AMPL:SCAL' and 'AMPL:SCAL:FREQDOM' are separate entries; the second belongs to
         * COM_AMP_SCALE_FREQ_DOMAIN.
         */
        COMMON_AMP_SCALE_FREQ_DOMAIN("AMPLitude:SCALe", "AMPL:SCAL"),
        COM_AMP_SCALE_FREQ_DOMAIN("AMPLitude:SCALe:FREQDOMain", "AMPL:SCAL:FREQDOM"),
        COMMON_AMP_SCALE_REFERENCE_LEVEL_GATE("AMPLitude:SCALe:TIMEDOMain", "AMPL:SCAL:TIMEDOM"),
        /**
         * Declared before LTE_CA_AMPLITUDE_ATTENUATOR, so outside carrier aggregation 'AMPL:ATTEN'
         * after a prefix resolves here first.
         */
        COMMON_AMP_ATTENUATION("AMPLitude:ATTENuator", "AMPL:ATTEN"),
        COMMON_AMP_OFFSET("AMPLitude:OFFSet", "AMPL:OFFS"),
        COMMON_AMP_PREAMP("AMPLitude:PREAMP", "AMPL:PREA"),

        /**
         * RBW and VBW headers must match exactly: 'RBW:AUTORBW' reaches COM_AUTO_RBW, not
         * COM_AMP_RBW.
         */
        COM_AMP_RBW("RBW", "RBW"),
        COM_AUTO_RBW("RBW:AUTORBW", "RBW:AUTORBW"),
        COM_AMP_VBW("VBW", "VBW"),
        COM_AUTO_VBW("VBW:AUTOVBW", "VBW:AUTOVBW"),

        COM_AMP_SWEEP_TIME("SWEEp:TIME", "SWEE:TIME"),
        /**
         * Under carrier aggregation, these two SWEEp entries are the only common-measure entries
         * still tried.
         */
        COMMON_SWEEP_MEASURE_SWEEP_MODE("SWEEp:MODE", "SWEE:MODE"),
        COMMON_SWEEP_MEASURE_SWEEP("SWEEp:ONCE", "SWEE:ONCE"),
        COM_SWEEP_DDR_MODE("SWEEp:DDRMode", "SWEE:DDRM"),

        // Common Sub Measure
        COM_AMP_TRACE_TYPE("TRACE:MODE:TRace%d", "TRACE:MODE:TR%d"),
        /**
         * In the trace entries, %d is the trace number as written. findByKey stores it minus one
         * in index and adds 1 back when formatting.
         */
        COM_AMP_RAW_AVERAGE_TYPE("TRACE:TYPE:TRace%d", "TRACE:TYPE:TR%d"),
        COM_AMP_DETECTOR("TRACE:DETector:TRace%d", "TRACE:DET:TR%d"),
        COM_AMP_TRACE_AVERAGE_NUM("TRACE:AVERage:TRace%d", "TRACE:AVER:TR%d"),

        // COMMON # LIM
        COM_SEM_LIMIT_STANDARD("LIMit:STAndard", "LIM:STA"),
        /**
         * The limit entries belong to the common-measure group, so ':LIM:RADI' and
         * 'LTE:CONST:LIM:RADI' both reduce to 'LIM:RADI'.
         */
        COM_SEM_LIMIT_RADIATED("LIMit:RADIated", "LIM:RADI"),
        COM_SEM_LIMIT_OUTPUT_POWER_UNIT("LIMit:OUTPUTPOWERUnit", "LIM:OUTPUTPOWERU"),
        COM_SEM_LIMIT_OUTPUT_POWER("LIMit:OUTPUTPower", "LIM:OUTPUTP"),

        // Marker
        COM_SEM_MARKER_TYPE("MARKer%d:TYPE", "MARK%d:TYPE"),
        /**
         * The marker number directly follows MARK or MARKer; findByKey reads the one character
         * after that word.
         */
        COMMON_SPECTRUM_MARKER_CHANGE_TRACE("MARKer%d:TRACE", "MARK%d:TRACE"),
        COMMON_SPECTRUM_MARKER_FREQUENCY("MARKer%d:FREQuency", "MARK%d:FREQ"),
        COMMON_SPECTRUM_MARKER_RELATIVE("MARKer%d:RELATive", "MARK%d:RELAT"),
        COMMON_SPECTRUM_MARKER_DELTA_FREQUENCY("MARKer%d:RELATive:FREQuency", "MARK%d:RELAT:FREQ"),
        COMMON_SPECTRUM_MARKER_POWER("MARKer%d:POWer", "MARK%d:POW"),
        COMMON_SPECTRUM_MARKER_SET_AS_CF("MARKer%d:CENTer", "MARK%d:CENT"),
        /**
         * Both strings use the MARKer spelling, so this entry accepts 'MARKER1:PEAK:ALLOFF' but
         * not 'MARK1:PEAK:ALLOFF'.
         */
        COMMON_SPECTRUM_PEAK_SEARCH_OFF("MARKer%d:PEAK:ALLOFF", "MARKer%d:PEAK:ALLOFF"),
        COMMON_SPECTRUM_PEAK_SEARCH_MAX("MARKer%d:PEAK", "MARK%d:PEAK"),
        COMMON_SPECTRUM_PEAK_SEARCH_NEXT("MARKer%d:PEAK:NEXT", "MARK%d:PEAK:NEXT"),
        COMMON_SPECTRUM_PEAK_SEARCH_PREVIOUS("MARKer%d:PEAK:PREV", "MARK%d:PEAK:PREV"),
        COM_MARKER_PEAK_PEAKTRACKING("MARKer%d:PEAK:PEAKTRAKing", "MARK%d:PEAK:PEAKTRAK"),

        /**
         * MEASure alone. Longer MEAS headers belong to other entries and must match those exactly.
         */
        COMMON_SPECTRUM_MEASURE_DATA("MEASure", "MEAS"),

        // CHP
        CHP_IBW("CHP:IBW", "CHP:IBW"),
        /**
         * CHP strings start with the measurement node, so findByKey adds or keeps 'CHP' and strips
         * only the TECH node.
         */
        CHP_IBW_FREQ("CHP:IBW:FREQuency", "CHP:IBW:FREQ"),
        CHP_LIMIT("CHP:LIMit", "CHP:LIM"),
        CHP_LIMIT_MAX("CHP:LIMit:MAX", "CHP:LIM:MAX"),
        CHP_LIMIT_MIN("CHP:LIMit:MIN", "CHP:LIM:MIN"),
        CHP_LIMIT_MAX_POWER_STATE("CHP:LIMit:MAXPOWERState", "CHP:LIM:MAXPOWERS"),
        CHP_LIMIT_MAX_POWER("CHP:LIMit:MAXPower", "CHP:LIM:MAXP"),
        CHP_LIMIT_MIN_POWER_STATE("CHP:LIMit:MINPOWERState", "CHP:LIM:MINPOWERS"),
        CHP_LIMIT_MIN_POWER("CHP:LIMit:MINPower", "CHP:LIM:MINP"),
        CHP_MEASURE_CHANNEL_POWER("CHP:MEASure:CHPower", "CHP:MEAS:CHP"),
        CHP_MEASURE_PSD("CHP:MEASure:PSD", "CHP:MEAS:PSD"),

        // OBW
        OBW_MEASURE_TYPE("OBW:MEASURETYpe", "OBW:MEASURETY"),
        /**
         * OBW entries follow the CHP rule: their strings start with the measurement node 'OBW'.
         */
        OBW_POWER("OBW:OBWPower", "OBW:OBWP"),
        OBW_X("OBW:XDB", "OBW:XDB"),
        OBW_LIMIT_MAX_OBW_STATE("OBW:LIMit:MAXOBWSTate", "OBW:LIM:MAXOBWST"),
        OBW_LIMIT_MAX_OBW("OBW:LIMit:MAXOBW", "OBW:LIM:MAXOBW"),
        OBW_LIMIT("OBW:LIMit:OBW", "OBW:LIM:OBW"),
        OBW_LIMIT_MAX("OBW:LIMit:OBW:MAX", "OBW:LIM:OBW:MAX"),
        OBW_LIMIT_POWER("OBW:LIMit:POWer", "OBW:LIM:POW"),
        OBW_MEASURE_OBW("OBW:MEASure:OBW", "OBW:MEAS:OBW"),
        OBW_MEASURE_X_DB("OBW:MEASure:XDBBW", "OBW:MEAS:XDBBW"),
        OBW_MEASURE_TOTAL_POWER("OBW:MEASure:TOTALPower", "OBW:MEAS:TOTALP"),

        // ACLR
        ACLR_CARRIER("ACLR:CARRier2", "ACLR:CARR2"),
        /**
         * Indexed ACLR strings end in %d, which findByKey fills with the header's last digit.
         */
        ACLR_CARRIER_SPACING("ACLR:SPACing:CARRier%d", "ACLR:SPAC:CARR%d"),
        ACLR_CARRIER_IBW("ACLR:IBW:CARRier%d", "ACLR:IBW:CARR%d"),
        ACLR_OFFSET("ACLR:OFFSet%d", "ACLR:OFFS%d"),
        ACLR_OFFSET_SPACING("ACLR:SPACing:OFFSet%d", "ACLR:SPAC:OFFS%d"),
        ACLR_OFFSET_IBW("ACLR:IBW:OFFSet%d", "ACLR:IBW:OFFS%d"),
        ACLR_OFFSET_SIDE("ACLR:SIDE:OFFSet%d", "ACLR:SIDE:OFFS%d"),
        ACLR_LIMIT_CATEGORY("ACLR:CATegory", "ACLR:CAT"),
        ACLR_LIMIT_FAIL_SOURCE("ACLR:LIMit:FAIL:OFFSet%d", "ACLR:LIM:FAIL:OFFS%d"),
        ACLR_LIMIT_ABSOLUTE("ACLR:LIMit:ABSolute:OFFSet%d", "ACLR:LIM:ABS:OFFS%d"),
        ACLR_LIMIT_RELATIVE("ACLR:LIMit:RELative:OFFSet%d", "ACLR:LIM:REL:OFFS%d"),
        ACLR_CHANNEL_SCREENING("ACLR:CHANNELSCreening", "ACLR:CHANNELSC"),
        ACLR_MEASURE_LOWER_POWER("ACLR:MEASure:LOWer:CHPower:OFFSet%d", "ACLR:MEAS:LOW:CHP:OFFS%d"),
        ACLR_MEASURE_LOWER_DIF("ACLR:MEASure:LOWer:DIFPower:OFFSet%d", "ACLR:MEAS:LOW:DIFP:OFFS%d"),
        ACLR_MEASURE_UPPER_POWER("ACLR:MEASure:UPper:CHPower:OFFSet%d", "ACLR:MEAS:UP:CHP:OFFS%d"),
        ACLR_MEASURE_UPPER_DIF("ACLR:MEASure:UPper:DIFPower:OFFSet%d", "ACLR:MEAS:UP:DIFP:OFFS%d"),
        /**
         * The trailing 1 is fixed text, not %d. findByKey still reads index 0 from it, and
         * formatting leaves the string unchanged.
         */
        ACLR_MEASURE_CARRIER_POWER_1("ACLR:MEASure:CARRIERPOWer1", "ACLR:MEAS:CARRIERPOW1"),
        ACLR_MEASURE_CARRIER_POWER_2("ACLR:MEASure:CARRIERPOWer2", "ACLR:MEAS:CARRIERPOW2"),
        ACLR_MEASURE_TOTAL_CARRIER_POWER("ACLR:MEASure:TOTALCARRIERPOWer", "ACLR:MEAS:TOTALCARRIERPOW"),

        // SEM
        SEM_TRACE_IN_DETECTOR("SEM:TRACE:DETector:BAndIN:TRace%d", "SEM:TRACE:DET:BAndIN:TRace%d"),
        /**
         * The trace number is the last character, as in the other SEM %d entries, so index is read
         * the same way.
         */
        SEM_TRACE_OFFSET_DETECTOR("SEM:TRACE:DETector:BAndOFFSet:TRace%d", "SEM:TRACE:DET:BAndOFFSet:TRace%d"),
        SEM_TRACE_DETECTOR_CHANNEL("SEM:TRACE:DETector:CHannel", "SEM:TRACE:DET:CH"),
        SEM_TRACE_DETECTOR_OFFSET("SEM:TRACE:DETector:OFFSet", "SEM:TRACE:DET:OFFS"),
        SEM_CHANNEL_SPAN("SEM:CHannel:SPAN", "SEM:CH:SPAN"),
        SEM_CHANNEL_IBW("SEM:CHannel:IBW", "SEM:CH:IBW"),
        SEM_CHANNEL_RBW("SEM:CHannel:RBW", "SEM:CH:RBW"),
        SEM_CHANNEL_VBW("SEM:CHannel:VBW", "SEM:CH:VBW"),
        /**
         * The two forms differ in shape: the header must be 'SEM:CHANNEL:MEASURETYPE' or
         * 'SEM:CH:TYPE'.
         */
        SEM_CHANNEL_MEASURE_TYPE("SEM:CHannel:measureTYPE", "SEM:CH:TYPE"),
        SEM_OFFSET("SEM:OFFSet%d", "SEM:OFFS%d"),
        SEM_OFFSET_FREQ_START("SEM:FREQuency:START:OFFSet%d", "SEM:FREQ:START:OFFS%d"),
        SEM_OFFSET_FREQ_STOP("SEM:FREQuency:STOP:OFFSet%d", "SEM:FREQ:STOP:OFFS%d"),
        SEM_OFFSET_SIDE("SEM:SIDE:OFFSet%d", "SEM:SIDE:OFFS%d"),
        SEM_OFFSET_RBW("SEM:RBW:OFFSet%d", "SEM:RBW:OFFS%d"),
        SEM_OFFSET_VBW("SEM:VBW:OFFSet%d", "SEM:VBW:OFFS%d"),
        SEM_TABLE_STATE("SEM:TABLESTate", "SEM:TABLEST"),
        SEM_LIMIT_CATEGORY("SEM:CATegory", "SEM:CAT"),
        SEM_LIMIT_FAIL_SOURCE("SEM:LIMit:FAIL:OFFSet%d", "SEM:LIM:FAIL:OFFS%d"),
        SEM_LIMIT_ABSOLUTE_START("SEM:LIMit:ABSolute:START:OFFSet%d", "SEM:LIM:ABS:START:OFFS%d"),
        SEM_LIMIT_ABSOLUTE_STOP("SEM:LIMit:ABSolute:STOP:OFFSet%d", "SEM:LIM:ABS:STOP:OFFS%d"),
        SEM_LIMIT_RELATIVE_START("SEM:LIMit:RELative:START:OFFSet%d", "SEM:LIM:REL:START:OFFS%d"),
        SEM_LIMIT_RELATIVE_STOP("SEM:LIMit:RELative:STOP:OFFSet%d", "SEM:LIM:REL:STOP:OFFS%d"),
        SEM_CHANNEL_SCREENING("SEM:CHANNELSCreening", "SEM:CHANNELSC"),
        SEM_MEASURE_LOWER_FREQ("SEM:MEASure:LOWer:FREQuency:OFFSet%d", "SEM:MEAS:LOW:FREQ:OFFS%d"),
        SEM_MEASURE_LOWER_PEAK("SEM:MEASure:LOWer:PEAK:OFFSet%d", "SEM:MEAS:LOW:PEAK:OFFS%d"),
        SEM_MEASURE_LOWER_DELTA("SEM:MEASure:LOWer:DELTa:OFFSet%d", "SEM:MEAS:LOW:DELT:OFFS%d"),
        SEM_MEASURE_UPPER_FREQ("SEM:MEASure:UPper:FREQuency:OFFSet%d", "SEM:MEAS:UP:FREQ:OFFS%d"),
        SEM_MEASURE_UPPER_PEAK("SEM:MEASure:UPper:PEAK:OFFSet%d", "SEM:MEAS:UP:PEAK:OFFS%d"),
        SEM_MEASURE_UPPER_DELTA("SEM:MEASure:UPper:DELTa:OFFSet%d", "SEM:MEAS:UP:DELT:OFFS%d"),

        // Spurious Emission
        SE_AMP_REF_LV("SE:AMPLitude:REFLEVel:RANGe%d", "SE:AMPL:REFLEV:RANG%d"),
        /**
         * Spurious-emission range numbers follow the RANGe node at the end of each string.
         */
        SE_AMP_SCALE("SE:AMPLitude:SCALe:RANGe%d", "SE:AMPL:SCAL:RANG%d"),
        SE_AMP_ATTEN("SE:AMPLitude:ATTENuator:RANGe%d", "SE:AMPL:ATTEN:RANG%d"),
        SE_AMP_OFFSET("SE:AMPLitude:OFFSet:RANGe%d", "SE:AMPL:OFFS:RANG%d"),
        SE_AMP_LNA("SE:AMPLitude:PREAMP:RANGe%d", "SE:AMPL:PREA:RANG%d"),
        /**
         * SE:RANG:SEL and SE:RANG:STA carry no range number.
         */
        SE_RANGE_SELECT("SE:RANGe:SELect", "SE:RANG:SEL"),
        SE_RANGE_STATE("SE:RANGe:STAte", "SE:RANG:STA"),
        SE_FREQ_START("SE:FREQuency:START:RANGe%d", "SE:FREQ:START:RANG%d"),
        SE_FREQ_STOP("SE:FREQuency:STOP:RANGe%d", "SE:FREQ:STOP:RANG%d"),
        SE_RBW("SE:RBW:RANGe%d", "SE:RBW:RANG%d"),
        SE_VBW("SE:VBW:RANGe%d", "SE:VBW:RANG%d"),
        SE_LIMIT("SE:LIMit:ABSolute:RANGe%d", "SE:LIM:ABS:RANG%d"),
        SE_MEASURE_FREQ_RANGE("SE:MEASure:FREQuency:RANGe%d", "SE:MEAS:FREQ:RANG%d"),
        SE_MEASURE_PEAK_RANGE("SE:MEASure:PEAK:RANGe%d", "SE:MEAS:PEAK:RANG%d"),
        SE_EXCLUDE_SELECT("SE:EXClude:SELect", "SE:EXC:SEL"),
        SE_EXCLUDE_STATE("SE:EXClude:STAte", "SE:EXC:STA"),
        SE_EXCLUDE_CENTER("SE:EXClude:CENTer", "SE:EXC:CENT"),
        SE_EXCLUDE_IBW("SE:EXClude:IBW", "SE:EXC:IBW"),
        SE_EXCLUDE_CLEAR("SE:EXClude:CLEAR", "SE:EXC:CLEAR"),
        SE_EXCLUDE_ALL_CLEAR("SE:EXClude:ALLClear", "SE:EXC:ALLC"),

        // NR5G
        COMMON_NR5G_SCS("5GNR:SCS", "5GNR:SCS"),

        /**
         * 5GNR strings include the technology node; findByKey prepends '5GNR' to standalone
         * headers for this group.
         */
        NR5G_TIME_INTERVAL("5GNR:SSBLOCation:PERiod", "5GNR:SSBLOC:PER"),

        NR5G_SSB_LOCATION("5GNR:SSBLOCation", "5GNR:SSBLOC"),
        NR5G_SSB_OFFSET_CONFIG("5GNR:SSBLOCation:OFFSet:AUTO", "5GNR:SSBLOC:OFFS:AUTO"),
        NR5G_SSB_OFFSET_RB_OFFSET("5GNR:SSBLOCation:OFFSet:RBoffset", "5GNR:SSBLOC:OFFS:RB"),
        NR5G_SSB_OFFSET_KSSB("5GNR:SSBLOCation:OFFSet:KSSB", "5GNR:SSBLOC:OFFS:KSSB"),
        NR5G_SSB_OFFSET_SSB_OFFSET("5GNR:SSBLOCation:OFFSet:SSBOFFSet", "5GNR:SSBLOC:OFFS:SSBOFFS"),
        NR5G_SSB_OFFSET_SSB_FREQ("5GNR:SSBLOCation:OFFSet:SSBFREQuency", "5GNR:SSBLOC:OFFS:SSBFREQ"),
        NR5G_SSB_BAND_CONFIG("5GNR:SSBLOCation:BAND:AUTO", "5GNR:SSBLOC:BAND:AUTO"),
        NR5G_SSB_BAND_GSCN("5GNR:SSBLOCation:BAND:GSCN", "5GNR:SSBLOC:BAND:GSCN"),

        /**
         * Standalone gate headers reach these entries only when the current technology is not LTE.
         * Under LTE they go on to the LTE_TIME_GATE entries below.
         */
        NR5G_TIME_GATE("5GNR:GATe", "5GNR:GAT"),
        NR5G_TIME_GATE_VIEW("5GNR:GATe:VIEW", "5GNR:GAT:VIEW"),
        NR5G_TIME_GATE_SWEEP_TIME("5GNR:GATe:SWEEPTime", "5GNR:GAT:SWEEPT"),
        NR5G_TIME_GATE_VIEW_START("5GNR:GATe:GATEVIEWSTART", "5GNR:GAT:GATEVIEWSTART"),
        NR5G_TIME_GATE_VIEW_STOP("5GNR:GATe:GATEVIEWSTOP", "5GNR:GAT:GATEVIEWSTOP"),
        NR5G_TIME_GATE_DELAY("5GNR:GATe:DELay", "5GNR:GAT:DEL"),
        NR5G_TIME_GATE_LENGTH("5GNR:GATe:LENgth", "5GNR:GAT:LEN"),
        NR5G_TIME_GATE_SOURCE("5GNR:GATe:SOURCe", "5GNR:GAT:SOURC"),
        NR5G_TIME_GATE_REF_LV("5GNR:GATe:REFLEVel", "5GNR:GAT:REFLEV"),

        // STATUS : SYNC
        NR5G_SYNC_STATUS("5GNR:STATus:SYNC", "5GNR:STAT:SYNC"),
        // SYNC
        NR5G_CONST_SYNC("5GNR:CONSTellation:SYNC", "5GNR:CONST:SYNC"),
        /**
         * Standalone ':DUPLEXER' matches here unless the technology is LTE, where it goes on to
         * LTE_CONST_SETUP_DUPLEXER.
         */
        NR5G_DUPLEXER("5GNR:DUPLEXER", "5GNR:DUPLEXER"),
        NR5G_CONST_ATTEN_MODE("5GNR:CONSTellation:AMPLitude:AUTO", "5GNR:CONST:AMPL:AUTO"),
        NR5G_CONST_ANALYZER_TYPE_NETWORK("5GNR:CONSTellation:ANALYZERType:NETWork", "5GNR:CONST:ANALYZERT:NETW"),
        /**
         * The node 'N-TM(SSB)' must be sent with its hyphen and parentheses, which upper-casing
         * and exact matching keep.
         */
        NR5G_CONST_ANALYZER_TYPE_NTM_SSB("5GNR:CONSTellation:ANALYZERType:N-TM(SSB)", "5GNR:CONST:ANALYZERT:N-TM(SSB)"),
        NR5G_CONST_ANALYZER_TYPE_NTM("5GNR:CONSTellation:ANALYZERType:NTM", "5GNR:CONST:ANALYZERT:NTM"),
        NR5G_CONST_SUBFRAME("5GNR:CONSTellation:SUBFRame", "5GNR:CONST:SUBFR"),
        /**
         * Both strings use the long form, so only '5GNR:CONSTELLATION:SLOT' is accepted.
         */
        NR5G_CONST_SLOT("5GNR:CONSTellation:Slot", "5GNR:CONSTellation:Slot"),
        NR5G_CONST_STRUCTURE_DL_SLOT("5GNR:CONSTellation:STRUCTure:SLOT:DLink", "5GNR:CONST:STRUCT:SLOT:DL"),
        NR5G_CONST_STRUCTURE_UL_SLOT("5GNR:CONSTellation:STRUCTure:SLOT:ULink", "5GNR:CONST:STRUCT:SLOT:UL"),
        NR5G_CONST_STRUCTURE_DL_SYMBOL("5GNR:CONSTellation:STRUCTure:SYMBol:DLink", "5GNR:CONST:STRUCT:SYMB:DL"),
        NR5G_CONST_STRUCTURE_UL_SYMBOL("5GNR:CONSTellation:STRUCTure:SYMBol:ULink", "5GNR:CONST:STRUCT:SYMB:UL"),

        NR5G_TDD_CONFIG_PATTERN1_DL_SLOT("5GNR:TDDCONFIG:PATTERN1:DLSLOT", "5GNR:TDDCONFIG:PATTERN1:DLSLOT"),
        NR5G_TDD_CONFIG_PATTERN1_DL_SYMNOL("5GNR:TDDCONFIG:PATTERN1:DLSYMBOL", "5GNR:TDDCONFIG:PATTERN1:DLSYMBOL"),
        NR5G_TDD_CONFIG_PATTERN1_UL_SLOT("5GNR:TDDCONFIG:PATTERN1:ULSLOT", "5GNR:TDDCONFIG:PATTERN1:ULSLOT"),
        NR5G_TDD_CONFIG_PATTERN1_UL_SYMBOL("5GNR:TDDCONFIG:PATTERN1:ULSYMBOL", "5GNR:TDDCONFIG:PATTERN1:ULSYMBOL"),
        /**
         * The short form ends in TRANSMISSIONP; PATTERN2's entry below uses the long text for both
         * strings.
         */
        NR5G_TDD_CONFIG_PATTERN1_TRANSMISSION_PERIO("5GNR:TDDCONFIG:PATTERN1:TRANSMISSIONPerio", "5GNR:TDDCONFIG:PATTERN1:TRANSMISSIONP"),

        NR5G_TDD_CONFIG_PATTERN2_DL_SLOT("5GNR:TDDCONFIG:PATTERN2:DLSLOT", "5GNR:TDDCONFIG:PATTERN2:DLSLOT"),
        NR5G_TDD_CONFIG_PATTERN2_DL_SYMNOL("5GNR:TDDCONFIG:PATTERN2:DLSYMBOL", "5GNR:TDDCONFIG:PATTERN2:DLSYMBOL"),
        NR5G_TDD_CONFIG_PATTERN2_UL_SLOT("5GNR:TDDCONFIG:PATTERN2:ULSLOT", "5GNR:TDDCONFIG:PATTERN2:ULSLOT"),
        NR5G_TDD_CONFIG_PATTERN2_UL_SYMBOL("5GNR:TDDCONFIG:PATTERN2:ULSYMBOL", "5GNR:TDDCONFIG:PATTERN2:ULSYMBOL"),
        NR5G_TDD_CONFIG_PATTERN2_TRANSMISSION_PERIO("5GNR:TDDCONFIG:PATTERN2:TRANSMISSIONPerio", "5GNR:TDDCONFIG:PATTERN2:TRANSMISSIONPerio"),

        // 임계값
        NR5G_CONST_LIMIT_OFFSET_FREQ("5GNR:CONSTellation:LIMit:OFFSet:FREQuency", "5GNR:CONST:LIM:OFFS:FREQ"),
        /**
         * Each modulation has its own entry, e.g. '5GNR:CONST:LIM:EVM:PDSCH:64QAM', so the
         * modulation is part of the match, not a value.
         */
        NR5G_CONST_LIMIT_EVM_PDSCH_QPSK("5GNR:CONSTellation:LIMit:EVM:PDSCH:QPSK", "5GNR:CONST:LIM:EVM:PDSCH:QPSK"),
        NR5G_CONST_LIMIT_EVM_PDSCH_16QAM("5GNR:CONSTellation:LIMit:EVM:PDSCH:16QAM", "5GNR:CONST:LIM:EVM:PDSCH:16QAM"),
        NR5G_CONST_LIMIT_EVM_PDSCH_64QAM("5GNR:CONSTellation:LIMit:EVM:PDSCH:64QAM", "5GNR:CONST:LIM:EVM:PDSCH:64QAM"),
        NR5G_CONST_LIMIT_EVM_PDSCH_256QAM("5GNR:CONSTellation:LIMit:EVM:PDSCH:256QAM", "5GNR:CONST:LIM:EVM:PDSCH:256QAM"),
        NR5G_CONST_LIMIT_FREQ_ERROR_STATE("5GNR:CONSTellation:LIMit:FREQERROR:STATE", "5GNR:CONST:LIM:FREQERROR:STATE"),
        NR5G_CONST_LIMIT_FREQ_ERROR_PPM("5GNR:CONSTellation:LIMit:FREQERROR:PPM", "5GNR:CONST:LIM:FREQERROR:PPM"),
        NR5G_CONST_LIMIT_FREQ_ERROR_TOLERANCE("5GNR:CONSTellation:LIMit:FREQERROR:TOLERANCE", "5GNR:CONST:LIM:FREQERROR:TOLERANCE"),

        /**
         * The long form's 'ModQuality' upper-cases to 'MODQUALITY', while the short form uses
         * 'MODQ'.
         */
        NR5G_CONST_LIMIT_MOD_QUALITY_STATE("5GNR:CONSTellation:LIMit:ModQuality:STATE", "5GNR:CONST:LIM:MODQ:STATE"),
        NR5G_CONST_LIMIT_MOD_QUALITY_QPSK("5GNR:CONSTellation:LIMit:ModQuality:QPSK", "5GNR:CONST:LIM:MODQ:QPSK"),
        NR5G_CONST_LIMIT_MOD_QUALITY_16QAM("5GNR:CONSTellation:LIMit:ModQuality:16QAM", "5GNR:CONST:LIM:MODQ:16QAM"),
        NR5G_CONST_LIMIT_MOD_QUALITY_64QAM("5GNR:CONSTellation:LIMit:ModQuality:64QAM", "5GNR:CONST:LIM:MODQ:64QAM"),
        NR5G_CONST_LIMIT_MOD_QUALITY_256QAM("5GNR:CONSTellation:LIMit:ModQuality:256QAM", "5GNR:CONST:LIM:MODQ:256QAM"),
        NR5G_CONST_LIMIT_MOD_QUALITY_1024QAM("5GNR:CONSTellation:LIMit:ModQuality:1024QAM", "5GNR:CONST:LIM:MODQ:1024QAM"),

        NR5G_CONST_LIMIT_TIME_OFFSET_STATE("5GNR:CONSTellation:LIMit:TIMEOFFSET:STATE", "5GNR:CONST:LIM:TIMEOFFSET:STATE"),
        NR5G_CONST_LIMIT_TIME_OFFSET("5GNR:CONSTellation:LIMit:TIMEOFFSET", "5GNR:CONST:LIM:TIMEOFFSET"),

        // 측정값
        // Constellation
        NR5G_CONST_MEASURE_PCI("5GNR:CONSTellation:MEASure:PCI", "5GNR:CONST:MEAS:PCI"),
        NR5G_CONST_MEASURE_GID("5GNR:CONSTellation:MEASure:GID", "5GNR:CONST:MEAS:GID"),
        NR5G_CONST_MEASURE_SID("5GNR:CONSTellation:MEASure:SID", "5GNR:CONST:MEAS:SID"),
        NR5G_CONST_MEASURE_CORRELATION("5GNR:CONSTellation:MEASure:CORRelation", "5GNR:CONST:MEAS:CORR"),
        NR5G_CONST_MEASURE_REFERENCE("5GNR:CONSTellation:MEASure:SSBREFerence", "5GNR:CONST:MEAS:SSBREF"),
        NR5G_CONST_MEASURE_OFFSET_TIME("5GNR:CONSTellation:MEASure:OFFSet:TIME", "5GNR:CONST:MEAS:OFFS:TIME"),
        NR5G_CONST_MEASURE_OFFSET_FREQ_HZ("5GNR:CONSTellation:MEASure:OFFSet:FREQuency:HZ", "5GNR:CONST:MEAS:OFFS:FREQ:HZ"),
        NR5G_CONST_MEASURE_OFFSET_FREQ_PPM("5GNR:CONSTellation:MEASure:OFFSet:FREQuency:PPM", "5GNR:CONST:MEAS:OFFS:FREQ:PPM"),
        NR5G_CONST_MEASURE_OFFSET_FREQ_THRESHOLD("5GNR:CONSTellation:MEASure:OFFSet:FREQuency:THREshold", "5GNR:CONST:MEAS:OFFS:FREQ:THRE"),
        NR5G_CONST_MEASURE_SYNC("5GNR:CONSTellation:MEASure:SYNC", "5GNR:CONST:MEAS:SYNC"),
        NR5G_CONST_MEASURE_SSB_MAX("5GNR:CONSTellation:MEASure:SSB:MAX", "5GNR:CONST:MEAS:SSB:MAX"),

        /**
         * SSB numbers start at 0. findByKey sets indexStart 0 for these entries, so '...:SSB0' is
         * formatted with 0 directly.
         */
        NR5G_CONST_MEASURE_SUBFRAME_SSB("5GNR:CONSTellation:MEASure:SUBFRame:SSB%d", "5GNR:CONST:MEAS:SUBFR:SSB%d"),
        NR5G_CONST_MEASURE_RSSI("5GNR:CONSTellation:MEASure:SSRSSI:SSB%d", "5GNR:CONST:MEAS:SSRSSI:SSB%d"),
        NR5G_CONST_MEASURE_RSRP("5GNR:CONSTellation:MEASure:SSRSRP:SSB%d", "5GNR:CONST:MEAS:SSRSRP:SSB%d"),
        NR5G_CONST_MEASURE_RSRQ("5GNR:CONSTellation:MEASure:SSRSRQ:SSB%d", "5GNR:CONST:MEAS:SSRSRQ:SSB%d"),
        NR5G_CONST_MEASURE_SINR("5GNR:CONSTellation:MEASure:SSSINR:SSB%d", "5GNR:CONST:MEAS:SSSINR:SSB%d"),

        NR5G_CONST_MEASURE_PSS("5GNR:CONSTellation:MEASure:EVM:PSS:SSB%d", "5GNR:CONST:MEAS:EVM:PSS:SSB%d"),
        NR5G_CONST_MEASURE_SSS("5GNR:CONSTellation:MEASure:EVM:SSS:SSB%d", "5GNR:CONST:MEAS:EVM:SSS:SSB%d"),
        NR5G_CONST_MEASURE_PBCHDMRS("5GNR:CONSTellation:MEASure:EVM:PBCHDMRS:SSB%d", "5GNR:CONST:MEAS:EVM:PBCHDMRS:SSB%d"),
        NR5G_CONST_MEASURE_PCCH("5GNR:CONSTellation:MEASure:EVM:PBCH:SSB%d", "5GNR:CONST:MEAS:EVM:PBCH:SSB%d"),

        /**
         * The trailing digits in these PDSCH and PDCCH names are fixed text; their branch reads no
         * index.
         */
        NR5G_CONST_MEASURE_PDSCHRNTI0("5GNR:CONSTellation:MEASure:EVM:PDSCHRNTI0", "5GNR:CONST:MEAS:EVM:PDSCHRNTI0"),
        NR5G_CONST_MEASURE_PDSCHRNTI1("5GNR:CONSTellation:MEASure:EVM:PDSCHRNTI1", "5GNR:CONST:MEAS:EVM:PDSCHRNTI1"),
        NR5G_CONST_MEASURE_PDSCHRNTI2("5GNR:CONSTellation:MEASure:EVM:PDSCHRNTI2", "5GNR:CONST:MEAS:EVM:PDSCHRNTI2"),
        NR5G_CONST_MEASURE_PDCCH("5GNR:CONSTellation:MEASure:EVM:PDCCH", "5GNR:CONST:MEAS:EVM:PDCCH"),
        NR5G_CONST_MEASURE_PDSCHDMRS("5GNR:CONSTellation:MEASure:EVM:PDSCHDMRS", "5GNR:CONST:MEAS:EVM:PDSCHDMRS"),
        NR5G_CONST_MEASURE_PDCCHDMRS("5GNR:CONSTellation:MEASure:EVM:PDCCHDMRS", "5GNR:CONST:MEAS:EVM:PDCCHDMRS"),
        NR5G_CONST_MEASURE_PDSCHDMRS0("5GNR:CONSTellation:MEASure:EVM:PDSCHDMRS0", "5GNR:CONST:MEAS:EVM:PDSCHDMRS0"),
        NR5G_CONST_MEASURE_PDCCHDMRS1("5GNR:CONSTellation:MEASure:EVM:PDCCHDMRS1", "5GNR:CONST:MEAS:EVM:PDCCHDMRS1"),
        NR5G_CONST_MEASURE_PDCCHDMRS2("5GNR:CONSTellation:MEASure:EVM:PDCCHDMRS2", "5GNR:CONST:MEAS:EVM:PDCCHDMRS2"),

        //LTE
        LTE_TIME_GATE("LTE:GATe", "LTE:GAT"),
        /**
         * LTE gate strings mirror the 5GNR ones, with 'LTE' as the technology node.
         */
        LTE_TIME_GATE_VIEW("LTE:GATe:VIEW", "LTE:GAT:VIEW"),
        LTE_TIME_GATE_SWEEP_TIME("LTE:GATe:SWEEPTime", "LTE:GAT:SWEEPT"),
        LTE_TIME_GATE_VIEW_START("LTE:GATe:GATEVIEWSTART", "LTE:GAT:GATEVIEWSTART"),
        LTE_TIME_GATE_VIEW_STOP("LTE:GATe:GATEVIEWSTOP", "LTE:GAT:GATEVIEWSTOP"),
        LTE_TIME_GATE_DELAY("LTE:GATe:DELay", "LTE:GAT:DEL"),
        LTE_TIME_GATE_LENGTH("LTE:GATe:LENgth", "LTE:GAT:LEN"),
        LTE_TIME_GATE_SOURCE("LTE:GATe:SOURCe", "LTE:GAT:SOURC"),
        LTE_TIME_GATE_REF_LV("LTE:GATe:REFLEVel", "LTE:GAT:REFLEV"),

        /**
         * LTE_DUPLEXER belongs to no named branch in findByKey and is compared with the header as
         * received, so 'LTE:DUPLEXER' matches.
         */
        LTE_DUPLEXER("LTE:DUPLEXER", "LTE:DUPLEXER"),
        LTE_CONST_SYNC("LTE:CONSTellation:SYNC", "LTE:CONST:SYNC"),
        LTE_CONST_SETUP_DUPLEXER("LTE:CONSTellation:DUPLEXER", "LTE:CONST:DUPLEXER"),
        LTE_CONST_SETUP_ANALYZER_TYPE("LTE:CONSTellation:ANALYZERType", "LTE:CONST:ANALYZERT"),
        LTE_CONST_TDD_CONFIG_ULDLCONF("LTE:CONSTellation:TDDConfig:ULDLConf", "LTE:CONST:TDDC:ULDLC"),
        LTE_CONST_TDD_CONFIG_SPECIAL_CONFIG("LTE:CONSTellation:TDDConfig:SPECIALConfig", "LTE:CONST:TDDC:SPECIALC"),
        LTE_CONST_SUBFRAME("LTE:CONSTellation:SUBFRame", "LTE:CONST:SUBFR"),
        LTE_CONST_LIMIT_OUTPUT_UNIT("LTE:CONSTellation:LIMit:OUTPUTUnit", "LTE:CONST:LIM:OUTPUTU"),
        LTE_CONST_LIMIT_OUTPUT_POWER("LTE:CONSTellation:LIMit:OUTPUTPower", "LTE:CONST:LIM:OUTPUTP"),
        LTE_CONST_LIMIT_FREQ_ERROR_STATE("LTE:CONSTellation:LIMit:FREQError:STATE", "LTE:CONST:LIM:FREQE:STATE"),
        LTE_CONST_LIMIT_FREQ_ERROR_PPM("LTE:CONSTellation:LIMit:FREQError:PPM", "LTE:CONST:LIM:FREQE:PPM"),
        LTE_CONST_LIMIT_FREQ_ERROR_TOLERANCE("LTE:CONSTellation:LIMit:FREQError:TOLERANCE", "LTE:CONST:LIM:FREQE:TOLERANCE"),
        LTE_CONST_LIMIT_EVM_STATE("LTE:CONSTellation:LIMit:EVM:STATE", "LTE:CONST:LIM:EVM:STATE"),
        LTE_CONST_LIMIT_EVM_QPSK("LTE:CONSTellation:LIMit:EVM:QPSK", "LTE:CONST:LIM:EVM:QPSK"),
        LTE_CONST_LIMIT_EVM_16QAM("LTE:CONSTellation:LIMit:EVM:16QAM", "LTE:CONST:LIM:EVM:16QAM"),
        LTE_CONST_LIMIT_EVM_64QAM("LTE:CONSTellation:LIMit:EVM:64QAM", "LTE:CONST:LIM:EVM:64QAM"),
        LTE_CONST_LIMIT_EVM_256QAM("LTE:CONSTellation:LIMit:EVM:256QAM", "LTE:CONST:LIM:EVM:256QAM"),
        LTE_CONST_LIMIT_EVM_1024QAM("LTE:CONSTellation:LIMit:EVM:1024QAM", "LTE:CONST:LIM:EVM:1024QAM"),
        LTE_CONST_LIMIT_TAE_STATE("LTE:CONSTellation:LIMit:TAE:STATE", "LTE:CONST:LIM:TAE:STATE"),
        LTE_CONST_LIMIT_TAE_LIMIT("LTE:CONSTellation:LIMit:TAE:LIMIT", "LTE:CONST:LIM:TAE:LIMIT"),
        LTE_CONST_LIMIT_OFFSET_FREQ("LTE:CONSTellation:LIMit:OFFSet:FREQuency", "LTE:CONST:LIM:OFFS:FREQ"),
        LTE_CONST_LIMIT_RS_EVM("LTE:CONSTellation:LIMit:RSEVM", "LTE:CONST:LIM:RSEVM"),
        LTE_CONST_LIMIT_TAE("LTE:CONSTellation:LIMit:TAE", "LTE:CONST:LIM:TAE"),
        LTE_CONST_MEASURE_PCI("LTE:CONSTellation:MEASure:PCI", "LTE:CONST:MEAS:PCI"),
        LTE_CONST_MEASURE_GID("LTE:CONSTellation:MEASure:GID", "LTE:CONST:MEAS:GID"),
        LTE_CONST_MEASURE_SID("LTE:CONSTellation:MEASure:SID", "LTE:CONST:MEAS:SID"),
        LTE_CONST_MEASURE_CORRELATION("LTE:CONSTellation:MEASure:CORRelation", "LTE:CONST:MEAS:CORR"),
        /**
         * RS0 to RS3 are fixed nodes, with one entry per port and quantity; no index is parsed for
         * them.
         */
        LTE_CONST_MEASURE_RS0_RSRP("LTE:CONSTellation:MEASure:RS0:RSRP", "LTE:CONST:MEAS:RS0:RSRP"),
        LTE_CONST_MEASURE_RS0_RSRQ("LTE:CONSTellation:MEASure:RS0:RSRQ", "LTE:CONST:MEAS:RS0:RSRQ"),
        LTE_CONST_MEASURE_RS0_SINR("LTE:CONSTellation:MEASure:RS0:SINR", "LTE:CONST:MEAS:RS0:SINR"),
        LTE_CONST_MEASURE_RS0_OSTP("LTE:CONSTellation:MEASure:RS0:OSTP", "LTE:CONST:MEAS:RS0:OSTP"),
        LTE_CONST_MEASURE_RS0_EVM("LTE:CONSTellation:MEASure:RS0:EVM", "LTE:CONST:MEAS:RS0:EVM"),
        LTE_CONST_MEASURE_RS1_RSRP("LTE:CONSTellation:MEASure:RS1:RSRP", "LTE:CONST:MEAS:RS1:RSRP"),
        LTE_CONST_MEASURE_RS1_RSRQ("LTE:CONSTellation:MEASure:RS1:RSRQ", "LTE:CONST:MEAS:RS1:RSRQ"),
        LTE_CONST_MEASURE_RS1_SINR("LTE:CONSTellation:MEASure:RS1:SINR", "LTE:CONST:MEAS:RS1:SINR"),
        LTE_CONST_MEASURE_RS1_OSTP("LTE:CONSTellation:MEASure:RS1:OSTP", "LTE:CONST:MEAS:RS1:OSTP"),
        LTE_CONST_MEASURE_RS1_EVM("LTE:CONSTellation:MEASure:RS1:EVM", "LTE:CONST:MEAS:RS1:EVM"),
        LTE_CONST_MEASURE_RS2_RSRP("LTE:CONSTellation:MEASure:RS2:RSRP", "LTE:CONST:MEAS:RS2:RSRP"),
        LTE_CONST_MEASURE_RS2_RSRQ("LTE:CONSTellation:MEASure:RS2:RSRQ", "LTE:CONST:MEAS:RS2:RSRQ"),
        LTE_CONST_MEASURE_RS2_SINR("LTE:CONSTellation:MEASure:RS2:SINR", "LTE:CONST:MEAS:RS2:SINR"),
        LTE_CONST_MEASURE_RS2_OSTP("LTE:CONSTellation:MEASure:RS2:OSTP", "LTE:CONST:MEAS:RS2:OSTP"),
        LTE_CONST_MEASURE_RS2_EVM("LTE:CONSTellation:MEASure:RS2:EVM", "LTE:CONST:MEAS:RS2:EVM"),
        LTE_CONST_MEASURE_RS3_RSRP("LTE:CONSTellation:MEASure:RS3:RSRP", "LTE:CONST:MEAS:RS3:RSRP"),
        LTE_CONST_MEASURE_RS3_RSRQ("LTE:CONSTellation:MEASure:RS3:RSRQ", "LTE:CONST:MEAS:RS3:RSRQ"),
        LTE_CONST_MEASURE_RS3_SINR("LTE:CONSTellation:MEASure:RS3:SINR", "LTE:CONST:MEAS:RS3:SINR"),
        LTE_CONST_MEASURE_RS3_OSTP("LTE:CONSTellation:MEASure:RS3:OSTP", "LTE:CONST:MEAS:RS3:OSTP"),
        LTE_CONST_MEASURE_RS3_EVM("LTE:CONSTellation:MEASure:RS3:EVM", "LTE:CONST:MEAS:RS3:EVM"),
        LTE_CONST_MEASURE_RSRQ("LTE:CONSTellation:MEASure:RSRQ", "LTE:CONST:MEAS:RSRQ"),
        LTE_CONST_MEASURE_OSTP("LTE:CONSTellation:MEASure:OSTP", "LTE:CONST:MEAS:OSTP"),
        LTE_CONST_MEASURE_OFFSET_FREQ_HZ("LTE:CONSTellation:MEASure:OFFSet:FREQuency:HZ", "LTE:CONST:MEAS:OFFS:FREQ:HZ"),
        LTE_CONST_MEASURE_OFFSET_FREQ_PPM("LTE:CONSTellation:MEASure:OFFSet:FREQuency:PPM", "LTE:CONST:MEAS:OFFS:FREQ:PPM"),
        LTE_CONST_MEASURE_OFFSET_FREQ_THRESHOLD("LTE:CONSTellation:MEASure:OFFSet:FREQuency:THREshold", "LTE:CONST:MEAS:OFFS:FREQ:THRE"),
        LTE_CONST_MEASURE_TX_MODE("LTE:CONSTellation:MEASure:TXMODE", "LTE:CONST:MEAS:TXMODE"),
        LTE_CONST_MEASURE_TIME_ALIGNMENT("LTE:CONSTellation:MEASure:TIMEALIgnment", "LTE:CONST:MEAS:TIMEALI"),
        LTE_CONST_MEASURE_ANTENNA("LTE:CONSTellation:MEASure:ANTenna", "LTE:CONST:MEAS:ANT"),
        LTE_CONST_MEASURE_PSS("LTE:CONSTellation:MEASure:EVM:PSS", "LTE:CONST:MEAS:EVM:PSS"),
        LTE_CONST_MEASURE_SSS("LTE:CONSTellation:MEASure:EVM:SSS", "LTE:CONST:MEAS:EVM:SSS"),
        LTE_CONST_MEASURE_PBCH("LTE:CONSTellation:MEASure:EVM:PBCH", "LTE:CONST:MEAS:EVM:PBCH"),
        LTE_CONST_MEASURE_RS("LTE:CONSTellation:MEASure:EVM:RS", "LTE:CONST:MEAS:EVM:RS"),
        LTE_CONST_MEASURE_PCFICH("LTE:CONSTellation:MEASure:EVM:PCFICH", "LTE:CONST:MEAS:EVM:PCFICH"),
        LTE_CONST_MEASURE_PHICH("LTE:CONSTellation:MEASure:EVM:PHICH", "LTE:CONST:MEAS:EVM:PHICH"),
        LTE_CONST_MEASURE_PDCCH("LTE:CONSTellation:MEASure:EVM:PDCCH", "LTE:CONST:MEAS:EVM:PDCCH"),
        LTE_CONST_MEASURE_PDSCH4_EVM("LTE:CONSTellation:MEASure:EVM:PDSCH4", "LTE:CONST:MEAS:EVM:PDSCH4"),
        LTE_CONST_MEASURE_PDSCH16_EVM("LTE:CONSTellation:MEASure:EVM:PDSCH16", "LTE:CONST:MEAS:EVM:PDSCH16"),
        LTE_CONST_MEASURE_PDSCH64_EVM("LTE:CONSTellation:MEASure:EVM:PDSCH64", "LTE:CONST:MEAS:EVM:PDSCH64"),
        LTE_CONST_MEASURE_PDSCH256_EVM("LTE:CONSTellation:MEASure:EVM:PDSCH256", "LTE:CONST:MEAS:EVM:PDSCH256"),
        LTE_CONST_MEASURE_PDSCH1024_EVM("LTE:CONSTellation:MEASure:EVM:PDSCH1024", "LTE:CONST:MEAS:EVM:PDSCH1024"),
        LTE_CONST_MEASURE_PDSCH4_RB("LTE:CONSTellation:MEASure:RB:PDSCH4", "LTE:CONST:MEAS:RB:PDSCH4"),
        LTE_CONST_MEASURE_PDSCH16_RB("LTE:CONSTellation:MEASure:RB:PDSCH16", "LTE:CONST:MEAS:RB:PDSCH16"),
        LTE_CONST_MEASURE_PDSCH64_RB("LTE:CONSTellation:MEASure:RB:PDSCH64", "LTE:CONST:MEAS:RB:PDSCH64"),
        LTE_CONST_MEASURE_PDSCH256_RB("LTE:CONSTellation:MEASure:RB:PDSCH256", "LTE:CONST:MEAS:RB:PDSCH256"),
        LTE_CONST_MEASURE_PDSCH1024_RB("LTE:CONSTellation:MEASure:RB:PDSCH1024", "LTE:CONST:MEAS:RB:PDSCH1024"),

        // LTE CA
        LTE_CA_REFCARRIER("LTE:CarrierAggregation:REFCarrier", "LTE:CA:REFC"),
        /**
         * The measurement node is 'CarrierAggregation' in full and 'CA' in short. findByKey treats
         * a MEAS node of either spelling as carrier aggregation.
         */
        LTE_CA_CC_SELECT("LTE:CarrierAggregation:CC:SELect", "LTE:CA:CC:SEL"),
        LTE_CA_STATE("LTE:CarrierAggregation:STate", "LTE:CA:ST"),
        LTE_CA_FREQUENCY("LTE:CarrierAggregation:FREQuency", "LTE:CA:FREQ"),
        LTE_CA_DUPLEXER("LTE:CarrierAggregation:DUPLEXER", "LTE:CA:DUPLEXER"),
        LTE_CA_PROFILE("LTE:CarrierAggregation:PROFile", "LTE:CA:PROF"),
        LTE_CA_ANALYZER_TYPE("LTE:CarrierAggregation:ANALYZERType", "LTE:CA:ANALYZERT"),
        LTE_CA_TDD_CONFIG_ULDLCONF("LTE:CarrierAggregation:TDDConfig:ULDLConf", "LTE:CA:TDDC:ULDLC"),
        LTE_CA_TDD_CONFIG_SPECIAL_CONFIG("LTE:CarrierAggregation:TDDConfig:SPECIALConfig", "LTE:CA:TDDC:SPECIALC"),
        LTE_CA_SUBFRAME("LTE:CarrierAggregation:SUBFRame", "LTE:CA:SUBFR"),
        LTE_CA_GRAPH_SCALE("LTE:CarrierAggregation:GraphSCALE", "LTE:CA:GSCALE"),
        LTE_CA_AMPLITUDE_AUTOSCALE("LTE:CarrierAggregation:AMPLitude:AUTOScale", "LTE:CA:AMPL:AUTOS"),
        /**
         * Reached by 'LTE:CA:AMPL:ATTEN' because the common-measure branch skips AMPL:ATTEN when
         * MEAS is CA.
         */
        LTE_CA_AMPLITUDE_ATTENUATOR("LTE:CarrierAggregation:AMPLitude:ATTENuator", "LTE:CA:AMPL:ATTEN"),
        LTE_CA_AMPLITUDE_OFFSET("LTE:CarrierAggregation:AMPLitude:OFFSet", "LTE:CA:AMPL:OFFS"),
        LTE_CA_AMPLITUDE_PREAMP("LTE:CarrierAggregation:AMPLitude:PREAmp", "LTE:CA:AMPL:PREA"),
        LTE_CA_MEASURE_PCI("LTE:CarrierAggregation:MEASure:PCI", "LTE:CA:MEAS:PCI"),
        LTE_CA_MEASURE_EVM("LTE:CarrierAggregation:MEASure:EVM", "LTE:CA:MEAS:EVM"),
        LTE_CA_MEASURE_RSRP("LTE:CarrierAggregation:MEASure:RSRP", "LTE:CA:MEAS:RSRP"),
        LTE_CA_MEASURE_RSRQ("LTE:CarrierAggregation:MEASure:RSRQ", "LTE:CA:MEAS:RSRQ"),
        LTE_CA_MEASURE_SINR("LTE:CarrierAggregation:MEASure:SINR", "LTE:CA:MEAS:SINR"),
        LTE_CA_MEASURE_FREQERROR("LTE:CarrierAggregation:MEASure:FREQError", "LTE:CA:MEAS:FREQE"),
        LTE_CA_MEASURE_TIMEOFFSET("LTE:CarrierAggregation:MEASure:TIMEOffset", "LTE:CA:MEAS:TIMEO"),
        LTE_CA_MEASURE_ANTENNA("LTE:CarrierAggregation:MEASure:ANTenna", "LTE:CA:MEAS:ANT"),

        //SA
        SA_BASICSPECTRUM_SPECTROGRAM("SA:BASICSPECtrum:SPECTROGram", "SA:BASICSPEC:SPECTROG"),
        /**
         * SA strings start with the technology node; findByKey prepends 'SA' to standalone headers
         * for this group.
         */
        SA_BASICSPECTRUM_LEGENDCOLOR("SA:BASICSPECtrum:LEGENDColor", "SA:BASICSPEC:LEGENDC"),
        SA_BASICSPECTRUM_LIMITSTATE("SA:BASICSPECtrum:LIMITSTate", "SA:BASICSPEC:LIMITST"),
        SA_BASICSPECTRUM_LIMITLEVEL("SA:BASICSPECtrum:LIMITLEvel", "SA:BASICSPEC:LIMITLE"),

        SA_BASICSPECTRUM_SPAN_ZERO("SA:BASICSPECtrum:SPAN:ZERO", "SA:BASICSPEC:SPAN:ZERO"),
        /**
         * Both strings are the same, so only the long spelling 'SA:BASICSPECTRUM:IBW' is accepted.
         */
        SA_BASICSPECTRUM_IBW("SA:BASICSPECtrum:IBW", "SA:BASICSPECtrum:IBW"),

        /**
         * These short forms keep the long 'BASICSPECtrum:LIMit' nodes, so 'SA:BASICSPEC:LIM:MAXP'
         * matches neither string.
         */
        SA_BASICSPECTRUM_MAX_POWER_STATE("SA:BASICSPECtrum:LIMit:MAXPOWERState", "SA:BASICSPECtrum:LIMit:MAXPOWERS"),
        SA_BASICSPECTRUM_MAX_POWER("SA:BASICSPECtrum:LIMit:MAXPower", "SA:BASICSPECtrum:LIMit:MAXP"),
        SA_BASICSPECTRUM_MIN_POWER_STATE("SA:BASICSPECtrum:LIMit:MINPOWERState", "SA:BASICSPECtrum:LIMit:MINPOWERS"),
        SA_BASICSPECTRUM_MIN_POWER("SA:BASICSPECtrum:LIMit:MINPower", "SA:BASICSPECtrum:LIMit:MINP"),

        SA_BASICSPECTRUM_MEASURE_CHPOWER("SA:BASICSPECtrum:MEASure:CHPower", "SA:BASICSPECtrum:MEASure:CHPower"),
        SA_BASICSPECTRUM_MEASURE_PSD("SA:BASICSPECtrum:MEASure:PSD", "SA:BASICSPECtrum:MEASure:PSD"),

        //WCDMA
        WCDMA_CODE_DOMAIN_SELECT("WCDMA:CODEdomain:SELect", "WCDMA:CODE:SEL"),
        /**
         * Code-domain strings use 'CODEdomain', short 'CODE', as the measurement node.
         */
        WCDMA_CODE_DOMAIN_SLOT_IDX("WCDMA:CODEdomain:SLOTidx", "WCDMA:CODE:SLOT"),

        WCDMA_CODE_DOMAIN_LIMIT_OUTPUT_UNIT("WCDMA:CODEdomain:LIMit:OUTPUTUnit", "WCDMA:CODE:LIM:OUTPUTU"),
        WCDMA_CODE_DOMAIN_LIMIT_MAX_CPICH_STATE("WCDMA:CODEdomain:LIMit:MAXCPICHState", "WCDMA:CODE:LIM:MAXCPICHS"),
        WCDMA_CODE_DOMAIN_LIMIT_MAX_CPICH("WCDMA:CODEdomain:LIMit:MAXCPICH", "WCDMA:CODE:LIM:MAXCPICH"),
        WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH_STATE("WCDMA:CODEdomain:LIMit:MINCPICHState", "WCDMA:CODE:LIM:MINCPICHS"),
        WCDMA_CODE_DOMAIN_LIMIT_MIN_CPICH("WCDMA:CODEdomain:LIMit:MINCPICH", "WCDMA:CODE:LIM:MINCPICH"),

        WCDMA_CODE_DOMAIN_MEASURE_SCODE_PRI("WCDMA:CODEdomain:MEASure:SCODE:PRI", "WCDMA:CODE:MEAS:SCODE:PRI"),
        WCDMA_CODE_DOMAIN_MEASURE_SCODE_OFS("WCDMA:CODEdomain:MEASure:SCODE:OFS", "WCDMA:CODE:MEAS:SCODE:OFS"),
        WCDMA_CODE_DOMAIN_MEASURE_TOTAL_POWER("WCDMA:CODEdomain:MEASure:TOTALPower", "WCDMA:CODE:MEAS:TOTALP"),
        WCDMA_CODE_DOMAIN_MEASURE_CPICH("WCDMA:CODEdomain:MEASure:CPICH", "WCDMA:CODE:MEAS:CPICH"),

        /**
         * Modulation-accuracy strings use 'MODAccuracy', short 'MODA', as the measurement node.
         */
        WCDMA_MOD_ACCURACY_MEASURE_RHO("WCDMA:MODAccuracy:MEASure:RHO", "WCDMA:MODA:MEAS:RHO"),
        WCDMA_MOD_ACCURACY_MEASURE_EVM("WCDMA:MODAccuracy:MEASure:EVM", "WCDMA:MODA:MEAS:EVM"),
        WCDMA_MOD_ACCURACY_MEASURE_MAGERR("WCDMA:MODAccuracy:MEASure:MAGERR", "WCDMA:MODA:MEAS:MAGERR"),
        WCDMA_MOD_ACCURACY_MEASURE_PHASEERR("WCDMA:MODAccuracy:MEASure:PHASEERR", "WCDMA:MODA:MEAS:PHASEERR"),
        WCDMA_MOD_ACCURACY_MEASURE_FREQERR("WCDMA:MODAccuracy:MEASure:FREQERR", "WCDMA:MODA:MEAS:FREQERR"),

        //Preset
        PRESET_MODE_PRESET("PRESET:MODEPreset", "PRESET:MODEP"),
        /**
         * Preset strings hold the full path and are compared as received.
         */
        PRESET_BAND_PRESET_NR5G_SKT("PRESET:BANDPreset:5GNR:SKT", "PRESET:BANDP:5GNR:SKT"),
        PRESET_BAND_PRESET_NR5G_KT("PRESET:BANDPreset:5GNR:KT", "PRESET:BANDP:5GNR:KT"),
        /**
         * The trailing '+' is part of the node text and is unchanged by upper-casing.
         */
        PRESET_BAND_PRESET_NR5G_LGU("PRESET:BANDPreset:5GNR:LGU+", "PRESET:BANDP:5GNR:LGU+"),
        PRESET_BAND_PRESET_NR5G_EUM5G("PRESET:BANDPreset:5GNR:EUM5G", "PRESET:BANDP:5GNR:EUM5G"),
        /**
         * Both strings use BANDPreset, so only the long spelling is accepted.
         */
        PRESET_BAND_PRESET_NR5G_PRIVATE5G("PRESET:BANDPreset:5GNR:PRIVATE5G","PRESET:BANDPreset:5GNR:PRIVATE5G"),

        PRESET_BAND_PRESET_LTEDL_PUBLIC("PRESET:BANDPreset:LTEDL:PUBLIC", "PRESET:BANDP:LTEDL:PUBLIC"),
        PRESET_BAND_PRESET_LTEDL_SKT("PRESET:BANDPreset:LTEDL:SKT", "PRESET:BANDP:LTEDL:SKT"),
        PRESET_BAND_PRESET_LTEDL_KT("PRESET:BANDPreset:LTEDL:KT", "PRESET:BANDP:LTEDL:KT"),
        PRESET_BAND_PRESET_LTEDL_LGU("PRESET:BANDPreset:LTEDL:LGU+", "PRESET:BANDP:LTEDL:LGU+"),

        PRESET_BAND_PRESET_LTEUL_PUBLIC("PRESET:BANDPreset:LTEUL:PUBLIC", "PRESET:BANDP:LTEUL:PUBLIC"),
        PRESET_BAND_PRESET_LTEUL_SKT("PRESET:BANDPreset:LTEUL:SKT", "PRESET:BANDP:LTEUL:SKT"),
        PRESET_BAND_PRESET_LTEUL_KT("PRESET:BANDPreset:LTEUL:KT", "PRESET:BANDP:LTEUL:KT"),
        PRESET_BAND_PRESET_LTEUL_LGU("PRESET:BANDPreset:LTEUL:LGU+", "PRESET:BANDP:LTEUL:LGU+"),

        PRESET_BAND_PRESET_WCDMA_SKT("PRESET:BANDPreset:WCDMA:SKT", "PRESET:BANDP:WCDMA:SKT"),
        PRESET_BAND_PRESET_WCDMA_KT("PRESET:BANDPreset:WCDMA:KT", "PRESET:BANDP:WCDMA:KT"),

        PRESET_USER_PRESET("PRESET:USERPreset", "PRESET:USERP"),

        /**
         * Never tried during matching; its empty strings are the initial value of scpiCommand's
         * entry.
         */
        NOT_FOUND("", "");

        companion object {
            // The names UploadMeasResultToKhonsServer reads the marker spellings by.
            @JvmField val COM_MARKER_FREQ = COMMON_SPECTRUM_MARKER_FREQUENCY
            @JvmField val COM_MARKER_POWER = COMMON_SPECTRUM_MARKER_POWER
        }
    }
}
