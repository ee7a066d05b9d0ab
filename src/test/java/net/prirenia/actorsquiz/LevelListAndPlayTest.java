/*
 * Drives the launcher's level list and a level's answer screen through Player, checking the texts
 * shown: the total out of 35, the count per level, the lock line for level 3, the coins and the
 * toasts. It also calls Game's static counting helpers directly against the launcher's database.
 * Every test starts from a reset Purchases, so no entitlement carries over. Where one is granted,
 * the launcher is built again after the grant so its list reflects it.
 */
package net.prirenia.actorsquiz;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelListAndPlayTest {

    @Before
    public void newCustomer() {
        // An entitlement such as all levels changes which rows are locked, so one left over from
        // another test would change the expected rows.
        Purchases.resetForTesting();
    }

    private static String row(GameModesActivity launcher, int levelNumber) {
        ListView levelList = launcher.findViewById(R.id.levelListListView);
        // Adapter positions start at 0, so level 1 is position 0; the row is built fresh, so it
        // shows the adapter's data at the moment of the call.
        View row = levelList.getAdapter().getView(levelNumber - 1, null, levelList);
        return ((TextView) row.findViewById(R.id.levelNumberTextView)).getText() + " "
                + ((TextView) row.findViewById(R.id.levelStateTextView)).getText();
    }

    private static String total(GameModesActivity launcher) {
        return ((TextView) launcher.findViewById(R.id.currentNumberOfGuessedQuestionsTextView)).getText().toString();
    }

    @Test
    public void levelListShowsCountsAndLocks_andBackCloses() {
        GameModesActivity launcher = Robolectric.buildActivity(GameModesActivity.class).setup().get();
        assertEquals("0/35", total(launcher));
        assertEquals(3, ((ListView) launcher.findViewById(R.id.levelListListView)).getCount());
        assertEquals("Level 1 0/15", row(launcher, 1));
        assertEquals("Level 2 0/15", row(launcher, 2));
        // With 0 guessed, levels 1 and 2 are open and level 3 still needs 10 guessed questions.
        assertEquals("Level 3 Guess 10 more to unlock", row(launcher, 3));

        launcher.findViewById(R.id.backToMainMenuImageButton).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void rightAnswerMarksTheQuestionGuessedPaysCoinsAndMovesTheCounts() {
        ActivityController<GameModesActivity> controller = Robolectric.buildActivity(GameModesActivity.class).setup();
        GuessImageByLetterActivity game = Player.openLevel(controller.get(), 1);
        TextView coins = game.findViewById(R.id.coinsBalanceTextView);
        assertEquals("100 coins", coins.getText().toString());

        // Surrounding spaces and upper case are still accepted as right, and a right answer pays
        // 10 coins, taking 100 to 110.
        Player.answer(game, "  " + Player.rightAnswer(game, 1).toUpperCase() + " ");
        assertEquals("110 coins", coins.getText().toString());
        game.finish();
        // Pausing and resuming the launcher makes it show fresh counts: 1 of 35 in total, and
        // level 3 now needs 9 more instead of 10.
        controller.pause().resume();
        assertEquals("1/35", total(controller.get()));
        assertEquals("Level 1 1/15", row(controller.get(), 1));
        assertEquals("Level 3 Guess 9 more to unlock", row(controller.get(), 3));
    }

    @Test
    public void wrongOrEmptyAnswerChangesNothingAndSaysSo() {
        GuessImageByLetterActivity game =
                Player.openLevel(Robolectric.buildActivity(GameModesActivity.class).setup().get(), 1);
        // The first question shown is question 1, so question 2's answer counts as wrong.
        Player.answer(game, Player.rightAnswer(game, 2));
        assertEquals("Wrong answer, try again", ShadowToast.getTextOfLatestToast());
        // Only blanks count as empty, so a different toast is shown and no coins change.
        Player.answer(game, "   ");
        assertEquals("Type a name first", ShadowToast.getTextOfLatestToast());
        assertEquals("100 coins", ((TextView) game.findViewById(R.id.coinsBalanceTextView)).getText().toString());
    }

    @Test
    public void lastLevelIsAPartialBlock_andTheGameFinishesWhenItsQuestionsAreGuessed() {
        GameModesActivity launcher = Robolectric.buildActivity(GameModesActivity.class).setup().get();
        SQLiteDatabase database = launcher.getDatabase();
        // 35 questions in blocks of 15 give levels of 15, 15 and 5; the last level holds the
        // remainder.
        assertEquals(3, Game.getNumberOfLevels(database, IConst.TABLE_NAME_SUBJECT));
        assertEquals(15, Game.getNumberOfQuestionsInLevel(2, database, IConst.TABLE_NAME_SUBJECT));
        assertEquals(5, Game.getNumberOfQuestionsInLevel(3, database, IConst.TABLE_NAME_SUBJECT));

        Purchases.getSharedInstance().grantEntitlementForTesting(CoinsAndPaymentsManager.ENTITLEMENT_ALL_LEVELS);
        // Built again after the grant so the list reads the entitlement; level 3 then shows its
        // count instead of the lock line.
        launcher = Robolectric.buildActivity(GameModesActivity.class).setup().get();
        assertEquals("Level 3 0/5", row(launcher, 3));
        GuessImageByLetterActivity game = Player.openLevel(launcher, 3);
        // Level 3 holds questions 31 to 35; the game stays open until the fifth right answer and
        // then finishes because no question is left.
        for (int numberInQuiz = 31; numberInQuiz <= 35; numberInQuiz++) {
            assertFalse(game.isFinishing());
            Player.answer(game, Player.rightAnswer(game, numberInQuiz));
        }
        assertTrue(game.isFinishing());
    }

    @Test
    public void unlockCountAtAndPastItsThresholds() {
        Game.setCurrentTableNameSubject(IConst.TABLE_NAME_SUBJECT);
        // Level 2 needs 0 with nothing guessed; level 4 needs 5 more at 15; level 3 needs 0 at
        // exactly 10 and also past it at 25, so the count never goes below 0.
        assertEquals(0, Game.getNumberOfQuestionsToUnlockLevel(2, 0));
        assertEquals(5, Game.getNumberOfQuestionsToUnlockLevel(4, 15));
        assertEquals(0, Game.getNumberOfQuestionsToUnlockLevel(3, 10));
        assertEquals(0, Game.getNumberOfQuestionsToUnlockLevel(3, 25));

        // The first pack table has its own threshold: level 2 there needs 6 with nothing guessed.
        Game.setCurrentTableNameSubject(IConst.TABLE_NAMES_PACKS[0]);
        assertEquals(6, Game.getNumberOfQuestionsToUnlockLevel(2, 0));
        // Game's static setter holds the current table, so it is set back to the default table for
        // the tests that run after this one.
        Game.setCurrentTableNameSubject(IConst.TABLE_NAME_SUBJECT);
    }
}
