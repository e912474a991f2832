package dev.obriria.yarucompose.icons

/**
 * A Kotlin object is a singleton, and every member here is a const val. A Kotlin caller's read of
 * one of these names is therefore replaced by the literal at compile time and does not touch the
 * object at run time. The other side of this is that a changed value reaches a dependent module
 * only when that module is recompiled; a stale build keeps the old char.
 */
public object YaruIcons {
	/**
	 * Holds only a name, and nothing in this object reads it. A misspelled family name still
	 * compiles. The mistake only appears where some other code looks the name up, so keep it
	 * matched to the name under which the font is registered.
	 */
	public const val FontFamily: String = "YaruIcons"

	public const val app_grid: Char = '\ue000'

	/**
	 * Every value in this object is one UTF-16 unit in the Basic Multilingual Plane, so a Char
	 * holds it whole and toString() gives a one-character String. A code point above U+FFFF needs
	 * two UTF-16 units and could not be declared as a Char constant like these.
	 */
	public const val compass_filled: Char = '\ue001'

	public const val eye_filled: Char = '\ue002'

	public const val network_transmit: Char = '\ue003'

	public const val network_error_filled: Char = '\ue004'

	public const val network_offline_filled: Char = '\ue005'

	public const val network_transmit_receive: Char = '\ue006'

	public const val network_receive: Char = '\ue007'

	public const val network_wired_filled: Char = '\ue008'

	public const val network_filled: Char = '\ue009'

	public const val network_wired: Char = '\ue00a'

	public const val network_hotspot: Char = '\ue00b'

	public const val network_offline: Char = '\ue00c'

	public const val network_cellular_disabled: Char = '\ue00d'

	public const val network_cellular_4g: Char = '\ue00e'

	public const val network_cellular_signal_weak: Char = '\ue00f'

	public const val network_cellular_hardware_disabled: Char = '\ue010'

	public const val network_cellular_3g: Char = '\ue011'

	public const val network_cellular_5g: Char = '\ue012'

	public const val network_cellular_signal_ok: Char = '\ue013'

	public const val network_cellular_edge: Char = '\ue014'

	public const val network_cellular_signal_none_secure: Char = '\ue015'

	public const val network_cellular_signal_good_secure: Char = '\ue016'

	public const val network_cellular_signal_good: Char = '\ue017'

	public const val network_cellular_signal_excellent_secure: Char = '\ue018'

	public const val network_cellular_2g: Char = '\ue019'

	public const val network_cellular_offline: Char = '\ue01a'

	public const val network_cellular_no_route: Char = '\ue01b'

	public const val network_cellular_signal_none: Char = '\ue01c'

	public const val network_cellular_gprs: Char = '\ue01d'

	public const val network_cellular_connected: Char = '\ue01e'

	public const val network_cellular: Char = '\ue01f'

	public const val network_cellular_hspa: Char = '\ue020'

	public const val network_cellular_acquiring: Char = '\ue021'

	public const val network_cellular_signal_ok_secure: Char = '\ue022'

	public const val network_cellular_signal_weak_secure: Char = '\ue023'

	public const val network_cellular_signal_excellent: Char = '\ue024'

	public const val network_idle: Char = '\ue025'

	public const val network: Char = '\ue026'

	public const val network_error: Char = '\ue027'

	public const val network_wireless_disabled: Char = '\ue028'

	public const val network_wireless_signal_weak: Char = '\ue029'

	public const val network_wireless_signal_ok: Char = '\ue02a'

	public const val network_wireless_signal_none_secure: Char = '\ue02b'

	public const val network_wireless_signal_good_secure: Char = '\ue02c'

	public const val network_wireless_signal_good: Char = '\ue02d'

	public const val network_wireless_signal_excellent_secure: Char = '\ue02e'

	public const val network_wireless_no_route: Char = '\ue02f'

	public const val network_wireless_signal_none: Char = '\ue030'

	public const val network_wireless: Char = '\ue031'

	public const val network_wireless_acquiring: Char = '\ue032'

	public const val network_wireless_signal_ok_secure: Char = '\ue033'

	public const val network_wireless_signal_weak_secure: Char = '\ue034'

	public const val network_wireless_signal_excellent: Char = '\ue035'

	public const val meter_middle: Char = '\ue036'

	public const val meter_quarter: Char = '\ue037'

	public const val meter_8_filled: Char = '\ue038'

	public const val meter_2: Char = '\ue039'

	public const val meter_middle_filled: Char = '\ue03a'

	public const val meter_1: Char = '\ue03b'

	public const val meter_1_filled: Char = '\ue03c'

	public const val meter_3: Char = '\ue03d'

	public const val meter_three_quarter: Char = '\ue03e'

	public const val meter_9: Char = '\ue03f'

	public const val meter_4: Char = '\ue040'

	public const val meter_quarter_filled: Char = '\ue041'

	public const val meter_6_filled: Char = '\ue042'

	public const val meter_5_filled: Char = '\ue043'

	public const val meter_three_quarter_filled: Char = '\ue044'

	public const val meter_7_filled: Char = '\ue045'

	public const val meter_5: Char = '\ue046'

	public const val meter_4_filled: Char = '\ue047'

	public const val meter_2_filled: Char = '\ue048'

	public const val meter_7: Char = '\ue049'

	public const val meter_0: Char = '\ue04a'

	public const val meter_6: Char = '\ue04b'

	public const val meter_3_filled: Char = '\ue04c'

	public const val meter_9_filled: Char = '\ue04d'

	public const val meter_0_filled: Char = '\ue04e'

	public const val meter_8: Char = '\ue04f'

	public const val radio: Char = '\ue050'

	public const val graphic_tablet: Char = '\ue051'

	public const val aircraft_filled: Char = '\ue052'

	public const val power_filled: Char = '\ue053'

	public const val audio_card: Char = '\ue054'

	public const val emote_laugh_filled: Char = '\ue055'

