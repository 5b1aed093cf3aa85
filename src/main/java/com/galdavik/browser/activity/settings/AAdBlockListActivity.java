/*
 * Shows one row per host that has blocked items, with each host's count and icon, read grouped
 * from the adblockitem table. The title bar's right button toggles edit mode, and onRightClick
 * handles that toggle. Entering edit mode slides a tools bar up from below, selects all rows and
 * animates each row sideways to reveal its selector. Confirming delete removes each selected
 * host's entries from both the DAO's in-memory list and the table, then leaves edit mode and
 * reloads. The activity and its adapter share the state: the activity reads and changes the
 * adapter's items, selectedItems, selectable and animateSlide.
 */
package com.galdavik.browser.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.AdBlockItem;
import com.galdavik.browser.bean.AdListItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.widget.TitleBarView;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.stmt.PreparedDelete;

import app.data.AdBlockDao;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import db.BaseDao;

import t3.LayoutDirectionUtil;

import util.Logger;

import settings.ActivityHost;

public class AAdBlockListActivity extends XBaseActivity implements TitleBarView.OnTitleBarClickListener, ActivityHost {

    @Bind(R.id.tbr_ad_block)
    public TitleBarView cv_header_view;

    @Bind(R.id.rv_ad_block_list)
    public RecyclerView rv_ad_block_list;

    @Bind(R.id.ll_ad_block_tools)
    public LinearLayout ll_ad_block_tools;

    @Bind(R.id.tv_ad_delete)
    public TextView tv_ad_delete;

    /**
     * True while the selection tools are shown; only onRightClick flips it.
     */
    public boolean editMode;

