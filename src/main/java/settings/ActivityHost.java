package settings;

/**
 * Marks the screen that owns a settings list adapter (the adapter reaches back to it on taps).
 */
public interface ActivityHost {
}