	public const val emote_shutmouth: Char = '\ue056'

	public const val emote_glasses: Char = '\ue057'

	public const val emote_laugh: Char = '\ue058'

	public const val emote_embarrassed_filled: Char = '\ue059'

	public const val emote_kiss_filled: Char = '\ue05a'

	public const val emote_kiss: Char = '\ue05b'

	public const val emote_angel_filled: Char = '\ue05c'

	public const val emote_smile: Char = '\ue05d'

	public const val emote_smirk: Char = '\ue05e'

	public const val emote_confused_filled: Char = '\ue05f'

	public const val emote_wink_filled: Char = '\ue060'

	public const val emote_tired_filled: Char = '\ue061'

	public const val emote_devilish_filled: Char = '\ue062'

	public const val emote_sick_filled: Char = '\ue063'

	public const val emote_angry_filled: Char = '\ue064'

	public const val emote_angry: Char = '\ue065'

	public const val emote_worried: Char = '\ue066'

	public const val emote_crying: Char = '\ue067'

	public const val emote_yawn_filled: Char = '\ue068'

	public const val emote_tired: Char = '\ue069'

	public const val emote_cool_filled: Char = '\ue06a'

	public const val emote_monkey_filled: Char = '\ue06b'

	public const val emote_surprise: Char = '\ue06c'

	public const val emote_embarrassed: Char = '\ue06d'

	public const val emote_uncertain: Char = '\ue06e'

	public const val emote_monkey: Char = '\ue06f'

	public const val emote_wink: Char = '\ue070'

	public const val emote_plain_filled: Char = '\ue071'

	public const val emote_shutmouth_filled: Char = '\ue072'

	public const val emote_sad_filled: Char = '\ue073'

	public const val emote_smile_big: Char = '\ue074'

	public const val emote_surprise_filled: Char = '\ue075'

	public const val emote_yawn: Char = '\ue076'

	public const val emote_cool: Char = '\ue077'

	public const val emote_raspberry_filled: Char = '\ue078'

	public const val emote_smirk_filled: Char = '\ue079'

	public const val emote_plain: Char = '\ue07a'

	public const val emote_uncertain_filled: Char = '\ue07b'

	public const val emote_angel: Char = '\ue07c'

	public const val emote_raspberry: Char = '\ue07d'

	public const val emote_smile_filled: Char = '\ue07e'

	public const val emote_devilish: Char = '\ue07f'

	public const val emote_smile_big_filled: Char = '\ue080'

	public const val emote_worried_filled: Char = '\ue081'

	public const val emote_sad: Char = '\ue082'

	public const val emote_sick: Char = '\ue083'

	public const val emote_confused: Char = '\ue084'

	public const val emote_glasses_filled: Char = '\ue085'

	public const val emote_crying_filled: Char = '\ue086'

	public const val fingerprint_filled: Char = '\ue087'

	public const val fog: Char = '\ue088'

	public const val copy_filled: Char = '\ue089'

	public const val calculator: Char = '\ue08a'

	public const val paste: Char = '\ue08b'

	public const val tablet: Char = '\ue08c'

	public const val redo: Char = '\ue08d'

	public const val puzzle_piece_filled: Char = '\ue08e'

	public const val fingerprint: Char = '\ue08f'

	public const val smartphone: Char = '\ue090'

	public const val arrow_up_outlined: Char = '\ue091'

	public const val arrow_right: Char = '\ue092'

	public const val arrow_right_outlined: Char = '\ue093'

	public const val arrow_left: Char = '\ue094'

	public const val arrow_down: Char = '\ue095'

	public const val arrow_up: Char = '\ue096'

	public const val arrow_down_outlined: Char = '\ue097'

	public const val arrow_left_outlined: Char = '\ue098'

	public const val disk: Char = '\ue099'

	public const val symbols_filled: Char = '\ue09a'

	public const val touchpad: Char = '\ue09b'

	public const val shield_filled: Char = '\ue09c'

	public const val shield: Char = '\ue09d'

	public const val shield_warning: Char = '\ue09e'

	public const val placeholder_icon: Char = '\ue09f'

	public const val game_controller: Char = '\ue0a0'

	public const val few_clouds_night_filled: Char = '\ue0a1'

	public const val check_spelling: Char = '\ue0a2'

	public const val window_close: Char = '\ue0a3'

	public const val window_new_filled: Char = '\ue0a4'

	public const val window_restore: Char = '\ue0a5'

	public const val window_top_bar: Char = '\ue0a6'

	public const val window_filled: Char = '\ue0a7'

	public const val window_new: Char = '\ue0a8'

	public const val window_minimize: Char = '\ue0a9'

	public const val window_restore_filled: Char = '\ue0aa'

	public const val window_top_bar_filled: Char = '\ue0ab'

	public const val window: Char = '\ue0ac'

	public const val window_maximize_filled: Char = '\ue0ad'

	public const val window_maximize: Char = '\ue0ae'

	public const val panel_look_filled: Char = '\ue0af'

	public const val stopwatch: Char = '\ue0b0'

	public const val question_filled: Char = '\ue0b1'

	public const val wallpaper: Char = '\ue0b2'

	public const val mail_open_filled: Char = '\ue0b3'

	public const val mail_new_filled: Char = '\ue0b4'

	public const val mail_signed: Char = '\ue0b5'

	public const val mail_open: Char = '\ue0b6'

	public const val mail_forwarded_filled: Char = '\ue0b7'

	public const val mail_unread_filled: Char = '\ue0b8'

	public const val mail_filled: Char = '\ue0b9'

	public const val mail_new: Char = '\ue0ba'

	public const val mail_forwarded: Char = '\ue0bb'

	public const val mail_signed_filled: Char = '\ue0bc'

	public const val mail_replied: Char = '\ue0bd'

	public const val mail_ok_filled: Char = '\ue0be'

