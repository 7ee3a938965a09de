/*
 * Shows the rows of the poetry table as swipeable pages, with the current row's title above the
 * pager. onCreate finds the views and queries a cursor over every row through the application's
 * database helper. It wraps that cursor in a page adapter that adds a placeholder page at each
 * end, then jumps to the row stored in GlobalData. Each page change writes the row index back to
 * GlobalData. onPause closes the cursor, and onResume queries a new one and seeks to that stored
 * row.
 */
package brateto.poetry.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class ContentDisplay extends FragmentActivity{
    private ViewPager mPagers;
	private ContentPageAdapter mContentPageAdapter;
	private TextView mTitle;
	private Cursor mCursor;
	// The cursor handed to the adapter, which reads it until onDestroy.
	private Cursor mAdapterCursor;
	private ImageButton mTutorDialog;
	private ImageButton mInfoButton;
	GlobalData mGlobalData;
	FragmentManager fm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_display);
		mGlobalData = (GlobalData) getApplicationContext();

		componentInit();
		settingInit();
		positionInit(mGlobalData.getContentPosition());
	}

	/**
	 * Must run before settingInit, which needs the pager, the title view, the button and the
	 * cursor set up here.
	 */
	private void componentInit() {
		mPagers = (ViewPager) findViewById(R.id.pages);
		mTitle = (TextView) findViewById(R.id.textView1);
		fm = getSupportFragmentManager();

		CursorInit();
		mTutorDialog = (ImageButton) findViewById(R.id.mTutorDialog);
	}

	private void settingInit() {
		mAdapterCursor = mCursor;
		// The adapter gets the same cursor object the activity reads titles from, and its getItem
		// moves it, so onPageSelected repositions the cursor before each read.
		mContentPageAdapter = new ContentPageAdapter(ContentDisplay.this, fm, mCursor, mCursor.getCount());
		mPagers.setAdapter(mContentPageAdapter);

		mPagers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The first and last pages are placeholders; bounce back to the nearest real page
				if (position == 0) {
					// Page index is row + 1. With 10 rows there are 12 pages: page 0 moves on to
					// page 1 and row 0, page 11 moves back to page 10 and row 9, and page 5 means
					// row 4.
					mPagers.setCurrentItem(position + 1);
					mCursor.moveToPosition(position);
					mGlobalData.setContentPosition(position);
				} else if (position == mCursor.getCount() + 1) {
					mPagers.setCurrentItem(position - 1);
					mCursor.moveToPosition(position - 2);
					mGlobalData.setContentPosition(position - 2);
				} else {
					mCursor.moveToPosition(position - 1);
					mGlobalData.setContentPosition(position - 1);
				}

				// Column 2 of the row is shown as the title and kept in GlobalData; the adapter
				// reads the page body from column 3.
				mTitle.setText(mCursor.getString(2));
				mTitle.setEllipsize(TextUtils.TruncateAt.END);
				mGlobalData.setTextTitle(mCursor.getString(2));
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				// The tutorial overlay appears on any scroll until its button has been tapped
				// once.
				if (!mGlobalData.getInitFlag()) {
					mTutorDialog.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		mTitle.setText(mCursor.getString(2));
		mTitle.setTextSize(18);
		mTutorDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only while the overlay is visible; it sets the persisted init flag, so
				// later scrolls no longer show the overlay.
				if (mTutorDialog.isShown()) {
					if (!mGlobalData.getInitFlag()) mGlobalData.setInitFlag(true);
					mTutorDialog.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void CursorInit() {
		mCursor = mGlobalData.getDataBaseHelper().getAll();
		mCursor.moveToPosition(mGlobalData.getContentPosition());
	}

	private void positionInit(int position) {
		// Pages are offset by one for the leading placeholder, so row 0 is page 1.
		mCursor.moveToPosition(position);
		mPagers.setCurrentItem(position + 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume queries a fresh cursor, so this one is closed here.
		mCursor.close();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mContentPageAdapter.notifyDataSetChanged();

		// onPause closed the cursor, so a fresh one is queried before seeking.
		CursorInit();
		positionInit(mGlobalData.getContentPosition());
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		mCursor.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCursor.close();
		mAdapterCursor.close();
		mGlobalData.DataBaseClose();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true keeps the default back action from closing the activity; only the
		// dialog's positive button finishes it.
		if (keyCode == KeyEvent.KEYCODE_BACK           // 这里是检测back键被按下
				&& event.getRepeatCount() == 0) {  // 忽略长按产生的重复事件
			new AlertDialog.Builder(this)             // 弹出确认对话框
					.setMessage("确定退出？")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int whichButton) {
									ContentDisplay.this.finish();    // 退出程序
								}
							}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);
	}
}
