/*
 * Defines the string keys the app uses for usage statistics, one public static final String per
 * screen action, setting choice, ad outcome, sign-in step, cloud action, payment step or push tag,
 * grouped by feature under the Chinese section comments. The class has no methods and no mutable
 * state, so nothing depends on call order. Each field is a compile-time constant, so Java copies
 * its literal into every class that reads it when that class is compiled, and a changed value
 * reaches users only after they are recompiled. Most values repeat the identifier's text, but some
 * drop a prefix or use other words, and only the literal exists at run time.
 */
package com.stone.app;

/**
 * 友盟统计服务常量
 */
public final class AppUMengKey {
    /**
     * The empty private constructor, together with the final class, means no instance or subclass
     * can exist; every key is read statically through the class name, and adding instance state
     * here would have no way to be used.
     */
    private AppUMengKey() {}

    /**
     * The value is CALL_CMD_MENU, not the identifier's text, so it shares the CALL_CMD_ prefix of
     * the drawing-command keys further down; a search for the identifier and a search for the
     * recorded string find different places.
     */
    public static final String MENUS_OPEN = "CALL_CMD_MENU";
    //选项功能事件
    public static final String MENUS_OPEN_SETTINGS = "OPEN_MENU_SETTINGS";
    /**
     * From here the options-menu keys use OPEN_MENU_ in their values while the identifiers use
     * MENUS_OPEN_, so the value cannot be rebuilt from the identifier by simple string
     * concatenation.
     */
    public static final String MENUS_OPEN_SHAREAPP = "OPEN_MENU_SHAREAPP";
    public static final String MENUS_OPEN_RATE = "OPEN_MENU_RATE";
    /**
     * Three sibling keys cover the three review choices, encourage, comment and later; each is a
     * separate string, so counting all review outcomes means summing all three keys.
     */
    public static final String MENUS_OPEN_REVIEW_ENCOURAGE = "OPEN_MENU_REVIEW_ENCOURAGE";
    public static final String MENUS_OPEN_REVIEW_COMMENT = "OPEN_MENU_REVIEW_COMMENT";
    public static final String MENUS_OPEN_REVIEW_LATER = "OPEN_MENU_REVIEW_LATER";
    public static final String MENUS_OPEN_HELP = "OPEN_MENU_HELP";
    /**
     * Only the value is seen at run time, so renaming this identifier is harmless, but editing the
     * literal starts a new key whose counts do not join the old one.
     */
    public static final String MENUS_OPEN_QQCUSTOMERSERVICE = "OPEN_MENU_QQCUSTOMERSERVICE";
    /**
     * This key and the video-tutorial key below take a MAIN_ prefix and other words in their
     * values instead of OPEN_MENU_, so they break the prefix pattern of their neighbours.
     */
    public static final String MENUS_OPEN_CAD_TIPS_INFORMATION = "MAIN_CAD_TIPS_INFORMATION";
    public static final String MENUS_OPEN_HELP_VIDEO = "MAIN_VIDEO_TUTORIAL";
    /**
     * The message keys form a base key plus two variants, all read and single; the variants append
     * to the base value with an underscore, matching their identifiers.
     */
    public static final String MENUS_OPEN_MESSAGE = "OPEN_MENU_MESSAGE";
    public static final String MENUS_OPEN_MESSAGE_ALLREAD = "OPEN_MENU_MESSAGE_ALLREAD";
    public static final String MENUS_OPEN_MESSAGE_SINGLE = "OPEN_MENU_MESSAGE_SINGLE";

    /**
     * These four about-menu keys keep identifier and value identical, unlike the MENUS_OPEN_ group
     * above whose values reorder the words.
     */
    public static final String OPEN_MENU_ABOUT_CHECKNEWVERSION = "OPEN_MENU_ABOUT_CHECKNEWVERSION";
    public static final String OPEN_MENU_ABOUT_FEEDBACK = "OPEN_MENU_ABOUT_FEEDBACK";
    public static final String OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE = "OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE";
    public static final String OPEN_MENU_ABOUT_OFFICIALWEBSITE = "OPEN_MENU_ABOUT_OFFICIALWEBSITE";

    /**
     * Main-menu keys use the MAIN_MENU_ prefix in both identifier and value; each entry is one
     * fixed string with no parameter part.
     */
    public static final String MAIN_MENU_UPGRADE = "MAIN_MENU_UPGRADE";
    public static final String MAIN_MENU_LOGIN = "MAIN_MENU_LOGIN";
    public static final String MAIN_MENU_ACCOUNT = "MAIN_MENU_ACCOUNT";
    public static final String MAIN_MENU_EXPERT_ACTIVITY = "MAIN_MENU_EXPERT_ACTIVITY";
    public static final String MAIN_MENU_AD_ACTIVITY = "MAIN_MENU_AD_ACTIVITY";

    /**
     * The landing-page and register keys carry MAIN_ prefixes while the two expert-activity keys
     * have none; these two expert values are repeated exactly by two push-tag constants near the
     * end of the class.
     */
    public static final String MAIN_LANDINGPAGE_LOGIN = "MAIN_LANDINGPAGE_LOGIN";
    public static final String MAIN_ACCOUNT_REGISTER_VERIFIED = "MAIN_ACCOUNT_REGISTER_VERIFIED";
    public static final String EXPERT_ACTIVITY_AGREE = "EXPERT_ACTIVITY_AGREE";
    public static final String EXPERT_ACTIVITY_SUBMIT = "EXPERT_ACTIVITY_SUBMIT";

    /**
     * Seven keys differ only by the trailing digit 1 to 7; the class holds no array or map over
     * them, so code that picks one by number has to name each field, and an eighth message needs a
     * new field.
     */
    public static final String MAIN_MENU_MESSAGE_1 = "MAIN_MENU_MESSAGE_1";
    public static final String MAIN_MENU_MESSAGE_2 = "MAIN_MENU_MESSAGE_2";
    public static final String MAIN_MENU_MESSAGE_3 = "MAIN_MENU_MESSAGE_3";
    public static final String MAIN_MENU_MESSAGE_4 = "MAIN_MENU_MESSAGE_4";
    public static final String MAIN_MENU_MESSAGE_5 = "MAIN_MENU_MESSAGE_5";
    public static final String MAIN_MENU_MESSAGE_6 = "MAIN_MENU_MESSAGE_6";
    public static final String MAIN_MENU_MESSAGE_7 = "MAIN_MENU_MESSAGE_7";

    //配置功能
    public static final String MAIN_SETTINGS_DWG_VERSION = "MAIN_SETTINGS_DWG_VERSION";
    /**
     * The setting itself has its own MAIN_SETTINGS_ key just above, and each chosen format version
     * gets a separate SETTINGS_ key; six versions are listed, newest first, and no key exists for
     * a version outside this list.
     */
    public static final String SETTINGS_DWG_VERSION_2018 = "SETTINGS_DWG_VERSION_2018";
    public static final String SETTINGS_DWG_VERSION_2013 = "SETTINGS_DWG_VERSION_2013";
    public static final String SETTINGS_DWG_VERSION_2010 = "SETTINGS_DWG_VERSION_2010";
    public static final String SETTINGS_DWG_VERSION_2007 = "SETTINGS_DWG_VERSION_2007";
    public static final String SETTINGS_DWG_VERSION_2004 = "SETTINGS_DWG_VERSION_2004";
    public static final String SETTINGS_DWG_VERSION_2000 = "SETTINGS_DWG_VERSION_2000";

    /**
     * The polar-track setting follows the pattern used for object snap and snap track below: one
     * MAIN_SETTINGS_ key for opening the setting plus one key each for the ON and OFF choices,
     * three strings per setting.
     */
    public static final String MAIN_SETTINGS_POLAR_TRACK = "MAIN_SETTINGS_POLAR_TRACK";
    public static final String SETTINGS_POLAR_TRACK_ON = "SETTINGS_POLAR_TRACK_ON";
    public static final String SETTINGS_POLAR_TRACK_OFF = "SETTINGS_POLAR_TRACK_OFF";
    /**
     * Same three-key pattern as polar tracking: the MAIN_ key marks the setting and the _ON and
     * _OFF keys mark which value was picked.
     */
    public static final String MAIN_SETTINGS_OBJECT_SNAP = "MAIN_SETTINGS_OBJECT_SNAP";
    public static final String SETTINGS_OBJECT_SNAP_ON = "SETTINGS_OBJECT_SNAP_ON";
    public static final String SETTINGS_OBJECT_SNAP_OFF = "SETTINGS_OBJECT_SNAP_OFF";

    /**
     * Snap tracking repeats the MAIN_ plus ON and OFF pattern; the snap-mode keys that follow
     * instead list ten separate mode names with no ON or OFF split.
     */
    public static final String MAIN_SETTINGS_SNAP_TRACK = "MAIN_SETTINGS_SNAP_TRACK";
    public static final String SETTINGS_SNAP_TRACK_ON = "SETTINGS_SNAP_TRACK_ON";
    public static final String SETTINGS_SNAP_TRACK_OFF = "SETTINGS_SNAP_TRACK_OFF";
    /**
     * Ten mode keys follow, from endpoint to quadrant; each mode is its own string, so a key
     * records which mode was touched, not whether it was switched on or off.
     */
    public static final String MAIN_SETTINGS_SNAP_MODE = "MAIN_SETTINGS_SNAP_MODE";
    public static final String SETTINGS_SNAP_MODE_ENDPOINT = "SETTINGS_SNAP_MODE_ENDPOINT";
    public static final String SETTINGS_SNAP_MODE_MIDPOINT = "SETTINGS_SNAP_MODE_MIDPOINT";
    public static final String SETTINGS_SNAP_MODE_NEAREST = "SETTINGS_SNAP_MODE_NEAREST";
    public static final String SETTINGS_SNAP_MODE_PERPENDICULAR = "SETTINGS_SNAP_MODE_PERPENDICULAR";
    public static final String SETTINGS_SNAP_MODE_TANGENT = "SETTINGS_SNAP_MODE_TANGENT";
    public static final String SETTINGS_SNAP_MODE_CENTER = "SETTINGS_SNAP_MODE_CENTER";
    public static final String SETTINGS_SNAP_MODE_INSERT = "SETTINGS_SNAP_MODE_INSERT";
    public static final String SETTINGS_SNAP_MODE_INTERSECTION = "SETTINGS_SNAP_MODE_INTERSECTION";
    public static final String SETTINGS_SNAP_MODE_NODE = "SETTINGS_SNAP_MODE_NODE";
    public static final String SETTINGS_SNAP_MODE_QUADRANT = "SETTINGS_SNAP_MODE_QUADRANT";

