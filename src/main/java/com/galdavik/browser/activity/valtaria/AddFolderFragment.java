/*
 * Creates a bookmark folder, or renames the one placed in bookmark before the view is built.
 * initView sets the header for new or edit, prefills the name in edit mode and opens the keyboard
 * shortly afterwards. Saving refuses an empty name, then adds or updates through BookmarkDao,
 * posts event 7013 with the folder and closes the host activity; a duplicate title on add shows a
 * tip and keeps the page open.
 */
package com.galdavik.browser.activity.valtaria;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.activity.search.KeyboardUtils;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.TitleBarView;
import com.galdavik.browser.widget.XToast;

import hot.fiery.browser.R;

import t3.LayoutDirectionUtil;

import util.ActivityUtil;

import app.data.BookmarkDao;

public class AddFolderFragment extends XBaseFragment {
    /**
     * Null means create mode; the host sets it for editing, and a successful add fills it in.
     */
    public BookmarkItem bookmark;
    @Bind(R.id.et_add_folder) public EditText et_add_folder;
    @Bind(R.id.tbr_add_folder) public TitleBarView tbr_add_folder;
    @Bind(R.id.fl_folder_del) public View fl_folder_del;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_folder_c;
    }

    @Override
    public void onNightMode() {
    }

    @Override
    public void initView(View view) {
        // Added before the prefill below, so an edited folder's name shows the clear button at
        // once; the button is visible only while the name is non-empty.
        this.et_add_folder.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    AddFolderFragment.this.fl_folder_del.setVisibility(View.GONE);
                } else {
                    AddFolderFragment.this.fl_folder_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        if (this.bookmark == null) {
            this.tbr_add_folder.setHeaderTitle(R.string.bookmark_new_folder);
        } else {
            this.tbr_add_folder.setHeaderTitle(R.string.bookmark_edit_folder);
            this.et_add_folder.setText(this.bookmark.getTitle());
            this.et_add_folder.setSelection(this.et_add_folder.getText().length());
        }
        // The keyboard is requested 250 ms later and only if the activity is still alive then,
        // since the fragment may have closed in that time.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isAlive(AddFolderFragment.this.getActivity())) {
                    KeyboardUtils.showKeyboard(AddFolderFragment.this.et_add_folder);
                }
            }
        }, 250);
    }

    @OnClick({2131296448, 2131296561}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_folder_del:
                this.et_add_folder.setText("");
                return;
            case R.id.btn_save:
                String folderTitle = this.et_add_folder.getText().toString();
                // Only a wholly empty name is refused; a name made of spaces passes.
                if (TextUtils.isEmpty(folderTitle)) {
                    XToast.showToast(R.string.menu_addbookmark_title_not_none);
                    return;
                }
                if (this.bookmark == null) {
                    // A new folder gets folder flag 1, a uuid from randomNumber(9) and the current
                    // time before it is added through the DAO.
                    this.bookmark = new BookmarkItem();
                    this.bookmark.setFolder(1);
                    this.bookmark.setTitle(folderTitle);
                    this.bookmark.setUuid(LayoutDirectionUtil.randomNumber(9));
                    this.bookmark.setCreateAt(System.currentTimeMillis());
                    // -2: a folder with this title exists; nothing is stored and the page stays.
                    if (BookmarkDao.getInstance().addBookmark(this.bookmark) == -2) {
                        // Cleared so a later save tries a fresh add instead of updating a folder
                        // that was never stored.
                        this.bookmark = null;
                        XToast.showToast(R.string.shortcut_has_existed);
                        return;
                    }
                } else {
                    // Edit mode skips the duplicate check and changes only the title.
                    this.bookmark.setTitle(folderTitle);
                    BookmarkDao.getInstance().updateBookmark(this.bookmark);
                }
                // Both paths reach here with bookmark set, so event 7013 always carries the saved
                // folder.
                EventUtil.post(7013, this.bookmark);
                getActivity().finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onEvent(EventInfo info) {
    }
}