	public const val mail: Char = '\ue0bf'

	public const val mail_ok: Char = '\ue0c0'

	public const val mail_replied_filled: Char = '\ue0c1'

	public const val mail_unread: Char = '\ue0c2'

	public const val unordered_list_remove: Char = '\ue0c3'

	public const val unordered_list_new: Char = '\ue0c4'

	public const val unordered_list: Char = '\ue0c5'

	public const val italic: Char = '\ue0c6'

	public const val hearing_filled: Char = '\ue0c7'

	public const val bell: Char = '\ue0c8'

	public const val tape: Char = '\ue0c9'

	public const val bookmark_filled: Char = '\ue0ca'

	public const val gear: Char = '\ue0cb'

	public const val health: Char = '\ue0cc'

	public const val multimedia_filled: Char = '\ue0cd'

	public const val appliance: Char = '\ue0ce'

	public const val droplets: Char = '\ue0cf'

	public const val error_filled: Char = '\ue0d0'

	public const val modem_filled: Char = '\ue0d1'

	public const val task_error_filled: Char = '\ue0d2'

	public const val task_important: Char = '\ue0d3'

	public const val task_list: Char = '\ue0d4'

	public const val task_list_filled: Char = '\ue0d5'

	public const val task_warning_filled: Char = '\ue0d6'

	public const val task_important_filled: Char = '\ue0d7'

	public const val task_error: Char = '\ue0d8'

	public const val task_warning: Char = '\ue0d9'

	public const val multimedia_player: Char = '\ue0da'

	public const val usb_stick: Char = '\ue0db'

	public const val external_link: Char = '\ue0dc'

	public const val star_semi_filled: Char = '\ue0dd'

	public const val monitor_filled: Char = '\ue0de'

	public const val thunderbolt: Char = '\ue0df'

	public const val scanner: Char = '\ue0e0'

	public const val floppy_filled: Char = '\ue0e1'

	public const val dictionary: Char = '\ue0e2'

	public const val media_record: Char = '\ue0e3'

	public const val media_stop: Char = '\ue0e4'

	public const val media_play: Char = '\ue0e5'

	public const val media_pause: Char = '\ue0e6'

	public const val ubuntu_logo_simple: Char = '\ue0e7'

	public const val ubuntu_logo: Char = '\ue0e8'

	public const val ubuntu_logo_large: Char = '\ue0e9'

	public const val gnome_logo: Char = '\ue0ea'

	public const val wrench_filled: Char = '\ue0eb'

	public const val colors_filled: Char = '\ue0ec'

	public const val find_replace: Char = '\ue0ed'

	public const val ok_simple: Char = '\ue0ee'

	public const val snow_filled: Char = '\ue0ef'

	public const val reply: Char = '\ue0f0'

	public const val calendar_month_filled: Char = '\ue0f1'

	public const val calendar_day: Char = '\ue0f2'

	public const val calendar_error_filled: Char = '\ue0f3'

	public const val calendar_month: Char = '\ue0f4'

	public const val calendar_new_filled: Char = '\ue0f5'

	public const val calendar_important: Char = '\ue0f6'

	public const val calendar_filled: Char = '\ue0f7'

	public const val calendar_new: Char = '\ue0f8'

	public const val calendar_warning_filled: Char = '\ue0f9'

	public const val calendar_week_filled: Char = '\ue0fa'

	public const val calendar_week: Char = '\ue0fb'

	public const val calendar_day_filled: Char = '\ue0fc'

	public const val calendar_important_filled: Char = '\ue0fd'

	public const val calendar: Char = '\ue0fe'

	public const val calendar_error: Char = '\ue0ff'

	public const val calendar_warning: Char = '\ue100'

	public const val podcast_filled: Char = '\ue101'

	public const val sort_ascending: Char = '\ue102'

	public const val sort_descending: Char = '\ue103'

	public const val tree_fir: Char = '\ue104'

	public const val tree_fir_filled: Char = '\ue105'

	public const val tree_filled: Char = '\ue106'

	public const val tree: Char = '\ue107'

	public const val question: Char = '\ue108'

	public const val screen_lock: Char = '\ue109'

	public const val screen_filled: Char = '\ue10a'

	public const val screen_lock_filled: Char = '\ue10b'

	public const val screen: Char = '\ue10c'

	public const val clear_night: Char = '\ue10d'

	public const val indent_less: Char = '\ue10e'

	public const val display_layout: Char = '\ue10f'

	public const val server_filled: Char = '\ue110'

	public const val shutdown: Char = '\ue111'

	public const val xfce_logo: Char = '\ue112'

	public const val checkbox_mixed: Char = '\ue113'

	public const val checkbox_mixed_filled: Char = '\ue114'

	public const val checkbox_filled: Char = '\ue115'

	public const val checkbox_checked: Char = '\ue116'

	public const val checkbox: Char = '\ue117'

	public const val checkbox_checked_filled: Char = '\ue118'

	public const val radiobox_mixed: Char = '\ue119'

	public const val radiobox_mixed_filled: Char = '\ue11a'

	public const val radiobox_filled: Char = '\ue11b'

	public const val radiobox_checked: Char = '\ue11c'

	public const val radiobox: Char = '\ue11d'

	public const val radiobox_checked_filled: Char = '\ue11e'

	public const val font: Char = '\ue11f'

	public const val swiss_knife_filled: Char = '\ue120'

	public const val home_filled: Char = '\ue121'

	public const val drag_handle: Char = '\ue122'

	public const val smartphone_filled: Char = '\ue123'

	public const val modem: Char = '\ue124'

	public const val update_urgent: Char = '\ue125'

	public const val update_available_filled: Char = '\ue126'

	public const val update_available: Char = '\ue127'

	public const val update: Char = '\ue128'

	public const val update_urgent_filled: Char = '\ue129'

	public const val storm: Char = '\ue12a'

	public const val sun: Char = '\ue12b'

