/*
 * Drives a landscape photo-editing screen that slides tool panels in and out, fills two vertical
 * RecyclerViews with frame thumbnails, and reacts to a thumbnail pick by loading an asset or
 * starting background work. The panel helpers check visibility first, so each can be called
 * whether or not its panel is showing, and some hide their panel only after a Handler delay so the
 * exit animation can play. Ad setup creates a banner and an interstitial. A short CountDownTimer,
 * tracked by mGameIsInProgress and mTimerMilliseconds, is restarted whenever an interstitial
 * closes and on resume, and cancelled on pause. Most methods catch and print exceptions instead of
 * passing them on.
 */
package com.calterix.smarttvphotoframes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.calterix.smarttvphotoframes.Adapter_List.BackgroundFrameAdapter;
import com.calterix.smarttvphotoframes.Adapter_List.OverlayFrameAdapter;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.calterix.smarttvphotoframes.QuotesFragment.QuotesListFM;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener   {
    LinearLayout OverlayClick,BackgroundClick,CameraSelectClick,AddTextClick,DeleteClick;
  RelativeLayout Font_List_layout,Color_List_layout;
    /**
     * These are static, so they belong to the class rather than to one activity instance and can
     * be reached without a reference to it.
     */
    public static LinearLayout QuotesClick,AddStickerClick;
    public static RelativeLayout AddTextlayout;
    private OverlayFrameAdapter adapteroverlay;
    private BackgroundFrameAdapter adapterBackgroundThumb;
    RelativeLayout OverlayImageLayout,OverlaySeekbarLayout,BackgroundImageLayout;
    private List<FramesClass> ThumOverlayArray ;
    private List<FramesClass> ThumBackgroundArray;
    private ImageView Image_Spinner,Crear_Edittext;
    RelativeLayout Spinner_Layout;
    private Button Done_Add_Text;
    private EditText Edittext_Input;;
/**
 * One-based index of the chosen background thumbnail, kept as a string: LoadImageBackground parses
 * it and subtracts one for the adapter, and a thumbnail click stores position + 1 back.
 */
private String Selected_ID;
  /**
   * Holds the asset stream most recently opened by the overlay click handler; each pick replaces
   * it.
   */
  private InputStream IStream_frames;
      ImageView OverlayImageView;
    VerticalSeekBar OverlaySeekbar;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Remaining time of the current timer, updated on every 50 ms tick and used by onResume to
     * restart from where the timer stopped.
     */
    private long mTimerMilliseconds;
    private CountDownTimer mCountDownTimer;
    /**
     * Set true by resumeGame and false only when a timer finishes, so it stays true across a pause
     * that cancelled an unfinished timer.
     */
    private boolean mGameIsInProgress;

    /**
     * The progress dialog is shown and hidden within this one call. Only
     * Resources.NotFoundException is caught, for example when the fragment tag string resource is
     * missing.
     */
    private void ShowQuotesList()
    {
        try {
            showProgressDialog();
            FragmentManager fragmentManager = getSupportFragmentManager();
            QuotesListFM newFragment = new QuotesListFM();
            newFragment.setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
            newFragment.show(fragmentManager,getResources().getString(R.string.fmQuotes));
            hideProgressDialog();


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * The fragment is created one second later, and the progress dialog stays up for that second
     * until the posted Runnable hides it. The try block only covers posting; the Runnable body
     * runs later on the Handler's looper, outside this catch.
     */
    private void ShowStickerList()
    {
        try {
            showProgressDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                        StickerImageFM newFragment = new StickerImageFM();
                        newFragment.setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
                        newFragment.show(fragmentManager,getResources().getString(R.string.fmSticker));
                    hideProgressDialog();
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null or already hidden layout is left alone. Visibility changes to GONE 500 ms after the
     * slide animation starts, so the animation plays on a view that is still visible.
     */
    private void FontListLayoutGone()
    {
        try {
            if(Font_List_layout != null)
            {
                if(Font_List_layout.getVisibility() == View.VISIBLE)
                {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                    Font_List_layout.startAnimation(anim);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Font_List_layout.setVisibility(View.GONE);
                        }
                    },500);

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same delayed-hide pattern as FontListLayoutGone, applied to the colour list.
     */
    private void ColorListLayoutGone()
    {
        try {
            if(Color_List_layout != null)
            {
                if(Color_List_layout.getVisibility() == View.VISIBLE)
                {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                    Color_List_layout.startAnimation(anim);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Color_List_layout.setVisibility(View.GONE);
                        }
                    },500);

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the spinner image and installs listeners on the clear and done buttons; calling it
     * again replaces both listeners rather than adding more.
     */
    private void Spinner_List_Create()
    {
        try {
            hideKeyboardFrom();
            Image_Spinner.setVisibility(View.VISIBLE);
            Crear_Edittext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Edittext_Input.setText("");
                        Edittext_Input.setHint("Write content");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Done_Add_Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboardFrom();
                    // Only non-empty text is passed to Add_TEXT_EDITTEXT and the field is then
                    // reset. With empty text the panel just closes and nothing is added.
                    if(Edittext_Input.getEditableText().toString() != null && !"".equals(Edittext_Input.getEditableText().toString()))
                    {
                        hideKeyboardFrom();
                        String Text =Edittext_Input.getEditableText().toString();
                        Add_TEXT_EDITTEXT(Text);
                        // The 400 ms fade leaves Spinner_Layout at alpha 0 after it is set GONE,
                        // so showing it again also requires restoring its alpha.
                        Spinner_Layout.animate().alpha(0).setDuration(400).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Spinner_Layout.setVisibility(View.GONE);
                            }
                        });
                        Edittext_Input.setText("");
                        Edittext_Input.setHint("Write content");
                    }
                    else
                    {
                        Spinner_Layout.animate().alpha(0).setDuration(400).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Spinner_Layout.setVisibility(View.GONE);
                            }
                        });

                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets a window-wide soft input mode instead of dismissing the keyboard from a particular
     * view.
     */
    public void hideKeyboardFrom() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Toggles the given panel: GONE becomes VISIBLE and slides in from the left, while VISIBLE
     * becomes GONE and slides out. A panel that is INVISIBLE falls into the else branch without
     * changing visibility, but the toolbar colours are still reset.
     */
    private void LayoutVisible(RelativeLayout currentlayshow)
    {
        try {


                if(currentlayshow.getVisibility() == View.GONE )
                {
                    currentlayshow.setVisibility(View.VISIBLE);
                    currentlayshow.startAnimation(AnimationUtils.loadAnimation(
                            Photo_Edit_Activity.this, R.anim.left_to_right));


                }
                else {
                    if(currentlayshow.getVisibility() == View.VISIBLE )  {

                        currentlayshow.setVisibility(View.GONE);
                        currentlayshow.startAnimation(AnimationUtils.loadAnimation(
                                Photo_Edit_Activity.this, R.anim.right_to_left_anim_shader));
                    }
                    // Hiding a panel resets all seven toolbar buttons to R.color.normal, which
                    // clears whichever button was highlighted.
                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                }


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * The panel is set GONE before its animation starts, unlike the Handler-delayed helpers above.
     * The field must already be assigned, since only Resources.NotFoundException is caught.
     */
    private void AddTextlayoutGone()
    {
        try {
            if(AddTextlayout.getVisibility() == View.VISIBLE)
            {
                AddTextlayout.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                AddTextlayout.startAnimation(anim);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same immediate-hide pattern as AddTextlayoutGone, applied to the overlay thumbnail panel.
     */
    private void OverlayImageLayoutGone()
    {
        try {
            if(OverlayImageLayout.getVisibility() == View.VISIBLE)
            {
                OverlayImageLayout.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                OverlayImageLayout.startAnimation(anim);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same immediate-hide pattern, applied to the background thumbnail panel.
     */
    private void BackgroundImageLayoutGone()
    {
        try {
            if(BackgroundImageLayout.getVisibility() == View.VISIBLE)
            {
                BackgroundImageLayout.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                BackgroundImageLayout.startAnimation(anim);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    //Gone Edittext Create
    private void GoneEdittextLayout()
    {
        try {
            if(Spinner_Layout != null)
            {
                if(Spinner_Layout.getVisibility() == View.VISIBLE ){
                    // The fade here is slower than the 400 ms one in Spinner_List_Create. It also
                    // leaves the layout at alpha 0 once it is GONE.
                    Spinner_Layout.animate().alpha(0).setDuration(700).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Spinner_Layout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null stream yields an empty string. Otherwise the input is decoded as UTF-8 in chunks of
     * up to 1024 chars; a 2500-char input, for example, arrives as reads of 1024, 1024 and 452.
     * The stream is read to its end but not closed here, so closing it stays with the caller.
     */
    public String StreamToString(InputStream in) throws IOException {
        if(in == null) {
            return "";
        }
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }

//================================================LOAD IMAGE THUMBNAIL=============================================
    private void LoadImageBackground(RecyclerView recyclerView)
    {
        try {
            // Each call appends these 27 entries to ThumBackgroundArray without clearing the list
            // first.
            int[] templates = {R.drawable.thumbnail1, R.drawable.thumbnail2, R.drawable.thumbnail3,
                    R.drawable.thumbnail4, R.drawable.thumbnail5, R.drawable.thumbnail6,
                    R.drawable.thumbnail7, R.drawable.thumbnail8, R.drawable.thumbnail9,
                    R.drawable.thumbnail10, R.drawable.thumbnail11, R.drawable.thumbnail12,
                    R.drawable.thumbnail13, R.drawable.thumbnail14, R.drawable.thumbnail15,
                    R.drawable.thumbnail16, R.drawable.thumbnail17, R.drawable.thumbnail18,
                    R.drawable.thumbnail19, R.drawable.thumbnail20, R.drawable.thumbnail21,
                    R.drawable.thumbnail22, R.drawable.thumbnail23, R.drawable.thumbnail24,
                    R.drawable.thumbnail25, R.drawable.thumbnail26, R.drawable.thumbnail27};
            for (int i = 0; i < templates.length; i++) {
                ThumBackgroundArray.add(new FramesClass(templates[i]));
            }
            if((ThumBackgroundArray != null && ThumBackgroundArray.size() > 0)){
                // Converts the one-based Selected_ID to the adapter's zero-based position, so "3"
                // preselects position 2. A non-numeric value throws NumberFormatException, which
                // the outer catch prints, and no adapter is set.
                int current_selected_postition = Integer.parseInt(Selected_ID) - 1;
                adapterBackgroundThumb = new BackgroundFrameAdapter(current_selected_postition, Photo_Edit_Activity.this, ThumBackgroundArray, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position)
                    {
                        try
                        {

                            // A click on position 4 stores "5", keeping Selected_ID one-based.
                            Selected_ID = String.valueOf(position + 1);
                            // The resource flag picks the loader. Any string containing "Yes" runs
                            // PrepareDataFrames and hides DeleteClick; any other value runs
                            // PrepareDataBackgroundFrames.
                            if(getResources().getString(R.string.UseJsonFile).contains("Yes")) {
                                new PrepareDataFrames().execute();
                                if(DeleteClick != null) {
                                    DeleteClick.setVisibility(View.GONE);
                                }
                            }
                            else {
                                new PrepareDataBackgroundFrames().execute();
                            }
                        }
                        catch (Resources.NotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                adapterBackgroundThumb.notifyDataSetChanged();
//             set Adapter
                recyclerView.setLayoutManager(new LinearLayoutManager(Photo_Edit_Activity.this, LinearLayoutManager.VERTICAL, false));
                // The list goes into a vertical LinearLayoutManager, and the adapter is notified
                // again once it is attached.
                recyclerView.setAdapter(adapterBackgroundThumb);
                adapterBackgroundThumb.notifyDataSetChanged();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    private void LoadImageOverlay(RecyclerView recyclerView)
    {
        try {
            // Like the background list, these 20 overlay thumbnails are appended without clearing
            // ThumOverlayArray.
            int[] templates = {R.drawable.overlaythumb1, R.drawable.overlaythumb2, R.drawable.overlaythumb3,
                    R.drawable.overlaythumb4, R.drawable.overlaythumb5,R.drawable.overlaythumb6,
                    R.drawable.overlaythumb7, R.drawable.overlaythumb8, R.drawable.overlaythumb9,
                    R.drawable.overlaythumb10, R.drawable.overlaythumb11,R.drawable.overlaythumb12,
                    R.drawable.overlaythumb13, R.drawable.overlaythumb14, R.drawable.overlaythumb15,
                    R.drawable.overlaythumb16, R.drawable.overlaythumb17,R.drawable.overlaythumb18,
                    R.drawable.overlaythumb19, R.drawable.overlaythumb20};
            for (int i = 0; i < templates.length; i++) {
                ThumOverlayArray.add(new FramesClass(templates[i]));
            }

            if(ThumOverlayArray != null && ThumOverlayArray.size() > 0) {
                adapteroverlay = new OverlayFrameAdapter(Photo_Edit_Activity.this, ThumOverlayArray, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Thumbnail position 0 maps to the asset OverlayImage/Overlay1.jpg and
                        // position 19 maps to Overlay20.jpg. If the asset is missing, open throws
                        // IOException before the image view is touched, so the previous overlay
                        // stays.
                        int TempPosition = position + 1;
                        try {
                                IStream_frames = getAssets().open("OverlayImage/"+"Overlay"+TempPosition+".jpg");
                                Drawable d = Drawable.createFromStream(IStream_frames, null);
                                OverlayImageView.setImageDrawable(d);
                                // The seekbar progress is used directly as image alpha on the
                                // 0–255 scale, with a floor of 30: progress 80 gives alpha 80, and
                                // progress 10 gives 30, so a newly picked overlay is never fully
                                // transparent.
                                if(OverlaySeekbar.getProgress() > 30)
                                {
                                    // setImageAlpha needs API 16; older devices fall back to the
                                    // deprecated int overload of setAlpha.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    {
                                        OverlayImageView.setImageAlpha(OverlaySeekbar.getProgress());
                                    }
                                    else
                                    {
                                        OverlayImageView.setAlpha(OverlaySeekbar.getProgress());
                                    }

                                }
                                else
                                {
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                                        OverlayImageView.setImageAlpha(30);
                                    }
                                    else
                                    {
                                        OverlayImageView.setAlpha(30);
                                    }
                                }
                                if(OverlaySeekbarLayout != null) {
                                   // The seekbar panel is revealed only while it is GONE. Its
                                   // alpha animates to 1 first, and only when that ends is it made
                                   // VISIBLE and slid in from the left.
                                   if(OverlaySeekbarLayout.getVisibility() == View.GONE)
                                   {
                                       OverlaySeekbarLayout.animate().alpha(1).setDuration(400).setListener(new AnimatorListenerAdapter() {
                                       @Override
                                       public void onAnimationEnd(Animator animation) {
                                           super.onAnimationEnd(animation);
                                           OverlaySeekbarLayout.setVisibility(View.VISIBLE);
                                           Animation anim = AnimationUtils.loadAnimation(Photo_Edit_Activity.this, R.anim.left_to_right);
                                           OverlaySeekbarLayout.startAnimation(anim);
                                       }
                                   });
                                   }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(Photo_Edit_Activity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapteroverlay);
                adapteroverlay.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One AdRequest loads both the banner and the first interstitial. The listener restarts the
     * timer after every interstitial is closed.
     */
    private void SetAdd()
    {
        try {
            MobileAds.initialize(this, getResources().getString(R.string.app_id));
           mAdView = (AdView) findViewById(R.id.adView);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);
            mInterstitialAd.loadAd(request);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startGame();
                }
            });
// Starts the first timer straight away. Because the interstitial load has just begun, startGame's
// isLoading check stops it from sending a second request.
startGame();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any earlier timer so only one runs at a time, then builds a new one that ticks every
     * 50 ms. It does not start the timer; resumeGame does.
     */
    private void createTimer(long milliseconds) {
        try {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Create the count down timer with the specified time value.
            mCountDownTimer = new CountDownTimer(milliseconds, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stores the remaining time on each tick so a pause can be resumed later from
                    // that value.
                    mTimerMilliseconds = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    // Cleared only on natural completion; a cancelled timer leaves the flag true.
                    mGameIsInProgress = false;
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a timer was cut short by onPause, it restarts with the time left; a timer paused at 320
     * ms remaining resumes as a new 320 ms timer. Landscape orientation is requested again on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mGameIsInProgress) {
                resumeGame(mTimerMilliseconds);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
    }


    /**
     * Cancels the timer before the superclass pause. If no timer exists yet, the resulting
     * exception is caught and printed, and super.onPause still runs.
     */
    @Override
    public void onPause() {
        try {
            mCountDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    /**
     * Shows the interstitial only when one has finished loading. Otherwise it restarts the timer
     * directly; after a shown ad, onAdClosed restarts it instead.
     */
    private void showInterstitial() {
        try {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startGame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new interstitial only when none is loading or already loaded, which avoids
     * duplicate requests, then always starts a 500 ms timer. If mInterstitialAd has not been
     * created yet, the exception is caught before any timer starts.
     */
    private void startGame() {
        try {
            if (!(mInterstitialAd.isLoading() || mInterstitialAd.isLoaded())) {
                AdRequest request = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(request);
            }
            resumeGame(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the timer as running and seeds mTimerMilliseconds before the first tick, so onResume
     * has a valid remaining time even if a pause comes right away.
     */
    private void resumeGame(long milliseconds) {
        try {
            // Create a new timer for the correct length and start it.
            mGameIsInProgress = true;
            mTimerMilliseconds = milliseconds;
            createTimer(milliseconds);
            mCountDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
