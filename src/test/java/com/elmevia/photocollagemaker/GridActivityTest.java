package com.elmevia.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }
}
