/*
 * Lists the font size choices from a string array, checks the stored index and saves a tapped
 * position as the new choice.
 */
package com.galdavik.browser.widget.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.prefs.BrowserSettings;
import hot.fiery.browser.R;

/**
 * The font size page: the page text sizes as a single-choice list; a pick is stored at once and
 * reaches the open pages.
 */
public class FontSettingFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.settings_font_size_items)));
        // The stored value is used directly as a list position, so it must index into the string
        // array's order.
        listView.setItemChecked(BrowserSettings.getFontSelected(), true);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position itself is stored, so reordering the string array changes which size a
        // saved index means.
        BrowserSettings.setFontSelected(position);
    }
}
