/*
 * Shows a banner ad view in a supplied container and takes it out again. The banner field is the
 * only state, so isShown reports true from the call to show until hide clears it.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;

import e4.f_2;
import e4.h_2;

import net.prirenia.actorsquiz.R;

public class BannerAdHolder extends BaseBannerAd {

    public h_2 banner = null;

    @Override
    public boolean isShown() {

        return banner != null;
    }

    @Override
    public void show(float width, LinearLayout container) {

        banner = new h_2(activity);

        // The width is cast down to whole units, so 320.7 becomes 320, while the height comes from
        // an integer resource.
        banner.setAdSize(new f_2((int) width, activity.getResources().getInteger(R.integer.banner_bottom_ads_height)));

        banner.setAdUnitId(adUnitId);

        container.addView(banner);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the ad into the banner view
        banner.a(adRequest);
    }

    @Override
    public void hide() {

        // Does nothing when no banner is shown, so repeated hide calls are harmless.
        if (banner != null) {

            banner.setVisibility(View.GONE);

            // Take the hidden view out of its container, so that each show adds the only banner.
            ((ViewGroup) banner.getParent()).removeView(banner);

            banner = null;
        }
    }

    public BannerAdHolder(Activity activity, String adUnitId) {

        super(activity, adUnitId);
    }
}
