/*
 * Converts HTML text to plain text and drives the app's banner and interstitial ads, each pairing
 * a Google Mobile Ads unit with a com.facebook.ads unit as fallback. InitAds has to run before
 * LoadAds or ShowAds, because those two dereference the static interstitials it creates. LoadAds
 * resets the counter and loads both interstitials. ShowAds counts calls and shows an ad only once
 * the counter passes 3, and closing either ad calls LoadAds again.
 */
package com.welsatra.lovestory;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Constant {
    private static InterstitialAd FBinterstitialAd;
    private static com.google.android.gms.ads.InterstitialAd interstitialAd;
    private static AdView adView;
    public static int adcount;

    public static String stripHtml(String w) {
        String des = "";
        // FROM_HTML_MODE_LEGACY exists from API 24, and older versions use the one-argument
        // fromHtml. toString drops the spans and keeps only the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            des = Html.fromHtml(w, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            des = Html.fromHtml(w).toString();
        }
        return des;
    }

    public static void Show_Banner(final Context context, final ViewGroup adContainer) {
        adContainer.removeAllViews();
        // This local shadows the static adView field, which is why the fallback below writes
        // Constant.adView explicitly.
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(context.getString(R.string.ad_mob_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // A failed load adds a 50 dp com.facebook.ads banner to the same container, after
                // the view already added.
                Constant.adView = new AdView(context, context.getString(R.string.smalladd), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(Constant.adView);
                Constant.adView.loadAd();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adContainer.addView(adView);
    }

    public static void InitAds(Context context) {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_mob_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
                FBinterstitialAd.loadAd();
            }

            @Override
            public void onAdClosed() {
                LoadAds();
            }
        });
        FBinterstitialAd = new InterstitialAd(context, context.getString(R.string.fulladd));
        FBinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                LoadAds();
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public static void LoadAds() {
        // The counter restarts at 1 on each reload, so ShowAds raises it to 2, 3 and then 4. The
        // third call after a reload is the first that can show an ad.
        adcount = 1;
        FBinterstitialAd.loadAd();
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
    }

    public static void ShowAds() {
        adcount++;
        if (adcount > 3) {
            // Once the counter is over 3 it is not reset here, so calls keep trying to show until
            // a dismissal runs LoadAds. The com.facebook.ads interstitial wins when both are
            // loaded.
            if (FBinterstitialAd.isAdLoaded()) {
                FBinterstitialAd.show();
            } else if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // With neither ad ready, the reload sets the counter to 1 and it is then set to 2,
                // so the second call after this one reaches 4 and tries again.
                LoadAds();
                adcount = 2;
            }
        }
    }
}
