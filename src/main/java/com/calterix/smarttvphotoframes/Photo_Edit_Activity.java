/*
 * The photo-editing screen: onCreate sets up crash reporting, resets the static view lists, binds
 * views through the helper methods and gives every label the regular typeface. After a 1.5 second
 * delay it reads the "index" extra and starts loading frames, fonts, and background and overlay
 * thumbnails, or sends the user back to HomeActivity when no extras arrived. Static fields such as
 * mCurrentView, mCurrentEditTextView, mViews and the shared layouts are reachable from other
 * classes, so only one editing screen's state is live at a time. Image slots with ids 1 to 4 open
 * the gallery, and the GPUImage save listener reads the filtered picture back before passing it
 * on.
 */
package com.calterix.smarttvphotoframes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calterix.smarttvphotoframes.Adapter_List.BackgroundFrameAdapter;
import com.calterix.smarttvphotoframes.Adapter_List.OverlayFrameAdapter;
import com.calterix.smarttvphotoframes.Class.Font_Styles;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.calterix.smarttvphotoframes.Filter_Adapter.FilterStringClass;
import com.calterix.smarttvphotoframes.Filter_Adapter.RecyclerViewAdapter;
import com.calterix.smarttvphotoframes.Filter_Class.GPUImageFilterTools;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleInputDialog;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import com.calterix.smarttvphotoframes.Sticker_Class.StickerView_Resize;
import com.yalantis.ucrop.view.UCropView;

import io.fabric.sdk.android.Fabric;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerClickListener;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerDialogBuilder;
import com.calterix.smarttvphotoframes.ColorPickerDialogBuilder.ColorPickerView;
import android.support.v7.widget.GridLayoutManager;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calterix.smarttvphotoframes.Class.Read_Json_File;
import java.io.File;
import java.io.IOException;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.WindowManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.calterix.smarttvphotoframes.QuotesFragment.QuotesListFM;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import com.calterix.smarttvphotoframes.Adapter_List.Font_List_Adapter;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import com.yalantis.ucrop.UCrop;
import java.io.FileInputStream;
import android.media.MediaScannerConnection;
import android.view.ViewGroup;
import com.calterix.smarttvphotoframes.TouchListener.MultiTouchListener;
import java.io.FileOutputStream;
import android.os.AsyncTask;

