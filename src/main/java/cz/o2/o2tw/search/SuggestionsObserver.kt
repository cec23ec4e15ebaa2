/*
 * Replaces the search field's suggestions with the titles of the latest recent searches.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.Observer
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.AutocompleteAdapter as SearchSuggestionsArrayAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.views.InstantAutoComplete

internal class SuggestionsObserver(private val fragment: SearchFragment2) : Observer<Resource<List<LastSearchItem>>> {

    override fun onChanged(resource: Resource<List<LastSearchItem>>?) {
        with(fragment.view!!.findViewById<InstantAutoComplete>(R.id.editText_search).adapter as SearchSuggestionsArrayAdapter) {
            clear()
            // A null resource or null data leaves the list empty after clear.
            addAll(resource?.data?.map { it.title }.orEmpty())
        }
    }

}
