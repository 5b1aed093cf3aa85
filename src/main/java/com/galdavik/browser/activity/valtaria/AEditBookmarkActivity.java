/*
 * Edits the title and URL of one bookmark passed in the intent under "bookmark" and lets the user
 * move it into another folder. initView fills the two text fields and wires clear buttons that are
 * shown only while their field has focus and text. Tapping the path row opens
 * AHandleBookmarkActivity in folder-list mode; the folder picked there returns through
 * onActivityResult and becomes the bookmark's parent uuid. The title bar's right button checks
 * both fields, saves through BookmarkDao, posts event 7014 with the bookmark and closes the
 * screen.
 */
package com.galdavik.browser.activity.valtaria;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.TitleBarView;
import com.galdavik.browser.widget.XToast;

import hot.fiery.browser.R;

import java.util.ArrayList;

import app.data.BookmarkDao;

public class AEditBookmarkActivity extends XBaseActivity implements TitleBarView.OnTitleBarClickListener {
    /**
     * Read from the intent in initView; when null the fields start empty and onRightClick stores
     * nothing after its checks.
     */
    public BookmarkItem bookmark;
    /**
     * Last folder chosen in the picker; only its title and uuid are used here.
     */
    public BookmarkItem selectedFolder = null;
    @Bind(R.id.tv_bookmark_path) public TextView tv_bookmark_path;
    @Bind(R.id.tbr_edit_bookmark) public TitleBarView tbr_edit_bookmark;
    @Bind(R.id.modify_del_title) public ImageView modify_del_title;
    @Bind(R.id.modify_del_url) public ImageView modify_del_url;
    @Bind(R.id.et_modify_title) public EditText et_modify_title;
    @Bind(R.id.et_modify_url) public EditText et_modify_url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_bookmark;
    }

    @Override
    public void initView(View view) {
        this.bookmark = (BookmarkItem) getIntent().getSerializableExtra("bookmark");
        this.tbr_edit_bookmark.setCommonClickListener(this);
        if (this.bookmark != null) {
            this.et_modify_title.setText(this.bookmark.getTitle());
            // Puts the cursor after the last character of the title.
            this.et_modify_title.setSelection(this.bookmark.getTitle().length());
            this.et_modify_url.setText(this.bookmark.getUrl());
        }
        // Each clear button empties its field; the text watchers below then hide the button.
        this.modify_del_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AEditBookmarkActivity.this.et_modify_title.setText("");
            }
        });
        this.modify_del_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AEditBookmarkActivity.this.et_modify_url.setText("");
            }
        });
        this.et_modify_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The button shows only with focus and non-empty text; moving focus away from a
                // filled field hides it.
                if (!hasFocus || TextUtils.isEmpty(AEditBookmarkActivity.this.et_modify_title.getText())) {
                    AEditBookmarkActivity.this.modify_del_title.setVisibility(View.GONE);
                } else {
                    AEditBookmarkActivity.this.modify_del_title.setVisibility(View.VISIBLE);
                }
            }
        });
        this.et_modify_url.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus || TextUtils.isEmpty(AEditBookmarkActivity.this.et_modify_url.getText())) {
                    AEditBookmarkActivity.this.modify_del_url.setVisibility(View.GONE);
                } else {
                    AEditBookmarkActivity.this.modify_del_url.setVisibility(View.VISIBLE);
                }
            }
        });
        this.et_modify_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Watchers are added after the initial setText, so the prefilled text does not
                // show the button; it appears on focus or on the next edit.
                if (TextUtils.isEmpty(editable)) {
                    AEditBookmarkActivity.this.modify_del_title.setVisibility(View.GONE);
                } else {
                    AEditBookmarkActivity.this.modify_del_title.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        this.et_modify_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    AEditBookmarkActivity.this.modify_del_url.setVisibility(View.GONE);
                } else {
                    AEditBookmarkActivity.this.modify_del_url.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(EventInfo info) {
    }

    /**
     * Only the rl_position id is acted on; any other view falls through.
     */
    @OnClick({2131296942}) public void onClick(View v) {
        if (v.getId() == R.id.rl_position) {
            Intent intent = new Intent(this, AHandleBookmarkActivity.class);
            // The picker gets the mode, a from value of 1 and a one-item list holding this
            // bookmark; onActivityResult then goes by the result code alone, not by request code
            // 1.
            intent.putExtra("state", AHandleBookmarkActivity.HandleMode.FOLDER_LIST);
            intent.putExtra("from", 1);
            ArrayList<BookmarkItem> items = new ArrayList<>();
            items.add(this.bookmark);
            intent.putExtra("bookmarks", items);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled picker leaves the path text and parent unchanged.
        if (resultCode == -1) {
            this.selectedFolder = (BookmarkItem) data.getSerializableExtra("bookmark_folder");
            this.tv_bookmark_path.setText(this.selectedFolder.getTitle());
            if (this.bookmark != null) {
                // Only the in-memory bookmark is moved here; the change reaches storage when
                // onRightClick saves it.
                this.bookmark.setParent_uuid(this.selectedFolder.getUuid());
            }
        }
    }

    @Override
    public boolean onLeftClick() {
        return false;
    }

    @Override
    public void onRightClick() {
        // Title is checked before URL, so with both empty only the title tip shows.
        if (TextUtils.isEmpty(this.et_modify_title.getText())) {
            XToast.showToast(R.string.shortcut_newTitle_check_tips);
        } else if (TextUtils.isEmpty(this.et_modify_url.getText())) {
            XToast.showToast(R.string.shortcut_newUrl_check_tips);
        } else if (this.bookmark != null) {
            this.bookmark.setUrl(this.et_modify_url.getText().toString());
            this.bookmark.setTitle(this.et_modify_title.getText().toString());
            // createAt is reset to the save time on every edit.
            this.bookmark.setCreateAt(System.currentTimeMillis());
            BookmarkDao.getInstance().updateBookmark(this.bookmark);
            // Event 7014 carries the saved bookmark to subscribers before the screen closes.
            EventUtil.post(7014, this.bookmark);
            finish();
        }
    }

    @Override
    public void onTitleClick() {
    }
}
