/*
 * Checks a user JSON response and prompts the view to complete the profile when any required field
 * is missing. It parses the data object with Gson into a User, then tests birthdate, gender and
 * address in that order. A response with no data, or with an empty data object, triggers nothing.
 */
package app.base.response;

import com.cylanix.b2c.android.models.User;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDataAction implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final JSONObject result;

    @Override
    public final void run(Object obj) {
        try {
            JSONObject result = this.result;
            AppView appView = (AppView) obj;
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(appView, "view");
            if (result.has("data") && result.getJSONObject("data").length() > 0) {
                // getString on a nested object yields its JSON text, which Gson maps onto User;
                // malformed text makes Gson throw.
                User user = new Gson().fromJson(result.getString("data"), User.class);
                // The profile is complete only when birthdate, gender and address are all filled in
                String birthdate = user.getBirthdate();
                // A null or blank field skips the early return and reaches
                // the prompt.
                if (birthdate != null && !StringsKt.isBlank(birthdate)) {
                    String gender = user.getGender();
                    if (gender != null && !StringsKt.isBlank(gender)) {
                        String address = user.getAddress();
                        if (address != null && !StringsKt.isBlank(address)) {
                            return;
                        }
                    }
                }
                // Example: a gender of "  " is blank, so address is never read and the prompt is
                // shown.
                appView.showIncompleteProfile();
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public UserDataAction(JSONObject result) {
        this.result = result;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
