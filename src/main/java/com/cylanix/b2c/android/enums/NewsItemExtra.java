/*
 * Three plain constants, TAG, CONTENT_TAG and UPDATE, with no attached data.
 */
package com.cylanix.b2c.android.enums;

public enum  NewsItemExtra {

    TAG,
    CONTENT_TAG,
    UPDATE
}
