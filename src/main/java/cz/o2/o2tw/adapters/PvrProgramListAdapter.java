/*
 * Binds PvrProgram recordings into RecordingViewHolder rows with a selection highlight. After
 * ItemClickAdapter's own bind, each present item is bound and its view is wired to the
 * getClickHandler handler with its position. Its background is then set to the primary colour when
 * selected and to transparent otherwise. createClickHandler supplies a PvrProgramListItemListener
 * for this adapter.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.R;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.holders.RecordingViewHolder;
import cz.o2.o2tw.a.selection.ItemClickAdapter;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PvrProgramListAdapter extends ItemClickAdapter<PvrProgram,
    RecordingViewHolder> {

  @Override public void onBindViewHolder(RecordingViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    List<PvrProgram> items = getItems();
    if (items != null) {
      PvrProgram item = CollectionsKt.getOrNull(items, position);
      if (item != null) {
        holder.bindProgram(item);
        // Only items found by getOrNull are wired and highlighted. A missing item leaves the row's
        // earlier click binding and background in place.
        ClickableViewHolder.Companion.bindClickListener(holder.itemView, getClickHandler(),
            position);

          Context context = holder.itemView.getContext();
          if (context != null) {
            View view = getSelectedItems().contains(item) ? holder.itemView : holder.itemView;
            int colorRes =
                getSelectedItems().contains(item) ? R.color.primary : android.R.color.transparent;
            view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
          }
      }
    }
  }

  @Override protected ClickableViewHolder.PositionClickListener createClickHandler() {
    return new PvrProgramListItemListener(this);
  }

  @Override
  public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecordingViewHolder(parent);
  }
}
