/*
 * Looks up and stores the measurement command data kept in the VersionDatabase Room tables, for 5G
 * and LTE. It also keeps the 5G settings ini file in app storage in step with the copy bundled as
 * a raw resource. setTitleCid reads a title row and records its CID in titleCidMap or
 * commonTitleCid by matching its TITLE text, and getTitleCid hands that CID back for a
 * measurement. The SCPICommand lookups try the full command form first and the abbreviated form
 * only when the first gives nothing; the String overloads then query the DAO while holding a lock
 * on the database object. iniFileVersionCheck loads the stored file through load5gIniFile and
 * calls copyFile to overwrite it when the bundled version is newer or either file cannot be read.
 */
package com.alvivo.libkhons.room

import android.content.Context
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI.SCPICommand
import com.alvivo.libKhons.R
import com.alvivo.libkhons.retrofit.response.version5G.CommandSetData
import com.alvivo.libkhons.retrofit.response.version5G.CommandTitleData
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.ini4j.Ini

/**
 * A singleton, so titleCidMap and commonTitleCid are shared by every caller and keep their values
 * for the life of the process until setTitleCid overwrites them.
 */
object VersionManager {
    /**
     * Only its context is used, by withContext in the value lookups, which runs those queries on
     * the Default dispatcher instead of the caller's thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /*****************************************************************************************
     * 측정방식에 따른 CID 값 검색을 위한 정보 Start
     *****************************************************************************************/
    const val TITLE_CID_NAME_COMMON = "기본설정"                        // 기본 설정
    /**
     * These title constants must equal the TITLE text of a title row exactly, spaces and Korean
     * text included, or setTitleCid records nothing for that row.
     */
    const val TITLE_CID_NAME_SEM = "Spectrum Emission (대역내)"
    const val TITLE_CID_NAME_ACLR = "ACLR"                              // ACLR
    const val TITLE_CID_NAME_SE = "Transmitter Spurious Emission (대역외)"     // Spurious Emissions
    const val TITLE_CID_NAME_CHP = "Base Station Output Power"
    const val TITLE_CID_NAME_OBW = "Occupied Bandwidth"                 // Occupied Bandwidth
    const val TITLE_CID_NAME_CONST = "Frequency Error, Time Offset"

    /*****************************************************************************************
     * 기본설정 제조사 별 명칭
     *****************************************************************************************/
    const val LTE_KHONS_VENDOR_SAMSUNG = "삼성"
    const val LTE_KHONS_VENDOR_NOKIA = "노키아"
    const val LTE_KHONS_VENDOR_ERRICSON = "에릭슨"

    /*****************************************************************************************
     * 기본설정 서비스 별 명칭
     *****************************************************************************************/
    const val LTE_KHONS_SERVICE_LTE_900 = "LTE 900"
    const val LTE_KHONS_SERVICE_LTE_1840 = "LTE 1840"
    const val LTE_KHONS_SERVICE_LTE_1854 = "LTE 1854"
    const val LTE_KHONS_SERVICE_LTE_2100 = "LTE 2100"
    const val LTE_KHONS_SERVICE_WCDMA = "WCDMA"

    /*****************************************************************************************
     * 기본설정 출력 별 명칭
     *****************************************************************************************/
    const val LTE_KHONS_OUTPUT_60W = "60W"
    const val LTE_KHONS_OUTPUT_40W = "40W"
    const val LTE_KHONS_OUTPUT_20W = "20W"
    const val LTE_KHONS_OUTPUT_15W = "15W"
    const val LTE_KHONS_OUTPUT_10W = "10W"
    const val LTE_KHONS_OUTPUT_5W = "5W"
    const val LTE_KHONS_OUTPUT_2W = "2W"
    const val LTE_KHONS_OUTPUT_1W = "1W"
    const val LTE_KHONS_OUTPUT_10mW = "10mW"
    const val LTE_KHONS_OUTPUT_3_2mW = "3.2mW"
    const val LTE_KHONS_OUTPUT_1mW = "1mW"

