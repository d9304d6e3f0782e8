/*
 * Hosts the registration form through view binding and hands each field, the consent checkbox, the
 * policy link and the create button to listener objects built with this activity. Those listeners
 * and the presenter read the fields back through the get methods, which return plain strings, and
 * report problems through the set…Error methods, which write the message under the matching field.
 * mBinding is assigned only in onCreate, so none of these methods may run before it.
 */
package com.cylanix.b2c.android.main.signup

import android.os.Bundle
import app.base.response.BaseActivity
import app.signup.listeners.EmailTextWatcher
import app.signup.listeners.NameTextWatcher
import app.signup.listeners.PolicyClickListener
import app.signup.listeners.RepeatEmailTextWatcher
import app.signup.listeners.RepeatPasswordTextWatcher
import app.signup.listeners.PasswordTextWatcher
import app.signup.listeners.SignUpPresenter
import app.signup.listeners.SignUpSubmitClickListener
import app.signup.listeners.SignUpView
import app.signup.listeners.SurnameTextWatcher
import app.signup.listeners.TermsCheckedListener
import app.ui.databinding.SignUpBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * Registration form: name, surname, e-mail twice, password twice, the privacy and marketing
 * consents and the create button. SignUpSubmitTask validates and sends it.
 */
class SignUpActivity : BaseActivity<SignUpView, SignUpPresenter>(), SignUpView {

    /**
     * Intent extra keys for callers; this class itself reads neither of them.
     */
    companion object {
        const val IS_FROM_WELCOME = "SignUpActivity.IS_FROM_WELCOME"
        const val IS_TASK_DATA = "SignUpActivity.IS_TASK_DATA"
    }

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SignUpBinding

    override fun createPresenter() = SignUpPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SignUpBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.inputNameLayout.editText?.addTextChangedListener(NameTextWatcher(this))
        mBinding.inputSurnameLayout.editText?.addTextChangedListener(SurnameTextWatcher(this))
        mBinding.inputEmailLayout.editText?.addTextChangedListener(EmailTextWatcher(this))
        mBinding.inputRepeatEmailLayout.editText?.addTextChangedListener(RepeatEmailTextWatcher(this))
        mBinding.inputPasswordLayout.editText?.addTextChangedListener(PasswordTextWatcher(this))
        mBinding.inputRepeatPasswordLayout.editText?.addTextChangedListener(RepeatPasswordTextWatcher(this))
        mBinding.privacyPolicyCheckbox.setOnCheckedChangeListener(TermsCheckedListener(this))
        mBinding.policyView.setOnClickListener(PolicyClickListener(this))
        mBinding.createButton.setOnClickListener(SignUpSubmitClickListener(this))
        // Called only after every listener is attached, so the presenter sets the create button's
        // starting state on a fully wired form.
        presenter.updateButtonState()
    }

    fun setNameError(error: String?) = showFieldError(mBinding.inputNameLayout, error)

    fun setSurnameError(error: String?) = showFieldError(mBinding.inputSurnameLayout, error)

    fun setEmailError(error: String?) = showFieldError(mBinding.inputEmailLayout, error)

    fun setRepeatEmailError(error: String?) = showFieldError(mBinding.inputRepeatEmailLayout, error)

    fun setPasswordError(error: String?) = showFieldError(mBinding.inputPasswordLayout, error)

    fun setRepeatPasswordError(error: String?) = showFieldError(mBinding.inputRepeatPasswordLayout, error)

    /**
     * The checkbox has no TextInputLayout, so its error goes on the checkbox itself and, unlike
     * the text fields, does not pull focus.
     */
    fun setTermsAndConditionsError(error: String?) {
        mBinding.privacyPolicyCheckbox.error = error
    }

    fun getName(): String = textOf(mBinding.inputNameLayout)

    fun getSurname(): String = textOf(mBinding.inputSurnameLayout)

    fun getEmail(): String = textOf(mBinding.inputEmailLayout)

    fun getRepeatEmail(): String = textOf(mBinding.inputRepeatEmailLayout)

    fun getPassword(): String = textOf(mBinding.inputPasswordLayout)

    fun getRepeatPassword(): String = textOf(mBinding.inputRepeatPasswordLayout)

    /**
     * A null error clears the message; a non-null one also moves focus to the field, so when
     * several errors are set one after another, the last one set keeps focus.
     */
    private fun showFieldError(layout: TextInputLayout, error: String?) {
        layout.error = error
        if (error != null) {
            layout.requestFocus()
        }
    }

    /**
     * Falls back to an empty string when the layout has no edit text or its text is null, so
     * callers get a String and not null.
     */
    private fun textOf(layout: TextInputLayout): String = layout.editText?.text?.toString() ?: ""
}
