package com.alrovio.mobile.android.viewcommon;

public final class R {
	public static final class anim {
		public static final int slide_down = 0x7f04000a;
		public static final int slide_up = 0x7f04000d;
	}

	public static final class array {
		public static final int list_topic = 0x7f080001;
	}

	public static final class drawable {
		public static final int black_button_gradient = 0x7f020082;
		public static final int border_rounded_edges = 0x7f020083;
		public static final int common_arrow = 0x7f020091;
		public static final int common_bg = 0x7f020092;
		public static final int common_bt_back = 0x7f020093;
		public static final int common_header_bg = 0x7f020095;
		public static final int common_profile_separator = 0x7f020097;
		public static final int common_profile_separator_frame = 0x7f020098;
		public static final int green_button_gradient = 0x7f0200b4;
		public static final int green_gradient = 0x7f0200b5;
	}

	public static final class id {
		public static final int ImageView01 = 0x7f0c0098;
		public static final int LinearLayout1 = 0x7f0c0088;
		public static final int View01 = 0x7f0c0030;
		public static final int btnAddMusic = 0x7f0c00a3;
		public static final int btnCallSupport = 0x7f0c0032;
		public static final int btnClose = 0x7f0c002d;
		public static final int btnDownload = 0x7f0c00a7;
		public static final int btnFeedback = 0x7f0c0031;
		public static final int btnNext = 0x7f0c009f;
		public static final int btnPageBack = 0x7f0c0089;
		public static final int btnPlay = 0x7f0c009c;
		public static final int btnPlay_land = 0x7f0c0093;
		public static final int btnPlaylist = 0x7f0c00a2;
		public static final int btnPrevious = 0x7f0c009b;
		public static final int btnRepaet = 0x7f0c009a;
		public static final int btnSend = 0x7f0c00ab;
		public static final int btnShare = 0x7f0c008b;
		public static final int btnShuffle = 0x7f0c00a0;
		public static final int btnStop = 0x7f0c009e;
		public static final int btnStop_land = 0x7f0c0095;
		public static final int footerLayout = 0x7f0c00a1;
		public static final int headerLayout = 0x7f0c005e;
		public static final int imgIcon = 0x7f0c002b;
		public static final int myCoverView = 0x7f0c008c;
		public static final int pgbPlayControl = 0x7f0c009d;
		public static final int pgbPlayControl_land = 0x7f0c0094;
		public static final int playBarLayout = 0x7f0c008d;
		public static final int playConsole = 0x7f0c0099;
		public static final int playControlLayout = 0x7f0c0091;
		public static final int playControl_land = 0x7f0c0092;
		public static final int profile_setting_displayname_button = 0x7f0c00af;
		public static final int profile_setting_lifestyle_setting_button = 0x7f0c00b1;
		public static final int profile_setting_mystuff_text = 0x7f0c00b5;
		public static final int profile_setting_payment_setting_button = 0x7f0c00b3;
		public static final int profilesetting_header_frame = 0x7f0c00aa;
		public static final int profilesetting_profile_info_frame = 0x7f0c00ac;
		public static final int profilesetting_profile_privacy_setting = 0x7f0c00b6;
		public static final int songCurrentDurationLabel = 0x7f0c008e;
		public static final int songProgressBar = 0x7f0c008f;
		public static final int songTitle = 0x7f0c0096;
		public static final int songTotalDurationLabel = 0x7f0c0090;
		public static final int spnTopic = 0x7f0c00ad;
		public static final int textView2 = 0x7f0c00a5;
		public static final int txtAccount = 0x7f0c00bc;
		public static final int txtAndroidVersion = 0x7f0c00b4;
		public static final int txtAppName = 0x7f0c00b7;
		public static final int txtAppVersion = 0x7f0c00b8;
		public static final int txtCN = 0x7f0c00b9;
		public static final int txtCurrentOrderMusic = 0x7f0c00a4;
		public static final int txtDescAudio = 0x7f0c0097;
		public static final int txtDetail = 0x7f0c002f;
		public static final int txtDevice = 0x7f0c00b2;
		public static final int txtMaxMusic = 0x7f0c00a6;
		public static final int txtMessage = 0x7f0c00b0;
		public static final int txtNetwork = 0x7f0c00ba;
		public static final int txtPageTitle = 0x7f0c008a;
		public static final int txtSSOID = 0x7f0c00bb;
		public static final int txtTitle = 0x7f0c002c;
		public static final int txtWarnning = 0x7f0c00ae;
		public static final int view1 = 0x7f0c002e;
	}

	public static final class layout {
		public static final int about_dialog = 0x7f030000;
		public static final int cover_main = 0x7f03001f;
		public static final int feedback = 0x7f030021;
	}

	public static final class string {
		public static final int api_feedback = 0x7f070014;
		public static final int app_displayname = 0x7f070018;
		public static final int app_name = 0x7f07001a;
		public static final int button_call_support = 0x7f070022;
		public static final int button_feedback = 0x7f070024;
		public static final int button_ok = 0x7f070025;
		public static final int hello = 0x7f07005f;
		public static final int msg_pass_least_10 = 0x7f07006f;
		public static final int send_ok = 0x7f070074;
		public static final int sendtext = 0x7f070075;
	}

	public static final class style {
		public static final int DialogAnimation = 0x7f0e0008;
	}
}
