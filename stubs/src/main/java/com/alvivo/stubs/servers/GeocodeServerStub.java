/*
 * Replacement for the reverse geocoding server (GeocodingService: GET <base>geocode/json?latlng=lat,lng&key=..):
 * answers {results:[{formatted_address}], status} with the address of the place it holds nearest the coordinates
 * asked (great-circle distance); status INVALID_REQUEST and no results for a latlng it can't read. Point
 * FeatureCSA.GEOCODING_BASE_URL at http://127.0.0.1:<port>/.
 */
package com.alvivo.stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class GeocodeServerStub {
    /** The places it holds: latitude, longitude, address. */
    static final Object[][] PLACES = {
            {37.5663, 126.9779, "110 Sejong-daero, Jung-gu, Seoul, South Korea"},
            {35.1798, 129.0750, "1001 Jungang-daero, Yeonje-gu, Busan, South Korea"},
            {36.3504, 127.3845, "100 Dunsan-ro, Seo-gu, Daejeon, South Korea"},
            {35.8714, 128.6014, "88 Gongpyeong-ro, Jung-gu, Daegu, South Korea"},
            {33.4890, 126.4983, "6 Munyeon-ro, Jeju-si, Jeju-do, South Korea"},
    };

    public static HttpServer start(int port) throws Exception {
        return StubHttp.serve(port, exchange -> {
            String latlng = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("latlng=")) latlng = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
            }
            JsonObject reply = new JsonObject();
            JsonArray results = new JsonArray();
            String[] parts = latlng.split(",");
            try {
                String address = nearest(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", address);
                results.add(result);
                reply.addProperty("status", "OK");
            } catch (RuntimeException e) {
                reply.addProperty("status", "INVALID_REQUEST");
            }
            reply.add("results", results);
            StubHttp.json(exchange, reply);
        });
    }

    /** The address of the held place nearest (lat, lng). */
    public static String nearest(double lat, double lng) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] p : PLACES) {
            double pLat = Math.toRadians((Double) p[0]), pLng = Math.toRadians((Double) p[1]);
            double qLat = Math.toRadians(lat), qLng = Math.toRadians(lng);
            double h = Math.pow(Math.sin((pLat - qLat) / 2), 2)
                    + Math.cos(pLat) * Math.cos(qLat) * Math.pow(Math.sin((pLng - qLng) / 2), 2);
            double d = 2 * Math.asin(Math.min(1, Math.sqrt(h)));
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return (String) best[2];
    }
}
