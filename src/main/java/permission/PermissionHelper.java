/*
 * Requests go through RequestFragment: requestPermissions fills its permission and callback
 * fields, then adds it with no view; its onCreate asks the system, and its result handler removes
 * it and reports to the callback once, naming the first refused permission.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Checks and requests runtime permissions. A request goes through a small fragment added to the
 * activity without a view, which hears the answer and reports it to the callback.
 */
public class PermissionHelper {
    private static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * An empty array counts as granted; otherwise the first permission not granted ends the check
     * with false.
     */
    public boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // Without a FragmentActivity there is no fragment manager to host the request, so it is
        // reported as a refusal of the first permission; this needs at least one permission.
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied(permissions[0]);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Set before the fragment is added so onCreate finds them; a fragment recreated by the
        // system comes back without them and removes itself.
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /** Asks once when created, answers the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array counts as a refusal of the first permission asked for.
            if (results.length == 0) {
                callback.onDenied(permissions[0]);
                return;
            }
            // Names [CAMERA, RECORD_AUDIO] with results [granted, denied] give
            // onDenied(RECORD_AUDIO).
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(names[i]);
                    return;
                }
            }
            callback.onGranted();
        }
    }
}
