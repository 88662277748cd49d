/*
 * Parses JSON by recursive descent over one string and a shared index into LinkedHashMap,
 * ArrayList, String, Long for integer literals, Double, Boolean and null; write turns such values
 * back into JSON text.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Minimal JSON: reads the data files into maps, lists, strings, Long/Double and Boolean; writes replies back. */
final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String s) {
		return new Json(s).value();
	}

	private Object value() {
		ws();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			if (empty('}'))
				return m;
			do {
				ws();
				String k = str();
				ws();
				i++; // ':'
				m.put(k, value());
				ws();
			} while (s.charAt(i++) == ',');
			return m;
		}
		if (c == '[') {
			List<Object> l = new ArrayList<Object>();
			if (empty(']'))
				return l;
			do {
				l.add(value());
				ws();
			} while (s.charAt(i++) == ',');
			return l;
		}
		if (c == '"')
			return str();
		int st = i;
		while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0)
			i++;
		String w = s.substring(st, i);
		if (w.equals("null"))
			return null;
		if (w.equals("true") || w.equals("false"))
			return Boolean.valueOf(w);
		// An integer literal too long for a long makes Long.valueOf throw, rather than falling
		// back to Double.
		return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : Double.valueOf(w);
	}

	/** Steps over the opening bracket; true (and steps over the close too) when nothing is inside. */
	private boolean empty(char close) {
		i++;
		ws();
		if (s.charAt(i) != close)
			return false;
		i++;
		return true;
	}

	private String str() {
		StringBuilder b = new StringBuilder();
		i++;
		for (char c; (c = s.charAt(i++)) != '"';) {
			if (c == '\\') {
				c = s.charAt(i++);
				if (c == 'u') {
					c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
					i += 4;
				} else if ("nrtbf".indexOf(c) >= 0)
					c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
			}
			b.append(c);
		}
		return b.toString();
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
	}

	static String write(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	private static void write(StringBuilder b, Object o) {
		if (o instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				quote(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				b.append(',');
			}
			end(b, '}');
		} else if (o instanceof Collection) {
			b.append('[');
			for (Object x : (Collection<?>) o) {
				write(b, x);
				b.append(',');
			}
			end(b, ']');
		} else if (o instanceof String)
			quote(b, (String) o);
		else
			b.append(o); // numbers, booleans, null
	}

	/** Closes an object or array, dropping the comma after its last member. */
	private static void end(StringBuilder b, char close) {
		if (b.charAt(b.length() - 1) == ',')
			b.setLength(b.length() - 1);
		b.append(close);
	}

	private static void quote(StringBuilder b, String v) {
		b.append('"');
		for (char c : v.toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		b.append('"');
	}
}
