/*
 * Base for parameter sets that holds an optional name and per-iteration labels. Whichever is
 * absent falls back to the subclass's defaultName or defaultLabel.
 */
package org.xj4.parameterized.set;

import org.xj4.parameterized.ParameterSet;

public abstract class AbstractParameterSet implements ParameterSet {
	protected String[] definedLabels; 
	protected String name;
	
	public AbstractParameterSet(String name, String[] definedLabels) {
		this.name = name;
		// Null labels become an empty array so the length check in getIterationLabel can run.
		this.definedLabels = (definedLabels == null) ? new String[0] : definedLabels;
	}
	public String getName() {
		return (name == null) ? defaultName() : name;
	}

	public String getIterationLabel(int iteration) {
		// Labels cover only as many iterations as are supplied. With labels {"a"}, iteration 0
		// reads "a" and iteration 1 gets defaultLabel(1).
		return (iteration < definedLabels.length) ? definedLabels[iteration] : defaultLabel(iteration);
	}

	public void setLabels(String[] labels) {
		this.definedLabels = labels;
	}

	public void setName(String name) {
		this.name = name;
	}

	protected abstract String defaultLabel(int iteration);
	protected abstract String defaultName();
}
