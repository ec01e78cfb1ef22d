/*
 * Resolves which parameter set a test method runs against by using reflection on the public fields
 * of its class. parameterSetOf reads the method's Parameterized value. fromName then picks either
 * the one set the class declares, for the singleton name, or the public field of that name.
 * fromField turns the field's value into a ParameterSet, names it after the field and applies any
 * declared labels. Fields must be static and final and either typed ParameterSet or marked with
 * ParameterSet.As, and validate checks this before any value is read. The last two helpers turn
 * each stored value into the actual test argument, expanding ParameterSource values against the
 * test object.
 */
package org.xj4.parameterized;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class InternalParameterSetUtils extends ParameterSetUtils {
	public static ParameterSet parameterSetOf(Method method) {
		return parameterSetOf(parameterized(method), method.getDeclaringClass());
	}

	public static ParameterSet parameterSetOf(Parameterized parameterized, Class<?> targetClass) {
		return fromName(parameterized.value(), targetClass);
	}

	public static ParameterSet fromName(String name, Class<?> targetClass) {
		// The singleton name is the annotation's default, so a method that names no field gets the
		// one set its class declares.
		if (Parameterized.SINGLETON_NAME.equals(name)) {
			return singletonParameterSet(targetClass);
		}

		try {
			// getField sees only public fields, inherited ones included, so a private or protected
			// field ends up in the wrapping InvalidParameterSetException.
			Field field = targetClass.getField(name);
			if (field == null) {
				throw new InvalidParameterSetException("Field for " + name + " does not exist.");
			} else {
				return fromField(field);
			}
		} catch (InvalidParameterSetException ex) {
			// Just pass along
			throw ex;
		} catch (Exception ex) {
			// Otherwise, wrap in InvalidParameterSetException
			throw new InvalidParameterSetException("Field " + name + " is not a valid parameter set!", ex);
		}
	}

	public static ParameterSet fromField(Field field) {
		validate(field);
		try {
			String[] labels = null;
			ParameterSet parameterSet;
			// With As, the field's declared type decides the wrapping: a 2D array gives one row
			// per iteration, a 1D array one value per iteration, and anything else a single
			// one-value iteration. The Object[][] test must come first because Object[][] is also
			// assignable to Object[].
			if (field.isAnnotationPresent(ParameterSet.As.class)) {
				ParameterSet.As as = field.getAnnotation(ParameterSet.As.class);
				labels = as.labels();
				if (Object[][].class.isAssignableFrom(field.getType())) {
					// Reading with a null receiver works only because validate already required
					// the field to be static.
					parameterSet = ParameterSetUtils.create((Object[][]) field.get(null), as.labelsIncluded());
				} else if (Object[].class.isAssignableFrom(field.getType())) {
					parameterSet = ParameterSetUtils.create((Object[]) field.get(null));
				} else {
					parameterSet = ParameterSetUtils.create(field.get(null));
				}
			} else if (ParameterSet.class.isAssignableFrom(field.getType())) {
				if (field.isAnnotationPresent(ParameterSet.Labels.class)) {
					labels = field.getAnnotation(ParameterSet.Labels.class).value();
				}
				parameterSet = (ParameterSet) field.get(null);
			} else {
				throw new InvalidParameterSetException("Field " + field.getName() + " is not a valid type!");
			}

			// The set always takes the field's name, replacing any name or default name it had.
			parameterSet.setName(field.getName());
			// An empty labels array leaves the current labels in place, such as those taken from a
			// first column under labelsIncluded, or the defaults.
			if (labels != null && labels.length > 0) {
				parameterSet.setLabels(labels);
			}
			// Validation runs again here because the set may have been renamed and relabelled
			// since it was built.
			return ParameterSetUtils.validate(parameterSet);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("Field " + field.getName() + " must be accessible.");
		}
	}

	public static void validate(Field field) {
		if (!Modifier.isStatic(field.getModifiers())) {
			throw new InvalidParameterSetException("Field " + field.getName() + " must be static!");
		}
		if (!Modifier.isFinal(field.getModifiers())) {
			throw new InvalidParameterSetException("Field " + field.getName() + " must be final!");
		}
		if (!ParameterSet.class.isAssignableFrom(field.getType())
				&& !field.isAnnotationPresent(ParameterSet.As.class)) {
			throw new InvalidParameterSetException("Field " + field.getName() + " must be a valid parameter set!");
		}
	}
	
	public static boolean isParameterSet(Field field) {
		return ParameterSet.class.isAssignableFrom(field.getType())
				|| field.isAnnotationPresent(ParameterSet.As.class);
	}
	
	/**
	 * For the singleton name, the check defers to singletonParameterSet, which throws
	 * InvalidParameterSetException unless exactly one set exists. Only a missing named field
	 * yields false.
	 */
	public static boolean isParameterSet(String name,Class<?> targetClass) {
		try {
			return ((Parameterized.SINGLETON_NAME.equals(name)) && (singletonParameterSet(targetClass) != null))
					|| isParameterSet(targetClass.getField(name));
		} catch (NoSuchFieldException e) {
			return false;
		}
	}
	
	public static boolean isParameterSet(Parameterized parameterized, Class<?> targetClass) {
		return isParameterSet(parameterized.value(),targetClass);
	}

	public static boolean isParameterized(Method method) {
		return method.isAnnotationPresent(Parameterized.class);
	}
	
	public static Parameterized parameterized(Method method) {
		return method.getAnnotation(Parameterized.class);
	}

	/**
	 * Every qualifying public field is built through fromField, so one invalid field, for example
	 * a non-final one, makes the whole scan throw. The order follows getFields, which Java does
	 * not specify.
	 */
	public static ParameterSet[] allParameterSets(Class<?> testClass) {
		List<ParameterSet> setList = new ArrayList<ParameterSet>();
		for (Field field : testClass.getFields()) {
			if (isParameterSet(field)) {
				setList.add(fromField(field));
			}
		}
		return setList.toArray(new ParameterSet[setList.size()]);
	}
	
	public static ParameterSet singletonParameterSet(Class<?> testClass) {
		ParameterSet[] allSets = allParameterSets(testClass);
		// Zero sets and two or more sets both count as no singleton.
		if (allSets.length == 1) {
			return allSets[0];
		} else {
			throw new InvalidParameterSetException("Class " + testClass.getName() + " does not have a singleton parameter set.  In order to have a singleton parameter set, one and only one parameter set must be defined.");
		}
	}

	public static Object getActualParameter(Object input, Object testObject) {
		// A ParameterSource produces a value for each test object. Any other value is passed
		// through unchanged.
		return (input instanceof ParameterSource) ? ((ParameterSource) input).generate(testObject) : input;
	}
	public static Class<?> getActualParameterType(Object input) {
		// A null input has no type to report, and a source reports its own declared type rather
		// than its class.
		return (input == null) ? null : (input instanceof ParameterSource) ? ((ParameterSource) input).getType() : input.getClass();
	}
}
