/*
 * Reads the birth date, gender and city typed on the optional data screen and turns them into
 * fields of a User. It then shows a progress message and asks the activity's auth view model to
 * update the user, passing a SaveDataCallback built from the presenter and the view. As a Mosby
 * ViewAction, run receives the view and casts it to OptionalDataActivity and to BaseActivity. A
 * blank birth date is sent as null, and gender is set only when the input matches a gender_array
 * entry.
 */
package app.ui.optionaldata;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.optionalData.OptionalDataActivity;
import com.cylanix.b2c.android.main.optionalData.SaveDataCallback;
import com.cylanix.b2c.android.models.Address;
import com.cylanix.b2c.android.models.User;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import app.base.response.BaseActivity;
import app.ui.databinding.ProfileBinding;

public final class SaveUserDataTask implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final OptionalDataPresenter presenter;

    public SaveUserDataTask(OptionalDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object view) {
        try {
            OptionalDataPresenter presenter = this.presenter;
            OptionalDataView optionalDataView = (OptionalDataView) view;
            Intrinsics.checkNotNullParameter(presenter, "this$0");
            Intrinsics.checkNotNullParameter(optionalDataView, "view");
            OptionalDataActivity activity = (OptionalDataActivity) optionalDataView;
            ProfileBinding profileBinding = activity.mBinding;
            String gender = null;
            // Each of the three reads fetches mBinding again and checks it, so the task fails with
            // an uninitialized-property error if the layout binding was never set.
            if (profileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String birthdayInput = String.valueOf(profileBinding.inputBirth.getText());
            ProfileBinding bindingForGender = activity.mBinding;
            if (bindingForGender == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String genderInput = String.valueOf(bindingForGender.inputGender.getText());
            ProfileBinding bindingForCity = activity.mBinding;
            if (bindingForCity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String cityInput = String.valueOf(bindingForCity.inputCity.getText());
            String birthdayDate;
            // When the input is blank, no birthday is sent.
            if (StringsKt.isBlank(birthdayInput)) {
                birthdayDate = null;
            } else {
                Intrinsics.checkNotNullParameter(birthdayInput, "input");
                // Both formats use the device's default locale. Input "05/03/1990" is sent as
                // "1990-03-05", and default leniency rolls "31/02/1990" over to "1990-03-03". Text
                // that does not fit dd/MM/yyyy makes parse throw ParseException.
                SimpleDateFormat from = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat to = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date it = from.parse(birthdayInput);
                // If parse yields null, the current date is sent instead.
                if (it == null) {
                    it = new Date();
                }
                String format = to.format(it);
                Intrinsics.checkNotNullExpressionValue(format, "toFormat.format(parseDate)");
                birthdayDate = format;
            }
            String genderString = presenter.nullIfBlank(genderInput);
            // The entries come from the app's localized resources, so matching follows the device
            // language.
            String[] array = presenter.context.getResources().getStringArray(R.array.gender_array);
            Intrinsics.checkNotNullExpressionValue(array, "context.resources.getStr\u2026ray(R.array.gender_array)");
            // Gender stays null unless some gender_array entry matches it, ignoring case.
            boolean any = false;
            for (String item : array) {
                if (StringsKt.equals(item, genderString, true)) {
                    any = true;
                    break;
                }
            }
            // The array is scanned a second time to find the matching position; index -1 cannot
            // reach the mapping because a match was already found.
            if (any) {
                // Position of the matching entry in gender_array, or -1
                int index = 0;
                while (true) {
                    if (index >= array.length) {
                        index = -1;
                        break;
                    }
                    if (StringsKt.equals(array[index], genderString, true)) {
                        break;
                    }
                    index++;
                }
                // The mapping goes by position only: entry 0 gives "male", entry 1 gives "female",
                // and any later entry gives "other". For example, input "FEMALE" matching entry 1
                // ignoring case gives "female".
                gender = index != 0 ? index != 1 ? "other" : "female" : "male";
            }
            // The address carries only the city value, after nullIfBlank; it is serialized to
            // JSON and stored as a string inside the User.
            Address address = new Address(presenter.nullIfBlank(cityInput), null, null, null, null, 30);
            String addressJson = new GsonBuilder().create().toJson(address);
            Intrinsics.checkNotNullExpressionValue(addressJson, "GsonBuilder().create().toJson(this)");
            // Only gender, birthday and the address JSON are set; the other six constructor
            // arguments are null.
            User user = new User(null, null, null, null, gender, birthdayDate, addressJson, null, null);
            ((BaseActivity) optionalDataView).showProgress(R.string.progress_please_wait);
            String userInfo = user.encode();
            SaveDataCallback listener = new SaveDataCallback(presenter, optionalDataView);
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The encoded user string goes to updateUser, and the outcome is reported to the
            // SaveDataCallback built from both presenter and view.
            activity.getAuthViewModel().updateUser(userInfo, listener);
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException leave run unchanged, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
