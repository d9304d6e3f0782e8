/*
 * Holds a billing response code and debug message; toString renders the code through zza.zza and
 * prints a null message as the text null.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.zza;

public final class BillingResult {

    public int responseCode;
    public String debugMessage;

    public String toString() {
        int code = this.responseCode;
        String codeString = zza.zza(code).toString();
        String message = this.debugMessage;

        return new StringBuilder(32 + String.valueOf(codeString).length() + String.valueOf(message).length()).append("Response Code: ").append(codeString).append(", Debug Message: ").append(message).toString();
    }
}
