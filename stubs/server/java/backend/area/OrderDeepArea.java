// Stand-in for the app's backend at api.appservice.example: the expert's order pages past the lists
// (order detail, appraisal verdict, completed-order detail with remarks, remarks he received, service settings).
package backend.area;

import static backend.area.PersonArea.str;

import backend.Area;
import backend.Call;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed key "orders_deep": {orders: [GrabArea's order format plus verify_result, verify_detail,
 * is_extra_verify, is_remark, remark_to_expert {remark_result, memo, age}, fin_age (s before now)],
 * remarks: [product remarks (prod_id = order id), kept with MomentsArea's], services: {service_id:
 * {service_name, service_desc, service_thumb, expire_days, service_memo}}}. A service's on/off state
 * is the "status" of the same-named service in PersonArea's expert, so the "Me" tab sees a toggle.
 * getexpertremark is the name the app's ExpertRequest chose. A voice verdict (part "files") is kept
 * at /audio/&lt;order&gt;_&lt;time&gt;.mp3 and its playtime counted from the MP3 frames.
 */
public class OrderDeepArea implements Area {

	static final int PAGE_SIZE = 10;

	@Override
	public void register(Registry r) {
		r.oper("orderdetail", this::orderdetail);
		r.oper("orderverify", this::orderverify);
		r.oper("cancelgraborder", this::cancelgraborder);
		r.oper("proddetail", this::proddetail);
		r.oper("extraverify", this::extraverify);
		r.oper("getprodremark", this::getprodremark);
		r.oper("getexpertremark", this::getexpertremark);
		r.oper("getexpertservice", c -> services(c, false));
		r.oper("setexpertservicestatus", c -> services(c, true));
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONObject deep = seed.getJSONObject("orders_deep");
		if (deep == null) {
			return;
		}
		JSONArray orders = deep.getJSONArray("orders");
		for (int i = 0; orders != null && i < orders.size(); i++) {
			JSONObject o = GrabArea.addOrder(state, (JSONObject) orders.getJSONObject(i).clone());
			if (o.containsKey("fin_age")) {
				o.put("fin_time", String.valueOf(state.now() - o.getLongValue("fin_age")));
				o.remove("fin_age");
			}
			JSONObject remark = o.getJSONObject("remark_to_expert");
			if (remark != null && remark.containsKey("age")) {
				remark.put("create_time", String.valueOf(state.now() - remark.getLongValue("age")));
				remark.remove("age");
			}
		}
		JSONArray remarks = deep.getJSONArray("remarks");
		for (int i = 0; remarks != null && i < remarks.size(); i++) {
			JSONObject m = (JSONObject) remarks.getJSONObject(i).clone();
			m.put("create_time", String.valueOf(state.now() - m.getLongValue("age")));
			m.remove("age");
			MomentsArea.remarks(state).put(m.getString("remark_id"), m);
		}
		JSONObject services = deep.getJSONObject("services");
		for (String id : services == null ? new ArrayList<String>() : services.keySet()) {
			JSONObject svc = (JSONObject) services.getJSONObject(id).clone();
			svc.put("service_id", id);
			svc.put("expire_date", String.valueOf(state.now() + svc.getLongValue("expire_days") * 86400));
			svc.remove("expire_days");
			catalog(state).put(id, svc);
		}
	}

	static JSONObject catalog(State s) {
		return s.area("orders.services", JSONObject::new);
	}

	static String thumb(JSONObject user) {
		return user == null ? "" : str(PersonArea.thumb(user), "s");
	}

	/** The order of the body id if the caller may work on it (his own, or still open). */
	static JSONObject mine(Call c, JSONObject me) {
		JSONObject o = c.state.orders.get(c.body("id"));
		String expert = o == null ? null : o.getString("expert_id");
		return expert == null || expert.equals(me.getString("user_id")) ? o : null;
	}

