/*
 * Replacement for the CSA server API (RestfulAdapter): every call posts {header, body} to its own
 * path and gets {header:{result,timestamp,count,newUpgrade}, body} back, computed from the request.
 * Registered users (ID and password), user states, spur sessions and device images are kept in memory: a
 * keep-alive or sign-in from a user not registered is refused, a register makes the user registered. Point
 * SYS:SERVER:ADDR at http://127.0.0.1:<port>/api/.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.alvivo.stubs.servers.StubHttp.str;

public final class CsaServerStub {
    private static final int OK = 0, INVALID_HEADER_PARAMETER = 1, INVALID_BODY_PARAMETER = 2, NOT_FOUND_API = 4, DATA_ERROR = 5;
    private static final Map<String, String> users = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> states = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> spurSessions = new ConcurrentHashMap<>();
    private static final Map<String, String> images = new ConcurrentHashMap<>();
    private static final AtomicInteger seq = new AtomicInteger();
    /** The SFTP server that get_download_info names (on the host of SYS:SERVER:ADDR). */
    public static int sftpPort = 22;

    public static HttpServer start(int port) throws IOException {
        return StubHttp.serve(port, exchange -> {
            String api = StubHttp.name(exchange);
            JsonObject req = StubHttp.readJson(exchange);
            JsonObject h = StubHttp.obj(req, "header"), b = StubHttp.obj(req, "body");
            if (api.equals("download_upgrade_file")) {
                StubHttp.file(exchange, "upgrade_" + str(b, "type") + ".bin", ("upgrade " + str(b, "type")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            int[] result = {OK};
            JsonElement body = body(api, h, b, result);
            JsonObject header = new JsonObject();
            header.addProperty("result", result[0]);
            header.addProperty("timestamp", StubHttp.now());
            header.addProperty("count", body == null ? 0 : body.isJsonArray() ? body.getAsJsonArray().size() : 1);
            header.addProperty("newUpgrade", 0);
            JsonObject reply = new JsonObject();
            reply.add("header", header);
            reply.add("body", body);
            StubHttp.json(exchange, reply);
        });
    }

    private static JsonElement body(String api, JsonObject h, JsonObject b, int[] result) {
        switch (api) {
            case "keepalive":
                result[0] = users.containsKey(user(h)) ? OK : INVALID_HEADER_PARAMETER;
                return null;
            case "set_device_status": case "auto_send_sticker": case "send_ulns_spr_data": case "return_req":
                return null;
            case "register":
                result[0] = user(h).isEmpty() ? INVALID_HEADER_PARAMETER : str(b, "password").isEmpty() ? INVALID_BODY_PARAMETER
                        : users.putIfAbsent(user(h), str(b, "password")) == null || users.get(user(h)).equals(str(b, "password")) ? OK : DATA_ERROR;
                return null;
            case "auth":
                result[0] = str(b, "password").equals(users.get(user(h))) ? OK : DATA_ERROR;
                return null;
            case "GetNeosAuthCheck":
                if (str(b, "token").isEmpty()) {
                    result[0] = INVALID_BODY_PARAMETER;
                    return null;
                }
                // the NeOS token vouches for the user, who is known from now on (signed in by NeOS: no password)
                users.putIfAbsent(str(b, "userId").toUpperCase(java.util.Locale.ROOT), "");
                return json("userName", str(b, "userId"), "team", "", "teamId", "", "parentId", "", "branch", "");
            case "user_state_list":
                return array(states.values().toArray(new JsonObject[0]));
            case "user_state_operation": {
                int cmd = b.has("cmd") ? b.get("cmd").getAsInt() : -1;
                if (cmd == 0) {
                    JsonObject state = json("state_id", String.valueOf(seq.incrementAndGet()), "data", str(b, "data"),
                            "description", str(b, "description"), "uploadTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    states.put(str(state, "state_id"), state);
                    return state;
                }
                JsonObject state = cmd == 1 ? states.get(str(b, "state_id")) : cmd == 2 ? states.remove(str(b, "state_id")) : null;
                result[0] = state == null ? DATA_ERROR : OK;
                return state;
            }
            case "SpurSession": {
                String id = str(b, "sprSessionId").isEmpty() ? "SPR" + seq.incrementAndGet() : str(b, "sprSessionId");
                JsonObject session = b.deepCopy();
                session.addProperty("sprSessionId", id);
                session.addProperty("userId", str(h, "userId"));
                session.addProperty("location", str(h, "location"));
                session.addProperty("pStart", StubHttp.now());
                spurSessions.put(id, session);
                JsonObject reply = json("sessionId", id);
                reply.addProperty("sessionTimeout", b.has("sessionTimeout") ? b.get("sessionTimeout").getAsInt() : 0);
                return reply;
            }
            case "get_spr_session_list": {
                JsonArray list = new JsonArray();
                for (JsonObject s : spurSessions.values()) {
                    list.add(json("team", "", "userId", str(s, "userId"), "pStart", str(s, "pStart"), "pEnd", "",
                            "centerFreq", str(s, "centerFreq"), "sessionId", str(s, "sprSessionId"),
                            "location", str(s, "location"), "ownerName", str(s, "userId")));
                }
                return list;
            }
            case "get_spr_session_info": {
                JsonObject s = spurSessions.get(str(b, "sprSessionId"));
                if (s == null) {
                    result[0] = DATA_ERROR;
                    return null;
                }
                String[] pos = str(s, "location").split(";", -1);
                JsonObject info = json("ibw", str(s, "ibw"), "latitude", pos[0], "longitude", pos.length > 1 ? pos[1] : "",
                        "radius", "0", "updateTime", str(s, "pStart"), "centerFreq", str(s, "centerFreq"),
                        "freqThreshold", str(s, "freqThreshold"), "span", str(s, "span"), "measureMode", str(s, "measureMode"),
                        "rbw", str(s, "rbw"), "vbw", str(s, "vbw"));
                info.addProperty("measureType", s.has("measureType") ? s.get("measureType").getAsInt() : 0);
                info.addProperty("status", 1);
                info.add("ownerInfo", json("id", str(s, "userId"), "name", str(s, "userId"), "team", "", "telephone", str(s, "phoneNumber")));
                info.add("sprInfoList", new JsonArray());
                info.add("userList", new JsonArray());
                return info;
            }
            case "GetSpurSessionValidCheck":
                // The app sends only its header and takes status "open" as its user's session still running.
                for (JsonObject s : spurSessions.values())
                    if (str(s, "userId").equals(str(h, "userId"))) return json("status", "open", "sessionId", str(s, "sprSessionId"));
                return json("status", "close", "sessionId", "");
            case "send_meas_data": {
                JsonObject reply = new JsonObject();
                reply.addProperty("cmd", 0);
                reply.addProperty("sessionTimeout", 0);
                return reply;
            }
            case "get_std_data": case "get_measure_scenario":
                return new JsonArray();
            case "get_measure_data": case "get_scenario_info":
                result[0] = DATA_ERROR;
                return null;
            case "get_version_info": {
                JsonObject info = json("version", version(h, str(b, "type")), "remark", "", "userId", str(b, "id"), "timestamp", StubHttp.now());
                info.addProperty("type", b.has("type") ? b.get("type").getAsInt() : 0);
                info.addProperty("count", 1);
                return info;
            }
            case "get_latest_version_info":
                return json("version", version(h, str(b, "type")));
            case "get_download_info": {
                JsonObject info = json("path", "/upgrade/upgrade_" + str(b, "type") + ".bin", "token", "");
                info.addProperty("port", sftpPort);
                return info;
            }
            case "GetStationInfo":
                return station(str(b, "sid").isEmpty() ? "S-" + str(b, "qrCode") : str(b, "sid"), "", "", h);
            case "GetStationInfoList":
                return array(station("S-1", "", "", h));
            case "GetStationInfoListByName":
                return array(station("S-" + str(b, "sname"), str(b, "sname"), str(b, "stype"), h));
            case "get_station_type": {
                JsonObject type = json("stationType", "", "makeComp", "");
                type.add("order", new JsonArray());
                return type;
            }
            case "auto_session":
                return json("sessionId", "AS" + seq.incrementAndGet(), "sid", str(b, "sid"));
            case "get_device_info": {
                JsonObject device = json("deviceId", str(b, "deviceId"), "regUserId", str(h, "userId"), "location", str(h, "location"),
                        "ipAddr", "127.0.0.1", "firmwareVersion", str(h, "fVersion"), "lastUpdate", StubHttp.now(),
                        "regTime", StubHttp.now(), "pinCode", "");
                device.addProperty("status", 1);
                return device;
            }
            case "get_device_info_list": {
                JsonObject device = json("deviceId", str(h, "deviceId"), "regUserId", str(h, "userId"), "location", str(h, "location"),
                        "ipAddr", "127.0.0.1", "firmwareVersion", str(h, "fVersion"), "lastUpdate", StubHttp.now(),
                        "regTime", StubHttp.now(), "pinCode", "");
                device.addProperty("status", b.has("status") ? b.get("status").getAsInt() : 0);
                return array(device);
            }
            case "get_user_and_device_info":
                return json("userName", str(h, "userId"), "userBranch", "", "userTeam", "", "deviceBranch", "", "deviceTeam", "");
            case "get_device_list":
                return array(json("manageId", str(h, "deviceId"), "serial", str(h, "deviceId"), "model", "IXA"));
            case "upload_device_image":
                images.put(str(b, "manageId") + ":" + str(b, "imgType"), str(b, "image"));
                return null;
            case "get_images": {
                // by the imgType the app uploads with: 1 a device photo, 2 a label photo
                String id = str(b, "manageId");
                return json("deviceImage", images.getOrDefault(id + ":1", ""), "deviceDate", StubHttp.now(),
                        "labelImage", images.getOrDefault(id + ":2", ""), "labelDate", StubHttp.now());
            }
            default:
                result[0] = NOT_FOUND_API;
                return null;
        }
    }

    /** The user a request names (IDs compare case-blind: the app keeps a NeOS user's upper-cased). */
    private static String user(JsonObject h) {
        return str(h, "userId").toUpperCase(java.util.Locale.ROOT);
    }

    /** The version the app says it runs (type 0 firmware, else app), so it is always the latest. */
    private static String version(JsonObject h, String type) {
        return "0".equals(type) ? str(h, "fVersion") : str(h, "aVersion");
    }

    private static JsonObject station(String sid, String name, String type, JsonObject h) {
        String[] pos = (str(h, "location") + ";0;0").split(";");
        JsonObject s = json("team", "", "name", name.isEmpty() ? sid : name, "installType", "", "makeComp", "", "sid", sid,
                "stationType", type, "parnetName", "", "parnetSid", "", "qrCode", sid);
        s.addProperty("latitude", Double.parseDouble(pos[0].isEmpty() ? "0" : pos[0]));
        s.addProperty("longitude", Double.parseDouble(pos[1]));
        return s;
    }

    static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(item);
        }
        return a;
    }
}
