/*
 * A stand-in for a Cassandra 2.0 node's Thrift interface, kept in memory, for the tests and the example: a real
 * node needs Java 8, which these machines lack. It holds only the calls the library makes.
 */
package cassandra;

import org.apache.cassandra.thrift.Cassandra;
import org.apache.cassandra.thrift.CfDef;
import org.apache.cassandra.thrift.Column;
import org.apache.cassandra.thrift.ColumnOrSuperColumn;
import org.apache.cassandra.thrift.ColumnParent;
import org.apache.cassandra.thrift.ColumnPath;
import org.apache.cassandra.thrift.ConsistencyLevel;
import org.apache.cassandra.thrift.Deletion;
import org.apache.cassandra.thrift.InvalidRequestException;
import org.apache.cassandra.thrift.KeyRange;
import org.apache.cassandra.thrift.KeySlice;
import org.apache.cassandra.thrift.KsDef;
import org.apache.cassandra.thrift.Mutation;
import org.apache.cassandra.thrift.NotFoundException;
import org.apache.cassandra.thrift.SlicePredicate;
import org.apache.cassandra.thrift.SliceRange;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TProcessorFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

/** One client connection: its keyspace, over the node's shared keyspaces. */
public class CassandraStandIn {
	/** A keyspace's definition and its column families' rows, sorted by their bytes. */
	static class Keyspace {
		final KsDef def;
		final Map<String, TreeMap<byte[], TreeMap<byte[], Column>>> cfs = new HashMap<>();

		Keyspace(KsDef def) {
			this.def = def;
		}
	}

	final Map<String, Keyspace> keyspaces;
	String keyspace;

	CassandraStandIn(Map<String, Keyspace> keyspaces) {
		this.keyspaces = keyspaces;
	}

