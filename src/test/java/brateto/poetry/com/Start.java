/*
 * Prints the four tab labels, the opening poem's title and each of its lines, to show the first
 * screen without a device.
 */
package brateto.poetry.com;

import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints its first screen. Not part of the test run:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = App.launch();
        TabWidget tabs = main.getTabHost().getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Labels come from the tab_icon_text view inside each tab's indicator.
            System.out.println("tab " + i + ": " + ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_icon_text)).getText());
        }
        ContentDisplay reader = (ContentDisplay) main.getCurrentActivity();
        System.out.println("title: " + ((TextView) reader.findViewById(R.id.textView1)).getText());
        ViewGroup page = (ViewGroup) App.page(reader).findViewById(R.id.text_list);
        for (int i = 0; i < page.getChildCount(); i++) {
            // Each line row wraps its text in a group whose first child is the TextView.
            System.out.println("  " + ((TextView) ((ViewGroup) page.getChildAt(i)).getChildAt(0)).getText());
        }
    }
}
