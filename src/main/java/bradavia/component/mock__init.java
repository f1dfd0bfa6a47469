/*
 * Loads the Clojure namespace bradavia.component.mock at class initialization, with the same
 * constant setup, binding push, load and pop as the other namespace loaders. load makes the
 * namespace current and creates the dynamic var *dbs*, whose root is an atom over an empty map. It
 * then binds six function vars in a fixed sequence, giving each its metadata map before its root.
 * It ends by running a setup object and registering a print-method implementation for
 * MockDatabase.
 */
package bradavia.component;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class mock__init {
	/**
	 * These are constant slots that __init0 fills in index order. The Var fields name the vars
	 * load configures, and const__10, 16, 20, 24, 28, 32 and 36 are the metadata maps passed to
	 * setMeta for them.
	 */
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
	public static AFn const__10;
	public static Var const__11;
	public static Var const__12;
	public static Object const__13;
	public static Keyword const__14;
	public static Object const__15;
	public static AFn const__16;
	public static Var const__17;
	public static Object const__18;
	public static Object const__19;
	public static AFn const__20;
	public static Var const__21;
	public static Object const__22;
	public static Object const__23;
	public static AFn const__24;
	public static Var const__25;
	public static Object const__26;
	public static Object const__27;
	public static AFn const__28;
	public static Var const__29;
	public static Object const__30;
	public static Object const__31;
	public static AFn const__32;
	public static Var const__33;
	public static Object const__34;
	public static Object const__35;
	public static AFn const__36;
	public static Var const__37;
	public static Object const__38;

	static {
		try {
			__init0();
			clojure.lang.Compiler.pushNSandLoader(Class.forName("bradavia.component.mock__init").getClassLoader());
			try {
				load();
			} finally {
				Var.popThreadBindings();
			}
		} catch (Throwable e) {
			// Checked or unchecked failures from constant setup or loading propagate unchanged and
			// fail class initialization.
			throw rethrow(e);
		}
	}

	public static void load() throws Exception {
		((IFn) const__0.getRawRoot()).invoke(const__1);
		new mock$loading__4958__auto__().invoke();
		// This namespace symbol always differs from clojure.core, so the transaction step runs
		// each time load runs.
		if (!const__1.equals(const__2)) {
			LockingTransaction.runInTransaction(new mock$fn__5744());
		}
		// setDynamic(true) returns the same var, so the calls below configure *dbs* itself; the
		// flag lets code rebind *dbs* per thread with binding.
		Var var = const__3.setDynamic(true);
		var.setMeta((IPersistentMap) const__10);
		// The root comes from calling clojure.core/atom's current root function on an empty map,
		// so *dbs* starts as an atom holding {}. Each run of load installs a fresh atom as the
		// root.
		var.bindRoot(((IFn) const__11.getRawRoot()).invoke(PersistentArrayMap.EMPTY));
		// The one local is reused for each definition that follows. Every pair sets metadata first
		// and then binds the root, so a var already has its metadata when it gets its function.
		var = const__12;
		var.setMeta((IPersistentMap) const__16);
		// purge-dbs is declared with two arities: no arguments, or any number of keys ks.
		var.bindRoot(new mock$purge_dbs());
		var = const__17;
		var.setMeta((IPersistentMap) const__20);
		// list-dbs is declared with only a zero-argument arity.
		var.bindRoot(new mock$list_dbs());
		var = const__21;
		var.setMeta((IPersistentMap) const__24);
		// get-db takes one argument, name.
		var.bindRoot(new mock$get_db());
		var = const__25;
		var.setMeta((IPersistentMap) const__28);
		// hash-map? takes one argument, x.
		var.bindRoot(new mock$hash_map_QMARK_());
		var = const__29;
		var.setMeta((IPersistentMap) const__32);
		// dissoc-in takes a map m and a path vector destructured into a first key k and the
		// remaining keys ks.
		var.bindRoot(new mock$dissoc_in());
		var = const__33;
		var.setMeta((IPersistentMap) const__36);
		// merge-nested is declared with one map, two maps, or three or more maps, the rest
		// collected into ms.
		var.bindRoot(new mock$merge_nested());
		// After this setup call, print-method gets an implementation under the MockDatabase class
		// object, so printing a value dispatching on that class goes through mock$fn__5816.
		new mock$fn__5759().invoke();
		((MultiFn) const__37.getRawRoot()).addMethod(const__38,
				new mock$fn__5816());
	}

	public static void __init0() {

		try {
			const__0 = RT.var("clojure.core", "in-ns");
			const__1 = Symbol.intern(null, "bradavia.component.mock");
			const__2 = Symbol.intern(null, "clojure.core");
			const__3 = RT.var("bradavia.component.mock", "*dbs*");
			const__4 = RT.keyword(null, "file");
			const__5 = RT.keyword(null, "column");
			const__6 = Integer.valueOf(1);
			const__7 = RT.keyword(null, "line");
			const__8 = Integer.valueOf(6);
			// The *dbs* metadata map below carries dynamic true with its file and position, and it
			// has no arglists entry.
			const__9 = RT.keyword(null, "dynamic");
			const__10 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "dynamic"), Boolean.TRUE,
					RT.keyword(null, "line"), Integer.valueOf(6) }));
			// This resolves the var, not its function, so load calls whatever root
			// clojure.core/atom has when load runs.
			const__11 = RT.var("clojure.core", "atom");
			const__12 = RT.var("bradavia.component.mock", "purge-dbs");
			const__13 = Integer.valueOf(8);
			const__14 = RT.keyword(null, "arglists");
			// The empty vector stands for the zero-arity form, and [& ks] stands for the variadic
			// form.
			const__15 = PersistentList.create(Arrays.asList(new Object[] {
					RT.vector(new Object[0]), RT.vector(new Object[] { Symbol.intern(null, "&"),
							Symbol.intern(null, "ks") }) }));
			const__16 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "line"),
					Integer.valueOf(8), RT.keyword(null, "arglists"),
					PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[0]),
							RT.vector(
									new Object[] { Symbol.intern(null, "&"), Symbol.intern(null, "ks") }) })) }));
			const__17 = RT.var("bradavia.component.mock", "list-dbs");
			const__18 = Integer.valueOf(12);
			const__19 = PersistentList.create(Arrays.asList(new Object[] {
					RT.vector(new Object[0]) }));
			const__20 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "line"),
					Integer.valueOf(12), RT.keyword(null, "arglists"),
					PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[0]) })) }));
			const__21 = RT.var("bradavia.component.mock", "get-db");
			const__22 = Integer.valueOf(15);
			const__23 = PersistentList
					.create(Arrays.asList(
							new Object[] { RT.vector(new Object[] { Symbol.intern(null, "name") }) }));
			const__24 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "line"),
					Integer.valueOf(15), RT.keyword(null, "arglists"), PersistentList
							.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
									Symbol.intern(null, "name") }) })) }));
			const__25 = RT.var("bradavia.component.mock", "hash-map?");
			const__26 = Integer.valueOf(22);
			const__27 = PersistentList.create(Arrays.asList(new Object[] {
					RT.vector(new Object[] { Symbol.intern(null, "x") }) }));
			const__28 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "line"),
					Integer.valueOf(22), RT.keyword(null, "arglists"), PersistentList
							.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
									Symbol.intern(null, "x") }) })) }));
			const__29 = RT.var("bradavia.component.mock", "dissoc-in");
			const__30 = Integer.valueOf(25);
			// The nested vector describes destructuring of the second argument: its first element
			// binds k and the rest bind ks.
			const__31 = PersistentList.create(Arrays.asList(new Object[] {
					RT.vector(new Object[] { Symbol.intern(null, "m"), RT.vector(
							new Object[] { Symbol.intern(null, "k"), Symbol.intern(null, "&"),
									Symbol.intern(null, "ks") }) }) }));
			const__32 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "line"),
					Integer.valueOf(25), RT.keyword(null, "arglists"),
					PersistentList.create(Arrays.asList(new Object[] {
							RT.vector(
									new Object[] { Symbol.intern(null, "m"),
											RT.vector(new Object[] { Symbol.intern(null, "k"),
													Symbol.intern(null, "&"), Symbol.intern(null, "ks") }) }) })) }));
			const__33 = RT.var("bradavia.component.mock", "merge-nested");
			const__34 = Integer.valueOf(34);
			// There are three arglists, so calls with one, two, or three-plus maps each match a
			// declared form.
			const__35 = PersistentList
					.create(Arrays.asList(new Object[] {
							RT.vector(new Object[] { Symbol.intern(null, "m") }),
							RT.vector(
									new Object[] { Symbol.intern(null, "m1"), Symbol.intern(null, "m2") }),
							RT.vector(
									new Object[] { Symbol.intern(null, "m1"), Symbol.intern(null, "m2"),
											Symbol.intern(null, "m3"), Symbol.intern(null, "&"),
											Symbol.intern(null, "ms") }) }));
			const__36 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/component/mock.clj",
					RT.keyword(null, "column"), Integer.valueOf(1), RT.keyword(null, "line"),
					Integer.valueOf(34), RT.keyword(null, "arglists"),
					PersistentList.create(Arrays.asList(new Object[] {
							RT.vector(new Object[] { Symbol.intern(null, "m") }),
							RT.vector(
									new Object[] { Symbol.intern(null, "m1"), Symbol.intern(null, "m2") }),
							RT.vector(
									new Object[] { Symbol.intern(null, "m1"), Symbol.intern(null, "m2"),
											Symbol.intern(null, "m3"), Symbol.intern(null, "&"),
											Symbol.intern(null, "ms") }) })) }));
			const__37 = RT.var("clojure.core", "print-method");
			// This loads and initializes MockDatabase before load runs, so a missing class fails
			// initialization here through rethrow.
			const__38 = Class.forName("bradavia.component.mock.MockDatabase");
			return;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * This rethrows any Throwable without declaring it, since T is erased, and returns a
	 * RuntimeException type only so callers can write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		throw (T) e;
	}
}
