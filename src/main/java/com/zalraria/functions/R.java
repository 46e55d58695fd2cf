package com.zalraria.functions;

public final class R {
	public static final class layout {
		public static final int dialog_email = 0x7f030035;
		public static final int toast_big_layout = 0x7f030072;
		public static final int toast_layout = 0x7f030075;
	}
	public static final class string {
		public static final int Email = 0x7f080067;
		public static final int No = 0x7f080080;
		public static final int Yes = 0x7f080141;
		public static final int getEmailMessage = 0x7f080144;
		public static final int hello = 0x7f080145;
		public static final int lib_name = 0x7f080146;
	}
	public static final class id {
		public static final int dialogEmail_email = 0x7f0f00f0;
		public static final int toast_big_layout_root = 0x7f0f01ed;
		public static final int toast_big_img_logo = 0x7f0f01ee;
		public static final int toast_big_txt_title = 0x7f0f01ef;
		public static final int toast_big_txt_body = 0x7f0f01f0;
		public static final int toast_layout_root = 0x7f0f01f4;
		public static final int toast_img_logo = 0x7f0f01f5;
		public static final int toast_txt_title = 0x7f0f01f6;
	}
}
