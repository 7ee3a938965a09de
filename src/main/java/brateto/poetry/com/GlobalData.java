/*
 * Holds application-wide state shared by the tab screens: reader settings in private shared
 * preferences, the database helper, the tab host, and the row and title being shown.
 * initGlobalData must run before getDataBaseHelper, setCurrentTab or DataBaseClose are used,
 * because it creates the helper, prepares and opens the database and builds the tabs. The setters
 * for size, theme and init flag write through to preferences at once. The content position and
 * title live only in memory for as long as the process runs.
 */
package brateto.poetry.com;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

public class GlobalData extends Application {

    private DataBaseHelper myDbHelper;
    private String mTextTitle;

    /**
     * Font sizes in sp, passed straight to TextView.setTextSize; content pages add 6 to the chosen
     * size for bold lines, so MEDIUM 22 becomes 28.
     */
    public int LARGE = 30;
    public int MEDIUM = 22;
    public int SMALL = 14;
    /**
     * The stored theme setting keeps these values, so they must stay 1 and 2.
     */
    public int THEME_COLOR_MODE_WHITE = 1;
    public int THEME_COLOR_MODE_DARK = 2;

    private int mTextSize = MEDIUM;
    private int mColorMode;
    private boolean mInit;

    private TabHost mTabHost;

    /**
     * Zero-based row index into the full poetry cursor, not a pager page index.
     */
    private int mContentPosition = 0;
    private String PREFERENCE = "PoetryPreference";
    private String INITIATED = "PoetryInitState";
    private String FONT_SIZE = "PoetryFontSize";
    private String THEME_COLOR = "PoetryThemeColor";

    private String COLOR_DARK_BACKGROUND = "#696969";
    private String COLOR_WHITE_BACKGROUND = "#EEEEEE";

    public void DataBaseClose() {
        myDbHelper.closeDataBase();
        myDbHelper.close();
    }

    public void setTextSize(int size) {
        mTextSize = size;
        SharedPreferences settings = getSharedPreferences(PREFERENCE, MODE_PRIVATE);
        // commit writes synchronously, so the value is stored before the method returns.
        settings.edit().putInt(FONT_SIZE, mTextSize).commit();
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color_mode) {
        mColorMode = color_mode;
        SharedPreferences settings = getSharedPreferences(PREFERENCE, MODE_PRIVATE);
        settings.edit().putInt(THEME_COLOR, color_mode).commit();
    }

    public int getTextColor() {
        return mColorMode;
    }

    public void setInitFlag(Boolean init) {
        mInit = init;
        SharedPreferences settings = getSharedPreferences(PREFERENCE, MODE_PRIVATE);
        settings.edit().putBoolean(INITIATED, mInit).commit();
    }

    public Boolean getInitFlag() {
        return mInit;
    }

    public void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    public void setContentPosition(int index) {
        mContentPosition = index;
    }

    public int getContentPosition() {
        return mContentPosition;
    }

    public DataBaseHelper getDataBaseHelper() {
        return myDbHelper;
    }

    /**
     * Missing preferences fall back to the MEDIUM size, the white theme and an unset tutorial
     * flag, so a first launch shows the tutorial overlay.
     */
    public void initGlobalData(TabHost tabHost) {
        SharedPreferences settings = getSharedPreferences(PREFERENCE, MODE_PRIVATE);
        mTextSize = settings.getInt(FONT_SIZE, MEDIUM);
        mColorMode = settings.getInt(THEME_COLOR, THEME_COLOR_MODE_WHITE);
        mInit = settings.getBoolean(INITIATED, false);
        myDbHelper = new DataBaseHelper(this);
        myDbHelper.createDataBase();
        myDbHelper.openDataBase();

        TabHostInit(tabHost);
    }

    public void setTextTitle(String title) {
        mTextTitle = title;
    }

    public String getTextTitle() {
        return mTextTitle;
    }

    public void TabHostInit(TabHost tabHost) {

        String[] name = {"聖詩內容", "快速查詢", "搜尋", "設定"};
        int[] imaResid = {R.drawable.tabreadicon, R.drawable.tabgotoicon, R.drawable.tabsearchicon, R.drawable.tabsettingicon};
        ArrayList<TabHost.TabSpec> arrayList = new ArrayList<TabHost.TabSpec>();
        mTabHost = tabHost;
        mTabHost.setup();
        // Trims 7 pixels from the bottom padding and keeps the other sides as laid out.
        mTabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
                tabHost.getPaddingRight(), tabHost.getPaddingBottom() - 7);

        // Builds four tab specs tagged tab0 to tab3, each with an inflated icon-and-label
        // indicator; the name and icon arrays are read by the same index, so both must stay in tab
        // order.
        for (int i = 0; i < 4; i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            ImageView image = (ImageView) tab.findViewById(R.id.tab_icon);
            TextView text = (TextView) tab.findViewById(R.id.tab_icon_text);
            image.setImageResource(imaResid[i]);
            text.setText(name[i]);
            TabHost.TabSpec spec = tabHost.newTabSpec("tab" + i)
                    .setIndicator(tab);
            arrayList.add(spec);
        }
        // Tab index 0 is the reader, so setCurrentTab(0) returns to ContentDisplay.
        mTabHost.addTab(arrayList.get(0).setContent(new Intent(this, ContentDisplay.class)));
        mTabHost.addTab(arrayList.get(1).setContent(new Intent(this, QuickSearch.class)));
        mTabHost.addTab(arrayList.get(2).setContent(new Intent(this, Search.class)));
        mTabHost.addTab(arrayList.get(3).setContent(new Intent(this, Settings.class)));
    }

}
