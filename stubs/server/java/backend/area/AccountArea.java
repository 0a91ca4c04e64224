// Stand-in for the app's backend at api.appservice.example: login, SMS codes, registration, logout.
package backend.area;

import backend.Area;
import backend.Call;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Seed key "users": [{user_id, cellphone, password (plain, stored as md5) , user_type, nickname,
 * user_name, signature, user_thumb {s,m,l}, user_key, ...more fields other areas read}].
 */
public class AccountArea implements Area {

	@Override
	public void register(Registry r) {
		r.oper("login", this::login);
		r.oper("smscode", this::smscode);
		r.oper("verifysmscode", this::verifysmscode);
		r.oper("reg", this::reg);
		r.oper("logout", this::logout);
		r.control("user", (s, args) -> s.users.get(args.getString("id")));
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONArray users = seed.getJSONArray("users");
		for (int i = 0; users != null && i < users.size(); i++) {
			JSONObject u = (JSONObject) users.getJSONObject(i).clone();
			if (u.containsKey("password")) {
				u.put("passwd", State.md5(u.getString("password")));
				u.remove("password");
			}
			state.users.put(u.getString("user_id"), u);
		}
	}

	/** The LoginBean the app parses: user_thumb goes as a string holding the {s,m,l} JSON. */
	public static JSONObject loginBean(JSONObject user, String token) {
		JSONObject b = new JSONObject(true);
		for (String k : new String[]{"user_id", "user_key", "cellphone", "user_name", "nickname", "user_type", "signature"}) {
			b.put(k, user.getString(k) == null ? "" : user.getString(k));
		}
		b.put("token", token);
		Object thumb = user.get("user_thumb");
		b.put("user_thumb", thumb == null ? "" : thumb instanceof String ? thumb : JSON.toJSONString(thumb));
		return b;
	}

	/** Password login, SMS login (sms "1"), or token refresh by device (gettoken=1). */
	JSONObject login(Call c) {
		State s = c.state;
		String uuid = c.param("uuid");
		if ("1".equals(c.param("gettoken"))) {
			String userId = s.userOfDevice(uuid);
			if (userId == null) {
				return Reply.fail("登录已失效,请重新登录");
			}
			if (!c.param("devicetoken").isEmpty()) {
				s.users.get(userId).put("devicetoken", c.param("devicetoken"));
			}
			return Reply.ok(loginBean(s.users.get(userId), s.newToken(userId)));
		}
		String cellphone = c.body("cellphone");
		JSONObject user = s.userByPhone(cellphone);
		if (user == null) {
			return Reply.fail("该手机号尚未注册");
		}
		if ("1".equals(c.body("sms"))) {
			String codekey = c.body("codekey").isEmpty() ? "login" : c.body("codekey");
			if (!s.useSms(cellphone, codekey, c.body("checkcode"))) {
				return Reply.fail("验证码错误");
			}
		} else if (!c.body("passwd").equalsIgnoreCase(user.getString("passwd"))) {
			return Reply.fail("密码错误");
		}
		if (!c.param("devicetoken").isEmpty()) {
			user.put("devicetoken", c.param("devicetoken"));
		}
		return Reply.ok(loginBean(user, s.login(user.getString("user_id"), uuid)));
	}

	/**
	 * Issues a code. "reg" needs a new number, "login" a known one; other codekeys (paypwd,
	 * fundaccount, ...) go to the phone of the token's user when no cellphone is given.
	 */
	JSONObject smscode(Call c) {
		State s = c.state;
		String codekey = c.body("codekey");
		String cellphone = c.body("cellphone");
		if (codekey.isEmpty()) {
			return Reply.fail("参数错误");
		}
		if (cellphone.isEmpty()) {
			if (c.param("token").isEmpty()) {
				return Reply.fail("请输入手机号");
			}
			cellphone = c.user().getString("cellphone");
		}
		if (!cellphone.matches("1\\d{10}")) {
			return Reply.fail("手机号格式不正确");
		}
		if ("reg".equals(codekey) && s.userByPhone(cellphone) != null) {
			return Reply.fail("该手机号已注册");
		}
		if ("login".equals(codekey) && s.userByPhone(cellphone) == null) {
			return Reply.fail("该手机号尚未注册");
		}
		s.issueSms(cellphone, codekey);
		return Reply.ok(new JSONObject());
	}

	JSONObject verifysmscode(Call c) {
		String cellphone = c.body("cellphone");
		String codekey = c.body("codekey");
		if (!c.state.useSms(cellphone, codekey, c.body("checkcode"))) {
			return Reply.fail("验证码错误");
		}
		c.state.markVerified(cellphone, codekey);
		return Reply.ok(new JSONObject());
	}

	/** New account for a number that passed verifysmscode with codekey "reg". */
	JSONObject reg(Call c) {
		State s = c.state;
		String cellphone = c.body("cellphone");
		if (s.userByPhone(cellphone) != null) {
			return Reply.fail("该手机号已注册");
		}
		if (c.body("passwd").isEmpty()) {
			return Reply.fail("请输入密码");
		}
		if (!s.useVerified(cellphone, "reg")) {
			return Reply.fail("请先验证手机号");
		}
		JSONObject u = new JSONObject(true);
		String id = s.nextId(s.users, 1);
		u.put("user_id", id);
		u.put("cellphone", cellphone);
		u.put("passwd", c.body("passwd").toLowerCase());
		u.put("user_type", c.body("type").isEmpty() ? "2" : c.body("type"));
		u.put("nickname", "用户" + cellphone.substring(cellphone.length() - 4));
		u.put("user_name", "");
		u.put("signature", "");
		u.put("user_thumb", new JSONObject());
		u.put("user_key", s.hex(8));
		s.users.put(id, u);
		return Reply.ok(loginBean(u, s.login(id, c.param("uuid"))));
	}

	/** Ends the session of the user bound to the device. */
	JSONObject logout(Call c) {
		String userId = c.state.userOfDevice(c.param("uuid"));
		if (userId != null) {
			c.state.endSessions(userId);
		}
		return Reply.ok(new JSONObject());
	}
}
