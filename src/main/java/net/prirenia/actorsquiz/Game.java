/*
 * Static helpers shared by the screens. They open and seed the SQLite quiz database, count
 * questions and levels in a given table, compute unlock requirements, play the click sound and log
 * analytics events. The table being played is a static field set through
 * setCurrentTableNameSubject and read by the game screen and isChosePackGuessing. Levels are
 * numbered from 1 and map to ranges of SUBJECT_COLUMN_NUMBER_IN_QUIZ through getLevelBounds, which
 * the count queries and the game's question query both use.
 */
package net.prirenia.actorsquiz;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The quiz's shared state and rules: the table being played, question and level counts, unlock
 * requirements, button sounds and analytics events.
 */
public class Game implements IConst {

    private static final String QUIZ_DATABASE_SCRIPT = "actors.sql";

    /**
     * Null until setCurrentTableNameSubject runs; isChosePackGuessing then returns false.
     */
    private static String currentTableNameSubject;

    public static void setCurrentTableNameSubject(String tableNameSubject) {
        currentTableNameSubject = tableNameSubject;
    }

    public static String getCurrentTableNameSubject() {
        return currentTableNameSubject;
    }

    /**
     * Opens the quiz database DB_NAME. On first start it is made from the SQL script in assets,
     * one statement per ';' at a line end.
     */
    public static SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // setVersion runs only after every statement succeeded, so a failed read or statement
        // rolls back and leaves the version at 0, and the next open runs the script again.
        if (database.getVersion() == 0) {
            try (InputStream script = context.getAssets().open(QUIZ_DATABASE_SCRIPT)) {
                database.beginTransaction();
                for (String statement : new String(script.readAllBytes(), StandardCharsets.UTF_8)
                        .split(";\\s*\n")) {
                    database.execSQL(statement);
                }
                database.setVersion(1);
                database.setTransactionSuccessful();
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + QUIZ_DATABASE_SCRIPT, e);
            } finally {
                // Always ends the transaction, which commits only when setTransactionSuccessful
                // was reached.
                database.endTransaction();
            }
        }
        return database;
    }

    public static int getNumberOfQuestions(SQLiteDatabase database, String tableName) {
        return (int) DatabaseUtils.longForQuery(database, "select count(*) from " + tableName, null);
    }

    public static int getNumberOfGuessedQuestions(SQLiteDatabase database, String tableName) {
        // Counts rows whose guessed flag is 1 across the whole table, not per level.
        return (int) DatabaseUtils.longForQuery(database, "select count(*) from " + tableName
                + " where " + SUBJECT_COLUMN_IS_GUESSED + " = 1", null);
    }

    //levels are blocks of MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL questions, the last may be partial
    public static int getNumberOfLevels(SQLiteDatabase database, String tableName) {
        // Ceiling division: with 10 questions per level, 25 questions give (25 + 9) / 10 = 3
        // levels, and 0 questions give 0.
        return (getNumberOfQuestions(database, tableName) + MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL - 1)
                / MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL;
    }

    public static int getNumberOfQuestionsInLevel(int levelNumber, SQLiteDatabase database,
                                                  String tableName) {
        // Counts the rows whose number falls inside the level's range, so the last, partial level
        // reports fewer than the maximum.
        return (int) DatabaseUtils.longForQuery(database, "select count(*) from " + tableName
                        + " where " + SUBJECT_COLUMN_NUMBER_IN_QUIZ + " >= ? and "
                        + SUBJECT_COLUMN_NUMBER_IN_QUIZ + " <= ?",
                getLevelBounds(levelNumber));
    }

    //the first and last a_number_in_quiz of a level, as query arguments
    static String[] getLevelBounds(int levelNumber) {
        // Level n covers numbers (n-1)*M+1 to n*M, where M is
        // MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL; with M = 10, level 3 is 21 to 30.
        return new String[]{String.valueOf(MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL * (levelNumber - 1) + 1),
                String.valueOf(MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL * levelNumber)};
    }

    public static boolean isChosePackGuessing() {
        // Pack tables are those listed in TABLE_NAMES_PACKS and use their own unlock constants.
        return Arrays.asList(TABLE_NAMES_PACKS).contains(currentTableNameSubject);
    }

    //0 when the level is available
    public static int getNumberOfQuestionsToUnlockLevel(int levelNumber, int totalGuessedQuestions) {
        boolean pack = isChosePackGuessing();
        int unlockedAtStart = pack ? NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK : NUMBER_OF_UNLOCKED_LEVELS_AT_START;
        int questionsForNextLevel = pack ? NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK
                : NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL;
        // Levels up to the start count are free whatever the guesses.
        if (levelNumber <= unlockedAtStart) {
            return 0;
        }
        // Each level past the free ones needs questionsForNextLevel more guesses in total: with 2
        // free levels and 10 per level, level 5 needs 30, so 22 guessed returns 8 and 40 guessed
        // returns 0.
        return Math.max(0, (levelNumber - unlockedAtStart) * questionsForNextLevel - totalGuessedQuestions);
    }

    public static void playButtonSound(SoundType soundType, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only CLICK has a case; it plays the system key-click effect.
        switch (soundType) {
            case CLICK:
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                break;
        }
    }

    public static void logEventFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics, String eventName,
                                                 PairStringAndT<?>... parameters) {
        Bundle bundle = new Bundle();
        for (PairStringAndT<?> parameter : parameters) {
            // Every value is passed through String.valueOf, so numbers are logged as text and a
            // null value becomes "null".
            bundle.putString(parameter.getKey(), String.valueOf(parameter.getValue()));
        }
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
