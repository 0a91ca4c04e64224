// Stand-in for the app's backend at api.appservice.example: the expert's grab tab (open orders).
package backend.area;

import backend.Area;
import backend.Call;
import backend.Files;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed key "orders": [{order_id, user_id (customer), service_id "1"|"2", money (cents), memo,
 * prod_thumb, pics: [image paths], age (s since ordered, default 600), expires_in (s from now),
 * status "pool"|"grabbed"|"done", expert_id}]. Times become absolute when loaded.
 */
public class GrabArea implements Area {

	static final int PAGE_SIZE = 10;

	@Override
	public void register(Registry r) {
		r.oper("graborderlist", this::graborderlist);
		r.oper("graborder", this::graborder);
		r.oper("orderinfo", this::orderinfo);
		r.control("addOrder", (s, args) -> addOrder(s, args));
		r.control("order", (s, args) -> {
			JSONObject o = s.orders.get(args.getString("id"));
			if (o == null) {
				return null;
			}
			JSONObject copy = (JSONObject) o.clone();
			copy.put("state", s.orderStatus(o));
			return copy;
		});
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONArray orders = seed.getJSONArray("orders");
		for (int i = 0; orders != null && i < orders.size(); i++) {
			addOrder(state, orders.getJSONObject(i));
		}
	}

	/** Adds an order given in the seed format; returns the stored order. */
	static JSONObject addOrder(State s, JSONObject in) {
		JSONObject o = new JSONObject(true);
		o.putAll(in);
		String id = in.getString("order_id");
		if (id == null) {
			id = s.nextId(s.orders, 5001);
		}
		o.put("order_id", id);
		o.putIfAbsent("order_code", "JB" + id);
		o.putIfAbsent("prod_id", id);
		o.putIfAbsent("service_id", "1");
		o.putIfAbsent("service_name", "1".equals(o.getString("service_id")) ? "极速鉴定" : "在线鉴定");
		o.putIfAbsent("memo_type", "1");
		o.putIfAbsent("status", "pool");
		long now = s.now();
		o.put("order_time", String.valueOf(now - (in.containsKey("age") ? in.getLongValue("age") : 600)));
		o.put("expired_time", String.valueOf(now + (in.containsKey("expires_in") ? in.getLongValue("expires_in") : 1800)));
		o.remove("age");
		o.remove("expires_in");
		JSONArray pics = new JSONArray();
		JSONArray paths = in.getJSONArray("pics");
		for (int i = 0; paths != null && i < paths.size(); i++) {
			Object p = paths.get(i);
			pics.add(p instanceof String ? pic((String) p) : p);
		}
		o.put("pics", pics);
		s.orders.put(id, o);
		return o;
	}

	/** Pic {s,m,l,pic_s:{filesize},...} for one image path: _s/_m/_l variants of the name. */
	static JSONObject pic(String path) {
		int dot = path.lastIndexOf('.');
		String base = dot < 0 ? path : path.substring(0, dot);
		String ext = dot < 0 ? "" : path.substring(dot);
		JSONObject pic = new JSONObject(true);
		for (String size : new String[]{"s", "m", "l"}) {
			String p = base + "_" + size + ext;
			pic.put(size, p);
			JSONObject fs = new JSONObject();
			fs.put("filesize", String.valueOf(Files.generate(p).length));
			pic.put("pic_" + size, fs);
		}
		return pic;
	}

	/** Open (pool, unexpired) orders, newest first, 10 a page. */
	JSONObject graborderlist(Call c) {
		c.user();
		State s = c.state;
		List<JSONObject> open = new ArrayList<>();
		for (JSONObject o : s.orders.values()) {
			if ("pool".equals(s.orderStatus(o))) {
				open.add(o);
			}
		}
		open.sort((a, b) -> Long.compare(b.getLongValue("order_time"), a.getLongValue("order_time")));
		JSONArray rows = new JSONArray();
		JSONArray topic = new JSONArray();
		int from = (c.page() - 1) * PAGE_SIZE;
		for (int i = from; i < open.size() && i < from + PAGE_SIZE; i++) {
			JSONObject o = open.get(i);
			JSONObject row = new JSONObject(true);
			for (String k : new String[]{"order_id", "service_id", "service_name", "expired_time", "order_time", "prod_thumb", "money", "memo", "memo_type"}) {
				row.put(k, o.getString(k) == null ? "" : o.getString(k));
			}
			rows.add(row);
			topic.add(o.getString("order_id"));
		}
		JSONObject data = new JSONObject(true);
		data.put("cur_time", String.valueOf(s.now()));
		data.put("topic", topic);
		data.put("order", rows);
		return Reply.ok(data);
	}

	/** pool -> grabbed by the caller. Taken by another expert: "-1" with data {"succ":"1"}. */
	JSONObject graborder(Call c) {
		JSONObject user = c.user();
		State s = c.state;
		JSONObject o = s.orders.get(c.body("id"));
		if (o == null) {
			return Reply.fail("订单不存在", new JSONObject());
		}
		if (!"2".equals(user.getString("user_type"))) {
			return Reply.fail("只有鉴定师可以抢单", new JSONObject());
		}
		String status = s.orderStatus(o);
		String me = user.getString("user_id");
		if (!"pool".equals(status) && o.getString("expert_id") != null && !me.equals(o.getString("expert_id"))) {
			JSONObject data = new JSONObject();
			data.put("succ", "1");
			return Reply.fail("订单已被别人抢走", data);
		}
		if ("timeout".equals(status)) {
			return Reply.fail("订单已过期", new JSONObject());
		}
		if (!"pool".equals(status)) {
			return Reply.fail("您已抢到该订单", new JSONObject());
		}
		o.put("status", "grabbed");
		o.put("expert_id", me);
		o.put("grab_time", String.valueOf(s.now()));
		return Reply.ok(new JSONObject());
	}

	/** Grab-detail view: {cur_time, orderinfo:{..., order_detail:{memo, memo_type, pic}}}. */
	JSONObject orderinfo(Call c) {
		JSONObject user = c.user();
		State s = c.state;
		JSONObject o = s.orders.get(c.body("id"));
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		String expert = o.getString("expert_id");
		if (expert != null && !expert.equals(user.getString("user_id"))) {
			return Reply.fail("订单已被别人抢走");
		}
		JSONObject info = new JSONObject(true);
		for (String k : new String[]{"order_id", "order_code", "user_id", "service_id", "service_name", "money", "order_time", "expired_time", "prod_id", "prod_thumb", "memo", "memo_type"}) {
			info.put(k, o.getString(k) == null ? "" : o.getString(k));
		}
		JSONObject customer = s.users.get(o.getString("user_id"));
		info.put("user_name", customer == null ? "" : customer.getString("nickname"));
		info.put("status_memo", statusMemo(s.orderStatus(o)));
		JSONObject detail = new JSONObject(true);
		detail.put("memo", o.getString("memo"));
		detail.put("memo_type", o.getString("memo_type"));
		detail.put("pic", o.getJSONArray("pics"));
		info.put("order_detail", detail);
		JSONObject data = new JSONObject(true);
		data.put("cur_time", String.valueOf(s.now()));
		data.put("orderinfo", info);
		return Reply.ok(data);
	}

	static String statusMemo(String status) {
		switch (status) {
			case "pool":
				return "待抢单";
			case "grabbed":
				return "待鉴定";
			case "done":
				return "已完成";
			default:
				return "已超时";
		}
	}
}
