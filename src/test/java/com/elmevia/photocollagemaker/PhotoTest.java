/*
 * Robolectric tests that pick one-colour photo files into collage cells and check the result by
 * rendering a cell and reading its pixels. pick replays the whole hand-off in order: the icon
 * click, FishBun's album request, the picker's platform request, then both results. touch builds
 * multi-pointer events for drag and pinch. The last test checks EXIF rotation in AdjustBitmap
 * alone. Every other test opens a fresh editor first, because pick and pixel need its laid-out
 * cells.
 */
package com.elmevia.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.elmevia.photocollagemaker.widget.AdjustBitmap;
import com.elmevia.photocollagemaker.widget.PhotoSortrView;
import com.sangcomz.fishbun.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * Expected pixel wherever no photo covers a cell.
     */
    static final int GREY = -3355444;

    /** A photo file of one colour, as a user's gallery would hold it. */
    static Uri photo(int color, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".img", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** Taps the icon, runs the picker and hands its result back, as the app joins them. */
    static void pick(CollegeActivity editor, View icon, int pickerResult, Uri picked) {
        icon.performClick();
        ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
        // 27 is FishBun.ALBUM_REQUEST, so the click must have gone through FishBun.startAlbum.
        assertEquals(27, album.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, album.intent).setup().get();
        ShadowActivity.IntentForResult platform = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, platform.intent.getAction());
        // With RESULT_CANCELED, or with a null picked Uri even under RESULT_OK, the picker takes
        // its cancel path: it shows a toast and returns RESULT_CANCELED.
        shadowOf(picker).receiveResult(platform.intent, pickerResult, new Intent().setData(picked));
        shadowOf(editor).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The view must be laid out first, because createBitmap rejects a zero width or height.
     */
    static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * xy holds x,y pairs, one per pointer, with ids 0, 1 and so on; times, meta state and source
     * are all zero.
     */
    static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pickedPhotoShowsInTappedCellAndReplacesOld() throws Exception {
        CollegeActivity editor = CollegeActivityTest.open(1);
        pick(editor, editor.ivSelectorImage[1], Activity.RESULT_OK, photo(Color.RED, 60, 60, Bitmap.CompressFormat.PNG));
        PhotoSortrView cell = editor.pView2;
        int middle = cell.getHeight() / 2;
        assertEquals(Color.RED, pixel(cell, cell.getWidth() / 2, middle));
        // y = 2 lies near the top edge, which the square photo reaches and the 100x10 photo below
        // does not.
        assertEquals(Color.RED, pixel(cell, cell.getWidth() / 2, 2));
        assertEquals(GREY, pixel(editor.pView1, editor.pView1.getWidth() / 2, middle));

        pick(editor, editor.ivSelectorImage[1], Activity.RESULT_OK, photo(Color.BLUE, 100, 10, Bitmap.CompressFormat.PNG));
        assertEquals(Color.BLUE, pixel(cell, cell.getWidth() / 2, middle));
        // Grey where red was shows that the new photo replaced the old one rather than covering
        // it.
        assertEquals(GREY, pixel(cell, cell.getWidth() / 2, 2));
    }

    @Test
    public void cancelledPickerLeavesCell() throws Exception {
        CollegeActivity editor = CollegeActivityTest.open(1);
        pick(editor, editor.ivSelectorImage[0], Activity.RESULT_CANCELED, null);
        // On cancel the picker toasts its EXTRA_NOTHING_SELECTED text.
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(GREY, pixel(editor.pView1, editor.pView1.getWidth() / 2, editor.pView1.getHeight() / 2));
    }

    @Test
    public void dragMovesAndPinchZooms() throws Exception {
        CollegeActivity editor = CollegeActivityTest.open(1);
        pick(editor, editor.ivSelectorImage[0], Activity.RESULT_OK, photo(Color.RED, 40, 40, Bitmap.CompressFormat.PNG));
        PhotoSortrView cell = editor.pView1;
        float x = cell.getWidth() / 2f;
        float y = cell.getHeight() / 2f;
        // The asserts expect the photo fitted to the cell height and centred, spanning x - half to
        // x + half: in a 600x200 cell that is 200..400, probed at 205.
        float half = cell.getHeight() / 2f;
        assertEquals(Color.RED, pixel(cell, (int) (x - half + 5), (int) y));
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 30, y));
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 30, y));
        // After the 30 px drag that span is 230..430, so 205 is bare and 425 is red.
        assertEquals(GREY, pixel(cell, (int) (x - half + 5), (int) y));
        assertEquals(Color.RED, pixel(cell, (int) (x + half + 25), (int) y));

        x += 30;
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
        // Pointer index 1 in the upper bits marks the second finger going down.
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y));
        // The finger gap doubles from 40 to 80; no ACTION_UP follows, so the pixel is read
        // mid-gesture.
        cell.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y));
        // Doubled scale about centre 330 gives 130..530 in the example, so 135 is red.
        assertEquals(Color.RED, pixel(cell, (int) (x - 2 * half + 5), (int) y));
    }

    @Test
    public void exifRotatedPhotoComesBackUpright() throws Exception {
        Uri uri = photo(Color.GREEN, 40, 20, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(uri.getPath());
        // Orientation 6 is the EXIF turn of 90 degrees clockwise, so 40x20 must come back as
        // 20x40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap upright = AdjustBitmap.getCorrectlyOrientedImage(RuntimeEnvironment.getApplication(), uri, 1000);
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
    }
}
