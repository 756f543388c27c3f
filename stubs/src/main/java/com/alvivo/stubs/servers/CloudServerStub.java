/*
 * Replacement for the IXA Cloud server (libcloud RetrofitClient): flat JSON posts answered with
 * {result, description, timestamp, ...} computed from the request. Logins, user settings and the
 * FTP place files go to are kept in memory; the FTP server itself is the one the build starts,
 * named by ftpHost/ftpPort. Point RetrofitClient.CLOUD_SERVER at http://127.0.0.1:<port>/.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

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
                case "logList":
                    reply = result(0, "");
                    reply.addProperty("searchListnum", 0);
                    reply.add("measList", new JsonArray());
                    break;
                case "logDownload":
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

    /** cmd 0 registers a file uploaded to /preset, 1 tells where it lies, 2 forgets it. */
    private static JsonObject userSetting(JsonObject b) {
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
