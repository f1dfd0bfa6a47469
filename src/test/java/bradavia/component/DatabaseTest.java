/*
 * Drives a Database component through start and stop against the server that
 * CassandraStandIn.start starts. Its printed form shows whether it is connected, and while it is
 * started it answers put, peek and component-command calls.
 */
package bradavia.component;

import bradavia.Clj;
import bradavia.component.database.Database;
import cassandra.CassandraStandIn;
import clojure.lang.Atom;
import clojure.lang.RT;
import clojure.lang.Symbol;
import org.junit.Test;

import static bradavia.Clj.edn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DatabaseTest {
	@Test
	public void runsCommandsOnItsConnection() throws Exception {
		int port = CassandraStandIn.start(0);
		// A Clojure caller requires the namespace, which registers Database's print-method.
		Clj.call("clojure.core", "require", Symbol.intern("bradavia.component.database"));
		// The port is given as a long and is printed as a plain number.
		Database db = new Database(RT.map(RT.keyword(null, "host"), "localhost", RT.keyword(null, "port"), (long) port));
		String printed = "#Database{:host \"localhost\", :port " + port + ", :connected ";
		assertEquals(printed + "false}", Clj.call("clojure.core", "pr-str", db));
		db.start();
		assertEquals(printed + "true}", Clj.call("clojure.core", "pr-str", db));
		db._put_in(edn("['zoo' 'animal']"), edn("{'a' {'legs' 4} 'b' {'legs' 2}}"));
		assertEquals(edn("{'legs' 2}"), db._peek_in(edn("['zoo' 'animal' 'b']")));
		Object streamIn = RT.var("bradavia.api.connection.stream-in", "stream-in").getRawRoot();
		// component-command applies the given function to the component's connection followed by
		// the remaining arguments, here stream-in with a selector and options.
		assertEquals(edn("(['a' {'legs' 4}] ['b' {'legs' 2}])"),
				RT.seq(Clj.call("bradavia.component.database", "component-command", db, streamIn, edn("['zoo' 'animal']"), edn("{:batch 1}"))));
		// Any map with an atom under :connection works: + gets the atom's value 3 and the
		// arguments 1 and 2, giving 6.
		assertEquals(6L, Clj.call("bradavia.component.database", "component-command", RT.map(RT.keyword(null, "connection"), new Atom(3L)),
				RT.var("clojure.core", "+").getRawRoot(), 1L, 2L));
		db.stop();
		assertEquals(printed + "false}", Clj.call("clojure.core", "pr-str", db));
		// stop leaves the :connection atom in the record but makes it hold nil.
		assertNull(((Atom) RT.get(db, RT.keyword(null, "connection"))).deref());
	}
}
