/*
 * Shows the main quiz's levels in a list, with the guessed count over the total question count
 * above it. Each onResume rebuilds the whole list from the database held by the host
 * GameModesActivity. It counts guessed questions with one SQL query per level and restores the
 * scroll position saved in onPause. The back button finishes the host activity.
 */
package net.prirenia.actorsquiz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class LevelListFragment extends Fragment implements IConst {

    private ListView levelListListView;
    /**
     * Scroll state saved in onPause and reapplied after each rebuild; it stays null until the
     * first pause.
     */
    private Parcelable listViewState = null;

    private ImageButton backToMainMenuImageButton;
    private TextView currentNumberOfGuessedQuestionsTextView;

    private CoinsAndPaymentsManager coinsAndPaymentsManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_level_list, container, false);

        backToMainMenuImageButton = view.findViewById(R.id.backToMainMenuImageButton);
        backToMainMenuImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, getActivity().getApplicationContext());
                getActivity().finish();
            }
        });

        currentNumberOfGuessedQuestionsTextView = view.findViewById(R.id.currentNumberOfGuessedQuestionsTextView);
        levelListListView = view.findViewById(R.id.levelListListView);
        // Created here, so it exists before onResume calls loadLevelList.
        coinsAndPaymentsManager = new CoinsAndPaymentsManager(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so the counts and lock states reflect the database
        // at that moment.
        loadLevelList();
    }

    @Override
    public void onPause() {
        try {
            listViewState = levelListListView.onSaveInstanceState();
        } catch (Exception e) {
        }
        super.onPause();
    }

    public synchronized void loadLevelList() {
        // Sets the actor table as the current subject before any query below reads it back.
        Game.setCurrentTableNameSubject(TABLE_NAME_SUBJECT);
        // Requires the host activity to be a GameModesActivity; any other host fails this cast.
        SQLiteDatabase database = ((GameModesActivity) getActivity()).getDatabase();
        int totalGuessedQuestions =
                Game.getNumberOfGuessedQuestions(database, Game.getCurrentTableNameSubject());
        currentNumberOfGuessedQuestionsTextView.setText(totalGuessedQuestions
                + "/" +
                Game.getNumberOfQuestions(database, Game.getCurrentTableNameSubject()));
        ArrayList<Level> levels = new ArrayList<>();
        int numberOfLevels = Game.getNumberOfLevels(database, Game.getCurrentTableNameSubject());
        int numberOfGuessedQuestionsInLevel;
        int numberOfQuestionsToUnlockLevel;
        for (int levelNumber = 1; levelNumber <= numberOfLevels; levelNumber++) {

            // Counts guessed questions whose quiz position falls in this level's range; for
            // example, level 2 gives a_number_in_quiz values from 16 to 30.
            String query = "select count(*) from "+ Game.getCurrentTableNameSubject() +" where " +
                    SUBJECT_COLUMN_IS_GUESSED + " = 1" +
                    " and " + SUBJECT_COLUMN_NUMBER_IN_QUIZ + " >= " + ((MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL * (levelNumber - 1)) + 1) +
                    " and " + SUBJECT_COLUMN_NUMBER_IN_QUIZ + " <= " + (MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL * levelNumber);

            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            numberOfGuessedQuestionsInLevel = cursor.getInt(0);
            cursor.close();

            // Levels start unlocked. A requirement is computed only in pack guessing mode or when
            // areAllLevelsUnlock() returns false.
            numberOfQuestionsToUnlockLevel = 0;
            if (Game.isChosePackGuessing() || !coinsAndPaymentsManager.areAllLevelsUnlock()) {
                numberOfQuestionsToUnlockLevel = Game.getNumberOfQuestionsToUnlockLevel(levelNumber, totalGuessedQuestions);
            }

            Level level = new Level(levelNumber,
                    Game.getNumberOfQuestionsInLevel(levelNumber, database, Game.getCurrentTableNameSubject()),
                    numberOfGuessedQuestionsInLevel,
                    numberOfQuestionsToUnlockLevel);
            levels.add(level);
        }

        // A new adapter replaces the old one on each load, which resets the list's scroll
        // position.
        CustomAdapterForLevelListListView customAdapterForLevelListListView =
                new CustomAdapterForLevelListListView(levels, getActivity(),
                        getResources().getIntArray(R.array.level_list_background_colors));
        levelListListView.setAdapter(customAdapterForLevelListListView);

        try {
            // The state is restored after setAdapter so the saved position applies to the new
            // rows. Failures are caught and ignored.
            if (listViewState != null) {
                levelListListView.onRestoreInstanceState(listViewState);
            }
        } catch (Exception e) {
        }
    }

}
