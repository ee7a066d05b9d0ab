/*
 * Helpers for the tests: one opens a level by clicking its row in the launcher's list, one types
 * an answer and presses the check button, and one looks up a question's right answer in the quiz
 * database. openLevel takes the Intent the click started and builds the game activity from it, so
 * the game receives the same extras the launcher puts in.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

//What a player does in the tests: taps through the app's own screens
class Player {

    static GuessImageByLetterActivity openLevel(GameModesActivity launcher, int levelNumber) {
        ListView levelList = launcher.findViewById(R.id.levelListListView);
        // Robolectric records an activity started by the click instead of launching it, so the
        // Intent is picked up on the next line.
        levelList.getAdapter().getView(levelNumber - 1, null, levelList).performClick();
        return Robolectric.buildActivity(GuessImageByLetterActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    static void answer(GuessImageByLetterActivity game, String answer) {
        ((EditText) game.findViewById(R.id.answerEditText)).setText(answer);
        game.findViewById(R.id.checkAnswerButton).performClick();
    }

    //the answer to the question with this a_number_in_quiz
    static String rightAnswer(Activity activity, int numberInQuiz) {
        // Opens its own connection and closes it in finally, so no connection is left open even
        // when the query throws.
        SQLiteDatabase database = Game.openDatabase(activity);
        try {
            // DatabaseUtils.stringForQuery throws SQLiteDoneException when no actor has that
            // number.
            return DatabaseUtils.stringForQuery(database, "select a_name from Actor where a_number_in_quiz = ?",
                    new String[]{String.valueOf(numberInQuiz)});
        } finally {
            database.close();
        }
    }
}
