package mibevan;

import bradavia.api.connection.Connection;
import clojure.lang.AFunction;

/** Makes the keyspaces of a schema vector. */
public final class core$_initSchema extends AFunction {
	public Object invoke(Object self, Object schema) {
		// The state must be a Connection here, not just any IMap.
		return ((Connection) ((core) self).state).initSchema(schema);
	}
}
