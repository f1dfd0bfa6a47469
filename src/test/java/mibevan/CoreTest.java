/*
 * Drives the core class through its Java methods against two in-memory Thrift servers. Paths run
 * keyspace, column family, row, column, and each level below is a nested map. db and other are
 * shared by all tests. Each test either writes paths absent before or first replaces the whole
 * tree with setIn at the root.
 */
package mibevan;

import cassandra.CassandraStandIn;
import clojure.lang.RT;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static bradavia.Clj.edn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CoreTest {
	static core db, other;

	@BeforeClass
	public static void connect() throws Exception {
		// start(0) takes a free port, so the two connections reach separate, empty nodes.
		db = new core("localhost", (long) CassandraStandIn.start(0), new HashMap<>());
		other = new core("localhost", (long) CassandraStandIn.start(0), new HashMap<>());
	}

	@Test
	public void javaCallersReadAndWrite() {
		// putIn merges, so the pear price written next joins apple instead of replacing the column
		// family. The 3L and the int 4 both read back as plain numbers.
		db.putIn(List.of("shop", "items"), Map.of("apple", Map.of("price", 3L, "colour", "red")));
		db.putIn(List.of("shop", "items", "pear", "price"), 4);
		assertEquals(edn("{'items' {'apple' {'price' 3 'colour' 'red'} 'pear' {'price' 4}}}"), db.peekIn(List.of("shop")));
		assertEquals(List.of("apple", "pear"), db.keysIn(List.of("shop", "items")));
		// setIn replaces the pear row whole, where putIn would merge.
		db.setIn(List.of("shop", "items", "pear"), Map.of("price", 5));
		// The third argument lists paths to delete, so this one call adds fig and removes apple.
		db.mutateIn("shop", Map.of("items", Map.of("fig", Map.of("price", 1))), List.of(List.of("items", "apple")));
		assertEquals(edn("{'fig' {'price' 1} 'pear' {'price' 5}}"), db.peekIn(List.of("shop", "items")));
		// Removing fig's only column leaves no row, hence null.
		db.dropIn(List.of("shop", "items", "fig", "price"));
		assertNull(db.peekIn(List.of("shop", "items", "fig")));
		// Each streamed entry is a [key value] pair; :batch sets how many rows are fetched at a
		// time.
		assertEquals(edn("[['pear' {'price' 5}]]"), db.streamIn(List.of("shop", "items"), Map.of(RT.keyword(null, "batch"), 1)));
		db.initSchema(List.of(edn("{:name 'crm' :cf_defs [{:name 'lead'}]}")));
		assertEquals(List.of("lead"), db.keysIn(List.of("crm")));
		Object crm = edn("[{:name 'lead' :keyspace 'crm'}]");
		assertTrue(db.schema().stream().anyMatch(ks -> crm.equals(RT.get(ks, RT.keyword(null, "cf_defs")))));
	}

	@Test
	public void backsUpAndRestores() throws Exception {
		// The set of keywords checks that non-string values survive the file round trip.
		Object data = edn("{'app' {'user' {'1' {'name' 'Ann' 'tags' #{:a :b}}}}}");
		db.setIn(List.of(), data);
		File file = File.createTempFile("backup", ".edn");
		file.deleteOnExit();
		db.backup(file.getPath());
		db.dropIn(List.of());
		assertEquals(edn("{}"), db.peekIn(List.of()));
		db.restore(file.getPath());
		assertEquals(data, db.peekIn(List.of()));
		// Given a core instead of a path, backup copies the data into that database, and restore
		// copies it back.
		db.backup(other);
		assertEquals(data, other.peekIn(List.of()));
		other.putIn(List.of("app", "user", "2", "name"), "Bo");
		db.restore(other);
		assertEquals(other.peekIn(List.of()), db.peekIn(List.of()));
	}

	@Test
	public void diffsPatchOneDatabaseIntoAnother() {
		Map old = (Map) edn("{'a' {'b' {'r' {'c' 1 'd' 2}} 'gone' {'r' {'c' 1}}}}");
		Map neu = (Map) edn("{'a' {'b' {'r' {'c' 1 'd' 3 'e' 4}}} 'n' {'b' {'r' {'c' 5}}}}");
		// The diff keys leaf changes by full path with [old new] pairs. A key found on one side
		// only, like 'n' or 'gone', is reported once as a whole subtree, not leaf by leaf.
		Map diff = core.diff(old, neu);
		assertEquals(edn("{:added {['a' 'b' 'r' 'e'] 4 ['n'] {'b' {'r' {'c' 5}}}} :removed {['a' 'gone'] {'r' {'c' 1}}}"
				+ " :changed {['a' 'b' 'r' 'd'] [2 3]}}"), diff);
		assertEquals(edn("{}"), core.diff(old, new HashMap<>(old)));
		other.setIn(List.of(), old);
		// Patching the old tree with the diff must rebuild the new one exactly.
		other.patch(diff);
		assertEquals(neu, other.peekIn(List.of()));
	}
}
