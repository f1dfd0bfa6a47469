package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.RT;

/** m without the entry at the path; maps left empty by it are removed from their parents. */
public final class mock$dissoc_in extends AFunction {
	public Object invoke(Object m, Object path) {
		ISeq s = RT.seq(path);
		Object k = RT.first(s);
		ISeq ks = RT.next(s);
		if (ks == null)
			return RT.dissoc(m, k);
		Object inner = RT.get(m, k);
		// A path through a missing key leaves m unchanged.
		if (inner == null)
			return m;
		Object rest = invoke(inner, ks);
		// For example, {:a {:b 1}} without [:a :b] gives {}, not {:a {}}.
		return RT.count(rest) == 0 ? RT.dissoc(m, k) : RT.assoc(m, k, rest);
	}
}
