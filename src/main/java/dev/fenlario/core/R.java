package dev.fenlario.core;

public final class R {
    private R() {}

    public static final class string {
        public static int fenlario_dialog_cancel = 2131951806;
        public static int fenlario_dialog_ok = 2131951807;
        public static int fenlario_error_message = 2131951808;
        public static int fenlario_file_chooser_select = 2131951809;
        public static int fenlario_file_chooser_select_multiple = 2131951810;

        private string() {}
    }

    public static final class xml {
        public static int file_provider_paths = 2132148226;

        private xml() {}
    }
}
