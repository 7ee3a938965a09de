/*
 * Supplies the pager with one fragment per cursor row, plus a placeholder page before and after,
 * so a cursor of 10 rows gives 12 pages.
 */
package brateto.poetry.com;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

public class ContentPageAdapter extends FragmentStatePagerAdapter {
	private int mNum;
	private Cursor mCursor;
	private Context mContext;

	public ContentPageAdapter(Context context, FragmentManager fm, Cursor data, int num) {
		super(fm);
		mContext = context;
		mNum = num+2;
		mCursor = data;
	}

	// 得到每一个item
	// 这里利用PoetryContentPage.newInstance()方法传进内容和序号参数，得到fragment
	@Override
	public Fragment getItem(int position) {
		String data;

		if (position == 0 ){
			data = "最前一頁";
		} else if (position == mNum-1) {
			data = "最後一頁";
		} else {
			// Page p maps to row p - 1, and column 3 holds the body text; this moves the cursor
			// shared with the host activity.
			mCursor.moveToPosition(position-1);
			data = mCursor.getString(3);
		}

		return PoetryContentPage.newInstance(mContext, data, position);
	}

	public int getCount() {
		return mNum;
	}

	/**
	 * 返回值是 PagerAdapter.POSITION_NONE时，数据改变后
	 * 就会重新构造全部的page 而返回position的话，就不会重构
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
