/*
 * Pushes each edited text of the search field into the search view model's searchQuery LiveData;
 * the other two callbacks do nothing.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher internal constructor(private val viewModel: SearchResultViewModel) : TextWatcher {
    /**
     * A null Editable sets the query to null, not to an empty string.
     */
    override fun afterTextChanged(s: Editable?) {
        (viewModel.searchQuery as MutableLiveData<String>).value = s?.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

}
