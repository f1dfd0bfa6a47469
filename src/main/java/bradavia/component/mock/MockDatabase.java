/*
 * Keeps each database as an atom over one nested map, fetched through get-db by name on every
 * call. Instances built with the same :name share data, and one without a name gets a random UUID
 * name of its own. Writes are swaps of that atom, and reads use get-in on its current value.
 */
package bradavia.component.mock;

import bradavia.protocols.IMap;
import clojure.lang.AFn;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.UUID;

/** An in-memory database: every call works on the db that get-db gives for this one's name. */
public class MockDatabase implements IMap {
	public static final Var const__0 = RT.var("bradavia.component.mock", "get-db");
	public static final Var const__1 = RT.var("bradavia.component.mock", "merge-nested");
	public static final Var const__2 = RT.var("bradavia.component.mock", "dissoc-in");
	public static final Var const__3 = RT.var("clojure.core", "assoc-in");
	public static final Var const__4 = RT.var("clojure.core", "get-in");
	public static final Keyword const__5 = RT.keyword(null, "name");

	public final Object meta;
	final Object name;

	public MockDatabase(Object meta) {
		this.meta = meta;
		Object name = RT.get(meta, const__5);
		this.name = name != null ? name : UUID.randomUUID().toString();
	}

	Atom db() {
		return (Atom) ((IFn) const__0.getRawRoot()).invoke(name);
	}

	public Object _put_in(Object arr, Object v) {
		// An empty selector takes v as the whole nested map; otherwise v is wrapped under the
		// path, and the result is deep-merged in with merge-nested.
		Object m = RT.count(arr) == 0 ? v : ((IFn) const__3.getRawRoot()).invoke(PersistentArrayMap.EMPTY, arr, v);
		return db().swap((IFn) const__1.getRawRoot(), m);
	}

	public Object _peek_in(Object arr) {
		return ((IFn) const__4.getRawRoot()).invoke(db().deref(), arr);
	}

	public Object _keys_in(Object arr) {
		return RT.keys(_peek_in(arr));
	}

	public Object _drop_in(Object arr) {
		// An empty selector empties the db; otherwise dissoc-in removes the path along with any
		// maps it leaves empty.
		return RT.count(arr) == 0 ? db().reset(PersistentArrayMap.EMPTY) : db().swap((IFn) const__2.getRawRoot(), arr);
	}

	public Object _set_in(Object arr, Object v) {
		// Unlike put-in, this replaces the value at arr instead of merging into it.
		return RT.count(arr) == 0 ? db().reset(v) : db().swap((IFn) const__3.getRawRoot(), arr, v);
	}

	public Object _mutate_in(Object ks, Object addMap, Object delVec) {
		return db().swap(new AFn() {
			public Object invoke(Object m) {
				// The adds are merged under ks, then each delete path is prefixed with ks and
				// removed, all within one swap.
				Object out = ((IFn) const__1.getRawRoot()).invoke(m, RT.map(ks, addMap));
				for (ISeq s = RT.seq(delVec); s != null; s = s.next())
					out = ((IFn) const__2.getRawRoot()).invoke(out, RT.cons(ks, s.first()));
				return out;
			}
		});
	}

	public String toString() {
		return "#MockDatabase{:name " + RT.printString(name) + "}";
	}
}
