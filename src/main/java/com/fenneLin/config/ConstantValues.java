/*
 * Collects the app's shared constants in one interface. It holds server base addresses,
 * preference, config and intent key strings, colour integers in day and night pairs, numeric codes
 * for file formats, share targets, page animations, read modes and error results, Chinese message
 * texts, and nested enums whose constant names list reader, file-manager and system setting keys.
 * Every field is implicitly public, static and final, so other classes read them as
 * ConstantValues.X or by implementing the interface. Several integer groups run from 0 and close
 * with an End or None value after the real choices.
 */
package com.fenneLin.config;

import com.fenneLin.application.MyApplication;

public interface ConstantValues
{
	String KBaseUrl = "http://api.readerapp.example";
	/**
	 * Unlike the other string literals, this URL is built by concatenating MyApplication.h_3 onto
	 * the base path, so its value depends on that field and is fixed once it is read here.
	 */
	String KShareDownloadUrl = "http://dl.downloads.example/app_download/"+MyApplication.h_3;
	/**
	 * Together with END_TIME_DEFAULT this gives a default window written as 24-hour "HH:mm" text,
	 * from 07:00 to 21:00.
	 */
	String START_TIME_DEFAULT = "07:00";
	String END_TIME_DEFAULT = "21:00";
	int KRoundConorRadius = 4;
	String KTxtContentsKey = "contents";
	int KBottomDlgBtnPressBgColor = 0x20000000;
	int KBottomDlgBtnEmpBgColor = 0xffee423a;
	int KBottomDlgBtnNormalBgColor = 0xffffffff;
	int KBottomDlgBtnNormalBgColorNight = 0xff414141;
	int KDefTagTextColor = 0xffffffff;	//标签文字颜色 普通
	int KDefTagTextColorNight = 0xffdcdcdc;	//标签文字颜色 夜间
	int KBottomDlgBtnTextColor = 0xff4c4c4c;
	int KBottomDlgBtnTextColorNight = 0xff888888;
	int KBottomDlgBtnTextColorDisable = 0x7f4c4c4c;
	int KBottomDlgBtnTextColorDisableNight = 0x7f888888;
	int KBottomDlgBtnTextColorEmp = 0xffffffff;
	int KBottomDlgBtnTextColorEmpNight = 0xffdcdcdc;
	int KHeadEmphasisBgColor = 0xff63b8f4;
	int KDefDlgTextColor = 0xff4c4c4c;	//弹出对话框文字颜色 普通
	int KDefDlgTextColorNight = 0xff4c4c4c;	//弹出对话框文字颜色 夜间
	int KDefDlgBoldTextColor = 0xff000000;	//弹出对话框加粗文字颜色 普通
	int KDefDlgBoldTextColorNight = 0xff6c6c6c;	//弹出对话框加粗文字颜色 夜间
	int KReaderDlgTextColor = 0xff535353;	//阅读页弹出菜单颜色
	int KDefDlgBtnTextColor = 0xff000000;
	int KDefDlgBtnTextColorNight = 0xff4c4c4c;
	int KDefBtnTextColor = 0xffffffff;
	int KDefBtnTextColorNight = 0xffc0c0c0;
	/**
	 * Share targets are numbered 0 to 5, and KSHARE_NONE = 6 follows them, so a new target
	 * inserted before it must not reuse 6.
	 */
	int KSHARE_WEIBO = 0;
	int KSHARE_WEIXIN = 1;
	int KSHARE_WEIXINTIMELINE = 2;
	int KSHARE_QQ = 3;
	int KSHARE_QZone = 4;
	int KSHARE_SHUBA = 5;
	int KSHARE_NONE = 6;
	int KColorClientSegMask = 0x08000000;
	int KColorClientSegMask_Night = 0x2f4f5156;
	/**
	 * Cancel (-999) sits just above the error base, so it is not counted in the base-minus-n
	 * family below. KErrNone is 0.
	 */
	int KErrCodeCancel = -999;
	/**
	 * The specific error codes are derived from this base by subtraction: General = -1000 - 1 =
	 * -1001, Syntax = -1002, NotFound = -1003. Changing the base moves all three together.
	 */
	int KErrCodeBase = -1000;
	int KErrCodeGeneral = KErrCodeBase -1;//general err: for example,param err
	int KErrCodeSyntax = KErrCodeBase -2;//syntax err: for example,unsupported format,wrong data
	int KErrCodeNotFound = KErrCodeBase -3;//file not found
	int KErrNone = 0;
	int KDefTitleBookBar = 0xffffffff;
	int KDefTitleBookList = 0xff5f4d53;
	int KDefTitleBookBarNight = 0xffc0c0c0;
	int KDefTitleBookListNight = 0xff6f4d7a;
	int KShubaSubColorAlpha = 0x50;
	int KTextPressColor = 0xffffffff;
	int KTextPressColorNight = 0xffd4ca94;
	int KBookmarkColor = 0xff7c7c7c;
	int KBookmarkColorNight = 0xff7c7c7c;
	String KParamKey_BookInfo = "bookinfo";
	/**
	 * Local book origins are 0, 1 and 2. This numbering is separate from KOnline_* further down,
	 * which also starts at 0.
	 */
	int KLocalType_Import = 0;
	int KLocalType_Yun = 1;
	int KLocalType_Shuba = 2;
	String KPrefKey_Usertoken = "syspref_usertoken_v4";
	String KPrefKey_UserPinCode = "syspref_pincode";
	String KPrefKey_UsertokenType = "syspref_usertoken_type";
	/**
	 * Page animation styles are 0 to 5. KPageAninEnd = 6 is one past the last style, so it works
	 * as a count or upper bound rather than a selectable animation.
	 */
	int KPageAninRollHori = 0;
	int KPageAninAngle = 1;
	int KPageAninTranslation = 2;
	int KPageAninFadeIn = 3; 
	int KPageAninRoll = 4;
	int KPageAninOff = 5;
	int KPageAninEnd = 6;
	int KMinCharSize = 800;//未知文件转换成txt体积
	int KMinBookFileSize = 50;//书籍扫描最小文件体积
	String KDOWNLOADPATH = "/iBook/downbooks/";
	String KWIFIPATH = "/iBook/wifi/";
	String KFONTPATH = "/iBook/fonts/";
	String KDEBUG_MODE = "is_debug_mode";
	String  KIS_SET_FULL_SCREEN= "is_set_full_screen";
	String  AUTO_SWITCH_DAYNIGHT_KEY= "syspref_autoswitchdaynightskin";
	/**
	 * Format codes are not declared in numeric order. UMDT = 0, UMDC = 1, TXT = 2, EPUB = 3, IBE =
	 * 4, IBE_C = 5, then 6 to 11, and the negative values -3..-1 mark non-file book kinds. A new
	 * format needs an unused number.
	 */
	int FILE_FORMAT_TXT = 2;  
	int FILE_FORMAT_UMDT = 0;
	int FILE_FORMAT_UMDC = 1;
	int FILE_FORMAT_IBE = 4;
	int FILE_FORMAT_IBE_C = 5;
	int FILE_FORMAT_EPUB = 3;
	int FILE_FORMAT_DOC = 6;
	int FILE_FORMAT_XLS = 7;
	int FILE_FORMAT_PPT = 8;
	int FILE_FORMAT_PDF = 9;
	int FILE_FORMAT_MOBI = 10;
	int FILE_FORMAT_AZW = 11;
	int FILE_FORMAT_CmccStore = -3;//书店书
	int FILE_FORMAT_ImportBook = -2;//导入的书
	int FILE_FORMAT_FakeBook = -1;//假书
	/**
	 * Read modes are 0 to 3, and KReadmodeEnd = 4 closes the range as one past the last mode.
	 */
	int KReadmodeFlipPage = 0;//分页
	int KReadmodeSmoothScroll = 1;//平滑滚动
	int KReadmodeClickPage = 2;//点击翻页
	int KReadmodePushPage = 3;//推移翻页
	int KReadmodeEnd = 4;
	/**
	 * Header and footer info items are 0 to 4, and KReadInfoNone = 5 stands for showing nothing.
	 */
	int KReadinfoBookName = 0;
	int KReadinfoChapterName = 1;
	int KReadinfoBattery = 2;
	int KReadInfoTime = 3;
	int KReadInfoPercent = 4;
	int KReadInfoNone = 5;
	/**
	 * These two values overlap numerically with KSHARE_WEIBO/KSHARE_WEIXIN (0 and 1), so the
	 * groups must not be compared with each other.
	 */
	int KWEIBO_SHARE= 0;
	int KWEIBO_AUTH= 1;
	/**
	 * This is a compile-time constant, so the Java compiler can inline it into code that reads it.
	 */
	boolean KUseTestServer = false;
	String KAdBrushBaseUrl = "http://speed.adservice.example";
	String KAdChannalCodeBR = "xyda20180320ab";
	String KAdChannalCodeBP = "xyda20180320bp";
	String KAdChannalCodeDGY = "xyda20180320dgy";
	String KAdChannalCodeFD = "xyda20180320fd";
	String KAdChannalCodeKP = "xyda20180320kp";
	String KAdChannalCodeCP = "xyda20180320cp";
	String KAdChannalCodeXQY = "xyda20180320xqy";
	String KAdChannalCodeICONXXLH5 = "xyda20180409h5xxl";
	int KReserveVisibleWidht = 4;//预留不能操作区域宽度
	String LOCAL_SHELFT_NAME_OLD = "我的书架";
	/**
	 * 8192 * 2 = 16384, twice KDefaultReadSize. The product is written out, so a change to one
	 * value does not change the other.
	 */
	int KUmdSectionCharSize = 8192*2;
	int KDefaultReadSize = 8192;
	String KUmdCartoonFile = "umdcartoon.jpg";
	int KReadVersion = 2;
	String KEXIT_TIPS = "exit_tips";
	String KHORN_TIPS = "horn_tips";
	String KHORN_BANNER_ID = "horn_banner_id";
	String KHORN_BANNER = "horn_banner";
	String KINH5_URL = "inh5_url";
	String KEXIT_BANNER = "exit_banner";
	String KTAKECOIN_TIPS = "takecoin_tips";
	String KTAKECOIN_BANNER = "takecoin_banner";
	String KRANK_TIPS = "rank_tips";
	String KRANK_BANNER = "rank_banner";
	String KRANK_URL = "rank_url";
	String KFREE_SVIP_TIPS = "free_svip_tips";
	String KFREE_CONTINUE_SVIP_TIPS = "free_continue_svip_tips";
	String KFREE_SVIP_BANNER = "free_svip_banner";
	String KFREE_SVIP_CONTINUE_BANNER = "free_svip_continue_banner";
	String KFREE_SVIP_URL = "free_svip_url";
	String KFREE_CONTINUE_SVIP_URL = "free_continue_svip_url";
	String KINFO_BUSINESS_TIPS = "info_business_tips";
	String KINFO_BUSINESS_VERSION = "info_business_version";
	String KINFO_BUSINESS_BANNER = "info_business_banner";
	String KNEWPERSON_TIPS = "newperson_tips";
	String KNEWPERSON_BANNER = "newperson_banner";
	String KIS_SHOW_NEWPERSON = "is_show_newperson";
	String KISFORCELOGIN = "isForceLogin";
	String KHIDEADINDETAIL = "hideAdInDetail";
	String KISNOADVIEW = "isNoAdView";
	String KHASCOIN = "hascoin";
	String KWEB_HISTORY = "web_history";
	String KRemote_GetDataFail = "获取数据失败，请重试";
	String KRemote_NoMoreData = "~没有更多数据~";
	String KBOOK_OVER_TIP = "恭喜您阅读完了一本巨作，我们非常贴心的将书籍给您归类到历史书架中，以备您后续查阅。对于我们的贴心服务，能换您的一个好评吗？";
	String KBOOK_OVER_BTN = "马上去评论";
	String KREAD_BATCHDOWN_TIP = "本功能使用需VIP高级特权，您可通过评论方式获取";
	String KREAD_BATCHDOWN_BTN = "5星好评换VIP批量下载特权";
	String KTTS_OVER_TIP = "想要更多好听有意思的读书声优吗？告诉我们，我们给您及时补上";
	String KTTS_OVER_BTN = "我要新声优";
	String KREAD_REST_TIP = "读书伤眼，注意休息。好的阅读主题大大降低眼睛疲劳，告诉我们你想要的主题，我们及时给您补上";
	String KREAD_REST_BTN = "我要新主题";
	/**
	 * The %s placeholder here and in KREAD_RES_BTN expects exactly one argument when filled with
	 * String.format.
	 */
	String KREAD_RES_TIP = "想要更独特绚丽的%s吗？告诉我们，我们全力满足你";
	String KREAD_RES_BTN = "我要新%s";
	String KREAD_NAVI_TIP = "本功能为阅读进度自定义精确跳转，好评一下，您就可以拥有此特殊神功";
	String KDLG_TIPS_PIC = "dlg_tips_pic";
	String KBOOK_RED_URL = "book_red_url";
	String KDEBUGTITLE = "<iBook_debug>";
	String KSHUBA_SHARE_TIP = "本功能只为VIP用户开放，提供书吧书友分享的免费小说快捷索引，新版上线5星好评即可免费获取本VIP特权";
	String KSHUBA_SHARE_BTN = "我要VIP特权";
	String BOOKSHELF_CMCC = "咪咕书城";//咪咕书店书架名称
	/**
	 * -2147483647 equals Integer.MIN_VALUE + 1, one step above the smallest int.
	 */
	int BOOKSHELF_CMCC_ID = -2147483647;//咪咕书店书架ID
	String BOOKSHELF_HISTORY = "历史阅读";//历史阅读书架名称

