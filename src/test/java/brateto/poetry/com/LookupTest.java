/*
 * Drives the quick-lookup and search tabs as a user would. It checks the lists, titles and reading
 * history against the database's own queries. Each test starts a fresh app, so history begins
 * empty.
 */
package brateto.poetry.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    @Test
    public void quickLookupOpensCategoriesPoemsAndHistory() {
        MainActivity main = App.launch();
        QuickSearch quick = App.tab(main, 1);
        ListView list = (ListView) quick.findViewById(R.id.mQuickListView);
        TextView title = (TextView) quick.findViewById(R.id.mQuickTitle);
        List<String> headers = Arrays.asList("基督基石", "詩歌", "啟應文");
        assertEquals(headers, App.rows(list).subList(0, 3));
        // These are the category ids in header row order: tapping row 0, "基督基石", must list
        // category 3, row 1 lists category 1, and row 2 lists category 2.
        int[] categories = {3, 1, 2};
        for (int header = 0; header < 3; header++) {
            App.tap(list, header);
            assertEquals(headers.get(header), title.getText().toString());
            // Inside a category the list holds only its titles, with no header rows, in the order
            // the query returns them.
            assertEquals(titles(App.db(main).getCategory(categories[header])), App.rows(list));
            quick.findViewById(R.id.mBackToQuickSearch).performClick();
            assertEquals("快速查詢", title.getText().toString());
            // Back at the top there are four header views, so history entries begin at row 4, as
            // checked further down.
            assertEquals(4, list.getHeaderViewsCount());
        }

        // Opens category 1 and then its second title; the reader tab shows that title and it
        // becomes the only history entry.
        App.tap(list, 1);
        String poem = App.rows(list).get(1);
        App.tap(list, 1);
        ContentDisplay reader = (ContentDisplay) main.getCurrentActivity();
        assertEquals(poem, ((TextView) reader.findViewById(R.id.textView1)).getText().toString());
        assertEquals(Arrays.asList(poem), titles(App.db(main).getHistory()));

        ((ViewPager) reader.findViewById(R.id.pages)).setCurrentItem(1);
        App.tab(main, 1);
        quick.findViewById(R.id.mBackToQuickSearch).performClick();
        assertEquals(poem, App.rows(list).get(4));
        // Tapping history switches back to the same reader activity, so the title view found
        // earlier shows the poem again.
        App.tap(list, 4);
        assertEquals(poem, ((TextView) reader.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void searchListsMatchesByCategoryAndOpensThem() {
        MainActivity main = App.launch();
        Search search = App.tab(main, 2);
        ListView list = (ListView) search.findViewById(R.id.mSearchListView);
        EditText field = (EditText) search.findViewById(R.id.mSearchText);
        // With an empty field only the history header shows, because nothing has been read yet.
        assertEquals(Arrays.asList("搜尋紀錄"), App.rows(list));

        // Typing alone runs the search. The result shows each category header followed by its
        // matches, in category order 3, 1, 2.
        field.setText("恩典");
        List<String> expected = new ArrayList<String>();
        expected.add("基督基石");
        expected.addAll(titles(App.db(main).getCategorySearch(3, "恩典")));
        expected.add("詩歌");
        expected.addAll(titles(App.db(main).getCategorySearch(1, "恩典")));
        expected.add("啟應文");
        expected.addAll(titles(App.db(main).getCategorySearch(2, "恩典")));
        assertEquals(expected, App.rows(list));

        int separator = expected.indexOf("詩歌");
        // A header row is not a poem, so tapping it leaves the search tab current.
        App.tap(list, separator);
        assertEquals(search, main.getCurrentActivity());

        // Row 1 is the first match in category 3.
        App.tap(list, 1);
        ContentDisplay reader = (ContentDisplay) main.getCurrentActivity();
        TextView title = (TextView) reader.findViewById(R.id.textView1);
        assertEquals(expected.get(1), title.getText().toString());
        assertEquals(Arrays.asList(expected.get(1)), titles(App.db(main).getHistory()));

        ((ViewPager) reader.findViewById(R.id.pages)).setCurrentItem(3);
        App.tab(main, 2);
        // The old result cursor is read by reflection before the query changes, so the test can
        // check that it gets closed.
        Cursor found = ReflectionHelpers.getField(search, "mCursor2");
        field.setText("恩");
        assertTrue(found.isClosed());
        // Clearing the field returns the list to history, which now holds the opened match.
        field.setText("");
        assertEquals(Arrays.asList("搜尋紀錄", expected.get(1)), App.rows(list));
        App.tap(list, 1);
        assertEquals(expected.get(1), title.getText().toString());
    }

    private static List<String> titles(Cursor cursor) {
        // Reading starts at the cursor's current place, so a fresh cursor yields every row. Column
        // 2 holds the title, and the cursor is left open.
        List<String> titles = new ArrayList<String>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(2));
        }
        return titles;
    }
}
