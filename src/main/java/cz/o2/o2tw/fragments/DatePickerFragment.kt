/*
 * Shows a date picker dialog opened on a given date, optionally limited to a range. newInstance
 * stores the date and the optional bounds in arguments, and onCreateDialog reads them back to
 * build the dialog. The chosen date goes to DatePickedListener.
 */
package cz.o2.o2tw.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import cz.o2.o2tw.R
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DatePickerFragment : DialogFragment() {

    companion object Factory {
        val TAG: String = DatePickerFragment::class.java.simpleName

        fun newInstance(date: Date, maxDateTime: Long?, minDateTime: Long?): DatePickerFragment {

            val fragment = DatePickerFragment()

            val arguments = Bundle()
            arguments.putSerializable("date_extra", date)
            // Absent bounds are not stored; getLong then reads 0 for them, which onCreateDialog
            // treats as no limit.
            maxDateTime?.let { arguments.putLong("max_date_in_millis", it) }
            minDateTime?.let { arguments.putLong("min_date_in_millis", it) }
            fragment.arguments = arguments

            return fragment
        }
    }

    /**
     * Created once per fragment and handed to the dialog each time it is built.
     */
    private val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickedListener(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendarInstance = GregorianCalendar.getInstance()
        val dateExtra = arguments?.getSerializable("date_extra") as Date

        calendarInstance.time = dateExtra
        val maxDateInMillis = arguments?.getLong("max_date_in_millis") ?: 0L
        val minDateInMillis = arguments?.getLong("min_date_in_millis") ?: 0L

        val result = DatePickerDialog(activity, R.style.DatePickerStyle, dateSetListener,
                calendarInstance.get(Calendar.YEAR), calendarInstance.get(Calendar.MONTH), calendarInstance.get(Calendar.DAY_OF_MONTH))
        // A bound of 0 or less is treated as unset and leaves the picker's default limit in place.
        if (maxDateInMillis > 0) {
            result.datePicker?.maxDate = maxDateInMillis
        }
        if (minDateInMillis > 0) {
            result.datePicker?.minDate = minDateInMillis
        }
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
