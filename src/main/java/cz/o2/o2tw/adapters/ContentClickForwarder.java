/*
 * Implements CarouselCardViewHolder.CarouselCardListener for CarouselAdapter3 by forwarding each
 * card event to the listener returned by the owner's getListener, typed per event as the matching
 * adapter's listener interface. Events cover generic items, last searches, live channels,
 * programs, PVR programs, history entries, carousels and movies. Each forwarding handler
 * null-checks its argument, fetches the listener when the event fires and does nothing if it is
 * null. Item long presses are the exception and go to OnItemClickListener's default
 * implementation.
 */
package cz.o2.o2tw.adapters;

import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.LastSearchItem;
import cz.o2.o2tw.core.models.SimpleIdItem;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.Program;

import kotlin.jvm.internal.Intrinsics;

public final class ContentClickForwarder implements CarouselCardViewHolder.CarouselCardListener {
    /**
     * Adapter consulted on every event; no listener reference is kept here.
     */
    final CarouselAdapter3 owner;

    ContentClickForwarder(CarouselAdapter3 carouselAdapter3) {
        this.owner = carouselAdapter3;
    }

    @Override
    public void onItemClick(SimpleIdItem simpleIdItem) {
        Intrinsics.checkParameterIsNotNull(simpleIdItem, "simpleItemItem");
        SimpleIdItemAdapter.OnItemClickListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onItemClick(simpleIdItem);
        }
    }

    @Override
    public void onItemLongClick(SimpleIdItem simpleIdItem) {
        Intrinsics.checkParameterIsNotNull(simpleIdItem, "simpleItemItem");
        // Not forwarded: the default implementation only null-checks the item, so a long press on
        // a generic item has no effect through this class.
        SimpleIdItemAdapter.OnItemClickListener.DefaultImpls.onItemLongClick(this, simpleIdItem);
    }

    @Override
    public void onLastSearchSelected(LastSearchItem lastSearchItem) {
        Intrinsics.checkParameterIsNotNull(lastSearchItem, "lastSearchItem");
        LastSearchAdapter.LastSearchSelectionListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onLastSearchSelected(lastSearchItem);
        }
    }

    @Override
    public void onChannelWithLiveClick(ChannelWithLive channelWithLive) {
        Intrinsics.checkParameterIsNotNull(channelWithLive, "channelWithLive");
        ChannelCarouselAdapter.ChannelClickListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onChannelWithLiveClick(channelWithLive);
        }
    }

    @Override
    public void onProgramSelected(Program program) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        // Program selection is routed to ProgramAdapter's listener type, while onProgramClick
        // below goes to ProgramAdapter2's.
        ProgramAdapter.ProgramSelectionListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onProgramSelected(program);
        }
    }

    @Override
    public void onPvrProgramClick(PvrProgram pvrProgram) {
        Intrinsics.checkParameterIsNotNull(pvrProgram, "program");
        PvrProgramCarouselAdapter.OnPvrProgramClickListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onPvrProgramClick(pvrProgram);
        }
    }

    @Override
    public void onContentHistoryClick(ContentHistory contentHistory) {
        Intrinsics.checkParameterIsNotNull(contentHistory, "contentHistory");
        HistoryAdapter.HistoryClickListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onContentHistoryClick(contentHistory);
        }
    }

    @Override
    public void onCarouselClick(Carousel carousel) {
        Intrinsics.checkParameterIsNotNull(carousel, "carousel");
        // A carousel click goes to CarouselAdapter's listener type, distinct from
        // onCarouselSelected, which targets CarouselAdapter2's.
        CarouselAdapter.OnCarouselClickListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onCarouselClick(carousel);
        }
    }

    @Override
    public void onCarouselSelected(Carousel carousel) {
        Intrinsics.checkParameterIsNotNull(carousel, "carousel");
        // Carousel selection uses the CarouselAdapter2 listener type, as CarouselItemClickListener
        // does.
        CarouselAdapter2.CarouselListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onCarouselSelected(carousel);
        }
    }

    @Override
    public void onMovieSelected(Movie movie) {
        Intrinsics.checkParameterIsNotNull(movie, "movie");
        MovieAdapter.MovieSelectionListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onMovieSelected(movie);
        }
    }

    @Override
    public void onProgramClick(Program program) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        // Program clicks use ProgramAdapter2's listener type, separate from the ProgramAdapter
        // route used by onProgramSelected.
        ProgramAdapter2.OnProgramClickListener listener = this.owner.getListener();
        if (listener != null) {
            listener.onProgramClick(program);
        }
    }
}