	public const val windows_filled: Char = '\ue12c'

	public const val pin: Char = '\ue12d'

	public const val wrench: Char = '\ue12e'

	public const val star_filled: Char = '\ue12f'

	public const val camera_photo_filed: Char = '\ue130'

	public const val camera_photo: Char = '\ue131'

	public const val camera_video_filed: Char = '\ue132'

	public const val camera_web_filled: Char = '\ue133'

	public const val camera_web: Char = '\ue134'

	public const val camera_video: Char = '\ue135'

	public const val terminal_filled: Char = '\ue136'

	public const val edit_clear_filled: Char = '\ue137'

	public const val key_filled: Char = '\ue138'

	public const val television_filled: Char = '\ue139'

	public const val flip_vertical: Char = '\ue13a'

	public const val image_history_filled: Char = '\ue13b'

	public const val image_missing: Char = '\ue13c'

	public const val image_filled: Char = '\ue13d'

	public const val image_loading: Char = '\ue13e'

	public const val image_history: Char = '\ue13f'

	public const val image_missing_filled: Char = '\ue140'

	public const val image_loading_filled: Char = '\ue141'

	public const val image: Char = '\ue142'

	public const val character_map: Char = '\ue143'

	public const val pen: Char = '\ue144'

	public const val rotate_left: Char = '\ue145'

	public const val rss: Char = '\ue146'

	public const val light_bulb_off: Char = '\ue147'

	public const val users: Char = '\ue148'

	public const val rule_and_pen: Char = '\ue149'

	public const val switchbox_filled: Char = '\ue14a'

	public const val switchbox_checked: Char = '\ue14b'

	public const val switchbox: Char = '\ue14c'

	public const val switchbox_checked_filled: Char = '\ue14d'

	public const val pda: Char = '\ue14e'

	public const val game_controller_filled: Char = '\ue14f'

	public const val chip: Char = '\ue150'

	public const val globe: Char = '\ue151'

	public const val education_filled: Char = '\ue152'

	public const val outbox: Char = '\ue153'

	public const val insert_link: Char = '\ue154'

	public const val insert_image: Char = '\ue155'

	public const val insert_text: Char = '\ue156'

	public const val insert_object_filled: Char = '\ue157'

	public const val insert_object: Char = '\ue158'

	public const val insert_image_filled: Char = '\ue159'

	public const val insert_link_filled: Char = '\ue15a'

	public const val flash_card_filled: Char = '\ue15b'

	public const val television: Char = '\ue15c'

	public const val server: Char = '\ue15d'

	public const val globe_filled: Char = '\ue15e'

	public const val screensaver: Char = '\ue15f'

	public const val paper_clip: Char = '\ue160'

	public const val panel_look: Char = '\ue161'

	public const val showers_filled: Char = '\ue162'

	public const val star: Char = '\ue163'

	public const val speaker_high_filled: Char = '\ue164'

	public const val speaker_low_filled: Char = '\ue165'

	public const val speaker_high: Char = '\ue166'

	public const val speaker_medium_filled: Char = '\ue167'

	public const val speaker_medium: Char = '\ue168'

	public const val speaker_filled: Char = '\ue169'

	public const val speaker_muted_filled: Char = '\ue16a'

	public const val speaker_muted: Char = '\ue16b'

	public const val speaker_overamplified: Char = '\ue16c'

	public const val speaker_low: Char = '\ue16d'

	public const val speaker: Char = '\ue16e'

	public const val speaker_overamplified_filled: Char = '\ue16f'

	public const val few_clouds_filled: Char = '\ue170'

	public const val dictionary_filled: Char = '\ue171'

	public const val flag: Char = '\ue172'

	public const val stop: Char = '\ue173'

	public const val wallpaper_filled: Char = '\ue174'

	public const val important: Char = '\ue175'

	public const val fast_backward: Char = '\ue176'

	public const val html: Char = '\ue177'

	public const val multimedia: Char = '\ue178'

	public const val pan_start: Char = '\ue179'

	public const val pan_end: Char = '\ue17a'

	public const val pan_down: Char = '\ue17b'

	public const val pan_up: Char = '\ue17c'

	public const val mouse: Char = '\ue17d'

	public const val repeat_filled: Char = '\ue17e'

	public const val repeat_single: Char = '\ue17f'

	public const val repeat_single_filled: Char = '\ue180'

	public const val repeat: Char = '\ue181'

	public const val chat_bubble: Char = '\ue182'

	public const val chat_text_filled: Char = '\ue183'

	public const val chat_text: Char = '\ue184'

	public const val chat_offline_filled: Char = '\ue185'

	public const val chat_away: Char = '\ue186'

	public const val chat_bubble_filled: Char = '\ue187'

	public const val chat_offline: Char = '\ue188'

	public const val chat_idle: Char = '\ue189'

	public const val chat_away_filled: Char = '\ue18a'

	public const val chat_idle_filled: Char = '\ue18b'

	public const val lock: Char = '\ue18c'

	public const val gears_filled: Char = '\ue18d'

	public const val history_filled: Char = '\ue18e'

	public const val indent_more: Char = '\ue18f'

	public const val junk_filled: Char = '\ue190'

	public const val junk: Char = '\ue191'

	public const val tab_new_filled: Char = '\ue192'

	public const val text_direction_rtl: Char = '\ue193'

	public const val clock: Char = '\ue194'

	public const val screensaver_filled: Char = '\ue195'

	public const val folder_search_filled: Char = '\ue196'

	public const val folder_drag_accept_filled: Char = '\ue197'

	public const val folder_open_filled: Char = '\ue198'

	public const val folder_drag_accept: Char = '\ue199'

	public const val folder_new_filled: Char = '\ue19a'

	public const val folder_simple: Char = '\ue19b'

	public const val folder_open: Char = '\ue19c'

	public const val folder_remote_filled: Char = '\ue19d'

