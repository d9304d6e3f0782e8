package app.viewmodel;

import com.cylanix.b2c.android.listeners.TokenRefreshException;

import io.reactivex.rxjava3.functions.BiPredicate;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRetryPredicate implements BiPredicate {
    public static final TokenRetryPredicate INSTANCE = new TokenRetryPredicate();

    @Override
    public final boolean test(Object times, Object error) {
        Intrinsics.checkNotNullExpressionValue((Integer)times, "times");
        // RxJava passes a count that starts at 1, so TokenRefreshException gets at most two retries
        // (three attempts). Any other error passes through at once.
        return ((Integer)times).intValue() < 3 && error instanceof TokenRefreshException;
    }
}
