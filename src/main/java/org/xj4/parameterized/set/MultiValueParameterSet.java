/*
 * Each row of a 2D array is one iteration's values, with a width shared by every row.
 */
package org.xj4.parameterized.set;

public class MultiValueParameterSet extends AbstractSimpleParameterSet<Object[]> {
	public MultiValueParameterSet(String[] definedLabels, Object[][] iterationArray) {
		super(null, definedLabels, iterationArray);
	}
	public MultiValueParameterSet(String name, String[] definedLabels, Object[][] iterationArray) {
		super(name, definedLabels, iterationArray);
	}
	
	public int getIterationSize() {
		// The width is taken from row 0, which validate compares against every other row.
		return getIterationArray()[0].length;
	}

	public Object[] getIteration(int iteration) {
		return getIterationArray()[iteration];
	}
	
	public void validate() {
		// An empty array passes validation with no check, since there are no rows to compare.
		if (getIterationArray().length > 0) {
			int seedSize = getIterationArray()[0].length;
			
			for (int i=1;i<getIterationArray().length;i++) {
				if (getIterationArray()[i].length != seedSize) {
					throw new IllegalArgumentException("All iterations must have the same number of values!");
				}
			}
		}
	}
}
