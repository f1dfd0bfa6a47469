/*
 * Turns a Thrift struct into a persistent map keyed by field-name keywords, taking the field list
 * and the defaults of a fresh instance from get-thrift. A field is left out when it is null, when
 * it equals the struct's own default, or when, after mfn, it equals the caller's defaults entry
 * for it. The :class meta lets map->thrift rebuild the struct from the result.
 */
package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;
import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;

import java.util.Map;

/** A Thrift object's set fields by keyword, each through mfn's function for it, without defaults; meta {:class}. */
public final class thrift$thrift__GT_map extends AFunction {
	public static final Var const__0 = RT.var("bradavia.types.thrift", "get-thrift");
	public static final Keyword const__1 = RT.keyword(null, "fields");
	public static final Keyword const__2 = RT.keyword(null, "defaults");
	public static final Keyword const__3 = RT.keyword(null, "class");

	public Object invoke(Object obj) {
		return invoke(obj, null, null);
	}

	public Object invoke(Object obj, Object mfn) {
		return invoke(obj, mfn, null);
	}

	public Object invoke(Object obj, Object mfn, Object defaults) {
		Object description = ((IFn) const__0.getRawRoot()).invoke(obj.getClass());
		IPersistentMap out = PersistentHashMap.EMPTY;
		for (Object o : ((Map) RT.get(description, const__1)).entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			Object v = ((TBase) obj).getFieldValue((TFieldIdEnum) entry.getValue());
			// This check runs before mfn, on the raw Thrift value, and it uses Clojure = through
			// Util.equiv.
			if (v == null || Util.equiv(v, RT.get(RT.get(description, const__2), entry.getKey())))
				continue;
			// The cast holds because thrift-description keys :fields by the String that
			// getFieldName returns.
			Keyword k = Keyword.intern((String) entry.getKey());
			IFn f = (IFn) RT.get(mfn, k);
			v = f == null ? v : f.invoke(v);
			// contains? is checked first, so a key absent from defaults never drops a field, even
			// when mfn turns the value into nil.
			if (!(RT.booleanCast(RT.contains(defaults, k)) && Util.equiv(v, RT.get(defaults, k))))
				out = out.assoc(k, v);
		}
		return ((IObj) out).withMeta(RT.map(const__3, obj.getClass()));
	}
}
