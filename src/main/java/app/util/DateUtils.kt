package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The form of a hit's pubdate: UTC with a literal trailing Z, e.g. 2024-06-10T08:30:00Z. */
const val PUBDATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/** Dates are shown in Italian time. */
private val SHOWN_TIME_ZONE: TimeZone = TimeZone.getTimeZone("CET")

/** Now, written as a pubdate; it stands in for a hit that has none. */
fun currentDate(): String {
    val format = SimpleDateFormat(PUBDATE_PATTERN, Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date())
}

/**
 * Reads [date] in the UTC pattern [from] and writes it in the pattern [to], in Italian time.
 * A date that does not fit [from] gives an empty text.
 */
fun convertDate(date: String, from: String, to: String): String {
    val input = SimpleDateFormat(from, Locale.getDefault())
    input.timeZone = TimeZone.getTimeZone("UTC")
    val output = SimpleDateFormat(to, Locale.getDefault())
    output.timeZone = SHOWN_TIME_ZONE
    return try {
        input.parse(date)?.let { output.format(it) } ?: ""
    } catch (e: ParseException) {
        ""
    }
}

/** The time of day of a pubdate, e.g. 10:30. */
fun formatTime(pubdate: String): String = convertDate(pubdate, PUBDATE_PATTERN, "HH:mm")

/** A pubdate as the news list shows it, e.g. 10/06/2024 10:30. */
fun toDisplayDate(pubdate: String): String = convertDate(pubdate, PUBDATE_PATTERN, "dd/MM/yyyy HH:mm")
