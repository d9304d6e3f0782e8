/*
 * Eight plain keys, one for news and the rest for tag and content groups, with no attached data.
 */
package com.cylanix.b2c.android.enums;

public enum OfflineKey {
    NEWS,
    NEWS_TAGS,
    AGI_SELECT_TAGS,
    MY_AGI_TAGS,
    MY_AGI_SUR,
    MY_AGI_SELECT,
    MY_AGI_VIDEO,
    MY_AGI_PODCAST
}
