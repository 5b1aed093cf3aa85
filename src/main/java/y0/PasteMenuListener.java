/*
 * Handles a tap in the search box's paste menu by looking up the tapped row's label in items and
 * comparing it with the menu's string resources. text is the text offered for pasting: paste puts
 * it in the input, paste-and-go also searches for or opens it, select selects the whole field, and
 * the clipboard row opens a popup of earlier clips.
 */
package y0;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.widget.dialog.ClipboardPopupWindow;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

/**
 * The search box's paste menu: paste, paste and go, select, and the clipboard history list.
 * Rows are told apart by their label.
 */
public class PasteMenuListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;
    /**
     * Raw list of String labels in the order shown; position indexes it directly, so it must match
     * the adapter's rows.
     */
    public final List items;
    public final String text;

    public PasteMenuListener(SearchActivity activity, List items, String text) {
        this.activity = activity;
        this.items = items;
        this.text = text;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A label matching none of the four strings does nothing.
        String label = (String) items.get(position);
        if (label.equals(ResUtil.getString(R.string.input_dialog_paste))) {
            activity.setInputText(text);
        } else if (label.equals(ResUtil.getString(R.string.input_dialog_paste_and_go))) {
            activity.setInputText(text);
            activity.searchOrOpen(text);
        } else if (label.equals(ResUtil.getString(R.string.input_dialog_select))) {
            activity.et_search.selectAll();
        } else if (label.equals(ResUtil.getString(R.string.input_dialog_clipboard))) {
            // The popup is kept on the activity so the row click below can dismiss it.
            activity.clipboardPopup = new ClipboardPopupWindow(activity);
            activity.clipboardPopup.setClipListItemOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each clipboard row's tag holds its ViewHolder; the tapped row's text
                    // replaces the input before the popup closes.
                    activity.setInputText(((ClipboardPopupWindow.ViewHolder) v.getTag()).textView.getText().toString());
                    activity.clipboardPopup.dismiss();
                }
            });
            activity.clipboardPopup.show();
        }
    }
}
