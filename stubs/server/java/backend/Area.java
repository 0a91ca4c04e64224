// Stand-in for the app's backend at api.appservice.example: one area of operations.
package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * A group of opers. Every public class in package backend.area that implements this is found at
 * start (no list to edit): put a new area in its own file there.
 */
public interface Area {

	/** Puts this area's opers (and test controls) into the registry. */
	void register(Registry registry);

	/** Rebuilds this area's part of the state from the merged seed files (at start and on reset). */
	default void reset(State state, JSONObject seed) {
	}
}
