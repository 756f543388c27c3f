package com.alvivo.lib.util.asset;

public class FileUtil {

    /** A name the file system takes: not blank, no path separator or \ : * ? " < > | characters. */
    public static boolean isValidFileName(String fileName) {
        return fileName != null && !fileName.trim().isEmpty() && !fileName.matches(".*[\\\\/:*?\"<>|].*");
    }
}
