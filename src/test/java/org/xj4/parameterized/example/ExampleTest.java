/*
 * Shows the two usual ways to give parameters: a ParameterSet built in code with its own labels,
 * and an annotated two-dimensional array, each named in @Parameterized.
 */
package org.xj4.parameterized.example;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.xj4.parameterized.ParameterSet;
import org.xj4.parameterized.ParameterSetUtils;
import org.xj4.parameterized.Parameterized;
import org.xj4.spi.XJ4Runner;

/**
 * An example of parameterized tests, as a test author writes them.
 */
@RunWith(XJ4Runner.class)
public class ExampleTest {
	public static final ParameterSet WORDS = ParameterSetUtils.create(
			new Object[] { "apple", "kiwi" }, new String[] { "fruit", "bird" });

	/**
	 * Each row is a label followed by three values, so addsUp runs as addsUp[small] and
	 * addsUp[large].
	 */
	@ParameterSet.As(labelsIncluded = true)
	public static final Object[][] SUMS = {
		{ "small", 1, 2, 3 },
		{ "large", 100, 200, 300 },
	};

	@Test
	@Parameterized("WORDS")
	public void wordIsLowerCase(String word) {
		assertEquals(word.toLowerCase(), word);
	}

	@Test
	@Parameterized("SUMS")
	public void addsUp(int a, int b, int sum) {
		assertEquals(sum, a + b);
	}
}
