/*
 * Checks three things. Requiring each namespace binds a var that has :arglists and its source
 * :line, and it records the namespace in loaded-libs. A repeated require leaves the vars as they
 * are. Loading mibevan.core binds the bradavia-java.core vars.
 */
package bradavia;

import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoadingTest {
	@Test
	public void requireBindsTheVarsAndRecordsTheNamespaces() throws Exception {
		String[][] vars = {{"bradavia.types.thrift", "thrift->map", "92"}, {"bradavia.component.mock", "merge-nested", "34"},
				{"bradavia.component.database", "component-command", "7"}, {"bradavia.api.connection.stream-in", "stream-in", "10"}};
		for (String[] v : vars) {
			Clj.call("clojure.core", "require", Symbol.intern(v[0]));
			Var var = RT.var(v[0], v[1]);
			IPersistentMap meta = var.meta();
			assertTrue(v[1], var.isBound() && meta.valAt(RT.keyword(null, "arglists")) != null);
			// The third entry of each row is the var's expected :line meta, compared as an
			// Integer.
			assertEquals(Integer.valueOf(v[2]), meta.valAt(RT.keyword(null, "line")));
			assertTrue(RT.booleanCast(Clj.call("clojure.core", "contains?", Clj.call("clojure.core", "loaded-libs"), Symbol.intern(v[0]))));
		}
		// A second require finds the namespace loaded and does not bind its vars again.
		Var mergeNested = RT.var("bradavia.component.mock", "merge-nested");
		Object fn = mergeNested.getRawRoot();
		// merge acts as a marker here: if the namespace were loaded again, merge-nested's own
		// function would be bound over it.
		mergeNested.bindRoot(RT.var("clojure.core", "merge").getRawRoot());
		Clj.call("clojure.core", "require", Symbol.intern("bradavia.component.mock"));
		assertEquals(RT.var("clojure.core", "merge").getRawRoot(), mergeNested.getRawRoot());
		// The original root is restored so that later tests call the real merge-nested.
		mergeNested.bindRoot(fn);

		// The assertion below relies on loading this class to bind the bradavia-java.core
		// namespace's vars.
		Class.forName("mibevan.core");
		assertTrue(RT.var("bradavia-java.core", "-diff").isBound());
	}
}
