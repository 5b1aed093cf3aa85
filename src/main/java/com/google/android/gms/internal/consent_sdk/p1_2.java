package com.google.android.gms.internal.consent_sdk;

import java.io.File;
import java.io.FileInputStream;

import app.AppContext;
import util.Logger;
import util.StreamUtil;

/**
 * The app's session and file helpers: the current privacy-space user, whose name every table row
 * carries, and the private files directory with small file reads.
 */
public class p1_2 {

    /**
     * The current user; "admin" is the normal browsing space.
     */
    public static String l = "admin";

    /**
     * The app's private files directory.
     */
    public static File f() {
        return AppContext.getInstance().context.getFilesDir();
    }

    public static File g(File dir, String name) {
        return new File(dir, name);
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] l(File file) {
        try {
            return StreamUtil.toByteArray(new FileInputStream(file));
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
