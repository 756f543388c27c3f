/*
 * Wraps Apache Commons Net clients for one plain FTP session and one FTP-over-SSL session, each
 * held in its own public field. A connect method must run first. It builds a fresh client, logs in
 * and switches to binary, passive transfers. Every later upload, download, listing and disconnect
 * call works on that stored client. The two sessions share nothing except that ftpUpload and
 * ftpDisconnect both use srcFileStream, and failures are printed to standard error and reported as
 * false or null rather than thrown.
 */
package com.alvivo.lib.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.io.CopyStreamAdapter;

public class FTPClientUsingApacheCommons {
    public CopyStreamAdapter copyStreamAdapter = new CopyStreamAdapter();
    public FTPClient mFTPClient = null;
    public FTPSClient mFTPSClient = null;
    FTPClient getmFTPClient;
    /**
     * ftpUpload opens this stream and closes it in its finally block but does not clear it.
     * ftpDisconnect then closes it again, which a Closeable tolerates, and sets it to null.
     */
    FileInputStream srcFileStream = null;

    /**
     * Replaces whatever client the field held. On a positive connect reply it returns the login
     * result, but it sets binary and passive mode even when login fails. On a negative reply or
     * any exception it drops the connection and returns false.
     */
    public boolean ftpConnect(String host, String username, String password, int port) {
        try {
            // Establish FTP Connection
            mFTPClient = new FTPClient();
            mFTPClient.connect(host, port);
            // Handle FTP Response Consequently
            if (FTPReply.isPositiveCompletion(mFTPClient.getReplyCode())) {
                // Try to login when the connection is established
                boolean status = mFTPClient.login(username, password);
                // Set File Type
                mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
                //Passive Mode required for access behind a firewall or through a proxy
                mFTPClient.enterLocalPassiveMode();

                return status;
            }
            disconnectQuietly(mFTPClient);
        } catch (Exception e) {
            System.err.println(String.format("[FTP] %s %s", "Error: could not connect to host ", host));
            disconnectQuietly(mFTPClient);
        }
        return false;
    }

