/*
 * Streams a column family's rows, or one row's columns, as a lazy sequence that fetches from the
 * server one batch at a time. invoke reads the keyspace, column family and optional row from args,
 * and the batch size and start key from opts. batch then builds each step: it asks for one slice,
 * turns the result into pairs, and ends them with a LazySeq for the next step unless the slice
 * came back short.
 */
package bradavia.api.connection;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IPersistentMap;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.LazySeq;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Util;
import org.apache.cassandra.thrift.ColumnOrSuperColumn;
import org.apache.cassandra.thrift.ColumnParent;
import org.apache.cassandra.thrift.ConsistencyLevel;
import org.apache.cassandra.thrift.KeyRange;
import org.apache.cassandra.thrift.KeySlice;
import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * A lazy sequence, read in batches of (:batch opts): without row, cf's rows as [row {column value}]; with row,
 * its columns as [column value]; from (:start opts).
 */
public final class stream_in$stream_in extends AFunction {
	public static final Keyword const__0 = RT.keyword(null, "batch");
	public static final Keyword const__1 = RT.keyword(null, "start");

	public Object invoke(Object conn, Object args, Object opts) {
		Object ks = RT.nth(args, 0, null), cf = RT.nth(args, 1, null), row = RT.nth(args, 2, null);
		if (ks == null || cf == null)
			throw new IllegalArgumentException("stream-in needs a keyspace and a column family: " + args);
		Object start = RT.get(opts, const__1);
		// The batch size defaults to 100 and the start to the empty string.
		return batch((Connection) conn, ks, new ColumnParent(String.valueOf(cf)), row,
				RT.intCast(RT.get(opts, const__0, 100)), start == null ? "" : String.valueOf(start), false);
	}

	// A later batch starts at the last key of the one before, which it reads again and passes over.
	static LazySeq batch(Connection conn, Object ks, ColumnParent cf, Object row, int size, String start, boolean again) {
		return new LazySeq(new AFn() {
			public Object invoke() {
				// A repeat batch reads its start key again, so it asks for one more: a size of 100
				// asks for 101, leaving room for up to 100 new items.
				int count = again ? size + 1 : size;
				List<Object> items = new ArrayList<>();
				String last = start;
				try {
					if (row == null) {
						List<KeySlice> rows = conn.client(ks).get_range_slices(cf, Connection.slice("", Integer.MAX_VALUE),
								new KeyRange(count).setStart_key(Connection.bytes(start)).setEnd_key(new byte[0]), ConsistencyLevel.ONE);
						for (KeySlice slice : rows) {
							last = Connection.string(slice.key);
							// Rows with no columns are left out of items, but they still move last
							// and count against the batch.
							if (!slice.columns.isEmpty() && !(again && last.equals(start)))
								items.add(RT.vector(last, columns(slice.columns)));
						}
						// Example: a repeat batch of size 100 that gets 40 of its 101 rows leaves
						// count at 61 and ends the stream; a full 101 leaves 0, and another batch
						// follows from last.
						count -= rows.size();
					} else {
						List<ColumnOrSuperColumn> columns = conn.client(ks).get_slice(Connection.bytes(row), cf,
								Connection.slice(start, count), ConsistencyLevel.ONE);
						for (ColumnOrSuperColumn c : columns) {
							last = Connection.string(c.column.name);
							if (!(again && last.equals(start)))
								items.add(RT.vector(last, Connection.value(c.column)));
						}
						count -= columns.size();
					}
				} catch (TException e) {
					throw Util.sneakyThrow(e);
				}
				// A short batch is the last one.
				ISeq out = count > 0 ? null : batch(conn, ks, cf, row, size, last, true);
				// Consing from the end keeps the server's order and puts the lazy tail after the
				// last item.
				for (int i = items.size() - 1; i >= 0; i--)
					out = RT.cons(items.get(i), out);
				return out;
			}
		});
	}

	/**
	 * Maps each column name of one row to its EDN-read value.
	 */
	static IPersistentMap columns(List<ColumnOrSuperColumn> columns) {
		IPersistentMap out = PersistentArrayMap.EMPTY;
		for (ColumnOrSuperColumn c : columns)
			out = out.assoc(Connection.string(c.column.name), Connection.value(c.column));
		return out;
	}
}
