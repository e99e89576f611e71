package tm.applications.guitar;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int alert=0x7f020000;
        public static final int bar=0x7f020001;
        public static final int barre=0x7f020002;
        public static final int bg1=0x7f020003;
        public static final int bg2=0x7f020004;
        public static final int bg3=0x7f020005;
        public static final int bg4=0x7f020006;
        public static final int ca=0x7f020007;
        public static final int cancel=0x7f020008;
        public static final int chord=0x7f020009;
        public static final int chord_s=0x7f02000a;
        public static final int chord_u=0x7f02000b;
        public static final int clear=0x7f02000c;
        public static final int credits=0x7f02000d;
        public static final int cross=0x7f02000e;
        public static final int down=0x7f02000f;
        public static final int en=0x7f020010;
        public static final int error=0x7f020011;
        public static final int es=0x7f020012;
        public static final int exit=0x7f020013;
        public static final int fr=0x7f020014;
        public static final int guitar1=0x7f020015;
        public static final int guitar2=0x7f020016;
        public static final int guitar3=0x7f020017;
        public static final int headphones=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int logo=0x7f02001b;
        public static final int offset=0x7f02001c;
        public static final int ok=0x7f02001d;
        public static final int point=0x7f02001e;
        public static final int record=0x7f02001f;
        public static final int recording=0x7f020020;
        public static final int ring=0x7f020021;
        public static final int save=0x7f020022;
        public static final int settings=0x7f020023;
        public static final int shadow=0x7f020024;
        public static final int stop=0x7f020025;
        public static final int up=0x7f020026;
        public static final int version=0x7f020027;
        public static final int volume=0x7f020028;
        public static final int zoom=0x7f020029;
    }
}
