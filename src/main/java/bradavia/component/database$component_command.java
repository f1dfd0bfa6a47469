/*
 * Derefs the atom under the component's :connection and applies command to that connection,
 * followed by any further arguments. After stop the atom holds null, so command would receive null
 * as its first argument.
 */
package bradavia.component;

import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/** Runs a function of a connection on the component's: (apply command @(:connection db) args). */
public final class database$component_command extends RestFn {
	public static final Var const__0 = RT.var("clojure.core", "apply");
	public static final Var const__1 = RT.var("clojure.core", "deref");
	public static final Keyword const__2 = RT.keyword(null, "connection");

	public int getRequiredArity() {
		return 2;
	}

	protected Object doInvoke(Object db, Object command, Object args) {
		Object connection = ((IFn) const__1.getRawRoot()).invoke(RT.get(db, const__2));
		return ((IFn) const__0.getRawRoot()).invoke(command, connection, args);
	}
}
