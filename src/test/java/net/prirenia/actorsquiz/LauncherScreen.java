/*
 * Walks the launcher's view tree depth first from the decor view and prints visible texts and
 * content descriptions. A ListView is expanded through its adapter, so every row is printed
 * whether or not it has been laid out.
 */
package net.prirenia.actorsquiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the launcher as the app does and prints the texts its screen shows, a line
 * per view, list rows indented. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherScreen {

    @Test
    public void printLauncherScreen() {
        GameModesActivity activity = Robolectric.buildActivity(GameModesActivity.class).setup().get();
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup because a ListView is a ViewGroup whose children are only the
        // rows it has laid out; asking the adapter gives every row.
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            for (int position = 0; position < listView.getAdapter().getCount(); position++) {
                System.out.println(indent + "row " + (position + 1) + ":");
                print(listView.getAdapter().getView(position, null, listView), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
    }
}
