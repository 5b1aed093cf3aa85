package guide;

import android.view.View;

import com.galdavik.browser.activity.home.speeddial.other.MsgNewAppViewHolder;

/**
 * Shows the new-app card's flash icon (posted a moment after the card is bound).
 */
public class ShowNewAppGuideTask implements Runnable {
    public final MsgNewAppViewHolder holder;

    public ShowNewAppGuideTask(MsgNewAppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.flashIcon.setVisibility(View.VISIBLE);
    }
}