	public const val folder_filled: Char = '\ue19e'

	public const val folder_new: Char = '\ue19f'

	public const val folder_remote: Char = '\ue1a0'

	public const val folder_simple_filled: Char = '\ue1a1'

	public const val folder_search: Char = '\ue1a2'

	public const val folder: Char = '\ue1a3'

	public const val outbox_filled: Char = '\ue1a4'

	public const val microphone_high_filled: Char = '\ue1a5'

	public const val microphone_low_filled: Char = '\ue1a6'

	public const val microphone_high: Char = '\ue1a7'

	public const val microphone_medium_filled: Char = '\ue1a8'

	public const val microphone_medium: Char = '\ue1a9'

	public const val microphone_filled: Char = '\ue1aa'

	public const val microphone_muted_filled: Char = '\ue1ab'

	public const val microphone_muted: Char = '\ue1ac'

	public const val microphone_low: Char = '\ue1ad'

	public const val microphone: Char = '\ue1ae'

	public const val debian: Char = '\ue1af'

	public const val save_filled: Char = '\ue1b0'

	public const val save_as: Char = '\ue1b1'

	public const val save: Char = '\ue1b2'

	public const val save_as_filled: Char = '\ue1b3'

	public const val sync: Char = '\ue1b4'

	public const val sync_error: Char = '\ue1b5'

	public const val desktop_remote_filled: Char = '\ue1b6'

	public const val desktop_filled: Char = '\ue1b7'

	public const val desktop_remote: Char = '\ue1b8'

	public const val desktop: Char = '\ue1b9'

	public const val desktop_appearance: Char = '\ue1ba'

	public const val desktop_appearance_filled: Char = '\ue1bb'

	public const val light_bulb_on_filled: Char = '\ue1bc'

	public const val heart_filled: Char = '\ue1bd'

	public const val inbox: Char = '\ue1be'

	public const val html_filled: Char = '\ue1bf'

	public const val familly: Char = '\ue1c0'

	public const val hide_filled: Char = '\ue1c1'

	public const val storm_filled: Char = '\ue1c2'

	public const val human: Char = '\ue1c3'

	public const val trash_filled: Char = '\ue1c4'

	public const val trash_full: Char = '\ue1c5'

	public const val trash_full_filled: Char = '\ue1c6'

	public const val trash: Char = '\ue1c7'

	public const val few_clouds: Char = '\ue1c8'

	public const val colors: Char = '\ue1c9'

	public const val book_filled: Char = '\ue1ca'

	public const val selection: Char = '\ue1cb'

	public const val beaker: Char = '\ue1cc'

	public const val disk_filled: Char = '\ue1cd'

	public const val swiss_knife: Char = '\ue1ce'

	public const val floppy: Char = '\ue1cf'

	public const val audio_card_filled: Char = '\ue1d0'

	public const val bell_filled: Char = '\ue1d1'

	public const val health_filled: Char = '\ue1d2'

	public const val notjunk_filled: Char = '\ue1d3'

	public const val notjunk: Char = '\ue1d4'

	public const val heart: Char = '\ue1d5'

	public const val rotate_right: Char = '\ue1d6'

	public const val rain: Char = '\ue1d7'

	public const val kde_logo: Char = '\ue1d8'

	public const val target_filled: Char = '\ue1d9'

	public const val windows: Char = '\ue1da'

	public const val menu: Char = '\ue1db'

	public const val send: Char = '\ue1dc'

	public const val gears: Char = '\ue1dd'

	public const val sidebar_right: Char = '\ue1de'

	public const val sidebar_hide_right_filled: Char = '\ue1df'

	public const val sidebar_hide_right: Char = '\ue1e0'

	public const val sidebar_hide_filled: Char = '\ue1e1'

	public const val sidebar_filled: Char = '\ue1e2'

	public const val sidebar_right_filled: Char = '\ue1e3'

	public const val sidebar: Char = '\ue1e4'

	public const val sidebar_hide: Char = '\ue1e5'

	public const val minus: Char = '\ue1e6'

	public const val education: Char = '\ue1e7'

	public const val light_bulb_on: Char = '\ue1e8'

	public const val find_replace_filled: Char = '\ue1e9'

	public const val hearing: Char = '\ue1ea'

	public const val share: Char = '\ue1eb'

	public const val script: Char = '\ue1ec'

	public const val information_filled: Char = '\ue1ed'

	public const val bluetooth: Char = '\ue1ee'

	public const val lock_filled: Char = '\ue1ef'

	public const val computer_filled: Char = '\ue1f0'

	public const val format_remove: Char = '\ue1f1'

	public const val weather_alert_filled: Char = '\ue1f2'

	public const val computer_legacy_filled: Char = '\ue1f3'

	public const val strikethrough: Char = '\ue1f4'

	public const val home: Char = '\ue1f5'

	public const val code: Char = '\ue1f6'

	public const val search_history_filled: Char = '\ue1f7'

	public const val information: Char = '\ue1f8'

	public const val touchpad_filled: Char = '\ue1f9'

	public const val symbols: Char = '\ue1fa'

	public const val private_mask_filled: Char = '\ue1fb'

	public const val fullscreen_exit: Char = '\ue1fc'

	public const val fullscreen: Char = '\ue1fd'

	public const val tornado: Char = '\ue1fe'

	public const val revert: Char = '\ue1ff'

	public const val warning_filled: Char = '\ue200'

	public const val forward: Char = '\ue201'

	/**
	 * This name puts _filled before _new, while user_new_filled and folder_new_filled put it
	 * after. A search for names ending in _new_filled therefore misses this one.
	 */
	public const val address_book_filled_new: Char = '\ue202'

	public const val address_book_filled: Char = '\ue203'

	public const val address_book_new: Char = '\ue204'

	public const val address_book: Char = '\ue205'

	public const val history: Char = '\ue206'

	public const val keyboard_filled: Char = '\ue207'

