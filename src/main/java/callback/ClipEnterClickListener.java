/*
 * Holds one fragment and the clip text it was built with. It acts only while that fragment is
 * attached to a SearchActivity, and then hands it the trimmed text to open.
 */
package callback;

import android.view.View;

import com.galdavik.browser.activity.search.InputRecentFragment;
import com.galdavik.browser.activity.search.SearchActivity;

/**
 * The clip card's enter button: opens the copied URL.
 */
public class ClipEnterClickListener implements View.OnClickListener {
    public final InputRecentFragment fragment;
    public final String clip;

    public ClipEnterClickListener(InputRecentFragment fragment, String clip) {
        this.fragment = fragment;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment returns null here, and the instanceof test fails on null, so a late
        // click does nothing.
        if (fragment.getActivity() instanceof SearchActivity) {
            ((SearchActivity) fragment.getActivity()).searchOrOpen(clip.trim());
        }
    }
}