    /**
     * The precision settings nest two levels: a type key opens the choice and its suffixed
     * variants name the option, the same shape for length here and for angles below.
     */
    public static final String SETTINGS_PRECISION = "SETTINGS_PRECISION";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE = "SETTINGS_PRECISION_LENGTH_TYPE";
    /**
     * Five length formats are listed, decimal, scientific, engineering, architectural and
     * fractional, each the type key plus one suffix word.
     */
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL = "SETTINGS_PRECISION_LENGTH_TYPE_DECIMAL";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC = "SETTINGS_PRECISION_LENGTH_TYPE_SCIENTIFIC";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING = "SETTINGS_PRECISION_LENGTH_TYPE_ENGINEERING";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL = "SETTINGS_PRECISION_LENGTH_TYPE_ARCHITECTURAL";
    public static final String SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL = "SETTINGS_PRECISION_LENGTH_TYPE_FRACTIONAL";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION = "SETTINGS_PRECISION_LENGTH_PRECISION";
    /**
     * Digit counts 0 to 8 give nine keys built as the precision key plus an underscore and the
     * digit; for example 3 decimal places maps to SETTINGS_PRECISION_LENGTH_PRECISION_3, and no
     * key exists for 9 or more.
     */
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_0 = "SETTINGS_PRECISION_LENGTH_PRECISION_0";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_1 = "SETTINGS_PRECISION_LENGTH_PRECISION_1";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_2 = "SETTINGS_PRECISION_LENGTH_PRECISION_2";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_3 = "SETTINGS_PRECISION_LENGTH_PRECISION_3";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_4 = "SETTINGS_PRECISION_LENGTH_PRECISION_4";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_5 = "SETTINGS_PRECISION_LENGTH_PRECISION_5";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_6 = "SETTINGS_PRECISION_LENGTH_PRECISION_6";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_7 = "SETTINGS_PRECISION_LENGTH_PRECISION_7";
    public static final String SETTINGS_PRECISION_LENGTH_PRECISION_8 = "SETTINGS_PRECISION_LENGTH_PRECISION_8";

    /**
     * Five angle formats mirror the five length formats above in shape, each being the angle-type
     * key plus one suffix.
     */
    public static final String SETTINGS_PRECISION_ANGLE_TYPE = "SETTINGS_PRECISION_ANGLE_TYPE";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES = "SETTINGS_PRECISION_ANGLE_TYPE_DECIMAL_DEGREES";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC = "SETTINGS_PRECISION_ANGLE_TYPE_DEG_MIN_SEC";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_GRADS = "SETTINGS_PRECISION_ANGLE_TYPE_GRADS";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_RADIANS = "SETTINGS_PRECISION_ANGLE_TYPE_RADIANS";
    public static final String SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS = "SETTINGS_PRECISION_ANGLE_TYPE_SURVEY_UNITS";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION = "SETTINGS_PRECISION_ANGLE_PRECISION";
    /**
     * Angle precision repeats the length scheme: a digit from 0 to 8 appended to the base key,
     * nine keys in all, with nothing defined past 8.
     */
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_0 = "SETTINGS_PRECISION_ANGLE_PRECISION_0";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_1 = "SETTINGS_PRECISION_ANGLE_PRECISION_1";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_2 = "SETTINGS_PRECISION_ANGLE_PRECISION_2";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_3 = "SETTINGS_PRECISION_ANGLE_PRECISION_3";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_4 = "SETTINGS_PRECISION_ANGLE_PRECISION_4";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_5 = "SETTINGS_PRECISION_ANGLE_PRECISION_5";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_6 = "SETTINGS_PRECISION_ANGLE_PRECISION_6";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_7 = "SETTINGS_PRECISION_ANGLE_PRECISION_7";
    public static final String SETTINGS_PRECISION_ANGLE_PRECISION_8 = "SETTINGS_PRECISION_ANGLE_PRECISION_8";
    /**
     * This angle-direction key has no suffixed variants, unlike the ON and OFF pairs of the snap
     * settings, so it records only that the option was used.
     */
    public static final String SETTINGS_PRECISION_ANGLE_CLICKWISE = "SETTINGS_PRECISION_ANGLE_CLICKWISE";
    /**
     * The base-angle key has six variants: four compass directions, OTHER, and OK; OK stands apart
     * from the direction choices, as its own key.
     */
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE = "SETTINGS_PRECISION_ANGLE_BASEANGLE";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER = "SETTINGS_PRECISION_ANGLE_BASEANGLE_OTHER";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST = "SETTINGS_PRECISION_ANGLE_BASEANGLE_EAST";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH = "SETTINGS_PRECISION_ANGLE_BASEANGLE_SOUTH";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST = "SETTINGS_PRECISION_ANGLE_BASEANGLE_WEST";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH = "SETTINGS_PRECISION_ANGLE_BASEANGLE_NORTH";
    public static final String SETTINGS_PRECISION_ANGLE_BASEANGLE_OK = "SETTINGS_PRECISION_ANGLE_BASEANGLE_OK";

    /**
     * This identifier and value use mixed case unlike most keys; Java string comparison is case
     * sensitive, so the value must be used exactly as written and cannot be matched by an
     * upper-case copy.
     */
    public static final String Settings_Hatch_Optimize_Off = "Settings_Hatch_Optimize_Off";

    /**
     * These three settings keys name single actions with no option suffixes, unlike the magnifier
     * keys that follow.
     */
    public static final String MAIN_SETTINGS_SCREENALWAYSON = "MAIN_SETTINGS_SCREENALWAYSON";
    public static final String MAIN_SETTINGS_TIPSOFMISSINGFONTS = "MAIN_SETTINGS_TIPSOFMISSINGFONTS";
    public static final String MAIN_SETTINGS_RESTORESERVICECONFIGURATION = "MAIN_SETTINGS_RESTORESERVICECONFIGURATION";
    /**
     * Magnifier position has three choices, left, right and follow, and magnifier size has three,
     * small, middle and large; each setting also has its own MAIN_SETTINGS_ key.
     */
    public static final String MAIN_SETTINGS_MAGNIFIER_POSITION = "MAIN_SETTINGS_MAGNIFIER_POSITION";
    public static final String SETTINGS_MAGNIFIER_POSITION_LEFT = "SETTINGS_MAGNIFIER_POSITION_LEFT";
    public static final String SETTINGS_MAGNIFIER_POSITION_RIGHT = "SETTINGS_MAGNIFIER_POSITION_RIGHT";
    public static final String SETTINGS_MAGNIFIER_POSITION_FOLLOW = "SETTINGS_MAGNIFIER_POSITION_FOLLOW";
    public static final String MAIN_SETTINGS_MAGNIFIER_SIZE = "MAIN_SETTINGS_MAGNIFIER_SIZE";
    public static final String SETTINGS_MAGNIFIER_SIZE_SMALL = "SETTINGS_MAGNIFIER_SIZE_SMALL";
    public static final String SETTINGS_MAGNIFIER_SIZE_MIDDLE = "SETTINGS_MAGNIFIER_SIZE_MIDDLE";
    public static final String SETTINGS_MAGNIFIER_SIZE_LARGE = "SETTINGS_MAGNIFIER_SIZE_LARGE";
    /**
     * Mixed case again in both identifier and value; treat the literal as exact, since any copy
     * that changes case is a different key.
     */
    public static final String Settings_Strong_Light_On = "Settings_Strong_Light_On";

    //打开模式
    public static final String MAIN_SETTINGS_OPEN_MODE = "MAIN_SETTINGS_OPEN_MODE";
    /**
     * The identifier says CAD_OPENMODE_SWITCH but the value is CALL_SWITCHBUTTON; likewise the
     * edit-mode and view-mode keys below record CALL_EDITMODE and CALL_VIEWMODE, so the identifier
     * names do not appear in the data.
     */
    public static final String CAD_OPENMODE_SWITCH = "CALL_SWITCHBUTTON";
    public static final String SETTINGS_QUICK_COMMAND_OFF = "SETTINGS_QUICK_COMMAND_OFF";
    public static final String CAD_OPENMODE_EDITMODE = "CALL_EDITMODE";
    public static final String CAD_OPENMODE_VIEWMODE = "CALL_VIEWMODE";
    /**
     * SETTINGS_AUTO_RECORD and MAIN_SETTINGS_AUTO_RECORD are distinct strings, so counts under one
     * never include the other.
     */
    public static final String SETTINGS_AUTO_RECORD = "SETTINGS_AUTO_RECORD";
    public static final String MAIN_SETTINGS_AUTO_RECORD = "MAIN_SETTINGS_AUTO_RECORD";
    public static final String SETTINGS_IGNORE_Z_VALUE = "SETTINGS_IGNORE_Z_VALUE";
    /**
     * Three background-colour choices come before their MAIN_SETTINGS_ key, reversing the order
     * used by the other settings groups; order in the class has no effect on the values.
     */
    public static final String SETTINGS_BACKGROUNDCOLOR_WITHE = "SETTINGS_BACKGROUNDCOLOR_WITHE";
    public static final String SETTINGS_BACKGROUNDCOLOR_BLACK = "SETTINGS_BACKGROUNDCOLOR_BLACK";
    public static final String SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW = "SETTINGS_BACKGROUNDCOLOR_LIGHT_YELLOW";
    public static final String MAIN_SETTINGS_BACKGROUNDCOLOR = "MAIN_SETTINGS_BACKGROUNDCOLOR";
    /**
     * Cache clearing is a lone key with no MAIN_ or option counterpart.
     */
    public static final String SETTINGS_CLEAR_CACHE = "SETTINGS_CLEAR_CACHE";

    //编辑模式
    public static final String CAD_EDITMODE_FULLDRAWING = "CALL_CMD_EDITMODE_FULLDRAWING";
    /**
     * The edit-mode identifiers begin with CAD_EDITMODE_ but their values begin with
     * CALL_CMD_EDITMODE_, placing them under the same prefix as the save and save-as keys further
     * down.
     */
    public static final String CAD_EDITMODE_FULLDSCREEN = "CALL_CMD_EDITMODE_FULLDSCREEN";
    public static final String CAD_EDITMODE_HELP = "CALL_CMD_EDITMODE_HELP";
    public static final String CAD_EDITMODE_HISTORY = "CALL_CMD_EDITMODE_HISTORY";

    //CAD EXIT提示框
    public static final String CAD_EXIT_DIA_SHOW_VIEWMODE  = "EXIT_DIA_SHOW_VIEWMODE";
    /**
     * The exit-dialog values drop the CAD_ prefix their identifiers carry; the unzip keys that
     * follow record a click, then fail or success, then opening after success.
     */
    public static final String CAD_EXIT_DIA_SHOW_SAVE  = "EXIT_DIA_SHOW_SAVE";
    public static final String CAD_EXIT_DIA_SHOW_EDITMODE  = "EXIT_DIA_SHOW_EDITMODE";
    public static final String CLICK_UNZIP = "CLICK_UNZIP";
    public static final String CLICK_UNZIP_FAIL = "CLICK_UNZIP_FAIL";
    public static final String CLICK_UNZIP_SUCCESS = "CLICK_UNZIP_SUCCESS";
    public static final String CLICK_UNZIP_SUCCESS_OPEN = "CLICK_UNZIP_SUCCESS_OPEN";

