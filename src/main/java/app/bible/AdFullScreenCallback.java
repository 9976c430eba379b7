package app.bible;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Drops a shown ad once it is dismissed: kind 0 the interstitial, 1 the rewarded ad. */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final int kind;

    public AdFullScreenCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Any kind other than 0 clears the rewarded ad and leaves the interstitial in place.
        if (kind == 0) {
            BibleHelper.interstitialAd = null;
        } else {
            BibleHelper.rewardedAd = null;
        }
    }
}
