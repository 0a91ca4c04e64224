// Stand-in for the app's backend at api.appservice.example: the version record for the update check.
package backend.area;

import backend.Area;
import backend.Call;
import backend.Registry;
import backend.Reply;
import backend.State;

import com.alibaba.fastjson.JSONObject;

/**
 * oper "getversion" (AppApi.getVersion; the tree lacks AppApi, so the name is ours), token optional.
 * Seed key "version": {version (versionCode), version_name, url, memo}. Control "setVersion" merges args.
 */
public class AppArea implements Area {

	@Override
	public void register(Registry r) {
		r.oper("getversion", this::getversion);
		r.control("setVersion", (s, args) -> {
			version(s).putAll(args);
			return version(s);
		});
	}

	@Override
	public void reset(State state, JSONObject seed) {
		JSONObject v = seed.getJSONObject("version");
		if (v != null) {
			version(state).putAll(v);
		}
	}

	static JSONObject version(State s) {
		return s.area("version", () -> new JSONObject(true));
	}

	JSONObject getversion(Call c) {
		return Reply.ok(version(c.state));
	}
}
