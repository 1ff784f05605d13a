/*
 * Checks Qualifier against small beans with a nested Address. It covers key/operator matching,
 * empty and not-empty tests, AND/OR/XOR/NOT/NOR combinations, IN lists, the operator lookup table,
 * and the error for an unknown key. The expected lists keep the people in their input order.
 */
package com.tordarel.strutslive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class QualifierTest {

	public static class Address {
		private String city;

		public Address(String city) {
			this.city = city;
		}

		public String getCity() {
			return city;
		}
	}

	/**
	 * The constructor always creates an Address, even for a null city, so "address.city" never
	 * reaches a null Address.
	 */
	public static class Person {
		private String name;
		private Integer age;
		private Address address;

		public Person(String name, Integer age, String city) {
			this.name = name;
			this.age = age;
			this.address = new Address(city);
		}

		public String getName() {
			return name;
		}

		public Integer getAge() {
			return age;
		}

		public Address getAddress() {
			return address;
		}
	}

	private final Person john = new Person("John", Integer.valueOf(40), "Oslo");
	private final Person joan = new Person("Joan", Integer.valueOf(25), "Bergen");
	/**
	 * Ann has an empty name and a null age; she is the edge case in most of the filters.
	 */
	private final Person ann = new Person("", null, "Oslo");
	private final List people = Arrays.asList(john, joan, ann);

	@Test
	public void filtersByKeyAndOperator() {
		// The dotted key reaches the nested bean: getAddress() and then getCity().
		assertEquals(Arrays.asList(john, ann), Qualifier.getKeyValueQualifier("address.city", "Oslo").filterList(people));
		// An empty name does not start with "Jo", so Ann is left out.
		assertEquals(Arrays.asList(john, joan),
				Qualifier.getKeyValueQualifier("name", "Jo", Qualifier.PREFIX_EQUAL).filterList(people));
		// a null property counts as smaller than any value
		assertEquals(Arrays.asList(joan, ann),
				Qualifier.getKeyValueQualifier("age", Integer.valueOf(30), Qualifier.LESS_THAN).filterList(people));
		// At the boundary, 40 >= 40 passes while 40 > 40 fails.
		assertTrue(Qualifier.getKeyValueQualifier("age", Integer.valueOf(40), Qualifier.GREATER_THAN_EQUAL).isQualified(john));
		assertFalse(Qualifier.getKeyValueQualifier("age", Integer.valueOf(40), Qualifier.GREATER_THAN).isQualified(john));
	}

	@Test
	public void filtersByEmptyOrNotEmpty() {
		// Blank has a single-space name and a null city.
		Person blank = new Person(" ", null, null);
		// Only the zero-length name "" counts as empty.
		assertEquals(Arrays.asList(ann), Qualifier.getEmptyQualifier("name").filterList(people));
		// A null property counts as empty.
		assertTrue(Qualifier.getEmptyQualifier("address.city").isQualified(blank));
		// A name made only of whitespace still counts as not empty.
		assertTrue(Qualifier.getNotEmptyQualifier("name").isQualified(blank));
	}

	@Test
	public void combinesQualifiers() {
		Qualifier inOslo = Qualifier.getKeyValueQualifier("address.city", "Oslo");
		Qualifier prefixJo = Qualifier.getKeyValueQualifier("name", "Jo", Qualifier.PREFIX_EQUAL);
		List both = Arrays.asList(inOslo, prefixJo);
		// Only John is both in Oslo and named with "Jo".
		assertEquals(Arrays.asList(john), Qualifier.getAndQualifier(both).filterList(people));
		// John passes both, Joan passes the prefix and Ann passes Oslo, so every person passes.
		assertEquals(people, Qualifier.getOrQualifier(both).filterList(people));
		// John passes both tests, so he fails the XOR; Joan and Ann each pass exactly one.
		assertEquals(Arrays.asList(joan, ann), Qualifier.getXorQualifier(both).filterList(people));
		assertEquals(Arrays.asList(joan), Qualifier.getNotQualifier(inOslo).filterList(people));
		// Oslo rejects John and Ann, and the empty name also rejects Ann, which leaves only Joan.
		assertEquals(Arrays.asList(joan),
				Qualifier.getNorQualifier(Arrays.asList(inOslo, Qualifier.getEmptyQualifier("name"))).filterList(people));
	}

	@Test
	public void filtersByAListOfValues() {
		// Ann's null age is in neither list; the result keeps the input order, John before Joan.
		assertEquals(Arrays.asList(john, joan),
				Qualifier.getInQualifier("age", Arrays.asList(Integer.valueOf(25), Integer.valueOf(40))).filterList(people));
	}

	@Test
	public void operatorTable() {
		// valueForOperator gives the symbol and labelForOperator gives the constant's name.
		assertEquals("<=", Qualifier.valueForOperator(Qualifier.LESS_THAN_EQUAL));
		assertEquals("GREATER_THAN", Qualifier.labelForOperator(Qualifier.GREATER_THAN));
		assertEquals(Qualifier.EQUAL, Qualifier.operatorForValue("=5"));
		// The two-character "<=" is recognised, not just its leading "<".
		assertEquals(Qualifier.LESS_THAN_EQUAL, Qualifier.operatorForValue("<=5"));
		assertEquals(Qualifier.GREATER_THAN_EQUAL, Qualifier.operatorForValue(">=5"));
		assertEquals(Qualifier.LESS_THAN, Qualifier.operatorForValue("<5"));
		// Text with no leading operator, including the empty string, falls back to PREFIX_EQUAL.
		assertEquals(Qualifier.PREFIX_EQUAL, Qualifier.operatorForValue("abc"));
		assertEquals(Qualifier.PREFIX_EQUAL, Qualifier.operatorForValue(""));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownOperatorCodeThrows() {
		// 99 is not an operator code, so the lookup rejects it.
		Qualifier.valueForOperator(99);
	}

	@Test(expected = Qualifier.QualifierException.class)
	public void aKeyTheBeanLacksThrows() {
		// Person has no salary property, so evaluating the key throws the nested
		// QualifierException.
		Qualifier.getKeyValueQualifier("salary", "1").isQualified(john);
	}
}
