/*
 * Shows a two-dimensional, scrollable grid of cell views supplied by a CellAdapter, with optional
 * left and top header strips, a fixed corner view and a vertical marker line. Drags, flings and
 * smoothScrollTo change the scroll offset. onScrollChanged turns that offset into the first and
 * last row and column indices to fill, and requests a layout when they move. onLayout then asks
 * the adapter for cell and header info only far enough to cover the viewport, caches it per row,
 * creates views for cells in the index range and queues the rest by type for reuse. draw steps the
 * fling scroller and paints edge glows, and onDraw moves fixed headers to the current scroll
 * offset.
 */
package cz.o2.o2tw.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EdgeEffect;
import android.widget.Scroller;

import cz.o2.o2tw.adapters.CellAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScrollGridView extends ViewGroup {
   /**
    * Cell height in whole pixels, used for view layout and row indices; rastrHeight holds the same
    * size as a float for drawing and visible-row counts.
    */
   private int cellHeight;

   /**
    * Cell width in whole pixels, used for view layout and column indices; onScrollChanged does
    * nothing while this or cellHeight is zero.
    */
   private int cellWidth;

   /**
    * Bottom edge in pixels of the lowest cached cell, including the top header height; it only
    * grows until resetCache and bounds vertical scrolling in onTouchEvent.
    */
   private int contentHeight;

   /**
    * Right edge in pixels of the rightmost cached cell, including the left header width; it bounds
    * horizontal scrolling and flings.
    */
   private int contentWidth;

   /**
    * First row index to fill, computed in onScrollChanged from scrollY; it can be negative when
    * cells are forced under headers.
    */
   private int firstRow;

   /**
    * Last column index to fill; updateVisibleRange resets it to 0, and a 0 here makes onLayout
    * recompute the range before clamping it to maxColumnIndex.
    */
   private int lastColumn;

   /**
    * Highest row, counting up from -1 without gaps, whose columns have all been passed to the
    * cache; evaluateRowCells resumes after it.
    */
   private int lastLaidOutRow;

   /**
    * Last row index to fill, set like lastColumn and clamped to maxRowIndex in onLayout.
    */
   private int lastRow;

   /**
    * Largest column index with a cached cell, used to clamp lastColumn so the layout loops stay
    * within cached data.
    */
   private int maxColumnIndex;

   /**
    * Largest lastRow seen by evaluateRowCells; a row with nothing cached is not started while the
    * current lastRow is below this value.
    */
   private int maxEvaluatedRow;

   private int maxRowIndex;

   /**
    * Float cell height used by drawCells, updateVisibleRange and the vertical line; onSizeChanged
    * may set a fractional value whose rounded value becomes cellHeight.
    */
   private float rastrHeight;

   private float rastrWidth;

   /**
    * Set once a drag has moved past the slop vertically since ACTION_DOWN; while only one of the
    * two lock flags is set, the other axis is zeroed in drags and flings.
    */
   private boolean verticalLocked;

   /**
    * Number of columns that fit beside the left header, rounded up; onScrollChanged adds it to
    * firstColumn.
    */
   private int visibleColumns;

   private int visibleRows;

   /**
    * Optional size text such as 12dp or 50%; when non-null, onSizeChanged parses it against the
    * width beside the left header to set the cell width.
    */
   private String widthDimension;

   private CellAdapter adapter;

   /**
    * When non-null, drawCells paints a rectangle with it over each visible cell; null skips border
    * drawing.
    */
   private Paint cellBorderPaint;

   /**
    * Top header info keyed by every column it spans, so a lookup at any covered column finds the
    * same SpanCellInfo.
    */
   private SparseArray<CellAdapter.SpanCellInfo> columnHeaderCells = new SparseArray<>();

   /**
    * Set by DataObserver and cleared in onLayout, which only resets the caches while no drag or
    * fling is running, so a change arriving mid-scroll waits for a later layout.
    */
   private boolean dataChanged;

   private ScrollGridView.DataObserver dataObserver = new ScrollGridView.DataObserver();

   private final EdgeEffect bottomEdgeEffect;

   /**
    * Y of the previous touch event, updated on every move so each drag step scrolls by the delta
    * since the last event; touchDownY keeps the ACTION_DOWN position instead.
    */
   private float downY;

   /**
    * When true, the visible ranges start enough cells earlier to cover the area behind the
    * headers, and the visible counts use the whole view size.
    */
   private boolean forceRenderUnderHeaders;

   /**
    * When true, onDraw moves headers to the scroll offset on every frame, the top and left edge
    * glows start past the headers, and setVerticalLinePosition adds the left header width.
    */
   private boolean headerFixedPosition = true;

   private String heightDimension;

   private boolean horizontalLocked;

   /**
    * Row header cells that currently own a child view, keyed by the cell's order value.
    */
   private final LongSparseArray<CellAdapter.CellInfo> leftHeaderCells = new LongSparseArray<>();

   private final EdgeEffect leftEdgeEffect;

   private View leftTopHeaderView;

   /**
    * Tracks whether the corner view is currently a child; resetCache clears it because it removes
    * all children.
    */
   private boolean leftTopHeaderAdded;

   private int leftHeaderWidth;

   /**
    * Receives horizontal edge and direction calls from onTouchEvent; may be null.
    */
   private OnHandleButtonForAnotherDayListener handleButtonListener;

   /**
    * Set during draw when an edge glow is still animating or the scroller moved, so another frame
    * is scheduled.
    */
   private boolean needsRedraw;

   /**
    * Adapter index of the next top header to request; evaluateHeaderCells resumes here instead of
    * asking again for earlier headers.
    */
   private int nextHeaderColumn;

   /**
    * Adapter index of the next left header to request, reset to 0 by resetCache.
    */
   private int nextHeaderRow;

   private int firstColumn;

   /**
    * Detached views waiting for reuse, one FIFO queue per adapter cell type; cell and header
    * creation poll the matching queue before asking the adapter.
    */
   private final SparseArray<Queue<View>> recycledViews = new SparseArray<>();

   private final EdgeEffect rightEdgeEffect;

   private ScrollGridView.OnScrollChangeListener scrollListener;

   /**
    * Left header info keyed by every row it spans.
    */
   private SparseArray<CellAdapter.SpanCellInfo> rowHeaderCells = new SparseArray<>();

   /**
    * For each row, the last column index already cached by evaluateRowCells, so a later pass
    * continues at the next column; a missing row reads as -1.
    */
   private final SparseIntArray rowLastColumn = new SparseIntArray();

   /**
    * Cell info per row and then per column; a cell covering several positions is stored under each
    * of them.
    */
   private SparseArray<SparseArray<CellAdapter.CellInfo>> cellsByRow = new SparseArray<>();

   private final Scroller scroller;

   /**
    * Column header cells that currently own a child view, keyed by the cell's order value.
    */
   private final LongSparseArray<CellAdapter.CellInfo> topHeaderCells = new LongSparseArray<>();

   private final EdgeEffect topEdgeEffect;

   /**
    * Paging touch slop from ViewConfiguration in pixels, used both to intercept drags and to lock
    * scroll axes.
    */
   private final int touchSlop;

   private View verticalLineView;

   private boolean verticalLineAdded;

   private float touchDownX;

   private int topHeaderHeight;

   /**
    * Left edge of the vertical line view in pixels, in content coordinates.
    */
   private int verticalLinePosition;

   private float touchDownY;

   /**
    * True while a drag is running; it decides whether ACTION_UP starts a fling, and it defers a
    * pending data reset in onLayout.
    */
   private boolean touchMoving;

   private float lastTouchX;

   private final VelocityTracker velocityTracker;

   /**
    * Cells whose views are current children, keyed by order, so a cell covering several grid
    * positions gets only one view.
    */
   private final LongSparseArray<CellAdapter.CellInfo> visibleCells = new LongSparseArray<>();

   public static final ScrollGridView.Companion Companion = new ScrollGridView.Companion();

   public ScrollGridView(Context context) {
      this(context, null, 0);
   }

   public ScrollGridView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Static accessors that let the inner DataObserver read and set the pending-change flag.
    */
   public static final void setDataChanged(ScrollGridView view, boolean dataChanged) {
      view.dataChanged = dataChanged;
   }

   public static final boolean isDataChanged(ScrollGridView view) {
      return view.dataChanged;
   }

   /**
    * setWillNotDraw(false) lets this ViewGroup run draw and onDraw, which drive the edge glows,
    * fling steps, border drawing and header placement.
    */
   public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.setWillNotDraw(false);
      this.topEdgeEffect = new EdgeEffect(context);
      this.leftEdgeEffect = new EdgeEffect(context);
      this.rightEdgeEffect = new EdgeEffect(context);
      this.bottomEdgeEffect = new EdgeEffect(context);
      this.velocityTracker = VelocityTracker.obtain();
      // The interpolator shapes the animated scroll started by smoothScrollTo.
      this.scroller = new Scroller(context, new DecelerateInterpolator());
      ViewConfiguration configuration = ViewConfiguration.get(context);
      this.touchSlop = configuration.getScaledPagingTouchSlop();
   }

   /**
    * Splits the text into a leading number and a unit suffix. With a percent unit the result is
    * that share of refSize, e.g. "50%" with refSize 600 gives 300. With dp or dip the number is
    * converted to pixels through the display density, e.g. "12dp" at density 2 gives 24. Any other
    * unit returns Float.MIN_VALUE, and text with no digit or dot throws IllegalArgumentException.
    */
   private final float parseDimension(String dimensionS, int refSize) {
      Matcher m = Pattern.compile("([\\d\\.]+)(.*)").matcher(dimensionS);
      if (!m.find() || m.groupCount() != 2) {
         throw new IllegalArgumentException("parameter dimensionS must have forma like 12dp or 50%");
      } else {
         float value = Float.parseFloat(m.group(1));
         String dimension = m.group(2);
         float size = Float.MIN_VALUE;
         if ("%".equals(dimension) || "%p".equals(dimension)) {
            size = (float)refSize * (value / 100.0F);
         }

         Resources rez = this.getResources();
         if (!"dip".equals(dimension) && !"dp".equals(dimension)) {
            return size;
         } else {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
            return TypedValue.applyDimension(1, value, rez.getDisplayMetrics());
         }
      }
   }

   /**
    * Returns the cached cell with the highest column key in the row, or null if the row has
    * nothing cached; SparseArray keeps keys sorted, so the last value is the rightmost.
    */
   private final CellAdapter.CellInfo getLastCellInRow(int row) {
      SparseArray<CellAdapter.CellInfo> cr = this.cellsByRow.get(row);
      CellAdapter.CellInfo lastCell;
      if (cr != null && cr.size() > 0) {
         lastCell = cr.valueAt(cr.size() - 1);
      } else {
         lastCell = null;
      }

      return lastCell;
   }

   /**
    * Stores one grid position and widens maxColumnIndex and maxRowIndex; a new row array takes the
    * adapter's column count for row 0 as its starting capacity.
    */
   private final void cacheCell(int column, int row, CellAdapter.CellInfo cell) {
      if (column > this.maxColumnIndex) {
         this.maxColumnIndex = column;
      }

      if (row > this.maxRowIndex) {
         this.maxRowIndex = row;
      }

      SparseArray<CellAdapter.CellInfo> cr = this.cellsByRow.get(row);
      if (cr == null) {
         int capacity = this.adapter.getColumnCount(0);
         cr = new SparseArray<>(capacity);
         this.cellsByRow.put(row, cr);
      }

      cr.put(column, cell);
   }

   /**
    * Border rectangles use the float raster size in content coordinates: x from the cell's
    * getEndColumn value times rastrWidth plus the left header width and width from getRowSpan
    * columns, y and height likewise from getEndRow and getColumnSpan rows.
    */
   private final void drawCells(Canvas canvas) {
      if (this.cellBorderPaint != null) {
         int i = 0;

         for(int n = this.visibleCells.size(); i < n; ++i) {
            CellAdapter.CellInfo c = this.visibleCells.valueAt(i);
            float x = (float)c.getEndColumn() * this.rastrWidth + (float)this.leftHeaderWidth;
            float y = (float)c.getEndRow() * this.rastrHeight + (float)this.topHeaderHeight;
            canvas.drawRect(x, y, x + (float)c.getRowSpan() * this.rastrWidth, y + (float)c.getColumnSpan() * this.rastrHeight, this.cellBorderPaint);
         }
      }

   }

   /**
    * Removes a header cell's view from the layout, hands it to adapter.recycleView, drops the cell
    * from the given map and queues the view by cell type; a cell missing from the map or without a
    * view changes nothing.
    */
   private final void recycleCell(LongSparseArray<CellAdapter.CellInfo> list, CellAdapter.CellInfo cell) {
      CellAdapter adapter = this.adapter;
      if (adapter == null) {
         throw new IllegalStateException("Adapter is null");
      } else {
         if (list.get(cell.getOrder()) != null) {
            View view = list.get(cell.getOrder()).getView();
            if (view != null) {
               this.removeViewInLayout(view);
               adapter.recycleView(view);
               list.remove(cell.getOrder());
               int cellType = adapter.getCellType(cell);
               Queue<View> v = this.recycledViews.get(cellType);
               if (v == null) {
                  v = new LinkedList<>();
                  this.recycledViews.put(cellType, v);
               }

               v.add(view);
            }
         }
      }
   }

   /**
    * Adds the view as a child without starting another layout pass, at the end of the child list
    * when last is true or at index 0 otherwise, then measures it. With useParams, an explicit size
    * in the layout params wins, MATCH_PARENT takes the given width or height exactly, and other
    * values let the view choose; without useParams both sizes are exact.
    */
   private final void addAndMeasure(View view, int width, int height, boolean useParams, boolean last) {
      ViewGroup.LayoutParams params = view != null ? view.getLayoutParams() : null;
      if (params == null) {
         params = new LayoutParams(width, height);
      }

      this.addViewInLayout(view, last ? -1 : 0, params, true);
      int widthMeasureSpec;
      int heightMeasureSpec;
      if (useParams) {
         if (params.width >= 0) {
            // 1073741824 is MeasureSpec.EXACTLY and 0 is MeasureSpec.UNSPECIFIED.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, 1073741824);
         } else if (params.width == -1) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, 1073741824);
         } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, 0);
         }

         if (params.height >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, 1073741824);
         } else if (params.height == -1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, 1073741824);
         } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, 0);
         }

         if (view == null) {
            return;
         }
      } else {
         if (view == null) {
            return;
         }

         widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, 1073741824);
         heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, 1073741824);
      }

      view.measure(widthMeasureSpec, heightMeasureSpec);
   }

   /**
    * Registers the cell under every position it covers, getRowSpan columns wide and getColumnSpan
    * rows tall from its getEndColumn and getEndRow position. For example a cell at column 3, row 2
    * with getRowSpan 2 and getColumnSpan 1 is stored at (3,2) and (4,2). When both spans are zero
    * or negative it is stored once; when only one is, the nested loops store nothing.
    */
   private final void cacheCellRange(CellAdapter.CellInfo cell) {
      if (cell.getRowSpan() <= 0 && cell.getColumnSpan() <= 0) {
         this.cacheCell(cell.getEndColumn(), cell.getEndRow(), cell);
      } else {
         int rows = cell.getColumnSpan();

         for(int n = 0; n < rows; ++n) {
            int columns = cell.getRowSpan();

            for(int c = 0; c < columns; ++c) {
               this.cacheCell(cell.getEndColumn() + c, cell.getEndRow() + n, cell);
            }
         }
      }

   }

   /**
    * Reuses a queued view of the same cell type if there is one, lets the adapter bind it, then
    * measures and places it at the cell's pixel rectangle. Index 0 keeps it below headers, which
    * are added at the end and brought to the front. A null view from the adapter throws
    * IllegalStateException.
    */
   private final View createCellView(CellAdapter.CellInfo cell) {
      CellAdapter adapter = this.adapter;
      if (adapter == null) {
         throw new IllegalStateException("Adapter is null");
      } else {
         int cellType = adapter.getCellType(cell);
         Queue<View> recycled = this.recycledViews.get(cellType);
         View view = adapter.getView(cell, recycled != null ? recycled.poll() : null, this);
         if (view == null) {
            throw new IllegalStateException("Adapter return null instead of cell View");
         } else {
            // For example a cell at column 2 with getRowSpan 3, cellWidth 100 and leftHeaderWidth
            // 80 gets left 280 and right 580.
            this.addAndMeasure(view, cell.getRowSpan() * this.cellWidth, cell.getColumnSpan() * this.cellHeight, false, false);
            int left = cell.getEndColumn() * this.cellWidth + this.leftHeaderWidth;
            int top = cell.getEndRow() * this.cellHeight + this.topHeaderHeight;
            int right = cell.getRowSpan() * this.cellWidth + left;
            int bottom = cell.getColumnSpan() * this.cellHeight + top;
            view.layout(left, top, right, bottom);
            return view;
         }
      }
   }

   /**
    * Fills the cell cache row by row after lastLaidOutRow, asking the adapter only for cells whose
    * start column lies within the current horizontal reach. Each row resumes after the column
    * stored in rowLastColumn, and cached cells grow contentHeight and contentWidth. The pass stops
    * at an empty row below the viewport, or at a row whose every new cell starts more than five
    * rows past the viewport bottom, so only a short band beyond the visible area is evaluated.
    */
   private final void evaluateRowCells() {
      // getSpanSize(0) serves as the row count of the grid here and in resetCache and
      // layoutVerticalLine.
      int rowCount = this.adapter.getSpanSize(0);
      CellAdapter.CellInfo cachedCell = null;

      for(int row = this.lastLaidOutRow + 1; row < rowCount; ++row) {
         int pos = this.rowLastColumn.get(row, -1);
         if (pos == -1 && this.lastRow < this.maxEvaluatedRow) {
            break;
         }

         int columnCount = this.adapter.getColumnCount(row);
         // A row with no columns lying below the viewport ends the pass.
         if (columnCount == 0 && this.cellHeight * row > this.getScrollY() + this.getHeight()) {
            Log.w("ScrollGrid", "ScrollGrid.evaluateCellInfoCacheByRow() - Table is empty, stop evaluating");
            break;
         }

         int i = pos + 1;
         int cellInfoState = 0;
         int cellsBeyondVisibleRect = 0;

         for(; i < columnCount; ++i) {
            cachedCell = this.adapter.getCachedCellInfo(i, row);
            if (cachedCell != null) {
               // Cells starting past the right edge of the reach are left for a later pass;
               // rowLastColumn is not advanced past them, so that pass retries from here.
               if (cachedCell.getEndColumn() * this.cellWidth > this.getScrollX() + this.getWidth()) {
                  break;
               }

               this.cacheCellRange(cachedCell);
               this.rowLastColumn.put(row, i);
               ++cellInfoState;
               int bottom = (cachedCell.getEndRow() + cachedCell.getColumnSpan()) * this.cellHeight + this.topHeaderHeight;
               if (bottom > this.contentHeight) {
                  this.contentHeight = bottom;
               }

               if ((cachedCell.getEndRow() - 5) * this.cellHeight > this.getScrollY() + this.getHeight()) {
                  ++cellsBeyondVisibleRect;
               }
            }
         }

         // A row counts as complete only if the column loop ran to the end and the row directly
         // follows the previous complete one, keeping lastLaidOutRow free of gaps.
         if (i >= columnCount && this.lastLaidOutRow + 1 == row) {
            this.lastLaidOutRow = row;
         }

         // When the last value fetched is null, the rightmost cell cached for this row widens
         // contentWidth instead.
         if (cachedCell == null) {
            cachedCell = this.getLastCellInRow(row);
         }

         if (cachedCell != null) {
            int right = (cachedCell.getEndColumn() + cachedCell.getRowSpan()) * this.cellWidth + this.leftHeaderWidth;
            if (right > this.contentWidth) {
               this.contentWidth = right;
            }
         }

         // every cell cached in this row already lies well below the viewport
         if (cellInfoState == cellsBeyondVisibleRect && cellInfoState > 0) {
            break;
         }
      }

      // Records the deepest lastRow evaluated, which the early stop for uncached rows compares
      // against.
      int lastRow = this.lastRow;
      if (lastRow > this.maxEvaluatedRow) {
         this.maxEvaluatedRow = lastRow;
      }

   }

   /**
    * AT_MOST (Integer.MIN_VALUE) and EXACTLY both take the offered size; UNSPECIFIED falls back to
    * 300 pixels.
    */
   private final int measureSize(int mode, int size) {
      switch(mode) {
      case Integer.MIN_VALUE:
      case 1073741824:
         return size;
      default:
         return 300;
      }
   }

   /**
    * Builds header info lazily. Left headers are requested by index, each placed directly after
    * the previous one when the adapter leaves its start row at -1, and registered under every row
    * they span until one reaches past the viewport bottom. Top headers work the same way by column
    * but stop before any header starting past the right edge of the reach. nextHeaderRow and
    * nextHeaderColumn record where to continue.
    */
   @SuppressWarnings({"rawtypes", "unchecked"})
   private final void evaluateHeaderCells() {
      if (this.leftHeaderWidth > 0) {
         int rowIndex = this.nextHeaderRow;
         int endRow;
         if (this.rowHeaderCells.size() > 0) {
            CellAdapter.CellInfo lastCell = this.rowHeaderCells.valueAt(this.rowHeaderCells.size() - 1);
            // For example, if the last stored header starts at row 4 and spans 2 rows, the next
            // header with start -1 is placed at row 6.
            endRow = lastCell.getEndRow() + lastCell.getColumnSpan();
         } else {
            endRow = 0;
         }

         while(true) {
            if (rowIndex < this.adapter.getSpanSize(-1)) {
               // Integer.MIN_VALUE takes the place of the column for left headers here, and of the
               // row for top headers below.
               CellAdapter.CellInfo cellinfo = this.adapter.createPositionedCellInfo(Integer.MIN_VALUE, rowIndex);
               if (cellinfo.getEndRow() == -1) {
                  cellinfo.setEndRow(endRow);
               }

               endRow += cellinfo.getColumnSpan();
               int span = cellinfo.getColumnSpan();

               for(int i = 0; i < span; ++i) {
                  ((SparseArray) this.rowHeaderCells).put(cellinfo.getEndRow() + i, cellinfo);
               }

               // The header's bottom is compared without the top header height; once it passes the
               // viewport bottom the loop ends, counting this header as done.
               if ((cellinfo.getEndRow() + cellinfo.getColumnSpan()) * this.cellHeight <= this.getScrollY() + this.getHeight()) {
                  ++rowIndex;
                  continue;
               }
            }

            ++rowIndex;
            this.nextHeaderRow = rowIndex;
            break;
         }
      }

      if (this.topHeaderHeight > 0) {
         int columnIndex = this.nextHeaderColumn;
         int endColumn;
         if (this.columnHeaderCells.size() > 0) {
            CellAdapter.CellInfo lastCell = this.columnHeaderCells.valueAt(this.columnHeaderCells.size() - 1);
            endColumn = lastCell.getEndColumn() + lastCell.getRowSpan();
         } else {
            endColumn = 0;
         }

         while(columnIndex < this.adapter.getColumnCount(-1)) {
            CellAdapter.CellInfo cellinfo = this.adapter.createPositionedCellInfo(columnIndex, Integer.MIN_VALUE);
            if (cellinfo.getEndColumn() == -1) {
               cellinfo.setEndColumn(endColumn);
            }

            // Unlike the left headers, a top header past the reach is not counted, so it is
            // requested again on the next pass.
            if (cellinfo.getEndColumn() * this.cellWidth > this.getScrollX() + this.getWidth()) {
               break;
            }

            endColumn += cellinfo.getRowSpan();
            int span = cellinfo.getRowSpan();

            for(int i = 0; i < span; ++i) {
               ((SparseArray) this.columnHeaderCells).put(cellinfo.getEndColumn() + i, cellinfo);
            }

            ++columnIndex;
            this.nextHeaderColumn = columnIndex;
         }
      }

   }

   private final CellAdapter.CellInfo getCachedCell(int column, int row) {
      SparseArray<CellAdapter.CellInfo> cr = this.cellsByRow.get(row);
      return cr != null ? cr.get(column) : null;
   }

   /**
    * Moves every top header view to the current scrollY, keeping its own left and right, every
    * left header view to the current scrollX, keeping its own top and bottom, and the corner view
    * to the scroll origin, so they stay in view while content scrolls.
    */
   private final void layoutHeaders() {
      int i = 0;
      List<View> topViews = new ArrayList<>(this.topHeaderCells.size());

      for(int index = 0; index < this.topHeaderCells.size(); ++index) {
         topViews.add(this.topHeaderCells.valueAt(index).getView());
      }

      for(View it : topViews) {
         if (it != null) {
            it.layout(it.getLeft(), this.getScrollY(), it.getRight(), this.getScrollY() + it.getMeasuredHeight());
         }
      }

      List<View> leftViews = new ArrayList<>(this.leftHeaderCells.size());

      for(int index = 0; index < this.leftHeaderCells.size(); ++index) {
         leftViews.add(this.leftHeaderCells.valueAt(index).getView());
      }

      for(View it : leftViews) {
         if (it != null) {
            it.layout(this.getScrollX(), it.getTop(), this.getScrollX() + it.getMeasuredWidth(), it.getBottom());
         }
      }

      View headerView = this.leftTopHeaderView;
      if (headerView != null) {
         int left = this.getScrollX();
         int top = this.getScrollY();
         View current = this.leftTopHeaderView;
         int right = this.getScrollX() + (current != null ? current.getMeasuredWidth() : 0);
         current = this.leftTopHeaderView;
         if (current != null) {
            i = current.getMeasuredHeight();
         }

         headerView.layout(left, top, right, this.getScrollY() + i);
      }

   }

   /**
    * Counts how many cells fit, rounding up so a partly shown cell counts; e.g. width 1080, left
    * header 120 and rastrWidth 200 give ceil(960 / 200) = 5 columns. The header is not subtracted
    * with forceRenderUnderHeaders. Resetting lastColumn and lastRow to 0 makes the next onLayout
    * recompute them through onScrollChanged.
    */
   private final void updateVisibleRange() {
      if (this.cellWidth > 0 && this.getWidth() > 0) {
         this.visibleColumns = (int)Math.ceil((double)((float)(this.getWidth() - (this.forceRenderUnderHeaders ? 0 : this.leftHeaderWidth)) / this.rastrWidth));
      }

      if (this.cellHeight > 0 && this.getHeight() > 0) {
         this.visibleRows = (int)Math.ceil((double)((float)(this.getHeight() - (this.forceRenderUnderHeaders ? 0 : this.topHeaderHeight)) / this.rastrHeight));
      }

      this.lastColumn = 0;
      this.lastRow = 0;
   }

   /**
    * Detaches the views of cells that are wholly outside the current row and column range, hands
    * them to adapter.releaseView, queues them by type for reuse and clears the cell's view. A cell
    * is kept while its start plus span is at least the first index and its start is at most the
    * last index.
    */
   private final void removeInvisibleCells() {
      CellAdapter adapter = this.adapter;
      if (adapter == null) {
         throw new IllegalStateException("Adapter is null");
      } else {
         for(int i = 0; i < this.visibleCells.size(); ++i) {
            CellAdapter.CellInfo c = this.visibleCells.valueAt(i);
            View v = c.getView();
            if (c.getEndColumn() + c.getRowSpan() < this.firstColumn || c.getEndColumn() > this.lastColumn || c.getEndRow() + c.getColumnSpan() < this.firstRow || c.getEndRow() > this.lastRow) {
               this.removeViewInLayout(v);
               adapter.releaseView(v);
               int cellType = adapter.getCellType(c);
               Queue<View> queue = this.recycledViews.get(cellType);
               if (queue == null) {
                  queue = new LinkedList<>();
                  this.recycledViews.put(cellType, queue);
               }

               queue.add(v);
               c.setView(null);
               this.visibleCells.delete(this.visibleCells.keyAt(i));
               // Deleting shifts later entries down one slot, so the index steps back to examine
               // the entry now at i.
               --i;
            }
         }
      }
   }

   /**
    * Drops all cached cell and header info, resets progress counters and content size, and removes
    * every child view; it does nothing without an adapter. The recycle queues keep their views.
    */
   private final void resetCache() {
      CellAdapter adapter = this.adapter;
      if (adapter != null) {
         this.cellsByRow = new SparseArray<>(adapter.getSpanSize(0));
         this.rowHeaderCells = new SparseArray<>();
         this.columnHeaderCells = new SparseArray<>();
         this.rowLastColumn.clear();
         // -1 so the next evaluateRowCells pass starts at row 0.
         this.lastLaidOutRow = -1;
         this.maxEvaluatedRow = 0;
         this.nextHeaderRow = this.nextHeaderColumn = 0;
         this.maxColumnIndex = this.maxRowIndex = 0;
         this.contentWidth = this.contentHeight = 0;
         this.visibleCells.clear();
         this.topHeaderCells.clear();
         this.leftHeaderCells.clear();
         this.leftTopHeaderAdded = false;
         this.verticalLineAdded = false;
         this.removeAllViewsInLayout();
      }
   }

   /**
    * Places the line view at verticalLinePosition with its measured width, from the top down to
    * the bottom of all rows: e.g. 48 rows of rastrHeight 50 plus a 40-pixel header plus one gives
    * 2441. It does nothing until onLayout has added the view.
    */
   private final void layoutVerticalLine() {
      View it = this.verticalLineView;
      if (it != null) {
         CellAdapter adapter = this.adapter;
         if (adapter != null && this.verticalLineAdded) {
            int left = this.verticalLinePosition;
            int top = 0;
            int right = it.getMeasuredWidth() + left;
            int bottom = (int)((float)adapter.getSpanSize(0) * this.rastrHeight + (float)this.topHeaderHeight + 1.0F);
            it.layout(left, top, right, bottom);
         }
      }

   }

   /**
    * Ends any running fling or animated scroll; the next draw no longer moves the scroll offset.
    */
   public final void stopScroll() {
      this.scroller.abortAnimation();
      this.invalidate();
   }

   /**
    * Header sizes change how many cells fit, so the visible counts are recomputed; onSizeChanged
    * and setVerticalLinePosition also read these sizes.
    */
   public final void setHeaderSize(int leftWidth, int topHeight) {
      this.topHeaderHeight = topHeight;
      this.leftHeaderWidth = leftWidth;
      this.updateVisibleRange();
   }

   /**
    * With animation the scroller runs from the current offset to (x, y) over 750 ms and draw
    * applies each step; without it the view jumps at once. Neither path limits the target to the
    * content size.
    */
   public final void smoothScrollTo(int x, int y, boolean animated) {
      if (animated) {
         int startX = this.getScrollX();
         int startY = this.getScrollY();
         this.scroller.abortAnimation();
         this.scroller.startScroll(startX, startY, x - startX, y - startY, 750);
         this.invalidate();
      } else {
         super.scrollTo(x, y);
      }

   }

   /**
    * The integer layout size and the float raster size both take the same pixel values.
    */
   public final void setCellSize(int width, int height) {
      this.cellWidth = width;
      this.cellHeight = height;
      this.rastrWidth = (float)width;
      this.rastrHeight = (float)height;
      this.updateVisibleRange();
   }

   /**
    * After the children are drawn, paints each unfinished edge glow by rotating and moving the
    * canvas so the glow lies along the matching view edge, then steps the scroller. A glow still
    * animating or a moving scroller sets needsRedraw and schedules another frame. With nothing
    * cached, or overscroll mode NEVER (2), all glows are finished.
    */
   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
      this.needsRedraw = false;
      if (this.cellsByRow.size() > 0 && (this.getOverScrollMode() == 0 || this.getOverScrollMode() == 1)) {
         int width = this.getWidth();
         int height = this.getHeight();
         // With fixed headers the top and left glows start past the header strips.
         int overdrawX = this.headerFixedPosition ? this.leftHeaderWidth : 0;
         int overdrawY = this.headerFixedPosition ? this.topHeaderHeight : 0;
         if (!this.topEdgeEffect.isFinished()) {
            int save = canvas.save();
            canvas.rotate(0.0F);
            canvas.translate((float)(this.getScrollX() + overdrawX), (float)(this.getScrollY() + overdrawY));
            this.topEdgeEffect.setSize(width - overdrawX, height);
            this.needsRedraw |= this.topEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
         }

         if (!this.bottomEdgeEffect.isFinished()) {
            int save = canvas.save();
            canvas.rotate(180.0F);
            canvas.translate((float)(-width - this.getScrollX()), (float)(-this.getScrollY() - height));
            this.bottomEdgeEffect.setSize(width, height);
            this.needsRedraw |= this.bottomEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
         }

         if (!this.leftEdgeEffect.isFinished()) {
            int save = canvas.save();
            canvas.rotate(270.0F);
            canvas.translate((float)(-height - this.getScrollY() - overdrawY), (float)(this.getScrollX() + overdrawX));
            this.leftEdgeEffect.setSize(height - overdrawY, width);
            this.needsRedraw |= this.leftEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
         }

         if (!this.rightEdgeEffect.isFinished()) {
            int save = canvas.save();
            canvas.rotate(90.0F);
            canvas.translate((float)this.getScrollY(), (float)(-this.getScrollX() - width));
            this.rightEdgeEffect.setSize(height, width);
            this.needsRedraw |= this.rightEdgeEffect.draw(canvas);
            canvas.restoreToCount(save);
         }
      } else {
         this.leftEdgeEffect.finish();
         this.rightEdgeEffect.finish();
         this.topEdgeEffect.finish();
         this.bottomEdgeEffect.finish();
      }

      if (this.scroller.computeScrollOffset()) {
         // scrollTo reaches onScrollChanged, which requests a layout when the visible range
         // changed.
         this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
         this.needsRedraw = true;
      }

      if (this.needsRedraw) {
         this.invalidate();
      }

   }

   public final OnHandleButtonForAnotherDayListener getMOnHandleButtonForAnotherDayListener() {
      return this.handleButtonListener;
   }

   public final float getRastrHeight() {
      return this.rastrHeight;
   }

   public final float getRastrWidth() {
      return this.rastrWidth;
   }

   /**
    * Draws the optional cell borders and, with fixed headers, moves header views to the current
    * scroll offset on each frame.
    */
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.drawCells(canvas);
      if (this.headerFixedPosition) {
         this.layoutHeaders();
      }

   }

   /**
    * Passes DOWN and MOVE to this view's own touch handling, so scroll state keeps up while a
    * child receives the gesture. A MOVE is taken over once the pointer is more than touchSlop from
    * the down point; e.g. slop 16 and a move of (10, 13) gives about 16.4 and intercepts.
    */
   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      // 255 is MotionEvent.ACTION_MASK; 0 is ACTION_DOWN and 2 is ACTION_MOVE.
      switch(ev.getAction() & 255) {
      case 0:
         this.onTouchEvent(ev);
         return false;
      case 2:
         this.onTouchEvent(ev);
         // Cleared so a MOVE seen only here does not count as a drag for the ACTION_UP fling or
         // the deferred data reset.
         this.touchMoving = false;
         boolean intercept = false;
         float x = ev.getX();
         float y = ev.getY();
         double dist = Math.hypot((double)(x - this.touchDownX), (double)(y - this.touchDownY));
         if (dist > (double)this.touchSlop) {
            intercept = true;
         }

         return intercept;
      default:
         return super.onInterceptTouchEvent(ev);
      }
   }

   /**
    * Runs the incremental pipeline on each layout pass: apply a pending data reset, recompute a
    * cleared visible range, extend the cell and header caches, then create views for visible cells
    * and headers and recycle the others. No child is placed until at least one row has been
    * cached.
    */
   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      CellAdapter adapter = this.adapter;
      if (adapter != null) {
         // The reset is deferred while a drag or fling runs; dataChanged stays true, so a later
         // layout applies it.
         if (this.dataChanged && !this.touchMoving && this.scroller.isFinished()) {
            this.dataChanged = false;
            Log.v("ScrollGrid", "ScrollGrid.onLayout - data changed, reset list");
            this.resetCache();
            adapter.clearCache();
         }

         // Zero means updateVisibleRange cleared the range; calling onScrollChanged with equal old
         // and new offsets recomputes the first and last indices from the current scroll.
         if (this.lastRow == 0 || this.lastColumn == 0) {
            this.onScrollChanged(this.getScrollX(), this.getScrollY(), this.getScrollX(), this.getScrollY());
         }

         this.evaluateRowCells();
         this.evaluateHeaderCells();
         if (this.cellsByRow.size() != 0) {
            if (!this.leftTopHeaderAdded) {
               View it = this.leftTopHeaderView;
               if (it != null) {
                  this.addAndMeasure(it, this.leftHeaderWidth, this.topHeaderHeight, true, true);
                  it.layout(0, 0, it.getMeasuredWidth(), it.getMeasuredHeight());
                  this.leftTopHeaderAdded = true;
               }
            }

            // Clamping keeps the loops below within the largest cached indices.
            this.lastRow = Math.min(this.lastRow, this.maxRowIndex);
            this.lastColumn = Math.min(this.lastColumn, this.maxColumnIndex);
            this.removeInvisibleCells();

            // A cell covering several positions gets only one view, because visibleCells is keyed
            // by order and checked before a view is created.
            for(int row = this.firstRow; row <= this.lastRow; ++row) {
               for(int i = this.firstColumn; i <= this.lastColumn; ++i) {
                  CellAdapter.CellInfo c = this.getCachedCell(i, row);
                  if (c != null && this.visibleCells.get(c.getOrder()) == null) {
                     c.setView(this.createCellView(c));
                     this.visibleCells.put(c.getOrder(), c);
                  }
               }
            }

            if (!this.verticalLineAdded) {
               View it = this.verticalLineView;
               if (it != null) {
                  // Without its own layout params, the line view gets WRAP_CONTENT width (-2) and
                  // MATCH_PARENT height (-1).
                  this.addAndMeasure(it, -2, -1, true, true);
                  this.verticalLineAdded = true;
                  this.layoutVerticalLine();
               }
            }

            if (this.verticalLineAdded) {
               View it = this.verticalLineView;
               // The line is only moved when the stored position differs from where the view now
               // sits.
               if (it == null || this.verticalLinePosition != it.getLeft()) {
                  this.layoutVerticalLine();
               }
            }

            if (this.leftHeaderWidth > 0) {
               List<CellAdapter.CellInfo> headerCells = new ArrayList<>(this.leftHeaderCells.size());

               for(int index = 0; index < this.leftHeaderCells.size(); ++index) {
                  headerCells.add(this.leftHeaderCells.valueAt(index));
               }

               // Candidates are gathered first because recycleCell removes entries from the map
               // being scanned.
               List<CellAdapter.CellInfo> hiddenCells = new ArrayList<>();

               for(CellAdapter.CellInfo item : headerCells) {
                  if (item.getEndRow() + item.getColumnSpan() < this.firstRow || item.getEndRow() > this.lastRow) {
                     hiddenCells.add(item);
                  }
               }

               for(CellAdapter.CellInfo it : hiddenCells) {
                  this.recycleCell(this.leftHeaderCells, it);
               }

               for(int row = this.firstRow; row <= this.lastRow; ++row) {
                  CellAdapter.SpanCellInfo rowHeaderCell = this.rowHeaderCells.get(row);
                  if (rowHeaderCell != null) {
                     // continue after the last row covered by this header
                     row = rowHeaderCell.getEndRow() + rowHeaderCell.getColumnSpan() - 1;
                     if (this.leftHeaderCells.get(rowHeaderCell.getOrder()) == null) {
                        Queue<View> recycleRow = this.recycledViews.get(adapter.getCellType(rowHeaderCell));
                        View view = adapter.getSpanView(rowHeaderCell, recycleRow != null ? recycleRow.poll() : null, this);
                        rowHeaderCell.setView(view);
                        this.leftHeaderCells.append(rowHeaderCell.getOrder(), rowHeaderCell);
                        // Row headers are placed at x 0 at their content row; layoutHeaders later
                        // moves them to the scroll offset when headers are fixed.
                        this.addAndMeasure(view, this.leftHeaderWidth, rowHeaderCell.getColumnSpan() * this.cellHeight, true, true);
                        int top = rowHeaderCell.getEndRow() * this.cellHeight + this.topHeaderHeight;
                        view.layout(0, top, view.getMeasuredWidth() + 0, view.getMeasuredHeight() + top);
                        view.invalidate();
                     }
                  }
               }

               int size = this.leftHeaderCells.size();

               // Bringing header views to the front keeps them drawn over cell views, which sit
               // earlier in the child order.
               for(int index = 0; index < size; ++index) {
                  View view = this.leftHeaderCells.get(this.leftHeaderCells.keyAt(index)).getView();
                  if (view != null) {
                     view.bringToFront();
                  }
               }
            }

            if (this.topHeaderHeight > 0) {
               List<CellAdapter.CellInfo> headerCells = new ArrayList<>(this.topHeaderCells.size());

               for(int index = 0; index < this.topHeaderCells.size(); ++index) {
                  headerCells.add(this.topHeaderCells.valueAt(index));
               }

               List<CellAdapter.CellInfo> hiddenCells = new ArrayList<>();

               for(CellAdapter.CellInfo item : headerCells) {
                  // A top header is kept until its end falls more than one column before
                  // firstColumn or it starts after lastColumn.
                  if (item.getEndColumn() + item.getRowSpan() < this.firstColumn - 1 || item.getEndColumn() > this.lastColumn) {
                     hiddenCells.add(item);
                  }
               }

               for(CellAdapter.CellInfo it : hiddenCells) {
                  this.recycleCell(this.topHeaderCells, it);
               }

               for(int column = this.firstColumn; column <= this.lastColumn; ++column) {
                  CellAdapter.SpanCellInfo headerCell = this.columnHeaderCells.get(column);
                  if (headerCell != null) {
                     // continue after the last column covered by this header
                     column = headerCell.getEndColumn() + headerCell.getRowSpan() - 1;
                     if (this.topHeaderCells.get(headerCell.getOrder()) == null) {
                        Queue<View> recyclerView = this.recycledViews.get(adapter.getCellType(headerCell));
                        View view = adapter.getSpanView(headerCell, recyclerView != null ? recyclerView.poll() : null, this);
                        headerCell.setView(view);
                        this.topHeaderCells.append(headerCell.getOrder(), headerCell);
                        this.addAndMeasure(view, headerCell.getRowSpan() * this.cellWidth, this.topHeaderHeight, true, true);
                        // For example a header at column 3 with cellWidth 100 and leftHeaderWidth
                        // 80 is placed at left 380 and y 0.
                        int left = headerCell.getEndColumn() * this.cellWidth + this.leftHeaderWidth;
                        view.layout(left, 0, view.getMeasuredWidth() + left, view.getMeasuredHeight() + 0);
                        view.invalidate();
                     }
                  }
               }

               int size = this.topHeaderCells.size();

               for(int index = 0; index < size; ++index) {
                  View view = this.topHeaderCells.get(this.topHeaderCells.keyAt(index)).getView();
                  if (view != null) {
                     view.bringToFront();
                  }
               }
            }

            // The corner view is brought forward last, so it covers both header strips where they
            // meet.
            if (this.leftTopHeaderAdded) {
               View headerView = this.leftTopHeaderView;
               if (headerView != null) {
                  headerView.bringToFront();
               }
            }

         }
      }
   }

   /**
    * Content size plays no part in measuring; only the offered specs do, through measureSize.
    */
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      this.setMeasuredDimension(this.measureSize(widthMode, widthSize), this.measureSize(heightMode, heightSize));
   }

   /**
    * Turns the scroll offset into the index range of cells to fill and requests a layout when an
    * edge row or column changes. For example scrollX 250 with cellWidth 100 and visibleColumns 5
    * gives firstColumn 2 and lastColumn 8, one extra column as margin. With
    * forceRenderUnderHeaders the first indices move back by the header size in cells. The listener
    * hears of every change once the cell size is non-zero.
    */
   @Override
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      if (this.cellWidth != 0 && this.cellHeight != 0) {
         int horizontalOffset = this.headerFixedPosition || this.forceRenderUnderHeaders ? 0 : this.leftHeaderWidth;
         int verticalOffset = this.headerFixedPosition || this.forceRenderUnderHeaders ? 0 : this.topHeaderHeight;
         this.firstColumn = l / this.cellWidth;
         this.firstRow = t / this.cellHeight;
         if (this.forceRenderUnderHeaders) {
            this.firstColumn -= (int)Math.ceil((double)((float)this.leftHeaderWidth / this.rastrWidth));
         }

         if (this.forceRenderUnderHeaders) {
            this.firstRow -= (int)Math.ceil((double)((float)this.topHeaderHeight / this.rastrHeight));
         }

         this.lastColumn = this.firstColumn + this.visibleColumns + 1;
         this.lastRow = this.firstRow + this.visibleRows + 1;
         if (l > oldl) {
            if ((oldl + this.getWidth()) / this.cellWidth != this.lastColumn) {
               this.requestLayout();
            }
         } else if (oldl / this.cellWidth != this.firstColumn) {
            this.requestLayout();
         }

         if (t > oldt) {
            if ((oldt + this.getHeight()) / this.cellHeight != this.lastRow) {
               this.requestLayout();
            }
         } else if (oldt / this.cellHeight != this.firstRow) {
            this.requestLayout();
         }

         ScrollGridView.OnScrollChangeListener listener = this.scrollListener;
         if (listener != null) {
            listener.onScrolled(this.getScrollX(), this.getScrollY());
         }

      }
   }

   /**
    * When size texts are set, cell sizes are recomputed against the area beside the headers, e.g.
    * "25%" with width 1080 and a left header of 80 gives 250 pixels; the float raster size keeps
    * the exact value and the layout size its rounded value.
    */
   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      String dimension;
      if ((dimension = this.widthDimension) != null) {
         float width = this.parseDimension(dimension, w - this.leftHeaderWidth);
         this.cellWidth = Math.round(this.rastrWidth = width);
      }

      dimension = this.heightDimension;
      if (dimension != null) {
         float height = this.parseDimension(dimension, h - this.topHeaderHeight);
         this.cellHeight = Math.round(this.rastrHeight = height);
      }

      this.updateVisibleRange();
   }

   /**
    * Handles dragging, axis locking, edge glows and flings, and always consumes the event. The
    * largest scroll offset is content size minus view size, or 0 when the content is smaller.
    */
   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public boolean onTouchEvent(MotionEvent event) {
      this.velocityTracker.addMovement(event);
      int maxScrollX = Math.max(this.contentWidth, this.getWidth()) - this.getWidth();
      int maxScrollY = Math.max(this.contentHeight, this.getHeight()) - this.getHeight();
      switch(event.getAction()) {
      // Stops any fling where it is and records the start point; touchDownX and touchDownY are
      // truncated to whole pixels.
      case 0:
         this.scroller.forceFinished(true);
         this.touchMoving = false;
         this.lastTouchX = event.getX();
         this.downY = event.getY();
         this.touchDownX = (float)((int)event.getX());
         this.touchDownY = (float)((int)event.getY());
         this.horizontalLocked = false;
         this.verticalLocked = false;
         break;
      // Velocity is measured per 500 ms and negated because the scroll offset moves opposite to
      // the finger. If exactly one axis is locked the fling keeps only that axis; with both or
      // neither locked, both velocities stay.
      case 1:
         if (this.touchMoving) {
            this.touchMoving = false;
            this.velocityTracker.computeCurrentVelocity(500);
            int velocityX = -((int)this.velocityTracker.getXVelocity());
            int velocityY = -((int)this.velocityTracker.getYVelocity());
            if (!this.horizontalLocked || !this.verticalLocked) {
               if (this.horizontalLocked) {
                  velocityY = 0;
               }

               if (this.verticalLocked) {
                  velocityX = 0;
               }
            }

            this.scroller.fling(this.getScrollX(), this.getScrollY(), velocityX, velocityY, 0, maxScrollX, 0, maxScrollY);
            this.leftEdgeEffect.onRelease();
            this.rightEdgeEffect.onRelease();
            this.topEdgeEffect.onRelease();
            this.bottomEdgeEffect.onRelease();
            this.invalidate();
         }
         break;
      // Each step scrolls by the delta since the previous event, not since ACTION_DOWN.
      case 2: {
         this.touchMoving = true;
         int startX = this.getScrollX();
         int startY = this.getScrollY();
         float distanceX = this.lastTouchX - event.getX();
         float distanceY = this.downY - event.getY();
         float movedX = Math.abs(this.touchDownX - event.getX());
         // once one axis is locked, the other needs a larger move to lock as well
         if (movedX > (float)(this.touchSlop * (this.verticalLocked ? 4 : 1))) {
            this.horizontalLocked = true;
         }

         if (Math.abs(this.touchDownY - event.getY()) > (float)(this.touchSlop * (!this.horizontalLocked ? 1 : 4))) {
            this.verticalLocked = true;
         }

         // With only the horizontal lock, the listener is told the drag direction, true when the
         // scroll moves toward larger x, and vertical movement is dropped.
         if (!this.horizontalLocked || !this.verticalLocked) {
            if (this.horizontalLocked) {
               OnHandleButtonForAnotherDayListener listener = this.handleButtonListener;
               if (listener != null) {
                  listener.onEdgeReached(distanceX > 0, false);
               }

               distanceY = 0.0F;
            }

            if (this.verticalLocked) {
               distanceX = 0.0F;
            }
         }

         int newTargetScrollX = startX + (int)distanceX;
         int newTargetScrollY = startY + (int)distanceY;
         // Past either horizontal edge the offset is clamped, the matching glow is pulled by the
         // drag step as a fraction of the width, and the listener is called with (true, true) at
         // the left edge and (false, true) at the right.
         if (newTargetScrollX < 0) {
            this.leftEdgeEffect.onPull((event.getX() - this.lastTouchX) / (float)this.getWidth());
            OnHandleButtonForAnotherDayListener listener = this.handleButtonListener;
            if (listener != null) {
               listener.onEdgeReached(true, true);
            }

            newTargetScrollX = 0;
         } else if (newTargetScrollX > maxScrollX) {
            this.rightEdgeEffect.onPull((this.lastTouchX - event.getX()) / (float)this.getWidth());
            OnHandleButtonForAnotherDayListener listener = this.handleButtonListener;
            if (listener != null) {
               listener.onEdgeReached(false, true);
            }

            newTargetScrollX = maxScrollX;
         }

         // Vertically the offset is clamped to 0..maxScrollY, with glows but no listener call.
         int targetScrollY = 0;
         if (newTargetScrollY < 0) {
            this.topEdgeEffect.onPull((event.getY() - this.downY) / (float)this.getHeight());
         } else if (newTargetScrollY > maxScrollY) {
            this.bottomEdgeEffect.onPull((this.downY - event.getY()) / (float)this.getHeight());
            targetScrollY = maxScrollY;
         } else {
            targetScrollY = newTargetScrollY;
         }

         this.scrollTo(newTargetScrollX, targetScrollY);
         // Stored truncated to whole pixels, like the integer deltas used for scrolling.
         this.lastTouchX = (float)((int)event.getX());
         this.downY = (float)((int)event.getY());
         break;
      }
      }

      return true;
   }

   public final void setCellBorderPaint(Paint cellBorderPaint) {
      this.cellBorderPaint = cellBorderPaint;
   }

   public final void setForceRenderCellsUnderHeaders(boolean force) {
      this.forceRenderUnderHeaders = force;
   }

   /**
    * Unregisters the observer from any previous adapter. For a non-null adapter it clears all
    * caches and children, recomputes the visible counts, registers a new observer and empties the
    * recycle queues. With null the view keeps no adapter and onLayout places nothing.
    */
   public final void setGridAdapter(CellAdapter gridAdapter) {
      if (this.adapter != null) {
         CellAdapter oldAdapter = this.adapter;
         if (oldAdapter != null) {
            oldAdapter.unregisterObserver(this.dataObserver);
         }

         this.adapter = null;
         System.gc();
      }

      if (gridAdapter != null) {
         this.adapter = gridAdapter;
         this.resetCache();
         this.updateVisibleRange();
         this.dataObserver = new ScrollGridView.DataObserver();
         CellAdapter newAdapter = this.adapter;
         if (newAdapter != null) {
            newAdapter.registerObserver(this.dataObserver);
         }

         this.recycledViews.clear();
      }

      this.invalidate();
      this.requestLayout();
   }

   public final void setHeaderFixedPosition(boolean headerFixedPosition) {
      this.headerFixedPosition = headerFixedPosition;
   }

   /**
    * Removes the previous corner view if it was added; the new one is added and measured in
    * onLayout once at least one row is cached.
    */
   public final void setLeftTopHeaderView(View leftTopHeaderView) {
      if (this.leftTopHeaderAdded) {
         this.removeView(this.leftTopHeaderView);
         this.leftTopHeaderAdded = false;
      }

      this.leftTopHeaderView = leftTopHeaderView;
   }

   public final void setMOnHandleButtonForAnotherDayListener(OnHandleButtonForAnotherDayListener listener) {
      this.handleButtonListener = listener;
   }

   public final void setOnScollChangeListener(ScrollGridView.OnScrollChangeListener listener) {
      this.scrollListener = listener;
   }

   /**
    * With fixed headers the position is shifted right by the current left header width, so call it
    * after setHeaderSize; onLayout moves the line when this value differs from the view's left
    * edge.
    */
   public final void setVerticalLinePosition(int position) {
      this.verticalLinePosition = position;
      if (this.headerFixedPosition) {
         this.verticalLinePosition += this.leftHeaderWidth;
      }

   }

   /**
    * Removes the previous line view if it was added; the new one is added, measured and placed in
    * onLayout once at least one row is cached.
    */
   public final void setVerticalLineView(View verticalLineView) {
      if (this.verticalLineAdded) {
         this.removeView(this.verticalLineView);
         this.verticalLineAdded = false;
      }

      this.verticalLineView = verticalLineView;
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Marks data as changed once per pending reset and requests a layout, leaving the reset itself
    * to onLayout; invalidation is ignored.
    */
   public final class DataObserver extends DataSetObserver {
      @Override
      public void onChanged() {
         if (!ScrollGridView.isDataChanged(ScrollGridView.this)) {
            ScrollGridView.setDataChanged(ScrollGridView.this, true);
            ScrollGridView.this.requestLayout();
         }

      }

      @Override
      public void onInvalidated() {
      }
   }

   /**
    * Called from drags: with the direction and animate false while only the horizontal axis is
    * locked, and with animate true when a drag pulls past the left or right edge.
    */
   public interface OnHandleButtonForAnotherDayListener {
      void onEdgeReached(boolean forward, boolean animate);
   }

   /**
    * Called from onScrollChanged with the new scroll offset after each change, once the cell size
    * is non-zero.
    */
   public interface OnScrollChangeListener {
      void onScrolled(int scrollX, int scrollY);
   }
}
