/*
 * Checks that StringUtil.extractName takes the last path segment, drops the query and the final
 * extension, and gives null for a trailing slash or null input.
 */
package com.ioscamera.common.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void catalogEntryNames() {
        assertEquals("cat_ears", StringUtil.extractName("https://host/stickers/cat_ears.zip?v=2"));
        assertEquals("frame1", StringUtil.extractName("frame1"));
        // Only the final ".zip" is removed, so the inner dot in "v1.2" stays.
        assertEquals("v1.2", StringUtil.extractName("/a/v1.2.zip"));
        assertNull(StringUtil.extractName("https://host/dir/"));
        assertNull(StringUtil.extractName(null));
    }
}
