/*
 * Carries the List<NewsFilerItem> type so Gson can deserialize filter arrays.
 */
package com.cylanix.b2c.android.main.news

import com.cylanix.b2c.android.models.NewsFilerItem
import com.google.gson.reflect.TypeToken

class FilterListType: TypeToken<List<NewsFilerItem>>()
