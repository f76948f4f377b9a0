/*
 * Shows the images saved in a public external-storage folder as a swipeable gallery and lets the
 * user share whichever one is on screen. onCreate lists the folder and either shows a "no image"
 * layout or calls LoadData, which builds the gallery and keeps imageUri pointing at the file of
 * the selected page. Every share action in onClick reads imageUri, so sharing depends on the
 * gallery having been loaded. A side menu opens the share panel, the store page, or the home
 * screen, and most actions also try to show an interstitial ad. Ad loading is paced by a short
 * countdown timer whose running flag survives pause and resume, and leaving the screen always goes
 * through a confirmation dialog.
 */
package com.calterix.smarttvphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.calterix.smarttvphotoframes.Adapter_List.SelectFrameAdapter;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rapid.decoder.BitmapDecoder;

/**
 * Implements View.OnClickListener so that one switch on view id handles the share targets and the
 * side-menu rows registered in onCreate.
 */
public class My_Creation_Activity extends AppCompatActivity implements View.OnClickListener
{
    private RelativeLayout Home_Click,Feedback_App,More_App_Play_Store,Share_List_Click;
    private LinearLayout Share_kit_set;
    /**
     * Slide-in share panel; its visibility decides whether the back arrow closes the panel or asks
     * to leave the screen.
     */
    RelativeLayout Share_list_Open;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by resumeAdTimer and cleared by onFinish; onPause cancels the timer but leaves this flag
     * alone, so onResume can restart it.
     */
    private boolean mTimerIsRunning;
    /**
     * Length of each ad timer started by startAdTimer: 500 ms, counted down in 50 ms ticks.
     */
    private static final long ADMOB_LENGTH_MILLISECONDS = 500;
    /**
     * Remaining time of the current ad timer, refreshed on each tick, so onResume can restart with
     * what was left.
     */
    private long mTimerMilliseconds;
    /**
     * Raw listing of the save folder; files[0] feeds the leading gallery page and is the default
     * share target.
     */
    private File[] files;
    private String[] filesPaths;
    /**
     * Absolute paths of every entry in the save folder, in listing order; gallery page n (n ≥ 1)
     * shows images.get(n - 1).
     */
    private ArrayList<String> images;
    TextView NoImageFoundTV;
    private TextView ShareTV,HomeTVMyCreation, Feedback,MoreAppTV,MoreAppsTV,GmialTV,FacebookTV,WhatsappTV,TwitterTV,LinkedinTV,PrintrestTV,InstragamTV;
    private RelativeLayout Back_Activity_Share;
    /**
     * Target of every share action; null until LoadData sets it, then updated on each page change.
     */
    Uri imageUri;
    private RelativeLayout main_layout,NoImageLayout;
    private RelativeLayout Menu_list_Visibility;
    /**
     * Decoded copy of files[0], shown by the leading gallery item and its thumbnail.
     */
    private Bitmap bitmapSaved=null;
    private RecyclerView recyclerView;
    private SelectFrameAdapter adapter;
    private List<FramesClass> albumList;
    /**
     * Index into images of the page last selected, derived from the gallery page number minus one.
     */
    private int Pos;
    private ScrollGalleryView scrollGalleryView;

    RelativeLayout Click_More,Click_Gmail, Click_Facebook,Click_Whatsapp,Click_Twitter,Click_Pinterest, Click_Instragram,Click_Linkedin;

