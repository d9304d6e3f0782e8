/*
 * Three item kinds, each holding an int type equal to its position, 0 to 2.
 */
package com.cylanix.b2c.android.enums;

public enum ItemKey {

    NEWS(0),
    AGI_SELECT(1),
    MY_AGI(2);

    private final int type;

    ItemKey(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
