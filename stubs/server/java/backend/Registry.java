// Stand-in for the app's backend at api.appservice.example: oper name -> handler.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public final class Registry {

	/** Answers one request; returns the envelope made with {@link Reply}. */
	public interface Oper {
		JSONObject handle(Call call) throws Exception;
	}

	/** A test-only action on the state, run through Backend.control(name, argsJson). */
	public interface Control {
		Object run(State state, JSONObject args);
	}

	final Map<String, Oper> opers = new TreeMap<>();
	final Map<String, Control> controls = new TreeMap<>();

	public void oper(String name, Oper oper) {
		if (opers.put(name, oper) != null) {
			throw new IllegalStateException("oper registered twice: " + name);
		}
	}

	public void control(String name, Control control) {
		if (controls.put(name, control) != null) {
			throw new IllegalStateException("control registered twice: " + name);
		}
	}
}
