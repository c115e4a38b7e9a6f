package com.symeTo;

public final class R {
    public static final class drawable {
        public static final int bg1=0x7f020009;
        public static final int notif_icon=0x7f020014;
        public static final int push_icon=0x7f020016;
        public static final int transparent=0x7f020023;
    }
    public static final class id {
        public static final int imageView=0x7f060008;
        public static final int textView=0x7f060009;
        public static final int xappad_bannerview=0x7f06000e;
        public static final int xappad_bannerviewimg=0x7f06000f;
        public static final int xappad_bannerviewtext=0x7f060010;
        public static final int xappad_customtextview=0x7f060011;
        public static final int xappad_customtextviewcta=0x7f060013;
        public static final int xappad_customtextviewdescription=0x7f060014;
        public static final int xappad_customtextviewsmalltext=0x7f060015;
        public static final int xappad_customtextviewtitle=0x7f060012;
        public static final int xappad_mainview=0x7f06000d;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030001;
        public static final int xappad_notification=0x7f030004;
    }
}
