/*
 * Shows the user's personal data as a form that switches between viewing and editing. onCreate
 * disables validation, attaches pickers to the birth and gender fields, and loads the user through
 * authViewModel and the presenter into HandleUserResponseCallback. Menu item 100 holds the shared
 * state with the editing flag. The first tap enables validation and relabels the item Save, and
 * the next tap runs PersonalDataSaveTask. SaveDataDoneCallback later resets the form to view mode.
 */
package com.cylanix.b2c.android.main.profile.account.presonalData

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.cylanix.b2c.android.R
import app.ui.databinding.UserFormBinding
import app.base.response.BaseActivity
import app.util.DatePickerListener
import app.profile.personaldata.presenter.PersonalDataBirthInputClickListener
import app.profile.personaldata.presenter.PersonalDataGenderInputClickListener
import app.profile.personaldata.presenter.PersonalDataGenderIconClickListener
import app.profile.personaldata.presenter.PersonalDataPresenter
import app.profile.personaldata.presenter.PersonalDataBirthIconClickListener
import app.profile.personaldata.presenter.PersonalDataSaveTask
import app.profile.personaldata.presenter.PersonalDataView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PersonalDataActivity : BaseActivity<PersonalDataView, PersonalDataPresenter>(), PersonalDataView {

    /**
     * Assigned in onCreate before any listener or callback can use it. The callbacks in this
     * package cast their view to this activity and read this field.
     */
    lateinit var binding: UserFormBinding

    /**
     * Stays null until onCreateOptionsMenu runs. Until then, updateEditMenu changes only the
     * header.
     */
    var editMenuItem: MenuItem? = null
    /**
     * Set to true by the first tap on item 100. In the shown code, only SaveDataDoneCallback sets
     * it back to false.
     */
    var editing = false

    override fun createPresenter() = PersonalDataPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Validation stays off while the form is only being viewed. It is switched on when editing
        // starts.
        binding.validationEnabled = false
        binding.birthInput.setOnClickListener(PersonalDataBirthInputClickListener(this))
        binding.birthLayout.setEndIconOnClickListener(PersonalDataBirthIconClickListener(this))

        binding.genderInput.setOnClickListener(PersonalDataGenderInputClickListener(this))
        binding.genderLayout.setEndIconOnClickListener(PersonalDataGenderIconClickListener(this))

        // The progress indicator is hidden inside the result callback, and only when the presenter
        // still has a view.
        showProgress(R.string.progress_loading)
        authViewModel.getUser { result ->
            // Only handle the response while the view is still attached
            presenter.view?.let {
                val view = it as PersonalDataView
                (view as BaseActivity<*, *>).hideLoading()
                with(presenter) {
                    // showError is true, and a successful reply is handed to
                    // HandleUserResponseCallback, which fills the form.
                    result.handleWithSuccess(showError = true, onSuccess = HandleUserResponseCallback(view, presenter))
                }
            }
        }
    }

    fun showDateDialog() {
        // The chosen date is written as a two-digit day, a two-digit month and a four-digit year,
        // separated by slashes, using the default locale.
        val callback: (Calendar) -> Unit = {
                calender -> binding.birthInput.setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calender.time))
        }
        // Latest selectable birth date is 18 years ago
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -18)
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(this,
            R.style.Theme_Calender, DatePickerListener(callback), year, month, day)
        // The cap is the same instant the picker opens on, so the dialog starts at the latest day
        // allowed.
        dialog.datePicker.maxDate = calendar.timeInMillis
        dialog.show()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item id 100 is the one onOptionsItemSelected checks. The plain title set here is
        // replaced below by a styled one.
        val editMenuItem = menu.add(Menu.NONE, 100, Menu.NONE, R.string.button_edit)
        editMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT or MenuItem.SHOW_AS_ACTION_ALWAYS)

        val largeTextSize = resources.getDimensionPixelSize(R.dimen.text_size_14)
        val s = getString(R.string.button_edit)
        val spannableString = SpannableString(s)
        spannableString.setSpan(AbsoluteSizeSpan(largeTextSize), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // StyleSpan takes only the typeface's style flags, not the font itself. If getFont returns
        // null, this span is skipped.
        ResourcesCompat.getFont(this, R.font.tt_interphases_regular)?.let {
            spannableString.setSpan(StyleSpan(it.style), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray_30)), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editMenuItem.title =spannableString
        // The item is kept so that updateEditMenu can relabel it when editing changes.
        this@PersonalDataActivity.editMenuItem = editMenuItem

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == 100 -> {
                hideKeyboard()
                // While editing, the tap saves and the form stays in edit mode. Outside editing,
                // the tap only enables validation and relabels the item.
                if (editing) {
                    presenter.runAction(PersonalDataSaveTask(presenter))
                } else {
                    editing = true
                    binding.validationEnabled = true
                    updateEditMenu()
                }
            }
        }
        // The superclass result is returned for every item, including item 100.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the same styled title as onCreateOptionsMenu, choosing Save or Edit from the
     * editing flag.
     */
    fun updateEditMenu() {
        editMenuItem?.run {
            val resId = if (editing) R.string.button_save else R.string.button_edit
            val largeTextSize = resources.getDimensionPixelSize(R.dimen.text_size_14)
            val s = getString(resId)
            val spannableString = SpannableString(s)
            spannableString.setSpan(AbsoluteSizeSpan(largeTextSize), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ResourcesCompat.getFont(this@PersonalDataActivity, R.font.tt_interphases_regular)?.let {
                spannableString.setSpan(StyleSpan(it.style), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PersonalDataActivity, R.color.gray_30)), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title = spannableString
        }


        // The header text changes even when the menu item is still null.
        binding.headerText.setText(if (editing) R.string.info_personal_data_edit else R.string.info_personal_data)
    }

    fun showGenderDialog() {
        MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            // With waitForPositiveButton set to false, a tap writes the label straight into the
            // field. The labels come from the same array HandleUserResponseCallback maps genders
            // to.
            listItems(R.array.gender_array, waitForPositiveButton = false, selection = {_, _, text ->
                binding.genderInput.setText(text)
            })
        }
    }

    override fun showEmailError(error: String?) {
        // Each show...Error method sets the message on its layout and then moves focus there, so
        // the last call made keeps the focus.
        binding.emailLayout.error = error
        binding.emailLayout.requestFocus()
    }

    override fun showNameError(error: String?) {
        binding.givenNameLayout.error = error
        binding.givenNameLayout.requestFocus()
    }

    override fun showSurnameError(error: String?) {
        binding.familyNameLayout.error = error
        binding.familyNameLayout.requestFocus()
    }

}
