// Stand-in for the app's backend at api.appservice.example: the user's wallet (balance, withdraw accounts, history, pay password).
package backend.area;

import backend.Area;
import backend.Call;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Seed key "wallets": {user_id: {money, freeze_money, available_money (cents), withdraw_rate (1/10000),
 * pay_password (plain 6 digits, kept as md5; absent = not set), accounts: [{account_id, paymethod_id
 * "10"|"20", account_no, account_name}], history: [{action_name, action_type, money, freeze_money, memo,
 * order_code, age (s ago)}] newest first}}. A user without an entry has an empty wallet. History: 10 a page, newest first.
 */
public class WalletArea implements Area {

	static final int PAGE_SIZE = 10;

	@Override
	public void register(Registry r) {
		r.oper("getmoney", this::getmoney);
		r.oper("getwithdraw", this::getwithdraw);
		r.oper("getfundaccount", this::getfundaccount);
		r.oper("setfundaccount", this::setfundaccount);
		r.oper("setpaypasswd", this::setpaypasswd);
		r.oper("withdraw", this::withdraw);
		r.oper("getfundhis", this::getfundhis);
		r.control("wallet", (s, args) -> wallet(s, args.getString("user_id")));
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONObject wallets = seed.getJSONObject("wallets");
		if (wallets == null) {
			return;
		}
		for (String userId : wallets.keySet()) {
			JSONObject in = wallets.getJSONObject(userId);
			JSONObject w = wallet(state, userId);
			for (String k : new String[]{"money", "freeze_money", "available_money", "withdraw_rate"}) {
				if (in.containsKey(k)) {
					w.put(k, in.getLongValue(k));
				}
			}
			if (in.getString("pay_password") != null) {
				w.put("pay_passwd", State.md5(in.getString("pay_password")));
			}
			JSONArray accounts = in.getJSONArray("accounts");
			for (int i = 0; accounts != null && i < accounts.size(); i++) {
				w.getJSONArray("accounts").add(accounts.getJSONObject(i).clone());
			}
			JSONArray history = in.getJSONArray("history");
			for (int i = 0; history != null && i < history.size(); i++) {
				JSONObject h = (JSONObject) history.getJSONObject(i).clone();
				h.put("create_time", String.valueOf(state.now() - h.getLongValue("age")));
				h.remove("age");
				w.getJSONArray("history").add(h);
			}
		}
	}

	/** The user's wallet, made empty on first use. History is kept newest first. */
	static JSONObject wallet(State s, String userId) {
		Map<String, JSONObject> wallets = s.area("wallet", HashMap::new);
		return wallets.computeIfAbsent(userId, id -> {
			JSONObject w = new JSONObject(true);
			w.put("money", 0L);
			w.put("freeze_money", 0L);
			w.put("available_money", 0L);
			w.put("withdraw_rate", 0L);
			w.put("accounts", new JSONArray());
			w.put("history", new JSONArray());
			return w;
		});
	}

	private static JSONObject mine(Call c) {
		return wallet(c.state, c.user().getString("user_id"));
	}

	private static String flag(boolean b) {
		return b ? "1" : "0";
	}

	JSONObject getmoney(Call c) {
		JSONObject w = mine(c);
		JSONObject d = new JSONObject(true);
		d.put("money", w.getString("money"));
		d.put("freeze_money", w.getString("freeze_money"));
		d.put("available_money", w.getString("available_money"));
		d.put("is_fundaccount", flag(!w.getJSONArray("accounts").isEmpty()));
		d.put("pay_passwd", flag(w.getString("pay_passwd") != null));
		return Reply.ok(d);
	}

	JSONObject getwithdraw(Call c) {
		JSONObject w = mine(c);
		JSONObject fund = new JSONObject(true);
		fund.put("available_money", w.getString("available_money"));
		fund.put("is_fundaccount", flag(!w.getJSONArray("accounts").isEmpty()));
		fund.put("withdraw_rate", w.getString("withdraw_rate"));
		JSONObject d = new JSONObject(true);
		d.put("fund", fund);
		d.put("fundaccount", w.getJSONArray("accounts"));
		return Reply.ok(d);
	}

	JSONObject getfundaccount(Call c) {
		JSONObject d = new JSONObject(true);
		d.put("fundaccount", mine(c).getJSONArray("accounts"));
		return Reply.ok(d);
	}

	private static JSONObject account(JSONObject w, String accountId) {
		for (Object o : w.getJSONArray("accounts")) {
			JSONObject a = (JSONObject) o;
			if (a.getString("account_id").equals(accountId)) {
				return a;
			}
		}
		return null;
	}

