package callbacks;

import android.view.View;

/**
 * The "also delete the file" row of a delete dialog: a tap toggles its check view.
 */
public class DeleteCheckListener implements View.OnClickListener {
    private final View check;

    public DeleteCheckListener(Object host, View check) {
        this.check = check;
    }

    @Override
    public void onClick(View v) {
        check.setSelected(!check.isSelected());
    }
}
