/*
 * Turns a filter-list position into a new GPUImage filter, and lets a FilterAdjuster map a 0 to
 * 100 percentage onto one setting of that filter. chooseFilter builds the filter through
 * createFilter's switch and hands it straight to the listener. A FilterAdjuster wrapped around
 * that same instance picks its setter from the filter's runtime type, not from the position. Each
 * choice makes a fresh filter, so earlier adjustments never carry over. Positions 22 to 46 also
 * decode a bundled drawable as the filter's second input.
 */
package com.calterix.smarttvphotoframes.Filter_Class;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.calterix.smarttvphotoframes.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Makes the GPUImage filter for each row of the editor's filter list (same order as
 * getFilterList) and maps the seek bar's 0..100 onto the chosen filter's strength.
 */
public class GPUImageFilterTools {

    /**
     * Receives the new filter synchronously, inside the chooseFilter call.
     */
    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    /**
     * Hands the listener a new filter for the list row at position; no dialog is shown, the
     * filter list itself is the choice.
     */
    public static void chooseFilter(int position, Context context, OnGpuImageFilterChosenListener listener) {
        // The listener runs on the calling thread before chooseFilter returns; for the blend and
        // lookup rows this happens after a bitmap has been decoded.
        listener.onGpuImageFilterChosenListener(createFilter(position, context));
    }