    /**
     * Created in initView; loadAdList, the click handlers and the title-bar callbacks all use it.
     */
    public AdBlockAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_block_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View parentView) {
        cv_header_view.setCommonClickListener(this);
        // Starts the tools bar pushed down by the line height plus the pop height, so it is
        // hidden. onRightClick animates between this offset and 0, so both sums must stay equal.
        ll_ad_block_tools.setTranslationY(ResUtil.getDimension(R.dimen.bh_bookmark_line_height) + ResUtil.getDimension(R.dimen.bh_bookmark_pop_height));
        // An IndexOutOfBoundsException thrown during layout is logged instead of crashing, e.g.
        // when the item count changes between notify and layout.
        rv_ad_block_list.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Logger.e(e);
                }
            }
        });
        adapter = new AdBlockAdapter(this);
        rv_ad_block_list.setAdapter(adapter);
        // Must run after setAdapter, since it writes into adapter.items.
        loadAdList();
    }

    /**
     * Each result row becomes one AdListItem; e.g. three rows for one host and one for another
     * give two items with counts 3 and 1. On an exception, the items read so far are still shown.
     */
    public final void loadAdList() {
        BaseDao baseDao = AdBlockDao.getInstance();
        List<AdListItem> list = new ArrayList<>();
        try {
            // One row per host: host name, number of blocked items and the site icon.
            GenericRawResults<Object[]> results = ((Dao<?, ?>) baseDao.dao).queryRaw("select hostName, count(*), iconBytes from adblockitem group by hostName",
                    new DataType[]{DataType.STRING, DataType.INTEGER, DataType.BYTE_ARRAY});
            for (Object[] row : results) {
                AdListItem item = new AdListItem();
                item.setAdHostName(String.valueOf(row[0]));
                item.setAdCount((Integer) row[1]);
                item.setIconBytes((byte[]) row[2]);
                list.add(item);
            }
            // Only reached when no exception was thrown before it.
            results.close();
        } catch (Exception e) {
            Logger.e(e);
        }
        // The whole list is replaced and every row is rebound.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        // The edit button is enabled only when at least one host is listed.
        if (adapter != null)
            cv_header_view.setRightBtnEnable(adapter.getItemCount() > 0);
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onEvent(EventInfo event) {

    }

    /**
     * Delete is enabled exactly when at least one row is selected.
     */
    public final void updateDeleteButton() {
        if (adapter.selectedItems.size() == 0) {
            tv_ad_delete.setEnabled(false);
        } else {
            tv_ad_delete.setEnabled(true);
        }
    }

    /**
     * In edit mode, back leaves edit mode instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            onRightClick();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_ad_cancel, R.id.tv_ad_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_delete: {
                new ACustomDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.settings_ad_delete_text))
                        .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(ACustomDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(ACustomDialog dialog) {
                                // Each selected host is handled on its own, so a failure for one
                                // is logged and the rest are still deleted.
                                for (AdListItem item : adapter.selectedItems) {
                                    AdBlockDao blockDao = AdBlockDao.getInstance();
                                    String hostName = item.getAdHostName();
                                    try {
                                        // Drop the host's entries from the in-memory list as well as from the table.
                                        if (blockDao.adBlockItems != null) {
                                            // Matches are gathered first and removed afterwards,
                                            // because removing from the list while iterating it
                                            // would throw ConcurrentModificationException.
                                            List<AdBlockItem> matched = new ArrayList<>();
                                            for (AdBlockItem blockItem : blockDao.adBlockItems) {
                                                if (blockItem.getHostName().equals(hostName)) {
                                                    matched.add(blockItem);
                                                }
                                            }
                                            blockDao.adBlockItems.removeAll(matched);
                                        }
                                        Dao dao = (Dao) blockDao.dao;
                                        // Deletes every row of the table whose hostName equals
                                        // this host.
                                        dao.delete((PreparedDelete) dao.deleteBuilder().where().eq("hostName", hostName).prepare());
                                    } catch (Exception e) {
                                        Logger.e(e);
                                    }
                                }
                                adapter.selectable = false;
                                // editMode is true here, so this flips it off, hides the tools bar
                                // and slides the rows back. loadAdList then reads the table again
                                // and updates the edit button.
                                onRightClick();
                                loadAdList();
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
            break;
            case R.id.tv_ad_cancel: {
                // Cancel only leaves edit mode; no data changes.
                onRightClick();
            }
            break;
        }
    }

    /**
     * In edit mode the left button toggles select-all and returns true. Outside edit mode it does
     * nothing and returns false.
     */
    @Override
    public boolean onLeftClick() {
        if (editMode) {
            adapter.selectAll(!adapter.allSelected);
            // Turned off so that this rebind does not replay the row slide animation.
            adapter.animateSlide = false;
            adapter.notifyDataSetChanged();
            if (adapter.allSelected) {
                cv_header_view.setLeftImage(R.drawable.select_icon_large);
            } else {
                cv_header_view.setLeftImage(R.drawable.select_empty_icon_large);
            }
            updateDeleteButton();
            return true;
        }
        return false;
    }

    /**
     * Each call toggles edit mode. Entering it selects all rows, so delete is enabled at once if
     * any row exists.
     */
    @Override
    public void onRightClick() {
        editMode = !editMode;
        adapter.selectable = editMode;

        if (editMode) {
            cv_header_view.setLeftImage(R.drawable.select_icon_large);
            adapter.selectAll(true);
        } else {
            cv_header_view.setLeftImage(R.drawable.settings_back_icon);
        }

        // The animation starts from the bar's current translation, so a toggle during a running
        // slide continues from where the bar is.
        ObjectAnimator animator = editMode ?
                ObjectAnimator.ofFloat(ll_ad_block_tools, "translationY", ll_ad_block_tools.getTranslationY(), 0) :
                ObjectAnimator.ofFloat(ll_ad_block_tools, "translationY", ll_ad_block_tools.getTranslationY(),  ResUtil.getDimension(R.dimen.bh_bookmark_line_height) + ResUtil.getDimension(R.dimen.bh_bookmark_pop_height));
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (editMode) {
                    // The bottom padding equals the bar's height, so the last rows can scroll
                    // above the bar instead of sitting under it.
                    rv_ad_block_list.setPadding(0, 0, 0, ll_ad_block_tools.getHeight());
                } else {
                    rv_ad_block_list.setPadding(0, 0, 0, 0);
                }
            }
        });
        animator.start();

        // Turned on so that every row bound by this refresh runs its slide.
        adapter.animateSlide = true;
        adapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    /**
     * Adapter for the host rows. It also holds the current selection and the flags that decide how
     * rows are laid out and animated.
     */
    public static class AdBlockAdapter extends RecyclerView.Adapter {

        /**
         * Also passed to each new view holder, which sets the row's starting offset from it.
         */
        public boolean selectable;

        /**
         * The distance a row's content is shifted while not in edit mode; it matches the shift the
         * view holder applies.
         */
        public final float slideOffset = ResUtil.getDimension(R.dimen.download_list_init_padding);

        public ActivityHost listener;

        public List<AdListItem> items;

        /**
         * Filled by selectAll; onBindViewHolder checks each row's item against it to show the
         * selector state.
         */
        public List<AdListItem> selectedItems = new ArrayList<>();

        /**
         * Holds the value of the last selectAll call; onLeftClick reads it to toggle.
         */
        public boolean allSelected;

        public boolean animateSlide = false;

        public AdBlockAdapter(ActivityHost listener) {
            this.listener = listener;
        }

        /**
         * Selecting all copies the current items. items must already be set, since
         * ArrayList.addAll(null) throws NullPointerException.
         */
        public void selectAll(boolean select) {
            allSelected = select;
            if (allSelected) {
                selectedItems.clear();
                selectedItems.addAll(items);
            } else {
                selectedItems.clear();
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before any list has been loaded.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final AdBlockViewHolder vh = (AdBlockViewHolder) holder;
            AdListItem item = items.get(position);
            vh.tv_ad_block_item_hostname.setText(item.getAdHostName());
            // The info line is the localized label, a colon, then the count in a font tag. The
            // mask drops the alpha byte so the color prints as six hex digits, e.g. 0xFF888888
            // gives 888888.
            vh.tv_ad_block_item_info.setText(Html.fromHtml(ResUtil.getString(R.string.settings_ad_block) + String.format(": <font color='#%06x'>", ResUtil.getColor(R.color.base_text_light_color) & 0x00ffffff) + item.getAdCount() + "</font>"));

            // The divider is hidden under the last row only; e.g. with three items, position 2
            // hides it.
            if (position + 1 == items.size()) {
                vh.v_ad_item_line.setVisibility(View.GONE);
            } else {
                vh.v_ad_item_line.setVisibility(View.VISIBLE);
            }
            if (selectedItems.contains(item)) {
                vh.iv_ad_block_selector.setSelected(true);
            } else {
                vh.iv_ad_block_selector.setSelected(false);
            }

            // Null or empty icon bytes fall back to the default site icon.
            if (item.getIconBytes() != null && item.getIconBytes().length > 0) {
                ImageUtil.loadBytes(vh.iv_ad_block_item_icon, item.getIconBytes());
            } else {
                vh.iv_ad_block_item_icon.setImageResource(R.drawable.web_defult_icon);
            }

            // Entering edit mode slides the content from the offset back to 0; leaving it slides
            // from 0 out to the offset. The sign flips for right-to-left layouts.
            if (animateSlide) {

                // The slide offset is mirrored for right-to-left layouts.
                ObjectAnimator animator = selectable ?
                        ObjectAnimator.ofFloat(vh.ll_ad_block_content, "translationX", LayoutDirectionUtil.isRtl() ? -slideOffset : slideOffset, 0) :
                        ObjectAnimator.ofFloat(vh.ll_ad_block_content, "translationX", 0, LayoutDirectionUtil.isRtl() ? -slideOffset : slideOffset);
                animator.setDuration(200);
                animator.addListener(new AdBlockListAnimatorListener(this));
                animator.start();
            }

            // A new listener is made on every bind, so it holds the row's current position.
            vh.itemView.setOnClickListener(new AdBlockListItemClickListener(this, position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // New holders get the current mode so their starting offset matches rows that are
            // already shown.
            return new AdBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ad_block_item, parent, false), selectable);
        }

    }

    public static class AdBlockViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_ad_block_selector)
        public ImageView iv_ad_block_selector;

        @Bind(R.id.iv_ad_block_item_icon)
        public ImageView iv_ad_block_item_icon;

        @Bind(R.id.tv_ad_block_item_hostname)
        public TextView tv_ad_block_item_hostname;

        @Bind(R.id.tv_ad_block_item_info)
        public TextView tv_ad_block_item_info;

        @Bind(R.id.ll_ad_block_content)
        public LinearLayout ll_ad_block_content;

        @Bind(R.id.v_ad_item_line)
        public View v_ad_item_line;

        /**
         * When not selectable, the content is shifted by the same dimension as slideOffset,
         * negated for right-to-left layouts. An unanimated row then looks the same as one whose
         * slide-out has finished.
         */
        public AdBlockViewHolder(@NonNull View itemView, boolean selectable) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (selectable) {
                ll_ad_block_content.setTranslationX(0);
            } else {
                if (LayoutDirectionUtil.isRtl()) {
                    ll_ad_block_content.setTranslationX(-ResUtil.getDimension(R.dimen.download_list_init_padding));
                } else {
                    ll_ad_block_content.setTranslationX(ResUtil.getDimension(R.dimen.download_list_init_padding));
                }
            }
        }
    }
}
