/*
 * Runs the search screen, which has a search field with suggestions from past searches and a list
 * of carousels, both fed by a fragment-scoped SearchViewModel. onViewCreated installs the adapters
 * and listeners, then registers observers that read the views back through this fragment. onStart
 * and onStop attach and detach the carousel adapter's click listeners, and onDestroyView undoes
 * the rest of the view setup. The view model is created in onCreate and disposed in onDestroy, so
 * it outlives each recreated view.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.activities.base.FragmentReplacer as ReplaceableFragmentActivity
import cz.o2.o2tw.adapters.CarouselAdapter3 as CarouselCardAdapter
import cz.o2.o2tw.adapters.AutocompleteAdapter as SearchSuggestionsArrayAdapter
import cz.o2.o2tw.core.viewmodels.SearchViewModel
import cz.o2.o2tw.profile.BaseSearchFragment
import cz.o2.o2tw.utils.CarouselCardsRecyclerView
import cz.o2.o2tw.utils.SpacingItemDecoration
import cz.o2.o2tw.views.InstantAutoComplete
import cz.o2.o2tw.views.PlaceholderView

class SearchFragment : BaseSearchFragment() {

    companion object {
        fun newInstance(): Fragment = SearchFragment().apply {
            // An empty bundle is attached, so arguments is non-null for a new instance.
            arguments = Bundle()
        }

        // The host as the listeners of this package reach it.
        @JvmStatic fun getActivityOf(fragment: SearchFragment) = fragment.hostActivity
    }

    override fun isLive() = true
    override fun isPaused() = true

    /**
     * Set in onCreate; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SearchViewModel

    /**
     * Both icons are loaded in onCreate. In this class only searchIcon is applied, to the toolbar
     * image in onViewCreated.
     */
    var searchIcon: Drawable? = null
    var backIcon: Drawable? = null

    override val listener: Listener = LanguageChangeListener(this)

    /**
     * A single instance is kept so onDestroyView removes exactly the watcher that
     * setupAutoComplete added.
     */
    private val textWatcher = SearchTextWatcher(this)


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement FragmentReplacer (imported as ReplaceableFragmentActivity), or
        // attaching fails at once.
        if (context !is ReplaceableFragmentActivity)
            throw IllegalStateException("Parent Activity must implement ReplaceableFragmentActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        searchIcon = ContextCompat.getDrawable(activity!!, R.drawable.ic_search_white_24dp)
        backIcon = ContextCompat.getDrawable(activity!!, R.drawable.ic_arrow_back_white_24dp)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is disposed with the fragment rather than with its view, because it stays
        // in use while views are recreated.
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val autocomplete = view!!.findViewById<InstantAutoComplete>(ResourceIds.editText_search)
        autocomplete.autoCompleteResultAmountListener = null
        autocomplete.onItemClickListener = null
        autocomplete.setOnEditorActionListener(null)
        autocomplete.removeTextChangedListener(textWatcher)

        // These observers were registered with the fragment as lifecycle owner. Without removing
        // them here, a recreated view would add a second set next to the first.
        mViewModel.carouselItems.removeObservers(this)
        mViewModel.lastSearchItems.removeObservers(this)
        mViewModel.searchQuery.removeObservers(this)

        view!!.findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
                .setActionButtonOnClickListener(null)

        view!!.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
                .adapter = null
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<InstantAutoComplete>(ResourceIds.editText_search)
                .autoCompleteResultAmountListener = null
    }

    override fun onStart() {
        super.onStart()
        // The adapter was installed in onViewCreated, which runs before onStart. The inherited
        // channelListener and channelActionListener stay attached only while the fragment is
        // started, and onStop clears them.
        val adapter = view!!.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
                .let { it.adapter as CarouselCardAdapter }
        adapter.listener = channelListener
        adapter.carouselClickListener = channelActionListener

    }

    override fun onStop() {
        super.onStop()
        val adapter = view!!.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
                .let { it.adapter as CarouselCardAdapter }
        adapter.listener = null
        adapter.carouselClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchIconImg = view.findViewById<ImageView>(ResourceIds.img_toolbar_search_icon)
        searchIconImg.setOnClickListener(ClearTextClickListener(this))
        searchIconImg.setImageDrawable(searchIcon)

        setupAutoComplete()

        val carouselsList = view.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
        val carouselAdapter = CarouselCardAdapter(isFreshStart, mViewModel.parcelables)
        carouselsList.adapter = carouselAdapter

        val placeholderView = view.findViewById<PlaceholderView>(ResourceIds.placeholder_error_view)
        placeholderView.setActionButtonOnClickListener(mViewModel.searchClickListener)

        context?.let { context ->
            if (context.getString(R.string.device_type) == "TABLET") {
                view.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
                        .layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                val spacing = resources.getDimensionPixelSize(R.dimen.padding_4dp)
                view.findViewById<CarouselCardsRecyclerView>(ResourceIds.recyclerView_carouselLists)
                        .addItemDecoration(SpacingItemDecoration(spacing))
            }
        }

        // The observers are registered last because their first update casts the carousel and
        // suggestion adapters, which must already be installed above.
        observeCarousels()
        observeLastSearches()
        observeErrors()
    }

    private fun setupAutoComplete() {
        // view!! holds here because this is called from onViewCreated.
        val editText: InstantAutoComplete = view!!.findViewById(ResourceIds.editText_search)

        editText.setOnEditorActionListener(mViewModel.editorActionListener)
        editText.addTextChangedListener(textWatcher)

        editText.setOnTouchListener(AutoCompleteTouchListener(editText, this))

        val appBarLayout = view!!.findViewById<AppBarLayout>(ResourceIds.appBarLayout_search)
        // The suggestion dropdown is anchored to the app bar rather than to the text field.
        editText.setDropDownAnchor(appBarLayout.id)

        editText.onItemClickListener = mViewModel.itemClickListener

        // The adapter starts empty, and LastSearchObserver fills it.
        val adapter = SearchSuggestionsArrayAdapter(editText.context, R.layout.item_autocomplete_search, R.id.textView_autocomplete_content, mutableListOf<String>())

        editText.setAdapter(adapter)

        editText.setOnDismissListener(DropdownDismissListener(this))
    }

    private fun observeCarousels() {
        mViewModel.carouselItems.observe(this, CarouselObserver(this))
    }

    private fun observeLastSearches() {
        mViewModel.lastSearchItems.observe(this, LastSearchObserver(this))
    }

    private fun observeErrors() {
        mViewModel.searchQuery.observe(this, SearchQueryObserver(this))
    }

    fun localizeCarouselNames() {
        // Only carousels with id 0 or 1 are renamed, using keys category.tv and category.movies,
        // with an empty name when the lookup gives null; other carousels keep their names. The
        // objects inside the current value change in place, so there is no new emission. Example:
        // ids 0 and 7 rename only the first.
        mViewModel.carouselItems.value?.let { carouselItems ->
            carouselItems.forEach {
                it.name = when (it.id) {
                    "0" -> L.getString("category.tv") ?: ""
                    "1" -> L.getString("category.movies") ?: ""
                    else -> return@forEach
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no view.
     */
    override fun getCachedView(i: Int): View? = view?.findViewById(i)
}
