/*
 * Presents a Cassandra node, reached over Thrift, as one nested map of keyspace, column family,
 * row and column, addressed by selectors of up to four keys. connect must run first. It opens the
 * framed transport and builds the single client that every later call shares, including the
 * keyspace each call sets on it. Reads list keyspaces or column families from the server's schema
 * and hand row and column reads to stream-in. Puts, drops and mutations become schema changes,
 * removes, or one batch_mutate per keyspace through write. Keys are stored as UTF-8 bytes of
 * String.valueOf and values as printed EDN, and every write takes its timestamp from one
 * increasing counter.
 */
package bradavia.api.connection;

import bradavia.protocols.IMap;
import clojure.lang.AFn;
import clojure.lang.EdnReader;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Util;
import clojure.lang.Var;
import org.apache.cassandra.thrift.Cassandra;
import org.apache.cassandra.thrift.CfDef;
import org.apache.cassandra.thrift.Column;
import org.apache.cassandra.thrift.ColumnOrSuperColumn;
import org.apache.cassandra.thrift.ColumnPath;
import org.apache.cassandra.thrift.ConsistencyLevel;
import org.apache.cassandra.thrift.Deletion;
import org.apache.cassandra.thrift.KsDef;
import org.apache.cassandra.thrift.Mutation;
import org.apache.cassandra.thrift.NotFoundException;
import org.apache.cassandra.thrift.SlicePredicate;
import org.apache.cassandra.thrift.SliceRange;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A Thrift connection to a Cassandra 2.0 node, read and written as one nested map. */
public class Connection implements IMap {
	static {
		// Java callers reach the namespaces through this class, so it loads them itself.
		RT.var("clojure.core", "require").invoke(Symbol.intern("bradavia.types.thrift"),
				Symbol.intern("bradavia.api.connection.stream-in"));
	}

	/**
	 * These are looked up after the static block above, whose require loads their namespaces, and
	 * each root is read only when a method runs.
	 */
	public static final Var const__0 = RT.var("bradavia.types.thrift", "map->thrift");
	public static final Var const__1 = RT.var("bradavia.types.thrift", "thrift->map");
	public static final Var const__2 = RT.var("bradavia.api.connection.stream-in", "stream-in");
	public static final Var const__3 = RT.var("clojure.core", "into");
	public static final Var const__4 = RT.var("clojure.core", "assoc-in");
	public static final Var const__5 = RT.var("clojure.core", "merge");
	public static final Var const__6 = RT.var("clojure.core", "partial");
	public static final Var const__7 = RT.var("clojure.core", "mapv");
	public static final Keyword const__8 = RT.keyword(null, "timeout");
	public static final Keyword const__9 = RT.keyword(null, "name");
	public static final Keyword const__10 = RT.keyword(null, "cf_defs");
	/**
	 * These names are hidden from listings, reads and drops: keyspace answers null for them and
	 * keyspaces skips them.
	 */
	static final Set<String> SYSTEM = Set.of("system", "system_auth", "system_traces");

	final String host;
	final int port;
	/**
	 * Only its :timeout is read here, by connect.
	 */
	final Object opts;
	/**
	 * Both stay null until connect, and disconnect closes the transport but leaves the client set.
	 */
	TTransport transport;
	Cassandra.Client client;
	/**
	 * The last timestamp handed out, in microseconds, guarded by the lock of timestamp.
	 */
	long lastTimestamp;

	/**
	 * Only the address is stored, and nothing touches the network until connect; the port is
	 * narrowed to an int, so a Long such as 9160L fits.
	 */
	public Connection(String host, Number port, Object opts) {
		this.host = host;
		this.port = port.intValue();
		this.opts = opts;
	}

	interface Call {
		Object run() throws TException;
	}

	// IMap's methods declare no exceptions, so the client's are rethrown unchecked.
	static Object call(Call call) {
		try {
			return call.run();
		} catch (TException e) {
			// sneakyThrow throws the TException itself, unwrapped, so callers can still catch it
			// by its own type.
			throw Util.sneakyThrow(e);
		}
	}

	public Connection connect() {
		// A :timeout in opts becomes the socket timeout in milliseconds; without it the socket
		// keeps TSocket's default.
		Object timeout = RT.get(opts, const__8);
		TSocket socket = timeout == null ? new TSocket(host, port) : new TSocket(host, port, RT.intCast(timeout));
		transport = new TFramedTransport(socket);
		call(() -> {
			transport.open();
			return null;
		});
		// Every other method uses this one client, so calls made before connect find it null.
		client = new Cassandra.Client(new TBinaryProtocol(transport));
		return this;
	}

	public void disconnect() {
		// Later calls use the closed transport until connect builds a new one.
		transport.close();
	}

