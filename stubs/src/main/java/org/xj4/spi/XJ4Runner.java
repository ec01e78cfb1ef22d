/*
 * Stand-in for the host test framework's runner, which cannot be had here.
 */
package org.xj4.spi;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;

/**
 * Offers each @Test method to the factories of the extension providers that ServiceLoader finds,
 * and runs what a factory returns in its place. A method that no factory takes runs as usual.
 */
public class XJ4Runner extends BlockJUnit4ClassRunner {
	public XJ4Runner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected List<FrameworkMethod> computeTestMethods() {
		List<FrameworkMethod> methods = new ArrayList<FrameworkMethod>();
		for (FrameworkMethod method : super.computeTestMethods()) {
			List<FrameworkMethod> handlers = getMethodHandlers(method);
			if (handlers == null) {
				methods.add(method);
			} else {
				methods.addAll(handlers);
			}
		}
		return methods;
	}

	/**
	 * Methods that a factory takes may have parameters.
	 */
	@Override
	protected void validateTestMethods(List<Throwable> errors) {
		for (FrameworkMethod method : super.computeTestMethods()) {
			if (getMethodHandlers(method) == null) {
				method.validatePublicVoidNoArg(false, errors);
			}
		}
	}

	private List<FrameworkMethod> getMethodHandlers(FrameworkMethod method) {
		for (XJ4ExtensionProviderBase provider : ServiceLoader.load(XJ4ExtensionProviderBase.class)) {
			List<FrameworkMethod> handlers = provider.getMethodHandlerFactory().getMethodHandlers(method);
			if (handlers != null) {
				return handlers;
			}
		}
		return null;
	}
}
