/*
 * Feeds the level list one row per Level. It recycles row views, paints backgrounds from the
 * colour array in rotation, and shows either guessed/total progress or the number of guesses still
 * needed to unlock the level. Tapping an available level plays the click sound and starts
 * GuessImageByLetterActivity with that level's number in LEVEL_NUMBER. A locked row only plays the
 * click.
 */
package net.prirenia.actorsquiz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//A row per level: its number and guessed/total count, or how many guesses unlock it
public class CustomAdapterForLevelListListView extends BaseAdapter implements IConst {

    private final ArrayList<Level> levels;
    private final Activity activity;
    /**
     * Row colours cycle through this array, so it must not be empty.
     */
    private final int[] backgroundColors;

    public CustomAdapterForLevelListListView(ArrayList<Level> levels, Activity activity, int[] backgroundColors) {
        this.levels = levels;
        this.activity = activity;
        this.backgroundColors = backgroundColors;
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list passes a recycled row when it has one; every field below is set again, so no
        // earlier level's text, colour or listener remains.
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.level_list_item, parent, false);
        }
        final Level level = levels.get(position);
        // The colour index is the position modulo the array length: with three colours, row 4 gets
        // backgroundColors[1].
        view.setBackgroundColor(backgroundColors[position % backgroundColors.length]);
        ((TextView) view.findViewById(R.id.levelNumberTextView)).setText(
                activity.getString(R.string.level_number, level.getLevelNumber()));
        ((TextView) view.findViewById(R.id.levelStateTextView)).setText(level.isAvailable()
                ? activity.getString(R.string.level_progress, level.getNumberOfGuessedQuestions(),
                level.getNumberOfQuestions())
                : activity.getString(R.string.level_locked, level.getNumberOfQuestionsToUnlockLevel()));
        // A new listener on each bind captures this row's level and replaces the one left from the
        // view's earlier position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Game.playButtonSound(SoundType.CLICK, activity.getApplicationContext());
                // Locked levels are checked again at tap time, so a locked row never opens the
                // game.
                if (level.isAvailable()) {
                    Intent intent = new Intent(activity, GuessImageByLetterActivity.class);
                    intent.putExtra(LEVEL_NUMBER, level.getLevelNumber());
                    activity.startActivity(intent);
                }
            }
        });
        return view;
    }
}