    /**
     * Every call returns a new instance. A row with no case at its index falls to default and gets
     * the pass-through filter, which also has no adjuster.
     */
    private static GPUImageFilter createFilter(int position, Context context) {
        switch (position) {
            case 0: return new GPUImageContrastFilter();
            // Colour invert matches no FilterAdjuster branch, so canAdjust() is false for it.
            case 1: return new GPUImageColorInvertFilter();
            case 2: return new GPUImagePixelationFilter();
            case 3: return new GPUImageHueFilter();
            case 4: return new GPUImageGammaFilter();
            case 5: return new GPUImageBrightnessFilter();
            case 6: return new GPUImageSepiaToneFilter();
            // Grayscale has no adjuster branch either.
            case 7: return new GPUImageGrayscaleFilter();
            case 8: return new GPUImageSharpenFilter();
            case 9: return new GPUImageSobelEdgeDetectionFilter();
            // Gets its line-size control through the GPUImage3x3TextureSamplingFilter branch.
            case 10: return new GPUImage3x3ConvolutionFilter();
            case 11: return new GPUImageEmbossFilter();
            case 12: return new GPUImagePosterizeFilter();
            // A chain of three filters: contrast, then directional Sobel edges, then grayscale.
            // GPUImageFilterGroup matches no adjuster branch, so this row has no strength control.
            case 13: return new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter(),
                    new GPUImageDirectionalSobelEdgeDetectionFilter(), new GPUImageGrayscaleFilter()));
            case 14: return new GPUImageSaturationFilter();
            case 15: return new GPUImageExposureFilter();
            case 16: return new GPUImageHighlightShadowFilter();
            case 17: return new GPUImageMonochromeFilter();
            case 18: return new GPUImageOpacityFilter();
            case 19: return new GPUImageRGBFilter();
            case 20: return new GPUImageWhiteBalanceFilter();
            case 21: return new GPUImageVignetteFilter();
            // Blends mix the photo with the bundled second image.
            case 22: return withImage(new GPUImageDifferenceBlendFilter(), context, R.drawable.filter_blend);
            case 23: return withImage(new GPUImageSourceOverBlendFilter(), context, R.drawable.filter_blend);
            case 24: return withImage(new GPUImageColorBurnBlendFilter(), context, R.drawable.filter_blend);
            case 25: return withImage(new GPUImageColorDodgeBlendFilter(), context, R.drawable.filter_blend);
            case 26: return withImage(new GPUImageDarkenBlendFilter(), context, R.drawable.filter_blend);
            case 27: return withImage(new GPUImageDissolveBlendFilter(), context, R.drawable.filter_blend);
            case 28: return withImage(new GPUImageExclusionBlendFilter(), context, R.drawable.filter_blend);
            case 29: return withImage(new GPUImageHardLightBlendFilter(), context, R.drawable.filter_blend);
            case 30: return withImage(new GPUImageLightenBlendFilter(), context, R.drawable.filter_blend);
            case 31: return withImage(new GPUImageAddBlendFilter(), context, R.drawable.filter_blend);
            case 32: return withImage(new GPUImageDivideBlendFilter(), context, R.drawable.filter_blend);
            case 33: return withImage(new GPUImageMultiplyBlendFilter(), context, R.drawable.filter_blend);
            case 34: return withImage(new GPUImageOverlayBlendFilter(), context, R.drawable.filter_blend);
            case 35: return withImage(new GPUImageScreenBlendFilter(), context, R.drawable.filter_blend);
            case 36: return withImage(new GPUImageAlphaBlendFilter(), context, R.drawable.filter_blend);
            case 37: return withImage(new GPUImageColorBlendFilter(), context, R.drawable.filter_blend);
            case 38: return withImage(new GPUImageHueBlendFilter(), context, R.drawable.filter_blend);
            case 39: return withImage(new GPUImageSaturationBlendFilter(), context, R.drawable.filter_blend);
            case 40: return withImage(new GPUImageLuminosityBlendFilter(), context, R.drawable.filter_blend);
            case 41: return withImage(new GPUImageLinearBurnBlendFilter(), context, R.drawable.filter_blend);
            case 42: return withImage(new GPUImageSoftLightBlendFilter(), context, R.drawable.filter_blend);
            case 43: return withImage(new GPUImageSubtractBlendFilter(), context, R.drawable.filter_blend);
            case 44: return withImage(new GPUImageChromaKeyBlendFilter(), context, R.drawable.filter_blend);
            case 45: return withImage(new GPUImageNormalBlendFilter(), context, R.drawable.filter_blend);
            // Unlike the blends, the lookup filter takes its own drawable, filter_lookup, as the
            // second input.
            case 46: return withImage(new GPUImageLookupFilter(), context, R.drawable.filter_lookup);
            case 47: return new GPUImageGaussianBlurFilter();
            case 48: return new GPUImageCrosshatchFilter();
            case 49: return new GPUImageBoxBlurFilter();
            case 50: return new GPUImageCGAColorspaceFilter();
            case 51: return new GPUImageDilationFilter();
            case 52: return new GPUImageKuwaharaFilter();
            case 53: return new GPUImageRGBDilationFilter();
            case 54: return new GPUImageSketchFilter();
            case 55: return new GPUImageToonFilter();
            case 56: return new GPUImageSmoothToonFilter();
            case 57: return new GPUImageBulgeDistortionFilter();
            case 58: return new GPUImageGlassSphereFilter();
            case 59: return new GPUImageHazeFilter();
            case 60: return new GPUImageLaplacianFilter();
            case 61: return new GPUImageNonMaximumSuppressionFilter();
            case 62: return new GPUImageSphereRefractionFilter();
            case 63: return new GPUImageSwirlFilter();
            case 64: return new GPUImageWeakPixelInclusionFilter();
            case 65: return new GPUImageFalseColorFilter();
            case 66: return new GPUImageColorBalanceFilter();
            case 67: return new GPUImageLevelsFilter();
            case 68: return new GPUImageBilateralBlurFilter();
            // A position outside the list gets the plain pass-through filter.
            default: return new GPUImageFilter();
        }
    }

    private static GPUImageFilter withImage(GPUImageTwoInputFilter filter, Context context, int drawable) {
        // The drawable is decoded again on each selection and set as the filter's second input.
        filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawable));
        return filter;
    }

    /**
     * Sets the strength of the filter it was made for; filters with nothing to set get no
     * adjuster and canAdjust() is false.
     */
    public static class FilterAdjuster {

        /**
         * One setter call per percentage; each lambda below captures the filter it was built for.
         */
        private interface Adjuster {
            void adjust(int percentage);
        }

        /**
         * Stays null when no branch matches; canAdjust and adjust both test it.
         */
        private Adjuster adjuster;

        /**
         * The first matching instanceof wins, so the same filter type gets the same control
         * wherever it sits in the list.
         */
        public FilterAdjuster(final GPUImageFilter filter) {
            // Subclasses come before their parents (Emboss before the other 3x3 samplers).
            if (filter instanceof GPUImageContrastFilter) {
                // Contrast 0..2: 50% gives 1.0.
                adjuster = p -> ((GPUImageContrastFilter) filter).setContrast(range(p, 0.0f, 2.0f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                // Pixel size 1..100: 0% gives 1 and 100% gives 100.
                adjuster = p -> ((GPUImagePixelationFilter) filter).setPixel(range(p, 1.0f, 100.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                // Hue in degrees, 0..360: 25% gives 90.
                adjuster = p -> ((GPUImageHueFilter) filter).setHue(range(p, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                // Gamma 0..3: 50% gives 1.5.
                adjuster = p -> ((GPUImageGammaFilter) filter).setGamma(range(p, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                // Brightness -1..1: 50% gives 0.
                adjuster = p -> ((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSepiaToneFilter) {
                // Sepia intensity 0..2: 50% gives 1.0.
                adjuster = p -> ((GPUImageSepiaToneFilter) filter).setIntensity(range(p, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                // Sharpness -4..4: 50% gives 0 and 25% gives -2.
                adjuster = p -> ((GPUImageSharpenFilter) filter).setSharpness(range(p, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
                // Sobel line size 0..5: 20% gives 1.0.
                adjuster = p -> ((GPUImageSobelEdgeDetectionFilter) filter).setLineSize(range(p, 0.0f, 5.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                // Emboss intensity 0..4: 25% gives 1.0.
                adjuster = p -> ((GPUImageEmbossFilter) filter).setIntensity(range(p, 0.0f, 4.0f));
            } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
                // 3x3 Convolution, Toon, Laplacian, Non Maximum Suppression, Weak Pixel Inclusion
                adjuster = p -> ((GPUImage3x3TextureSamplingFilter) filter).setLineSize(range(p, 0.0f, 5.0f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                // range returns a float that is rounded to a whole level: 50% gives 1 + 49 * 0.5 =
                // 25.5, which rounds to 26.
                adjuster = p -> ((GPUImagePosterizeFilter) filter).setColorLevels(Math.round(range(p, 1, 50)));
            } else if (filter instanceof GPUImageSaturationFilter) {
                adjuster = p -> ((GPUImageSaturationFilter) filter).setSaturation(range(p, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                // Exposure -10..10: 50% gives 0 and 75% gives 5.
                adjuster = p -> ((GPUImageExposureFilter) filter).setExposure(range(p, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                // Only the shadows are driven; the highlights keep the filter's own value.
                adjuster = p -> ((GPUImageHighlightShadowFilter) filter).setShadows(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                adjuster = p -> ((GPUImageMonochromeFilter) filter).setIntensity(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageOpacityFilter) {
                // Opacity 0..1: 50% gives 0.5.
                adjuster = p -> ((GPUImageOpacityFilter) filter).setOpacity(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                // Only red is driven; green and blue keep the filter's own values.
                adjuster = p -> ((GPUImageRGBFilter) filter).setRed(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                // Temperature 2000..8000: 50% gives 5000.
                adjuster = p -> ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(p, 2000.0f, 8000.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                // Vignette start 0..0.75: 100% gives 0.75.
                adjuster = p -> ((GPUImageVignetteFilter) filter).setVignetteStart(range(p, 0.0f, 0.75f));
            } else if (filter instanceof GPUImageMixBlendFilter) {
                // Dissolve and Alpha blends
                adjuster = p -> ((GPUImageMixBlendFilter) filter).setMix(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageLookupFilter) {
                adjuster = p -> ((GPUImageLookupFilter) filter).setIntensity(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                // Gaussian blur size 0..1: 50% gives 0.5.
                adjuster = p -> ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageBoxBlurFilter) {
                adjuster = p -> ((GPUImageBoxBlurFilter) filter).setBlurSize(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageCrosshatchFilter) {
                // One percentage drives both settings together: 50% gives spacing 0.035 and line
                // width 0.0035.
                adjuster = p -> {
                    ((GPUImageCrosshatchFilter) filter).setCrossHatchSpacing(range(p, 0.01f, 0.06f));
                    ((GPUImageCrosshatchFilter) filter).setLineWidth(range(p, 0.001f, 0.006f));
                };
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                // Bulge scale -1..1: 50% gives 0 and 0% gives -1.
                adjuster = p -> ((GPUImageBulgeDistortionFilter) filter).setScale(range(p, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageGlassSphereFilter) {
                adjuster = p -> ((GPUImageGlassSphereFilter) filter).setRadius(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageHazeFilter) {
                // Haze distance -0.3..0.3: 50% gives 0.
                adjuster = p -> ((GPUImageHazeFilter) filter).setDistance(range(p, -0.3f, 0.3f));
            } else if (filter instanceof GPUImageSphereRefractionFilter) {
                adjuster = p -> ((GPUImageSphereRefractionFilter) filter).setRadius(range(p, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                // Swirl angle 0..2: 50% gives 1.0.
                adjuster = p -> ((GPUImageSwirlFilter) filter).setAngle(range(p, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                // Warms the midtones: red up, blue down.
                adjuster = p -> ((GPUImageColorBalanceFilter) filter).setMidtones(
                        new float[]{range(p, 0.0f, 1.0f), 0.0f, range(p, 0.0f, -1.0f)});
            } else if (filter instanceof GPUImageLevelsFilter) {
                // The mid level is a gamma: kept above 0.
                adjuster = p -> ((GPUImageLevelsFilter) filter).setMin(0.0f, range(p, 0.1f, 2.0f), 1.0f);
            } else if (filter instanceof GPUImageBilateralBlurFilter) {
                // Distance normalization factor 0..15: 20% gives 3.0.
                adjuster = p -> ((GPUImageBilateralBlurFilter) filter).setDistanceNormalizationFactor(range(p, 0.0f, 15.0f));
            }
        }

        /**
         * False for filters that match no branch, such as colour invert, grayscale, the group at
         * row 13 and the default pass-through filter.
         */
        public boolean canAdjust() {
            return adjuster != null;
        }

        /**
         * Does nothing when canAdjust() is false, so callers may call it for any filter. The
         * percentage is not clamped: 150 on contrast gives 3.0.
         */
        public void adjust(int percentage) {
            if (adjuster != null) {
                adjuster.adjust(percentage);
            }
        }

        /**
         * Linear interpolation from start at 0 to end at 100, e.g. range(25, -1, 1) = -1 + 2 * 25
         * / 100 = -0.5. The float multiply comes before the divide, so no integer division occurs.
         * end may be below start for a falling value.
         */
        private static float range(int percentage, float start, float end) {
            return start + (end - start) * percentage / 100.0f;
        }
    }
}
