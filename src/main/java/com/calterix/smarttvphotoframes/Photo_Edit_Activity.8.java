/*
 * Lets the user pick an image from the device, crop it, and pass the cropped bitmap on for
 * filtering, and separately builds a list of font styles from bundled asset fonts. pickFromGallery
 * either asks for storage read permission or opens a system chooser for images. The chosen picture
 * comes back to onActivityResult, which starts a uCrop session that writes a PNG into the app
 * cache. When the crop returns, handleCropResult loads the output as a bitmap, downsampling large
 * images through decodeFile, and hands it to FilterImage. Failures at each step are caught and
 * either printed or shown as a toast whose text uses the regular font from FontFactory.
 */
package com.calterix.smarttvphotoframes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.calterix.smarttvphotoframes.Class.Font_Styles;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Registered for clicks through View.OnClickListener; the permission request and FilterImage calls
 * below rely on members of BaseActivity.
 */
public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Longest side, in pixels, that decodeFile aims to keep a decoded crop at or below; images
     * whose height or width exceeds it are decoded with a power-of-two sample size.
     */
    private static final int LIMIT_BACKGROUND_IMAGE_SIZE = 1000;
    /**
     * Request code matched in onActivityResult for the gallery pick. It equals RESULT_LOAD_IMAGE
     * (both are 1), so the chooser started by pickFromGallery lands in this case.
     */
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    /**
     * Request code handed to requestPermission when storage read access is missing, so the
     * permission answer can be told apart from other requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 101;
    /**
     * Request code used when starting the image chooser. It is static and not final, so any change
     * to it would stop gallery results from matching REQUEST_SELECT_PICTURE.
     */
    private static int RESULT_LOAD_IMAGE = 1;

    /**
     * Layout whose background is reset to the normal colour after a successful crop;
     * handleCropResult checks it for null before using it.
     */
    LinearLayout CameraSelectClick;
    /**
     * Typefaces loaded from assets, paired index by index with Font_Name_List when AList_Font is
     * filled.
     */
    private Typeface[] Font_List_All_Font;
    /**
     * Receives one Font_Styles per loaded typeface. Prepare_Font_Style only appends, so calling it
     * twice adds every font again.
     */
    private List<Font_Styles> AList_Font;
    /**
     * Display names for the fonts, kept in the same order as Font_List_All_Font.
     */
    private String[] Font_Name_List;

    /**
     * Log tag used by basisConfig and handleCropError.
     */
    private String TAG = Photo_Edit_Activity.class.getSimpleName();
    /**
     * Builds the name array and the typeface array, then pairs them into AList_Font. If any step
     * throws, the exception is printed and the method returns. A failure while building the
     * typeface array therefore leaves nothing added.
     */
    public void Prepare_Font_Style(){
        try {
            // These are display strings only. Position i must describe the typeface at position i
            // of Font_List_All_Font, because the loop below pairs the two arrays by index.
            Font_Name_List= new String[]{
                    "Aaargh.ttf",
                    "Afton James.otf",
                    "Afton James.ttf",
                    "alecxander.ttf",
                    "AlegreyaSC-Black.ttf",
                    "AlegreyaSC-BlackItalic.ttf",
                    "AlegreyaSC-Bold.ttf",
                    "AlegreyaSC-BoldItalic.ttf",
                    "AlegreyaSC-Italic.ttf",
                    "AlegreyaSC-Regular.ttf",
                    "alkisah.ttf",
                    "Armata-Regular.otf",
                    "Awery sc.ttf",
                    "Awery.ttf",
                    "ballpark-weiner.ttf",
                    "Baron Neue Black Italic.otf",
                    "Baron Neue Black.otf",
                    "Baron Neue Italic.otf",
                    "Baron Neue.otf",
                    "beachtyp.ttf",
                    "BPreplayBold.otf",
                    "cap.Fingbanger.otf",
                    "cap.Forque.ttf",
                    "cap.Freshman.ttf",
                    "cap.GL-Nummernschild-Eng.otf",
                    "cap.Gobold High Bold.otf",
                    "cap.Gobold Uplow.otf",
                    "cap.Goldoni_DEMO.otf",
                    "cap.Ham and Eggs by Intestino Grueso.ttf",
                    "cap.jakob_sc.ttf",
                    "cap.PANELITE.TTF",
                    "cap.PTF-NORDIC-Rnd-Lt.ttf",
                    "cap.TymesLittleCaps.otf",
                    "Chantelli-Antiqua.ttf",
                    "claws.ttf",
                    "DancingScript-Regular.otf",
                    "DarmstadtArtsNF.otf",
                    "Diner-Fatt.ttf",
                    "Diner-Obese.ttf",
                    "DPSDbeyond.otf",
                    "FARRAY.otf",
                    "heavy heap.ttf",
                    "Hitchhiker b.ttf",
                    "Hitchhiker.ttf",
                    "Hovel.ttf",
                    "kirsty bd it.ttf",
                    "kirsty bd.ttf",
                    "kirsty rg it.ttf",
                    "kirsty rg.ttf",
                    "LABTDU__.ttf",
                    "makhina.ttf",
                    "MODERNE SANS.ttf",
                    "MontserratSubrayada-Bold.ttf",
                    "MontserratSubrayada-Regular.ttf",
                    "norwester.otf",
                    "notepad.ttf",
                    "Qarmic-sans-Abridged.ttf",
                    "StarryNight.ttf",
                    "Requiem.ttf",
                    "Saros-Regular.otf",
                    "sing.ttf",
                    "Sofia-Regular.otf",
                    "Steinerlight.ttf",
                    "Streetwear.otf",
                    "StudebakerNF.otf",
                    "StudebakerNF-Bold.otf",
                    "swinsberg.ttf",
                    "twelvetongoldfish.ttf",
                    "W.Black RevOblique.ttf",
                    "W.Black.ttf",
                    "W.Bold.ttf",
                    "W.C.SemiBold.ttf",
                    "W.Condensed Bold.ttf",
                    "W.E.Black.ttf",
                    "W.E.Bold.ttf",
                    "W.E.SemiBold.ttf",
                    "W.E.UltraBold.ttf",
                    "W.Oblique Black.ttf",
                    "W.U.C.Bold.ttf",
                    "W.U.ltraBold.ttf",
                    "Walkway UltraExpand Bold.ttf",
                    "Walkway UltraExpand SemiBold.ttf",
            };

            // Each entry reads a font file from the Apply_Font folder of the app assets. All of
            // them load eagerly, so this call does file work for every font before it returns.
            Font_List_All_Font = new Typeface[]{
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Aaargh.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Afton James.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Afton James.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/alecxander.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/AlegreyaSC-Black.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/AlegreyaSC-BlackItalic.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/AlegreyaSC-Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/AlegreyaSC-BoldItalic.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/AlegreyaSC-Italic.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/AlegreyaSC-Regular.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/alkisah.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Armata-Regular.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Awery sc.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Awery.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/ballpark-weiner.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Baron Neue Black Italic.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Baron Neue Black.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Baron Neue Italic.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Baron Neue.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/beachtyp.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/BPreplayBold.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Fingbanger.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Forque.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Freshman.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.GL-Nummernschild-Eng.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Gobold High Bold.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Gobold Uplow.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Goldoni_DEMO.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.Ham and Eggs by Intestino Grueso.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.jakob_sc.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.PANELITE.TTF"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.PTF-NORDIC-Rnd-Lt.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/cap.TymesLittleCaps.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Chantelli-Antiqua.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/claws.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/DancingScript-Regular.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/DarmstadtArtsNF.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Diner-Fatt.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Diner-Obese.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/DPSDbeyond.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/FARRAY.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/heavy heap.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Hitchhiker b.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Hitchhiker.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Hovel.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/kirsty bd it.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/kirsty bd.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/kirsty rg it.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/kirsty rg.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/LABTDU__.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/makhina.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/MODERNE SANS.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/MontserratSubrayada-Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/MontserratSubrayada-Regular.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/norwester.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/notepad.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Qarmic-sans-Abridged.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Quantico-Regular.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Requiem.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/StarryNight.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/sing.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Sofia-Regular.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Steinerlight.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Streetwear.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/StudebakerNF.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/StudebakerNF-Bold.otf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/swinsberg.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/twelvetongoldfish.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.Black RevOblique.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.Black.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.C.SemiBold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.Condensed Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.E.Black.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.E.Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.E.SemiBold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.E.UltraBold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.Oblique Black.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.U.C.Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/W.U.ltraBold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Walkway UltraExpand Bold.ttf"),
                    Typeface.createFromAsset(getAssets(), "Apply_Font/Walkway UltraExpand SemiBold.ttf"),
            };

            // Counts over the typefaces and reads the name array at the same index. The name array
            // must be at least as long as the typeface array, or an ArrayIndexOutOfBoundsException
            // ends the loop inside the catch.
            for (int i = 0; i < Font_List_All_Font.length; i++) {
                AList_Font.add(new Font_Styles(Font_Name_List[i], Font_List_All_Font[i]));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Starts image selection. When storage permission is lacking, it asks for that permission
     * instead and opens nothing in this call.
     */
    private void pickFromGallery() throws Exception {
        try {
            // The runtime check applies only from Jelly Bean upward, where READ_EXTERNAL_STORAGE
            // exists as a permission. On older releases the chooser opens directly.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // Request missing storage permission.
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.permission_read_storage_rationale),
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Wraps the request in a chooser titled from a string resource. The picked image
                // returns to onActivityResult under RESULT_LOAD_IMAGE.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), RESULT_LOAD_IMAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives both the gallery pick and the crop result. Successful results are routed by request
     * code. A crop failure is checked separately by result code, because uCrop reports it with its
     * own RESULT_ERROR rather than RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // Gallery result: a returned Uri starts cropping, and a null Uri shows a toast
                    // instead. A null result intent throws here and is printed by the surrounding
                    // catch.
                    case REQUEST_SELECT_PICTURE: {
                        try {
                            final Uri selectedUri = result.getData();
                            if (selectedUri != null) {
                                startCropActivity(result.getData());
                            } else {
                                try {
                                    Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.toast_cannot_retrieve_selected_image), Toast.LENGTH_SHORT);
                                    // The toast text is restyled by treating the toast's default
                                    // view as a LinearLayout whose first child is the TextView. If
                                    // the view has another shape, the cast throws and the catch
                                    // below prints the error without showing the toast.
                                    LinearLayout toastLayout = (LinearLayout) toast.getView();
                                    TextView toastTV = (TextView) toastLayout.getChildAt(0);
                                    toastTV.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                    toast.show();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The crop finished successfully; the output Uri and image size travel in the
                    // result intent.
                    case UCrop.REQUEST_CROP: {
                        try {
                            handleCropResult(result);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
            // Checked after the switch rather than inside it, since uCrop signals failure through
            // the result code, not the request code.
            if (resultCode == UCrop.RESULT_ERROR) {
                try {
                    handleCropError(result);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts uCrop on the picked image and writes the output to one fixed file name in the cache
     * directory, so each crop overwrites the one before.
     */
    private void startCropActivity(@NonNull Uri uri) throws Exception {
        try {
            String destinationFileName = "SampleCropImage";
            destinationFileName += ".png";

            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

            // Options are applied in order: first the source aspect ratio, then PNG output. start
            // then opens the crop screen, whose result comes back to onActivityResult with
            // UCrop.REQUEST_CROP.
            uCrop = advancedConfig(basisConfig(uCrop));
            uCrop.start(Photo_Edit_Activity.this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Locks the crop frame to the source image's own aspect ratio.
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) throws Exception {
        try {
            uCrop = uCrop.useSourceImageAspectRatio();
        } catch (NumberFormatException e) {
            Log.i(TAG, String.format("Number please: %s", e.getMessage()));
        }
        return uCrop;
    }

    /**
     * Sets PNG compression so the written file matches the .png name chosen in startCropActivity.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) throws Exception {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        return uCrop.withOptions(options);
    }

    /**
     * Shows the crop failure as a toast. It uses the error message when uCrop supplies a Throwable
     * and a generic resource string otherwise. Only a missing resource is caught here; other
     * exceptions rise to the catch around the call in onActivityResult.
     */
    private void handleCropError(@NonNull Intent result) throws Exception {
        final Throwable cropError = UCrop.getError(result);
        try {
            if (cropError != null) {
                Log.e(TAG, "handleCropError: ", cropError);
                Toast toast = Toast.makeText(Photo_Edit_Activity.this, cropError.getMessage(), Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                toast.show();
            } else {
                Toast toast = Toast.makeText(Photo_Edit_Activity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                toast.show();
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the cropped image and hands it to FilterImage together with the bitmap's own width and
     * height. A null output Uri shows a toast instead.
     */
    private void handleCropResult(@NonNull Intent result) throws Exception {
        try {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                Bitmap bitmap_cropped=null;
                // Only the width uCrop reports for the output chooses the loading path below.
                int width = UCrop.getOutputImageWidth(result);
                UCrop.getOutputImageHeight(result);

                // Restores the normal background colour once a crop has arrived, whichever path is
                // used to load it.
                if(CameraSelectClick!= null){
                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                }
                // Large crops are decoded with downsampling
                if(width >= 1024) {
                    // decodeFile reads the Uri path directly, which works because the crop output
                    // was given as a file Uri in the cache directory. It returns null on any
                    // failure.
                    bitmap_cropped = decodeFile(resultUri.getPath());
                } else {
                    // Smaller crops are read at full size through the content resolver.
                    bitmap_cropped = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                }

                // A failed decode skips filtering and shows no message.
                if (bitmap_cropped != null) {
                    FilterImage(bitmap_cropped, bitmap_cropped.getWidth(), bitmap_cropped.getHeight());
                }
            } else {
                Toast toast = Toast.makeText(Photo_Edit_Activity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                toast.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Decodes the file in two passes: first only the bounds, to pick a sample size, then the
     * pixels at that size. Returns null if opening or decoding fails, since the catch swallows the
     * exception.
     */
    private Bitmap decodeFile(String path) {

        // Decode image size
        File myFile = new File(path);

        Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels. The stream is then closed and reopened because the first pass has
            // consumed it.
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(myFile);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // Scale is the smallest power of two that brings the longer side to
            // LIMIT_BACKGROUND_IMAGE_SIZE or below: the base-0.5 log of limit divided by longest
            // side, rounded up. For a 3000-pixel side, 1000/3000 is 0.333, its base-0.5 log is
            // about 1.58, ceil gives 2 and scale 4, so the image decodes at 750. For a 1500-pixel
            // side the exponent is 1 and the image decodes at 750. At or under 1000 the scale
            // stays 1.
            if (o.outHeight > LIMIT_BACKGROUND_IMAGE_SIZE || o.outWidth > LIMIT_BACKGROUND_IMAGE_SIZE) {
                scale = (int) Math.pow(
                        2,
                        (int) Math.ceil(Math.log(LIMIT_BACKGROUND_IMAGE_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // BitmapFactory divides each dimension by inSampleSize, so a scale of 4 yields a
            // sixteenth of the pixels.
            o2.inSampleSize = scale;
            fis = new FileInputStream(myFile);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (Exception ex) {
        }
        return b;
    }
}
