package uni.UNI8EDB89C;

public final class R {
    private R() {}

    public static final class drawable {
        public static int icon = 2131165373;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 2131623964;

        private string() {}
    }

    public static final class style {
        public static int DCloudActivityTheme = 2131689636;
        public static int DCloudTranslucentTheme = 2131689639;

        private style() {}
    }
}
