package app.profile.personaldata.presenter;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.profile.account.presonalData.PersonalDataActivity;
import com.cylanix.b2c.android.main.profile.account.presonalData.SaveDataCallback;
import com.cylanix.b2c.android.models.Address;
import com.cylanix.b2c.android.models.User;

import app.base.response.BaseActivity;
import app.util.ApiHelper;

import com.google.gson.GsonBuilder;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Validates the personal data input and saves it.
 */
public final class PersonalDataSaveTask implements MvpBasePresenter.ViewAction {

    /**
     * Supplies error strings, resources and the blank-to-null helper used while building the user.
     */
    public final PersonalDataPresenter presenter;

    public PersonalDataSaveTask(PersonalDataPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The view passed in must be a PersonalDataActivity, or the cast throws ClassCastException.
     */
    @Override
    public final void run(Object obj) {
        PersonalDataPresenter presenter = this.presenter;
        PersonalDataView personalDataView = (PersonalDataView) obj;
        PersonalDataActivity activity = (PersonalDataActivity) personalDataView;
        // Errors from an earlier attempt are cleared first. hasErrors is cleared only when every
        // check passes, and the checks stop at the first failure, so at most one error shows per
        // save.
        boolean hasErrors = true;
        ((PersonalDataActivity) activity).showSurnameError(null);
        ((PersonalDataActivity) activity).showEmailError(null);
        ((PersonalDataActivity) activity).showNameError(null);
        // If getText() returns null, String.valueOf yields the text "null" rather than null.
        String name = String.valueOf(((PersonalDataActivity) activity).binding.givenNameInput.getText());
        String surname = String.valueOf(((PersonalDataActivity) activity).binding.familyNameInput.getText());
        String email = String.valueOf(((PersonalDataActivity) activity).binding.emailInput.getText());
        String bDate = String.valueOf(((PersonalDataActivity) activity).binding.birthInput.getText());
        String gender = String.valueOf(((PersonalDataActivity) activity).binding.genderInput.getText());
        String locality = String.valueOf(((PersonalDataActivity) activity).binding.cityInput.getText());
        if (StringsKt.isBlank(name)) {
            ((PersonalDataActivity) activity).showSurnameError(presenter.getStringResource(R.string.error_field_required));
        } else if (StringsKt.isBlank(surname)) {
            ((PersonalDataActivity) activity).showEmailError(presenter.getStringResource(R.string.error_field_required));
        } else if (StringsKt.isBlank(email)) {
            ((PersonalDataActivity) activity).showNameError(presenter.getStringResource(R.string.error_field_required));
        } else if (!ApiHelper.INSTANCE.isValidEmail(email)) {
            ((PersonalDataActivity) activity).showNameError(presenter.getStringResource(R.string.error_invalid_email));
        } else {
            hasErrors = false;
        }
        if (!hasErrors) {
            String name1 = presenter.nullIfBlank(name);
            String surname1 = presenter.nullIfBlank(surname);
            // Stays null unless the birth date passes the check below, so no date is sent.
            String formattedBDate = null;
            if (!StringsKt.isBlank(bDate)) {
                // Converts the displayed date to the format that is sent, e.g. "25/03/1990"
                // becomes "1990-03-25".
                SimpleDateFormat fromFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date parseDate;
                try {
                    // Text not matching dd/MM/yyyy throws ParseException, rethrown unchecked, so
                    // the call ends before progress is shown or anything is saved.
                    parseDate = fromFormat.parse(bDate);
                } catch (ParseException e) {
                    throw sneakyThrow(e);
                }
                // If parse returns null, today's date is sent instead.
                formattedBDate = toFormat.format(parseDate != null ? parseDate : new Date());
            }
            String gender1 = presenter.nullIfBlank(gender);
            // Ends true only when g returns true for some gender_array entry; running past the
            // last entry sets it false.
            boolean unsatisfied = true;
            String[] genderArray = presenter.context.getResources().getStringArray(R.array.gender_array);
            int length = genderArray.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    unsatisfied = false;
                    break;
                } else if (StringsKt.equals(genderArray[i], gender1, true)) {
                    break;
                } else {
                    i += 1;
                }
            }
            // The gender is only sent when it matches one of the known values
            String genderKey = null;
            if (unsatisfied) {
                int length2 = genderArray.length;
                // Finds the index of that same entry, or -1 when none is found.
                int i2 = 0;
                while (true) {
                    if (i2 >= length2) {
                        i2 = -1;
                        break;
                    } else if (StringsKt.equals(genderArray[i2], gender1, true)) {
                        break;
                    } else {
                        i2 += 1;
                    }
                }
                // Index 0 maps to "male", 1 to "female", and any other index to "other", e.g. the
                // third entry (index 2) gives "other".
                genderKey = i2 != 0 ? i2 != 1 ? "other" : "female" : "male";
            }
            // Only the locality is filled in; the other address fields are passed as null.
            Address address = new Address(presenter.nullIfBlank(locality), null, null, null, null, 30);
            // Serializes the address to JSON
            String addressJson = new GsonBuilder().create().toJson(address);
            // No password is sent here, and the address goes in as a JSON string.
            User user = new User(name1, surname1, email, null, genderKey, formattedBDate, addressJson, null, null);
            ((BaseActivity) personalDataView).showProgress(R.string.progress_please_wait);
            String mUser = user.encode();
            SaveDataCallback saveListener = new SaveDataCallback(personalDataView, presenter);
            // Saves the user data through the auth view model.
            activity.getAuthViewModel().updateUser(mUser, saveListener);
        }
    }

    /**
     * Rethrows a checked exception without declaring it. The return type lets callers write "throw
     * sneakyThrow(e)"; it never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
