package mibevan;

import bradavia.api.connection.Connection;
import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/** gen-class's init: no superclass arguments, and a connected Connection as the state. */
public final class core$_init extends AFunction {
	public Object invoke(Object host, Object port, Object opts) {
		// connect() runs during construction, so every new core holds an already-connected state.
		return RT.vector(PersistentVector.EMPTY, new Connection((String) host, (Number) port, opts).connect());
	}
}
