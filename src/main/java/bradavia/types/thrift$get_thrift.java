/*
 * Looks up a Thrift class's description in the map held by the *cache* atom. On a miss it builds
 * the description with thrift-description and stores it with assoc. The two-argument form then
 * passes that description through each function of chain, from left to right.
 */
package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

/** A Thrift class's description, made once and kept in *cache*; chain's functions are applied to it in order. */
public final class thrift$get_thrift extends AFunction {
	public static final Var const__0 = RT.var("bradavia.types.thrift", "*cache*");
	public static final Var const__1 = RT.var("bradavia.types.thrift", "thrift-description");
	public static final Var const__2 = RT.var("clojure.core", "assoc");

	public Object invoke(Object klass) {
		Atom cache = (Atom) const__0.deref();
		Object description = RT.get(cache.deref(), klass);
		if (description == null) {
			description = ((IFn) const__1.getRawRoot()).invoke(klass);
			// The read and the swap are separate steps, so callers that miss at the same moment
			// each build a description, and the last assoc stays in the cache.
			cache.swap((IFn) const__2.getRawRoot(), klass, description);
		}
		return description;
	}

	public Object invoke(Object klass, Object chain) {
		Object out = invoke(klass);
		// An empty or nil chain returns the description unchanged.
		for (ISeq s = RT.seq(chain); s != null; s = s.next())
			out = ((IFn) s.first()).invoke(out);
		return out;
	}
}
