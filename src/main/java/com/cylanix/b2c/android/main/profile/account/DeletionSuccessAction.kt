/*
 * A no-argument function object that, when invoked, shows a snackbar on the account fragment
 * confirming the deletion succeeded.
 */
package com.cylanix.b2c.android.main.profile.account

import app.dialog.behavior.showSnackbar
import com.cylanix.b2c.android.R

class DeletionSuccessAction(fragment: AccountFragment) : () -> Unit {

    val fragment = fragment

    override fun invoke() {
        fragment.showSnackbar(
            fragment.getString(R.string.info_deletion_successful)
        )
    }
}