    /*****************************************************************************************
     * 기본설정 안테나 별 명칭
     *****************************************************************************************/
    const val LTE_KHONS_SISO = "SISO"
    const val LTE_KHONS_MIMO = "MIMO"

    /**
     * CID of the title whose TITLE equals TITLE_CID_NAME_COMMON; stays 0 until setTitleCid sees
     * such a title.
     */
    var commonTitleCid = 0

    /**
     * One CID per measurement type; a later setTitleCid for a title of the same type replaces the
     * earlier CID.
     */
    var titleCidMap = HashMap<MeasurementType, Int>()

    /**
     * Returns 0 for a measurement type no title has been registered for, so callers get 0 rather
     * than null.
     */
    fun getTitleCid(measType: MeasurementType): Int {
        return titleCidMap[measType] ?: 0
    }

    /**
     * Reads the title row for titleCid and files the CID under the measurement type its TITLE
     * names; a missing row or an unlisted TITLE leaves both stores unchanged.
     */
    fun setTitleCid(context: Context, techType: TechType, titleCid: Int) {
        val commandTitleData = get5gCommandTitleData(context, titleCid)

        when (commandTitleData?.TITLE) {
            TITLE_CID_NAME_OBW -> titleCidMap[MeasurementType.SP_OBW] = titleCid
            TITLE_CID_NAME_SEM -> titleCidMap[MeasurementType.SP_SEM] = titleCid
            TITLE_CID_NAME_CHP -> titleCidMap[MeasurementType.SP_CHENNEL_POWER] = titleCid
            // One title serves both constellation measurements, so techType decides: NR5G_SETUP
            // files it under the 5G type, any other tech type under the LTE type.
            TITLE_CID_NAME_CONST -> {
                if (techType == TechType.NR5G_SETUP)
                    titleCidMap[MeasurementType.NR5G_DL_CONSTELLATION] = titleCid
                else
                    titleCidMap[MeasurementType.LTE_DL_CONSTELLATION] = titleCid
            }
            TITLE_CID_NAME_ACLR -> titleCidMap[MeasurementType.SP_ACLR] = titleCid
            TITLE_CID_NAME_SE -> titleCidMap[MeasurementType.SP_SE] = titleCid

            // The common title is kept apart from the per-measurement map.
            TITLE_CID_NAME_COMMON -> commonTitleCid = titleCid
        }
    }

    /*****************************************************************************************
     * 5G
     *****************************************************************************************/
    fun insertAllCommandSetData5G(context: Context, commandSetDataList: List<CommandSetData>) {
        val database = VersionDatabase.getDatabase(context)
        // Holding the database object's lock while runBlocking waits for insertAll keeps this
        // insert from interleaving with the other methods here that lock the same object; the
        // calling thread stays blocked until the insert ends.
        synchronized(database) {
            runBlocking {
                val commandTag5gDao: CommandSet5gDao = database.commandSet5gDao()
                commandTag5gDao.insertAll(commandSetDataList)
            }
        }
    }

    /**
     * The command template is filled with 1 for its placeholder, while index picks which of the
     * matching rows supplies the value. If the full form yields an empty string the abbreviated
     * form is tried, so an empty result means neither gave a value.
     */
    suspend fun getValuesFrom5gCommandSetData(context: Context, titleCid: Int?, command: SCPICommand, index: Int):String {
        var value = getValuesFrom5gCommandSetData(context, titleCid, String.format(command.command, 1), index)
        if(value.isEmpty())
            value = getValuesFrom5gCommandSetData(context, titleCid, String.format(command.abbr, 1), index)
        System.err.println("[KHONS] commandSet(${titleCid}) ${command.command}, valueString $value")

        return value
    }

