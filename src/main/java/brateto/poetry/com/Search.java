/*
 * Shows a search screen whose single ListView lists stored history while the text box is empty,
 * and a grouped list from three category searches once text is typed. Each text change goes
 * through afterTextChanged. Non-empty text runs the three queries and builds the category adapter.
 * Empty text reloads the history adapter. The two modes share mCursor, a header view that is
 * swapped in and out, and mSearchTypeFlag, which tells the click listener which layout is shown.
 * Tapping a real row adds it to history, sets the shared content position to its id minus one and
 * switches to tab 0.
 */
package brateto.poetry.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class Search extends Activity  {

	/**
	 * Application object, cast in onCreate, that supplies the database helper and holds the
	 * content position and current tab read by other screens.
	 */
	GlobalData mGlobalData; 

	// 資料庫Cursor
	private Cursor mCursor;
	/**
	 * Category 2 and 3 results live only between SearchCategory and SearchCategorySetting, which
	 * closes them once the adapter holds their rows.
	 */
	private Cursor mCursor2;
	private Cursor mCursor3;
	
	// UI
	private EditText mSearchText;
	private ListView mSearchListView;
	private View mSearchHistoryHeader;
	private View mSearchCategoryHeader;
	
	
	// 紀錄目前顯示狀態 (0: 搜尋紀錄, 1: 分類搜尋結果)
	int mSearchTypeFlag; 
	
	// 設定分隔線顏色
	int[] colors = {0xFFDCDCDC, 0xFFDCDCDC, 0xFFDCDCDC}; // {某種灰, 某種灰, 某種灰}
	
	/**
	 * componentInit must run before settingInit, because the settings use the list view, the text
	 * box and both inflated headers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		mGlobalData = (GlobalData)getApplicationContext();			
		componentInit();
		settingInit();
		      
	}
	
	private void componentInit(){
		basicComponentInit();		
	}

	private void basicComponentInit(){
		mSearchText = (EditText) findViewById(R.id.mSearchText);
		mSearchListView = (ListView) findViewById(R.id.mSearchListView);
		
	    // Position 0 is the header view in both modes, so only position > 0 opens a row. The id is
	    // lowered by one for the content position, so a row with id 5 sets position 4.
	    mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {            	           	
	  	        if(mSearchTypeFlag == 0){ 	// search history  	            		  	        	
	  	        	if (position > 0){
	  	        		ViewHolder holder  = (ViewHolder)view.getTag();
	  	        		mGlobalData.getDataBaseHelper().addToHistory(holder.id, holder.title.getText().toString());	
	  	        		mGlobalData.setContentPosition(holder.id - 1);	
	  	        		mGlobalData.setCurrentTab(0);	
	  	        	}	  	  	        		
	  	        }else if(mSearchTypeFlag == 1){		  	        	
	  	        		// In category mode the separator rows carry type 1 and are ignored. Only
	  	        		// type 0 rows, which are real results, are opened.
	  	        		ViewHolder holder  = (ViewHolder)view.getTag();		  	        		
		  	        	if (position > 0){
		  	        		if (holder.type == 0){
		  	        			mGlobalData.getDataBaseHelper().addToHistory(holder.id, holder.title.getText().toString());
		  	        			mGlobalData.setContentPosition(holder.id -1);
		  	        			mGlobalData.setCurrentTab(0);
		  	        		}		        		
					}
	  	        }	        	
	        }   	
	    });
	    
		SearchHistoryComponentInit();
		SearchCategoryComponentInit();
	}
	
	private void settingInit(){
		basicSettingInit();
		SearchHistorySetting();
	}

	private void basicSettingInit(){		
		mSearchText.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {				
				// Every change reruns all three queries. Clearing the box swaps the category
				// header out and the history list back in.
				if(mSearchText.getText().length() > 0){					
					removeSearchHistoryHeader();	
					SearchCategory(mSearchText.getText().toString());					
					SearchCategorySetting();
					
				}else if (mSearchText.getText().length() <= 0){
					removeSearchCategoryHeader();
					SearchHistorySetting();
				}				
			}    		
    	});
	}

	/**
	 * The flag is set first so clicks read the new mode. The header is removed before it is added
	 * so it never appears twice. mCursor must already hold category 1 results from SearchCategory.
	 */
	private void SearchCategorySetting(){
		mSearchTypeFlag = 1;
		
		removeSearchCategoryHeader();
		mSearchListView.removeAllViewsInLayout();			
		mSearchListView.addHeaderView(mSearchCategoryHeader);		
		
		// The constructor reads all three cursors into lists, which is why the two closes below
		// can follow it.
		SearchCategoryListAdapter mSearchCategoryAdapter = new SearchCategoryListAdapter(Search.this, mCursor, mCursor2, mCursor3);  		
		// The adapter has copied their rows; mCursor is closed when it is replaced.
		mCursor2.close();
		mCursor3.close();
		mSearchListView.setAdapter(mSearchCategoryAdapter);
		mSearchListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
    	mSearchListView.setDividerHeight(1);
	}
	private void SearchHistoryComponentInit(){
		mSearchHistoryHeader = LayoutInflater.from(this).inflate(R.layout.search_history, null);			
	}
	
	private void SearchCategoryComponentInit(){
		mSearchCategoryHeader = LayoutInflater.from(this).inflate(R.layout.search_category_separate_3, null);		
	}
	
	private void removeSearchHistoryHeader(){
		mSearchListView.removeHeaderView(mSearchHistoryHeader);		
	}	
	
	private void removeSearchCategoryHeader(){
		mSearchListView.removeHeaderView(mSearchCategoryHeader);
	}
	
	/**
	 * UpdateQuickHistory runs before the adapter is built, so the adapter gets the fresh cursor.
	 * That adapter keeps mCursor itself rather than copying its rows.
	 */
	private void SearchHistorySetting(){
		mSearchTypeFlag = 0;
		
		removeSearchHistoryHeader();
		mSearchListView.removeAllViewsInLayout();
		mSearchListView.addHeaderView(mSearchHistoryHeader);
		UpdateQuickHistory();
		
		SearchHistoryListAdapter mSearchHistoryAdapter = new SearchHistoryListAdapter(Search.this, mCursor);
        mSearchListView.setAdapter(mSearchHistoryAdapter);
    	mSearchListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
    	mSearchListView.setDividerHeight(1);
	}
	
	private void UpdateQuickHistory(){  
		// The cursor that is replaced is closed first; it is null only on the first call.
		if (mCursor != null) mCursor.close();
		// Moving to the first row is only a start point, because the history adapter moves the
		// cursor to each position it draws.
		mCursor = mGlobalData.getDataBaseHelper().getHistory();
		mCursor.moveToFirst();			
	}
	
	private void SearchCategory(String input){ 	
		// The history or the last search's cursor is closed before it is replaced.
		mCursor.close();
		// The first argument picks the category, 1 to 3. All three queries take the same typed
		// text.
		mCursor = mGlobalData.getDataBaseHelper().getCategorySearch(1, input);	
		mCursor2 = mGlobalData.getDataBaseHelper().getCategorySearch(2, input);
		mCursor3 = mGlobalData.getDataBaseHelper().getCategorySearch(3, input);
	}
	
	@Override
    protected void onResume(){
		super.onResume();
		// Each return to this screen starts with an empty box and the history list.
		mSearchText.setText("");
		SearchHistorySetting();	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first press of the back key, not its repeats, opens the confirm dialog.
	    // Returning true consumes the key, so the activity ends only through the positive button.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	    	
	    	new AlertDialog.Builder(this)
			.setMessage("確定退出？")
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
		    })
			.setPositiveButton("確定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton){
					finish();
				}
		    })
			.show();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
    /**
     * type 0 marks an openable result and type 1 a separator. id is the value read from column 1
     * of the result cursor.
     */
    class ViewHolder{    	
        TextView title;
        int id;
        int type; 
    }
    
    private class SearchCategoryListAdapter extends BaseAdapter{
    	
    	private ArrayList<String> mTitles = new ArrayList<String>();
    	private ArrayList<Integer> mIds= new ArrayList<Integer>();
    	private LayoutInflater myInflater;
    	/**
    	 * These are the separator positions in the combined list. With 2 category-3 rows and 3
    	 * category-1 rows, the separators fall at 2 and 6 (2 + 3 + 1): rows 0–1 are category 3,
    	 * 3–5 category 1, and 7 onward category 2.
    	 */
    	int mCategory1HeaderPosition;
    	int mCategory2HeaderPosition;
    	 
    	public SearchCategoryListAdapter(Context c, Cursor cursor1, Cursor cursor2, Cursor cursor3){
			myInflater  = LayoutInflater.from(c);
			addToData(cursor1, cursor2, cursor3);

    	}
    	  	
    	// 順序: 分類3結果, 分隔列, 分類1結果, 分隔列, 分類2結果 (分隔列的id為-1)
    	private void addToData(Cursor cursor1, Cursor cursor2, Cursor cursor3){
    		
    		// Separator entries get id -1 so they line up index for index with mTitles. getView
    		// picks separators by position, not by id.
    		mTitles.clear();
    		mIds.clear(); 

    		cursor3.moveToFirst();   
    		cursor1.moveToFirst();
    		cursor2.moveToFirst();

    		
    		mCategory1HeaderPosition = cursor3.getCount();
    		mCategory2HeaderPosition = cursor3.getCount() + cursor1.getCount() + 1;
    		if (cursor3.getCount() > 0){
    			for(int i = 0 ; i < cursor3.getCount() ; i++){
    				// Column 2 is the title and column 1 the id, the same columns the history
    				// adapter reads.
    				mTitles.add(cursor3.getString(2));  
    				mIds.add(cursor3.getInt(1));     			  				
    				cursor3.moveToNext();
    			}    				
    		}    		
    		// Both separator titles are added even when a group is empty, so the two header
    		// positions computed above stay correct.
    		mTitles.add("詩歌"); 
    		mIds.add(-1); 
    			
    		if (cursor1.getCount() > 0){
    			for(int i = 0 ; i < cursor1.getCount() ; i++){
    				mTitles.add(cursor1.getString(2));  
    				mIds.add(cursor1.getInt(1));     			  				
    				cursor1.moveToNext();
    			}
    		}    		
    		mTitles.add("啟應文"); 
    		mIds.add(-1); 
    		
			if (cursor2.getCount() > 0){
				for(int i = 0 ; i < cursor2.getCount() ; i++){ 
					mTitles.add(cursor2.getString(2));  
					mIds.add(cursor2.getInt(1));     				 					
					cursor2.moveToNext(); 
				}     	
			}
    	}
    	@Override
    	public int getCount() {
    		return  mTitles.size();
    	}
    	
		@Override
		public int getItemViewType(int position) {
			// Only the two separator positions return non-zero types. This keeps values 0 to 2
			// within the count of 3 given by getViewTypeCount.
			if(position == mCategory1HeaderPosition){
				return 1;
			}else if(position == mCategory2HeaderPosition){
				return 2;
			}
			return 0;			
		}

		@Override
		public Object getItem(int position) {
			return null;
		}
	
		@Override
		public int getViewTypeCount() {
			return 3;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The two separator layouts both set holder type 1, so the click listener treats them
			// alike.
			int rowType = getItemViewType(position);
	
			if (convertView == null){
				ViewHolder viewHolder = new ViewHolder();
				switch (rowType) {
					case 0:
						convertView = myInflater.inflate(R.layout.search_item, null);
						viewHolder.title = (TextView)convertView.findViewById(R.id.mSearchType0Item);
						viewHolder.type = 0;
						viewHolder.title.setText(mTitles.get(position));
						viewHolder.id = mIds.get(position);
						break;
					case 1:
						convertView = myInflater.inflate(R.layout.search_category_separate_1,null);
		                viewHolder.type = 1;
		                break;
					case 2:
		                viewHolder.type = 1;
		                convertView = myInflater.inflate(R.layout.search_category_separate_2,null);
		                break;
				}			
				convertView.setTag(viewHolder);
			}else{
				ViewHolder viewHolder = (ViewHolder)convertView.getTag();
					switch (rowType) {
					case 0:						
						viewHolder.title = (TextView)convertView.findViewById(R.id.mSearchType0Item);
						viewHolder.type = 0;
						viewHolder.title.setText(mTitles.get(position));
						viewHolder.id = mIds.get(position);
						break;
					case 1:
						convertView = myInflater.inflate(R.layout.search_category_separate_1,null);
		                viewHolder.type = 1;
		                break;
					case 2:
		                viewHolder.type = 1;
		                convertView = myInflater.inflate(R.layout.search_category_separate_2,null);
		                break;
				}			
				convertView.setTag(viewHolder);
			}
			return convertView;
		}
    }

	private class SearchHistoryListAdapter extends BaseAdapter{

		private LayoutInflater myInflater;
        private Cursor mCursorHistory;

		public SearchHistoryListAdapter(Context c, Cursor cursor){
			myInflater  = LayoutInflater.from(c);	  			
			mCursorHistory = cursor;
			
		}
		@Override
		public int getCount() {
			return mCursorHistory.getCount();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cursor is moved before any read. Title and id are rebound on every call, so a
			// recycled row always shows its current position.
			mCursorHistory.moveToPosition(position);
			ViewHolder viewHolder;
			if (convertView == null){			
				viewHolder = new ViewHolder();
			    		
			    convertView = myInflater.inflate(R.layout.search_item, null);			    
			    viewHolder.title = (TextView)convertView.findViewById(R.id.mSearchType0Item);
			    convertView.setTag(viewHolder);
			}
			else {
			    viewHolder = (ViewHolder) convertView.getTag();			    
			}
					
			viewHolder.title.setText(mCursorHistory.getString(2)); 
			viewHolder.id = mCursorHistory.getInt(1);
			
			return convertView;
		}
	}
	
	 @Override
	    public void onStart() {
	        super.onStart();
	        // Starting and stopping the analytics tracker in onStart and onStop keeps one tracked
	        // session per visible period.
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
		// Closes whichever cursor mCursor holds at this point, history or category 1 results. The
		// category 2 and 3 cursors were closed when their adapter was built.
		mCursor.close();
	}
}
