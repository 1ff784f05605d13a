/*
 * Checks that EnumeratedType finds the constants of a subclass by reflection. It lists their
 * values, names and ids, and looks up a single constant by name or id.
 */
package com.tordarel.strutslive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class EnumeratedTypeTest {

	/**
	 * Two public static final instances give the constants. LABEL is a static String that must not
	 * be taken for a constant.
	 */
	public static class Color extends EnumeratedType {
		public static final Color RED = new Color(1, "red");
		public static final Color GREEN = new Color(2, "green");
		public static final String LABEL = "colors";

		private Color(int id, String name) {
			// Ids are stored as Integer, so getIds and id lookups compare Integer values.
			setId(Integer.valueOf(id));
			setName(name);
		}
	}

	@Test
	public void listsValuesNamesAndIdsSkippingOtherStatics() {
		// Sets are compared, so the test does not depend on the order the constants come back in.
		assertEquals(new HashSet(Arrays.asList(Color.RED, Color.GREEN)),
				new HashSet(EnumeratedType.getEnumValues(Color.class)));
		assertEquals(new HashSet(Arrays.asList("red", "green")), new HashSet(EnumeratedType.getNames(Color.class)));
		// The literals 1 and 2 autobox to Integer, which makes them equal to the stored ids.
		assertEquals(new HashSet(Arrays.asList(1, 2)), new HashSet(EnumeratedType.getIds(Color.class)));
	}

	@Test
	public void findsByNameOrIdAndGivesNullOnAMiss() {
		// A String argument is matched against names, and an Integer argument against ids.
		assertSame(Color.GREEN, EnumeratedType.getEnumValue(Color.class, "green"));
		assertSame(Color.RED, EnumeratedType.getEnumValue(Color.class, Integer.valueOf(1)));
		// A name or id that is not found gives null, not an exception.
		assertNull(EnumeratedType.getEnumValue(Color.class, "blue"));
		assertNull(EnumeratedType.getEnumValue(Color.class, Integer.valueOf(3)));
	}
}
