package com.tordarel.strutslive.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 Provides an object for filtering a collection of values (usually java beans) or determining if 
 a particular value matches qualifier criteria.
*/
public abstract class Qualifier implements Serializable {
	
	/* COnstants for specifying operators */
	public static final int PREFIX_EQUAL = 1;
	/**
	 * Codes must stay unique, since getOperator returns the first entry with a matching code.
	 */
	public static final int EQUAL = 2;
	public static final int LESS_THAN = 3;
	public static final int GREATER_THAN = 4;
	public static final int LESS_THAN_EQUAL = 5;
	public static final int GREATER_THAN_EQUAL = 6;

	/* Valid operators */
	public static final Operator[] operators = {
			new Operator(PREFIX_EQUAL, "%=", "PREFIX_EQUAL"),
			new Operator(EQUAL, "=", "EQUAL"),
			new Operator(LESS_THAN, "<", "LESS_THAN"),
			new Operator(GREATER_THAN, ">", "GREATER_THAN"),
			new Operator(LESS_THAN_EQUAL, "<=", "LESS_THAN_EQUAL"),
			new Operator(GREATER_THAN_EQUAL, ">=", "GREATER_THAN_EQUAL") };
	
	/*
	 * Static factory methods
	 */
	public static Qualifier getKeyValueQualifier(String key, Object value) {
		return new KeyValueQualifier(key, value);
	}

	public static Qualifier getKeyValueQualifier(String key, Object value, int operator) {
		return new KeyValueQualifier(key, value, operator);
	}

	public static Qualifier getEmptyQualifier(String key) {
		return new EmptyQualifier(key);
	}

	public static Qualifier getNotEmptyQualifier(String key) {
		return new NotEmptyQualifier(key);
	}

	public static Qualifier getAndQualifier(List qualifiers) {
		return new AndQualifier(qualifiers);
	}

	public static Qualifier getOrQualifier(List qualifiers) {
		return new OrQualifier(qualifiers);
	}

	public static Qualifier getNorQualifier(List qualifiers) {
		return new NorQualifier(qualifiers);
	}

	public static Qualifier getXorQualifier(List qualifiers) {
		return new XorQualifier(qualifiers);
	}

	public static Qualifier getNotQualifier(Qualifier nestedQualifier) {
		return new NotQualifier(nestedQualifier);
	}

	public static Qualifier getInQualifier(String key, List values) {
		return new InQualifier(key, values);
	}	
	
	/**
	 * Get appropriate string value for an operator
	 * 
	 * @param operator int
	 * @return The string value for the operator
	 */
	public static String valueForOperator(int operator) {
		return getOperator(operator).value;
	}

	/**
	 * Get appropriate label for an operator
	 * 
	 * @param operator Operator
	 * @return The label fot eh operatojr
	 */
	public static String labelForOperator(int operator) {
		return getOperator(operator).label;
	}

	/**
	 * Find operator for a value
	 * 
	 * @param value The value that is being formatted
	 * @return Beginning operator
	 */
	public static int operatorForValue(String value) {
		// always first operator if empty string
		if (!StringUtils.isEmptyString(value)) {
			// Matching is by prefix from the end of the array, so "<=" and ">=" are tested
			// before "<" and ">" and "<=5" returns LESS_THAN_EQUAL.
			for (int i = operators.length - 1; i >= 0; i--) {
				Operator op = operators[i];
				if (value.startsWith(op.value)) {
					return op.code;
				}
			}
		}

		// prefix is default
		return PREFIX_EQUAL;
	}

	
	// true if the specified object satisfies this qualifier
	public abstract boolean isQualified(Object obj);
	
	// returns a new list with the qualified objects, the original list is not changed
	public List filterList(List list) {
		// filter list
		List filteredList = new ArrayList(list.size());
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (isQualified(obj)) {
				filteredList.add(obj);
			}
		}

