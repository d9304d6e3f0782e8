/*
 * Builds the confirmation screen from its layout and hands its two actions to listener objects
 * built with this activity.
 */
package com.cylanix.b2c.android.main.signupConfirm

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.base.response.BaseActivity
import com.cylanix.b2c.android.R
import signup.confirm.SignupConfirmLinkSpan
import signup.confirm.SignupConfirmPresenter
import signup.confirm.SignupConfirmView
import signup.confirm.SignupConfirmWelcomeListener

/**
 * Shown once the account is made: a text whose link opens login, and a button back to the
 * welcome screen.
 */
class SignupConfirmActivity : BaseActivity<SignupConfirmView, SignupConfirmPresenter>(), SignupConfirmView {

    override fun createPresenter() = SignupConfirmPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_confirm)
        val already = getString(R.string.label_already_account)
        val link = getString(R.string.label_login_here)
        val text = SpannableString(already + link)
        // The span starts where the first label ends and runs to the end of the text, so only the
        // second label is a link: with labels of 18 and 10 characters it covers offsets 18 to 28.
        text.setSpan(SignupConfirmLinkSpan(this), already.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val loginLink = findViewById<TextView>(R.id.signup_confirm_login)!!
        loginLink.text = text
        // Without this movement method the span would be drawn, but taps on it would not be
        // handled.
        loginLink.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.btn_back_welcome)!!.setOnClickListener(SignupConfirmWelcomeListener(this))
    }
}
