/*
 * Error kinds for API calls, covering unknown and parsing failures, credential, code, device,
 * subscription, connectivity and rate-limit problems; none carry extra data.
 */
package com.cylanix.b2c.android.enums;

public enum  ApiError {

    unknownError,
    wrongPassword,
    notFound,
    parsingError,
    tokenExpired,
    emailNotValid,
    passwordNotValid,
    emailAlreadyExist,
    codeNotValid,
    codeExpired,
    genderNotValid,
    deviceIDMissing,
    deviceAlreadyActivatedTrial,
    emailRequired,
    passwordRequired,
    emailOrPasswordNotValid,
    userAlreadyLoggedOnOtherDevice,
    subscriptionNotValid,
    noInternetConnection,
    tooManyRequest,
    refreshTokenNotValid
}
