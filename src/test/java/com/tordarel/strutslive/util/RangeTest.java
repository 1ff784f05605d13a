/*
 * Checks Range. Both bounds are inclusive, a null bound leaves that side open, and valueType is
 * taken from a bound or falls back to Comparable.
 */
package com.tordarel.strutslive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeTest {

	@Test
	public void bothEndsAreInclusiveAndANullBoundIsOpen() {
		Range range = new Range(Integer.valueOf(1), Integer.valueOf(5));
		assertTrue(range.isInRange(Integer.valueOf(1)));
		assertTrue(range.isInRange(Integer.valueOf(5)));
		// 0 and 6 lie just outside the inclusive bounds 1 and 5.
		assertFalse(range.isInRange(Integer.valueOf(0)));
		assertFalse(range.isInRange(Integer.valueOf(6)));
		// A null value is never in range, even with both bounds set.
		assertFalse(range.isInRange(null));

		Range upTo5 = new Range(null, Integer.valueOf(5));
		// With no lower bound, even -100 passes.
		assertTrue(upTo5.isInRange(Integer.valueOf(-100)));
		assertFalse(upTo5.isInRange(Integer.valueOf(6)));
	}

	@Test
	public void valueTypeComesFromABoundOrIsComparable() {
		assertEquals(Integer.class, new Range(null, Integer.valueOf(5)).valueType());
		// With no bounds, no type can be inferred, so Comparable is the answer.
		assertEquals(Comparable.class, new Range(null, null).valueType());
	}
}
