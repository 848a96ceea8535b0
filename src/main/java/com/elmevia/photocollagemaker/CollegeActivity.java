/*
 * Runs the collage editing screen: it inflates one of seventy grid layouts into a stub and lets
 * the user fill each cell with a picked photo. The user can also change cell spacing, the
 * background color or image, and an overlay frame before exporting the square collage. Tapping a
 * cell icon records that cell in pSelected and opens a gallery picker, and onActivityResult
 * decodes the result into that cell. Tab texts open a panel and raise one flag; onItemClick and
 * the color bars read those flags to apply previews into preTemp fields, which ivSave commits into
 * the pre fields. Saving renders squareFrameLayout to a PNG and passes its path to a sticker
 * screen, a share chooser or a result screen, while AdMob or Facebook ads load when the network
 * and Constant allow.
 */
package com.elmevia.photocollagemaker;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elmevia.photocollagemaker.widget.AdjustBitmap;
import com.elmevia.photocollagemaker.widget.CircleImageView;
import com.elmevia.photocollagemaker.widget.HorizontalListView;
import com.elmevia.photocollagemaker.widget.PhotoSortrView;
import com.elmevia.photocollagemaker.widget.SquareFrameLayout;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the click, list-item and seek-bar listeners itself, so onClick, onItemClick and
 * onProgressChanged each dispatch on the source view id. Every view field is looked up again
 * whenever the layout is rebuilt.
 */
