/*
 * Records measurement results during a global logging session, turns them into a named log folder,
 * and zips and uploads that folder on request. globalLoggingInit clears leftover temp files and
 * stores the start time and battery level. globalLoggingProcess then appends one JSON line and the
 * raw bytes of each measurement to temp files in the common data path. globalLoggingFinalProcess
 * folds the JSON lines into one summary JSON, then moves every temp file into a timestamped folder
 * and adds outputs for the logging type: CSV, screenshot, spectrum JSON, decoded text or scenario
 * file. The spectrumData field and the shared temp file names link these steps, so they must run
 * in that order; the other methods are file, binary decoding and zip helpers used along this path.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.cloud.SpectrumData;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_Abs;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_LTE_MQS;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_NR_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_NR_CS;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_W_MOD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.IMeasResultVO;
import com.alvivo.csa_v1.data_processor.reducer.ui.UITitleReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import rx.functions.Action1;

/**
 * A single enum constant serves as a process-wide singleton, so the synchronized methods below all
 * lock on the same instance and every caller shares the spectrumData field.
 */
public enum Global_LoggingFunc {
    INSTANCE;

    /**
     * Base name of every temp file. globalLoggingCancel and createLogFileByLoggingType pick files
     * by whether their name contains this text, so any other file in the data folder that carries
     * it is deleted or renamed too.
     */
    private static final String GLOBAL_LOG_FILE_NAME = "GlobalTempLog";
    private static final String GLOBAL_LOG_FILE_COMMON_PATH = FeatureCSA.N_DATA_PATH;
    /**
     * Marks a log folder name that ends in "_N"; after an upload, the completion step strips this
     * suffix together with its underscore.
     */
    private static final String UPLOAD_MARK = "N";

    /**
     * Chunk size in bytes for the zip and unzip copy loops and for the zip output buffer.
     */
    final int bufSize = 2048;

    /**
     * Spectrum data of the latest manual measurement. globalLoggingProcess sets it;
     * createLogFileByLoggingType writes it to a ".sjson" file and resets it to null.
     */
    SpectrumData spectrumData;

    /**
     * 글로벌 로깅 초기 이벤트.
     * 로깅 취소
     * 테스트 시작 배터리 값 세팅.
     * 테스트 시작 시간 세팅.
     *
     */
    public void globalLoggingInit(ParameterDefineSettingCSA.GlobalLoggingType loggingType) {
        // Removing leftover temp files first keeps the new session's JSON lines and binary data
        // from being appended to those of an earlier, unfinished session.
        globalLoggingCancel();
        // The battery map must be stored under this key; its remain and charge state values are
        // both converted to int.
        Map<String, Object> dataMap = (Map<String, Object>) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:BATTERY_SET");
        int remain = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:REMAIN"));
        int state = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:CHARGE_STATE"));
        // Charge states 1 and 2 add a "c" suffix: remain 80 with state 1 gives "80c", and with
        // state 0 gives "80".
        String batteryValue = remain + (state == 1 || state == 2 ? "c" : "");

        // Start time and battery are stored as parameters so later steps, such as building the
        // summary JSON, can read them from the data store.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:TEST_START_TIME", System.currentTimeMillis(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:TEST_START_BATTERY", batteryValue, true);
    }

    /**
     * 글로벌 로깅 기준 JSON, BINARY를 수신하여 Write한다.
     * Binaty, Json > Temp Log File을 생성 및 Write 한다.
     *
     * @param loggingType
     * @param measJsonVO
     */
    public synchronized void globalLoggingProcess(ParameterDefineSettingCSA.GlobalLoggingType loggingType, IMeasResultVO measJsonVO) {
        try {
            // In temp paths, the JSON lines file has no extension and the binary file adds ".bin".
            // Both sit in the common data path so that createLogFileByLoggingType can find and
            // rename them.
            String loggingFullPath = String.format("%s/%s", GLOBAL_LOG_FILE_COMMON_PATH, GLOBAL_LOG_FILE_NAME);
            String binaryFullPath = String.format("%s.bin", loggingFullPath);
            String iniFullPath = String.format("%s.ini", loggingFullPath);

            /** Get Binary Data & Json Data */
            JsonObject measJson = measJsonVO.getJsonObject();
            // Only manual logging adds the result text and result value to the stored JSON and
            // keeps spectrum data.
            if (loggingType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL) {
                measJson.addProperty("resultMsg", measJsonVO.getResultMsg());
                measJson.addProperty("result", measJsonVO.getResult());

                /** Inner Spectrum Data */
                spectrumData = new SpectrumData();
                spectrumData.addMeasJsonOb(measJsonVO);
            }
            Gson gson = new Gson();
            // Each measurement becomes exactly one line. globalLoggingFinalProcess parses the file
            // line by line, which works because Gson's default output contains no line breaks and
            // the appended newline separates records.
            String jsonStr = gson.toJson(measJson);
            String logDataStr = jsonStr + "\n";
            // Append mode lets every measurement of the session accumulate in the same temp file.
            strFileWrite(loggingFullPath, logDataStr, true);
            byte[] measBinaryData = measJsonVO.getMeasData();
            // The raw bytes go to the ".bin" temp file through binaryFileWrite. For auto logging,
            // binaryDataDecoding_N_Write later decodes them using the measure entries of the
            // summary JSON.
            binaryFileWrite(binaryFullPath, measBinaryData);
        } catch (Exception e) {
            // Any failure is only printed, so the caller is not told when a measurement is missing
            // from the temp files.
            e.printStackTrace();
        }
    }

