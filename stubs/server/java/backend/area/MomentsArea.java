// Stand-in for the app's backend at api.appservice.example: the moments feed (getfeed, searchfeed),
// likes and comments (addremark, deleteremark), post deletion (prodset) and the comment/like
// messages (getfeedremark) and one user's posts by day (getphotoprod).
package backend.area;

import backend.Area;
import backend.Call;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Seed key "moments": {pagesize, emoji_limit, video_standard, posts: [post], remarks: [remark]}.
 * A post is kept as in {@link PublishArea} ("moments.posts": prodinfo, proddetail, cateid, status,
 * plus verifyresult); remarks ("moments.remarks", remark_id -> remark) hold remark_type 1 (like),
 * 2 (comment) or 3 (reply) and an "unread" flag for the user they reach. Control "remarks" lists
 * the live remarks of args.prod_id.
 */
public class MomentsArea implements Area {

	@Override
	public void register(Registry r) {
		r.oper("getfeed", this::getfeed);
		r.oper("searchfeed", this::searchfeed);
		r.oper("addremark", this::addremark);
		r.oper("deleteremark", this::deleteremark);
		r.oper("prodset", this::prodset);
		r.oper("getfeedremark", this::getfeedremark);
		r.oper("getphotoprod", this::getphotoprod);
		r.control("remarks", (s, args) -> {
			JSONArray list = new JSONArray();
			for (JSONObject m : remarks(s).values()) {
				if (m.getString("prod_id").equals(args.getString("prod_id"))) {
					list.add(m);
				}
			}
			return list;
		});
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONObject m = seed.getJSONObject("moments");
		if (m == null) {
			return;
		}
		JSONObject config = state.area("moments.config", JSONObject::new);
		config.putAll(m);
		JSONArray posts = m.getJSONArray("posts");
		for (int i = 0; posts != null && i < posts.size(); i++) {
			JSONObject p = posts.getJSONObject(i);
			PublishArea.posts(state).put(p.getJSONObject("prodinfo").getString("prod_id"), p);
		}
		JSONArray rs = m.getJSONArray("remarks");
		for (int i = 0; rs != null && i < rs.size(); i++) {
			remarks(state).put(rs.getJSONObject(i).getString("remark_id"), rs.getJSONObject(i));
		}
	}

	static Map<String, JSONObject> remarks(State s) {
		return s.area("moments.remarks", LinkedHashMap::new);
	}

	/** The viewer, or null for a guest (no token, "null" or an unknown one). */
	static JSONObject viewer(Call c) {
		return c.state.userOfToken(c.param("token"));
	}

