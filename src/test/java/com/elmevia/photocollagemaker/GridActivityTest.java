package com.elmevia.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {
    @Test
    public void launcherShowsChooserAndOpensEditor() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elmevia.photocollagemaker");
        GridActivity chooser = Robolectric.buildActivity(GridActivity.class, launch).setup().get();
        GridView gridView = (GridView) chooser.findViewById(R.id.gridView);
        assertEquals(70, gridView.getAdapter().getCount());
        gridView.performItemClick(null, 6, 6);
        Intent started = shadowOf(chooser).getNextStartedActivity();
        assertEquals(CollegeActivity.class.getName(), started.getComponent().getClassName());
        CollegeActivity editor = Robolectric.buildActivity(CollegeActivity.class, started).setup().get();
        assertEquals(R.layout.seven, editor.layout);
        assertEquals(3, CollegeActivityTest.cells(editor));
    }

    @Test
    public void gridButtonRebuildsEditorWithChosenGrid() {
        CollegeActivity editor = CollegeActivityTest.open(0);
        editor.redSeekBar.setProgress(120);
        editor.tvGrid.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        GridActivity chooser = Robolectric.buildActivity(GridActivity.class, request.intent).setup().get();
        ((GridView) chooser.findViewById(R.id.gridView)).performItemClick(null, 13, 13);
        assertTrue(chooser.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(R.layout.fourteen, editor.layout);
        assertEquals(4, CollegeActivityTest.cells(editor));
        assertEquals(0, editor.redSeekBar.getProgress());
        assertEquals(0, editor.red);
    }

    @Test
    public void cancelledOrUnknownChoiceKeepsLayout() {
        CollegeActivity editor = CollegeActivityTest.open(6);
        editor.tvGrid.performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        GridActivity chooser = Robolectric.buildActivity(GridActivity.class, request).setup().get();
        chooser.onBackPressed();
        shadowOf(editor).receiveResult(request, shadowOf(chooser).getResultCode(), null);
        assertEquals(R.layout.seven, editor.layout);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("grid_item_no", 99));
        assertEquals(R.layout.seven, editor.layout);
        assertEquals(3, CollegeActivityTest.cells(editor));
    }
}
