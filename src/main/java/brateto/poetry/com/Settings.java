/*
 * Shows a settings screen where the user picks a reading text size and a light or dark theme,
 * stores each choice in the GlobalData application object, and mirrors it in a preview TextView.
 * onCreate binds the views through componentInit before settingInit attaches the listeners, and
 * that order matters because settingInit uses the fields componentInit fills. Other helpers can
 * inflate an about panel into the settingsRoot layout, or open web pages and an email composer.
 * The back key asks for confirmation before the screen closes, and start and stop are reported to
 * the EasyTracker analytics instance.
 */
package brateto.poetry.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class Settings extends Activity{
	/**
	 * Obtained in componentInit by casting the application context. Every size and theme click
	 * writes its choice here rather than keeping it in this activity.
	 */
	GlobalData mGlobalData;
	private Button mSmallTextButton;
	private Button mMediumTextButton;
	private Button mLargeTextButton;
	private Button mWhiteColorThemeButton;
	private Button mBlackColorThemeButton;
	private RelativeLayout mAboutUsButton;
	private TextView mPreViewButton;
	private ImageButton mAboutUsGoBackButton;

    /**
     * Targets of the about panel's link buttons, each opened through openBrowser after the user
     * confirms.
     */
    private static final String FB_WEBSITE = "https://m.facebook.com/poetrystudio";
    private static final String BLOG_WEBSITE = "https://poetrystudio.example";
    private static final String RATE_WEBSITE = "https://play.google.com/store/apps/details?id=com.example.poetry";

    private ImageButton fbButton;
    private ImageButton blogButton;
    private ImageButton rateButton;
    private ImageButton emailButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		componentInit();
		settingInit();
	}
	
	/**
	 * Looks views up in the current content view, so it has to run again after any setContentView
	 * call, or the fields would still point at views that are no longer shown.
	 */
	private void componentInit(){
		mGlobalData = (GlobalData)getApplicationContext();
		mSmallTextButton = (Button)findViewById(R.id.smallTextButton);
		mMediumTextButton = (Button)findViewById(R.id.mediumTextButton);
		mLargeTextButton = (Button)findViewById(R.id.largeTextButton);
		mWhiteColorThemeButton = (Button)findViewById(R.id.whiteColorButton);
		mBlackColorThemeButton = (Button)findViewById(R.id.blackColorButton);
		mPreViewButton = (TextView)findViewById(R.id.previewImageButton);
		mAboutUsButton = (RelativeLayout)findViewById(R.id.aboutUsButton);
	}
	
	/**
	 * Paints the initial highlight and preview from the stored values, then attaches every click
	 * listener on this screen.
	 */
	private void settingInit(){
		// highlight the button matching the current text size
		switch(mGlobalData.getTextSize()){
		// A stored size other than 14, 22 or 30 matches no case, so none of the size buttons gets
		// the accent colour.
		case 14:
			mSmallTextButton.setTextColor(Color.parseColor("#00bfff"));
			break;
		case 22:
			mMediumTextButton.setTextColor(Color.parseColor("#00bfff"));
			break;
		case 30:
			mLargeTextButton.setTextColor(Color.parseColor("#00bfff"));
			break;
		}
		// Any value other than the white theme falls through to the dark branch, so an unknown
		// colour setting shows the dark preview.
		if(mGlobalData.getTextColor() == mGlobalData.THEME_COLOR_MODE_WHITE){
			mWhiteColorThemeButton.setTextColor(Color.parseColor("#000000"));
			mBlackColorThemeButton.setTextColor(Color.parseColor("#808080"));
            mPreViewButton.setBackgroundColor(Color.parseColor("#fffafa"));
            mPreViewButton.setTextColor(Color.parseColor("#000000"));
		} else {
			mWhiteColorThemeButton.setTextColor(Color.parseColor("#808080"));
			mBlackColorThemeButton.setTextColor(Color.parseColor("#ffffff"));
            mPreViewButton.setBackgroundColor(Color.parseColor("#696969"));
            mPreViewButton.setTextColor(Color.parseColor("#ffffff"));
		}
        // The preview takes its title and size from the stored settings, so it matches the
        // highlighted buttons.
        mPreViewButton.setText(mGlobalData.getTextTitle());
        mPreViewButton.setTextSize(mGlobalData.getTextSize());
        // Each size listener gives its own button the accent colour and greys the other two, saves
        // the size, and then reads it back from mGlobalData to size the preview. The preview
        // therefore shows whatever value the store holds after the set.
        mSmallTextButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mSmallTextButton.setTextColor(Color.parseColor("#00bfff"));
				mGlobalData.setTextSize(mGlobalData.SMALL);
				mMediumTextButton.setTextColor(Color.parseColor("#808080"));
				mLargeTextButton.setTextColor(Color.parseColor("#808080"));
				mPreViewButton.setTextSize(mGlobalData.getTextSize());
			}
        });
        
        mMediumTextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSmallTextButton.setTextColor(Color.parseColor("#808080"));
				mMediumTextButton.setTextColor(Color.parseColor("#00bfff"));
                mGlobalData.setTextSize(mGlobalData.MEDIUM);
				mLargeTextButton.setTextColor(Color.parseColor("#808080"));
				mPreViewButton.setTextSize(mGlobalData.getTextSize());
			}
		});
        
        mLargeTextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSmallTextButton.setTextColor(Color.parseColor("#808080"));
				mMediumTextButton.setTextColor(Color.parseColor("#808080"));
				mLargeTextButton.setTextColor(Color.parseColor("#00bfff"));
				mGlobalData.setTextSize(mGlobalData.LARGE);
				mPreViewButton.setTextSize(mGlobalData.getTextSize());
			}
		});
        
        // The theme listeners use the same colour pairs as the initial if/else above, so the first
        // display and later clicks look alike. The title is reapplied with each change.
        mWhiteColorThemeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mWhiteColorThemeButton.setTextColor(Color.parseColor("#000000"));
                mGlobalData.setTextColor(mGlobalData.THEME_COLOR_MODE_WHITE);
				mBlackColorThemeButton.setTextColor(Color.parseColor("#808080"));
                mPreViewButton.setBackgroundColor(Color.parseColor("#fffafa"));
                mPreViewButton.setTextColor(Color.parseColor("#000000"));
                mPreViewButton.setText(mGlobalData.getTextTitle());
			}
        });
        
        mBlackColorThemeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWhiteColorThemeButton.setTextColor(Color.parseColor("#808080"));
				mBlackColorThemeButton.setTextColor(Color.parseColor("#ffffff"));
                mGlobalData.setTextColor(mGlobalData.THEME_COLOR_MODE_DARK);
                mPreViewButton.setBackgroundColor(Color.parseColor("#696969"));
                mPreViewButton.setTextColor(Color.parseColor("#ffffff"));
				mPreViewButton.setText(mGlobalData.getTextTitle());
			}
		});
        
        // The about row opens the web page directly rather than the in-app about panel.
        mAboutUsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToOfficialWeb();
            }
        });
	}


    /**
     * Unlike openBrowser, this shows no confirmation dialog and leaves the activity open. The
     * slide animation replaces the default transition for the launch.
     */
    private void goToOfficialWeb() {
        Intent browserIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/poetrystudio/"));
        startActivity(browserIntent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Appends the about_us layout to settingsRoot so it fills the parent. Its buttons are looked
     * up only after addView because findViewById searches only views attached to the window.
     */
    private void newAboutUsIntent() {
        LinearLayout rootView = (LinearLayout)findViewById(R.id.settingsRoot);
		View aboutusLayout = View.inflate(this, R.layout.about_us, null);
		rootView.addView(aboutusLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        mAboutUsGoBackButton = (ImageButton)findViewById(R.id.aboutUsGoBackButton);
		mAboutUsGoBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the root, reloads the whole settings layout, and reruns componentInit and
				// settingInit. Without those two calls, the fields and listeners would still refer
				// to the removed views.
				LinearLayout rootView = (LinearLayout)findViewById(R.id.settingsRoot);
				rootView.removeAllViews();
				setContentView(R.layout.activity_settings);
				componentInit();
				settingInit();
			}
		});
		// Each link button goes through openBrowser or openEmail, and both ask for confirmation
		// before leaving the app.
		fbButton = (ImageButton)findViewById(R.id.fbBtn);
		fbButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				openBrowser(FB_WEBSITE);
				
			}
			
		});
		
		blogButton = (ImageButton)findViewById(R.id.blogBtn);
		blogButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				openBrowser(BLOG_WEBSITE);
				
			}
			
		});
		
		rateButton = (ImageButton)findViewById(R.id.rateBtn);
		rateButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				openBrowser(RATE_WEBSITE);
				
			}
			
		});
		
		emailButton = (ImageButton)findViewById(R.id.emailBtn);
		emailButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				openEmail();
				
			}
			
		});
    }
	
	/**
	 * Works like newAboutUsIntent but inflates settings_about_us and wires only the go-back
	 * button, which restores the settings screen the same way.
	 */
	private void aboutUsInit() {
		LinearLayout rootView = (LinearLayout)findViewById(R.id.settingsRoot);
		View mAboutUSGoBackLayout = View.inflate(this, R.layout.settings_about_us, null);
		rootView.addView(mAboutUSGoBackLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mAboutUsGoBackButton = (ImageButton)findViewById(R.id.aboutUsGoBackButton);
		mAboutUsGoBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout rootView = (LinearLayout)findViewById(R.id.settingsRoot);
				rootView.removeAllViews();
				setContentView(R.layout.activity_settings);
				componentInit();
				settingInit();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate, so mPreViewButton is already bound here. The title is refreshed
		// each time the activity returns to the foreground.
		mPreViewButton.setText(mGlobalData.getTextTitle());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		// Only the first back event, with repeat count zero, opens the dialog. Returning true
		// consumes it, so the activity stays open until the positive button calls finish. Repeated
		// or other keys go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			new AlertDialog.Builder(this).setMessage("确定退出？").setNegativeButton("取消",
					   new DialogInterface.OnClickListener() {
				        @Override
						public void onClick(
				            android.content.DialogInterface dialog, int which) {
				             //Do nothing
				        }
				     }).setPositiveButton("确定",
				   new DialogInterface.OnClickListener() {
				        @Override
						public void onClick(android.content.DialogInterface dialog,
				            int whichButton) {
				        	finish();
				        }
				   }).show();
			returnValue = true;
		}
		else{
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	 @Override
	    public void onStart() {
	      super.onStart();
	      // Paired with activityStop in onStop so the tracker records the visible lifetime of this
	      // screen.
	      EasyTracker.getInstance().activityStart(this);
	    }
	    
	    @Override
	    public void onStop() {
	      super.onStop();
	      EasyTracker.getInstance().activityStop(this);
	    }
	
	/**
	 * url is final so the anonymous listener can capture it. The positive button launches a view
	 * intent for the URL and finishes Settings, so this screen is no longer on the back stack
	 * afterwards. The negative button only dismisses the dialog.
	 */
	private void openBrowser(final String url){
		new AlertDialog.Builder(this).setMessage("確定開啟瀏覽器?").setNegativeButton("取消",
				   new DialogInterface.OnClickListener() {
			        @Override
					public void onClick(
			            android.content.DialogInterface dialog, int which) {
			             //Do nothing
			        }
			     }).setPositiveButton("確定",
			   new DialogInterface.OnClickListener() {
			        @Override
					public void onClick(android.content.DialogInterface dialog,
			            int which) {
			        		Uri uri = Uri.parse(url);
			        		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			        		startActivity(intent);
			        		finish();

			           }
			   }).show();
	}
	
	private void openEmail(){
		new AlertDialog.Builder(this).setMessage("確定開啟信箱?").setNegativeButton("取消",
				   new DialogInterface.OnClickListener() {
			        @Override
					public void onClick(
			            android.content.DialogInterface dialog, int which) {
			             //Do nothing
			        }
			     }).setPositiveButton("確定",
			   new DialogInterface.OnClickListener() {
			        @Override
					public void onClick(android.content.DialogInterface dialog,
			            int which) {
			        		// Builds a send intent with the recipient, subject and body already
			        		// filled in. createChooser lets the user pick the mail app, and
			        		// Settings then finishes in the same way as after openBrowser.
			        		final Intent emailIntent = new Intent( android.content.Intent.ACTION_SEND);
			        		emailIntent.setType("plain/text");
			        		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "contact@poetrystudio.example" });
			        		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "聯絡我們！");
			        		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi Poetry Studio,");

			        		startActivity(Intent.createChooser(emailIntent, "Send mail"));
			        		finish();
			        		

			           }
			   }).show();
	}
}