	static long num(String v) {
		try {
			return Long.parseLong(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean live(JSONObject post) {
		return post != null && "1".equals(post.getString("status"));
	}

	/** id "0": the newest live posts below start_id that pass the filters (is_follow: by experts the viewer follows); else that one post. */
	JSONObject getfeed(Call c) {
		State s = c.state;
		JSONObject config = s.area("moments.config", JSONObject::new);
		JSONObject me = viewer(c);
		String id = c.body("id");
		int pageSize = Math.max(1, config.getIntValue("pagesize"));
		List<JSONObject> page = new ArrayList<>();
		if (!"0".equals(id) && !id.isEmpty()) {
			JSONObject p = PublishArea.posts(s).get(id);
			if (live(p)) {
				page.add(p);
			}
		} else {
			long below = num(c.param("start_id"));
			List<String> cates = c.body("cateid").isEmpty() ? null : Arrays.asList(c.body("cateid").split(","));
			List<JSONObject> all = new ArrayList<>(PublishArea.posts(s).values());
			all.sort((a, b) -> Long.compare(num(prodId(b)), num(prodId(a))));
			for (JSONObject p : all) {
				JSONObject info = p.getJSONObject("prodinfo");
				if (!live(p) || (below > 0 && num(prodId(p)) >= below)
						|| ("1".equals(c.body("is_verify")) && (p.getJSONArray("verifyresult") == null || p.getJSONArray("verifyresult").isEmpty()))
						|| ("1".equals(c.body("video")) && !"3".equals(info.getString("memo_type")))
						|| ("1".equals(c.body("is_follow")) && !follows(s, me, info.getString("user_id")))
						|| (cates != null && !cates.contains(p.getString("cateid")))) {
					continue;
				}
				if (page.size() == pageSize) {
					break;
				}
				page.add(p);
			}
		}
		JSONArray feed = new JSONArray();
		for (JSONObject p : page) {
			feed.add(item(s, p, me));
		}
		JSONObject data = new JSONObject(true);
		data.put("feed", feed);
		data.put("pagesize", String.valueOf(pageSize));
		data.put("video_standard", config.getJSONObject("video_standard"));
		data.put("emoji_limit", config.getString("emoji_limit"));
		JSONObject unread = new JSONObject(true);
		int cnt = 0;
		String thumb = "";
		for (JSONObject m : remarks(s).values()) {
			if (me != null && m.getBooleanValue("unread") && me.getString("user_id").equals(m.getString("to_user_id"))) {
				cnt++;
				thumb = m.getString("user_thumb");
			}
		}
		unread.put("cnt", String.valueOf(cnt));
		unread.put("user_thumb", thumb);
		data.put("unread", unread);
		return Reply.ok(data);
	}

	/** The viewer is among the followers of expert userId (PersonArea's profiles). */
	static boolean follows(State s, JSONObject me, String userId) {
		JSONObject expert = PersonArea.experts(s).getJSONObject(userId);
		return me != null && expert != null && PersonArea.list(expert, "followers").contains(me.getString("user_id"));
	}

	static String prodId(JSONObject post) {
		return post.getJSONObject("prodinfo").getString("prod_id");
	}

	/** One feed item as the viewer sees it. */
	static JSONObject item(State s, JSONObject post, JSONObject me) {
		JSONObject item = new JSONObject(true);
		JSONObject info = post.getJSONObject("prodinfo");
		item.put("prodinfo", info);
		JSONObject author = s.users.get(info.getString("user_id"));
		JSONObject user = new JSONObject(true);
		user.put("user_id", info.getString("user_id"));
		user.put("nickname", author == null ? "" : author.getString("nickname"));
		user.put("user_thumb", author == null || author.getJSONObject("user_thumb") == null ? "" : author.getJSONObject("user_thumb").getString("s"));
		user.put("user_type", author == null ? "1" : author.getString("user_type"));
		user.put("is_offical", "0");
		user.put("user_level", "0");
		user.put("is_realname", "0");
		item.put("userinfo", user);
		item.put("proddetail", post.getJSONObject("proddetail"));
		item.put("verifyresult", post.getJSONArray("verifyresult") == null ? new JSONArray() : post.getJSONArray("verifyresult"));
		JSONArray remark = new JSONArray();
		JSONArray like = new JSONArray();
		String selfLike = "0";
		for (JSONObject m : remarks(s).values()) {
			if (!m.getString("prod_id").equals(info.getString("prod_id"))) {
				continue;
			}
			if ("1".equals(m.getString("remark_type"))) {
				JSONObject l = new JSONObject(true);
				for (String k : new String[]{"from_user_id", "prod_id", "user_name", "remark_id", "user_thumb"}) {
					l.put(k, m.getString(k));
				}
				like.add(l);
				if (me != null && me.getString("user_id").equals(m.getString("from_user_id"))) {
					selfLike = m.getString("remark_id");
				}
			} else {
				remark.add(m);
			}
		}
		item.put("remark", remark);
		item.put("like", like);
		item.put("self_like_id", selfLike);
		item.put("share_url", "http://h5.appservice.example/prod/prod_detail.php?id=" + info.getString("prod_id"));
		item.put("share_title", post.getJSONObject("proddetail").getString("memo"));
		return item;
	}

	/** Like (remark_type 1, once per user) or comment/reply (2/3) on a live post. */
	JSONObject addremark(Call c) {
		JSONObject me = c.user();
		State s = c.state;
		JSONObject post = PublishArea.posts(s).get(c.body("id"));
		if (!live(post)) {
			return Reply.fail("此宝贝已被删除");
		}
		String type = c.body("remark_type");
		for (JSONObject m : remarks(s).values()) {
			if ("1".equals(type) && "1".equals(m.getString("remark_type")) && m.getString("prod_id").equals(c.body("id"))
					&& m.getString("from_user_id").equals(me.getString("user_id"))) {
				return Reply.fail("已经赞过了");
			}
		}
		if (!"1".equals(type) && c.body("memo").trim().isEmpty()) {
			return Reply.fail("请输入内容");
		}
		String toUser = c.body("touser").isEmpty() ? post.getJSONObject("prodinfo").getString("user_id") : c.body("touser");
		JSONObject to = s.users.get(toUser);
		String id = s.nextId(remarks(s), 1);
		JSONObject m = new JSONObject(true);
		m.put("remark_id", id);
		m.put("prod_id", c.body("id"));
		m.put("from_user_id", me.getString("user_id"));
		m.put("user_name", me.getString("nickname"));
		m.put("user_thumb", me.getJSONObject("user_thumb") == null ? "" : me.getJSONObject("user_thumb").getString("s"));
		m.put("to_user_id", toUser);
		m.put("to_user_name", to == null ? "" : to.getString("nickname"));
		m.put("remark_type", type);
		JSONObject memo = new JSONObject(true);
		memo.put("memo_type", "101");
		memo.put("memo", c.text("memo"));
		m.put("remark_memo", memo);
		m.put("create_time", String.valueOf(c.now()));
		m.put("parent_remark_id", c.body("parentid").isEmpty() ? "0" : c.body("parentid"));
		String top = c.body("topid");
		m.put("top_remark_id", top.isEmpty() || "0".equals(top) ? id : top);
		m.put("unread", !toUser.equals(me.getString("user_id")));
		remarks(s).put(id, m);
		return Reply.ok(m);
	}

	/** Only the author of a like or comment removes it. */
	JSONObject deleteremark(Call c) {
		JSONObject me = c.user();
		JSONObject m = remarks(c.state).get(c.body("id"));
		if (m == null) {
			return Reply.fail("评论不存在");
		}
		if (!m.getString("from_user_id").equals(me.getString("user_id"))) {
			return Reply.fail("不能删除别人的评论");
		}
		remarks(c.state).remove(c.body("id"));
		return Reply.ok("");
	}

	/** The owner sets the status of a post ("0" deletes it). */
	JSONObject prodset(Call c) {
		JSONObject me = c.user();
		JSONObject post = PublishArea.posts(c.state).get(c.body("id"));
		if (post == null || !me.getString("user_id").equals(post.getJSONObject("prodinfo").getString("user_id"))) {
			return Reply.fail("没有权限");
		}
		post.put("status", c.body("status"));
		return Reply.ok("");
	}

	/** Live posts whose text or author's nickname holds k, 10 a page. */
	JSONObject searchfeed(Call c) {
		State s = c.state;
		String k = c.body("k");
		List<JSONObject> hits = new ArrayList<>();
		for (JSONObject p : PublishArea.posts(s).values()) {
			JSONObject author = s.users.get(p.getJSONObject("prodinfo").getString("user_id"));
			String memo = p.getJSONObject("proddetail").getString("memo");
			if (live(p) && !k.isEmpty() && ((memo != null && memo.contains(k)) || (author != null && author.getString("nickname").contains(k)))) {
				hits.add(p);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (c.page() - 1) * 10; i < hits.size() && i < c.page() * 10; i++) {
			JSONObject p = hits.get(i);
			JSONObject row = new JSONObject(true);
			row.put("prod_id", prodId(p));
			row.put("prod_name", p.getJSONObject("proddetail").getString("memo"));
			JSONArray pics = p.getJSONObject("proddetail").getJSONArray("pic");
			JSONObject media = p.getJSONObject("proddetail").getJSONObject("media");
			row.put("prod_thumb", pics != null && !pics.isEmpty() ? pics.getJSONObject(0).getString("t")
					: media != null ? media.getJSONObject("cover").getString("m") : "");
			list.add(row);
		}
		return Reply.ok(list);
	}

	/** Likes and comments that reached the viewer; unread "1" lists only unread ones and marks them read. */
	JSONObject getfeedremark(Call c) {
		JSONObject me = c.user();
		State s = c.state;
		boolean onlyUnread = "1".equals(c.body("unread"));
		List<JSONObject> hits = new ArrayList<>();
		for (JSONObject m : remarks(s).values()) {
			if (me.getString("user_id").equals(m.getString("to_user_id")) && !me.getString("user_id").equals(m.getString("from_user_id"))
					&& (!onlyUnread || m.getBooleanValue("unread"))) {
				hits.add(m);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (c.page() - 1) * 10; i < hits.size() && i < c.page() * 10; i++) {
			JSONObject m = hits.get(i);
			JSONObject post = PublishArea.posts(s).get(m.getString("prod_id"));
			JSONObject row = new JSONObject(true);
			row.putAll(m);
			row.put("remark_status", m.getBooleanValue("unread") ? "1" : "0");
			row.put("prod_name", post == null ? "" : post.getJSONObject("proddetail").getString("memo"));
			JSONArray pics = post == null ? null : post.getJSONObject("proddetail").getJSONArray("pic");
			row.put("prod_thumb", pics != null && !pics.isEmpty() ? pics.getJSONObject(0).getString("t") : "");
			row.put("prod_status", live(post) ? "1" : "0");
			list.add(row);
			if (onlyUnread) {
				m.put("unread", false);
			}
		}
		JSONObject data = new JSONObject();
		data.put("remark", list);
		return Reply.ok(data);
	}

	/** The live posts of body.userid, newest first, 10 a page, grouped under their day (dt). */
	JSONObject getphotoprod(Call c) {
		State s = c.state;
		JSONObject owner = s.users.get(c.body("userid"));
		if (owner == null) {
			return Reply.fail("用户不存在");
		}
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject p : PublishArea.posts(s).values()) {
			if (live(p) && c.body("userid").equals(p.getJSONObject("prodinfo").getString("user_id"))) {
				mine.add(p);
			}
		}
		mine.sort((a, b) -> Long.compare(num(prodId(b)), num(prodId(a))));
		SimpleDateFormat day = new SimpleDateFormat("MM月dd日");
		day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		JSONArray prod = new JSONArray();
		JSONObject group = null;
		for (int i = (c.page() - 1) * 10; i < mine.size() && i < c.page() * 10; i++) {
			JSONObject p = mine.get(i);
			JSONObject info = p.getJSONObject("prodinfo");
			String dt = day.format(new java.util.Date(num(info.getString("create_time")) * 1000));
			if (group == null || !dt.equals(group.getString("dt"))) {
				group = new JSONObject(true);
				group.put("dt", dt);
				group.put("data", new JSONArray());
				prod.add(group);
			}
			JSONObject row = new JSONObject(true);
			row.put("prod_id", info.getString("prod_id"));
			row.put("user_id", info.getString("user_id"));
			row.put("prod_name", p.getJSONObject("proddetail").getString("memo"));
			JSONArray pics = p.getJSONObject("proddetail").getJSONArray("pic");
			JSONObject media = p.getJSONObject("proddetail").getJSONObject("media");
			row.put("prod_thumb", pics != null && !pics.isEmpty() ? pics.getJSONObject(0).getString("t")
					: media != null ? media.getJSONObject("cover").getString("m") : "");
			row.put("memo_type", info.getString("memo_type"));
			row.put("is_from", info.getString("is_from"));
			row.put("is_verify", p.getJSONArray("verifyresult") == null || p.getJSONArray("verifyresult").isEmpty() ? "0" : "1");
			row.put("dt", dt);
			group.getJSONArray("data").add(row);
		}
		JSONObject user = new JSONObject(true);
		user.put("nickname", owner.getString("nickname"));
		user.put("signature", owner.getString("signature"));
		user.put("user_thumb", owner.getJSONObject("user_thumb"));
		JSONObject data = new JSONObject(true);
		data.put("userinfo", user);
		data.put("prod", prod);
		return Reply.ok(data);
	}
}
