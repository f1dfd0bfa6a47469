/*
 * Forwards a drop of the selector path to the IMap in the core's state and returns nil.
 */
package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;

/** Drops what is at sel. */
public final class core$_dropIn extends AFunction {
	public Object invoke(Object self, Object sel) {
		((IMap) ((core) self).state)._drop_in(sel);
		return null;
	}
}
