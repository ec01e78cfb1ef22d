/*
 * Checks how parameter sets are built and combined: from annotated fields of a test class through
 * InternalParameterSetUtils.fromName, and through ParameterSetUtils' create, append, simpleMerge,
 * cartesian and index methods. Each test compares the resulting labels and values with assertSet,
 * and checks errors by the text of their message with assertFails.
 */
package org.xj4.parameterized;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The parameter set rules, through ParameterSetUtils and a test class's fields.
 */
public class ParameterSetUtilsTest {
	/**
	 * Each field exercises one field rule: the annotated array, value and ParameterSet fields are
	 * valid, and the last three each break one rule.
	 */
	public static class Fields {
		/**
		 * The first element of each row becomes its label, so row "x" holds the values 1 and 2.
		 */
		@ParameterSet.As(labelsIncluded = true)
		public static final Object[][] ROWS = { { "x", 1, 2 }, { "y", 3, 4 } };
		@ParameterSet.As(labels = { "first", "second" })
		public static final Object[] VALUES = { "a", "b" };
		/**
		 * A single value becomes one iteration, labelled "0".
		 */
		@ParameterSet.As
		public static final String SINGLE = "only";
		/**
		 * These labels replace the default labels "0" and "1" of the created set.
		 */
		@ParameterSet.Labels({ "p", "q" })
		public static final ParameterSet LABELLED = ParameterSetUtils.create(new Object[] { 5, 6 });
		public static ParameterSet NOT_FINAL = ParameterSetUtils.create(1);
		public final ParameterSet NOT_STATIC = ParameterSetUtils.create(1);
		public static final String NOT_A_SET = "x";
	}

	/**
	 * Sets the name before returning, because append builds its labels from the names of its sets.
	 */
	private static ParameterSet named(String name, ParameterSet set) {
		set.setName(name);
		return set;
	}

	/**
	 * Checks the iteration count against the number of expected labels first, so the loop covers
	 * every iteration.
	 */
	private static void assertSet(ParameterSet set, String[] labels, Object[][] values) {
		assertEquals(labels.length, set.getNumIterations());
		for (int i=0;i<labels.length;i++) {
			assertEquals(labels[i], set.getIterationLabel(i));
			assertArrayEquals(values[i], set.getIteration(i));
		}
	}

