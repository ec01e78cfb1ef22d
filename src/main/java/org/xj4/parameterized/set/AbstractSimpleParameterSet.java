/*
 * Each iteration is one element of the backing array, so the iteration count is the array's
 * length; unlabelled iterations are labelled with their index, and no default name is given.
 */
package org.xj4.parameterized.set;

/**
 * Base for sets backed by an array with one element per iteration.
 */
public abstract class AbstractSimpleParameterSet<T> extends AbstractParameterSet {
	private T[] iterationArray;

	public AbstractSimpleParameterSet(String name, String[] definedLabels, T[] iterationArray) {
		super(name, definedLabels);
		this.iterationArray = iterationArray;
	}

	protected T[] getIterationArray() {
		return iterationArray;
	}

	public int getNumIterations() {
		return iterationArray.length;
	}

	@Override
	protected String defaultLabel(int iteration) {
		return Integer.toString(iteration);
	}

	@Override
	protected String defaultName() {
		return null;
	}
}
