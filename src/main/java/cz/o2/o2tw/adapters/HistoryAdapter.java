/*
 * Adapter for watched content in a grid or carousel: every position gets a landscape carousel
 * holder. View type 2 binds the load-more cell, and other types bind the history item at that
 * position. One HistoryItemClickListener instance serves all holders. It reads the items and the
 * callback from the adapter at click time, so a callback set after binding still applies. Only a
 * long press reaches the callback; taps fall to the interface's default handling.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.core.models.nangu.ContentHistory;

import java.util.List;

/**
 * Watched content (history) as a carousel row or, with a context, as a column grid. Written from
 * its callers (the carousel card and HistoryFragment, which called it HistoryCallbackAdapter).
 */
public final class HistoryAdapter extends ColumnGridAdapter<ContentHistory, CarouselItemViewHolder>
{
	private kotlin.jvm.functions.Function1<? super ContentHistory, kotlin.Unit> callback;
	private final ClickableViewHolder.PositionClickListener itemClickListener = new HistoryItemClickListener(this);

	public HistoryAdapter()
	{
		this(null);
	}

	public HistoryAdapter(final Context context)
	{
		// The grid's column width comes from the landscape carousel card width resource.
		super(context, R.dimen.carousel_view_base_landscape_width);
	}

	@Override
	public CarouselItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		return CarouselItemViewHolder.Companion.createLandscape(parent);
	}

	@Override
	protected ClickableViewHolder.PositionClickListener getItemClickListener()
	{
		return itemClickListener;
	}

	@Override
	public void onBindViewHolder(CarouselItemViewHolder holder, int position)
	{
		super.onBindViewHolder(holder, position);
		// view type 2 is the load-more item
		if (getItemViewType(position) != 2)
		{
			List<ContentHistory> list = getItems();
			// getOrNull yields null for a position outside the list, so such a holder is left
			// unbound rather than throwing.
			ContentHistory item = list != null ? kotlin.collections.CollectionsKt.getOrNull(list, position) : null;
			if (item != null)
			{
				holder.bindContentHistory(item);
			}
		}
		else
		{
			holder.bindLoadMore();
		}
	}

	@Override
	public void onViewRecycled(CarouselItemViewHolder holder)
	{
		super.onViewRecycled(holder);
		holder.recycle();
	}

	public final kotlin.jvm.functions.Function1<ContentHistory, kotlin.Unit> getCallback()
	{
		// The stored function accepts any supertype of ContentHistory, so reading it as a
		// ContentHistory consumer only narrows what may be passed in.
		return (kotlin.jvm.functions.Function1<ContentHistory, kotlin.Unit>) callback;
	}

	public final void setCallback(kotlin.jvm.functions.Function1<? super ContentHistory, kotlin.Unit> callback)
	{
		this.callback = callback;
	}

	public interface HistoryClickListener
	{
		void onContentHistoryClick(ContentHistory contentHistory);
	}

	/**
	 * A tap hands the history item at that position to the callback; long presses are ignored.
	 */
	static final class HistoryItemClickListener implements ClickableViewHolder.PositionClickListener
	{
		final HistoryAdapter owner;

		HistoryItemClickListener(HistoryAdapter owner)
		{
			this.owner = owner;
		}

		@Override
		public void onItemClick(View view, int position)
		{
			// A tap is left to the interface's default implementation.
			ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
		}

		/**
		 * Looks up the item at the pressed position and hands it to the callback; an out-of-range
		 * position or a missing callback does nothing.
		 */
		@Override
		public void onItemLongClick(View view, int position)
		{
			List<ContentHistory> list = owner.getItems();
			ContentHistory item = list != null ? kotlin.collections.CollectionsKt.getOrNull(list, position) : null;
			kotlin.jvm.functions.Function1<ContentHistory, kotlin.Unit> callback = owner.getCallback();
			if (item != null && callback != null)
			{
				callback.invoke(item);
			}
		}

		@Override
		public void onClick(View view)
		{
			ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
		}

		@Override
		public boolean onLongClick(View view)
		{
			return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
		}
	}
}