	/**
	 * These strings label share or authorization channels as text. KAUTHORIZATION_LOGIN_* below
	 * numbers login types separately, as 0 to 2.
	 */
	String KAUTH_WEIXIN = "weixinx";//用来区分是微信分享
	String KAUTH_WEIBO = "weibox";//用来区分是微博分享
	String KAUTH_QQ = "qq";//用来区分是qq分享
	String KAUTH_BAIDU = "baidu";
	String KAUTH_ALL = "all";//用来区分是全部分享

	int KAUTHORIZATION_LOGIN_WEIXIN = 0;
	int KAUTHORIZATION_LOGIN_WEIBO = 1;
	int KAUTHORIZATION_LOGIN_QQ = 2;

	/**
	 * Subject types are numbered 1 to 15 with no zero. A new type needs the next free number.
	 */
	int KSUBJECT_TYPE_SUBJECT = 1;//主题列表
	int KSUBJECT_TYPE_QZSUBJECT = 2;//主题
	int KSUBJECT_TYPE_SHUBA = 3;//书吧
	int KSUBJECT_TYPE_TOPIC = 4;//贴子
	int KSUBJECT_TYPE_AD = 5;//广告
	int KSUBJECT_TYPE_PUSHMSG = 6;//推送
	int KSUBJECT_TYPE_WEB = 7;//WEB对应打开网址
	int KSUBJECT_TYPE_SPLASH = 8;//闪屏页
	int KSUBJECT_TYPE_EXITMSG = 9;//退出第三方页广告
	int KSUBJECT_TYPE_RECHARGEMSG = 10;//退出充值页广告及限时免费充值弹窗
	int KSUBJECT_TYPE_BOOKDETAIL_RECOMMEND = 11;//书籍详情页底部推荐书籍
	int KSUBJECT_TYPE_READER_RECOMMEND = 12;//阅读页尾继续阅读推荐
	int KSUBJECT_TYPE_ORDER_BANNER = 13;//支付成功广告弹窗
	int KSUBJECT_TYPE_READOVERMSG = 14;//阅读结束弹窗
	int KSUBJECT_TYPE_COMMPUSHMSG = 15;// 普通推送弹窗（消息中心中）

