/*
 * Loads the Clojure namespace bradavia.api.connection.stream-in when this class is initialized.
 * The static block fills the constant fields, pushes namespace and loader bindings, runs load, and
 * then pops those bindings. load makes the namespace current with in-ns, runs the namespace setup
 * object, and gives the stream-in var its metadata and a function object. All shared state is
 * public static fields that __init0 writes once and load reads.
 */
package bradavia.api.connection;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class stream_in__init {
	public static Var const__0;
	public static AFn const__1;
	public static AFn const__2;
	public static Var const__3;
	public static Keyword const__4;
	public static Keyword const__5;
	public static Object const__6;
	public static Keyword const__7;
	public static Object const__8;
	public static Keyword const__9;
	public static Object const__10;
	public static AFn const__11;

	static {
		try {
			// This must run first, because load reads const__0, const__1, const__2, const__3 and
			// const__11, and those stay null until __init0 fills them.
			__init0();
			// in-ns changes the current namespace through Var.set, which only works on a
			// thread-bound var, so the current namespace and class loader are bound here before
			// load runs.
			clojure.lang.Compiler.pushNSandLoader(Class.forName("bradavia.api.connection.stream_in__init").getClassLoader());
			try {
				load();
			} finally {
				// This is in finally so the bindings pushed above are removed from the loading
				// thread even when load throws.
				Var.popThreadBindings();
			}
		} catch (Throwable e) {
			// Any Throwable from setup or loading, checked or not, is rethrown unchanged, so class
			// initialization fails with the original cause.
			throw rethrow(e);
		}
	}

	public static void load() throws Exception {
		((IFn) const__0.getRawRoot()).invoke(const__1);
		new stream_in$loading__4958__auto__().invoke();
		// Symbol equality compares name and namespace, so only clojure.core itself would skip the
		// transaction step; these two symbols always differ, so it runs on every load.
		if (!const__1.equals(const__2)) {
			LockingTransaction.runInTransaction(new stream_in$fn__4782());
		}
		// Metadata is set before the root is bound, so the var already carries its source file,
		// position and arglists by the time it holds a function.
		const__3.setMeta((IPersistentMap) const__11);
		const__3.bindRoot(new stream_in$stream_in());
	}

	public static void __init0() {

		const__0 = RT.var("clojure.core", "in-ns");
		const__1 = Symbol.intern(null, "bradavia.api.connection.stream-in");
		const__2 = Symbol.intern(null, "clojure.core");
		const__3 = RT.var("bradavia.api.connection.stream-in", "stream-in");
		const__4 = RT.keyword(null, "file");
		const__5 = RT.keyword(null, "column");
		const__6 = Integer.valueOf(1);
		const__7 = RT.keyword(null, "line");
		const__8 = Integer.valueOf(10);
		const__9 = RT.keyword(null, "arglists");
		// The argument list has one arity: conn, then a vector destructured into ks, cf and row
		// with the whole vector kept as args, then opts.
		const__10 = PersistentList
				.create(Arrays.asList(
						new Object[] {
								RT.vector(new Object[] { Symbol.intern(null, "conn"),
										RT.vector(new Object[] { Symbol.intern(null, "ks"), Symbol.intern(null, "cf"),
												Symbol.intern(null, "row"), RT.keyword(null, "as"),
												Symbol.intern(null, "args") }),
										Symbol.intern(null, "opts") }) }));
		const__11 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"),
				"bradavia/api/connection/stream_in.clj", RT.keyword(null, "column"), Integer.valueOf(1),
				RT.keyword(null, "line"), Integer.valueOf(10), RT.keyword(null, "arglists"),
				PersistentList.create(Arrays.asList(new Object[] {
						RT.vector(new Object[] { Symbol.intern(null, "conn"),
								RT.vector(new Object[] { Symbol.intern(null, "ks"), Symbol.intern(null, "cf"),
										Symbol.intern(null, "row"), RT.keyword(null, "as"),
										Symbol.intern(null, "args") }),
								Symbol.intern(null, "opts") }) })) }));
	}

	/**
	 * This throws e without checked-exception declarations, because T is erased at run time and
	 * the cast does nothing. The RuntimeException return type lets callers write throw rethrow(e)
	 * so their control flow ends there. It never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		throw (T) e;
	}
}
