/*
 * Helpers for the tests: they start MainActivity, switch tabs, tap rows and read what the reader
 * and the lists show. Each one drains the main looper, so posted work has run before the test
 * looks.
 */
package brateto.poetry.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher and reads what a tab shows. */
final class App {
    static MainActivity launch() {
        // setup carries the activity through create, start, resume and becoming visible, so its
        // tabs exist when it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T tab(MainActivity main, int index) {
        main.getTabHost().setCurrentTab(index);
        // The tab's activity is started through posted work, and idling runs that work so
        // getCurrentActivity returns the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        // The caller's variable picks T, so a wrong type fails at the caller with
        // ClassCastException.
        return (T) main.getCurrentActivity();
    }

    /** Taps a row of a list as laid out on screen. */
    static void tap(ListView list, int position) {
        // Idling before the tap lets the list lay out its rows, and idling after it runs whatever
        // the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page that the reader's pager shows now. */
    static View page(ContentDisplay reader) {
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pages);
        // Gets the fragment for the current position from the adapter and returns its root view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The text of each row of a list, headers included. */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build each row afresh, and the cast assumes
            // that every row is a TextView.
            rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static DataBaseHelper db(MainActivity main) {
        return ((GlobalData) main.getApplication()).getDataBaseHelper();
    }
}
