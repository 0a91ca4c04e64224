// Stand-in for the app's backend at api.appservice.example: the HTTP (80) and HTTPS (443) listeners.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs once per JVM, always in the system class loader (Backend reaches it by reflection, so
 * Robolectric's sandbox loaders share the same one). Requests are served one at a time.
 */
public final class Server {

	static final String PASSWORD = "standin";
	private static Server running;

	final State state = new State();
	final Registry registry = new Registry();
	final List<Area> areas = new ArrayList<>();
	private final File seedDir;

	private Server(File seedDir) throws Exception {
		this.seedDir = seedDir;
		for (Class<?> c : areaClasses()) {
			Area a = (Area) c.getDeclaredConstructor().newInstance();
			a.register(registry);
			areas.add(a);
		}
		registry.control("dropTokens", (s, args) -> {
			s.dropTokens();
			return null;
		});
		resetState();
	}

	static void log(String line) {
		System.out.println("[backend] " + line);
	}

	// ---- entry points used by Backend (JDK types only) ----

	public static synchronized void start() throws Exception {
		if (running != null) {
			return;
		}
		Server s = new Server(new File(System.getProperty("backend.seed", "stubs/server/seed")));
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		String ip = System.getProperty("stub.ip", "127.0.0.1");
		HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
		http.createContext("/", ex -> s.serve(ex, false));
		http.setExecutor(pool);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", ex -> s.serve(ex, true));
		https.setExecutor(pool);
		http.start();
		https.start();
		running = s;
		log("listening on " + ip + ":80 and :443; opers " + s.registry.opers.keySet());
	}

	public static void reset() throws Exception {
		server().resetState();
	}

	public static String smsCode(String cellphone, String codekey) {
		Server s = server();
		synchronized (s.state) {
			return s.state.smsCodes.get(cellphone + "|" + codekey);
		}
	}

	public static long now() {
		Server s = server();
		synchronized (s.state) {
			return s.state.now();
		}
	}

	public static void advance(long seconds) {
		Server s = server();
		synchronized (s.state) {
			s.state.advance(seconds);
		}
	}

	public static String control(String name, String argsJson) {
		Server s = server();
		Registry.Control c = s.registry.controls.get(name);
		if (c == null) {
			throw new IllegalArgumentException("no control " + name + "; have " + s.registry.controls.keySet());
		}
		synchronized (s.state) {
			JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : JSON.parseObject(argsJson);
			Object r = c.run(s.state, args);
			return r == null ? null : JSON.toJSONString(r);
		}
	}

	private static synchronized Server server() {
		if (running == null) {
			throw new IllegalStateException("backend not started: call Backend.start()");
		}
		return running;
	}

	// ---- set-up ----

	private void resetState() throws IOException {
		JSONObject seed = new JSONObject(true);
		File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
		if (files == null) {
			throw new IOException("no seed directory " + seedDir.getAbsolutePath() + " (run from the project's root or set -Dbackend.seed)");
		}
		Arrays.sort(files);
		for (File f : files) {
			seed.putAll(JSON.parseObject(new String(readAll(new FileInputStream(f)), StandardCharsets.UTF_8)));
		}
		synchronized (state) {
			state.clear();
			for (Area a : areas) {
				a.reset(state, seed);
			}
		}
	}

	private static SSLContext sslContext() throws Exception {
		String path = System.getProperty("backend.keystore", "target/backend.jks");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	/** Public classes of package backend.area implementing Area, by name. */
	private static List<Class<?>> areaClasses() throws Exception {
		List<String> names = new ArrayList<>();
		Enumeration<URL> dirs = Server.class.getClassLoader().getResources("backend/area");
		while (dirs.hasMoreElements()) {
			URL u = dirs.nextElement();
			if (!"file".equals(u.getProtocol())) {
				continue;
			}
			String[] list = new File(u.toURI()).list();
			for (String n : list == null ? new String[0] : list) {
				if (n.endsWith(".class") && !n.contains("$")) {
					names.add("backend.area." + n.substring(0, n.length() - 6));
				}
			}
		}
		names.sort(null);
		List<Class<?>> out = new ArrayList<>();
		for (String n : names) {
			Class<?> c = Class.forName(n, true, Server.class.getClassLoader());
			if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
				out.add(c);
			}
		}
		return out;
	}

	// ---- requests ----

	private void serve(HttpExchange ex, boolean https) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
			String path = ex.getRequestURI().getPath();
			if (host.startsWith("api.")) {
				if (!"/index.php".equals(path)) {
					send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
					return;
				}
				api(ex, https);
			} else {
				byte[] b;
				synchronized (state) {
					b = state.files.get(path);
				}
				if (b == null) {
					b = Files.generate(path);
				}
				send(ex, 200, Files.contentType(path), b);
			}
		} catch (Exception e) {
			log("error: " + e);
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, boolean https) throws Exception {
		Map<String, String> params = new LinkedHashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), params);
		Map<String, Call.Upload> uploads = null;
		byte[] raw = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			uploads = new LinkedHashMap<>();
			parseMultipart(raw, type, params, uploads);
		} else if (raw.length > 0) {
			parseForm(new String(raw, StandardCharsets.UTF_8), params);
		}
		String oper = params.get("oper");
		JSONObject reply;
		synchronized (state) {
			Call call = new Call(ex.getRequestMethod(), https, state, params, uploads);
			Registry.Oper handler = oper == null ? null : registry.opers.get(oper);
			if (handler == null) {
				reply = Reply.fail("未知操作: " + oper);
			} else {
				try {
					reply = handler.handle(call);
				} catch (Call.NoSession e) {
					reply = Reply.relogin();
				}
			}
		}
		log(ex.getRequestMethod() + (https ? " https " : " http ") + oper + " body=" + params.get("body")
				+ (uploads == null || uploads.isEmpty() ? "" : " files=" + uploads.keySet())
				+ " -> " + reply.getString("code") + " " + reply.getString("message"));
		send(ex, 200, "application/json; charset=utf-8",
				JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head ? -1 : b.length);
		if (!head) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(b);
			}
		}
	}

	static void parseForm(String text, Map<String, String> into) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			into.put(k, v);
		}
	}

	/** Text parts go to params, parts with a filename to uploads. */
	static void parseMultipart(byte[] raw, String contentType, Map<String, String> params, Map<String, Call.Upload> uploads) {
		String boundary = null;
		for (String p : contentType.split(";")) {
			p = p.trim();
			if (p.startsWith("boundary=")) {
				boundary = p.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(raw, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF
			int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next);
			String name = null;
			String filename = null;
			String partType = null;
			for (String line : head.split("\r\n")) {
				String lower = line.toLowerCase();
				if (lower.startsWith("content-disposition:")) {
					name = attr(line, "name");
					filename = attr(line, "filename");
				} else if (lower.startsWith("content-type:")) {
					partType = line.substring(13).trim();
				}
			}
			if (name != null) {
				if (filename != null) {
					uploads.put(name, new Call.Upload(name, filename, partType, content));
				} else {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next + 2;
		}
	}

	private static String attr(String header, String key) {
		for (String p : header.split(";")) {
			p = p.trim();
			if (p.startsWith(key + "=")) {
				return p.substring(key.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static byte[] readAll(InputStream in) throws IOException {
		try (InputStream i = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = i.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}
}
