/*
 * Forwards the write to the IMap in the core's state and returns nil instead of its result.
 */
package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;

/** Writes val at sel. */
public final class core$_putIn extends AFunction {
	public Object invoke(Object self, Object sel, Object val) {
		((IMap) ((core) self).state)._put_in(sel, val);
		return null;
	}
}
