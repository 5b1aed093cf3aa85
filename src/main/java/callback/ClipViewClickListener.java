package callback;

import android.view.View;

import com.galdavik.browser.activity.search.InputRecentFragment;
import com.galdavik.browser.activity.search.SearchActivity;

/**
 * A tap on the clip card: puts the copied URL into the search box.
 */
public class ClipViewClickListener implements View.OnClickListener {
    public final InputRecentFragment fragment;
    public final String clip;

    public ClipViewClickListener(InputRecentFragment fragment, String clip) {
        this.fragment = fragment;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof SearchActivity) {
            ((SearchActivity) fragment.getActivity()).setInputText(clip.trim());
        }
    }
}
