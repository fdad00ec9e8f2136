/*
 * Checks that FilterFactory builds a filter class matching each FilterType, that the onInit of
 * every filter finds its shader and texture assets, and that FilterHelper gives display names,
 * group lists and thumbnails. The thumbnail check first unpacks the shipped thumbnail zip into the
 * app's files directory, because getThumbnail is expected to find the thumbnails there.
 */
package com.drarivio.iphone.camera.filter.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarivio.iphone.camera.filter.beautify.BeautifyA1Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA2Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA3Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA4Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA5Filter;
import com.drarivio.iphone.camera.filter.beautify.ToneFilter;
import com.drarivio.iphone.camera.filter.combo.CompositeFilter;
import com.drarivio.iphone.camera.filter.effect.BasicFilter;
import com.drarivio.iphone.camera.filter.effect.ExternalTextureFilter;
import com.drarivio.iphone.camera.filter.effect.GLFilter;
import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.filter.effect.PassThroughFilter;
import com.drarivio.iphone.camera.filter.shadertoy.LineBlurFilter;
import com.drarivio.iphone.camera.filter.shadertoy.ZoomBlurFilter;
import com.drarivio.iphone.camera.filter.whitebalance.WhiteBalanceFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    @Test
    public void everyTypeBuildsTheFilterNamedAfterIt() {
        for (FilterType type : FilterType.values()) {
            GLFilter filter = FilterFactory.create(type);
            // STORE, NONE and every image filter all get a MatrixFilter; every other type must
            // build a class named after itself.
            if (type == FilterType.STORE || type == FilterType.NONE || FilterHelper.isImageFilter(type)) {
                assertEquals(type.name(), MatrixFilter.class, filter.getClass());
            } else {
                // SKIN_WHITEN builds SkinWhitenFilter, FAST_BLUR_FILTER FastBlurFilter
                String expected = type.name().replace("_FILTER", "").replace("_", "");
                // The expected name drops "_FILTER", then every underscore, and adds "Filter",
                // compared ignoring case: TOY_FILTER gives "TOY", then "TOYFilter", which matches
                // ToyFilter.
                assertTrue(type + " built " + filter.getClass().getSimpleName(),
                        filter.getClass().getSimpleName().equalsIgnoreCase(expected + "Filter"));
            }
        }
    }

    /**
     * onInit reads each shader pair and uploads each texture (GL itself does nothing here); a
     * missing or unreadable asset throws.
     */
    @Test
    public void everyFilterLoadsItsShadersAndTextures() {
        Context context = RuntimeEnvironment.getApplication();
        List<GLFilter> filters = new ArrayList<>();
        for (FilterType type : FilterType.values()) {
            filters.add(FilterFactory.create(type));
        }
        // Classes that take a Context and are not built by the factory are added here, so their
        // asset loading is covered as well.
        filters.addAll(Arrays.asList(new CompositeFilter(context), new BeautifyA1Filter(context),
                new BeautifyA2Filter(context), new BeautifyA3Filter(context), new BeautifyA4Filter(context),
                new BeautifyA5Filter(context), new ToneFilter(context), new WhiteBalanceFilter(context),
                new LineBlurFilter(context), new ZoomBlurFilter(context), new ExternalTextureFilter(context),
                new BasicFilter(context), new PassThroughFilter(context)));
        // There is no assertion: the test passes only if no onInit throws.
        for (GLFilter filter : filters) {
            filter.onInit();
        }
    }

    @Test
    public void namesAndDownloadedGroups() throws Exception {
        assertEquals("Original", FilterHelper.getName(FilterType.NONE));
        assertEquals("Skin Whiten", FilterHelper.getName(FilterType.SKIN_WHITEN));
        assertEquals("Toy", FilterHelper.getName(FilterType.TOY_FILTER));
        // Display names need not follow the enum name: PIXAR shows as "Oslo" and PORTRAIT_M10 as
        // "M10".
        assertEquals("Oslo", FilterHelper.getName(FilterType.PIXAR));
        assertEquals("M10", FilterHelper.getName(FilterType.PORTRAIT_M10));
        assertFalse(FilterHelper.isImageFilter(FilterType.EDGE_DETECTION_FILTER));
        assertTrue(FilterHelper.isImageFilter(FilterType.OUTSIDE_R1));
        // A group key gives its types in order: "outside_r" gives the three OUTSIDE_R types,
        // "season" gives eleven with OUTSIDE_S11 last, and an unknown key gives an empty list
        // rather than null.
        assertEquals(Arrays.asList(FilterType.OUTSIDE_R1, FilterType.OUTSIDE_R2, FilterType.OUTSIDE_R3),
                FilterHelper.getFilters("outside_r"));
        assertEquals(11, FilterHelper.getFilters("season").size());
        assertEquals(FilterType.OUTSIDE_S11, FilterHelper.getFilters("season").get(10));
        assertTrue(FilterHelper.getFilters("unknown").isEmpty());

        // thumbnails come from the shipped zip, unpacked into the app's files as at start
        Context context = RuntimeEnvironment.getApplication();
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open("filter/thumbs/thumbs.zip"))) {
            // Each entry is written under its own name inside getFilesDir, with missing parent
            // folders made first, copying in 4096-byte chunks until read reports no more bytes.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(context.getFilesDir(), entry.getName());
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        for (FilterType type : FilterType.values()) {
            // STORE and the image filters are skipped; every other type, NONE included, must find
            // a thumbnail.
            if (type != FilterType.STORE && !FilterHelper.isImageFilter(type)) {
                assertNotNull(type.name(), FilterHelper.getThumbnail(context, type));
            }
        }
    }
}