    /**
     * The command gets a trailing space before the query, and the value is the text after the
     * first space in the row's COMMAND, e.g. a COMMAND of "FREQ:CENT 3500" gives "3500". A COMMAND
     * with no space yields the whole string, since indexOf gives -1 and the substring starts at 0.
     */
    suspend fun getValuesFrom5gCommandSetData(context: Context, titleCid: Int?, command: String, index: Int):String {
        val commandSetData: List<CommandSetData> = withContext(coroutineScope.coroutineContext){
            val database = VersionDatabase.getDatabase(context)
            synchronized(database) {
                val commandTag5gDao: CommandSet5gDao = database.commandSet5gDao()
                commandTag5gDao.findByTitleCids(titleCid, "$command ")
            }
        }

        // Stays empty when indexing the result list or extracting the value throws, e.g. when
        // index is past the end of the rows returned.
        var valueString = ""
        try {
            val lastIndexOfBlank = commandSetData[index].COMMAND?.indexOf(" ")
            valueString = commandSetData[index].COMMAND?.substring(
                lastIndexOfBlank!! + 1,
                commandSetData[index].COMMAND!!.length
            ).toString()
            System.err.println("[KHONS] commandSet(${titleCid}) ${commandSetData[index].COMMAND}, valueString $valueString")
        } catch (e: Exception) {
            e.printStackTrace()
            System.err.println("[KHONS] e $e")
        }

        return valueString
    }

    /**
     * Unlike the plural lookup, index is put into the command template itself, so a template with
     * a %d placeholder and index 2 becomes the command for instance 2. The abbreviated form is
     * tried only if the full form returns empty.
     */
    suspend fun getValueFrom5gCommandSetData(context: Context, titleCid: Int?, command: SCPICommand, index: Int):String {
        var value = getValueFrom5gCommandSetData(context, titleCid, String.format(command.command, index))
        if(value.isEmpty())
            value = getValueFrom5gCommandSetData(context, titleCid, String.format(command.abbr, index))
        System.err.println("[KHONS] commandSet(${titleCid}) ${command.command}, valueString $value")
        return value
    }

    /**
     * Takes the command and abbreviation as written, without formatting, so any placeholder they
     * contain reaches the query unchanged.
     */
    suspend fun getValueFrom5gCommandSetData(context: Context, titleCid: Int?, command: SCPICommand):String {
        var value = getValueFrom5gCommandSetData(context, titleCid, command.command)
        if(value.isEmpty())
            value = getValueFrom5gCommandSetData(context, titleCid, command.abbr)
        System.err.println("[KHONS] commandSet(${titleCid}) ${command.command}, valueString $value")
        return value
    }

    /**
     * Single-row form of the value lookup: a null row gives an empty string, otherwise the text
     * after the first space of COMMAND is returned. It uses the same trailing-space query and
     * exception handling as the list form.
     */
    suspend fun getValueFrom5gCommandSetData(context: Context, titleCid: Int?, command: String):String {
        val commandSetData: CommandSetData? = withContext(coroutineScope.coroutineContext){
            val database = VersionDatabase.getDatabase(context)
            synchronized(database) {
                val commandTag5gDao: CommandSet5gDao = database.commandSet5gDao()
                commandTag5gDao.findByTitleCid(titleCid, "$command ")
            }
        }

        var valueString = ""
        if (commandSetData != null) {
            try {
                val lastIndexOfBlank = commandSetData.COMMAND?.indexOf(" ")
                valueString = commandSetData.COMMAND?.substring(
                    lastIndexOfBlank!! + 1,
                    commandSetData.COMMAND!!.length
                ).toString()
                System.err.println("[KHONS] commandSet(${titleCid}) ${commandSetData.COMMAND}, valueString $valueString")
            } catch (e: Exception) {
                e.printStackTrace()
                System.err.println("[KHONS] e $e")
            }
        }

        return valueString
    }

    /**
     * Falls back to the abbreviated form only when the full form returns an empty list.
     */
    fun get5gCommandSetDataList(context: Context, titleCid: Int?, command: SCPICommand, index: Int):List<CommandSetData> {
        var commandSetData = get5gCommandSetDataList(context, titleCid, String.format(command.command, index))
        if(commandSetData.isEmpty())
            commandSetData = get5gCommandSetDataList(context, titleCid, String.format(command.abbr, index))
        return commandSetData
    }

