/*
 * Clears the registry behind get-db. With no arguments it resets *dbs* to an empty map; with names
 * it removes each inside one swap, so registrations made concurrently are kept, and absent names
 * change nothing.
 */
package bradavia.component;

import clojure.lang.AFn;
import clojure.lang.Atom;
import clojure.lang.ISeq;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

/** Empties *dbs*, or removes the names given. */
public final class mock$purge_dbs extends RestFn {
	public static final Var const__0 = RT.var("bradavia.component.mock", "*dbs*");

	public int getRequiredArity() {
		return 0;
	}

	public Object invoke() {
		return ((Atom) const__0.deref()).reset(PersistentArrayMap.EMPTY);
	}

	protected Object doInvoke(Object ks) {
		return ((Atom) const__0.deref()).swap(new AFn() {
			public Object invoke(Object m) {
				for (ISeq s = RT.seq(ks); s != null; s = s.next())
					m = RT.dissoc(m, s.first());
				return m;
			}
		});
	}
}
