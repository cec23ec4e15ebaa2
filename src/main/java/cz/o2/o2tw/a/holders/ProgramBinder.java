/*
 * Fills an EPG grid cell for one program once the holder supplies the start time and the yesterday
 * and tomorrow labels. It writes a day-plus-time start label, the program name, a recorded marker,
 * a multi-dimension marker and a past or future background, then returns the cell view. The holder
 * and program are fixed at construction, so each bind makes a new binder.
 */
package cz.o2.o2tw.a.holders;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ProgramBinder extends Lambda<View> implements Function3<Long, String, String, View> {

    final ProgramViewHolder holder;
    final Program program;

    ProgramBinder(ProgramViewHolder holder, Program program) {
        super(3);
        this.holder = holder;
        this.program = program;
    }

    @Override
    public View invoke(Long start, String yesterday, String tomorrow) {
        // Passes the pattern "d. M." and an empty string placed between the two labels. When the
        // formatted day comes back blank, only the time is shown.
        String dayOfWeek = DateFormatsKt.formatDayOfWeek(new Date(start), "d. M.", yesterday, "", tomorrow, false);
        String time = DateFormatsKt.formatToTime(new Date(start));

        View itemView = holder.itemView;

        TextView textView_programStartTime = itemView.findViewById(ResourceIds.textView_programStartTime);
        StringBuilder sb = new StringBuilder();
        // Example: the day "Tomorrow" and the time "20:15" give "Tomorrow 20:15"; a blank day
        // gives just "20:15".
        if (!kotlin.text.StringsKt.isBlank(dayOfWeek)) {
            sb.append(dayOfWeek + " ");
        }
        sb.append(time);
        textView_programStartTime.setText(sb.toString());

        TextView textView_programName = itemView.findViewById(ResourceIds.textView_programName);
        textView_programName.setText(program.getName());

        View view_recorded = itemView.findViewById(ResourceIds.view_recorded);
        // The recorded marker needs both a PVR program id and a logged-in user, so a logged-out
        // user never sees it, even on recorded programs.
        ViewVisibilityKt.makeVisible$default(view_recorded, program.getPvrProgramId() != null && UserPreferences.INSTANCE.isLoggedIn(), 0, 2, null);

        ImageView view_multidimension = itemView.findViewById(ResourceIds.view_multidimension);
        ViewVisibilityKt.makeVisible$default(view_multidimension, program.getMulti(), 0, 2, null);

        ConstraintLayout view_background = itemView.findViewById(ResourceIds.view_background);
        // Compared against the current time at bind, so a recycled holder styles the program
        // by whether it has started now.
        view_background.setBackground(program.getStart() < System.currentTimeMillis() ?
                ProgramViewHolder.getPastBackground(holder) : ProgramViewHolder.getFutureBackground(holder));


        return itemView;
    }
}