public class CollegeActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Initial value for the spacing slider; changeFrameThickNess halves it, so each cell starts
     * with a 5 px margin on every side.
     */
    static final int DEFAULT_THICKNESS = 10;
    AdView adView;
    /**
     * Last progress of the blue bar; onProgressChanged combines it with red and green through
     * Color.rgb and copies it to preTempB on every change.
     */
    int blue;
    SeekBar blueSeekBar;
    TextView blueToolTip;
    CircleImageView cIvOne;
    CircleImageView cIvTwo;
    /**
     * Read by the camera result branch and handed to decodeFileFromUri, which ignores it in camera
     * mode and decodes imgPath instead.
     */
    Uri cameraUri;
    /**
     * Holds the last bitmap built by LoadImage; because it is a field rather than a local, a call
     * with a null uri returns the previous image.
     */
    Bitmap croppedImage;
    /**
     * Cell that the next picked image goes into, set by the selector-icon clicks just before the
     * picker opens and read in onActivityResult. While it is null, picker and camera results are
     * dropped.
     */
    PhotoSortrView pSelected;
    int green;
    SeekBar greenSeekBar;
    TextView greenToolTip;
    HorizontalListView hListView;
    /**
     * File path used by the camera branch of decodeFileFromUri to decode, to read EXIF data and to
     * write the rotated JPEG back.
     */
    String imgPath;
    /**
     * Optional cell containers view1 to view9; a layout with fewer cells yields null for the rest,
     * and every per-cell step in initilizationView is guarded on these.
     */
    View includeView1;
    View includeView2;
    View includeView3;
    View includeView4;
    View includeView5;
    View includeView6;
    View includeView7;
    View includeView8;
    View includeView9;
    /**
     * Facebook full-screen ad, replaced and destroyed in loadFBFullscreenAds and destroyed again
     * in onDestroy.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by the popup menu before generateBitmap runs: true opens the share chooser, false opens
     * ResultActivity, unless isSticker is checked first and wins.
     */
    boolean isShare;
    ImageView ivBack;
    ImageView ivFrame;
    ImageView ivSave;
    /**
     * Banner container; both banner loaders add a view only when it has no children, so it holds
     * at most one banner.
     */
    LinearLayout linearAdsBanner;
    /**
     * Background of the inflated grid; the color bars paint it, and the background list puts an
     * asset image or white on it.
     */
    LinearLayout llBackground;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * AdMob full-screen ad; it is shown only from the exit dialogs, and only when isLoaded()
     * reports true.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Spacing slider, range 0 to 100 after setMax; its progress becomes the cell margin through
     * changeFrameThickNess.
     */
    SeekBar mSeekBarForDensity;
    /**
     * Overlay view that receives sticker images from onItemClick while the sticker list is active.
     */
    PhotoSortrView pStickerView;
    /**
     * Photo cells one to nine, each null when the current layout has no such cell; pSelected
     * points at one of them.
     */
    PhotoSortrView pView1;
    PhotoSortrView pView2;
    PhotoSortrView pView3;
    PhotoSortrView pView4;
    PhotoSortrView pView5;
    PhotoSortrView pView6;
    PhotoSortrView pView7;
    PhotoSortrView pView8;
    PhotoSortrView pView9;
    /**
     * Layout params of each cell, kept so changeFrameThickNess can edit margins in place and
     * reapply them; null for cells the layout lacks, which is what that method checks.
     */
    RelativeLayout.LayoutParams params1;
    RelativeLayout.LayoutParams params2;
    RelativeLayout.LayoutParams params3;
    RelativeLayout.LayoutParams params4;
    RelativeLayout.LayoutParams params5;
    RelativeLayout.LayoutParams params6;
    RelativeLayout.LayoutParams params7;
    RelativeLayout.LayoutParams params8;
    RelativeLayout.LayoutParams params9;
    /**
     * Last spacing slider value, written on every slider change.
     */
    int preTempShapePos;
    int red;
    SeekBar redSeekBar;
    TextView redToolTip;
    RelativeLayout rlColorPicker;
    RelativeLayout rlScreenShot;
    RelativeLayout rlSliderShapeView;
    /**
     * Left padding of the red bar, added to the thumb's left edge so a tooltip sits over the
     * thumb; it is used for the blue tooltip as well.
     */
    int seekBarLeft;
    ShapeDrawable sp;
    /**
     * Square container of the whole collage including the frame overlay; captureImage renders this
     * view into the saved PNG.
     */
    SquareFrameLayout squareFrameLayout;
    /**
     * Asset path lists for backgrounds, frames and stickers, filled on first use by
     * loadBG_OR_STICKER_OR_Frame and reused after that; onItemClick indexes them by list position.
     */
    String[] strArrayAssetBG;
    String[] strArrayAssetFrame;
    String[] strArrayAssetStickerLove;
    /**
     * Placeholder in college_main that the chosen grid layout replaces; a ViewStub can inflate
     * only once, so a new layout goes through setContentView first.
     */
    ViewStub stub;
    /**
     * Scratch holder for the current thumb bounds, read only within onProgressChanged.
     */
    Rect thumbRect;
    TextView tvBG;
    TextView tvColors;
    TextView tvFrame;
    TextView tvGrid;
    TextView tvShape;
    /**
     * Request code whose result decodes the camera image at imgPath into pSelected.
     */
    final int ACTION_REQUEST_CAMERA = 888888;
    /**
     * Request code for GridActivity when tvGrid opens it; its result rebuilds the layout.
     */
    final int CALL_CHOOSER_FROM_GRID_CLICK = 3;
    /**
     * Panel flags. Each tab handler calls resetFlag before setting its own flag, so a tab click
     * leaves just that one true. The flags decide which list onItemClick edits and whether ivSave
     * and back only close the open panel.
     */
    boolean isBGFrameFlag = false;
    boolean isColorPicker = false;
    boolean isFrameFlag = false;
    boolean isShapeFlag = false;
    /**
     * Set by the Add sticker menu item so that generateBitmap opens AddStickerActivity;
     * generateBitmap clears it after launching, and resetFlag clears it too.
     */
    boolean isSticker = false;
    boolean isStickerFlag = false;
    /**
     * Tappable icons over cells one to nine, stored at indexes 0 to 8; index 9 is never assigned,
     * and every loop skips null slots.
     */
    ImageView[] ivSelectorImage = new ImageView[10];
    /**
     * Grid layout resource for the stub; it keeps its previous value, R.layout.one at first, when
     * the chooser index is outside 0 to 69.
     */
    int layout = R.layout.one;
    /**
     * Committed state: ivSave copies each preTemp value into these fields on every press. The
     * color channels start at 255.
     */
    int preB = 255;
    /**
     * Committed list positions for background, frame and sticker, each starting at -1.
     */
    int preBGPos = -1;
    int preFramePos = -1;
    int preG = 255;
    int preR = 255;
    int preStickerPos = -1;
    /**
     * Preview state: onItemClick and onProgressChanged write these as the user tries options, and
     * only ivSave copies them into the committed fields; back closes a panel without copying them.
     */
    int preTempB = -1;
    int preTempBGPos = -1;
    int preTempFramePos = -1;
    int preTempG = -1;
    int preTempR = -1;
    int preTempStickerPos = -1;

    /**
     * The grid index comes from the launching intent's grid_item_no extra, defaulting to 0 for the
     * first layout; all view setup happens inside setLayoutBasedFromChooser.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutBasedFromChooser(getIntent().getIntExtra("grid_item_no", 0));
    }

    /**
     * Creates a fresh Facebook interstitial and starts loading it; only the exit dialogs show it,
     * after checking isAdLoaded.
     */
    void loadFBFullscreenAds() {
        // The previous instance is destroyed before the field is replaced, so two loaded ads never
        // coexist.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, Constant.ADS_FACEBOOK_FULLSCREEN_ID);
        // Every callback is empty; the exit code polls isAdLoaded instead of tracking the state
        // here.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onLoggingImpression(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }
        });
        this.interstitialAd.loadAd();
    }

    /**
     * Builds and loads an AdMob interstitial; unlike the Facebook path, no previous instance is
     * destroyed, and the field is simply reassigned.
     */
    void loadFullScreenAds() {
        this.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(Constant.ADS_ADMOB_FULLSCREEN_ID);
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Adds an AdMob smart banner to linearAdsBanner and loads it.
     */
    void addBannnerAds() {
        // Skipped when offline or when the container already holds a view, so repeated calls never
        // stack banners in one container.
        if (Constant.isNetworkConnected(this) && this.linearAdsBanner.getChildCount() <= 0) {
            if (this.mAdView != null) {
                this.mAdView.destroy();
            }
            this.mAdView = new com.google.android.gms.ads.AdView(this);
            this.mAdView.setAdSize(AdSize.SMART_BANNER);
            this.mAdView.setAdUnitId(Constant.ADS_ADMOB_BANNER_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.linearAdsBanner.addView(this.mAdView);
            this.mAdView.loadAd(adRequest);
        }
    }

    /**
     * Facebook counterpart of addBannnerAds; it uses a fixed 50 dp high banner and the same guard
     * on network and empty container.
     */
    void addFBBannnerAds() {
        if (Constant.isNetworkConnected(this) && this.linearAdsBanner.getChildCount() <= 0) {
            if (this.adView != null) {
                this.adView.destroy();
            }
            this.adView = new AdView(this, Constant.ADS_FACEBOOK_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            this.linearAdsBanner.addView(this.adView);
            this.adView.loadAd();
        }
    }

    /**
     * Only the AdMob banner is paused and resumed with the activity; the Facebook ads are only
     * destroyed, in onDestroy.
     */
    public void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    /**
     * Destroys the AdMob banner, the Facebook banner and the Facebook interstitial where they
     * exist; the AdMob interstitial has no destroy call here.
     */
    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps a chooser index to a grid layout and then builds the whole screen, so it runs both at
     * creation and after a new grid is picked in GridActivity. Example: index 12 selects
     * R.layout.thrteen, while 70 or -1 matches no case and keeps the current layout value.
     */
    private void setLayoutBasedFromChooser(int selectedGridNo) {
        System.out.println("Selected ID is : - " + selectedGridNo);
        switch (selectedGridNo) {
            case 0:
                this.layout = R.layout.one;
                break;
            case 1:
                this.layout = R.layout.two;
                break;
            case 2:
                this.layout = R.layout.three;
                break;
            case 3:
                this.layout = R.layout.four;
                break;
            case 4:
                this.layout = R.layout.five;
                break;
            case 5:
                this.layout = R.layout.six;
                break;
            case 6:
                this.layout = R.layout.seven;
                break;
            case 7:
                this.layout = R.layout.eight;
                break;
            case 8:
                this.layout = R.layout.nine;
                break;
            case 9:
                this.layout = R.layout.ten;
                break;
            case 10:
                this.layout = R.layout.eleven;
                break;
            case 11:
                this.layout = R.layout.twelve;
                break;
            case 12:
                this.layout = R.layout.thrteen;
                break;
            case 13:
                this.layout = R.layout.fourteen;
                break;
            case 14:
                this.layout = R.layout.fifteen;
                break;
            case 15:
                this.layout = R.layout.sixteen;
                break;
            case 16:
                this.layout = R.layout.seventeen;
                break;
            case 17:
                this.layout = R.layout.eighteen;
                break;
            case 18:
                this.layout = R.layout.nineteen;
                break;
            case 19:
                this.layout = R.layout.tweenty;
                break;
            case 20:
                this.layout = R.layout.tweenty_one;
                break;
            case 21:
                this.layout = R.layout.tweenty_two;
                break;
            case 22:
                this.layout = R.layout.twenty_three;
                break;
            case 23:
                this.layout = R.layout.twenty_four;
                break;
            case 24:
                this.layout = R.layout.twenty_five;
                break;
            case 25:
                this.layout = R.layout.twenty_six;
                break;
            case 26:
                this.layout = R.layout.twenty_seven;
                break;
            case 27:
                this.layout = R.layout.twenty_eight;
                break;
            case 28:
                this.layout = R.layout.twenty_nine;
                break;
            case 29:
                this.layout = R.layout.thirty;
                break;
            case 30:
                this.layout = R.layout.thirty_one;
                break;
            case 31:
                this.layout = R.layout.thirty_two;
                break;
            case 32:
                this.layout = R.layout.thirty_three;
                break;
            case 33:
                this.layout = R.layout.thirty_four;
                break;
            case 34:
                this.layout = R.layout.thirty_five;
                break;
            case 35:
                this.layout = R.layout.thirty_six;
                break;
            case 36:
                this.layout = R.layout.thirty_seven;
                break;
            case 37:
                this.layout = R.layout.thirty_eight;
                break;
            case 38:
                this.layout = R.layout.thirty_nine;
                break;
            case 39:
                this.layout = R.layout.fourty;
                break;
            case 40:
                this.layout = R.layout.fourty_one;
                break;
            case 41:
                this.layout = R.layout.fourty_two;
                break;
            case 42:
                this.layout = R.layout.fourty_three;
                break;
            case 43:
                this.layout = R.layout.fourty_four;
                break;
            case 44:
                this.layout = R.layout.fourty_five;
                break;
            case 45:
                this.layout = R.layout.fourty_six;
                break;
            case 46:
                this.layout = R.layout.fourty_seven;
                break;
            case 47:
                this.layout = R.layout.fourty_eight;
                break;
            case 48:
                this.layout = R.layout.fourty_nine;
                break;
            case 49:
                this.layout = R.layout.fifty;
                break;
            case 50:
                this.layout = R.layout.fifty_one;
                break;
            case 51:
                this.layout = R.layout.fifty_two;
                break;
            case 52:
                this.layout = R.layout.fifty_three;
                break;
            case 53:
                this.layout = R.layout.fifty_four;
                break;
            case 54:
                this.layout = R.layout.fifty_five;
                break;
            case 55:
                this.layout = R.layout.fifty_six;
                break;
            case 56:
                this.layout = R.layout.fifty_seven;
                break;
            case 57:
                this.layout = R.layout.fifty_eight;
                break;
            case 58:
                this.layout = R.layout.fifty_nine;
                break;
            case 59:
                this.layout = R.layout.sixty;
                break;
            case 60:
                this.layout = R.layout.sixty_one;
                break;
            case 61:
                this.layout = R.layout.sixty_two;
                break;
            case 62:
                this.layout = R.layout.sixty_three;
                break;
            case 63:
                this.layout = R.layout.sixty_four;
                break;
            case 64:
                this.layout = R.layout.sixty_five;
                break;
            case 65:
                this.layout = R.layout.sixty_six;
                break;
            case 66:
                this.layout = R.layout.sixty_seven;
                break;
            case 67:
                this.layout = R.layout.sixty_eight;
                break;
            case 68:
                this.layout = R.layout.sixty_nine;
                break;
            case 69:
                this.layout = R.layout.seventy;
                break;
        }
        // Setting the content view again gives a fresh, uninflated stub, so the second and later
        // layout changes can inflate too; initilizationView then looks up every view again.
        setContentView(R.layout.college_main);
        initilizationView();
    }

    /**
     * Wires the current content view: it loads ads, inflates the grid into the stub, finds the
     * fixed controls and whichever cells the grid has, and attaches listeners. The spacing slider
     * is set up last, so the listener it gets sees only later changes.
     */
    private void initilizationView() {
        this.linearAdsBanner = (LinearLayout) findViewById(R.id.linearAds);
        // Ads load only when the device is online and Constant.ADS_STATUS is on. ADS_TYPE picks
        // the network, and any other value loads nothing. Exceptions from ad setup are only
        // printed, so the editor still opens.
        if (Constant.isNetworkConnected(this) && Constant.ADS_STATUS) {
            if (Constant.ADS_TYPE.equals("admob")) {
                try {
                    addBannnerAds();
                    loadFullScreenAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Constant.ADS_TYPE.equals("facebook")) {
                try {
                    addFBBannnerAds();
                    loadFBFullscreenAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.squareFrameLayout = (SquareFrameLayout) findViewById(R.id.squareFrameLayout);
        this.stub = (ViewStub) findViewById(R.id.changeLayout);
        this.stub.setLayoutResource(this.layout);
        // Must run after setLayoutResource; the returned view is the grid root, and llBackground
        // is looked up inside it.
        View inflatedView = this.stub.inflate();
        this.sp = new ShapeDrawable(new OvalShape());
        this.llBackground = (LinearLayout) inflatedView.findViewById(R.id.llBackground);
        this.pStickerView = (PhotoSortrView) findViewById(R.id.photoSorterStickerView);
        this.rlScreenShot = (RelativeLayout) findViewById(R.id.rlScreenShot);
        this.rlSliderShapeView = (RelativeLayout) findViewById(R.id.rlSliderShapeView);
        this.rlColorPicker = (RelativeLayout) findViewById(R.id.rlColorPicker);
        this.hListView = (HorizontalListView) findViewById(R.id.hlvCustomList);
        this.ivSave = (ImageView) findViewById(R.id.ivSave);
        this.ivBack = (ImageView) findViewById(R.id.ivBack);
        this.tvGrid = (TextView) findViewById(R.id.tvGrid);
        this.tvShape = (TextView) findViewById(R.id.tvShape);
        this.tvBG = (TextView) findViewById(R.id.tvBG);
        this.tvFrame = (TextView) findViewById(R.id.tvFrame);
        this.tvColors = (TextView) findViewById(R.id.tvColorPicker);
        // Cells are searched from the activity root after inflation; ids that the chosen grid
        // lacks return null.
        this.includeView1 = findViewById(R.id.view1);
        this.includeView2 = findViewById(R.id.view2);
        this.includeView3 = findViewById(R.id.view3);
        this.includeView4 = findViewById(R.id.view4);
        this.includeView5 = findViewById(R.id.view5);
        this.includeView6 = findViewById(R.id.view6);
        this.includeView7 = findViewById(R.id.view7);
        this.includeView8 = findViewById(R.id.view8);
        this.includeView9 = findViewById(R.id.view9);
        this.ivFrame = (ImageView) findViewById(R.id.ivFrame);
        this.mSeekBarForDensity = (SeekBar) findViewById(R.id.seekBarForDensity);
        // Set once here, before the listener and the max are configured; the block further down
        // sets it again.
        this.mSeekBarForDensity.setProgress(DEFAULT_THICKNESS);
        this.cIvOne = (CircleImageView) findViewById(R.id.cIvOne);
        this.cIvTwo = (CircleImageView) findViewById(R.id.cIvTwo);
        this.rlColorPicker.setAlpha(1.0f);
        // Each present cell gets a light gray placeholder background, its params are cached for
        // spacing changes, and its selector icon is stored at index N-1.
        if (this.includeView1 != null) {
            this.pView1 = (PhotoSortrView) this.includeView1.findViewById(R.id.photoSortrViewOne);
            this.pView1.setBackgroundColor(Color.LTGRAY);
            this.params1 = (RelativeLayout.LayoutParams) this.pView1.getLayoutParams();
            this.ivSelectorImage[0] = (ImageView) this.includeView1.findViewById(R.id.ivOne);
        }
        if (this.includeView2 != null) {
            this.pView2 = (PhotoSortrView) this.includeView2.findViewById(R.id.photoSortrViewTwo);
            this.pView2.setBackgroundColor(Color.LTGRAY);
            this.params2 = (RelativeLayout.LayoutParams) this.pView2.getLayoutParams();
            this.ivSelectorImage[1] = (ImageView) this.includeView2.findViewById(R.id.ivTwo);
        }
        if (this.includeView3 != null) {
            this.pView3 = (PhotoSortrView) this.includeView3.findViewById(R.id.photoSortrViewThree);
            this.pView3.setBackgroundColor(Color.LTGRAY);
            this.params3 = (RelativeLayout.LayoutParams) this.pView3.getLayoutParams();
            this.ivSelectorImage[2] = (ImageView) this.includeView3.findViewById(R.id.ivThree);
        }
        if (this.includeView4 != null) {
            this.pView4 = (PhotoSortrView) this.includeView4.findViewById(R.id.photoSortrViewFour);
            this.pView4.setBackgroundColor(Color.LTGRAY);
            this.params4 = (RelativeLayout.LayoutParams) this.pView4.getLayoutParams();
            this.ivSelectorImage[3] = (ImageView) this.includeView4.findViewById(R.id.ivFour);
        }
        if (this.includeView5 != null) {
            this.pView5 = (PhotoSortrView) this.includeView5.findViewById(R.id.photoSortrViewFive);
            this.pView5.setBackgroundColor(Color.LTGRAY);
            this.params5 = (RelativeLayout.LayoutParams) this.pView5.getLayoutParams();
            this.ivSelectorImage[4] = (ImageView) this.includeView5.findViewById(R.id.ivFive);
        }
        if (this.includeView6 != null) {
            this.pView6 = (PhotoSortrView) this.includeView6.findViewById(R.id.photoSortrViewSix);
            this.pView6.setBackgroundColor(Color.LTGRAY);
            this.params6 = (RelativeLayout.LayoutParams) this.pView6.getLayoutParams();
            this.ivSelectorImage[5] = (ImageView) this.includeView6.findViewById(R.id.ivSix);
        }
        if (this.includeView7 != null) {
            this.pView7 = (PhotoSortrView) this.includeView7.findViewById(R.id.photoSortrViewSeven);
            this.pView7.setBackgroundColor(Color.LTGRAY);
            this.params7 = (RelativeLayout.LayoutParams) this.pView7.getLayoutParams();
            this.ivSelectorImage[6] = (ImageView) this.includeView7.findViewById(R.id.ivSeven);
        }
        if (this.includeView8 != null) {
            this.pView8 = (PhotoSortrView) this.includeView8.findViewById(R.id.photoSortrViewEight);
            this.pView8.setBackgroundColor(Color.LTGRAY);
            this.params8 = (RelativeLayout.LayoutParams) this.pView8.getLayoutParams();
            this.ivSelectorImage[7] = (ImageView) this.includeView8.findViewById(R.id.ivEight);
        }
        if (this.includeView9 != null) {
            this.pView9 = (PhotoSortrView) this.includeView9.findViewById(R.id.photoSortrViewNine);
            this.pView9.setBackgroundColor(Color.LTGRAY);
            this.params9 = (RelativeLayout.LayoutParams) this.pView9.getLayoutParams();
            this.ivSelectorImage[8] = (ImageView) this.includeView9.findViewById(R.id.ivNine);
        }
        this.ivBack.setOnClickListener(this);
        this.redSeekBar = (SeekBar) findViewById(R.id.redSeekBar);
        this.greenSeekBar = (SeekBar) findViewById(R.id.greenSeekBar);
        this.blueSeekBar = (SeekBar) findViewById(R.id.blueSeekBar);
        this.redToolTip = (TextView) findViewById(R.id.redToolTip);
        this.greenToolTip = (TextView) findViewById(R.id.greenToolTip);
        this.blueToolTip = (TextView) findViewById(R.id.blueToolTip);
        // The three color bars share this activity as their listener and are set to 0;
        // onProgressChanged repaints llBackground for each change it reports.
        this.redSeekBar.setOnSeekBarChangeListener(this);
        this.greenSeekBar.setOnSeekBarChangeListener(this);
        this.blueSeekBar.setOnSeekBarChangeListener(this);
        this.redSeekBar.setProgress(0);
        this.greenSeekBar.setProgress(0);
        this.blueSeekBar.setProgress(0);
        this.seekBarLeft = this.redSeekBar.getPaddingLeft();
        // Only the slots filled above get a click listener; cells absent from this layout leave
        // null slots.
        for (int i = 0; i < this.ivSelectorImage.length; i++) {
            if (this.ivSelectorImage[i] != null) {
                this.ivSelectorImage[i].setOnClickListener(this);
            }
        }
        if (this.cIvOne != null) {
            this.cIvTwo.setOnClickListener(this);
        }
        if (this.tvGrid != null) {
            this.tvGrid.setOnClickListener(this);
        }
        if (this.tvFrame != null) {
            this.tvFrame.setOnClickListener(this);
        }
        if (this.tvBG != null) {
            this.tvBG.setOnClickListener(this);
        }
        if (this.tvShape != null) {
            this.tvShape.setOnClickListener(this);
        }
        if (this.tvColors != null) {
            this.tvColors.setOnClickListener(this);
        }
        // Item taps on the shared horizontal list go to onItemClick, which uses the panel flags to
        // decide what the tap changes.
        if (this.hListView != null) {
            this.hListView.setOnItemClickListener(this);
        }
        if (this.ivSave != null) {
            this.ivSave.setOnClickListener(this);
        }
        // The listener is attached only after the initial progress is set, so that value is never
        // reported. That is why changeFrameThickNess(DEFAULT_THICKNESS) is called directly here.
        // setProgress overrides the increment.
        if (this.mSeekBarForDensity != null) {
            this.mSeekBarForDensity.incrementProgressBy(10);
            this.mSeekBarForDensity.setProgress(DEFAULT_THICKNESS);
            this.mSeekBarForDensity.setMax(100);
            changeFrameThickNess(DEFAULT_THICKNESS);
            this.mSeekBarForDensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    CollegeActivity.this.changeFrameThickNess(progress);
                    CollegeActivity.this.preTempShapePos = progress;
                }
            });
        }
    }

    /**
     * With a panel open, back closes every panel, restores the save icon and clears the flags,
     * without copying preTemp values into the committed ones. With no panel open, it asks for
     * confirmation before leaving.
     */
    public void onBackPressed() {
        if (this.isBGFrameFlag || this.isFrameFlag || this.isStickerFlag || this.isColorPicker || this.isShapeFlag) {
            this.ivSave.setImageResource(R.drawable.save);
            this.hListView.setVisibility(View.GONE);
            this.rlColorPicker.setVisibility(View.GONE);
            this.rlSliderShapeView.setVisibility(View.GONE);
            resetFlag();
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // finish runs before the interstitial is shown, so the ad appears as the editor
                // closes; with ADS_STATUS off, or no loaded ad for the configured network, the
                // activity just finishes.
                CollegeActivity.this.finish();
                if (Constant.ADS_STATUS) {
                    if (Constant.ADS_TYPE.equals("admob")) {
                        if (CollegeActivity.this.mInterstitialAd != null && CollegeActivity.this.mInterstitialAd.isLoaded()) {
                            CollegeActivity.this.mInterstitialAd.show();
                        }
                    } else if (Constant.ADS_TYPE.equals("facebook") && CollegeActivity.this.interstitialAd != null && CollegeActivity.this.interstitialAd.isAdLoaded()) {
                        CollegeActivity.this.interstitialAd.show();
                    }
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Only RESULT_OK is handled. A cancelled picker or chooser leaves the layout and every
     * cell unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The request code that tvGrid uses for GridActivity. A null intent keeps the
                // current layout. Zeroing the bars runs onProgressChanged for any bar above 0,
                // which sets the stored channels and their preTemp copies to 0 before the layout
                // is rebuilt.
                case CALL_CHOOSER_FROM_GRID_CLICK:
                    if (imageReturnedIntent != null) {
                        this.redSeekBar.setProgress(0);
                        this.greenSeekBar.setProgress(0);
                        this.blueSeekBar.setProgress(0);
                        setLayoutBasedFromChooser(imageReturnedIntent.getIntExtra("grid_item_no", 0));
                    }
                    return;
                // Takes only the first Uri from the intent_path list; the picker started by
                // onGalleryClicked requires exactly one image. The cell is cleared first, so it
                // shows only the new photo.
                case 27:
                    ArrayList<Uri> path = imageReturnedIntent.getParcelableArrayListExtra("intent_path");
                    if (this.pSelected != null) {
                        this.pSelected.removeAllImages();
                        this.pSelected.loadImages(this, LoadImage(path.get(0).toString()));
                        return;
                    }
                    return;
                // Camera results are decoded from imgPath with EXIF rotation applied and replace
                // the selected cell's image in the same way.
                case ACTION_REQUEST_CAMERA:
                    if (this.pSelected != null) {
                        this.pSelected.removeAllImages();
                        this.pSelected.loadImages(this, decodeFileFromUri(this.cameraUri, true));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns the croppedImage field. On a null uri it returns whatever an earlier load left
     * there; on an IOException it returns null. The copy yields a mutable ARGB_8888 bitmap.
     */
    private Bitmap LoadImage(String uri) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen height in pixels is passed to AdjustBitmap together with the parsed Uri.
        int deviceHeight = displayMetrics.heightPixels;
        if (uri != null) {
            try {
                this.croppedImage = AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(), Uri.parse(uri), deviceHeight);
                if (this.croppedImage != null) {
                    this.croppedImage = Bitmap.createScaledBitmap(this.croppedImage, this.croppedImage.getWidth(), this.croppedImage.getHeight(), false);
                    this.croppedImage = this.croppedImage.copy(Bitmap.Config.ARGB_8888, true);
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.croppedImage = null;
            }
        }
        return this.croppedImage;
    }


    /**
     * Decodes an image down-sampled to the screen in two passes. A bounds-only decode fills
     * outWidth and outHeight, calculateInSampleSize picks a power-of-two factor, and a second
     * decode returns the reduced bitmap. In camera mode it decodes imgPath, rotates the result by
     * its EXIF orientation and writes it back to the same file as a JPEG at quality 90. Otherwise
     * it treats the Uri's text as a file path. Any exception yields null.
     */
    private Bitmap decodeFileFromUri(Uri imgUri, boolean isCamera) {
        try{
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only the size fields and returns no
        // bitmap.
        o.inJustDecodeBounds = true;
        Bitmap b = null;
        if (isCamera) {
            BitmapFactory.decodeFile(this.imgPath, o);
            o.inSampleSize = calculateInSampleSize(o);
            o.inJustDecodeBounds = false;
            b = BitmapFactory.decodeFile(this.imgPath, o);
            int rotate = 0;
            // A missing orientation tag counts as 1, which leaves rotate at 0.
            String value = new ExifInterface(this.imgPath).getAttribute(ExifInterface.TAG_ORIENTATION);
            Matrix matrix = new Matrix();
            int orientation = value != null ? Integer.parseInt(value) : 1;
            // EXIF orientations 6, 3 and 8 become 90, 180 and 270 degrees; any other value keeps
            // 0.
            if (orientation == 6) {
                rotate = 90;
            }
            if (orientation == 3) {
                rotate = 180;
            }
            if (orientation == 8) {
                rotate = 270;
            }
            System.out.println("ROTATION ANGLE  =   " + rotate);
            // Rotates about the bitmap centre; createBitmap with filtering on then produces the
            // turned image, with width and height swapped for 90 and 270.
            matrix.setRotate(rotate, b.getWidth() / 2.0f, b.getHeight() / 2.0f);
            b = Bitmap.createBitmap(b, 0, 0, o.outWidth, o.outHeight, matrix, true);
            // Overwrites the camera file with the rotated JPEG, so later reads of imgPath get the
            // upright image.
            FileOutputStream fOutputStream = new FileOutputStream(this.imgPath);
            b.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
            return b;
        }
        // Non-camera path: String.valueOf gives the Uri's text, which both decode passes use as a
        // plain file path.
        BitmapFactory.decodeFile(String.valueOf(imgUri), o);
        o.inSampleSize = calculateInSampleSize(o);
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(String.valueOf(imgUri), o);
    }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Picks the power-of-two sample size for a decode whose bounds are already in options. The
     * target width is two thirds of the chosen screen side, and the target height is two thirds of
     * that. Example in portrait 1080x1920: the target is 720x480, and a 4000x3000 photo halves to
     * 2000x1500. The loop goes from 1 to 2 (1500>480, 2000>720), then to 4 (750>480, 1000>720),
     * and stops because 375 is not above 480. It returns 4, so about 1000x750 is decoded. An image
     * already within 720x480 keeps 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options) {
        int min;
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // In landscape the longer screen side sets the target.
        // Example: 1920x1080 gives 1280x853 instead of 720x480.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            min = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        int reqWidth = (int) (min / 1.5d);
        int reqHeight = (int) (reqWidth / 1.5d);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // largest power of two that keeps both halved sides above the requested size
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Each cell gets half the thickness as a margin on every side and fills its parent. Example:
     * 10 gives 5 px per side, and 15 gives 7 by integer division. A cell missing from the current
     * layout has null params and is skipped.
     */
    private void changeFrameThickNess(int thickness) {
        if (this.params1 != null) {
            this.params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params1.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            // setLayoutParams is called again so the cell lays out with the edited margins;
            // changing the params object alone does not request a new layout.
            this.pView1.setLayoutParams(this.params1);
        }
        if (this.params2 != null) {
            this.params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params2.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView2.setLayoutParams(this.params2);
        }
        if (this.params3 != null) {
            this.params3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params3.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params3.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView3.setLayoutParams(this.params3);
        }
        if (this.params4 != null) {
            this.params4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params4.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params4.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView4.setLayoutParams(this.params4);
        }
        if (this.params5 != null) {
            this.params5.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params5.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params5.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView5.setLayoutParams(this.params5);
        }
        if (this.params6 != null) {
            this.params6.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params6.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params6.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView6.setLayoutParams(this.params6);
        }
        if (this.params7 != null) {
            this.params7.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params7.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params7.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView7.setLayoutParams(this.params7);
        }
        if (this.params8 != null) {
            this.params8.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params8.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params8.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView8.setLayoutParams(this.params8);
        }
        if (this.params9 != null) {
            this.params9.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params9.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            this.params9.setMargins(thickness / 2, thickness / 2, thickness / 2, thickness / 2);
            this.pView9.setLayoutParams(this.params9);
        }
    }

    /**
     * Single click handler for the back and save icons, the nine cell icons and the tab texts,
     * dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Same confirmation and exit-ad logic as onBackPressed with no panel open, but this
            // icon asks even while a panel is open.
            case R.id.ivBack:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        CollegeActivity.this.finish();
                        if (Constant.ADS_STATUS) {
                            if (Constant.ADS_TYPE.equals("admob")) {
                                if (CollegeActivity.this.mInterstitialAd != null && CollegeActivity.this.mInterstitialAd.isLoaded()) {
                                    CollegeActivity.this.mInterstitialAd.show();
                                }
                            } else if (Constant.ADS_TYPE.equals("facebook") && CollegeActivity.this.interstitialAd != null && CollegeActivity.this.interstitialAd.isAdLoaded()) {
                                CollegeActivity.this.interstitialAd.show();
                            }
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alertDialogBuilder.show();
                break;
            // Each cell icon records its own cell as pSelected and then opens the picker;
            // onActivityResult applies the choice.
            case R.id.ivEight:
                this.pSelected = this.pView8;
                onGalleryClicked();
                break;
            case R.id.ivFive:
                this.pSelected = this.pView5;
                onGalleryClicked();
                break;
            case R.id.ivFour:
                this.pSelected = this.pView4;
                onGalleryClicked();
                break;
            case R.id.ivNine:
                this.pSelected = this.pView9;
                onGalleryClicked();
                break;
            case R.id.ivOne:
                this.pSelected = this.pView1;
                onGalleryClicked();
                break;
            // The save icon doubles as a confirm button: it always hides the list, slider and
            // color panels and commits every preTemp value first.
            case R.id.ivSave:
                this.ivSave.setImageResource(R.drawable.save);
                this.hListView.setVisibility(View.GONE);
                this.rlSliderShapeView.setVisibility(View.GONE);
                this.rlColorPicker.setVisibility(View.GONE);
                this.preFramePos = this.preTempFramePos;
                this.preStickerPos = this.preTempStickerPos;
                this.preBGPos = this.preTempBGPos;
                this.preR = this.preTempR;
                this.preG = this.preTempG;
                this.preB = this.preTempB;
                // If a background, color, frame or shape panel was open, the press only confirmed
                // it and no menu appears.
                if (this.isBGFrameFlag || this.isColorPicker || this.isFrameFlag || this.isShapeFlag) {
                    resetFlag();
                    return;
                }
                // The four-argument PopupMenu constructor anchors the menu on ivSave with the
                // overflow menu style; it is a restricted API, hence the suppression.
                @SuppressLint("RestrictedApi") PopupMenu popupMenu = new PopupMenu(this, this.ivSave, 0, R.attr.actionOverflowMenuStyle, 0);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                // Each item clears the flags, sets the mode field that generateBitmap reads, then
                // renders and saves; unknown items are still reported as handled.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_add_sticker:
                                CollegeActivity.this.resetFlag();
                                CollegeActivity.this.isSticker = true;
                                CollegeActivity.this.generateBitmap();
                                return true;
                            case R.id.action_save:
                                CollegeActivity.this.resetFlag();
                                CollegeActivity.this.isShare = false;
                                CollegeActivity.this.generateBitmap();
                                return true;
                            case R.id.action_share:
                                CollegeActivity.this.resetFlag();
                                CollegeActivity.this.isShare = true;
                                CollegeActivity.this.generateBitmap();
                                return true;
                            default:
                                return true;
                        }
                    }
                });
                popupMenu.show();
                // The popup is not modal, so this reset runs at once; the item handlers set
                // isSticker or isShare later, when an item is chosen.
                resetFlag();
                break;
            case R.id.ivSeven:
                this.pSelected = this.pView7;
                onGalleryClicked();
                break;
            case R.id.ivSix:
                this.pSelected = this.pView6;
                onGalleryClicked();
                break;
            case R.id.ivThree:
                this.pSelected = this.pView3;
                onGalleryClicked();
                break;
            case R.id.ivTwo:
                this.pSelected = this.pView2;
                onGalleryClicked();
                break;
            // Background tab: switches the icon to the confirm image, makes the background flag
            // the only one set and fills the list from the bg asset folder.
            case R.id.tvBG:
                setTextOk();
                resetFlag();
                this.isBGFrameFlag = true;
                loadBG_OR_STICKER_OR_Frame("bg");
                break;
            // The color tab shows the RGB bars, and onProgressChanged applies their changes live.
            case R.id.tvColorPicker:
                setTextOk();
                resetFlag();
                this.isColorPicker = true;
                this.rlColorPicker.setVisibility(View.VISIBLE);
                break;
            // Frame tab: lists the frame asset folder, and onItemClick then puts an image on
            // ivFrame.
            case R.id.tvFrame:
                setTextOk();
                resetFlag();
                this.isFrameFlag = true;
                loadBG_OR_STICKER_OR_Frame("frame");
                break;
            // Opens the grid chooser flagged to return a choice; onActivityResult rebuilds the
            // layout from its grid_item_no.
            case R.id.tvGrid:
                Intent intentObj = new Intent(this, GridActivity.class);
                intentObj.putExtra("show_chooser_from_grid_click", true);
                startActivityForResult(intentObj, CALL_CHOOSER_FROM_GRID_CLICK);
                break;
            // Shows the spacing slider panel; if that panel is absent, only the icon changes and
            // no flag is set.
            case R.id.tvShape:
                if (this.rlSliderShapeView != null) {
                    this.rlSliderShapeView.setVisibility(View.VISIBLE);
                    setTextOk();
                    resetFlag();
                    this.isShapeFlag = true;
                }
                setTextOk();
                break;
        }
    }

    /**
     * Shows the shared list and gives it an adapter over the asset list that matches the raised
     * flag. folderAssetName is used only the first time a given list is loaded. With no flag set,
     * the list becomes visible without a new adapter.
     */
    private void loadBG_OR_STICKER_OR_Frame(String folderAssetName) {
        this.hListView.setVisibility(View.VISIBLE);
        if (this.isFrameFlag) {
            if (this.strArrayAssetFrame == null) {
                this.strArrayAssetFrame = loadImagesFromAssets(folderAssetName);
            }
            this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArrayAssetFrame));
        } else if (this.isStickerFlag) {
            if (this.strArrayAssetStickerLove == null) {
                this.strArrayAssetStickerLove = loadImagesFromAssets(folderAssetName);
            }
            this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArrayAssetStickerLove));
        } else if (this.isBGFrameFlag) {
            if (this.strArrayAssetBG == null) {
                this.strArrayAssetBG = loadImagesFromAssets(folderAssetName);
            }
            this.hListView.setAdapter(new HorizontalItemAdapter(this, this.strArrayAssetBG));
        }
    }

    /**
     * Lists an asset folder and returns paths of the form folder/name, in the same length and
     * order as the listing, so list positions map straight to indexes. Names that do not contain
     * .png or .jpg leave a null slot, and any exception returns null. Example: folder frame
     * holding a.png and notes.txt gives [frame/a.png, null].
     */
    private String[] loadImagesFromAssets(String path) {
        try {
            String[] files = getResources().getAssets().list(path);
            String[] names = new String[files.length];
            if (files == null) {
                return names;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].contains(".png") || files[i].contains(".jpg")) {
                    names[i] = path + File.separator + files[i];
                }
                Log.d("", files[i]);
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Swaps the save icon to the confirm image while a panel is open; ivSave and back restore it.
     */
    private void setTextOk() {
        this.ivSave.setImageResource(R.drawable.ok);
    }

    /**
     * Clears all five panel flags and the sticker mode; isShare keeps its value.
     */
    private void resetFlag() {
        this.isBGFrameFlag = false;
        this.isFrameFlag = false;
        this.isStickerFlag = false;
        this.isColorPicker = false;
        this.isShapeFlag = false;
        this.isSticker = false;
    }

    /**
     * Opens the gallery album picker for exactly one image with no camera entry; the picked Uri
     * list comes back through onActivityResult.
     */
    private void onGalleryClicked() {
        FishBun.with(CollegeActivity.this)
                .setImageAdapter(new GlideAdapter())
                .setActionBarColor( ContextCompat.getColor(this, R.color.colorPrimary),
                        ContextCompat.getColor(this, R.color.colorPrimaryDark), true)
                .setAlbumThumbnailSize(150)
                .setMaxCount(1)
                .setMinCount(1)
                .setCamera(false)
                .textOnImagesSelectionLimitReached("Limit Reached!")
                .textOnNothingSelected( "Nothing Selected")
                .setReachLimitAutomaticClose(false)
                .startAlbum();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size. The background drawable is
     * drawn first, or the canvas is cleared to transparent if there is none, and then the view
     * draws itself on top. A view not yet laid out has zero size, which Bitmap.createBitmap
     * rejects with an exception.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shows the cell icons again after a capture, skipping null slots for missing cells.
     */
    public void visibleSelectorImage() {
        for (int i = 0; i < this.ivSelectorImage.length; i++) {
            if (this.ivSelectorImage[i] != null) {
                this.ivSelectorImage[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the cell icons to GONE before capture so they are not drawn into the saved image.
     */
    public void invisibleSelectorImage() {
        for (int i = 0; i < this.ivSelectorImage.length; i++) {
            if (this.ivSelectorImage[i] != null) {
                this.ivSelectorImage[i].setVisibility(View.GONE);
            }
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.isBGFrameFlag) {
            if (this.llBackground != null) {
                if (position == 0) {
                    this.llBackground.setBackgroundColor(Color.WHITE);
                } else {
                    this.llBackground.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("assets://" + this.strArrayAssetBG[position])));
                    this.preTempBGPos = position;
                }
            }
        } else if (this.isFrameFlag) {
            if (this.squareFrameLayout != null) {
                if (position == 0) {
                    this.ivFrame.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    this.ivFrame.setBackground(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("assets://" + this.strArrayAssetFrame[position])));
                    this.preTempFramePos = position;
                }
            }
        } else if (this.isStickerFlag && this.pStickerView != null) {
            // Every sticker position, including 0, passes its asset image to the sticker overlay.
            this.pStickerView.loadImages(this, ImageLoader.getInstance().loadImageSync("assets://" + this.strArrayAssetStickerLove[position]));
            this.preTempStickerPos = position;
        }
    }

    /**
     * Handles the three color bars. The bar's value is stored in its channel, and its tooltip
     * moves to the thumb's left edge. The tooltip text is left-padded with spaces so one-, two-
     * and three-digit values take the same width: 7 shows as two spaces and 7, and 42 as one space
     * and 42. After any bar change, all three channels are copied to preTemp and llBackground is
     * painted with their Color.rgb.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.redSeekBar) {
            this.red = progress;
            this.thumbRect = seekBar.getThumb().getBounds();
            this.redToolTip.setX(this.seekBarLeft + this.thumbRect.left);
            if (progress < 10) {
                this.redToolTip.setText("  " + this.red);
            } else if (progress < 100) {
                this.redToolTip.setText(" " + this.red);
            } else {
                this.redToolTip.setText(String.valueOf(this.red));
            }
        } else if (seekBar.getId() == R.id.greenSeekBar) {
            this.green = progress;
            this.thumbRect = seekBar.getThumb().getBounds();
            // The green tooltip adds the green bar's own padding, while the red and blue tooltips
            // use the cached red padding.
            this.greenToolTip.setX(seekBar.getPaddingLeft() + this.thumbRect.left);
            if (progress < 10) {
                this.greenToolTip.setText("  " + this.green);
            } else if (progress < 100) {
                this.greenToolTip.setText(" " + this.green);
            } else {
                this.greenToolTip.setText(String.valueOf(this.green));
            }
        } else if (seekBar.getId() == R.id.blueSeekBar) {
            this.blue = progress;
            this.thumbRect = seekBar.getThumb().getBounds();
            this.blueToolTip.setX(this.seekBarLeft + this.thumbRect.left);
            if (progress < 10) {
                this.blueToolTip.setText("  " + this.blue);
            } else if (progress < 100) {
                this.blueToolTip.setText(" " + this.blue);
            } else {
                this.blueToolTip.setText(String.valueOf(this.blue));
            }
        }
        this.preTempR = this.red;
        this.preTempG = this.green;
        this.preTempB = this.blue;
        this.llBackground.setBackgroundColor(Color.rgb(this.red, this.green, this.blue));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * captureImage hides the cell selector icons so they stay out of the saved picture. They are
     * shown again here whether or not the save worked; a failed save opens nothing. The sticker
     * flag is cleared after launching so a later save does not reopen the sticker screen.
     */
    private void generateBitmap() {
        File savedFile = captureImage();
        visibleSelectorImage();
        if (savedFile == null) {
            return;
        }
        String fileSavedPath = savedFile.getAbsolutePath();
        Intent intent;
        if (this.isSticker) {
            intent = new Intent(this, AddStickerActivity.class);
            intent.putExtra("saved_file_path_for_sticker", fileSavedPath);
            startActivity(intent);
            this.isSticker = false;
        } else if (this.isShare) {
            // Shares through a content Uri from the app's FileProvider, whose authority is read
            // from a string resource, rather than through a raw file path.
            Intent shareimage = new Intent(Intent.ACTION_SEND);
            shareimage.setType("image/*");
            Uri uriImage = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(fileSavedPath));
            shareimage.putExtra(Intent.EXTRA_STREAM, uriImage);
            startActivity(Intent.createChooser(shareimage, "Share Image Using"));
        }
        else{

            // Plain save: the result screen receives the absolute path under the imagepath extra.
            intent = new Intent(this, ResultActivity.class);
            intent.putExtra("imagepath", fileSavedPath);
        startActivity(intent);}
    }

    /**
     * Names the file image<millis>.png, which is unique per millisecond. PNG is lossless, so the
     * quality of 90 has no effect. Returns null when writing failed.
     */
    private File captureImage() {
        // Hides the cell icons before rendering; generateBitmap shows them again afterwards.
        invisibleSelectorImage();
        String path = "image" + Calendar.getInstance().getTimeInMillis() + ".png";
        File file = new File(Constant.getFilePath(this), path);
        try {
            // The bitmap is rendered from squareFrameLayout at its current size and streamed out
            // as PNG, then flushed and closed before the scan starts.
            FileOutputStream fOut = new FileOutputStream(file);
            getBitmapFromView(this.squareFrameLayout).compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
            // Asks the media scanner to index the new file so other apps can find it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
