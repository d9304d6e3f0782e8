package app.signup.listeners;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.profile.account.webInfo.WebInfoActivity;
import com.cylanix.b2c.android.main.signup.SignUpActivity;

/**
 * Opens the policy, when the link is clicked in the sign up view.
 */
public final class PolicyClickListener implements View.OnClickListener {

    public final SignUpActivity activity;

    public PolicyClickListener(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Start the web activity to show the policy data
        SignUpActivity activity = this.activity;
        // These extra keys are plain strings and must match the keys WebInfoActivity reads.
        // FROM_SIGN_UP marks this launch as coming from sign up.
        Intent intent = new Intent(activity, WebInfoActivity.class);
        intent.putExtra("WebInfoActivity.FILE_NAME_KEY", "policy.html");
        intent.putExtra("WebInfoActivity.FROM_SIGN_UP", true);
        activity.startActivity(intent);
        // Must follow startActivity directly for the slide-up animation to apply.
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }
}
