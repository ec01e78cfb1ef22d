/*
 * Factory methods that build each concrete parameter set type and run its validate before
 * returning it, so an inconsistent set fails at creation rather than when a test runs. The
 * combinators nest existing sets by appending, merging side by side, indexing or taking Cartesian
 * products.
 */
package org.xj4.parameterized;

import org.apache.commons.lang.ArrayUtils;
import org.xj4.parameterized.set.AppendParameterSet;
import org.xj4.parameterized.set.CartesianParameterSet;
import org.xj4.parameterized.set.IndexParameterSet;
import org.xj4.parameterized.set.MultiValueParameterSet;
import org.xj4.parameterized.set.SimpleMergeParameterSet;
import org.xj4.parameterized.set.SingleValueParameterSet;

public class ParameterSetUtils {
	public static ParameterSet create(Object[][] values) {
		return create(values,false);
	}

	public static ParameterSet create(Object[][] values, boolean labelsIncluded) {
		String[] labels = null;
		// With labels included, the first column of each row becomes its label and the rest become
		// the values. For example, {"a", 1, 2} gives label "a" and values {1, 2}, while an empty
		// row at index 3 gets the label "3".
		if (labelsIncluded) {
			labels = new String[values.length];
			Object[][] newValues = new Object[values.length][];
			for (int i=0;i<values.length;i++) {
				labels[i] = (values[i].length > 0) ? values[i][0].toString() : Integer.toString(i);
				newValues[i] = ArrayUtils.subarray(values[i], 1, values[i].length);
			}
			values = newValues;
		}

		return validate(new MultiValueParameterSet(labels,values));
	}
	
	public static ParameterSet create(Object[] values) {
		return validate(new SingleValueParameterSet(values));
	}
	
	public static ParameterSet create(Object[] values, String[] labels) {
		return validate(new SingleValueParameterSet(values, labels));
	}
	
	public static ParameterSet create(Object value) {
		return create(new Object[] { value });
	}
	
	public static ParameterSet create(Object value, String label) {
		return create(new Object[] { value }, new String[] { label });
	}
	
	public static ParameterSet append(ParameterSet... subSets) {
		return validate(new AppendParameterSet(subSets));
	}

	public static ParameterSet simpleMerge(ParameterSet... subSets) {
		return validate(new SimpleMergeParameterSet(subSets));
	}
	
	/**
	 * Labels are copied from the sub set at index labelsFrom once, at creation, one for each of
	 * its iterations. validate then checks that every sub set has that same iteration count.
	 */
	public static ParameterSet simpleMerge(int labelsFrom, ParameterSet... subSets) {
		ParameterSet labelSource = subSets[labelsFrom];
		String[] labelArray = new String[labelSource.getNumIterations()];
		for (int i=0;i<labelArray.length;i++) {
			labelArray[i] = labelSource.getIterationLabel(i);
		}
		return validate(new SimpleMergeParameterSet(labelArray,subSets));
	}

	public static ParameterSet index(ParameterSet subSet) {
		return validate(new IndexParameterSet(subSet));
	}
	
	public static ParameterSet indexAndMerge(ParameterSet subSet) {
		// The index set comes first and labels are taken from the original set at index 1. For
		// example, an original iteration 2 holding {x} labelled "x" becomes {2, x} labelled "x".
		return simpleMerge(1,new ParameterSet[]{index(subSet),subSet});
	}
	public static ParameterSet cartesian(ParameterSet... subSets) {
		return validate(new CartesianParameterSet(subSets));
	}
	
	/**
	 * Returns the same instance it was given, so calls can be chained around construction.
	 */
	protected static ParameterSet validate(ParameterSet definition) {
		definition.validate();
		return definition;
	}
}
