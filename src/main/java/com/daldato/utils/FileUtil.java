/*
 * Reads a whole file and returns its bytes as one-line Base64.
 */
package com.daldato.utils;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class FileUtil {

    /**
     * The file's bytes in Base64; throws when the file is missing.
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        // length() is 0 for a missing file, so FileInputStream's FileNotFoundException is what
        // reports it.
        byte[] buffer = new byte[(int) file.length()];
        DataInputStream input = new DataInputStream(new FileInputStream(file));
        try {
            input.readFully(buffer);
        } finally {
            input.close();
        }
        // No line breaks are added: "abc" gives "YWJj".
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
