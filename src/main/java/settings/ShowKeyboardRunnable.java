/*
 * Shows the soft keyboard for a DeveloperActivity EditText through the InputMethodManager system
 * service, then moves the cursor to the end of the text.
 */
package settings;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galdavik.browser.activity.settings.DeveloperActivity;

public class ShowKeyboardRunnable implements Runnable {
    public final DeveloperActivity activity;
    public final EditText input;

    public ShowKeyboardRunnable(DeveloperActivity developerActivity, EditText editTxt) {
        activity = developerActivity;
        input = editTxt;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag value 0 requests the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED.
        imm.showSoftInput(input, 0);
        input.setSelection(input.getText().length());//将光标移至文字末尾
    }
}
