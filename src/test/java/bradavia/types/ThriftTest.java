/*
 * Exercises the Clojure namespace that converts between Clojure maps and Thrift structs, calling
 * its functions by name through Clj.call. A map becomes the Thrift class passed in, or the class
 * in its :class metadata. Nested fields go through a map from field keyword to converter function.
 * Class descriptions are cached per class in an atom, and each class's fields are found by probing
 * ids until a run of misses.
 */
package bradavia.types;

import bradavia.Clj;
import clojure.lang.AFn;
import clojure.lang.Atom;
import clojure.lang.IObj;
import clojure.lang.RT;
import clojure.lang.Symbol;
import org.apache.cassandra.thrift.CfDef;
import org.apache.cassandra.thrift.Column;
import org.apache.cassandra.thrift.KsDef;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class ThriftTest {
	static final String NS = "bradavia.types.thrift";

	/**
	 * Wraps map->thrift. The arguments are the map, then an optional class, then an optional map
	 * of field converters.
	 */
	static Object thrift(Object... args) {
		return Clj.call(NS, "map->thrift", args);
	}

	/**
	 * Wraps thrift->map. The arguments are the struct, then an optional map of field converters,
	 * then an optional map of values to leave out.
	 */
	static Object map(Object... args) {
		return Clj.call(NS, "thrift->map", args);
	}

	// An mfn turning :cf_defs into CfDefs (klass CfDef) or back into maps (klass null).
	static Object cfDefs(Class<?> klass) {
		return RT.map(RT.keyword(null, "cf_defs"), new AFn() {
			public Object invoke(Object cfs) {
				return Clj.call("clojure.core", "mapv", new AFn() {
					public Object invoke(Object cf) {
						return klass == null ? map(cf) : thrift(cf, klass);
					}
				}, cfs);
			}
		});
	}

	@Test
	public void keyspaceMapsRoundTrip() {
		// The nested :cf_defs entry becomes a list of CfDef only because cfDefs(CfDef.class)
		// converts each element; the struct itself does not.
		Object m = Clj.edn("{:name 'app' :strategy_class 'SimpleStrategy' :strategy_options {'replication_factor' '1'}"
				+ " :replication_factor 2 :cf_defs [{:name 'user' :keyspace 'app'}]}");
		KsDef ks = (KsDef) thrift(m, KsDef.class, cfDefs(CfDef.class));
		assertEquals(new KsDef("app", "SimpleStrategy", List.of(new CfDef("app", "user"))).setReplication_factor(2)
				.setStrategy_options(Map.of("replication_factor", "1")), ks);
		// durable_writes and the CfDef's column_type etc. hold their defaults, so they are left out.
		Clj.assertEquiv(m, map(ks, cfDefs(null)));
		assertEquals(RT.map(RT.keyword(null, "class"), KsDef.class), ((IObj) map(ks)).meta());
		assertEquals(ks, thrift(map(ks)));
		// Fields equal to the third argument are dropped like defaults. Here the name 'app' and
		// replication_factor 2 go. cf_defs is removed because, with no converter, it still holds
		// CfDef objects.
		Clj.assertEquiv(Clj.edn("{:strategy_class 'SimpleStrategy' :strategy_options {'replication_factor' '1'}}"),
				RT.dissoc(map(ks, null, Clj.edn("{:name 'app' :replication_factor 2}")), RT.keyword(null, "cf_defs")));

		// :other names no Column field and is ignored. The string name becomes a ByteBuffer of its
		// bytes.
		Object column = RT.map(RT.keyword(null, "name"), "c", RT.keyword(null, "value"), "v".getBytes(),
				RT.keyword(null, "timestamp"), 5, RT.keyword(null, "other"), 1);
		Column c = (Column) thrift(column, Column.class);
		assertEquals(new Column(ByteBuffer.wrap("c".getBytes())).setValue("v".getBytes()).setTimestamp(5), c);
	}

	@Test
	public void mapToThriftNeedsAThriftClass() {
		// String is not a Thrift class, and the second call has neither a class argument nor
		// :class metadata to fall back on.
		assertThrows(IllegalArgumentException.class, () -> thrift(Clj.edn("{:name 'x'}"), String.class));
		assertThrows(IllegalArgumentException.class, () -> thrift(Clj.edn("{:name 'x'}")));
	}

	@Test
	public void descriptionsAreCachedAndFieldsFound() {
		Object description = Clj.call(NS, "get-thrift", KsDef.class);
		// assertSame proves the second lookup returns the cached object rather than building an
		// equal one.
		assertSame(description, Clj.call(NS, "get-thrift", KsDef.class));
		assertNotNull(RT.get(((Atom) RT.var(NS, "*cache*").deref()).deref(), KsDef.class));
		assertEquals(Integer.TYPE, RT.get(RT.get(description, RT.keyword(null, "types")), "replication_factor"));
		// The vector is applied as a chain to the description: first :fields, then keys, which
		// yields the field names.
		Object chain = RT.vector(RT.keyword(null, "fields"), RT.var("clojure.core", "keys").getRawRoot());
		assertEquals(Clj.edn("#{'name' 'strategy_class' 'strategy_options' 'replication_factor' 'cf_defs' 'durable_writes'}"),
				Clj.call("clojure.core", "set", Clj.call(NS, "get-thrift", KsDef.class, chain)));
		// CfDef's ids have gaps of two; four misses in a row end the probe.
		assertEquals(38, RT.count(Clj.call(NS, "thrift-fields", new CfDef())));
		Object odd = RT.var("clojure.core", "odd?").getRawRoot();
		// Trace with n 2: 1 and 3 pass, 2 misses once, 5 passes, 4 and 6 make two misses in a row
		// and stop. So 8 and 7 are never read.
		assertEquals(Clj.edn("[1 3 5]"), Clj.call(NS, "take-while-seq", 2, odd, Clj.edn("[1 3 2 5 4 6 8 7]")));
		// Only misses in a row count: a hit allows n again.
		assertEquals(Clj.edn("[1 1]"), Clj.call(NS, "take-while-seq", 2, odd, Clj.edn("[2 1 2 1 2 2 1]")));
		// A primitive's name resolves to its primitive class; other names resolve as class names.
		assertEquals(Integer.TYPE, Clj.call(NS, "class-for", Symbol.intern("int")));
		assertEquals(String.class, Clj.call(NS, "class-for", Symbol.intern("java.lang.String")));
	}
}
