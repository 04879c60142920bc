package com.fc.tjcpl.sdk;

public final class R {
	private R() {
	}

	public static final class xml {
		private xml() {
		}

		public static final int tj_file_paths = 2131886083;
	}


	public static final class styleable {
		private styleable() {
		}

		public static final int[] FontFamily = {2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771};
		public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968764, 2130968772, 2130968773};
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_font = 3;
		public static final int FontFamilyFont_fontStyle = 4;
		public static final int FontFamilyFont_fontWeight = 5;
	}


	public static final class style {
		private style() {
		}

		public static final int TJDialog = 2131755229;
		public static final int TJDialogStyle = 2131755230;
		public static final int TJDialogStyle_Background = 2131755231;
		public static final int TJDialogStyle_Divider = 2131755232;
		public static final int TJDialogStyle_HasTitleContent = 2131755233;
		public static final int TJDialogStyle_LeftBtn = 2131755234;
		public static final int TJDialogStyle_NoTitleContent = 2131755235;
		public static final int TJDialogStyle_OneBtn = 2131755236;
		public static final int TJDialogStyle_OneBtnContainer = 2131755237;
		public static final int TJDialogStyle_RightBtn = 2131755238;
		public static final int TJDialogStyle_Title = 2131755239;
		public static final int TJDialogStyle_TwoBtnContainer = 2131755240;
		public static final int TextAppearance_Compat_Notification = 2131755289;
		public static final int TextAppearance_Compat_Notification_Info = 2131755290;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131755292;
		public static final int TextAppearance_Compat_Notification_Time = 2131755295;
		public static final int TextAppearance_Compat_Notification_Title = 2131755297;
		public static final int Widget_Compat_NotificationActionContainer = 2131755421;
		public static final int Widget_Compat_NotificationActionText = 2131755422;
	}


	public static final class string {
		private string() {
		}

		public static final int app_name = 2131689506;
		public static final int status_bar_notification_info_overflow = 2131689583;
	}


	public static final class raw {
		private raw() {
		}

		public static final int keep = 2131623936;
		public static final int tj_web_loading = 2131623937;
	}


	public static final class layout {
		private layout() {
		}

		public static final int notification_action = 2131427475;
		public static final int notification_action_tombstone = 2131427476;
		public static final int notification_template_custom_big = 2131427483;
		public static final int notification_template_icon_group = 2131427484;
		public static final int notification_template_part_chronometer = 2131427488;
		public static final int notification_template_part_time = 2131427489;
		public static final int tj_dialog_normal = 2131427497;
		public static final int tj_dialog_normal_notitle = 2131427498;
		public static final int tj_dialog_notitle_onebtn = 2131427499;
		public static final int tj_view_toast = 2131427500;
	}


	public static final class integer {
		private integer() {
		}

		public static final int status_bar_notification_info_maxnum = 2131361802;
	}


	public static final class id {
		private id() {
		}

		public static final int action_container = 2131296276;
		public static final int action_divider = 2131296278;
		public static final int action_image = 2131296279;
		public static final int action_text = 2131296285;
		public static final int actions = 2131296286;
		public static final int async = 2131296292;
		public static final int bg = 2131296299;
		public static final int blocking = 2131296300;
		public static final int chronometer = 2131296333;
		public static final int forever = 2131296405;
		public static final int icon = 2131296424;
		public static final int icon_group = 2131296425;
		public static final int info = 2131296432;
		public static final int italic = 2131296434;
		public static final int line1 = 2131296476;
		public static final int line3 = 2131296477;
		public static final int normal = 2131296568;
		public static final int notification_background = 2131296569;
		public static final int notification_main_column = 2131296570;
		public static final int notification_main_column_container = 2131296571;
		public static final int right_icon = 2131296607;
		public static final int right_side = 2131296609;
		public static final int tag_transition_group = 2131296728;
		public static final int text = 2131296729;
		public static final int text2 = 2131296730;
		public static final int time = 2131296740;
		public static final int title = 2131296743;
		public static final int tj_dialog_btn = 2131296750;
		public static final int tj_dialog_btn_left = 2131296751;
		public static final int tj_dialog_btn_right = 2131296752;
		public static final int tj_dialog_content = 2131296753;
		public static final int tj_dialog_title = 2131296754;
		public static final int tj_toast_text = 2131296755;
	}


	public static final class drawable {
		private drawable() {
		}

		public static final int notification_action_background = 2131230880;
		public static final int notification_bg = 2131230881;
		public static final int notification_bg_low = 2131230882;
		public static final int notification_bg_low_normal = 2131230883;
		public static final int notification_bg_low_pressed = 2131230884;
		public static final int notification_bg_normal = 2131230885;
		public static final int notification_bg_normal_pressed = 2131230886;
		public static final int notification_icon_background = 2131230887;
		public static final int notification_template_icon_bg = 2131230888;
		public static final int notification_template_icon_low_bg = 2131230889;
		public static final int notification_tile_bg = 2131230890;
		public static final int notify_panel_notification_icon_bg = 2131230891;
		public static final int tj_dialog_bg = 2131230988;
		public static final int tj_dialog_bottom_bg = 2131230989;
		public static final int tj_dialog_btn_left_selector = 2131230990;
		public static final int tj_dialog_btn_one_selector = 2131230991;
		public static final int tj_dialog_btn_right_selector = 2131230992;
		public static final int tj_view_toast_bg = 2131230993;
		public static final int tj_web_error = 2131230994;
		public static final int tj_web_refresh_bg = 2131230995;
	}


	public static final class dimen {
		private dimen() {
		}

		public static final int compat_button_inset_horizontal_material = 2131165267;
		public static final int compat_button_inset_vertical_material = 2131165268;
		public static final int compat_button_padding_horizontal_material = 2131165269;
		public static final int compat_button_padding_vertical_material = 2131165270;
		public static final int compat_control_corner_material = 2131165271;
		public static final int notification_action_icon_size = 2131166685;
		public static final int notification_action_text_size = 2131166686;
		public static final int notification_big_circle_margin = 2131166687;
		public static final int notification_content_margin_start = 2131166688;
		public static final int notification_large_icon_height = 2131166689;
		public static final int notification_large_icon_width = 2131166690;
		public static final int notification_main_column_padding_top = 2131166691;
		public static final int notification_media_narrow_margin = 2131166692;
		public static final int notification_right_icon_size = 2131166693;
		public static final int notification_right_side_padding_top = 2131166694;
		public static final int notification_small_icon_background_padding = 2131166695;
		public static final int notification_small_icon_size_as_large = 2131166696;
		public static final int notification_subtext_size = 2131166697;
		public static final int notification_top_pad = 2131166698;
		public static final int notification_top_pad_large_text = 2131166699;
	}


	public static final class color {
		private color() {
		}

		public static final int notification_action_color_filter = 2131099826;
		public static final int notification_icon_bg_color = 2131099827;
		public static final int ripple_material_light = 2131099849;
		public static final int secondary_text_default_material_light = 2131099854;
	}


	public static final class bool {
		private bool() {
		}

		public static final int abc_action_bar_embed_tabs = 2131034112;
	}


	public static final class attr {
		private attr() {
		}

		public static final int font = 2130968764;
		public static final int fontProviderAuthority = 2130968766;
		public static final int fontProviderCerts = 2130968767;
		public static final int fontProviderFetchStrategy = 2130968768;
		public static final int fontProviderFetchTimeout = 2130968769;
		public static final int fontProviderPackage = 2130968770;
		public static final int fontProviderQuery = 2130968771;
		public static final int fontStyle = 2130968772;
		public static final int fontWeight = 2130968773;
	}
}
