/*
 * Serializable row model for CommonRecyclerAdapter. It holds the display text, an id that defaults
 * to -1, and selectId, the selected row's index, which the adapter compares with each row's
 * position.
 */
package com.galdavik.browser.widget.dialog;

import java.io.Serializable;

public class InDialogListItem implements Serializable {

    private int id = -1;
    private String displayStr;
    private int selectId;

    public String getDisplayStr() {
        return this.displayStr;
    }

    public int getId() {
        return id;
    }

    public int getSelectId() {
        return selectId;
    }

    public void setDisplayStr(String displayStr) {
        this.displayStr = displayStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

}
