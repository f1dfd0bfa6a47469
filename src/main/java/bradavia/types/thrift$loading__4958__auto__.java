/*
 * Runs when the namespace loads, so that clojure.reflect, which thrift-description calls, is
 * present before any of this namespace's functions run.
 */
package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** The ns form's loading step: refers clojure.core and requires clojure.reflect. */
public final class thrift$loading__4958__auto__ extends AFunction {
	public static final Var const__0 = RT.var("clojure.core", "refer");
	public static final Var const__1 = RT.var("clojure.core", "require");

	public Object invoke() {
		// Binding Compiler.LOADER to this class's loader makes require look up resources through
		// that loader, and the finally pops the binding even when require throws.
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try {
			((IFn) const__0.getRawRoot()).invoke(Symbol.intern("clojure.core"));
			return ((IFn) const__1.getRawRoot()).invoke(Symbol.intern("clojure.reflect"));
		} finally {
			Var.popThreadBindings();
		}
	}
}
