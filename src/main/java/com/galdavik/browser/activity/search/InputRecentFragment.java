/*
 * Lists recent inputs and offers a URL found on the clipboard as a shortcut row. initView builds
 * the list and adapter, starts RecentItemsLoader on a background runner, and after a 50 ms delay
 * reads the clipboard. readClipboardText returns new text only when it differs from the text saved
 * in SPUtils under "recent_clip_string", so a clip is offered once even across restarts. onTouch
 * keeps a copy of the latest touch, and a long press on a row opens a delete menu at that spot.
 */
package com.galdavik.browser.activity.search;

import app.tab.TabManager;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.widget.dialog.AMenuDialog;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;

import callback.ClipEnterClickListener;
import callback.ClipViewClickListener;
import callback.RecentItemsLoader;
import task.AsyncTaskRunner;
import util.ActivityUtil;

public class InputRecentFragment extends XBaseFragment {

    @Bind(R.id.rv_input_recent)
    public RecyclerView rv_input_recent;
    @Bind(R.id.input_clip_view)
    public ViewStub inputClipViewStub;
    public InputRecentAdapter recentAdapter;

    public InputRecentAdapter.OnInputRecentItemClickListener itemClickListener;

    @Override
    public void onEvent(EventInfo info) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_recent;
    }

    @Override
    public void onNightMode() {

    }

    public static final int defaultPosition = 0;
    @Override
    public void initView(View view) {
        // clipboardManager and lastClipText must be set before the delayed clipboard check, which
        // calls readClipboardText.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        lastClipText = SPUtils.getString("recent_clip_string", "");

        rv_input_recent.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_input_recent.setNestedScrollingEnabled(false);
        recentAdapter = new InputRecentAdapter(new ArrayList());
        rv_input_recent.setAdapter(recentAdapter);
        // The adapter receives the tap listener only here, so setOnInputRecentItemClickListener
        // must be called before initView.
        recentAdapter.setOnInputRecentItemClickListener(itemClickListener);
        recentAdapter.setOnInputRecentItemLongClickListener(new ItemLongClickListener() {
            // 在最后一次触摸的位置弹出删除菜单
            @Override
            public void onItemLongClick(InputRecentItem item) {
                // If no touch has been recorded yet, a long press shows no menu.
                if (lastTouchEvent != null) {
                    AMenuDialog dialog = new AMenuDialog(getActivity());
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getString(R.string.b_base_delete));
                    // The menu is anchored to the decor view at the last touch coordinates; the
                    // listener is passed as this so the menu handler can reach the fragment
                    // through the listener's fragment field.
                    dialog.showAsDropDown(getActivity().getWindow().getDecorView(), (int) lastTouchEvent.getX(),
                            (int) lastTouchEvent.getY(), list, new RecentItemClickListener(this, list, item));
                }
            }
        });

        AsyncTaskRunner.getInstance().execute(new RecentItemsLoader(this));

        BrowserApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished during the delay, so the clipboard is read only
                // if it is still alive.
                if (ActivityUtil.isAlive(getActivity())) {
                    try {
                        String clipString = readClipboardText();
                        //读取剪贴板里的新内容
                        if (TextUtils.equals(clipString, TabManager.getInstance(getActivity()).getCurrentTab().webView.getUrl())) {
                            return;
                        }
                        // The text is saved before the URL test, so non-URL clips are saved as
                        // well.
                        com.galdavik.browser.utils.ClipboardManager.saveClipboardText(clipString);
                        // Unchanged clipboard text comes back as "", which ends here, as does any
                        // text that URLUtil does not accept as a URL.
                        if (TextUtils.isEmpty(clipString.trim()) || !URLUtil.isValidUrl(clipString.trim())) {
                            return;
                        }
                        //inflate() 操作只执行一次。
                        View view = inputClipViewStub.inflate();

                        TextView inputClipTextView = view.findViewById(R.id.tv_input_clip_text);
                        inputClipTextView.setText(clipString);

                        View inputClipEnterView = view.findViewById(R.id.iv_input_clip_enter);
                        inputClipEnterView.setOnClickListener(new ClipEnterClickListener(InputRecentFragment.this, clipString));

                        view.setOnClickListener(new ClipViewClickListener(InputRecentFragment.this, clipString));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 50);

    }

    public ClipboardManager clipboardManager;
    public String lastClipText;

    /**
     * Example: if lastClipText is "a" and the clipboard holds "a", the result is ""; if it holds
     * "b", then "b" is saved and returned. If an exception occurs, the result is whatever text was
     * read before it, usually "".
     */
    public final String readClipboardText() {
        String newClipText = "";
        try {
            if (clipboardManager != null && clipboardManager.getPrimaryClip() != null
                    && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                newClipText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            }
            if (newClipText.equals(lastClipText)) {
                return "";
            }
            SPUtils.put("recent_clip_string", newClipText);
            lastClipText = newClipText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newClipText;
    }

    /*
     * 保存触摸时的坐标
     */
    public MotionEvent lastTouchEvent;

    @Override
    public boolean onTouch(MotionEvent ev) {
        if (lastTouchEvent != null) {
            // The previous copy is recycled before it is replaced, so copies obtained from the
            // MotionEvent pool are not leaked.
            lastTouchEvent.recycle();
        }
        // A copy is kept because the system may reuse the event it passes in after dispatch.
        lastTouchEvent = MotionEvent.obtain(ev);
        return super.onTouch(ev);
    }

    public void setOnInputRecentItemClickListener(InputRecentAdapter.OnInputRecentItemClickListener listener) {
        itemClickListener = listener;
    }

    public View placeholderView = null;

    /**
     * Long press on a recent input; the delete menu it opens reaches this fragment through it.
     */
    public abstract class ItemLongClickListener implements InputRecentAdapter.OnInputRecentItemLongClickListener {
        public final InputRecentFragment fragment = InputRecentFragment.this;
    }
}
