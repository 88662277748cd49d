package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's backend server: answers the client's form POSTs from records kept in memory, loaded from
 * the files in stubs/server/data at each start (each a JSON object; their tables merge into one), and serves files at upload/&lt;path&gt; (client uploads under
 * target/stub-upload, shipped files under stubs/server/upload). Paths live in the *Paths classes. Run from the
 * repository root.
 */
public class StubServer {
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	static final Charset UTF8 = Charset.forName("UTF-8"), BYTES = Charset.forName("ISO-8859-1");
	static final File HOME = new File("stubs/server"), UPLOAD = new File("target/stub-upload");
	private static final Map<String, Handler> PATHS = new HashMap<String, Handler>();
	private static Map<String, Object> db;
	private static HttpServer server;

	static {
		AppPaths.register();
		SystemPaths.register();
		HelperPaths.register();
		TirePaths.register();
		AccountPaths.register();
		NoticePaths.register();
		ComplaintPaths.register();
		AppStartPaths.register();
		TradePaths.register();
		ShopPaths.register();
		SoapPaths.register();
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : port());
		System.out.println("stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts (or restarts) on the port of the app's sys.url.root, with the records loaded fresh. */
	public static void start() throws Exception {
		start(port());
	}

	@SuppressWarnings("unchecked")
	public static synchronized void start(int port) throws IOException {
		stop();
		db = new HashMap<String, Object>();
		File[] files = new File(HOME, "data").listFiles();
		Arrays.sort(files);
		for (File f : files)
			db.putAll((Map<String, Object>) Json.parse(new String(read(new FileInputStream(f)), UTF8)));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private static int port() throws IOException {
		Properties p = new Properties();
		p.load(new FileInputStream("src/main/resources/system.properties"));
		return new URL(p.getProperty("sys.url.root")).getPort();
	}

	static void on(String path, Handler h) {
		PATHS.put(path, h);
	}

	@SuppressWarnings("unchecked")
	private static void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath().substring(1);
		try {
			if (path.startsWith("upload/")) {
				sendFile(x, path.substring(7));
				return;
			}
			Handler h = PATHS.get(path);
			if (h == null) {
				System.err.println("stub server: no path " + path);
				json(x, 404, fail("no path " + path));
				return;
			}
			Req r = new Req(x);
			Object reply;
			synchronized (StubServer.class) {
				reply = h.handle(r);
			}
			if (reply instanceof Raw) {
				send(x, ((Raw) reply).code, ((Raw) reply).type, ((Raw) reply).body);
				return;
			}
			if (reply instanceof Map && !((Map<?, ?>) reply).containsKey("actionErrors"))
				((Map<String, Object>) reply).put("actionErrors", new ArrayList<Object>());
			json(x, 200, reply);
		} catch (Exception e) {
			e.printStackTrace();
			json(x, 500, fail(String.valueOf(e)));
		}
	}

	/** A file under the upload folders, honouring "Range: bytes=from-[to]" as the app's downloader sends it. */
	private static void sendFile(HttpExchange x, String rel) throws IOException {
		File f = file(rel);
		if (rel.contains("..") || !f.isFile()) {
			send(x, 404, "text/plain", new byte[0]);
			return;
		}
		byte[] d = read(new FileInputStream(f));
		String range = x.getRequestHeaders().getFirst("Range");
		int from = 0, to = d.length - 1, code = 200;
		if (range != null && range.startsWith("bytes=")) {
			String[] s = range.substring(6).split("-", -1);
			// Only "bytes=from-" and "bytes=from-to" are read. A suffix range ("bytes=-n") or a
			// list of ranges fails to parse and gets a 500, though HTTP allows both.
			from = Integer.parseInt(s[0]);
			if (!s[1].isEmpty())
				to = Math.min(to, Integer.parseInt(s[1]));
			x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
			code = 206;
		}
		String type = URLConnection.guessContentTypeFromName(f.getName());
		// A start past the file's end makes copyOfRange throw, which gets a 500, where HTTP
		// answers 416.
		send(x, code, type == null ? "application/octet-stream" : type, Arrays.copyOfRange(d, from, Math.max(from, to + 1)));
	}

	/** The file served at upload/rel: a client upload first, else a shipped one. */
	static File file(String rel) {
		File f = new File(UPLOAD, rel);
		return f.isFile() ? f : new File(HOME, "upload/" + rel);
	}

	private static void json(HttpExchange x, int code, Object reply) throws IOException {
		send(x, code, "application/json;charset=UTF-8", Json.write(reply).getBytes(UTF8));
	}

	private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream o = x.getResponseBody();
		o.write(body);
		o.close();
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			o.write(b, 0, n);
		in.close();
		return o.toByteArray();
	}

