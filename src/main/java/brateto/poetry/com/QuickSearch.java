/*
 * Shows a quick-search screen with two modes that share one ListView and one Cursor field. The
 * history mode stacks three fixed category header rows and a separator above history rows read
 * from the database helper. The category mode lists the rows of one category. Each switch between
 * modes closes the old cursor before querying a new one. Tapping a data row stores its id minus
 * one as the content position in the application-wide GlobalData and sets the current tab to 0. A
 * category tap also records the row in history, and the back arrow rebuilds the headers and
 * returns to history mode.
 */
package brateto.poetry.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class QuickSearch extends Activity {

	GlobalData mGlobalData;
	
	private ListView mQuickListView;
	private View mQuickSearchCategory1, mQuickSearchCategory2, mQuickSearchCategory3, mQuickSearchSeparate;
	
	private TextView mQuickTitle;
	private ImageView mBackToQuickSearch;
	
	private Cursor mCursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_search);
		
		// The cast throws ClassCastException unless the application object is a GlobalData.
		mGlobalData = (GlobalData)getApplicationContext();
		// This must run before settingInit, because type0ContentSetting uses the views found and
		// inflated here.
		componentInit();
		settingInit();
	}
	
	private void componentInit(){
		basicComponentInit();
		type0ComponentInit();
	}
	private void settingInit(){
		type0ContentSetting();
	}
	private void basicComponentInit(){
		mBackToQuickSearch = (ImageView)findViewById(R.id.mBackToQuickSearch);
		mQuickTitle = (TextView)findViewById(R.id.mQuickTitle);
		mQuickListView = (ListView)findViewById(R.id.mQuickListView);
	}
	private void type0ComponentInit(){
		// Each header needs its own inflated instance, because one View can be added to a list
		// only once.
		mQuickSearchCategory1 = LayoutInflater.from(this).inflate(R.layout.quick_search_type0, null);
		mQuickSearchCategory2 = LayoutInflater.from(this).inflate(R.layout.quick_search_type0, null);
		mQuickSearchCategory3 = LayoutInflater.from(this).inflate(R.layout.quick_search_type0, null);
		mQuickSearchSeparate = LayoutInflater.from(this).inflate(R.layout.quick_search_type0_separate, null);
		//header setting
		((TextView)mQuickSearchCategory1.findViewById(R.id.mQuickSearchFixHeader)).setText("基督基石");
		((TextView)mQuickSearchCategory2.findViewById(R.id.mQuickSearchFixHeader)).setText("詩歌");
		((TextView)mQuickSearchCategory3.findViewById(R.id.mQuickSearchFixHeader)).setText("啟應文");
	}
	
	private void removeType0Header(){
		mQuickListView.removeHeaderView(mQuickSearchCategory1);
		mQuickListView.removeHeaderView(mQuickSearchCategory2);
		mQuickListView.removeHeaderView(mQuickSearchCategory3);
		mQuickListView.removeHeaderView(mQuickSearchSeparate);
	}
	private void type0ContentSetting(){
		// Removing the headers first keeps a repeated call from stacking a second set of headers.
		removeType0Header();
		mQuickListView.removeAllViewsInLayout();
		// The adapter is cleared so the headers below can be added before the new adapter is set.
		mQuickListView.setAdapter(null);
		mBackToQuickSearch.setVisibility(View.INVISIBLE);
		// set up adapter
		mCursor = mGlobalData.getDataBaseHelper().getHistory();
		mCursor.moveToFirst();
		QuickSearchListAdapter mType0Adapter = new QuickSearchListAdapter(QuickSearch.this, 0, mCursor);
		mQuickListView.addHeaderView(mQuickSearchCategory1);
		mQuickListView.addHeaderView(mQuickSearchCategory2);
		mQuickListView.addHeaderView(mQuickSearchCategory3);
		mQuickListView.addHeaderView(mQuickSearchSeparate);
		mQuickListView.setAdapter(mType0Adapter);
		mQuickListView.setDivider(new GradientDrawable(
				GradientDrawable.Orientation.RIGHT_LEFT,
				colors));
		mQuickListView.setDividerHeight(1);
		mQuickListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// positions 0-2 are the category headers, 3 is the separator, history items follow
				if(position<3){
					removeType0Header();
					switch(position){
					case 0:
						// Header rows map to category codes out of order: row 0 queries 3, row 1
						// queries 1 and row 2 queries 2.
						type1ContentInit(3);
						mQuickTitle.setText("基督基石");
						break;
					case 1:
						type1ContentInit(1);
						mQuickTitle.setText("詩歌");
						break;
					case 2:
						type1ContentInit(2);
						mQuickTitle.setText("啟應文");
						break;
					}
				}
				else if(position >= 4){
					ViewHolder viewHolder = (ViewHolder) view.getTag();
					// jump to the selected content page
					mGlobalData.setContentPosition(viewHolder.id-1);
					mGlobalData.setCurrentTab(0);
				}
			}
			
		});
	}
	
	private void type1ContentInit(int category){
		// The history cursor is closed before the field is overwritten, so it is not leaked.
		mCursor.close();
		mCursor = mGlobalData.getDataBaseHelper().getCategory(category);
		mCursor.moveToFirst();
		mQuickListView.removeAllViewsInLayout();
		mBackToQuickSearch.setVisibility(View.VISIBLE);
		mBackToQuickSearch.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// New header views are inflated before the history rebuild, and the history query
				// is rerun, so recent additions appear.
				mCursor.close();
				type0ComponentInit();
				type0ContentSetting();
				mQuickTitle.setText("快速查詢");
			}
			
		});
		QuickSearchListAdapter mType1Adapter = new QuickSearchListAdapter(QuickSearch.this, 1, mCursor);
		mQuickListView.setAdapter(mType1Adapter);
		mQuickListView.setDivider(new GradientDrawable(
				GradientDrawable.Orientation.RIGHT_LEFT,
				colors));
		mQuickListView.setDividerHeight(1);
		mQuickListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This adapter has no header views, so every position is a data row whose tag
				// holds its ViewHolder.
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				// add to database
				mGlobalData.getDataBaseHelper().addToHistory(viewHolder.id, viewHolder.title.getText().toString());
				// jump to the selected content page
				mGlobalData.setContentPosition(viewHolder.id-1);
				mGlobalData.setCurrentTab(0);
			}
			
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean isProcessed;
		// Checking the repeat count keeps a held back key from opening several dialogs, and
		// returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			isProcessed = true;
			// ask is to exit
			new AlertDialog.Builder(this)
			.setMessage("确定退出？")
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener()
			{
				// The dialog dismisses itself, so cancelling needs no code.
				public void onClick(DialogInterface dialog, int which)
				{
				}
			})
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					finish();
				}
			})
			.show();
		}
		else {
			isProcessed = super.onKeyDown(keyCode, event);
		}
		return isProcessed;
	}

	
	/**
	 * Each row view carries one of these as its tag, so click handlers read the row id without
	 * querying the cursor again.
	 */
	class ViewHolder {
        int id;
        TextView title;
    }

	private class QuickSearchListAdapter extends BaseAdapter{
		private LayoutInflater myInflater;
		private Cursor mCursor;
		private int mQuickSearchType;
		
		public QuickSearchListAdapter(Context context, int quickSearchType, Cursor cursor){
			myInflater = LayoutInflater.from(context);
			mQuickSearchType = quickSearchType;
			mCursor = cursor;
		}
		@Override
		public int getCount() {
			// Only cursor rows are counted, because the ListView adds its header rows outside the
			// adapter.
			return mCursor.getCount();
		}

		@Override
		public Object getItem(int position) {
			// This returns null, so click handlers take the row data from the view tag instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cursor field is shared, so each call moves it to the adapter position before
			// reading.
			mCursor.moveToPosition(position);
			
			ViewHolder viewHolder;
			// A recycled view already holds a ViewHolder of the right layout, because the type is
			// fixed for each adapter.
			if(convertView==null){
				viewHolder = new ViewHolder();
				if(mQuickSearchType == 0){
					convertView = myInflater.inflate(R.layout.quick_search_type0_item, null);
					viewHolder.title = (TextView)convertView.findViewById(R.id.mQuickSearchType0Item);
				}
				else{
					convertView = myInflater.inflate(R.layout.quick_search_type1_item, null);
					viewHolder.title = (TextView)convertView.findViewById(R.id.mQuickSearchType1Item);
				}
				convertView.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			// Column 2 holds the display title and column 1 holds the one-based id used for
			// navigation.
			viewHolder.title.setText(mCursor.getString(2));
			viewHolder.id = mCursor.getInt(1);
			return convertView;
		}
		
	}
	/**
	 * All three gradient stops are equal, so the divider is drawn as one flat colour.
	 */
	int[] colors = { 0xffdcdcdc, 0xffdcdcdc, 0xffdcdcdc };
	
	@Override
    public void onStart() {
        super.onStart();
        // The start call here is paired with the stop call in onStop, so analytics sees when the
        // activity is visible.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor of whichever mode is showing is closed last.
		mCursor.close();
	}
}