    /**
     * Binds the views, applies the font, wires click handlers, then picks the gallery or the empty
     * layout depending on whether the save folder exists and holds any entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);
        getSupportActionBar().hide();
        // Ads are set up before anything else, so the interstitial starts loading while the views
        // are being bound.
        SetAdd();
        Fabric.with(new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(true)  // Enable crashlytics debugging
                .build());
        images = new ArrayList<String>();
        NoImageFoundTV = (TextView) findViewById(R.id.NoImageFoundTV);
        ShareTV = (TextView) findViewById(R.id.ShareTV);
        HomeTVMyCreation = (TextView) findViewById(R.id.HomeTVMyCreation);
        Feedback = (TextView) findViewById(R.id.Feedback);
        MoreAppTV = (TextView) findViewById(R.id.MoreAppTV);
        MoreAppsTV = (TextView) findViewById(R.id.MoreAppsTV);
        GmialTV = (TextView) findViewById(R.id.GmialTV);
        FacebookTV = (TextView) findViewById(R.id.FacebookTV);
        WhatsappTV = (TextView) findViewById(R.id.WhatsappTV);
        TwitterTV = (TextView) findViewById(R.id.TwitterTV);
        LinkedinTV = (TextView) findViewById(R.id.LinkedinTV);
        PrintrestTV = (TextView) findViewById(R.id.PrintrestTV);
        InstragamTV = (TextView) findViewById(R.id.InstragamTV);
        // Every label gets the same regular font from FontFactory; new labels in the layout need
        // the same call to match.
        NoImageFoundTV.setTypeface(FontFactory.getFontRegular(this));
        ShareTV.setTypeface(FontFactory.getFontRegular(this));
        HomeTVMyCreation.setTypeface(FontFactory.getFontRegular(this));
        Feedback.setTypeface(FontFactory.getFontRegular(this));
        MoreAppTV.setTypeface(FontFactory.getFontRegular(this));
        MoreAppsTV.setTypeface(FontFactory.getFontRegular(this));
        GmialTV.setTypeface(FontFactory.getFontRegular(this));
        FacebookTV.setTypeface(FontFactory.getFontRegular(this));
        WhatsappTV.setTypeface(FontFactory.getFontRegular(this));
        TwitterTV.setTypeface(FontFactory.getFontRegular(this));
        LinkedinTV.setTypeface(FontFactory.getFontRegular(this));
        PrintrestTV.setTypeface(FontFactory.getFontRegular(this));
        InstragamTV.setTypeface(FontFactory.getFontRegular(this));
        NoImageLayout= (RelativeLayout) findViewById(R.id.NoImageLayout);
        main_layout=(RelativeLayout) findViewById(R.id.main_layout);
        scrollGalleryView = (ScrollGalleryView) findViewById(R.id.scroll_gallery_view);
        Menu_list_Visibility=(RelativeLayout) findViewById(R.id.Menu_list_Visibility);
        Back_Activity_Share=(RelativeLayout) findViewById(R.id.Back_Activity_Share);
        Click_More = (RelativeLayout) findViewById(R.id.Click_More);
        Click_Gmail = (RelativeLayout) findViewById(R.id.Click_Gmail);
        Click_Facebook = (RelativeLayout) findViewById(R.id.Click_Facebook);
        Click_Whatsapp = (RelativeLayout) findViewById(R.id.Click_Whatsapp);
        Click_Twitter = (RelativeLayout) findViewById(R.id.Click_Twitter);
        Click_Pinterest = (RelativeLayout) findViewById(R.id.Click_Pinterest);
        Click_Instragram = (RelativeLayout) findViewById(R.id.Click_Instragram);
        Click_Linkedin = (RelativeLayout) findViewById(R.id.Click_Linkedin);
        // All eight share targets and the four menu rows route to this activity's onClick, which
        // tells them apart by view id.
        Click_Linkedin.setOnClickListener(this);
        Click_Instragram.setOnClickListener(this);
        Click_Pinterest.setOnClickListener(this);
        Click_Twitter.setOnClickListener(this);
        Click_Whatsapp.setOnClickListener(this);
        Click_Facebook.setOnClickListener(this);
        Click_More.setOnClickListener(this);
        Click_Gmail.setOnClickListener(this);
        Share_List_Click= (RelativeLayout) findViewById(R.id.Share_List_Clicks);
        Share_kit_set= (LinearLayout) findViewById(R.id.Share_kit_set);
        Home_Click= (RelativeLayout) findViewById(R.id.Home_Click);
        Feedback_App= (RelativeLayout) findViewById(R.id.Feedback_App);
        More_App_Play_Store= (RelativeLayout) findViewById(R.id.More_App_Play_Store);
        Share_list_Open= (RelativeLayout) findViewById(R.id.Share_list_Open);
        // Until LoadImageToScrollView replaces this listener, a tap here reaches onClick, whose
        // switch has no case for this id, so it does nothing.
        Share_List_Click.setOnClickListener(this);
        Share_kit_set.setOnClickListener(this);
        Home_Click.setOnClickListener(this);
        Feedback_App.setOnClickListener(this);
        More_App_Play_Store.setOnClickListener(this);
        // The back arrow first closes the share panel if it is open; only when the panel is
        // already hidden does it ask whether to leave.
        Back_Activity_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Share_list_Open!=null)
                {
                    if (Share_list_Open.getVisibility()==View.VISIBLE)
                    {
                        Share_list_Open.setVisibility(View.GONE);
                        // The view is set to GONE before the animation starts, so the slide-out
                        // plays on a view that is already removed from layout.
                        Animation anim = AnimationUtils.loadAnimation(My_Creation_Activity.this, R.anim.right_to_left);
                        Share_list_Open.startAnimation(anim);
                        // Closing the panel resets all four menu rows to the normal colour, so
                        // none stays highlighted.
                        Share_List_Click.setBackgroundResource(R.color.normal);
                        Share_List_Click.setClickable(true);
                        Home_Click.setBackgroundResource(R.color.normal);
                        Home_Click.setClickable(true);
                        Feedback_App.setBackgroundResource(R.color.normal);
                        Feedback_App.setClickable(true);
                        More_App_Play_Store.setBackgroundResource(R.color.normal);
                        More_App_Play_Store.setClickable(true);
                    }
                    else
                    {
                        // Panel already closed, so this behaves like the system back button and
                        // shows the leave confirmation.
                        Back_Activity_All_Delete_View();
                    }

                }
            }
        });
        // The folder name comes from the Save_Path string resource, resolved under the shared
        // external-storage root rather than app-private storage.
        File f = new File(Environment.getExternalStoragePublicDirectory(getResources().getString(R.string.Save_Path)), "");
        // Existence alone is not enough to show the gallery; the folder can exist but be empty,
        // which is handled below.
        if (f.exists())
        {
            if (NoImageLayout!=null)
            {
                if (NoImageLayout.getVisibility()==View.VISIBLE)
                {
                    NoImageLayout.setVisibility(View.GONE);
                }
            }
            if (main_layout!=null)
            {
                if (main_layout.getVisibility()==View.GONE)
                {
                    main_layout.setVisibility(View.VISIBLE);
                }
            }
            // listFiles gives no guaranteed order, so gallery order and which file becomes
            // files[0] follow whatever the file system returns.
            files=f.listFiles();
            filesPaths = new String[files.length];
            for (int i = 0; i < files.length; i++)
            {
                // Every entry is added without filtering by type, so any non-image file in the
                // folder also becomes a gallery page.
                images.add(files[i].getAbsolutePath());
            }
            // An existing but empty folder switches back to the "no image" layout, undoing the
            // visibility changes made just above.
            if (images.size()>0)
            {
                LoadData();
            }
            else
            {
                if (NoImageLayout!=null)
                {
                    if (NoImageLayout.getVisibility()==View.GONE)
                    {
                        NoImageLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (main_layout!=null)
                {
                    if (main_layout.getVisibility()==View.VISIBLE)
                    {
                        main_layout.setVisibility(View.GONE);
                    }
                }
            }
        }
        else
        {
            // With no save folder, the "no image" layout shows, LoadData never runs, and imageUri
            // stays null for any share attempt.
            if (NoImageLayout!=null)
            {
                if (NoImageLayout.getVisibility()==View.GONE)
                {
                    NoImageLayout.setVisibility(View.VISIBLE);
                }
            }
            if (main_layout!=null)
            {
                if (main_layout.getVisibility()==View.VISIBLE)
                {
                    main_layout.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Builds one media item per saved path, decodes the first file for the leading item, sets the
     * default share target, and keeps imageUri in step with the selected page. Any exception is
     * printed and leaves the gallery as far as it got.
     */
    private void LoadData()
    {
        try
        {
            // Capacity is preset to the number of paths; one MediaInfo per path keeps gallery
            // pages 1..n aligned with images indexes 0..n-1.
            List<MediaInfo> infos = new ArrayList<>(images.size());
            for(String path : images)
            {
                infos.add(MediaInfo.mediaLoader(new PicassoImageLoader(path)));
            }
            // The first file is decoded to a full bitmap up front; the same file also appears
            // again as gallery page 1 through its own loader.
            bitmapSaved= BitmapDecoder.from(files[0].getPath()).decode();
            // Until the user swipes, sharing sends files[0], which matches page 0.
            imageUri = Uri.fromFile(files[0]);
            LoadImageToScrollView(infos);

            // Only onPageSelected does work; the scroll callbacks are left empty because the share
            // target changes only when a page settles.
            scrollGalleryView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }
                @Override
                public void onPageSelected(int i) {
                    // Page 0 is the leading bitmap item, so gallery pages are shifted by one
                    if (i != 0)
                    {
                        // Example: selecting page 3 gives Pos 2, so imageUri points at
                        // images.get(2), the third saved file.
                        Pos = i - 1;
                        File imagefile = new File(images.get(Pos));
                        imageUri = Uri.fromFile(imagefile);
                    }
                    else
                    {
                        // Page 0 shows the decoded copy of files[0], so the share target falls
                        // back to that file.
                        imageUri = Uri.fromFile(files[0]);
                    }
                }
                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        catch(Exception e)
        {
            // A decode or gallery setup failure is only printed; the screen stays on the gallery
            // layout, possibly without pages.
            e.printStackTrace();
        }

    }
    /**
     * Adds a leading item backed by bitmapSaved, then one page per saved file, and only then gives
     * the share row its own handler.
     */
    private void LoadImageToScrollView(List<MediaInfo> infos)
    {
        // Thumbnails are 100 wide, zoom is on, and the fragment manager is set before any media is
        // added, since pages are added in the same chain.
        scrollGalleryView.setThumbnailSize(100).setZoom(true).setFragmentManager(getSupportFragmentManager())
                .addMedia(MediaInfo.mediaLoader(new MediaLoader() {
                    @Override
                    public boolean isImage() {
                        return true;
                    }
                    @Override
                    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
                        // When bitmapSaved is null, success is never reported for this item, so
                        // its page and thumbnail stay blank.
                        if (bitmapSaved!=null)
                        {
                            imageView.setImageBitmap(bitmapSaved);
                            callback.onSuccess();
                        }
                    }
                    @Override
                    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
                        if (bitmapSaved!=null)
                        {
                            thumbnailView.setImageBitmap(bitmapSaved);
                            callback.onSuccess();
                        }
                    }
                }))
                .addMedia(infos);
        // A view keeps only one click listener, so this replaces the activity-wide handler set in
        // onCreate; from here on, taps on the share row open the panel.
        Share_List_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens and animates the panel only if it is hidden; if it is already open, the
                // tap just refreshes the row highlight.
                if (Share_list_Open.getVisibility()==View.GONE)
                {
                    Share_list_Open.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(My_Creation_Activity.this, R.anim.left_to_right);
                    Share_list_Open.startAnimation(anim);
                }

                // The share row is highlighted and the other three rows reset, the same pattern
                // every menu action uses to mark one active row.
                Share_List_Click.setBackgroundResource(R.color.selected);
                Share_List_Click.setClickable(true);
                Home_Click.setBackgroundResource(R.color.normal);
                Home_Click.setClickable(true);
                Feedback_App.setBackgroundResource(R.color.normal);
                Feedback_App.setClickable(true);
                More_App_Play_Store.setBackgroundResource(R.color.normal);
                More_App_Play_Store.setClickable(true);
            }
        });
    }
    /**
     * Shows a confirmation before leaving; Yes performs the normal back action and tries to show
     * an ad, No just closes the dialog.
     */
    private void Back_Activity_All_Delete_View()
    {
        try
        {
            AlertDialog alertDialog = new AlertDialog.Builder(My_Creation_Activity.this)
                    .setIcon(R.drawable.ic_warning)
                    .setTitle("Are you sure..?")
                    .setMessage("Do you want to back?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Calls the superclass directly because this class overrides
                            // onBackPressed to show this very dialog; going through the override
                            // would reopen it instead of leaving.
                            My_Creation_Activity.super.onBackPressed();
                            // Runs after the back action has been requested, so the ad, if loaded,
                            // appears as the screen closes.
                            showInterstitial();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                            dialog.cancel();
                        }
                    })
                    .show();
            // Styling happens after the builder's show(), since the message, title and button
            // views exist only once the dialog is built; a missing view throws and is caught
            // below.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
            TextView textView_title = alertDialog.getWindow().findViewById(R.id.alertTitle);
            Button positiveButton = alertDialog.getWindow().findViewById(android.R.id.button1);
            Button negativeButton = alertDialog.getWindow().findViewById(android.R.id.button2);
            textView.setTypeface(FontFactory.getFontRegular(this));
            textView_title.setTypeface(FontFactory.getFontRegular(this));
            positiveButton.setTypeface(FontFactory.getFontRegular(this));
            negativeButton.setTypeface(FontFactory.getFontRegular(this));
            // The dialog is already visible from the builder; this call comes after the fonts are
            // applied.
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Dispatches by view id; each case has its own catch, and an outer catch covers anything they
     * let through, so a failed share never ends the activity.
     */
    @Override
    public void onClick(View view)
    {
        try
        {
            switch (view.getId())
            {
                // Email share: attaches the current image and opens a chooser of mail clients.
                case R.id.Click_Gmail:
                    try
                    {
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
                        emailIntent.setType("image/jpeg");
                        emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // setType replaces the earlier image/jpeg, so the chooser is built for
                        // message/rfc822 and lists mail apps rather than image viewers.
                        emailIntent.setType("message/rfc822");
                        // Only Resources.NotFoundException is caught here; a launch failure falls
                        // through to the outer catch.
                        startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
                        showInterstitial();
                    } catch (Resources.NotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Pins the share to the installed social app when one handles the intent;
                // otherwise it opens a sharer web link in a browser.
                case R.id.Click_Facebook:
                    try {
                        Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
                        facebookIntent.setType("text/plain");
                        facebookIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
                        facebookIntent.putExtra(android.content.Intent.EXTRA_TEXT, ""+getResources().getString(R.string.app_name));
                        facebookIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        PackageManager pm = getPackageManager();
                        // Asks the system which activities accept this text/plain send intent, so
                        // only apps that can receive it are considered.
                        List<ResolveInfo> activityList = pm.queryIntentActivities(facebookIntent, 0);
                        boolean is_installed = false;
                        for (final ResolveInfo app : activityList)
                        {
                            // The first match whose lower-cased package starts with the prefix
                            // wins; later matches are ignored because of the break.
                            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
                                facebookIntent.setPackage(app.activityInfo.packageName);
                                is_installed = true;
                                break;
                            }
                        }
                        if (!is_installed)
                        {
                            // The web fallback drops all extras and appends imageUri as a string
                            // to the link, so it carries only the file URI text.
                            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" +imageUri;
                            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                            Toast toast= Toast.makeText(My_Creation_Activity.this, "Facebook App have not been installed." ,Toast.LENGTH_SHORT);
                            // The toast's own layout is assumed to be a LinearLayout whose first
                            // child is the TextView; if not, the cast throws and the outer catch
                            // prints it.
                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTypeface(FontFactory.getFontRegular(this));
                            toast.show();
                        }
                        // The ad is requested before the share starts, the reverse of the email
                        // case.
                        showInterstitial();
                        startActivity(facebookIntent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Sends the image straight to the messaging app's package, skipping any chooser.
                case R.id.Click_Whatsapp:
                    try
                    {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_TEXT, ""+getResources().getString(R.string.app_name));
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share.setType("image/jpeg");
                        // Grants the receiving app read access to the URI carried in the intent.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // A missing package surfaces as ActivityNotFoundException from
                        // startActivity, which becomes a toast instead of an error.
                        try
                        {
                            startActivity(share);
                        }
                        catch (android.content.ActivityNotFoundException ex)
                        {

                            Toast toast = Toast.makeText(My_Creation_Activity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT);
                            TextView v = (TextView)((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTypeface(FontFactory.getFontRegular(this));
                            toast.show();
                        }
                        // Runs whether the share started or the toast was shown.
                        showInterstitial();
                    } catch (Resources.NotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case R.id.Click_More:
                    try
                    {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ""+getResources().getString(R.string.app_name));
                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // setFlags overwrites any flags already on the intent, leaving only the
                        // read grant.
                        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(sendIntent, "ShareImage"));
                        showInterstitial();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // Twitter_Share, Pinterest_Share_Image, Instagram_Share_Image and Linkedin_Share
                // each catch their own errors, so the ad call after them runs even when the share
                // fails.
                case R.id.Click_Twitter:
                    try {
                        Twitter_Share();
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.Click_Pinterest:
                    try {
                        Pinterest_Share_Image();
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.Click_Instragram:
                    try {
                        Instagram_Share_Image();
                        showInterstitial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.Click_Linkedin:
                    try {

                        Linkedin_Share();
                        showInterstitial();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // Same effect as the share row's listener: open the panel if hidden and mark the
                // share row active.
                case R.id.Share_kit_set:
                    try
                    {
                        if (Share_list_Open.getVisibility()==View.GONE)
                        {
                            Share_list_Open.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(My_Creation_Activity.this, R.anim.left_to_right);
                            Share_list_Open.startAnimation(anim);
                        }
                        Share_List_Click.setBackgroundResource(R.color.selected);
                        Share_List_Click.setClickable(true);
                        Home_Click.setBackgroundResource(R.color.normal);
                        Home_Click.setClickable(true);
                        Feedback_App.setBackgroundResource(R.color.normal);
                        Feedback_App.setClickable(true);
                        More_App_Play_Store.setBackgroundResource(R.color.normal);
                        More_App_Play_Store.setClickable(true);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Marks the feedback row active and opens this app's own store page; no ad is
                // shown on this path.
                case R.id.Feedback_App:
                    try
                    {
                        Share_List_Click.setBackgroundResource(R.color.normal);
                        Share_List_Click.setClickable(true);
                        Home_Click.setBackgroundResource(R.color.normal);
                        Home_Click.setClickable(true);
                        Feedback_App.setBackgroundResource(R.color.selected);
                        Feedback_App.setClickable(true);
                        More_App_Play_Store.setBackgroundResource(R.color.normal);
                        More_App_Play_Store.setClickable(true);
                        final String appName = getPackageName();//your application package name
                        try {
                            // The market: scheme needs a store app; without one,
                            // ActivityNotFoundException switches to the same page over https.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Marks the home row active and asks for confirmation before replacing this screen
                // with HomeActivity.
                case R.id.Home_Click:
                    try {
                        Share_List_Click.setBackgroundResource(R.color.normal);
                        Share_List_Click.setClickable(true);
                        Home_Click.setBackgroundResource(R.color.selected);
                        Home_Click.setClickable(true);
                        Feedback_App.setBackgroundResource(R.color.normal);
                        Feedback_App.setClickable(true);
                        More_App_Play_Store.setBackgroundResource(R.color.normal);
                        More_App_Play_Store.setClickable(true);
                        AlertDialog alertDialog = new AlertDialog.Builder(My_Creation_Activity.this)
                                .setIcon(R.drawable.ic_warning)
                                .setTitle("Are you sure..?")
                                .setMessage("Do you want to move Home Screen?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Starts home, then finishes this activity so back from
                                        // home does not return here; the fade transition applies
                                        // to that switch.
                                        Intent i=new Intent(My_Creation_Activity.this,HomeActivity.class);
                                        startActivity(i);
                                        My_Creation_Activity.this.finish();
                                        My_Creation_Activity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        showInterstitial();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.cancel();
                                        // Declining only resets the home row, so the row highlight
                                        // matches the screen the user stays on.
                                        Home_Click.setBackgroundResource(R.color.normal);
                                    }
                                })
                                .show();
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
                        TextView textView_title = alertDialog.getWindow().findViewById(R.id.alertTitle);
                        Button positiveButton = alertDialog.getWindow().findViewById(android.R.id.button1);
                        Button negativeButton = alertDialog.getWindow().findViewById(android.R.id.button2);
                        textView.setTypeface(FontFactory.getFontRegular(this));
                        textView_title.setTypeface(FontFactory.getFontRegular(this));
                        positiveButton.setTypeface(FontFactory.getFontRegular(this));
                        negativeButton.setTypeface(FontFactory.getFontRegular(this));
                        alertDialog.show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Same store page as the feedback row, but this path also tries to show an ad.
                case R.id.More_App_Play_Store:
                    try
                    {
                        Share_List_Click.setBackgroundResource(R.color.normal);
                        Share_List_Click.setClickable(true);
                        Home_Click.setBackgroundResource(R.color.normal);
                        Home_Click.setClickable(true);
                        Feedback_App.setBackgroundResource(R.color.normal);
                        Feedback_App.setClickable(true);
                        More_App_Play_Store.setBackgroundResource(R.color.selected);
                        More_App_Play_Store.setClickable(true);
                        final String appName = getPackageName();//your application package name
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                        }
                        showInterstitial();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Views with other ids, including the share row before the gallery loads, fall
                // here and do nothing.
                default:
                    break;
            }

        } catch (Exception e) {
            // Last-resort catch; anything a case does not catch is printed and the click is
            // dropped.
            e.printStackTrace();
        }

    }
    /**
     * Initialises the ads SDK, creates the interstitial and starts the first load, then registers
     * the close listener and starts the pacing timer. It must run before showInterstitial or
     * startAdTimer, which use mInterstitialAd without a null check in startAdTimer.
     */
    private void SetAdd()
    {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(My_Creation_Activity.this,getResources().getString(R.string.app_id));
        // One interstitial instance is reused for the whole activity; each load replaces its ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        //test device id
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The first request carries a test device id; later requests built in startAdTimer do not.
        mInterstitialAd.loadAd(adRequest);
        // After an ad is closed, startAdTimer requests the next one and restarts the timer.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startAdTimer();
            }
        });
        // Starts the pacing timer; the load request from startAdTimer is skipped while this first
        // load is still loading or loaded.
        startAdTimer();
    }
    /**
     * Cancels any previous timer and replaces it with a new one of the given length, without
     * starting it; resumeAdTimer starts it.
     */
    private void createTimer(long milliseconds) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // 50 ms ticks bound how stale mTimerMilliseconds can be when the activity pauses.
        mCountDownTimer = new CountDownTimer(milliseconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: paused with 320 ms left, onResume restarts a 320 ms timer instead of a
                // full 500 ms one.
                mTimerMilliseconds = millisUntilFinished;
            }
            @Override
            public void onFinish() {
                // mTimerIsRunning is true only while a timer started by resumeAdTimer has not
                // finished. Once it finishes, onResume no longer restarts it.
                mTimerIsRunning = false;
            }
        };
    }
    /**
     * Restarts the pacing timer only if one was cut short by a pause; a timer that already
     * finished is not restarted.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flag is read before any timer exists on the first resume; it is false until
            // SetAdd has started a timer.
            if (mTimerIsRunning) {
                resumeAdTimer(mTimerMilliseconds);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Stops ticking while the activity is hidden; the remaining time and the running flag are kept
     * for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Cancel the timer if the game is paused.
        if (mCountDownTimer != null) {
            // Cancel stops ticks and keeps onFinish from running, so mTimerIsRunning stays true
            // across the pause.
            mCountDownTimer.cancel();
        }
    }
    /**
     * Shows the interstitial if one is ready; otherwise it makes sure a load is under way and
     * restarts the timer. Errors are printed so no action that calls this can fail because of ads.
     */
    private void showInterstitial()
    {
        try {
            // Show the ad if it's ready. Otherwise restart the game.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else {
                // No ad ready: startAdTimer sends a request only if none is loading, so repeated
                // taps do not stack requests.
                startAdTimer();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Requests a new ad only when the interstitial is neither loading nor holding a loaded ad,
     * then always restarts the 500 ms timer. Also runs from onAdClosed, so a closed ad triggers
     * the next load.
     */
    private void startAdTimer() {
        // Request a new ad if one isn't already loaded, and kick off the timer.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);
        }
        // The timer restarts even when no request was sent, resetting the remaining time to the
        // full length.
        resumeAdTimer(ADMOB_LENGTH_MILLISECONDS);

    }
    /**
     * Marks a timer as running, records its length as the remaining time, then replaces any
     * existing timer and starts the new one.
     */
    private void resumeAdTimer(long milliseconds) {
        // Create a new timer for the correct length and start it.
        mTimerIsRunning = true;
        mTimerMilliseconds = milliseconds;
        // createTimer cancels any previous timer first, so at most one countdown is active.
        createTimer(milliseconds);
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }
    /**
     * Shares the current image to the app's package if it has a launch intent; otherwise it opens
     * that app's store page and shows a toast.
     */
    private void Twitter_Share() {
        try {
            PackageManager pm=My_Creation_Activity.this.getPackageManager();
            // A null launch intent means the package is not installed or has no launcher activity;
            // both take the store branch.
            Intent twitterIntent = pm.getLaunchIntentForPackage("com.twitter.android");

            if (twitterIntent != null) {
                // The launch intent is reused and turned into a send intent, so it still carries
                // its launch component along with the new action.
                twitterIntent.setAction(Intent.ACTION_SEND);
                twitterIntent.putExtra(Intent.EXTRA_TEXT, ""+getResources().getString(R.string.app_name));
                twitterIntent.setType("text/plain");
                twitterIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // The second setType replaces text/plain, so the intent goes out as image/jpeg.
                twitterIntent.setType("image/jpeg");
                twitterIntent.setPackage("com.twitter.android");
                startActivity(twitterIntent);
                startActivity(twitterIntent);
            } else {
                Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW);
                // NEW_TASK opens the store in its own task rather than on top of this activity.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=com.twitter.android"));
                startActivity(marketIntent);
                Toast toast = Toast.makeText(My_Creation_Activity.this, "Twitter have not been installed.", Toast.LENGTH_SHORT);
                TextView v = (TextView)((LinearLayout) toast.getView()).getChildAt(0);
                v.setTypeface(FontFactory.getFontRegular(My_Creation_Activity.this));
                toast.show();
            }
        }
        catch (Exception e)
        {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    private void Pinterest_Share_Image()
    {
        try
        {
            PackageManager pm=My_Creation_Activity.this.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.pinterest");
            if (launchIntent != null)
            {
                Intent pinterestIntent = new Intent(Intent.ACTION_SEND);
                // A package-specific extra key; apps that do not read it just ignore it.
                pinterestIntent.putExtra("com.pinterest.EXTRA_DESCRIPTION", ""+getResources().getString(R.string.app_name));

                pinterestIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                pinterestIntent.setType("image/*");

                startActivity(Intent.createChooser(pinterestIntent, "Share Image"));

            }
            else
            {
                Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=com.pinterest"));
                startActivity(marketIntent);
                Toast toast = Toast.makeText(My_Creation_Activity.this, "Pinterest have not been installed.", Toast.LENGTH_SHORT);
                TextView v = (TextView)((LinearLayout) toast.getView()).getChildAt(0);
                v.setTypeface(FontFactory.getFontRegular(My_Creation_Activity.this));
                toast.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Sends the image straight to the app's package when it is installed; otherwise it opens its
     * store page with a toast.
     */
    private void Instagram_Share_Image() {
        try
        {
            PackageManager pm=My_Creation_Activity.this.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
            if (launchIntent != null)
            {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, ""+getResources().getString(R.string.app_name));
                // The package is pinned, so no chooser appears and only that app can receive the
                // intent.
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/jpeg");
                startActivity(shareIntent);
            }
            else
            {
                Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(marketIntent);
                Toast toast = Toast.makeText(My_Creation_Activity.this, "Instagram have not been installed.", Toast.LENGTH_SHORT);
                TextView v = (TextView)((LinearLayout) toast.getView()).getChildAt(0);
                v.setTypeface(FontFactory.getFontRegular(My_Creation_Activity.this));
                toast.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void Linkedin_Share() {
        try {

            PackageManager packageManager = this.getPackageManager();
            // A missing launch intent skips the activity query and goes straight to the toast at
            // the end.
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.linkedin");
            if (launchIntent != null)
            {
                String shareText = "" + getResources().getString(R.string.app_name);
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("image/*");
                boolean is_installed = false;
                // Finds the first activity whose lower-cased package starts with the prefix and
                // pins the share to it.
                List<ResolveInfo> activityList = packageManager.queryIntentActivities(shareIntent, 0);
                for (final android.content.pm.ResolveInfo app : activityList)
                {
                    if ((app.activityInfo.packageName).toLowerCase().startsWith("com.linkedin"))
                    {
                        final android.content.pm.ActivityInfo activityInfo = app.activityInfo;
                        shareIntent.setPackage(activityInfo.packageName);
                        is_installed = true;
                        break;
                    }
                }
                // Installed but with no activity accepting an image send, the user gets the same
                // toast as when the app is missing.
                if (is_installed)
                {
                    startActivity(shareIntent);
                }
                else
                {
                    Toast toast = Toast.makeText(this,"LinkedIn app not Insatlled in your mobile", Toast.LENGTH_SHORT);
                    TextView v = (TextView)((LinearLayout) toast.getView()).getChildAt(0);
                    v.setTypeface(FontFactory.getFontRegular(this));
                    toast.show();
                }
            }
            else {
                Toast toast = Toast.makeText(this,"LinkedIn app not Insatlled in your mobile", Toast.LENGTH_SHORT);
                TextView v = (TextView)((LinearLayout) toast.getView()).getChildAt(0);
                v.setTypeface(FontFactory.getFontRegular(this));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Converts pixels to millimetres by dividing by the pixel count of one millimetre on this
     * display. Example: if one millimetre is 10 px, then 50 px gives 5 mm.
     */
    public float pxToMm(final float px, final Context context)
    {
        // applyDimension with COMPLEX_UNIT_MM and 1 returns pixels per millimetre from the display
        // metrics, so dividing px by it yields millimetres.
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics());
    }
    /**
     * The system back button goes through the same confirmation as the back arrow; the actual exit
     * happens only from the dialog's Yes button.
     */
    @Override
    public void onBackPressed() {
        Back_Activity_All_Delete_View();
    }
}
