/*
 * Feeds the search suggestion list of a RecyclerView from three sources, told apart by
 * SuggestionItem.type: 1 for server suggestions, 2 for fast links and 3 for history. Each keyword
 * first rebuilds the local rows, with history from HistoryDao and fast links on top.
 * SuggestionsResponseCallback later appends the server rows at the end. Both holder kinds report
 * clicks by casting listener to SuggestionClickHandler and calling its SearchActivity, either to
 * search or open a row or to copy its text into the search field.
 */
package com.galdavik.browser.activity.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.HistoryItem;
import util.AppState;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.mobile.utils.SPUtils;

import codec.Base64Encoder;
import app.data.HistoryDao;
import db.BaseDao;
import util.Logger;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsAdapter extends RecyclerView.Adapter {
    /**
     * Must be a SuggestionClickHandler when set, since the holders cast it; while it is null, row
     * clicks do nothing.
     */
    public SuggestionClickListener listener;
    public String query;

    /**
     * Takes the typed keyword and shows its local rows (history, fast links) until the server's
     * suggestions arrive.
     */
    public void setQuery(String keyword) {
        query = keyword;
        updateSuggestions(keyword);
    }

    /**
     * Clears items and rebuilds them from local sources, so rows from an earlier keyword never
     * remain; any exception empties the list rather than leave it half filled.
     */
    public final void updateSuggestions(String keyword) {
        try {
            items.clear();
            notifyDataSetChanged();
            queryHistory(keyword);

            // 首次调用5秒后开启fastlink
            if (SPUtils.getLong("search_fastlink_time") == 0) {
                SPUtils.put("search_fastlink_time", System.currentTimeMillis());
            }
            // The enable flag is written here but never reset here, so once on, fast links stay
            // on; for example, a first call at t stores t, a call at t+3000 adds none, and one at
            // t+6000 enables them.
            if (System.currentTimeMillis() - SPUtils.getLong("search_fastlink_time") > 5000) {
                SPUtils.put("search_fastlink_enable", true);
            }

            if (SPUtils.getBoolean("search_fastlink_enable", false)) {
                // 获取输入的域名相关的快速链接配置
                ArrayList<String> recognizerKeys = (ArrayList<String>) Base64Encoder.getFastLinks(keyword);
                if (recognizerKeys.size() > 0) {
                    for (String recognizerKey : recognizerKeys) {
                        // Inserting at index 0 puts fast links above the history rows, in reverse
                        // of the returned order; title and url hold the same key.
                        items.add(0, new SuggestionItem(recognizerKey, recognizerKey, 2));
                    }
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            items.clear();
            notifyDataSetChanged();
        }
    }

     /**
      * Inserts up to three of the current user's newest history entries whose title or url
      * contains the keyword; a failed query is logged and adds nothing.
      */
     public final void queryHistory(String keyword) {
        // 获取历史记录
         BaseDao historyDao = HistoryDao.getInstance();
         List<HistoryItem> historyItems;
         try {
             // SelectArg binds the keyword as a parameter, the % wrapping turns LIKE into a
             // substring match, and ORMLite groups the clauses as (title LIKE or url LIKE) and
             // userName equal.
             historyItems = ((Dao) historyDao.dao).queryBuilder().orderBy("createAt", false).limit(3L).offset(0L).where()
                     .like("title", new SelectArg("%" + keyword + "%")).or()
                     .like("url", new SelectArg("%" + keyword + "%")).and()
                     .eq("userName", new SelectArg(AppState.currentUser)).query();
         } catch (Exception e) {
             Logger.error(e);
             historyItems = new ArrayList<HistoryItem>();
         }
         for (HistoryItem historyItem : historyItems) {
             // Rows arrive newest first and each insert at 0 pushes earlier ones down, so entries
             // A, B, C by date appear as C, B, A.
             items.add(0, new SuggestionItem(historyItem.getTitle(), historyItem.getUrl(), 3));
         }
         notifyDataSetChanged();
     }

    public interface SuggestionClickListener {
    }
     public List<SuggestionItem> items = new ArrayList<SuggestionItem>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only types 1, 2 and 3 map to view types; any other type falls through to super, and an
        // out-of-range position is logged and treated as 1.
        try {
            int type = items.get(position).type;
            if (type == 1) {
                return 1;
            } else if (type == 2) {
                return 2;
            } else if (type == 3) {
                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SuggestionsAdapter.SuggestionViewHolder) {
            SuggestionsAdapter.SuggestionViewHolder holder = (SuggestionsAdapter.SuggestionViewHolder) viewHolder;
            SuggestionsAdapter.SuggestionItem item = items.get(position);
            // Server suggestions carry no url, so the url line is hidden; history rows show both
            // lines.
            if (item.type == 1) {
                holder.iv_suggestion_icon.setImageResource(R.drawable.search_suggestion_key_icon_a);
                holder.tv_suggestion_title.setText(items.get(position).title);
                holder.tv_suggest_url.setVisibility(View.GONE);
            } else {
                holder.iv_suggestion_icon.setImageResource(R.drawable.search_history_web_icon_a);
                holder.tv_suggestion_title.setText(items.get(position).title);
                holder.tv_suggest_url.setText(items.get(position).url);
                holder.tv_suggest_url.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder instanceof SuggestionsAdapter.FastLinkViewHolder) {
            SuggestionsAdapter.FastLinkViewHolder holder = (SuggestionsAdapter.FastLinkViewHolder) viewHolder;
            SuggestionsAdapter.SuggestionItem item = items.get(position);

            // Both text views get the title; for fast links built in updateSuggestions, title and
            // url are equal anyway.
            holder.tv_search_fastlink_title.setText(item.title);
            holder.tv_search_fastlink_url.setText(item.title);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 1 and 3 share one row layout and differ only in what onBindViewHolder fills in;
        // attachToRoot false leaves adding the row to RecyclerView.
        if (i == 1 || i==3) {
            View view = LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.layout_search_suggestion_item_d, viewGroup, false);
            return new SuggestionViewHolder(view);
        } else if (i == 2) {
            // fastlink
            View view = LayoutInflater.from(BrowserApplication.getAppContext()).inflate(R.layout.layout_search_fastlink_item_d, viewGroup, false);
            return new FastLinkViewHolder(view);
        }
        return null;
    }

     public class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.iv_suggestion_icon)
        public ImageView iv_suggestion_icon;
        @Bind(R.id.tv_suggestion_title)
        public TextView tv_suggestion_title;
        @Bind(R.id.tv_suggest_url)
        public TextView tv_suggest_url;
        @Bind(R.id.iv_suggestion_choose)
        public ImageView iv_suggestion_choose;

        public SuggestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            iv_suggestion_choose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row was removed or the data changed before layout caught up,
            // so the click is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // A row tap opens a history row's url (type 3) or searches the title of any other row,
            // both through searchOrOpen.
            if (v == itemView) {
                // The size check covers a position that no longer exists after items were cleared.
                if (listener != null && items.size() > getAdapterPosition()) {
                    SuggestionClickHandler handler = (SuggestionClickHandler) listener;
                    SuggestionsAdapter.SuggestionItem item = items.get(getAdapterPosition());
                    if (item != null) {
                        if (item.type == 3) {
                            handler.activity.searchOrOpen(item.url);
                        } else {
                            handler.activity.searchOrOpen(item.title);
                        }
                    }
                }
            } else if (v == iv_suggestion_choose) {
                // 把url（没有则title）填进搜索框
                if (listener != null && items.size() > getAdapterPosition()) {
                    SuggestionsAdapter.SuggestionItem item = items.get(getAdapterPosition());
                    String text = item.title;
                    if (!TextUtils.isEmpty(item.url)) {
                        text = item.url;
                    }
                    SearchActivity activity = ((SuggestionClickHandler) listener).activity;
                    activity.et_search.setText(text);
                    activity.et_search.setSelection(text.length());
                }
            }
        }
    }

     public class FastLinkViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_search_fastlink)
        public ImageView iv_search_fastlink;
        @Bind(R.id.tv_search_fastlink_title)
        public TextView tv_search_fastlink_title;
        @Bind(R.id.tv_search_fastlink_url)
        public TextView tv_search_fastlink_url;

        public FastLinkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fast link row only opens its url, which equals the key stored as its
                    // title.
                    if (getAdapter().listener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        if (items.size() > getAdapterPosition()) {
                            SuggestionClickHandler handler = (SuggestionClickHandler) getAdapter().listener;
                            SuggestionsAdapter.SuggestionItem item = getAdapter().items.get(getLayoutPosition());
                            if (item != null) {
                                handler.activity.searchOrOpen(item.url);
                            }
                        }
                    }
                }
            });
        }

        final SuggestionsAdapter getAdapter() {
            return SuggestionsAdapter.this;
        }

    }

     /**
      * type picks both the holder and the click action: 1 is a server suggestion with a null url,
      * 2 is a fast link whose url equals its title, and 3 is a history entry.
      */
     public static class SuggestionItem {
        public String title;
        public String url;
        public int type;

        public SuggestionItem(String title, String url, int type) {
            this.title = title;
            this.url = url;
            this.type = type;
        }
    }
}