    /**
     * Disconnects only a non-null, connected client and swallows the IOException, so the cleanup
     * paths that call it never throw.
     */
    private static void disconnectQuietly(FTPClient client) {
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * The finally block makes disconnect run even when logout throws. That logout exception still
     * reaches the outer catch, so the method returns false after disconnect has already run.
     */
    public boolean ftpDisconnect() {
        try {
            if (srcFileStream != null) {
                srcFileStream.close();
                srcFileStream = null;
            }
            try {
                mFTPClient.logout();
            } finally {
                mFTPClient.disconnect();
            }
            return true;
        } catch (Exception e) {
            System.err.println("[FTP] Error occurred while disconnecting from ftp server. > " + e.getMessage());
        }
        return false;
    }

    /**
     * Progress reaches streamAdapter because it is installed as the copy listener before
     * storeFile. getStatus sends a STAT command, so the reply code and strings logged afterwards
     * describe that command, not the login. Exceptions in the transfer yield false; only an
     * IOException from closing the stream can escape.
     */
    public boolean ftpUpload(String srcFilePath, String desFileName, CopyStreamAdapter streamAdapter)
            throws IOException {
        boolean status = false;
        try {
            srcFileStream = new FileInputStream(srcFilePath);
            mFTPClient.setCopyStreamListener(streamAdapter);
            System.err.println("[FTP] getStatus : " + mFTPClient.getStatus());
            System.err.println("[FTP] getReplyCode : " + mFTPClient.getReplyCode());
            System.err.println("[FTP] getReplyCode result : " + FTPReply.isPositiveCompletion(mFTPClient.getReplyCode()));
            String[] arrStr = mFTPClient.getReplyStrings();
            for (String s : arrStr) {
                System.err.println("[FTP] getReplyStrings : " + s);
            }
            System.err.println("[FTP] storeFile : " + desFileName + ", " + srcFileStream);
            status = mFTPClient.storeFile(desFileName, srcFileStream);
            System.err.println("[FTP] storeFile completed " + status);
        } catch (Exception e) {
            System.err.println("[FTP] upload failed " + e);
            e.printStackTrace();
        } finally {
            System.err.println("[FTP] upload close");
            if (srcFileStream != null) {
                srcFileStream.close();
            }
        }
        return status;
    }

    public boolean ftpDownload(String srcFilePath, String desFileName) {
        boolean status = false;
        // The local file desFileName is created or truncated before retrieval, so it exists even
        // when retrieveFile fails; try-with-resources closes it either way.
        try (FileOutputStream desFileStream = new FileOutputStream(desFileName)) {
            status = mFTPClient.retrieveFile(srcFilePath, desFileStream);
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(String.format("[FTP] %s %s", "download failed ", e));
        }
        return status;
    }

    public FTPFile[] getFtpWorkingDirectoryFileList() {
        FTPFile[] ftpFiles = null;
        try {
            System.err.println("[FTP] printWorkingDirectory " + mFTPClient.printWorkingDirectory());
            // Each listFiles call sends its own listing request: the first only serves as a null
            // check, and the array returned comes from the second. An exception leaves the result
            // null.
            if (mFTPClient.listFiles() != null) {
                ftpFiles = mFTPClient.listFiles();
                System.err.println("[FTP] listFiles size " + ftpFiles.length);
                for (FTPFile ftpFile : ftpFiles) {
                    System.err.println("[FTP] listFiles getName " + ftpFile.getName());
                }
            }
            return ftpFiles;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ftpFiles;
    }

    /**
     * Delegates to the two-argument ftpDownload, which writes to desFileName as given.
     */
    public boolean ftpDownload(String srcFilePath, String desFileName, String desDirectory) {
        return ftpDownload(srcFilePath, desFileName);
    }

    /**
     * Same sequence as ftpConnect but on an FTPSClient using the SSL protocol; on a negative reply
     * or an exception it returns false without disconnecting.
     */
    public boolean ftpsConnect(String host, String username, String password, int port) {
        try {
            // Establish FTP Connection
            mFTPSClient = new FTPSClient("SSL");
            mFTPSClient.connect(host, port);
            // Handle FTP Response Consequently
            if (FTPReply.isPositiveCompletion(mFTPSClient.getReplyCode())) {
                // Try to login when the connection is established
                boolean status = mFTPSClient.login(username, password);
                // Set File Type
                mFTPSClient.setFileType(FTP.BINARY_FILE_TYPE);
                //Passive Mode required for access behind a firewall or through a proxy
                mFTPSClient.enterLocalPassiveMode();
                return status;
            }
        } catch (Exception e) {
            System.err.println(String.format("[SFTP] %s %s", "Error: could not connect to host ", host));
        }
        return false;
    }

    /**
     * As in ftpDisconnect, disconnect runs even if logout throws, and that exception makes the
     * result false.
     */
    public boolean ftpsDisconnect() {
        try {
            // Log Out and Disconnect to FTP Server
            try {
                mFTPSClient.logout();
            } finally {
                mFTPSClient.disconnect();
            }
            return true;
        } catch (Exception e) {
            System.err.println("[SFTP] Error occurred while disconnecting from sftp server.");
        }
        return false;
    }

    /**
     * Uploads through the FTPS session opened by ftpsConnect; the local stream here is separate
     * from the srcFileStream field and is closed by try-with-resources.
     */
    public boolean sftpUpload(String srcFilePath, String desFileName, String desDirectory) {
        boolean status = false;
        try (FileInputStream srcFileStream = new FileInputStream(srcFilePath)) {
            status = mFTPSClient.storeFile(desFileName, srcFileStream);
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(String.format("[SFTP] %s %s", "upload failed ", e));
        }
        return status;
    }

    /**
     * Downloads through the FTPS session; as in ftpDownload, the local file is created before
     * retrieval and closed by try-with-resources.
     */
    public boolean ftpsDownload(String srcFilePath, String desFileName, String desDirectory) {
        boolean status = false;
        try (FileOutputStream desFileStream = new FileOutputStream(desFileName)) {
            status = mFTPSClient.retrieveFile(srcFilePath, desFileStream);
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(String.format("[SFTP] %s %s", "download failed ", e));
        }
        return status;
    }

}
