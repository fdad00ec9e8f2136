/*
 * Checks HDRProcessor on small synthetic pictures made of grey blocks: merging two or three
 * exposures of the same five scene areas must leave one picture whose blocks still rise in
 * brightness from left to right. It also checks that the wrong number of pictures or pictures of
 * unequal size throw HDRProcessorException with a matching code and leave the input list
 * unchanged.
 */
package com.drarivio.iphone.camera.hdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HDRProcessorTest {

    /**
     * Side of each square block in pixels.
     */
    private static final int BLOCK = 8;

    /** A picture of grey blocks side by side, one block per value. */
    private static Bitmap blocks(int... values) {
        // The picture is one block high and one block wide per value: blocks(10, 20) is 16 by 8.
        Bitmap bitmap = Bitmap.createBitmap(values.length * BLOCK, BLOCK, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < values.length; i++) {
            for (int x = 0; x < BLOCK; x++) {
                for (int y = 0; y < BLOCK; y++) {
                    bitmap.setPixel(i * BLOCK + x, y, Color.rgb(values[i], values[i], values[i]));
                }
            }
        }
        return bitmap;
    }

    private static int[] blockValues(Bitmap bitmap) {
        int[] values = new int[bitmap.getWidth() / BLOCK];
        for (int i = 0; i < values.length; i++) {
            // The centre pixel of block i, at x = i * 8 + 4 and y = 4, stands for the whole block;
            // its green channel is taken as its brightness.
            values[i] = Color.green(bitmap.getPixel(i * BLOCK + BLOCK / 2, BLOCK / 2));
        }
        return values;
    }

    private static void assertRising(String what, int[] values) {
        for (int i = 1; i < values.length; i++) {
            // The rise must be strict: two equal neighbours fail, so the merge must tell apart
            // areas that were clipped to 0 or 255 in one input.
            assertTrue(what + " " + Arrays.toString(values), values[i] > values[i - 1]);
        }
    }

    @Test
    public void mergeKeepsShadowsOfTheBrightAndHighlightsOfTheDark() throws Exception {
        HDRProcessor processor = new HDRProcessor(RuntimeEnvironment.getApplication());
        // five scene areas from dark to bright: the bright picture loses the two brightest (255),
        // the dark one the two darkest (0); the middle area is well exposed in both
        Bitmap bright = blocks(40, 80, 160, 255, 255);
        // Area by area, the last two are 255 in the bright picture but 120 and 200 here, and the
        // first two are 0 here but 40 and 80 there.
        Bitmap dark = blocks(0, 0, 60, 120, 200);
        List<Bitmap> two = new ArrayList<>(Arrays.asList(bright, dark));
        processor.processHDR(two, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
        // processHDR replaces the list's contents with the single merged picture, at the input
        // size of 40 by 8.
        assertEquals(1, two.size());
        assertEquals(5 * BLOCK, two.get(0).getWidth());
        assertRising("two pictures", blockValues(two.get(0)));

        // copy with true gives a mutable bitmap, which the assertion below expects to be reused
        // for the result.
        Bitmap middle = blocks(10, 30, 110, 230, 255).copy(Bitmap.Config.ARGB_8888, true);
        List<Bitmap> three = new ArrayList<>(Arrays.asList(blocks(0, 0, 60, 120, 200), middle,
                blocks(40, 80, 160, 255, 255)));
        processor.processHDR(three, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
        assertEquals(1, three.size());
        // the mutable middle picture carries the result
        assertTrue(three.get(0) == middle);
        assertRising("three pictures", blockValues(middle));
    }

    @Test
    public void wrongInputIsRefusedWithItsCode() {
        HDRProcessor processor = new HDRProcessor(RuntimeEnvironment.getApplication());
        // One picture and four pictures both give INVALID_N_IMAGES, so only two and three are
        // accepted here; an 8-by-8 and a 16-by-8 picture give UNEQUAL_SIZES.
        Object[][] cases = {
                {Arrays.asList(blocks(10)), HDRProcessorException.INVALID_N_IMAGES},
                {Arrays.asList(blocks(10), blocks(20), blocks(30), blocks(40)), HDRProcessorException.INVALID_N_IMAGES},
                {Arrays.asList(blocks(10), blocks(20, 30)), HDRProcessorException.UNEQUAL_SIZES},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            List<Bitmap> input = new ArrayList<>((List<Bitmap>) c[0]);
            try {
                processor.processHDR(input, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
                fail("no exception for " + input.size() + " pictures");
            } catch (HDRProcessorException e) {
                assertEquals(c[1], e.getCode());
                assertEquals("the input is left as it was", ((List<?>) c[0]).size(), input.size());
            }
        }
    }
}
