package cz.o2.o2tw.adapters;

import android.view.View;

import java.util.List;

/**
 * The track rows' click listener: the row's position is in its view tag, and the item there goes
 * to the listener of its kind (bitrate, audio or subtitles).
 */
final class TrackClickListener implements View.OnClickListener {
	final TrackAdapter owner;

	TrackClickListener(TrackAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		int position;
		try
		{
			position = (Integer) view.getTag();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		List<TrackAdapter.TrackItem> items = owner.getItems();
		TrackAdapter.TrackItem item = items != null ? kotlin.collections.CollectionsKt.getOrNull(items, position) : null;
		if (item instanceof TrackAdapter.VideoTrackItem)
		{
			if (owner.getBitrateListener() != null)
			{
				owner.getBitrateListener().invoke(((TrackAdapter.VideoTrackItem) item).getSelectableBitrate().getValue());
			}
		}
		else if (item instanceof TrackAdapter.AudioTrackItem)
		{
			if (owner.getAudioListener() != null)
			{
				owner.getAudioListener().invoke(((TrackAdapter.AudioTrackItem) item).getSelectableLocale().getValue());
			}
		}
		else if (item instanceof TrackAdapter.SubtitleTrackItem)
		{
			if (owner.getSubtitleListener() != null)
			{
				owner.getSubtitleListener().invoke(((TrackAdapter.SubtitleTrackItem) item).getSelectableLocale().getValue());
			}
		}
	}
}
