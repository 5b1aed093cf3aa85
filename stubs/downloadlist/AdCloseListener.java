// Stand-in for the app's download-list ad close listener (ads are not rebuilt).
package downloadlist;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The close button of the download list's native ad. No ad fills, so there is no ad to close.
 */
public class AdCloseListener implements View.OnClickListener {
    public final Fragment fragment;

    public AdCloseListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
