// Stand-in for the FishBun image picker library (not served here): only the members this app calls.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public class FishBun {
    public static final int ALBUM_REQUEST = 27;
    public static final String INTENT_PATH = "intent_path";
    public static final String EXTRA_NOTHING_SELECTED = "fishbun_text_nothing_selected";

    private final Activity activity;
    private GlideAdapter imageAdapter;
    private int actionBarColor;
    private int statusBarColor;
    private boolean statusBarLight;
    private int albumThumbnailSize;
    private int maxCount;
    private int minCount;
    private boolean camera;
    private String textLimitReached;
    private String textNothingSelected;
    private boolean reachLimitAutomaticClose;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBun setImageAdapter(GlideAdapter adapter) {
        this.imageAdapter = adapter;
        return this;
    }

    public FishBun setActionBarColor(int actionBarColor, int statusBarColor, boolean light) {
        this.actionBarColor = actionBarColor;
        this.statusBarColor = statusBarColor;
        this.statusBarLight = light;
        return this;
    }

    public FishBun setAlbumThumbnailSize(int size) {
        this.albumThumbnailSize = size;
        return this;
    }

    public FishBun setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public FishBun setMinCount(int count) {
        this.minCount = count;
        return this;
    }

    public FishBun setCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public FishBun textOnImagesSelectionLimitReached(String text) {
        this.textLimitReached = text;
        return this;
    }

    public FishBun textOnNothingSelected(String text) {
        this.textNothingSelected = text;
        return this;
    }

    public FishBun setReachLimitAutomaticClose(boolean close) {
        this.reachLimitAutomaticClose = close;
        return this;
    }

    /** Opens PickerActivity; the chosen Uri comes back under ALBUM_REQUEST in INTENT_PATH. */
    public void startAlbum() {
        // Only the nothing-selected text is passed on; the other settings are stored but never
        // read, whereas the library's album applies colours, counts, camera and adapter.
        Intent intent = new Intent(this.activity, PickerActivity.class);
        intent.putExtra(EXTRA_NOTHING_SELECTED, this.textNothingSelected);
        this.activity.startActivityForResult(intent, ALBUM_REQUEST);
    }
}
