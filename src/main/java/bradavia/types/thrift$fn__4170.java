package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** Adds the namespace to *loaded-libs*, so a later require does not load it again. */
public final class thrift$fn__4170 extends AFunction {
	public static final Var const__0 = RT.var("clojure.core", "commute");
	public static final Var const__1 = RT.var("clojure.core", "*loaded-libs*");
	public static final Var const__2 = RT.var("clojure.core", "conj");

	public Object invoke() {
		// *loaded-libs* is a ref holding a set, so commute with conj is safe to repeat: adding the
		// name twice leaves it unchanged.
		return ((IFn) const__0.getRawRoot()).invoke(const__1.deref(), const__2.getRawRoot(), Symbol.intern("bradavia.types.thrift"));
	}
}
