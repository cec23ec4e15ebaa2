/*
 * Shows channels with live info as square cards in a column grid, binding each position either as
 * a channel card or as the load-more item. Clicks reach the grid through one
 * ChannelItemClickListener built with this adapter. On its long-click path, that listener reads
 * the item at the clicked position from getItems and passes it to the onChannelSelected callback
 * stored here.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.selection.ColumnGridAdapter;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;

import java.util.List;

/**
 * Adapter to display channels
 */

public final class ChannelCarouselAdapter extends ColumnGridAdapter<ChannelWithLive, CarouselItemViewHolder>
{
	/**
	 * Optional callback. While it is null, ChannelItemClickListener finds no listener and drops
	 * the selection.
	 */
	private kotlin.jvm.functions.Function1<? super ChannelWithLive, kotlin.Unit> onChannelSelected;
	/**
	 * Created once per adapter and returned to the base grid through getItemClickListener, so
	 * every holder shares this one instance.
	 */
	private ClickableViewHolder.PositionClickListener itemClickListener5 = new ChannelItemClickListener(this);


	public ChannelCarouselAdapter()
	{
		// Passes a null context on to the base class.
		this(null);
	}

	public ChannelCarouselAdapter(final Context context)
	{
		super(context, R.dimen.carousel_view_base_square_width);
	}

	@Override
	public CarouselItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		// Every view type gets the same padded square holder; onBindViewHolder decides whether it
		// shows a channel or load-more.
		return CarouselItemViewHolder.Companion.createSquarePadded(parent);
	}

	@Override
	protected ClickableViewHolder.PositionClickListener getItemClickListener()
	{
		return itemClickListener5;
	}
	@Override
	public void onBindViewHolder(CarouselItemViewHolder holder, int position)
	{
		// The base binding runs first, and this method then fills in the content for the position.
		super.onBindViewHolder(holder, position);

		// view type 2 is the load-more item
		if (getItemViewType(position) != 2)
		{
			List<ChannelWithLive> list = getItems();
			ChannelWithLive item = null;
			if (list != null)
			{
				// getOrNull yields null for an out-of-range position instead of throwing, so such
				// a row keeps only what the base binding set.
				item = kotlin.collections.CollectionsKt.getOrNull(list, position);
			}
			if (item != null)
			{
				holder.bindChannelWithLive(item);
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

		// The holder releases its own content once the base recycling has run.
		holder.recycle();
	}

	public final kotlin.jvm.functions.Function1<ChannelWithLive, kotlin.Unit> getOnChannelSelected()
	{
		// Unchecked cast that only narrows the wildcard type; because of erasure there is no
		// runtime check.
		return (kotlin.jvm.functions.Function1<ChannelWithLive, kotlin.Unit>) onChannelSelected;
	}

	public final void setOnChannelSelected(kotlin.jvm.functions.Function1<? super ChannelWithLive, kotlin.Unit> onChannelSelected)
	{
		this.onChannelSelected = onChannelSelected;
	}

	/**
	 * Card listener for a channel tap (the carousel card joins it with the other adapters' ones).
	 */
	public interface ChannelClickListener
	{
		void onChannelWithLiveClick(ChannelWithLive channelWithLive);
	}

}
