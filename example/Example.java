/*
 * Builds four Person beans, makes three key-value Qualifiers and prints which people pass each
 * one, and then which pass an AND and an OR of two of them. A Qualifier is built once from a
 * dotted key, a value and an optional operator. filterList then tests each bean and returns those
 * that pass, in their input order.
 */
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import com.tordarel.strutslive.util.Qualifier;

/**
 * Filters a few JavaBeans with Qualifiers and prints the ones that pass.
 */
public class Example {

	/**
	 * Read-only JavaBean whose getters supply the keys the Qualifiers use; "born.year" goes one
	 * level further, into the LocalDate that getBorn returns.
	 */
	public static class Person {
		private String name;
		private String city;
		private LocalDate born;

		public Person(String name, String city, LocalDate born) {
			this.name = name;
			this.city = city;
			this.born = born;
		}

		public String getName() {
			return name;
		}

		public String getCity() {
			return city;
		}

		public LocalDate getBorn() {
			return born;
		}

		/**
		 * print shows each passing bean through this method.
		 */
		public String toString() {
			return name + " of " + city + ", born " + born;
		}
	}

	public static void main(String[] args) {
		List people = Arrays.asList(
				new Person("Ann", "Oslo", LocalDate.of(1975, 3, 1)),
				new Person("Bob", "Bergen", LocalDate.of(1992, 7, 14)),
				new Person("Bea", "Oslo", LocalDate.of(1998, 11, 30)),
				new Person("Carl", "Tromso", LocalDate.of(1984, 1, 9)));

		// a nested key with an operator
		Qualifier bornBefore1990 = Qualifier.getKeyValueQualifier("born.year", Integer.valueOf(1990),
				Qualifier.LESS_THAN);
		// a prefix match
		Qualifier nameStartsWithB = Qualifier.getKeyValueQualifier("name", "B", Qualifier.PREFIX_EQUAL);
		// With no operator, the value is matched for equality.
		Qualifier inOslo = Qualifier.getKeyValueQualifier("city", "Oslo");

		// Ann (1975) and Carl (1984) pass; Bob (1992) and Bea (1998) do not.
		print("born before 1990", bornBefore1990.filterList(people));
		// Only Ann passes, because Bea lives in Oslo but was born in 1998.
		print("in Oslo and born before 1990",
				Qualifier.getAndQualifier(Arrays.asList(inOslo, bornBefore1990)).filterList(people));
		// All four pass: Bob and Bea by their prefix, and Ann and Carl by their birth year.
		print("name starting with B or born before 1990",
				Qualifier.getOrQualifier(Arrays.asList(nameStartsWithB, bornBefore1990)).filterList(people));
	}

	private static void print(String title, List passed) {
		System.out.println(title + ":");
		for (Object person : passed) {
			System.out.println("  " + person);
		}
	}
}