    //键盘Event
    public static final String A_CALL_KEYPAD_ON = "CALL_KEYPAD_ON";
    /**
     * Every identifier starting with A_ in this class has a value equal to the identifier minus
     * that A_ prefix; MAIN_CALL_KEYPAD is the exception in this group, keeping its whole name as
     * its value.
     */
    public static final String A_CALL_KEYPAD_OFF = "CALL_KEYPAD_OFF";
    public static final String A_CALL_KEYPAD_CANCEL = "CALL_KEYPAD_CANCEL";
    public static final String A_CALL_KEYPAD_OK = "CALL_KEYPAD_OK";
    public static final String A_CALL_KEYPAD_ADD = "CALL_KEYPAD_ADD";
    public static final String A_CALL_KEYPAD_SWITCH = "CALL_KEYPAD_SWITCH";
    public static final String MAIN_CALL_KEYPAD = "MAIN_CALL_KEYPAD";
    //键盘模拟鼠标
    public static final String A_CALL_SIMULATEDMOUSE_ON = "CALL_SIMULATEDMOUSE_ON";
    /**
     * The simulated-mouse keys follow the keypad pattern: on and off keys with the A_ prefix
     * dropped from the value, plus one MAIN_ key kept whole.
     */
    public static final String A_CALL_SIMULATEDMOUSE_OFF = "CALL_SIMULATEDMOUSE_OFF";
    public static final String MAIN_CALL_SIMULATEDMOUSE = "MAIN_CALL_SIMULATEDMOUSE";

    //命令关键字
    public static final String A_CALL_KEYWORDS_ARC = "CALL_KEYWORDS_ARC";
    /**
     * Nine command keyword keys, each value CALL_KEYWORDS_ plus the word; like other A_
     * identifiers, the stored string lacks the A_.
     */
    public static final String A_CALL_KEYWORDS_CANCEL = "CALL_KEYWORDS_CANCEL";
    public static final String A_CALL_KEYWORDS_CLOSE = "CALL_KEYWORDS_CLOSE";
    public static final String A_CALL_KEYWORDS_CONTINUOUS = "CALL_KEYWORDS_CONTINUOUS";
    public static final String A_CALL_KEYWORDS_LINE = "CALL_KEYWORDS_LINE";
    public static final String A_CALL_KEYWORDS_NEW = "CALL_KEYWORDS_NEW";
    public static final String A_CALL_KEYWORDS_OK = "CALL_KEYWORDS_OK";
    public static final String A_CALL_KEYWORDS_SINGLE = "CALL_KEYWORDS_SINGLE";
    public static final String A_CALL_KEYWORDS_UNDO = "CALL_KEYWORDS_UNDO";

    //【剪切板】
    public static final String CALL_CMD_COPY = "CALL_CMD_COPY";
    //【镜像】
    public static final String A_CALL_MIRROR = "CALL_MIRROR";
    //【旋转】
    public static final String CALL_CMD_ROTATE = "CALL_CMD_ROTATE";
    //【线】
    public static final String CALL_CMD_LINE = "CALL_CMD_LINE";
    //【多义线】
    public static final String CALL_CMD_PLINE = "CALL_CMD_PLINE";
    //【圆弧】
    public static final String CALL_CMD_ARC = "CALL_CMD_ARC";
    //【圆形】
    public static final String CALL_CMD_CIRCLE = "CALL_CMD_CIRCLE";
    //【矩形】
    public static final String CALL_CMD_RECTANGLE = "CALL_CMD_RECTANGLE";
    //【草图】
    public static final String CALL_CMD_SKETCH = "CALL_CMD_SKETCH";
    //【文字编辑】
    public static final String CALL_CMD_TEXTEDIT = "CALL_CMD_TEXTEDIT";
    //【智能笔】
    public static final String CALL_CMD_SMARTPEN = "CALL_CMD_SMARTPEN";
    //【添加注释】
    public static final String CALL_CMD_COMMENT = "CALL_CMD_COMMENT";
    //【删除】
    public static final String CALL_CMD_ERASE = "CALL_CMD_ERASE";
    //【移动】
    public static final String CALL_CMD_MOVE = "CALL_CMD_MOVE";
    //【颜色】
    public static final String CALL_CMD_COLOR = "CALL_CMD_COLOR";
    //【编辑颜色】
    public static final String A_CALL_EDITCOLOR = "CALL_EDITCOLOR";
    //【图层】
    public static final String CALL_CMD_LAYER = "CALL_CMD_LAYER";
    //【布局】
    public static final String CALL_CMD_LAYOUT = "CALL_CMD_LAYOUT";
    //【添加文字】
    public static final String CALL_CMD_TEXT = "CALL_CMD_TEXT";
    //【距离测量】
    public static final String CALL_CMD_DISTANCE = "CALL_CMD_DISTANCE";
    //【连续距离测量】
    public static final String CALL_CMD_DISTANCE_CONTINUOUS = "CALL_CMD_DISTANCE_CONTINUOUS";
    //【面积测量】
    public static final String CALL_CMD_AREA = "CALL_CMD_AREA";
    //【面积测量】设置
    public static final String CALL_CMD_AREA_SETTINGS = "CALL_CMD_AREA_SETTINGS";
    /**
     * The value is the area-settings key with _M appended, so the two are different strings and
     * counts under one are not included in the other.
     */
    public static final String CALL_CMD_AREA_SETTINGS_M = "CALL_CMD_AREA_SETTINGS_M";
    //【撤消】
    public static final String CALL_CMD_UNDO = "CALL_CMD_UNDO";
    //【重做】
    public static final String CALL_CMD_REDO = "CALL_CMD_REDO";
    //【保存】
    public static final String CALL_CMD_EDITMODE_SAVE = "CALL_CMD_EDITMODE_SAVE";
    //【另存为】
    public static final String CALL_CMD_EDITMODE_SAVEAS = "CALL_CMD_EDITMODE_SAVEAS";
    //【导出为图片】
    public static final String CALL_CMD_EXPORTTOIMAGE = "CALL_CMD_EXPORTTOIMAGE";
    //【导出为PDF】
    public static final String CALL_CMD_EXPORTTOPDF = "CALL_CMD_EXPORTTOPDF";
    //【设置】
    public static final String CALL_CMD_SETTINGS = "CALL_CMD_SETTINGS";
    /**
     * From here to the fonts group, CALL_CMD_SETTINGS_ identifiers and values are identical; each
     * key names one settings action.
     */
    public static final String CALL_CMD_SETTINGS_EDITMODE = "CALL_CMD_SETTINGS_EDITMODE";
    public static final String CALL_CMD_SETTINGS_VIEWMODE = "CALL_CMD_SETTINGS_VIEWMODE";
    public static final String CALL_CMD_SETTINGS_SCREENALWAYSON = "CALL_CMD_SETTINGS_SCREENALWAYSON";
    public static final String CALL_CMD_SETTINGS_SINGLEFINGERPANNING = "CALL_CMD_SETTINGS_SINGLEFINGERPANNING";
    public static final String CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS = "CALL_CMD_SETTINGS_TIPSOFMISSINGFONTS";
    //【设置】字体
    public static final String CALL_CMD_SETTINGS_FONTS = "CALL_CMD_SETTINGS_FONTS";
    /**
     * The font settings use a base key plus ADD, EDIT and PATH suffixes; the
     * MAIN_CALL_CMD_SETTINGS_FONTS key is a separate string that does not share the CALL_CMD_
     * start.
     */
    public static final String CALL_CMD_SETTINGS_FONTS_ADD = "CALL_CMD_SETTINGS_FONTS_ADD";
    public static final String CALL_CMD_SETTINGS_FONTS_EDIT = "CALL_CMD_SETTINGS_FONTS_EDIT";
    public static final String CALL_CMD_SETTINGS_FONTS_PATH = "CALL_CMD_SETTINGS_FONTS_PATH";
    public static final String MAIN_CALL_CMD_SETTINGS_FONTS = "MAIN_CALL_CMD_SETTINGS_FONTS";
    //【前视图】
    public static final String A_CALL_FRONT = "CALL_FRONT";
    //【顶视图】
    public static final String A_CALL_TOP  = "CALL_TOP";
    //【左视图】
    public static final String A_CALL_LEFT = "CALL_LEFT";
    //【右视图】
    public static final String A_CALL_RIGHT = "CALL_RIGHT";
    //【西南等轴测】
    public static final String A_CALL_SW_ISOMETRIC = "CALL_SW_ISOMETRIC";
    //【东北等轴测】
    public static final String A_CALL_NE_ISOMETRIC = "CALL_NE_ISOMETRIC";
    //【西北等轴测】
    public static final String A_CALL_NW_ISOMETRIC = "CALL_NW_ISOMETRIC";
    //【东南等轴测】
    public static final String A_CALL_SE_ISOMETRIC = "CALL_SE_ISOMETRIC";
    //【底视图】
    public static final String A_CALL_BOTTOM = "CALL_BOTTOM";
    //【2D模型】
    public static final String A_CALL_2D = "CALL_2D";
    //【线模型】
    public static final String A_CALL_3DWIREFRAME = "CALL_3DWIREFRAME";
    //【隐藏模型】
    public static final String A_CALL_3DHIDE = "CALL_3DHIDE";
    //【真实模型】
    public static final String A_CALL_3DREALISTIC = "CALL_3DREALISTIC";
    //【后视图】
    public static final String A_CALL_BACK = "CALL_BACK";
    //【更多】
    public static final String A_CALL_MORE = "CALL_MORE";
    //【点坐标】
    public static final String A_CALL_IDPOINT = "CALL_IDPOINT";
    //【文件信息】
    public static final String A_CALL_FILEINFORMATION = "CALL_FILEINFORMATION";
    //【云】
    public static final String CALL_CMD_CLOUD = "CALL_CMD_CLOUD";
    //【视觉样式】
    public static final String A_CALL_VISUALSTYLE = "CALL_VISUALSTYLE";
    //【工具包】
    public static final String CMD_TOOLBOX = "CMD_TOOLBOX";
    //【快捷命令】
    public static final String CMD_QUICK_COMMAND = "CMD_QUICK_COMMAND";
    //【快捷命令】折叠、展开
    public static final String CMD_QUICK_COMMAND_FOLD = "CMD_QUICK_COMMAND_FOLD";
    /**
     * Fold and unfold are separate keys, so a toggle must pick one of the two by the direction it
     * moves rather than reuse one key.
     */
    public static final String CMD_QUICK_COMMAND_UNFOLD = "CMD_QUICK_COMMAND_UNFOLD";

    //圆角
    public static final String CMD_FILLET = "CMD_FILLET";
    //圆角---多义线
    public static final String CMD_FILLET_SETTINGS_POLYLINE = "CMD_FILLET_SETTINGS_POLYLINE";
    //圆角---多个
    public static final String CMD_FILLET_SETTINGS_MULTIPLE = "CMD_FILLET_SETTINGS_MULTIPLE";
    //圆角---修剪
    public static final String CMD_FILLET_SETTINGS_TRIM = "CMD_FILLET_SETTINGS_TRIM";

    //倒角
    public static final String CMD_CHAMFER = "CMD_CHAMFER";
    //倒角---多义线
    public static final String CMD_CHAMFER_SETTINGS_POLYLINE = "CMD_CHAMFER_SETTINGS_POLYLINE";
    //倒角---多个
    public static final String CMD_CHAMFER_SETTINGS_MULTIPLE = "CMD_CHAMFER_SETTINGS_MULTIPLE";
    //倒角---修剪
    public static final String CMD_CHAMFER_SETTINGS_TRIM = "CMD_CHAMFER_SETTINGS_TRIM";

