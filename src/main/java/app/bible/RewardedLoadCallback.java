package app.bible;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Keeps a loaded rewarded ad in BibleHelper; a failed load clears it. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdLoaded(RewardedAd ad) {
        BibleHelper.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so a failed load never leaves an earlier rewarded ad in place.
        BibleHelper.rewardedAd = null;
    }
}
