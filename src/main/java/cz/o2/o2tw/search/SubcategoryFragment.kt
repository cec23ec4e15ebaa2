/*
 * Shows the carousels for one filter through a SubcategoryViewModel that onCreate creates and
 * gives the filter name from the fragment arguments. After the view exists, onViewCreated installs
 * a CarouselCardAdapter seeded from the view model, hooks the view model's retry listener to the
 * error placeholder, and observes the carousels resource to switch the placeholders on loading,
 * error and success. Click listeners sit on the adapter only between onStart and onStop,
 * view-bound hooks are removed in onDestroyView, and the view model is disposed in onDestroy.
 */
package cz.o2.o2tw.search

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselAdapter3 as CarouselCardAdapter
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.viewmodels.SubcategoryViewModel
import cz.o2.o2tw.profile.BaseChannelFragment
import cz.o2.o2tw.keyboard.makeVisible
import kotlinx.android.synthetic.main.fragment_subcategory.*
import org.jetbrains.anko.bundleOf

class SubcategoryFragment : BaseChannelFragment() {
    /**
     * Uses the category title from the arguments when present, otherwise the L.getString result
     * for the default key, and an empty string if both are null.
     */
    override fun getScreenTitleOrNull(): String = title ?: L.getString("subcategory.default.title") ?: ""

    /**
     * Created once with the fragment, so the listener getter returns the same object on every
     * call.
     */
    private val loadListener = SubcategoryLoadListener(this)

    override val listener: Listener get() {
        return loadListener
    }

    private lateinit var mViewModel: SubcategoryViewModel

    private var title: String? = null

    companion object {
        /**
         * Create the fragment only through this method: onCreate throws when "filter_name" is
         * missing, and these keys must match the ones read there.
         */
        fun newInstance(filterName: String, categoryTitle: String): Fragment {
            return SubcategoryFragment().apply {
                arguments = bundleOf(
                    "filter_name" to filterName,
                    "category_title" to categoryTitle
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders.of(this) scopes the instance to this fragment, so it survives
        // configuration changes and view recreation.
        mViewModel = ViewModelProviders.of(this).get(SubcategoryViewModel::class.java)

        // The elvis covers the whole safe-call chain, so missing arguments and a missing filter
        // name both reach the throw.
        arguments?.getString("filter_name")?.let {
            mViewModel.filterName = it
        } ?: throw IllegalStateException("Required filter name is not provided. Use newInstance() method to provide arguments.")

        // The title is optional; when absent it stays null and getScreenTitleOrNull falls back.
        arguments?.getString("category_title")?.let {
            title = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subcategory, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs only when the fragment itself is destroyed, not on each view teardown, so a
        // recreated view keeps using the same view model.
        mViewModel.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // observeViewModel registers with the fragment, not the view, as owner, so without this
        // each recreated view would add another observer beside the old one.
        mViewModel.carousels.removeObservers(this)
        placeholder_error_view.setActionButtonOnClickListener(null)
    }

    override fun onStart() {
        super.onStart()
        (recyclerView_carouselLists.adapter as CarouselCardAdapter).run {
            listener = channelListener
        }
        (recyclerView_carouselLists.adapter as CarouselCardAdapter).run {
            carouselClickListener = channelActionListener
        }
    }

    override fun onStop() {
        super.onStop()
        (recyclerView_carouselLists.adapter as CarouselCardAdapter).run {
            listener = null
        }
        (recyclerView_carouselLists.adapter as CarouselCardAdapter).run {
            carouselClickListener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for every created view, seeded with isFreshStart and the view
        // model's getParcelables result.
        recyclerView_carouselLists.adapter = CarouselCardAdapter(isFreshStart, mViewModel.getParcelables())
        placeholder_error_view.setActionButtonOnClickListener(mViewModel.retryListener)

        // This must come after the adapter is set, because onSuccess casts the adapter to assign
        // items.
        observeViewModel()
    }

    /**
     * The two flags are independent; false and false hides both placeholders.
     */
    private fun updatePlaceholders(empty: Boolean, error: Boolean) {
        placeholder_empty_view.makeVisible(empty)
        placeholder_error_view.makeVisible(error)
    }

    private fun observeViewModel() {
        mViewModel.carousels.observe(this, object : Resource.ResourceObserver<List<Carousel>>() {

            override fun onLoading() {
                updatePlaceholders(false, false)
            }

            override fun onError(code: Int, message: String?) {
                updatePlaceholders(false, true)
            }

            override fun onSuccess(carousels: List<Carousel>?) {
                (recyclerView_carouselLists.adapter as CarouselCardAdapter).items = carousels
                // Only a non-null empty list shows the empty placeholder; a null list gives false,
                // so a null success shows neither placeholder.
                updatePlaceholders(carousels?.isEmpty() == true, false)
            }
        })
    }
}
