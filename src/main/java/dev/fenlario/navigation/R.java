package dev.fenlario.navigation;

public final class R {
    private R() {}

    public static final class anim {
        public static int accelerate_interpolator = 2130771980;
        public static int decelerate_interpolator = 2130771993;
        public static int enter_slide_in_bottom = 2130772000;
        public static int enter_slide_in_left = 2130772001;
        public static int enter_slide_in_right = 2130772002;
        public static int exit_slide_out_bottom = 2130772003;
        public static int exit_slide_out_left = 2130772004;
        public static int exit_slide_out_right = 2130772005;

        private anim() {}
    }

    public static final class color {
        public static int transparent = 2131100464;

        private color() {}
    }

    public static final class drawable {
        public static int ic_back = 2131231007;
        public static int ic_close = 2131231017;

        private drawable() {}
    }

    public static final class id {
        public static int app_bar = 2131361882;
        public static int fenlario_error_container = 2131362094;
        public static int fenlario_error_message = 2131362095;
        public static int fenlario_error_refresh = 2131362096;
        public static int fenlario_progress_container = 2131362097;
        public static int fenlario_screenshot = 2131362098;
        public static int fenlario_view = 2131362099;
        public static int fenlario_webView_container = 2131362100;
        public static int toolbar = 2131362385;

        private id() {}
    }

    public static final class layout {
        public static int fenlario_error = 2131558465;
        public static int fenlario_fragment_web = 2131558466;
        public static int fenlario_fragment_web_bottom_sheet = 2131558467;
        public static int fenlario_progress = 2131558468;
        public static int fenlario_progress_bottom_sheet = 2131558469;
        public static int fenlario_view = 2131558470;
        public static int fenlario_view_bottom_sheet = 2131558471;

        private layout() {}
    }
}