    /**
     * These ids count down from Long.MAX_VALUE: NAVI = MAX-7 up to BOOKSTORE_NAVI = MAX-1. They
     * are all distinct, and Long.MAX_VALUE itself is left unused.
     */
    long KSUBJECT_ID_BOOKSHELF_NAVI = Long.MAX_VALUE-7L;//书架底部导航
    long KSUBJECT_ID_SHUBA_HOME = Long.MAX_VALUE-6L;//书吧首页tab
	long KSUBJECT_ID_SPLASH = Long.MAX_VALUE-5L;//闪屏页
	long KSUBJECT_ID_MONTHPAY_LIST = Long.MAX_VALUE-4L;//月付列表页
	long KSUBJECT_ID_WEB = Long.MAX_VALUE-3L;//WEB
	long KSUBJECT_ID_AD = Long.MAX_VALUE-2L;//AD广告位
	long KSUBJECT_ID_BOOKSTORE_NAVI = Long.MAX_VALUE-1L;//书城底部导航
	/**
	 * The number 10 also appears literally inside KSUBJECT_JSON_HB_BANNER ("subjectid_10_json"),
	 * and 12 appears the same way in KSUBJECT_JSON_SHELF_BANNER. The strings are not derived from
	 * the ints, so each pair must be edited together.
	 */
	int KSUBJECT_ID_HB_BANNER = 10;//男女频ID
	int KSUBJECT_ID_SHELF_BANNER = 12;//书架推荐ID
	String KSUBJECT_JSON_HB_BANNER = "subjectid_10_json";
	String KSUBJECT_JSON_SHELF_BANNER =  "subjectid_12_json";

