/*
 * Handles checkbox changes for one channel group section. One instance is shared by all of that
 * section's rows, and it passes each row's position tag, the section's click listener and a
 * ChannelCheckAction to ifAllNotNull.
 */
package cz.o2.o2tw.adapters;

import android.widget.CompoundButton;

import cz.o2.o2tw.text.IfAllNotNullKt;

final class ChannelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{

	final ChannelGroupAdapter.ChannelGroupSection section;

	ChannelCheckedChangeListener(ChannelGroupAdapter.ChannelGroupSection section)
	{
		this.section = section;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked)
	{
		// The listener detaches itself from this checkbox on every change. Later toggles go
		// unreported until the section binds the row again and reattaches it.
		buttonView.setOnCheckedChangeListener(null);

		IfAllNotNullKt.ifAllNotNull(buttonView.getTag(), section.getChannelClickListener(), new ChannelCheckAction(this, isChecked));

	}
}
