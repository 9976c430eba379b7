// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it never fills an ad.
package com.google.android.gms.ads;

/** Why a load gave no ad; here always that there is none to give. */
public final class LoadAdError {
}
