/*
 * Replays a -diff result onto the core's database through IMap, with every part keyed by path
 * vectors.
 */
package mibevan;

import bradavia.protocols.IMap;
import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.util.Map;

/** Applies a diff: puts the added entries, drops the removed paths, sets the changed ones to their new values. */
public final class core$_patch extends AFunction {
	public static final Keyword const__0 = RT.keyword(null, "added");
	public static final Keyword const__1 = RT.keyword(null, "removed");
	public static final Keyword const__2 = RT.keyword(null, "changed");

	public Object invoke(Object self, Object changes) {
		IMap db = (IMap) ((core) self).state;
		// Added entries go through put-in, then removed paths through drop-in, then changed paths
		// through set-in with the second element of each [old new] pair. A missing part is nil,
		// and its loop runs zero times.
		for (ISeq s = RT.seq(RT.get(changes, const__0)); s != null; s = s.next())
			db._put_in(((Map.Entry) s.first()).getKey(), ((Map.Entry) s.first()).getValue());
		for (ISeq s = RT.seq(RT.get(changes, const__1)); s != null; s = s.next())
			db._drop_in(((Map.Entry) s.first()).getKey());
		for (ISeq s = RT.seq(RT.get(changes, const__2)); s != null; s = s.next())
			db._set_in(((Map.Entry) s.first()).getKey(), RT.second(((Map.Entry) s.first()).getValue()));
		return null;
	}
}
