/*
 * Shows the bookmarks in one folder and lets the user reorder, delete, move and import them.
 * initView takes the folder from the launching intent, or falls back to the root folder, sets up a
 * drag-only ItemTouchHelper and the adapter, then calls reloadBookmarks. reloadBookmarks fetches
 * the folder's children in a background callback and replaces adapter.items. Edit mode depends on
 * two methods in a fixed order: toggleEditMode flips the flag and animates the visible rows, then
 * exitEditMode restores the header and clears the selection. selectedItems is shared with the
 * adapter as its checked list, and incoming events either patch single items or trigger a reload.
 */
package com.galdavik.browser.activity.valtaria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.AMenuDialog;
import util.AppState;

import hot.fiery.browser.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import app.data.BookmarkDao;
import app.valtaria.menu.BookmarkOptionListener;

import db.BaseDao;
import parser.HtmlBookmarkParser;
import t3.LayoutDirectionUtil;
import util.Logger;
import task.AsyncTaskRunner;

/**
 * Acts as the adapter's item listener and more-callback; initView registers it for both.
 */
public class BookmarkActivity extends XBaseActivity implements
        BookmarkAdapter.ItemListener,
        BookmarkAdapter.MoreCallback {

    /**
     * Index at which an edited bookmark that is not yet in the list gets inserted, which is the
     * top of the list.
     */
    public static final int defaultPosition = 0;
    @Bind(R.id.rv_bookmark)
    public RecyclerView bookmark_recyclerView;
    @Bind(R.id.ll_bookmark_tools)
    public View ll_bookmark_tools;
    @Bind(R.id.rl_bookmark_folder_bar)
    public View rl_bookmark_folder_bar;
    @Bind(R.id.tv_add_folder)
    public TextView tv_add_folder;
    @Bind(R.id.v_bookmark_empty)
    public View v_bookmark_empty;
    @Bind(R.id.iv_right_btn)
    public ImageView iv_right_btn;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.pop_delete)
    public View pop_delete;
    @Bind(R.id.pop_move_to)
    public View pop_move_to;
    @Bind(R.id.pop_done)
    public View pop_done;


    public LinearLayoutManager layoutManager;
    /**
     * Horizontal shift in pixels for row content when entering edit mode. It is negative under
     * right-to-left layout, so the same animation moves the other way.
     */
    public int functionBtnWidth;
    /**
     * Row height in pixels, used as the slide distance of the drag handle; it is negated under
     * right-to-left layout, like functionBtnWidth.
     */
    public int itemHeight;
    /**
     * Tracks the select-all toggle on the back button while in edit mode; exitEditMode resets it
     * to false.
     */
    public boolean allSelected;
    public BookmarkAdapter adapter;
    /**
     * The same list object is handed to the adapter as checkedItems, so whatever is in this list
     * is what the rows render as checked.
     */
    public ArrayList<BookmarkItem> selectedItems = new ArrayList<>();
    /**
     * Folder whose children are listed. initView makes sure it is non-null before reloadBookmarks
     * reads its uuid.
     */
    public BookmarkItem currentFolder = null;
    /**
     * toggleEditMode copies this flag into adapter.editMode.
     */
    public boolean editMode = false;

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        tv_title.setText(R.string.b_base_bookmark);
        iv_right_btn.setImageResource(R.drawable.ic_more);
        iv_right_btn.setVisibility(View.VISIBLE);
        // The extra is used only when it is a BookmarkItem; anything else leaves currentFolder
        // null, and the root folder is used instead.
        Serializable serializable = getIntent().getSerializableExtra("bookmarkFoloder");
        if(serializable instanceof BookmarkItem) {
            currentFolder = (BookmarkItem) serializable;
        }
        if (currentFolder == null) {
            currentFolder = BookmarkDao.getInstance().getRootFolder();
        }

        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // Both flags stay zero for a non-linear layout manager, and that case returns 0,
                // which allows no movement.
                int dragFlags = 0;
                int swipeFlags = 0;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

                    int orientation = manager.getOrientation();

                    // Dragging follows the list axis, so the vertical list set up below drags up
                    // and down.
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    } else if (orientation == LinearLayoutManager.VERTICAL) {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    }

                    return makeMovementFlags(dragFlags, swipeFlags);
                }

                return 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Both items are read back after the swap. Because their timestamps are then
                // exchanged symmetrically, it does not matter which one ends up named from_item.
                Collections.swap(adapter.items, source.getAdapterPosition(), target.getAdapterPosition());

                BaseDao dao = BookmarkDao.getInstance();
                BookmarkItem from_item = adapter.items.get(source.getAdapterPosition());
                BookmarkItem to_item = adapter.items.get(target.getAdapterPosition());

                // Swap creation times so the new order is persisted
                Long from_key = from_item.getCreateAt();
                from_item.setCreateAt(to_item.getCreateAt());
                to_item.setCreateAt(from_key);
                // Both rows are written through the DAO on every move step, so a drag across n
                // rows performs 2n updates.
                dao.update(from_item);
                dao.update(to_item);

                // The notify call comes after the data change so the RecyclerView animates the
                // rows to match adapter.items.
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                switch (actionState) {
                    // When a drag ends, the helper returns to idle and posts 7007, the same id
                    // that onEvent answers with reloadBookmarks, so the list is read again after
                    // reordering.
                    case ItemTouchHelper.ACTION_STATE_IDLE:
                        EventUtil.post(7007);
                        break;
                    default:
                        break;
                }
            }
        });
        touchHelper.attachToRecyclerView(bookmark_recyclerView);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookmark_recyclerView.setLayoutManager(layoutManager);

        adapter = new BookmarkAdapter(this);
        adapter.itemTouchHelper = touchHelper;
        adapter.setListener(this);
        adapter.checkedItems = selectedItems;
        adapter.callback = this;
        bookmark_recyclerView.setAdapter(adapter);

        int height = (int) getResources().getDimensionPixelSize(R.dimen.bh_bookmark_pop_height);

        int lineHeight = (int) getResources().getDimensionPixelSize(R.dimen.bh_bookmark_line_height);

        // The signed sizes are read once here and reused by every toggleEditMode animation. For
        // example, a 48px button width slides content 0→48 in left-to-right layout and 0→-48 in
        // right-to-left layout.
        if (LayoutDirectionUtil.isRtl()) {
            functionBtnWidth = -getResources().getDimensionPixelSize(R.dimen.bh_function_btn_size_w);
            itemHeight = -getResources().getDimensionPixelSize(R.dimen.bh_bookmark_item_height);
        } else {
            functionBtnWidth = getResources().getDimensionPixelSize(R.dimen.bh_function_btn_size_w);
            itemHeight = getResources().getDimensionPixelSize(R.dimen.bh_bookmark_item_height);
        }

        // Loading is asynchronous, so the empty view and the items change later, in onResult.
        reloadBookmarks();

        // Only the root folder offers adding a folder; a subfolder hides that option and shows its
        // own title in place of the generic header.
        if (currentFolder.isRootFolder()) {
            tv_add_folder.setVisibility(View.VISIBLE);
        } else {
            tv_add_folder.setVisibility(View.GONE);
            tv_title.setText(currentFolder.getTitle());
        }
    }

    @OnClick({R.id.tv_bookmark_edit, R.id.iv_back, R.id.tv_add_folder, R.id.pop_delete, R.id.pop_move_to, R.id.pop_done, R.id.iv_right_btn})
    public void onClick(View view) {
        // Every bound clickable id arrives here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_right_btn:

                // The menu has import and export entries and is anchored to the right header area;
                // the same list goes to BookmarkOptionListener, which handles the choice.
                AMenuDialog menuDialog = new AMenuDialog(this);
                ArrayList<String> mMenuList = new ArrayList<>();
                mMenuList.add(getString(R.string.import_bookmark));
                mMenuList.add(getString(R.string.export_bookmark));
                menuDialog.showAsDropDown(findViewById(R.id.fl_right_area), mMenuList, new BookmarkOptionListener(this, mMenuList));
                break;
            case R.id.tv_bookmark_edit:
                // toggleEditMode runs first, so editMode already holds the new state when the
                // header is updated below.
                toggleEditMode();
                if (editMode) {
                    iv_back.setImageResource(R.drawable.select_empty_icon_large);
                    ((TextView) findViewById(R.id.tv_back_word)).setText(R.string.base_select_all);
                    ll_bookmark_tools.setVisibility(View.VISIBLE);
                    rl_bookmark_folder_bar.setVisibility(View.GONE);
                } else {
                    exitEditMode();
                }
                break;
            case R.id.iv_back:
                // In edit mode the back button acts as select-all instead of closing the screen.
                if (!editMode) {
                    onBackPressed();
                } else {
                    // Each tap flips the flag. Clearing before adding every item keeps the
                    // selection free of duplicates; for example, 5 rows give exactly 5 selected
                    // items.
                    allSelected = !allSelected;
                    selectedItems.clear();
                    if (allSelected) {
                        selectedItems.addAll(adapter.items);
                    }
                    updateActionButtons();
                    // Because selectedItems is the adapter's checked list, a full redraw is enough
                    // to show the new check state.
                    adapter.notifyDataSetChanged();
                    if (allSelected) {
                        iv_back.setImageResource(R.drawable.select_icon_large);
                    } else {
                        iv_back.setImageResource(R.drawable.select_empty_icon_large);
                    }
                }
                break;
            case R.id.tv_add_folder:
                Intent intent = new Intent(this, AHandleBookmarkActivity.class);
                intent.putExtra("state", AHandleBookmarkActivity.HandleMode.ADD_FOLDER);
                startActivity(intent);
                break;
            case R.id.pop_delete:
                ACustomDialog deleteDialog = new ACustomDialog.Builder(BookmarkActivity.this)
                        .setTitle(R.string.bh_bookmark_delete_title)
                        .setNegativeButton(R.string.b_base_cancel, null)
                        .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(ACustomDialog dialog) {
                                // Local state changes only when the DAO reports success; on
                                // failure the dialog just closes, and the selection and edit mode
                                // stay as they were.
                                if (BookmarkDao.getInstance().deleteBookmarks(selectedItems)) {
                                    adapter.items.removeAll(selectedItems);
                                    selectedItems.clear();
                                    adapter.notifyDataSetChanged();
                                    if(adapter.items.size() == 0){
                                        v_bookmark_empty.setVisibility(View.VISIBLE);
                                    }
                                    EventUtil.post(7004);
                                    // Edit mode is switched off first because exitEditMode resets
                                    // the header and selection but never flips the flag.
                                    if (editMode) {
                                        toggleEditMode();
                                    }
                                    exitEditMode();
                                }
                                dialog.dismiss();
                            }
                        })
                        .create();
                deleteDialog.show();
                break;
            case R.id.pop_move_to:
                // Moving is refused outright if any selected item is a folder, which matches
                // updateActionButtons disabling this button in that case.
                if (selectedItems.size() > 0) {
                    for (BookmarkItem bookmark : selectedItems) {
                        if(bookmark.isFolder()) {
                            return;
                        }
                    }
                    openFolderPicker(selectedItems);
                }
                break;
            case R.id.pop_done:
                // Done posts 7004, as a successful delete does, and then leaves edit mode in the
                // same order.
                EventUtil.post(7004);
                if (editMode) {
                    toggleEditMode();
                }
                exitEditMode();
                break;
            default:
                break;
        }
    }

    /**
     * Flips edit mode and animates only the rows currently attached to the RecyclerView, stopping
     * at the first missing child. Rows bound later are not animated here.
     */
    public final void toggleEditMode() {
        editMode = !editMode;
        adapter.editMode = editMode;

        for (int i = 0; i <= layoutManager.getChildCount(); i++) {
            View view = bookmark_recyclerView.getChildAt(i);
            if (view == null) {
                return;
            }

            View content = view.findViewById(R.id.ll_bookmark_item);
            View drag = view.findViewById(R.id.iv_bookmark_drag);
            CheckBox check = view.findViewById(R.id.cb_bookmark_item);
            View more = view.findViewById(R.id.iv_bookmark_more);

            ObjectAnimator contentAnim;
            ObjectAnimator dragAnim;
            ObjectAnimator alphaAnim;

            AnimatorSet animatorSet = new AnimatorSet();
            if (editMode) {

                // Entering edit mode triples the trailing padding, for example 16px becomes 48px.
                // It also slides the content by functionBtnWidth and the drag handle by
                // -itemHeight, and fades the row to half opacity, all over 300 ms.
                if (LayoutDirectionUtil.isRtl()) {
                    content.setPadding(3 * getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right), 0, 0, 0);
                } else {
                    content.setPadding(0, 0, 3 * getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right), 0);
                }
                contentAnim = ObjectAnimator.ofFloat(content, "translationX", 0, functionBtnWidth);
                dragAnim = ObjectAnimator.ofFloat(drag, "translationX", 0, -itemHeight);
                alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, .5f);

                // While editing, each visible checkbox starts unchecked and the more button is
                // hidden.
                check.setChecked(false);
                more.setVisibility(View.GONE);
            } else {
                contentAnim = ObjectAnimator.ofFloat(content, "translationX", functionBtnWidth, 0);
                dragAnim = ObjectAnimator.ofFloat(drag, "translationX", -itemHeight, 0);
                // The fade back starts at 0.5 only if the row is not fully opaque; otherwise it
                // animates from 1 to 1.
                alphaAnim = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha() != 1f ? .5f : 1f, 1f);

                if (LayoutDirectionUtil.isRtl()) {
                    content.setPadding(getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right), 0, 0, 0);
                } else {
                    content.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.bh_bookmark_text_padding_right), 0);
                }
                more.setVisibility(View.VISIBLE);
            }
            animatorSet.playTogether(contentAnim, dragAnim, alphaAnim);
            animatorSet.setDuration(300);
            animatorSet.start();

        }
    }

    /**
     * doInBackground logs the bookmark and folder counts and fetches the current folder's
     * children. onResult then installs that list in the adapter and switches the empty view on or
     * off.
     */
    public void reloadBookmarks() {
        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Callback() {
            @Override
            public Object doInBackground() {
                logFolderCount();
                logBookmarkCount();
                return BookmarkDao.getInstance().getChildren(currentFolder.getUuid());
            }

            @Override
            public void onResult(Object result) {
                List<BookmarkItem> sources = (List<BookmarkItem>) result;
                try {
                    // A null or empty result shows the empty view, but the result is still
                    // assigned to adapter.items as it is.
                    if (sources == null || sources.size() == 0) {
                        v_bookmark_empty.setVisibility(View.VISIBLE);
                    } else {
                        v_bookmark_empty.setVisibility(View.GONE);
                    }
                    adapter.items = sources;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Imports a picked HTML bookmark file. Only a RESULT_OK result whose content type is text/html
     * is processed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                ContentResolver cr = this.getContentResolver();
                // A null content type, or any read or parse failure, is caught below and only
                // logged.
                if (cr.getType(uri).equals("text/html")) {
                    StringBuffer buffer = new StringBuffer();
                    try (InputStream inputStream = cr.openInputStream(uri);
                         BufferedReader in = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        // readLine strips line breaks, so the lines are joined with nothing
                        // between them before parsing.
                        while ((line = in.readLine()) != null)
                            buffer.append(line);
                    }
                    String html = buffer.toString();
                    // Escape ampersands before parsing
                    if (!TextUtils.isEmpty(html)) {
                        html = html.replaceAll("&", "&amp;");
                    }
                    InputStream is = new ByteArrayInputStream(html.getBytes());
                    LinkedHashMap<String, List<BookmarkItem>> bookmarks = HtmlBookmarkParser.parse(is);
                    List<Map.Entry<String, List<BookmarkItem>>> list = new ArrayList<>(bookmarks.entrySet());
                    // Entries are walked from last to first, and each link list below from its
                    // end, with every item stamped with the current time. As a result, the first
                    // bookmarks in the file receive the latest timestamps.
                    for (ListIterator<Map.Entry<String, List<BookmarkItem>>> iter = list.listIterator(list.size()); iter.hasPrevious(); ) {
                        Map.Entry<String, List<BookmarkItem>> item = iter.previous();
                        String key = item.getKey();
                        List<BookmarkItem> value = item.getValue();
                        // A non-empty key names a folder that receives its links; links under an
                        // empty key are added directly.
                        if (!TextUtils.isEmpty(key)) {
                            long folderUuid = LayoutDirectionUtil.randomNumber(9);
                            BookmarkItem mBookmarkItem1 = new BookmarkItem();
                            mBookmarkItem1.setFolder(1);
                            mBookmarkItem1.setTitle(key);
                            mBookmarkItem1.setUuid(folderUuid);
                            mBookmarkItem1.setCreateAt(System.currentTimeMillis());
                            // -2: a folder with this title exists, so its links go into that folder.
                            if (BookmarkDao.getInstance().addBookmark(mBookmarkItem1) == -2) {
                                // If several folders share the title, the last matching one
                                // returned by the DAO wins.
                                for (BookmarkItem folder : BookmarkDao.getInstance().getFolders()) {
                                    if (key.equals(folder.getTitle())) {
                                        folderUuid = folder.getUuid();
                                    }
                                }
                            }
                            for (int i = value.size() - 1; i >= 0; i--) {
                                BookmarkItem mBookmarkItem = value.get(i);
                                mBookmarkItem.setUserName(AppState.currentUser);
                                mBookmarkItem.setCreateAt(System.currentTimeMillis());
                                BookmarkDao dao = BookmarkDao.getInstance();
                                // Links that are already bookmarked are skipped, and a
                                // non-positive folderUuid falls back to the root folder as parent.
                                if (!dao.isBookmarked(mBookmarkItem)) {
                                    if(folderUuid > 0L)
                                        mBookmarkItem.setParent_uuid(folderUuid);
                                    else
                                        mBookmarkItem.setParent_uuid(dao.getRootFolder().getUuid());
                                    dao.insert(mBookmarkItem);
                                    // Each inserted link posts 7007, which onEvent answers with a
                                    // reload, so a large import triggers one reload per inserted
                                    // link.
                                    EventUtil.post(7007);
                                }
                            }
                        } else {
                            for (int i = value.size() - 1; i >= 0; i--) {
                                BookmarkItem mBookmarkItem = value.get(i);
                                mBookmarkItem.setUserName(AppState.currentUser);
                                mBookmarkItem.setCreateAt(System.currentTimeMillis());
                                // These links go through addBookmark without a parent being set
                                // here.
                                BookmarkDao.getInstance().addBookmark(mBookmarkItem);
                            }
                        }
                        Logger.debug("key====" + key);
                        Logger.debug("value====" + value);
                    }
                    // The success toast and the 7010 event, which is also a reload trigger, depend
                    // only on the parser returning at least one entry, not on anything having been
                    // inserted.
                    if(bookmarks.size() > 0) {
                        XToast.showToast(R.string.import_bookmark_success);
                        EventUtil.post(7010);
                    }
                }
            } catch (Exception e) {
                Logger.debug("bookmarks parse error==" + e.toString());
            }
        }
    }

    /**
     * Restores the normal back icon and label, shows the folder bar, hides the tools and clears
     * the selection. It leaves editMode unchanged, so callers flip it with toggleEditMode first.
     */
    public final void exitEditMode() {
        iv_back.setImageResource(R.drawable.settings_back_icon);
        ((TextView) findViewById(R.id.tv_back_word)).setText(R.string.base_back);
        rl_bookmark_folder_bar.setVisibility(View.VISIBLE);
        ll_bookmark_tools.setVisibility(View.GONE);
        selectedItems.clear();
        allSelected = false;
    }

    /**
     * Opens AHandleBookmarkActivity in folder-list mode with the selected items attached; an empty
     * list opens nothing.
     */
    public final void openFolderPicker(ArrayList<BookmarkItem> bookmarks) {
        if (bookmarks.size() > 0) {
            int from = 2;
            Intent intent = new Intent(this, AHandleBookmarkActivity.class);
            intent.putExtra("state", AHandleBookmarkActivity.HandleMode.FOLDER_LIST);
            intent.putExtra("from", from);
            intent.putExtra("bookmarks", bookmarks);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // beforeBackPressed runs before the framework handles the back press.
        beforeBackPressed();
        super.onBackPressed();
    }

    /**
     * Delete needs at least one selected item, and move also needs every selected item to be a
     * non-folder. With no selection, the move button keeps its previous state. For example,
     * selecting two links and one folder enables delete and disables move.
     */
    public final void updateActionButtons() {
        int count = selectedItems.size();
        if (count == 0) {
            pop_delete.setEnabled(false);
        } else {
            pop_delete.setEnabled(true);
            boolean enabledMove = true;
            for (BookmarkItem item : selectedItems) {
                if(item.isFolder()) {
                    enabledMove = false;
                    break;
                }
            }
            pop_move_to.setEnabled(enabledMove);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookmark;
    }

    private void logBookmarkCount() {
        try {
            // Counting failures are printed and never interrupt the background load that calls
            // this.
            int size = BookmarkDao.getInstance().getBookmarks().size();
            AnalyticsUtil.logEvent("bookmark_bookmark_count", String.valueOf(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFolderCount() {
        try {
            // For example, 4 folders returned logs 3, and an empty list logs 0.
            List<BookmarkItem> foloders = BookmarkDao.getInstance().getFolders();
            int size = foloders.size();
            // Do not need include root folder.
            if(size > 0){
                size -= 1;
            }
            AnalyticsUtil.logEvent("bookmark_folder_count", String.valueOf(size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(EventInfo info) {
        // Keeps the list in step with changes made elsewhere: 7007 and 7010 reload from the DAO,
        // while 7013 and 7014 patch single items matched by id.
        switch (info.getId()){
            case 7007:
            case 7010:
                reloadBookmarks();
                break;
            case 7013:
                // An edited bookmark updates its row's title and URL in place; one not found in
                // the list is inserted at the top.
                BookmarkItem mBookmark  = (BookmarkItem) info.getObj();
                BookmarkItem eb = null;
                for (BookmarkItem item:adapter.items) {
                    if (item.getId() == mBookmark.getId()) {
                        item.setTitle(mBookmark.getTitle());
                        item.setUrl(mBookmark.getUrl());
                        eb = item;
                        break;
                    }
                }
                if (eb == null) {
                    adapter.items.add(defaultPosition, mBookmark);
                }
                adapter.notifyDataSetChanged();
                break;
            case 7014:
                BookmarkItem bookmark = (BookmarkItem) info.getObj();
                // For this literal parent uuid, a bookmark missing from the list triggers a full
                // reload instead of a patch.
                if(bookmark.getParent_uuid() == 111111) {
                    boolean find = false;
                    for (BookmarkItem item:adapter.items) {
                        if (item.getId() == bookmark.getId()) {
                            item.setTitle(bookmark.getTitle());
                            item.setUrl(bookmark.getUrl());
                            find = true;
                            break;
                        }
                    }
                    if(!find){
                        reloadBookmarks();
                        break;
                    }
                }
                if(adapter == null) {
                    break;
                }
                // A matched bookmark whose parent no longer equals the shown folder is removed
                // from the list; otherwise only its title and URL are refreshed.
                long folderUuid = currentFolder.getUuid();
                BookmarkItem eb1 = null;
                for (BookmarkItem item:adapter.items) {
                    if (item.getId() == bookmark.getId()) {
                        item.setTitle(bookmark.getTitle());
                        item.setUrl(bookmark.getUrl());
                        eb1 = item;
                        break;
                    }
                }
                if (eb1 != null) {
                    if(bookmark.getParent_uuid() != folderUuid)
                        adapter.items.remove(eb1);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
