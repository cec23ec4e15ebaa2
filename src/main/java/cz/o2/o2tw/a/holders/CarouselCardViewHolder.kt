/*
 * Holds one carousel row: a CarouselCardView whose inner list uses whichever adapter the caller
 * passes in. The constructor styles the card and uses mode to choose the list-style extras.
 * bindCarousel then shows either a loading state or the carousel's title, footer and items, and
 * wires the more button to clickHandler. unbind undoes that binding: it removes the more-button
 * listener and stateHandler and sets the adapter's items and listener to null. The listener types
 * at the end let one object serve every adapter type.
 */
package cz.o2.o2tw.a.holders

import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import cz.o2.o2tw.R
import cz.o2.o2tw.adapters.CarouselAdapter
import cz.o2.o2tw.adapters.CarouselAdapter2
import cz.o2.o2tw.adapters.CarouselAdapter3
import cz.o2.o2tw.adapters.ChannelCarouselAdapter
import cz.o2.o2tw.adapters.HistoryAdapter
import cz.o2.o2tw.adapters.LastSearchAdapter
import cz.o2.o2tw.adapters.MovieAdapter
import cz.o2.o2tw.adapters.MovieAdapter2
import cz.o2.o2tw.adapters.ProgramAdapter
import cz.o2.o2tw.adapters.ProgramAdapter2
import cz.o2.o2tw.adapters.PvrProgramCarouselAdapter
import cz.o2.o2tw.adapters.SimpleIdItemAdapter
import cz.o2.o2tw.a.carouselstate.CarouselScrollListener
import cz.o2.o2tw.a.selection.FooterGridAdapter
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.core.models.SimpleIdItem
import cz.o2.o2tw.core.models.nangu.ContentHistory
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.models.unity.LoadState
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.views.CarouselCardView

/**
 * parent must be non-null, because its context builds the CarouselCardView. In init, mode 1 turns
 * on the list-style options, and any other value, including the default 0, turns them off.
 */
class CarouselCardViewHolder<ADAPTER : RecyclerView.Adapter<*>>(parent: ViewGroup?, adapter: ADAPTER?, mode: Int = 0) : RecyclerView.ViewHolder(CarouselCardView(parent!!.context, mode)) {

    var carouselListener: CarouselAdapter3.CarouselClickListener? = null
    var scrollListener: CarouselScrollListener? = null

    /**
     * Both handlers are built with this holder. stateHandler goes to setLoadingState on every
     * bind, and unbind passes it to removeScrollListener.
     */
    private val clickHandler = CarouselClickHandler(this)
    private val stateHandler = CarouselStateHandler(this)
    private var position = 0

