/*
 * Stand-in for the host test framework's method handler factory type, which cannot be had here.
 */
package org.xj4.spi;

import java.util.List;

import org.junit.runners.model.FrameworkMethod;

public interface MethodHandlerFactory {
	/**
	 * The methods to run in place of the given test method, or null when this factory does not
	 * handle it.
	 */
	List<FrameworkMethod> getMethodHandlers(FrameworkMethod method);
}
