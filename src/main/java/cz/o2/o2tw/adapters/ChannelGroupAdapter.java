/*
 * Sectioned list used to edit channel groups. Each ChannelGroupSection shows a header text, one
 * row per channel with a checkbox, and loading and empty views built in code. Every checkbox in a
 * section uses the same listener, which finds the channel by the Integer position tag on the
 * checkbox and reports it to the section's Channel/Boolean callback. SelectedChannelGroupSection
 * binds its rows as selected and also makes the whole row clickable, tagging it with the position
 * for ChannelListClickListener. The channels, header text and listeners are plain fields, and they
 * are read whenever the library builds or binds views.
 */
package cz.o2.o2tw.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.ChannelViewHolder2;
import cz.o2.o2tw.core.models.unity.Channel;

import java.util.List;

public final class ChannelGroupAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
{
	public static class ChannelGroupSection extends io.github.luizgrp.sectionedrecyclerviewadapter.Section
	{
		/**
		 * Receives a channel and its new checked state. It is read through getChannelClickListener
		 * each time a checkbox changes, so a replacement takes effect at the next change.
		 */
		private kotlin.jvm.functions.Function2<? super Channel, ? super Boolean, kotlin.Unit> channelClickListener;

		/**
		 * Null counts as zero items. The same reference is returned by getChannels and read by
		 * ChannelCheckAction, so an index is resolved against whatever list is current when the
		 * change happens.
		 */
		private List<Channel> channels;

		private String headerText;

		/**
		 * One listener per section, shared by every row. Rows are told apart only by the position
		 * tag on their checkbox.
		 */
		private CompoundButton.OnCheckedChangeListener checkedListener = new ChannelCheckedChangeListener(this);

		public ChannelGroupSection()
		{
			super(createConfig());
		}

		private static io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters createConfig()
		{
			io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder builder = io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.builder();
			// The loading, header and empty views are declared as provided. The library then asks
			// getLoadingView, getHeaderView and getEmptyView for them instead of inflating
			// layouts, while content rows are inflated from this item layout.
			builder.itemResourceId(R.layout.item_edit_channel_group_section);
			builder.loadingViewWillBeProvided();
			builder.headerViewWillBeProvided();
			builder.emptyViewWillBeProvided();
			return builder.build();
		}

		@Override
		public int getContentItemsTotal()
		{
			// A null list gives 0, so the section shows no content rows.
			return (channels != null) ? channels.size() : 0;
		}

		@Override
		public View getEmptyView(ViewGroup parent)
		{
			TextView view = new TextView(parent.getContext());
			Resources resources = parent.getContext().getResources();

			// The empty view is as wide as its parent and as tall as its text, with 16dp padding
			// on every side.
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			view.setText(L.getString("program.user.channel.groups.empty"));
			int padding = resources.getDimensionPixelSize(R.dimen.padding_16dp);
			view.setPadding(padding, padding, padding, padding);

			view.setGravity(Gravity.CENTER);

			return view;
		}

		public final void setChannelClickListener(kotlin.jvm.functions.Function2<? super Channel, ? super Boolean, kotlin.Unit> channelClickListener)
		{
			this.channelClickListener = channelClickListener;
		}

		public final void setHeaderText(String headerText)
		{
			this.headerText = headerText;
		}

		public final void setChannels(List<Channel> channels)
		{
			this.channels = channels;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			if (viewHolder instanceof ChannelViewHolder2)
			{
				ChannelViewHolder2 holder = (ChannelViewHolder2) viewHolder;
				// false binds the row as not selected; the selected subclass passes true. With a
				// null list the holder is bound with a null channel.
				holder.bind((channels != null) ? channels.get(position) : null, false);
				// The tag is the index ChannelCheckAction later reads back. The listener is
				// attached again on every bind because ChannelCheckedChangeListener removes itself
				// after each change.
				holder.getCheckBox().setTag(position);
				holder.getCheckBox().setOnCheckedChangeListener(checkedListener);
			}
		}

