/*
 * Replacement for the KT Khons server (libkhons RetrofitClient/RetrofitAPI): the public key, login
 * with the RSA-encrypted password (decrypted here), SMS steps, login info, password change, the
 * version sync, set-up lists (each set-up of class RU) and results, all as {success,msg,data,total} computed from the
 * request. Sessions go by the ASP.NET_SessionId and .ASPXAUTH cookies it sets. Point
 * RetrofitClient.KHONS_SERVER_5G (or _LTE) at http://127.0.0.1:<port>.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import static com.alvivo.stubs.servers.StubHttp.str;

public final class KhonsServerStub {
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();   // ASP.NET_SessionId=.. -> ""
    private static final Map<String, String[]> logins = new ConcurrentHashMap<>();   // .ASPXAUTH=.. -> {id, password}
    private static final AtomicInteger seq = new AtomicInteger();
    private static KeyPair keys;

    public static HttpServer start(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        return StubHttp.serve(port, exchange -> {
            String path = exchange.getRequestURI().getPath();
            String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
            String[] login = logins.get(cookie);
            switch (path) {
                case "/MobileAppMember/GetPublicPem": {
                    String session = "ASP.NET_SessionId=S" + seq.incrementAndGet();
                    sessions.put(session, "");
                    exchange.getResponseHeaders().add("Set-Cookie", session + "; path=/");
                    JsonObject reply = reply(true, "", new JsonPrimitive(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));
                    reply.addProperty("success", "true");
                    StubHttp.json(exchange, reply);
                    return;
                }
                case "/MobileAppMember/MobileLogin": {
                    JsonObject b = StubHttp.readJson(exchange);
                    String password = decrypt(str(b, "Password"));
                    if (!sessions.containsKey(cookie) || str(b, "ID").isEmpty() || password.isEmpty()) {
                        StubHttp.json(exchange, reply(false, "invalid id or password", null));
                        return;
                    }
                    String auth = ".ASPXAUTH=A" + seq.incrementAndGet();
                    logins.put(auth, new String[]{str(b, "ID"), password});
                    exchange.getResponseHeaders().add("Set-Cookie", auth + "; path=/; HttpOnly");
                    StubHttp.json(exchange, reply(true, "", CsaServerStub.json("IS_AUTH", "Y", "MASKING_MOBILE", "010-****-0000")));
                    return;
                }
                case "/MobileAppMember/MobileReqSmsAccess":
                    StubHttp.json(exchange, reply(sessions.containsKey(cookie), "", new JsonPrimitive("sent")));
                    return;
                case "/MobileAppMember/MobileConfirmSmsAccess": {
                    boolean ok = sessions.containsKey(cookie) && !str(StubHttp.readJson(exchange), "AUTH_NO").isEmpty();
                    if (ok) {
                        String auth = ".ASPXAUTH=A" + seq.incrementAndGet();
                        logins.put(auth, new String[]{"", ""});
                        exchange.getResponseHeaders().add("Set-Cookie", auth + "; path=/; HttpOnly");
                    }
                    StubHttp.json(exchange, reply(ok, ok ? "" : "wrong number", new JsonPrimitive(ok ? "Y" : "N")));
                    return;
                }
                case "/Version":
                    StubHttp.json(exchange, reply(true, "", version(StubHttp.readJson(exchange))));
                    return;
            }
            if (login == null) {
                StubHttp.send(exchange, 401, "application/json", StubHttp.GSON.toJson(reply(false, "no session", null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = query(exchange);
            switch (path) {
                case "/MobileAppMember/MobileLoginInfo":
                    StubHttp.json(exchange, reply(true, "", CsaServerStub.json("ACCESSTOKEN", cookie, "CUSTOM_CODE", "", "CUSTOM_NAME", "",
                            "EXPIRATION_DATE", "2099-12-31", "ID", login[0], "NAME", login[0], "ROLES", "")));
                    return;
                case "/MobileAppMember/MyPasswdChange": {
                    JsonObject b = StubHttp.readJson(exchange);
                    boolean ok = decrypt(str(b, "OLD_PASSWORD")).equals(login[1])
                            && decrypt(str(b, "NEW_PASSWORD")).equals(decrypt(str(b, "CONFIRM_NEW_PASSWORD")));
                    if (ok) {
                        login[1] = decrypt(str(b, "NEW_PASSWORD"));
                    }
                    StubHttp.json(exchange, reply(ok, ok ? "password changed" : "password mismatch", null));
                    return;
                }
                case "/Setup/ListForApp": {
                    JsonArray list = new JsonArray();
                    list.add(CsaServerStub.json("CAKE_ID", query.getOrDefault("S_KHONS_ID", ""), "EQUIPMENT_ID", query.getOrDefault("S_EQUIPMENT_ID", ""),
                            "EQUIPMENT_NAME", query.getOrDefault("S_EQUIPMENT_NAME", ""), "INDEX_NO", query.getOrDefault("S_ID", ""),
                            "SETUP_CLASS_NAME", "RU", "SETUP_STATUS", "N", "COMPLETE_STATUS", "N"));
                    StubHttp.json(exchange, reply(true, "", list));
                    return;
                }
                case "/Setup/Exists":
                    StubHttp.json(exchange, reply(true, "", new JsonPrimitive(!query.getOrDefault("CAKE_ID", "").isEmpty())));
                    return;
                case "/SetupTakeoverReport/CategoryList":
                    StubHttp.json(exchange, reply(true, "", new JsonArray()));
                    return;
                case "/CommandResult/Create":
                case "/CommandResult/Create3":
                    StubHttp.readJson(exchange);
                    StubHttp.json(exchange, reply(true, "", new JsonPrimitive(seq.incrementAndGet())));
                    return;
                case "/CommandResult/ImageUpload": {
                    String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
                    JsonObject data = CsaServerStub.json("KHONS_ID", part(form, "KHONS_ID"));
                    data.addProperty("COMMAND_CID", Double.parseDouble(part(form, "COMMAND_CID").isEmpty() ? "0" : part(form, "COMMAND_CID")));
                    data.addProperty("IMAGE_CID", (double) seq.incrementAndGet());
                    JsonObject reply = reply(form.contains("name=\"file\""), "", data);
                    reply.addProperty("success", String.valueOf(form.contains("name=\"file\"")));
                    StubHttp.json(exchange, reply);
                    return;
                }
                default:
                    StubHttp.send(exchange, 404, "text/plain", new byte[0]);
            }
        });
    }

    /** Every section the request holds an empty timestamp for comes back, empty, stamped now. */
    private static JsonObject version(JsonObject request) {
        JsonObject data = new JsonObject();
        String[][] sections = {{"COMMANDSET", "command_set"}, {"COMMANDTITLE", "command_title"}, {"COMMANDCATEGORY", "command_category"},
                {"COMMANDTITLEINCATEGORY", "command_title_in_category"}, {"APPLICATIONBLACKLIST", "application_blacklist"},
                {"CODEIMAGE", "code_image"}, {"NMSCLASS", "nms_class"}, {"NICKNAME", "nickname"}, {"TESTERMANAGEMENT", "tester_management"},
                {"TREEPOINT", "treepoint"}, {"COMMANDINPUT", "commandinput"}, {"LTECOMMANDINPUT", "lte_commandinput"}};
        for (String[] s : sections) {
            if (request.has(s[0]) && str(request, s[0]).isEmpty()) {
                JsonObject section = CsaServerStub.json("last_updated_timestamp", StubHttp.now());
                section.add("data", new JsonArray());
                section.addProperty("total", 0);
                data.add(s[1], section);
            }
        }
        data.addProperty("status", "OK");
        return data;
    }

    private static JsonObject reply(boolean success, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        reply.addProperty("total", data == null ? 0 : data.isJsonArray() ? data.getAsJsonArray().size() : 1);
        return reply;
    }

    private static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String part(String form, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\r]*\r\n(?:[^\r]+\r\n)*\r\n([^\r]*)").matcher(form);
        return m.find() ? m.group(1) : "";
    }
}
