/*
 * Forwards each edit of a text field to SearchActivity.searchCity as a string.
 */
package app.fragment

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(
    private val screen: SearchActivity
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    /**
     * Only this callback acts, running a search on the whole current text after each change.
     */
    override fun afterTextChanged(editable: Editable?) {
        val currentText = editable.toString()
        screen.searchCity(currentText)
    }
}
