/*
 * Turns an error code into the Italian text shown to the user in two steps: the code is first
 * resolved to an ApiError, then that error picks its message. Codes the app makes itself are fixed
 * strings, and any other code is compared with the ApiError constant names. So a server reply of
 * "wrongPassword" yields "Password errata.", while "999" falls back to unknownError and the
 * generic text.
 */
package app.util

import com.cylanix.b2c.android.enums.ApiError

/**
 * The text shown for an error code. The codes the app makes itself map onto ApiError; a server
 * code that names an ApiError gets that error's text; anything else gets the generic text.
 */
object ErrorMessages {

  fun getErrorMessage(code: String): String {
    // Name matching is exact and case-sensitive: "WrongPassword" matches no constant and resolves
    // to unknownError.
    val error = when (code) {
      "100" -> ApiError.unknownError
      "101" -> ApiError.parsingError
      "102" -> ApiError.tokenExpired
      "103" -> ApiError.noInternetConnection
      "g1000" -> ApiError.notFound
      "p1000" -> ApiError.subscriptionNotValid
      else -> ApiError.values().firstOrNull { it.name == code } ?: ApiError.unknownError
    }
    // This when has no else branch, so it must name every ApiError constant; a constant added to
    // the enum without a text here stops compilation.
    return when (error) {
      ApiError.unknownError -> "Si è verificato un errore. Riprova più tardi."
      ApiError.wrongPassword -> "Password errata."
      ApiError.notFound -> "Contenuto non trovato."
      ApiError.parsingError -> "Risposta del server non valida."
      ApiError.tokenExpired -> "La sessione è scaduta. Accedi di nuovo."
      ApiError.emailNotValid -> "Indirizzo e-mail non valido."
      ApiError.passwordNotValid -> "Password non valida."
      ApiError.emailAlreadyExist -> "Esiste già un account con questa e-mail."
      ApiError.codeNotValid -> "Codice non valido."
      ApiError.codeExpired -> "Codice scaduto."
      ApiError.genderNotValid -> "Genere non valido."
      ApiError.deviceIDMissing -> "Identificativo del dispositivo mancante."
      ApiError.deviceAlreadyActivatedTrial -> "Il periodo di prova è già stato usato su questo dispositivo."
      ApiError.emailRequired -> "Inserisci l'e-mail."
      ApiError.passwordRequired -> "Inserisci la password."
      ApiError.emailOrPasswordNotValid -> "E-mail o password non valide."
      ApiError.userAlreadyLoggedOnOtherDevice -> "Hai già effettuato l'accesso su un altro dispositivo."
      ApiError.subscriptionNotValid -> "L'abbonamento non è attivo."
      ApiError.noInternetConnection -> "Nessuna connessione a Internet."
      ApiError.tooManyRequest -> "Troppe richieste. Riprova tra poco."
      ApiError.refreshTokenNotValid -> "La sessione non è più valida. Accedi di nuovo."
    }
  }
}
