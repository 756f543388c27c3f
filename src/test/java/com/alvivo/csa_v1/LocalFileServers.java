package com.alvivo.csa_v1;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import java.io.File;
import java.util.Collections;

/** Real FTP (Apache FtpServer) and SFTP (Apache MINA SSHD) servers on 127.0.0.1, ephemeral ports, serving a folder. */
public final class LocalFileServers {
    private LocalFileServers() {
    }

    /** An FTP server with one user whose home is root, on port (0: an ephemeral one); returns its port. */
    public static int ftp(File root, String user, String password, int port) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser u = new BaseUser();
        u.setName(user);
        u.setPassword(password);
        u.setHomeDirectory(root.getAbsolutePath());
        u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        users.save(u);
        factory.setUserManager(users);
        FtpServer server = factory.createServer();
        server.start();
        return ((DefaultFtpServer) server).getListener("default").getPort();
    }

    /** An SFTP server whose file system is root, taking the given user and password; returns its port. */
    static int sftp(File root, String user, String password) throws Exception {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(root.getParentFile(), "sftp-hostkey.ser").toPath()));
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
        sshd.start();
        return sshd.getPort();
    }
}
