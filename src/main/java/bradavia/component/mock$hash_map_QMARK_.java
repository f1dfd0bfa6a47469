package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.APersistentMap;

/** True for a Clojure persistent map. */
public final class mock$hash_map_QMARK_ extends AFunction {
	public Object invoke(Object x) {
		// Records and plain Java maps are not APersistentMap, so they answer false.
		return x instanceof APersistentMap ? Boolean.TRUE : Boolean.FALSE;
	}
}
