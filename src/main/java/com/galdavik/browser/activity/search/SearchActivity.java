/*
 * Runs the quick search screen: a text box whose contents decide which icon, label and content
 * fragment are shown. Whatever the user submits becomes either a search-engine URL or a web
 * address, which is posted as an event before the screen closes. initView wires the box to this
 * activity as TextWatcher and editor-action listener, so every text change goes through
 * afterTextChanged to updateInputIcons and showContentFragment. showContentFragment swaps between
 * the recent-input and suggestion fragments. Submitting by button, by keyboard action or by a
 * tapped recent item ends in searchOrOpen, and a long press on an empty box offers clipboard
 * actions.
 */
package com.galdavik.browser.activity.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.SearchEngineUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.AMenuDialog;
import com.galdavik.browser.widget.dialog.ASearchEnginePopupWindow;
import com.galdavik.browser.widget.dialog.ClipboardPopupWindow;
import com.galdavik.browser.widget.input.IInputHelperView;
import util.ResUtil;
import util.UiUtil;
import com.mobile.utils.SPUtils;

import app.AppContext;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.util.ArrayList;

import t3.LayoutDirectionUtil;

import util.ActivityUtil;

import y0.PasteMenuListener;
import y0.SearchRunnable;

/**
 * 快速搜索页
 */
public class SearchActivity extends XBaseActivity implements TextWatcher, TextView.OnEditorActionListener {
    @Bind(R.id.iv_input_search)
    public ImageView iv_input_search;
    @Bind(R.id.input_content_view)
    public View input_content_view;
    @Bind(R.id.et_search)
    public AppCompatEditText et_search;
    @Bind(R.id.input_helper_view)
    public IInputHelperView input_helper_view;
    @Bind(R.id.iv_input_clear)
    public View iv_input_clear;
    @Bind(R.id.iv_search_engine)
    public ImageView iv_search_engine;
    @Bind(R.id.rl_search_engine)
    public RelativeLayout rl_search_engine;
    @Bind(R.id.ll_search_bar)
    public LinearLayout ll_search_bar;
    @Bind(R.id.fl_search_bar)
    public FrameLayout fl_search_bar;
    /**
     * Which fragment fills input_content_view: -1 none yet, 0 recent inputs, 1 suggestions.
     * showContentFragment reads it so it does not replace a fragment that is already showing.
     */
    public int fragmentType = -1;
    /**
     * Created on the first switch to suggestions and then kept, so later switches reuse the same
     * instance.
     */
    public InputSuggestionFragment suggestionFragment = null;
    /**
     * Starting text taken from the input_url extra; it is null when the extra is absent. Whether
     * it is empty also decides how searchOrOpen closes the screen.
     */
    public String initialQuery = "";
    public static final int DEFAULT_MODE = 0;
    /**
     * Last x position of a touch on the box, used to place the paste menu under the finger on a
     * long press.
     */
    public int touchX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        SearchEngineUtil.initSearchEngine();
        ll_search_bar.setBackground(UiUtil.getSearchBoxBackground());
        fl_search_bar.setBackgroundColor(UiUtil.getBarColor());
        initialQuery = getIntent().getStringExtra("input_url");
        input_helper_view.setEditTextTag(et_search);

