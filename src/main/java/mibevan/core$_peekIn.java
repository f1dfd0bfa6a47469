/*
 * Reads through the IMap held as the core's state, and the empty selector reads the whole
 * database.
 */
package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;

/** What is at sel. */
public final class core$_peekIn extends AFunction {
	public Object invoke(Object self, Object sel) {
		return ((IMap) ((core) self).state)._peek_in(sel);
	}
}
