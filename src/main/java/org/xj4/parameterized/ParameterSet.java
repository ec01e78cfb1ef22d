package org.xj4.parameterized;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A named, labelled sequence of iterations; each iteration holds the values passed to one run of
 * a parameterized test.
 */
public interface ParameterSet {
	String getName();

	void setName(String name);

	String getIterationLabel(int iteration);

	void setLabels(String[] labels);

	int getNumIterations();

	/**
	 * The number of values in every iteration.
	 */
	int getIterationSize();

	Object[] getIteration(int iteration);

	/**
	 * Throws when the set is inconsistent.
	 */
	void validate();

	/**
	 * Marks a field holding a two-dimensional array (one iteration per row), an array (one value
	 * per iteration) or a single value as a parameter set.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface As {
		String[] labels() default {};

		/**
		 * For a two-dimensional array: the first element of each row is that row's label.
		 */
		boolean labelsIncluded() default false;
	}

	/**
	 * Gives the iteration labels of a ParameterSet field.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Labels {
		String[] value();
	}
}
