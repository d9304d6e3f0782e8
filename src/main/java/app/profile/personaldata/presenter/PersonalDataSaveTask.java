/*
 * Validates the personal data form and, if it passes, sends the updated user to the auth view
 * model. It reads six inputs from the activity's binding and clears old errors. It then checks
 * name, surname and email in that order, stopping at the first failure. On success it reformats
 * the birth date, maps the gender text to a key by its position in gender_array, and wraps the
 * locality in an Address serialized to JSON. It builds a User, shows progress and passes the
 * encoded user to updateUser with a SaveDataCallback. The view passed to run must be a
 * PersonalDataActivity, since it is cast directly.
 */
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
     * Supplies the string resources, the Context for gender_array, and the nullIfBlank helper used
     * in run.
     */
    public final PersonalDataPresenter presenter;

    public PersonalDataSaveTask(PersonalDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object obj) {
        PersonalDataPresenter presenter = this.presenter;
        PersonalDataView personalDataView = (PersonalDataView) obj;
        PersonalDataActivity activity = (PersonalDataActivity) personalDataView;
        // Stays true unless every check in the chain below passes. Only the first failing field
        // gets a message: a blank name together with a bad email shows only the name error.
        boolean hasErrors = true;
        // Clears errors left from an earlier attempt, so a field that is now correct does not keep
        // its old message.
        activity.showNameError(null);
        activity.showSurnameError(null);
        activity.showEmailError(null);
        String name = String.valueOf(activity.binding.givenNameInput.getText());
        String surname = String.valueOf(activity.binding.familyNameInput.getText());
        String email = String.valueOf(activity.binding.emailInput.getText());
        String bDate = String.valueOf(activity.binding.birthInput.getText());
        String gender = String.valueOf(activity.binding.genderInput.getText());
        String locality = String.valueOf(activity.binding.cityInput.getText());
        if (StringsKt.isBlank(name)) {
            activity.showNameError(presenter.getStringResource(R.string.error_field_required));
        } else if (StringsKt.isBlank(surname)) {
            activity.showSurnameError(presenter.getStringResource(R.string.error_field_required));
        } else if (StringsKt.isBlank(email)) {
            activity.showEmailError(presenter.getStringResource(R.string.error_field_required));
        } else if (!ApiHelper.INSTANCE.isValidEmail(email)) {
            activity.showEmailError(presenter.getStringResource(R.string.error_invalid_email));
        } else {
            hasErrors = false;
        }
        if (!hasErrors) {
            String nameOrNull = presenter.nullIfBlank(name);
            String surnameOrNull = presenter.nullIfBlank(surname);
            String formattedBDate = null;
            // A blank birth date is sent as null. Otherwise, for example, "05/03/1990" is parsed
            // as day/month/year and sent as "1990-03-05".
            if (!StringsKt.isBlank(bDate)) {
                SimpleDateFormat fromFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date parseDate;
                try {
                    parseDate = fromFormat.parse(bDate);
                } catch (ParseException e) {
                    // A birth date that does not parse as dd/MM/yyyy makes run throw the
                    // ParseException unchecked, and nothing is saved.
                    throw sneakyThrow(e);
                }
                // If parse gives null, the current date is formatted instead.
                formattedBDate = toFormat.format(parseDate != null ? parseDate : new Date());
            }
            String genderOrNull = presenter.nullIfBlank(gender);
            // Ends true only when some gender_array entry equals the gender, ignoring case; running
            // past the last entry sets it false.
            boolean matched = true;
            // The list is read from resources on each run and searched twice: once to test for a
            // match, then again to find its index.
            String[] genderArray = presenter.context.getResources().getStringArray(R.array.gender_array);
            int length = genderArray.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    matched = false;
                    break;
                } else if (StringsKt.equals(genderArray[i], genderOrNull, true)) {
                    break;
                } else {
                    i += 1;
                }
            }
            // The gender is only sent when it matches one of the known values
            String genderKey = null;
            if (matched) {
                int entryCount = genderArray.length;
                int index = 0;
                while (true) {
                    if (index >= entryCount) {
                        index = -1;
                        break;
                    } else if (StringsKt.equals(genderArray[index], genderOrNull, true)) {
                        break;
                    } else {
                        index += 1;
                    }
                }
                // Index 0 maps to "male", index 1 to "female" and any later index to "other". A
                // gender equal, ignoring case, to the third entry is sent as "other". When nothing
                // matched, genderKey stays null and no gender is sent.
                genderKey = index != 0 ? index != 1 ? "other" : "female" : "male";
            }
            Address address = new Address(presenter.nullIfBlank(locality), null, null, null, null, 30);
            // Serializes the address to JSON
            String addressJson = new GsonBuilder().create().toJson(address);
            // The address travels inside User as a JSON string rather than as an object. Email is
            // passed as entered, because it has already passed validation.
            User user = new User(nameOrNull, surnameOrNull, email, null, genderKey, formattedBDate, addressJson, null, null);
            ((BaseActivity) personalDataView).showProgress(R.string.progress_please_wait);
            String userJson = user.encode();
            // The callback is given both the view and the presenter, which it needs to handle the
            // update's outcome.
            SaveDataCallback saveListener = new SaveDataCallback(personalDataView, presenter);
            // Saves the user data through the auth view model.
            activity.getAuthViewModel().updateUser(userJson, saveListener);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave run even though run declares none.
     * The RuntimeException return type only exists so callers can write throw sneakyThrow(e); the
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
