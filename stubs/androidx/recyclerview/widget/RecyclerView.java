// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX recyclerview, not served): once it has both an adapter and a layout manager it creates and binds a child view for every item, laid out as a list or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike AndroidX, this stub does not scroll. It measures and lays out every child at once, so
 * rows past the size it is given are cut off instead of coming into view.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Adapter mAdapter;
    private LayoutManager mLayout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        bindAll();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        bindAll();
    }

    // Every row is made anew and bound; nothing shows without a layout manager.
    @SuppressWarnings("unchecked")
    void bindAll() {
        removeAllViews();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // AndroidX passes getItemViewType(position), creates holders only for rows on screen
            // and reuses them. This stub always passes view type 0 and makes a new holder for
            // every item on each rebind.
            ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
            mAdapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    private boolean isVertical() {
        return !(mLayout instanceof LinearLayoutManager) || ((LinearLayoutManager) mLayout).mOrientation == VERTICAL;
    }

    private int spanCount() {
        return mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).mSpanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        boolean vertical = isVertical();
        int acrossSpec = vertical ? widthSpec : heightSpec;
        int padding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cell = (MeasureSpec.getSize(acrossSpec) - padding) / spanCount();
        int cellSpec = MeasureSpec.getMode(acrossSpec) == MeasureSpec.UNSPECIFIED ? acrossSpec : MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int acrossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int childAcross = getChildMeasureSpec(cellSpec, acrossMargins, vertical ? lp.width : lp.height);
            int along = vertical ? lp.height : lp.width;
            int childAlong = along >= 0 ? MeasureSpec.makeMeasureSpec(along, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(vertical ? childAcross : childAlong, vertical ? childAlong : childAcross);
            int size = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
            across = Math.max(across, (i % spanCount()) * cell + size + acrossMargins);
        }
        int along = placeRows(cell, false) + (vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        across += padding;
        setMeasuredDimension(resolveSize(vertical ? across : along, widthSpec), resolveSize(vertical ? along : across, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        boolean vertical = isVertical();
        int across = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        placeRows(across / spanCount(), true);
    }

    // Goes through the rows (spanCount items each) and returns the length they take along the list; lays them out if asked.
    private int placeRows(int cell, boolean layout) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int along = 0;
        int row = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i % spans == 0) {
                along += row;
                row = 0;
            }
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (layout) {
                int x = vertical ? getPaddingLeft() + (i % spans) * cell : getPaddingLeft() + along;
                int y = vertical ? getPaddingTop() + along : getPaddingTop() + (i % spans) * cell;
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + width, y + lp.topMargin + height);
            }
            row = Math.max(row, vertical ? height + lp.topMargin + lp.bottomMargin : width + lp.leftMargin + lp.rightMargin);
        }
        return along + row;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(mRecyclerViews)) {
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
