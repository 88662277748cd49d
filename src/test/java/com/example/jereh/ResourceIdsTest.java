package com.example.jereh;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** aapt's R and the project's own com.valdafen.libpro.R must give every shared resource one number. */
public class ResourceIdsTest {

	@Test
	public void bothRClassesAgree() throws Exception {
		int compared = 0;
		// Each nested type of the app's R is paired with the same-named nested class of the other
		// R; a type only the app's R has is skipped.
		for (Class<?> type : com.example.jereh.gzltedong.R.class.getClasses()) {
			Class<?> other;
			try {
				other = Class.forName("com.valdafen.libpro.R$" + type.getSimpleName());
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field f : type.getFields()) {
				if (f.getType() != int.class) {
					continue;
				}
				try {
					Field o = other.getField(f.getName());
					// The message names the resource; the expected value is the other R's.
					assertEquals(type.getSimpleName() + "." + f.getName(), o.getInt(null), f.getInt(null));
					compared++;
				} catch (NoSuchFieldException e) {
					// a resource that only the app's layouts name
				}
			}
		}
		// Keeps the test from passing when no resource was compared at all.
		assertEquals(true, compared > 0);
	}
}
