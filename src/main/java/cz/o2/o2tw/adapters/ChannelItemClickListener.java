package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;

import java.util.List;

public final class ChannelItemClickListener implements ClickableViewHolder.PositionClickListener
{

	final ChannelCarouselAdapter owner;

	ChannelItemClickListener(ChannelCarouselAdapter owner)
	{
		this.owner = owner;
	}

	/**
	 * Long presses are ignored. The channel callback is reached from a tap.
	 */
	@Override
	public void onItemClick(View view, int position)
	{
		ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
	}

	/**
	 * A tap does nothing if there is no list, no item at that position, or no listener set.
	 */
	@Override
	public void onItemLongClick(View view, int position)
	{
		List<ChannelWithLive> list = owner.getItems();
		ChannelWithLive channelWithLive = null;
		if (list != null)
		{
			channelWithLive = kotlin.collections.CollectionsKt.getOrNull(list, position);
		}
		if (channelWithLive != null)
		{
			kotlin.jvm.functions.Function1<ChannelWithLive, kotlin.Unit> listener = owner.getOnChannelSelected();
			if (listener != null)
			{
				listener.invoke(channelWithLive);
			}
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
