/*
 * Loads the frame image picked by Selected_ID from the app's assets on an AsyncTask worker thread,
 * then shows it in SelectedImageFrames on the UI thread. It sizes the card view and the main frame
 * layout to that image's intrinsic size. Two task variants share the fields: one opens a .jpg
 * background and manages its own ProgressDialog, the other opens a .png frame, uses the base-class
 * progress helpers and finishes with loadJSONFromAsset. Selected_ID and the views must be set
 * before either task runs.
 */
package com.calterix.smarttvphotoframes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.InputStream;

public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener{


    private Context context = this;
    ImageView SelectedImageFrames;
    FrameLayout MainFrameLayout;
    private String Selected_ID;
    /**
     * Pixel size computed in onPostExecute and applied to both the card view and the main frame
     * layout.
     */
    private int F_WIDTH,F_HEIGHT;
    private ProgressDialog pDialog;
    CardView card_view_SelectedImage;



    /**
     * Background variant: if the .jpg cannot be opened, the user is sent to HomeActivity and this
     * activity finishes.
     */
    private class  PrepareDataBackgroundFrames extends AsyncTask<Void,Void,Void> {

        /**
         * Set on the worker thread and read in onPostExecute; AsyncTask runs these in order, so
         * the stream is ready by then. It stays null if the open failed.
         */
        private InputStream IStream_frames;

        @Override
        protected void onPreExecute() {
            // Showing progress dialog while the frame is loaded
            pDialog = new ProgressDialog(Photo_Edit_Activity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // For Selected_ID "3" this opens "FramesBackground/frame3.jpg"; the ID is used as
                // given, without checks.
                IStream_frames = getAssets().open("FramesBackground/frame"+Selected_ID+".jpg");
            }catch (Exception e) {
                // Frame asset missing: go back to the home screen
                startActivity(new Intent(Photo_Edit_Activity.this, HomeActivity.class));
                finish();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {

                Drawable d = Drawable.createFromStream(IStream_frames, null);

                SelectedImageFrames.setImageDrawable(d);


                // applyDimension with COMPLEX_UNIT_MM multiplies by xdpi/25.4, and the result is
                // then multiplied by density. For example, 10 mm at xdpi 254 gives 100, and
                // density 2 makes it 200 px.
                float width_dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, pxToMm(SelectedImageFrames.getDrawable().getIntrinsicWidth(),context), getResources().getDisplayMetrics());
                float height_dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, pxToMm(SelectedImageFrames.getDrawable().getIntrinsicHeight(),context), getResources().getDisplayMetrics());
                final float scale = getResources().getDisplayMetrics().density;
                int pixels_width = (int) (width_dp * scale);
                int pixels_height = (int) (height_dp * scale);

                F_WIDTH = pixels_width;
                F_HEIGHT = pixels_height;

                // The card and the frame layout get the same size so they line up with the loaded
                // image.
                ViewGroup.LayoutParams params = card_view_SelectedImage.getLayoutParams();
                params.width = F_WIDTH;
                params.height = F_HEIGHT;

                card_view_SelectedImage.setLayoutParams(params);


                ViewGroup.LayoutParams layoutParams = MainFrameLayout.getLayoutParams();
                layoutParams.width = F_WIDTH;
                layoutParams.height = F_HEIGHT;
                MainFrameLayout.setLayoutParams(layoutParams);

                // The dialog is not cancelable, so the user waits until layout is done.
                if (pDialog.isShowing())
                    pDialog.dismiss();

            } catch (Throwable t) {
                // Any failure here is rethrown unchecked on the UI thread.
                throw new RuntimeException(t);
            }
        }
    }


    /**
     * Frame variant: a failed .png open is rethrown rather than redirecting to HomeActivity.
     */
    private class  PrepareDataFrames extends AsyncTask<Void,Void,Void> {


        private InputStream IStream_frames;

        @Override
        protected void onPreExecute() {

            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                IStream_frames = getAssets().open("FramesBackground/frame"+Selected_ID+".png");

            }catch (Exception e) {
                throw new RuntimeException(e);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {

                Drawable d = Drawable.createFromStream(IStream_frames, null);

                SelectedImageFrames.setImageDrawable(d);

                float width_dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, pxToMm(SelectedImageFrames.getDrawable().getIntrinsicWidth(),context), getResources().getDisplayMetrics());
                float height_dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, pxToMm(SelectedImageFrames.getDrawable().getIntrinsicHeight(),context), getResources().getDisplayMetrics());
                final float scale = getResources().getDisplayMetrics().density;
                int pixels_width = (int) (width_dp * scale);
                int pixels_height = (int) (height_dp * scale);

                F_WIDTH = pixels_width;
                F_HEIGHT = pixels_height;

                ViewGroup.LayoutParams params = card_view_SelectedImage.getLayoutParams();
                params.width = F_WIDTH;
                params.height = F_HEIGHT;

                card_view_SelectedImage.setLayoutParams(params);


                ViewGroup.LayoutParams layoutParams = MainFrameLayout.getLayoutParams();
                layoutParams.width = F_WIDTH;
                layoutParams.height = F_HEIGHT;
                MainFrameLayout.setLayoutParams(layoutParams);


                // Called only after the views are sized, and before the progress dialog is hidden.
                loadJSONFromAsset();

                hideProgressDialog();


            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
    }

}