    /**
     * 글로벌 로깅 Json VO MeasResult Array 데이터 취합 및 Json Data File Write
     * 글로벌 로깅 데이터 Raw File을 스크린샷과 함께 저장한다.
     *
     * @param loggingType
     * @return
     */
    public String globalLoggingFinalProcess(ParameterDefineSettingCSA.GlobalLoggingType loggingType) {
        // The progress dialog with id "GLOBAL_LOGGING_FILE_CREATE" is closed on both the success
        // path and the exception path below.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW",
                Lists.newArrayList("GLOBAL_LOGGING_FILE_CREATE", "Data log file creating..."), true);
        try {
            String loggingFullPath = String.format("%s/%s", GLOBAL_LOG_FILE_COMMON_PATH, GLOBAL_LOG_FILE_NAME);
            String jsonFullPath = String.format("%s.json", loggingFullPath);
            String iniFullPath = String.format("%s.ini", loggingFullPath);

            // Collects every measurement line of the temp file into one array for the result VO.
            JsonArray tempMeasArray = new JsonArray();

            JsonParser parser = new JsonParser();

            File tempDataFile = new File(loggingFullPath);
            InputStream inputStream = new FileInputStream(tempDataFile);
            BufferedReader 	reader = new BufferedReader(new InputStreamReader(inputStream));
            String readLineStr = null;
            while ((readLineStr = reader.readLine()) != null) {
                /** Tempfile Data Read */
                JsonObject jsonOb = parser.parse(readLineStr).getAsJsonObject();

                /** JsonArray Data Add */
                tempMeasArray.add(jsonOb);
            }
            reader.close();
            inputStream.close();
            // The line file is removed once parsed. The summary written below as
            // GlobalTempLog.json takes its place, and the rename step moves it together with the
            // binary file.
            tempDataFile.delete();

            FinalTestResultVO_Abs finalTestResultVO = null;

            // Each logging type has its own result VO. All four receive the same array, and the
            // chosen VO builds the summary object that is serialized next.
            switch (loggingType) {
                case MANUAL:
                    /** UI Data Final 처리 */
                    finalTestResultVO = new FinalTestResultVO_Manual();

                    finalTestResultVO.addAllMeasJsonArray(tempMeasArray);
                    break;
                case AUTO:
                    /** UI Data Final 처리 */
                    finalTestResultVO = new FinalTestResultVO_Auto();
                    finalTestResultVO.addAllMeasJsonArray(tempMeasArray);
                    break;
                case LTE_CS:
                    finalTestResultVO = new FinalTestResultVO_LTE_CS();
                    finalTestResultVO.addAllMeasJsonArray(tempMeasArray);
                    break;
                case NR_CS:
                    finalTestResultVO = new FinalTestResultVO_NR_CS();
                    finalTestResultVO.addAllMeasJsonArray(tempMeasArray);
                    break;
            }

            // The summary is written to GlobalTempLog.json without append, so any earlier summary
            // of that name is overwritten.
            Gson gson = new Gson();
            String dataStr = gson.toJson(finalTestResultVO.createJsonObject());
            strFileWrite(jsonFullPath, dataStr, false);

            // Moves the temp files into the final folder and returns that folder's path, or null
            // if building the names or files threw.
            String logDirPath = renameGlobalLogFile(loggingType);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE",
                    "GLOBAL_LOGGING_FILE_CREATE", true);
            // Callers get the folder path to pass on to globalLoggingFileUpload, or null when any
            // step threw.
            return logDirPath;
        } catch (Exception e) {
            e.printStackTrace();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE",
                    "GLOBAL_LOGGING_FILE_CREATE", true);
            return null;
        }
    }

    /**
     * 글로벌 로깅 종료 시, 수집된 파일을 기능에 맞춰 수정한다.
     * 명명 규칙에 따라 파일명을 수정한다.
     * Auto Test의 경우 바이너리 데이터 디코딩 후 저장한다.
     *
     * @param loggingType
     */
    private String renameGlobalLogFile(ParameterDefineSettingCSA.GlobalLoggingType loggingType) {
        // The user comment comes from the data store, with "" as the default, and becomes part of
        // every folder and file name.
        String comment = AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_TEST:COMMENT", "").toString();
        String nameSign = "PCIScan_" + comment;

        // These defaults hold only if the switch below matches no case; each of the four handled
        // types sets its own folder and prefix.
        String dirPath = FeatureCSA.N_DATA_AUTO_TEST_PATH;
        Log.d("DataCapture", "renameGlobalLogFile, comment : " + comment +  ", dirPath : " + dirPath);
        switch (loggingType) {
            case MANUAL:
                dirPath = FeatureCSA.N_DATA_DATA_CAPTURE_PATH;
                nameSign = comment;
                break;
            case AUTO:
                dirPath = FeatureCSA.N_DATA_AUTO_TEST_PATH;
                nameSign = "Auto_" + comment;
                break;
            case LTE_CS:
                dirPath = FeatureCSA.N_DEBUG_PATH;
                nameSign = "LTECS_" + comment;
                break;
            case NR_CS:
                dirPath = FeatureCSA.N_DATA_PCI_SCAN_PATH;
                nameSign = "PCIScan_" + comment;
                break;
        }

        // mkdir creates only the last path level, so the parent folders must already exist.
        directoryCreate(dirPath);

        SimpleDateFormat newFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The end-time stamp, down to the second, makes each run's folder and file names distinct.
        String endTime = newFormat.format(new Date(System.currentTimeMillis()));

        try {
            String format;

            // Avoids a double underscore when the prefix already ends in one. In auto mode,
            // comment "A1" gives prefix "Auto_A1", joined with end time T as "Auto_A1_T". Comment
            // "A1_" gives "Auto_A1_", joined without a separator as "Auto_A1_T" as well.
            if (nameSign.endsWith("_"))
                format = "%s/%s%s";
            else
                format = "%s/%s_%s";

            // Folder and file base share one name. In auto mode with comment "A1" and end time T,
            // the folder is "<autoTestPath>/Auto_A1_T" and the file base is
            // "<autoTestPath>/Auto_A1_T/Auto_A1_T"; extensions are added to the file base later.
            String loggingDirPath = String.format(format, dirPath, nameSign, endTime);
            String loggingFullPath = String.format(format, loggingDirPath, nameSign, endTime);

            Log.d("DataCapture", "renameGlobalLogFile, loggingDirPath : " + loggingDirPath
                    +  ", loggingFullPath : " + loggingFullPath
                    +  ", nameSign : " + nameSign);

            // The folder must exist before createLogFileByLoggingType renames the temp files into
            // it.
            directoryCreate(loggingDirPath);
            createLogFileByLoggingType(loggingType, loggingDirPath, loggingFullPath, endTime);

            // This path is returned through globalLoggingFinalProcess. globalLoggingFileUpload
            // later takes its last name part to find the ".json" and ".bin" files.
            return loggingDirPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 글로벌 로깅 종료 시 타입 별로 해당 명칭으로 개별화된 파일을 생성한다.
     * 오토의 경우 바이너리 데이터 디코딩 및 scenario 파일 생성.
     *
     * @param loggingType
     * @param loggingDirPath
     * @param loggingFullPath
     */
    private void createLogFileByLoggingType(ParameterDefineSettingCSA.GlobalLoggingType loggingType, String loggingDirPath, String loggingFullPath, String endTime) {
        // Scans the common data folder, which is where globalLoggingProcess and
        // globalLoggingFinalProcess write the temp files.
        File dir = new File(FeatureCSA.N_DATA_PATH);
        File[] files = dir.listFiles();

        List<File> zipFileList = new LinkedList<>();
        for (File file : files) {
            String fileName = file.getName();

            // Only files whose names contain the temp base name are moved; everything else in the
            // data folder stays.
            if (!fileName.contains(GLOBAL_LOG_FILE_NAME))
                continue;

            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex >= 0) {
                String ext = fileName.substring(dotIndex + 1, fileName.length());

                String renamePath = String.format("%s.%s", loggingFullPath, ext);
                File renameFile = new File(renamePath);
                file.renameTo(renameFile);

                zipFileList.add(renameFile);
            }
        }

        // Outputs for each type are built from the files just moved, so they must come after the
        // loop. A type with no case here only gets the rename.
        switch (loggingType) {
            case MANUAL:
                /** Auto CSV Create */
                if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("DATA_CAPTURE_TO_CSV")) {
                    AppController_CSA.INSTANCE.GetDataStore().DestroyData("DATA_CAPTURE_TO_CSV");

                    String binFullPath = String.format("%s.bin", loggingFullPath);
                    createSpectrumPointCSV(binFullPath, binaryFileRead(binFullPath));
                }

                // The stored screenshot is saved into the log folder under the current
                // measurement's name. It is then removed from the store, even when the stored
                // value was null.
                if (AppController_CSA.INSTANCE.GetDataStore().IsStoredData("GLOBAL_TEST:BITMAP")) {
                    Bitmap bitmap = (Bitmap) AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_TEST:BITMAP");
                    if (null != bitmap) {
                        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
                        UITitleReducer_F.saveScreen(bitmap, loggingDirPath, MeasurementType.GetMeasString(measType));
                    }
                    AppController_CSA.INSTANCE.GetDataStore().DestroyData("GLOBAL_TEST:BITMAP");
                }
                /** Spectrum data */
                if (spectrumData != null) {
                    Gson gson = new Gson();
                    String dataStr = gson.toJson(spectrumData.createJsonObject(endTime));
                    Global_LoggingFunc.INSTANCE.strFileWrite(String.format("%s.%s", loggingFullPath, "sjson"), dataStr, false);
                    spectrumData = null;
                }
                break;
            case AUTO:
                // Publishes the new folder path under "GLOBAL_AUTO:LOGGING_PATH".
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "GLOBAL_AUTO:LOGGING_PATH", loggingDirPath, true);

                String binFullPath = String.format("%s.bin", loggingFullPath);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:SHOW",
                        Lists.newArrayList("GLOBAL_DECODING_PROCESS", "Data decoding..."), true);
                binaryDataDecoding_N_Write(binFullPath, binaryFileRead(binFullPath));
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE",
                        "GLOBAL_DECODING_PROCESS", true);

                // The scenario list must be stored under this key; each scenario is serialized on
                // its own.
                List<Global_AutoTestScenario> scenarioList = (List<Global_AutoTestScenario>) AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");
                StringBuilder sb = new StringBuilder();
                for (Global_AutoTestScenario scenario : scenarioList) {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    try { // Write in UTF-8
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
                        JsonWriter writer = new JsonWriter(outputStreamWriter);
                        // Only fields marked with Gson's Expose annotation are written,
                        // pretty-printed, into a UTF-8 byte buffer.
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();
                        gson.toJson(scenario, scenario.getClass(), writer);
                        writer.close();

                        sb.append(byteStream.toString("UTF-8"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The newline is added even when writing a scenario failed, so each
                        // scenario stays separated from the next by one line.
                        sb.append("\n");
                    }
                }
                String scenarioFilePath = String.format("%s.scenario", loggingFullPath);
                strFileWrite(scenarioFilePath, sb.toString(), false);
                break;
            case LTE_CS:
                break;
        }

        // The success toast is shown for every logging type once this point is reached.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Log File Create Success", true);
    }

    /**
     * 글로벌 로깅에서 생성한 Log File을 Zip 압축하여 서버에 업로드 한다.
     * 업로드 성공 시 파일명 명명규칙에 따라 파일명을 변경해 준다.
     *
     * @param logType
     * @param logDirPath
     */
    public synchronized void globalLoggingFileUpload(final ParameterDefineSettingCSA.GlobalLoggingType logType, String logDirPath, final Action1<Void> completeActionParam) {

        // The folder name is the base name of its files, unless it carries the upload mark.
        File logDir = new File(logDirPath);

        String logDirName = logDir.getName();
        String logFileName;
        boolean hasUploadMark = false;

        // The mark is recognized only when the name has more than five underscore-separated parts
        // and ends in "_N". For "Auto_A_B_C_D_N" (six parts), the last two characters are cut and
        // the files are looked up as "Auto_A_B_C_D.json" and "Auto_A_B_C_D.bin". Any other name is
        // used whole as the base.
        String[] logDirSplit = logDirName.split("_");
        if (logDirSplit.length > 5 && logDirName.endsWith(String.format("_%s", UPLOAD_MARK))) {
            logFileName = logDirName.substring(0, logDirName.length() - 2);
            hasUploadMark = true;
        } else
            logFileName = logDirName;

        String logFileNameJson = String.format("%s.json", logFileName);
        String logFileNameBinary = String.format("%s.bin", logFileName);

        boolean hasJson = false;
        boolean hasBinary = false;

        // Only the exact summary and binary file names are picked; other files in the folder, such
        // as a CSV or screenshot, are not zipped.
        File[] logFiles = logDir.listFiles();
        List<File> zipFileList = new LinkedList<>();
        for (File file : logFiles) {
            String fileName = file.getName();

            if (fileName.equals(logFileNameJson)) {
                hasJson = true;
                zipFileList.add(file);
            } else if (fileName.equals(logFileNameBinary)) {
                hasBinary = true;
                zipFileList.add(file);
            }
        }

        // Both files are required; if either is missing, the user is told and nothing is uploaded.
        if (!hasJson || !hasBinary) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Log file not found", true);
            return;
        }

        // The zip is created inside the log folder itself under the base name, and zipFiles
        // replaces any earlier zip of that name.
        String zipCreatePath = String.format("%s/%s.zip", logDirPath, logFileName);
        boolean zipResult = zipFiles(zipFileList, zipCreatePath);
        if (!zipResult) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Log file zip fail", true);
            return;
        }

        // The values used in the lambda are copied into final locals, because a lambda can capture
        // only effectively final variables.
        final int mode = logType.getModeIdx();
        final boolean hasMark = hasUploadMark;
        final String renameDirName = logFileName;
        // Runs after the upload with the zip's path and deletes that zip, so it does not remain in
        // the log folder.
        Action1<String> completeAction = (downloadZipPath) -> {
            File zipFile = new File(downloadZipPath);
            zipFile.delete();

            if (hasMark) {
                // Drops the mark by replacing "<base>_N" with "<base>" in the folder path and
                // renaming the folder; on success, the log file list is asked to refresh.
                String renameDirPath = logDirPath.replace(String.format("%s_%s", renameDirName, UPLOAD_MARK), renameDirName);

                File logDirectory = new File(logDirPath);
                boolean isSuccess = false;
                if (logDirectory.renameTo(new File(renameDirPath)))
                    isSuccess = true;

                if (isSuccess)
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "GLOBAL_TEST:LOG_FILE_LIST:UPDATE", true, true);
                else
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Failed to rename log folder", true);
            }

            // A caller-supplied action replaces the default completion toast.
            if (completeActionParam == null)
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Result file upload completed", true);
            else
                completeActionParam.call(null);
        };
        // The upload request carries the mode index, the zip path and the completion callback, in
        // that order, through the system action dispatch.
        List param = Lists.newArrayList(mode, zipCreatePath, completeAction);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:RESULT_UPLOAD", param, true);
    }

    /**
     * 글로벌 로깅 취소
     */
    public synchronized void globalLoggingCancel() {
        // Deletes the line file, the ".bin" file and any other file in the common path whose name
        // contains the temp base name.
        File commonLogDir = new File(GLOBAL_LOG_FILE_COMMON_PATH);
        File[] files = commonLogDir.listFiles();
        for (File file : files) {
            if (file.getName().contains(GLOBAL_LOG_FILE_NAME)) {
                file.delete();
            }
        }
    }

    /**
     * 파일 디렉토리를 만든다.
     *
     * @param path
     */
    public void directoryCreate(String path) {
        File dir = new File(path);
        // mkdir creates only the last path level, so the parent folders must already exist.
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    /**
     * 파일 삭제
     *
     * @param path
     */
    private void fileDelete(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 바이너리 파일을 RandomAccessFile방식으로 Write한다.
     * long 값을 갖는 byte[] 길이에 임의의 더미 사이즈 값 10,000,000을 추가하여 설정한다.
     *
     * @param fullPath
     * @param byteArray
     */
    public void binaryFileWrite(String fullPath, byte[] byteArray) {
        try {
            // The size argument is the data length plus 10,000,000, so 512 bytes of data pass
            // 10,000,512. The bytes themselves are written through the callback on the opened
            // file.
            AndroidUtils.RandomAccessFileWrite(fullPath, byteArray.length + 10000000L, (RandomAccessFile file) -> {
                try {
                    // A write error inside the callback is printed here and not passed on to the
                    // caller.
                    file.write(byteArray);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 바이너리 파일을 읽는다.
     * 파일 전체 사이즈만큼 byte[] 생성하며 2GB(2,147,483,647)이상의 파일 일 경우 null 리턴.
     *
     * @param fullPath
     * @return
     */
    public byte[] binaryFileRead(String fullPath) {
        byte[] dataBuffer = null;

        try {
            File file = new File(fullPath);
            // A missing file yields null, and so does a file longer than Integer.MAX_VALUE bytes,
            // since a Java array cannot hold more.
            if (!file.exists()){
                return null;
            }

            long fileSize = file.length();
            if (fileSize > Integer.MAX_VALUE)
                return null;

            // The buffer is sized to the whole file and filled by the reads below; after an
            // exception, the buffer is returned as far as it was filled.
            dataBuffer = new byte[NumbersUtil.convertType(int.class, fileSize)];
            DataInputStream in = new DataInputStream(new FileInputStream(fullPath));
            while (in.read(dataBuffer) > 0) {
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBuffer;
    }

    /**
     * 바이너리 파일을 RandomAccessFile 방식으로 읽는다.
     *
     * @param fullPath
     * @param accessPoint
     * @param length
     * @return
     */
    public byte[] binaryFileRandomAccessRead(String fullPath, int accessPoint, int length) {
        byte[] dataBuffer = null;

        try {
            File targetFile = new File(fullPath);
            if (!targetFile.exists()) {
                return null;
            }
            // Reads up to length bytes starting at byte accessPoint; when fewer bytes are
            // available, the rest of the buffer stays zero. A missing file returns null.
            RandomAccessFile file = new RandomAccessFile(fullPath, "r");
            file.seek(accessPoint);
            dataBuffer = new byte[length];
            file.read(dataBuffer, 0, length);
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBuffer;
    }

    /**
     * 텍스트 파일을 기록한다.
     *
     * @param fullPath
     * @param dataStr
     * @param isAppend 추가 기록 설정
     */
    public void strFileWrite(String fullPath, String dataStr, boolean isAppend) {
        try {
            // isAppend true adds to the end of the file and false replaces it; the text is encoded
            // in the platform default charset.
            FileOutputStream outputStream = new FileOutputStream(fullPath, isAppend);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
            bufferedWriter.write(dataStr);
            bufferedWriter.flush();

            bufferedWriter.close();
            outputStream.close();
        } catch (Exception e) {
            // Errors are only printed, so callers cannot tell whether the text was written.
            e.printStackTrace();
        }
    }

    /**
     * Works like strFileWrite but encodes the text as EUC-KR.
     */
    public void strFileKRWrite(String fullPath, String dataStr, boolean isAppend) {
        try {
            FileOutputStream outputStream = new FileOutputStream(fullPath, isAppend);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "EUC-KR"));
            bufferedWriter.write(dataStr);
            bufferedWriter.flush();

            bufferedWriter.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 텍스트 파일을 읽는다.
     *
     * @param fileFullPath
     * @param arg
     * @return
     */
    public String strFileRead(String fileFullPath, boolean... arg) {
        StringBuilder strBuilder = new StringBuilder();
        try {
            //read File Data
            InputStream inputStream = new FileInputStream(fileFullPath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            // The optional first flag decides whether line breaks are kept. Without it, lines are
            // joined with nothing between them, which is how getBinaryFileFormatList reads the
            // one-line summary JSON.
            boolean appendLine = arg.length > 0 && arg[0];

            String readLineStr = null;
            while ((readLineStr = reader.readLine()) != null) {
                strBuilder.append(readLineStr);
                if (appendLine)
                    strBuilder.append("\n");
            }
            reader.close();
            inputStream.close();
        } catch (Exception e) {
            // After an error, the text read so far is returned, which may be empty.
            e.printStackTrace();
        }
        return strBuilder.toString();
    }

    /**
     * 그 테스트 타입에 따라 생성한 Json의 바이너리 파일 구조를 읽어 디코딩 할 수 있도록 List<MeasResultParser_Abs> 타입으로 리턴한다.
     *
     * @param jsonFullPath
     * @return
     */
    private List<MeasResultParser_Abs> getBinaryFileFormatList(String jsonFullPath) {
        // On any exception, the list built so far is returned, so decoding covers only the entries
        // parsed before the failure.
        List<MeasResultParser_Abs> formatList = Lists.newArrayList();

        try {
            String jsonStr = strFileRead(jsonFullPath);
            JsonParser parser = new JsonParser();
            JsonObject jsonOb = parser.parse(jsonStr).getAsJsonObject();

            // Header.mode names the logging type, which decides how the binary layout is
            // described.
            String loggingType = jsonOb.getAsJsonObject("Header").get("mode").getAsString();

            switch (ParameterDefineSettingCSA.GlobalLoggingType.getTypeByName(loggingType)) {
                case AUTO:
                    // Auto logs list one entry per measurement under Body.measure; each entry
                    // yields one parser, in the same order as the measurements.
                    JsonArray measArray = jsonOb.getAsJsonObject("Body").getAsJsonArray("measure");
                    for (int idx = 0; idx < measArray.size(); idx++) {
                        JsonObject measJsonOb = measArray.get(idx).getAsJsonObject();

                        String serviceName = measJsonOb.get("serviceName").getAsString();
                        String measName = measJsonOb.get("measurement").getAsString();

                        boolean isNullData = false;
                        JsonObject dataOb = measJsonOb.getAsJsonObject("data");
                        // A binLength of 0 marks a measurement with no binary data. Its parser is
                        // kept in the list but flagged, so decoding skips it without moving the
                        // offset.
                        String binLength = dataOb.get("binLength").getAsString();

                        if (NumbersUtil.convertType(int.class, binLength) == 0)
                            isNullData = true;

                        // The service name gives the technology, which the channel power, OBW,
                        // ACLR, SEM and SE parsers take as an argument.
                        TechType techType = AutoTestScenarioType.getServiceTypeByName_2(serviceName).getTechType();

                        MeasResultParser_Abs binFormat = getBinFormatType(techType, measName);
                        binFormat.setIsNullData(isNullData);
                        formatList.add(binFormat);
                    }
                    break;
                case NR_CS:
                    // NR_CS logs give only a count under Body.set.measCount, and one parser
                    // instance is added that many times. Reuse works because
                    // binaryDataDecoding_N_Write reads each parse result right after its decode.
                    JsonObject set = jsonOb.getAsJsonObject("Body").getAsJsonObject("set");

                    int measCount = NumbersUtil.convertType(int.class, set.get("measCount").getAsString());

                    MeasResultParser_NR_CS nrCSFormat = new MeasResultParser_NR_CS();
                    for (int i = 0; i < measCount; i++) {
                        formatList.add(nrCSFormat);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatList;
    }

    public void binaryDataDecoding_N_Write(String binaryFullPath, byte[] rawBuffer) {
        // Replaces the last three characters with the summary's extension: "/d/Auto_A1_T.bin"
        // becomes "/d/Auto_A1_T.json". The path must therefore end in "bin".
        String jsonFullPath = binaryFullPath.substring(0, binaryFullPath.length() - 3) + "json";

        List<MeasResultParser_Abs> formatList = Lists.newArrayList();
        formatList.addAll(getBinaryFileFormatList(jsonFullPath));

        // offset marks where the next record starts. Each decode returns the offset after the
        // bytes it consumed, so records must be decoded in file order.
        int offset = 0;
        String txtFullPath = binaryFullPath.substring(0, binaryFullPath.length() - 3) + "txt";
        // Empties the text file first so that the appends below start from nothing.
        strFileWrite(txtFullPath, "", false);
        for (MeasResultParser_Abs binFormat : formatList) {
            // Flagged entries have no bytes in the binary file, so they are skipped without moving
            // the offset.
            if (binFormat.getIsNullData())
                continue;
            offset = binFormat.decode(rawBuffer, offset);

            strFileWrite(txtFullPath, binFormat.getParseStr(), true);
        }
    }

    /**
     * Spectrum Point CSV 파일을 생성한다.
     *
     * @param binaryFullPath
     * @param rawBuffer
     */
    public void createSpectrumPointCSV(String binaryFullPath, byte[] rawBuffer) {
        // The measurement type read here decides how the bytes are parsed, so the data must belong
        // to the currently selected technology and measurement.
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();

        StringBuilder sb = new StringBuilder();
        switch (measType) {
            case SP_SWEPT_ANALYZER:
                MeasResultParser_SA parser = new MeasResultParser_SA();
                parser.decode(rawBuffer, 0);

                // The sweep starts at center minus half the span: a center of 1,000,000,000 Hz and
                // a span of 10,000,000 Hz give a start of 995,000,000 Hz.
                long span = parser.getBody().mSpan;
                long sf = parser.getBody().mCenterFreq - (span / 2);

                // Traces with zero points are left out, so inactive traces get no columns.
                List<Integer> activeTraceIdx = Lists.newArrayList();
                for (int i = 0; i < parser.getBody().mTraceData.length; i++) {
                    if (parser.getBody().mTraceData[i].mTraceDataCount > 0) {
                        activeTraceIdx.add(i);
                    }
                }
                if (activeTraceIdx.size() > 0) {
                    for (int traceIdx : activeTraceIdx) {
                        // Writes one five-column header block per active trace, side by side.
                        sb.append("Trace,mode,detector,Frequency(Hz),Level(dBm),");
                    }
                    sb.append("\n");

                    // The row count comes from the longest active trace. Every active trace is read
                    // at the same index i on each row, and a shorter trace leaves its columns blank.
                    int rowCount = 0;
                    for (int traceIdx : activeTraceIdx) {
                        rowCount = Math.max(rowCount, parser.getBody().mTraceData[traceIdx].mTraceDataCount);
                    }
                    for (int i = 0; i < rowCount; i++) {
                        for (int traceIdx : activeTraceIdx) {
                            if (i >= parser.getBody().mTraceData[traceIdx].mTraceDataCount) {
                                sb.append(",,,,,");
                                continue;
                            }
                            // Points are spread evenly over the span. 11 points over 10,000,000 Hz
                            // give a step of 1,000,000 Hz, so point 10 lies at 995,000,000 +
                            // 10,000,000 = 1,005,000,000 Hz.
                            long freqInterval = span / (parser.getBody().mTraceData[traceIdx].mTraceDataCount - 1);
                            // Only a trace's first row carries its 1-based number, mode and
                            // detector; later rows leave those three cells blank.
                            if (i == 0) {
                                String traceMode = getTraceModeStr(techType, measType, traceIdx);
                                String traceDetector = getDetectorStr(techType, measType, traceIdx);

                                sb.append(String.format("%d,%s,%s,%d,%.2f,", traceIdx + 1, traceMode, traceDetector, (i * freqInterval) + sf, parser.getBody().mTraceData[traceIdx].mTraceData[i]));
                            } else {
                                sb.append(String.format(",,,%d,%.2f,", (i * freqInterval) + sf, parser.getBody().mTraceData[traceIdx].mTraceData[i]));
                            }
                        }
                        sb.append("\n");
                    }
                }
                break;
            // Channel power reads a single trace, index 0, and writes one five-column block per
            // row, with the start frequency and step derived as in the swept analyzer case.
            case SP_CHENNEL_POWER:
                MeasResultParser_CP parser1 = new MeasResultParser_CP(techType);
                parser1.decode(rawBuffer, 0);

                long span1 = parser1.getBody().mSpan;
                long sf1 = parser1.getBody().mCenterFreq - (span1 / 2);

                // No header or rows are written when the trace has no points.
                if (parser1.getBody().mTraceData[0].mTraceDataCount > 0) {
                    sb.append("Trace,mode,detector,Frequency(Hz),Level(dBm)\n");

                    long freqInterval = span1 / (parser1.getBody().mTraceData[0].mTraceDataCount - 1);
                    float[] data = parser1.getBody().mTraceData[0].mTraceData;
                    // The number of rows follows the length of the data array rather than the
                    // stored point count.
                    for (int i = 0; i < data.length; i++) {
                        if (i == 0) {
                            String traceMode = getTraceModeStr(techType, measType, 0);
                            String traceDetector = getDetectorStr(techType, measType, 0);

                            sb.append(String.format("1,%s,%s,%d,%.2f\n", traceMode, traceDetector, (i * freqInterval) + sf1, data[i]));
                        } else {
                            sb.append(String.format(",,,%d,%.2f\n", (i * freqInterval) + sf1, data[i]));
                        }
                    }
                }
                break;
            // OBW uses the same single-trace layout as channel power, with its own parser.
            case SP_OBW:
                MeasResultParser_OBW parser2 = new MeasResultParser_OBW(techType);
                parser2.decode(rawBuffer, 0);

                long span2 = parser2.getBody().mSpan;
                long sf2 = parser2.getBody().mCenterFreq - (span2 / 2);

                if (parser2.getBody().mTraceData[0].mTraceDataCount > 0) {
                    sb.append("Trace,mode,detector,Frequency(Hz),Level(dBm)\n");

                    long freqInterval = span2 / (parser2.getBody().mTraceData[0].mTraceDataCount - 1);
                    float[] data = parser2.getBody().mTraceData[0].mTraceData;
                    for (int i = 0; i < data.length; i++) {
                        if (i == 0) {
                            String traceMode = getTraceModeStr(techType, measType, 0);
                            String traceDetector = getDetectorStr(techType, measType, 0);

                            sb.append(String.format("1,%s,%s,%d,%.2f\n", traceMode, traceDetector, (i * freqInterval) + sf2, data[i]));
                        } else {
                            sb.append(String.format(",,,%d,%.2f\n", (i * freqInterval) + sf2, data[i]));
                        }
                    }
                }
                break;
            // ACLR uses the same single-trace layout as channel power, with its own parser.
            case SP_ACLR:
                MeasResultParser_ACLR parser3 = new MeasResultParser_ACLR(techType);
                parser3.decode(rawBuffer, 0);

                long span3 = parser3.getBody().mSpan;
                long sf3 = parser3.getBody().mCenterFreq - (span3 / 2);

                if (parser3.getBody().mTraceData[0].mTraceDataCount > 0) {
                    sb.append("Trace,mode,detector,Frequency(Hz),Level(dBm)\n");

                    long freqInterval = span3 / (parser3.getBody().mTraceData[0].mTraceDataCount - 1);
                    float[] data = parser3.getBody().mTraceData[0].mTraceData;
                    for (int i = 0; i < data.length; i++) {
                        if (i == 0) {
                            String traceMode = getTraceModeStr(techType, measType, 0);
                            String traceDetector = getDetectorStr(techType, measType, 0);

                            sb.append(String.format("1,%s,%s,%d,%.2f\n", traceMode, traceDetector, (i * freqInterval) + sf3, data[i]));
                        } else {
                            sb.append(String.format(",,,%d,%.2f\n", (i * freqInterval) + sf3, data[i]));
                        }
                    }
                }
                break;
            // SEM uses the same single-trace layout as channel power, with its own parser.
            case SP_SEM:
                MeasResultParser_SEM parser4 = new MeasResultParser_SEM(techType);
                parser4.decode(rawBuffer, 0);

                long span4 = parser4.getBody().mSpan;
                long sf4 = parser4.getBody().mCenterFreq - (span4 / 2);

                if (parser4.getBody().mTraceData[0].mTraceDataCount > 0) {
                    sb.append("Trace,mode,detector,Frequency(Hz),Level(dBm)\n");

                    long freqInterval = span4 / (parser4.getBody().mTraceData[0].mTraceDataCount - 1);
                    float[] data = parser4.getBody().mTraceData[0].mTraceData;
                    for (int i = 0; i < data.length; i++) {
                        if (i == 0) {
                            String traceMode = getTraceModeStr(techType, measType, 0);
                            String traceDetector = getDetectorStr(techType, measType, 0);

                            sb.append(String.format("1,%s,%s,%d,%.2f\n", traceMode, traceDetector, (i * freqInterval) + sf4, data[i]));
                        } else {
                            sb.append(String.format(",,,%d,%.2f\n", (i * freqInterval) + sf4, data[i]));
                        }
                    }
                }
                break;
        }

        String dataStr = sb.toString();
        // A measurement type with no case here, or a trace with no points, leaves the text empty,
        // and then no CSV is written.
        if (dataStr.isEmpty() || dataStr.equals(""))
            return;

        // The CSV sits next to the binary: "<base>.bin" becomes "<base>.csv".
        String csvFullPath = binaryFullPath.substring(0, binaryFullPath.length() - 3) + "csv";
        strFileWrite(csvFullPath, sb.toString(), false);
    }

    /**
     * Spectrum Point CSV 파일에 Write 하기위한 TraceMode String을 가져온다.
     *
     * @param techType
     * @param measType
     * @param idx
     * @return
     */
    private String getTraceModeStr(TechType techType, MeasurementType measType, int idx) {
        // The mode is read from the key "<tech>:<meas>:TRACE_MODE[idx]", where idx is the trace
        // number counted from 0.
        int traceMode = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore()
                .GetData(String.format("%s:%s:TRACE_MODE[%d]",
                        TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), idx)));

        // Values outside 0 to 3 leave the text empty, so the CSV cell stays blank.
        String traceModeStr = "";
        switch (traceMode) {
            case 0:
                traceModeStr = "Clear Write";
                break;
            case 1:
                traceModeStr = "Average";
                break;
            case 2:
                traceModeStr = "Max Hold";
                break;
            case 3:
                traceModeStr = "Min Hold";
                break;
        }

        return traceModeStr;
    }

    /**
     * Spectrum Point CSV 파일에 Write 하기위한 DetectorType String을 가져온다.
     *
     * @param techType
     * @param measType
     * @param idx
     * @return
     */
    private String getDetectorStr(TechType techType, MeasurementType measType, int idx) {
        // Uses the same key pattern with DETECTOR_TYPE; values outside 0 to 4 give an empty text.
        int detectorType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore()
                .GetData(String.format("%s:%s:DETECTOR_TYPE[%d]",
                        TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), idx)));

        String detectorTypeStr = "";
        switch (detectorType) {
            case 0:
                detectorTypeStr = "Peak&Neg";
                break;
            case 1:
                detectorTypeStr = "Peak";
                break;
            case 2:
                detectorTypeStr = "Negative";
                break;
            case 3:
                detectorTypeStr = "Sample";
                break;
            case 4:
                detectorTypeStr = "RMS";
                break;
        }

        return detectorTypeStr;
    }

    /**
     * measurement 명칭에 따른 MeasResultParser_Abs 반환.
     *
     * @param techType
     * @param measName
     * @return
     */
    private MeasResultParser_Abs getBinFormatType(TechType techType, String measName) {
        // Maps measurement names to their binary parsers, passing the technology to those that
        // take it; a name with no case here leaves null.
        MeasResultParser_Abs binaryFormat = null;

        AutoTestScenarioType.MeasType measType = AutoTestScenarioType.getMeasTypeByName_2(measName);
        switch (measType) {
            case _10MHzClock:
                binaryFormat = new MeasResultParser_SA();
                break;
            case CHP:
                binaryFormat = new MeasResultParser_CP(techType);
                break;
            case OBW:
                binaryFormat = new MeasResultParser_OBW(techType);
                break;
            case ACLR:
                binaryFormat = new MeasResultParser_ACLR(techType);
                break;
            case SEM:
                binaryFormat = new MeasResultParser_SEM(techType);
                break;
            case SE:
                binaryFormat = new MeasResultParser_SE(techType);
                break;
            case HD:
                binaryFormat = new MeasResultParser_HD();
                break;
            case CDP:
                binaryFormat = new MeasResultParser_W_CDP();
                break;
            case EVM_WCDMA_MOD:
                binaryFormat = new MeasResultParser_W_MOD();
                break;
            case EVM_NR_CONST:
                binaryFormat = new MeasResultParser_NR_CONST();
                break;
            case EVM_LTE_MQS:
                binaryFormat = new MeasResultParser_LTE_MQS();
                break;
            case RNF:
                binaryFormat = new MeasResultParser_RNF();
                break;
        }
        return binaryFormat;
    }

    /**
     * Zip File Create
     *
     * @param fileList
     * @param createPath
     * @return
     */
    public boolean zipFiles(List<File> fileList, String createPath) {
        try {
            // Any existing file at the target path is removed before the new archive is written.
            File zipFile = new File(createPath);
            if (zipFile.exists()) {
                zipFile.delete();
            }

            ZipOutputStream zipOutStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(createPath), bufSize));
            for (File file : fileList) {
                byte[] data = new byte[bufSize];
                int read;
                String fileName;

                // Only regular files are added, each under its bare name, so the archive has no
                // folder structure.
                if (file.isFile()) {
                    fileName = file.getName();

                    ZipEntry entry = new ZipEntry(fileName);
                    zipOutStream.putNextEntry(entry);

                    BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(file));
                    while ((read = inStream.read(data, 0, bufSize)) != -1) {
                        zipOutStream.write(data, 0, read);
                    }

                    // Each entry is flushed and closed before the next one starts. Any exception
                    // makes the method return false without a message.
                    zipOutStream.flush();
                    zipOutStream.closeEntry();
                    inStream.close();
                }
            }
            zipOutStream.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * UnZip File Create
     *
     * @param zipFilePath
     * @param unzipPath
     * @return
     */
    public boolean unzipFile(String zipFilePath, String unzipPath) {
        byte[] data = new byte[bufSize];
        ZipInputStream zipInStream = null;
        FileOutputStream outStream = null;
        boolean result = false;
        try {
            String zipFileName;

            zipInStream = new ZipInputStream(new FileInputStream(zipFilePath));
            ZipEntry entry;

            // The zip's file name without ".zip" becomes the target folder, so "/d/log1.zip"
            // unpacked into "/u" goes to "/u/log1".
            zipFileName = zipFilePath.substring(zipFilePath.lastIndexOf("/") + 1, zipFilePath.length());
            zipFileName = zipFileName.replace(".zip", "");

            String unzipDirPath = String.format("%s/%s", unzipPath, zipFileName);
            while ((entry = zipInStream.getNextEntry()) != null) {
                // Directory entries are skipped; each file entry is written under the target
                // folder by its entry name.
                if (!entry.isDirectory()) {
                    int read = 0;
                    directoryCreate(unzipDirPath);

                    File entryFile = new File(String.format("%s/%s", unzipDirPath, entry.getName()));
                    // The entry's resolved path must start with the target folder plus a
                    // separator. A name with ".." that resolves outside the folder stops the
                    // extraction with an IOException, and the method returns false.
                    String unzipDirCanonicalPath = new File(unzipDirPath).getCanonicalPath() + File.separator;
                    if (!entryFile.getCanonicalPath().startsWith(unzipDirCanonicalPath)) {
                        throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                    }
                    outStream = new FileOutputStream(entryFile);

                    while ((read = zipInStream.read(data, 0, bufSize)) != -1) {
                        outStream.write(data, 0, read);
                    }
                    outStream.close();
                    zipInStream.closeEntry();
                }
            }
            // true is returned only after every entry has been extracted.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whatever stream is still open when an exception ended the loop early.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (zipInStream != null) {
                try {
                    zipInStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
