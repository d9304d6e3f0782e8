package app.dialog.behavior

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.response.AppView
import com.cylanix.b2c.android.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a message at the bottom of the screen (an activity's content or a fragment's view); an
 * error message gets a red background.
 */
fun AppView.showSnackbar(message: String, isError: Boolean = false) {
    val root: View = when (this) {
        is Fragment -> requireView()
        is Activity -> findViewById(android.R.id.content) ?: return
        else -> return
    }
    val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
    if (isError) {
        snackbar.setBackgroundTint(ContextCompat.getColor(root.context, R.color.textColor_2))
    }
    snackbar.show()
}
