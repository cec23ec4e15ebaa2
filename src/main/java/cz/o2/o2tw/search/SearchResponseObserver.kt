/*
 * Handles each search response. It hides the keyboard on every emission, null included, hands a
 * non-null resource to the view model, and once loading ends sets the empty and error
 * placeholders.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.Observer
import android.support.v7.app.AppCompatActivity
import cz.o2.o2tw.R
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.SearchResponseWrapper
import cz.o2.o2tw.keyboard.hideSoftwareKeyboard
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.views.PlaceholderView

internal class SearchResponseObserver(private val fragment: SearchFragment2) : Observer<Resource<SearchResponseWrapper>> {
    override fun onChanged(resource: Resource<SearchResponseWrapper>?) {

        (fragment.activity as AppCompatActivity).hideSoftwareKeyboard()

        resource?.let { res ->
            fragment.mViewModel.postSearchResults(res)

            // While loading, both placeholders keep their visibility. For example, a failed result
            // with no data shows both the empty and the error placeholder.
            if (!res.isLoading) {
                fragment.view!!.findViewById<PlaceholderView>(R.id.placeholder_empty_view).makeVisible(res.data?.isResponseEmpty()
                        ?: true)
                fragment.view!!.findViewById<PlaceholderView>(R.id.placeholder_error_view).makeVisible(!res.isSuccess)
            }
        }
    }
}
