/*
 * Holds one EPG grid cell for a program. The constructor loads a past and a future background
 * drawable once. bind hands the start time and two day labels to ProgramBinder, which reads those
 * drawables back through the static accessors to style the cell.
 */
package cz.o2.o2tw.a.holders;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.text.IfAllNotNullKt;

public final class ProgramViewHolder extends ClickableViewHolder {

    /**
     * Wall-clock time when this holder was built; rebinding does not refresh it.
     */
    private final long creationTime = System.currentTimeMillis();

    private final Drawable pastBackground;
    /**
     * Each holder keeps its own pair of drawables, so the same Drawable objects are only ever set
     * as the background of this holder's view.
     */
    private final Drawable futureBackground;

    public ProgramViewHolder(ViewGroup parent) {
        super(inflateItem(parent));

        View itemView = this.itemView;
        pastBackground = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_epg_grid_past_program);
        View itemView1 = this.itemView;
        futureBackground = ContextCompat.getDrawable(itemView1.getContext(), R.drawable.bg_epg_grid_future_program);

    }

    private static View inflateItem(ViewGroup parent) {
        return LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_channel_program, parent, false);
    }

    public final void bind(Program program) {
        // A fresh ProgramBinder is made on each bind so that it carries the current program.
        IfAllNotNullKt.ifAllNotNull(program.getStart(), L.getString("program.yesterday.value"),
                L.getString("program.tomorrow.value"), new ProgramBinder(this, program));

    }

    public final static long getCreationTime(ProgramViewHolder holder) {
        return holder.creationTime;
    }

    public final static Drawable getPastBackground(ProgramViewHolder holder) {
        return holder.pastBackground;
    }

    public final static Drawable getFutureBackground(ProgramViewHolder holder) {
        return holder.futureBackground;
    }

}
