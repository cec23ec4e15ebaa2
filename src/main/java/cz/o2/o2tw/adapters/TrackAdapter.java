/*
 * Lists the player's track choices as plain TextView rows: headers and video bitrate, audio and
 * subtitle entries, each a TrackItem subclass. Every item carries an ItemType whose int value
 * serves as the RecyclerView view type, which keeps getItemViewType and onCreateViewHolder in
 * step. onBindViewHolder then sets the text, selected state and padding according to the item's
 * class. Track rows get their position as a tag and share one TrackClickListener built with this
 * adapter. setItems replaces the whole list and rebinds every row.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.o2.o2tw.R;
import cz.o2.o2tw.cast.hls.TextTrack;
import cz.o2.o2tw.cast.model.MediaData;
import cz.pelvalin.o2.o2tv.player.model.SelectableValue;

import java.util.List;

/**
 * Adapter for VideoPlayer Track Formats
 */

public final class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder>
{

	/**
	 * The int values 0 to 3 are the view types returned by getItemViewType and tested in
	 * onCreateViewHolder.
	 */
	public enum ItemType
	{
		HEADER(0),
		VIDEO_TRACK(1),
		AUDIO_TRACK(2),
		SUBTITLE_TRACK(3);

		private final int intVal;

		ItemType(int intVal)
		{
			this.intVal = intVal;
		}

		public final int getValue2()
		{
			return intVal;
		}
	}

	/**
	 * Callbacks for a chosen bitrate, audio track and subtitle track, each possibly null; they are
	 * exposed through the getters at the end of the class.
	 */
	private kotlin.jvm.functions.Function1<? super MediaData.Bitrate, kotlin.Unit> bitrateListener;
	private kotlin.jvm.functions.Function1<? super TextTrack, kotlin.Unit> audioListener;
	private kotlin.jvm.functions.Function1<? super TextTrack, kotlin.Unit> subtitleListener;

	public List<TrackItem> getItems()
	{
		// Unchecked cast of the stored wildcard list. It returns the same list object, not a copy.
		return (List<TrackItem>) items;
	}

	/**
	 * Null means no rows: getItemCount returns 0 and binding does nothing.
	 */
	private List<? extends TrackItem> items;
	private int paddingSmall;
	private int paddingLarge;
	private String[] qualities;

	public TrackAdapter(Context context)
	{
		// Read once at construction. formatBitrate indexes qualities from 0 to 4, so the array
		// needs at least five entries or an ArrayIndexOutOfBoundsException follows.
		paddingSmall = context.getResources().getDimensionPixelSize(R.dimen.padding_16dp);
		paddingLarge = context.getResources().getDimensionPixelSize(R.dimen.padding_32dp);
		qualities = context.getResources().getStringArray(R.array.video_qualities);
	}

