package org.xj4.parameterized.set;

import org.apache.commons.lang.NullArgumentException;
import org.xj4.parameterized.ParameterSet;

/**
 * Combines every iteration of each sub set with every iteration of the others. The first sub set
 * varies fastest.
 */
public class CartesianParameterSet extends AbstractCombinedParameterSet {
	public CartesianParameterSet(ParameterSet... subSets) {
		this(null,null,subSets);
	}
	
	public CartesianParameterSet(String name, String[] labelArray, ParameterSet ... subSets) {
		super(name, labelArray, subSets);
	}

	/**
	 * For example, sub sets with 2 and 3 iterations give 6. A sub set with iteration size 0 adds
	 * no values, so it does not multiply the count. If every sub set has size 0, the count is 0.
	 */
	public int getNumIterations() {
		int numIterations = 0;
		for (ParameterSet subSet : getSubDefinitions()) {
			//A zero iterationSize will mess up the multipliers, so we should
			//ignore it for calculating number of iterations.
			//
			//This way, adding attributes does not effect the number of iterations.
			// TODO This may be confusing behavior since it is not really a "Cartesian" result, but more something like
			//      a cartesian appended to the current parameter set.
			if (subSet.getIterationSize() > 0) {
				if (numIterations == 0) {
					//Start at one, subsequent will be multiplied.
					numIterations = 1;
				}
				numIterations *= subSet.getNumIterations();
			}
		}
		return numIterations;
	}

	public int getIterationSize() {
		int iterationSize = 0;
		for (ParameterSet subSet : getSubDefinitions()) {
			iterationSize += subSet.getIterationSize();
		}
		return iterationSize;
	}

	public void validate() {
		if (getSubDefinitions().length < 1) {
			throw new IllegalArgumentException("At least one sub definition must be specified!");
		}
		for (ParameterSet definition : getSubDefinitions()) {
			if (definition == null) {
				throw new NullArgumentException("Sub defintions cannot be null!");
			}
		}
	}

	@Override
	protected String getLabelSeparator() {
		return "*";
	}
	
	/**
	 * Decodes the index as a mixed-radix number. With counts 2 and 3, iteration 4 gives 4 % 2 = 0
	 * for the first sub set and (4 / 2) % 3 = 2 for the second.
	 */
	protected int getSubDefinitionIteration(int iteration, int subDefinitionIndex) {
		for (int i=0;i<subDefinitionIndex;i++) {
			// As in getNumIterations, a sub set of iteration size 0 is no digit.
			if (getSubDefinitions()[i].getIterationSize() > 0) {
				iteration /= getSubDefinitions()[i].getNumIterations();
			}
		}
		return iteration % getSubDefinitions()[subDefinitionIndex].getNumIterations();
	}
}
