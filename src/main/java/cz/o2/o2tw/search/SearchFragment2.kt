/*
 * Runs the search screen. onViewCreated builds the adapters and subscribes package observers to
 * the view model, which push carousels, search responses and recent searches into the views.
 * onStart and onStop attach and detach the click and text listeners, and onDestroyView removes the
 * observers. A search string given to newInstance runs once. A channel stored through
 * setPendingChannel plays only when request 9152 returns RESULT_OK.
 */
package cz.o2.o2tw.search

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselAdapter3 as CarouselCardAdapter
import cz.o2.o2tw.adapters.AutocompleteAdapter as SearchSuggestionsArrayAdapter
import cz.o2.o2tw.a.holders.CarouselCardViewHolder
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.viewmodels.SearchResultViewModel
import cz.o2.o2tw.profile.BaseSearchFragment
import cz.o2.o2tw.utils.CarouselCardsRecyclerView
import cz.o2.o2tw.utils.PlayerLauncher
import cz.o2.o2tw.views.InstantAutoComplete
import cz.o2.o2tw.views.PlaceholderView

class SearchFragment2 : BaseSearchFragment() {

  /**
   * Created in onCreate and outlives the views, and the package observers read it directly.
   */
  internal lateinit var mViewModel: SearchResultViewModel
  /**
   * Channel waiting for the activity result; any result for request 9152 clears it.
   */
  private var pendingChannel2: Channel? = null
  /**
   * These handlers are created once per fragment, given to the carousel adapter in each onStart
   * and taken back in onStop.
   */
  private var categoryLabelListener: Listener = CategoryLabelListener(this)
  private val contentClickHandler: CarouselCardViewHolder.NoOpCarouselCardListener = ContentClickHandler(this)
  private val carouselClickHandler: CarouselCardViewHolder.CarouselCardListener2 = CarouselClickHandler(this)

  override val listener: Listener get() {
    return categoryLabelListener
  }

  override fun getChannelListener(): CarouselCardViewHolder.NoOpCarouselCardListener {
    return contentClickHandler
  }

  override fun getChannelActionListener(): CarouselCardViewHolder.CarouselCardListener2 {
    return carouselClickHandler
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Other request codes only reach the superclass. Every result for 9152 clears the pending
    // channel, so a later result cannot replay it; only RESULT_OK with a stored channel launches
    // the player.
    if (requestCode == 9152) {
      if (resultCode == Activity.RESULT_OK) {
        pendingChannel2?.let {
          pendingChannel2 = null
          PlayerLauncher.launchChannel(activity!!, it)
        } ?: run {
          pendingChannel2 = null
        }
      } else {
        pendingChannel2 = null
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mViewModel = ViewModelProviders.of(this)
            .get(SearchResultViewModel::class.java)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposed here rather than in onDestroyView because the view model lives across view
    // recreation.
    mViewModel.dispose()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The observers are registered with the fragment, not its view, as owner, so without this they
    // would stack up on each onViewCreated and call view!! after the view is gone.
    mViewModel.carousels.removeObservers(this)
    mViewModel.searchQuery.removeObservers(this)
    mViewModel.searchResponseLiveData.removeObservers(this)
    mViewModel.lastSearches.removeObservers(this)
    view!!.findViewById<PlaceholderView>(R.id.placeholder_error_view).setActionButtonOnClickListener(null)
  }

  /**
   * Mirrors onStop, so the listeners act only while the fragment is started; the adapter cast
   * needs the adapter set in onViewCreated.
   */
  override fun onStart() {
    super.onStart()
    view!!.findViewById<ImageView>(R.id.img_toolbar_search_icon).setOnClickListener { (activity as AppCompatActivity?)?.onBackPressed() }
    view!!.findViewById<InstantAutoComplete>(R.id.editText_search).addTextChangedListener(mViewModel.textWatcher)
    view!!.findViewById<InstantAutoComplete>(R.id.editText_search).setOnEditorActionListener(mViewModel.editorActionListener)
    (view!!.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter).listener = getChannelListener()
    (view!!.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter).carouselClickListener = getChannelActionListener()
  }

  override fun onStop() {
    super.onStop()
    view!!.findViewById<ImageView>(R.id.img_toolbar_search_icon).setOnClickListener(null)
    view!!.findViewById<InstantAutoComplete>(R.id.editText_search).removeTextChangedListener(mViewModel.textWatcher)
    view!!.findViewById<InstantAutoComplete>(R.id.editText_search).setOnEditorActionListener(null)
    (view!!.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter).listener = null
    (view!!.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter as CarouselCardAdapter).carouselClickListener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applySearchArguments()
    view.findViewById<ImageView>(R.id.img_toolbar_search_icon).setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_arrow_back_white_24dp))
    // An adapter is created only when the list has none, which keeps an existing adapter and its
    // items.
    if (view.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter == null) {
      view.findViewById<CarouselCardsRecyclerView>(R.id.recyclerView_carouselLists).adapter = CarouselCardAdapter(isFreshStart, mViewModel.parcelables)
    }
    view.findViewById<PlaceholderView>(R.id.placeholder_error_view).setActionButtonOnClickListener(mViewModel.clickListener)

    view.findViewById<InstantAutoComplete>(R.id.editText_search).apply {
      // Starts with no suggestions; SuggestionsObserver fills this adapter.
      setAdapter(SearchSuggestionsArrayAdapter(context, R.layout.item_autocomplete_search, R.id.textView_autocomplete_content, ArrayList<String>()))
      setDropDownAnchor(view.findViewById<AppBarLayout>(R.id.appBarLayout_search).id)
      onItemClickListener = mViewModel.itemClickListener
    }


    observeCarousels()
    observeEmptyState()
    observeSearchResponse()
    observeSuggestions()
  }

  private fun applySearchArguments() {
    arguments?.getString(SEARCHED_STRING)?.let { string ->
      view!!.findViewById<InstantAutoComplete>(R.id.editText_search).apply {
        setText(string)
        setSelection(text.length)
      }
      mViewModel.search(string)
      // Clearing the arguments means the passed string is searched only once, even if the view is
      // created again.
      arguments?.clear()
    }
  }

  private fun observeCarousels() {
    mViewModel.carousels.observe(this, CarouselObserver2(this))
  }

  private fun observeEmptyState() {
    mViewModel.searchQuery.observe(this, SearchMenuInvalidator(this))
  }

  private fun observeSearchResponse() {
    mViewModel.searchResponseLiveData.observe(this, SearchResponseObserver(this))
  }

  private fun observeSuggestions() {
    mViewModel.lastSearches.observe(this, SuggestionsObserver(this))
  }

  companion object {

    private const val SEARCHED_STRING = "searched_string"

    fun newInstance(searchedString: String): Fragment = SearchFragment2().apply {
      arguments = Bundle().apply {
        putString(SEARCHED_STRING, searchedString)
      }
    }

    // Static accessors for the listeners of this package.
    @JvmStatic fun getViewModel(fragment: SearchFragment2) = fragment.mViewModel
    /**
     * These give the package's handler classes access to private state, and a channel stored with
     * setPendingChannel is used by onActivityResult.
     */
    @JvmStatic fun getActivityHost(fragment: SearchFragment2) = fragment.hostActivity
    @JvmStatic fun setPendingChannel(fragment: SearchFragment2, channel: Channel?) { fragment.pendingChannel2 = channel }
  }

  /**
   * Looks the id up in the current view on each call and returns null when there is no view.
   */
  override fun getCachedView(i: Int): View? = view?.findViewById(i)
}