    //快速修剪
    public static final String CMD_TRIM_QUICK_TRIM = "CMD_TRIM_QUICK_TRIM";
    //快速修剪---边延伸模式---延伸
    public static final String CMD_TRIM_EDGE_EXTENSION_MODE_EXTEND = "CMD_TRIM_EDGE_EXTENSION_MODE_EXTEND";
    //快速修剪---边延伸模式---不延伸
    public static final String CMD_TRIM_EDGE_EXTENSION_MODE_NO_EXTEND = "CMD_TRIM_EDGE_EXTENSION_MODE_NO_EXTEND";
    //快速修剪---选择边
    public static final String CMD_TRIM_SELECT_EDGES = "CMD_TRIM_SELECT_EDGES";
    //修剪
    public static final String CMD_TRIM = "CMD_TRIM";

    //快速延伸
    public static final String CMD_EXTEND_QUICK_EXTEND = "CMD_EXTEND_QUICK_EXTEND";
    //快速延伸---选择边
    public static final String CMD_EXTEND_SELECT_EDGES = "CMD_EXTEND_SELECT_EDGES";
    //延伸
    public static final String CMD_EXTEND = "CMD_EXTEND";

    //偏移---指定偏移距离
    public static final String CMD_OFFSET_SPECIFY_OFFSET_DISTANCE = "CMD_OFFSET_SPECIFY_OFFSET_DISTANCE";
    //偏移---通过点
    public static final String CMD_OFFSET_THROUGH_A_POINT = "CMD_OFFSET_THROUGH_A_POINT";
    //偏移
    public static final String CMD_OFFSET = "CMD_OFFSET";
    //偏移---擦除源对象
    public static final String CMD_OFFSET_ERASE_SOURCE_OBJECT = "CMD_OFFSET_ERASE_SOURCE_OBJECT";
    //偏移---图层  源
    public static final String CMD_OFFSET_LAYER_SOURCE = "CMD_OFFSET_LAYER_SOURCE";
    //偏移---图层  当前
    public static final String CMD_OFFSET_LAYER_CURRENT = "CMD_OFFSET_LAYER_CURRENT";

    //线性标注
    public static final String CMD_DIMENSION_LINEAR = "CMD_DIMENSION_LINEAR";
    //对齐标注
    public static final String CMD_DIMENSION_ALIGNED = "CMD_DIMENSION_ALIGNED";
    //弧长标注
    public static final String CMD_DIMENSION_ARC_LENGTH = "CMD_DIMENSION_ARC_LENGTH";
    //半径标注
    public static final String CMD_DIMENSION_RADIUS = "CMD_DIMENSION_RADIUS";
    //直径标注
    public static final String CMD_DIMENSION_DIAMETER = "CMD_DIMENSION_DIAMETER";
    //角度标注
    public static final String CMD_DIMENSION_DIMANGULAR = "CMD_DIMENSION_DIMANGULAR";
    //尺寸标注设置---修改箭头
    public static final String DIMENSION_SETTINGS_MODIFY_ARROWHEAD = "DIMENSION_SETTINGS_MODIFY_ARROWHEAD";
    //尺寸标注设置
    public static final String CALL_MORE_SETTINGS_DIMENSION_SETTINGS = "CALL_MORE_SETTINGS_DIMENSION_SETTINGS";

    //标注文字匹配高度
    public static final String CALL_PARAMETEREDIT_MATCH_TEXT_HEIGHT = "CALL_PARAMETEREDIT_MATCH_TEXT_HEIGHT";

    //查找文字
    public static final String CMD_FINDTEXT = "CMD_FINDTEXT";
    //查找文字---退出
    public static final String CMD_FINDTEXT_EXIT = "CMD_FINDTEXT_EXIT";
    //查找文字---查找
    public static final String CMD_FINDTEXT_FIND = "CMD_FINDTEXT_FIND";
    //查找文字---查找--查找次数
    public static final String CMD_FINDTEXT_FIND_TIME = "CMD_FINDTEXT_FIND_TIME";
    //查找文字---更多
    public static final String CMD_FINDTEXT_MORE = "CMD_FINDTEXT_MORE";
    //查找文字---更多--勾选符合整个单词
    public static final String CMD_FINDTEXT_MORE_FIND_WHOLE_WORDS_ONLY = "CMD_FINDTEXT_MORE_FIND_WHOLE_WORDS_ONLY";
    //查找文字---更多--勾选区分大小写
    public static final String CMD_FINDTEXT_MORE_MATCH_CASE = "CMD_FINDTEXT_MORE_MATCH_CASE";
    //查找文字---更多--使用通配符
    public static final String CMD_FINDTEXT_MORE_USE_WILDCARDS = "CMD_FINDTEXT_MORE_USE_WILDCARDS";
    //查找文字---更多--搜索块
    public static final String CMD_FINDTEXT_MORE_SEARCH_BLOCKS = "CMD_FINDTEXT_MORE_SEARCH_BLOCKS";
    //查找文字---更多--搜索外部参照
    public static final String CMD_FINDTEXT_MORE_SEARCH_XREFS = "CMD_FINDTEXT_MORE_SEARCH_XREFS";
    //查找文字---更多--块属性值
    public static final String CMD_FINDTEXT_MORE_BLOCK_ATTRIBUTE_VALUE = "CMD_FINDTEXT_MORE_BLOCK_ATTRIBUTE_VALUE";
    //查找文字---更多--标注或引线文字
    public static final String CMD_FINDTEXT_MORE_DIMENSION_OR_LEADER_TEXT = "CMD_FINDTEXT_MORE_DIMENSION_OR_LEADER_TEXT";
    //查找文字---更多--表格文字
    public static final String CMD_FINDTEXT_MORE_TABLE_TEXT = "CMD_FINDTEXT_MORE_TABLE_TEXT";
    //查找文字---更多--忽略隐藏项目
    public static final String CMD_FINDTEXT_MORE_IGNORE_HIDDEN_ITEMS = "CMD_FINDTEXT_MORE_IGNORE_HIDDEN_ITEMS";
    //查找文字---更多--超链接
    public static final String CMD_FINDTEXT_MORE_HYPERLINK = "CMD_FINDTEXT_MORE_HYPERLINK";
    //查找文字---更多--超连接说明
    public static final String CMD_FINDTEXT_MORE_HYPERLINK_DESCRIPTION = "CMD_FINDTEXT_MORE_HYPERLINK_DESCRIPTION";
    //查找文字---更多--匹配变音记号
    public static final String CMD_FINDTEXT_MORE_MATCH_DIACRITICS = "CMD_FINDTEXT_MORE_MATCH_DIACRITICS";
    //查找文字---更多--匹配半角或全角形式
    public static final String CMD_FINDTEXT_MORE_MATCH_HALF_OR_FULL_FORMS = "CMD_FINDTEXT_MORE_MATCH_HALF_OR_FULL_FORMS";
    //查找文字---更多--单行或多行文字
    public static final String CMD_FINDTEXT_MORE_SINGLE_LINE_OR_MULTILINE_TEXT = "CMD_FINDTEXT_MORE_SINGLE_LINE_OR_MULTILINE_TEXT";
    //查找文字---更多--替换
    public static final String CMD_FINDTEXT_MORE_REPLACE = "CMD_FINDTEXT_MORE_REPLACE";
    //查找文字---全部替换
    public static final String CMD_FINDTEXT_REPLACE_ALL = "CMD_FINDTEXT_REPLACE_ALL";
    //查找文字---单个替换
    public static final String CMD_FINDTEXT_REPLACE_SINGLE = "CMD_FINDTEXT_REPLACE_SINGLE";
    //查找文字---查找结果Item
    public static final String CMD_FINDTEXT_RESULT_ITEM = "CMD_FINDTEXT_RESULT_ITEM";
    //查找文字---下一个
    public static final String CMD_FINDTEXT_NEXT = "CMD_FINDTEXT_NEXT";
    //查找文字---上一个
    public static final String CMD_FINDTEXT_LAST = "CMD_FINDTEXT_LAST";

    //测量--比例
    public static final String CMD_MEASURE_SCALE = "CMD_MEASURE_SCALE";
    //测量--比例--新增
    public static final String CMD_MEASURE_SCALE_ADD = "CMD_MEASURE_SCALE_ADD";
    //测量--比例-新增界面点击OK
    public static final String CMD_MEASURE_SCALE_ADD_OK = "CMD_MEASURE_SCALE_ADD_OK";
    //测量---选择实体
    public static final String CMD_MEASURE_ENTITY = "CMD_MEASURE_ENTITY";
    //测量---角度测量
    public static final String CMD_MEASURE_ANGLE = "CMD_MEASURE_ANGLE";
    //测量---弧长
    public static final String CMD_MEASURE_ARC_LENGTH = "CMD_MEASURE_ARC_LENGTH";
    //测量---测量结果
    public static final String CMD_MEASURE_RESULT = "CMD_MEASURE_RESULT";
    //测量---测量结果---删除单个
    public static final String CMD_MEASURE_RESULT_DELETE_SINGLE = "CMD_MEASURE_RESULT_DELETE_SINGLE";
    //测量---测量结果---删除多个
    public static final String CMD_MEASURE_RESULT_DELETE_MULTIPLE = "CMD_MEASURE_RESULT_DELETE_MULTIPLE";
    //测量---测量结果---记录
    public static final String CMD_MEASURE_RESULT_RECORD = "CMD_MEASURE_RESULT_RECORD";
    //测量---测量结果---名称
    public static final String CMD_MEASURE_RESULT_NAME = "CMD_MEASURE_RESULT_NAME";
    //测量---测量结果---发送
    public static final String CMD_MEASURE_RESULT_SEND = "CMD_MEASURE_RESULT_SEND";
    /**
     * Sending a result has two detail levels, simple and detail, each a separate key built on the
     * CMD_MEASURE_RESULT_SEND value.
     */
    public static final String CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE = "CMD_MEASURE_RESULT_SEND_RESULT_SIMPLE";
    /**
     * Identical in shape to the simple variant; only the final word differs, and the missing space
     * before the equals sign has no effect on the value.
     */
    public static final String CMD_MEASURE_RESULT_SEND_RESULT_DETAIL= "CMD_MEASURE_RESULT_SEND_RESULT_DETAIL";

    //标注---坐标标注
    public static final String CMD_LABEL_COORDINATE = "CMD_LABEL_COORDINATE";
    //标注---坐标标注---选择坐标
    public static final String CMD_LABEL_COORDINATE_SELECT_COORDINATE = "CMD_LABEL_COORDINATE_SELECT_COORDINATE";
    //标注---坐标标注---角度基点
    public static final String CMD_LABEL_COORDINATE_ANGLE_POINT = "CMD_LABEL_COORDINATE_ANGLE_POINT";
    //标注---坐标标注---角度值
    public static final String CMD_LABEL_COORDINATE_ANGLE_VALUE = "CMD_LABEL_COORDINATE_ANGLE_VALUE";

    //书签
    public static final String CMD_BOOKMARK = "CMD_BOOKMARK";
    //图层列表
    public static final String CMD_LAYER_LAYER_LIST = "CMD_LAYER_LAYER_LIST";
    //将对象的图层置为当前
    public static final String CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT = "CMD_LAYER_LAYER_MAKE_OBJECTS_CURRENT";
    //将对象的图层关闭
    public static final String CMD_LAYER_LAYER_OFF = "CMD_LAYER_LAYER_OFF";
    //将除选中对象外的对象图层关闭
    public static final String CMD_LAYER_LAYER_OFF_OTHER = "CMD_LAYER_LAYER_OFF_OTHER";
    //打开全部图层
    public static final String CMD_LAYER_LAYER_ON_ALL = "CMD_LAYER_LAYER_ON_ALL";
    //返回上一个图层状态
    public static final String CMD_LAYER_LAYER_PREVIOUS = "CMD_LAYER_LAYER_PREVIOUS";

