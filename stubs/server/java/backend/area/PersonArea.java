// Stand-in for the app's backend at api.appservice.example: the expert's own pages ("Me" tab,
// expert page, followers, online switch, notices, feedback, login password).
package backend.area;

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
 * Seed keys: "experts" {user_id: {industry_name, user_title, is_order, user_intro,
 * user_work, user_background, services [..], pics [image paths], followers [user ids]}},
 * "fans" {id: {user_name, signature}} for followers who are not users, and "notices"
 * [{msg_id, user_id, msg_type, sub_type, msg_status, age (s before now), msg_memo, obj_id}].
 * Names chosen here (the tree lacks UserApi/AppApi bodies): getmyinfo, getexpertinfo, alterpasswd,
 * addfeedback. Controls: "expert" (the kept profile of args.id), "feedbacks" (all sent).
 */
public class PersonArea implements Area {

	static final int PAGE_SIZE = 10;

	@Override
	public void register(Registry r) {
		r.oper("getmyinfo", this::getmyinfo);
		r.oper("getexpertinfo", this::getexpertinfo);
		r.oper("getfollowlist", this::getfollowlist);
		r.oper("getexpertonlinestatus", c -> online(c, false));
		r.oper("setexpertonlinestatus", c -> online(c, true));
		r.oper("getnoticelist", this::getnoticelist);
		r.oper("setnoticestatus", this::setnoticestatus);
		r.oper("addfeedback", this::addfeedback);
		r.oper("alterpasswd", this::alterpasswd);
		r.control("expert", (s, args) -> experts(s).getJSONObject(args.getString("id")));
		r.control("feedbacks", (s, args) -> feedbacks(s));
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONObject e = seed.getJSONObject("experts");
		if (e != null) {
			experts(state).putAll((JSONObject) e.clone());
		}
		JSONObject f = seed.getJSONObject("fans");
		if (f != null) {
			state.area("person.fans", JSONObject::new).putAll(f);
		}
		JSONArray n = seed.getJSONArray("notices");
		for (int i = 0; n != null && i < n.size(); i++) {
			JSONObject notice = (JSONObject) n.getJSONObject(i).clone();
			notice.put("create_time", String.valueOf(state.now() - notice.getLongValue("age")));
			notice.remove("age");
			notices(state).add(notice);
		}
	}

	static JSONObject experts(State s) {
		return s.area("person.experts", JSONObject::new);
	}

	static List<JSONObject> notices(State s) {
		return s.area("person.notices", ArrayList::new);
	}

	static List<JSONObject> feedbacks(State s) {
		return s.area("person.feedbacks", ArrayList::new);
	}

	/** The kept profile of an expert, made empty for a user without seed data. */
	static JSONObject expert(State s, String userId) {
		JSONObject e = experts(s).getJSONObject(userId);
		if (e == null) {
			e = new JSONObject(true);
			e.put("is_order", "0");
			experts(s).put(userId, e);
		}
		return e;
	}

	static String str(JSONObject o, String key) {
		String v = o == null ? null : o.getString(key);
		return v == null ? "" : v;
	}