	/** Serves a new, empty node on localhost:port (0: a free port) in a daemon thread; returns the port. */
	public static int start(int port) throws TTransportException {
		Map<String, Keyspace> keyspaces = new HashMap<>();
		// Here the system keyspace has no column families; on a Cassandra node it holds its own
		// schema tables.
		keyspaces.put("system", new Keyspace(new KsDef("system", "org.apache.cassandra.locator.LocalStrategy", new ArrayList<>())));
		TServerSocket socket = new TServerSocket(new InetSocketAddress("localhost", port));
		TProcessorFactory sessions = new TProcessorFactory(null) {
			public TProcessor getProcessor(TTransport client) {
				CassandraStandIn session = new CassandraStandIn(keyspaces);
				return new Cassandra.Processor<>((Cassandra.Iface) Proxy.newProxyInstance(Cassandra.Iface.class.getClassLoader(),
						new Class<?>[] {Cassandra.Iface.class}, (proxy, method, args) -> session.handle(method, args)));
			}
		};
		TThreadPoolServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processorFactory(sessions)
				.transportFactory(new TFramedTransport.Factory()).protocolFactory(new TBinaryProtocol.Factory())
				.executorService(Executors.newCachedThreadPool(CassandraStandIn::daemon)));
		daemon(server::serve).start();
		return socket.getServerSocket().getLocalPort();
	}

	// Daemon threads, so the stand-in never keeps a JVM alive on its own.
	static Thread daemon(Runnable run) {
		Thread thread = new Thread(run, "cassandra-stand-in");
		thread.setDaemon(true);
		return thread;
	}

	public static void main(String[] args) throws Exception {
		System.out.println("Cassandra stand-in on localhost:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 9160));
		Thread.currentThread().join();
	}

	// Each Thrift call runs this class's method of the same name, one call at a time over the shared keyspaces.
	Object handle(Method method, Object[] args) throws Throwable {
		synchronized (keyspaces) {
			try {
				return CassandraStandIn.class.getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	static InvalidRequestException invalid(String why) {
		return new InvalidRequestException(why);
	}

	static byte[] bytes(ByteBuffer b) {
		return b == null ? new byte[0] : TBaseHelper.byteBufferToByteArray(b);
	}

	public List<KsDef> describe_keyspaces() {
		List<KsDef> out = new ArrayList<>();
		keyspaces.values().forEach(k -> out.add(new KsDef(k.def)));
		return out;
	}

	public KsDef describe_keyspace(String name) throws NotFoundException {
		if (!keyspaces.containsKey(name))
			throw new NotFoundException();
		return new KsDef(keyspaces.get(name).def);
	}

	public String system_add_keyspace(KsDef def) throws InvalidRequestException {
		if (keyspaces.containsKey(def.name))
			throw invalid("Keyspace names must be case-insensitively unique (" + def.name + " conflicts)");
		Keyspace k = new Keyspace(new KsDef(def).setCf_defs(new ArrayList<>()));
		keyspaces.put(def.name, k);
		for (CfDef cf : def.cf_defs)
			add(k, cf);
		return UUID.randomUUID().toString();
	}

	public String system_drop_keyspace(String name) throws InvalidRequestException {
		if (!keyspaces.containsKey(name) || name.equals("system"))
			throw invalid("Cannot drop keyspace " + name);
		keyspaces.remove(name);
		return UUID.randomUUID().toString();
	}

	public void set_keyspace(String name) throws InvalidRequestException {
		if (!keyspaces.containsKey(name))
			throw invalid("Keyspace '" + name + "' does not exist");
		keyspace = name;
	}

	public String system_add_column_family(CfDef cf) throws InvalidRequestException {
		Keyspace k = keyspaces.get(cf.keyspace);
		if (k == null)
			throw invalid("Keyspace '" + cf.keyspace + "' does not exist");
		if (k.cfs.containsKey(cf.name))
			throw invalid("Cannot add already existing column family \"" + cf.name + "\" to keyspace \"" + cf.keyspace + "\"");
		add(k, cf);
		return UUID.randomUUID().toString();
	}

	static void add(Keyspace k, CfDef cf) {
		k.def.cf_defs.add(new CfDef(cf).setKeyspace(k.def.name));
		k.cfs.put(cf.name, new TreeMap<>(Arrays::compareUnsigned));
	}

	public String system_drop_column_family(String cf) throws InvalidRequestException {
		rows(cf);
		keyspaces.get(keyspace).cfs.remove(cf);
		keyspaces.get(keyspace).def.cf_defs.removeIf(c -> c.name.equals(cf));
		return UUID.randomUUID().toString();
	}

	// The rows of cf in this connection's keyspace.
	TreeMap<byte[], TreeMap<byte[], Column>> rows(String cf) throws InvalidRequestException {
		Keyspace k = keyspace == null ? null : keyspaces.get(keyspace);
		if (k == null)
			throw invalid("You have not set a keyspace for this session");
		if (!k.cfs.containsKey(cf))
			throw invalid("unconfigured columnfamily " + cf);
		return k.cfs.get(cf);
	}

	public void batch_mutate(Map<ByteBuffer, Map<String, List<Mutation>>> batch, ConsistencyLevel level)
			throws InvalidRequestException {
		for (Map.Entry<ByteBuffer, Map<String, List<Mutation>>> row : batch.entrySet())
			for (Map.Entry<String, List<Mutation>> cf : row.getValue().entrySet()) {
				TreeMap<byte[], TreeMap<byte[], Column>> rows = rows(cf.getKey());
				byte[] key = bytes(row.getKey());
				for (Mutation m : cf.getValue()) {
					Deletion d = m.deletion;
					if (m.column_or_supercolumn != null) {
						Column c = m.column_or_supercolumn.column;
						// The column is replaced whatever its timestamp; Cassandra keeps whichever
						// version carries the higher timestamp.
						rows.computeIfAbsent(key, r -> new TreeMap<>(Arrays::compareUnsigned)).put(bytes(c.name), c);
					} else if (d.predicate == null) {
						rows.remove(key);
					} else {
						d.predicate.column_names.forEach(name -> delete(rows, key, name));
					}
				}
			}
	}

	static void delete(TreeMap<byte[], TreeMap<byte[], Column>> rows, byte[] key, ByteBuffer column) {
		TreeMap<byte[], Column> columns = rows.get(key);
		if (columns != null && columns.remove(bytes(column)) != null && columns.isEmpty())
			rows.remove(key);
	}

	/**
	 * Only start and count are honoured. Cassandra also applies the range's finish and reversed.
	 */
	static List<ColumnOrSuperColumn> slice(TreeMap<byte[], Column> columns, SliceRange range) {
		List<ColumnOrSuperColumn> out = new ArrayList<>();
		if (columns != null)
			for (Column c : columns.tailMap(bytes(range.start), true).values()) {
				if (out.size() >= range.count)
					break;
				out.add(new ColumnOrSuperColumn().setColumn(c));
			}
		return out;
	}

	public List<ColumnOrSuperColumn> get_slice(ByteBuffer key, ColumnParent parent, SlicePredicate predicate,
			ConsistencyLevel level) throws InvalidRequestException {
		return slice(rows(parent.column_family).get(bytes(key)), predicate.slice_range);
	}

	public List<KeySlice> get_range_slices(ColumnParent parent, SlicePredicate predicate, KeyRange range,
			ConsistencyLevel level) throws InvalidRequestException {
		List<KeySlice> out = new ArrayList<>();
		// Rows are walked in unsigned key-byte order from start_key, and end_key is ignored.
		// Cassandra's default partitioner returns rows in token order, not key order.
		for (Map.Entry<byte[], TreeMap<byte[], Column>> row : rows(parent.column_family).tailMap(bytes(range.start_key), true).entrySet()) {
			if (out.size() >= range.count)
				break;
			out.add(new KeySlice(ByteBuffer.wrap(row.getKey()), slice(row.getValue(), predicate.slice_range)));
		}
		return out;
	}

	/**
	 * The timestamp is ignored and data is deleted at once. In Cassandra a delete only hides
	 * columns written with an older timestamp.
	 */
	public void remove(ByteBuffer key, ColumnPath path, long timestamp, ConsistencyLevel level)
			throws InvalidRequestException {
		if (path.column == null)
			rows(path.column_family).remove(bytes(key));
		else
			delete(rows(path.column_family), bytes(key), path.column);
	}
}
