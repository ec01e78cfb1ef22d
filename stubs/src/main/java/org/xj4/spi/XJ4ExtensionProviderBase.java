/*
 * Stand-in for the host test framework's plug-in base class, which cannot be had here.
 */
package org.xj4.spi;

/**
 * An extension, found by XJ4Runner through java.util.ServiceLoader.
 */
public abstract class XJ4ExtensionProviderBase {
	protected abstract MethodHandlerFactory getMethodHandlerFactory();
}