	/** Base64 of RSA/ECB/PKCS1Padding with the app's public key, decrypted with the private half; null if it is not. */
	public static String decrypt(String base64) {
		try {
			String pem = new String(read(new FileInputStream(new File(HOME, "rsa_private_key.pem"))), BYTES);
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
					Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""))));
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, key);
			return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), UTF8);
		} catch (Exception e) {
			return null;
		}
	}

	/** One request: its form fields (query, url-encoded body or multipart; uploaded files saved, the field holding their path). */
	static class Req {
		final Map<String, String> params = new HashMap<String, String>();
		/** The root URL the client used, for replies that carry full URLs. */
		final String root;
		/** The body as sent (its bytes as ISO-8859-1 text), for requests that are not forms (a SOAP envelope). */
		final String body;

		Req(HttpExchange x) throws IOException {
			root = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
			String ct = x.getRequestHeaders().getFirst("Content-Type");
			body = new String(read(x.getRequestBody()), BYTES);
			form(x.getRequestURI().getRawQuery());
			if (ct != null && ct.startsWith("multipart/"))
				multipart(body, "\r\n--" + ct.substring(ct.indexOf("boundary=") + 9));
			else if (ct == null || !ct.startsWith("text/xml"))
				form(body);
		}

		private void form(String q) throws IOException {
			if (q != null && !q.isEmpty())
				for (String kv : q.split("&")) {
					int e = kv.indexOf('=');
					params.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"),
							e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
				}
		}

		private void multipart(String body, String sep) throws IOException {
			body = "\r\n" + body;
			for (int at = body.indexOf(sep); at >= 0 && !body.startsWith("--", at + sep.length());) {
				int head = at + sep.length() + 2, data = body.indexOf("\r\n\r\n", head) + 4, next = body.indexOf(sep, data);
				String h = new String(body.substring(head, data).getBytes(BYTES), UTF8), v = body.substring(data, next);
				Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
				name.find();
				if (file.find()) {
					String rel = "u" + System.nanoTime() + "_" + file.group(1);
					UPLOAD.mkdirs();
					OutputStream o = new FileOutputStream(new File(UPLOAD, rel));
					o.write(v.getBytes(BYTES));
					o.close();
					v = rel;
				} else
					v = new String(v.getBytes(BYTES), UTF8);
				params.put(name.group(1), v);
				at = next;
			}
		}

		String p(String k) {
			return params.get(k);
		}

		int i(String k, int dflt) {
			String v = params.get(k);
			return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
		}
	}

	// ---- records and reply helpers for the path handlers ----

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> table(String name) {
		return (List<Map<String, Object>>) db.get(name);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> record(String name) {
		return (Map<String, Object>) db.get(name);
	}

	/** Records whose keys equal the values (as text); a null value (parameter not sent) or a key the record lacks matches all. */
	static List<Map<String, Object>> where(String name, Object... kv) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		next: for (Map<String, Object> r : table(name)) {
			for (int i = 0; i < kv.length; i += 2)
				if (kv[i + 1] != null && r.containsKey(kv[i]) && !String.valueOf(r.get(kv[i])).equals(String.valueOf(kv[i + 1])))
					continue next;
			l.add(r);
		}
		return l;
	}

	/** The first record whose key equals the value (as text), or null; a null value finds none. */
	static Map<String, Object> first(String name, String key, Object value) {
		for (Map<String, Object> r : table(name))
			if (value != null && String.valueOf(value).equals(String.valueOf(r.get(key))))
				return r;
		return null;
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		return m;
	}

	static Map<String, Object> pick(Map<String, Object> r, String... keys) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String k : keys)
			m.put(k, r.get(k));
		return m;
	}

	/** {rows, total}: the page'th block of `rows` records when the client sends page/rows, else all. */
	static Map<String, Object> page(List<?> l, Req r) {
		int n = r.i("rows", l.size()), from = Math.min((r.i("page", 1) - 1) * n, l.size());
		return obj("rows", l.subList(from, Math.min(from + n, l.size())), "total", l.size());
	}

	/** Records in which one of the keys holds the keyword (all when there is none). */
	static List<Map<String, Object>> like(List<Map<String, Object>> l, String k, String... keys) {
		List<Map<String, Object>> m = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> x : l)
			for (String key : keys)
				if (k == null || String.valueOf(x.get(key)).contains(k)) {
					m.add(x);
					break;
				}
		return m;
	}

	/** A filter value where 0 means "any": null then. */
	static String nz(String v) {
		return v == null || v.equals("0") ? null : v;
	}

	/** One more than the table's highest key. */
	static long next(String table, String key) {
		long n = 0;
		for (Map<String, Object> m : table(table))
			n = Math.max(n, ((Number) m.get(key)).longValue());
		return n + 1;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The texts of the codes of one type whose values are in the comma-separated list, comma-separated. */
	static String names(String type, Object values) {
		List<String> l = new ArrayList<String>();
		for (String v : values == null ? new String[0] : String.valueOf(values).split(","))
			for (Map<String, Object> c : where("baseCodes", "typeNo", type, "value", v))
				l.add(String.valueOf(c.get("text")));
		return String.join(",", l);
	}

	/** An attachment record with the fileSize of the file it names (pathName + fileName). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> sized(Object a) {
		Map<String, Object> m = new LinkedHashMap<String, Object>((Map<String, Object>) a);
		m.put("fileSize", file(m.get("pathName") + "" + m.get("fileName")).length());
		return m;
	}

	/** A version record as PhoneCommRoleSystem, its fileSize that of the file it names, its address prefixed. */
	static Map<String, Object> version(Map<String, Object> v, String prefix) {
		Map<String, Object> m = new LinkedHashMap<String, Object>(v);
		m.put("fileSize", file(String.valueOf(v.get("downloadAddress"))).length());
		m.put("downloadAddress", prefix + v.get("downloadAddress"));
		return m;
	}

	/** A reply sent as it is rather than as JSON: status, content type, bytes. */
	static final class Raw {
		final int code;
		final String type;
		final byte[] body;

		Raw(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	/** A refused request, in the shape the client's error path reads (actionErrors[0] or actionMessage). */
	static Map<String, Object> fail(String msg) {
		return obj("actionErrors", Arrays.asList(msg), "actionMessage", msg);
	}
}
