package com.torsania.sfdl;

public final class R {
    public static final class array {
        public static final int planets_array=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bwd=0x7f020000;
        public static final int c=0x7f020001;
        public static final int facebook_icon=0x7f020002;
        public static final int fwd=0x7f020003;
        public static final int ib_fbshare=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int mail=0x7f020006;
        public static final int play=0x7f020007;
        public static final int sharefb=0x7f020008;
        public static final int shuffle=0x7f020009;
        public static final int transparent=0x7f02000a;
    }
    public static final class id {
        public static final int adView=0x7f060007;
        public static final int btn_Shuffle=0x7f060005;
        public static final int bwd=0x7f060004;
        public static final int fbshare=0x7f060001;
        public static final int fwd=0x7f060006;
        public static final int mail=0x7f060002;
        public static final int namsen=0x7f060000;
        public static final int tv_Fact=0x7f060003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040002;
        public static final int hello=0x7f040000;
        public static final int share=0x7f040001;
    }
}
