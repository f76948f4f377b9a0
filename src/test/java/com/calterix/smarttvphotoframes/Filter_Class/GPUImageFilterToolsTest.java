/*
 * Checks the filter factory and the progress adjuster used by the photo editor. The first test
 * asks the factory for every list position in turn and compares the class it hands back with a
 * fixed table of 69 expected classes. The second test pushes progress 0 and then 100 through the
 * adjuster for five filters. It reads the resulting private fields by reflection to check both
 * ends of each range, including a field inside a filter group, a pair of values and an array.
 */
package com.calterix.smarttvphotoframes.Filter_Class;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GPUImageFilterToolsTest {

    // In the order of Photo_Edit_Activity.getFilterList().
    private static final Class<?>[] EXPECTED = {
            GPUImageContrastFilter.class, GPUImageColorInvertFilter.class, GPUImagePixelationFilter.class,
            GPUImageHueFilter.class, GPUImageGammaFilter.class, GPUImageBrightnessFilter.class,
            GPUImageSepiaToneFilter.class, GPUImageGrayscaleFilter.class, GPUImageSharpenFilter.class,
            GPUImageSobelEdgeDetectionFilter.class, GPUImage3x3ConvolutionFilter.class, GPUImageEmbossFilter.class,
            GPUImagePosterizeFilter.class, GPUImageFilterGroup.class, GPUImageSaturationFilter.class,
            GPUImageExposureFilter.class, GPUImageHighlightShadowFilter.class, GPUImageMonochromeFilter.class,
            GPUImageOpacityFilter.class, GPUImageRGBFilter.class, GPUImageWhiteBalanceFilter.class,
            GPUImageVignetteFilter.class, GPUImageDifferenceBlendFilter.class, GPUImageSourceOverBlendFilter.class,
            GPUImageColorBurnBlendFilter.class, GPUImageColorDodgeBlendFilter.class, GPUImageDarkenBlendFilter.class,
            GPUImageDissolveBlendFilter.class, GPUImageExclusionBlendFilter.class, GPUImageHardLightBlendFilter.class,
            GPUImageLightenBlendFilter.class, GPUImageAddBlendFilter.class, GPUImageDivideBlendFilter.class,
            GPUImageMultiplyBlendFilter.class, GPUImageOverlayBlendFilter.class, GPUImageScreenBlendFilter.class,
            GPUImageAlphaBlendFilter.class, GPUImageColorBlendFilter.class, GPUImageHueBlendFilter.class,
            GPUImageSaturationBlendFilter.class, GPUImageLuminosityBlendFilter.class, GPUImageLinearBurnBlendFilter.class,
            GPUImageSoftLightBlendFilter.class, GPUImageSubtractBlendFilter.class, GPUImageChromaKeyBlendFilter.class,
            GPUImageNormalBlendFilter.class, GPUImageLookupFilter.class, GPUImageGaussianBlurFilter.class,
            GPUImageCrosshatchFilter.class, GPUImageBoxBlurFilter.class, GPUImageCGAColorspaceFilter.class,
            GPUImageDilationFilter.class, GPUImageKuwaharaFilter.class, GPUImageRGBDilationFilter.class,
            GPUImageSketchFilter.class, GPUImageToonFilter.class, GPUImageSmoothToonFilter.class,
            GPUImageBulgeDistortionFilter.class, GPUImageGlassSphereFilter.class, GPUImageHazeFilter.class,
            GPUImageLaplacianFilter.class, GPUImageNonMaximumSuppressionFilter.class, GPUImageSphereRefractionFilter.class,
            GPUImageSwirlFilter.class, GPUImageWeakPixelInclusionFilter.class, GPUImageFalseColorFilter.class,
            GPUImageColorBalanceFilter.class, GPUImageLevelsFilter.class, GPUImageBilateralBlurFilter.class};

    @Test
    public void eachPositionGivesItsFilter() {
        // The factory reports its choice through a callback; the slot is read right after each
        // call, so the callback must have run before chooseFilter returns.
        final GPUImageFilter[] chosen = new GPUImageFilter[1];
        // Guards the table itself, so that an added or dropped entry fails here rather than
        // shifting every later position.
        assertEquals(69, EXPECTED.length);
        for (int i = 0; i < EXPECTED.length; i++) {
            GPUImageFilterTools.chooseFilter(i, RuntimeEnvironment.getApplication(), f -> chosen[0] = f);
            assertEquals("position " + i, EXPECTED[i], chosen[0].getClass());
            // Two-input filters blend with a second image, so the factory must have given them a
            // bitmap.
            if (chosen[0] instanceof GPUImageTwoInputFilter) {
                assertNotNull("second image " + i, ((GPUImageTwoInputFilter) chosen[0]).getBitmap());
            }
        }
    }

    /**
     * Both ends of each range are checked: contrast 0 to 2.0, posterize levels 1 to 50, Sobel line
     * size 0 to 5.0, crosshatch width 0.001 to 0.006 and spacing 0.01 to 0.06, and colour-balance
     * midtones {0,0,0} to {1,0,-1}.
     */
    @Test
    public void adjustMapsProgressIntoTheFilterRange() throws Exception {
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        GPUImagePosterizeFilter posterize = new GPUImagePosterizeFilter();
        GPUImageSobelEdgeDetectionFilter sobel = new GPUImageSobelEdgeDetectionFilter();
        GPUImageCrosshatchFilter hatch = new GPUImageCrosshatchFilter();
        GPUImageColorBalanceFilter balance = new GPUImageColorBalanceFilter();
        // The Sobel filter is a group, and the line size lives on its second member, so the field
        // is read there and not on the group.
        Object sobelPass = sobel.getFilters().get(1);
        int[] progress = {0, 100};
        // Pass i = 0 applies progress 0 and pass i = 1 applies progress 100, so each expected
        // value is written as start plus step times i.
        for (int i = 0; i < 2; i++) {
            for (GPUImageFilter f : new GPUImageFilter[]{contrast, posterize, sobel, hatch, balance}) {
                new GPUImageFilterTools.FilterAdjuster(f).adjust(progress[i]);
            }
            assertEquals(2.0f * i, (float) field(contrast, "contrast"), 1e-4f);              // float
            assertEquals(i == 0 ? 1 : 50, (int) field(posterize, "colorLevels"));           // int
            assertEquals(5.0f * i, (float) field(sobelPass, "lineSize"), 1e-4f);             // inside a group
            assertEquals(0.001f + 0.005f * i, (float) field(hatch, "lineWidth"), 1e-6f);      // two values
            assertEquals(0.01f + 0.05f * i, (float) field(hatch, "crossHatchSpacing"), 1e-6f);
            assertArrayEquals(new float[]{i, 0, -i}, (float[]) field(balance, "midtones"), 1e-4f); // array
        }
        // Colour invert has no parameter, so the adjuster reports that it cannot adjust.
        assertFalse(new GPUImageFilterTools.FilterAdjuster(new GPUImageColorInvertFilter()).canAdjust());
    }

    /**
     * Walks up from the runtime class because many of these fields are declared on a superclass;
     * setAccessible is needed to read private fields.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
    }
}
