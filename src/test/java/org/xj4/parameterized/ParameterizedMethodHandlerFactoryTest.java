/*
 * Runs small nested test classes through XJ4Runner with JUnitCore, as a test author's classes run,
 * and checks what the parameterized methods receive and how validation failures are reported. The
 * nested classes append their arguments to the shared static list received, which each test clears
 * first and then reads once its run has finished.
 */
package org.xj4.parameterized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.xj4.spi.XJ4Runner;

/**
 * Runs small test classes through XJ4Runner, as a test author's class runs.
 */
public class ParameterizedMethodHandlerFactoryTest {
	/**
	 * Static because the runner creates its own instances of the nested classes; the outer test
	 * can read the list only through a shared field.
	 */
	static List<Object> received = new ArrayList<Object>();

	@Before
	public void clear() {
		received.clear();
	}

	@RunWith(XJ4Runner.class)
	public static class Named {
		/**
		 * Its int parameter accepts the Integer values, because validation checks assignability
		 * with autoboxing on.
		 */
		public static final ParameterSet NUMBERS = ParameterSetUtils.create(new Object[][] { { 1, "one" }, { 2, "two" } });
		/**
		 * A second set in the class, so take has to name NUMBERS.
		 */
		public static final ParameterSet OTHER = ParameterSetUtils.create("unused");

		@Test
		@Parameterized("NUMBERS")
		public void take(int number, String word) {
			received.add(number + word);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class Mismatched {
		/**
		 * The Integer value 1 cannot go to a String parameter, so iteration 0 fails validation.
		 */
		public static final ParameterSet NUMBERS = ParameterSetUtils.create(new Object[] { 1 });

		@Test
		@Parameterized("NUMBERS")
		public void take(String word) {
		}
	}

	@RunWith(XJ4Runner.class)
	public static class Single {
		public static final ParameterSet ONLY = ParameterSetUtils.create(new Object[] { "a", "b" });

		@Test
		@Parameterized
		public void take(String word) {
			received.add(word);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class Two {
		/**
		 * Two sets and no name, so there is no single set to choose and the class fails.
		 */
		public static final ParameterSet FIRST = ParameterSetUtils.create("a");
		public static final ParameterSet SECOND = ParameterSetUtils.create("b");

		@Test
		@Parameterized
		public void take(String word) {
		}
	}

	public static class Source implements ParameterSource {
		private Class<?> type;

		public Source(Class<?> type) {
			this.type = type;
		}

		public Object generate(Object testObject) {
			return ((Generated) testObject).prepared;
		}

		public Class<?> getType() {
			return type;
		}
	}

	@RunWith(XJ4Runner.class)
	public static class Generated {
		public static final ParameterSet SOURCE = ParameterSetUtils.create(new Source(String.class));
		String prepared;

		@Before
		public void prepare() {
			// identityHashCode makes the text differ between instances, so a matching value shows
			// it was generated for this same object.
			prepared = "prepared for " + System.identityHashCode(this);
		}

		@Test
		@Parameterized
		public void take(String value) {
			received.add(value);
			received.add(prepared);
		}
	}

	@RunWith(XJ4Runner.class)
	public static class WrongSourceType {
		/**
		 * It declares Integer while take takes a String, so validation rejects it.
		 */
		public static final ParameterSet SOURCE = ParameterSetUtils.create(new Source(Integer.class));

		@Test
		@Parameterized
		public void take(String value) {
		}
	}

	/**
	 * Requires exactly one failure, whose message contains the given text.
	 */
	private static void assertFailsWith(Class<?> testClass, String message) {
		Result result = JUnitCore.runClasses(testClass);
		assertEquals(1, result.getFailureCount());
		assertTrue(result.getFailures().get(0).getMessage(), result.getFailures().get(0).getMessage().contains(message));
	}

	@Test
	public void namedSetRunsOnceForEachIterationAsItsOwnTest() {
		List<String> names = new ArrayList<String>();
		// The children are the per-iteration methods, named with their default labels in brackets.
		for (Description child : Request.aClass(Named.class).getRunner().getDescription().getChildren()) {
			names.add(child.getMethodName());
		}
		assertEquals(Arrays.asList("take[0]", "take[1]"), names);

		Result result = JUnitCore.runClasses(Named.class);
		assertEquals(0, result.getFailureCount());
		assertEquals(2, result.getRunCount());
		// Integer 1 joined with "one" gives "1one"; the list order follows the iteration order.
		assertEquals(Arrays.<Object>asList("1one", "2two"), received);

		assertFailsWith(Mismatched.class, "Method take does not accept the values of iteration 0 of parameter set NUMBERS");
	}

	@Test
	public void unnamedUsesTheClassesOnlySet() {
		assertTrue(InternalParameterSetUtils.isParameterSet("", Single.class));
		assertEquals(2, JUnitCore.runClasses(Single.class).getRunCount());
		assertEquals(Arrays.<Object>asList("a", "b"), received);

		assertFailsWith(Two.class, "does not have a singleton parameter set");
	}

	@Test
	public void sourceGeneratesItsValueForTheTestObject() {
		assertEquals(0, JUnitCore.runClasses(Generated.class).getFailureCount());
		assertEquals(2, received.size());
		// Entry 0 is the argument and entry 1 is the field, so their being equal shows the source
		// ran for the object under test.
		assertEquals(received.get(1), received.get(0));

		assertFailsWith(WrongSourceType.class, "Method take does not accept");
	}
}
