package uni.dcloud.io.uniplugin_module;

public final class R {
    private R() {}

    public static final class attr {
        public static int actualImageScaleType = 2130903081;
        public static int actualImageUri = 2130903082;
        public static int backgroundImage = 2130903100;
        public static int fadeDuration = 2130903181;
        public static int failureImage = 2130903182;
        public static int failureImageScaleType = 2130903183;
        public static int overlayImage = 2130903265;
        public static int placeholderImage = 2130903273;
        public static int placeholderImageScaleType = 2130903274;
        public static int pressedStateOverlayImage = 2130903280;
        public static int progressBarAutoRotateInterval = 2130903281;
        public static int progressBarImage = 2130903282;
        public static int progressBarImageScaleType = 2130903283;
        public static int retryImage = 2130903294;
        public static int retryImageScaleType = 2130903295;
        public static int roundAsCircle = 2130903297;
        public static int roundBottomLeft = 2130903299;
        public static int roundBottomRight = 2130903300;
        public static int roundTopLeft = 2130903303;
        public static int roundTopRight = 2130903304;
        public static int roundWithOverlayColor = 2130903306;
        public static int roundedCornerRadius = 2130903307;
        public static int roundingBorderColor = 2130903308;
        public static int roundingBorderPadding = 2130903309;
        public static int roundingBorderWidth = 2130903310;
        public static int viewAspectRatio = 2130903402;

        private attr() {}
    }

    public static final class drawable {
        public static int ic_camera = 2131165372;
        public static int icon_back = 2131165374;

        private drawable() {}
    }

    public static final class id {
        public static int bg_center_view = 2131230797;
        public static int btn_back_step = 2131230802;
        public static int btn_switch_camera = 2131230809;
        public static int btn_take_photo = 2131230810;
        public static int cancle_save_button = 2131230815;
        public static int center = 2131230819;
        public static int centerCrop = 2131230820;
        public static int centerInside = 2131230821;
        public static int fitCenter = 2131230898;
        public static int fitEnd = 2131230899;
        public static int fitStart = 2131230900;
        public static int fitXY = 2131230901;
        public static int focusCrop = 2131230902;
        public static int hide_camera = 2131230911;
        public static int imageButton2 = 2131230923;
        public static int imageView3 = 2131230924;
        public static int layout_button_btn = 2131230935;
        public static int layout_camera = 2131230936;
        public static int ll_confirm_layout = 2131230950;
        public static int none = 2131230966;
        public static int save_button = 2131230999;
        public static int showCamera = 2131231019;
        public static int showCameraImage = 2131231020;
        public static int surfaceView = 2131231045;
        public static int surfaceView2 = 2131231046;
        public static int switch_camera = 2131231047;
        public static int text = 2131231069;
        public static int text2 = 2131231070;
        public static int tv_backPhoto = 2131231088;
        public static int tv_resetPhoto = 2131231097;
        public static int tv_savePhoto = 2131231100;
        public static int tv_takePhoto = 2131231101;
        public static int view_main_content = 2131231108;
        public static int view_text_top = 2131231111;

        private id() {}
    }

    public static final class layout {
        public static int activity_camera = 2131427356;
        public static int activity_main = 2131427357;
        public static int layout_camera = 2131427410;
        public static int result_camera = 2131427417;

        private layout() {}
    }

    public static final class mipmap {
        public static int back = 2131558400;
        public static int close = 2131558401;
        public static int confirm = 2131558402;
        public static int face = 2131558412;
        public static int scamera = 2131558417;
        public static int takephoto = 2131558418;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131623964;

        private string() {}
    }

