package app.util

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

/**
 * Hands the date picked in a DatePickerDialog to the callback as a Calendar (time of day 00:00).
 */
class DatePickerListener(private val onDate: (Calendar) -> Unit) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, dayOfMonth)
        onDate(calendar)
    }
}
