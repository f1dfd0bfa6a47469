/*
 * Finds a struct's TFieldIdEnum values with no field list, by calling fieldForId on ids from an
 * unbounded range and keeping the non-nil results through take-while-seq.
 */
package bradavia.types;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;
import org.apache.thrift.TBase;

/** The field ids of a Thrift object, probing ids 0, 1, 2, ... until four in a row are unused. */
public final class thrift$thrift_fields extends AFunction {
	public static final Var const__0 = RT.var("bradavia.types.thrift", "take-while-seq");
	public static final Var const__1 = RT.var("clojure.core", "identity");
	public static final Var const__2 = RT.var("clojure.core", "map");
	public static final Var const__3 = RT.var("clojure.core", "range");

	public Object invoke(Object obj) {
		IFn fieldForId = new AFn() {
			public Object invoke(Object id) {
				return ((TBase<?, ?>) obj).fieldForId(RT.intCast(id));
			}
		};
		Object ids = ((IFn) const__3.getRawRoot()).invoke();
		// Example: with fields 1, 2 and 5, ids 3 and 4 are only two misses, so 5 is found, and
		// then 6 to 9 make four misses in a row, which ends the scan. A field after a gap of four
		// unused ids is never listed.
		return ((IFn) const__0.getRawRoot()).invoke(4, const__1.getRawRoot(),
				((IFn) const__2.getRawRoot()).invoke(fieldForId, ids));
	}
}
