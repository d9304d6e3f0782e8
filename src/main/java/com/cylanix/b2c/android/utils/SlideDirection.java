/*
 * Two-value enum; UP has ordinal 0 and DOWN ordinal 1.
 */
package com.cylanix.b2c.android.utils;

public enum SlideDirection {
        UP, DOWN;
}
