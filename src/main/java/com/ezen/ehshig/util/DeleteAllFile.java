package com.ezen.ehshig.util;

import java.io.File;

public class DeleteAllFile {

    /** Deletes the folder at the path with everything in it. */
    public static void delFolder(String folderPath) {
        if (folderPath == null) {
            return;
        }
        delAllFile(new File(folderPath));
    }

    private static void delAllFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delAllFile(child);
            }
        }
        file.delete();
    }
}
