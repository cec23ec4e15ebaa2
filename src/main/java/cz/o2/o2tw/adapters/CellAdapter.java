/*
 * Abstract base for a cell layout adapter: subclasses supply column counts, cell types, views and
 * CellInfo objects, and this class adds view reuse, change notification and a per-type, per-row
 * cache of CellInfo. getView and getSpanView create a view only when no reusable one is passed,
 * then always bind it. CellInfo objects receive increasing order stamps from one shared counter
 * the first time they are cached or positioned, recording creation order. Observers register
 * through a DataSetObservable and are told of changes by notifyChanged. clearCache drops every
 * cached info so each is rebuilt on its next request.
 */
package cz.o2.o2tw.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CellAdapter {
    /**
     * Cell position and span data; end row and end column start at -1 and both spans at 1, so a
     * new cell covers only its own row and column until set otherwise.
     */
    public class CellInfo {
        private int row;
        private int column;
        private int endRow;
        private int endColumn;
        private int rowSpan;
        private int columnSpan;
        private View view;
        private int span;
        private long order;

        public CellInfo(int row, int column) {
            this.row = row;
            this.column = column;
            // Long.MIN_VALUE marks a cell with no order yet; getCachedCellInfo and
            // createPositionedCellInfo replace it with the next sequence number.
            order = Long.MIN_VALUE;
            endRow = -1;
            endColumn = -1;
            rowSpan = 1;
            columnSpan = 1;
        }

        public final int getColumnSpan() {
            return columnSpan;
        }

        public final void setSpan(int span) {
            this.span = span;
        }

        public final void setOrder(long order) {
            this.order = order;
        }

        public final void setView(View view) {
            this.view = view;
        }

        public final long getOrder() {
            return order;
        }

        public final void setRowSpan(int rowSpan) {
            this.rowSpan = rowSpan;
        }

        public final int getSpan() {
            return span;
        }

        public final void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public final View getView() {
            return view;
        }

        public final void setRow(int row) {
            this.row = row;
        }

        public final int getRowSpan() {
            return rowSpan;
        }

        public final void setEndColumn(int endColumn) {
            this.endColumn = endColumn;
        }

        public final int getEndRow() {
            return endRow;
        }

        public final void setColumn(int column) {
            this.column = column;
        }

        public final int getRow() {
            return row;
        }

        public final int getEndColumn() {
            return endColumn;
        }

        public final int getColumn() {
            return column;
        }
    }

    /**
     * Cell whose row or column may hold Integer.MIN_VALUE, which marks that axis as unset.
     */
    public final class SpanCellInfo extends CellInfo {
        public SpanCellInfo(int row, int column) {
            super(row, column);
        }

        /**
         * Returns the coordinate of the axis that is set: column when the row is unset, row when
         * the column is unset, else Integer.MIN_VALUE. Example: row MIN_VALUE and column 3 gives
         * 3; row 2 and column 3 gives MIN_VALUE.
         */
        public final int getResolvedPosition() {
            if (hasUnsetRow()) {
                return getColumn();
            }
            return hasUnsetColumn() ? getRow() : Integer.MIN_VALUE;
        }

        public final boolean hasUnsetRow() {
            return getRow() == Integer.MIN_VALUE;
        }

        public final boolean hasUnsetColumn() {
            return getColumn() == Integer.MIN_VALUE;
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * -1 is the span given to every SpanCellInfo built by the base createSpanCellInfo.
     */
    private static int unset = -1;
    private static int Empty = -2;
    private static int Missing = -3;
    /**
     * Shared across all cell types and never reset; post-increment makes the first stamp 0, the
     * next 1, and so on.
     */
    private long nextSequence;
    private final Context context;
    private final DataSetObservable observable;
    /**
     * Cached CellInfo objects, keyed first by cell type and then by row.
     */
    private final SparseArray<SparseArray<CellInfo>> cellInfoCache;
    /**
     * Per type, marks rows already built, so a cached null CellInfo still counts as a hit and is
     * not rebuilt.
     */
    private final SparseArray<SparseBooleanArray> cachedFlags;

    public CellAdapter(Context context) {
        this.context = context;
        this.observable = new DataSetObservable();
        this.cellInfoCache = new SparseArray<>();
        this.cachedFlags = new SparseArray<>();
    }

    public static final int getEmpty() {
        return Empty;
    }

    public static final int getMissing() {
        return Missing;
    }

    public abstract int getCellType(CellInfo cellInfo);

    public abstract int getColumnCount(int row);

    public final int getSpan(CellInfo cellInfo) {
        return cellInfo.getSpan();
    }

    public abstract View createView(CellInfo cellInfo, Context context, ViewGroup parent);

    /**
     * A null view means nothing to reuse; either way the view is bound, so recycled views always
     * get fresh data.
     */
    public final View getView(CellInfo cellInfo, View view, ViewGroup parent) {
        if (view == null) {
            view = createView(cellInfo, context, parent);
        }
        bindView(cellInfo, view, context);
        return view;
    }

    public abstract View createSpanView(SpanCellInfo cellInfo, Context context, ViewGroup parent);

    /**
     * Same reuse-then-bind rule as getView, for span cells.
     */
    public final View getSpanView(SpanCellInfo cellInfo, View view, ViewGroup parent) {
        if (view == null) {
            view = createSpanView(cellInfo, context, parent);
        }
        bindSpanView(cellInfo, view, context);
        return view;
    }

    public abstract CellInfo createCellInfo(int row, int column);

    public final void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public abstract void recycleView(View view);

    public abstract void bindView(CellInfo cellInfo, View view, Context context);

    public abstract void bindSpanView(SpanCellInfo cellInfo, View view, Context context);

    public abstract int getSpanSize(int position);

    /**
     * The flags array for a type decides whether both per-type maps exist; they are created
     * together. On a hit the stored info is returned as is. On a miss createCellInfo is called
     * with cellType and row as its two arguments, and the result is stored and stamped. Example:
     * the first call for type 2, row 5 builds the maps and the info and stamps order 0; a second
     * call returns that same object.
     */
    public final CellInfo getCachedCellInfo(int cellType, int row) {
        SparseBooleanArray flags = cachedFlags.get(cellType);
        SparseArray<CellInfo> cellInfos = cellInfoCache.get(cellType);
        if (flags == null) {
            flags = new SparseBooleanArray();
            cachedFlags.put(cellType, flags);
            cellInfos = new SparseArray<>();
            cellInfoCache.put(cellType, cellInfos);
        } else {
            CellInfo cellInfo = cellInfos.get(row);
            if (flags.get(row)) {
                return cellInfo;
            }
        }

        CellInfo newCellInfo = createCellInfo(cellType, row);
        flags.put(row, true);
        cellInfos.put(row, newCellInfo);
        // A null result is still cached and flagged, but has no order to stamp; an order set
        // already by createCellInfo is kept.
        if (newCellInfo != null && newCellInfo.getOrder() == Long.MIN_VALUE) {
            newCellInfo.setOrder(nextSequence++);
        }
        return newCellInfo;
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public abstract void releaseView(View view);

    public final Context getContext() {
        return context;
    }

    public SpanCellInfo createSpanCellInfo(int row, int column) {
        SpanCellInfo spanCellInfo = new SpanCellInfo(row, column);
        spanCellInfo.setSpan(unset);
        return spanCellInfo;
    }

    /**
     * Row and column are set again after createSpanCellInfo, which subclasses may override, so the
     * result always carries the requested coordinates before it is stamped.
     */
    public final SpanCellInfo createPositionedCellInfo(int row, int column) {
        SpanCellInfo cellInfo = createSpanCellInfo(row, column);
        cellInfo.setRow(row);
        cellInfo.setColumn(column);
        if (cellInfo.getOrder() == Long.MIN_VALUE) {
            cellInfo.setOrder(nextSequence++);
        }
        return cellInfo;
    }

    /**
     * nextSequence is left alone, so infos rebuilt after clearing get higher order values than any
     * before.
     */
    public final void clearCache() {
        cachedFlags.clear();
        cellInfoCache.clear();
    }

    public final void notifyChanged() {
        observable.notifyChanged();
    }

    /**
     * Static access to the Empty and Missing values; the DefaultConstructorMarker constructor only
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getEmpty() {
            return CellAdapter.getEmpty();
        }

        public final int getMissing() {
            return CellAdapter.getMissing();
        }
    }
}
