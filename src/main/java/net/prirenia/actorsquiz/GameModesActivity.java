/*
 * Launch activity that opens the quiz database, configures purchases with the app's key and hosts
 * LevelListFragment, which can reach the open database through getDatabase.
 */
package net.prirenia.actorsquiz;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.revenuecat.purchases.Purchases;

//The launcher: opens the quiz database, configures purchases and shows the level list
public class GameModesActivity extends FragmentActivity {

    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before the fragment is added, so the script has seeded the tables before the list
        // queries them.
        database = Game.openDatabase(this);
        Purchases.configure(this, getString(R.string.purchases_api_key));
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack two lists.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LevelListFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // This connection belongs to the activity and is closed with it.
        database.close();
        super.onDestroy();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