		@Override
		public View getHeaderView(ViewGroup viewGroup)
		{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_channel_group_section_header, viewGroup, false);

			TextView tv = (TextView) view.findViewById(R.id.textView_title);
			// The header text is read only when this view is built, so a later setHeaderText does
			// not change a header already built.
			tv.setText(this.headerText);

			return view;
		}

		@Override
		public RecyclerView.ViewHolder getItemViewHolder(View view)
		{
			return new ChannelViewHolder2(view);
		}

		@Override
		public View getLoadingView(final ViewGroup viewGroup)
		{
			// The loading view is a full-width frame with 16dp padding and a spinner centred in
			// it.
			FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
			Resources resources = viewGroup.getContext().getResources();

			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			int padding = resources.getDimensionPixelSize(R.dimen.padding_16dp);
			frameLayout.setPadding(padding, padding, padding, padding);

			ProgressBar progressBar = new ProgressBar(viewGroup.getContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			progressBar.setLayoutParams(params);
			frameLayout.addView(progressBar);

			return frameLayout;
		}

		public final List<Channel> getChannels()
		{
			return channels;
		}

		public final kotlin.jvm.functions.Function2<Channel, Boolean, kotlin.Unit> getChannelClickListener()
		{
			// Unchecked cast that narrows the stored wildcard type; it is not checked at runtime.
			return (kotlin.jvm.functions.Function2<Channel, Boolean, kotlin.Unit>) channelClickListener;
		}

		protected final CompoundButton.OnCheckedChangeListener getCheckedListener()
		{
			return checkedListener;
		}
	}

	/**
	 * Section for the channels already in the group. Its rows are bound as selected, and each
	 * whole row can also be clicked.
	 */
	public static final class SelectedChannelGroupSection extends ChannelGroupSection
	{

		private kotlin.jvm.functions.Function1<? super Channel, kotlin.Unit> channelSelectListener;

		/**
		 * One click listener is shared by all rows, which are told apart by the position tag set
		 * on each row's itemView.
		 */
		private final View.OnClickListener clickListener = new ChannelListClickListener(this);

		@Override
		public View getEmptyView(ViewGroup parent)
		{
			// Unlike the base empty view, this one sets no layout params, so the parent's defaults
			// apply.
			TextView view = new TextView(parent.getContext());
			Resources resources = parent.getContext().getResources();

			view.setText(L.getString("program.user.channel.groups.selected.empty"));
			int padding = resources.getDimensionPixelSize(R.dimen.padding_16dp);
			view.setPadding(padding, padding, padding, padding);
			view.setGravity(Gravity.CENTER);

			return view;
		}

		public final void setChannelSelectListener(kotlin.jvm.functions.Function1<? super Channel, kotlin.Unit> channelSelectListener)
		{
			this.channelSelectListener = channelSelectListener;
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			if (viewHolder instanceof ChannelViewHolder2)
			{
				ChannelViewHolder2 channelViewHolder = (ChannelViewHolder2) viewHolder;
				List<Channel> channels = getChannels();
				Channel selectedChannel = (channels != null) ? channels.get(position) : null;
				channelViewHolder.bind(selectedChannel, true);
				channelViewHolder.getCheckBox().setTag(position);
				// Uses the base section's shared checkbox listener, so checkbox changes here reach
				// channelClickListener in the same way as in the base section.
				channelViewHolder.getCheckBox().setOnCheckedChangeListener(getCheckedListener());

				// The row view gets the same position tag as its checkbox, so the row click
				// listener can find the channel by index.
				channelViewHolder.itemView.setTag(position);
				channelViewHolder.itemView.setOnClickListener(clickListener);
			}
		}

		@Override
		public RecyclerView.ViewHolder getItemViewHolder(View view)
		{
			return new ChannelViewHolder2(view);
		}

		public final kotlin.jvm.functions.Function1<Channel, kotlin.Unit> getChannelSelectListener()
		{
			// Unchecked cast that narrows the stored wildcard type.
			return (kotlin.jvm.functions.Function1<Channel, kotlin.Unit>) channelSelectListener;
		}
	}

}
