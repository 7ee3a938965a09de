/*
 * Pages the reader through the poems, checks the placeholder pages at both ends, the rebuild after
 * a state restore, line styling and the one-time paging tutorial. Every check compares against
 * rows from the database's getAll query.
 */
package brateto.poetry.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    @Test
    public void pagesThroughEveryPoemAndBouncesOffThePlaceholders() {
        MainActivity main = App.launch();
        ContentDisplay reader = (ContentDisplay) main.getCurrentActivity();
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pages);
        TextView title = (TextView) reader.findViewById(R.id.textView1);
        Cursor all = App.db(main).getAll();
        // There is one extra page before the first poem and one after the last, so page p shows
        // row p - 1.
        assertEquals(all.getCount() + 2, pager.getAdapter().getCount());

        // Page 3 therefore shows row 2, with one child view for each "<br>"-separated line of its
        // body in column 3.
        pager.setCurrentItem(3);
        all.moveToPosition(2);
        assertEquals(all.getString(2), title.getText().toString());
        ViewGroup rows = (ViewGroup) App.page(reader).findViewById(R.id.text_list);
        String[] lines = all.getString(3).split("<br>");
        assertEquals(lines.length, rows.getChildCount());

        // Landing on page 0 bounces to page 1. GlobalData's content position then reads 0, which
        // is the row index, not the page.
        pager.setCurrentItem(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0, ((GlobalData) main.getApplication()).getContentPosition());
        // In the same way, the trailing placeholder at page count + 1 bounces back to page count,
        // the last poem.
        pager.setCurrentItem(all.getCount() + 1);
        assertEquals(all.getCount(), pager.getCurrentItem());
        all.moveToLast();
        assertEquals(all.getString(2), title.getText().toString());

        // The reader's cursor, taken by reflection, must be closed after the reader leaves its
        // tab, yet paging afterwards still shows the right data: page 2 shows row 1.
        Cursor shown = ReflectionHelpers.getField(reader, "mCursor");
        App.tab(main, 1);
        App.tab(main, 0);
        assertTrue(shown.isClosed());
        pager.setCurrentItem(2);
        all.moveToPosition(1);
        assertEquals(all.getString(2), title.getText().toString());
        assertEquals(all.getString(3).split("<br>").length, ((ViewGroup) App.page(reader).findViewById(R.id.text_list)).getChildCount());
    }

    @Test
    public void pageIsBuiltAgainWhenTheSystemRecreatesTheReader() {
        // Saves the first launch's state and clears PoetryContentPage's static context, as after a
        // process restart, then starts again from that bundle.
        ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle state = new Bundle();
        before.saveInstanceState(state);
        PoetryContentPage.mContext = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        Cursor all = App.db(main).getAll();
        all.moveToFirst();
        ViewGroup rows = (ViewGroup) App.page((ContentDisplay) main.getCurrentActivity()).findViewById(R.id.text_list);
        // The restored first page must still hold one row for each line of the first poem.
        assertEquals(all.getString(3).split("<br>").length, rows.getChildCount());
    }

    @Test
    public void boldLineIsAHeadingSixLarger() {
        MainActivity main = App.launch();
        ViewGroup rows = (ViewGroup) App.page((ContentDisplay) main.getCurrentActivity()).findViewById(R.id.text_list);
        TextView heading = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        TextView line = (TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
        // At the default size body lines are 22 and the bold first row is 28, six larger.
        assertEquals(22f, line.getTextSize(), 0.01f);
        assertEquals(28f, heading.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, heading.getTypeface().getStyle());
        // A null typeface counts as style 0, the normal one.
        assertNotEquals(Typeface.BOLD, line.getTypeface() == null ? 0 : line.getTypeface().getStyle());
    }

    @Test
    public void tutorialShowsWhilePagingUntilTappedOnce() {
        MainActivity main = App.launch();
        ContentDisplay reader = (ContentDisplay) main.getCurrentActivity();
        View tutorial = reader.findViewById(R.id.mTutorDialog);
        // The tutorial is hidden when the reader first shows. Paging makes it appear, and one tap
        // hides it and stores PoetryInitState as true, so a later launch pages with it hidden.
        assertNotEquals(View.VISIBLE, tutorial.getVisibility());
        swipe(reader, 2);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tutorial.performClick();
        assertNotEquals(View.VISIBLE, tutorial.getVisibility());
        assertTrue(main.getSharedPreferences("PoetryPreference", 0).getBoolean("PoetryInitState", false));

        ContentDisplay again = (ContentDisplay) App.launch().getCurrentActivity();
        swipe(again, 3);
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.mTutorDialog).getVisibility());
    }

    private static void swipe(ContentDisplay reader, int page) {
        // setCurrentItem may scroll smoothly. A second of looper time plus computeScroll lets the
        // scroll end, so the reader reacts to the new page.
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pages);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }
}
