/*
 * Folds the maps into m1 pairwise with the two-argument invoke, which recurses wherever the old
 * and new values are both persistent maps. Example: {:a {:x 1}} with {:a {:y 2} :b 3} gives {:a
 * {:x 1 :y 2} :b 3}, but {:a {:x 1}} with {:a 5} gives {:a 5}.
 */
package bradavia.component;

import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

import java.util.Map;

/** Merges maps from the left, nested where both values are Clojure maps; otherwise the later value wins. */
public final class mock$merge_nested extends RestFn {
	public static final Var const__0 = RT.var("bradavia.component.mock", "hash-map?");

	/**
	 * With a required arity of 3, calls with three or more arguments go to doInvoke, while one or
	 * two reach the invoke overloads.
	 */
	public int getRequiredArity() {
		return 3;
	}

	public Object invoke(Object m) {
		return m;
	}

	public Object invoke(Object m1, Object m2) {
		Object out = m1;
		for (ISeq s = RT.seq(m2); s != null; s = s.next()) {
			Map.Entry entry = (Map.Entry) s.first();
			Object old = RT.get(out, entry.getKey()), v = entry.getValue();
			IFn isMap = (IFn) const__0.getRawRoot();
			boolean nested = RT.booleanCast(isMap.invoke(old)) && RT.booleanCast(isMap.invoke(v));
			out = RT.assoc(out, entry.getKey(), nested ? invoke(old, v) : v);
		}
		return out;
	}

	protected Object doInvoke(Object m1, Object m2, Object m3, Object ms) {
		Object out = invoke(invoke(m1, m2), m3);
		for (ISeq s = RT.seq(ms); s != null; s = s.next())
			out = invoke(out, s.first());
		return out;
	}
}
