package app.dialog.behavior

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.base.response.AppView
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a message at the bottom of the screen the view belongs to: a fragment's view or an
 * activity's content. Nothing is shown while a fragment has no view.
 */
fun AppView.showSnackbar(message: String, long: Boolean = false) {
    val root: View = when (this) {
        is Fragment -> view
        is Activity -> findViewById(android.R.id.content)
        else -> null
    } ?: return
    Snackbar.make(root, message, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}
