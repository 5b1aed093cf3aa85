/*
 * Validates a private-space user name, then either signs in as a stored user or creates a new one,
 * and shows the dialog that collects the name. showCreatePrivacySpace loads every stored user
 * first. When there are none, or the query fails, it opens APrivacySpaceActivity instead of a
 * dialog. Otherwise it builds an ACustomDialog in which the OK button and the Enter key both pass
 * the typed text to checkUser in sign-in mode, and the dialog closes only when that returns true.
 * The add-user link leaves for the same activity.
 */
package com.galdavik.browser.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavik.browser.activity.search.KeyboardUtils;
import com.galdavik.browser.activity.settings.APrivacySpaceActivity;
import com.galdavik.browser.bean.BrowserUserItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.XToast;
import util.AppState;
import com.j256.ormlite.dao.Dao;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import app.data.BrowserUserDao;

import db.BaseDao;

import t3.LayoutDirectionUtil;

public class APrivacyDialog {

    /**
     * Returns true only after a sign-in to a stored name or the creation of a new one; each false
     * path has already shown a toast explaining why. For example, "abc" fails the length check in
     * both modes, while "ab|cd" passes the pattern only when create is false.
     */
    public static boolean checkUser(String user, boolean create) {

        // Names must be 4 to 10 letters or digits; matches() requires the whole string to fit, so
        // leading or trailing spaces are rejected too. Signing in also takes '|', which names
        // made before creating refused it may hold.
        if (TextUtils.isEmpty(user) || !user.matches(create ? "[0-9a-zA-Z]{4,10}" : "[0-9|a-zA-Z]{4,10}")) {
            XToast.showToast(R.string.menu_privacy_input_hint);
            return false;
        } else {
            BaseDao userDao = BrowserUserDao.getInstance();
            boolean isExist;
            try {
                // Any row whose userName equals the input counts as a match. A query exception is
                // treated as no match, so sign-in then reports an unknown user, while creation
                // goes on to insert.
                isExist = ((Dao) userDao.dao).queryBuilder().where().eq("userName", user).query().size() > 0;
            } catch (Exception e) {
                e.printStackTrace();
                isExist = false;
            }
            if (isExist) {
                if (create) {
                    XToast.showToast(R.string.menu_privacy_user_exist);
                    return false;
                } else {
                    // AppState.currentUser is assigned before event 6008 is posted, on both success paths.
                    AppState.currentUser = user;
                    // bookmark reload event
                    EventUtil.post(6008);
                    return true;
                }
            } else {
                if (create) {
                    // A new user row holds only the name; it becomes the current user at once,
                    // without a separate sign-in.
                    BrowserUserItem item = new BrowserUserItem();
                    item.setUserName(user);
                    BrowserUserDao.getInstance().insert(item);
                    AppState.currentUser = user;
                    // bookmark reload event
                    EventUtil.post(6008);
                    XToast.showToast(R.string.add_bookmark_success);
                    return true;
                } else {
                    XToast.showToast(R.string.menu_privacy_user_not_exist);
                    return false;
                }
            }
        }
    }

    /**
     * Either opens the space-creation screen or shows the sign-in dialog, depending on whether any
     * user is stored.
     */
    public static void showCreatePrivacySpace(final Context context) {
        BaseDao userDao = BrowserUserDao.getInstance();
        List<BrowserUserItem> allUser;
        try {
            allUser = ((Dao) userDao.dao).queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
            // Both an Exception and any other Throwable leave the list null, which the next step
            // turns into an empty list, so a failed read behaves like having no users.
            allUser = null;
        } catch (Throwable e) {
            allUser = null;
        }
        if (allUser == null) {
            allUser = new ArrayList<>();
        }
        // Because the dialog is only built when users exist, showCreate is false and showAddUser
        // is true inside it, so checkUser runs in sign-in mode there.
        final boolean showCreate = !(allUser.size() > 0);
        final boolean showAddUser = !showCreate;
        if (showCreate) {
            context.startActivity(new Intent(context, APrivacySpaceActivity.class));
            return;
        }
        new ACustomDialog.Builder(context)
                .setTitleMaxLines(2)
                .setTitle(context.getString(R.string.menu_privacy_create_title))
                .setView(R.layout.menu_privacy_dialog_layout)
                .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.b_base_ok, new ACustomDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(ACustomDialog dialog) {
                        EditText editText = dialog.getContentView().findViewById(R.id.et_privacy_code);
                        // On failure the dialog stays open with the typed text, so the user can
                        // correct it and retry.
                        if (checkUser(editText.getText().toString(), showCreate)) {
                            dialog.dismiss();
                        }
                    }
                })
                .setContentViewCreateListener(new ACustomDialog.OnContentViewCreateListener() {
                    @Override
                    public void onContentViewCreate(final ACustomDialog dialog, final View view) {
                        final EditText editText = view.findViewById(R.id.et_privacy_code);
                        final View addUser = view.findViewById(R.id.tv_add_user);
                        final TextView privacyTitle = view.findViewById(R.id.tv_privacy_title);
                        // In right-to-left layouts the create icon is turned 180 degrees so it
                        // points the mirrored way.
                        if (LayoutDirectionUtil.isRtl()) {
                            view.findViewById(R.id.iv_privacy_create).setRotation(180);
                        }
                        addUser.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the creation screen even though users exist, letting
                                // another space be added, then closes this dialog.
                                context.startActivity(new Intent(context, APrivacySpaceActivity.class));
                                dialog.dismiss();
                            }
                        });
                        editText.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                // Only the key release triggers the check, so one Enter press runs
                                // checkUser once; the key-down event is returned unconsumed.
                                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                                    EditText editText = view.findViewById(R.id.et_privacy_code);
                                    if (checkUser(editText.getText().toString(), showCreate)) {
                                        dialog.dismiss();
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                        // With showAddUser true, the add-user link replaces the title and the hint
                        // asks for an existing code.
                        if (showAddUser) {
                            addUser.setVisibility(View.VISIBLE);
                            privacyTitle.setVisibility(View.GONE);
                            editText.setHint(R.string.menu_privacy_input_code);
                        } else {
                            privacyTitle.setVisibility(View.VISIBLE);
                            addUser.setVisibility(View.GONE);
                            editText.setHint(R.string.menu_privacy_input_hint);
                        }
                        // Focusing the field and opening the keyboard lets the user type as soon
                        // as the dialog appears.
                        editText.requestFocus();
                        KeyboardUtils.showKeyboard(editText);
                    }
                })
                .create().show();
    }
}