    //统计块
    public static final String CMD_COUNT_BLOCK = "CMD_COUNT_BLOCK";
    //统计块---选择块
    public static final String CMD_COUNT_BLOCK_SELECT = "CMD_COUNT_BLOCK_SELECT";
    //统计块---范围--当前视图
    public static final String CMD_COUNT_BLOCK_EXTENT_CURREN_TVIEW = "CMD_COUNT_BLOCK_EXTENT_CURREN_TVIEW";
    //统计块---范围--窗口
    public static final String CMD_COUNT_BLOCK_EXTENT_WINDOW = "CMD_COUNT_BLOCK_EXTENT_WINDOW";
    //统计块---范围--全部图纸
    public static final String CMD_COUNT_BLOCK_EXTENT_FULL_DRAWING = "CMD_COUNT_BLOCK_EXTENT_FULL_DRAWING";
    //统计块---图层
    public static final String CMD_COUNT_BLOCK_LAYER = "CMD_COUNT_BLOCK_LAYER";
    //统计块---比例
    public static final String CMD_COUNT_BLOCK_SCALE = "CMD_COUNT_BLOCK_SCALE";
    //统计块---统计结果---所有包含比例值的块
    public static final String CMD_COUNT_BLOCK_SCALE_VALUE = "CMD_COUNT_BLOCK_SCALE_VALUE";
    //统计块---统计结果---所有包含插入点的块
    public static final String CMD_COUNT_BLOCK_INSERT_POINT = "CMD_COUNT_BLOCK_INSERT_POINT";

    //批注
    public static final String CMD_NOTE_ARROW = "CMD_NOTE_ARROW";
    /**
     * The note keys after the first run in alphabetical order from arrow to voice; the
     * switch-button key at the end uses CALL_NOTE_ instead of CMD_NOTE_.
     */
    public static final String CMD_NOTE_CLOUDLINE = "CMD_NOTE_CLOUDLINE";
    public static final String CMD_NOTE_EDIT = "CMD_NOTE_EDIT";
    public static final String CMD_NOTE_EDITTOVIEW_CANCEL = "CMD_NOTE_EDITTOVIEW_CANCEL";
    public static final String CMD_NOTE_EDITTOVIEW_OK = "CMD_NOTE_EDITTOVIEW_OK";
    public static final String CMD_NOTE_ELLIPSE = "CMD_NOTE_ELLIPSE";
    public static final String CMD_NOTE_HANDLINE = "CMD_NOTE_HANDLINE";
    public static final String CMD_NOTE_LEADER = "CMD_NOTE_LEADER";
    public static final String CMD_NOTE_LINE = "CMD_NOTE_LINE";
    public static final String CMD_NOTE_PICTURE = "CMD_NOTE_PICTURE";
    public static final String CMD_NOTE_RECT = "CMD_NOTE_RECT";
    public static final String CMD_NOTE_TEXT = "CMD_NOTE_TEXT";
    public static final String CMD_NOTE_VIEW = "CMD_NOTE_VIEW";
    public static final String CMD_NOTE_VOICE = "CMD_NOTE_VOICE";
    public static final String CALL_NOTE_SHOW_SWITCH_BUTTON = "CALL_NOTE_SHOW_SWITCH_BUTTON";

    //广告渠道 A
    public static final String AD_HOMEFLOW_REQUEST_A = "AD_HOMEFLOW_REQUEST_A";
    public static final String AD_OPENSCREEN_REQUEST_A = "AD_OPENSCREEN_REQUEST_A";
    public static final String AD_OPENSCREEN_CLICK_A = "AD_OPENSCREEN_CLICK_A";
    public static final String AD_OPENSCREEN_SUCCESS_A = "AD_OPENSCREEN_SUCCESS_A";
    public static final String AD_OPENSCREEN_FAIL_A = "AD_OPENSCREEN_FAIL_A";
    public static final String AD_OPENSCREEN_TIMEOUT_A = "AD_OPENSCREEN_TIMEOUT_A";
    public static final String AD_OPENSCREEN_RETURNTIME_A = "AD_OPENSCREEN_RETURNTIME_A";
    /**
     * Home-flow success is split into two keys, with data and without data, while open-screen
     * success is one key; only open screen has a timeout key.
     */
    public static final String AD_HOMEFLOW_SUCCESS_DATA_A = "AD_HOMEFLOW_SUCCESS_DATA_A";
    public static final String AD_HOMEFLOW_SUCCESS_NODATA_A = "AD_HOMEFLOW_SUCCESS_NODATA_A";
    public static final String AD_HOMEFLOW_RETURNTIME_A = "AD_HOMEFLOW_RETURNTIME_A";
    public static final String AD_HOMEFLOW_FAIL_A = "AD_HOMEFLOW_FAIL_A";
    public static final String AD_HOMEFLOW_CLICK_A = "AD_HOMEFLOW_CLICK_A";

    //广告渠道 C
    public static final String AD_HOMEFLOW_REQUEST_C = "AD_HOMEFLOW_REQUEST_C";
    /**
     * Channel C repeats the twelve-key pattern of channel A with _C in place of _A; a key is found
     * by swapping the last letter.
     */
    public static final String AD_OPENSCREEN_REQUEST_C = "AD_OPENSCREEN_REQUEST_C";
    public static final String AD_OPENSCREEN_CLICK_C = "AD_OPENSCREEN_CLICK_C";
    public static final String AD_OPENSCREEN_SUCCESS_C = "AD_OPENSCREEN_SUCCESS_C";
    public static final String AD_OPENSCREEN_FAIL_C = "AD_OPENSCREEN_FAIL_C";
    public static final String AD_OPENSCREEN_TIMEOUT_C = "AD_OPENSCREEN_TIMEOUT_C";
    public static final String AD_OPENSCREEN_RETURNTIME_C = "AD_OPENSCREEN_RETURNTIME_C";
    public static final String AD_HOMEFLOW_SUCCESS_DATA_C = "AD_HOMEFLOW_SUCCESS_DATA_C";
    public static final String AD_HOMEFLOW_SUCCESS_NODATA_C = "AD_HOMEFLOW_SUCCESS_NODATA_C";
    public static final String AD_HOMEFLOW_RETURNTIME_C = "AD_HOMEFLOW_RETURNTIME_C";
    public static final String AD_HOMEFLOW_FAIL_C = "AD_HOMEFLOW_FAIL_C";
    public static final String AD_HOMEFLOW_CLICK_C = "AD_HOMEFLOW_CLICK_C";

    //首页顶部广告
    public static final String AD_HOME_TOP = "AD_HOME_TOP";

    //广告渠道 E
    public static final String AD_HOMEFLOW_REQUEST_E = "AD_HOMEFLOW_REQUEST_E";
    /**
     * Channel E repeats the same twelve keys again with the _E suffix.
     */
    public static final String AD_OPENSCREEN_REQUEST_E = "AD_OPENSCREEN_REQUEST_E";
    public static final String AD_OPENSCREEN_CLICK_E = "AD_OPENSCREEN_CLICK_E";
    public static final String AD_OPENSCREEN_SUCCESS_E = "AD_OPENSCREEN_SUCCESS_E";
    public static final String AD_OPENSCREEN_FAIL_E = "AD_OPENSCREEN_FAIL_E";
    public static final String AD_OPENSCREEN_TIMEOUT_E = "AD_OPENSCREEN_TIMEOUT_E";
    public static final String AD_OPENSCREEN_RETURNTIME_E = "AD_OPENSCREEN_RETURNTIME_E";
    public static final String AD_HOMEFLOW_SUCCESS_DATA_E = "AD_HOMEFLOW_SUCCESS_DATA_E";
    public static final String AD_HOMEFLOW_SUCCESS_NODATA_E = "AD_HOMEFLOW_SUCCESS_NODATA_E";
    public static final String AD_HOMEFLOW_RETURNTIME_E = "AD_HOMEFLOW_RETURNTIME_E";
    public static final String AD_HOMEFLOW_FAIL_E = "AD_HOMEFLOW_FAIL_E";
    public static final String AD_HOMEFLOW_CLICK_E = "AD_HOMEFLOW_CLICK_E";

    //广告渠道 I
    public static final String AD_HOMEFLOW_REQUEST_I = "AD_HOMEFLOW_REQUEST_I";
    public static final String AD_OPENSCREEN_REQUEST_I = "AD_OPENSCREEN_REQUEST_I";
    public static final String AD_OPENSCREEN_CLICK_I = "AD_OPENSCREEN_CLICK_I";
    public static final String AD_OPENSCREEN_SUCCESS_I = "AD_OPENSCREEN_SUCCESS_I";
    public static final String AD_OPENSCREEN_FAIL_I = "AD_OPENSCREEN_FAIL_I";
    public static final String AD_OPENSCREEN_TIMEOUT_I = "AD_OPENSCREEN_TIMEOUT_I";
    public static final String AD_OPENSCREEN_RETURNTIME_I = "AD_OPENSCREEN_RETURNTIME_I";
    public static final String AD_HOMEFLOW_SUCCESS_DATA_I = "AD_HOMEFLOW_SUCCESS_DATA_I";
    public static final String AD_HOMEFLOW_SUCCESS_NODATA_I = "AD_HOMEFLOW_SUCCESS_NODATA_I";
    public static final String AD_HOMEFLOW_RETURNTIME_I = "AD_HOMEFLOW_RETURNTIME_I";
    public static final String AD_HOMEFLOW_FAIL_I = "AD_HOMEFLOW_FAIL_I";
    public static final String AD_HOMEFLOW_CLICK_I = "AD_HOMEFLOW_CLICK_I";

    //通用部分
    public static final String AD_SERVER_RETURNTIME = "AD_SERVER_RETURNTIME";
    /**
     * The CHAODING drawing set covers request, return time, return, empty, illegal, show number,
     * click, internal click, blocking and exit orientation; the home-flow and banner sets below
     * reuse most of these steps.
     */
    public static final String AD_SHOW_CHAODING = "AD_SHOW_CHAODING";
    public static final String AD_CLICK_CHAODING = "AD_CLICK_CHAODING";
    public static final String AD_DRAWING_REQUEST_CHAODING = "AD_DRAWING_REQUEST_CHAODING";
    public static final String AD_DRAWING_RETURN_TIME_CHAODING = "AD_DRAWING_RETURN_TIME_CHAODING";
    public static final String AD_DRAWING_RETURN_CHAODING = "AD_DRAWING_RETURN_CHAODING";
    public static final String AD_DRAWING_EMPTY_CHAODING = "AD_DRAWING_EMPTY_CHAODING";
    public static final String AD_DRAWING_ILLEGAL_CHAODING = "AD_DRAWING_ILLEGAL_CHAODING";
    public static final String AD_DRAWING_SHOW_NUMBER_CHAODING = "AD_DRAWING_SHOW_NUMBER_CHAODING";
    public static final String AD_DRAWING_CLICK_CHAODING = "AD_DRAWING_CLICK_CHAODING";
    /**
     * Internal click, blocking and exit orientation have no CHAODING suffix, unlike the drawing
     * keys just above them.
     */
    public static final String AD_DRAWING_CLICK_INTERNAL = "AD_DRAWING_CLICK_INTERNAL";
    public static final String AD_DRAWING_BLOCKING = "AD_DRAWING_BLOCKING";
    public static final String AD_DRAWING_EXIT_ORIENTATION = "AD_DRAWING_EXIT_ORIENTATION";

