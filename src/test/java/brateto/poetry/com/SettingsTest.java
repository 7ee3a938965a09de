/*
 * Checks the settings tab: the size and theme buttons write to the PoetryPreference store and
 * reach the reader, the about button starts a browser view, and every tab asks before it closes on
 * back.
 */
package brateto.poetry.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void sizeAndThemeAreStoredShownAndKept() {
        MainActivity main = App.launch();
        String title = ((TextView) main.getCurrentActivity().findViewById(R.id.textView1)).getText().toString();
        Settings settings = App.tab(main, 3);
        // The preview button carries the title that the reader showed at launch.
        assertEquals(title, ((TextView) settings.findViewById(R.id.previewImageButton)).getText().toString());
        SharedPreferences stored = main.getSharedPreferences("PoetryPreference", 0);
        // These are parallel arrays: button i must store values[i] under keys[i], so the large
        // button stores 30 as PoetryFontSize. The clicks run in order, so size ends at 30 and
        // theme at 2.
        int[] buttons = {R.id.smallTextButton, R.id.mediumTextButton, R.id.largeTextButton, R.id.whiteColorButton, R.id.blackColorButton};
        String[] keys = {"PoetryFontSize", "PoetryFontSize", "PoetryFontSize", "PoetryThemeColor", "PoetryThemeColor"};
        int[] values = {14, 22, 30, 1, 2};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            assertEquals(values[i], stored.getInt(keys[i], 0));
        }

        // Both the reader already running, reached by switching back, and the reader in a new
        // launch must use the stored settings.
        assertLargeAndDark(App.page(App.tab(main, 0)));
        assertLargeAndDark(App.page((ContentDisplay) App.launch().getCurrentActivity()));
    }

    private static void assertLargeAndDark(View page) {
        // Child 1 is the first body line; child 0 is the larger heading.
        TextView line = (TextView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.text_list)).getChildAt(1)).getChildAt(0);
        assertEquals(30f, line.getTextSize(), 0.01f);
        // The dark theme, value 2, draws white text.
        assertEquals(Color.WHITE, line.getCurrentTextColor());
    }

    @Test
    public void aboutUsOpensTheOfficialPage() {
        Settings settings = App.tab(App.launch(), 3);
        settings.findViewById(R.id.aboutUsButton).performClick();
        // The intent is read from the application shadow's queue of started activities.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.facebook.com/poetrystudio/", browser.getDataString());
    }

    @Test
    public void backKeyAsksBeforeLeavingEachTab() {
        MainActivity main = App.launch();
        for (int i = 0; i < 4; i++) {
            Activity tab = App.tab(main, i);
            // A true result means the tab consumed the back key and did not pass it on.
            assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Either spelling of the first character is accepted.
            assertTrue(shadowOf(dialog).getMessage().toString().matches("[确確]定退出？"));
            // The negative button keeps the tab open, and idling runs the click before isFinishing
            // is read. The positive button then closes it.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(tab.isFinishing());
            tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tab.isFinishing());
        }
    }
}
