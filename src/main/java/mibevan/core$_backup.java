package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/** Writes the whole database to a file as EDN, or makes another core's database a copy of it. */
public final class core$_backup extends AFunction {
	public static final Var const__0 = RT.var("clojure.core", "spit");

	public Object invoke(Object self, Object source) {
		// An empty path reads the whole database.
		Object whole = ((IMap) ((core) self).state)._peek_in(PersistentVector.EMPTY);
		// A core target is overwritten through set-in, replacing everything it held. Anything else
		// goes to spit.
		if (source instanceof core)
			((IMap) ((core) source).state)._set_in(PersistentVector.EMPTY, whole);
		else
			((IFn) const__0.getRawRoot()).invoke(source, RT.printString(whole));
		return null;
	}
}
