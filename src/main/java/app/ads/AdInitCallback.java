package app.ads;

import android.app.Activity;
import android.util.Log;

import c8.b_2;
import c8.e_2;

/**
 * Completion callback for the consent step: it logs any error and still goes on to the ads check,
 * whether or not an error was reported.
 */
public final class AdInitCallback implements b_2.a_2 {

    public final Activity activity;

    @Override
    public final void a(e_2 error) {

        // Log the error reported on completion, if any
        if (error != null) {

            Log.w("ActorsQuiz", String.format("%s: %s", error.a, error.b));
        }

        // Initialize ads only when requesting them is allowed
        if (AdConsent.consentInformation.canRequestAds()) {

            AdConsent.initializeAds(activity);
        }
    }

    public AdInitCallback(Activity activity) {

        this.activity = activity;
    }
}
