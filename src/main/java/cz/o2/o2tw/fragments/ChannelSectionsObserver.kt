/*
 * Redraws the channel group editor whenever new channel groups arrive: selected and unselected
 * channels go into the two adapter sections found by tag, each section is set to EMPTY or LOADED
 * by whether it holds channels, and the adapter is then refreshed once.
 */
package cz.o2.o2tw.fragments

import android.arch.lifecycle.Observer
import android.support.v7.widget.RecyclerView
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.adapters.ChannelGroupAdapter
import cz.o2.o2tw.core.models.ChannelGroups
import io.github.luizgrp.sectionedrecyclerviewadapter.Section

internal class ChannelSectionsObserver(private val fragment: EditChannelGroupFragment) : Observer<ChannelGroups> {
    override fun onChanged(channelsGroups: ChannelGroups?) {
        val recyclerView = fragment.view!!.findViewById<RecyclerView>(ResourceIds.recyclerView)
        val adapter: ChannelGroupAdapter = recyclerView.adapter as ChannelGroupAdapter

        // The tag must match the one the section was added under; a missing section is null and
        // the cast to a non-null type throws.
        val selectedSection: ChannelGroupAdapter.SelectedChannelGroupSection = adapter.getSection("section_selected_channels_tag") as ChannelGroupAdapter.SelectedChannelGroupSection
        selectedSection.setChannels(channelsGroups?.selectedChannels)
        // State is read back from the section after setChannels, so it reflects what the section
        // actually stored.
        selectedSection.setState(if (selectedSection.channels.isNullOrEmpty()) Section.State.EMPTY else Section.State.LOADED)

        val notSelectedSection: ChannelGroupAdapter.ChannelGroupSection = adapter.getSection("section_not_selected_channels_tag") as ChannelGroupAdapter.ChannelGroupSection
        notSelectedSection.setChannels(channelsGroups?.unselectedChannels)
        notSelectedSection.setState(if (notSelectedSection.channels.isNullOrEmpty()) Section.State.EMPTY else Section.State.LOADED)

        // Changing section data and state alone does not redraw the list; this full refresh does.
        recyclerView.getAdapter()?.notifyDataSetChanged()
    }

}