	String DEFAULT_INTENT_KEY = "default_intent_key";
	String DEFAULT_INTENT_KEY2 = "default_intent_key2";
	String DEFAULT_INTENT_KEY3 = "default_intent_key3";
	String DEFAULT_INTENT_KEY4 = "default_intent_key4";
	String DEFAULT_INTENT_KEY5 = "default_intent_key5";
	String DEFAULT_INTENT_KEY6 = "default_intent_key6";
	/**
	 * Script types are numbered 0 to 2.
	 */
	int    KSCRIPTTYPE_AD = 0;
	int    KSCRIPTTYPE_LABEL = 1;
	int    KSCRIPTTYPE_BANNER = 2;
	String KPUSH_TYPE = "USER_ID";
	String USER_SIGN_NAME="user_sign_name";
	String USER_SIGN_COVER="user_sign_cover";
	String USER_SIGN_ID="user_sign_id";
	/**
	 * The two percentages mirror each other: 5 from the start and 95 from the start, which is 5
	 * from the end, so together they cover 5 + 95 = 100.
	 */
	int KNextFileSecPercent = 95;
	int KPrevFileSecPercent = 5;
	String KEY_SHARE_REFRESH_TIME = "share_refresh_time";
	String KEY_CURRENT_BOOK_COVER_URL = "current_book_cover_url";
	String KSHARE_TIME = "share_time";
	String KCOMMENT_CHECKING = "评论后3-12小时生效，请稍后再试。若没有正确完成评论，请重新评论";
	int KBOOK_COMMENT_SIGN = -99;
	/**
	 * These values equal Android's DisplayMetrics density constants, from 120 for low up to 640
	 * for xxxhigh, so they can be compared with densityDpi.
	 */
	int DENSITY_LOW = 120;
	int DENSITY_MEDIUM = 160;
	int DENSITY_TV = 213;
	int DENSITY_HIGH = 240;
	int DENSITY_XHIGH = 320;
	int DENSITY_XXHIGH = 480;
	int DENSITY_XXXHIGH = 640;
	/**
	 * Online storage kinds run from 0 to 3, with 0 meaning no online shelf.
	 */
	int KOnline_NONE = 0;//非云架
	int KOnline_CMCC = 1;//云架
	int KOnline_NetDisk = 2;//网盘
	int KOnline_OPEN = 3;//开放平台
	String KConfig_TransferSearchKey = "transfersearchkey";
	int KNOVELSOURCE_REQUEST_CODE = 97;
	String KConfig_Key_SplashTime = "splashtime";
	String KConfig_Key_SplashPath = "splash_path";
	String KConfig_Key_AvaterBgPath = "avater_bg_path";
	String KConfig_Key_ReaderGuidanceTip = "reader_guidance_tip";
	String KConfig_Key_ReadGestureTip = "read_gesture_tip_v3";
	String KConfig_Key_GestureUseTip = "first_gesture_tip_v2";
	String KConfig_Key_TtsTip = "tts_guidance_tip";
	String KConfig_Key_SaveTraffic = "savetraffic";
	//VIP免费试读等相关
	String KREAD_H5_TIPS = "read_h5_tips";//VIP免费试读相关弹窗图片
	String KREAD_H5_DES = "read_h5_des";//VIP免费试读弹窗文字描述
	String KREAD_H5_COMFRIM = "read_h5_confirm";//VIP免费试读按钮文字
	String KMyBook_Arrange_Sequence="my_book_arrange_sequence";//我的书架的书籍排序
	String KSVIP_TRY_SHARE_SUCCESS = "svip_try_share_success";
	/**
	 * These match Android's View.SYSTEM_UI_FLAG_* bits. Each is a single bit, so they combine with
	 * |. For example, FULLSCREEN | HIDE_NAVIGATION | IMMERSIVE_STICKY = 4 | 2 | 4096 = 4102.
	 */
	int SYSTEM_UI_FLAG_FULLSCREEN = 4;
	int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
	int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = 4096;
	int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = 1024;
	int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = 512;
	int SYSTEM_UI_FLAG_LAYOUT_STABLE = 256;
	
