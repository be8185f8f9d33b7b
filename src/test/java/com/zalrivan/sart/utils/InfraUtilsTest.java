package com.zalrivan.sart.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalrivan.sart.bean.CalendarListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfraUtilsTest {

    @Test
    public void cacheSizeReadsZeroWhenEmptyAndAfterClearing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheUtils.clearAllCache(context);
        assertEquals("0.00MB", CacheUtils.getTotalCacheSize(context));

        File dir = new File(context.getCacheDir(), "sub");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        assertEquals("1.50MB", CacheUtils.getTotalCacheSize(context));

        CacheUtils.clearAllCache(context);
        assertEquals("0.00MB", CacheUtils.getTotalCacheSize(context));
        assertTrue(context.getCacheDir().exists());
    }

    @Test
    public void phoneIsMaskedOnlyWhenElevenDigits() {
        assertEquals("138****5678", PhoneUtil.getPhone("13812345678"));
        assertEquals("12345", PhoneUtil.getPhone("12345"));
        assertEquals("", PhoneUtil.getPhone(null));
    }

    @Test
    public void secondsBecomeMinutesAndSeconds() {
        assertEquals("03:20", NumberUtils.secondToMMss(200));
        assertEquals("61:40", NumberUtils.secondToMMss(3700));
    }

    @Test
    public void mediaTypeFollowsTheExtension() {
        assertTrue(MediaTypeUtils.isPictrue("/a/b.JPG"));
        assertFalse(MediaTypeUtils.isPictrue("/a/b.mp4"));
        assertTrue(MediaTypeUtils.isVideo("/a/b.mp4"));
        assertFalse(MediaTypeUtils.isVideo(null));
    }

    @Test
    public void calendarSearchFindsTheDayByDate() {
        List<CalendarListBean.RowsBean> days = new ArrayList<>();
        for (long date : new long[]{100L, 200L, 300L, 400L}) {
            CalendarListBean.RowsBean row = new CalendarListBean.RowsBean();
            row.setChapterDate(date);
            days.add(row);
        }
        assertSame(days.get(2), SearchUtil.CalendarBinarySearch(days, 300L));
        assertSame(days.get(0), SearchUtil.CalendarBinarySearch(days, 100L));
        assertNull(SearchUtil.CalendarBinarySearch(days, 250L));
        assertNull(SearchUtil.CalendarBinarySearch(new ArrayList<CalendarListBean.RowsBean>(), 1L));
    }
}
