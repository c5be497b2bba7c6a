/*
 * Keeps the app's run-time settings as public static, non-final fields that any code may read or
 * reassign: the API host, client and device strings, Sina Weibo keys, share texts, the network
 * state and the endpoint table. strParameter has 28 rows, so the valid numbers are 0 to 27. For
 * example, number 2 gives the cached GetSceneryDetail and 27 the cached GetShareAppInfo, while
 * rows 0, 1, 6, 9 and 16 are empty. Host.startServer in the tests reassigns NewHostName to a local
 * port before any screen is launched.
 */
package com.SYREVIA.util;

import com.SYREVIA.helper.NetworkUtil;

/**
 * 系统配置：接口服务器地址、客户端信息、接口列表及分享文字
 */
public class SystemConfig {
	// 接口服务器地址（主机:端口），请求发往 "http://" + NewHostName + "/" + 接口路径
	public static String NewHostName = "localhost:18080";

	// 客户端版本信息
	public static String Version = "1.0.0";
	public static String VersionType = "asa_00101";
	// 订单来源ID
	public static String REFID = "YOUR_REF_ID";
	public static String DeviceId = "000000000000000";
	public static String HwMachine = "android";
	// 图片类型、定位类型
	public static String img_Type = "480x320";
	public static String lbs_Type = "baidu";

	// 新浪微博
	public static String consumerKey = "YOUR_WEIBO_CONSUMER_KEY";
	public static String consumerSecret = "YOUR_WEIBO_CONSUMER_SECRET";
	public static String callBackUrl = "syrevia://weibo";

	// 分享文字（由GetShareAppInfo接口取得）
	public static String share_email = "";
	/**
	 * These start as empty strings, not null, so code that reads them before they are filled gets
	 * "" and can concatenate or compare it without a null check.
	 */
	public static String share_message = "";
	public static String share_microblog = "";

	// 当前网络状态，取值见NetworkUtil，决定本地缓存的有效时间
	public static int mNetWorkState = NetworkUtil.NETWORN_WIFI;

	/**
	 * 接口列表，每行为 {服务名, 接口路径, 是否缓存("1"缓存,"0"不缓存)}；
	 * 下标即调用处使用的编号，未使用的编号为空行。
	 */
	public static String[][] strParameter = {
		{ "", "", "0" },
		{ "", "", "0" },
		{ "GetSceneryDetail", "handler/GetSceneryDetail", "1" },
		{ "SubmitOrder", "handler/SubmitOrder", "0" },
		{ "GetOrderDetail", "handler/GetOrderDetail", "0" },
		{ "CancelOrder", "handler/CancelOrder", "0" },
		{ "", "", "0" },
		{ "GetCommentList", "handler/GetCommentList", "1" },
		{ "GetSceneryListBylonlat", "handler/GetSceneryListBylonlat", "1" },
		{ "", "", "0" },
		{ "GetHotelDetail", "handler/GetHotelDetail", "1" },
		{ "GetHotelRooms", "handler/GetHotelRooms", "0" },
		{ "GetHotelCommentList", "handler/GetHotelCommentList", "1" },
		{ "GetCancelRecommandScenery", "handler/GetCancelRecommandScenery", "1" },
		{ "GetSuccessRecommandScenery", "handler/GetSuccessRecommandScenery", "1" },
		{ "GetSceneryImageList", "handler/GetSceneryImageList", "1" },
		{ "", "", "0" },
		{ "GetHotelListBylonlat", "handler/GetHotelListBylonlat", "1" },
		{ "GetSceneryTicketTypeList", "handler/GetSceneryTicketTypeList", "1" },
		{ "SubmitHotelOrder", "handler/SubmitHotelOrder", "0" },
		{ "ClientFeedBack", "handler/ClientFeedBack", "0" },
		{ "GetVersionInfo", "handler/GetVersionInfo", "0" },
		{ "GetHotelTrafficList", "handler/GetHotelTrafficList", "1" },
		{ "GetSceneryDailyPriceList", "handler/GetSceneryDailyPriceList", "0" },
		{ "GetHotelImageList", "handler/GetHotelImageList", "1" },
		{ "GetHotelOrderDetail", "handler/GetHotelOrderDetail", "0" },
		{ "CancelHotelOrder", "handler/CancelHotelOrder", "0" },
		{ "GetShareAppInfo", "handler/GetShareAppInfo", "1" }
	};
}
