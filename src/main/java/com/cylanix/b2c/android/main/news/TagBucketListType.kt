/*
 * Carries the List<NewsFilerItem> type for Gson when parsing tag buckets.
 */
package com.cylanix.b2c.android.main.news

import com.cylanix.b2c.android.models.NewsFilerItem
import com.google.gson.reflect.TypeToken

class TagBucketListType: TypeToken<List<NewsFilerItem>>()
