package androidx.cardview;

/**
 * 卡片视图 相关资源
 */
public final class R {
    private R() {
    }


    /**
     * 卡片视图 自定义属性
     */
    public static final class styleable {
        private styleable() {
        }

        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;

        // 卡片视图 背景颜色
        public static final int CardView_cardBackgroundColor = 2;
        // 卡片视图 角半径
        public static final int CardView_cardCornerRadius = 3;
        // 卡片视图 阴影大小
        public static final int CardView_cardElevation = 4;
        // 卡片视图 最大阴影大小
        public static final int CardView_cardMaxElevation = 5;
        // 卡片视图 是否阻止内角重叠
        public static final int CardView_cardPreventCornerOverlap = 6;
        // 卡片视图 是否使用兼容内边距
        public static final int CardView_cardUseCompatPadding = 7;
        // 卡片视图 内边距
        public static final int CardView_contentPadding = 8;
        // 卡片视图 底内边距
        public static final int CardView_contentPaddingBottom = 9;
        // 卡片视图 左内边距
        public static final int CardView_contentPaddingLeft = 10;
        // 卡片视图 右内边距
        public static final int CardView_contentPaddingRight = 11;
        // 卡片视图 顶内边距
        public static final int CardView_contentPaddingTop = 12;

        public static final int[] CardView = {
                android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
                R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
                R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding,
                R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
                R.attr.contentPaddingRight, R.attr.contentPaddingTop};
    }

    /**
     * 自定义属性
     */
    public static final class attr {
        private attr() {
        }


        // 背景颜色
        public static final int cardBackgroundColor = 2130772111;

        // 角半径
        public static final int cardCornerRadius = 2130772112;

        // 阴影大小
        public static final int cardElevation = 2130772113;

        // 最大阴影大小
        public static final int cardMaxElevation = 2130772115;

        // 是否阻止内角重叠
        public static final int cardPreventCornerOverlap = 2130772116;

        // 是否使用兼容内边距
        public static final int cardUseCompatPadding = 2130772117;


        public static final int cardViewStyle = 2130772118;

        public static final int contentPadding = 2130772258;
        public static final int contentPaddingBottom = 2130772259;
        public static final int contentPaddingLeft = 2130772261;
        public static final int contentPaddingRight = 2130772262;
        public static final int contentPaddingTop = 2130772264;

    }

    /**
     * 颜色
     */
    public static final class color {
        private color() {
        }


        // 背景颜色 深色
        public static final int cardview_dark_background = 2131099708;

        // 背景颜色 浅色
        public static final int cardview_light_background = 2131099709;

        public static final int cardview_shadow_end_color = 2131099710;

        public static final int cardview_shadow_start_color = 2131099711;
    }


    /**
     * 尺寸
     */
    public static final class dimen {
        private dimen() {
        }


        public static final int cardview_compat_inset_shadow = 2131165267;

        // 卡片视图 默认阴影
        public static final int cardview_default_elevation = 2131165268;

        // 卡片视图 默认角半径
        public static final int cardview_default_radius = 2131165269;
    }


    public static final class style {
        private style() {
        }


        public static final int Base_CardView = 2131886094;

        public static final int CardView = 2131886353;

        public static final int CardView_Dark = 2131886354;

        public static final int CardView_Light = 2131886355;
    }
}
