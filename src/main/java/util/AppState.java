package util;

import java.io.File;
import java.io.FileInputStream;

import app.AppContext;

/**
 * The app's session and file helpers: the current privacy-space user, whose name every table row
 * carries, and the private files directory with small file reads.
 */
public class AppState {

    /**
     * The current user; "admin" is the normal browsing space.
     */
    public static String currentUser = "admin";

    /**
     * The app's private files directory.
     */
    public static File getFilesDir() {
        return AppContext.getInstance().context.getFilesDir();
    }

    public static File getFile(File dir, String name) {
        return new File(dir, name);
    }

    /**
     * Copies a file; true when the copy was written.
     */
    public static boolean copyFile(File src, File dst) {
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
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] readBytes(File file) {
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
    public static boolean videoDrawerOpen;

    /**
     * True while the web page is showing over the home page.
     */
    public static boolean webPageShowing;

    /**
     * True while another full-screen prompt owns the screen; the home prompts wait.
     */
    public static boolean promptShowing;

    /**
     * True while a child page of the home page is animating; Back waits.
     */
    public static boolean homeChildAnimating;

    /**
     * True while a child page is open on the home page.
     */
    public static boolean homeChildOpen;

    /**
     * Whether the video drawer is open, during which the home prompts are held back.
     */
    public static boolean isVideoDrawerOpen() {
        return videoDrawerOpen;
    }

    /**
     * The bytes of an asset file, or null when it cannot be read.
     */
    public static byte[] readAssetBytes(String assetPath) {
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
    public static String readAssetText(String assetPath) {
        byte[] bytes = readAssetBytes(assetPath);
        return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Writes the bytes to the file (creating its folder), replacing what it held.
     */
    public static void writeBytes(File file, byte[] bytes) throws java.io.IOException {
        file.getParentFile().mkdirs();
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
