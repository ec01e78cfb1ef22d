/*
 * Joins sub sets side by side, so iteration i concatenates each sub set's iteration i. This
 * requires every sub set to have the same number of iterations.
 */
package org.xj4.parameterized.set;

import org.apache.commons.lang.NullArgumentException;
import org.xj4.parameterized.ParameterSet;

public class SimpleMergeParameterSet extends AbstractCombinedParameterSet {
	public SimpleMergeParameterSet(ParameterSet ... subSets) {
		this(null,subSets);
	}
	
	public SimpleMergeParameterSet(String[] labelArray, ParameterSet ... subSets) {
		this(null,labelArray,subSets);
	}

	public SimpleMergeParameterSet(String name, String[] labelArray, ParameterSet ... subSets) {
		super(name, labelArray, subSets);
	}
	
	public void validate() {
		if (getSubDefinitions().length < 1) {
			throw new IllegalArgumentException(
					"At least one sub definition must be specified!");
		}
		for (ParameterSet definition : getSubDefinitions()) {
			if (definition == null) {
				throw new NullArgumentException(
						"Sub definitions cannot be null!");
			}
		}

		// Equal counts are what let getNumIterations read only the first sub set.
		int seedLength = getSubDefinitions()[0].getNumIterations();
		for (int i = 1; i < getSubDefinitions().length; i++) {
			if (getSubDefinitions()[i].getNumIterations() != seedLength) {
				throw new IllegalArgumentException(
						"All sub definitions must have "
								+ "the same number of iterations!");
			}
		}
	}
	
	public int getNumIterations() {
		return getSubDefinitions()[0].getNumIterations();
	}
	
	public int getIterationSize() {
		// The width is the sum of the sub set widths, so widths 1 and 2 give 3 values per
		// iteration.
		int size = 0;
		for (ParameterSet subSet : getSubDefinitions()) {
			size += subSet.getIterationSize();
		}
		return size;
	}
	
	@Override
	protected String getLabelSeparator() {
		// Joins sub-set labels in default labels and names, for example "(a)+(b)".
		return "+";
	}
	
	@Override
	protected int getSubDefinitionIteration(int iteration, int subDefinitionIndex) {
		// Every sub set is read at the same index, because the sets are aligned row by row.
		return iteration;
	}
}
