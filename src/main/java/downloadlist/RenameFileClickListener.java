package downloadlist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavik.browser.activity.search.KeyboardUtils;

/**
 * The name label of a rename dialog: a tap swaps it for the edit box with the name before the
 * extension selected, and shows the keyboard.
 */
public class RenameFileClickListener implements View.OnClickListener {
    private final EditText input;
    private final TextView label;

    public RenameFileClickListener(Object host, EditText input, TextView label) {
        this.input = input;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        int dot = input.getText().toString().lastIndexOf('.');
        if (dot > 0) {
            input.setSelection(0, dot);
        } else {
            input.selectAll();
        }
        label.setVisibility(View.GONE);
        input.setVisibility(View.VISIBLE);
        input.requestFocus();
        KeyboardUtils.showKeyboard(input);
    }
}
