package cz.o2.o2tw.a.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.unity.Channel;

/**
 * Row of the channel-group editor (item_edit_channel_group_section): the channel's name, its
 * number in the group and a check box telling whether it is in the group. Written from its callers
 * in adapters/ChannelGroupAdapter.
 */
public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    private final CheckBox checkBox;
    private final TextView nameView;
    private final TextView numberView;

    public ChannelViewHolder2(View view) {
        super(view);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkBox_channel);
        this.nameView = (TextView) view.findViewById(R.id.textView_channelName);
        this.numberView = (TextView) view.findViewById(R.id.textView_channelNumber);
    }

    public final CheckBox getCheckBox() {
        return this.checkBox;
    }

    /**
     * Selected rows show the channel's number in the group (its user weight); the check box
     * follows selected. The old listener is dropped first, so setting the state reports nothing.
     */
    public final void bind(Channel channel, boolean selected) {
        this.checkBox.setOnCheckedChangeListener(null);
        this.checkBox.setChecked(selected);
        this.nameView.setText(channel != null ? channel.getName() : null);
        if (selected && channel != null) {
            this.numberView.setText(String.valueOf(channel.getUserWeight()));
            this.numberView.setVisibility(View.VISIBLE);
        } else {
            this.numberView.setText(null);
            this.numberView.setVisibility(View.GONE);
        }
    }
}
