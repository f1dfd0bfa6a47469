package bradavia.component;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Atom;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/** The db of that name: an atom over a nested map, made empty and registered on first use. */
public final class mock$get_db extends AFunction {
	public static final Var const__0 = RT.var("bradavia.component.mock", "*dbs*");

	public Object invoke(Object name) {
		Atom dbs = (Atom) const__0.deref();
		Object db = RT.get(dbs.deref(), name);
		// A hit is served without swap!; only a miss goes through the atom update.
		if (db != null)
			return db;
		// Inside swap!, so two first calls at once still register one db.
		return RT.get(dbs.swap(new AFn() {
			public Object invoke(Object m) {
				// swap! may rerun this function, so it checks again, and only an absent name gets
				// a new atom.
				return RT.get(m, name) != null ? m : RT.assoc(m, name, new Atom(PersistentArrayMap.EMPTY));
			}
		}), name);
	}
}
