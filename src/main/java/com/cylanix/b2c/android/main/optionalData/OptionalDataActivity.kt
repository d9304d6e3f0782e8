/*
 * Shows a form for optional profile data. Its buttons and input fields get listener objects that
 * receive this activity, and the date and gender pickers write their choice straight into the
 * inputs. On creation it shows a progress indicator and asks for the current user. The reply goes
 * to UserResponseCallback, which fills the form through mBinding. mBinding must be inflated in
 * onCreate before any listener or callback reads it.
 */
package com.cylanix.b2c.android.main.optionalData

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.cylanix.b2c.android.R
import app.ui.databinding.ProfileBinding
import app.base.response.BaseActivity
import app.util.DatePickerListener
import app.ui.optionaldata.ConfirmRegistrationClickListener
import app.ui.optionaldata.GenderIconClickListener
import app.ui.optionaldata.BirthDateIconClickListener
import app.ui.optionaldata.GenderInputClickListener
import app.ui.optionaldata.OptionalDataPresenter
import app.ui.optionaldata.OptionalDataView
import app.ui.optionaldata.BirthDateInputClickListener
import app.ui.optionaldata.SkipRegistrationClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OptionalDataActivity : BaseActivity<OptionalDataView, OptionalDataPresenter>(), OptionalDataView {

    override fun createPresenter() = OptionalDataPresenter(this)

    /**
     * Set only in onCreate; UserResponseCallback casts its view to this activity and reads this
     * field, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ProfileBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.btnSkip.setOnClickListener(SkipRegistrationClickListener(this))
        mBinding.btnConfirm.setOnClickListener(ConfirmRegistrationClickListener(this))
        mBinding.inputBirth.setOnClickListener(BirthDateInputClickListener(this))
        mBinding.inputBirthLayout.setEndIconOnClickListener(BirthDateIconClickListener(this))
        mBinding.inputGender.setOnClickListener(GenderInputClickListener(this))
        mBinding.inputGenderLayout.setEndIconOnClickListener(GenderIconClickListener(this))
        // The progress shown here is hidden only inside the getUser callback, and only when the
        // presenter still has a view.
        showProgress(R.string.progress_loading)
        authViewModel.getUser {
            val optionalDataPresenter = presenter as OptionalDataPresenter
            // The presenter holds its view weakly; skip the response if the view is gone
            val view = optionalDataPresenter.view
            if (view != null) {
                (view as BaseActivity<*, *>).hideLoading()
                with(optionalDataPresenter) {
                    // with(optionalDataPresenter) supplies the receiver that handleWithSuccess
                    // needs to be callable on the response.
                    it.handleWithSuccess(onSuccess = UserResponseCallback(view, optionalDataPresenter))
                }
            }
        }
    }

    /**
     * Opens on the same day and month 18 years back and blocks later days, so only dates at least
     * 18 years old can be picked. The chosen day is written into inputBirth as dd/MM/yyyy, with
     * day and month padded to two digits.
     */
    fun showDateDialog() {
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val dateSetListener: (Calendar) -> Unit = { calendar ->
            val date: Date = calendar.time
            val formattedDate: String = formatter.format(date)
            mBinding.inputBirth.setText(formattedDate)
        }
        val eighteenYearsAgo = Calendar.getInstance().apply {
            add(Calendar.YEAR, -18)
        }
        val year = eighteenYearsAgo.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
        // unchanged.
        val month = eighteenYearsAgo.get(Calendar.MONTH)
        val day = eighteenYearsAgo.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this, R.style.Theme_Calender,
            DatePickerListener(dateSetListener), year, month, day
        )
        // Uses the same instant that was used to choose the default date, so the default date is
        // the latest date the picker allows.
        datePickerDialog.datePicker.maxDate = eighteenYearsAgo.timeInMillis
        datePickerDialog.show()
    }

    /**
     * The dialog returned by show is not kept, hence the suppression.
     */
    @SuppressLint("CheckResult")
    fun showGenderDialog() {
        MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            // With waitForPositiveButton false, a tap sets inputGender to that item's text from
            // gender_array at once.
            listItems(R.array.gender_array, waitForPositiveButton = false) { _, _, text ->
                mBinding.inputGender.setText(text)
            }
        }
    }
}
