/*
 * Two-value enum; SHOW has ordinal 0 and HIDE ordinal 1.
 */
package com.cylanix.b2c.android.utils;

public enum SlideType {
        SHOW, HIDE
}