	/** The expert's verdict as the app's OrderVerifyResultBean reads it. */
	static JSONObject verdict(State s, JSONObject o) {
		JSONObject expert = s.users.get(o.getString("expert_id"));
		JSONObject vr = new JSONObject(true);
		for (String k : new String[]{"order_id", "expert_id", "verify_result", "service_id", "money", "is_extra_verify"}) {
			vr.put(k, str(o, k));
		}
		vr.put("user_thumb", thumb(expert));
		vr.put("user_name", str(expert, "nickname"));
		vr.put("is_viewed", "1");
		vr.put("is_display_age", "1");
		vr.put("is_display_value", "1");
		vr.put("view_points", "0");
		vr.put("verify_detail", o.getJSONObject("verify_detail"));
		return vr;
	}

	static JSONArray verdicts(State s, JSONObject o) {
		JSONArray list = new JSONArray();
		if ("done".equals(s.orderStatus(o))) {
			list.add(verdict(s, o));
		}
		return list;
	}

	static JSONObject detail(JSONObject o) {
		JSONObject d = new JSONObject(true);
		d.put("memo", str(o, "memo"));
		d.put("memo_type", str(o, "memo_type"));
		d.put("pic", o.getJSONArray("pics"));
		return d;
	}

	/** Order detail for the appraisal screen and the timed-out order screen. */
	JSONObject orderdetail(Call c) {
		State s = c.state;
		JSONObject o = mine(c, c.user());
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		JSONObject info = new JSONObject(true);
		for (String k : new String[]{"order_id", "order_code", "user_id", "expert_id", "service_id", "service_name", "money", "order_time",
				"expired_time", "fin_time", "prod_id", "prod_thumb", "memo", "memo_type", "verify_result"}) {
			info.put(k, str(o, k));
		}
		info.put("user_name", str(s.users.get(o.getString("user_id")), "nickname"));
		String status = s.orderStatus(o);
		info.put("status_memo", "timeout".equals(status) ? "订单超时未鉴定,已自动关闭" : GrabArea.statusMemo(status));
		JSONObject data = new JSONObject(true);
		data.put("cur_time", String.valueOf(s.now()));
		data.put("orderinfo", info);
		data.put("orderdetail", detail(o));
		data.put("verifyresult", verdicts(s, o));
		return Reply.ok(data);
	}

	/** grabbed -> done with the verdict; memo_type "1" text memo, "2" the uploaded voice. */
	JSONObject orderverify(Call c) {
		JSONObject me = c.user();
		State s = c.state;
		JSONObject o = mine(c, me);
		if (o == null || !me.getString("user_id").equals(o.getString("expert_id"))) {
			return Reply.fail("该订单不是您抢到的");
		}
		String status = s.orderStatus(o);
		if (!"grabbed".equals(status)) {
			return Reply.fail("timeout".equals(status) ? "订单已过期" : "该订单已鉴定");
		}
		String result = c.body("verifyresult");
		if (!result.matches("[012]")) {
			return Reply.fail("请选择鉴定结果");
		}
		JSONObject d = new JSONObject(true);
		d.put("memo_type", c.body("memo_type"));
		d.put("memo", c.text("memo"));
		d.put("age", c.body("age"));
		d.put("valuation", c.body("valuation"));
		d.put("url", "");
		d.put("playtime", "0");
		d.put("extra_memo", "");
		if ("2".equals(c.body("memo_type"))) {
			Call.Upload voice = c.files.get("files");
			if (voice == null) {
				return Reply.fail("语音文件不能为空");
			}
			String path = "/audio/" + o.getString("order_id") + "_" + s.now() + ".mp3";
			s.files.put(path, voice.bytes);
			d.put("url", path);
			d.put("playtime", String.valueOf(mp3Seconds(voice.bytes)));
		} else if (c.body("memo").trim().isEmpty()) {
			return Reply.fail("鉴定说明不能为空");
		}
		o.put("status", "done");
		o.put("fin_time", String.valueOf(s.now()));
		o.put("verify_result", result);
		o.put("verify_detail", d);
		o.put("is_extra_verify", "0");
		o.put("is_remark", "0");
		return Reply.ok(new JSONObject());
	}

