package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;

/** Writes add-map and deletes del-vec's paths in keyspace ks. */
public final class core$_mutateIn extends AFunction {
	public Object invoke(Object self, Object ks, Object addMap, Object delVec) {
		((IMap) ((core) self).state)._mutate_in(ks, addMap, delVec);
		return null;
	}
}
