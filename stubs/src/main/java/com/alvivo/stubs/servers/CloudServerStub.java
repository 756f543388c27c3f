/*
 * Replacement for the IXA Cloud server (libcloud RetrofitClient): flat JSON posts answered with
 * {result, description, timestamp, ...} computed from the request. Logins, user settings and the
 * FTP place files go to are kept in memory; the FTP server itself is the one the build starts,
 * named by ftpHost/ftpPort; the measurement log list is what its measure folder holds, each zip's
 * tech and measurement read from the .sjson inside it; a log no longer there is refused for download. Point RetrofitClient.CLOUD_SERVER at http://127.0.0.1:<port>/.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.alvivo.stubs.servers.CsaServerStub.json;
import static com.alvivo.stubs.servers.StubHttp.str;

public final class CloudServerStub {
    public static String ftpHost = "127.0.0.1";
    public static int ftpPort = 2121;
    public static String ftpUser = "cloud";
    public static String ftpPassword = "cloud";

    private static final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    private static final AtomicInteger seq = new AtomicInteger();

    public static HttpServer start(int port) throws IOException {
        return StubHttp.serve(port, exchange -> {
            String api = StubHttp.name(exchange);
            JsonObject b = StubHttp.readJson(exchange);
            JsonObject reply;
            switch (api) {
                case "login":
                    reply = str(b, "userID").isEmpty() || str(b, "password").isEmpty() ? result(1, "invalid id or password")
                            : result(0, "");
                    reply.addProperty("project", "IXA");
                    break;
                case "serverConfig":
                    reply = result(0, "");
                    reply.addProperty("ftpIP", ftpHost);
                    reply.addProperty("port", ftpPort);
                    reply.addProperty("usrID", ftpUser);
                    reply.addProperty("pwd", ftpPassword);
                    reply.addProperty("passive", 1);
                    reply.addProperty("measureUploadPath", "/measure");
                    reply.addProperty("userPresetUploadPath", "/preset");
                    break;
                case "logList": {
                    reply = result(0, "");
                    JsonArray list = measures(b);
                    reply.addProperty("searchListnum", list.size());
                    reply.add("measList", list);
                    break;
                }
                case "logDownload":
                    if (!onFtp("/measure/" + str(b, "measSeq") + ".zip")) {
                        reply = result(3, "no log " + str(b, "measSeq"));
                        break;
                    }
                    reply = result(0, "");
                    reply.addProperty("fileName", str(b, "measSeq") + ".zip");
                    reply.addProperty("fileSize", "0");
                    reply.addProperty("path", "/measure/" + str(b, "measSeq") + ".zip");
                    break;
                case "userSetting":
                    reply = userSetting(b);
                    break;
                case "userSettingList": {
                    reply = result(0, "");
                    JsonArray list = new JsonArray();
                    for (JsonObject s : settings.values()) {
                        if (str(s, "userID").equals(str(b, "userID")) && str(s, "fileName").contains(str(b, "searchKeyword"))) {
                            list.add(s);
                        }
                    }
                    reply.add("userSettingList", list);
                    break;
                }
                case "versionInfo":
                    reply = result(2, "no newer version");
                    break;
                default:
                    reply = result(4, "no api " + api);
            }
            StubHttp.json(exchange, reply);
        });
    }

    /** The measurement zips uploaded to /measure ("<name>_<yyyyMMddHHmmss>_F<size>.zip"), each as the request's user's,
     *  those uploaded within searchDate ("yyyyMMdd_yyyyMMdd") whose name holds the station or device searched for. */
    private static JsonArray measures(JsonObject b) throws IOException {
        JsonArray list = new JsonArray();
        String[] days = str(b, "searchDate").split("_");
        FTPClient ftp = new FTPClient();
        ftp.connect(ftpHost, ftpPort);
        try {
            if (!ftp.login(ftpUser, ftpPassword) || !(str(b, "searchUserID").isEmpty() || str(b, "searchUserID").equals(str(b, "userID")))) {
                return list;
            }
            ftp.enterLocalPassiveMode();
            for (FTPFile f : ftp.listFiles("/measure")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.*)_(\\d{14})_F\\d+\\.zip").matcher(f.getName());
                if (m.matches() && m.group(1).contains(str(b, "searchStation") + str(b, "searchDevice")) && days.length == 2
                        && m.group(2).substring(0, 8).compareTo(days[0]) >= 0 && m.group(2).substring(0, 8).compareTo(days[1]) <= 0) {
                    JsonObject row = json("measSeq", f.getName().substring(0, f.getName().length() - 4), "measUserID", str(b, "userID"),
                            "measFileName", f.getName(), "measTime", m.group(2));
                    int[] techMeas = techAndMeasure(ftp, "/measure/" + f.getName());
                    if (techMeas != null && techMeas[0] >= 0 && techMeas[0] < TECHS.length && techMeas[1] >= 0 && techMeas[1] < MEASURES.length) {
                        row.addProperty("measTechList", TECHS[techMeas[0]]);
                        row.addProperty("measType", MEASURES[techMeas[1]]);
                    }
                    list.add(row);
                }
            }
            return list;
        } finally {
            ftp.disconnect();
        }
    }

    /** Whether the FTP server holds the file (a log removed since the list was read holds none). */
    private static boolean onFtp(String path) throws IOException {
        FTPClient ftp = new FTPClient();
        ftp.connect(ftpHost, ftpPort);
        try {
            if (!ftp.login(ftpUser, ftpPassword)) {
                return false;
            }
            ftp.enterLocalPassiveMode();
            return ftp.listFiles(path).length == 1;
        } finally {
            ftp.disconnect();
        }
    }

    /** The service and measurement names the app's capture list matches, at the codes its .sjson files write. */
    private static final String[] TECHS = {"5GNR", "LTE", "WCDMA", "SPECTRUM"};
    private static final String[] MEASURES = {"Channel Power", "Occupied BW", "ACLR", "SEM", "SE", "Constellation",
            "Modulation Accuracy", "Code Domain Power", "Spectrum", "Harmonic Distortion", "Multiview"};

    /** ServiceName and Measurement_Type of the first measurement in the zip's .sjson (Body.measure[0]); null when it holds none. */
    private static int[] techAndMeasure(FTPClient ftp, String path) throws IOException {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
        if (!ftp.retrieveFile(path, zip)) {
            return null;
        }
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zip.toByteArray()))) {
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".sjson")) {
                    continue;
                }
                JsonElement measure = JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("Body").get("measure");
                if (measure != null && measure.isJsonArray() && measure.getAsJsonArray().size() > 0) {
                    JsonObject first = measure.getAsJsonArray().get(0).getAsJsonObject();
                    if (first.has("ServiceName") && first.has("Measurement_Type")) {
                        try {
                            return new int[]{first.get("ServiceName").getAsInt(), first.get("Measurement_Type").getAsInt()};
                        } catch (NumberFormatException notCoded) {
                            return null;
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    /** cmd 0 registers a file uploaded to /preset, 1 tells where it lies, 2 forgets it and deletes its file. */
    private static JsonObject userSetting(JsonObject b) throws IOException {
        int cmd = b.has("cmd") ? b.get("cmd").getAsInt() : -1;
        JsonObject s;
        if (cmd == 0) {
            s = json("userID", str(b, "userID"), "fileName", str(b, "fileName"), "uploadTime", str(b, "uploadTime"));
            s.addProperty("userSettingSeq", seq.incrementAndGet());
            settings.put(str(s, "userSettingSeq"), s);
        } else {
            s = cmd == 1 ? settings.get(str(b, "userSettingSeq")) : cmd == 2 ? settings.remove(str(b, "userSettingSeq")) : null;
        }
        if (s == null) {
            return result(5, "no setting " + str(b, "userSettingSeq"));
        }
        if (cmd == 2) {
            FTPClient ftp = new FTPClient();
            ftp.connect(ftpHost, ftpPort);
            try {
                if (ftp.login(ftpUser, ftpPassword)) {
                    ftp.enterLocalPassiveMode();
                    ftp.deleteFile("/preset/" + str(s, "fileName"));
                }
            } finally {
                ftp.disconnect();
            }
        }
        JsonObject reply = result(0, "");
        reply.addProperty("fileName", str(s, "fileName"));
        reply.addProperty("uploadTime", str(s, "uploadTime"));
        reply.addProperty("downloadPath", "/preset/" + str(s, "fileName"));
        return reply;
    }

    private static JsonObject result(int result, String description) {
        JsonObject reply = json("description", description, "timestamp", StubHttp.now());
        reply.addProperty("result", result);
        return reply;
    }
}
