/*
 * Concatenates sub sets one after another, so the iteration count is the sum of theirs and every
 * sub set supplies values of the same width. A global iteration index is mapped to the sub set
 * holding it and a local index within it.
 */
package org.xj4.parameterized.set;

import org.apache.commons.lang.NullArgumentException;
import org.xj4.parameterized.ParameterSet;

public class AppendParameterSet extends AbstractParameterSet {
	private ParameterSet[] subSets;
	
	@Override
	protected String defaultName() {
		// With no name set, getName returns null for an appended set.
		return null;
	}

	public AppendParameterSet(ParameterSet[] subSets) {
		this(null,null,subSets);
	}
	
	public AppendParameterSet(String name, String[] labelArray, ParameterSet[] subSets) {
		super(name, labelArray);
		this.subSets = subSets;
	}
	
	@Override
	protected String defaultLabel(int iteration) {
		SubIterationHolder subIteration = getSubIteration(iteration);
		// The label combines the sub set's name with its local label, for example "A[x]".
		return String.format("%s[%s]", subIteration.getSubDefinition().getName(), subIteration.getLabel());
	}

	public int getNumIterations() {
		int numIterations = 0;
		for (ParameterSet subSet : subSets) {
			numIterations += subSet.getNumIterations();
		}
		return numIterations;
	}

	public int getIterationSize() {
		// Reading only the first sub set is enough because validate requires all sub sets to share
		// one iteration size.
		return subSets[0].getIterationSize();
	}

	public Object[] getIteration(int iteration) {
		return getSubIteration(iteration).getSubIteration();
	}

	public void validate() {
		if (subSets.length < 1) {
			throw new IllegalArgumentException(
					"At least one sub definition must be specified!");
		}
		
		for (ParameterSet definition : subSets) {
			if (definition == null) {
				throw new NullArgumentException(
						"Sub definitions cannot be null!");
			}
		}
		
		int iterationSize = subSets[0].getIterationSize();
		
		// All definitions must have the same iteration size!
		for (int i=1;i<subSets.length;i++) {
			if (subSets[i].getIterationSize() != iterationSize) {
				throw new IllegalArgumentException(
						"All sub definitions must have the same iteration size!");
			}
		}
	}
	
	/**
	 * Each sub set's count is subtracted until one is larger than what remains. With sizes 3 and
	 * 2, iteration 4 skips the first set (4 - 3 = 1) and maps to local iteration 1 of the second.
	 */
	protected SubIterationHolder getSubIteration(int iteration) {
		for (ParameterSet subSet : subSets) {
			if (subSet.getNumIterations() > iteration) {
				return new SubIterationHolder(subSet,iteration);
			} else {
				iteration -= subSet.getNumIterations();
			}
		}
		
		// The message shows the remainder after every subtraction, not the index the caller
		// passed.
		throw new IllegalArgumentException("Iteration value " + iteration + " is invalid (too high).");
	}
	
	/**
	 * Pairs a sub set with its local iteration so that values and labels are read from the same
	 * place.
	 */
	private class SubIterationHolder {
		private ParameterSet subSet;
		private int iteration;
		private SubIterationHolder(ParameterSet subSet, int iteration) {
			this.subSet = subSet;
			this.iteration = iteration;
		}
		
		public ParameterSet getSubDefinition() {
			return subSet;
		}
		
		public int getIteration() {
			return iteration;
		}
		
		public Object[] getSubIteration() {
			return subSet.getIteration(iteration);
		}
		
		public String getLabel() {
			return subSet.getIterationLabel(iteration);
		}
	}
}
