/*
 * Each element of a flat array is one iteration holding that single value.
 */
package org.xj4.parameterized.set;

public class SingleValueParameterSet extends AbstractSimpleParameterSet {
	public SingleValueParameterSet(Object[] iterationArray) {
		super(null, null, iterationArray);
	}
	public SingleValueParameterSet(Object[] iterationArray, String[] labels) {
		super(null, labels, iterationArray);
	}
	public SingleValueParameterSet(String name, String[] definedLabels, Object[] iterationArray) {
		super(name, definedLabels, iterationArray);
	}
	public int getIterationSize() {
		return 1;
	}

	public Object[] getIteration(int iteration) {
		// The element is wrapped in a new one-element array, so iteration 1 of {a, b} gives {b}.
		return new Object[] { getIterationArray()[iteration] };
	}
	
	public void validate() {
		//Nothing is invalid!
	}
}
