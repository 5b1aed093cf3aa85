package permission;

/**
 * Outcome of a permission request made through {@link PermissionHelper}: all granted, or the
 * first permission that was refused.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
