/*
 * Builds the home "most visited" section: a vertical list backed by a new MostVisitedAdapter,
 * empty-state views, and a header button that clears all history after a confirmation dialog.
 * Confirming clears history through HistoryDao, posts event 7006, dismisses the dialog and logs
 * the action. A theme change reapplies the clear icon and the empty-text colour, then rebinds the
 * list rows. A show event is logged each time a holder is constructed, not on each bind.
 */
package com.galdavik.browser.activity.home.speeddial.mostvisit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.activity.home.speeddial.BaseViewHolder;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;

import hot.fiery.browser.R;

import app.data.HistoryDao;

public class MostVisitedViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public RecyclerView recyclerView;
    public LinearLayout nullLayout;
    public TextView nullText;

    public MostVisitedViewHolder(View v) {
        super(v);
        AnalyticsUtil.logEvent("homepage_most_visited", "most_visited", "most_visited_show");
        recyclerView = v.findViewById(R.id.rv_most_visited);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Focus is dropped from the nested list right after setup.
        recyclerView.clearFocus();
        recyclerView.setAdapter(new MostVisitedAdapter(v.getContext()));
        nullText = v.findViewById(R.id.most_visited_null);
        nullLayout = v.findViewById(R.id.ll_most_visited_null);

        // 点击清空
        nameView.setText(R.string.new_home_most_visited);
        // nameView and moreButton come from BaseViewHolder. This holder turns the header's more
        // button into a clear-history button.
        moreButton.setImageResource(R.drawable.most_visit_clear_icon);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ACustomDialog.Builder(v.getContext())
                        .setTitle(R.string.bh_history_delete_title)
                        .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(final ACustomDialog dialog) {
                                // History is cleared before event 7006 is posted, then the dialog
                                // is dismissed and the action is logged.
                                HistoryDao.getInstance().clearHistory();
                                EventUtil.post(7006);
                                dialog.dismiss();
                                AnalyticsUtil.logEvent("homepage_most_visited", "most_visited_delete", "most_visited_delete_all");
                            }
                        })
                        .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(final ACustomDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Set after super.applyTheme, so the clear icon overrides whatever image the base class
        // applies.
        moreButton.setImageResource(R.drawable.most_visit_clear_icon);

        nullText.setTextColor(ResUtil.getColor(R.color.home_color_black_6));

        // Rebinding makes the adapter reapply its themed title colour to every row.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
