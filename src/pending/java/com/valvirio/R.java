package com.valvirio;

public final class R {

    private R() { }


    public static final class attr {

        public static int appWidgetInnerRadius = 2130968636;

        public static int appWidgetPadding = 2130968637;

        public static int appWidgetRadius = 2130968638;
    }


    public static final class color {

        public static int backgroundColorWidget = 2131099683;

        public static int valvirio_primary = 2131099714;

        public static int ic_launcher_background = 2131099918;

        public static int lilac_bush = 2131099947;

        public static int neutral900 = 2131100571;
    }


    public static final class dimen {

        public static int _44dp = 2131165185;

        public static int _4dp = 2131165186;

        public static int _50dp = 2131165187;

        public static int _8dp = 2131165188;

        public static int border_margin = 2131165273;

        public static int coin_icon_small_size = 2131165291;

        public static int new_coin_icon_size = 2131166102;

        public static int text_default_medium = 2131166546;

        public static int text_default_small = 2131166547;

        public static int widget_margin = 2131166564;
    }


    public static final class drawable {

        public static int android12splash = 2131230848;

        public static int app_widget_background = 2131230849;

        public static int app_widget_inner_view_background = 2131230850;

        public static int background = 2131230853;

        public static int bg_app_widget = 2131230855;

        public static int bg_rounded_top_corners_white_transparent = 2131230856;

        public static int ic_widget_edit = 2131231111;

        public static int ic_widget_refresh = 2131231112;

        public static int launch_background = 2131231123;

        public static int logo_widget_preview = 2131231125;

        public static int splash = 2131231595;
    }


    public static final class id {

        public static int ivWidgetCryptoIcon = 2131362648;

        public static int ivWidgetHeader = 2131362649;

        public static int lvWidgetPrice = 2131362690;

        public static int rlWidgetEdit = 2131362996;

        public static int rlWidgetHeader = 2131362997;

        public static int rlWidgetRefresh = 2131362998;

        public static int rlWidgetRow = 2131362999;

        public static int tvWidgetBuyPrice = 2131363893;

        public static int tvWidgetCryptoBase = 2131363894;

        public static int tvWidgetCryptoName = 2131363895;

        public static int tvWidgetHeader = 2131363896;
    }


    public static final class layout {

        public static int valvirio_app_widget = 2131558457;

        public static int widget_price_item = 2131558911;
    }


    public static final class mipmap {

        public static int ic_launcher = 2131755008;

        public static int ic_launcher_foreground = 2131755009;

        public static int ic_launcher_round = 2131755010;
    }


    public static final class raw {

        public static int hako_notification_fullmix = 2131886082;

        public static int keep = 2131886085;
    }


    public static final class string {

        public static int add_widget = 2131951981;

        public static int app_widget_description = 2131951991;

        public static int appwidget_text = 2131951993;

        public static int widget_price = 2131953224;
    }


    public static final class style {

        public static int AppTheme = 2132017166;

        public static int AppTheme_AppWidgetContainer = 2132017167;

        public static int AppTheme_AppWidgetContainerParent = 2132017168;

        public static int LaunchTheme = 2132017711;

        public static int NormalTheme = 2132017732;

        public static int TextWidget = 2132018222;

        public static int TextWidget_Title = 2132018223;

        public static int Widget_Android_AppWidget_Container = 2132018447;

        public static int Widget_Android_AppWidget_InnerView = 2132018448;
    }


    public static final class styleable {

        public static int AppWidgetAttrs_appWidgetInnerRadius = 0;

        public static int AppWidgetAttrs_appWidgetPadding = 1;

        public static int AppWidgetAttrs_appWidgetRadius = 2;

        public static int[] AppWidgetAttrs = {
            2130968636, 2130968637, 2130968638
        };
    }


    public static final class xml {

        public static int valvirio_app_widget_info = 2132148225;

        public static int network_security_config = 2132148228;
    }
}
