// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX recyclerview, not served): lays a RecyclerView's items in rows of spanCount cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }
}
