// Stand-in for the app's backend at api.appservice.example: proves the client reaches it under Robolectric.
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendWiringTest {

	@Test
	public void okHttpLogsInOverHttpsAndListsOrdersOverHttp() throws Exception {
		Backend.start();
		Backend.reset();
		OkHttpClient client = new OkHttpClient();
		Request login = new Request.Builder().url("https://api.appservice.example/index.php?").post(new FormEncodingBuilder()
				.add("body", "{\"type\":\"2\",\"cellphone\":\"13800000001\",\"passwd\":\"" + State.md5("123456")
						+ "\",\"sms\":\"0\",\"checkcode\":\"0\",\"codekey\":\"0\"}")
				.add("oper", "login").add("uuid", "wiring-test").add("device", "1").build()).build();
		JSONObject reply = JSON.parseObject(client.newCall(login).execute().body().string());
		assertEquals("1", reply.getString("code"));
		String token = reply.getJSONObject("data").getString("token");
		assertFalse(token.isEmpty());

		String url = "http://api.appservice.example/index.php?oper=graborderlist&body=%7B%22key%22%3A%22s%22%7D&token=" + token + "&page=1";
		JSONObject list = JSON.parseObject(client.newCall(new Request.Builder().url(url).build()).execute().body().string());
		assertEquals("5001", list.getJSONObject("data").getJSONArray("order").getJSONObject(0).getString("order_id"));
	}
}
