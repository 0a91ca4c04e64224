// Stand-in for the app's backend at api.appservice.example: publishing moments posts (photos or a
// short video) with oper=addfeed.
package backend.area;

import backend.Area;
import backend.Call;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Seed key "publish": {first_prod_id, video_cover (image path shown for every video)}.
 * Posts are kept in area "moments.posts" (prod_id -> {prodinfo, proddetail, cateid, latitude,
 * longitude, status}); uploaded files are served on the image and video hosts. Control "post"
 * returns the kept post of args.prod_id; control "addPost" keeps args as a new post and returns its id.
 */
public class PublishArea implements Area {

	@Override
	public void register(Registry r) {
		r.oper("addfeed", this::addfeed);
		r.control("post", (s, args) -> posts(s).get(args.getString("prod_id")));
		r.control("addPost", (s, args) -> {
			String id = newId(s);
			args.getJSONObject("prodinfo").put("prod_id", id);
			posts(s).put(id, args);
			return id;
		});
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONObject p = seed.getJSONObject("publish");
		state.area("publish.config", JSONObject::new).putAll(p == null ? new JSONObject() : p);
	}

	static Map<String, JSONObject> posts(State s) {
		return s.area("moments.posts", LinkedHashMap::new);
	}

	static String newId(State s) {
		return s.nextId(posts(s), s.area("publish.config", JSONObject::new).getLongValue("first_prod_id"));
	}

	/** memotype "1" = photos (files[0..n-1]), "3" = a video (files[0]); always as the token's user. */
	JSONObject addfeed(Call c) {
		JSONObject user = c.user();
		State s = c.state;
		String memoType = c.body("memotype");
		String memo = c.text("memo");
		if (memo.trim().isEmpty() && c.files.isEmpty()) {
			return Reply.fail("请输入内容或添加图片");
		}
		if ("3".equals(memoType) && c.files.get("files[0]") == null) {
			return Reply.fail("请上传视频");
		}
		JSONObject config = s.area("publish.config", JSONObject::new);
		String id = newId(s);

		JSONObject detail = new JSONObject(true);
		detail.put("memo", memo);
		JSONArray pics = new JSONArray();
		JSONObject media = null;
		for (int i = 0; c.files.get("files[" + i + "]") != null; i++) {
			byte[] bytes = c.files.get("files[" + i + "]").bytes;
			String size = String.valueOf(bytes.length);
			if ("3".equals(memoType)) {
				String path = "/upload/video/" + id + ".mp4";
				s.files.put(path, bytes);
				media = new JSONObject(true);
				String cover = config.getString("video_cover");
				JSONObject coverInfo = new JSONObject(true);
				coverInfo.put("s", cover);
				coverInfo.put("m", cover);
				coverInfo.put("l", cover);
				media.put("cover", coverInfo);
				JSONObject url = new JSONObject(true);
				url.put("url", path);
				url.put("filesize", size);
				media.put("D480P", url);
				break;
			}
			String path = "/upload/feed/" + id + "_" + i + ".jpg";
			s.files.put(path, bytes);
			JSONObject pic = new JSONObject(true);
			for (String k : new String[]{"s", "m", "l", "t"}) {
				pic.put(k, path);
			}
			for (String k : new String[]{"pic_s", "pic_m", "pic_l"}) {
				JSONObject f = new JSONObject();
				f.put("filesize", size);
				pic.put(k, f);
			}
			pics.add(pic);
		}
		detail.put("pic", pics);
		if (media != null) {
			detail.put("media", media);
		}

		JSONObject info = new JSONObject(true);
		info.put("prod_id", id);
		info.put("user_id", user.getString("user_id"));
		info.put("memo_type", memoType);
		info.put("create_time", String.valueOf(c.now()));
		info.put("cur_pos", place(c.body.get("cur_pos")));
		info.put("is_top", "0");
		info.put("is_from", "0");

		JSONObject post = new JSONObject(true);
		post.put("prodinfo", info);
		post.put("proddetail", detail);
		post.put("cateid", c.body("cateid"));
		post.put("latitude", c.body("latitude"));
		post.put("longitude", c.body("longitude"));
		post.put("status", "1");
		posts(s).put(id, post);

		JSONObject data = new JSONObject();
		data.put("prod_id", id);
		JSONObject reply = Reply.ok(data);
		reply.put("message", "发布成功");
		return reply;
	}

	/** The place to show: the address JSON (object, or a string holding it) gives name, city or first line. */
	static String place(Object curPos) {
		JSONObject a = null;
		if (curPos instanceof JSONObject) {
			a = (JSONObject) curPos;
		} else if (curPos instanceof String && ((String) curPos).trim().startsWith("{")) {
			a = JSON.parseObject((String) curPos);
		}
		if (a == null) {
			return "";
		}
		for (String k : new String[]{"name", "city"}) {
			String v = a.getString(k);
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		JSONArray lines = a.getJSONArray("formattedAddressLines");
		return lines == null || lines.isEmpty() ? "" : lines.getString(0);
	}
}
