/*
 * Hooks parameterized tests into the extension base by supplying a
 * ParameterizedMethodHandlerFactory.
 */
package org.xj4.parameterized;

import org.xj4.spi.MethodHandlerFactory;
import org.xj4.spi.XJ4ExtensionProviderBase;

public class ParameterizedExtensionProvider extends XJ4ExtensionProviderBase {

	@Override
	protected MethodHandlerFactory getMethodHandlerFactory() {
		return new ParameterizedMethodHandlerFactory();
	}

	
}
