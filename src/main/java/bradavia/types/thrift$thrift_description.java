/*
 * Describes a Thrift struct class by constructing one instance. thrift-fields lists its field
 * enums, and from these each field name maps to its id, to its enum and, as its default, to the
 * value on that new instance. clojure.reflect then supplies each member's declared type, turned
 * into a class by class-for, but only for names that are also Thrift fields. get-thrift caches the
 * result, and map->thrift and thrift->map read :fields, :types and :defaults from it.
 */
package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Reflector;
import clojure.lang.Var;
import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;

/** {:class :ids :fields :defaults :types} of a Thrift class, each keyed by field name. */
public final class thrift$thrift_description extends AFunction {
	public static final Var const__0 = RT.var("bradavia.types.thrift", "thrift-fields");
	public static final Var const__1 = RT.var("clojure.reflect", "reflect");
	public static final Var const__2 = RT.var("bradavia.types.thrift", "class-for");
	public static final Keyword const__3 = RT.keyword(null, "members");
	public static final Keyword const__4 = RT.keyword(null, "name");
	public static final Keyword const__5 = RT.keyword(null, "type");

	public Object invoke(Object klass) {
		TBase inst = (TBase) Reflector.invokeConstructor((Class) klass, RT.EMPTY_ARRAY);
		IPersistentMap ids = PersistentHashMap.EMPTY, fields = ids, defaults = ids, types = ids;
		for (ISeq s = RT.seq(((IFn) const__0.getRawRoot()).invoke(inst)); s != null; s = s.next()) {
			TFieldIdEnum field = (TFieldIdEnum) s.first();
			ids = ids.assoc(field.getFieldName(), field.getThriftFieldId());
			fields = fields.assoc(field.getFieldName(), field);
			// The defaults are whatever getFieldValue returns on the freshly constructed instance.
			defaults = defaults.assoc(field.getFieldName(), inst.getFieldValue(field));
		}
		Object members = RT.get(((IFn) const__1.getRawRoot()).invoke(klass), const__3);
		for (ISeq s = RT.seq(members); s != null; s = s.next()) {
			// reflect gives :name as a symbol, and String.valueOf turns it into a String that can
			// match the getFieldName keys.
			String name = String.valueOf(RT.get(s.first(), const__4));
			// For a field member this is the symbol reflect gives, such as int or
			// java.nio.ByteBuffer, and coerce compares class-for's result for it with Integer.TYPE
			// or ByteBuffer.class.
			Object type = RT.get(s.first(), const__5);
			// Methods and constructors have no :type; static fields are not among the Thrift fields.
			if (type != null && fields.containsKey(name))
				types = types.assoc(name, ((IFn) const__2.getRawRoot()).invoke(type));
		}
		return RT.map(RT.keyword(null, "class"), klass, RT.keyword(null, "ids"), ids, RT.keyword(null, "fields"), fields,
				RT.keyword(null, "defaults"), defaults, RT.keyword(null, "types"), types);
	}
}
