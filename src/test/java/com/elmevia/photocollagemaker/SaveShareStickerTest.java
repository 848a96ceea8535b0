/*
 * Robolectric tests of the save icon's popup menu. Save must hand ResultActivity a square PNG of
 * the collage. Share must send a chooser holding a content Uri from the app's file provider.
 * Adding a sticker must produce a new, changed file. menu taps an item and returns the launch
 * intent, which middle checks and decodes; the first two tests load a red bitmap straight into the
 * first cell, skipping the picker.
 */
package com.elmevia.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.elmevia.photocollagemaker.widget.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SaveShareStickerTest {
    /** Opens the save icon's menu and taps its item at position (Add sticker, Save, Share). */
    static Intent menu(CollegeActivity editor, int position) {
        editor.ivSave.performClick();
        // Runs what the click posted to the main looper, so the popup is showing before its list
        // is read.
        ShadowLooper.idleMainLooper();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, position, position);
        // Pops the intent the item launched, or null if it launched nothing.
        return shadowOf(editor).getNextStartedActivity();
    }

    static CollegeActivity editorWithRedPhoto() {
        CollegeActivity editor = CollegeActivityTest.open(0);
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        editor.pView1.loadImages(editor, red);
        return editor;
    }

    /**
     * Returns the whole saved image, decoded from the imagepath extra, once the intent is known to
     * open ResultActivity.
     */
    static Bitmap middle(Intent result) {
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return BitmapFactory.decodeFile(result.getStringExtra("imagepath"));
    }

    @Test
    public void saveWritesCollagePngAndShowsIt() {
        CollegeActivity editor = editorWithRedPhoto();
        Bitmap saved = middle(menu(editor, 1));
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(View.VISIBLE, editor.ivSelectorImage[0].getVisibility());
    }

    @Test
    public void shareSendsFileProviderUri() throws Exception {
        Intent chooser = menu(editorWithRedPhoto(), 2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.file_provider_authority), stream.getAuthority());
        // Decoding through the content resolver proves the provider serves the shared file.
        Bitmap shared = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream));
        assertEquals(Color.RED, shared.getPixel(shared.getWidth() / 2, shared.getHeight() / 2));
    }

    @Test
    public void stickerDrawnOverCollageAndSavedAnew() {
        // No photo is loaded, so the changed, reddish centre can only come from the sticker.
        Intent intent = menu(CollegeActivityTest.open(0), 0);
        String first = intent.getStringExtra("saved_file_path_for_sticker");
        AddStickerActivity screen = Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
        // Runs posted work so the sticker list is ready before its first item is tapped.
        ShadowLooper.idleMainLooper();
        ((HorizontalListView) screen.findViewById(R.id.hlvCustomList)).performItemClick(null, 0, 0);
        screen.findViewById(R.id.ivSave).performClick();
        Intent result = shadowOf(screen).getNextStartedActivity();
        // The sticker save writes a new file, leaving the first one intact to serve as the before
        // image.
        assertNotEquals(first, result.getStringExtra("imagepath"));
        Bitmap before = BitmapFactory.decodeFile(first);
        Bitmap after = middle(result);
        int x = after.getWidth() / 2;
        assertNotEquals(before.getPixel(x, x), after.getPixel(x, x));
        assertTrue(Color.red(after.getPixel(x, x)) > 200 && Color.green(after.getPixel(x, x)) < 100);
    }
}