    public static final class styleable {
        public static int GenericDraweeHierarchy_actualImageScaleType;
        public static int GenericDraweeHierarchy_backgroundImage = 1;
        public static int GenericDraweeHierarchy_fadeDuration = 2;
        public static int GenericDraweeHierarchy_failureImage = 3;
        public static int GenericDraweeHierarchy_failureImageScaleType = 4;
        public static int GenericDraweeHierarchy_overlayImage = 5;
        public static int GenericDraweeHierarchy_placeholderImage = 6;
        public static int GenericDraweeHierarchy_placeholderImageScaleType = 7;
        public static int GenericDraweeHierarchy_pressedStateOverlayImage = 8;
        public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;
        public static int GenericDraweeHierarchy_progressBarImage = 10;
        public static int GenericDraweeHierarchy_progressBarImageScaleType = 11;
        public static int GenericDraweeHierarchy_retryImage = 12;
        public static int GenericDraweeHierarchy_retryImageScaleType = 13;
        public static int GenericDraweeHierarchy_roundAsCircle = 14;
        public static int GenericDraweeHierarchy_roundBottomEnd = 15;
        public static int GenericDraweeHierarchy_roundBottomLeft = 16;
        public static int GenericDraweeHierarchy_roundBottomRight = 17;
        public static int GenericDraweeHierarchy_roundBottomStart = 18;
        public static int GenericDraweeHierarchy_roundTopEnd = 19;
        public static int GenericDraweeHierarchy_roundTopLeft = 20;
        public static int GenericDraweeHierarchy_roundTopRight = 21;
        public static int GenericDraweeHierarchy_roundTopStart = 22;
        public static int GenericDraweeHierarchy_roundWithOverlayColor = 23;
        public static int GenericDraweeHierarchy_roundedCornerRadius = 24;
        public static int GenericDraweeHierarchy_roundingBorderColor = 25;
        public static int GenericDraweeHierarchy_roundingBorderPadding = 26;
        public static int GenericDraweeHierarchy_roundingBorderWidth = 27;
        public static int GenericDraweeHierarchy_viewAspectRatio = 28;
        public static int SimpleDraweeView_actualImageResource;
        public static int SimpleDraweeView_actualImageScaleType = 1;
        public static int SimpleDraweeView_actualImageUri = 2;
        public static int SimpleDraweeView_backgroundImage = 3;
        public static int SimpleDraweeView_fadeDuration = 4;
        public static int SimpleDraweeView_failureImage = 5;
        public static int SimpleDraweeView_failureImageScaleType = 6;
        public static int SimpleDraweeView_overlayImage = 7;
        public static int SimpleDraweeView_placeholderImage = 8;
        public static int SimpleDraweeView_placeholderImageScaleType = 9;
        public static int SimpleDraweeView_pressedStateOverlayImage = 10;
        public static int SimpleDraweeView_progressBarAutoRotateInterval = 11;
        public static int SimpleDraweeView_progressBarImage = 12;
        public static int SimpleDraweeView_progressBarImageScaleType = 13;
        public static int SimpleDraweeView_retryImage = 14;
        public static int SimpleDraweeView_retryImageScaleType = 15;
        public static int SimpleDraweeView_roundAsCircle = 16;
        public static int SimpleDraweeView_roundBottomEnd = 17;
        public static int SimpleDraweeView_roundBottomLeft = 18;
        public static int SimpleDraweeView_roundBottomRight = 19;
        public static int SimpleDraweeView_roundBottomStart = 20;
        public static int SimpleDraweeView_roundTopEnd = 21;
        public static int SimpleDraweeView_roundTopLeft = 22;
        public static int SimpleDraweeView_roundTopRight = 23;
        public static int SimpleDraweeView_roundTopStart = 24;
        public static int SimpleDraweeView_roundWithOverlayColor = 25;
        public static int SimpleDraweeView_roundedCornerRadius = 26;
        public static int SimpleDraweeView_roundingBorderColor = 27;
        public static int SimpleDraweeView_roundingBorderPadding = 28;
        public static int SimpleDraweeView_roundingBorderWidth = 29;
        public static int SimpleDraweeView_viewAspectRatio = 30;
        public static int[] GenericDraweeHierarchy = {2130903081, 2130903100, 2130903181, 2130903182, 2130903183,
                2130903265, 2130903273, 2130903274, 2130903280, 2130903281, 2130903282, 2130903283, 2130903294,
                2130903295, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303,
                2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903402};
        public static int[] SimpleDraweeView = {2130903080, 2130903081, 2130903082, 2130903100, 2130903181, 2130903182,
                2130903183, 2130903265, 2130903273, 2130903274, 2130903280, 2130903281, 2130903282, 2130903283,
                2130903294, 2130903295, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302,
                2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310,
                2130903402};

        private styleable() {}
    }
}
