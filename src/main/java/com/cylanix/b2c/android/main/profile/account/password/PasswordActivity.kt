/*
 * Lets the user change the password of the logged-in account. The screen is inflated from a
 * binding, and a "Save" item is added to the menu in code. Tapping it hides the keyboard and hands
 * a PasswordSaveTask to the presenter, which does the save.
 */
package com.cylanix.b2c.android.main.profile.account.password

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.base.response.BaseActivity
import app.password.PasswordPresenter
import app.password.PasswordView
import app.ui.databinding.PasswordBinding
import com.cylanix.b2c.android.R

/**
 * Change of the password of the logged-in account: the current and the new password, sent by the
 * "Save" menu item. The reply goes to ResetPasswordCallback.
 */
class PasswordActivity : BaseActivity<PasswordView, PasswordPresenter>(), PasswordView {

    companion object {
        /**
         * The id of the Save item added in onCreateOptionsMenu, matched again in
         * onOptionsItemSelected.
         */
        const val SAVE_ITEM_ID = 100
    }

    lateinit var mBinding: PasswordBinding

    override fun createPresenter() = PasswordPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PasswordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, SAVE_ITEM_ID, Menu.NONE, R.string.button_save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == SAVE_ITEM_ID) {
            // The keyboard is closed before the save starts.
            hideKeyboard()
            presenter.runAction(app.password.PasswordSaveTask(presenter))
        }
        // The default handling runs for every item, including Save.
        return super.onOptionsItemSelected(menuItem)
    }
}
