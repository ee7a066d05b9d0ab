/*
 * Shows the unguessed questions of one level in number order, checks typed answers and records
 * right ones in the current quiz table. It opens its own database connection and its own
 * CoinsAndPaymentsManager, and the interstitial manager receives that manager as well. Each right
 * answer writes the guessed flag before the next query runs, so that question is skipped; when the
 * query finds none, the activity finishes. Tapping the balance opens GetCoinsDialog, and the
 * balance is redrawn whenever the window regains focus.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The main game mode: the level's unguessed questions one by one, each a picture to name. A right
 * answer marks the question guessed and pays NUMBER_OF_COINS_FOR_RIGHT_ANSWER coins.
 */
public class GuessImageByLetterActivity extends Activity implements IConst {

    private SQLiteDatabase database;
    private CoinsAndPaymentsManager coinsAndPaymentsManager;
    private InterstitialAdsManager interstitialAdsManager;

    private TextView coinsBalanceTextView;
    private EditText answerEditText;

    private int levelNumber;
    /**
     * Id and name of the question on screen; showNextQuestion sets both and must run before
     * checkAnswer.
     */
    private int currentQuestionId;
    private String currentRightAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_image_by_letter);
        // Defaults to level 1 when the intent carries no level number.
        levelNumber = getIntent().getIntExtra(LEVEL_NUMBER, 1);
        database = Game.openDatabase(this);
        coinsAndPaymentsManager = new CoinsAndPaymentsManager(this);
        interstitialAdsManager = new InterstitialAdsManager(this, coinsAndPaymentsManager,
                getString(R.string.interstitial_ad_unit_id));
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        coinsBalanceTextView = findViewById(R.id.coinsBalanceTextView);
        coinsBalanceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                new GetCoinsDialog(GuessImageByLetterActivity.this, firebaseAnalytics, coinsAndPaymentsManager);
            }
        });
        answerEditText = findViewById(R.id.answerEditText);
        findViewById(R.id.checkAnswerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getApplicationContext());
                checkAnswer();
            }
        });
        coinsAndPaymentsManager.showCoinsBalance(coinsBalanceTextView);
        showNextQuestion();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The balance may have changed in a dialog or in the shop.
        if (hasFocus) {
            coinsAndPaymentsManager.showCoinsBalance(coinsBalanceTextView);
        }
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    //the level's first unguessed question; the activity finishes when none is left
    private void showNextQuestion() {
        // Reads Game's current table, so setCurrentTableNameSubject must have run; the bounds keep
        // the query inside this level, and "limit 1" with the ordering picks the lowest-numbered
        // unguessed question.
        Cursor cursor = database.rawQuery("select " + SUBJECT_COLUMN_ID + ", " + SUBJECT_COLUMN_NAME
                        + " from " + Game.getCurrentTableNameSubject() + " where " + SUBJECT_COLUMN_IS_GUESSED
                        + " = 0 and " + SUBJECT_COLUMN_NUMBER_IN_QUIZ + " >= ? and " + SUBJECT_COLUMN_NUMBER_IN_QUIZ
                        + " <= ? order by " + SUBJECT_COLUMN_NUMBER_IN_QUIZ + " limit 1",
                Game.getLevelBounds(levelNumber));
        try {
            // No unguessed question remains in this level.
            if (!cursor.moveToFirst()) {
                finish();
                return;
            }
            currentQuestionId = cursor.getInt(0);
            currentRightAnswer = cursor.getString(1);
        } finally {
            // Closed on both paths, including the early return after finish().
            cursor.close();
        }
        // Clears the previous answer only after a new question is loaded; after finish() this line
        // is skipped.
        answerEditText.setText("");
    }

    private void checkAnswer() {
        // Both sides are trimmed and compared ignoring case, so " abc" matches "ABC".
        String answer = answerEditText.getText().toString().trim();
        if (answer.isEmpty()) {
            Toast.makeText(this, R.string.empty_answer, Toast.LENGTH_SHORT).show();
        } else if (!answer.equalsIgnoreCase(currentRightAnswer.trim())) {
            Toast.makeText(this, R.string.wrong_answer, Toast.LENGTH_SHORT).show();
        } else {
            ContentValues values = new ContentValues();
            values.put(SUBJECT_COLUMN_IS_GUESSED, 1);
            // Marks only the current id; without this the next query would return the same
            // question again.
            database.update(Game.getCurrentTableNameSubject(), values, SUBJECT_COLUMN_ID + " = ?",
                    new String[]{String.valueOf(currentQuestionId)});
            // Pays NUMBER_OF_COINS_FOR_RIGHT_ANSWER after the flag is written, then redraws the
            // balance.
            coinsAndPaymentsManager.addCoins(NUMBER_OF_COINS_FOR_RIGHT_ANSWER);
            coinsAndPaymentsManager.showCoinsBalance(coinsBalanceTextView);
            // Called after each right answer, before the next question is loaded.
            interstitialAdsManager.showInterstitialAd();
            showNextQuestion();
        }
    }
}