    /**
     * The home-flow set has seven keys: the drawing set's request, return time, return, empty,
     * illegal and click, each with a CHAODING suffix, plus blocking without it; it has no
     * show-number, internal-click or exit-orientation key.
     */
    public static final String AD_HOMEFLOW_REQUEST_CHAODING = "AD_HOMEFLOW_REQUEST_CHAODING";
    public static final String AD_HOMEFLOW_RETURN_TIME_CHAODING = "AD_HOMEFLOW_RETURN_TIME_CHAODING";
    public static final String AD_HOMEFLOW_RETURN_CHAODING = "AD_HOMEFLOW_RETURN_CHAODING";
    public static final String AD_HOMEFLOW_EMPTY_CHAODING = "AD_HOMEFLOW_EMPTY_CHAODING";
    public static final String AD_HOMEFLOW_ILLEGAL_CHAODING = "AD_HOMEFLOW_ILLEGAL_CHAODING";
    public static final String AD_HOMEFLOW_CLICK_CHAODING = "AD_HOMEFLOW_CLICK_CHAODING";
    public static final String AD_HOMEFLOW_BLOCKING = "AD_HOMEFLOW_BLOCKING";

    /**
     * Skip and blocking for open screen carry no channel suffix, so they are shared by all
     * channels rather than split per letter.
     */
    public static final String AD_OPENSCREEN_SKIP = "AD_OPENSCREEN_SKIP";
    public static final String AD_OPENSCREEN_BLOCKING = "AD_OPENSCREEN_BLOCKING";

    //首页横幅广告
    public static final String AD_HOMEBANNER_REQUEST_ALL = "AD_HOMEBANNER_REQUEST_ALL";
    /**
     * The banner set adds an overall request key ending in _ALL ahead of the CHAODING steps, plus
     * an internal-click key like the drawing set.
     */
    public static final String AD_HOMEBANNER_REQUEST_CHAODING = "AD_HOMEBANNER_REQUEST_CHAODING";
    public static final String AD_HOMEBANNER_RETURN_TIME_CHAODING = "AD_HOMEBANNER_RETURN_TIME_CHAODING";
    public static final String AD_HOMEBANNER_RETURN_CHAODING = "AD_HOMEBANNER_RETURN_CHAODING";
    public static final String AD_HOMEBANNER_EMPTY_CHAODING = "AD_HOMEBANNER_EMPTY_CHAODING";
    public static final String AD_HOMEBANNER_ILLEGAL_CHAODING = "AD_HOMEBANNER_ILLEGAL_CHAODING";
    public static final String AD_HOMEBANNER_CLICK_CHAODING = "AD_HOMEBANNER_CLICK_CHAODING";
    public static final String AD_HOMEBANNER_CLICK_INTERNAL = "AD_HOMEBANNER_CLICK_INTERNAL";
    /**
     * Three keys use a Z suffix for request, return and click; they sit inside the banner group
     * and have no return-time, empty or illegal counterparts.
     */
    public static final String AD_HOMEBANNER_REQUEST_Z = "AD_HOMEBANNER_REQUEST_Z";
    public static final String AD_HOMEBANNER_RETURN_Z = "AD_HOMEBANNER_RETURN_Z";
    public static final String AD_HOMEBANNER_CLICK_Z = "AD_HOMEBANNER_CLICK_Z";
    public static final String AD_HOMEBANNER_BLOCKING = "AD_HOMEBANNER_BLOCKING";

    //广告请求
    public static final String AD_REQUEST_TOTAL_CHAODING = "AD_REQUEST_TOTAL_CHAODING";
    /**
     * Request outcomes split into legal, timeout, return error, no fill and illegal, beside the
     * total key above; the class does not tie the counts together.
     */
    public static final String AD_REQUEST_LEGAL_CHAODING = "AD_REQUEST_LEGAL_CHAODING";
    public static final String AD_REQUEST_TIMEOUT_CHAODING = "AD_REQUEST_TIMEOUT_CHAODING";
    public static final String AD_REQUEST_RET_ERROR_CHAODING = "AD_REQUEST_RET_ERROR_CHAODING";
    public static final String AD_REQUEST_NOFILL_CHAODING = "AD_REQUEST_NOFILL_CHAODING";
    public static final String AD_REQUEST_ILLEGAL_CHAODING = "AD_REQUEST_ILLEGAL_CHAODING";

    //开屏返回
    public static final String AD_OPENSCREEN_BACK = "AD_OPENSCREEN_BACK";

    //图纸内横幅
    public static final String DRAWING_BANNER_SHOW = "DRAWING_BANNER_SHOW";
    /**
     * Four drawing-banner keys: show, close, detail and login, each a plain string with no channel
     * suffix.
     */
    public static final String DRAWING_BANNER_CLOSE = "DRAWING_BANNER_CLOSE";
    public static final String DRAWING_BANNER_DETAIL = "DRAWING_BANNER_DETAIL";
    public static final String DRAWING_BANNER_LOGIN = "DRAWING_BANNER_LOGIN";

    //快启登录 QUICKLOGIN
    public static final String QUICKLOGIN_REQUEST_SUCCESS = "QUICKLOGIN_REQUEST_SUCCESS";
    /**
     * Quick login records request, server login and outside login, each as a success and fail
     * pair, followed by the phone-number and other-way choices.
     */
    public static final String QUICKLOGIN_REQUEST_FAIL = "QUICKLOGIN_REQUEST_FAIL";
    public static final String QUICKLOGIN_LOGIN_SERVER_SUCCESS = "QUICKLOGIN_LOGIN_SERVER_SUCCESS";
    public static final String QUICKLOGIN_LOGIN_SERVER_FAIL = "QUICKLOGIN_LOGIN_SERVER_FAIL";
    public static final String QUICKLOGIN_LOGIN_OUTSIDE_SUCCESS = "QUICKLOGIN_LOGIN_OUTSIDE_SUCCESS";
    public static final String QUICKLOGIN_LOGIN_OUTSIDE_FAIL = "QUICKLOGIN_LOGIN_OUTSIDE_FAIL";
    public static final String QUICKLOGIN_PHONENEMBER = "QUICKLOGIN_PHONENEMBER";
    public static final String QUICKLOGIN_OTHERWAY = "QUICKLOGIN_OTHERWAY";

    //三方登录事件BEGIN
    public static final String ACCOUNT_LOGIN_CLICK_QQ = "ACCOUNT_LOGIN_CLICK_QQ";
    /**
     * Six sign-in providers each get a click key and a success key with the same ACCOUNT_LOGIN_
     * prefix; no failure key exists for any provider.
     */
    public static final String ACCOUNT_LOGIN_SUCCESS_QQ = "ACCOUNT_LOGIN_SUCCESS_QQ";

    public static final String ACCOUNT_LOGIN_CLICK_WECHAT = "ACCOUNT_LOGIN_CLICK_WECHAT";
    public static final String ACCOUNT_LOGIN_SUCCESS_WECHAT = "ACCOUNT_LOGIN_SUCCESS_WECHAT";

    public static final String ACCOUNT_LOGIN_CLICK_WEIBO = "ACCOUNT_LOGIN_CLICK_WEIBO";
    public static final String ACCOUNT_LOGIN_SUCCESS_WEIBO = "ACCOUNT_LOGIN_SUCCESS_WEIBO";

    public static final String ACCOUNT_LOGIN_CLICK_FACEBOOK = "ACCOUNT_LOGIN_CLICK_FACEBOOK";
    public static final String ACCOUNT_LOGIN_SUCCESS_FACEBOOK = "ACCOUNT_LOGIN_SUCCESS_FACEBOOK";

    public static final String ACCOUNT_LOGIN_CLICK_GOOGLE = "ACCOUNT_LOGIN_CLICK_GOOGLE";
    public static final String ACCOUNT_LOGIN_SUCCESS_GOOGLE = "ACCOUNT_LOGIN_SUCCESS_GOOGLE";

    public static final String ACCOUNT_LOGIN_CLICK_LINKEDIN = "ACCOUNT_LOGIN_CLICK_LINKEDIN";
    public static final String ACCOUNT_LOGIN_SUCCESS_LINKEDIN = "ACCOUNT_LOGIN_SUCCESS_LINKEDIN";
    //三方登录事件END

    //账号与安全事件Begin-----------
    public static final String ACCOUNT_INFO_RECORD = "ACCOUNT_INFO_RECORD";
    /**
     * Account-info keys cover record, logout, three upgrade variants and exchange code;
     * ACCOUNT_HOLD drops the INFO_ part.
     */
    public static final String ACCOUNT_INFO_LOGOUT = "ACCOUNT_INFO_LOGOUT";
    public static final String ACCOUNT_INFO_UPGRADE_RENEW = "ACCOUNT_INFO_UPGRADE_RENEW";
    public static final String ACCOUNT_INFO_UPGRADE_CHARGE = "ACCOUNT_INFO_UPGRADE_CHARGE";
    public static final String ACCOUNT_INFO_UPGRADE_FREE = "ACCOUNT_INFO_UPGRADE_FREE";
    public static final String ACCOUNT_INFO_EXCHANGECODE = "ACCOUNT_INFO_EXCHANGECODE";
    public static final String ACCOUNT_HOLD = "ACCOUNT_HOLD";

    //登录注册事件Begin-----------
    public static final String ACCOUNT_LOGIN_SHOW_LOGIN = "ACCOUNT_LOGIN_SHOW_LOGIN";
    /**
     * Login and register keys show screens, register by email or phone with a next step each, then
     * verification resend or skip, then binding a new or existing account.
     */
    public static final String ACCOUNT_LOGIN_SHOW_REGISTER = "ACCOUNT_LOGIN_SHOW_REGISTER";
    public static final String ACCOUNT_REGISTER_EMAIL_REGISTER = "ACCOUNT_REGISTER_EMAIL_REGISTER";
    public static final String ACCOUNT_REGISTER_EMAIL_NEXT = "ACCOUNT_REGISTER_EMAIL_NEXT";
    public static final String ACCOUNT_REGISTER_PHONE_REGISTER = "ACCOUNT_REGISTER_PHONE_REGISTER";
    public static final String ACCOUNT_REGISTER_PHONE_NEXT = "ACCOUNT_REGISTER_PHONE_NEXT";
    public static final String ACCOUNT_OVSVERIFY_RESEND = "ACCOUNT_OVSVERIFY_RESEND";
    public static final String ACCOUNT_OVSVERIFY_SKIP = "ACCOUNT_OVSVERIFY_SKIP";
    public static final String ACCOUNT_BIND_NEW = "ACCOUNT_BIND_NEW";
    public static final String ACCOUNT_BIND_NEW_NEXT = "ACCOUNT_BIND_NEW_NEXT";
    public static final String ACCOUNT_BIND_REGISTER = "ACCOUNT_BIND_REGISTER";
    public static final String ACCOUNT_BIND_EXIST_BIND = "ACCOUNT_BIND_EXIST_BIND";
    public static final String ACCOUNT_BIND_EXIST_BIND_OK = "ACCOUNT_BIND_EXIST_BIND_OK";

