package bradavia;

import clojure.lang.EdnReader;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import org.junit.Assert;

/** Calls into the Clojure namespaces from the tests. */
public final class Clj {
	public static Object call(String ns, String name, Object... args) {
		// require runs on every call; a namespace already loaded is not loaded again.
		RT.var("clojure.core", "require").invoke(Symbol.intern(ns));
		return RT.var(ns, name).applyTo(RT.seq(args));
	}

	/** EDN, with ' for " so that tests stay readable. */
	public static Object edn(String text) {
		// Every apostrophe becomes a double quote, so text can hold no literal apostrophe.
		return EdnReader.readString(text.replace('\'', '"'), PersistentArrayMap.EMPTY);
	}

	/** Clojure's =, under which 2 and (int) 2 are equal. */
	public static void assertEquiv(Object expected, Object actual) {
		if (!Util.equiv(expected, actual))
			Assert.assertEquals(expected, actual);
	}
}
