package com.obtarel.amharicbible

import android.app.Activity
import app.bible.AdFullScreenCallback
import app.bible.BibleHelper
import app.bible.InterstitialLoadCallback
import app.bible.RewardedLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AdsTest : AppTest() {
    @Test
    fun loadsLeaveNoAdAndNothingShows() {
        // After the reading screen opens, no ad is loaded, so showing the interstitial starts
        // nothing.
        read()
        assertNull(BibleHelper.interstitialAd)
        assertNull(BibleHelper.rewardedAd)
        BibleHelper.showInterstitialAd(activity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun callbacksStoreALoadedAdAndClearItOnFailureOrDismissal() {
        var shown = 0
        // Stubs that count shows instead of displaying anything.
        val interstitial = object : InterstitialAd() {
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
            override fun show(activity: Activity) { shown++ }
        }
        val rewarded = object : RewardedAd() {
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
        }
        InterstitialLoadCallback().onAdLoaded(interstitial)
        RewardedLoadCallback().onAdLoaded(rewarded)
        // Exactly one show proves that a stored interstitial is shown once.
        BibleHelper.showInterstitialAd(start())
        assertEquals(1, shown)
        // Dismissing kind 0 must leave the rewarded ad untouched.
        AdFullScreenCallback(0).onAdDismissedFullScreenContent()
        assertNull(BibleHelper.interstitialAd)
        assertSame(rewarded, BibleHelper.rewardedAd)
        AdFullScreenCallback(1).onAdDismissedFullScreenContent()
        assertNull(BibleHelper.rewardedAd)

        InterstitialLoadCallback().onAdLoaded(interstitial)
        InterstitialLoadCallback().onAdFailedToLoad(LoadAdError())
        RewardedLoadCallback().onAdLoaded(rewarded)
        RewardedLoadCallback().onAdFailedToLoad(LoadAdError())
        // Passes only when both ads are null.
        assertNull(BibleHelper.interstitialAd ?: BibleHelper.rewardedAd)
    }
}