    fun get5gCommandSetDataList(context: Context, titleCid: Int?, command: SCPICommand):List<CommandSetData> {
        var commandSetData = get5gCommandSetDataList(context, titleCid, command.command)
        if(commandSetData.isEmpty())
            commandSetData = get5gCommandSetDataList(context, titleCid, command.abbr)
        return commandSetData
    }

    /**
     * Unlike the value lookups, the command goes to the DAO without an appended space, and the
     * query runs on the caller's thread under the database lock.
     */
    fun get5gCommandSetDataList(context: Context, titleCid: Int?, command: String):List<CommandSetData> {
        synchronized(VersionDatabase.getDatabase(context)) {
            val commandTag5gDao: CommandSet5gDao = VersionDatabase.getDatabase(context).commandSet5gDao()
            return commandTag5gDao.findByTitleCids(titleCid, command)
        }
    }

    /**
     * Null from the full form triggers the abbreviated form; null from both is returned to the
     * caller.
     */
    fun get5gCommandSetData(context: Context, titleCid: Int?, command: SCPICommand, index: Int): CommandSetData? {
        var commandSetData = get5gCommandSetData(context, titleCid, String.format(command.command, index))
        if(commandSetData == null)
            commandSetData = get5gCommandSetData(context, titleCid, String.format(command.abbr, index))
        return commandSetData
    }

    fun get5gCommandSetData(context: Context, titleCid: Int?, command: SCPICommand): CommandSetData? {
        var commandSetData = get5gCommandSetData(context, titleCid, command.command)
        if(commandSetData == null)
            commandSetData = get5gCommandSetData(context, titleCid, command.abbr)
        return commandSetData
    }

    /**
     * Runs synchronously on the caller's thread while holding the database lock; the command is
     * passed as given, with no trailing space.
     */
    fun get5gCommandSetData(context: Context, titleCid: Int?, command: String): CommandSetData? {
        synchronized(VersionDatabase.getDatabase(context)) {
            val commandTag5gDao: CommandSet5gDao = VersionDatabase.getDatabase(context).commandSet5gDao()
            return commandTag5gDao.findByTitleCid(titleCid, command)
        }
    }

    /**
     * Same locked, blocking insert as the 5G command set insert, applied to the title table.
     */
    fun insertAllCommandTitleData5G(context: Context, commandTitleDataList: List<CommandTitleData>) {
        val database = VersionDatabase.getDatabase(context)
        synchronized(database) {
            runBlocking {
                val commandTitle5gDao: CommandTitle5gDao = database.commandTitle5gDao()
                commandTitle5gDao.insertAll(commandTitleDataList)
            }
        }
    }

    /**
     * setTitleCid uses this to read the TITLE text for a CID; it returns whatever the DAO gives,
     * including null for no match.
     */
    fun get5gCommandTitleData(context: Context, titleCid: Int?): CommandTitleData? {
        synchronized(VersionDatabase.getDatabase(context)) {
            val commandTitle5gDao: CommandTitle5gDao = VersionDatabase.getDatabase(context).commandTitle5gDao()
            return commandTitle5gDao.findByTitleCid(titleCid)
        }
    }

    /*****************************************************************************************
     * LTE
     *****************************************************************************************/
    fun insertAllCommandSetDataLTE(context: Context, commandSetDataList: List<com.alvivo.libkhons.retrofit.response.versionLTE.CommandSetData>) {
        // The LTE tables use their own response types from the versionLTE package but follow the
        // same locked, blocking insert as the 5G ones.
        val database = VersionDatabase.getDatabase(context)
        synchronized(database) {
            runBlocking {
                val db: CommandSetLteDao = database.commandSetLteDao()
                db.insertAll(commandSetDataList)
            }
        }
    }

    fun insertAllCommandTitleDataLTE(context: Context, commandTitleDataList: List<com.alvivo.libkhons.retrofit.response.versionLTE.CommandTitleData>) {
        val database = VersionDatabase.getDatabase(context)
        synchronized(database) {
            runBlocking {
                val db: CommandTitleLteDao = database.commandTitleLteDao()
                db.insertAll(commandTitleDataList)
            }
        }
    }

