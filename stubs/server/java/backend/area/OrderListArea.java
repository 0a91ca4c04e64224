// Stand-in for the app's backend at api.appservice.example: the expert's order tab (his orders by state).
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
 * oper=orderlist, body {"ordertype"}: "2" grabbed by the caller and unexpired (awaited), "3" verified
 * by the caller (done), "4" the caller's orders that expired unverified (timeout). 10 a page, newest
 * first; a page past the end has an empty "order". Orders are GrabArea's (seed key "orders").
 */
public class OrderListArea implements Area {

	static final int PAGE_SIZE = 10;

	@Override
	public void register(Registry r) {
		r.oper("orderlist", this::orderlist);
	}

	JSONObject orderlist(Call c) {
		JSONObject user = c.user();
		State s = c.state;
		String want;
		switch (c.body("ordertype")) {
			case "2":
				want = "grabbed";
				break;
			case "3":
				want = "done";
				break;
			case "4":
				want = "timeout";
				break;
			default:
				return Reply.fail("订单类型错误");
		}
		String me = user.getString("user_id");
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject o : s.orders.values()) {
			if (me.equals(o.getString("expert_id")) && want.equals(s.orderStatus(o))) {
				mine.add(o);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("order_time"), a.getLongValue("order_time")));
		JSONArray rows = new JSONArray();
		String now = String.valueOf(s.now());
		int from = (c.page() - 1) * PAGE_SIZE;
		for (int i = from; i < mine.size() && i < from + PAGE_SIZE; i++) {
			JSONObject o = mine.get(i);
			JSONObject row = new JSONObject(true);
			for (String k : new String[]{"order_id", "order_code", "service_id", "service_name", "money", "expired_time", "order_time", "fin_time", "prod_id", "prod_thumb", "memo", "memo_type", "verify_result", "is_remark"}) {
				row.put(k, o.getString(k) == null ? "" : o.getString(k));
			}
			row.put("cur_time", now);
			row.put("status_memo", "timeout".equals(want) ? "订单超时未鉴定,已自动关闭" : GrabArea.statusMemo(want));
			rows.add(row);
		}
		JSONObject data = new JSONObject(true);
		data.put("order", rows);
		return Reply.ok(data);
	}
}