    init {
        with(itemView as CarouselCardView) {
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.padding_8dp)
            layoutParams = params
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.primary))

            setItemsHasFixedSize(true)
            setListItemDecorator(mode == 1)
            setMoreButtonVisibility(mode == 1)
            setAdapterWithSkeleton(adapter, mode == 1)
            setRecyclerViewWidth(mode == 1)
        }
    }

    /**
     * Sends a loosely typed list to the adapter's items by checking the adapter's class, and the
     * first matching branch wins. The as? casts check only that the value is a List, since element
     * types are erased, so a list with the wrong element type still gets through. A null list is
     * assigned as it is. Adapters with no branch here receive nothing.
     */
    private fun setItems(items: List<*>?) {
        val r = (itemView as CarouselCardView).adapter
        when (r) {
            is ChannelCarouselAdapter -> {
                r.items = items as? List<ChannelWithLive>
            }
            is CarouselAdapter -> {
                r.items = items as? List<Carousel>
            }
            is ProgramAdapter2 -> {
                r.items = items as? List<Program>
            }
            is ProgramAdapter -> {
                // Only ProgramAdapter also updates the more-button count; for example, 12 programs
                // give 12. With null items the count stays as it was.
                items?.let {
                    (itemView as CarouselCardView).setMoreButtonItemAmountTitle(it.size)
                }

                r.items = items as? List<Program>
            }
            is MovieAdapter -> {
                r.items = items as? List<Movie>
            }
            is MovieAdapter2 -> {
                r.items = items as? List<Movie>
            }
            is LastSearchAdapter -> {
                r.items = items as? List<LastSearchItem>
            }
            is HistoryAdapter -> {
                r.items = items as? List<ContentHistory>
            }
            is CarouselAdapter2 -> {
                r.items = items as? List<Carousel>
            }
            is PvrProgramCarouselAdapter -> {
                r.items = items as? List<PvrProgram>
            }
            else -> {
                // skip
            }
        }
    }

    /**
     * layoutState is passed to setLoadingState together with stateHandler in both branches.
     * position is only stored.
     */
    fun bindCarousel(carousel: Carousel?, position: Int, layoutState: Parcelable?) {
        this.position = position
        with(itemView as CarouselCardView) {
            // A null carousel or a null state falls to the else branch, so it gets an empty title
            // and null items rather than the loading view.
            when (carousel?.state) {
                LoadState.LOADING -> setLoadingState(View.VISIBLE, stateHandler, layoutState)
                else -> {
                    setCarouselId(carousel?.id)
                    // The loading view stays visible until data arrives: non-null extras.data
                    // hides it, and null keeps it shown.
                    setLoadingState(if (carousel?.extras?.data != null) View.GONE else View.VISIBLE, stateHandler, layoutState)
                    setTitle(carousel?.name ?: "")
                    if (carousel != null) {
                        // The footer is switched only when the adapter is a FooterGridAdapter;
                        // other adapters ignore showMoreItem.
                        val showMoreItem = carousel.showMoreItem
                        (adapter as? FooterGridAdapter<*, *>)?.setFooterEnabled(showMoreItem)
                    }
                    setItems(carousel?.extras?.data)
                }
            }

            // The more-button listener is set after both branches, but only for a non-null
            // carousel. A null carousel keeps whatever listener was set before, until unbind
            // clears it.
            if (carousel != null) {
                setMoreButtonListener(clickHandler, carousel)
            }
        }

    }

    /**
     * Clears the same adapter classes that setItems fills, each through its own listener setter.
     * Unlike setItems, an adapter that matches no branch is left untouched.
     */
    fun unbind() {
        with(itemView as CarouselCardView) {
            clearMoreButtonListener()
            removeScrollListener(stateHandler)
            val adapter = adapter
            when (adapter) {
                is ChannelCarouselAdapter -> {
                    adapter.items = null
                    adapter.setOnChannelSelected(null)
                }
                is CarouselAdapter -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
                is ProgramAdapter2 -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
                is ProgramAdapter -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
                is MovieAdapter -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
                is MovieAdapter2 -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
                is LastSearchAdapter -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
                is HistoryAdapter -> {
                    adapter.items = null
                    adapter.setCallback(null)
                }
                is CarouselAdapter2 -> {
                    adapter.items = null
                    adapter.setListener(null)
                }
                is PvrProgramCarouselAdapter -> {
                    adapter.items = null
                    adapter.setSelectionListener(null)
                }
            }
        }
        carouselListener = null
    }

    /**
     * Combines every adapter's listener interface, so one object can be handed to any of the
     * adapters above.
     */
    interface CarouselCardListener : ProgramAdapter2.OnProgramClickListener,
            MovieAdapter.MovieSelectionListener,
            LastSearchAdapter.LastSearchSelectionListener,
            HistoryAdapter.HistoryClickListener,
            CarouselAdapter2.CarouselListener,
            CarouselAdapter.OnCarouselClickListener,
            PvrProgramCarouselAdapter.OnPvrProgramClickListener,
            ChannelCarouselAdapter.ChannelClickListener,
            SimpleIdItemAdapter.OnItemClickListener,
            ProgramAdapter.ProgramSelectionListener

    /**
     * Every callback has an empty body, so an open subclass overrides only the ones it needs.
     */
    open class NoOpCarouselCardListener : CarouselCardListener {
        override fun onCarouselSelected(carousel: Carousel) {

        }

        override fun onItemClick(simpleIdItem: SimpleIdItem) {

        }

        override fun onLastSearchSelected(lastSearchItem: LastSearchItem) {

        }

        override fun onItemLongClick(simpleItemItem: SimpleIdItem) {

        }

        override fun onContentHistoryClick(contentHistory: ContentHistory) {

        }

        override fun onPvrProgramClick(program: PvrProgram) {

        }

        override fun onChannelWithLiveClick(channelWithLive: ChannelWithLive) {

        }

        override fun onMovieSelected(movie: Movie) {

        }

        override fun onProgramClick(program: Program) {

        }

        override fun onCarouselClick(carousel: Carousel) {

        }

        override fun onProgramSelected(program: Program) {

        }
    }

    /**
     * Applies the same empty-callback pattern to the separate
     * CarouselAdapter3.CarouselClickListener type.
     */
    open class CarouselCardListener2 : CarouselAdapter3.CarouselClickListener {
        override fun onCarouselClick(carousel: Carousel) {

        }
    }
}
