package androidx.appcompat.app;

/**
 * The app's string-building shortcut: a builder that starts with the given text.
 */
public class a_2 {

    public static StringBuilder d(String start) {
        return new StringBuilder(start);
    }
}