	public const val apple: Char = '\ue208'

	public const val location: Char = '\ue209'

	public const val go_jump: Char = '\ue20a'

	public const val go_last: Char = '\ue20b'

	public const val go_previous: Char = '\ue20c'

	public const val go_down: Char = '\ue20d'

	public const val go_up: Char = '\ue20e'

	public const val go_next: Char = '\ue20f'

	public const val go_bottom: Char = '\ue210'

	public const val go_top: Char = '\ue211'

	public const val go_first: Char = '\ue212'

	public const val phone_old: Char = '\ue213'

	public const val phone_old_filled: Char = '\ue214'

	public const val phone_receiver: Char = '\ue215'

	public const val phone: Char = '\ue216'

	public const val zoom_in_filled: Char = '\ue217'

	public const val zoom_fit_best: Char = '\ue218'

	public const val zoom_original_filled: Char = '\ue219'

	public const val zoom_in: Char = '\ue21a'

	public const val zoom_original: Char = '\ue21b'

	public const val zoom_out: Char = '\ue21c'

	public const val zoom_out_filled: Char = '\ue21d'

	public const val subtitles: Char = '\ue21e'

	public const val playlist_play: Char = '\ue21f'

	public const val playlist_filled: Char = '\ue220'

	public const val playlist: Char = '\ue221'

	public const val tag: Char = '\ue222'

	public const val magnifying_glass: Char = '\ue223'

	public const val reply_all: Char = '\ue224'

	public const val display_layout_filled: Char = '\ue225'

	public const val application_bag: Char = '\ue226'

	public const val application: Char = '\ue227'

	public const val application_bag_filled: Char = '\ue228'

	public const val skip_forward: Char = '\ue229'

	public const val tablet_filled: Char = '\ue22a'

	public const val send_filled: Char = '\ue22b'

	public const val gear_dots: Char = '\ue22c'

	public const val placeholder_icon_filled: Char = '\ue22d'

	public const val tag_filled: Char = '\ue22e'

	public const val basketball_filled: Char = '\ue22f'

	public const val games: Char = '\ue230'

	public const val stopwatch_filled: Char = '\ue231'

	public const val view_more_horizontal: Char = '\ue232'

	public const val view_more: Char = '\ue233'

	public const val package_deb_filled: Char = '\ue234'

	public const val package_snap_filled: Char = '\ue235'

	public const val package_snap: Char = '\ue236'

	public const val package_filled: Char = '\ue237'

	public const val package_deb: Char = '\ue238'

	public const val package_flatpak: Char = '\ue239'

	/**
	 * The trailing underscore is needed because package is a hard keyword in Kotlin. Without the
	 * underscore the name could only be written in backticks.
	 */
	public const val package_: Char = '\ue23a'

	public const val package_flatpak_filled: Char = '\ue23b'

	public const val trowel_filled: Char = '\ue23c'

	public const val gear_dots_filled: Char = '\ue23d'

	public const val showers: Char = '\ue23e'

	public const val scanner_filled: Char = '\ue23f'

	public const val music_artist_filled: Char = '\ue240'

	public const val music_history_filled: Char = '\ue241'

	public const val music_artist: Char = '\ue242'

	public const val music_note: Char = '\ue243'

	public const val music_single: Char = '\ue244'

	public const val music_history: Char = '\ue245'

	public const val music_single_filled: Char = '\ue246'

	public const val music_queue: Char = '\ue247'

	public const val music_queue_filled: Char = '\ue248'

	public const val document_template_filled: Char = '\ue249'

	public const val document_open_filled: Char = '\ue24a'

	public const val document_new_filled: Char = '\ue24b'

	public const val document_open: Char = '\ue24c'

	public const val document_history_filled: Char = '\ue24d'

	public const val document_filled: Char = '\ue24e'

	public const val document_new: Char = '\ue24f'

	public const val document_history: Char = '\ue250'

	public const val document: Char = '\ue251'

	public const val document_template: Char = '\ue252'

	public const val video_history_filled: Char = '\ue253'

	public const val video_filled: Char = '\ue254'

	public const val video_history: Char = '\ue255'

	public const val video: Char = '\ue256'

	public const val tape_filled: Char = '\ue257'

	public const val few_clouds_night: Char = '\ue258'

	public const val book: Char = '\ue259'

	public const val cursor_filled: Char = '\ue25a'

	public const val snow: Char = '\ue25b'

	public const val ok_filled: Char = '\ue25c'

	public const val games_filled: Char = '\ue25d'

	public const val flatpak: Char = '\ue25e'

	public const val computer: Char = '\ue25f'

	public const val eye: Char = '\ue260'

	public const val monitor: Char = '\ue261'

	public const val skip_backward: Char = '\ue262'

	public const val text_editor_filled: Char = '\ue263'

	public const val undo: Char = '\ue264'

	public const val gear_filled: Char = '\ue265'

	public const val edit_clear: Char = '\ue266'

	public const val appliance_filled: Char = '\ue267'

	public const val refresh: Char = '\ue268'

	public const val battery_2: Char = '\ue269'

	public const val battery_1: Char = '\ue26a'

	public const val battery_empty_charging: Char = '\ue26b'

	public const val battery_6_charging: Char = '\ue26c'

	public const val battery_3: Char = '\ue26d'

	public const val battery_1_charging: Char = '\ue26e'

	public const val battery_9: Char = '\ue26f'

	public const val battery_full_charging: Char = '\ue270'

	public const val battery_4: Char = '\ue271'

	public const val battery_9_charging: Char = '\ue272'

	public const val battery_missing: Char = '\ue273'

	public const val battery_7_charging: Char = '\ue274'

	public const val battery_5: Char = '\ue275'

	public const val battery_empty: Char = '\ue276'

	public const val battery_7: Char = '\ue277'

	public const val battery_5_charging: Char = '\ue278'