		return filteredList;
	}

	
	/**
	 * Get operator by code
	 * 
	 * @param operator Operator code
	 * @return The operator for the code
	 */
	protected static Operator getOperator(int operator) {
		for (int i = 0; i < operators.length; i++) {
			Operator op = operators[i];
			if (operator == op.code)
				return op;
		}

		// Any code missing from the operators table ends up here, including in valueForOperator
		// and labelForOperator.
		throw new IllegalArgumentException("Unknown operator code " + operator);
	}

	/**
	 * Always throws, so callers never continue with the null value they fell back to.
	 */
	protected void handleUnknownKey(Object obj, String key, Exception e) {
		throw new QualifierException("Unable to get property value for key " + key + " from bean "
				+ obj, e);
	}

	/*
	 * Inner classes
	 */

	// This qualifier checks that the value of the qualifier key matches the
	// same
	// value of another bean property. This qualifier accepts nested keys
	public static class KeyValueQualifier extends Qualifier {
		private static final long serialVersionUID = 1L;
		private String key;
		private Object value;
		private int operator;

		public KeyValueQualifier(String key, Object value){
			this(key, value, Qualifier.EQUAL);
		}
		
		public KeyValueQualifier(String key, Object value, int operator) {
			this.key = key;
			this.value = value;
			this.operator = operator;
		}

		public String getKey() {
			return key;
		}

		public int getOperator() {
			return operator;
		}

		public Object getValue() {
			return value;
		}

		/**
		 * Nested keys like "a.b" are resolved by PropertyUtils; any lookup failure becomes a
		 * QualifierException.
		 */
		public boolean isQualified(Object obj) {
			Object propertyVal = null;
			try {
				propertyVal = PropertyUtils.getNestedProperty(obj, key);
			}
			catch (Exception e) {
				handleUnknownKey(obj, this.key, e);
			}

			return isMatchingValue(propertyVal);
		}

		// compare the values by the operator
		protected boolean isMatchingValue(Object tested) {
			// if both values are null values are equal
			if (value == null && tested == null)
				return true;

			// if operator is prefix or the values are strings
			// use string search
			if (operator == PREFIX_EQUAL || tested instanceof String || value instanceof String) {
				// String handling wins whenever either side is a String, so a String value against
				// an Integer property is compared as text, never numerically.
				return isMatchingString(tested);
			}
			else if (tested instanceof Comparable || value instanceof Comparable) {
				// A null property counts as smaller than any value, so it satisfies only LESS_THAN
				// and LESS_THAN_EQUAL; a null qualifier value matches everything.
				if (tested == null)
					return operator == LESS_THAN || operator == LESS_THAN_EQUAL;
				else if (value == null)
					return true;

				// if simple prefix, convert to string and separate based on
				// prefix
				if (operator == PREFIX_EQUAL)
					return isMatchingString(tested.toString());

				// The tested value is the receiver, so it must be Comparable with the qualifier
				// value's type or a ClassCastException is thrown.
				int result = ((Comparable) tested).compareTo(value);
				switch (operator) {
				case EQUAL:
					return result == 0;

				case LESS_THAN:
					return result < 0;

				case GREATER_THAN:
					return result > 0;

				case LESS_THAN_EQUAL:
					// result < 1 is the same as result <= 0, and result > -1 is the same as result
					// >= 0.
					return result < 1;

				case GREATER_THAN_EQUAL:
					return result > -1;
				}
			}

			// otherwise, invalid
			throw new IllegalArgumentException("Unknown operator " + operator);
		}

		/**
		 * Under EQUAL this is exact text equality; the ordering operators still end in equality
		 * here, so "<" with a String is treated as "=".
		 */
		protected boolean isMatchingString(Object tested) {
			// get string value
			String qualString = this.value == null ? null : this.value.toString();
			// A null or empty qualifier value matches anything, including a null property.
			if (StringUtils.isEmptyString(qualString)) {
				return true;
			}

			// if tested is null or empty, it is not a match
			String testedString = tested == null ? null : tested.toString();
			if (StringUtils.isEmptyString(testedString)) {
				return false;
			}

			// if prefix, match the beginning, otherwise exact match
			if (operator == Qualifier.PREFIX_EQUAL) {
				return testedString.startsWith(qualString);
			}
			else {
				return (testedString.equals(qualString));
			}
		}
	}

	// This qualifier checks that the value of the qualifier is empty
	public static class EmptyQualifier extends Qualifier {
		private static final long serialVersionUID = 1L;
		private String key;

		public EmptyQualifier(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public boolean isQualified(Object obj) {
			Object propertyVal = null;
			try {
				propertyVal = PropertyUtils.getNestedProperty(obj, key);
			}
			catch (Exception e) {
				handleUnknownKey(obj, this.key, e);
			}

			return isMatchingValue(propertyVal);
		}

		// true if the value is null or an empty string
		protected boolean isMatchingValue(Object val) {
			// Only null and empty strings count as empty; an empty collection or an array does
			// not.
			if (val instanceof String) {
				return StringUtils.isEmptyString((String) val);
			}

			return val == null;
		}

	}

	// This qualifier checks that the value of the qualifier is not empty
	// It is just the inverse of an EmptyQualifier and is provided for
	// convenience
	public static class NotEmptyQualifier extends Qualifier.EmptyQualifier {
		private static final long serialVersionUID = 1L;
		public NotEmptyQualifier(String key) {
			super(key);
		}

		public boolean isQualified(Object obj) {
			return !super.isQualified(obj);
		}
	}

	// A ListQualifier is a qualifier that is a list of qualifiers,
	public static abstract class ListQualifier extends Qualifier {
		private static final long serialVersionUID = 1L;
		private List qualifiers;
		
		public ListQualifier(){}

		public ListQualifier(List qs) {
			this.qualifiers = qs;
		}

		public List getQualifiers() {
			return qualifiers;
		}

		// count how many nested qualifiers generate matches
		public int countMatches(Object obj) {
			int count = 0;

			// Every nested qualifier is evaluated without short-circuiting, so all lookups run and
			// any one of them can throw. A null list from the no-arg constructor throws
			// NullPointerException.
			Iterator iter = this.qualifiers.iterator();
			while (iter.hasNext()) {
				Qualifier currQual = (Qualifier) iter.next();
				if (currQual.isQualified(obj)) {
					count++;
				}
			}

			return count;
		}
	}

	// This is an AndQualifier. It is satisfied only if all of its qualifiers
	// are satisfied.
	public static class AndQualifier extends Qualifier.ListQualifier {
		private static final long serialVersionUID = 1L;
		public AndQualifier() {}
		public AndQualifier(List qualifiers) {
			super(qualifiers);
		}

		public boolean isQualified(Object bean) {
			// An empty list gives 0 == 0, so an AndQualifier with no children matches every bean;
			// NorQualifier matches every bean too, while Or and Xor match none.
			return countMatches(bean) == getQualifiers().size();
		}
	}

	// This is an OrQualifier. It is satisfied if any of its qualifiers are
	// satisfied.
	public static class OrQualifier extends Qualifier.ListQualifier {
		private static final long serialVersionUID = 1L;
		public OrQualifier() {}

		public OrQualifier(List qualifiers) {
			super(qualifiers);
		}

		public boolean isQualified(Object bean) {
			return countMatches(bean) > 0;
		}
	}

	// This is a NorQualifier, It is satisfied if none of the nested qualifiers
	// are satisfied
	public static class NorQualifier extends Qualifier.ListQualifier {
		private static final long serialVersionUID = 1L;
		public NorQualifier(){}

		public NorQualifier(List qualifiers) {
			super(qualifiers);
		}

		public boolean isQualified(Object bean) {
			return countMatches(bean) == 0;
		}
	}

	// This is a XorQualifier, It is satisfied if exactly one of the nested
	// qualifiers is satisfied.
	public static class XorQualifier extends Qualifier.ListQualifier {
		private static final long serialVersionUID = 1L;
		public XorQualifier(){}

		public XorQualifier(List qualifiers) {
			super(qualifiers);
		}

		public boolean isQualified(Object bean) {
			return countMatches(bean) == 1;
		}
	}

	// This qualifier is a wrapper around another qualifier. It reverses the
	// result
	// of its nested qualifier
	public static class NotQualifier extends Qualifier {
		static final long serialVersionUID = 1L;
		private Qualifier nestedQualifier;

		public NotQualifier(){}
		public NotQualifier(Qualifier q) {
			this.nestedQualifier = q;
		}

		public Qualifier getNestedQualifier() {
			return nestedQualifier;
		}

		// negation of the nested qualifier
		public boolean isQualified(Object bean) {
			return !nestedQualifier.isQualified(bean);
		}
	}

	// This qualifier returns true if the value is one of the given list of
	// values.
	// Allows for the relation:
	// <property-name> in ( <property-value>, <property-value>...)
	// As a qualifier this is equivalent to a boolean OR of KeyValueQualifiers
	// with
	// an EQUAL EQUALOperator, but is simpler to represent.
	public static class InQualifier extends Qualifier {
		static final long serialVersionUID = 1L;
		private List values;
		private String key;
		
		public InQualifier(){}

		public InQualifier(String key, List values) {
			this.values = values;
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public List getValues() {
			return values;
		}

		// test if values are in the list
		public boolean isQualified(Object bean) {
			Object propertyVal = null;
			try {
				propertyVal = PropertyUtils.getNestedProperty(bean, key);
			}
			catch (Exception e) {
				handleUnknownKey(bean, this.key, e);
			}

			// Membership uses the list's contains, so equals decides; a null property matches only
			// if the list holds null.
			return values.contains(propertyVal);
		}
	}

	/**
	 * An operator with its code, string value and label
	 */
	public static class Operator {

		// operator code
		public int code;

		// The string value of the operator, such as %=
		public String value;

		// Default label, could be used if something else not provided
		public String label;

		public Operator(int code, String value, String label) {
			this.code = code;
			this.value = value;
			this.label = label;
		}
	}

	public static class QualifierException extends RuntimeException {
		private static final long serialVersionUID = 1L;
		public QualifierException(){}
		
		public QualifierException(String message) {
			super(message);
		}

		public QualifierException(String message, Throwable cause) {
			super(message, cause);
		}

		public QualifierException(Throwable cause) {
			super(cause);
		}

	}
}
