package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.Namespace;
import clojure.lang.RT;

/** The record's top-level import of MockDatabase into the namespace. */
public final class mock$fn__5759 extends AFunction {
	public Object invoke() {
		// This lets the namespace name MockDatabase without qualification. The class must be
		// loadable by then.
		return ((Namespace) RT.CURRENT_NS.deref()).importClass(RT.classForName("bradavia.component.mock.MockDatabase"));
	}
}
