package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/** The keys at sel, as a vector. */
public final class core$_keysIn extends AFunction {
	public Object invoke(Object self, Object sel) {
		// A nil seq gives [], so a missing path yields an empty vector.
		return PersistentVector.create(RT.seq(((IMap) ((core) self).state)._keys_in(sel)));
	}
}
