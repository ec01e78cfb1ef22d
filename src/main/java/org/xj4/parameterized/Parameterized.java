package org.xj4.parameterized;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Indicates a method that is a parameterized test.  The value of this 
 * annotation indicates the parameter set for which this method/test 
 * should execute.</p>
 * 
 * <p>This annotation should be placed on the method declaration that is 
 * parameterized.</p>
 * 
 * <p>The value of this annotation must be the name of a static, public field
 * on the enclosing class that is of type {@link ParameterSet} or annotated
 * with {@link ParameterSet.As}.</p>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Inherited
public @interface Parameterized {
	/**
	 * This represents the name of the class field to use as the parameter 
	 * set.  This value must be the name of a static, public field on 
	 * the enclosing class that is of type {@link ParameterSet} or annotated
	 * with {@link ParameterSet.As}.
	 * If there is only one defined parameter set for the enclosing 
	 * class, the default value will be able to use.  Otherwise, the 
	 * value must be set to an explicit parameter set name. 
	 * 
	 * @return The name of a static, public, field.
	 */
	String value() default SINGLETON_NAME;
	
	/**
	 * Represents the value of {@link #value()} when there is only one defined 
	 * parameter set for the class.
	 */
	String SINGLETON_NAME = "";
}