	/** The client with its keyspace set to ks. */
	public Cassandra.Client client(Object ks) throws TException {
		// The keyspace is state on the shared client, so each keyspace-scoped call sets it again
		// rather than relying on whatever was set last.
		client.set_keyspace(String.valueOf(ks));
		return client;
	}

	public static ByteBuffer bytes(Object key) {
		// Keys of any type become the UTF-8 bytes of String.valueOf, so the row key 7 and the
		// string "7" address the same row.
		return ByteBuffer.wrap(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
	}

	public static String string(ByteBuffer b) {
		// This is the inverse of bytes: the buffer's readable bytes decoded as UTF-8.
		return new String(TBaseHelper.byteBufferToByteArray(b), StandardCharsets.UTF_8);
	}

	public static Object value(Column c) {
		// write stores values as printed EDN, so 3 reads back as the number 3, and "red", stored
		// with its quotes, reads back as the string red.
		return EdnReader.readString(string(c.value), PersistentArrayMap.EMPTY);
	}

	public static SlicePredicate slice(Object start, int count) {
		// A forward slice of at most count columns from start; stream-in uses it for a row's
		// columns, and with Integer.MAX_VALUE for every column of each row.
		return new SlicePredicate().setSlice_range(new SliceRange(bytes(start), bytes(""), false, count));
	}

	// Microseconds, above the last one, so a drop followed by a put keeps the put.
	synchronized long timestamp() {
		// Example: with the clock at 1,000 ms the candidate is 1,000,000 µs, but if 1,000,000 was
		// already handed out the result is 1,000,001. Values therefore rise strictly even within
		// one millisecond, and the lock keeps this true across threads.
		return lastTimestamp = Math.max(System.currentTimeMillis() * 1000, lastTimestamp + 1);
	}

	static Object[] path(Object arr) {
		Object[] p = RT.toArray(arr);
		// Longer selectors fail here before any server call; an empty one means the whole
		// database.
		if (p.length > 4)
			throw new IllegalArgumentException("a selector is keyspace, column family, row, column at most: " + arr);
		return p;
	}

	List<KsDef> keyspaces() throws TException {
		List<KsDef> out = new ArrayList<>();
		// describe_keyspaces lists every keyspace, and the system ones are dropped from it.
		for (KsDef def : client.describe_keyspaces())
			if (!SYSTEM.contains(def.name))
				out.add(def);
		return out;
	}

	KsDef keyspace(Object ks) throws TException {
		try {
			// Returns null both for system names and for keyspaces the server reports as not
			// found, so callers treat both as absent.
			return SYSTEM.contains(String.valueOf(ks)) ? null : client.describe_keyspace(String.valueOf(ks));
		} catch (NotFoundException e) {
			return null;
		}
	}

	boolean hasColumnFamily(Object ks, Object cf) throws TException {
		return hasColumnFamily(keyspace(ks), cf);
	}

	static boolean hasColumnFamily(KsDef def, Object cf) {
		// Names are compared as strings, so a keyword or number cf matches the column family named
		// by its String.valueOf; a null definition gives false.
		return def != null && def.cf_defs.stream().anyMatch(c -> c.name.equals(String.valueOf(cf)));
	}

	static IPersistentMap keyspaceMap(Object ks) {
		// These are the defaults for a new keyspace: SimpleStrategy with replication factor 1 and
		// no column families. initSchema merges a schema entry over this map.
		return RT.map(const__9, ks, RT.keyword(null, "strategy_class"), "org.apache.cassandra.locator.SimpleStrategy",
				RT.keyword(null, "strategy_options"), RT.map("replication_factor", "1"), const__10, PersistentVector.EMPTY);
	}

	Object thrift(Object m, Class<?> klass) {
		// Converts a Clojure map into an instance of the given Thrift class through map->thrift.
		return ((IFn) const__0.getRawRoot()).invoke(m, klass);
	}

	public Object _keys_in(Object arr) {
		Object[] p = path(arr);
		return call(() -> {
			// Below the keyspace level the keys come from a full read through _peek_in. At the top
			// they are the user keyspace names, and at one key the keyspace's column family names,
			// from the schema.
			if (p.length > 1)
				return RT.keys(_peek_in(arr));
			List<String> names = new ArrayList<>();
			KsDef def = p.length == 1 ? keyspace(p[0]) : null;
			// A missing keyspace leaves names empty, and RT.seq of an empty list is null.
			if (p.length == 0)
				keyspaces().forEach(k -> names.add(k.name));
			else if (def != null)
				def.cf_defs.forEach(c -> names.add(c.name));
			return RT.seq(names);
		});
	}

	public Object _peek_in(Object arr) {
		Object[] p = path(arr);
		return call(() -> {
			// A missing keyspace or column family reads as null before any slice call is made.
			if (p.length >= 2 && !hasColumnFamily(p[0], p[1]))
				return null;
			IPersistentMap out = PersistentArrayMap.EMPTY;
			// Reads every user keyspace in full; this level gives a map even when it is empty,
			// unlike the deeper levels, which give null.
			if (p.length == 0) {
				for (KsDef def : keyspaces())
					out = assocSome(out, def.name, _peek_in(RT.vector(def.name)));
				return out;
			}
			if (p.length == 1) {
				KsDef def = keyspace(p[0]);
				if (def == null)
					return null;
				for (CfDef cf : def.cf_defs)
					out = assocSome(out, cf.name, _peek_in(RT.vector(p[0], cf.name)));
				// A keyspace whose column families all read as null is null itself, so empty parts
				// vanish from the map one level up.
				return out.count() == 0 ? null : out;
			}
			IFn streamIn = (IFn) const__2.getRawRoot();
			if (p.length == 4) {
				// For a single column, the row is streamed from p[3] with batch size 1 and its
				// first pair is taken. RT.first realizes only that first batch.
				Object first = RT.first(streamIn.invoke(this, RT.vector(p[0], p[1], p[2]),
						RT.map(RT.keyword(null, "start"), p[3], RT.keyword(null, "batch"), 1)));
				// When p[3] is absent, the first column the slice returns may have another name,
				// so the name is compared before the value is returned.
				return first != null && RT.first(first).equals(String.valueOf(p[3])) ? RT.second(first) : null;
			}
			// Two keys give {row {column value}} from the row stream, and three give {column
			// value} from the row's columns. into consumes the whole lazy sequence, so this reads
			// every batch.
			Object rows = ((IFn) const__3.getRawRoot()).invoke(out, streamIn.invoke(this, RT.vector(p), null));
			return RT.count(rows) == 0 ? null : rows;
		});
	}

	static IPersistentMap assocSome(IPersistentMap m, Object k, Object v) {
		// Skipping nulls keeps empty keyspaces and column families out of read results.
		return v == null ? m : m.assoc(k, v);
	}

	public Object _put_in(Object arr, Object v) {
		Object[] p = path(arr);
		// Example: ["shop" "items" "pear" "price"] with 4 becomes {"shop" {"items" {"pear"
		// {"price" 4}}}}; with an empty selector, v must already be that whole nested map.
		Object m = p.length == 0 ? v : ((IFn) const__4.getRawRoot()).invoke(PersistentArrayMap.EMPTY, arr, v);
		return call(() -> {
			// Each keyspace gets its own write, and so its own batch_mutate, because the client's
			// keyspace is set per batch.
			for (ISeq s = RT.seq(m); s != null; s = s.next()) {
				Map.Entry ks = (Map.Entry) s.first();
				write(String.valueOf(ks.getKey()), ks.getValue(), null);
			}
			return null;
		});
	}

	// One batch_mutate in keyspace ks: add's columns ({cf {row {column value}}}), then del's paths deleted.
	void write(String ks, Object add, Object del) throws TException {
		KsDef def = keyspace(ks);
		// A missing keyspace is created with the keyspaceMap defaults before anything is written,
		// even if add holds no columns.
		if (def == null) {
			def = (KsDef) thrift(keyspaceMap(ks), KsDef.class);
			client.system_add_keyspace(def);
		}
		// Mutations are keyed by row bytes, then by column family name, the shape batch_mutate
		// takes.
		Map<ByteBuffer, Map<String, List<Mutation>>> batch = new HashMap<>();
		for (ISeq cfs = RT.seq(add); cfs != null; cfs = cfs.next()) {
			Map.Entry cf = (Map.Entry) cfs.first();
			String name = String.valueOf(cf.getKey());
			// A missing column family is created from a map holding only keyspace and name; def is
			// the one read before the loop, and each column family name appears once in add.
			if (!hasColumnFamily(def, name))
				client(ks).system_add_column_family((CfDef) thrift(RT.map(RT.keyword(null, "keyspace"), ks, const__9, name), CfDef.class));
			for (ISeq rows = RT.seq(cf.getValue()); rows != null; rows = rows.next()) {
				Map.Entry row = (Map.Entry) rows.first();
				for (ISeq cols = RT.seq(row.getValue()); cols != null; cols = cols.next()) {
					Map.Entry col = (Map.Entry) cols.first();
					// Each column gets its own timestamp, and its value is stored as the UTF-8 of
					// its printed form, which value reads back.
					Object column = thrift(RT.map(const__9, String.valueOf(col.getKey()), RT.keyword(null, "value"),
							RT.printString(col.getValue()).getBytes(StandardCharsets.UTF_8), RT.keyword(null, "timestamp"), timestamp()), Column.class);
					mutations(batch, row.getKey(), name).add(new Mutation().setColumn_or_supercolumn(new ColumnOrSuperColumn().setColumn((Column) column)));
				}
			}
		}
		// Deletions come after the adds and take later timestamps than all of them. A path of [cf
		// row] deletes the row in that column family, [cf row column] deletes one column, and keys
		// past the third are ignored.
		for (ISeq s = RT.seq(del); s != null; s = s.next()) {
			Object[] p = RT.toArray(s.first());
			Deletion deletion = new Deletion().setTimestamp(timestamp());
			if (p.length > 2)
				deletion.setPredicate(new SlicePredicate().setColumn_names(List.of(bytes(p[2]))));
			mutations(batch, p[1], String.valueOf(p[0])).add(new Mutation().setDeletion(deletion));
		}
		// When there is nothing to add or delete, batch_mutate is not called at all.
		if (!batch.isEmpty())
			client(ks).batch_mutate(batch, ConsistencyLevel.ONE);
	}

	static List<Mutation> mutations(Map<ByteBuffer, Map<String, List<Mutation>>> batch, Object row, String cf) {
		// ByteBuffer equality compares content, so two paths to the same row key share one row
		// entry.
		return batch.computeIfAbsent(bytes(row), r -> new HashMap<>()).computeIfAbsent(cf, c -> new ArrayList<>());
	}

	public Object _drop_in(Object arr) {
		Object[] p = path(arr);
		return call(() -> {
			// Zero keys drop every user keyspace, one drops that keyspace if present, two drop its
			// column family, three one row and four one column. A missing keyspace or column
			// family makes this do nothing.
			if (p.length == 0) {
				for (KsDef def : keyspaces())
					client.system_drop_keyspace(def.name);
			} else if (p.length == 1) {
				if (keyspace(p[0]) != null)
					client.system_drop_keyspace(String.valueOf(p[0]));
			} else if (hasColumnFamily(p[0], p[1])) {
				if (p.length == 2) {
					client(p[0]).system_drop_column_family(String.valueOf(p[1]));
				} else {
					// With three keys the ColumnPath names only the column family, so remove
					// deletes the whole row there.
					ColumnPath column = new ColumnPath(String.valueOf(p[1]));
					if (p.length == 4)
						column.setColumn(bytes(p[3]));
					client(p[0]).remove(bytes(p[2]), column, timestamp(), ConsistencyLevel.ONE);
				}
			}
			return null;
		});
	}

	public Object _set_in(Object arr, Object v) {
		// The drop runs first so only v's contents remain at arr; the drop and the put are
		// separate server calls, not one batch.
		_drop_in(arr);
		return _put_in(arr, v);
	}

	/**
	 * ks names one keyspace, addMap is {cf {row {column value}}} and delVec holds [cf row] or [cf
	 * row column] paths, and all of it is sent in one batch_mutate.
	 */
	public Object _mutate_in(Object ks, Object addMap, Object delVec) {
		return call(() -> {
			write(String.valueOf(ks), addMap, delVec);
			return null;
		});
	}

	/** The user keyspaces as thrift->map KsDef maps, their :cf_defs thrift->map CfDef maps. */
	public Object schema() {
		return call(() -> {
			IFn toMap = (IFn) const__1.getRawRoot();
			Object mfn = RT.map(const__10, ((IFn) const__6.getRawRoot()).invoke(const__7.getRawRoot(), toMap));
			List<Object> out = new ArrayList<>();
			// Only user keyspaces are listed, so system ones never appear here and initSchema
			// never recreates them.
			for (KsDef def : keyspaces())
				out.add(toMap.invoke(def, mfn));
			return PersistentVector.create(out);
		});
	}

	/** Makes each keyspace of a schema() vector, filling in what its map leaves out as put-in does. */
	public Object initSchema(Object schema) {
		return call(() -> {
			for (ISeq s = RT.seq(schema); s != null; s = s.next()) {
				// Each entry needs :name, which also becomes each column family's :keyspace.
				Object name = RT.get(s.first(), const__9);
				// Passed to map->thrift under :cf_defs, this turns each column family map, tagged
				// with this keyspace, into a CfDef.
				IFn cfDefs = new AFn() {
					public Object invoke(Object cfs) {
						List<Object> out = new ArrayList<>();
						for (ISeq c = RT.seq(cfs); c != null; c = c.next())
							out.add(thrift(RT.assoc(c.first(), RT.keyword(null, "keyspace"), name), CfDef.class));
						return out;
					}
				};
				// merge lets the entry's own keys win over the defaults, so an entry from schema()
				// keeps its strategy and options.
				Object m = ((IFn) const__5.getRawRoot()).invoke(keyspaceMap(name), s.first());
				// Each entry makes one system_add_keyspace call carrying all its column families.
				// An error on any entry ends the loop, and keyspaces made before it remain.
				client.system_add_keyspace((KsDef) ((IFn) const__0.getRawRoot()).invoke(m, KsDef.class, RT.map(const__10, cfDefs)));
			}
			return null;
		});
	}
}
