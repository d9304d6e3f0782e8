package com.cylanix.b2c.android.main.changePassword

import android.os.Bundle
import app.base.response.BaseActivity
import app.changepassword.ChangePasswordClickListener
import app.changepassword.ChangePasswordPresenter
import app.changepassword.ChangePasswordView
import app.ui.databinding.SignUpFormBinding

/**
 * Second step of the forgotten password: the e-mail (filled in from the request), the code the
 * server sent and the new password twice. The reply goes to ConfirmPasswordCallback.
 */
class ChangePasswordActivity : BaseActivity<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {

    companion object {
        const val EMAIL_KEY = "ChangePasswordActivity.EMAIL_KEY"
    }

    lateinit var binding: SignUpFormBinding

    override fun createPresenter() = ChangePasswordPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.firstInput.setText(intent.getStringExtra(EMAIL_KEY))
        binding.signUpButton.setOnClickListener(ChangePasswordClickListener(this))
    }

    fun setEmailError(error: String?) {
        binding.firstLayout.error = error
    }

    fun setPasswordError(error: String?) {
        binding.secondLayout.error = error
    }

    fun setConfirmPasswordError(error: String?) {
        binding.thirdLayout.error = error
    }
}
