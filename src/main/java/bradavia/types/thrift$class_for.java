package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.RT;

import java.util.Map;

/** A symbol naming a type to its Class; the primitives' names give their TYPE classes. */
public final class thrift$class_for extends AFunction {
	static final Map<String, Class<?>> PRIMITIVES = Map.of("boolean", Boolean.TYPE, "int", Integer.TYPE,
			"short", Short.TYPE, "long", Long.TYPE, "float", Float.TYPE, "double", Double.TYPE, "byte", Byte.TYPE,
			"char", Character.TYPE);

	public Object invoke(Object type) {
		Class<?> primitive = PRIMITIVES.get(String.valueOf(type));
		// A primitive name must be caught by the table first, since RT.classForName cannot find a
		// class named "int".
		return primitive != null ? primitive : RT.classForName(String.valueOf(type));
	}
}
