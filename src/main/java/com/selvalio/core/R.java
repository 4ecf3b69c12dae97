package com.selvalio.core;

/**
 * 应用公共界面 相关资源
 */
public final class R {
    private R() {
    }

    /**
     * 自定义标题栏 相关属性
     */
    public static final class attr {
        private attr() {
        }

        // 居中 文本
        public static final int center_text = 2130772130;
        // 居中 文本颜色
        public static final int center_text_color = 2130772131;
        // 居中 文本大小
        public static final int center_text_size = 2130772132;
        // 左边 图标
        public static final int left_icon = 2130772628;
        // 左边 文本
        public static final int left_text = 2130772629;
        // 左边 文本颜色
        public static final int left_text_color = 2130772630;
        // 左边 文本大小
        public static final int left_text_size = 2130772631;
        // 右边 图标
        public static final int right_icon = 2130772872;
        // 右边 文本
        public static final int right_text = 2130772873;
        // 右边 文本颜色
        public static final int right_text_color = 2130772874;
        // 右边 文本大小
        public static final int right_text_size = 2130772875;
        // 背景
        public static final int title_bar_background = 2130773248;
    }

    /**
     * 自定义标题栏 相关属性数组
     */
    public static final class styleable {

        private styleable() {
        }

        // 居中 文本
        public static final int CustomerTitleBar_center_text = 0;
        // 居中 文本颜色
        public static final int CustomerTitleBar_center_text_color = 1;
        // 居中 文本大小
        public static final int CustomerTitleBar_center_text_size = 2;

        // 左边 图标
        public static final int CustomerTitleBar_left_icon = 3;
        // 左边 文本
        public static final int CustomerTitleBar_left_text = 4;
        // 左边 文本颜色
        public static final int CustomerTitleBar_left_text_color = 5;
        // 左边 文本大小
        public static final int CustomerTitleBar_left_text_size = 6;

        // 右边 图标
        public static final int CustomerTitleBar_right_icon = 7;
        // 右边文本
        public static final int CustomerTitleBar_right_text = 8;
        // 右边 文本颜色
        public static final int CustomerTitleBar_right_text_color = 9;
        // 右边 文本大小
        public static final int CustomerTitleBar_right_text_size = 10;

        // 标题栏 背景
        public static final int CustomerTitleBar_title_bar_background = 11;


        public static final int[] CustomerTitleBar = {R.attr.center_text, R.attr.center_text_color,
                R.attr.center_text_size, R.attr.left_icon, R.attr.left_text,
                R.attr.left_text_color, R.attr.left_text_size, R.attr.right_icon, R.attr.right_text,
                R.attr.right_text_color, R.attr.right_text_size, R.attr.title_bar_background};
    }

    /**
     * 颜色
     */
    public static final class color {
        private color() {
        }

        public static final int background_main = 2131099681;
        public static final int black = 2131099686;
        public static final int fab_color = 2131099769;
        public static final int fab_ripple_color = 2131099770;
        public static final int main = 2131100101;
        public static final int purple_200 = 2131100317;
        public static final int purple_500 = 2131100318;
        public static final int purple_700 = 2131100319;
        public static final int teal_200 = 2131100343;
        public static final int teal_700 = 2131100344;
        public static final int transparent = 2131100358;
        public static final int white = 2131100359;

    }


    public static final class drawable {
        private drawable() {
        }

        public static final int bg_search = 2131230847;
        public static final int ic_launcher_background = 2131230905;
        public static final int ic_launcher_foreground = 2131230906;

        public static final int icon_back = 2131230925;
        public static final int icon_edit_delete = 2131230928;
        public static final int icon_search = 2131230935;
        public static final int icon_setting = 2131230936;
        public static final int shape_default_icon = 2131231087;
    }

    public static final class id {
        private id() {
        }


        public static final int container = 2131296422;

        public static final int coordinator = 2131296427;

        public static final int design_bottom_sheet = 2131296442;

        public static final int edt_input = 2131296477;

        public static final int fab = 2131296487;

        public static final int iv_delete = 2131296571;
        public static final int iv_left = 2131296576;
        public static final int iv_right = 2131296584;

        public static final int ll_search = 2131296625;

        public static final int progress_bar = 2131296744;

        public static final int recycler_view = 2131296770;

        public static final int refresh_layout = 2131296771;

        public static final int search_view = 2131296807;

        public static final int title_bar = 2131296915;

        public static final int touch_outside = 2131296924;

        public static final int tv_center = 2131296944;
        public static final int tv_hello = 2131296956;
        public static final int tv_left = 2131296961;
        public static final int tv_no_more = 2131296969;
        public static final int tv_retry_load = 2131296980;
        public static final int tv_right = 2131296981;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 2131492893;
        public static final int design_bottom_sheet_dialog = 2131492904;
        public static final int fragment_base_list = 2131492928;
        public static final int layout_load_footer = 2131492963;
        public static final int view_custom_title_bar = 2131493067;
        public static final int view_search_view = 2131493072;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820622;

        public static final int core_download_file = 2131820670;
        public static final int core_empty = 2131820671;
        // 网络错误
        public static final int core_network_error = 2131820672;
        // 已经到底
        public static final int core_no_more = 2131820673;
        // 点击重试
        public static final int core_retry_load = 2131820674;
        // 地址错误
        public static final int core_url_error = 2131820675;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_KotlinJetpackMVVM = 2131886637;

        public static final int Widget_Design_BottomSheet_Modal = 2131886889;
    }
}
