/*
 * Hides the soft keyboard through the focused view's window token, then clears that view's focus.
 */
package cz.o2.o2tw.keyboard

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager

fun AppCompatActivity.hideSoftwareKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var currentFocusedView: View? = currentFocus

    // With nothing focused, a new detached View stands in; it has no window token.
    if (currentFocusedView == null) {
        currentFocusedView = View(this)
    }

    imm.hideSoftInputFromWindow(currentFocusedView!!.windowToken, 0)
    currentFocusedView.clearFocus()
}
