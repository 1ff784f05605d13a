/*
 * Checks RegexPattern. The pattern must match the whole value, the description and error key have
 * defaults, and the pattern is compiled when the object is created.
 */
package com.tordarel.strutslive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.PatternSyntaxException;

import org.junit.Test;

public class RegexPatternTest {

	@Test
	public void matchesTheWholeValueOnly() {
		RegexPattern pattern = new RegexPattern("[a-z]+", "lower case letters");
		assertTrue(pattern.isMatch("abc"));
		// "abc1" starts with letters but fails because the trailing digit is also tested.
		assertFalse(pattern.isMatch("abc1"));
		assertEquals("lower case letters", pattern.getPatternDescription());
		assertEquals("[a-z]+", pattern.getPatternString());
		// "error.pattern" is the error key, even though none was given.
		assertEquals("error.pattern", pattern.getErrorKey());
	}

	@Test
	public void descriptionFallsBackToThePattern() {
		// With only a pattern given, the pattern string is also used as the description.
		assertEquals("[0-9]+", new RegexPattern("[0-9]+").getPatternDescription());
	}

	@Test(expected = PatternSyntaxException.class)
	public void anInvalidPatternThrowsWhenMade() {
		// The syntax error shows up in the constructor, before any match is tried.
		new RegexPattern("(");
	}
}
