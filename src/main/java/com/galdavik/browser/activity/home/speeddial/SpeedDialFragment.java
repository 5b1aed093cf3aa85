/*
 * Hosts the home card list. initContent sets up a vertical RecyclerView and starts a loader on the
 * application executor, and buildDialList turns card data into the adapter's dialList. Building
 * keeps only the first card of each title type, appends the most-visited card, orders the entries
 * by an id-to-position map saved in preferences (creating that map on first run), filters out
 * disabled entries, and places them between the shortcut row at the top and the manage card at the
 * end, with optional new-app, message and ad rows decided by remote config. If the adapter is
 * still null, the built list is discarded.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.RemoteConfig;
import shortcuts.ShortCutRefreshTask;
import timing.TimeRecord;

import com.alibaba.fastjson.JSON;
import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.home.common.HomeBaseFragment;
import com.galdavik.browser.bean.home.CardManageItem;
import com.galdavik.browser.widget.home.SearchBarView;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ValidFragment")
public class SpeedDialFragment extends HomeBaseFragment {

    public RecyclerView recyclerView;
    public SpeedDialAdapter adapter;
    public SearchBarView searchBar;

    public SpeedDialFragment() {
    }

    public SpeedDialFragment(SearchBarView searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speed_dial_c;
    }

    @Override
    public void initContent() {
        recyclerView = rootView.findViewById(R.id.main_recommend_recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // The card list is built off the main thread by ShortCutLoader.
        BrowserApplication.executor.execute(new ShortCutLoader(this));
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Rebinds every type 10006 entry, which starts a new most-visited load in the adapter; the
     * second argument is passed to notifyItemChanged as a change payload. Does nothing before the
     * adapter exists.
     */
    public void refreshMostVisited() {
        if (adapter != null) {
            for (SpeedDialEntity$DialType dialType : adapter.dialList) {
                if (dialType.dialType.equals(String.valueOf(10006))) {
                    adapter.notifyItemChanged(adapter.dialList.indexOf(dialType), adapter.dialList.size());
                }
            }
        }
    }

    /**
     * Runs only after the shortcut row has been created and its holder has an adapter; the refresh
     * task runs on the application executor.
     */
    public void refreshShortCuts() {
        if (adapter != null && adapter.shortCutHolder != null && adapter.shortCutHolder.adapter != null) {
            ShortCutRefreshTask task = new ShortCutRefreshTask(adapter.shortCutHolder);
            BrowserApplication.executor.execute(task);
        }
    }

    /**
     * Expects adapter to be set. Removes type 101 message entries from the adapter's list and
     * notifies each removal at its index; any exception is only printed.
     */
    public void removeVideoMsgItems() {
        SpeedDialEntity$DialList dialList = adapter.dialList;
        int i = 0;
        try {
            for (; i < dialList.size(); i++) {
                if (dialList.get(i).dialType.equals(String.valueOf(101))) {
                    dialList.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: cards A and B with title type 7 and C with type 3 keep A and C, giving [10001 A,
     * 10001 C, 10006]. With no saved order, the map {A's card id: 0, C's card id: 1, "10006": 2}
     * is stored. The adapter list then becomes the shortcut row, any enabled optional rows, the
     * enabled cards from A, C and 10006, and finally 10007.
     */
    public final void buildDialList(List<CardManageItem> cardManageInfoList){
        try {
            Set<Integer> dialTitleTypeSet = new HashSet<>();
            List<CardManageItem> currentDialData = new ArrayList<>();
            for (CardManageItem cardManageInfo : cardManageInfoList) {
                if (cardManageInfo.getMaterial() != null
                        && cardManageInfo.getMaterial().getTitle() != null
                        && cardManageInfo.getMaterial().getTitle().size() > 0) {
                    // Set.add returns false for a title type already seen, so only the first card
                    // of each type is kept, in input order.
                    boolean isAdd = dialTitleTypeSet.add(cardManageInfo.getMaterial().getTitle().get(0).getTitleType());
                    if (isAdd) {
                        currentDialData.add(cardManageInfo);
                    }
                }
            }
            // The caller's list is emptied and refilled in place with the kept cards.
            cardManageInfoList.clear();
            cardManageInfoList.addAll(currentDialData);
        }catch (Exception igonre){}

        SpeedDialEntity$DialList showDialData = new SpeedDialEntity$DialList();

        // A null list throws in the loop above, the empty catch swallows it, and this check skips
        // the common cards, leaving only the most-visited entry.
        if (cardManageInfoList != null) {
            for (CardManageItem cardManageInfo : cardManageInfoList) {
                showDialData.add(new SpeedDialEntity$DialType(String.valueOf(10001), cardManageInfo));
            }
        }

        // The most-visited card is appended after the common cards, before ordering and filtering.
        showDialData.add(new SpeedDialEntity$DialType(String.valueOf(10006)));

        // The saved order maps each common card's card id, and the string "10006" for the
        // most-visited card, to a position.
        String cardSort = SPUtils.getString("home_page_card_sort", "");

        if (TextUtils.isEmpty(cardSort)){
            // First run: positions follow the current order, counting only 10001 and 10006
            // entries, and the map is saved as JSON without reordering anything.
            Map<String,Integer> cardSortMap=new HashMap<>();

            int index=0;
            for (SpeedDialEntity$DialType dialType : showDialData) {
                if (dialType.dialType.equals(String.valueOf(10001))) {
                    String  cardId=dialType.cardManageInfo.getCareManage().getCardId();
                    cardSortMap.put(cardId,index);
                }else if (dialType.dialType.equals(String.valueOf(10006))) {
                    cardSortMap.put(dialType.dialType,index);
                }else {
                    continue;
                }
                index++;
            }

            SPUtils.put("home_page_card_sort",JSON.toJSONString(cardSortMap));
        }else {
                try {
                    Map<String,Integer> sortMap =JSON.parseObject(cardSort,Map.class);
                    /**
                     * 遍历展示列表卡片设置卡片的sortIndex，如果卡片不在已有的map中意味着该卡片是新加进来的，保持默认的sortIndex
                     * */
                    for (SpeedDialEntity$DialType dialType : showDialData) {
                        // Common cards are keyed by card id and other entries by their dialType
                        // string; keys missing from the map leave sortIndex at 0, which places
                        // those cards at or near the front.
                        String dialKey=dialType.dialType;
                        if (dialType.dialType.equals(String.valueOf(10001))) {
                            dialKey=dialType.cardManageInfo.getCareManage().getCardId();
                        }
                        if (sortMap.containsKey(dialKey)){
                            dialType.sortIndex=sortMap.get(dialKey);
                        }
                   }
                    // Orders entries by ascending sortIndex; indexes 2, 0 and 1 end up in the
                    // order 0, 1, 2.
                    Collections.sort(showDialData, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            SpeedDialEntity$DialType p1 = (SpeedDialEntity$DialType) o1;
                            SpeedDialEntity$DialType p2 = (SpeedDialEntity$DialType) o2;
                            return p1.sortIndex  >= p2.sortIndex ? 1 : -1;
                        }
                    });

                }catch (Exception e){
                    // If the saved order cannot be parsed or applied, it is cleared and the build
                    // runs again, which stores a fresh order taken from the current cards.
                    SPUtils.put("home_page_card_sort","");
                    buildDialList(cardManageInfoList);
                  }
        }

        SpeedDialEntity$DialList filterDialData = new SpeedDialEntity$DialList();
        //过滤掉设置不展示的卡片
        for (SpeedDialEntity$DialType dialType : showDialData) {
            if (SpeedDialTypeUtil.isDialTypeEnabled(dialType)){
                filterDialData.add(dialType);
            }
        }
        // Everything below needs the adapter; without one the built list is dropped.
        if (adapter!=null){
            // The list is rebuilt from scratch on each call, always starting with the type 1
            // shortcut row.
            adapter.dialList = new SpeedDialEntity$DialList();
            adapter.dialList.add(new SpeedDialEntity$DialType(String.valueOf(1)));
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            boolean forceNewApp;
            try {
                // The new-app row needs upgrade_new_app to be JSON with force true and a non-empty
                // package; a missing, empty or malformed value, or a missing force key, ends with
                // forceNewApp false.
                String newAppConfig = remoteConfig.getString("upgrade_new_app");
                if (!TextUtils.isEmpty(newAppConfig)) {
                    String packageName = JSON.parseObject(newAppConfig).getString("package");
                    forceNewApp = JSON.parseObject(newAppConfig).getBoolean("force") && !TextUtils.isEmpty(packageName);
                } else {
                    forceNewApp = false;
                }
            } catch (Exception e) {
                e.toString();
                forceNewApp = false;
            }
            if (forceNewApp) {
                adapter.dialList.add(new SpeedDialEntity$DialType(String.valueOf(10011)));
            }
            // The message row appears while its remote switch is on and the home_guide_first_click
            // preference is still false.
            if (RemoteConfig.getInstance().getBoolean("home_page_switch_video_msg")
                    && !SPUtils.getBoolean("home_guide_first_click", Boolean.FALSE)) {
                adapter.dialList.add(new SpeedDialEntity$DialType(String.valueOf(101)));
            }
            // 距离记录时间超过一天才展示广告卡片
            if (RemoteConfig.getInstance().getBoolean("home_page_switch_ad")
                    && System.currentTimeMillis() - TimeRecord.getRecordedTime() > 86400000L) {
                adapter.dialList.add(new SpeedDialEntity$DialType(String.valueOf(10008)));
            }
            // Filtered cards follow the optional rows, and the manage card always ends the list
            // before the adapter is notified.
            adapter.dialList.addAll(filterDialData);
            adapter.dialList.add(new SpeedDialEntity$DialType(String.valueOf(10007)));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebuilds from the JSON cached under home_page_data_cache; an empty cache still builds the
     * list, giving the fixed rows and the most-visited card when it is enabled.
     */
    public  void loadCachedCards() {
        String data = SPUtils.getString("home_page_data_cache", "");
        if (!TextUtils.isEmpty(data)) {
            List<CardManageItem> cardManageInfoList = JSON.parseArray(data, CardManageItem.class);
            buildDialList(cardManageInfoList);
        }else{
            buildDialList(null);
        }
    }


}
