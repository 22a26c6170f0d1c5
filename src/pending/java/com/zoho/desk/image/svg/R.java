package com.zoho.desk.image.svg;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int coordinatorLayoutStyle = 2130968924;

    public static int font = 2130969110;

    public static int fontProviderAuthority = 2130969112;

    public static int fontProviderCerts = 2130969113;

    public static int fontProviderFetchStrategy = 2130969114;

    public static int fontProviderFetchTimeout = 2130969115;

    public static int fontProviderPackage = 2130969116;

    public static int fontProviderQuery = 2130969117;

    public static int fontStyle = 2130969119;

    public static int fontWeight = 2130969121;

    public static int keylines = 2130969323;

    public static int layout_anchor = 2130969340;

    public static int layout_anchorGravity = 2130969341;

    public static int layout_behavior = 2130969342;

    public static int layout_dodgeInsetEdges = 2130969391;

    public static int layout_insetEdge = 2130969401;

    public static int layout_keyline = 2130969402;

    public static int statusBarBackground = 2130970163;
  }

  public static final class bool {
    public static int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    public static int notification_action_color_filter = 2131100572;

    public static int notification_icon_bg_color = 2131100573;

    public static int ripple_material_light = 2131101033;

    public static int secondary_text_default_material_light = 2131101037;
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165328;

    public static int compat_button_inset_vertical_material = 2131165329;

    public static int compat_button_padding_horizontal_material = 2131165330;

    public static int compat_button_padding_vertical_material = 2131165331;

    public static int compat_control_corner_material = 2131165332;

    public static int notification_action_icon_size = 2131166103;

    public static int notification_action_text_size = 2131166104;

    public static int notification_big_circle_margin = 2131166105;

    public static int notification_content_margin_start = 2131166106;

    public static int notification_large_icon_height = 2131166107;

    public static int notification_large_icon_width = 2131166108;

    public static int notification_main_column_padding_top = 2131166109;

    public static int notification_media_narrow_margin = 2131166110;

    public static int notification_right_icon_size = 2131166111;

    public static int notification_right_side_padding_top = 2131166112;

    public static int notification_small_icon_background_padding = 2131166113;

    public static int notification_small_icon_size_as_large = 2131166114;

    public static int notification_subtext_size = 2131166115;

    public static int notification_top_pad = 2131166116;

    public static int notification_top_pad_large_text = 2131166117;
  }

  public static final class drawable {
    public static int notification_action_background = 2131231185;

    public static int notification_bg = 2131231186;

    public static int notification_bg_low = 2131231187;

    public static int notification_bg_low_normal = 2131231188;

    public static int notification_bg_low_pressed = 2131231189;

    public static int notification_bg_normal = 2131231190;

    public static int notification_bg_normal_pressed = 2131231191;

    public static int notification_icon_background = 2131231192;

    public static int notification_template_icon_bg = 2131231194;

    public static int notification_template_icon_low_bg = 2131231195;

    public static int notification_tile_bg = 2131231196;

    public static int notify_panel_notification_icon_bg = 2131231197;
  }

  public static final class id {
    public static int action_container = 2131361854;

    public static int action_divider = 2131361856;

    public static int action_image = 2131361858;

    public static int action_text = 2131361865;

    public static int actions = 2131361866;

    public static int async = 2131361906;

    public static int blocking = 2131361934;

    public static int bottom = 2131361938;

    public static int chronometer = 2131362023;

    public static int end = 2131362251;

    public static int forever = 2131362336;

    public static int glide_custom_view_target_tag = 2131362348;

    public static int icon = 2131362453;

    public static int icon_group = 2131362458;

    public static int info = 2131362479;

    public static int italic = 2131362644;

    public static int left = 2131362659;

    public static int line1 = 2131362666;

    public static int line3 = 2131362667;

    public static int none = 2131362807;

    public static int normal = 2131362808;

    public static int notification_background = 2131362810;

    public static int notification_main_column = 2131362811;

    public static int notification_main_column_container = 2131362812;

    public static int right = 2131362990;

    public static int right_icon = 2131362992;

    public static int right_side = 2131362994;

    public static int start = 2131363744;

    public static int tag_transition_group = 2131363796;

    public static int text = 2131363804;

    public static int text2 = 2131363805;

    public static int time = 2131363852;

    public static int title = 2131363858;

    public static int top = 2131363864;
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131427398;
  }

  public static final class layout {
    public static int notification_action = 2131558677;

    public static int notification_action_tombstone = 2131558678;

    public static int notification_template_custom_big = 2131558685;

    public static int notification_template_icon_group = 2131558686;

    public static int notification_template_part_chronometer = 2131558690;

    public static int notification_template_part_time = 2131558691;
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131953208;
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132018145;

    public static int TextAppearance_Compat_Notification_Info = 2132018146;

    public static int TextAppearance_Compat_Notification_Line2 = 2132018148;

    public static int TextAppearance_Compat_Notification_Time = 2132018151;

    public static int TextAppearance_Compat_Notification_Title = 2132018153;

    public static int Widget_Compat_NotificationActionContainer = 2132018522;

    public static int Widget_Compat_NotificationActionText = 2132018523;

    public static int Widget_Support_CoordinatorLayout = 2132018822;
  }

  public static final class styleable {
    public static int[] CoordinatorLayout = { 2130969323, 2130970163 };

    public static int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;

    public static int CoordinatorLayout_Layout_layout_anchor = 0x00000001;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;

    public static int CoordinatorLayout_Layout_layout_behavior = 0x00000003;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;

    public static int CoordinatorLayout_Layout_layout_keyline = 0x00000006;

    public static int[] CoordinatorLayout_Layout = { 16842931, 2130969340, 2130969341, 2130969342, 2130969391, 2130969401, 2130969402 };

    public static int CoordinatorLayout_keylines = 0x00000000;

    public static int CoordinatorLayout_statusBarBackground = 0x00000001;

    public static int[] FontFamily = { 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118 };

    public static int FontFamilyFont_android_font = 0x00000000;

    public static int FontFamilyFont_android_fontStyle = 0x00000002;

    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static int FontFamilyFont_android_fontWeight = 0x00000001;

    public static int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static int FontFamilyFont_font = 0x00000005;

    public static int FontFamilyFont_fontStyle = 0x00000006;

    public static int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static int FontFamilyFont_fontWeight = 0x00000008;

    public static int FontFamilyFont_ttcIndex = 0x00000009;

    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969110, 2130969119, 2130969120, 2130969121, 2130970371 };

    public static int FontFamily_fontProviderAuthority = 0x00000000;

    public static int FontFamily_fontProviderCerts = 0x00000001;

    public static int FontFamily_fontProviderFetchStrategy = 0x00000002;

    public static int FontFamily_fontProviderFetchTimeout = 0x00000003;

    public static int FontFamily_fontProviderPackage = 0x00000004;

    public static int FontFamily_fontProviderQuery = 0x00000005;

    public static int FontFamily_fontProviderSystemFontFamily = 0x00000006;
  }
}