	/** type "add" / "update" (SMS code of codekey fundaccount needed) or "del". */
	JSONObject setfundaccount(Call c) {
		JSONObject user = c.user();
		JSONObject w = wallet(c.state, user.getString("user_id"));
		String type = c.body("type");
		JSONObject a = "add".equals(type) ? null : account(w, c.body("account_id"));
		if ("del".equals(type)) {
			if (a == null) {
				return Reply.fail("账户不存在");
			}
			w.getJSONArray("accounts").remove(a);
			return Reply.ok(new JSONObject());
		}
		if (!"add".equals(type) && !"update".equals(type)) {
			return Reply.fail("参数错误");
		}
		if ("update".equals(type) && a == null) {
			return Reply.fail("账户不存在");
		}
		String paymethod = c.body("paymethod");
		if ("add".equals(type) && !"10".equals(paymethod) && !"20".equals(paymethod)) {
			return Reply.fail("请选择账户类型");
		}
		if (c.body("account_no").isEmpty() || c.body("account_name").isEmpty()) {
			return Reply.fail("请填写完整的账户信息");
		}
		if (!"fundaccount".equals(c.body("codekey"))
				|| !c.state.useSms(user.getString("cellphone"), "fundaccount", c.body("checkcode"))) {
			return Reply.fail("短信验证码错误");
		}
		if (a == null) {
			a = new JSONObject(true);
			long max = 0;
			for (Object o : w.getJSONArray("accounts")) {
				max = Math.max(max, ((JSONObject) o).getLongValue("account_id"));
			}
			a.put("account_id", String.valueOf(Math.max(max + 1, 301)));
			a.put("paymethod_id", paymethod);
			w.getJSONArray("accounts").add(a);
		}
		a.put("account_no", c.body("account_no"));
		a.put("account_name", c.body("account_name"));
		return Reply.ok(new JSONObject());
	}

	JSONObject setpaypasswd(Call c) {
		JSONObject user = c.user();
		String md5 = c.body("paypasswd");
		if (!md5.matches("[0-9a-f]{32}")) {
			return Reply.fail("支付密码格式不正确");
		}
		if (!"paypwd".equals(c.body("codekey"))
				|| !c.state.useSms(user.getString("cellphone"), "paypwd", c.body("checkcode"))) {
			return Reply.fail("短信验证码错误");
		}
		wallet(c.state, user.getString("user_id")).put("pay_passwd", md5);
		return Reply.ok(new JSONObject());
	}

	/** body {money (yuan, up to 2 decimals), paymethod, paypasswd (md5), account (account_id)}. */
	JSONObject withdraw(Call c) {
		JSONObject w = mine(c);
		if (w.getString("pay_passwd") == null) {
			return Reply.fail("请先设置支付密码");
		}
		if (!w.getString("pay_passwd").equals(c.body("paypasswd"))) {
			return Reply.fail("支付密码错误");
		}
		JSONObject a = account(w, c.body("account"));
		if (a == null) {
			return Reply.fail("提现账户不存在");
		}
		long cents;
		try {
			cents = new BigDecimal(c.body("money")).movePointRight(2).longValueExact();
		} catch (RuntimeException e) {
			return Reply.fail("请输入正确的提现金额");
		}
		if (cents <= 0) {
			return Reply.fail("请输入正确的提现金额");
		}
		if (cents > w.getLongValue("available_money")) {
			return Reply.fail("可提现余额不足");
		}
		long fee = cents * w.getLongValue("withdraw_rate") / 10000;
		w.put("available_money", w.getLongValue("available_money") - cents);
		w.put("freeze_money", w.getLongValue("freeze_money") + cents);
		JSONObject h = new JSONObject(true);
		h.put("action_name", "提现");
		h.put("action_type", "2");
		h.put("create_time", String.valueOf(c.now()));
		h.put("money", String.valueOf(-cents));
		h.put("freeze_money", String.valueOf(cents));
		h.put("memo", "提现至" + a.getString("account_name") + " " + a.getString("account_no")
				+ ",服务费" + BigDecimal.valueOf(fee, 2).toPlainString() + "元");
		h.put("order_code", "TX" + c.now() + w.getJSONArray("history").size());
		w.getJSONArray("history").add(0, h);
		return Reply.ok(new JSONObject());
	}

	JSONObject getfundhis(Call c) {
		JSONArray all = mine(c).getJSONArray("history");
		JSONArray rows = new JSONArray();
		int from = (c.page() - 1) * PAGE_SIZE;
		for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
			rows.add(all.get(i));
		}
		JSONObject d = new JSONObject(true);
		d.put("fundhis", rows);
		return Reply.ok(d);
	}
}
