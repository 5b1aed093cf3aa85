/*
 * Lists every bookmark folder and acts on the one tapped, in one of two modes taken from the host
 * activity's intent. initView reads the bookmarks to move and the mode, marks the folder those
 * bookmarks sit in, and loads the folders in the background into FolderAdapter. onItemClick either
 * returns the chosen folder as the activity result or moves every passed bookmark into it and
 * saves them, then finishes the activity.
 */
package com.galdavik.browser.activity.valtaria;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.XToast;

import app.data.BookmarkDao;
import db.BaseDao;

import hot.fiery.browser.R;

import task.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtil;
import util.Logger;

public class SelectFolderFragment extends XBaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_bookmark_folder)
    public ListView lv_bookmark_folder;

    public List<BookmarkItem> selectedBookmarks;

    /**
     * Uuid of the folder shown as current; it stays 0 when no bookmarks are passed, so then only a
     * folder with uuid 0 would be marked.
     */
    public long currentFolderUuid = 0L;
    public FolderAdapter folderAdapter;

    // 1: pick a folder and return it, 2: move the given bookmarks into the picked folder
    public int fromType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_bookmark_c;
    }

    @Override
    public void initView(View rootView) {
        if (getActivity() != null) {
            // The mode defaults to 1 without a "from" extra; only the first bookmark's parent is
            // used, so bookmarks from several folders still mark just one.
            selectedBookmarks = (List<BookmarkItem>) getActivity().getIntent().getSerializableExtra("bookmarks");
            fromType = getActivity().getIntent().getIntExtra("from", 1);
            if (selectedBookmarks != null && selectedBookmarks.size() > 0) {
                currentFolderUuid = selectedBookmarks.get(0).getParent_uuid();
            }
        }
        lv_bookmark_folder.setOnItemClickListener(this);
        folderAdapter = new FolderAdapter();
        lv_bookmark_folder.setAdapter(folderAdapter);

        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                return BookmarkDao.getInstance().getFolders();
            }

            @Override
            public void onResult(Object result) {
                List list = (List) result;
                // A null or empty result leaves the adapter's folders unchanged instead of
                // clearing them.
                if (list != null && list.size() > 0) {
                    folderAdapter.folders.clear();
                    folderAdapter.folders.addAll(list);
                    folderAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onNightMode() {
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mode 1 puts the tapped folder in the result under "bookmark_folder"; mode 2 sets every
        // passed bookmark's parent to the tapped folder's uuid, saves each through the DAO, posts
        // event id 7007 and shows a toast. Any other mode only finishes.
        if (fromType == 1) {
            Intent intent = new Intent();
            intent.putExtra("bookmark_folder", folderAdapter.folders.get(position));
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else if (fromType == 2){
            for (BookmarkItem b : selectedBookmarks) {
                b.setParent_uuid(folderAdapter.folders.get(position).getUuid());
            }
            BaseDao bookmarkDao = BookmarkDao.getInstance();
            for (BookmarkItem b : selectedBookmarks) {
                bookmarkDao.update(b);
            }
            EventUtil.post(7007);
            XToast.showToast(R.string.bookmark_move_to_success);
        }
        getActivity().finish();
        // finish only schedules closing, so the adapter's folders can still be read for this log.
        Logger.logFormat("bookmarkItem update folder is %s", folderAdapter.folders.get(position).getUuid());
    }


    /**
     * Caches a row's views so recycled rows skip the findViewById lookups.
     */
    public class FolderViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public ImageView selectView;
    }


    public class FolderAdapter extends BaseAdapter {
        public List<BookmarkItem> folders = new ArrayList<>();

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions and do not follow a folder when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder holder;
            // New rows are inflated without a parent and tagged with their holder; recycled rows
            // take the holder back from the tag.
            if (convertView == null) {
                holder = new FolderViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_position_folder_item_d, null);
                holder.iconView = convertView.findViewById(R.id.iv_folder_icon);
                holder.titleView = convertView.findViewById(R.id.tv_select_folder_item);
                holder.selectView = convertView.findViewById(R.id.iv_select_allow);
                convertView.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
            }
            BookmarkItem bookmarkItem = folders.get(position);
            if (bookmarkItem != null) {
                holder.titleView.setText(folders.get(position).getTitle());
                if (currentFolderUuid == folders.get(position).getUuid()) {
                    holder.selectView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }
                // top-level folders are indented less than nested ones
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.iconView.getLayoutParams();
                // A parent uuid of 0 marks a top-level folder, which gets a 16dp start margin
                // against 32dp for nested ones; the icon's params object is changed in place.
                if (folders.get(position).getParent_uuid() == 0L) {
                    params.setMarginStart(DensityUtil.dpToPx(16.0F));
                } else {
                    params.setMarginStart(DensityUtil.dpToPx(32.0F));
                }
            }

            return convertView;
        }
    }

}
