/*
 * Compares two nested maps and records each difference under its key path from the root: keys only
 * in the new map, keys only in the old one, and values that differ. Values that are maps on both
 * sides are walked rather than reported, and the result is the input that -patch takes.
 */
package mibevan;

import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.IPersistentVector;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Util;

import java.util.Map;

/** {:added {path value}, :removed {path value}, :changed {path [old new]}} from old to new; empty parts left out. */
public final class core$_diff extends AFunction {
	public Object invoke(Object old, Object neu) {
		IPersistentMap[] parts = {PersistentArrayMap.EMPTY, PersistentArrayMap.EMPTY, PersistentArrayMap.EMPTY};
		diff(PersistentVector.EMPTY, (Map) old, (Map) neu, parts);
		IPersistentMap out = PersistentArrayMap.EMPTY;
		String[] names = {"added", "removed", "changed"};
		for (int i = 0; i < 3; i++)
			if (parts[i].count() > 0)
				out = out.assoc(RT.keyword(null, names[i]), parts[i]);
		return out;
	}

	// Goes on inside the values that are maps on both sides.
	static void diff(IPersistentVector path, Map<?, ?> old, Map<?, ?> neu, IPersistentMap[] parts) {
		for (Map.Entry<?, ?> entry : old.entrySet()) {
			IPersistentVector at = path.cons(entry.getKey());
			// A key can be present with a nil value, so presence is tested with containsKey and
			// not by the value.
			Object was = entry.getValue(), now = neu.get(entry.getKey());
			// Example: old {a {b 1 c 2}} and new {a {b 3} d 4} give {:added {[d] 4}, :removed {[a
			// c] 2}, :changed {[a b] [1 3]}}, and a value that goes from a map to a non-map counts
			// as one change.
			if (!neu.containsKey(entry.getKey()))
				parts[1] = parts[1].assoc(at, was);
			else if (was instanceof Map && now instanceof Map)
				diff(at, (Map) was, (Map) now, parts);
			else if (!Util.equiv(was, now))
				parts[2] = parts[2].assoc(at, RT.vector(was, now));
		}
		for (Map.Entry<?, ?> entry : neu.entrySet())
			if (!old.containsKey(entry.getKey()))
				parts[0] = parts[0].assoc(path.cons(entry.getKey()), entry.getValue());
	}
}
