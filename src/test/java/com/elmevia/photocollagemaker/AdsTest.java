package com.elmevia.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void restoreSwitches() {
        Constant.ADS_STATUS = true;
        Constant.ADS_TYPE = "admob";
    }

    @Test
    public void bannerOfChosenNetworkOnlyOnce() {
        CollegeActivity editor = CollegeActivityTest.open(0);
        assertEquals(1, editor.linearAdsBanner.getChildCount());
        assertTrue(editor.linearAdsBanner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        Constant.ADS_TYPE = "facebook";
        editor = CollegeActivityTest.open(0);
        editor.tvGrid.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("grid_item_no", 5));
        assertEquals(1, editor.linearAdsBanner.getChildCount());
        assertTrue(editor.linearAdsBanner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertFalse(editor.interstitialAd.isAdLoaded());
    }

    @Test
    public void noBannerWithoutNetworkOrWithAdsOff() {
        Constant.ADS_STATUS = false;
        assertEquals(0, CollegeActivityTest.open(0).linearAdsBanner.getChildCount());
        Constant.ADS_STATUS = true;
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        CollegeActivity editor = CollegeActivityTest.open(0);
        assertEquals(0, editor.linearAdsBanner.getChildCount());
        assertNull(editor.mInterstitialAd);
    }

    @Test
    public void exitFinishesWithoutInterstitialSinceNoneLoaded() {
        CollegeActivity editor = CollegeActivityTest.open(0);
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertFalse(editor.mInterstitialAd.isLoaded());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
