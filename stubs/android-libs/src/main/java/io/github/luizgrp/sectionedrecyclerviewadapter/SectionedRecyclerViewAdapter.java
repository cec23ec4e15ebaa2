// Stand-in for sectionedrecyclerviewadapter (io.github.luizgrp): a RecyclerView adapter made of
// tagged Sections, each mapped onto a run of adapter positions.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    private static final int VIEW_TYPE_EMPTY = 3;
    private static final int VIEW_TYPES_PER_SECTION = 4;

    private final Map<String, Section> sections = new LinkedHashMap<>();
    /** Every section ever added; a section's index here is the base of its view types. */
    private final List<Section> viewTypeOwners = new ArrayList<>();

    public SectionedRecyclerViewAdapter() {
    }

    /** Adds [section] under [tag], after the sections already added (one with the same tag is replaced). */
    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        if (!viewTypeOwners.contains(section)) {
            viewTypeOwners.add(section);
        }
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Every section is counted, because this stub has no hidden sections, while the library
        // skips any section set invisible.
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = viewTypeOwners.indexOf(section) * VIEW_TYPES_PER_SECTION;
                int offset = position - start;
                if (section.hasHeader) {
                    if (offset == 0) return base + VIEW_TYPE_HEADER;
                    offset--;
                }
                // There is no footer or failed-state view type here, though the library has both.
                switch (section.getState()) {
                    case LOADING:
                        return base + VIEW_TYPE_LOADING;
                    case EMPTY:
                        return base + VIEW_TYPE_EMPTY;
                    default:
                        return base + VIEW_TYPE_ITEM;
                }
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = viewTypeOwners.get(viewType / VIEW_TYPES_PER_SECTION);
        switch (viewType % VIEW_TYPES_PER_SECTION) {
            case VIEW_TYPE_HEADER:
                return new PlainViewHolder(section.getHeaderView(parent));
            case VIEW_TYPE_LOADING:
                return new PlainViewHolder(section.getLoadingView(parent));
            case VIEW_TYPE_EMPTY:
                return new PlainViewHolder(section.getEmptyView(parent));
            default:
                if (section.itemResourceId == null) {
                    throw new IllegalStateException("The section has no item layout");
                }
                View view = LayoutInflater.from(parent.getContext()).inflate(section.itemResourceId, parent, false);
                return section.getItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                // Only an item of a loaded section is bound; this stub never calls a section's
                // header, loading or empty binds, unlike the library, which binds the header
                // through onBindHeaderViewHolder and each state view through its own method.
                int offset = position - start - (section.hasHeader ? 1 : 0);
                if (offset >= 0 && section.getState() == Section.State.LOADED) {
                    section.onBindItemViewHolder(holder, offset);
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
