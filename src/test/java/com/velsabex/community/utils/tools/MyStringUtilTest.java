package com.velsabex.community.utils.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * checkUrl, through which every image and share thumbnail goes: a path the backend gives relative
 * gets the stored OSS address in front; full, asset and file addresses stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStringUtilTest {

    @Test
    public void relativePathsGetTheOssAddress() {
        assertEquals("http://oss-bucket.example/goods/1.png", MyStringUtil.checkUrl("goods/1.png"));
        SharedPreferencesUtil.saveData("ossUrl", "https://oss.test/b/");
        assertEquals("https://oss.test/b/easyepc/brandicon/bm.png", MyStringUtil.checkUrl("easyepc/brandicon/bm.png"));
    }

    @Test
    public void fullAndLocalAddressesAreKept() {
        SharedPreferencesUtil.saveData("ossUrl", "https://oss.test/b/");
        assertEquals("https://cdn.test/a.png", MyStringUtil.checkUrl("https://cdn.test/a.png"));
        assertEquals("http://cdn.test/a.png", MyStringUtil.checkUrl("http://cdn.test/a.png"));
        assertEquals("assets://banner.png", MyStringUtil.checkUrl("assets://banner.png"));
        assertEquals("file:///sdcard/a.png", MyStringUtil.checkUrl("file:///sdcard/a.png"));
        assertEquals("", MyStringUtil.checkUrl(""));
        assertEquals(null, MyStringUtil.checkUrl(null));
    }
}
