package org.xj4.parameterized;

/**
 * Thrown when a parameter set, or the method that uses it, is not valid.
 */
public class InvalidParameterSetException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public InvalidParameterSetException(String message) {
		super(message);
	}

	public InvalidParameterSetException(String message, Throwable cause) {
		super(message, cause);
	}
}
