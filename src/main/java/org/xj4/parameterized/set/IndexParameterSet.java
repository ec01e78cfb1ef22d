/*
 * A one-value set whose each iteration holds just its own index. It mirrors another set's
 * iteration count and derives its labels and name from it, for use beside that set in a merge.
 */
package org.xj4.parameterized.set;

import org.apache.commons.lang.NullArgumentException;
import org.xj4.parameterized.ParameterSet;

public class IndexParameterSet extends AbstractParameterSet {

	private ParameterSet subSet;
	
	public IndexParameterSet(ParameterSet subSet) {
		this(null,null,subSet);
	}
	
	public IndexParameterSet(String name, String[] labelArray, ParameterSet subSet) {
		super(name, labelArray);
		this.subSet = subSet;
	}
	
	public int getNumIterations() {
		return subSet.getNumIterations();
	}

	public Object[] getIteration(int iteration) {
		// The index is stored as a boxed Integer, so the value at iteration 2 is {2}.
		return new Object[] { iteration };
	}

	@Override
	protected String defaultLabel(int iteration) {
		// Wraps the sub set's label, so an iteration labelled "x" becomes "(x)#".
		return String.format("(%s)#", subSet.getIterationLabel(iteration));
	}
	
	@Override
	protected String defaultName() {
		return subSet.getName() + "#";
	}

	public int getIterationSize() {
		return 1;
	}

	public void validate() {
		if (subSet == null) {
			throw new NullArgumentException("SubDefinition cannot be null!");
		}
	}
}
