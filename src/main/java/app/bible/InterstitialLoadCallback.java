package app.bible;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps a loaded interstitial in BibleHelper for showInterstitialAd; a failed load clears it. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Replaces any ad kept before.
        BibleHelper.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so a failed load never leaves an earlier ad in place.
        BibleHelper.interstitialAd = null;
    }
}
