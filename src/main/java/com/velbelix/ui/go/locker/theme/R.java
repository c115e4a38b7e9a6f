package com.velbelix.ui.go.locker.theme;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int arrow_2 = 0x7f020000;
		public static final int arrow_3 = 0x7f020001;
		public static final int arrow_4 = 0x7f020002;
		public static final int arrow_5 = 0x7f020003;
		public static final int arrow_6 = 0x7f020004;
		public static final int arrow_7 = 0x7f020005;
		public static final int bar = 0x7f020006;
		public static final int bar_selector = 0x7f020007;
		public static final int bg = 0x7f020008;
		public static final int bg1 = 0x7f020009;
		public static final int bg_home_button = 0x7f02000a;
		public static final int bottom_bg = 0x7f02000b;
		public static final int btn_default = 0x7f02000c;
		public static final int btn_default_selected = 0x7f02000d;
		public static final int btn_selector = 0x7f02000e;
		public static final int down_bar = 0x7f02000f;
		public static final int icon = 0x7f020010;
		public static final int icon_main = 0x7f020011;
		public static final int message = 0x7f020012;
		public static final int noti_bg = 0x7f020013;
		public static final int notif_icon = 0x7f020014;
		public static final int phone = 0x7f020015;
		public static final int push_icon = 0x7f020016;
		public static final int sel_bar = 0x7f020017;
		public static final int time_0 = 0x7f020018;
		public static final int time_1 = 0x7f020019;
		public static final int time_2 = 0x7f02001a;
		public static final int time_3 = 0x7f02001b;
		public static final int time_4 = 0x7f02001c;
		public static final int time_5 = 0x7f02001d;
		public static final int time_6 = 0x7f02001e;
		public static final int time_7 = 0x7f02001f;
		public static final int time_8 = 0x7f020020;
		public static final int time_9 = 0x7f020021;
		public static final int time_dot = 0x7f020022;
		public static final int transparent = 0x7f020023;
	}

	public static final class id {
		public static final int appDescTxt = 0x7f06000c;
		public static final int appIconImgVw = 0x7f06000b;
		public static final int appLovinAdView1 = 0x7f060003;
		public static final int appNameTxt = 0x7f06000a;
		public static final int imageView = 0x7f060008;
		public static final int imageView1 = 0x7f060000;
		public static final int imageView2 = 0x7f060001;
		public static final int listView1 = 0x7f060002;
		public static final int progressBar1 = 0x7f060005;
		public static final int rateThisAppBtn = 0x7f060006;
		public static final int setThemeBtn = 0x7f060004;
		public static final int textView = 0x7f060009;
		public static final int thisAppNameTxt = 0x7f060007;
		public static final int xappad_bannerview = 0x7f06000e;
		public static final int xappad_bannerviewimg = 0x7f06000f;
		public static final int xappad_bannerviewtext = 0x7f060010;
		public static final int xappad_customtextview = 0x7f060011;
		public static final int xappad_customtextviewcta = 0x7f060013;
		public static final int xappad_customtextviewdescription = 0x7f060014;
		public static final int xappad_customtextviewsmalltext = 0x7f060015;
		public static final int xappad_customtextviewtitle = 0x7f060012;
		public static final int xappad_mainview = 0x7f06000d;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int airpush_notify = 0x7f030001;
		public static final int report = 0x7f030002;
		public static final int test = 0x7f030003;
		public static final int xappad_notification = 0x7f030004;
	}

	public static final class raw {
		public static final int uid = 0x7f040000;
	}

	public static final class string {
		public static final int app_name = 0x7f050008;
		public static final int architecture = 0x7f050000;
		public static final int author = 0x7f05000a;
		public static final int battery_full = 0x7f05000d;
		public static final int battery_low = 0x7f05000e;
		public static final int charging = 0x7f05000c;
		public static final int dialog_message = 0x7f050002;
		public static final int dialog_title = 0x7f050001;
		public static final int email = 0x7f05000b;
		public static final int missedphone = 0x7f050010;
		public static final int server_begin_download = 0x7f050003;
		public static final int server_download_fail = 0x7f050005;
		public static final int server_download_file_name = 0x7f050007;
		public static final int server_download_finish = 0x7f050004;
		public static final int server_downloading = 0x7f050006;
		public static final int theme_name = 0x7f050009;
		public static final int unreadsms = 0x7f05000f;
	}
}
