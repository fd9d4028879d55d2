/*
 * Reads a whole file into a String 1024 chars at a time; FileReader decodes with the platform
 * default charset.
 */
package com.neo.market.device.wan.save;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceFile {

    public static String loadFileAsString(String filePath) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        try {
            char[] buf = new char[1024];
            int len;
            while ((len = reader.read(buf)) != -1) {
                builder.append(buf, 0, len);
            }
        } finally {
            // Closing in finally frees the file even when a read fails, and the IOException still
            // reaches the caller.
            reader.close();
        }
        return builder.toString();
    }
}
