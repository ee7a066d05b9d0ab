/*
 * Robolectric tests of getting coins from the main game mode: the coins dialog's package list and
 * its fallback, rewarded videos and their follow-up offer, purchases that fail or succeed, and the
 * way to the shop. Each test resets Purchases' test state, launches the level list and opens level
 * 1 through Player, and the balance starts at 100 coins. Billing and ad answers are delivered only
 * when the main looper is idled, which lets a test check a screen before and after an answer
 * arrives.
 */
package net.prirenia.actorsquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetCoinsTest {

    private GuessImageByLetterActivity game;

    @Before
    public void openTheMainGameMode() {
        // Clears Purchases' state, including its configuration; building GameModesActivity
        // configures it again.
        Purchases.resetForTesting();
        game = Player.openLevel(Robolectric.buildActivity(GameModesActivity.class).setup().get(), 1);
    }

    //taps the coin balance; with answered, the billing service's answer comes in
    private Dialog openGetCoinsDialog(boolean answered) {
        // Tapping the balance opens GetCoinsDialog; until the looper is idled, the offerings
        // answer is still pending.
        game.findViewById(R.id.coinsBalanceTextView).performClick();
        if (answered) {
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private String balance() {
        // Simulates regaining focus, so the activity redraws the balance from preferences before
        // it is read.
        game.onWindowFocusChanged(true);
        return ((TextView) game.findViewById(R.id.coinsBalanceTextView)).getText().toString();
    }

    private static boolean shows(Dialog dialog, int viewId) {
        return dialog.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    @Test
    public void dialogOffersThreePackagesWithPricesAndAdsOff() {
        Dialog dialog = openGetCoinsDialog(false);
        // Before the looper runs, the dialog shows its loading spinner.
        assertTrue(shows(dialog, R.id.processLoadingGetCoinsDialogProgressBar));
        // Delivers the offerings; the three packages carry the prices of the default test
        // offering, and the ads-off caption is visible.
        idle();
        assertEquals("400 coins for $0.99", text(dialog, R.id.buyCoinsButton1));
        assertEquals("1500 coins for $2.99", text(dialog, R.id.buyCoinsButton2));
        assertEquals("3000 coins for $4.99", text(dialog, R.id.buyCoinsButton3));
        assertEquals("+ ads off", text(dialog, R.id.offAdsCaptureTextView));
        assertTrue(shows(dialog, R.id.buyCoinsButton1) && shows(dialog, R.id.offAdsCaptureTextView));
        assertFalse(shows(dialog, R.id.processLoadingGetCoinsDialogProgressBar));
        assertFalse(shows(dialog, R.id.connectToInternetRequestTextView));
    }

    @Test
    public void withoutTheOfferingOrBillingTheDialogAsksToConnect() {
        // Without the "coins" offering the dialog has nothing to list and asks for a connection.
        Purchases.getSharedInstance().removeOfferingForTesting("coins");
        Dialog dialog = openGetCoinsDialog(true);
        assertTrue(shows(dialog, R.id.connectToInternetRequestTextView));
        assertFalse(shows(dialog, R.id.processLoadingGetCoinsDialogProgressBar) || shows(dialog, R.id.buyCoinsButton1));

        // Resetting after launch leaves billing unconfigured, the other path to the same request.
        Purchases.resetForTesting();
        dialog = openGetCoinsDialog(true);
        assertTrue(shows(dialog, R.id.connectToInternetRequestTextView));
        assertFalse(shows(dialog, R.id.processLoadingGetCoinsDialogProgressBar));
    }

    @Test
    public void rewardedVideoPaysItsCoinsAndClosesTheDialog_thenOffersOneMore() {
        Dialog dialog = openGetCoinsDialog(true);
        assertEquals("Watch a video: +50 coins", text(dialog, R.id.watchAdsVideoButton));
        dialog.findViewById(R.id.watchAdsVideoButton).performClick();
        // The dialog closes as soon as the video shows, and the reward has already been credited:
        // 100 + 50 = 150.
        assertFalse(dialog.isShowing());
        assertEquals("150 coins", balance());

        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You got 50 coins", shadowOf(message).getMessage().toString());
        Button oneMore = message.getButton(AlertDialog.BUTTON_POSITIVE);
        // The extra video is worth the bonus on top of the first reward: 50 + 10 = 60.
        assertEquals("One more video: +60 coins", oneMore.getText().toString());
        // Idling lets the reloaded ad arrive so the extra video can show; afterwards 150 + 60 =
        // 210.
        idle();
        oneMore.performClick();
        idle();
        assertEquals("210 coins", balance());
    }

    @Test
    public void withNoVideoReadyTheDialogStaysOpen() {
        // The first video uses up the only loaded ad; its reload is never delivered, because the
        // looper is not idled afterwards.
        openGetCoinsDialog(true).findViewById(R.id.watchAdsVideoButton).performClick();
        Dialog dialog = openGetCoinsDialog(false);
        dialog.findViewById(R.id.watchAdsVideoButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("The video isn't ready yet, try again later", ShadowToast.getTextOfLatestToast());
        // Only the first video paid: 100 + 50 = 150.
        assertEquals("150 coins", balance());
    }

    @Test
    public void purchaseCreditsCoinsAndTurnsAdsOffOnlyWhenPaid() {
        openGetCoinsDialog(true).findViewById(R.id.buyCoinsButton1).performClick();
        idle();
        // The default customer hasn't paid, so the purchase fails with the declined message and
        // the balance stays at 100.
        assertEquals("Purchase failed: The payment was declined", ShadowToast.getTextOfLatestToast());
        assertEquals("100 coins", balance());

        // From here on, purchases complete: 100 + 1500 = 1600, and the returned CustomerInfo
        // carries the ads-off entitlement.
        Purchases.getSharedInstance().setCustomerPaidForTesting(true);
        openGetCoinsDialog(true).findViewById(R.id.buyCoinsButton2).performClick();
        idle();
        assertEquals("1600 coins", balance());
        Dialog dialog = openGetCoinsDialog(true);
        assertTrue(shows(dialog, R.id.buyCoinsButton2));
        // With ads off the "+ ads off" caption is hidden while the packages are still offered.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.offAdsCaptureTextView).getVisibility());
    }

    @Test
    public void goToShopLogsTheEventAndOpensTheShop() {
        openGetCoinsDialog(true).findViewById(R.id.goToShopButton).performClick();
        // The dialog logs open_shop through Firebase Analytics, and the test finds it under that
        // log tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event open_shop ")));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());

        Purchases.getSharedInstance().setCustomerPaidForTesting(true);
        // The shop reads the same preferences, so its balance starts at the game's 100.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        idle();
        LinearLayout shopLayout = shop.findViewById(R.id.shopLinearLayout);
        // Takes the third view from the end, which assumes three package buttons were appended
        // last and the 400-coin one came first.
        Button buy400 = (Button) shopLayout.getChildAt(shopLayout.getChildCount() - 3);
        assertEquals("400 coins for $0.99", buy400.getText().toString());
        buy400.performClick();
        idle();
        // Simulates the return from the purchase flow: 100 + 400 = 500.
        shop.onWindowFocusChanged(true);
        assertEquals("500 coins", ((TextView) shop.findViewById(R.id.shopCoinsBalanceTextView)).getText().toString());
    }
}
