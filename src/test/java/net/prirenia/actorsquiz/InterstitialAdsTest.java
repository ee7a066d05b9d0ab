/*
 * Checks when interstitial ads appear, counting shows by the log message "The ad was shown." under
 * IConst.TAG and reading the saved count of guessed questions without an ad. Each test starts from
 * a new Purchases customer and a launcher built by Robolectric. It then either plays level 1
 * through Player or calls InterstitialAdsManager directly. Ad loads answer on the main looper, so
 * a show that needs a loaded ad comes after the looper is idled. The tests expect the count to
 * reach 7 before an ad and drop to 0 after one. It stays unwritten (-1) when ads are off or
 * outside the level game.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;

import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    private GameModesActivity launcher;

    @Before
    public void startTheApp() {
        // configure keeps an existing instance, so without this reset an entitlement granted in an
        // earlier test would still be active here.
        Purchases.resetForTesting();
        launcher = Robolectric.buildActivity(GameModesActivity.class).setup().get();
    }

    /**
     * Counts every matching log since the test began, so the number only grows within a test.
     */
    private static long interstitialsShown() {
        return ShadowLog.getLogsForTag(IConst.TAG).stream()
                .filter(log -> log.msg.equals("The ad was shown.")).count();
    }

    /**
     * -1 is the default when the key was never written, which the tests read as no count being
     * kept.
     */
    private static int questionsWithoutAds(CoinsAndPaymentsManager coinsAndPaymentsManager) {
        return coinsAndPaymentsManager.getSharedPreferences().getInt(
                IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, -1);
    }

    /**
     * Idling after each answer delivers anything the answer posted to the main looper, including
     * ad load answers, before the next question is answered.
     */
    private static void guessQuestions(GuessImageByLetterActivity game, int fromNumber, int toNumber) {
        for (int numberInQuiz = fromNumber; numberInQuiz <= toNumber; numberInQuiz++) {
            Player.answer(game, Player.rightAnswer(game, numberInQuiz));
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void anInterstitialShowsAfterTheSeventhGuessedQuestion() {
        GuessImageByLetterActivity game = Player.openLevel(launcher, 1);
        guessQuestions(game, 1, 6);
        assertEquals(0, interstitialsShown());
        // Six right answers showed nothing, so the seventh is the one that brings the ad and
        // resets the count to 0.
        guessQuestions(game, 7, 7);
        assertEquals(1, interstitialsShown());
        assertEquals(0, questionsWithoutAds(new CoinsAndPaymentsManager(game)));
    }

    @Test
    public void noInterstitialWhenAdsAreOff() {
        // Granted before the level opens; eight answers pass the point where an ad would show, yet
        // none shows and the count is never written.
        Purchases.getSharedInstance().grantEntitlementForTesting(CoinsAndPaymentsManager.ENTITLEMENT_ADS_OFF);
        GuessImageByLetterActivity game = Player.openLevel(launcher, 1);
        guessQuestions(game, 1, 8);
        assertEquals(0, interstitialsShown());
        assertEquals(-1, questionsWithoutAds(new CoinsAndPaymentsManager(game)));
    }

    @Test
    public void withNoLoadedAdAtTheSeventhTheNextCallThatFindsOneShowsIt() {
        GuessImageByLetterActivity game = Player.openLevel(launcher, 1);
        CoinsAndPaymentsManager coinsAndPaymentsManager = new CoinsAndPaymentsManager(game);
        // Seeding 6 makes the next call count as the seventh guessed question.
        coinsAndPaymentsManager.putIntValueInSharedPreferences(
                IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 6);
        InterstitialAdsManager interstitialAdsManager = new InterstitialAdsManager(game, coinsAndPaymentsManager,
                game.getString(R.string.interstitial_ad_unit_id));
        // No load answer has been delivered yet, because load answers wait on the main looper, so
        // this call shows nothing but still raises the count to 7.
        interstitialAdsManager.showInterstitialAd();
        assertEquals(0, interstitialsShown());
        assertEquals(7, questionsWithoutAds(coinsAndPaymentsManager));

        // Idling delivers the load answer; the next call finds the ad, shows it and resets the
        // count to 0 even though it was already past 7.
        shadowOf(getMainLooper()).idle();
        interstitialAdsManager.showInterstitialAd();
        assertEquals(1, interstitialsShown());
        assertEquals(0, questionsWithoutAds(coinsAndPaymentsManager));
    }

    @Test
    public void otherActivitiesShowAnInterstitialEachTime() {
        Activity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        CoinsAndPaymentsManager coinsAndPaymentsManager = new CoinsAndPaymentsManager(shop);
        InterstitialAdsManager interstitialAdsManager = new InterstitialAdsManager(shop, coinsAndPaymentsManager,
                shop.getString(R.string.interstitial_ad_unit_id));
        // Each round idles so an ad is loaded, then expects exactly one more show; outside the
        // level game the count key is never written.
        for (int shown = 1; shown <= 2; shown++) {
            shadowOf(getMainLooper()).idle();
            interstitialAdsManager.showInterstitialAd();
            assertEquals(shown, interstitialsShown());
        }
        assertEquals(-1, questionsWithoutAds(coinsAndPaymentsManager));
    }
}
