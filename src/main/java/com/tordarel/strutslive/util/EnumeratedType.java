/*
 * Provides a base for constant-like objects that carry an Integer id and a String name. Its static
 * lookups use reflection to read the static fields declared on a given class and keep each value
 * that is an EnumeratedType. The name and id lookups, and the name and id lists, all rebuild that
 * list on each call and then scan it in order.
 */
package com.tordarel.strutslive.util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EnumeratedType implements Serializable {
	public static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String theName) {
		this.name = theName;
	}
	/**
	 * Only fields declared directly on type are read, not inherited ones. Null or
	 * non-EnumeratedType static values are skipped, and an access failure is rethrown unchecked.
	 */
	public static List getEnumValues(Class type) {
		Field[] fields = type.getDeclaredFields();
		List enumValues = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if (Modifier.isStatic(field.getModifiers())) {
				Object value = null;
				try {
					value = field.get(null);
				}
				catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (value instanceof EnumeratedType) {
					enumValues.add(value);
				}
			}
		}
		return enumValues;
	}
	/**
	 * A null name throws NullPointerException, and the first value whose name equals it wins.
	 * Returns null if none matches.
	 */
	public static EnumeratedType getEnumValue(Class type, String name) {
		List values = EnumeratedType.getEnumValues(type);
		Iterator enumValueIter = values.iterator();
		while (enumValueIter.hasNext()) {
			EnumeratedType currValue = (EnumeratedType) enumValueIter.next();
			if (name.equals(currValue.getName())) {
				return currValue;
			}
		}
		return null;
	}
	/**
	 * Ids are compared by Integer.equals, so equal values match even when they are different
	 * Integer objects.
	 */
	public static EnumeratedType getEnumValue(Class type, Integer id) {
		List values = EnumeratedType.getEnumValues(type);
		Iterator enumValueIter = values.iterator();
		while (enumValueIter.hasNext()) {
			EnumeratedType currValue = (EnumeratedType) enumValueIter.next();
			if (id.equals(currValue.getId())) {
				return currValue;
			}
		}
		return null;
	}
	
	/**
	 * Names follow the order of getEnumValues, and a value with no name set adds a null entry.
	 */
	public static List getNames(Class type) {
		List values = EnumeratedType.getEnumValues(type);
		List names = new ArrayList(values.size());
		Iterator enumValueIter = values.iterator();
		while (enumValueIter.hasNext()) {
			EnumeratedType currValue = (EnumeratedType) enumValueIter.next();
			names.add(currValue.getName());
		}
		return names;
	}
	
	public static List getIds(Class type) {
		List values = EnumeratedType.getEnumValues(type);
		List ids = new ArrayList(values.size());
		Iterator enumValueIter = values.iterator();
		while (enumValueIter.hasNext()) {
			EnumeratedType currValue = (EnumeratedType) enumValueIter.next();
			ids.add(currValue.getId());
		}
		return ids;
	}
}
