package com.alrovio.mobile.android.access_blocking;

public final class R {
	public static final class layout {
		public static final int webview_dialog=0x7f030043;
	}
	public static final class id {
		public static final int btnClose=0x7f0c002d;
		public static final int RelativeLayout1=0x7f0c0119;
		public static final int webviewContent=0x7f0c011a;
	}
}
