package com.zalrivan.sart.weigets.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshManagerTest {

    /** Records how the manager ended the refresh / load-more. */
    static class RecordingLayout extends SmartRefreshLayout {
        String last = "";
        Boolean noMore;

        RecordingLayout(Context context) {
            super(context);
        }

        @Override
        public RefreshLayout finishRefresh() {
            last = "refresh";
            return super.finishRefresh();
        }

        @Override
        public RefreshLayout finishLoadMore() {
            last = "loadMore";
            return super.finishLoadMore();
        }

        @Override
        public RefreshLayout finishLoadMoreWithNoMoreData() {
            // the layout's own finishLoadMore runs inside, so record afterwards
            RefreshLayout result = super.finishLoadMoreWithNoMoreData();
            last = "loadMoreNoMore";
            return result;
        }

        @Override
        public RefreshLayout setNoMoreData(boolean noMoreData) {
            noMore = noMoreData;
            return super.setNoMoreData(noMoreData);
        }
    }

    static class Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        Adapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
        }
    }

    private RecordingLayout layout;
    private Adapter adapter;
    private RefreshManager<Integer> manager;

    @Before
    public void setUp() {
        layout = new RecordingLayout(RuntimeEnvironment.getApplication());
        adapter = new Adapter();
        manager = new RefreshManager<>(layout, adapter);
    }

    private static List<Integer> rows(int count) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        return list;
    }

    @Test
    public void refreshReplacesRowsAndAFullPageLeavesMore() {
        adapter.setNewData(rows(3));
        manager.changeData(1, rows(10));
        assertEquals(10, adapter.getData().size());
        assertEquals("refresh", layout.last);
        assertEquals(Boolean.FALSE, layout.noMore);
    }

    @Test
    public void loadMoreAppendsAndAShortPageIsTheLast() {
        manager.changeData(1, rows(10));
        manager.changeData(2, Arrays.asList(7, 8));
        assertEquals(12, adapter.getData().size());
        assertEquals("loadMoreNoMore", layout.last);
    }

    @Test
    public void nullRowsOnFirstLoadEmptyTheListWithNoMore() {
        manager.changeData(0, null);
        assertEquals(0, adapter.getData().size());
        assertEquals(Boolean.TRUE, layout.noMore);
    }

    @Test
    public void offsetReachingTotalEndsTheLoading() {
        manager.changeData(2, 25, 20, rows(10));
        assertEquals("loadMore", layout.last);
        manager.changeData(2, 25, 25, rows(5));
        assertEquals("loadMoreNoMore", layout.last);
    }
}
