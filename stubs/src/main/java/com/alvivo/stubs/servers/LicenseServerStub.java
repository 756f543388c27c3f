/*
 * Stand-in for the licence server (liblicense LicenseHTTP): HTTPS on this machine with the
 * certificate that res/raw/license_server_ca trusts (key in stubs/keys/license_server.p12). It
 * holds no licence: every request is answered 200 with the header RESULT: 2 (no licence for this
 * serial). Plain sockets, since the app looks the header up by its exact name RESULT. Point the app
 * at it with -Dlicense.server=127.0.0.1:<port>.
 */
package com.alvivo.stubs.servers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LicenseServerStub {
    public static final int RES_NO_LICENSE = 2;

    public static ServerSocket start(int port) throws Exception {
        char[] password = "KEYSTORE_PASSWORD".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("license.stub.keystore", "stubs/keys/license_server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        ServerSocket server = ssl.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    refuse(socket);
                } catch (Exception e) {
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "licence-stand-in");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private static void refuse(Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        int length = 0;
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        char[] body = new char[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        System.err.println("[LICENSE STUB] refused " + new String(body));
        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nRESULT: " + RES_NO_LICENSE
                + "\r\nContent-Type: application/json\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}").getBytes(StandardCharsets.UTF_8));
        socket.getOutputStream().flush();
    }
}
