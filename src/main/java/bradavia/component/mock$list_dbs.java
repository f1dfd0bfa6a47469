/*
 * Returns the keys of the map in the *dbs* atom, a seq that is null when no db is registered.
 */
package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.RT;
import clojure.lang.Var;

/** The names in *dbs*. */
public final class mock$list_dbs extends AFunction {
	public static final Var const__0 = RT.var("bradavia.component.mock", "*dbs*");

	public Object invoke() {
		return RT.keys(((Atom) const__0.deref()).deref());
	}
}