	/**
	 * The constant names of this enum hold reader preference keys. Inserting or reordering
	 * constants changes their ordinal() and values() order.
	 */
	enum STATIC_READER_SEC_KEYS
	{
		//页设置
		srdpref_reserveline
		,srdpref_pageedgeenable
		,srdpref_charpternewbegin
		,srdpref_newprginded
		,srdpref_removeerrbreak_v2 //去除错误回车
		,srdpref_onelinebreak //移除单独的换行符
		,srdpref_infobarclickable
		,srdpref_pageanimon
		,srdpref_filterspline //跳过分隔线
		,srdpref_topreadinfo //页眉
		,srdpref_bottomreadinfo //页脚

		//混杂
		,srdpref_keepscreenon //保持屏幕常亮标识
		,srdpref_directtoread //直接阅读
		,srdpref_keyboardlighton //键盘灯光常亮
		,srdpref_gravity //重力感应边缘
		,srdpref_longpressresp //长按响应
		,srdpref_pulldownresp //下拉响应
		,srdpref_pullupresp //上拉响应
		,srdpref_layoutorientation //屏幕方向
		,srdpref_layoutrotation //屏幕旋转角度
		,srdpref_rotationorientation //横屏方向
		,srdpref_edgeregionwidth_2 //边缘区域宽度
		,srdpref_respfirststep //响应首步骤
		,srdpref_lastbookshelfindex
		,srdpref_resttime
		,srdpref_resttimeselected
		,srdpref_layoutpanelastindex
		,srdpref_autoreaddelay
		,srdpref_autoreadtype
		,srdpref_idleexitmode2
		,srdpref_idleexitmodeselected
		,srdpref_readmode2
		,srdpref_gesturetype
		,srdpref_pageedgeon

