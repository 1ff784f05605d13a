package com.tordarel.strutslive.util;

/**
 * Range class is used to specify current range for qualification.
 * 
 */
public class Range {
	private Comparable min;
	private Comparable max;
	
	public Range(Comparable min, Comparable max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * @return Returns the maximum value.
	 */
	public Comparable getMax() {
		return max;
	}

	/**
	 * @return Returns the minimum value.
	 */
	public Comparable getMin() {
		return min;
	}

	/**
	 * @param value
	 * @return True if value is within the range
	 */
	public boolean isInRange(Comparable value) {
		if (value == null) {
			return false;
		}

		// A null bound is open, so Range(null, null) accepts any non-null value. Both ends are
		// inclusive: with min 1 and max 5, both 1 and 5 are in range.
		boolean belowMin = min == null ? false : value.compareTo(min) < 0;
		boolean aboveMax = max == null ? false : value.compareTo(max) > 0;

		return !belowMin && !aboveMax;
	}

	public Class valueType() {
		if (min != null) {
			return min.getClass();
		}

		if (max != null) {
			return max.getClass();
		}

		// return comparable if can;t finde type
		return Comparable.class;
	}
}
