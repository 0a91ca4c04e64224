// Stand-in for the app's backend at api.appservice.example: the APK offered by the in-app update.
package backend.area;

import backend.Area;
import backend.Registry;
import backend.State;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

/**
 * The build makes target/update-2.apk: aapt's APK of this package with versionCode 2 (the manifest
 * says 1). It is served on the v. host at {@link #PATH}. The seed's version record stays at 1 (up to
 * date); control "offerUpdate" points it at this APK, version 2.
 */
public class UpdateArea implements Area {

	static final String PATH = "/apk/jallanex-2.apk";

	@Override
	public void register(Registry r) {
		r.control("offerUpdate", (s, args) -> {
			JSONObject v = AppArea.version(s);
			v.put("version", "2");
			v.put("version_name", "2.0");
			v.put("url", "http://v.appservice.example" + PATH);
			v.put("memo", "修复了一些问题");
			return v;
		});
	}

	@Override
	public void reset(State state, JSONObject seed) {
		File apk = new File(System.getProperty("backend.updateApk", "target/update-2.apk"));
		try {
			state.files.put(PATH, Files.readAllBytes(apk.toPath()));
		} catch (Exception e) {
			throw new IllegalStateException("no " + apk.getAbsolutePath() + " (made by mvn generate-sources)", e);
		}
	}
}
