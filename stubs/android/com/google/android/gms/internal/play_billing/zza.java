// Stands in for an internal of the Play Billing library (com.android.billingclient:billing), which
// the registry does not serve: the names of the billing response codes, for messages.
package com.google.android.gms.internal.play_billing;

public enum zza {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8);

    private final int code;

    zza(int code) {
        this.code = code;
    }

    /**
     * The constant for a response code; RESPONSE_CODE_UNSPECIFIED for a code with no name.
     */
    public static zza zza(int code) {
        for (zza value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return RESPONSE_CODE_UNSPECIFIED;
    }
}
