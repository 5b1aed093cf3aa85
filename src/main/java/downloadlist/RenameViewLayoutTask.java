package downloadlist;

import android.widget.TextView;

/**
 * Posted once a rename dialog is shown: starts editing at once, as a tap on the name label does.
 */
public class RenameViewLayoutTask implements Runnable {
    private final TextView label;

    public RenameViewLayoutTask(Object host, TextView label) {
        this.label = label;
    }

    @Override
    public void run() {
        label.performClick();
    }
}
