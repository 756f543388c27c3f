/*
 * Shared plumbing of the HTTP replacements for the app's servers (CsaServerStub, GlobalServerStub,
 * KhonsServerStub, CloudServerStub, LicenseServerStub, GeocodeServerStub): JSON in and out on this machine only.
 * main starts all six: CSA on 48080 (base URL http://127.0.0.1:48080/api/), global on 48081,
 * Khons on 48082, Cloud on 48083, geocoding on 48084, licence (HTTPS) on 48443.
 */
package com.alvivo.stubs.servers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

public final class StubHttp {
    static final Gson GSON = new Gson();

    public static void main(String[] args) throws Exception {
        CsaServerStub.start(48080);
        GlobalServerStub.start(48081);
        KhonsServerStub.start(48082);
        CloudServerStub.start(48083);
        GeocodeServerStub.start(48084);
        LicenseServerStub.start(48443);
        System.out.println("server stand-ins up: CSA 48080, global 48081, Khons 48082, Cloud 48083, geocoding 48084, licence 48443");
    }

    static HttpServer serve(HttpServer server, HttpHandler handler) {
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static HttpServer serve(int port, HttpHandler handler) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), handler);
    }

    /** The request's JSON object; an empty object for no body or a body that is not a JSON object. */
    static JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String name(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static void json(HttpExchange exchange, JsonElement reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange exchange, String fileName, byte[] data) throws IOException {
        exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        send(exchange, 200, "application/octet-stream", data);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