	/** Seconds of audio in MPEG layer III frames (an ID3v2 tag is skipped). */
	static int mp3Seconds(byte[] b) {
		int[] rates1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
		int[] rates2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
		int[] freqs = {44100, 48000, 32000};
		int i = 0;
		if (b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
			i = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
		}
		double seconds = 0;
		while (i + 4 <= b.length) {
			int h1 = b[i + 1] & 0xff;
			int h2 = b[i + 2] & 0xff;
			int version = (h1 >> 3) & 3;
			if ((b[i] & 0xff) != 0xff || (h1 & 0xe6) != 0xe2 || version == 1 || h2 >> 4 == 0 || h2 >> 4 == 15 || ((h2 >> 2) & 3) == 3) {
				i++;
				continue;
			}
			int rate = (version == 3 ? rates1 : rates2)[h2 >> 4] * 1000;
			int freq = freqs[(h2 >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
			int samples = version == 3 ? 1152 : 576;
			i += samples / 8 * rate / freq + ((h2 >> 1) & 1);
			seconds += (double) samples / freq;
		}
		return (int) Math.round(seconds);
	}

	/** grabbed by the caller -> back to the pool. */
	JSONObject cancelgraborder(Call c) {
		JSONObject me = c.user();
		JSONObject o = mine(c, me);
		if (o == null || !me.getString("user_id").equals(o.getString("expert_id")) || !"grabbed".equals(c.state.orderStatus(o))) {
			return Reply.fail("该订单不能取消");
		}
		o.put("status", "pool");
		o.remove("expert_id");
		JSONObject r = Reply.ok(new JSONObject());
		r.put("message", "已取消抢单");
		return r;
	}

	/** type "2": the collector's item of order id as the expert sees it; else a moments post. */
	JSONObject proddetail(Call c) {
		State s = c.state;
		JSONObject me = MomentsArea.viewer(c);
		String id = c.body("id");
		if (!"2".equals(c.body("type"))) {
			JSONObject post = PublishArea.posts(s).get(id);
			if (!MomentsArea.live(post)) {
				return Reply.fail("此宝贝已被删除");
			}
			JSONObject item = MomentsArea.item(s, post, me);
			item.put("remark_cnt", String.valueOf(item.getJSONArray("remark").size()));
			item.put("is_remark", "0");
			return Reply.ok(item);
		}
		JSONObject o = s.orders.get(id);
		if (o == null) {
			return Reply.fail("此宝贝不存在");
		}
		JSONObject owner = s.users.get(o.getString("user_id"));
		JSONObject info = new JSONObject(true);
		info.put("prod_id", str(o, "prod_id"));
		info.put("user_id", str(o, "user_id"));
		info.put("create_time", str(o, "order_time"));
		info.put("hot_level", "0");
		info.put("display_cnt", "0");
		info.put("prod_thumb", str(o, "prod_thumb"));
		info.put("memo_type", str(o, "memo_type"));
		JSONObject user = new JSONObject(true);
		user.put("user_id", str(o, "user_id"));
		user.put("nickname", str(owner, "nickname"));
		user.put("user_thumb", thumb(owner));
		user.put("user_type", str(owner, "user_type"));
		user.put("is_offical", "0");
		user.put("is_realname", "0");
		user.put("user_level", "1");
		List<JSONObject> remarks = prodRemarks(s, str(o, "prod_id"));
		JSONObject data = new JSONObject(true);
		data.put("prodinfo", info);
		data.put("proddetail", detail(o));
		data.put("userinfo", user);
		data.put("verifyresult", verdicts(s, o));
		data.put("remark", page(remarks, 1));
		data.put("remark_cnt", String.valueOf(remarks.size()));
		data.put("is_remark", "1".equals(o.getString("is_remark")) ? "1" : "0");
		data.put("remark_to_expert", o.getJSONObject("remark_to_expert"));
		data.put("share_title", str(o, "memo"));
		data.put("share_url", "http://h5.appservice.example/prod/prod_detail.php?id=" + str(o, "prod_id"));
		return Reply.ok(data);
	}

	/** The expert adds one more text note to his own verdict (once). */
	JSONObject extraverify(Call c) {
		JSONObject me = c.user();
		JSONObject o = c.state.orders.get(c.body("id"));
		if (o == null || !me.getString("user_id").equals(o.getString("expert_id")) || !"done".equals(c.state.orderStatus(o))) {
			return Reply.fail("只能补充自己的鉴定结果");
		}
		if ("1".equals(o.getString("is_extra_verify"))) {
			return Reply.fail("您已经补充过了");
		}
		if (c.body("memo").trim().isEmpty()) {
			return Reply.fail("请输入补充内容");
		}
		o.getJSONObject("verify_detail").put("extra_memo", c.text("memo"));
		o.put("is_extra_verify", "1");
		return Reply.ok(new JSONObject());
	}

	/** Comments and replies (not likes) on a product, oldest first. */
	static List<JSONObject> prodRemarks(State s, String prodId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : MomentsArea.remarks(s).values()) {
			if (prodId.equals(m.getString("prod_id")) && !"1".equals(m.getString("remark_type"))) {
				JSONObject row = (JSONObject) m.clone();
				row.remove("unread");
				for (String k : new String[]{"good_cnt", "is_like", "is_offical"}) {
					row.putIfAbsent(k, "0");
				}
				row.putIfAbsent("user_level", "1");
				JSONObject memo = (JSONObject) m.getJSONObject("remark_memo").clone();
				memo.putIfAbsent("remark_result", ""); // the commenter's verdict; none from this app's comments
				row.put("remark_memo", memo);
				list.add(row);
			}
		}
		return list;
	}

	static JSONArray page(List<JSONObject> rows, int page) {
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	/** Token optional (a guest sees the remarks too); an order id stands for its prod_id, as in proddetail type "2". */
	JSONObject getprodremark(Call c) {
		JSONObject o = c.state.orders.get(c.body("id"));
		List<JSONObject> rows = prodRemarks(c.state, o == null ? c.body("id") : str(o, "prod_id"));
		JSONObject data = new JSONObject(true);
		data.put("remark_cnt", String.valueOf(rows.size()));
		data.put("remark", page(rows, c.page()));
		return Reply.ok(data);
	}

	/** Remarks collectors gave expert body.id on finished orders, newest first. */
	JSONObject getexpertremark(Call c) {
		c.user();
		State s = c.state;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : s.orders.values()) {
			JSONObject r = o.getJSONObject("remark_to_expert");
			if (r == null || !c.body("id").equals(o.getString("expert_id"))) {
				continue;
			}
			JSONObject owner = s.users.get(o.getString("user_id"));
			JSONObject row = new JSONObject(true);
			row.put("order_id", o.getString("order_id"));
			row.put("user_thumb", thumb(owner));
			row.put("user_name", str(owner, "nickname"));
			row.put("create_time", r.containsKey("create_time") ? r.getString("create_time") : str(o, "fin_time"));
			row.put("remark_score", str(r, "remark_result"));
			JSONObject memo = new JSONObject();
			memo.put("memo", str(r, "memo"));
			row.put("remark_memo", memo);
			rows.add(row);
		}
		rows.sort((a, b) -> Long.compare(MomentsArea.num(b.getString("create_time")), MomentsArea.num(a.getString("create_time"))));
		JSONObject data = new JSONObject(true);
		data.put("remark_cnt", String.valueOf(rows.size()));
		data.put("remark", page(rows, c.page()));
		return Reply.ok(data);
	}

	/**
	 * The caller's services, the whole list for any page (the app appends each reply and pages on);
	 * with toggle, body.service is switched on/off first.
	 */
	JSONObject services(Call c, boolean toggle) {
		JSONObject e = PersonArea.expert(c.state, c.user().getString("user_id"));
		JSONArray list = new JSONArray();
		boolean found = false;
		for (Object x : PersonArea.list(e, "services")) {
			JSONObject svc = (JSONObject) x;
			for (Object y : catalog(c.state).values()) {
				JSONObject info = (JSONObject) y;
				if (!str(info, "service_name").equals(str(svc, "service_name"))) {
					continue;
				}
				if (toggle && info.getString("service_id").equals(c.body("service"))) {
					svc.put("status", "1".equals(svc.getString("status")) ? "0" : "1");
					found = true;
				}
				JSONObject row = (JSONObject) info.clone();
				row.put("status", str(svc, "status"));
				list.add(row);
			}
		}
		if (toggle && !found) {
			return Reply.fail("服务不存在");
		}
		JSONObject data = new JSONObject();
		data.put("service", list);
		return Reply.ok(data);
	}
}
