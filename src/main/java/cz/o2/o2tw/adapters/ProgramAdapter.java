/*
 * Grid adapter for programs that uses landscape carousel cells. Positions of view type 2 get the
 * load-more binding; all others bind the program detail at that index. ProgramClickListener2 is
 * created with this adapter and reads the selection listener stored here on each click. Holders
 * call recycle when their view is reused.
 */
package cz.o2.o2tw.adapters;

import android.view.ViewGroup;

import cz.o2.o2tw.a.selection.FooterGridAdapter;
import cz.o2.o2tw.a.holders.CarouselItemViewHolder;
import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProgramAdapter
  extends FooterGridAdapter<Program, CarouselItemViewHolder>
{
  private ClickableViewHolder.PositionClickListener clickCallbacks = new ProgramClickListener2(this);
  private ProgramSelectionListener selectionListener;
  
  @Override
  protected ClickableViewHolder.PositionClickListener getItemClickListener()
  {
    return this.clickCallbacks;
  }
  
  public final ProgramSelectionListener getListener()
  {
    return this.selectionListener;
  }
  
  @Override
  public CarouselItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // The same landscape holder serves every view type; only the bind step separates item cells
    // from the type-2 cell.
    return CarouselItemViewHolder.Companion.createLandscape(parent);
  }
  
  @Override
  public void onBindViewHolder(CarouselItemViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    // Type 2 never reads the list, so it needs no program at its position.
    if (getItemViewType(position) != 2)
    {
      List<Program> items = getItems();
      if (items != null)
      {
        // An out-of-range position gives null, and the holder stays as the base bind left it.
        Program program = CollectionsKt.getOrNull(items, position);
        if (program != null) {
          holder.bindProgramDetail(program);
        }
      }
    }
    else
    {
      holder.bindLoadMore();
    }
  }
  
  @Override
  public void onViewRecycled(CarouselItemViewHolder holder)
  {
    super.onViewRecycled(holder);
    // Called after the base recycle step.
    holder.recycle();
  }
  
  public final void setSelectionListener(ProgramSelectionListener selectionListener)
  {
    this.selectionListener = selectionListener;
  }
  
  public interface ProgramSelectionListener
  {
    void onProgramSelected(Program program);
  }
}
