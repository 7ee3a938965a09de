/*
 * Renders one text body as a pager page made of table rows. newInstance stores the body and the
 * page index in the fragment arguments, and onCreate reads them back. onCreateView splits the body
 * on "<br>", turns each piece into an HTML-rendered TextView row, and takes the colors and font
 * size from GlobalData. A body containing the adapter's first-page or last-page marker gets a
 * centered, single-color placeholder style instead.
 */
package brateto.poetry.com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class PoetryContentPage extends Fragment {
    int mNum;
    String mContent;
    static Context mContext;
    GlobalData mGlobalData;

    /**
     * Arguments survive the fragment being recreated by the pager or the system, unlike plain
     * fields.
     */
    public static PoetryContentPage newInstance(Context context, String content, int num) {
        PoetryContentPage fragment = new PoetryContentPage();

        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putString("content", content);
        fragment.setArguments(args);
        // Static; onCreateView sets it again from the host, as a page that the system recreates
        // never passes through here.
        mContext = context;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the page number defaults to 1 and the body to an empty string, which
        // still yields one empty row.
        mNum = getArguments() != null ? getArguments().getInt("num") : 1;
        mContent = getArguments() != null ? getArguments().getString("content") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Takes the context from the attached activity each time the view is built, so rows use
        // the current host rather than the static value left by newInstance.
        mContext = getActivity();
        mGlobalData = (GlobalData) mContext.getApplicationContext();

        // 生成主页面
        View view = inflater.inflate(R.layout.content_page, null);
        ScrollView scroll = (ScrollView) view.findViewById(R.id.scrollView);
        // Any value other than the white theme gets the dark colors.
        if (mGlobalData.getTextColor() == mGlobalData.THEME_COLOR_MODE_WHITE) {
            scroll.setBackgroundColor(Color.parseColor("#ECECEC"));
            view.setBackgroundColor(Color.parseColor("#ECECEC"));
        } else {
            scroll.setBackgroundColor(Color.parseColor("#5D6472"));
            view.setBackgroundColor(Color.parseColor("#5D6472"));
        }

        TableLayout content = (TableLayout) view.findViewById(R.id.text_list);

        // 按<br>拆分内容，每段一行
        String[] content_splits;
        // Trailing empty pieces are dropped by split, so "<b>Title</b><br>line one<br>" gives two
        // rows: the bold title and "line one".
        content_splits = mContent.split("<br>");

        // Stretching all columns lets the single TextView in each row take the full width.
        content.setStretchAllColumns(true);
        // we're going to fill the rows programmatically, first create Layout
        // parameters
        TableLayout.LayoutParams row_layout = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);
        TableRow.LayoutParams view_layout = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT);

        try {
            for (int i = 0; i < content_splits.length; i++) {
                TableRow tr = new TableRow(mContext);
                tr.setLayoutParams(row_layout);
                tr.setGravity(Gravity.CENTER_VERTICAL);
                tr.setClickable(false);
                TextView tr_content = new TextView(mContext);
                if (mGlobalData.getTextColor() == mGlobalData.THEME_COLOR_MODE_WHITE) {
                    tr_content.setTextColor(Color.parseColor("#000000"));
                    tr_content.setBackgroundColor(Color.parseColor("#ECECEC"));
                } else {
                    tr_content.setTextColor(Color.parseColor("#ffffff"));
                    tr_content.setBackgroundColor(Color.parseColor("#5D6472"));
                }
                tr_content.setLayoutParams(view_layout);
                tr_content.setMovementMethod(new ScrollingMovementMethod());
                // The size is read from GlobalData on each build, so a changed setting shows once
                // a page's view is built again.
                tr_content.setTextSize(mGlobalData.getTextSize());
                tr_content.setText(Html.fromHtml(content_splits[i]));
                tr_content.setSingleLine(false);
                // Each piece wraps to at most five lines.
                tr_content.setMaxLines(5);
                tr_content.setPadding(25, 20, 25, 20);
                tr_content.setEllipsize(TextUtils.TruncateAt.END);

                // A piece containing <b> is drawn larger and bold: at size 22 it becomes 28, with
                // vertical padding reduced to 10.
                if (content_splits[i].contains("<b>")) {
                    tr_content.setTextSize(mGlobalData.getTextSize() + 6);
                    tr_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tr_content.getPaint().setFakeBoldText(true);
                    tr_content.setPadding(25,10,25,10);
                }

                // The marker is checked on the whole body, not on the piece, so every row of a
                // placeholder page gets this style, which replaces the theme colors set above.
                if (mContent.contains("最前一頁")) {
                    tr_content.setGravity(Gravity.CENTER);
                    tr_content.setTextSize(22);
                    tr_content.setPadding(150,350,0,0);
                    tr_content.setTextColor(Color.parseColor("#FFFFFF"));
                    tr_content.setBackgroundColor(Color.parseColor("#44AEC9"));
                    tr.setBackgroundColor(Color.parseColor("#44AEC9"));
                    scroll.setBackgroundColor(Color.parseColor("#44AEC9"));
                }

                if (mContent.contains("最後一頁")) {
                    tr_content.setGravity(Gravity.CENTER);
                    tr_content.setTextSize(22);
                    tr_content.setPadding(-200, 350, 0, 0);
                    tr_content.setTextColor(Color.parseColor("#FFFFFF"));
                    tr_content.setBackgroundColor(Color.parseColor("#44AEC9"));
                    tr.setBackgroundColor(Color.parseColor("#44AEC9"));
                    scroll.setBackgroundColor(Color.parseColor("#44AEC9"));
                }
                tr.addView(tr_content);
                content.setClickable(false);
                content.addView(tr);
            }
        } catch (Exception e) {
        }
        // A placeholder body is just its marker, so that page shows one row with the marker text.
        return view;
    }
}