	/**
	 * Only a RuntimeException is caught; the AssertionError from fail() is an Error, so a creation
	 * that does not throw still fails the test.
	 */
	private static void assertFails(String message, Runnable creation) {
		try {
			creation.run();
			fail("Expected " + message);
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	private static void assertFieldFails(final String name, String message) {
		assertFails(message, new Runnable() {
			public void run() {
				InternalParameterSetUtils.fromName(name, Fields.class);
			}
		});
	}

	@Test
	public void fieldsBecomeSetsNamedAfterThem() {
		ParameterSet rows = InternalParameterSetUtils.fromName("ROWS", Fields.class);
		assertEquals("ROWS", rows.getName());
		assertSet(rows, new String[] { "x", "y" }, new Object[][] { { 1, 2 }, { 3, 4 } });
		assertSet(InternalParameterSetUtils.fromName("VALUES", Fields.class),
				new String[] { "first", "second" }, new Object[][] { { "a" }, { "b" } });
		assertSet(InternalParameterSetUtils.fromName("SINGLE", Fields.class), new String[] { "0" }, new Object[][] { { "only" } });
		ParameterSet labelled = InternalParameterSetUtils.fromName("LABELLED", Fields.class);
		assertEquals("LABELLED", labelled.getName());
		assertSet(labelled, new String[] { "p", "q" }, new Object[][] { { 5 }, { 6 } });

		assertFieldFails("NOT_FINAL", "Field NOT_FINAL must be final!");
		assertFieldFails("NOT_STATIC", "Field NOT_STATIC must be static!");
		assertFieldFails("NOT_A_SET", "Field NOT_A_SET must be a valid parameter set!");
		// A field that does not exist gives an "is not" message, unlike the "must be" messages for
		// fields that exist but break a rule.
		assertFieldFails("MISSING", "Field MISSING is not a valid parameter set!");
	}

	@Test
	public void createKeepsValuesAndLabels() {
		assertSet(ParameterSetUtils.create(new Object[][] { { 1, "a" }, { 2, "b" } }),
				new String[] { "0", "1" }, new Object[][] { { 1, "a" }, { 2, "b" } });
		// An empty row has no element to take as its label, so it keeps the default label "0" and
		// has no values.
		assertSet(ParameterSetUtils.create(new Object[][] { {} }, true), new String[] { "0" }, new Object[][] { {} });
		// There are fewer labels than iterations, so the second iteration falls back to its index
		// label "1".
		assertSet(ParameterSetUtils.create(new Object[] { 1, 2 }, new String[] { "one" }),
				new String[] { "one", "1" }, new Object[][] { { 1 }, { 2 } });

		assertFails("All iterations must have the same number of values!", new Runnable() {
			public void run() {
				ParameterSetUtils.create(new Object[][] { { 1, 2 }, { 3 } });
			}
		});
	}

	@Test
	public void appendRunsThroughEachSetInTurn() {
		ParameterSet a = named("a", ParameterSetUtils.create(new Object[] { 1, 2 }));
		ParameterSet b = named("b", ParameterSetUtils.create(3));
		// Iterations follow each other in argument order, and each label is the set's name
		// followed by its own label in brackets.
		assertSet(ParameterSetUtils.append(a, b), new String[] { "a[0]", "a[1]", "b[0]" },
				new Object[][] { { 1 }, { 2 }, { 3 } });

		assertFails("All sub definitions must have the same iteration size!", new Runnable() {
			public void run() {
				ParameterSetUtils.append(ParameterSetUtils.create(1), ParameterSetUtils.create(new Object[][] { { 1, 2 } }));
			}
		});
	}

	@Test
	public void simpleMergeJoinsIterationsSideBySide() {
		ParameterSet a = ParameterSetUtils.create(new Object[] { 1, 2 }, new String[] { "x", "y" });
		ParameterSet b = ParameterSetUtils.create(new Object[] { "p", "q" });
		Object[][] values = { { 1, "p" }, { 2, "q" } };
		// Iteration i of the merge joins the values of iteration i of each set, and the label
		// joins their labels as "(x)+(0)".
		assertSet(ParameterSetUtils.simpleMerge(a, b), new String[] { "(x)+(0)", "(y)+(1)" }, values);
		// With a leading 1, the same values get plain index labels.
		assertSet(ParameterSetUtils.simpleMerge(1, a, b), new String[] { "0", "1" }, values);

		assertFails("All sub definitions must have the same number of iterations!", new Runnable() {
			public void run() {
				ParameterSetUtils.simpleMerge(ParameterSetUtils.create(1), ParameterSetUtils.create(new Object[] { 1, 2 }));
			}
		});
	}

	@Test
	public void cartesianGivesEveryCombination() {
		ParameterSet a = ParameterSetUtils.create(new Object[] { 1, 2 });
		ParameterSet b = ParameterSetUtils.create(new Object[] { "p", "q" });
		// The first set varies fastest: both of its values are paired with "p" before either is
		// paired with "q".
		Object[][] values = { { 1, "p" }, { 2, "p" }, { 1, "q" }, { 2, "q" } };
		assertSet(ParameterSetUtils.cartesian(a, b), new String[] { "(0)*(0)", "(1)*(0)", "(0)*(1)", "(1)*(1)" }, values);

		// A set of iteration size 0 does not multiply the count.
		ParameterSet noValues = ParameterSetUtils.create(new Object[][] { { "u" }, { "v" } }, true);
		// noValues has two iterations but no values per iteration, so the count stays 2 × 2 = 4
		// rather than 8, and each row's values are those of a and b alone.
		ParameterSet withNoValues = ParameterSetUtils.cartesian(a, noValues, b);
		assertEquals(4, withNoValues.getNumIterations());
		for (int i=0;i<values.length;i++) {
			assertArrayEquals(values[i], withNoValues.getIteration(i));
		}

		assertFails("Sub defintions cannot be null!", new Runnable() {
			public void run() {
				ParameterSetUtils.cartesian(ParameterSetUtils.create(1), null);
			}
		});
	}

	@Test
	public void indexGivesTheIterationNumber() {
		ParameterSet set = ParameterSetUtils.create(new Object[] { "a", "b" }, new String[] { "x", "y" });
		// index replaces each iteration's values with its number, 0 or 1; indexAndMerge puts that
		// number before the values and keeps the original labels.
		assertSet(ParameterSetUtils.index(set), new String[] { "(x)#", "(y)#" }, new Object[][] { { 0 }, { 1 } });
		assertSet(ParameterSetUtils.indexAndMerge(set), new String[] { "x", "y" }, new Object[][] { { 0, "a" }, { 1, "b" } });
	}
}
