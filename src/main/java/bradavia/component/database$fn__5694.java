package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;

/** The record's top-level import of Database into the namespace. */
public final class database$fn__5694 extends AFunction {
	public Object invoke() {
		// This lets the namespace name Database without qualification. The class must be loadable
		// by then.
		return ((Namespace) RT.CURRENT_NS.deref()).importClass(RT.classForName("bradavia.component.database.Database"));
	}
}
