/*
 * Connects to an SSH server with a password and copies one remote file to a local path over SFTP.
 * init must return true before Download is called, because Download uses the connection that init
 * opened and stored in sshClient. Download disconnects that connection in its finally block
 * whether the copy worked or not, so every later download needs a fresh init.
 */
package com.alvivo.csa_v1;

import java.io.IOException;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;
import net.schmizz.sshj.xfer.FileSystemFile;

public class SFTPUtils {
    SSHClient sshClient = null;

    public interface IFileDownloadStateListener {

        void processingState(int totalSize, int currentSize);
    }

    public boolean init(String server, String user, String pwd, int port)
    {
        sshClient = new SSHClient();
        try {
            sshClient.addHostKeyVerifier(new PromiscuousVerifier());
            sshClient.connect(server ,port);
            sshClient.authPassword(user, pwd);

            return  true;
        } catch (IOException e) {
            e.printStackTrace();
            // If connect succeeded but authPassword failed, the connection is still open, so it is
            // closed here before init returns false.
            try { sshClient.disconnect(); } catch (IOException ignored) {}
        }

        return false;
    }

    public boolean Download(String dir, String downloadFileName, String path)
    {
        try (SFTPClient sftpClient = sshClient.newSFTPClient()) {
            sftpClient.get(downloadFileName, new FileSystemFile(path));

            return true;
        } catch (IOException e) { e.printStackTrace(); }
        finally {
            try { sshClient.disconnect(); } catch (IOException ignored) {}
        }

        return false;
    }
}
