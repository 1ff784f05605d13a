package com.tordarel.strutslive.util;

import java.util.regex.Pattern;

/**
 * RegexPattern.java
 * 
 * This class defines a Regular expression pattern for use with FieldChecks.
 * The default error key is error.pattern which uses parameters for the pattern
 * and the regex it self.
 */
public class RegexPattern {
	private Pattern pattern;
	private String patternString;
	private String patternDescription;

	public RegexPattern(String aPattern){
		this(aPattern, null);
	}
	public RegexPattern(String aPattern, String aDescription) {
		patternString = aPattern;
		patternDescription = aDescription;
		// Compiled once in the constructor, so an invalid pattern fails with
		// PatternSyntaxException at construction, not at match time.
		pattern = Pattern.compile(aPattern);		
	}
	
	/**
	 * Get the error key to use. the default key is error.pattern with pattern.description as the
	 * first parameter and pattern as the second parameter.
	 * 
	 * @return The error key to use in case of failure
	 */
	public String getErrorKey() {
		return "error.pattern";
	}

	/**
	 * Get the pattern string. Used as a parameter in the error message.
	 * 
	 * @return Actual pattern string.
	 */
	public String getPatternString() {
		return patternString;
	}

	/**
	 * Get friendly pattern description, or pattern itself.
	 * 
	 * @return Description if set, otherwise the pattern string
	 */
	public String getPatternDescription() {
		// Falls back to the raw pattern so the error message always has a parameter to show.
		return (patternDescription == null) ? patternString : patternDescription;
	}
	

	/**
	 * Check if the specified value is a match for the pattern
	 * 
	 * @param value
	 *            Value to check
	 * @return True if value matches the pattern
	 */
	public boolean isMatch(String value) {
		// matches() requires the whole value to match, not just a substring; a null value throws
		// NullPointerException.
		return pattern.matcher(value).matches();
	}

}