	public const val battery_full: Char = '\ue279'

	public const val battery_6: Char = '\ue27a'

	public const val battery_3_charging: Char = '\ue27b'

	public const val battery_warning: Char = '\ue27c'

	public const val battery_8_charging: Char = '\ue27d'

	public const val battery_2_charging: Char = '\ue27e'

	public const val battery_4_charging: Char = '\ue27f'

	public const val battery_8: Char = '\ue280'

	public const val inbox_filled: Char = '\ue281'

	public const val library_music: Char = '\ue282'

	public const val library_artists_filled: Char = '\ue283'

	public const val library_music_filled: Char = '\ue284'

	public const val library_artists: Char = '\ue285'

	public const val weather: Char = '\ue286'

	public const val flag_filled: Char = '\ue287'

	public const val printer_error_filled: Char = '\ue288'

	public const val printer_printing_filled: Char = '\ue289'

	public const val printer_printing: Char = '\ue28a'

	public const val printer_filled: Char = '\ue28b'

	public const val printer_warning_filled: Char = '\ue28c'

	public const val printer_preview_filled: Char = '\ue28d'

	public const val printer_network: Char = '\ue28e'

	public const val printer: Char = '\ue28f'

	public const val printer_error: Char = '\ue290'

	public const val printer_warning: Char = '\ue291'

	public const val printer_preview: Char = '\ue292'

	public const val printer_network_filled: Char = '\ue293'

	public const val checkmark: Char = '\ue294'

	public const val power: Char = '\ue295'

	public const val mouse_filled: Char = '\ue296'

	public const val ordered_list_remove: Char = '\ue297'

	public const val ordered_list_new: Char = '\ue298'

	public const val ordered_list: Char = '\ue299'

	public const val pda_filled: Char = '\ue29a'

	public const val underline: Char = '\ue29b'

	public const val shuffle: Char = '\ue29c'

	public const val share_filled: Char = '\ue29d'

	public const val reboot: Char = '\ue29e'

	public const val plus: Char = '\ue29f'

	public const val external_link_filled: Char = '\ue2a0'

	public const val justify_right: Char = '\ue2a1'

	public const val justify_center: Char = '\ue2a2'

	public const val justify_left: Char = '\ue2a3'

	public const val justify_fill: Char = '\ue2a4'

	public const val localization: Char = '\ue2a5'

	public const val user_new_filled: Char = '\ue2a6'

	public const val user_filled: Char = '\ue2a7'

	public const val user_new: Char = '\ue2a8'

	public const val user: Char = '\ue2a9'

	public const val important_filled: Char = '\ue2aa'

	public const val podcast: Char = '\ue2ab'

	public const val keyboard: Char = '\ue2ac'

	public const val target: Char = '\ue2ad'

	public const val key: Char = '\ue2ae'

	public const val copy: Char = '\ue2af'

	public const val headphones: Char = '\ue2b0'

	public const val office_presentation: Char = '\ue2b1'

	public const val office_spreadsheet: Char = '\ue2b2'

	public const val office_drawing_filled: Char = '\ue2b3'

	public const val office_filled: Char = '\ue2b4'

	public const val office_spreadsheet_filled: Char = '\ue2b5'

	public const val office_drawing: Char = '\ue2b6'

	public const val office_presentation_filled: Char = '\ue2b7'

	public const val office: Char = '\ue2b8'

	public const val terminal: Char = '\ue2b9'

	public const val send_receive: Char = '\ue2ba'

	public const val weather_alert: Char = '\ue2bb'

	public const val drive_harddisk_usb_filled: Char = '\ue2bc'

	public const val drive_harddisk_broken_filled: Char = '\ue2bd'

	public const val drive_solidstatedisk: Char = '\ue2be'

	public const val drive_multidisk_filled: Char = '\ue2bf'

	public const val drive_harddisk: Char = '\ue2c0'

	public const val drive_optical_filled: Char = '\ue2c1'

	public const val drive_solidstatedisk_filled: Char = '\ue2c2'

	public const val drive_harddisk_warning_filled: Char = '\ue2c3'

	public const val drive_harddisk_error_filled: Char = '\ue2c4'

	public const val drive_harddisk_disabled: Char = '\ue2c5'

	public const val drive_ieee1394: Char = '\ue2c6'

	public const val drive_ieee1394_filled: Char = '\ue2c7'

	public const val drive_harddisk_broken: Char = '\ue2c8'

	public const val drive_harddisk_filled: Char = '\ue2c9'

	public const val drive_removable_media: Char = '\ue2ca'

	public const val drive_harddisk_warning: Char = '\ue2cb'

	public const val drive_multidisk: Char = '\ue2cc'

	public const val drive_harddisk_usb: Char = '\ue2cd'

	public const val drive_removable_media_filled: Char = '\ue2ce'

	public const val drive_optical: Char = '\ue2cf'

	public const val drive_harddisk_disabled_filled: Char = '\ue2d0'

	public const val drive_harddisk_error: Char = '\ue2d1'

	public const val flash_card: Char = '\ue2d2'

	public const val hourglass_filled: Char = '\ue2d3'

	public const val showers_night_filled: Char = '\ue2d4'

	public const val headset: Char = '\ue2d5'

	public const val log_in_filled: Char = '\ue2d6'

	public const val log_in: Char = '\ue2d7'

	public const val log_out: Char = '\ue2d8'

	public const val log_out_filled: Char = '\ue2d9'

	public const val wind: Char = '\ue2da'

	public const val sun_filled: Char = '\ue2db'

	public const val showers_night: Char = '\ue2dc'

	public const val color_select: Char = '\ue2dd'

	public const val cursor: Char = '\ue2de'

	public const val graphic_tablet_filled: Char = '\ue2df'

	public const val tab_new: Char = '\ue2e0'

	public const val error: Char = '\ue2e1'

	public const val trowel: Char = '\ue2e2'

