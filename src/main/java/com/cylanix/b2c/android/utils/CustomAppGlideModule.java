/*
 * Empty AppGlideModule subclass; it overrides nothing, so base behavior applies.
 */
package com.cylanix.b2c.android.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class CustomAppGlideModule extends AppGlideModule {
}
