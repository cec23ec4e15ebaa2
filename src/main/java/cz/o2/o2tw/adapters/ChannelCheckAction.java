package cz.o2.o2tw.adapters;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.List;

final class ChannelCheckAction extends e.e.b.m implements e.e.a.c_2
{

	final ChannelCheckedChangeListener owner;
	final boolean checked;

	ChannelCheckAction(ChannelCheckedChangeListener owner, boolean checked)
	{
		super(2);
		this.owner = owner;
		this.checked = checked;
	}

	/**
	 * position is the Integer tag that the section sets when it binds. Returns null when the
	 * section has no channels or the channel is null; otherwise returns after passing the checked
	 * state to the listener.
	 */
	public final e.s invoke(Object position, e.e.a.c_2<? super Channel, ? super Boolean, e.s> listener)
	{
		List<Channel> list = owner.section.getChannels();
		if (list != null)
		{
			Channel channel = list.get((Integer) position);
			if (channel != null)
			{
				listener.invoke(channel, checked);
				return e.s.a;
			}
		}
		return null;
	}

	@Override
	public Object invoke(Object position, Object listener)
	{
		return invoke(position, (e.e.a.c_2) listener);
	}

}
