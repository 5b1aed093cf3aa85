package guide;

import android.view.View;

import com.galdavik.browser.activity.home.speeddial.other.MsgViewHolder;

/**
 * Shows the guide card's flash icon (posted a moment after the card is bound).
 */
public class ShowGuideTask implements Runnable {
    public final MsgViewHolder holder;

    public ShowGuideTask(MsgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.flashIcon.setVisibility(View.VISIBLE);
    }
}
