/*
 * Stands in for the app's API server: the services themselves. Each request
 * {"request":{"header":{"serviceName":...},"body":{...}}} is answered with
 * {"response":{"header":{"rspType","rspCode","rspDesc"},"body":{...}}} built from the data file;
 * orders and feedback are kept in memory while the server runs.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Services {
	/** Rows per page of the nearby lists (their requests carry no page size). */
	private static final int NEARBY_PAGE_SIZE = 3;
	private static final int COMMENT_PAGE_SIZE = 10;
	private static final int IMAGE_PAGE_SIZE = 30;
	/** Daily ticket prices are listed from today for this many days. */
	private static final int PRICE_DAYS = 30;

	private final JsonObject data;
	private final String base;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Map<String, JsonObject> ticketOrders = new LinkedHashMap<String, JsonObject>();
	private final Map<String, JsonObject> hotelOrders = new LinkedHashMap<String, JsonObject>();
	private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	private int serial = 0;

	Services(JsonObject data, String base) {
		this.data = data;
		this.base = base;
	}

	/** An error answer: rspType "1" with the code and the text the app shows. */
	static class ApiError extends RuntimeException {
		final String code;

		ApiError(String code, String desc) {
			super(desc);
			this.code = code;
		}
	}

	synchronized String answer(String requestText) {
		JsonObject header = new JsonObject();
		JsonObject body = new JsonObject();
		try {
			JsonObject request = null;
			try {
				request = JsonParser.parseString(requestText).getAsJsonObject().getAsJsonObject("request");
			} catch (RuntimeException e) {
			}
			if (request == null) throw new ApiError("0003", "请求格式错误");
			JsonObject in = request.getAsJsonObject("body");
			body = dispatch(str(request.getAsJsonObject("header"), "serviceName"), in == null ? new JsonObject() : in);
			header.addProperty("rspType", "0");
			header.addProperty("rspCode", "0000");
			header.addProperty("rspDesc", "成功");
		} catch (ApiError e) {
			header.addProperty("rspType", "1");
			header.addProperty("rspCode", e.code);
			header.addProperty("rspDesc", e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			header.addProperty("rspType", "1");
			header.addProperty("rspCode", "9999");
			header.addProperty("rspDesc", "系统繁忙，请稍后再试");
		}
		JsonObject response = new JsonObject();
		response.add("header", header);
		response.add("body", body);
		JsonObject root = new JsonObject();
		root.add("response", response);
		return gson.toJson(root);
	}

	private JsonObject dispatch(String service, JsonObject in) {
		if ("GetSceneryDetail".equals(service)) return sceneryDetail(in);
		if ("SubmitOrder".equals(service)) return submitOrder(in);
		if ("GetOrderDetail".equals(service)) return ticketOrder(in);
		if ("CancelOrder".equals(service)) return cancelOrder(in);
		if ("GetCommentList".equals(service)) return commentList(in);
		if ("GetSceneryListBylonlat".equals(service)) return sceneryListBylonlat(in);
		if ("GetHotelDetail".equals(service)) return hotelDetail(in);
		if ("GetHotelRooms".equals(service)) return hotelRooms(in);
		if ("GetHotelCommentList".equals(service)) return hotelCommentList(in);
		if ("GetCancelRecommandScenery".equals(service) || "GetSuccessRecommandScenery".equals(service)) return recommend(in);
		if ("GetSceneryImageList".equals(service)) return sceneryImages(in);
		if ("GetHotelListBylonlat".equals(service)) return hotelListBylonlat(in);
		if ("GetSceneryTicketTypeList".equals(service)) return ticketTypes(in);
		if ("SubmitHotelOrder".equals(service)) return submitHotelOrder(in);
		if ("ClientFeedBack".equals(service)) return feedback(in);
		if ("GetVersionInfo".equals(service)) return versionInfo(in);
		if ("GetHotelTrafficList".equals(service)) return hotelTraffic(in);
		if ("GetSceneryDailyPriceList".equals(service)) return dailyPrices(in);
		if ("GetHotelImageList".equals(service)) return hotelImages(in);
		if ("GetHotelOrderDetail".equals(service)) return one("order", hotelOrder(in));
		if ("CancelHotelOrder".equals(service)) return cancelHotelOrder(in);
		if ("GetShareAppInfo".equals(service)) return pick(data.getAsJsonObject("share"), "email", "message", "microblog");
		throw new ApiError("0004", "不支持的服务：" + service);
	}

	// ---- sceneries and tickets

	private JsonObject sceneryDetail(JsonObject in) {
		JsonObject s = scenery(in);
		JsonObject d = pick(s, "address", "baiduLat", "baiduLon", "brief", "buyNotice", "cityId", "cityName", "eating",
				"latitude", "longitude", "monthlyOrderAmount", "sceneryId", "sceneryName", "shopping", "traffic");
		d.addProperty("imgPath", url(str(s, "imgPath")));
		d.addProperty("commentAmount", String.valueOf(s.getAsJsonArray("comments").size()));
		String score = average(s.getAsJsonArray("comments"), "appraisal", false);
		d.addProperty("score", score.length() == 0 ? "0" : score);
		addCheapest(d, s);
		return one("sceneryInfo", one("sceneryDetails", d));
	}

	private JsonObject ticketTypes(JsonObject in) {
		JsonArray list = new JsonArray();
		for (JsonElement t : scenery(in).getAsJsonArray("tickets")) {
			list.add(pick((JsonObject) t, "advanceDay", "advanceTime", "facePrice", "getTicketMode", "maxNum", "minNum",
					"tcPrice", "ticketPriceDesc", "ticketTypeId", "ticketTypeName"));
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalCount", String.valueOf(list.size()));
		out.add("ticketList", list);
		return out;
	}

	private JsonObject dailyPrices(JsonObject in) {
		String id = need(in, "ticketPriceId", "票种编号");
		JsonObject ticket = ticket(id);
		JsonArray list = new JsonArray();
		Calendar day = today();
		for (int i = 0; i < PRICE_DAYS; i++) {
			JsonObject p = new JsonObject();
			p.addProperty("amount", String.valueOf(ticketPrice(ticket, day)));
			p.addProperty("date", format(day, "yyyy-MM-dd"));
			p.addProperty("ticketPriceId", id);
			list.add(p);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalCount", String.valueOf(list.size()));
		out.add("dailyPriceList", list);
		return out;
	}

	private JsonObject commentList(JsonObject in) {
		JsonObject s = scenery(in);
		JsonArray comments = s.getAsJsonArray("comments");
		JsonObject list = new JsonObject();
		list.add("comment", page(comments, number(in, "page", 1, "页码"), number(in, "pageSize", COMMENT_PAGE_SIZE, "每页条数"), list));
		list.addProperty("viewPoint", average(comments, "appraisal", false));
		list.addProperty("xjbPoint", str(s, "xjbPoint"));
		return one("commentList", list);
	}

	private JsonObject sceneryImages(JsonObject in) {
		JsonArray all = new JsonArray();
		for (JsonElement path : scenery(in).getAsJsonArray("images")) {
			all.add(one("imagePath", url(path.getAsString())));
		}
		JsonArray part = page(all, number(in, "page", 1, "页码"), number(in, "pageSize", IMAGE_PAGE_SIZE, "每页条数"), new JsonObject());
		JsonObject out = new JsonObject();
		out.add("imageList", part);
		return out;
	}

	private JsonObject sceneryListBylonlat(JsonObject in) {
		double[] at = coordinate(in);
		List<JsonObject> near = sortByDistance(list("sceneries"), at);
		JsonArray all = new JsonArray();
		for (JsonObject s : near) {
			JsonObject item = pick(s, "address", "baiduLat", "baiduLon", "sceneryId", "sceneryName");
			addCheapest(item, s);
			item.remove("facePrice");
			all.add(item);
		}
		JsonObject list = new JsonObject();
		list.add("scenery", page(all, number(in, "page", 1, "页码"), NEARBY_PAGE_SIZE, list));
		return one("sceneryList", list);
	}

	/** Sceneries of the city given by cityId (an id or a city name). */
	private JsonObject recommend(JsonObject in) {
		String city = need(in, "cityId", "城市");
		JsonArray list = new JsonArray();
		for (JsonObject s : list("sceneries")) {
			if (city.equals(str(s, "cityId")) || city.equals(str(s, "cityName"))) {
				JsonObject item = pick(s, "sceneryId", "sceneryName", "address");
				item.addProperty("smallImgPath", url(str(s, "imgPath")));
				addCheapest(item, s);
				list.add(item);
			}
		}
		JsonObject out = new JsonObject();
		out.add("sceneryList", list);
		return out;
	}

	private JsonObject submitOrder(JsonObject in) {
		JsonObject s = scenery(in);
		String priceId = need(in, "ticketPriceId", "票种编号");
		JsonObject ticket = null;
		for (JsonObject t : list(s, "tickets")) {
			if (priceId.equals(str(t, "ticketTypeId"))) ticket = t;
		}
		if (ticket == null) throw new ApiError("0001", "该景点没有此票种");
		int num = number(in, "ticketNum", 0, "票数");
		int min = Integer.parseInt(str(ticket, "minNum"));
		int max = Integer.parseInt(str(ticket, "maxNum"));
		if (num < min || (max > 0 && num > max)) {
			throw new ApiError("0003", max > 0 ? "票数应在" + min + "到" + max + "张之间" : "票数最少为" + min + "张");
		}
		Calendar travel = date(in, "travelDate", "出游日期");
		Calendar earliest = today();
		earliest.add(Calendar.DAY_OF_MONTH, Integer.parseInt(str(ticket, "advanceDay")));
		if (travel.before(earliest)) throw new ApiError("0003", "该票种最早可订" + format(earliest, "yyyy-MM-dd") + "的门票");
		JsonObject order = new JsonObject();
		order.addProperty("travelName", need(in, "travelName", "取票人姓名"));
		order.addProperty("travelMobile", need(in, "travelMobile", "取票人手机号码"));
		order.addProperty("bookName", need(in, "bookName", "预订人姓名"));
		order.addProperty("bookMobile", need(in, "bookMobile", "预订人手机号码"));
		String id = "T" + format(Calendar.getInstance(), "yyMMdd") + String.format("%05d", ++serial);
		order.addProperty("orderSerialId", id);
		order.addProperty("sceneryId", str(s, "sceneryId"));
		order.addProperty("sceneryName", str(s, "sceneryName"));
		order.addProperty("sceneryType", str(ticket, "ticketTypeName"));
		order.addProperty("orderValue", "1");
		order.addProperty("orderStatus", "预订成功");
		order.addProperty("createTime", format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
		order.addProperty("totalAmount", String.valueOf(ticketPrice(ticket, travel) * num));
		order.addProperty("travelDate", format(travel, "yyyy-MM-dd"));
		order.addProperty("ticketNum", String.valueOf(num));
		ticketOrders.put(id, order);
		return one("orderSerialId", id);
	}

	private JsonObject ticketOrder(JsonObject in) {
		JsonObject order = ticketOrders.get(need(in, "orderSerialId", "订单号"));
		String mobile = str(in, "bookMobile");
		if (order == null || (mobile.length() > 0 && !mobile.equals(str(order, "bookMobile")))) {
			throw new ApiError("0001", "订单不存在");
		}
		return order;
	}

	private JsonObject cancelOrder(JsonObject in) {
		JsonObject order = ticketOrder(in);
		if ("2".equals(str(order, "orderValue"))) throw new ApiError("0002", "订单已取消，不能重复取消");
		order.addProperty("orderValue", "2");
		order.addProperty("orderStatus", "已取消");
		return one("orderId", str(order, "orderSerialId"));
	}

	// ---- hotels

	private JsonObject hotelDetail(JsonObject in) {
		JsonObject h = hotel(in);
		JsonObject d = pick(h, "additionalService", "address", "baiduLat", "baiduLon", "catering", "cityId", "cityName",
				"creditCard", "decoDate", "facility", "hotelId", "hotelName", "intro", "latitude", "longitude", "nearBy",
				"openingDate", "recreation", "remark", "service", "street", "streetAddr", "totalOrder");
		d.addProperty("imgUrl", url(str(h, "imgUrl")));
		d.addProperty("commentTotal", String.valueOf(h.getAsJsonArray("comments").size()));
		d.addProperty("score", average(h.getAsJsonArray("comments"), "overallRating", true));
		int[] range = priceRange(h);
		d.addProperty("lowestPrice", String.valueOf(range[0]));
		d.addProperty("highestPrice", String.valueOf(range[1]));
		return one("hotelInfo", d);
	}

	/** Lowest and highest night price over the hotel's price policies. */
	private static int[] priceRange(JsonObject h) {
		int[] range = { Integer.MAX_VALUE, 0 };
		for (JsonObject room : list(h, "rooms")) {
			for (JsonObject policy : list(room, "policies")) {
				range[0] = Math.min(range[0], Integer.parseInt(str(policy, "price")));
				range[1] = Math.max(range[1], Integer.parseInt(str(policy, "price")));
				if (str(policy, "weekendPrice").length() > 0) range[1] = Math.max(range[1], Integer.parseInt(str(policy, "weekendPrice")));
			}
		}
		return range;
	}

	/** Rooms with, per price policy, the price of each night of the stay (optionally one room type / policy). */
	private JsonObject hotelRooms(JsonObject in) {
		JsonObject h = hotel(in);
		Calendar come = date(in, "comeDate", "入住日期");
		Calendar leave = date(in, "leaveDate", "离店日期");
		if (!come.before(leave)) throw new ApiError("0003", "离店日期须晚于入住日期");
		String roomTypeId = str(in, "roomTypeId");
		String policyId = str(in, "policyId");
		JsonArray rooms = new JsonArray();
		for (JsonObject room : list(h, "rooms")) {
			if (roomTypeId.length() > 0 && !roomTypeId.equals(str(room, "roomTypeId"))) continue;
			JsonObject r = pick(room, "adsl", "adslRemark", "adviceAmount", "allowAddBed", "allowAddBedRemark", "area", "bed",
					"bedWidth", "breakfast", "certificateType", "floor", "noSmoking", "ownBath", "roomCount", "roomName",
					"roomTypeId", "roomTypeRemark");
			r.addProperty("photoUrl", url(str(room, "photoUrl")));
			JsonArray policies = new JsonArray();
			for (JsonObject policy : list(room, "policies")) {
				if (policyId.length() > 0 && !policyId.equals(str(policy, "policyId"))) continue;
				JsonObject p = pick(policy, "policyId", "policyName", "policyRemark", "roomBreakfast");
				List<Integer> nights = nightPrices(policy, come, leave);
				int sum = 0;
				StringBuilder each = new StringBuilder();
				for (int price : nights) {
					sum += price;
					each.append(each.length() > 0 ? ";" : "").append(price);
				}
				String full = "1".equals(str(policy, "full")) ? "1" : "0";
				p.addProperty("roomAdviceAmount", each.toString());
				p.addProperty("avgAmount", String.valueOf(Math.round((float) sum / nights.size())));
				p.addProperty("roomPrize", String.valueOf(sum));
				p.addProperty("bookingFlag", full);
				p.addProperty("roomStatus", full);
				p.addProperty("roomStatusTotal", full);
				p.addProperty("roomUndetermined", "0");
				p.addProperty("roomuUndeterminedTotal", "0");
				p.addProperty("guaranteeFlag", "0");
				p.addProperty("guaranteeInfo", "");
				p.addProperty("guaranteeType", "");
				policies.add(p);
			}
			if (policies.size() == 0) continue;
			r.add("pricePolicyInfo", policies);
			rooms.add(r);
		}
		if (rooms.size() == 0) throw new ApiError("0001", "房型或价格政策不存在");
		JsonObject out = new JsonObject();
		out.add("hotelRoomList", one("hotelRoomInfo", rooms));
		out.add("hotelRoomsHotelInfo", pick(h, "hotelChainId", "hotelCode", "hotelId", "hotelName", "hotelType"));
		return out;
	}

	private JsonObject hotelCommentList(JsonObject in) {
		JsonObject h = hotel(in);
		JsonObject list = pick(h, "jiaotong", "sheshi", "weisheng", "xjb");
		list.add("comment", page(h.getAsJsonArray("comments"), number(in, "page", 1, "页码"),
				number(in, "pageSize", COMMENT_PAGE_SIZE, "每页条数"), list));
		return one("commentList", list);
	}

	private JsonObject hotelImages(JsonObject in) {
		JsonArray all = new JsonArray();
		for (JsonElement path : hotel(in).getAsJsonArray("images")) {
			// 酒店图片给相对地址，应用自己加上图片服务器前缀
			all.add(one("imageUrl", path.getAsString()));
		}
		JsonArray part = page(all, 1, number(in, "pageSize", IMAGE_PAGE_SIZE, "每页条数"), new JsonObject());
		return one("hotelImageList", one("hotelImage", part));
	}

	private JsonObject hotelTraffic(JsonObject in) {
		JsonArray list = new JsonArray();
		for (JsonObject t : list(hotel(in), "traffic")) {
			list.add(pick(t, "arrivalWay", "distance", "locationName", "startLocation"));
		}
		return one("trafficInfoList", one("trafficInfo", list));
	}

	/** Hotels of the given city (all when none is given), nearest first. */
	private JsonObject hotelListBylonlat(JsonObject in) {
		double[] at = coordinate(in);
		String city = str(in, "cityId");
		List<JsonObject> hotels = new ArrayList<JsonObject>();
		for (JsonObject h : list("hotels")) {
			if (city.length() == 0 || city.equals(str(h, "cityId"))) hotels.add(h);
		}
		JsonArray all = new JsonArray();
		for (JsonObject h : sortByDistance(hotels, at)) {
			JsonObject item = pick(h, "address", "baiduLat", "baiduLon", "hotelId", "hotelName");
			item.addProperty("lat", str(h, "latitude"));
			item.addProperty("lon", str(h, "longitude"));
			item.addProperty("distance", String.format(Locale.US, "%.2f", distance(h, at)));
			item.addProperty("dpTotal", String.valueOf(h.getAsJsonArray("comments").size()));
			item.addProperty("imagePath", url(str(h, "imgUrl")));
			item.addProperty("lowestPrice", String.valueOf(priceRange(h)[0]));
			all.add(item);
		}
		JsonObject list = new JsonObject();
		list.add("hotel", page(all, number(in, "page", 1, "页码"), NEARBY_PAGE_SIZE, list));
		return one("hotelList", list);
	}

	private JsonObject submitHotelOrder(JsonObject in) {
		JsonObject h = hotel(in);
		JsonObject room = null, policy = null;
		String roomTypeId = need(in, "roomTypeId", "房型");
		String policyId = need(in, "pricePolicyId", "价格政策");
		for (JsonObject r : list(h, "rooms")) {
			if (roomTypeId.equals(str(r, "roomTypeId"))) room = r;
		}
		if (room == null) throw new ApiError("0001", "房型不存在");
		for (JsonObject p : list(room, "policies")) {
			if (policyId.equals(str(p, "policyId"))) policy = p;
		}
		if (policy == null) throw new ApiError("0001", "价格政策不存在");
		if ("1".equals(str(policy, "full"))) throw new ApiError("0002", "该房型已满房，请选择其他房型");
		Calendar come = date(in, "comeDate", "入住日期");
		Calendar leave = date(in, "leaveDate", "离店日期");
		if (come.before(today())) throw new ApiError("0003", "入住日期不能早于今天");
		if (!come.before(leave)) throw new ApiError("0003", "离店日期须晚于入住日期");
		int rooms = number(in, "roomNum", 0, "房间数");
		int sum = 0;
		for (int price : nightPrices(policy, come, leave)) {
			sum += price;
		}
		String others = str(in, "otherGuests");
		JsonObject order = new JsonObject();
		order.addProperty("contactName", need(in, "contactName", "联系人姓名"));
		order.addProperty("contactMobile", need(in, "bookMobile", "联系人电话"));
		order.addProperty("guestName", need(in, "guestName", "入住人姓名"));
		order.addProperty("guestMobile", need(in, "guestMobile", "入住人电话"));
		String id = format(Calendar.getInstance(), "yyMMdd") + String.format("%06d", ++serial);
		JsonObject status = new JsonObject();
		status.addProperty("statusValue", "1");
		status.addProperty("statusDescription", "处理中");
		order.addProperty("serialId", id);
		order.addProperty("hotelId", str(h, "hotelId"));
		order.addProperty("hotelName", str(h, "hotelName"));
		order.addProperty("hotelAddress", str(h, "address"));
		order.addProperty("hotelPhone", str(h, "phone"));
		order.addProperty("roomTypeId", roomTypeId);
		order.addProperty("roomName", str(room, "roomName"));
		order.addProperty("roomNum", String.valueOf(rooms));
		order.addProperty("comeDate", format(come, "yyyy-MM-dd"));
		order.addProperty("leaveDate", format(leave, "yyyy-MM-dd"));
		order.addProperty("comeTimeZ", str(in, "comeTimeZ"));
		order.addProperty("comeTimeW", str(in, "comeTimeW"));
		order.addProperty("guestNum", String.valueOf(1 + (others.length() == 0 ? 0 : others.split(",").length)));
		order.addProperty("remarks", others);
		order.addProperty("amount", String.valueOf(sum * rooms));
		order.addProperty("createDate", format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
		order.addProperty("enableCancel", "1");
		order.addProperty("guaranteeFlag", "0");
		order.addProperty("guestCredentialType", "");
		order.add("orderStatus", status);
		hotelOrders.put(id, order);
		return one("serialId", id);
	}

	private JsonObject hotelOrder(JsonObject in) {
		JsonObject order = hotelOrders.get(need(in, "serialId", "订单号"));
		String mobile = str(in, "bookMobile");
		if (order == null || (mobile.length() > 0 && !mobile.equals(str(order, "contactMobile")))) {
			throw new ApiError("0001", "订单不存在");
		}
		return order;
	}

	private JsonObject cancelHotelOrder(JsonObject in) {
		JsonObject order = hotelOrder(in);
		JsonObject status = order.getAsJsonObject("orderStatus");
		if ("2".equals(str(status, "statusValue"))) throw new ApiError("0002", "订单已取消，不能重复取消");
		status.addProperty("statusValue", "2");
		status.addProperty("statusDescription", "已取消");
		order.addProperty("enableCancel", "0");
		return one("serialId", str(order, "serialId"));
	}

	// ---- app information

	private JsonObject versionInfo(JsonObject in) {
		JsonObject latest = data.getAsJsonObject("version");
		String client = str(in, "versionNumber");
		if (client.length() == 0) client = str(in.getAsJsonObject("clientInfo"), "versionNumber");
		if (client.length() == 0) throw new ApiError("0003", "请提供版本号");
		JsonObject out = pick(latest, "versionNumber", "prompt");
		out.addProperty("downloadUrl", url(str(latest, "downloadUrl")));
		// 低于最低可用版本时必须升级（"1"），否则可以取消（"0"）
		out.addProperty("mustUpgrade", compareVersions(client, str(latest, "minVersionNumber")) < 0 ? "1" : "0");
		out.addProperty("isLatestVersion", compareVersions(client, str(latest, "versionNumber")) < 0 ? "0" : "1");
		return out;
	}

	private JsonObject feedback(JsonObject in) {
		String content = str(in, "feedbackcontent").trim();
		if (content.length() == 0) throw new ApiError("2000", "意见内容不能为空");
		for (JsonObject f : feedbacks) {
			if (content.equals(str(f, "feedbackcontent")) && str(in, "mobileNumber").equals(str(f, "mobileNumber"))) {
				throw new ApiError("0002", "请勿重复提交相同的意见");
			}
		}
		JsonObject f = pick(in, "feedbackType", "feedbackRoleId", "feedbackChannelId", "mobileModel", "email", "mobileNumber");
		f.addProperty("feedbackcontent", content);
		f.addProperty("createTime", format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
		feedbacks.add(f);
		return new JsonObject();
	}

	// ---- helpers

	private JsonObject scenery(JsonObject in) {
		String id = need(in, "sceneryId", "景点编号");
		for (JsonObject s : list("sceneries")) {
			if (id.equals(str(s, "sceneryId"))) return s;
		}
		throw new ApiError("0001", "景点不存在");
	}

	private JsonObject hotel(JsonObject in) {
		String id = need(in, "hotelId", "酒店编号");
		for (JsonObject h : list("hotels")) {
			if (id.equals(str(h, "hotelId"))) return h;
		}
		throw new ApiError("0001", "酒店不存在");
	}

	private JsonObject ticket(String id) {
		for (JsonObject s : list("sceneries")) {
			for (JsonObject t : list(s, "tickets")) {
				if (id.equals(str(t, "ticketTypeId"))) return t;
			}
		}
		throw new ApiError("0001", "票种不存在");
	}

	/** Ticket price of a day: weekendPrice on Saturday and Sunday when the ticket has one. */
	private static int ticketPrice(JsonObject ticket, Calendar day) {
		int dow = day.get(Calendar.DAY_OF_WEEK);
		boolean weekend = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
		return Integer.parseInt(str(ticket, weekend && str(ticket, "weekendPrice").length() > 0 ? "weekendPrice" : "tcPrice"));
	}

	/** Price of each night from come to leave: weekendPrice for Friday and Saturday nights when set. */
	private static List<Integer> nightPrices(JsonObject policy, Calendar come, Calendar leave) {
		List<Integer> prices = new ArrayList<Integer>();
		Calendar night = (Calendar) come.clone();
		while (night.before(leave)) {
			int dow = night.get(Calendar.DAY_OF_WEEK);
			boolean weekend = dow == Calendar.FRIDAY || dow == Calendar.SATURDAY;
			prices.add(Integer.valueOf(str(policy, weekend && str(policy, "weekendPrice").length() > 0 ? "weekendPrice" : "price")));
			night.add(Calendar.DAY_OF_MONTH, 1);
		}
		return prices;
	}

	/** tcPrice and facePrice of the scenery's cheapest ticket. */
	private static void addCheapest(JsonObject into, JsonObject scenery) {
		JsonObject cheapest = null;
		for (JsonObject t : list(scenery, "tickets")) {
			if (cheapest == null || Integer.parseInt(str(t, "tcPrice")) < Integer.parseInt(str(cheapest, "tcPrice"))) cheapest = t;
		}
		into.addProperty("tcPrice", str(cheapest, "tcPrice"));
		into.addProperty("facePrice", str(cheapest, "facePrice"));
	}

	/**
	 * Average of a comment field to one decimal, "" without comments. Hotel ratings run "1" (five
	 * stars) to "3" (three stars), so they are turned into stars first.
	 */
	private static String average(JsonArray comments, String key, boolean rating) {
		if (comments.size() == 0) return "";
		int sum = 0;
		for (JsonElement c : comments) {
			int v = Integer.parseInt(str((JsonObject) c, key));
			sum += rating ? 6 - v : v;
		}
		return String.format(Locale.US, "%.1f", (double) sum / comments.size());
	}

	/** Sets page, pageSize, totalCount and totalPage on info and returns that page's rows. */
	private static JsonArray page(JsonArray all, int page, int size, JsonObject info) {
		info.addProperty("page", String.valueOf(page));
		info.addProperty("pageSize", String.valueOf(size));
		info.addProperty("totalCount", String.valueOf(all.size()));
		info.addProperty("totalPage", String.valueOf((all.size() + size - 1) / size));
		JsonArray part = new JsonArray();
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
			part.add(all.get(i));
		}
		return part;
	}

	private static double[] coordinate(JsonObject in) {
		try {
			return new double[] { Double.parseDouble(need(in, "lat", "纬度")), Double.parseDouble(need(in, "lon", "经度")) };
		} catch (NumberFormatException e) {
			throw new ApiError("0003", "经纬度格式错误");
		}
	}

	/** Great-circle distance in km from at (lat, lon) to the item's latitude/longitude. */
	private static double distance(JsonObject item, double[] at) {
		double lat1 = Math.toRadians(at[0]), lat2 = Math.toRadians(Double.parseDouble(str(item, "latitude")));
		double dLon = Math.toRadians(Double.parseDouble(str(item, "longitude")) - at[1]);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static List<JsonObject> sortByDistance(List<JsonObject> items, final double[] at) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(items);
		Collections.sort(sorted, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(distance(a, at), distance(b, at));
			}
		});
		return sorted;
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parseIntOr0(x[i]) : 0, q = i < y.length ? parseIntOr0(y[i]) : 0;
			if (p != q) return p < q ? -1 : 1;
		}
		return 0;
	}

	private static int parseIntOr0(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String need(JsonObject in, String key, String label) {
		String value = str(in, key).trim();
		if (value.length() == 0) throw new ApiError("0003", "请提供" + label);
		return value;
	}

	/** A positive whole number; def when absent (def 0: required). */
	private static int number(JsonObject in, String key, int def, String label) {
		String value = str(in, key).trim();
		if (value.length() == 0 && def > 0) return def;
		try {
			int n = Integer.parseInt(value);
			if (n > 0) return n;
		} catch (NumberFormatException e) {
		}
		throw new ApiError("0003", label + "应为正整数");
	}

	private static Calendar date(JsonObject in, String key, String label) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(f.parse(need(in, key, label)));
		} catch (ParseException e) {
			throw new ApiError("0003", label + "格式应为yyyy-MM-dd");
		}
		return c;
	}

	private static Calendar today() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	private static String format(Calendar c, String pattern) {
		return new SimpleDateFormat(pattern).format(c.getTime());
	}

	/** Image and download addresses are kept relative in the data and answered on this server. */
	private String url(String path) {
		return path.startsWith("/") ? base + path : path;
	}

	private List<JsonObject> list(String key) {
		return list(data, key);
	}

	private static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : o.getAsJsonArray(key)) {
			l.add((JsonObject) e);
		}
		return l;
	}

	private static JsonObject one(String key, Object value) {
		JsonObject o = new JsonObject();
		if (value instanceof JsonElement) {
			o.add(key, (JsonElement) value);
		} else {
			o.addProperty(key, (String) value);
		}
		return o;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject pick(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, str(src, k));
		}
		return o;
	}
}
