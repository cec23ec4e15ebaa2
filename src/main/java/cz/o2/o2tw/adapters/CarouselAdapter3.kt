/*
 * Shows a vertical list of Carousel rows, where each row is a CarouselCardViewHolder holding its
 * own inner adapter picked from the row's section type. getItemViewType turns a carousel's type
 * into an int, and onCreateViewHolder maps that int to a new inner adapter. onBindViewHolder hands
 * the holder its carousel, the saved state stored under the carousel id, and the shared
 * forwarders, then wires the inner adapter's click and load-more callbacks by its concrete class.
 * The three forwarders are built once with this adapter and shared by every row.
 */
package cz.o2.o2tw.adapters

import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import cz.o2.o2tw.a.holders.CarouselCardViewHolder
import cz.o2.o2tw.a.selection.DiffListAdapter
import cz.o2.o2tw.a.selection.FooterGridAdapter
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.SectionType
import cz.o2.o2tw.views.CarouselCardView

/** The name its callers use. */
typealias CarouselCardAdapter = CarouselAdapter3

/**
 * Represent multi-view typed wrapper, which provides other [android.support.v7.widget.RecyclerView.Adapter]s.
 *
 * @param addEmptyCarousel If true, start with a single empty placeholder carousel
 * @param adapterStateMap Saved state of all adapter states
 */
class CarouselAdapter3(addEmptyCarousel: Boolean, val adapterStateMap: Map<String, Parcelable?>)
    : DiffListAdapter<Carousel, CarouselCardViewHolder<RecyclerView.Adapter<*>>>(diffCallback) {


    // Callbacks
    var listener: CarouselCardViewHolder.CarouselCardListener? = null
    var carouselClickListener: CarouselClickListener? = null

    // Listeners
    private val scrollHandler = ContentClickForwarder(this)
    /**
     * One instance serves every row as its carouselListener, so row events reach this adapter
     * through a single object.
     */
    val itemHandler = CarouselListenerForwarder(this)
    /**
     * Also shared by all rows, set as each holder's scrollListener on every bind.
     */
    private val focusHandler = CarouselStateSaver(this)


    /**
     * A single placeholder carousel lets one row show before real data arrives.
     */
    init {
        if (addEmptyCarousel) {
            val list = ArrayList<Carousel>()
            list.add(Carousel("", "", ""))
            setItems(list)
        }
    }


    /**
     * unbind runs after the base call, so the holder drops its binding before the view is reused
     * for another carousel.
     */
    override fun onViewRecycled(holder: CarouselCardViewHolder<RecyclerView.Adapter<*>>) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * A missing list or an out-of-range position yields a null carousel, which is still passed to
     * bindCarousel.
     */
    override fun onBindViewHolder(holder: CarouselCardViewHolder<RecyclerView.Adapter<*>>, position: Int) {

        val carousel = items?.getOrNull(position)
        holder.bindCarousel(
            carousel,
            position,
            adapterStateMap[carousel?.id]
        )
        holder.carouselListener = itemHandler
        holder.scrollListener = focusHandler

        // The cast throws if a holder's itemView is not a CarouselCardView. The first matching
        // branch wins, so a subclass listed after its parent class would get the parent's wiring.
        val adapter = (holder.itemView as CarouselCardView).adapter
        when (adapter) {
            is ChannelCarouselAdapter -> adapter.setOnChannelSelected { scrollHandler.onChannelWithLiveClick(it) }
            is ProgramAdapter2 -> adapter.setSelectionListener(scrollHandler)
            is ProgramAdapter -> adapter.setSelectionListener(scrollHandler)
            is MovieAdapter -> adapter.setSelectionListener(scrollHandler)
            is LastSearchAdapter -> adapter.setSelectionListener(scrollHandler)
            is HistoryAdapter -> adapter.setCallback { scrollHandler.onContentHistoryClick(it) }
            is CarouselAdapter2 -> adapter.setListener(scrollHandler)
            is MovieAdapter2 -> adapter.setSelectionListener(scrollHandler)
            is CarouselAdapter -> adapter.setSelectionListener(scrollHandler)
            is PvrProgramCarouselAdapter -> {
                adapter.setSelectionListener(scrollHandler)
                // The load-more callback captures this row's carousel, so a request knows which
                // carousel to extend; notifyDataSetChanged redraws the inner list after rewiring.
                adapter.setLoadMoreCallback(CarouselSelectAlternateAction(this, carousel))
                adapter.notifyDataSetChanged()
            }
        }
        (adapter as? FooterGridAdapter<*, *>)?.setLoadMoreCallback(CarouselSelectAction(this, carousel))
    }

    /**
     * Returns -1 when the list is null, the position is out of range or the type is null; unless a
     * section type uses -1, that value falls to the final branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items?.getOrNull(position)?.type?.intValue ?: -1

    /**
     * Every holder gets a new inner adapter. LIST and CATEGORY_TV both get CarouselAdapter with
     * the view type passed in; MY_MOVIES and PURCHASED share MovieAdapter2, and PROGRAMS and
     * USER_SERIES share ProgramAdapter2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselCardViewHolder<RecyclerView.Adapter<*>> =

        if (viewType == SectionType.CHANNELS.intValue) {
            CarouselCardViewHolder(parent, ChannelCarouselAdapter())
        } else if (viewType == SectionType.LIST.intValue) {
            CarouselCardViewHolder(parent, CarouselAdapter(viewType))
        } else if (viewType == SectionType.LAST_SEARCH.intValue) {
            CarouselCardViewHolder(parent, LastSearchAdapter(), mode = 1)
        } else if (viewType == SectionType.PROGRAMS.intValue) {
            CarouselCardViewHolder(parent, ProgramAdapter2())
        } else if (viewType == SectionType.PROGRAMS_SERIES.intValue) {
            CarouselCardViewHolder(parent, ProgramAdapter())
        } else if (viewType == SectionType.MOVIES.intValue) {
            CarouselCardViewHolder(parent, MovieAdapter())
        } else if (viewType == SectionType.SIMPLE_LIST.intValue) {
            CarouselCardViewHolder(parent, CarouselAdapter2(), mode = 1)
        } else if (viewType == SectionType.HISTORY.intValue) {
            CarouselCardViewHolder(parent, HistoryAdapter())
        } else if (viewType == SectionType.MY_MOVIES.intValue) {
            CarouselCardViewHolder(parent, MovieAdapter2())
        } else if (viewType == SectionType.PURCHASED.intValue) {
            CarouselCardViewHolder(parent, MovieAdapter2())
        } else if (viewType == SectionType.USER_SERIES.intValue) {
            CarouselCardViewHolder(parent, ProgramAdapter2())
        } else if (viewType == SectionType.RECORDINGS.intValue) {
            CarouselCardViewHolder(parent, PvrProgramCarouselAdapter())
        } else if (viewType == SectionType.CATEGORY_TV.intValue) {
            CarouselCardViewHolder(parent, CarouselAdapter(viewType))
        } else {
            // With a null adapter, no branch of the when in onBindViewHolder matches, so no
            // callbacks are wired.
            CarouselCardViewHolder(parent, null)
        }

    /**
     * Lives in the companion object, so all instances share one diff callback.
     */
    companion object {

        // Recommended diff util
        private val diffCallback = CarouselDiffCallback()
    }

    interface CarouselClickListener {

        fun onCarouselClick(carousel: Carousel)
    }
}
