package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;

/** Replaces what is at sel with val. */
public final class core$_setIn extends AFunction {
	public Object invoke(Object self, Object sel, Object val) {
		((IMap) ((core) self).state)._set_in(sel, val);
		return null;
	}
}
