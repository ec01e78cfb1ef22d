package org.xj4.parameterized;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ClassUtils;
import org.junit.runners.model.FrameworkMethod;
import org.xj4.spi.MethodHandlerFactory;

/**
 * Replaces each @Parameterized method with one test per iteration of its parameter set.
 */
public class ParameterizedMethodHandlerFactory implements MethodHandlerFactory {

	/**
	 * Returns null for a method that is not parameterized.
	 */
	public List<FrameworkMethod> getMethodHandlers(FrameworkMethod method) {
		if (!InternalParameterSetUtils.isParameterized(method.getMethod())) {
			return null;
		}
		ParameterSet parameterSet = InternalParameterSetUtils.parameterSetOf(method.getMethod());
		List<FrameworkMethod> handlers = new ArrayList<FrameworkMethod>();
		for (int i=0;i<parameterSet.getNumIterations();i++) {
			validate(method.getMethod(), parameterSet, i);
			handlers.add(new IterationMethod(method.getMethod(), parameterSet, i));
		}
		return handlers;
	}

	/**
	 * The method must take as many parameters as the iteration has values, and each value's type
	 * must fit its parameter; a primitive parameter takes its wrapper.
	 */
	protected void validate(Method method, ParameterSet parameterSet, int iteration) {
		Class<?>[] parameterTypes = method.getParameterTypes();
		Object[] values = parameterSet.getIteration(iteration);
		boolean valid = (parameterTypes.length == values.length);
		for (int i=0;valid && i<values.length;i++) {
			valid = ClassUtils.isAssignable(InternalParameterSetUtils.getActualParameterType(values[i]), parameterTypes[i], true);
		}
		if (!valid) {
			throw new InvalidParameterSetException("Method " + method.getName() + " does not accept the values of iteration "
					+ parameterSet.getIterationLabel(iteration) + " of parameter set " + parameterSet.getName() + "!");
		}
	}

	/**
	 * One iteration of a parameterized method, named methodName[label].
	 */
	private static class IterationMethod extends FrameworkMethod {
		private ParameterSet parameterSet;
		private int iteration;

		private IterationMethod(Method method, ParameterSet parameterSet, int iteration) {
			super(method);
			this.parameterSet = parameterSet;
			this.iteration = iteration;
		}

		@Override
		public String getName() {
			return super.getName() + "[" + parameterSet.getIterationLabel(iteration) + "]";
		}

		/**
		 * Runs on the test object, after its @Before methods, so a ParameterSource generates its
		 * value for that object.
		 */
		@Override
		public Object invokeExplosively(Object target, Object... params) throws Throwable {
			Object[] values = parameterSet.getIteration(iteration);
			Object[] actual = new Object[values.length];
			for (int i=0;i<values.length;i++) {
				actual[i] = InternalParameterSetUtils.getActualParameter(values[i], target);
			}
			return super.invokeExplosively(target, actual);
		}

		// FrameworkMethod is equal by Method alone; each iteration must be its own test.
		@Override
		public boolean equals(Object obj) {
			return super.equals(obj) && (obj instanceof IterationMethod) && ((IterationMethod) obj).iteration == iteration;
		}

		@Override
		public int hashCode() {
			return super.hashCode() * 31 + iteration;
		}
	}
}
