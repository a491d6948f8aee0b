package edu.umich.mprint.app;

import android.widget.AbsListView;

/**
 * Enables pull-to-refresh only while the list is at its top, so swiping inside a scrolled list
 * scrolls instead of refreshing.
 */
class JobListScrollListener implements AbsListView.OnScrollListener {
    final JobListFragment list;

    JobListScrollListener(JobListFragment list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list counts as being at the top. Once scrolled, the first visible item is a later
        // one or its top goes negative.
        int topRowVerticalPosition =
                (view == null || view.getChildCount() == 0) ?
                        0 : view.getChildAt(0).getTop();
        list.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
    }
}
