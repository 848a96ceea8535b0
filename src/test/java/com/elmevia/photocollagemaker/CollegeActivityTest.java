package com.elmevia.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CollegeActivityTest {
    /** Cells in each of the 70 grids, grid 0 first. */
    static final String CELL_COUNTS = "1222233333334444444444555555556666666633773734382234389955559634565539";

    static CollegeActivity open(int grid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeActivity.class).putExtra("grid_item_no", grid);
        CollegeActivity editor = Robolectric.buildActivity(CollegeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    static int cells(CollegeActivity editor) {
        int count = 0;
        while (count < 9 && editor.ivSelectorImage[count] != null) {
            count++;
        }
        return count;
    }

    @Test
    public void eachGridOpensWithItsCells() {
        for (int grid = 0; grid < 70; grid++) {
            CollegeActivity editor = open(grid);
            assertNotNull(editor.llBackground);
            assertEquals("grid " + grid, CELL_COUNTS.charAt(grid) - '0', cells(editor));
        }
        assertEquals(R.layout.one, open(70).layout);
    }

    @Test
    public void backgroundImageAndReset() throws Exception {
        CollegeActivity editor = open(1);
        editor.tvBG.performClick();
        assertEquals(View.VISIBLE, editor.hListView.getVisibility());
        editor.hListView.performItemClick(null, 1, 1);
        int bg1 = BitmapFactory.decodeStream(editor.getAssets().open("bg/bg1.png")).getPixel(0, 0);
        assertEquals(bg1, ((BitmapDrawable) editor.llBackground.getBackground()).getBitmap().getPixel(10, 10));
        editor.hListView.performItemClick(null, 0, 0);
        assertEquals(Color.WHITE, ((ColorDrawable) editor.llBackground.getBackground()).getColor());
    }

    @Test
    public void frameOverCollageAndClear() {
        CollegeActivity editor = open(1);
        editor.tvFrame.performClick();
        editor.hListView.performItemClick(null, 1, 1);
        BitmapDrawable frame = (BitmapDrawable) editor.ivFrame.getBackground();
        assertEquals(255, Color.alpha(frame.getBitmap().getPixel(5, 5)));
        assertEquals(0, Color.alpha(frame.getBitmap().getPixel(256, 256)));
        editor.hListView.performItemClick(null, 0, 0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.ivFrame.getBackground()).getColor());
    }

    @Test
    public void colourBarsPaintBackgroundAndTooltips() {
        CollegeActivity editor = open(1);
        editor.tvColors.performClick();
        assertEquals(View.VISIBLE, editor.rlColorPicker.getVisibility());
        editor.redSeekBar.setProgress(5);
        editor.greenSeekBar.setProgress(42);
        editor.blueSeekBar.setProgress(200);
        assertEquals(Color.rgb(5, 42, 200), ((ColorDrawable) editor.llBackground.getBackground()).getColor());
        assertEquals("  5", editor.redToolTip.getText().toString());
        assertEquals(" 42", editor.greenToolTip.getText().toString());
        assertEquals("200", editor.blueToolTip.getText().toString());
    }

    @Test
    public void shapeSliderSetsCellMargins() {
        CollegeActivity editor = open(3);
        assertEquals(5, editor.params1.leftMargin);
        editor.tvShape.performClick();
        assertEquals(View.VISIBLE, editor.rlSliderShapeView.getVisibility());
        editor.mSeekBarForDensity.setProgress(31);
        assertEquals(15, editor.params1.topMargin);
        assertEquals(15, editor.params2.rightMargin);
    }

    @Test
    public void okOrBackClosesPanelThenBackAsksToExit() {
        CollegeActivity editor = open(1);
        editor.tvColors.performClick();
        editor.ivSave.performClick();
        assertEquals(View.GONE, editor.rlColorPicker.getVisibility());
        editor.tvBG.performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.hListView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.ivBack.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
    }
}
