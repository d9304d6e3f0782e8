/*
 * Empty fallback for TagsFailureHandler when no stored tags copy exists.
 */
package com.cylanix.b2c.android.main.news

object NewsTagsNoOpAction : () -> Unit {
    override fun invoke() {}
}
