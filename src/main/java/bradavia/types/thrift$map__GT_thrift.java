/*
 * Builds a Thrift struct from a Clojure map. The class comes from the argument or from the map's
 * :class meta, which thrift->map sets, so that function's output converts back with only the map.
 * get-thrift's cached description maps each key's name to a field enum and a Java type, and coerce
 * adapts each value before setFieldValue. Keys whose names are not fields are skipped.
 */
package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Reflector;
import clojure.lang.Var;
import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A new Thrift object of class holding m's entries that name its fields, each through mfn's function for its key. */
public final class thrift$map__GT_thrift extends AFunction {
	public static final Var const__0 = RT.var("bradavia.types.thrift", "get-thrift");
	public static final Var const__1 = RT.var("clojure.core", "meta");
	public static final Var const__2 = RT.var("clojure.core", "name");
	public static final Keyword const__3 = RT.keyword(null, "class");
	public static final Keyword const__4 = RT.keyword(null, "fields");
	public static final Keyword const__5 = RT.keyword(null, "types");

	public Object invoke(Object m) {
		Object klass = RT.get(((IFn) const__1.getRawRoot()).invoke(m), const__3);
		if (klass == null)
			throw new IllegalArgumentException("map->thrift: the map's meta names no :class");
		return invoke(m, klass, null);
	}

	public Object invoke(Object m, Object klass) {
		return invoke(m, klass, null);
	}

	public Object invoke(Object m, Object klass, Object mfn) {
		// A klass that is not a Class, or is a class that does not implement TBase, fails here
		// before anything is constructed.
		if (!(klass instanceof Class && TBase.class.isAssignableFrom((Class) klass)))
			throw new IllegalArgumentException("map->thrift: " + klass + " is not a Thrift struct");
		// Needs a public no-argument constructor, and the entries only overwrite the fields of
		// that fresh instance.
		TBase obj = (TBase) Reflector.invokeConstructor((Class) klass, RT.EMPTY_ARRAY);
		Object description = ((IFn) const__0.getRawRoot()).invoke(klass);
		for (Object o : ((Map) m).entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			// name turns both :age and "age" into "age" to match the description's String keys,
			// and a key that is neither a string nor Named makes name throw.
			Object name = ((IFn) const__2.getRawRoot()).invoke(entry.getKey());
			TFieldIdEnum field = (TFieldIdEnum) RT.get(RT.get(description, const__4), name);
			if (field == null)
				continue;
			// mfn is looked up by the original key, not by its name, so {:age inc} applies only to
			// a :age key, and a nil mfn supplies no functions.
			IFn f = (IFn) RT.get(mfn, entry.getKey());
			Object v = f == null ? entry.getValue() : f.invoke(entry.getValue());
			// A field missing from :types gets a nil type, and coerce then returns the value as it
			// is.
			obj.setFieldValue(field, coerce(v, RT.get(RT.get(description, const__5), name)));
		}
		return obj;
	}

	// setFieldValue casts to the field's own type, so strings, byte arrays and other numbers are converted first.
	static Object coerce(Object v, Object type) {
		// Example: "hi" bound for a binary field becomes a ByteBuffer over its two UTF-8 bytes.
		if (type == ByteBuffer.class && v instanceof String)
			return ByteBuffer.wrap(((String) v).getBytes(StandardCharsets.UTF_8));
		if (type == ByteBuffer.class && v instanceof byte[])
			return ByteBuffer.wrap((byte[]) v);
		if (!(v instanceof Number))
			return v;
		Number n = (Number) v;
		// Example: a Long 7 bound for an int field becomes Integer 7, and any type other than int,
		// long, short or double leaves the number as it was given.
		return type == Integer.TYPE ? (Object) n.intValue() : type == Long.TYPE ? (Object) n.longValue()
				: type == Short.TYPE ? (Object) n.shortValue() : type == Double.TYPE ? (Object) n.doubleValue() : v;
	}
}
