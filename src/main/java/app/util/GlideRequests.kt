package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cylanix.b2c.android.R

/**
 * The request manager that Glide.with returns; the widgets load their images through it.
 */
typealias GlideRequests = RequestManager

/**
 * Loads the image at [url] into a widget slot; the target pushes it to the widget once loaded.
 */
fun GlideRequests.loadImage(url: String, target: AppWidgetTarget) {
    asBitmap().load(url).into(target)
}

/**
 * Loads the app icon as a bitmap for a widget slot whose item has no thumbnail.
 */
fun GlideRequests.loadBitmap(onLoaded: (Bitmap) -> Unit) {
    asBitmap().load(R.drawable.app_icon).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onLoaded(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}