    /**
     * LTE counterpart of get5gCommandTitleData, reading the LTE title table under the same lock.
     */
    fun getLteCommandTitleData(context: Context, titleCid: Int?): com.alvivo.libkhons.retrofit.response.versionLTE.CommandTitleData? {
        synchronized(VersionDatabase.getDatabase(context)) {
            val db: CommandTitleLteDao = VersionDatabase.getDatabase(context).commandTitleLteDao()
            return db.findByTitleCid(titleCid)
        }
    }

    /*****************************************************************************************
     * KHONS 5G ini 파일 관리
     *****************************************************************************************/

    private val khonsBand5gFileName = "khons_settings_5g.ini"
    /**
     * The stored copy lives under FeatureCSA.N_PARAMETER_KOR_PATH; copyFile writes here and
     * load5gIniFile reads from here.
     */
    private val khonsBand5gFullPath: String = FeatureCSA.N_PARAMETER_KOR_PATH + "/" + khonsBand5gFileName

    /**
     * Returns null only if an IOException occurs while making the folder, copying or reading. A
     * first call on a new device creates the folder and copies the bundled file before parsing.
     */
    fun load5gIniFile(context: Context): Ini? {
        var ini: Ini? = null
        try {
            // 데이터를 불러오기 위한 경로 생성
            var file: File = File(FeatureCSA.N_PARAMETER_KOR_PATH + "/")
            if(!file.exists())
                // mkdirs also creates any missing parent folders.
                file.mkdirs()

            file = File(khonsBand5gFullPath)
            // copyFile prints and swallows its own errors, so if the copy fails the FileReader
            // below throws and null is returned.
            if (!file.exists()) copyFile(context)
            ini = FileReader(file).use { Ini(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ini
    }

    /**
     * Overwrites the stored ini with the bundled one when the stored file cannot be loaded or has
     * no FILE_INFO section, when the bundled one lacks it, or when the bundled version is greater.
     */
    fun iniFileVersionCheck(context: Context) {
        val ini = load5gIniFile(context)

        val latestIniFile = ini?.get("FILE_INFO")

        if(latestIniFile == null) {
            copyFile(context)
            return
        }

        // Parses the bundled raw resource to read its FILE_INFO version; use closes the stream
        // after parsing.
        val rawIniFile = context.resources.openRawResource(R.raw.khons_settings_5g).use { Ini(it) }
        val rawIniFileRaw = rawIniFile.get("FILE_INFO")

        if(rawIniFileRaw == null) {
            copyFile(context)
            return
        }

        val rawIniFileVersion = rawIniFileRaw.get("version")
        val latestIniFileVersion = latestIniFile.get("version")

        System.err.println("[KHONS] 5G rawIniFileVersion $rawIniFileVersion, latestIniFileVersion $latestIniFileVersion")
        try {
            // Versions compare as floats, so bundled "1.2" over stored "1.1" copies, equal
            // versions keep the stored file, and "1.10" counts as 1.1, below "1.9". A missing
            // version, or one that is not a number, throws here and also leads to a copy.
            if(rawIniFileVersion?.toFloat()!! > latestIniFileVersion?.toFloat()!!) {
                copyFile(context)
                return
            }
        }catch (e: Exception) {
            copyFile(context)
            return
        }
    }

    /**
     * Overwrites the target file from the raw resource in 1024-byte chunks; FileOutputStream
     * truncates an existing file first. Errors are printed and not rethrown, so callers cannot
     * tell whether the copy happened.
     */
    private fun copyFile(context: Context) {
        val inFile: Int = R.raw.khons_settings_5g
        val newFileName: String = khonsBand5gFullPath
        try {
            context.resources.openRawResource(inFile).use { `in`: InputStream ->
                FileOutputStream(newFileName).use { out ->
                    val buff = ByteArray(1024)
                    var read = 0
                    // read returns -1 at end of stream; each pass writes only the bytes just read,
                    // so a short last chunk is not padded.
                    while (`in`.read(buff).also { read = it } != -1) {
                        out.write(buff, 0, read)
                    }
                    out.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