public class Photo_Edit_Activity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Holds the activity itself; it is set at construction, so it is usable before onCreate runs.
     *
     * Kept as a field so the anonymous listeners can pass the activity to AnimationUtils; inside
     * them, "this" would be the listener rather than a Context.
     *
     * Kept as a field so the animation loads inside the shader methods can use it.
     *
     * Captured at construction so that anonymous listeners can load animations. Inside an
     * AnimatorListenerAdapter, the keyword this refers to the listener, not the activity.
     */
    private Context context = this;
    /**
     * Log tag used by basisConfig and handleCropError.
     */
    private String TAG = Photo_Edit_Activity.class.getSimpleName();
    /**
     * Static, so it outlives this instance; the back button uses it to take the selected sticker
     * out of edit mode.
     *
     * The sticker whose edit mode each tab tap switches off before a shadow panel opens.
     *
     * Sticker currently tracked for editing. It is static, so there is one per process rather than
     * one per activity instance, and any class can reach it without an instance.
     * SavecardGoneLayout clears its edit state before saving.
     *
     * Sticker currently chosen on the canvas. It is static and may be null, and every branch
     * null-checks it before calling getInEdit or setInEdit.
     */
    public static StickerView_Resize mCurrentView;
    /**
     * Recreated in every onCreate, so views tracked by an earlier instance of this screen are
     * dropped when a new one starts.
     *
     * Each bubble added here is appended, and its delete callback removes it again, so the list
     * tracks the bubbles inside Frames_layout_View.
     *
     * Sticker views in the order they were added. onTop moves an entry to the end of this list but
     * does not reorder the children of Frames_layout_View.
     */
    public static ArrayList<View> mViews;
    /**
     * Package-visible and static like mViews, and also reset to an empty list in onCreate.
     */
    static ArrayList<View> mViews_Image;
    InterstitialAd mInterstitialAd;
    // Photo Edit Button
    RelativeLayout Back_Activity, Exit_Activity;
    private TextView TextTV, ColorTV, FontStyleTV, ShadowTV, EdittextTV,
            OpacityTv, X_PositionTV, Y_PostionTV, RadialTVBlur, ColorTVS,
            text_topX, text_ButtomX, color_Set,
            text_top, text_Buttom, BlurTitle, BGTV, AddtextviewTV, QuotesTV,
            StickerTV, OverlayTV, DeleteTV,
            BoldTV, ItalicTV, Bold_ItalicTV, NormalTV,
            MonospaceTV, SansSerifTV, SerifStyleTV, TExtColorTV,
            ShadowColorTV;
    private ImageView Crear_Edittext, Daynamic_image;
    protected VerticalColorSeekBar TextColorChoice;
    private VerticalColorSeekBar ShadowColorVartical;

    /**
     * Starts false.
     *
     * Set to true just before the gallery pick starts. onClick never sets it back to false.
     *
     * When true, FilterEffectDone also adds the bitmap as a new sticker and then resets this to
     * false, so each true value produces exactly one sticker.
     */
    private boolean AddImageFrame = false;
    private List<FramesClass> ThumOverlayArray, ThumBackgroundArray;
    private BackgroundFrameAdapter adapterBackgroundThumb;
    private OverlayFrameAdapter adapteroverlay;
    private RecyclerViewAdapter adapterfilter;
    private List<FilterStringClass> arrayList_filter;
  /**
   * Holds the asset stream most recently opened by the overlay click handler, which closes it once
   * decoded.
   */
    private InputStream IStream_frames;
    /**
     * Points at the saved PNG and is passed as the Intent data to My_Creation_Activity.
     */
    private Uri OutputURI;
    private ProgressDialog pDialog;
    /**
     * Created during construction on the main thread, so runnables posted to it, such as the
     * delayed loader in onCreate, run on the UI thread and may touch views.
     *
     * Created on the thread that builds the activity. It is used only to delay closing the dialogs
     * by 1500 ms.
     */
    private Handler handler = new Handler();

    /**
     * Name given to the cropped image file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Used as the saved PNG's file name when the share URI is built, so a value of 12345 points at
     * 12345.png.
     *
     * Millisecond timestamp used as the file name. ApplyEffet and bitmapConvertToFile both
     * overwrite it on every call.
     */
    private long time;
    // GridView Color Setting
    /**
     * Colour every new text bubble starts with in Add_TEXT_EDITTEXT.
     */
    public static int defaultColor, TransparntImageid;
    private GridView Text_Color_Glidview;
    /**
     * Backing list for the colour grid; the adapter gets the same list, so a clicked position
     * indexes straight into it.
     */
    private List<ColorCode> colorCodes, colorTextCodes;
    private ImageView ImgJsonCreate;
    /**
     * Container that loadJSONFromAsset empties and refills with one placeholder image per JSON
     * entry.
     */
    private RelativeLayout JsonImagePositionLayout;

    // Public Static
    /**
     * Static, so other classes can repaint or hide it without holding a reference to this
     * activity.
     *
     * These are static, so they belong to the class rather than to one activity instance and can
     * be reached without a reference to it.
     */
    public static LinearLayout QuotesClick, AddStickerClick;
    private String outputUriString;
    /**
     * Holds the same value, 1, as REQUEST_SELECT_PICTURE.
     *
     * Request code used when starting the image chooser. It is static and not final, so any change
     * to it would stop gallery results from matching REQUEST_SELECT_PICTURE.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Records which image slot, 1 to 4, started the last gallery pick; it is set before
     * pickFromGallery so the result can be matched to the right ImageView.
     *
     * Slot selector for FilterEffectDone: 1 to 4 pick img1 to img4 and are then reset to 0; any
     * other value fills no slot.
     */
    private int flag;
    /**
     * Main photo view. Only the delete confirmation touches it, by clearing its bitmap.
     */
    private ImageView img1, img2, img3, img4, Image_Spinner;
    /**
     * Request code for the gallery pick; equal to RESULT_LOAD_IMAGE, so a result with code 1
     * cannot be told apart by code alone.
     *
     * Request code matched in onActivityResult for the gallery pick. It equals RESULT_LOAD_IMAGE
     * (both are 1), so the chooser started by pickFromGallery lands in this case.
     */
    private static final int REQUEST_SELECT_PICTURE = 1;

    /**
     * Static handle to the text bubble being edited; the back button clears its edit state when it
     * is non-null.
     *
     * Static and public, so they are shared with code outside this activity. Every shadow handler
     * reads them at the moment it fires rather than caching a reference.
     *
     * Text bubble that shadow color picks are applied to, and only while its getInEdit() returns
     * true.
     *
     * At most one of mCurrentEditTextView and mCurrentView is in edit at a time; both
     * setCurrentEdit overloads clear the other before selecting.
     *
     * Text bubble currently chosen on the canvas. The text-edit and colour branches act on it only
     * while getInEdit() is true and fall back to a prompt otherwise.
     *
     * Static, so it is shared by every instance of this activity. When it is null, the font
     * handlers only update the two preview TextViews and do nothing more.
     */
    public static BubbleTextView mCurrentEditTextView;
    /**
     * Created in onCreate; its completion callback writes the typed text into the BubbleTextView
     * it was shown for.
     *
     * Dialog for editing bubble text. It is bound to mCurrentEditTextView just before show(), so
     * it always edits the bubble that was selected at tap time.
     */
    public static BubbleInputDialog mBubbleInputDialog;
    // Click Button Variable
    /**
     * Text-styling controls. Their ids match the case labels for the shadow, colour, font-list
     * close, colour-list close, font style and text-entry taps.
     *
     * Toolbar buttons whose background colour marks the active tool. Each toolbar branch paints
     * exactly one of the seven buttons with R.color.selected and the other six with
     * R.color.normal. A new button has to be added to every one of these repaint blocks.
     *
     * These seven rows are the fixed style buttons, and Font_List gives each one a click listener.
     * They are not assigned in Font_List, so they must already point at inflated views when it is
     * called.
     *
     * Layout whose background is reset to the normal colour after a successful crop;
     * handleCropResult checks it for null before using it.
     */
    LinearLayout BackgroundClick, Monospace_Click, Color_List_Close,
            CameraSelectClick, Sans_Serif_Click, Bold_Click, Italic_Click,
            DeleteClick, OverlayClick, Font_List_Close, TextShadowClick,
            Serif_Style_Click, Bold_Italic_Click, TextColorClick,
            Normal_Click, FontStyleClick, EdittxtLayout, AddTextClick;
    private LinearLayout Shadow_Color_Click, FontShadowColorClick;
    // X Y Positon Click Layout
    /**
     * The tab buttons of the shadow panel. Their background shows which one is selected, and the
     * handlers above reset all four together.
     *
     * Shader panels and their four selector buttons. Every shader method null-checks the seek bar
     * panels before touching them.
     *
     * Shader sub-seekbar containers. They are only read here and every use is null-checked, so
     * taps still work when they are unset.
     */
    private LinearLayout X_Position_Seekbar, Y_Position_Seekbar, Font_Choice_Color, X_Positiom_Click,
            Y_Positiom_Click, Radial_Positiom_Click, Radial_Position_Seekbar;
    /**
     * Shadow-colour sub-panel. The background tap closes it, or closes the shadow layer when it is
     * already hidden.
     */
    private RelativeLayout Save_Card_Click, Back_ShadowColorLayout, ShadowColorVisibility;
    private VerticalSeekBar X_Position_Seek_Process, Y_Position_Seek_Process,
            Radial_Position_Seek_Process;
    /**
     * Panels that open and close by sliding or fading. Shadow_Layer_Open is the one most branches
     * force closed before doing anything else.
     */
    RelativeLayout Spinner_Layout, Shadow_Layer_Open, Color_List_layout,
            Back_ActivityFilter;
    /**
     * Panel holding the sticker opacity bar; static so that the static OpacitySeekbarLayoutGone
     * can hide it without an activity instance.
     *
     * Static sticker-opacity panel. It is faded in only by the sticker branch, and only when it is
     * currently GONE.
     */
    public static RelativeLayout StickerOpacitylayout;
    /**
     * Static, so other classes can show or hide these layouts directly. GetId and OpacityStickerID
     * must assign them before SavecardGoneLayout reads AddTextlayout.
     *
     * Static, so it is shared by every instance and reachable without an activity reference.
     * Unlike the other panels, the background-tap branch hides it directly with a slide-out
     * animation rather than through a helper.
     */
    public static RelativeLayout AddTextlayout;
    LinearLayout AddTextEdittext;
    RecyclerView Overlayrecycler_view, recyclerviewFilter,
            Backgroundrecycler_view;
    RelativeLayout OverlayImageLayout, BackgroundImageLayout;
    GPUImageFilter mFilter;
    // filter Adjustor
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    GPUImageView img_filter;
    UCropView uCropView;
    /**
     * Parent for every text bubble added by Add_TEXT_EDITTEXT; being static, it is shared across
     * instances until onDestroy lets go of it.
     *
     * Container that sticker views are added to and removed from. It is static, so it is shared by
     * every instance of this activity.
     */
    public static FrameLayout Frames_layout_View;
    FrameLayout MainFrameLayout, FrameLayoutGPUImageLibrary;
    /**
     * Half a second.
     */
    private static final long ADMOB_LENGTH_MILLISECONDS = 500;
    RecyclerView recyclerview_Color;
    private Button Done_Add_Text;
    private EditText Edittext_Input;
    /**
     * Last colour picked from the grid, kept even when no bubble was in edit to receive it.
     *
     * Last colour picked in the colour-wheel dialog, as a packed ARGB int. It is stored even when
     * no text is selected, so it keeps the most recent choice.
     */
    private int Text_Color;
    ImageView OverlayImageView;
    VerticalSeekBar FilterImageSeekBar, OverlaySeekbar, OpacitySticker;
    /**
     * Shows the name of the chosen style, drawn in that style's own typeface as a preview.
     */
    TextView Font_nameAnd_Style, Other_FOnt_TV;
    RelativeLayout OverlaySeekbarLayout;
    private AlertDialog dialogfilter;
    private AlertDialog.Builder alertFilter;
    /**
     * Shadow color shared by every shadow control. It stays at the int default until the color bar
     * or the picker sets it, and it keeps its value whether or not any text is being edited.
     *
     * Pixel size computed in onPostExecute and applied to both the card view and the main frame
     * layout.
     */
    private int F_HEIGHT, F_WIDTH, Shadow_Color;
    TextView OverlayVlaue;
    RelativeLayout Font_List_layout;
    ImageView Image_Ritetion_Othre_Font;
    CardView card_view_SelectedImage;
    //Filter
    private CardView card_view_Filter;
    ImageView SelectedImageFrames;
    /**
     * Holds the number label of the last choice. List items and fixed buttons both write here, so
     * their labels can match.
     */
    TextView Set_Font_Name;
    /**
     * Looked up and set up inside Font_List, and only when AList_Font has at least one entry, so
     * it stays null when the list is empty.
     */
    private RecyclerView recycler_view_FontColor, Font_Style_RecyclerView;
    /**
     * Display names for the fonts, kept in the same order as Font_List_All_Font.
     */
    private String[] Font_Name_List;
    /**
     * The source for both the adapter and the tap handler. The tap handler indexes into it by
     * adapter position, so it must not be changed without telling the adapter.
     *
     * Receives one Font_Styles per loaded typeface. Prepare_Font_Style only appends, so calling it
     * twice adds every font again.
     */
    private List<Font_Styles> AList_Font;
    /**
     * Starts at 2.
     *
     * Blur radius passed to SetShadar. It starts at 2 and later holds the blur seekbar's raw
     * progress, with no centring.
     */
    /*==========================Shader Variable=============================================*/
    private int Radial_Blur_Value = 2;
    /**
     * Both offsets start at 2.
     *
     * Shadow offsets, both starting at 2. The seekbar handlers replace them with signed values
     * measured from the bar's midpoint of 50.
     */
    private float Y_Value = 2, X_Value = 2;
    /**
     * Typefaces loaded from assets, paired index by index with Font_Name_List when AList_Font is
     * filled.
     */
    private Typeface[] Font_List_All_Font;
    /**
     * Both counters start at 0.
     *
     * Compared with AddImageCount before saving: the confirm dialog appears only when the two are
     * equal. Both start at 0, so they match until one of them changes.
     *
     * Number of placeholders created from the current JSON; it is reset together with
     * AddImageCount on every load.
     */
    private int CurrantImageCount = 0;
    /**
     * Counts the image slots filled, one per FilterEffectDone call that matched a slot.
     */
    private int AddImageCount = 0;
    RelativeLayout DoneEffect;
    /**
     * Set true by resumeAdTimer and false only when a timer finishes, so it stays true across a pause
     * that cancelled an unfinished timer.
     */
    private boolean mTimerIsRunning;
    /**
     * Remaining time of the current timer, updated on every 50 ms tick and used by onResume to
     * restart from where the timer stopped.
     */
    private long mTimerMilliseconds;
    private AdView mAdView;
    private CountDownTimer mCountDownTimer;
    /**
     * Counts how many of the nine panel checks in BackToGoneLayout found their panel already
     * hidden; it is reset to 0 at the start of every call.
     */
    private int layoutGone = 0;
    static RelativeLayout Daynamic_Layout;
    /**
     * Filled from the "index" string extra inside the delayed loader, so it stays null for the
     * first 1500 ms after onCreate.
     *
     * Appended to "Json_File/frame" to choose the asset loadJSONFromAsset reads, so a value of "3"
     * selects Json_File/frame3.json.
     *
 * One-based index of the chosen background thumbnail, kept as a string: LoadImageBackground parses
 * it and subtracts one for the adapter, and a thumbnail click stores position + 1 back.
 */
    private String Selected_ID;

    // Image slots carry the ids 1 to 4; a click remembers the slot and opens the gallery
    View.OnClickListener btnclick = new View.OnClickListener() {
        // The ids are compared as the literals 1 to 4, so only views given those ids in code reach
        // a gallery pick; any other id falls through to default and does nothing.
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case 1:
                        flag = 1;
                        // Looks the clicked view up again by its id in the activity's hierarchy;
                        // if several views share that id, the first one found is stored.
                        img1 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    case 2:
                        flag = 2;
                        img2 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    case 3:
                        flag = 3;
                        img3 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    case 4:
                        flag = 4;
                        img4 = (ImageView) findViewById(v.getId());
                        pickFromGallery();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A failure while handling the click is only printed, so the tap has no visible
                // effect.
                e.printStackTrace();
            }
        }
    };

    /**
     * Called once GPUImageView has written the filtered picture; the saved Uri is the only link
     * back to the result.
     */
    GPUImageView.OnPictureSavedListener picSaveListener = new GPUImageView.OnPictureSavedListener() {
        @Override
        public void onPictureSaved(Uri uri) {
            try {
                // Decodes the full saved image through the content resolver; a Uri that cannot be
                // opened throws and lands in the catch below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // FilterEffectDone is reached only with a decoded bitmap; a null decode is skipped
                // silently.
                if (bitmap != null) {
                    FilterEffectDone(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds views first, then defers data loading by 1500 ms behind a progress dialog, and finally
     * wires the back, exit and save buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_edit_activity);
        getSupportActionBar().hide();
        try {
            // Crashlytics is started with debuggable(true) for every build of this screen.
            Fabric.with(new Fabric.Builder(Photo_Edit_Activity.this)
                    .kits(new Crashlytics()).debuggable(true).build());
            // Both values are static, so other classes read them once this line has run.
            TransparntImageid = R.drawable.textimage_trans;
            defaultColor = getResources().getColor(R.color.pink_pressed);
            mViews = new ArrayList<>();
            AList_Font = new ArrayList<>();
            ThumBackgroundArray = new ArrayList<>();
            mViews_Image = new ArrayList<>();
            ThumOverlayArray = new ArrayList<>();
            mBubbleInputDialog = new BubbleInputDialog(this);
            mBubbleInputDialog
                    .setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
                        @Override
                        public void onComplete(View v, String content) {
                            ((BubbleTextView) v).setText(content);
                        }
                    });
            SetAdd();

            JsonImagePositionLayout = (RelativeLayout)
                    findViewById(R.id.JsonImagePositionLayout);
            // Exit and Save
            Exit_Activity = (RelativeLayout)
                    findViewById(R.id.Exit_Activity);
            Save_Card_Click = (RelativeLayout)
                    findViewById(R.id.Save_Card_Click);
            Frames_layout_View = (FrameLayout)
                    findViewById(R.id.Frames_layout_View);
            // These binders run before FontStyleApply because it sets typefaces on fields it does
            // not look up itself, such as Set_Font_Name and Other_FOnt_TV; if they are still null
            // there, the first null stops all later typeface calls.
            FontColorId();
            FontListId();
            GetId();
            OpacityImageLayoutID();
            OpacityStickerID();
            AddTextID();
            ShadowLayoutID();
            Overlayrecycler_view = (RecyclerView) findViewById(R.id.Overlayrecycler_view);
            OverlayImageLayout = (RelativeLayout) findViewById(R.id.OverlayImageLayout);
            Backgroundrecycler_view = (RecyclerView) findViewById(R.id.Backgroundrecycler_view);
            BackgroundImageLayout = (RelativeLayout) findViewById(R.id.BackgroundImageLayout);
            // Shown here and hidden only in the branch that found extras; the other branch
            // finishes the activity instead.
            showProgressDialog();
            FontStyleApply();
            // Runs on the main thread through handler, so it may build adapters and touch views
            // directly.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getIntent().getExtras() != null) {
                            Intent i = getIntent();
                            // Expects an "index" string extra whenever any extras are present.
                            Selected_ID = i.getStringExtra("index").toString();
                            // A substring test, so any resource value containing "Yes" picks the
                            // JSON frame loader; for example "Yes" runs PrepareDataFrames and "No"
                            // runs PrepareDataBackgroundFrames.
                            if (getResources().getString(R.string.UseJsonFile).contains("Yes")) {
                                new PrepareDataFrames().execute();
                            } else {
                                new PrepareDataBackgroundFrames().execute();
                            }
                            Prepare_Font_Style();
                            LoadImageBackground(Backgroundrecycler_view);
                            LoadImageOverlay(Overlayrecycler_view);
                            Font_List();
                            // execute() returns at once, so the dialog is hidden without waiting
                            // for the frame task to finish.
                            hideProgressDialog();
                        } else {
                            try {
                                // Home is started and this activity finished before the toast
                                // appears; the toast uses the application context chain, so it
                                // still shows after finish.
                                startActivity(new Intent(Photo_Edit_Activity.this, HomeActivity.class));
                                finish();
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, "Image Not Found ", Toast.LENGTH_SHORT);
                                // Assumes the default toast view is a LinearLayout whose first
                                // child is the message TextView; any other layout throws and is
                                // caught below, so the toast is not shown.
                                LinearLayout group = (LinearLayout) toast.getView();
                                TextView messageTextView = (TextView) group.getChildAt(0);
                                messageTextView.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The 1500 ms delay lets the progress dialog and bound views appear before the loaders
            // start.
            handler.postDelayed(r, 1500);
            // Back_Activity is bound by one of the helper calls above, as it is not looked up in
            // onCreate itself.
            Back_Activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The text input layout is hidden first, then both the sticker and the text
                    // bubble leave edit mode, and only then BackToGoneLayout runs, so it sees no
                    // view still in edit mode.
                    GoneEdittextLayout();
                    if (mCurrentView != null) {

                        // Only a sticker that is in edit mode is changed; one not in edit mode
                        // keeps its state.
                        if (mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    if (mCurrentEditTextView != null) {
                        if (mCurrentEditTextView.getInEdit()) {
                            mCurrentEditTextView.setInEdit(false);
                        }
                    }
                    BackToGoneLayout();
                }
            });
            // Leaving goes through ExitActivity rather than finishing directly.
            Exit_Activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ExitActivity();
                }
            });
            Save_Card_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Errors while saving are printed and the screen stays open.
                        SavecardGoneLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            // Any exception during setup skips every remaining step, including button wiring, so
            // later controls may be left without listeners.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the label TextViews that only need styling and gives each the regular typeface from
     * FontFactory; it must run after the view-binding helpers because some labels it styles are
     * bound there.
     */
    private void FontStyleApply() {
        try {
            TextTV = (TextView) findViewById(R.id.TextTV);
            ColorTV = (TextView) findViewById(R.id.ColorTV);
            FontStyleTV = (TextView) findViewById(R.id.FontStyleTV);
            ShadowTV = (TextView) findViewById(R.id.ShadowTV);
            EdittextTV = (TextView) findViewById(R.id.EdittextTV);
            OpacityTv = (TextView) findViewById(R.id.OpacityTv);
            X_PositionTV = (TextView) findViewById(R.id.X_PositionTV);
            Y_PostionTV = (TextView) findViewById(R.id.Y_PostionTV);
            RadialTVBlur = (TextView) findViewById(R.id.RadialTVBlur);
            ColorTVS = (TextView) findViewById(R.id.ColorTVS);
            OverlayVlaue = (TextView) findViewById(R.id.OverlayVlaue);
            text_topX = (TextView) findViewById(R.id.text_topX);
            text_ButtomX = (TextView) findViewById(R.id.text_ButtomX);
            text_top = (TextView) findViewById(R.id.text_top);
            text_Buttom = (TextView) findViewById(R.id.text_Buttom);
            BlurTitle = (TextView) findViewById(R.id.BlurTitle);
            color_Set = (TextView) findViewById(R.id.color_Set);
            BGTV = (TextView) findViewById(R.id.BGTV);
            AddtextviewTV = (TextView) findViewById(R.id.AddtextviewTV);
            QuotesTV = (TextView) findViewById(R.id.QuotesTV);
            StickerTV = (TextView) findViewById(R.id.StickerTV);
            OverlayTV = (TextView) findViewById(R.id.OverlayTV);
            DeleteTV = (TextView) findViewById(R.id.DeleteTV);
            BoldTV = (TextView) findViewById(R.id.BoldTV);
            ItalicTV = (TextView) findViewById(R.id.ItalicTV);
            Bold_ItalicTV = (TextView) findViewById(R.id.Bold_ItalicTV);
            NormalTV = (TextView) findViewById(R.id.NormalTV);
            MonospaceTV = (TextView) findViewById(R.id.MonospaceTV);
            SansSerifTV = (TextView) findViewById(R.id.SansSerifTV);
            SerifStyleTV = (TextView) findViewById(R.id.SerifStyleTV);
            TExtColorTV = (TextView) findViewById(R.id.TExtColorTV);
            ShadowColorTV = (TextView) findViewById(R.id.ShadowColorTV);

            // FontFactory.getFontRegular is asked once per label, with this activity as the
            // context.
            TextTV.setTypeface(FontFactory.getFontRegular(this));
            ColorTV.setTypeface(FontFactory.getFontRegular(this));
            FontStyleTV.setTypeface(FontFactory.getFontRegular(this));
            ShadowTV.setTypeface(FontFactory.getFontRegular(this));
            EdittextTV.setTypeface(FontFactory.getFontRegular(this));
            OpacityTv.setTypeface(FontFactory.getFontRegular(this));
            X_PositionTV.setTypeface(FontFactory.getFontRegular(this));
            Y_PostionTV.setTypeface(FontFactory.getFontRegular(this));
            RadialTVBlur.setTypeface(FontFactory.getFontRegular(this));
            ColorTVS.setTypeface(FontFactory.getFontRegular(this));
            OverlayVlaue.setTypeface(FontFactory.getFontRegular(this));
            text_topX.setTypeface(FontFactory.getFontRegular(this));
            text_ButtomX.setTypeface(FontFactory.getFontRegular(this));
            text_top.setTypeface(FontFactory.getFontRegular(this));
            text_Buttom.setTypeface(FontFactory.getFontRegular(this));
            BlurTitle.setTypeface(FontFactory.getFontRegular(this));
            color_Set.setTypeface(FontFactory.getFontRegular(this));
            BGTV.setTypeface(FontFactory.getFontRegular(this));
            AddtextviewTV.setTypeface(FontFactory.getFontRegular(this));
            QuotesTV.setTypeface(FontFactory.getFontRegular(this));
            StickerTV.setTypeface(FontFactory.getFontRegular(this));
            OverlayTV.setTypeface(FontFactory.getFontRegular(this));
            DeleteTV.setTypeface(FontFactory.getFontRegular(this));
            // Set_Font_Name, Font_nameAnd_Style and Other_FOnt_TV are not found in this method, so
            // they rely on earlier binding in onCreate.
            Set_Font_Name.setTypeface(FontFactory.getFontRegular(this));
            Font_nameAnd_Style.setTypeface(FontFactory.getFontRegular(this));
            BoldTV.setTypeface(FontFactory.getFontRegular(this));
            ItalicTV.setTypeface(FontFactory.getFontRegular(this));
            Bold_ItalicTV.setTypeface(FontFactory.getFontRegular(this));
            NormalTV.setTypeface(FontFactory.getFontRegular(this));
            Other_FOnt_TV.setTypeface(FontFactory.getFontRegular(this));
            MonospaceTV.setTypeface(FontFactory.getFontRegular(this));
            SansSerifTV.setTypeface(FontFactory.getFontRegular(this));
            SerifStyleTV.setTypeface(FontFactory.getFontRegular(this));
            TExtColorTV.setTypeface(FontFactory.getFontRegular(this));
            ShadowColorTV.setTypeface(FontFactory.getFontRegular(this));

        } catch (Exception e) {
            // A failure here leaves the remaining labels with their layout font; the rest of
            // onCreate still runs.
            e.printStackTrace();
        }
    }

