package mibevan;

import bradavia.api.connection.Connection;
import clojure.lang.AFunction;

/** The user keyspaces as maps. */
public final class core$_schema extends AFunction {
	public Object invoke(Object self) {
		// Any state that is not a Connection throws ClassCastException here.
		return ((Connection) ((core) self).state).schema();
	}
}
