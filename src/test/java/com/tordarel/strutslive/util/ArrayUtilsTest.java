/*
 * Checks ArrayUtils. setArrayValue writes one element into either a primitive or an object array.
 * toObject and toString read only the first element, using the array's component type.
 */
package com.tordarel.strutslive.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ArrayUtilsTest {

	@Test
	public void setArrayValueSetsPrimitiveAndObjectElements() {
		int[] ints = new int[2];
		// Index 0 keeps its default of 0; only index 1 receives the unboxed 7.
		ArrayUtils.setArrayValue(ints, int.class, Integer.valueOf(7), 1);
		assertArrayEquals(new int[] { 0, 7 }, ints);

		String[] strings = new String[2];
		ArrayUtils.setArrayValue(strings, String.class, "b", 0);
		assertArrayEquals(new String[] { "b", null }, strings);
	}

	/**
	 * A Long is not widened into an int slot, so the call fails instead of storing 7.
	 */
	@Test(expected = ClassCastException.class)
	public void setArrayValueWithTheWrongWrapperThrows() {
		ArrayUtils.setArrayValue(new int[1], int.class, Long.valueOf(7), 0);
	}

	@Test
	public void toObjectBoxesTheFirstElement() {
		assertEquals(Integer.valueOf(7), ArrayUtils.toObject(new int[] { 7, 8 }));
		assertEquals("a", ArrayUtils.toObject(new String[] { "a", "b" }));
		// A value that is not an array is returned as it is.
		assertEquals("plain", ArrayUtils.toObject("plain"));
		// An empty array has no first element, so the result is null rather than an exception.
		assertNull(ArrayUtils.toObject(new int[0]));
		assertEquals(Boolean.TRUE, ArrayUtils.toObject(new boolean[] { true }));
	}

	@Test
	public void toStringReadsTheFirstElementByComponentType() {
		assertEquals("7", ArrayUtils.toString(new int[] { 7, 8 }, int.class));
		assertEquals("true", ArrayUtils.toString(new boolean[] { true }, boolean.class));
		assertEquals("a", ArrayUtils.toString(new String[] { "a", "b" }, String.class));
	}
}
