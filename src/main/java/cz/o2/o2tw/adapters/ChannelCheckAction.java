/*
 * Runs for a channel checkbox change. It reads the section's current channel list, takes the
 * channel at the checkbox's tagged position, and calls the section's listener with that channel
 * and the new checked state.
 */
package cz.o2.o2tw.adapters;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.List;

final class ChannelCheckAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2
{

	final ChannelCheckedChangeListener owner;
	final boolean checked;

	ChannelCheckAction(ChannelCheckedChangeListener owner, boolean checked)
	{
		super(2);
		this.owner = owner;
		this.checked = checked;
	}

	public final kotlin.Unit invoke(Object position, kotlin.jvm.functions.Function2<? super Channel, ? super Boolean, kotlin.Unit> listener)
	{
		List<Channel> list = owner.section.getChannels();
		if (list != null)
		{
			// The tag is cast to Integer and used as a list index. A non-Integer tag throws
			// ClassCastException, and an index past the list throws IndexOutOfBoundsException.
			Channel channel = list.get((Integer) position);
			if (channel != null)
			{
				listener.invoke(channel, checked);
				return kotlin.Unit.INSTANCE;
			}
		}
		// Null rather than Unit means the listener was not called, because the list or the channel
		// was missing.
		return null;
	}

	@Override
	public Object invoke(Object position, Object listener)
	{
		return invoke(position, (kotlin.jvm.functions.Function2) listener);
	}

}
