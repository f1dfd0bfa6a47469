/*
 * Runs one Connection, opened in @BeforeClass against the server that CassandraStandIn.start(0)
 * starts, through reads, streaming, drops, mutations and schema round trips. The app fixture is
 * shared by all the tests. The tests that change data work in their own zoo and shop keyspaces and
 * drop them at the end, so the read expectations do not depend on test order.
 */
package bradavia.api.connection;

import bradavia.Clj;
import cassandra.CassandraStandIn;
import clojure.lang.RT;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static bradavia.Clj.edn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ConnectionTest {
	static Connection conn;

	@BeforeClass
	public static void connect() throws Exception {
		// connect() returns the connection itself, which is kept in the static field for every
		// test.
		conn = new Connection("localhost", CassandraStandIn.start(0), edn("{:timeout 5000}")).connect();
		// Putting at the empty path writes the whole tree, and the reads below index it as app,
		// user, then row keys, then column names.
		conn._put_in(edn("[]"), edn("{'app' {'user' {'1' {'name' 'Ann' 'age' 31} '2' {'name' 'Bo'}}}}"));
	}

	static Object streamIn(String sel, String opts) {
		// vec turns the sequence that stream-in returns into a vector so it can equal the EDN
		// vectors.
		return Clj.call("clojure.core", "vec", Clj.call("bradavia.api.connection.stream-in", "stream-in", conn, edn(sel), edn(opts)));
	}

	@Test
	public void readsBackWhatItPutAtEveryDepth() {
		assertEquals(edn("{'app' {'user' {'1' {'name' 'Ann' 'age' 31} '2' {'name' 'Bo'}}}}"), conn._peek_in(edn("[]")));
		assertEquals(edn("{'user' {'1' {'name' 'Ann' 'age' 31} '2' {'name' 'Bo'}}}"), conn._peek_in(edn("['app']")));
		assertEquals(edn("{'name' 'Bo'}"), conn._peek_in(edn("['app' 'user' '2']")));
		// Numbers come back as Long, the type EDN reads them as, hence 31L.
		assertEquals(31L, conn._peek_in(edn("['app' 'user' '1' 'age']")));
		List<?> keyspaces = Arrays.asList(RT.seqToArray(RT.seq(conn._keys_in(edn("[]")))));
		// The root listing includes app but hides the system keyspace.
		assertTrue(keyspaces.contains("app") && !keyspaces.contains("system"));
		assertEquals(edn("('user')"), conn._keys_in(edn("['app']")));
		assertEquals(edn("('1' '2')"), conn._keys_in(edn("['app' 'user']")));
		// A path past any existing key, including one into system, reads as nil rather than
		// throwing.
		for (String missing : new String[] {"['nope']", "['app' 'nope']", "['app' 'user' '9']", "['app' 'user' '1' 'nope']", "['system']"})
			assertNull(missing, conn._peek_in(edn(missing)));
		// Indexing one level below a column value is an error, not a miss.
		assertThrows(IllegalArgumentException.class, () -> conn._peek_in(edn("['app' 'user' '1' 'age' 'x']")));
	}

	@Test
	public void streamsInBatches() {
		// Batch size 1 still yields both rows, in key order.
		assertEquals(edn("[['1' {'name' 'Ann' 'age' 31}] ['2' {'name' 'Bo'}]]"), (streamIn("['app' 'user']", "{:batch 1}")));
		// :start begins the stream at row key 2, and that row is included.
		assertEquals(edn("[['2' {'name' 'Bo'}]]"), (streamIn("['app' 'user']", "{:start '2'}")));
		// At row depth it streams the columns, sorted by name, so age comes before name.
		assertEquals(edn("[['age' 31] ['name' 'Ann']]"), (streamIn("['app' 'user' '1']", "{:batch 1}")));
		// A nil in the selector is rejected.
		assertThrows(IllegalArgumentException.class, () -> streamIn("[nil 'user']", "{}"));
	}

	@Test
	public void dropsSetsAndMutates() {
		conn._put_in(edn("['zoo']"), edn("{'cat' {'tom' {'legs' 4 'tail' true}} 'dog' {'rex' {'legs' 4}} 'bird' {'tweety' {'legs' 2}}}"));
		conn._drop_in(edn("['zoo' 'cat' 'tom' 'tail']"));
		conn._drop_in(edn("['zoo' 'dog' 'rex']"));
		// A path under a column family that does not exist drops nothing.
		conn._drop_in(edn("['zoo' 'nope' 'rex']"));
		assertEquals(edn("{'cat' {'tom' {'legs' 4}} 'bird' {'tweety' {'legs' 2}}}"), conn._peek_in(edn("['zoo']")));
		conn._drop_in(edn("['zoo' 'bird']"));
		// dog is still listed because dropping its only row left the column family in place, and
		// sort makes the order fixed.
		assertEquals(edn("('cat' 'dog')"), RT.seq(Clj.call("clojure.core", "sort", conn._keys_in(edn("['zoo']")))));
		conn._set_in(edn("['zoo' 'cat']"), edn("{'felix' {'legs' 3}}"));
		// The add map gives felix a name and adds a new fish column family, while the delete path
		// removes felix's legs, so felix holds only name.
		conn._mutate_in("zoo", edn("{'cat' {'felix' {'name' 'Felix'}} 'fish' {'nemo' {'fins' 2}}}"), edn("[['cat' 'felix' 'legs']]"));
		// peek leaves out the now empty dog column family, which keys-in still listed above.
		assertEquals(edn("{'cat' {'felix' {'name' 'Felix'}} 'fish' {'nemo' {'fins' 2}}}"), conn._peek_in(edn("['zoo']")));
		conn._mutate_in("zoo", edn("{}"), edn("[['fish' 'nemo']]"));
		assertNull(conn._peek_in(edn("['zoo' 'fish']")));
		conn._drop_in(edn("['zoo']"));
		// After the keyspace is dropped, keys-in gives nil rather than an empty list.
		assertNull(conn._keys_in(edn("['zoo']")));
	}

	/**
	 * Returns the keyspace map whose :name matches, or nil when the schema has none.
	 */
	static Object keyspace(Object schema, String name) {
		for (Object ks : (List<?>) schema)
			if (name.equals(RT.get(ks, RT.keyword(null, "name"))))
				return ks;
		return null;
	}

	@Test
	public void schemaRoundTrips() {
		conn.initSchema(edn("[{:name 'shop' :cf_defs [{:name 'items'}]}]"));
		Object shop = keyspace(conn.schema(), "shop");
		// initSchema fills in a replication strategy class that the given keyspace map left out.
		assertEquals("org.apache.cassandra.locator.SimpleStrategy", RT.get(shop, RT.keyword(null, "strategy_class")));
		// Each cf_def comes back with its keyspace's name added.
		assertEquals(edn("[{:name 'items' :keyspace 'shop'}]"), RT.get(shop, RT.keyword(null, "cf_defs")));
		assertNull(keyspace(conn.schema(), "system"));
		conn._drop_in(edn("['shop']"));
		// The dropped keyspace is recreated from the map that schema() returned, and the round
		// trip has to give an equal map.
		conn.initSchema(RT.vector(shop));
		assertEquals(shop, keyspace(conn.schema(), "shop"));
	}
}