	@Override
	public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == ItemType.HEADER.getValue2())
		{
			TextView view = new TextView(parent.getContext());
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Header rows use the title text size in white; track rows below use the item size and
			// a color state list.
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(R.dimen.format_title));
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.START);

			return new TrackViewHolder(view);
		}
		else
			if ((viewType == ItemType.VIDEO_TRACK.getValue2())
			|| (viewType == ItemType.AUDIO_TRACK.getValue2())
			|| (viewType == ItemType.SUBTITLE_TRACK.getValue2()))
			{
				TextView view = new TextView(parent.getContext());
				view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(R.dimen.format_item));
				// A color state list, so the selected state set during binding can change the text
				// color.
				view.setTextColor(ContextCompat.getColorStateList(parent.getContext(), R.color.color_format));
				view.setGravity(Gravity.START);

				return new TrackViewHolder(view);
			}
			else
			{
				throw new IllegalArgumentException("ViewType is not supported");
			}
	}

	/**
	 * One listener for all track rows. A row is identified only by the Integer position tag set in
	 * onBindViewHolder.
	 */
	private final View.OnClickListener itemClickListener = new TrackClickListener(this);


	@Override
	public void onBindViewHolder(TrackViewHolder holder, int position)
	{
		// A null list or an out-of-range position gives a null item, and the row is left as it is.
		TrackItem item = items != null ? kotlin.collections.CollectionsKt.getOrNull(items, position) : null;
		Resources res = holder.itemView.getResources();

		if (item != null)
		{
			if (item instanceof HeaderItem)
			{
				HeaderItem header = (HeaderItem) item;

				// A header with null text shows an empty string.
				holder.setText(header.getText() != null ? header.getText() : "");
				// The header at position 0 gets no divider and small top padding; any later header
				// gets a divider and 32dp top padding. For example, at position 3 the top padding
				// is 32dp with a divider above.
				holder.itemView.setBackgroundResource(position == 0 ? 0 : R.drawable.divider_horizontal);
				holder.itemView.setPadding(paddingSmall, position == 0 ? paddingSmall : res.getDimensionPixelSize(R.dimen.padding_32dp), paddingSmall, 0);
			}
			else
				if (item instanceof VideoTrackItem)
				{
					VideoTrackItem track = (VideoTrackItem) item;

					// title
					String title = track.getSelectableBitrate().getValue().getValue() == -1
					? res.getString(R.string.formats_auto)
					: formatBitrate(track.getSelectableBitrate().getValue().getValue());

					holder.setText(title);
					holder.itemView.setTag(position);
					// The selected flag drives the color state list set in onCreateViewHolder.
					holder.itemView.setSelected(track.getSelectableBitrate().isSelected());
					holder.itemView.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingSmall);
					holder.itemView.setOnClickListener(itemClickListener);
				}
				else
					if (item instanceof AudioTrackItem)
					{
						AudioTrackItem track = (AudioTrackItem) item;

						// title
						String title = track.getSelectableLocale().getValue().getLanguage();
						holder.setText(title);
						holder.itemView.setTag(position);
						holder.itemView.setSelected(track.getSelectableLocale().isSelected());
						holder.itemView.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingSmall);
						holder.itemView.setOnClickListener(itemClickListener);
					}
					else
						if (item instanceof SubtitleTrackItem)
						{
							SubtitleTrackItem track = (SubtitleTrackItem) item;

							// title
							String title = "".equals(track.getSelectableLocale().getValue().getName()) ? res.getString(R.string.formats_disabled)
							: track.getSelectableLocale().getValue().getLanguage();

							holder.setText(title);
							holder.itemView.setTag(position);
							holder.itemView.setSelected(track.getSelectableLocale().isSelected());
							holder.itemView.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingSmall);
							holder.itemView.setOnClickListener(itemClickListener);
						}
						else
							throw new IllegalArgumentException("ItemType is not supported");
		}
	}

	@Override
	public int getItemCount()
	{
		return (items != null) ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		// A null list, an out-of-range position or a null type ends in IllegalArgumentException,
		// so the list must not change without setItems.
		TrackItem item = items != null ? kotlin.collections.CollectionsKt.getOrNull(items, position) : null;

		ItemType itemType = item != null ? item.getType() : null;

		if (itemType != null)
		{

			return itemType.getValue2();
		}
		else
		{
			throw new IllegalArgumentException("Unknown type or null object");
		}
	}

	/**
	 * Maps a bitrate value to a quality label, from index 0 for the highest range down to 4.
	 * Traced: -5 gives 4, 600,000 gives 4, 800,000 gives 3, 1,500,000 gives 2, 2,500,000 and
	 * 3,000,000 both give 1, because the third range is tested first, and 3,000,001 gives 0.
	 */
	private String formatBitrate(int value)
	{
		if (value < 0)
		{
			return qualities[4];
		}
		else
			if (600_000 >= value)
			{
				return qualities[4];
			}
			else
				if (600_001 <= value && 1000_000 >= value)
				{
					return qualities[3];
				}
				else
					if (1_000_001 <= value && 2000_000 >= value)
					{
						return qualities[2];
					}
					else
						if (2_000_001 <= value && 3000_000 >= value)
						{
							return qualities[1];
						}
						else
							if (3_000_000 <= value && Integer.MAX_VALUE >= value)
							{
								return qualities[0];
							}
		return qualities[4];
	}

	public void setItems(List<? extends TrackItem> items)
	{
		// Stores the given list itself. notifyDataSetChanged then rebinds every row, with no finer
		// change events.
		this.items = items;
		notifyDataSetChanged();
	}

	public void setBitrateListener(kotlin.jvm.functions.Function1<? super MediaData.Bitrate, kotlin.Unit> bitrateListener)
	{
		this.bitrateListener = bitrateListener;
	}

	/**
	 * Base of every row. Its fixed ItemType decides the view type and which TextView style the row
	 * gets.
	 */
	public static abstract class TrackItem
	{

		private final ItemType type;

		public TrackItem(ItemType type)
		{
			this.type = type;
		}

		public final ItemType getType()
		{
			return type;
		}

	}

	public static final class HeaderItem extends TrackItem
	{

		private final String text;

		public HeaderItem(String text)
		{
			super(ItemType.HEADER);

			this.text = text;
		}

		/**
		 * A header without text is shown as an empty string.
		 */
		public HeaderItem()
		{
			this(null);
		}

		public final String getText()
		{
			return text;
		}

	}

	/**
	 * The bitrate row wraps a SelectableValue, which supplies both the bitrate shown and the
	 * selected state.
	 */
	public static final class VideoTrackItem extends TrackItem
	{
		public final SelectableValue<MediaData.Bitrate> getSelectableBitrate()
		{
			return selectableBitrate;
		}

		private final SelectableValue<MediaData.Bitrate> selectableBitrate;

		public VideoTrackItem(SelectableValue<MediaData.Bitrate> selectableBitrate)
		{
			super(ItemType.VIDEO_TRACK);

			this.selectableBitrate = selectableBitrate;
		}
	}

	public static final class AudioTrackItem extends TrackItem
	{

		public final SelectableValue<TextTrack> getSelectableLocale()
		{
			return selectableLocale;
		}

		private final SelectableValue<TextTrack> selectableLocale;

		public AudioTrackItem(SelectableValue<TextTrack> selectableLocale)
		{
			super(ItemType.AUDIO_TRACK);

			this.selectableLocale = selectableLocale;
		}
	}

	public static final class SubtitleTrackItem extends TrackItem
	{

		public final SelectableValue<TextTrack> getSelectableLocale()
		{
			return selectableLocale;
		}

		private final SelectableValue<TextTrack> selectableLocale;

		public SubtitleTrackItem(SelectableValue<TextTrack> selectableLocale)
		{
			super(ItemType.SUBTITLE_TRACK);

			this.selectableLocale = selectableLocale;
		}
	}

	/**
	 * The holder casts its view to TextView, which holds because onCreateViewHolder only ever
	 * creates TextViews.
	 */
	public static final class TrackViewHolder extends RecyclerView.ViewHolder
	{

		private final TextView textView;

		public TrackViewHolder(View view)
		{
			super(view);
			this.textView = (TextView) view;
		}

		public final void setText(String string)
		{
			textView.setText(string);
		}
	}

	public kotlin.jvm.functions.Function1<TextTrack, kotlin.Unit> getAudioListener()
	{
		// Unchecked cast that narrows the stored wildcard type; the bitrate and subtitle getters
		// below do the same.
		return (kotlin.jvm.functions.Function1<TextTrack, kotlin.Unit>) audioListener;
	}

	public kotlin.jvm.functions.Function1<TextTrack, kotlin.Unit> getSubtitleListener()
	{
		return (kotlin.jvm.functions.Function1<TextTrack, kotlin.Unit>) subtitleListener;
	}

	public kotlin.jvm.functions.Function1<MediaData.Bitrate, kotlin.Unit> getBitrateListener()
	{
		return (kotlin.jvm.functions.Function1<MediaData.Bitrate, kotlin.Unit>) bitrateListener;
	}
}