		//翻页设置
		,srdpref_pagebywire //在边缘区域是否允许事件穿透
		,srdpref_movepageaction //上下移动区域动作类型
		,srdpref_volumepageaction //音量控制设置
		,srdpref_deftts //默认语音引擎
		,srdpref_xunfeittsvoicename

		,srdpref_booknamestyle //书籍样式
		,srdpref_booknamescope
		,srdpref_bookpercentstyle //百分比样式
		,srdpref_bookdefaultcoverstyle //默认封面样式
		,srdpref_pageanimtime //动画时间
		,srdpref_readinfoconfig
	}
	/**
	 * The first constant, readerSec, shares the enum with the keys and takes ordinal 0. rd_version
	 * follows at ordinal 1, so every key's ordinal is offset by these two entries.
	 */
	enum READER_SEC_KEYS
	{
		readerSec,
		rd_version,
		
		//读书设置读取
		rd_nightmode,//夜间模式标识
		rd_fontunderline,//字体下划线标识
		rd_fontitalic,//字体斜体标识
		rd_fontantialias,//字体抗锯齿标识
		rd_fontshadow,//字体阴影标识
		rd_fontshadowxoffset,//字体阴影x偏移标识
		rd_fontshadowyoffset,//字体阴影y偏移标识
		rd_fontshadowradius,//字体阴影半径标识

