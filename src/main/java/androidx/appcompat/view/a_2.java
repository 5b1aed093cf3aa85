package androidx.appcompat.view;

/**
 * The app's string join for log messages.
 */
public class a_2 {

    public static String d(String first, String second) {
        return first + second;
    }
}
