package app.util.common

import android.app.Activity
import android.widget.Toast

/**
 * Shows a short information text over the screen.
 */
fun Activity.showInfoMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
