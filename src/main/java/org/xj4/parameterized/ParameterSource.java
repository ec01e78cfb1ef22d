package org.xj4.parameterized;

/**
 * A parameter value that is generated for the test object when the test runs.
 */
public interface ParameterSource {
	Object generate(Object testObject);

	/**
	 * The type of the values that generate returns.
	 */
	Class<?> getType();
}
