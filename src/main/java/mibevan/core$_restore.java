package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;
import clojure.lang.EdnReader;
import clojure.lang.IFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/** Makes the database the map of an EDN file, or a copy of another core's database. */
public final class core$_restore extends AFunction {
	public static final Var const__0 = RT.var("clojure.core", "slurp");

	public Object invoke(Object self, Object source) {
		// A file is read whole by slurp, and the EDN reader takes its first form only.
		Object whole = source instanceof core ? ((IMap) ((core) source).state)._peek_in(PersistentVector.EMPTY)
				: EdnReader.readString((String) ((IFn) const__0.getRawRoot()).invoke(source), PersistentArrayMap.EMPTY);
		((IMap) ((core) self).state)._set_in(PersistentVector.EMPTY, whole);
		return null;
	}
}
