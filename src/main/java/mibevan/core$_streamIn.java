/*
 * Passes the core's state, which is the Connection that -init set up, to stream-in along with the
 * selector and the options, and returns what stream-in returns.
 */
package mibevan;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/** stream-in on the state's connection. */
public final class core$_streamIn extends AFunction {
	public static final Var const__0 = RT.var("bradavia.api.connection.stream-in", "stream-in");

	public Object invoke(Object self, Object sel, Object val) {
		return ((IFn) const__0.getRawRoot()).invoke(((core) self).state, sel, val);
	}
}
