/*
 * Refers clojure.core into the namespace while Compiler.LOADER is bound to this class's class
 * loader. The finally pops the binding whether or not refer succeeds.
 */
package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/** The ns form's loading step: refers clojure.core. */
public final class database$loading__4958__auto__ extends AFunction {
	public static final Var const__0 = RT.var("clojure.core", "refer");

	public Object invoke() {
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try {
			return ((IFn) const__0.getRawRoot()).invoke(Symbol.intern("clojure.core"));
		} finally {
			Var.popThreadBindings();
		}
	}
}
