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
     * Copies a file; true when the copy was written.
     */
    public static boolean c(File src, File dst) {
        try (FileInputStream in = new FileInputStream(src);
             java.io.FileOutputStream out = new java.io.FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void d(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                d(child);
            }
        }
        file.delete();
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

    /**
     * True while the web page's video drawer is open.
     */
    public static boolean h;

    /**
     * True while the web page is showing over the home page.
     */
    public static boolean f;

    /**
     * True while another full-screen prompt owns the screen; the home prompts wait.
     */
    public static boolean g;

    /**
     * True while a child page of the home page is animating; Back waits.
     */
    public static boolean j;

    /**
     * True while a child page is open on the home page.
     */
    public static boolean k;

    /**
     * Whether the video drawer is open, during which the home prompts are held back.
     */
    public static boolean h() {
        return h;
    }

    /**
     * The bytes of an asset file, or null when it cannot be read.
     */
    public static byte[] k(String assetPath) {
        try {
            return StreamUtil.toByteArray(AppContext.getInstance().context.getAssets().open(assetPath));
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * The text (UTF-8) of an asset file, or null when it cannot be read.
     */
    public static String e(String assetPath) {
        byte[] bytes = k(assetPath);
        return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Writes the bytes to the file (creating its folder), replacing what it held.
     */
    public static void n(File file, byte[] bytes) throws java.io.IOException {
        file.getParentFile().mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
