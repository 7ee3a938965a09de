/*
 * Sets the main layout, then hands its TabHost to the application object, cast to GlobalData,
 * which builds the tabs.
 */
package brateto.poetry.com;

import android.app.TabActivity;
import android.os.Bundle;

/**
 * The launcher: hosts the four tabs, which GlobalData sets up.
 */
public class MainActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((GlobalData) getApplicationContext()).initGlobalData(getTabHost());
    }
}
