package com.tordarel.strutslive.util;

import java.lang.reflect.Array;

/**
 * Collection of utility routines for manipulating arrays.
 */
public class ArrayUtils {

	/**
	 * Set the value of an array by index This method will handle the work of
	 * setting either an array of primitives or objects.
	 * 
	 * @param array
	 *              arrayy to set value for
	 * @param type
	 *              The type of array
	 * @param value
	 *              The value to set, boxed if the array is primitive
	 * @param index
	 *              The index to use
	 */
	public static void setArrayValue(Object array, Class type,
			Object value, int index) {

		// set array with index value
		if (!type.isPrimitive()) {
			// Object arrays go through Array.set, which unwraps a boxed value into a primitive
			// array but is used here only for reference component types.
			Array.set(array, index, value);
		} else {
			// Each branch casts value to the matching wrapper, so a value of another wrapper type
			// throws ClassCastException; boolean is checked first, so a Boolean is never cast to a
			// numeric wrapper.
			if (type.isAssignableFrom(Boolean.TYPE)) {
				Array.setBoolean(array, index, ((Boolean) value).booleanValue());
			} else if (type.isAssignableFrom(Character.TYPE)) {
				Array.setChar(array, index, ((Character) value).charValue());
			} else if (type.isAssignableFrom(Byte.TYPE)) {
				Array.setByte(array, index, ((Byte) value).byteValue());
			} else if (type.isAssignableFrom(Integer.TYPE)) {
				Array.setInt(array, index, ((Integer) value).intValue());
			} else if (type.isAssignableFrom(Short.TYPE)) {
				Array.setShort(array, index, ((Short) value).shortValue());
			} else if (type.isAssignableFrom(Long.TYPE)) {
				Array.setLong(array, index, ((Long) value).longValue());
			} else if (type.isAssignableFrom(Float.TYPE)) {
				Array.setFloat(array, index, ((Float) value).floatValue());
			} else if (type.isAssignableFrom(Double.TYPE)) {
				Array.setDouble(array, index, ((Double) value).doubleValue());
			}
		}
	}

	/**
	 * Convert array to first element in array
	 * 
	 * @param obj
	 *              Object
	 * @return Object if not array, element at 0 index if array
	 */
	public static Object toObject(Object obj) {
		// if not an array, return object
		if (!obj.getClass().isArray()) {
			return obj;
		}

		// get component type of array
		Class type = obj.getClass().getComponentType();

		// array is empty
		if (Array.getLength(obj) == 0) {
			// An empty array yields null, the same result a null first element gives.
			return null;
		}

		// if object type, get by index
		if (!type.isPrimitive()) {
			return Array.get(obj, 0);
		}

		// primitive, convert by type
		if ((boolean.class).isAssignableFrom(type)) {
			return new Boolean(Array.getBoolean(obj, 0));
		}

		if ((char.class).isAssignableFrom(type)) {
			return new Character(Array.getChar(obj, 0));
		}

		if ((byte.class).isAssignableFrom(type)) {
			return new Byte(Array.getByte(obj, 0));
		}

		if ((int.class).isAssignableFrom(type)) {
			return new Integer(Array.getInt(obj, 0));
		}

		if ((long.class).isAssignableFrom(type)) {
			return new Long(Array.getLong(obj, 0));
		}

		if ((short.class).isAssignableFrom(type)) {
			return new Short(Array.getShort(obj, 0));
		}

		if ((double.class).isAssignableFrom(type)) {
			return new Double(Array.getDouble(obj, 0));
		}

		if ((float.class).isAssignableFrom(type)) {
			return new Float(Array.getFloat(obj, 0));
		}

		// Not reached, since every primitive component type has a branch above.
		return null;
	}

	/**
	 * Convert the first element of an array to a string
	 * 
	 * Primitive arrays are converted according to the component type,
	 * otherwise the array is treated as an array of String.
	 * 
	 * @param array
	 *              Array to convert to string
	 * @param type
	 *              Component type of the array
	 * @return First element of the array as string
	 */
	public static Object toString(Object array, Class type) {
		// The type argument picks the cast, so it must match the array's real component type or a
		// ClassCastException follows; an empty array throws ArrayIndexOutOfBoundsException.
		if ((boolean.class).isAssignableFrom(type)) {
			return Boolean.toString(((boolean[]) array)[0]);
		}

		if ((char.class).isAssignableFrom(type)) {
			return Character.toString(((char[]) array)[0]);
		}

		if ((byte.class).isAssignableFrom(type)) {
			return Byte.toString(((byte[]) array)[0]);
		}

		if (int.class.isAssignableFrom(type)) {
			return Integer.toString(((int[]) array)[0]);
		}

		if ((long.class).isAssignableFrom(type)) {
			return Long.toString(((long[]) array)[0]);
		}

		if ((short.class).isAssignableFrom(type)) {
			return Short.toString(((short[]) array)[0]);
		}

		if ((double.class).isAssignableFrom(type)) {
			return Double.toString(((double[]) array)[0]);
		}

		if ((float.class).isAssignableFrom(type)) {
			return Float.toString(((float[]) array)[0]);
		}

		// Any non-primitive type takes this path, so an array that is not a String[] fails the
		// cast.
		return ((String[]) array)[0];
	}

}