    //引导页事件--------------
    public static final String GUIDEPAGE_LOGIN = "GUIDEPAGE_LOGIN";
    /**
     * The two guide-page keys are the only GUIDEPAGE_ values.
     */
    public static final String GUIDEPAGE_EXPERIENCENOW = "GUIDEPAGE_EXPERIENCENOW";

    //我的云事件Begin-----------
    public static final String CALL_CLOUD = "CALL_CLOUD";
    /**
     * Seven storage providers each have a login key and a login-success key, but the first two
     * join the words with no underscore while the rest use underscores, so these names cannot be
     * built from one pattern.
     */
    public static final String CALL_CLOUD_DROPBOXLOGIN = "CALL_CLOUD_DROPBOXLOGIN";
    public static final String CALL_CLOUD_DROPBOXLOGINSUCCESS = "CALL_CLOUD_DROPBOXLOGINSUCCESS";
    public static final String CALL_CLOUD_BAIDULOGIN = "CALL_CLOUD_BAIDULOGIN";
    public static final String CALL_CLOUD_BAIDULOGINSUCCESS = "CALL_CLOUD_BAIDULOGINSUCCESS";
    public static final String CALL_CLOUD_BOX_LOGIN = "CALL_CLOUD_BOX_LOGIN";
    public static final String CALL_CLOUD_BOX_LOGIN_SUCCESS = "CALL_CLOUD_BOX_LOGIN_SUCCESS";
    public static final String CALL_CLOUD_GOOGLE_DRIVE_LOGIN = "CALL_CLOUD_GOOGLE_DRIVE_LOGIN";
    public static final String CALL_CLOUD_GOOGLE_DRIVE_LOGIN_SUCCESS = "CALL_CLOUD_GOOGLE_DRIVE_LOGIN_SUCCESS";
    public static final String CALL_CLOUD_ONEDRIVE_LOGIN = "CALL_CLOUD_ONEDRIVE_LOGIN";
    public static final String CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS = "CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS";
    public static final String CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN = "CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN";
    public static final String CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS = "CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS";
    public static final String CALL_CLOUD_WEBDAV_LOGIN = "CALL_CLOUD_WEBDAV_LOGIN";
    public static final String CALL_CLOUD_WEBDAV_LOGIN_SUCCESS = "CALL_CLOUD_WEBDAV_LOGIN_SUCCESS";

    /**
     * The CALL_CLOUD_ and CALL_DF_CLOUD_ groups mirror each other with files, offline and
     * offline-conflict keys; only the DF group has a login key of its own.
     */
    public static final String CALL_CLOUD_FILES = "CALL_CLOUD_FILES";
    public static final String CALL_CLOUD_OFFLINE = "CALL_CLOUD_OFFLINE";
    public static final String CALL_CLOUD_OFFLINE_CONFLICT = "CALL_CLOUD_OFFLINE_CONFLICT";
    public static final String CALL_DF_CLOUD_LOGIN = "CALL_DF_CLOUD_LOGIN";
    public static final String CALL_DF_CLOUD_FILES = "CALL_DF_CLOUD_FILES";
    public static final String CALL_DF_CLOUD_OFFLINE = "CALL_DF_CLOUD_OFFLINE";
    public static final String CALL_DF_CLOUD_OFFLINE_CONFLICT = "CALL_DF_CLOUD_OFFLINE_CONFLICT";

    /**
     * One search key exists for each of the four lists above, built as the list's key plus
     * _SEARCH.
     */
    public static final String CALL_CLOUD_FILES_SEARCH = "CALL_CLOUD_FILES_SEARCH";
    public static final String CALL_CLOUD_OFFLINE_SEARCH = "CALL_CLOUD_OFFLINE_SEARCH";
    public static final String CALL_DF_CLOUD_FILES_SEARCH = "CALL_DF_CLOUD_FILES_SEARCH";
    public static final String CALL_DF_CLOUD_OFFLINE_SEARCH = "CALL_DF_CLOUD_OFFLINE_SEARCH";

    /**
     * The RED keys pair the files lists of the two cloud groups; the offline lists have no RED
     * key.
     */
    public static final String CALL_CLOUD_FILES_RED = "CALL_CLOUD_FILES_RED";
    public static final String CALL_DF_CLOUD_FILES_RED = "CALL_DF_CLOUD_FILES_RED";

    //云冻结提示
    public static final String DF_CLOUD_FREEZE_BANNER_DETAIL = "DF_CLOUD_FREEZE_BANNER_DETAIL";
    /**
     * The freeze prompt has a banner-detail key and a dialog pair, show and detail.
     */
    public static final String DF_CLOUD_FREEZE_DIA_SHOW = "DF_CLOUD_FREEZE_DIA_SHOW";
    public static final String DF_CLOUD_FREEZE_DIA_DETAIL = "DF_CLOUD_FREEZE_DIA_DETAIL";

    //VIP开通流程事件Begin-----------
    //开通/续费入口 PAYMENT
    public static final String VIP_SERVICE = "VIP_SERVICE";
    /**
     * The trial and its OK confirmation are separate keys, and payment feedback sits between them
     * without affecting either value.
     */
    public static final String VIP_TRIAL = "VIP_TRIAL";
    public static final String VIP_PAYMENT_FEEDBACK = "VIP_PAYMENT_FEEDBACK";
    public static final String VIP_TRIAL_OK = "VIP_TRIAL_OK";
    //自动续费开通
    public static final String VIP_PAYMENT_ACCEPT_AUTOMATIC_RENEWAL = "VIP_PAYMENT_ACCEPT_AUTOMATIC_RENEWAL";
    //自动续费拒绝
    public static final String VIP_PAYMENT_REFUSE_AUTOMATIC_RENEWAL = "VIP_PAYMENT_REFUSE_AUTOMATIC_RENEWAL";

    //支付页/升级页
    //支付页Start
    public static final String PAYMENT_VIP_PAGE_BUY = "PAYMENT_VIP_PAGE_BUY";

    //升级页Start
    //地区 PAYMENT_VIP
    public static final String PAYMENT_VIP_SHOW = "PAYMENT_VIP_SHOW";
    /**
     * Region keys add a _CN suffix for one region; each show and show-buy key exists with and
     * without it.
     */
    public static final String PAYMENT_VIP_SHOW_CN = "PAYMENT_VIP_SHOW_CN";
    public static final String PAYMENT_VIP_SHOW_BUY = "PAYMENT_VIP_SHOW_BUY";
    public static final String PAYMENT_VIP_SHOW_BUY_CN = "PAYMENT_VIP_SHOW_BUY_CN";
    public static final String PAYMENT_VIP_TYPE_SHOW = "PAYMENT_VIP_TYPE_SHOW";

    //支付方式PAYMENT_VIP
    public static final String PAYMENT_VIP_TYPE_SHOW_ALIPAY = "PAYMENT_VIP_TYPE_SHOW_ALIPAY";
    /**
     * Each of the two payment methods gets its own PAYMENT_VIP_TYPE_SHOW_ key, sharing the base
     * value declared just above.
     */
    public static final String PAYMENT_VIP_TYPE_SHOW_WECHAT = "PAYMENT_VIP_TYPE_SHOW_WECHAT";

    //VIP升级、续费页面事件开始
    public static final String VIP_UPGRADE_PAGE_TABLE_SHOW = "VIP_UPGRADE_PAGE_TABLE_SHOW";
    /**
     * Table show, table upgrade and page upgrade are three separate keys on the upgrade page,
     * apart from the loading keys that follow.
     */
    public static final String VIP_UPGRADE_PAGE_TABLE_UPGRADE = "VIP_UPGRADE_PAGE_TABLE_UPGRADE";
    public static final String VIP_UPGRADE_PAGE_UPGRADE = "VIP_UPGRADE_PAGE_UPGRADE";

    //VIP升级、续费页Web开始加载
    public static final String VIP_UPGRADE_PAGE_LOADING = "VIP_UPGRADE_PAGE_LOADING";
    //VIP升级、续费页Web加载成功
    public static final String VIP_UPGRADE_PAGE_LOADING_SUCCESS = "VIP_UPGRADE_PAGE_LOADING_SUCCESS";
    //VIP升级、续费页Web加载失败
    public static final String VIP_UPGRADE_PAGE_LOADING_FAILURE = "VIP_UPGRADE_PAGE_LOADING_FAILURE";

    //续费拦截弹窗，显示
    public static final String VIP_PAYMENT_DIA_SHOW = "VIP_PAYMENT_DIA_SHOW";
    //续费拦截弹窗，详情
    public static final String VIP_PAYMENT_DIA_DETAIL = "VIP_PAYMENT_DIA_DETAIL";
    //续费拦截弹窗，试用
    public static final String VIP_PAYMENT_DIA_TRAIL = "VIP_PAYMENT_DIA_TRAIL";
    //等待续费，取消续费
    public static final String VIP_PAYMENT_STAY_PRE_CANCLE = "VIP_PAYMENT_STAY_PRE_CANCLE";
    //等待续费，继续续费
    public static final String VIP_PAYMENT_STAY_PRE_CONTINUE = "VIP_PAYMENT_STAY_PRE_CONTINUE";
    //等待解锁广告，取消解锁广告
    public static final String VIP_PAYMENT_STAY_ADBLOCK_CANCLE = "VIP_PAYMENT_STAY_ADBLOCK_CANCLE";
    //等待解锁广告，继续解锁广告
    public static final String VIP_PAYMENT_STAY_ADBLOCK_CONTINUE = "VIP_PAYMENT_STAY_ADBLOCK_CONTINUE";

    //VIP登录弹窗
    public static final String VIP_LOGIN_DIA_SHOW = "VIP_LOGIN_DIA_SHOW";
    /**
     * The VIP login dialog has show, detail and OK keys, each extending the base show value.
     */
    public static final String VIP_LOGIN_DIA_SHOW_DETAIL = "VIP_LOGIN_DIA_SHOW_DETAIL";
    public static final String VIP_LOGIN_DIA_SHOW_OK = "VIP_LOGIN_DIA_SHOW_OK";

    //GP支付
    public static final String GP_VIP_UPGRADE_ORDER_SUCCESS = "GP_VIP_UPGRADE_ORDER_SUCCESS";
    /**
     * Each store step, order, buy, SKU list and install, has a SUCCESS and an ERROR key, four
     * pairs in all.
     */
    public static final String GP_VIP_UPGRADE_ORDER_ERROR = "GP_VIP_UPGRADE_ORDER_ERROR";
    public static final String GP_VIP_UPGRADE_BUY_SUCCESS = "GP_VIP_UPGRADE_BUY_SUCCESS";
    public static final String GP_VIP_UPGRADE_BUY_ERROR = "GP_VIP_UPGRADE_BUY_ERROR";
    public static final String GP_VIP_SKU_ORDER_LIST_SUCCESS = "GP_VIP_SKU_ORDER_LIST_SUCCESS";
    public static final String GP_VIP_SKU_ORDER_LIST_ERROR = "GP_VIP_SKU_ORDER_LIST_ERROR";
    public static final String GP_INSTALL_SUCCESS = "GP_INSTALL_SUCCESS";
    public static final String GP_INSTALL_ERROR = "GP_INSTALL_ERROR";