	static JSONArray list(JSONObject o, String key) {
		JSONArray a = o.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	/** Finished orders of the expert, counted from the orders the grab area keeps. */
	static int finishedOrders(State s, String userId) {
		int n = 0;
		for (JSONObject o : s.orders.values()) {
			if (userId.equals(o.getString("expert_id")) && "done".equals(s.orderStatus(o))) {
				n++;
			}
		}
		return n;
	}

	static JSONObject thumb(JSONObject user) {
		Object t = user.get("user_thumb");
		return t instanceof JSONObject ? (JSONObject) t : new JSONObject();
	}

	JSONObject getmyinfo(Call c) {
		JSONObject user = c.user();
		String id = user.getString("user_id");
		JSONObject e = expert(c.state, id);
		JSONObject info = new JSONObject(true);
		info.put("user_thumb", thumb(user));
		info.put("user_name", str(user, "user_name"));
		info.put("industry_name", str(e, "industry_name"));
		info.put("user_title", str(e, "user_title"));
		info.put("fans_cnt", String.valueOf(list(e, "followers").size()));
		info.put("order_fin_cnt", String.valueOf(finishedOrders(c.state, id)));
		info.put("remark_good_cnt", str(e, "remark_good_cnt").isEmpty() ? "0" : str(e, "remark_good_cnt"));
		info.put("is_order", str(e, "is_order"));
		JSONObject data = new JSONObject(true);
		data.put("userinfo", info);
		data.put("service", list(e, "services"));
		data.put("money", WalletArea.wallet(c.state, id).getString("available_money")); // the balance the wallet shows
		return Reply.ok(data);
	}

	JSONObject getexpertinfo(Call c) {
		JSONObject me = c.user();
		String id = c.body("expert_id");
		JSONObject user = c.state.users.get(id);
		if (user == null || !"2".equals(user.getString("user_type"))) {
			return Reply.fail("该专家不存在");
		}
		JSONObject e = expert(c.state, id);
		JSONObject info = new JSONObject(true);
		for (String k : new String[]{"user_id", "user_name", "nickname", "signature"}) {
			info.put(k, str(user, k));
		}
		for (String k : new String[]{"industry_name", "user_title", "is_order", "user_intro", "user_work", "user_background"}) {
			info.put(k, str(e, k));
		}
		info.put("fans_cnt", String.valueOf(list(e, "followers").size()));
		info.put("order_fin_cnt", String.valueOf(finishedOrders(c.state, id)));
		info.put("img", thumb(user));
		JSONArray pics = new JSONArray();
		for (Object p : list(e, "pics")) {
			JSONObject img = new JSONObject(true);
			img.put("s", p + "_s.png");
			img.put("m", p + "_m.png");
			img.put("l", p + "_l.png");
			JSONObject pic = new JSONObject();
			pic.put("img", img);
			pics.add(pic);
		}
		JSONObject data = new JSONObject(true);
		data.put("info", info);
		data.put("pic", pics);
		data.put("remarkcnt", "0");
		data.put("is_follow", list(e, "followers").contains(me.getString("user_id")) ? "1" : "0");
		return Reply.ok(data);
	}

	/** Body type "2": the followers of the token's expert, PAGE_SIZE a page. */
	JSONObject getfollowlist(Call c) {
		String id = c.user().getString("user_id");
		if (!"2".equals(c.body("type"))) {
			return Reply.fail("参数错误");
		}
		JSONArray followers = list(expert(c.state, id), "followers");
		JSONObject fans = c.state.area("person.fans", JSONObject::new);
		JSONArray page = new JSONArray();
		int from = (c.page() - 1) * PAGE_SIZE;
		for (int i = from; i < followers.size() && i < from + PAGE_SIZE; i++) {
			String fid = followers.getString(i);
			JSONObject u = c.state.users.get(fid);
			JSONObject f = u != null ? u : fans.getJSONObject(fid);
			JSONObject row = new JSONObject(true);
			row.put("user_id", fid);
			row.put("user_name", str(f, "user_name"));
			row.put("signature", str(f, "signature"));
			row.put("user_thumb", u != null ? str(thumb(u), "s") : "/upload/avatar/" + fid + "_s.png");
			page.add(row);
		}
		JSONObject data = new JSONObject();
		data.put("follow", page);
		return Reply.ok(data);
	}

	/** Reads or, with toggle, flips the expert's online (taking orders) flag. */
	JSONObject online(Call c, boolean toggle) {
		JSONObject e = expert(c.state, c.user().getString("user_id"));
		if (toggle) {
			e.put("is_order", "1".equals(e.getString("is_order")) ? "0" : "1");
		}
		JSONObject data = new JSONObject();
		data.put("is_order", str(e, "is_order"));
		return Reply.ok(data);
	}

	JSONObject getnoticelist(Call c) {
		String id = c.user().getString("user_id");
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject n : notices(c.state)) {
			if (id.equals(n.getString("user_id"))) {
				mine.add(n);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
		JSONArray page = new JSONArray();
		int from = (c.page() - 1) * PAGE_SIZE;
		for (int i = from; i < mine.size() && i < from + PAGE_SIZE; i++) {
			JSONObject n = (JSONObject) mine.get(i).clone();
			n.remove("user_id");
			page.add(n);
		}
		JSONObject data = new JSONObject();
		data.put("notice", page);
		return Reply.ok(data);
	}

	JSONObject setnoticestatus(Call c) {
		String id = c.user().getString("user_id");
		String status = c.body("status");
		if (!"0".equals(status) && !"1".equals(status)) {
			return Reply.fail("参数错误");
		}
		for (JSONObject n : notices(c.state)) {
			if (id.equals(n.getString("user_id")) && c.body("msg_id").equals(n.getString("msg_id"))) {
				if ("2".equals(n.getString("msg_status"))) {
					return Reply.fail("此消息已过期");
				}
				n.put("msg_status", status);
				return Reply.ok(new JSONObject());
			}
		}
		return Reply.fail("消息不存在");
	}

	JSONObject addfeedback(Call c) {
		String id = c.user().getString("user_id");
		String content = c.body("content").trim();
		if (content.isEmpty()) {
			return Reply.fail("您还没有填写反馈意见");
		}
		if (content.length() > 500) {
			return Reply.fail("反馈内容不得超过500字");
		}
		JSONObject f = new JSONObject(true);
		f.put("user_id", id);
		f.put("content", content);
		f.put("time", c.now());
		feedbacks(c.state).add(f);
		return Reply.ok(new JSONObject());
	}

	/** oldpasswd and passwd are md5 hex, as the login sends them. */
	JSONObject alterpasswd(Call c) {
		JSONObject user = c.user();
		String next = c.body("passwd");
		if (!c.body("oldpasswd").equalsIgnoreCase(user.getString("passwd"))) {
			return Reply.fail("旧密码错误");
		}
		if (!next.matches("[0-9a-fA-F]{32}")) {
			return Reply.fail("参数错误");
		}
		user.put("passwd", next.toLowerCase());
		return Reply.ok(new JSONObject());
	}
}
