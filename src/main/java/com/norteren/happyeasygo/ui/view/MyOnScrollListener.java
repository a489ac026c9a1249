/*
 * Calls a load-more callback when a RecyclerView is scrolled downward and can no longer scroll
 * further down.
 */
package com.norteren.happyeasygo.ui.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for more when a list scrolled down to its end. */
public class MyOnScrollListener extends RecyclerView.OnScrollListener {

    public interface LoadMore {
        void loadMore();
    }

    private final LoadMore loadMore;

    public MyOnScrollListener(LoadMore loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 ignores upward scrolls, and a false canScrollVertically(1) means the bottom is
        // reached. loadMore has no null check.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            loadMore.loadMore();
        }
    }
}