	public const val paste_filled: Char = '\ue2e3'

	public const val flip_horizontal: Char = '\ue2e4'

	public const val basketball: Char = '\ue2e5'

	public const val text_direction_ltr: Char = '\ue2e6'

	public const val text_editor: Char = '\ue2e7'

	public const val weather_filled: Char = '\ue2e8'

	public const val warning: Char = '\ue2e9'

	public const val ok: Char = '\ue2ea'

	public const val eject: Char = '\ue2eb'

	public const val dialpad_filled: Char = '\ue2ec'

	public const val localization_filled: Char = '\ue2ed'

	public const val cut: Char = '\ue2ee'

	public const val users_filled: Char = '\ue2ef'

	public const val subtitles_filled: Char = '\ue2f0'

	public const val keyboard_shortcuts_new_filled: Char = '\ue2f1'

	public const val keyboard_shortcuts_filled: Char = '\ue2f2'

	public const val keyboard_shortcuts_new: Char = '\ue2f3'

	public const val keyboard_shortcuts: Char = '\ue2f4'

	public const val download_history_filled: Char = '\ue2f5'

	public const val download_filled: Char = '\ue2f6'

	public const val download_history: Char = '\ue2f7'

	public const val download: Char = '\ue2f8'

	public const val snapcraft_important: Char = '\ue2f9'

	public const val snapcraft_bag: Char = '\ue2fa'

	public const val snapcraft_info: Char = '\ue2fb'

	public const val snapcraft: Char = '\ue2fc'

	public const val snapcraft_error: Char = '\ue2fd'

	public const val snapcraft_warning: Char = '\ue2fe'

	public const val snapcraft_bag_filled: Char = '\ue2ff'

	public const val rain_filled: Char = '\ue300'

	public const val fog_filled: Char = '\ue301'

	public const val thumb_down_filled: Char = '\ue302'

	public const val thumb_down: Char = '\ue303'

	public const val thumb_up: Char = '\ue304'

	public const val thumb_up_filled: Char = '\ue305'

	public const val cloud_filled: Char = '\ue306'

	public const val beaker_filled: Char = '\ue307'

	public const val aircraft: Char = '\ue308'

	public const val call_start: Char = '\ue309'

	public const val call_stop: Char = '\ue30a'

	public const val call_outgoing: Char = '\ue30b'

	public const val call_incoming: Char = '\ue30c'

	public const val hourglass: Char = '\ue30d'

	public const val bookmark: Char = '\ue30e'

	public const val no_package_deb_filled: Char = '\ue30f'

	public const val no_package_snap_filled: Char = '\ue310'

	public const val no_package_snap: Char = '\ue311'

	public const val no_package_filled: Char = '\ue312'

	public const val no_package_deb: Char = '\ue313'

	public const val no_package_flatpak: Char = '\ue314'

	public const val no_package: Char = '\ue315'

	public const val no_package_flatpak_filled: Char = '\ue316'

	public const val dialpad: Char = '\ue317'

	public const val light_bulb_off_filled: Char = '\ue318'

	public const val compass: Char = '\ue319'

	public const val apple_filled: Char = '\ue31a'

	public const val radio_filled: Char = '\ue31b'

	public const val overcast_filled: Char = '\ue31c'

	public const val clear_night_filled: Char = '\ue31d'

	public const val search_history: Char = '\ue31e'

	public const val edit_clear_all: Char = '\ue31f'

	public const val multimedia_player_filled: Char = '\ue320'

	public const val overcast: Char = '\ue321'

	public const val hide: Char = '\ue322'

	public const val puzzle_piece: Char = '\ue323'

	public const val private_mask: Char = '\ue324'

	public const val bold: Char = '\ue325'

	public const val clock_filled: Char = '\ue326'

	public const val script_filled: Char = '\ue327'

	public const val fast_forward: Char = '\ue328'

	public const val usb_stick_filled: Char = '\ue329'

	public const val chip_filled: Char = '\ue32a'

	public const val rule_and_pen_filled: Char = '\ue32b'

	public const val magnifying_glass_filled: Char = '\ue32c'

	public const val computer_legacy: Char = '\ue32d'

	public const val cloud: Char = '\ue32e'

	public const val battery: Char = '\ue279'

	public const val extension: Char = '\ue323'

	public const val extension_filled: Char = '\ue08e'

	public const val notification: Char = '\ue0c8'

	public const val notification_filled: Char = '\ue1d1'

	public const val parental_control: Char = '\ue1c0'

	public const val search: Char = '\ue223'

	public const val search_filled: Char = '\ue32c'

	public const val settings: Char = '\ue0cb'

	public const val settings_filled: Char = '\ue265'

	public const val utilities: Char = '\ue1ce'

	public const val utilities_filled: Char = '\ue120'

	public const val emoji_category_recent: Char = '\ue194'

	public const val emoji_category_recent_filled: Char = '\ue326'

	public const val emoji_category_emote: Char = '\ue05d'

	public const val emoji_category_emote_filled: Char = '\ue07e'

	public const val emoji_category_animals: Char = '\ue06f'

	public const val emoji_category_animals_filled: Char = '\ue06b'

	public const val emoji_category_food: Char = '\ue208'

	public const val emoji_category_food_filled: Char = '\ue31a'

	public const val emoji_category_activity: Char = '\ue2e5'

	public const val emoji_category_activity_filled: Char = '\ue22f'

	public const val emoji_category_flag: Char = '\ue172'

	public const val emoji_category_flag_filled: Char = '\ue287'

	public const val emoji_category_travel: Char = '\ue308'

	public const val emoji_category_travel_filled: Char = '\ue052'

	public const val emoji_category_object: Char = '\ue1e8'

	public const val emoji_category_object_filled: Char = '\ue1bc'

	public const val emoji_category_symbols: Char = '\ue1fa'

	public const val emoji_category_symbols_filled: Char = '\ue09a'
}
