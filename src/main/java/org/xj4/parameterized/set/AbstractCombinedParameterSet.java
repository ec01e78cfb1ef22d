package org.xj4.parameterized.set;

import org.apache.commons.collections15.Transformer;
import org.xj4.parameterized.ParameterSet;

/**
 * Base for sets whose iteration is built by joining one iteration from each sub set, in sub set
 * order.
 */
public abstract class AbstractCombinedParameterSet extends AbstractParameterSet {
	private ParameterSet[] subSets;
	
	public AbstractCombinedParameterSet(String name, String[] labelArray,
			ParameterSet ... subSets) {
		super(name, labelArray);
		this.subSets = subSets;
	}

	@Override
	protected String defaultLabel(final int iteration) {
		return buildDefaultLabel(new Transformer<Integer,String>() {
			public String transform(Integer index) {
				return getSubDefinitions()[index].getIterationLabel(getSubDefinitionIteration(iteration, index));
			}
		});
	}

	@Override
	protected String defaultName() {
		return buildDefaultLabel(new Transformer<Integer,String>() {
			public String transform(Integer index) {
				return getSubDefinitions()[index].getName();
			}
		});
	}
	
	/**
	 * Maps an iteration of this set to the iteration to read from the given sub set.
	 */
	protected abstract int getSubDefinitionIteration(int iteration, int subDefinitionIndex);
	
	protected abstract String getLabelSeparator();

	protected ParameterSet[] getSubDefinitions() {
		return subSets;
	}

	/**
	 * Values are laid out in sub set order. For example, sub sets of sizes 2 and 1 fill positions
	 * 0-1 and 2.
	 */
	public Object[] getIteration(int iteration) {
		Object[] resultant = new Object[getIterationSize()];
		int copyStart = 0;
		for (int i=0;i<getSubDefinitions().length;i++) {
			Object[] subIteration = getSubDefinitions()[i].getIteration(getSubDefinitionIteration(iteration, i));
			System.arraycopy(subIteration, 0, resultant, copyStart, subIteration.length);
			copyStart += subIteration.length;
		}
		return resultant;
	}

	/**
	 * Builds a default label of this combined definition with the sub-definition
	 * labels in order, separated by this definitions specified labelSeparator.<br>
	 * <br>
	 * Sub-definitions will be wrapped in ()'s for readability.<br>
	 * <br>
	 * 
	 * Example with Sub Definitions A and B that should be in parenthesis:<br>
	 * <br>
	 * <code>(A)*(B)=((a_0)*(b_0))</code>
	 * 
	 * @param subDefinitionLabelRetriever Retrieves a sub-definition named by Integer index.
	 */
	protected String buildDefaultLabel(Transformer<Integer,String> subDefinitionLabelRetriever) {
		StringBuilder nameBuilder = new StringBuilder();
		
		String format = "(%s)";
		
		// Reads index 0 unconditionally, so at least one sub set is required. For example, labels
		// "a0" and "b1" with separator "*" give "(a0)*(b1)".
		nameBuilder.append(String.format(format, subDefinitionLabelRetriever.transform(0)));
		for (int i=1;i<getSubDefinitions().length;i++) {
			nameBuilder.append(getLabelSeparator());
			nameBuilder.append(String.format(format, subDefinitionLabelRetriever.transform(i)));
		}
		
		return nameBuilder.toString();
	}
}
