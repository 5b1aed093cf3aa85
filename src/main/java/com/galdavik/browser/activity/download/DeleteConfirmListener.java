/*
 * Handles the OK button of a single-page delete dialog. It dismisses the dialog, deletes the
 * page's file by its absolute path, removes that item from the activity's items list and redraws
 * the list. The item and the activity are both reached through the menu listener that opened the
 * dialog.
 */
package com.galdavik.browser.activity.download;

import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;

public class DeleteConfirmListener implements ACustomDialog.OnDialogClickListener{
    public final MenuItemClickListener menuItemClickListener;

    public DeleteConfirmListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        dialog.dismiss();
        FileUtil.deleteFile(menuItemClickListener.item.file.getAbsolutePath());
        menuItemClickListener.itemMenuClickListener.adapter.activity.items.remove(menuItemClickListener.item);
        menuItemClickListener.itemMenuClickListener.adapter.activity.adapter.notifyDataSetChanged();
    }
}