    //打开图纸
    public static final String OPEN_INSIDE_DRAWING = "OPEN_INSIDE_DRAWING";
    /**
     * OPEN_INSIDE_DRAWING and its subtotal form are separate strings; the subtotal form comes with
     * a parameter name and twelve possible values declared next.
     */
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING = "SUBTOTAL_OPEN_INSIDE_DRAWING";
    /**
     * The value OPEN_INSIDE_FROM is a parameter name, not an event key; the twelve VALUE constants
     * below are the strings that can go with it.
     */
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1 = "OPEN_INSIDE_FROM";
    /**
     * The twelve values pair six sources, nearest, three named favourite folders, favourite all
     * files and all files, with two views; odd-numbered constants end in _THUMBNAIL and even ones
     * in _LIST, so VALUE5 and VALUE6 are one source in its two views.
     */
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE1 = "NEAREST_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE2 = "NEAREST_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE3 = "FAVORITE_QQ_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE4 = "FAVORITE_QQ_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE5 = "FAVORITE_WECHAT_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE6 = "FAVORITE_WECHAT_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE7 = "FAVORITE_DOWNLOAD_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE8 = "FAVORITE_DOWNLOAD_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE9 = "FAVORITE_ALLFILES_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE10 = "FAVORITE_ALLFILES_LIST";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE11 = "ALLFILES_THUMBNAIL";
    public static final String SUBTOTAL_OPEN_INSIDE_DRAWING_PARAMS1_VALUE12 = "ALLFILES_LIST";

    /**
     * Toolkit and sample-drawing keys stand alone with CALL_ prefixes and no variants.
     */
    public static final String CALL_TOOLKIT = "CALL_TOOLKIT";
    public static final String CALL_HOME_SAMPLE_DRAWING = "CALL_HOME_SAMPLE_DRAWING";

    /**
     * The home and file-item actions mix CALL_ and OPEN_ prefixes; each value equals its
     * identifier, so the identifier shown is the recorded string.
     */
    public static final String CALL_HOME_NEW = "CALL_HOME_NEW";
    public static final String OPEN_HOME_FAVORITE = "OPEN_HOME_FAVORITE";
    public static final String OPEN_HOME_RECENT = "OPEN_HOME_RECENT";
    public static final String OPEN_HOME_FAVORITE_SERACH = "OPEN_HOME_FAVORITE_SERACH";
    public static final String OPEN_THUMBNAIL = "OPEN_THUMBNAIL";
    public static final String OPEN_DETAIL = "OPEN_DETAIL";
    public static final String OPEN_DETAIL_OPEN = "OPEN_DETAIL_OPEN";
    public static final String OPEN_SHARE = "OPEN_SHARE";
    public static final String OPEN_FAVORITE = "OPEN_FAVORITE";
    public static final String OPEN_UPLOAD = "OPEN_UPLOAD";
    public static final String OPEN_FILE_FILELIST = "OPEN_FILE_FILELIST";
    public static final String OPEN_COPY = "OPEN_COPY";
    public static final String OPEN_MOVE = "OPEN_MOVE";
    public static final String OPEN_RENAME = "OPEN_RENAME";
    public static final String OPEN_DELETE = "OPEN_DELETE";
    public static final String CALL_NEWFOLDER = "CALL_NEWFOLDER";

    /**
     * All-files, favourite add and remove, the long-press menu and the four sort orders each get
     * one key; the sort keys differ only in their last word.
     */
    public static final String CALL_HOME_ALLFILES = "CALL_HOME_ALLFILES";
    public static final String CALL_HOME_ALLFILES_SEARCH = "CALL_HOME_ALLFILES_SEARCH";
    public static final String CALL_HOME_FAVORITE_ADD = "CALL_HOME_FAVORITE_ADD";
    public static final String CALL_HOME_FAVORITE_REMOVE = "CALL_HOME_FAVORITE_REMOVE";
    public static final String CALL_LONGPRESS = "CALL_LONGPRESS";
    public static final String CALL_LONGPRESS_DETAIL = "CALL_LONGPRESS_DETAIL";
    public static final String CALL_LONGPRESS_CANCEL = "CALL_LONGPRESS_CANCEL";
    public static final String CALL_LONGPRESS_CLEAR = "CALL_LONGPRESS_CLEAR";
    public static final String CALL_SORT_NAME = "CALL_SORT_NAME";
    public static final String CALL_SORT_TIME = "CALL_SORT_TIME";
    public static final String CALL_SORT_TYPE = "CALL_SORT_TYPE";
    public static final String CALL_SORT_SIZE = "CALL_SORT_SIZE";

    //文件筛选
    public static final String CALL_FILTER_ALL = "CALL_FILTER_ALL";
    /**
     * Five filter keys, one for all files and four for single file types; each filter is a
     * separate key with no shared parameter.
     */
    public static final String CALL_FILTER_DWG = "CALL_FILTER_DWG";
    public static final String CALL_FILTER_DWS = "CALL_FILTER_DWS";
    public static final String CALL_FILTER_DXF = "CALL_FILTER_DXF";
    public static final String CALL_FILTER_OCF = "CALL_FILTER_OCF";

    //文件编辑
    public static final String CALL_EDIT = "CALL_EDIT";
    /**
     * The file-edit keys build on the base CALL_EDIT value with one suffix each; CALL_SYNCHRONIZE
     * at the end is a different string from CALL_EDIT_SYNCHRONIZE.
     */
    public static final String CALL_EDIT_ALL = "CALL_EDIT_ALL";
    public static final String CALL_EDIT_COPY = "CALL_EDIT_COPY";
    public static final String CALL_EDIT_DELETE = "CALL_EDIT_DELETE";
    public static final String CALL_EDIT_MOVE = "CALL_EDIT_MOVE";
    public static final String CALL_EDIT_SYNCHRONIZE = "CALL_EDIT_SYNCHRONIZE";
    public static final String CALL_EDIT_UPLOAD = "CALL_EDIT_UPLOAD";
    public static final String CALL_SYNCHRONIZE = "CALL_SYNCHRONIZE";

    public static final String CALL_FILE_FILELIST_SEARCH = "CALL_FILE_FILELIST_SEARCH";

    /**
     * The archive keys cover opening an archive, opening a file in it, preview success and fail,
     * and the archive type; the outside-drawing key sits among them.
     */
    public static final String CALL_OPEN_ARCHIVE = "CALL_OPEN_ARCHIVE";
    public static final String OPEN_FILE_IN_ARCHIVE = "OPEN_FILE_IN_ARCHIVE";
    public static final String PREVIEW_FILE_IN_ARCHIVE_SUCCESS = "PREVIEW_FILE_IN_ARCHIVE_SUCCESS";
    public static final String PREVIEW_FILE_IN_ARCHIVE_FAIL = "PREVIEW_FILE_IN_ARCHIVE_FAIL";
    public static final String OPEN_OUTSIDE_DRAWING = "OPEN_OUTSIDE_DRAWING";
    public static final String OPEN_ARCHIVE_TYPE = "OPEN_ARCHIVE_TYPE";

    /**
     * Inside and outside PDF opens are two separate keys, matching the inside and outside drawing
     * keys in shape.
     */
    public static final String OPEN_INSIDE_FILE_PDF = "OPEN_INSIDE_FILE_PDF";

    public static final String OPEN_OUTSIDE_FILE_PDF = "OPEN_OUTSIDE_FILE_PDF";

    //UPUSH事件注册
    public static final String UPUSH_TAG_PAY_ALIPAY = "PAY_ALIPAY";
    /**
     * Every UPUSH_TAG_ value drops the UPUSH_TAG_ prefix, so the tag string is the identifier
     * without its first two words.
     */
    public static final String UPUSH_TAG_PAY_WECHATWALLET = "PAY_WECHATWALLET";
    public static final String UPUSH_TAG_HOMEPAGE = "HOMEPAGE";
    public static final String UPUSH_TAG_CLICK_LOCAL = "CLICK_LOCAL";
    public static final String UPUSH_TAG_CLICK_MYCLOUD = "CLICK_MYCLOUD";

    public static final String UPUSH_TAG_CLICK_NEW = "CLICK_NEW";
    public static final String UPUSH_TAG_CLICK_MESSAGE = "CLICK_MESSAGE";
    public static final String UPUSH_TAG_CLICK_MESSAGE_ALLREAD = "CLICK_MESSAGE_ALLREAD";
    public static final String UPUSH_TAG_CLICK_CLOUD = "CLICK_CLOUD";
    public static final String UPUSH_TAG_SET_AUTORECORD = "SET_AUTORECORD";
    public static final String UPUSH_TAG_SET_DWGVERSION = "SET_DWGVERSION";

    public static final String UPUSH_TAG_CLICK_MENU_FEEDBACK = "CLICK_MENU_FEEDBACK";
    public static final String UPUSH_TAG_CLICK_MENU_SHAREAPP = "CLICK_MENU_SHAREAPP";
    public static final String UPUSH_TAG_CLICK_MENU_ABOUT_CHECKUPGRADE = "CLICK_MENU_ABOUT_CHECKUPGRADE";
    public static final String UPUSH_TAG_CLICK_MENU_RATE_ENCOURAGE = "CLICK_MENU_RATE_ENCOURAGE";
    public static final String UPUSH_TAG_CLICK_MENU_RATE_REVIEW = "CLICK_MENU_RATE_REVIEW";
    public static final String UPUSH_TAG_CLICK_MENU_RATE_LATER = "CLICK_MENU_RATE_LATER";

    /**
     * These two values are the same strings as EXPERT_ACTIVITY_AGREE and EXPERT_ACTIVITY_SUBMIT
     * near the top of the class, so a reader of the string alone cannot tell which constant
     * produced it.
     */
    public static final String UPUSH_TAG_EXPERT_ACTIVITY_AGREE = "EXPERT_ACTIVITY_AGREE";
    public static final String UPUSH_TAG_EXPERT_ACTIVITY_SUBMIT = "EXPERT_ACTIVITY_SUBMIT";
    public static final String UPUSH_TAG_CLICK_MENU_UPGRADE = "CLICK_MENU_UPGRADE";

    //UPUSH参数注册
    public static final String UPUSH_PARAMS_Redirect_Type = "redirect_type";
    public static final String UPUSH_PARAMS_Redirect_Title = "redirect_title";
    public static final String UPUSH_PARAMS_Redirect_Url = "redirect_url";
    public static final String UPUSH_PARAMS_Redirect_Public_Value = "redirect_public_value";
    public static final String UPUSH_PARAMS_Image_Url = "image_url";

    //UPUSH取值
    public static final String UPUSH_PARAMS_Alias_Type = "GstarCAD";
    /**
     * These push values are fixed strings rather than keys; the two Home_Card values below begin
     * with the alias value followed by _Home_Card_, so changing the alias value leaves them
     * unchanged.
     */
    public static final String UPUSH_PARAMS_Upgrade_Account = "Upgrade_Account";
    public static final String UPUSH_PARAMS_Talent_Activity = "Talent_Activity";
    public static final String UPUSH_PARAMS_Card_Image_Home = "GstarCAD_Home_Card_Image";
    public static final String UPUSH_PARAMS_Card_Text_Home = "GstarCAD_Home_Card_Text";

    /**
     * A lone guide key with no section comment or related variants, and its value equals its
     * identifier.
     */
    public static final String GUIDE_COMMENT = "GUIDE_COMMENT";
}
