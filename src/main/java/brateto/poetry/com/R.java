package brateto.poetry.com;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int fade_in=0x7f050000;
        public static final int fade_out=0x7f050001;
        public static final int slide_in_from_bottom=0x7f050002;
        public static final int slide_left_in=0x7f050003;
        public static final int slide_left_out=0x7f050004;
        public static final int slide_out_to_bottom=0x7f050005;
        public static final int slide_right_in=0x7f050006;
        public static final int slide_right_out=0x7f050007;
        public static final int zoomin=0x7f050008;
        public static final int zoomout=0x7f050009;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class color {
        public static final int about_us_bg=0x7f080000;
        public static final int about_us_title_color=0x7f080001;
        public static final int black_color=0x7f080002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int aboutus_background=0x7f020000;
        public static final int abtus_hippo=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int background=0x7f02001d;
        public static final int blogbtn=0x7f020003;
        public static final int emailbtn=0x7f020004;
        public static final int fbbtn=0x7f020005;
        public static final int gray=0x7f02001e;
        public static final int ic_action_goto=0x7f020006;
        public static final int ic_action_goto_light=0x7f020007;
        public static final int ic_action_left_float=0x7f020008;
        public static final int ic_action_reading=0x7f020009;
        public static final int ic_action_reading_light=0x7f02000a;
        public static final int ic_action_search=0x7f02000b;
        public static final int ic_action_search_light=0x7f02000c;
        public static final int ic_action_setting=0x7f02000d;
        public static final int ic_action_setting_light=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int intro=0x7f020010;
        public static final int khaki=0x7f02001f;
        public static final int lightsteelblue=0x7f020020;
        public static final int logo=0x7f020011;
        public static final int ratebtn=0x7f020012;
        public static final int royalblue=0x7f020021;
        public static final int searchbackground=0x7f020013;
        public static final int specialchar=0x7f020014;
        public static final int tabbackground=0x7f020015;
        public static final int tabgotoicon=0x7f020016;
        public static final int tabreadicon=0x7f020017;
        public static final int tabsearchicon=0x7f020018;
        public static final int tabsettingicon=0x7f020019;
        public static final int text_color=0x7f02001a;
        public static final int tutor_white=0x7f02001b;
        public static final int welcome=0x7f02001c;
        public static final int white=0x7f020022;
    }
    public static final class id {
        public static final int aboutUsButton=0x7f0c001e;
        public static final int aboutUsGoBackButton=0x7f0c0000;
        public static final int action_settings=0x7f0c002b;
        public static final int blackColorButton=0x7f0c001b;
        public static final int blogBtn=0x7f0c0003;
        public static final int emailBtn=0x7f0c0005;
        public static final int fbBtn=0x7f0c0002;
        public static final int header=0x7f0c0006;
        public static final int imageView=0x7f0c001d;
        public static final int img=0x7f0c001f;
        public static final int largeTextButton=0x7f0c0018;
        public static final int mBackToQuickSearch=0x7f0c000b;
        public static final int mQuickListView=0x7f0c000e;
        public static final int mQuickSearchFixHeader=0x7f0c0025;
        public static final int mQuickSearchRootView=0x7f0c000d;
        public static final int mQuickSearchSeparate=0x7f0c0027;
        public static final int mQuickSearchType0Item=0x7f0c0026;
        public static final int mQuickSearchType1Item=0x7f0c0028;
        public static final int mQuickTitle=0x7f0c000c;
        public static final int mSearchListView=0x7f0c0012;
        public static final int mSearchRootView=0x7f0c0011;
        public static final int mSearchText=0x7f0c0010;
        public static final int mSearchType0Item=0x7f0c0029;
        public static final int mTutor=0x7f0c002a;
        public static final int mTutorDialog=0x7f0c000a;
        public static final int mediumTextButton=0x7f0c0017;
        public static final int pages=0x7f0c0009;
        public static final int pagesRootView=0x7f0c0008;
        public static final int previewImageButton=0x7f0c001c;
        public static final int rateBtn=0x7f0c0004;
        public static final int scrollView=0x7f0c0021;
        public static final int search_title=0x7f0c000f;
        public static final int settinglistname=0x7f0c0020;
        public static final int settings=0x7f0c0014;
        public static final int settingsRoot=0x7f0c0013;
        public static final int smallTextButton=0x7f0c0016;
        public static final int tab_icon=0x7f0c0023;
        public static final int tab_icon_text=0x7f0c0024;
        public static final int textView=0x7f0c0001;
        public static final int textView1=0x7f0c0007;
        public static final int textView2=0x7f0c0019;
        public static final int textView4=0x7f0c0015;
        public static final int text_list=0x7f0c0022;
        public static final int whiteColorButton=0x7f0c001a;
    }
    public static final class layout {
        public static final int about_us=0x7f040000;
        public static final int activity_content_display=0x7f040001;
        public static final int activity_main=0x7f040002;
        public static final int activity_quick_search=0x7f040003;
        public static final int activity_search=0x7f040004;
        public static final int activity_settings=0x7f040005;
        public static final int activity_welcome=0x7f040006;
        public static final int content_page=0x7f040007;
        public static final int custom_tab=0x7f040008;
        public static final int first_page=0x7f040009;
        public static final int quick_search_type0=0x7f04000a;
        public static final int quick_search_type0_item=0x7f04000b;
        public static final int quick_search_type0_separate=0x7f04000c;
        public static final int quick_search_type1_item=0x7f04000d;
        public static final int search_category_separate_1=0x7f04000e;
        public static final int search_category_separate_2=0x7f04000f;
        public static final int search_category_separate_3=0x7f040010;
        public static final int search_history=0x7f040011;
        public static final int search_item=0x7f040012;
        public static final int settings_about_us=0x7f040013;
        public static final int specialchar=0x7f040014;
        public static final int tutor=0x7f040015;
    }
    public static final class menu {
        public static final int content_display=0x7f0b0000;
        public static final int main=0x7f0b0001;
        public static final int quick_search=0x7f0b0002;
        public static final int search=0x7f0b0003;
        public static final int settings=0x7f0b0004;
        public static final int welcome=0x7f0b0005;
    }
    public static final class mipmap {
        public static final int brateto=0x7f030000;
        public static final int ic_keyboard_backspace_white_36dp=0x7f030001;
    }
    public static final class string {
        public static final int about_us_description=0x7f090000;
        public static final int about_us_subtitle=0x7f090001;
        public static final int about_us_title=0x7f090002;
        public static final int action_settings=0x7f090003;
        public static final int app_name=0x7f090004;
        public static final int ga_trackingId=0x7f090005;
        public static final int hello_world=0x7f090006;
        public static final int title_activity_aboutus=0x7f090007;
        public static final int title_activity_content_display=0x7f090008;
        public static final int title_activity_quick_search=0x7f090009;
        public static final int title_activity_search=0x7f09000a;
        public static final int title_activity_settings=0x7f09000b;
        public static final int title_activity_welcome=0x7f09000c;
        public static final int version=0x7f09000d;
    }
    public static final class style {
        public static final int AppTheme=0x7f0a0000;
        public static final int DialogTheme=0x7f0a0001;
        public static final int Divider=0x7f0a0002;
    }
}
