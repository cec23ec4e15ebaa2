/*
 * Writes the grouped-program info text of a ChannelViewHolder from a start time and three
 * localized day labels. invoke is the Function4 entry point used by the holder's bind, and it only
 * forwards to bindProgramInfo.
 */
package cz.o2.o2tw.a.holders;

import android.widget.TextView;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class ProgramInfoBinder extends Lambda<Unit> implements Function4<Long, String, String, String, Unit> {

    final ChannelViewHolder holder;

    ProgramInfoBinder(ChannelViewHolder holder) {
        super(4);
        this.holder = holder;
    }

    @Override
    public Unit invoke(Long start, String yesterday, String today, String tomorrow) {
        bindProgramInfo(start, yesterday, today, tomorrow);
        return Unit.INSTANCE;
    }

    public final void bindProgramInfo(long start, String yesterday, String today, String tomorrow) {
        TextView textView_programInfo = holder.itemView.findViewById(ResourceIds.textView_programInfo);
        // The start millis are wrapped in a Date and formatted with the yesterday, today and
        // tomorrow labels in that order.
        textView_programInfo.setText(DateFormatsKt.formatGroupedProgramInfo(new Date(start), yesterday, today, tomorrow));
    }
}