/*
 * Lets the user edit the drop shadow of the text sticker held in mCurrentEditTextView.
 * ShadowLayoutID looks up the shadow panel's views and wires their listeners. Five inputs can
 * change the shadow: the X, Y and blur seekbars, the vertical color bar and the color picker
 * dialog. Each one updates one of four shared fields (X_Value, Y_Value, Radial_Blur_Value,
 * Shadow_Color) and then passes all four to SetShadar, so the shadow always reflects the latest
 * value of every control. Tapping a tab first takes the sticker in mCurrentView out of edit mode,
 * which keeps its handles from staying active while the shadow is tuned. ShadowLayoutID must run
 * before any of these handlers fire, because they read the views it assigns.
 *
     * Must run before the seekbar, color bar or tab handlers can take effect, since it assigns
     * every view they read. Any exception is caught and printed, so a missing view ID leaves later
     * fields unassigned rather than stopping the activity.
     */
    private void ShadowLayoutID() throws Exception {
        try {
            Shadow_Layer_Open = (RelativeLayout) findViewById(R.id.Shadow_Layer_Open);
            X_Positiom_Click = (LinearLayout) findViewById(R.id.X_Positiom_Click);
            Y_Positiom_Click = (LinearLayout) findViewById(R.id.Y_Positiom_Click);
            Radial_Positiom_Click = (LinearLayout) findViewById(R.id.Radial_Positiom_Click);
            Shadow_Color_Click = (LinearLayout) findViewById(R.id.Shadow_Color_Click);

            X_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.X_Position_Seek_Process);
            Y_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.Y_Position_Seek_Process);
            Radial_Position_Seek_Process = (VerticalSeekBar) findViewById(R.id.Radial_Position_Seek_Process);

            // Listeners are attached here, before the panel layouts below are looked up. The panel
            // fields are read only when a tap arrives, so they are in place by then.
            X_Position_Seekar_Method(X_Position_Seek_Process);
            Y_Position_Seekar_Method(Y_Position_Seek_Process);
            Radial_Position_Seekar_Method(Radial_Position_Seek_Process);

            ShadowColorVisibility = (RelativeLayout) findViewById(R.id.ShadowColorVisibility);
            Back_ShadowColorLayout = (RelativeLayout) findViewById(R.id.Back_ShadowColorLayout);
            ShadowColorVartical = (VerticalColorSeekBar) findViewById(R.id.ShadowColorVartical);
            FontShadowColorClick = (LinearLayout) findViewById(R.id.FontShadowColorClick);

            // Opens the full color picker dialog as an alternative to the vertical color bar. Both
            // inputs write the same Shadow_Color.
            FontShadowColorClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ColorShadowChoiceMaltipal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerview_Color = (RecyclerView) findViewById(R.id.recycler_view_Color);
            // Sets up the color list, then connects the vertical color bar to the shadow color.
            SetColorRecycleview();
            VerticalColorSeekBar_Shadow(ShadowColorVartical);

            X_Position_Seekbar = (LinearLayout) findViewById(R.id.X_Position_Seekbar);
            Y_Position_Seekbar = (LinearLayout) findViewById(R.id.Y_Position_Seekbar);
            Radial_Position_Seekbar = (LinearLayout) findViewById(R.id.Radial_Position_Seekbar);

            X_Positiom_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Ends edit mode on the current sticker before the X panel opens, so only
                        // the shadow controls react while the user adjusts it. The Y and blur tabs
                        // below do the same.
                        if (mCurrentView != null) {
                            if (mCurrentView.getInEdit()) {
                                mCurrentView.setInEdit(false);
                            }
                        }
                        X_Layout_Shador_Visibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Y_Positiom_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mCurrentView != null) {
                            if (mCurrentView.getInEdit()) {
                                mCurrentView.setInEdit(false);
                            }
                        }
                        Y_Layout_Shador_Visibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Radial_Positiom_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mCurrentView != null) {
                            if (mCurrentView.getInEdit()) {
                                mCurrentView.setInEdit(false);
                            }
                        }
                        Radial_Layout_Shador_Visibility();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Closes the color panel. It resets all four tabs to the normal color so that no tab
            // appears selected, then plays the slide-out animation.
            Back_ShadowColorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentView != null) {
                        if (mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    ShadowColorVisibility.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    ShadowColorVisibility.startAnimation(slide);
                }
            });
            Shadow_Color_Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentView != null) {
                        if (mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                    }
                    // Toggles the color panel. On open, only this tab is highlighted. On close,
                    // every tab goes back to normal.
                    if (ShadowColorVisibility != null) {
                        if (ShadowColorVisibility.getVisibility() == View.GONE) {
                            ShadowColorVisibility.setVisibility(View.VISIBLE);
                            X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                            ShadowColorVisibility.startAnimation(slide);
                        } else {
                            X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                            ShadowColorVisibility.setVisibility(View.GONE);
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            ShadowColorVisibility.startAnimation(slide);
                        }
                    }
                    // Whether the color panel was just opened or closed, any X, Y or blur seekbar
                    // panel that is still visible is hidden with a slide-out. This keeps those
                    // panels from sitting over the color panel.
                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(slide);
                        }
                    }
                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Y_Position_Seekbar.setVisibility(View.GONE);
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Y_Position_Seekbar.startAnimation(slide);
                        }
                    }

                    if (Radial_Position_Seekbar != null) {
                        if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Radial_Position_Seekbar.setVisibility(View.GONE);
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Radial_Position_Seekbar.startAnimation(slide);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a flower-style color wheel. OK applies the chosen color; cancel does nothing and
     * leaves Shadow_Color unchanged.
     */
    private void ColorShadowChoiceMaltipal() throws Exception {
        try {
            System.gc();
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose Color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton("OK", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                            if (allColors != null) {
                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color == null)
                                        continue;
                                    if (sb == null)
                                        sb = new StringBuilder("Color List:");
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                            // The color is stored even when no text is in edit mode, so the next
                            // seekbar change applies it to whichever text is selected then.
                            Shadow_Color = lastSelectedColor;
                            // The shadow is redrawn right away only if the selected text is in
                            // edit mode; otherwise the new color just waits in Shadow_Color.
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                                }
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .showColorEdit(true)
                    .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The seekbar is centred on 50: above it gives a positive shadow offset, below it a negative one.
    private void X_Position_Seekar_Method(final VerticalSeekBar text_size_seekbar) throws Exception {
        try {
            text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progress = text_size_seekbar.getProgress();
                    // Above the midpoint the offset is positive. For example, progress 70 gives
                    // X_Value 20 and the bar is tinted back_2_color_selected.
                    if (progress > 50) {
                        X_Value = progress - 50;
                        // The tint-list setters exist only from Lollipop on. Older devices get the
                        // new offset but keep the bar's default tint.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                            text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                        }
                        // With a sticker selected but not in edit mode, a Snackbar prompts the
                        // user to pick text instead of applying the shadow. With no sticker at
                        // all, nothing happens.
                        if (mCurrentEditTextView != null) {
                            if (mCurrentEditTextView.getInEdit()) {
                                mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                            } else {
                                Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // After the shift, a progress above 50 stays positive and skips the branch
                    // below. Exactly 50 becomes 0 and enters it, so the offset goes back to 0.
                    // For example, progress 30 gives -20 and enters the branch.
                    progress = progress - 50;
                    if (progress <= 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                        }
                        // A negative offset moves the shadow the other way, and the bar is tinted
                        // white to mark that side of the midpoint or the midpoint itself.
                        X_Value = progress;
                        if (mCurrentEditTextView != null) {
                            if (mCurrentEditTextView.getInEdit()) {
                                mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                            } else {
                                Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same mapping around 50 as the X handler, but writes Y_Value. For example, progress
     * 80 gives 30, progress 10 gives -40 and progress 50 gives 0.
     */
    private void Y_Position_Seekar_Method(final VerticalSeekBar text_size_seekbar) throws Exception {
        try {
            text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        progress = text_size_seekbar.getProgress();
                        if (progress > 50) {
                            Y_Value = progress - 50;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                                text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.back_2_color_selected)));
                            }
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                                } else {
                                    Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                        progress = progress - 50;
                        if (progress <= 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                text_size_seekbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                text_size_seekbar.setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            }

                            Y_Value = progress;
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                                } else {
                                    Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The blur radius is the raw progress. For example, progress 15 gives Radial_Blur_Value 15, and
     * it is sent together with the current X, Y and color values.
     */
    private void Radial_Position_Seekar_Method(final VerticalSeekBar text_size_seekbar) throws Exception {
        try {
            text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        progress = text_size_seekbar.getProgress();
                        // The value is stored before the edit-mode check, so it is kept even when
                        // a Snackbar asks for a text selection instead.
                        Radial_Blur_Value = progress;
                        if (mCurrentEditTextView != null) {
                            if (mCurrentEditTextView.getInEdit()) {
                                mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                            } else {
                                Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each color change from the vertical bar becomes the new shadow color and is passed to
     * SetShadar together with the current offsets and blur.
     */
    private void VerticalColorSeekBar_Shadow(final VerticalColorSeekBar seekBar) throws Exception {
        try {
            seekBar.setOnColorChangedListener(new VerticalColorSeekBar.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    Shadow_Color = color;
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                }
            });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

/*
 * Runs the photo-frame editing screen: it looks up the editing views, registers this activity as
 * their click listener, and opens or closes the side panels for text, color, font, overlay and
 * sticker opacity. Three toggle methods keep at most one of the X, Y and radial shadow seek bar
 * panels open and highlight the matching button. The shadow values held in fields (blur, X, Y,
 * color) are pushed to the selected bubble text through SetShadar. Saving first closes every panel
 * and clears edit mode on the current sticker and text. It asks for confirmation only when
 * CurrantImageCount equals AddImageCount, and a confirmed save shows a progress dialog and calls
 * SDCardStoreImage one second later.
 */
/*
 * Editing activity that owns every panel and toolbar button on the frame screen and handles their
 * clicks itself, since it implements View.OnClickListener.
 *
     * Fills recyclerview_Color with getColorList() in a two-column vertical grid. If the list is
     * empty, the recycler gets no adapter or click listener. A click always stores the picked
     * color in Shadow_Color, even when no text is selected, so the next shadow change uses it.
     */
    private void SetColorRecycleview() throws Exception {
        colorCodes = getColorList();
        if (colorCodes.size() > 0) {
            Color_Adapter adapter = new Color_Adapter(this, colorCodes);
            adapter.notifyDataSetChanged();
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            recyclerview_Color.setLayoutManager(mGridLayoutManager);
            recyclerview_Color.setHasFixedSize(true);
            recyclerview_Color.setAdapter(adapter);
            recyclerview_Color.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes colorCodes, the same list handed to the adapter, so
                    // grid positions and list entries line up.
                    ColorCode color = colorCodes.get(position);
                    Shadow_Color = color.getColorCode();
                    // With no text bubble in edit mode, the color is only remembered; nothing is
                    // redrawn.
                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.SetShadar(Radial_Blur_Value, X_Value, Y_Value, Shadow_Color);
                    }
                }
            }));
        }
    }

    /*==================================================Layout Visibility for shader=================================*/

    private void Radial_Layout_Shador_Visibility() throws Exception {
        // Toggles the radial blur panel. If it is gone, it slides in with left_to_right and only
        // the radial button gets the selected color. Otherwise it slides out and all four buttons
        // return to normal. Either way, any open X or Y panel is then closed. Example: with X
        // open, tapping radial shows radial and hides X.
        try {
            if (Radial_Position_Seekbar != null) {
                if (Radial_Position_Seekbar.getVisibility() == View.GONE) {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Position_Seekbar.setVisibility(View.VISIBLE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    Radial_Position_Seekbar.startAnimation(slide);
                } else {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slide);
                }
                // Runs in both branches, so opening or closing the radial panel never leaves a
                // second shader panel visible.
                if (X_Position_Seekbar != null && X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slide);
                }
                if (Y_Position_Seekbar != null && Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slide);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Y-offset counterpart of the radial toggle. It shows or hides Y_Position_Seekbar with the
     * same animations and highlight rule, then closes the radial and X panels if they are open.
     * Only the Y button gets the selected color, and only when the panel is opening.
     */
    private void Y_Layout_Shador_Visibility() throws Exception {
        try {
            if (Y_Position_Seekbar != null) {
                if (Y_Position_Seekbar.getVisibility() == View.GONE) {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Position_Seekbar.setVisibility(View.VISIBLE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    Y_Position_Seekbar.startAnimation(slide);
                } else {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slide);
                }
                // Closing the other two panels here keeps the rule that at most one shader seek
                // bar panel is visible at a time.
                if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slide);
                }
                if (X_Position_Seekbar != null && X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slide);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * X-offset counterpart of the other toggles. Here the panel becomes visible before the buttons
     * are recolored, but both happen in the same UI pass, so the order has no visible effect. The
     * Y and radial panels are closed afterwards.
     */
    private void X_Layout_Shador_Visibility() throws Exception {
        try {
            if (X_Position_Seekbar != null) {
                if (X_Position_Seekbar.getVisibility() == View.GONE) {
                    X_Position_Seekbar.setVisibility(View.VISIBLE);
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.selected));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                    X_Position_Seekbar.startAnimation(slide);
                } else {
                    X_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Y_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Radial_Positiom_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    Shadow_Color_Click.setBackgroundColor(getResources().getColor(R.color.normal));
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slide);
                }
                // Same cleanup as the other toggles: close whichever sibling panel is still open.
                if (Y_Position_Seekbar != null && Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slide);
                }
                if (Radial_Position_Seekbar != null && Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slide);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*==================================================Save card selactd layout Visibility ========================*/

    private void SavecardGoneLayout() throws Exception {
        // Prepares the screen for saving. It hides the text entry, the add-text panel and every
        // list, opacity and overlay panel, drops edit mode on the current sticker and text, and
        // resets all seven toolbar buttons to the normal color. Only then does it decide between
        // the confirm dialog and a warning toast.
        try {
            GoneEdittextLayout();
            // The overlay seek bar is hidden early when its image panel is not showing. Both
            // overlay layouts are hidden again unconditionally further down.
            if (OverlayImageLayout.getVisibility() != View.VISIBLE) {
                OverlaySeekbarLayoutGone();
            }
            // The animation is started after the layout is set to GONE, so the slide-out still
            // plays on the hidden view.
            if (AddTextlayout.getVisibility() == View.VISIBLE) {
                AddTextlayout.setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                AddTextlayout.startAnimation(slide);
            }

            // Takes the sticker and the text out of edit mode so neither stays selected when the
            // frame is saved. Each is checked for null first because either may not exist yet.
            if (mCurrentView != null && mCurrentView.getInEdit()) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                mCurrentEditTextView.setInEdit(false);
            }
            CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
            BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
            AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
            QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
            AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
            OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
            DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));
            OpacitySeekbarLayoutGone();
            FontListLayoutGone();
            ColorListLayoutGone();
            OverlayImageLayoutGone();
            OverlaySeekbarLayoutGone();
            try {
                // Example: with both counts at 0, the save dialog opens. With AddImageCount 2 and
                // CurrantImageCount 1, a short toast is shown instead and nothing is saved.
                if (CurrantImageCount == AddImageCount) {
                    Save_Card();
                } else {
                    Toast toast = Toast.makeText(this, "Please Selet Image", Toast.LENGTH_SHORT);
                    // Restyles the default toast text with the regular app font by taking the
                    // first child of the toast's LinearLayout view.
                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                    v.setTypeface(FontFactory.getFontRegular(this));
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the text-entry views only. No click listeners are attached here, and a failed
     * lookup is printed rather than thrown.
     */
    private void AddTextID() throws Exception {
        try {
            Spinner_Layout = (RelativeLayout) findViewById(R.id.Spinner_Layout);
            Edittext_Input = (EditText) findViewById(R.id.edittext_Input);
            Image_Spinner = (ImageView) findViewById(R.id.Image_Spinner);
            Crear_Edittext = (ImageView) findViewById(R.id.Crear_edittext);
            Done_Add_Text = (Button) findViewById(R.id.Done_Add_Text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the text color views, then hands the recycler to TextList_Color_Selet and the
     * vertical color bar to VerticalColorSeekBar_GetColor. The lookups must come before those
     * calls, because the helpers receive the found views. Any exception stops the remaining steps
     * and is only printed.
     */
    private void FontColorId() throws Exception {
        try {
            TextColorChoice = (VerticalColorSeekBar) findViewById(R.id.TextColorChoice);
            Color_List_layout = (RelativeLayout) findViewById(R.id.Color_List_layout);
            Font_Choice_Color = (LinearLayout) findViewById(R.id.Font_Choice_Color);
            Color_List_Close = (LinearLayout) findViewById(R.id.Color_List_Close);
            recycler_view_FontColor = (RecyclerView) findViewById(R.id.recycler_view_FontColor);
            TextList_Color_Selet(recycler_view_FontColor);
            Font_Choice_Color.setOnClickListener(this);
            Color_List_Close.setOnClickListener(this);
            VerticalColorSeekBar_GetColor(TextColorChoice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the overlay seek bar and its layout, then passes the seek bar to OverlayLayoutSeekbar
     * so it is wired only after the lookup.
     */
    private void OpacityImageLayoutID() throws Exception {
        try {
            OverlaySeekbar = (VerticalSeekBar) findViewById(R.id.OverlaySeekbar);
            OverlaySeekbarLayout = (RelativeLayout) findViewById(R.id.OverlaySeekbarLayout);
            OverlayLayoutSeekbar(OverlaySeekbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the font list panel and its style and family buttons. Only Font_List_Close gets
     * this activity as a click listener in this method.
     */
    private void FontListId() throws Exception {
        try {
            Font_List_Close = (LinearLayout) findViewById(R.id.Font_List_Close);
            Font_List_layout = (RelativeLayout) findViewById(R.id.Font_List_layout);
            Set_Font_Name = (TextView) findViewById(R.id.Set_Font_Name);
            Font_nameAnd_Style = (TextView) findViewById(R.id.Font_nameAnd_Style);
            Font_List_Close.setOnClickListener(this);
            Bold_Click = (LinearLayout) findViewById(R.id.Bold_Click);
            Italic_Click = (LinearLayout) findViewById(R.id.Italic_Click);
            Bold_Italic_Click = (LinearLayout) findViewById(R.id.Bold_Italic_Click);
            // The Normal_Click field is bound to the view id Normal_Italic_Click.
            Normal_Click = (LinearLayout) findViewById(R.id.Normal_Italic_Click);
            Serif_Style_Click = (LinearLayout) findViewById(R.id.Serif_Style_Click);
            Sans_Serif_Click = (LinearLayout) findViewById(R.id.Sans_Serif_Click);
            Monospace_Click = (LinearLayout) findViewById(R.id.Monospace_Click);
            Image_Ritetion_Othre_Font = (ImageView) findViewById(R.id.Image_Ritetion_Othre_Font);
            Other_FOnt_TV = (TextView) findViewById(R.id.Other_FOnt_TV);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the main frame views and the toolbar, and registers this activity as the click
     * listener on each toolbar button, the text-tool buttons and MainFrameLayout. It also assigns
     * the static AddTextlayout, which SavecardGoneLayout reads later. If a lookup returns null,
     * the next setOnClickListener throws, and the remaining wiring is skipped with only a printed
     * trace.
     */
    private void GetId() throws Exception {
        try {
            SelectedImageFrames = (ImageView) findViewById(R.id.SelectedImageFrames);
            OverlayImageView = (ImageView) findViewById(R.id.OverlayImageView);
            MainFrameLayout = (FrameLayout) findViewById(R.id.MainFrameLayout);
            card_view_SelectedImage = (CardView) findViewById(R.id.card_view_SelectedImage);
            CameraSelectClick = (LinearLayout) findViewById(R.id.CameraSelectClick);
            BackgroundClick = (LinearLayout) findViewById(R.id.BackgroundClick);
            AddTextClick = (LinearLayout) findViewById(R.id.AddTextClick);
            QuotesClick = (LinearLayout) findViewById(R.id.QuotesClick);
            AddStickerClick = (LinearLayout) findViewById(R.id.AddStickerClick);
            OverlayClick = (LinearLayout) findViewById(R.id.OverlayClick);
            DeleteClick = (LinearLayout) findViewById(R.id.DeleteClick);

            AddTextEdittext = (LinearLayout) findViewById(R.id.AddTextEdittext);
            EdittxtLayout = (LinearLayout) findViewById(R.id.EdittxtLayout);
            TextColorClick = (LinearLayout) findViewById(R.id.TextColorClick);
            TextShadowClick = (LinearLayout) findViewById(R.id.TextShadowClick);
            FontStyleClick = (LinearLayout) findViewById(R.id.FontStyleClick);
            AddTextEdittext.setOnClickListener(this);
            TextColorClick.setOnClickListener(this);
            TextShadowClick.setOnClickListener(this);
            FontStyleClick.setOnClickListener(this);
            EdittxtLayout.setOnClickListener(this);
            Back_Activity = (RelativeLayout) findViewById(R.id.Back_Activity);
            AddTextlayout = (RelativeLayout) findViewById(R.id.AddTextlayout);
            MainFrameLayout.setOnClickListener(this);
            CameraSelectClick.setOnClickListener(this);
            BackgroundClick.setOnClickListener(this);
            AddTextClick.setOnClickListener(this);
            QuotesClick.setOnClickListener(this);
            AddStickerClick.setOnClickListener(this);
            OverlayClick.setOnClickListener(this);
            DeleteClick.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the sticker opacity seek bar and its static layout, then passes the seek bar to
     * OpacityLayoutSeekbar.
     */
    private void OpacityStickerID() throws Exception {
        try {
            OpacitySticker = (VerticalSeekBar) findViewById(R.id.OpacitySticker);
            StickerOpacitylayout = (RelativeLayout) findViewById(R.id.StickerOpacitylayout);
            OpacityLayoutSeekbar(OpacitySticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public helper that slides out whichever shader panels are visible. Unlike the toggle
     * methods, it leaves the four selector button colors unchanged and never opens a panel.
     */
    public void GoneShaderXYRadialVisibility() {
        try {
            if (X_Position_Seekbar != null) {
                if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    X_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    X_Position_Seekbar.startAnimation(slide);
                }
            }
            if (Y_Position_Seekbar != null) {
                if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Y_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Y_Position_Seekbar.startAnimation(slide);
                }
            }
            if (Radial_Position_Seekbar != null) {
                if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                    Radial_Position_Seekbar.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                    Radial_Position_Seekbar.startAnimation(slide);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*==================================================Save Card Dialog======================================================================================*/

    private void Save_Card() throws Exception {
        // Shows a Yes/No confirmation dialog for saving. On Yes, it shows the progress dialog and
        // posts SDCardStoreImage through a Handler with a 1000 ms delay. The no-argument Handler
        // binds to the looper of the thread that clicked, the UI thread, so the save also runs
        // there once the progress dialog is visible.
        try {
            AlertDialog saveDialog = new AlertDialog.Builder(Photo_Edit_Activity.this).setIcon(R.drawable.ic_warning).setTitle("Are you sure..?").setMessage("Do you want to save this frame?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    showProgressDialog();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SDCardStoreImage();
                        }
                    }, 1000);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The No button only cancels the dialog, so nothing is saved.
                    dialog.cancel();
                }
            }).show();

            // The window animation is set after the dialog is shown, and the dialog text is then
            // restyled. Message, title and both buttons are found by their framework and support
            // ids; button1 is the positive Yes button and button2 is the negative No button.
            saveDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            TextView textView = saveDialog.getWindow().findViewById(android.R.id.message);
            TextView alertTitle = saveDialog.getWindow().findViewById(R.id.alertTitle);
            Button button1 = saveDialog.getWindow().findViewById(android.R.id.button1);
            Button button2 = saveDialog.getWindow().findViewById(android.R.id.button2);
            // Applies the app's regular font to all four dialog text views so the dialog matches
            // the toast style.
            textView.setTypeface(FontFactory.getFontRegular(this));
            alertTitle.setTypeface(FontFactory.getFontRegular(this));
            button1.setTypeface(FontFactory.getFontRegular(this));
            button2.setTypeface(FontFactory.getFontRegular(this));
            saveDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*
 * Drives the photo-frame editing screen. It places tap targets read from a per-frame JSON asset
 * and lets the user stack text bubbles and stickers on a shared frame layout. Seek bars and a
 * colour grid are wired to whichever overlay is currently in edit, and the finished composition is
 * rendered to a bitmap that is saved and handed to My_Creation_Activity. The current text bubble, the
 * current sticker, the overlay list and several panels live in static fields, and the two
 * setCurrentEdit overloads are what keep at most one overlay in edit at a time. BackToGoneLayout
 * unwinds open panels one back press at a time and asks to exit only when every panel is already
 * hidden.
 */

    private void SDCardStoreImage() {
        try {
            // Snapshots everything drawn inside MainFrameLayout, overlays included. A view not yet
            // laid out has width or height 0, which makes createBitmap throw
            // IllegalArgumentException; only NotFoundException is caught here.
            final Bitmap mGetBitmap = viewToBitmap(MainFrameLayout);
            if (mGetBitmap != null) {
                bitmapConvertToFile(mGetBitmap, "");
                // The progress dialog is dismissed on both branches, so it never stays up after an
                // attempt.
                hideProgressDialog();
                // The URI is rebuilt from the Save_Path string and the time field rather than
                // returned by the save call. It names the saved file only if bitmapConvertToFile
                // writes it under the same directory as time.png.
                OutputURI = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory
                        ("" + this.getResources().getString(R.string.Save_Path)), time + ".png"));
                Intent mIntent = new Intent(Photo_Edit_Activity.this, My_Creation_Activity.class);
                mIntent.setData(OutputURI);
                startActivity(mIntent);
            } else {
                hideProgressDialog();
                Toast mToast = Toast.makeText(this, "Cannot Save Image", Toast.LENGTH_SHORT);
                // Restyles the stock toast by casting its view to LinearLayout and taking its
                // first child as the message TextView, then applying the regular font.
                TextView tv = (TextView) ((LinearLayout) mToast.getView()).getChildAt(0);
                tv.setTypeface(FontFactory.getFontRegular(this));
                mToast.show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Allocates a bitmap the view's current size with 4 bytes per pixel (ARGB_8888), so a 1080 by
     * 1080 frame costs 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders the view and its children into the bitmap's canvas at the view's laid-out size.
        view.draw(canvas);

        return bitmap;
    }

    private void ExitActivity() {
        try {
            AlertDialog mDialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_warning)
                    .setTitle("Are you sure..?")
                    .setMessage("Do you want to close frames?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        // Yes opens HomeActivity and finishes this editor so it leaves the back
                        // stack; the fade transition is set after finish so it applies to this
                        // exit.
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent mIntent = new Intent(Photo_Edit_Activity.this, HomeActivity.class);
                            startActivity(mIntent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // No reverses the icon swap BackToGoneLayout made just before calling
                        // here: the Exit icon is hidden again and the Back icon shown.
                        public void onClick(DialogInterface dialog, int arg1) {
                            if (Exit_Activity != null) {
                                if (Exit_Activity.getVisibility() == View.VISIBLE) {
                                    Exit_Activity.setVisibility(View.GONE);
                                }
                            }
                            if (Back_Activity.getVisibility() == View.GONE) {
                                Back_Activity.setVisibility(View.VISIBLE);
                            }
                            dialog.cancel();
                        }
                    })
                    .show();
            // Sets the dialog window's animation style after creation through its attributes.
            mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

            // The views are looked up only after show(), because the dialog's content exists only
            // once shown; before that these lookups would give null and setTypeface would throw.
            TextView textView = mDialog.getWindow().findViewById(android.R.id.message);
            TextView alertTitle = mDialog.getWindow().findViewById(R.id.alertTitle);
            Button button1 = mDialog.getWindow().findViewById(android.R.id.button1);
            Button button2 = mDialog.getWindow().findViewById(android.R.id.button2);

            textView.setTypeface(FontFactory.getFontRegular(this));
            alertTitle.setTypeface(FontFactory.getFontRegular(this));
            button1.setTypeface(FontFactory.getFontRegular(this));
            button2.setTypeface(FontFactory.getFontRegular(this));

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BackToGoneLayout() {
        try {
            // Runs on every back step before any panel check, regardless of what is open.
            GoneShaderXYRadialVisibility();
            layoutGone = 0;
            // Slide panels follow one pattern: if visible, hide and play the right-to-left
            // animation; otherwise count one more hidden slot in layoutGone.
            if (BackgroundImageLayout.getVisibility() == View.VISIBLE) {
                BackgroundImageLayout.setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                BackgroundImageLayout.startAnimation(slide);
            } else {
                layoutGone++;
            }

            if (OverlayImageLayout.getVisibility() == View.VISIBLE) {
                OverlayImageLayout.setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                OverlayImageLayout.startAnimation(slide);
            } else {
                layoutGone++;
            }

            if (AddTextlayout.getVisibility() == View.VISIBLE) {
                AddTextlayout.setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                AddTextlayout.startAnimation(slide);
            } else {
                layoutGone++;
            }

            // The looked-up R.id.Spinner_Layout and Shadow_Layer_Open share one count slot. The
            // shadow layer is checked only when that spinner is hidden, and it adds to the count
            // only when it exists and is already hidden.
            if (findViewById(R.id.Spinner_Layout).getVisibility() == View.VISIBLE) {
                findViewById(R.id.Spinner_Layout).setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                findViewById(R.id.Spinner_Layout).startAnimation(slide);
            } else {
                if (Shadow_Layer_Open != null) {
                    if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                        Shadow_Layer_Open.setVisibility(View.GONE);
                        Animation slide = AnimationUtils.loadAnimation
                                (this, R.anim.right_to_left_anim_shader);
                        Shadow_Layer_Open.startAnimation(slide);
                    } else {
                        layoutGone++;
                    }
                }
            }

            // Fade panels animate alpha to 0 over 400 ms and become GONE in the end callback.
            // Their alpha stays 0 afterwards, so code that shows them again must restore it.
            if (Spinner_Layout.getVisibility() == View.VISIBLE) {
                Spinner_Layout.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                Spinner_Layout.setVisibility(View.GONE);
                            }
                        });
            } else {
                layoutGone++;
            }

            if (OverlaySeekbarLayout.getVisibility() == View.VISIBLE) {
                OverlaySeekbarLayout.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                OverlaySeekbarLayout.setVisibility(View.GONE);
                                // After the fade, the slide animation also plays on the now-gone
                                // panel, matching the other closing panels.
                                Animation slide = AnimationUtils.loadAnimation
                                        (Photo_Edit_Activity.this, R.anim.right_to_left_anim_shader);
                                OverlaySeekbarLayout.startAnimation(slide);
                            }
                        });
            } else {
                layoutGone++;
            }

            if (StickerOpacitylayout.getVisibility() == View.VISIBLE) {
                StickerOpacitylayout.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                StickerOpacitylayout.setVisibility(View.GONE);
                                Animation slide = AnimationUtils.loadAnimation
                                        (Photo_Edit_Activity.this, R.anim.right_to_left_anim_shader);
                                StickerOpacitylayout.startAnimation(slide);
                            }
                        });
            } else {
                layoutGone++;
            }

            if (Font_List_layout.getVisibility() == View.VISIBLE) {
                Font_List_layout.setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                Font_List_layout.startAnimation(slide);
            } else {
                layoutGone++;
            }

            if (Color_List_layout.getVisibility() == View.VISIBLE) {
                Color_List_layout.setVisibility(View.GONE);
                Animation slide = AnimationUtils.loadAnimation
                        (this, R.anim.right_to_left_anim_shader);
                Color_List_layout.startAnimation(slide);
            } else {
                layoutGone++;
            }

            // Nine slots can count: background, overlay, add text, the spinner/shadow slot,
            // Spinner_Layout, overlay bar, sticker opacity, font list and colour list. Only when
            // all are hidden does a back press swap the icons and prompt to exit. With the font
            // list open the count reaches 8, so that press just closes the list.
            if (layoutGone == 9) {
                if (Exit_Activity != null) {
                    if (Exit_Activity.getVisibility() == View.GONE) {
                        Exit_Activity.setVisibility(View.VISIBLE);
                    }
                }
                if (Back_Activity.getVisibility() == View.VISIBLE) {
                    Back_Activity.setVisibility(View.GONE);
                }
                ExitActivity();
            }

            // Every toolbar item returns to the normal colour, clearing whichever one was
            // highlighted as active.
            CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
            BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
            AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
            QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
            AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
            OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
            DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void VerticalColorSeekBar_GetColor(VerticalColorSeekBar mColor) {
        try {
            // A colour change is applied only when a text bubble exists and is in edit; otherwise
            // it is dropped without feedback.
            mColor.setOnColorChangedListener(new VerticalColorSeekBar.OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setFontColor(selectedColor);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void TextList_Color_Selet(RecyclerView mRecyclerView) {
        colorTextCodes = getColorList();
        // An empty colour list leaves the RecyclerView without a layout manager, adapter or click
        // listener.
        if (colorTextCodes.size() > 0) {
            Color_Adapter mColor_adapter = new Color_Adapter(Photo_Edit_Activity.this, colorTextCodes);
            mColor_adapter.notifyDataSetChanged();
            // Two-column vertical grid; setHasFixedSize tells the RecyclerView its size does not
            // depend on adapter contents.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mColor_adapter);
            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Photo_Edit_Activity.this,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        public void onItemClick(View view, int i) {
                            // The clicked position i indexes colorTextCodes directly, which is
                            // valid because the adapter was built from this same list.
                            ColorCode mColorCode = colorTextCodes.get(i);
                            Text_Color = mColorCode.getColorCode();
                            // With no current bubble the tap only records Text_Color; with a
                            // bubble that is not in edit, a toast asks the user to select text
                            // first.
                            if (mCurrentEditTextView != null) {
                                if (mCurrentEditTextView.getInEdit()) {
                                    mCurrentEditTextView.setFontColor(Text_Color);
                                } else {
                                    Toast mToast = Toast.makeText
                                            (Photo_Edit_Activity.this,
                                                    getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                    TextView tv = (TextView) ((LinearLayout) mToast.getView()).getChildAt(0);
                                    tv.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                    mToast.show();
                                }
                            }
                        }
                    }
            ));
        }
    }

    private void OpacityLayoutSeekbar(VerticalSeekBar mSeekBar) {
        try {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Seekbar value is inverted into the sticker's alpha
                    progress = 255 - progress;
                    // With the inversion, a bar at 55 passes 200 to the sticker, so raising the
                    // bar lowers the value. Nothing happens unless a sticker exists and is in
                    // edit.
                    try {
                        if (mCurrentView != null && mCurrentView.getInEdit()) {
                            mCurrentView.SetOpavityBitmap(progress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void OverlayLayoutSeekbar(VerticalSeekBar mSeekBar) {
        try {
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    try {
                        // On API 16 and above setImageAlpha changes only the drawable's alpha;
                        // older versions use the int setAlpha. Both are skipped when the overlay
                        // has no image loaded.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (OverlayImageView != null && OverlayImageView.getDrawable() != null) {
                                OverlayImageView.setImageAlpha(progress);
                            }
                        } else {
                            if (OverlayImageView != null && OverlayImageView.getDrawable() != null) {
                                OverlayImageView.setAlpha(progress);
                            }
                        }
                        if (mSeekBar != null) {
                            // Shows the raw progress number beside the bar, read back from the
                            // seek bar rather than from the callback argument.
                            OverlayVlaue.setText(mSeekBar.getProgress() + "");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the overlay bar panel out over 400 ms and sets it GONE at the end; it does nothing if
     * the panel is null or not visible.
     */
    private void OverlaySeekbarLayoutGone() {
        try {
            if (OverlaySeekbarLayout != null) {
                if (OverlaySeekbarLayout.getVisibility() == View.VISIBLE) {
                    OverlaySeekbarLayout.animate()
                            .alpha(0.0f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    OverlaySeekbarLayout.setVisibility(View.GONE);
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static counterpart for the sticker opacity panel, usable without an activity instance
     * because it touches only the static StickerOpacitylayout.
     */
    public static void OpacitySeekbarLayoutGone() {
        try {
            if (StickerOpacitylayout != null) {
                if (StickerOpacitylayout.getVisibility() == View.VISIBLE) {
                    StickerOpacitylayout.animate()
                            .alpha(0.0f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    StickerOpacitylayout.setVisibility(View.GONE);
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadJSONFromAsset() {
        String json = null;
        try {
            // Old placeholders are removed and both counters reset first, so switching frames
            // never stacks targets from the previous frame.
            JsonImagePositionLayout.removeAllViews();
            CurrantImageCount = 0;
            AddImageCount = 0;
            int imageId = 0;
            InputStream is = getAssets().open("Json_File/frame" + Selected_ID + ".json");
            Log.e("Json File :", "Json_File/frame" + Selected_ID + ".json");
            // The whole asset is read in one call into a buffer sized from available(), then
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<Read_Json_File> type that
            // Gson needs to build typed elements.
            List<Read_Json_File> imagePositions = gson.fromJson(json, new TypeToken<List<Read_Json_File>>() {
            }.getType());
            for (Read_Json_File item : imagePositions) {
                CurrantImageCount++;
                LinearLayout.LayoutParams lparams;
                // Set inside the loop, so a JSON list with no entries leaves the container's
                // background unchanged.
                JsonImagePositionLayout.setBackgroundColor(Color.BLACK);
                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ImgJsonCreate = new ImageView(this);
                // Ids run 1, 2, 3 in JSON order, so a click handler can tell placeholders apart by
                // id.
                imageId++;
                ImgJsonCreate.setId(imageId);
                ImgJsonCreate.setLayoutParams(lparams);
                // Positions come in as strings and must parse as floats: x "120.5" and y "40"
                // shift the placeholder 120.5 px right and 40 px down from its layout spot. A
                // non-numeric value throws NumberFormatException, which the IOException catch does
                // not handle.
                ImgJsonCreate.setTranslationX(Float.parseFloat(item.getX_position()));
                ImgJsonCreate.setTranslationY(Float.parseFloat(item.getY_position()));
                ImgJsonCreate.setClickable(true);
                ImgJsonCreate.setImageResource(R.drawable.ic_plus_set);
                // Every placeholder shares the btnclick listener and starts with the plus icon.
                ImgJsonCreate.setOnClickListener(btnclick);
                JsonImagePositionLayout.addView(ImgJsonCreate);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Divides the pixel count by the number of pixels in one millimetre for this display. If 1 mm
     * were 10 px, 50 px would give 5.0 mm.
     */
    public static float pxToMm(float px, Context context) {
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, context.getResources().getDisplayMetrics());
    }

    public void Add_TEXT_EDITTEXT(final String text) {
        try {
            // Each bubble starts with the given text and the shared defaultColor.
            final BubbleTextView mEditText = new BubbleTextView(this, text, defaultColor, 0L);
            mEditText.setImageResource(R.mipmap.transparent);
            mEditText.setOperationListener(new BubbleTextView.OperationListener() {
                @Override
                public void onDeleteClick() {
                    // Deleting removes the bubble from both mViews and the frame layout, so the
                    // two stay in step.
                    mViews.remove(mEditText);
                    Frames_layout_View.removeView(mEditText);
                }

                @Override
                public void onEdit(BubbleTextView bubbleTextView) {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    // Assumes a current bubble exists, which holds once any bubble has been added,
                    // since setCurrentEdit runs on every add.
                    mCurrentEditTextView.setInEdit(false);
                    mCurrentEditTextView = bubbleTextView;
                    mCurrentEditTextView.setInEdit(true);
                }

                @Override
                public void onTop(BubbleTextView bubbleTextView) {
                }

                @Override
                public void onClick(BubbleTextView bubbleTextView) {
                    // Tapping a bubble binds the shared input dialog to that bubble before showing
                    // it, so the edit goes to the tapped one.
                    mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                    mBubbleInputDialog.show();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The bubble view fills the frame layout, then is registered in mViews and made
            // current, which deselects any sticker.
            Frames_layout_View.addView(mEditText, lp);
            mViews.add(mEditText);
            setCurrentEdit(mEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects a text bubble: clears edit on the current sticker and the current bubble, then marks
     * the new bubble as in edit. mCurrentView stays set but is no longer in edit.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
            mCurrentEditTextView = bubbleTextView;
            mCurrentEditTextView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticker version of the same rule. mCurrentEditTextView keeps its reference but leaves edit,
     * which is why the colour handlers check getInEdit and not just null.
     */
    private void setCurrentEdit(StickerView_Resize stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (mCurrentEditTextView != null) {
                mCurrentEditTextView.setInEdit(false);
            }
            mCurrentView = stickerView;
            mCurrentView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*
 * Handles the toolbar and panel taps of a photo-frame editor screen through one onClick switch
 * keyed on the tapped view's id. Almost every branch runs the same steps in the same order: hide
 * the shader sub-seekbars, slide the shadow panel out, clear the edit state of the current sticker
 * and text bubble, repaint the seven toolbar buttons so only the tapped one uses R.color.selected,
 * then close the other panels and open the chosen one. The selected sticker, text bubble and
 * text-input dialog live in static fields, so each branch acts on whatever another class last
 * stored there. Text-styling branches leave the text bubble selected so that font, colour and
 * shadow changes apply to it.
 */
/*
 * Receives every click routed to it as a View.OnClickListener, so any view whose listener is set
 * to this activity lands in the switch below. A view id with no matching case is ignored.
 */



    // Toolbar and panel clicks: shows or hides the editor panels and updates the button highlights
    @Override
    public void onClick(View v) {
        // Each case wraps its work in try/catch blocks that print the exception and carry on. A
        // failure partway through leaves the earlier steps applied, for example panels hidden but
        // buttons not repainted.
        switch (v.getId()) {

            // Photo pick: closes editing state, starts the gallery pick, then repaints the buttons
            // and closes every panel. This is the only toolbar branch that catches all exceptions,
            // not just Resources.NotFoundException.
            case R.id.CameraSelectClick:
                try {

                    // Closes the shader sub-seekbars first, so that no sub-control of the shadow
                    // panel stays open once the panel itself slides away.
                    GoneShaderXYRadialVisibility();

                    // The visibility is set to GONE before the slide-out animation starts. The
                    // view disappears from layout at once while the animation plays, and the
                    // VISIBLE check makes a second tap a no-op.
                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    // Clears selection on both the sticker and the text bubble, so that neither
                    // shows edit handles while the gallery is open.
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }
                    AddImageFrame=true;
                    // The pick starts before the repaint below, so a thrown exception here skips
                    // both the highlight change and the panel closing.
                    pickFromGallery();

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    // Closes every other panel, so the photo pick leaves no tool panel open.
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    AddTextlayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Background tool: same clean-up as the other tools, then shows only the background
            // image panel. Only Resources.NotFoundException is caught here, so any other exception
            // propagates out of onClick.
            case R.id.BackgroundClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }


                    // Highlights only the background button. For example, after a photo pick
                    // followed by this tap, CameraSelectClick goes back to R.color.normal and
                    // BackgroundClick takes R.color.selected.
                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    OverlayImageLayoutGone();
                    GoneEdittextLayout();
                    AddTextlayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();


                    // Selection is cleared a second time after the panels close. It has the same
                    // null and getInEdit guards, so it is a no-op when the first pass already
                    // cleared it.
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }



                    // The panel is opened last, after all the other panels have been told to
                    // close.
                    LayoutVisible(BackgroundImageLayout);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;


            // Text tool: opens the add-text panel and closes the rest. The text bubble is
            // deselected here, unlike in the styling branches further down.
            case R.id.AddTextClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));


                    // The add-text panel is opened before the other panels close. This is the
                    // reverse of the background branch, but the end state is the same: only this
                    // panel is left open.
                    LayoutVisible(AddTextlayout);
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;


            // Toggles the font spinner panel with a 400 ms fade. This case has no try/catch, so
            // any exception propagates out of onClick.
            case R.id.AddTextEdittext:

                GoneShaderXYRadialVisibility();

                if (Shadow_Layer_Open != null) {
                    if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                        Shadow_Layer_Open.setVisibility(View.GONE);
                        Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                        Shadow_Layer_Open.startAnimation(anim_pop);
                    }
                }

                // The visibility flip happens in onAnimationEnd, so getVisibility() still reports
                // the old state during the 400 ms fade. A second tap inside that window takes the
                // same branch again.
                if (Spinner_Layout != null) {
                    if (Spinner_Layout.getVisibility() == View.GONE) {
                        Spinner_Layout.animate()
                                .alpha(1.0f)
                                .setDuration(400)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        Spinner_Layout.setVisibility(View.VISIBLE);
                                    }
                                });
                        // The spinner list is built right away, while the fade-in is still
                        // running, so its contents are ready by the time the panel turns VISIBLE.
                        Spinner_List_Create();
                    } else {
                        // Hiding is the mirror case: fade to alpha 0, then GONE when the animation
                        // ends.
                        Spinner_Layout.animate()
                                .alpha(0.0f)
                                .setDuration(400)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        Spinner_Layout.setVisibility(View.GONE);
                                    }
                                });
                    }
                }


                // Both selections are cleared after the spinner toggle. Only the opacity and
                // colour panels are closed; the other panels keep their current state.
                if (mCurrentView != null && mCurrentView.getInEdit()) {
                    mCurrentView.setInEdit(false);
                }

                if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                    mCurrentEditTextView.setInEdit(false);
                }




                OpacitySeekbarLayoutGone();
                ColorListLayoutGone();

                break;

            // Quotes tool: closes all panels, highlights the quotes button, then opens the quotes
            // list.
            case R.id.QuotesClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    AddTextlayoutGone();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                    // The list is shown only after every other panel is closed, so it never
                    // overlaps an open tool panel.
                    ShowQuotesList();


                    // Selection is cleared again after the list opens, still behind the same null
                    // and getInEdit guards.
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }


                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;


            // Sticker tool: clears both selections before the shadow panel check, which is the
            // reverse of the order used in the other branches. It then opens the sticker list and
            // the opacity panel.
            case R.id.AddStickerClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    // OpacitySeekbarLayoutGone is not called in this branch, so an opacity seekbar
                    // that is already open stays open beside the sticker list.
                    AddTextlayoutGone();
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();

                    ShowStickerList();

                    // Fades the opacity panel in only when it is GONE. In onAnimationEnd it turns
                    // VISIBLE and then plays a left-to-right slide, and it uses context because
                    // this inside the listener is the adapter. An already visible panel is left
                    // alone.
                    if (StickerOpacitylayout != null) {
                        if (StickerOpacitylayout.getVisibility() == View.GONE) {
                            StickerOpacitylayout.animate()
                                    .alpha(1.0f)
                                    .setDuration(400)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            StickerOpacitylayout.setVisibility(View.VISIBLE);
                                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
                                            StickerOpacitylayout.startAnimation(anim_pop);

                                        }
                                    });

                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }


                break;

            // Overlay tool: closes the text and background panels and shows the overlay image
            // panel.
            case R.id.OverlayClick:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.selected));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    AddTextlayoutGone();
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();


                    // The overlay panel opens before the overlay seekbar and the remaining panels
                    // are closed, so only the image panel itself is left visible.
                    LayoutVisible(OverlayImageLayout);
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;


            // Delete: asks for confirmation, and on Yes clears the photo, reloads data through
            // loadJSONFromAsset and hides the delete button. show() does not block, so the
            // clean-up below runs while the dialog is still on screen.
            case R.id.DeleteClick:
                try {

                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(this);

                    // setCancelable(false) means a back press or an outside tap cannot dismiss the
                    // dialog, so the user must choose Yes or No.
                    builder.setIcon(R.drawable.ic_warning);
                    builder.setTitle("Are You Sure?");
                    builder.setMessage("Do you want to Delete Image?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The bitmap is cleared only when a drawable is present, and
                                    // the delete button is then hidden, so a second delete is not
                                    // offered until something shows the button again.
                                    if (img1 != null) {
                                        if (img1.getDrawable() != null) {
                                            img1.setImageBitmap(null);
                                        }
                                    }

                                    loadJSONFromAsset();

                                    DeleteClick.setVisibility(View.GONE);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    // The window animation style is set on the created dialog before show(), so it
                    // applies to the dialog's entrance.
                    alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    alert.show();

                    // The title, message and button views are looked up only after show(), because
                    // AlertDialog builds its content views when it is first shown.
                    TextView messageText = alert.getWindow().findViewById(android.R.id.message);
                    TextView alertTitle = alert.getWindow().findViewById(R.id.alertTitle);
                    Button btnPositive = alert.getWindow().findViewById(android.R.id.button1);
                    Button btnNegative = alert.getWindow().findViewById(android.R.id.button2);

                    // Applies the app's regular font to every text part of the dialog, replacing
                    // the platform default.
                    messageText.setTypeface(FontFactory.getFontRegular(this));
                    alertTitle.setTypeface(FontFactory.getFontRegular(this));
                    btnPositive.setTypeface(FontFactory.getFontRegular(this));
                    btnNegative.setTypeface(FontFactory.getFontRegular(this));


                    // This clean-up runs immediately, so the delete button is highlighted and all
                    // panels are closed while the confirmation is still open, whichever answer is
                    // given.
                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.selected));

                    AddTextlayoutGone();
                    BackgroundImageLayoutGone();
                    GoneEdittextLayout();
                    OverlayImageLayoutGone();
                    OverlaySeekbarLayoutGone();
                    FontListLayoutGone();
                    ColorListLayoutGone();
                    OpacitySeekbarLayoutGone();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;


            // Text edit: opens the input dialog for the selected bubble. Only the sticker is
            // deselected, because the bubble's edit state decides whether the dialog may open.
            case R.id.EdittxtLayout:
                try {

                    GoneShaderXYRadialVisibility();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    // Fades out an open spinner panel over 700 ms, slower than the 400 ms used by
                    // the text-entry toggle. GONE is set when the fade ends.
                    if (Spinner_Layout != null) {
                        if (Spinner_Layout.getVisibility() == View.VISIBLE) {
                            Spinner_Layout.animate()
                                    .alpha(0.0f)
                                    .setDuration(700)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            Spinner_Layout.setVisibility(View.GONE);
                                        }
                                    });

                        }
                    }

                    // The dialog opens only when a bubble exists and is in edit mode. For example,
                    // a null bubble or one with getInEdit() false shows a short "Please Select
                    // Text" snackbar on MainFrameLayout instead.
                    if (mCurrentEditTextView != null) {
                        if (mCurrentEditTextView.getInEdit()) {
                            mBubbleInputDialog.setBubbleTextView(mCurrentEditTextView);
                            mBubbleInputDialog.show();
                        } else {
                            Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(MainFrameLayout, "Please Select Text", Snackbar.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Font style: closes the spinner and the shadow panel and opens the font list. The
            // text bubble stays selected so that a font chosen from the list can apply to it.
            case R.id.FontStyleClick:

                GoneShaderXYRadialVisibility();

                if (Shadow_Layer_Open != null) {
                    if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                        Shadow_Layer_Open.setVisibility(View.GONE);
                        Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                        Shadow_Layer_Open.startAnimation(anim_pop);
                    }
                }


                if (mCurrentView != null && mCurrentView.getInEdit()) {
                    mCurrentView.setInEdit(false);
                }

                if (Spinner_Layout != null) {
                    if (Spinner_Layout.getVisibility() == View.VISIBLE) {
                        Spinner_Layout.animate()
                                .alpha(0.0f)
                                .setDuration(700)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        Spinner_Layout.setVisibility(View.GONE);
                                    }
                                });

                    }
                }


                try {
                    // Opens the font list only when it is GONE, so repeated taps do not restart
                    // its slide-in.
                    if (Font_List_layout != null) {
                        if (Font_List_layout.getVisibility() == View.GONE) {
                            Font_List_layout.setVisibility(View.VISIBLE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
                            Font_List_layout.startAnimation(anim_pop);
                        }
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                // The opacity and colour panels are closed after the font list opens, which keeps
                // the font and colour lists from showing at the same time.
                OpacitySeekbarLayoutGone();
                ColorListLayoutGone();

                break;

            // Colour wheel: opens a flower-style picker with density 12 and a hex edit field. On
            // OK it stores the colour and applies it to the selected text bubble.
            case R.id.Font_Choice_Color:
                try {
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    ColorPickerDialogBuilder
                            .with(context)
                            .setTitle("Choose Color")
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setPositiveButton("OK", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    // Walks allColors and skips null entries, appending each one's
                                    // upper-case hex value to a builder that is created on the
                                    // first non-null colour.
                                    if (allColors != null) {
                                        StringBuilder sb = null;
                                        for (Integer color : allColors) {
                                            if (color != null) {
                                                if (sb == null) {
                                                    sb = new StringBuilder("Color List:");
                                                }
                                                sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
                                            }
                                        }
                                    }

                                    // The picked colour is saved before the selection check, so
                                    // Text_Color is updated even when it cannot be applied yet.
                                    Text_Color = selectedColor;

                                    // A null bubble leads to no action at all. A bubble that
                                    // exists but is not in edit mode shows a toast whose text view
                                    // gets the regular font; the toast's view is cast to
                                    // LinearLayout and its first child to TextView, so a different
                                    // toast layout would throw here.
                                    if (mCurrentEditTextView != null) {
                                        if (mCurrentEditTextView.getInEdit()) {
                                            mCurrentEditTextView.setFontColor(Text_Color);
                                        } else {
                                            Toast toast = Toast.makeText(Photo_Edit_Activity.this,
                                                    getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0))
                                                    .setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                            toast.show();
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // Cancel closes the picker and leaves both Text_Color and the
                                // bubble unchanged.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .showColorEdit(true)
                            .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                            .build()
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Closes the font list together with the opacity and colour panels and the shadow
            // layer. It also deselects both the sticker and the text bubble, ending text styling.
            case R.id.Font_List_Close:
                try {
                    GoneShaderXYRadialVisibility();

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    OpacitySeekbarLayoutGone();

                    FontListLayoutGone();

                    ColorListLayoutGone();

                    if (Shadow_Layer_Open != null) {
                        if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                            Shadow_Layer_Open.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                            Shadow_Layer_Open.startAnimation(anim_pop);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Shadow: closes the colour list, then slides the shadow panel in. The shadow and
            // colour panels never stay open together, and the text bubble keeps its selection so
            // the shadow can apply to it.
            case R.id.TextShadowClick:
                try {
                    try {
                        GoneShaderXYRadialVisibility();

                        if (mCurrentView != null && mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }
                        ColorListLayoutGone();
                        // If the colour list is still VISIBLE after ColorListLayoutGone, it is
                        // hidden here with a slide-out animation.
                        if (Color_List_layout != null) {
                            if (Color_List_layout.getVisibility() == View.VISIBLE) {
                                Color_List_layout.setVisibility(View.GONE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                Color_List_layout.startAnimation(anim_pop);
                            }
                        }

                        // Opens the shadow panel only when it is GONE, so a repeated tap leaves it
                        // open and does not restart the animation.
                        if (Shadow_Layer_Open != null) {
                            if (Shadow_Layer_Open.getVisibility() == View.GONE) {
                                Shadow_Layer_Open.setVisibility(View.VISIBLE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
                                Shadow_Layer_Open.startAnimation(anim_pop);
                            }
                        }

                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Text colour: the reverse of the shadow branch. It slides the shadow panel out, then
            // opens the colour list, keeping the text bubble selected.
            case R.id.TextColorClick:
                try {
                    try {
                        GoneShaderXYRadialVisibility();
                        if (mCurrentView != null && mCurrentView.getInEdit()) {
                            mCurrentView.setInEdit(false);
                        }

                        if (Shadow_Layer_Open != null) {
                            if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                Shadow_Layer_Open.setVisibility(View.GONE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                Shadow_Layer_Open.startAnimation(anim_pop);
                            }
                        }

                        // The colour-list helper runs just before the GONE check below, so the
                        // list ends up freshly opened with its slide-in animation.
                        ColorListLayoutGone();

                        if (Color_List_layout != null) {
                            if (Color_List_layout.getVisibility() == View.GONE) {
                                Color_List_layout.setVisibility(View.VISIBLE);
                                Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
                                Color_List_layout.startAnimation(anim_pop);
                            }
                        }

                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Closes the colour and opacity panels and clears both selections. Unlike
            // Font_List_Close, it leaves the shadow layer and the shader sub-seekbars as they are.
            case R.id.Color_List_Close:
                try {
                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    OpacitySeekbarLayoutGone();

                    ColorListLayoutGone();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Canvas tap: closes the shader sub-seekbars, the shadow layer, the text panels and
            // the styling lists, clears both selections and resets every toolbar button to
            // R.color.normal.
            case R.id.MainFrameLayout:
                try {

                    // For each of the four sub-panels, a VISIBLE one is hidden, otherwise the
                    // shadow layer is hidden. For example, with only X visible, X slides out and
                    // the ShadowColorVisibility check then hides the shadow layer on the same tap.
                    // The shadow layer survives only when every non-null sub-panel is visible.
                    if (X_Position_Seekbar != null) {
                        if (X_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            X_Position_Seekbar.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            X_Position_Seekbar.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }

                    }

                    if (ShadowColorVisibility != null) {
                        if (ShadowColorVisibility.getVisibility() == View.VISIBLE) {
                            ShadowColorVisibility.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            ShadowColorVisibility.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }

                    }

                    if (Y_Position_Seekbar != null) {
                        if (Y_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Y_Position_Seekbar.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Y_Position_Seekbar.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }
                    }

                    if (Radial_Position_Seekbar != null) {
                        if (Radial_Position_Seekbar.getVisibility() == View.VISIBLE) {
                            Radial_Position_Seekbar.setVisibility(View.GONE);
                            Animation anim_pop = AnimationUtils.loadAnimation(context, R.anim.right_to_left_anim_shader);
                            Radial_Position_Seekbar.startAnimation(anim_pop);
                        } else {
                            if (Shadow_Layer_Open != null) {
                                if (Shadow_Layer_Open.getVisibility() == View.VISIBLE) {
                                    Shadow_Layer_Open.setVisibility(View.GONE);
                                    Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                                    Shadow_Layer_Open.startAnimation(anim_pop);
                                }
                            }
                        }
                    }

                    // The overlay seekbar is closed here only when the overlay image panel is not
                    // visible. OverlayImageLayout and AddTextlayout are read without null checks.
                    GoneEdittextLayout();

                    if (OverlayImageLayout.getVisibility() != View.VISIBLE) {
                        OverlaySeekbarLayoutGone();
                    }

                    // The add-text panel is hidden directly with a slide-out animation when
                    // visible, rather than through the helper used by the toolbar branches.
                    if (AddTextlayout.getVisibility() == View.VISIBLE) {
                        AddTextlayout.setVisibility(View.GONE);
                        Animation anim_pop = AnimationUtils.loadAnimation(this, R.anim.right_to_left_anim_shader);
                        AddTextlayout.startAnimation(anim_pop);
                    }

                    if (mCurrentView != null && mCurrentView.getInEdit()) {
                        mCurrentView.setInEdit(false);
                    }

                    if (mCurrentEditTextView != null && mCurrentEditTextView.getInEdit()) {
                        mCurrentEditTextView.setInEdit(false);
                    }

                    // With no tool active after a canvas tap, all seven buttons go back to
                    // R.color.normal.
                    CameraSelectClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    BackgroundClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddTextClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    OverlayClick.setBackgroundColor(getResources().getColor(R.color.normal));
                    DeleteClick.setBackgroundColor(getResources().getColor(R.color.normal));

                    // Closes the remaining styling panels last, after the selection and highlight
                    // reset.
                    OpacitySeekbarLayoutGone();
                    FontListLayoutGone();

                    ColorListLayoutGone();

                    if (OverlayImageLayout.getVisibility() != View.VISIBLE) {
                        OverlaySeekbarLayoutGone();
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

/*
 * Drives a landscape photo-editing screen that slides tool panels in and out, fills two vertical
 * RecyclerViews with frame thumbnails, and reacts to a thumbnail pick by loading an asset or
 * starting background work. The panel helpers check visibility first, so each can be called
 * whether or not its panel is showing, and some hide their panel only after a Handler delay so the
 * exit animation can play. Ad setup creates a banner and an interstitial. A short CountDownTimer,
 * tracked by mTimerIsRunning and mTimerMilliseconds, is restarted whenever an interstitial
 * closes and on resume, and cancelled on pause. Most methods catch and print exceptions instead of
 * passing them on.
 *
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
     * runs later on the Handler's looper, outside this catch. If the user has left by then, the
     * list is added without its saved state and shows when he comes back.
     */
    private void ShowStickerList()
    {
        try {
            showProgressDialog();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                        StickerImageFM newFragment = new StickerImageFM();
                        newFragment.setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Translucent_NoTitleBar);
                        fragmentManager.beginTransaction().add(newFragment, getResources().getString(R.string.fmSticker)).commitAllowingStateLoss();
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
                        String text =Edittext_Input.getEditableText().toString();
                        Add_TEXT_EDITTEXT(text);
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
    private void LayoutVisible(RelativeLayout layout)
    {
        try {


                if(layout.getVisibility() == View.GONE )
                {
                    layout.setVisibility(View.VISIBLE);
                    layout.startAnimation(AnimationUtils.loadAnimation(
                            Photo_Edit_Activity.this, R.anim.left_to_right));


                }
                else {
                    if(layout.getVisibility() == View.VISIBLE )  {

                        layout.setVisibility(View.GONE);
                        layout.startAnimation(AnimationUtils.loadAnimation(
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
                                IStream_frames.close();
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
                    startAdTimer();
                }
            });
// Starts the first timer straight away. Because the interstitial load has just begun, startAdTimer's
// isLoading check stops it from sending a second request.
startAdTimer();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any earlier timer so only one runs at a time, then builds a new one that ticks every
     * 50 ms. It does not start the timer; resumeAdTimer does.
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
                    mTimerIsRunning = false;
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
            if (mTimerIsRunning) {
                resumeAdTimer(mTimerMilliseconds);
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
     * Drops the loaders and ads still queued on handler. While the static views are this
     * activity's own, it lets go of them, so that they do not keep it alive after it ends.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (Frames_layout_View == findViewById(R.id.Frames_layout_View)) {
            Frames_layout_View = null;
            AddTextlayout = null;
            StickerOpacitylayout = null;
            QuotesClick = null;
            AddStickerClick = null;
            mCurrentView = null;
            mCurrentEditTextView = null;
            mBubbleInputDialog = null;
            mViews.clear();
            mViews_Image.clear();
        }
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
                startAdTimer();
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
    private void startAdTimer() {
        try {
            if (!(mInterstitialAd.isLoading() || mInterstitialAd.isLoaded())) {
                AdRequest request = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(request);
            }
            resumeAdTimer(ADMOB_LENGTH_MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the timer as running and seeds mTimerMilliseconds before the first tick, so onResume
     * has a valid remaining time even if a pause comes right away.
     */
    private void resumeAdTimer(long milliseconds) {
        try {
            // Create a new timer for the correct length and start it.
            mTimerIsRunning = true;
            mTimerMilliseconds = milliseconds;
            createTimer(milliseconds);
            mCountDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*
 * Lets the user pick a typeface for the text sticker being edited, either from a scrolling list of
 * Font_Styles entries or from seven fixed buttons that map to Android's built-in typefaces. Every
 * choice takes the same path: it writes a number label into Set_Font_Name, shows the style's name
 * in its own typeface in Font_nameAnd_Style, and then hands the typeface to the static
 * mCurrentEditTextView. The typeface goes to the sticker only while that sticker reports
 * getInEdit(); otherwise a short toast asks the user to select the text first. Font_List does all
 * the wiring, and it needs the list and the views below to be assigned before it runs.
 */
/*
 * The UI state that the font handlers share lives in instance fields, apart from the sticker being
 * edited, which is static.
 *
     * Call this once, after AList_Font and the views are ready. Everything runs inside one try
     * block, so an exception early on (for example a null AList_Font) skips every later listener
     * registration and leaves the buttons dead.
     */
    public void Font_List()
    {
        try
        {
            // When the list is empty, the RecyclerView is left unset, but the fixed buttons below
            // are still wired.
            if (AList_Font.size() > 0)
            {
                Font_Style_RecyclerView = (RecyclerView) findViewById(R.id.text_font_style_set);
                // The vertical, non-reversed layout gives a top-to-bottom list whose adapter
                // positions match the AList_Font indices.
                Font_Style_RecyclerView.setLayoutManager(new LinearLayoutManager(Photo_Edit_Activity.this, LinearLayoutManager.VERTICAL, false));
                Font_List_Adapter adapter = new Font_List_Adapter(Photo_Edit_Activity.this, AList_Font);
                Font_Style_RecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // addOnItemTouchListener adds a listener rather than replacing one, so each call
                // to Font_List registers one more tap handler on the same RecyclerView.
                Font_Style_RecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        Font_Styles item = AList_Font.get(position);

                        // Turns the zero-based position into a one-based label, so tapping the
                        // third row (position 2) shows "3.".
                        String number = position + 1 + ".";

                        Set_Font_Name.setText(number);
                        Font_nameAnd_Style.setText(item.getFont_Name());
                        // The typeface comes from the list item and may be null. The check below
                        // makes sure a null one is never passed to the sticker.
                        Typeface text_typeface = item.getFont_Style();
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        // There are three outcomes: with no sticker set, nothing more happens;
                        // with a sticker in edit mode, the font is applied; with a sticker not in
                        // edit mode, a toast is shown.
                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                // The toast text is restyled by casting the toast view to a
                                // LinearLayout and taking child 0 as its TextView, which relies on
                                // that exact layout of the toast view.
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }
                    }
                }));
            }

            // Each fixed button repeats the list handler's steps with a built-in typeface and a
            // fixed label, and catches its own exceptions so that a failing tap only prints a
            // stack trace.
            Bold_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // defaultFromStyle returns the default font family in the requested style,
                        // here bold.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.BOLD);

                        Set_Font_Name.setText("1.");
                        Font_nameAnd_Style.setText("BOLD");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        // This repeats the three-way choice from the list handler: nothing happens
                        // without a sticker, the font is applied in edit mode, and a toast is
                        // shown otherwise.
                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        // A failure here is only logged. The preview TextViews may already have
                        // changed even though the sticker did not.
                        e.printStackTrace();
                    }
                }
            });

            // Italic button, with the label "2.".
            Italic_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The default family in italic style, built the same way as the bold case.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.ITALIC);

                        Set_Font_Name.setText("2.");
                        Font_nameAnd_Style.setText("ITALIC");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Bold-italic button, with the label "3.".
            Bold_Italic_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Both bold and italic are requested together through the single
                        // BOLD_ITALIC constant.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);

                        Set_Font_Name.setText("3.");
                        Font_nameAnd_Style.setText("BOLD_ITALIC");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Normal button, with the label "4.". It is the choice that takes bold and italic back
            // off a sticker.
            Normal_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The NORMAL style gives the default family with no bold or italic.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

                        Set_Font_Name.setText("4.");
                        Font_nameAnd_Style.setText("NORMAL");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Serif button, with the label "6.". From here on the buttons use the family constants
            // instead of defaultFromStyle.
            Serif_Style_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Typeface.SERIF is a family constant with a normal style, so picking it
                        // after BOLD drops the bold.
                        Typeface text_typeface = Typeface.SERIF;

                        Set_Font_Name.setText("6.");
                        Font_nameAnd_Style.setText("SERIF");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Sans-serif button, with the label "7.".
            Sans_Serif_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The sans-serif family in normal style.
                        Typeface text_typeface = Typeface.SANS_SERIF;

                        Set_Font_Name.setText("7.");
                        Font_nameAnd_Style.setText("SANS_SERIF");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Monospace button, with the label "8.", the last of the fixed choices.
            Monospace_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The monospace family in normal style, where every character has the same
                        // width.
                        Typeface text_typeface = Typeface.MONOSPACE;

                        Set_Font_Name.setText("8.");
                        Font_nameAnd_Style.setText("MONOSPACE");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Reached only if setup itself fails. Any listeners registered before the failure stay
            // active, and the rest are never added.
            e.printStackTrace();
        }

    }

/*
 * Lets the user pick an image from the device, crop it, and pass the cropped bitmap on for
 * filtering, and separately builds a list of font styles from bundled asset fonts. pickFromGallery
 * either asks for storage read permission or opens a system chooser for images. The chosen picture
 * comes back to onActivityResult, which starts a uCrop session that writes a PNG into the app
 * cache. When the crop returns, handleCropResult loads the output as a bitmap, downsampling large
 * images through decodeFile, and hands it to FilterImage. Failures at each step are caught and
 * either printed or shown as a toast whose text uses the regular font from FontFactory.
 */
/*
 * Registered for clicks through View.OnClickListener; the permission request and FilterImage calls
 * below rely on members of BaseActivity.
 *
     * Longest side, in pixels, that decodeFile aims to keep a decoded crop at or below; images
     * whose height or width exceeds it are decoded with a power-of-two sample size.
     */
    private static final int LIMIT_BACKGROUND_IMAGE_SIZE = 1000;
    /**
     * Request code handed to requestPermission when storage read access is missing, so the
     * permission answer can be told apart from other requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 101;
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
                    "Quantico-Regular.otf",
                    "Requiem.ttf",
                    "StarryNight.ttf",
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
     * height. A null output Uri, or an image that cannot be read, shows a toast instead.
     */
    private void handleCropResult(@NonNull Intent result) throws Exception {
        try {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                Bitmap bitmap_cropped=null;
                // Only the width uCrop reports for the output chooses the loading path below.
                int width = result.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0);
                result.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0);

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

                // A failed decode skips filtering and shows the same toast as a missing output.
                if (bitmap_cropped != null) {
                    FilterImage(bitmap_cropped, bitmap_cropped.getWidth(), bitmap_cropped.getHeight());
                } else {
                    Toast.makeText(Photo_Edit_Activity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast toast = Toast.makeText(Photo_Edit_Activity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT);
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                toastTV.setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                toast.show();
            }
        }catch (Exception e){
            // A crop that cannot be read back, as with a small one that getBitmap fails to open.
            e.printStackTrace();
            Toast.makeText(Photo_Edit_Activity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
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

/*
 * Runs the filter step of a photo editing screen and places the result on a frame. FilterImage
 * opens a full-screen translucent dialog that shows the given bitmap in a GPUImageView, sized to
 * the width and height it is passed, with a vertical list of filter names and a vertical seek bar.
 * Picking a row gets a filter back from GPUImageFilterTools. switchFilterTo installs that filter
 * and builds a FilterAdjuster, which decides whether the seek bar is shown and then turns seek bar
 * moves into filter strength. Done saves the current render under a timestamp name. Back asks for
 * confirmation and then puts the original bitmap into the img1–img4 slot that flag selects, or
 * adds it as a resizable sticker when AddImageFrame is set. The public static sticker fields hold
 * layout, order and edit state that other classes can reach.
 *
     * Every other filter method reads the view fields looked up here, so this must run first. Any
     * exception is printed and swallowed, which can leave the dialog showing with only some of its
     * wiring done.
     */
    private void FilterImage(final Bitmap bitmapOutput, int width, int height) throws Exception {
        try {
            alertFilter = new AlertDialog.Builder(Photo_Edit_Activity.this, android.R.style.Theme_Translucent_NoTitleBar);
            View dialogview = getLayoutInflater().inflate(R.layout.filterlayout, null);
            alertFilter.setView(dialogview);
            dialogfilter = alertFilter.create();
            // The window animation is set before show() so that it also applies to the opening of
            // the dialog.
            dialogfilter.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            dialogfilter.show();

            // load view
            FrameLayoutGPUImageLibrary = dialogview.findViewById(R.id.FrameLayoutGPUImageLibrary);
            card_view_Filter = dialogview.findViewById(R.id.card_view_Filter);
            Back_ActivityFilter = dialogview.findViewById(R.id.Back_ActivityFilter);
            DoneEffect = dialogview.findViewById(R.id.DoneImageFilter);
            recyclerviewFilter = dialogview.findViewById(R.id.recyclerviewFilter);
            FilterImageSeekBar = dialogview.findViewById(R.id.FilterImageSeekBar);
            img_filter = dialogview.findViewById(R.id.gpuImageID);
            // A new view starts unfiltered, so the first pick in this dialog always installs its filter.
            mFilter = null;
            // The same bitmap is captured by the Back listener below, so cancelling hands back the
            // unfiltered input and not the render.
            img_filter.setImage(bitmapOutput);
            // Sizing comes before the list and seek bar listeners are attached. Filters chosen
            // later are drawn into the already sized view.
            ViewResizeSet(width, height);
            RecycleviewClickEvent();
            FilterSeekbar();

            Back_ActivityFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Back_Filter_View(bitmapOutput);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            //// done Effect
            DoneEffect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ApplyEffet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the GPU image frame and the card the same explicit size, so 720 and 960 make both
     * views 720x960. The values are used exactly as given, so MATCH_PARENT (-1) and WRAP_CONTENT
     * (-2) also pass through unchanged.
     */
    private void ViewResizeSet(int width, int height) throws Exception {
        try {
            ViewGroup.LayoutParams layoutparmsGPUImageLibrary = FrameLayoutGPUImageLibrary.getLayoutParams();
            layoutparmsGPUImageLibrary.width = width;
            layoutparmsGPUImageLibrary.height = height;
            FrameLayoutGPUImageLibrary.setLayoutParams(layoutparmsGPUImageLibrary);
            ViewGroup.LayoutParams layoutparmsFilterView = card_view_Filter.getLayoutParams();
            layoutparmsFilterView.width = width;
            layoutparmsFilterView.height = height;
            card_view_Filter.setLayoutParams(layoutparmsFilterView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RecycleviewClickEvent() throws Exception {
        try {
            recyclerviewFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // A row click passes only its position, not the filter name, to
            // GPUImageFilterTools.chooseFilter. The chosen filter comes back through the callback,
            // is installed, and a new render is requested.
            adapterfilter = new RecyclerViewAdapter(context, getFilterList(), new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    GPUImageFilterTools.chooseFilter(position, Photo_Edit_Activity.this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

                        @Override
                        public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                            try {
                                switchFilterTo(filter);
                                img_filter.requestRender();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            recyclerviewFilter.setAdapter(adapterfilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // filter Seekbar
    private void FilterSeekbar() throws Exception {
        try {
            FilterImageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // progress is passed to the adjuster unchanged. Its range comes from the
                        // seek bar's own max.
                        if (mFilterAdjuster != null) {
                            mFilterAdjuster.adjust(progress);
                        }
                        img_filter.requestRender();
                        img_filter.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the filter only when none is set yet or when the new one is of a different class.
     * Picking the same filter type again keeps the existing instance and its adjuster, so the
     * current strength is not reset. A null filter is installed only while mFilter is still null.
     */
    private void switchFilterTo(final GPUImageFilter filter) throws Exception {
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            img_filter.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            // GONE removes the bar from the layout for filters that the adjuster reports cannot be
            // adjusted.
            FilterImageSeekBar.setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
        }
    }

    // filter names
    public List<FilterStringClass> getFilterList() throws Exception {
        arrayList_filter = new ArrayList<>();
        try {
            String[] filters = new String[]{
                    "Contrast",
                    "Invert",
                    "Pixelation",
                    "Hue",
                    "Gamma",
                    "Brightness",
                    "Sepia",
                    "Grayscale",
                    "Sharpness",
                    "Sobel Edge Detection",
                    "3x3 Convolution",
                    "Emboss",
                    "Posterize",
                    "Grouped",
                    "Saturation",
                    "Exposure",
                    "Highlight Shadow",
                    "Monochrome",
                    "Opacity",
                    "RGB",
                    "White Balance",
                    "Vignette",
                    "Blend (Difference)",
                    "Blend (Source Over)",
                    "Blend (Color Burn)",
                    "Blend (Color Dodge)",
                    "Blend (Darken)",
                    "Blend (Dissolve)",
                    "Blend (Exclusion)",
                    "Blend (Hard Light)",
                    "Blend (Lighten)",
                    "Blend (Add)",
                    "Blend (Divide)",
                    "Blend (Multiply)",
                    "Blend (Overlay)",
                    "Blend (Screen)",
                    "Blend (Alpha)",
                    "Blend (Color)",
                    "Blend (Hue)",
                    "Blend (Saturation)",
                    "Blend (Luminosity)",
                    "Blend (Linear Burn)",
                    "Blend (Soft Light)",
                    "Blend (Subtract)",
                    "Blend (Chroma Key)",
                    "Blend (Normal)",
                    "Lookup (Amatorka)",
                    "Gaussian Blur",
                    "Crosshatch",
                    "Box Blur",
                    "CGA Color Space",
                    "Dilation",
                    "Kuwahara",
                    "RGB Dilation",
                    "Sketch",
                    "Toon",
                    "Smooth Toon",
                    "Bulge Distortion",
                    "Glass Sphere",
                    "Haze",
                    "Laplacian",
                    "Non Maximum Suppression",
                    "Sphere Refraction",
                    "Swirl",
                    "Weak Pixel Inclusion",
                    "False Color",
                    "Color Balance",
                    "Levels Min (Mid Adjust)",
                    "Bilateral Blur"
            };
            {
                for (int i = 0; i < filters.length; i++) {
                    arrayList_filter.add(new FilterStringClass(filters[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList_filter;
    }

    // colours of the text and shadow colour grids
    private List<ColorCode> getColorList() {
        List<ColorCode> colorList = new ArrayList<>();
        int[] colors = new int[]{
                Color.BLACK, Color.WHITE, Color.GRAY, Color.RED,
                Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
                Color.MAGENTA, 0xFFFF9800, 0xFF795548, 0xFF9C27B0,
                0xFFE91E63, 0xFF3F51B5, 0xFF009688, 0xFF8BC34A
        };
        for (int color : colors) {
            colorList.add(new ColorCode(color));
        }
        return colorList;
    }

    @Override
    public void onBackPressed() {
        try {
            ExitActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation before leaving. Yes starts HomeActivity, finishes this activity and plays the
     * fade animation. No only cancels the dialog. setCancelable(false) means only the two buttons
     * can close it.
     */
    private void Back_Activity_All_Delete_View() throws Exception {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    this);
            // Setting Dialog Title
            alertDialog.setIcon(R.drawable.ic_warning);
            alertDialog.setTitle("Are You Sure?");
            // Setting Dialog Message
            alertDialog.setMessage("Do you want to close Frames?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                /**
                                 * Set positive button
                                 */
                                @Override
                                public void onClick(
                                        DialogInterface arg0,
                                        int arg1) {
                                    Intent intent = new Intent(Photo_Edit_Activity.this, HomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                /**
                                 * Set negative button
                                 */
                                @Override
                                public void onClick(
                                        DialogInterface arg0,
                                        int arg1) {
                                    arg0.cancel();
                                }
                            });
            AlertDialog alert = alertDialog.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            //find the id of Textview
            TextView txtView = alert.getWindow().findViewById(android.R.id.message);
            TextView txtAlertTitle = alert.getWindow().findViewById(R.id.alertTitle);
            Button btnPositive = alert.getWindow().findViewById(android.R.id.button1);
            Button btnNegative = alert.getWindow().findViewById(android.R.id.button2);
            txtView.setTypeface(FontFactory.getFontRegular(this));
            txtAlertTitle.setTypeface(FontFactory.getFontRegular(this));
            btnPositive.setTypeface(FontFactory.getFontRegular(this));
            btnNegative.setTypeface(FontFactory.getFontRegular(this));
            // Showing Alert Message
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the directory named by R.string.filter_path (a single level, through mkdir) and asks
     * the GPU view to save its render there as the timestamp plus ".jpg". Only
     * Resources.NotFoundException is caught here. Other exceptions reach the Done listener, which
     * prints them.
     */
    private void ApplyEffet() throws Exception {
        try {
            showProgressDialog();
            time = System.currentTimeMillis();
            img_filter.setDrawingCacheEnabled(true);
            File filterfile = new File(Environment.getExternalStoragePublicDirectory(getResources().getString(R.string.filter_path)), "");
            filterfile.mkdir();
            img_filter.saveToPictures(getResources().getString(R.string.filter_path), time + ".jpg", picSaveListener);
            // The listener is also called straight away with the directory's Uri, separately from
            // the save call's own use of it.
            picSaveListener.onPictureSaved(Uri.fromFile(filterfile));
            Runnable refresh = new Runnable() {
                public void run() {
                    hideProgressDialog();
                    if (dialogfilter.isShowing()) {
                        dialogfilter.dismiss();
                    }

                }
            };
            // The progress dialog and the filter dialog close after a fixed 1500 ms, whatever the
            // timing of the save callback.
            handler.postDelayed(refresh, 1500);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before dropping the filter. Yes passes the original bitmap to FilterEffectDone, and No
     * only cancels. The builder chain already shows the dialog, so the fonts below are applied to
     * a dialog that is on screen.
     */
    private void Back_Filter_View(final Bitmap bitmapOutput) throws Exception {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_warning)
                    .setTitle("Are you sure..?")
                    .setMessage("Do you want to Clear Filter Effect?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //positive button.
                            try {
                                FilterEffectDone(bitmapOutput);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //negative button.
                            dialog.cancel();
                        }
                    })
                    .show();
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            //find the id of Textview
            TextView txtView = dialog.getWindow().findViewById(android.R.id.message);
            TextView txtAlertTitle = dialog.getWindow().findViewById(R.id.alertTitle);
            Button btnPositive = dialog.getWindow().findViewById(android.R.id.button1);
            Button btnNegative = dialog.getWindow().findViewById(android.R.id.button2);
            txtView.setTypeface(FontFactory.getFontRegular(this));
            txtAlertTitle.setTypeface(FontFactory.getFontRegular(this));
            btnPositive.setTypeface(FontFactory.getFontRegular(this));
            btnNegative.setTypeface(FontFactory.getFontRegular(this));
            // Showing Alert Message
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the bitmap into at most one slot per call. With flag 2, img2 gets the bitmap, a
     * MultiTouchListener and a transparent background, DeleteClick is shown, flag becomes 0 and
     * AddImageCount goes up by one. The later checks for 3 and 4 then fail. A sticker may be added
     * as well when AddImageFrame is set.
     */
    private void FilterEffectDone(Bitmap bitmapOutput) throws Exception {
        try {
            if (bitmapOutput != null) {
                if (flag == 1) {
                    img1.setImageBitmap(bitmapOutput);
                    img1.setOnTouchListener(new MultiTouchListener());
                    img1.setBackgroundColor(Color.TRANSPARENT);
                    if (img1 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    flag = 0;
                    AddImageCount++;
                }
                if (flag == 2) {
                    img2.setImageBitmap(bitmapOutput);
                    img2.setOnTouchListener(new MultiTouchListener());
                    img2.setBackgroundColor(Color.TRANSPARENT);
                    if (img2 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    flag = 0;
                    AddImageCount++;
                }
                if (flag == 3) {
                    img3.setImageBitmap(bitmapOutput);
                    img3.setBackgroundColor(Color.TRANSPARENT);
                    img3.setOnTouchListener(new MultiTouchListener());
                    if (img3 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    AddImageCount++;
                    flag = 0;
                }
                if (flag == 4) {
                    img4.setImageBitmap(bitmapOutput);
                    img4.setOnTouchListener(new MultiTouchListener());
                    img4.setBackgroundColor(Color.TRANSPARENT);
                    if (img4 != null) {
                        DeleteClick.setVisibility(View.VISIBLE);
                    }
                    AddImageCount++;
                    flag = 0;
                }
                if (AddImageFrame) {
                    try {
                        // The new sticker fills the parent, is added to both Frames_layout_View
                        // and mViews, and becomes the current edit target.
                        final StickerView_Resize stickerView = new StickerView_Resize(this);
                        stickerView.setImageBitmap(bitmapOutput);
                        stickerView.setOperationListener(new StickerView_Resize.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                // Delete removes the sticker from both the list and the layout so
                                // that the two stay matched.
                                mViews.remove(stickerView);
                                Frames_layout_View.removeView(stickerView);
                            }

                            @Override
                            public void onEdit(StickerView_Resize stickerViewResize) {
                                // Turns off edit mode on the current text view and the current
                                // sticker before marking this one, so only one view is in edit at
                                // a time.
                                if (mCurrentEditTextView != null) {
                                    mCurrentEditTextView.setInEdit(false);
                                }
                                if (mCurrentView != null) {
                                    mCurrentView.setInEdit(false);
                                }
                                mCurrentView = stickerViewResize;
                                mCurrentView.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerView_Resize stickerViewResize) {
                                // Moves the sticker to the end of mViews. With [a, b, c], onTop(a)
                                // finds position 0, removes it to give [b, c], then appends it to
                                // give [b, c, a]. A sticker that is already last returns at once.
                                int position = mViews.indexOf(stickerViewResize);
                                if (position == mViews.size() - 1) {
                                    return;
                                }
                                StickerView_Resize stickerTemp = (StickerView_Resize) mViews.remove(position);
                                mViews.add(mViews.size(), stickerTemp);
                            }
                        });

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        Frames_layout_View.addView(stickerView, lp);
                        mViews.add(stickerView);
                        setCurrentEdit(stickerView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AddImageFrame = false;
                }
            }
            // Runs even when bitmapOutput is null. After 1500 ms it hides the progress dialog,
            // closes the filter dialog and shows the interstitial.
            Runnable refresh = new Runnable() {
                public void run() {
                    hideProgressDialog();
                    if (dialogfilter.isShowing()) {
                        dialogfilter.dismiss();
                    }
                    showInterstitial();
                }
            };
            handler.postDelayed(refresh, 1500);
        } catch (Exception e) {
            // Errors are rethrown unchecked. The Yes listener in Back_Filter_View catches
            // Exception, so they are printed there.
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the bitmap as PNG into the public directory named by R.string.Save_Path and asks the
     * media scanner to index it. The file name is built from the timestamp when addName is empty,
     * else from addName. Failures are rethrown as RuntimeException, and the finally block flushes
     * and closes the stream, ignoring any close error.
     */
    public File bitmapConvertToFile(Bitmap bitmap, String addName) {
        time = System.currentTimeMillis();
        File file = null;
        FileOutputStream writer = null;
        try {
            File filedirectory = new File(Environment.getExternalStoragePublicDirectory(getResources().getString(R.string.Save_Path)), "");
            // mkdir creates only the last directory level, so the parent directory must already
            // exist.
            if (!filedirectory.exists()) {
                filedirectory.mkdir();
            }
            if (addName.equals("")) {
                file = new File(filedirectory, time + ".png");
            } else {
                file = new File(filedirectory, addName + ".png");
            }
            writer = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, writer);

            // The scan completion callback posts an empty runnable, so nothing waits on the scan.
            // The file is returned right after the request is made.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

                public void onMediaScannerConnected() {
                }

                public void onScanCompleted(String path, Uri uri) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
        return file;
    }

/*
 * Loads the frame image picked by Selected_ID from the app's assets on an AsyncTask worker thread,
 * then shows it in SelectedImageFrames on the UI thread. It sizes the card view and the main frame
 * layout to that image's intrinsic size. Two task variants share the fields: one opens a .jpg
 * background and manages its own ProgressDialog, the other opens a .png frame, uses the base-class
 * progress helpers and finishes with loadJSONFromAsset. Selected_ID and the views must be set
 * before either task runs.
 *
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
                // The asset was missing and the user has been sent home.
                if (IStream_frames == null) {
                    pDialog.dismiss();
                    return;
                }

                Drawable d = Drawable.createFromStream(IStream_frames, null);
                IStream_frames.close();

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
                IStream_frames.close();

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
