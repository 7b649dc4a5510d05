package com.alrovio.mobile.android.media;

public final class R {
	public static final class drawable {
		public static final int wrapper_play_bt_back = 0x7f0200ed;
		public static final int wrapper_play_bt_next = 0x7f0200ee;
		public static final int wrapper_play_bt_pause = 0x7f0200ef;
		public static final int wrapper_play_bt_play = 0x7f0200f0;
	}

	public static final class id {
		public static final int LinearLayout1 = 0x7f0c0088;
		public static final int btnClose = 0x7f0c002d;
		public static final int btnGenLive = 0x7f0c00cd;
		public static final int btnGenMV = 0x7f0c00ce;
		public static final int btnGenMusic = 0x7f0c00cf;
		public static final int btnGo = 0x7f0c00d0;
		public static final int btnGotvs = 0x7f0c00d1;
		public static final int btnNext = 0x7f0c009f;
		public static final int btnPause = 0x7f0c00d6;
		public static final int btnPlay = 0x7f0c009c;
		public static final int btnStop = 0x7f0c009e;
		public static final int charge = 0x7f0c00ca;
		public static final int imgCover = 0x7f0c0106;
		public static final int logMessage = 0x7f0c00cb;
		public static final int pgbPlayControl = 0x7f0c009d;
		public static final int progress_small = 0x7f0c0117;
		public static final int seekBar = 0x7f0c00d5;
		public static final int txtDecs = 0x7f0c00d3;
		public static final int txtDesc = 0x7f0c0108;
		public static final int txtSDK = 0x7f0c00c4;
		public static final int txtState = 0x7f0c00d2;
		public static final int txtTime = 0x7f0c00d4;
		public static final int txtTitle = 0x7f0c002c;
		public static final int txt_channelidtvs = 0x7f0c00c6;
		public static final int txt_content_id = 0x7f0c00bd;
		public static final int txt_content_type = 0x7f0c00c2;
		public static final int txt_device = 0x7f0c00c0;
		public static final int txt_du = 0x7f0c00c9;
		public static final int txt_lifestyle = 0x7f0c00c3;
		public static final int txt_product_id = 0x7f0c00be;
		public static final int txt_project_id = 0x7f0c00bf;
		public static final int txt_projectidtvs = 0x7f0c00c5;
		public static final int txt_scope = 0x7f0c00c1;
		public static final int txt_stimetvs = 0x7f0c00c8;
		public static final int txt_typetvs = 0x7f0c00c7;
		public static final int videoview_loading = 0x7f0c0116;
		public static final int videoview_videoplayer = 0x7f0c0115;
		public static final int viewGenerateZone = 0x7f0c00cc;
		public static final int zoneContent = 0x7f0c0107;
	}

	public static final class layout {
		public static final int form_input = 0x7f030022;
		public static final int form_input_service = 0x7f030023;
		public static final int player_mini_noti = 0x7f030036;
		public static final int vdo_streaming_display = 0x7f030040;
		public static final int videoplayer_activity = 0x7f030041;
	}

	public static final class string {
		public static final int app_name = 0x7f07001a;
		public static final int app_version = 0x7f07001b;
		public static final int str_loading = 0x7f07007c;
	}
}
