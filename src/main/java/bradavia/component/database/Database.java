/*
 * Holds an optional open Connection in an atom. start builds one to meta's :host and :port, with
 * meta itself as its options, and connects it; stop disconnects any open one and clears the atom.
 * Each map operation forwards to whatever the atom holds, so calls before start or after stop
 * reach null. Lookups of :meta and :connection return the fields, which is how component-command
 * finds the atom.
 */
package bradavia.component.database;

import bradavia.api.connection.Connection;
import bradavia.protocols.IMap;
import clojure.lang.Atom;
import clojure.lang.ILookup;
import clojure.lang.Keyword;
import clojure.lang.RT;

/** A component holding a Connection to the :host and :port of its meta while it is started. */
public class Database implements IMap, ILookup {
	public static final Keyword const__0 = RT.keyword(null, "meta");
	public static final Keyword const__1 = RT.keyword(null, "connection");
	public static final Keyword const__2 = RT.keyword(null, "host");
	public static final Keyword const__3 = RT.keyword(null, "port");

	public final Object meta;
	public final Atom connection = new Atom(null);

	public Database(Object meta) {
		this.meta = meta;
	}

	public Object valAt(Object key) {
		return valAt(key, null);
	}

	public Object valAt(Object key, Object notFound) {
		// Keywords are interned, so identity comparison matches them; any other key gives
		// notFound.
		return key == const__0 ? meta : key == const__1 ? connection : notFound;
	}

	public Database start() {
		// meta's :host must be a String and :port a Number, or the casts fail before any
		// connection is made.
		connection.reset(new Connection((String) RT.get(meta, const__2), (Number) RT.get(meta, const__3), meta).connect());
		return this;
	}

	public Database stop() {
		Object open = connection.deref();
		if (open != null)
			((Connection) open).disconnect();
		connection.reset(null);
		return this;
	}

	IMap connected() {
		return (IMap) connection.deref();
	}

	public Object _put_in(Object arr, Object v) {
		return connected()._put_in(arr, v);
	}

	public Object _peek_in(Object arr) {
		return connected()._peek_in(arr);
	}

	public Object _keys_in(Object arr) {
		return connected()._keys_in(arr);
	}

	public Object _drop_in(Object arr) {
		return connected()._drop_in(arr);
	}

	public Object _set_in(Object arr, Object v) {
		return connected()._set_in(arr, v);
	}

	public Object _mutate_in(Object ks, Object addMap, Object delVec) {
		return connected()._mutate_in(ks, addMap, delVec);
	}

	public String toString() {
		return "#Database{:host " + RT.printString(RT.get(meta, const__2)) + ", :port " + RT.printString(RT.get(meta, const__3))
				+ ", :connected " + (connection.deref() != null) + "}";
	}
}