		//字体设置分割线
		rd_fontbold,//加粗标识
		rd_fontheight,//字体大小标识
		rd_readinfofontheight,//页眉页脚字体大小标识
		rd_readtitlefontheight,
		rd_lineheight,
		rd_paraspacerate,
		rd_chardistance,
		rd_pagetopmargin,
		rd_pagebottommargin,

		//翻页动画
		rd_pageanim,//翻页标识

		//动作翻页
		rd_pagegesture,//翻页标识
		rd_fontshadowcolor,//阴影颜色

		//颜色设置
		rd_textcolor,//内容颜色
		rd_bgcolor,//背景颜色
		rd_nighttextcolor,//夜间内容颜色
		rd_nightbgcolor,//夜间背景颜色

		//系统设置
		rd_brightness2,//亮度值
		rd_autobrightness,//自动亮度值标志
		rd_ttsidlequit,
		rd_ttsidlequitalways,
		rd_ttsidleexitmode3,
		rd_ttsidleexittype,
		rd_ttsidleexittime,
		rd_ttsautostop,
		rd_ttsautoresume,
		rd_ttstimequitonlyone,
		rd_ttsfloatbtnhide,
		rd_defaultremarkcolor,
		rd_ttsfilterenable,
		rd_ttsfilterchars,
		rd_ttsspeakrate,
		rd_xunfeittsspeakrate,
		rd_ttsfloatbtnpos,
		rd_nightbrightness2,
		rd_fontscalex,

		rd_horizontalmargin,
		rd_useimgbg,
      rd_fullscreen,
		rd_singlelinetoolbar,
		rd_readbgimg
		,rd_nightuseimgbg
		,rd_nightreadbgimg
		,rd_fontname
		,rd_themestyletype
	}
	/**
	 * As in READER_SEC_KEYS, the section name filemanSec comes first, at ordinal 0, ahead of the
	 * fm_ keys.
	 */
	enum FILEMAN_SEC_KEYS
	{
		filemanSec,
		fm_lastdir,
		fm_userinitdir,
		fm_viewtype,
		fm_backaction3,
		fm_sysbackuptype,
		fm_shakefunctype,
		fm_shakefuncsens,
		fm_filefolderordertype,
		fm_sorttype,
		fm_sortascend,
		fm_toolbarvisible,
		fm_hidefilesvisible,
		fm_lockstart,
		fm_lastfocusIndex
	}
	
	/**
	 * This enum holds only two file preference names and has no section-name entry.
	 */
	enum STATIC_FILEMAN_SEC_KEYS
	{
		filepref_showonlysdcardfile
		,filepref_showhidefile
	}
	
	/**
	 * The section name systemSec is ordinal 0, and the syspref_ keys follow from ordinal 1.
	 */
	enum SYSTEM_SEC_KEYS
	{
		systemSec,
		syspref_booksorttype,
		syspref_bookshelfviewtype,
		syspref_beginsearchpath,
		syspref_appfullscreen2,
		syspref_toolbarvisible,
		syspref_bookascend,
		syspref_showlastreadbar,
		syspref_wifisyncpath,
		syspref_activityanimstyle,
		syspref_yunfilefolderordertype,
		syspref_yunsorttype,
		syspref_backgroundlock,
		syspref_yunsortascend,
		syspref_namematchmode,
		syspref_smartscan,
		syspref_sharebooksort
	}
	
	/**
	 * Gesture types are 0 to 3, and KGestureEnd = 4 closes the range as one past the last choice.
	 */
	int KGesturePushH = 0;
	int KGestureFlipBook = 1;
	int KGestureSlideH = 2;
	int KGestureStop = 3;
	int KGestureEnd = 4;
	int KGridItemColorSelected = 0xffd66921;
	/**
	 * This is a preference key string, stored separately from the SYSTEM_SEC_KEYS enum even though
	 * it shares the syspref_ prefix.
	 */
	String KSKIN_VERSION_TOOLOW = "syspref_skinversion_toolow";
}
