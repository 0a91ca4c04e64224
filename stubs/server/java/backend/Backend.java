// Stand-in for the app's backend at api.appservice.example: what tests and the start command call.
package backend;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Test helper. Every call goes to the one {@link Server} in the system class loader, so tests under
 * Robolectric (whose sandbox loaders would otherwise get their own copy of these classes) share it.
 * Only JDK types cross over; state is reached through {@link #control(String, String)}.
 */
public final class Backend {

	private Backend() {
	}

	/** Starts the listeners once per JVM (later calls do nothing). */
	public static void start() {
		call("start");
	}

	/** Back to the seed files: users, orders, sessions, SMS codes, clock. */
	public static void reset() {
		call("reset");
	}

	/** The code last issued by oper=smscode for (cellphone, codekey) and not yet used, or null. */
	public static String smsCode(String cellphone, String codekey) {
		return (String) call("smsCode", cellphone, codekey);
	}

	/** Server time, unix seconds. */
	public static long now() {
		return (Long) call("now");
	}

	/** Moves the server clock forward (orders expire, tokens age). */
	public static void advance(long seconds) {
		call("advance", seconds);
	}

	/** Runs a control registered by an area with JSON args; returns its result as JSON (or null). */
	public static String control(String name, String argsJson) {
		return (String) call("control", name, argsJson);
	}

	private static Object call(String name, Object... args) {
		try {
			Class<?> server = Class.forName("backend.Server", true, ClassLoader.getSystemClassLoader());
			for (Method m : server.getMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					return m.invoke(null, args);
				}
			}
			throw new NoSuchMethodException(name);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Start command (from the project's root, after mvn test-compile):
	 * java -cp target/test-classes:$HOME/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar backend.Backend
	 */
	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}
}
