/*
 * Screen for ordering and toggling home-page cards. initView builds the card-type list, applies
 * the order saved in shared preferences as a JSON map of key to position, reads each type's
 * enabled state, then shows the list in a vertical RecyclerView with a switch and a drag handle
 * per row. Each drag step swaps two entries and calls saveCardOrder, which rewrites the stored map
 * and sets orderChanged. finish returns that flag to the caller, and onDestroy logs the final
 * position of every card.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.home.CardItemInfo;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Logger;

/**
 * 首页管理
 */
@SuppressWarnings("unchecked")
public class ManageHomePageActivity extends XBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_homepage_a;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
    }

    /**
     * Set only by saveCardOrder; finish passes it back so the caller can tell whether the order
     * was changed on this screen.
     */
    public boolean orderChanged = false;

    @Override
    public void finish() {
        // The flag travels as the boolean extra "changed" on this activity's own intent, returned
        // with result code 255.
        setResult(255, getIntent().putExtra("changed", orderChanged));
        super.finish();
    }

    @Override
    public void initView(View parent) {
        try {
            AnalyticsUtil.logEvent("homepage_manger", "manger_details_show");
            // Only the most-visited entry is added here, so the sort below orders a one-element
            // list unless more entries are added.
            dialTypes = new ArrayList();
            // 10006: most visited sites
            SpeedDialEntity$DialType mostVisited = new SpeedDialEntity$DialType(String.valueOf(10006));
            dialTypes.add(mostVisited);

            //排序
            String cardSort = SPUtils.getString("home_page_card_sort", "");
            if (!TextUtils.isEmpty(cardSort)) {
                Map<String, Integer> cardSortMap = JSON.parseObject(cardSort, Map.class);
                for (SpeedDialEntity$DialType dialType : dialTypes) {
                    // Types missing from the stored map keep whatever sortIndex they already had.
                    if (cardSortMap.containsKey(dialType.dialType)) {
                        dialType.sortIndex = cardSortMap.get(dialType.dialType);
                    }
                }
                // Returns 1 when o1's index is greater or equal and -1 otherwise, giving ascending
                // sortIndex; for indexes 2 and 0 the entry with 0 comes first.
                Collections.sort(dialTypes, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        if (((SpeedDialEntity$DialType) o1).sortIndex >= ((SpeedDialEntity$DialType) o2).sortIndex)
                            return 1;
                        else
                            return -1;
                    }
                });
            }

            for (SpeedDialEntity$DialType dialtype : dialTypes) {

                // The switch shown for each row starts from this value, set before the adapter is
                // created below.
                dialtype.isDialSwitch = SpeedDialTypeUtil.isDialTypeEnabled(dialtype);
            }
        } catch (Exception e) {
            // A parse or lookup failure is only logged; the list built so far stays in place and
            // the views below are still set up.
            Logger.error("home manage " + e.toString());

        }
        // A vertical LinearLayoutManager makes ItemTouchCallback take its vertical branch, so rows
        // are dragged up and down.
        rv_manage_home_page.setLayoutManager(new LinearLayoutManager(ManageHomePageActivity.this));
        rv_manage_home_page.setAdapter(new ManageHomePageAdapter());
        // Kept in a field because long-press dragging is turned off in ItemTouchCallback, so a
        // drag has to be started by an explicit call on this helper.
        touchHelper = new ItemTouchHelper(new ItemTouchCallback());
        touchHelper.attachToRecyclerView(rv_manage_home_page);
    }

    @Override
    public void initData() {

    }

    /**
     * Filled in by ManageHomePageActivity$$ViewBinder.
     */
    @Bind(R.id.rv_manage_home_page)
    public RecyclerView rv_manage_home_page;

    /**
     * List order is the on-screen order and the order saveCardOrder stores; drag steps reorder it
     * in place.
     */
    public List<SpeedDialEntity$DialType> dialTypes;

    /**
     * Row holder whose three views are filled in by its generated ViewBinder during construction.
     */
    public class ManageHomePageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_manage_drag_bar)
        public View mangeHandleBar;
        @Bind(R.id.tv_manage_card_title)
        public TextView manageCardName;
        @Bind(R.id.sv_manage_card_switch)
        public Switch mangeSwitch;

        public ManageHomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ManageHomePageAdapter extends RecyclerView.Adapter {

        /**
         * Public reference to the enclosing activity, reachable by whatever receives this adapter,
         * such as the listeners created in onBindViewHolder.
         */
        public ManageHomePageActivity activity = ManageHomePageActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ManageHomePageViewHolder(LayoutInflater.from(ManageHomePageActivity.this).inflate(R.layout.manage_homepage_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ManageHomePageViewHolder manageHolder = (ManageHomePageViewHolder) holder;
            final SpeedDialEntity$DialType dialType = dialTypes.get(position);
            String cardCategory = "";
            // The most-visited card gets a fixed title; any other card is named from the title
            // type of its first material title, where type 7 shows the recommend-app string and
            // anything else shows an empty title.
            if (dialType.dialType.equals(String.valueOf(10006))) {
                manageHolder.manageCardName.setText(R.string.new_home_most_visited);
                cardCategory = "Most_visited";
            } else {
                try {
                    manageHolder.manageCardName.setText(((CardItemInfo) dialType.cardManageInfo.getMaterial().getTitle().get(0)).getTitleType() == 7 ? ResUtil.getString(R.string.new_home_recommend_app) : "");
                    if (((CardItemInfo) dialType.cardManageInfo.getMaterial().getTitle().get(0)).getTitleType() == 7) {
                        cardCategory = "Recommend_App";
                    }

                } catch (Exception e) {

                }
            }
            manageHolder.mangeSwitch.setChecked(dialType.isDialSwitch);
            // Listeners are replaced on every bind so a recycled holder always acts on the
            // dialType at its current position.
            manageHolder.mangeSwitch.setOnClickListener(new DialTypeSwitchListener(this, dialType, manageHolder, cardCategory));
            manageHolder.mangeHandleBar.setOnTouchListener(new DragTouchListener(this, manageHolder));
        }

        @Override
        public int getItemCount() {
            // Zero while the list is not yet built.
            return dialTypes == null ? 0 : dialTypes.size();
        }
    }

    public ItemTouchHelper touchHelper;

    public class ItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // A grid lets items be dragged in all four directions; the linear branch depends on
            // orientation.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int dragFlags = 0;
                int swipFlags = 0;
                // Horizontal lists drag along the row and swipe across it; vertical lists drag up
                // and down and swipe sideways.
                if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    swipFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    swipFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, swipFlags);
            }
            // Any other layout manager gets no movement flags, so nothing can be dragged or
            // swiped.
            return 0;
        }
        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // ItemTouchHelper calls this each time the dragged row passes a neighbour, so moving
            // row 0 to position 2 arrives as swaps (0,1) then (1,2).
            final int from = viewHolder.getAdapterPosition();
            final int to = target.getAdapterPosition();
            Collections.swap(dialTypes, from, to);
            // The order is saved after every swap, before the adapter is told, so the stored order
            // always follows the list.
            saveCardOrder();
            adapter.notifyItemMoved(from, to);
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        /**
         * With long-press dragging off, drags begin only through touchHelper.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        /**
         * Swiping is off, which is why onSwiped has nothing to do.
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    }

    /**
     * Maps each card's key to its list position; a list holding A then B gives {"A":0,"B":1}.
     * Entries of type 10001 use their card id from cardManageInfo instead of the type string.
     */
    public void saveCardOrder() {
        Map cardSort = new HashMap();
        int index = 0;
        for (SpeedDialEntity$DialType dialType : dialTypes) {
            String key = dialType.dialType;
            // cards of type 10001 are stored under their card id
            if(dialType.dialType.equals(String.valueOf(10001))){
                key = dialType.cardManageInfo.getCareManage().getCardId();
            }
            cardSort.put(key, index);
            index++;
        }
        // Overwrites the whole stored map each time and marks the order as changed for finish.
        SPUtils.put("home_page_card_sort", JSON.toJSONString(cardSort));
        orderChanged = true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs one event per card in final list order with a 1-based position in the event name,
        // such as manger_order_1 for the top card.
        int index = 0;
        for (SpeedDialEntity$DialType dialType : dialTypes) {
            String cartCategory = "";
            // The category is chosen as in onBindViewHolder, and any failure reading the title
            // falls back to an empty category.
            if(dialType.dialType.equals(String.valueOf(10006))){
                cartCategory = "Most_visited";
            }else {
                try {
                    cartCategory = ((CardItemInfo) dialType.cardManageInfo.getMaterial().getTitle().get(0)).getTitleType() == 7 ? "Recommend_App" : "";
                }catch (Exception e){
                    cartCategory = "";
                }
            }
            AnalyticsUtil.logEvent("homepage_manger", "manger_order_" + (index+1), cartCategory);
            index++;
        }
    }
}
