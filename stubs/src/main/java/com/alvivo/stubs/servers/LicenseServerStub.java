/*
 * Stand-in for the licence server (liblicense LicenseHTTP): HTTPS on this machine with the
 * certificate that res/raw/license_server_ca trusts (key in stubs/keys/license_server.p12). It
 * holds no licence: every request is answered 200 with RESULT 2 (no licence for this serial).
 * Point the app at it with -Dlicense.server=127.0.0.1:<port>.
 */
package com.alvivo.stubs.servers;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LicenseServerStub {
    public static final int RES_NO_LICENSE = 2;

    public static HttpServer start(int port) throws Exception {
        char[] password = "KEYSTORE_PASSWORD".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("license.stub.keystore", "stubs/keys/license_server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return StubHttp.serve(server, exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.err.println("[LICENSE STUB] refused " + request);
            exchange.getResponseHeaders().add("RESULT", String.valueOf(RES_NO_LICENSE));
            StubHttp.send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        });
    }
}
