/*
 * Tests the mock namespace's in-memory databases. MockDatabase instances with the same :name read
 * and write one shared nested map. A registry creates, lists and purges databases by name, and
 * helper functions merge nested maps and remove paths.
 */
package bradavia.component;

import bradavia.Clj;
import bradavia.component.mock.MockDatabase;
import clojure.lang.RT;
import org.junit.Test;

import static bradavia.Clj.edn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class MockTest {
	static final String NS = "bradavia.component.mock";

	static {
		// Like a record, MockDatabase works through its namespace, which a Clojure caller requires first.
		Clj.call(NS, "list-dbs");
	}

	@Test
	public void mockDatabasesShareTheirDataByName() {
		MockDatabase db = new MockDatabase(edn("{:name 'm'}"));
		db._put_in(edn("['k' 'c' 'r']"), edn("{'x' 1 'y' 2}"));
		db._put_in(edn("['k' 'c' 's' 'z']"), 3L);
		// The second put merged s in next to r rather than replacing c, and a new MockDatabase
		// named m reads both.
		assertEquals(edn("{'k' {'c' {'r' {'x' 1 'y' 2} 's' {'z' 3}}}}"), new MockDatabase(edn("{:name 'm'}"))._peek_in(edn("[]")));
		assertEquals(edn("#{'r' 's'}"), RT.set(RT.seqToArray(RT.seq(db._keys_in(edn("['k' 'c']"))))));
		// Each delete removes a whole path, whether it ends at a value (x) or at a subtree (s),
		// and the add map merges into what is left.
		db._mutate_in("k", edn("{'c' {'t' {'w' 4}}}"), edn("[['c' 'r' 'x'] ['c' 's']]"));
		assertEquals(edn("{'r' {'y' 2} 't' {'w' 4}}"), db._peek_in(edn("['k' 'c']")));
		// Dropping y, the last value in r, removes r as well.
		db._drop_in(edn("['k' 'c' 'r' 'y']"));
		assertEquals(edn("{'k' {'c' {'t' {'w' 4}}}}"), db._peek_in(edn("[]")));
		db._set_in(edn("['k' 'c']"), edn("{'u' {'v' 5}}"));
		assertEquals(5L, db._peek_in(edn("['k' 'c' 'u' 'v']")));
		// Dropping the empty path clears everything, and the root then reads as an empty map, not
		// nil.
		db._drop_in(edn("[]"));
		assertEquals(edn("{}"), db._peek_in(edn("[]")));
		assertEquals("#MockDatabase{:name \"m\"}", Clj.call("clojure.core", "pr-str", db));
	}

	@Test
	public void dbsAreRegisteredAndPurged() {
		// The registry is emptied first so the listings below hold only the databases made here.
		Clj.call(NS, "purge-dbs");
		Object a = Clj.call(NS, "get-db", "a");
		// get-db creates a database on its first call and returns that same object afterwards.
		assertSame(a, Clj.call(NS, "get-db", "a"));
		Clj.call(NS, "get-db", "b");
		assertEquals(edn("#{'a' 'b'}"), RT.set(RT.seqToArray(RT.seq(Clj.call(NS, "list-dbs")))));
		// With a name, purge-dbs removes only that database; without one it removes all of them,
		// and list-dbs then gives nil rather than an empty list.
		Clj.call(NS, "purge-dbs", "a");
		assertEquals(edn("('b')"), Clj.call(NS, "list-dbs"));
		Clj.call(NS, "purge-dbs");
		assertNull(Clj.call(NS, "list-dbs"));
	}

	@Test
	public void nestedMapsMergeAndPrune() {
		assertEquals(edn("{:a {:b 3 :c 2} :d 4}"), Clj.call(NS, "merge-nested", edn("{:a {:b 1 :c 2}}"), edn("{:a {:b 3}}"), edn("{:d 4}")));
		// Only Clojure maps merge; any other value replaces.
		assertEquals(edn("{:a 5}"), Clj.call(NS, "merge-nested", edn("{:a {:b 1}}"), edn("{:a 5}")));
		// hash-map? is false for a java.util.HashMap, in line with the rule that only Clojure maps
		// merge.
		assertEquals(false, Clj.call(NS, "hash-map?", new java.util.HashMap<>()));
		// dissoc-in prunes maps that become empty all the way up: removing c empties b and then a,
		// leaving only d.
		assertEquals(edn("{:d 2}"), Clj.call(NS, "dissoc-in", edn("{:a {:b {:c 1}} :d 2}"), edn("[:a :b :c]")));
		// b still holds e, so nothing above it is pruned.
		assertEquals(edn("{:a {:b {:e 1}}}"), Clj.call(NS, "dissoc-in", edn("{:a {:b {:c 1 :e 1}}}"), edn("[:a :b :c]")));
		// A nil map stays nil.
		assertNull(Clj.call(NS, "dissoc-in", null, edn("[:a]")));
	}
}
