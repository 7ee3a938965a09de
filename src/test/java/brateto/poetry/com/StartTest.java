/*
 * Checks the launch screen against the database. It also checks that the stored database survives
 * a relaunch until its version is set low, after which it is replaced.
 */
package brateto.poetry.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void opensOnFourTabsWithTheFirstPoem() {
        MainActivity main = App.launch();
        TabWidget tabs = main.getTabHost().getTabWidget();
        // These are the tab labels in order; tab 0, the reader, is current at launch.
        String[] labels = {"聖詩內容", "快速查詢", "搜尋", "設定"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_icon_text)).getText().toString());
        }
        ContentDisplay reader = (ContentDisplay) main.getCurrentActivity();
        Cursor all = App.db(main).getAll();
        all.moveToFirst();
        assertEquals(all.getString(2), ((TextView) reader.findViewById(R.id.textView1)).getText().toString());
        ViewGroup rows = (ViewGroup) App.page(reader).findViewById(R.id.text_list);
        // The reader shows one row for each "<br>"-separated line of the first poem's body.
        assertEquals(all.getString(3).split("<br>").length, rows.getChildCount());
    }

    @Test
    public void storedDatabaseIsKeptUntilItsVersionIsOld() {
        MainActivity main = App.launch();
        // A history row written during one launch is still there after the next, so the stored
        // file is kept.
        App.db(main).addToHistory(2, "kept");
        App.launch();
        assertEquals(1, historyCount(main));

        SQLiteDatabase stored = SQLiteDatabase.openDatabase(main.getDatabasePath("BrateToPoetry.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Setting the stored version to 3 makes the next launch rebuild the database: the history
        // row is gone, yet the poems are present.
        stored.setVersion(3);
        stored.close();
        App.launch();
        assertEquals(0, historyCount(main));
        assertTrue(App.db(main).getAll().getCount() > 0);
    }

    private static int historyCount(MainActivity main) {
        return App.db(main).getHistory().getCount();
    }
}
