/*
 * Replacement for the global server API (Global_RestfulAdapter, HttpRequestor): posts to
 * <url>api/ixa/<call> get {header:{result,description,timestamp}, body}, computed from the request;
 * uploadFile takes the multipart result upload. User settings and uploaded files are kept in
 * memory. Point SYS:GLOBAL_SERVER:ADDR at http://127.0.0.1:<port>/.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.alvivo.stubs.servers.CsaServerStub.json;
import static com.alvivo.stubs.servers.StubHttp.str;

public final class GlobalServerStub {
    private static final int OK = 0, INVALID_BODY_PARAMETER = 2, NOT_FOUND_API = 4, DATA_ERROR = 5;
    private static final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    private static final Set<String> uploaded = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger seq = new AtomicInteger();

    public static HttpServer start(int port) throws IOException {
        return StubHttp.serve(port, exchange -> {
            String api = StubHttp.name(exchange);
            if (api.equals("uploadFile")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("name=\"fileName\"\r\n\r\n([^\r]*)").matcher(form);
                uploaded.add(m.find() ? m.group(1) : "");
                StubHttp.json(exchange, reply(OK, "uploaded", null));
                return;
            }
            JsonObject req = StubHttp.readJson(exchange);
            JsonObject h = StubHttp.obj(req, "header"), b = StubHttp.obj(req, "body");
            switch (api) {
                case "versionUpdate":
                    StubHttp.file(exchange, "app_" + str(b, "appVer") + ".apk", ("apk " + str(b, "appVer")).getBytes(StandardCharsets.UTF_8));
                    return;
                case "logFileDownload":
                    StubHttp.file(exchange, "log_" + str(b, "logID") + ".zip", zip("log_" + str(b, "logID") + ".txt", "log " + str(b, "logID")));
                    return;
                default:
                    StubHttp.json(exchange, call(api, h, b));
            }
        });
    }

    private static JsonObject call(String api, JsonObject h, JsonObject b) {
        switch (api) {
            case "login":
                if (!b.has("password")) {
                    return reply(OK, "server check", null);
                }
                return str(b, "password").isEmpty() ? reply(INVALID_BODY_PARAMETER, "empty password", null)
                        : reply(OK, "", json("userGroup", "user"));
            case "versionCheck": {
                JsonObject body = json("releaseVer", str(b, "appVer"), "regTime", StubHttp.now(), "releaseNote", "", "path", "");
                body.addProperty("update", 0);
                return reply(OK, "", body);
            }
            case "userSetting": {
                int cmd = b.has("cmd") ? b.get("cmd").getAsInt() : -1;
                if (cmd == 0) {
                    JsonObject setting = json("settingId", String.valueOf(seq.incrementAndGet()), "data", str(b, "data"),
                            "fileName", str(b, "fileName"), "uploadTime", str(b, "uploadTime"));
                    settings.put(str(setting, "settingId"), setting);
                    return reply(OK, "", setting);
                }
                JsonObject setting = cmd == 1 ? settings.get(str(b, "settingId")) : cmd == 2 ? settings.remove(str(b, "settingId")) : null;
                return setting == null ? reply(DATA_ERROR, "no setting " + str(b, "settingId"), null) : reply(OK, "", setting);
            }
            case "userSettingList": {
                JsonArray list = new JsonArray();
                for (JsonObject s : settings.values()) {
                    list.add(json("settingId", str(s, "settingId"), "fileName", str(s, "fileName"), "uploadTime", str(s, "uploadTime")));
                }
                return reply(OK, "", list);
            }
            case "resultUpload":
                return uploaded.contains(str(b, "fileName")) ? reply(INVALID_BODY_PARAMETER, "duplicated filename", null)
                        : reply(OK, "", json("uploadTime", StubHttp.now()));
            case "logFileList": {
                JsonArray list = new JsonArray();
                for (String fileName : uploaded) {
                    list.add(json("logID", fileName, "measUserID", str(h, "userId"), "measFileName", fileName, "measTechList", ""));
                }
                JsonObject body = new JsonObject();
                body.addProperty("searchListnum", list.size());
                body.add("measList", list);
                return reply(OK, "", body);
            }
            default:
                return reply(NOT_FOUND_API, "no api " + api, null);
        }
    }

    private static JsonObject reply(int result, String description, JsonElement body) {
        JsonObject header = json("description", description, "timestamp", StubHttp.now());
        header.addProperty("result", result);
        JsonObject reply = new JsonObject();
        reply.add("header", header);
        reply.add("body", body);
        return reply;
    }

    private static byte[] zip(String entry, String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
