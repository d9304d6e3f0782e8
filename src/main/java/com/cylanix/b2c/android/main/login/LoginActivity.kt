/*
 * Builds the login screen from LoginFormBinding and hands the activity itself to two text watchers
 * and two click listeners. Those call back into the error setters and getUsername, so the binding
 * must be assigned in onCreate before any of them runs.
 */
package com.cylanix.b2c.android.main.login

import android.os.Bundle
import app.base.response.BaseActivity
import app.login.EmailTextWatcher
import app.login.ForgotPasswordClickListener
import app.login.LoginClickListener
import app.login.LoginPresenter
import app.login.LoginView
import app.login.PasswordTextWatcher
import app.ui.databinding.LoginFormBinding

/**
 * Login form: e-mail and password, the login button and the forgot-password link. The sign-in
 * reply goes to LoginResultCallback, the reset request's to RecoveryResultCallback.
 */
class LoginActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {

    /**
     * Calling the setters or getUsername before onCreate assigns this property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginFormBinding

    override fun createPresenter() = LoginPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.usernameInput.addTextChangedListener(EmailTextWatcher(this))
        binding.passwordInput.addTextChangedListener(PasswordTextWatcher(this))
        binding.loginButton.setOnClickListener(LoginClickListener(this))
        binding.forgotPsView.setOnClickListener(ForgotPasswordClickListener(this))
    }

    /**
     * Passing null clears the error shown under the field.
     */
    fun setUsernameError(error: String?) {
        binding.usernameLayout.error = error
    }

    fun setPasswordError(error: String?) {
        binding.passwordLayout.error = error
    }

    /**
     * Returns the field's text untrimmed, or an empty string when the field holds no text.
     */
    fun getUsername(): String = binding.usernameInput.text?.toString() ?: ""
}
