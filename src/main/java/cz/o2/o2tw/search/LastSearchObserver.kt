/*
 * Refills the search field's suggestion adapter with the titles of the last searches whenever that
 * data changes.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.Observer
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.adapters.AutocompleteAdapter as SearchSuggestionsArrayAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.views.InstantAutoComplete

class LastSearchObserver(private val fragment: SearchFragment): Observer<Resource<List<LastSearchItem>>> {

    override fun onChanged(resource: Resource<List<LastSearchItem>>?) {
        val autocomplete = fragment.view!!.findViewById<InstantAutoComplete>(ResourceIds.editText_search)
        val adapter = autocomplete.adapter as SearchSuggestionsArrayAdapter
        // Clearing first makes each update replace the suggestions rather than append to them.
        adapter.clear()
        adapter.addAll(resource?.data?.map { it.title })

    }
}
