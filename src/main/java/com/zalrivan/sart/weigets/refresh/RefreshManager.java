package com.zalrivan.sart.weigets.refresh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a page of rows into a list adapter and ends the refresh or load-more of its refresh
 * layout. refreshType as in the base screens: 0 first load, 1 refresh (both replace the rows),
 * 2 load more (appends them).
 */
public class RefreshManager<T> {

    /** Rows per page, as the base screens' pageSize. */
    private static final int PAGE_SIZE = 10;

    private final SmartRefreshLayout refreshLayout;
    private final BaseQuickAdapter<T, BaseViewHolder> adapter;

    public RefreshManager(SmartRefreshLayout refreshLayout, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
    }

    /** A page shorter than PAGE_SIZE is the last one. */
    public void changeData(int refreshType, List<T> rows) {
        // Null rows count as an empty page, and an empty page is the last one (0 < 10).
        List<T> list = rows == null ? new ArrayList<T>() : rows;
        // For example, 7 rows ends paging. Exactly 10 rows allows one more load, which may come
        // back empty.
        apply(refreshType, list, list.size() < PAGE_SIZE);
    }

    /** offset: where the next page starts (from the answer); no more pages once it reaches total. */
    public void changeData(int refreshType, int total, int offset, List<T> rows) {
        List<T> list = rows == null ? new ArrayList<T>() : rows;
        // For example, with total 25, offset 20 leaves more to load; offset 30 marks the last
        // page.
        apply(refreshType, list, offset >= total);
    }

    private void apply(int refreshType, List<T> list, boolean noMore) {
        // Every other refreshType, 0, 1 or anything else, replaces the rows.
        if (refreshType == 2) {
            // The adapter may be null; the layout's load state is still finished.
            if (adapter != null) {
                adapter.addData(list);
            }
            if (noMore) {
                // Ends this load-more and stops any further one.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            if (adapter != null) {
                adapter.setNewData(list);
            }
            refreshLayout.finishRefresh();
            // Set after finishRefresh. This sets or clears the footer's no-more state for the new
            // first page.
            refreshLayout.setNoMoreData(noMore);
        }
    }
}
