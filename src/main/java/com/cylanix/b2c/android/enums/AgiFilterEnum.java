/*
 * Four filter item kinds, each carrying an int type equal to its position, 0 through 3.
 */
package com.cylanix.b2c.android.enums;

/**
 * フィルタ用タイプ
 */
public enum AgiFilterEnum {

    TITLE_SELECTED(0),
    TITLE_DEFAULT(1),
    SELECTED(2),
    DEFAULT(3);

    private final int type;

    AgiFilterEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