        // Listeners are attached before the setText below, so the starting text already passes
        // through afterTextChanged and sets the icons and the first content fragment.
        et_search.addTextChangedListener(this);
        et_search.setOnEditorActionListener(this);
        KeyboardUtils.KeyboardChangeListener keyboardChangeListener = new KeyboardChangeHandler(this);
        View parent = findViewById(android.R.id.content);
        KeyboardUtils.lastKeyboardHeight = KeyboardUtils.getKeyboardHeight(this);
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(keyboardChangeListener, this));
        et_search.setText(initialQuery);
        if (!TextUtils.isEmpty(initialQuery)) {
            // Selecting the starting text lets the first keystroke replace it.
            et_search.selectAll();
        }


        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getX();
                // Returning false leaves the touch to normal handling; only the position is
                // recorded.
                return false;
            }
        });
        et_search.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The paste menu is offered only while the box is empty; otherwise the default
                // long-press behaviour runs.
                if (TextUtils.isEmpty(et_search.getText())) {
                    boolean handled = SearchActivity.this.showPasteMenu(touchX);
                    if (handled) {
                        // When the menu is shown, the keyboard is hidden and returning true
                        // consumes the long press, so the field's own selection handling does not
                        // start.
                        KeyboardUtils.hideKeyboard(et_search);
                        return true;
                    }
                }
                return false;
            }
        });
        ImageUtil.loadBytes(iv_search_engine, SearchEngineUtil.getCurrentEngineIcon());
    }

    public ClipboardPopupWindow clipboardPopup;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A popup anchored to the old layout is dismissed when the configuration changes, for
        // example on rotation.
        if (clipboardPopup != null) {
            clipboardPopup.dismiss();
        }
    }


    @OnClick({R.id.iv_input_search, R.id.iv_input_clear, R.id.rl_search_engine})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_input_search:
                // When the trimmed text is empty the icon shows close, so the same button either
                // leaves the screen or submits.
                String input = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    finish();
                } else {
                    submitInput();
                }
                break;

            case R.id.iv_input_clear:
                // Clearing fires afterTextChanged, which hides this button and brings back the
                // recent-input fragment.
                et_search.setText("");
                break;

            case R.id.rl_search_engine:
                new ASearchEnginePopupWindow(SearchActivity.this).show(rl_search_engine);
                KeyboardUtils.hideKeyboard(et_search);
                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return UiUtil.getBarColor();
    }

    @Override
    public void setupTheme() {
        // Reapplies the same backgrounds that initView set, read from UiUtil's current values.
        ll_search_bar.setBackground(UiUtil.getSearchBoxBackground());
        fl_search_bar.setBackgroundColor(UiUtil.getBarColor());
    }
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shortcut_extra"))) {
            AnalyticsUtil.logEvent("shortcut", "shortcut_search");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that leaving the screen plays no transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 搜索框提交输入信息
     */
    public void submitInput() {
        // Only this emptiness check trims; the untrimmed text is what gets searched or opened.
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
            XToast.showToast(R.string.input_cannot_null);
            return;
        }
        String input = et_search.getText().toString();
        searchOrOpen(input);
        // Counts submissions in preferences, starting from 0. A stored negative value is left
        // unchanged.
        int count = SPUtils.getInt("quick_search_input_count", Integer.valueOf(0));
        if (count >= 0) {
            SPUtils.put("quick_search_input_count", ++count);
        }

    }

    /**
     * 根据输入判断是关键词还是链接，然后搜索或者打开对应的网页
     */
    public void searchOrOpen(String input) {
        // The input goes to SearchRunnable on the background executor unless incognito is on or
        // the input is the built-in start page.
        if (!BrowserSettings.isIncognito() && !"file:///android_asset/start.html".equals(input)
                && !BrowserSettings.isIncognito()) {
            BrowserApplication.executor.execute(new SearchRunnable(this, input));
        }
        AnalyticsUtil.logEvent("input_search_keyword", "input_search_keyword", input);
        AnalyticsUtil.logEvent("search_engine", SearchEngineUtil.getCurrentEngineName());

        if (UrlUtil.isKeyword(input)) {
            input = String.format(SearchEngineUtil.getCurrentEngineUrl(), Uri.encode(input));
        } else if (!URLUtil.isValidUrl(input)) {
            input = URLUtil.guessUrl(input);
        }
        // The final URL is posted as event 4003; this screen does not load it itself.
        EventUtil.post(4003, input);
        KeyboardUtils.hideKeyboard(et_search);

        // Closing waits 100 ms and is skipped if the activity is no longer alive. With no starting
        // query the screen just finishes; with one, it goes through onBackPressed instead.
        BrowserApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityAlive(SearchActivity.this)) {
                    if (TextUtils.isEmpty(initialQuery)) {
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
            }
        }, 100);
    }

    /**
     * A recent input was tapped: show it in the box and search it.
     */
    public void loadInput(String input) {
        setInputText(input);
        searchOrOpen(input);
    }

    /**
     * The cursor moves to the end so further typing appends; for null or empty text the selection
     * is left as setText left it.
     */
    public void setInputText(String url) {
        if (et_search != null) {
            et_search.setText(url);
            if (!TextUtils.isEmpty(url)) {
                et_search.setSelection(url.length());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (et_search != null) {
            // The keyboard is requested 250 ms later. et_search is checked again inside the
            // runnable because unbind can clear the field before it runs.
            et_search.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (et_search != null) {
                        KeyboardUtils.showKeyboard(et_search);
                    }
                }
            }, 250);
        }
    }

    @Override
    public void onDestroy() {
        // The watcher is removed before super.onDestroy, so later text changes no longer reach
        // this activity.
        if (et_search != null) {
            et_search.removeTextChangedListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(EventInfo info) {
        // Only event 5014 is handled: it reloads the engine icon from whichever engine is now
        // current.
        if (info.getId() == 5014) {
            ImageUtil.loadBytes(iv_search_engine, SearchEngineUtil.getCurrentEngineIcon());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int fromIndex, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any exception from updating the icons or fragments is caught and dropped, so it never
        // propagates back to the EditText.
        try {
            updateInputIcons(s.toString().trim());
            showContentFragment(s.toString().trim());
        } catch (Exception e) {

        }

    }

    @Override
    public void onTextChanged(CharSequence s, int fromIndex, int removeCount, int addCount) {
    }

    /**
     * Shows one of three states for the trimmed text. Empty text shows a close icon and label and
     * hides the clear button. A keyword shows the search icon and label. Anything else shows the
     * go icon, turned 180 degrees in right-to-left layouts. Rotation is reset first, so a mirror
     * left from an earlier address does not carry over.
     */
    public final void updateInputIcons(String inputText) {
        iv_input_search.setRotation(0);
        if (!TextUtils.isEmpty(inputText)) {
            boolean keyword = UrlUtil.isKeyword(inputText);
            if (!keyword) {
                if(LayoutDirectionUtil.isRtl()) {
                    iv_input_search.setRotation(180);//在rtl布局方式下需镜像展示
                }else {
                    iv_input_search.setRotation(0);
                }
                iv_input_search.setImageResource(R.drawable.ic_visited);
                ((TextView) findViewById(R.id.tv_input_search_word)).setText(R.string.search_go);
            } else {
                iv_input_search.setImageResource(R.drawable.ic_search);
                ((TextView) findViewById(R.id.tv_input_search_word)).setText(R.string.shortcut_search);
            }
            iv_input_clear.setVisibility(View.VISIBLE);
        } else {
            iv_input_search.setImageResource(R.drawable.ic_close);
            ((TextView) findViewById(R.id.tv_input_search_word)).setText(R.string.base_close);
            iv_input_clear.setVisibility(View.GONE);
        }
    }

    /**
     * 当 inputText 为空时显示最近访问网址记录界面；
     * 当 inputText 不为空时显示推荐关键词或网址的界面
     */
    public final void showContentFragment(String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            // Type 0 is set only on a switch, so text that stays empty does not rebuild the recent
            // list. Each switch back creates a new InputRecentFragment.
            if (fragmentType != 0) {// 更新 itemClickListener
                fragmentType = 0;
                InputRecentFragment fragment = new InputRecentFragment();
                fragment.setOnInputRecentItemClickListener(new RecentClickHandler(this));
                getSupportFragmentManager().beginTransaction().replace(R.id.input_content_view, fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // Already on suggestions: typing "ab" after "a" only reloads suggestions in the
            // existing fragment.
            if (fragmentType == 1) {
                if (null != suggestionFragment) {
                    suggestionFragment.loadSuggestions(inputText);
                }
            } else {// 第一次加载需要重新创建并更新 itemClickListener
                fragmentType = 1;
                // The suggestion fragment is created once and reused later. currentQuery is
                // set only at creation and only when the page opened with a starting query.
                if (suggestionFragment == null) {
                    suggestionFragment = new InputSuggestionFragment();
                    if (!TextUtils.isEmpty(initialQuery)) {
                        suggestionFragment.currentQuery = et_search.getText().toString();
                    }
                    suggestionFragment.itemClickListener = new SuggestionClickHandler(this);
                }
                // commitAllowingStateLoss lets the swap go through even after the activity state
                // has been saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.input_content_view, suggestionFragment).commitAllowingStateLoss();
                suggestionFragment.loadSuggestions(inputText);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // GO and DONE both submit and return true to consume the action; any other action returns
        // false and keeps the default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                submitInput();
                return true;
            case EditorInfo.IME_ACTION_DONE:
                submitInput();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard here pairs with the delayed show in onResume.
        if (et_search != null) {
            KeyboardUtils.hideKeyboard(et_search);
        }
    }

    private boolean showPasteMenu(int x) {
        try {
            //是否有复制内容
            Context context = AppContext.getInstance().context;
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = clipboard.getPrimaryClip();
            CharSequence pasteData = "";
            // Only the first clip item is read, coerced to text, so a non-text clip still yields a
            // string.
            if (clip != null && clip.getItemCount() > 0) {
                pasteData = clip.getItemAt(0).coerceToText(context);
            }
            String text = pasteData.toString();
            if (!TextUtils.isEmpty(text)) {
                ArrayList<String> items = new ArrayList<>();
                items.add(ResUtil.getString(R.string.input_dialog_paste));
                items.add(ResUtil.getString(R.string.input_dialog_paste_and_go));
                // The select entry is added only when the box holds text. The same list is passed
                // to PasteMenuListener together with the clip text.
                if (!TextUtils.isEmpty(et_search.getText().toString())) {
                    items.add(ResUtil.getString(R.string.input_dialog_select));
                }
                items.add(ResUtil.getString(R.string.input_dialog_clipboard));
                new AMenuDialog(SearchActivity.this)
                        .showAsDropDown(et_search, x, 0, items, new PasteMenuListener(SearchActivity.this, items, text));
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as a missing clipboard service, returns false, so the long press
            // falls back to default handling.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The keyboard listener KeyboardLayoutListener is given: it carries this screen, whose input
     * helper bar the layout listener places above the keyboard.
     */
    public static class KeyboardChangeHandler implements KeyboardUtils.KeyboardChangeListener {
        public final SearchActivity activity;

        public KeyboardChangeHandler(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onKeyboardChange(int keyboardHeight, boolean visible) {
        }
    }
}
