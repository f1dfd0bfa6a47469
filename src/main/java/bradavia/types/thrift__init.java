/*
 * Defines the Clojure namespace bradavia.types.thrift as a side effect of loading this class. The
 * static initializer first fills the static fields with var references, symbols, keywords, line
 * numbers and metadata maps, then runs load while a namespace and class-loader binding is pushed.
 * load switches into the namespace and runs its setup functions. It then creates the dynamic var
 * *cache*, rooted to an atom over an empty map, and gives each of seven function vars its metadata
 * and a function object. The fields must be filled before load runs, because load reads them
 * directly.
 */
package bradavia.types;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class thrift__init {

/**
 * Each field is assigned once in __init0. The Var fields name namespace vars, and the AFn fields
 * from const__10 onward are the metadata maps that load attaches to those vars.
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
public static Object const__39;
public static AFn const__40;

static {
	// The try also covers __init0, so a failure while building constants takes the same rethrow
	// path as a failure during load.
	try {
		// Must run before load, since every const__ field is null until it has run.
		__init0();
		// Pushes thread bindings for the current namespace and the loader, so the in-ns call
		// inside load only changes this thread's binding. Classes are resolved through the loader
		// that loaded this class.
		clojure.lang.Compiler.pushNSandLoader(Class.forName("bradavia.types.thrift__init").getClassLoader());
		try {
			load();
		}
		finally {
			// Pops exactly the bindings pushed above, including when load throws, so the caller's
			// current namespace is restored.
			Var.popThreadBindings();
		}
	}
	catch (Throwable thrown) {
		// rethrow never returns; its RuntimeException return type only lets this line be written
		// as a throw. A non-Error throwable leaving the static initializer reaches class users as
		// ExceptionInInitializerError.
		throw rethrow(thrown);
	}
}

// Enters the namespace, then attaches metadata and a function object to each var.
public static void load() throws Exception {
	((IFn) const__0.getRawRoot()).invoke(const__1);
	// Runs the namespace's loading function before the transaction and before any var in this
	// namespace is defined.
	new thrift$loading__4958__auto__().invoke();
	// const__1 names bradavia.types.thrift, so this comparison with clojure.core is false and the
	// transaction always runs here.
	if (!const__1.equals(const__2)) {
		LockingTransaction.runInTransaction(new thrift$fn__4170());
	}
	// setDynamic returns the same var, so cache and const__3 are one object. Being dynamic,
	// *cache* can be rebound per thread with binding.
	Var cache = const__3.setDynamic(true);
	cache.setMeta((IPersistentMap) const__10);
	// The root value is whatever clojure.core/atom returns for an empty map, so every thread
	// without its own binding shares a single reference that starts as {}.
	cache.bindRoot(((IFn) const__11.getRawRoot()).invoke(PersistentArrayMap.EMPTY));
	const__12.setMeta((IPersistentMap) const__16);
	const__12.bindRoot(new thrift$class_for());
	const__17.setMeta((IPersistentMap) const__20);
	// take-while-seq's metadata lists two arities: (n f coll), and (n f [x & xs :as more] i
	// output).
	const__17.bindRoot(new thrift$take_while_seq());
	const__21.setMeta((IPersistentMap) const__24);
	const__21.bindRoot(new thrift$thrift_fields());
	const__25.setMeta((IPersistentMap) const__28);
	const__25.bindRoot(new thrift$thrift_description());
	const__29.setMeta((IPersistentMap) const__32);
	// get-thrift's arglists show two arities: ([class]) and ([class chain]).
	const__29.bindRoot(new thrift$get_thrift());
	const__33.setMeta((IPersistentMap) const__36);
	// map->thrift has three arities, taking m, then m and class, then m, class and mfn.
	const__33.bindRoot(new thrift$map__GT_thrift());
	const__37.setMeta((IPersistentMap) const__40);
	// thrift->map mirrors map->thrift with arities obj, obj mfn, and obj mfn defaults.
	const__37.bindRoot(new thrift$thrift__GT_map());
}

public static void __init0() {
	// RT.var returns the var for a namespace and name, creating it if it does not yet exist, so
	// load can bind roots on these references.
	const__0 = RT.var("clojure.core", "in-ns");
	// A null namespace gives an unqualified symbol; load passes this one to in-ns and compares it
	// with const__2.
	const__1 = Symbol.intern(null, "bradavia.types.thrift");
	const__2 = Symbol.intern(null, "clojure.core");
	const__3 = RT.var("bradavia.types.thrift", "*cache*");
	const__4 = RT.keyword(null, "file");
	const__5 = RT.keyword(null, "column");
	const__6 = 1;
	const__7 = RT.keyword(null, "line");
	const__8 = 7;
	const__9 = RT.keyword(null, "dynamic");
	// RT.map reads the array as alternating keys and values, so these eight entries form four
	// pairs. :dynamic true appears only in this map, for *cache*.
	const__10 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "dynamic"), Boolean.TRUE, RT.keyword(null, "line"), 7 });
	const__11 = RT.var("clojure.core", "atom");
	const__12 = RT.var("bradavia.types.thrift", "class-for");
	const__13 = 9;
	const__14 = RT.keyword(null, "arglists");
	// The arglists value is a list of vectors, one vector per arity. Here there is one arity
	// taking a single symbol, type.
	const__15 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "type") }) }));
	const__16 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 9, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "type") }) })) });
	const__17 = RT.var("bradavia.types.thrift", "take-while-seq");
	const__18 = 19;
	// The second vector keeps the destructuring form [x & xs :as more] as literal symbols and the
	// keyword :as, exactly as it would appear in the function's signature.
	const__19 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "n"),
			Symbol.intern(null, "f"), Symbol.intern(null, "coll") }),
			RT.vector(new Object[] { Symbol.intern(null, "n"), Symbol.intern(null, "f"),
			RT.vector(new Object[] { Symbol.intern(null, "x"), Symbol.intern(null, "&"), Symbol.intern(null, "xs"),
			RT.keyword(null, "as"), Symbol.intern(null, "more") }), Symbol.intern(null, "i"),
			Symbol.intern(null, "output") }) }));
	const__20 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 19, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "n"),
			Symbol.intern(null, "f"), Symbol.intern(null, "coll") }),
			RT.vector(new Object[] { Symbol.intern(null, "n"), Symbol.intern(null, "f"),
			RT.vector(new Object[] { Symbol.intern(null, "x"), Symbol.intern(null, "&"), Symbol.intern(null, "xs"),
			RT.keyword(null, "as"), Symbol.intern(null, "more") }), Symbol.intern(null, "i"),
			Symbol.intern(null, "output") }) })) });
	const__21 = RT.var("bradavia.types.thrift", "thrift-fields");
	const__22 = 31;
	const__23 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "obj") }) }));
	const__24 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 31, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "obj") }) })) });
	const__25 = RT.var("bradavia.types.thrift", "thrift-description");
	const__26 = 37;
	const__27 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "class") }) }));
	const__28 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 37, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "class") }) })) });
	const__29 = RT.var("bradavia.types.thrift", "get-thrift");
	const__30 = 56;
	// Two vectors give get-thrift two arities, so const__31 and the list inside const__32 hold the
	// same arglists.
	const__31 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "class") }),
			RT.vector(new Object[] { Symbol.intern(null, "class"), Symbol.intern(null, "chain") }) }));
	const__32 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 56, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "class") }),
			RT.vector(new Object[] { Symbol.intern(null, "class"), Symbol.intern(null, "chain") }) })) });
	const__33 = RT.var("bradavia.types.thrift", "map->thrift");
	const__34 = 66;
	const__35 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "m") }),
			RT.vector(new Object[] { Symbol.intern(null, "m"), Symbol.intern(null, "class") }),
			RT.vector(new Object[] { Symbol.intern(null, "m"), Symbol.intern(null, "class"),
			Symbol.intern(null, "mfn") }) }));
	const__36 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 66, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "m") }),
			RT.vector(new Object[] { Symbol.intern(null, "m"), Symbol.intern(null, "class") }),
			RT.vector(new Object[] { Symbol.intern(null, "m"), Symbol.intern(null, "class"),
			Symbol.intern(null, "mfn") }) })) });
	const__37 = RT.var("bradavia.types.thrift", "thrift->map");
	const__38 = 92;
	const__39 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "obj") }),
			RT.vector(new Object[] { Symbol.intern(null, "obj"), Symbol.intern(null, "mfn") }),
			RT.vector(new Object[] { Symbol.intern(null, "obj"), Symbol.intern(null, "mfn"),
			Symbol.intern(null, "defaults") }) }));
	const__40 = (AFn) RT.map(new Object[] { RT.keyword(null, "file"), "bradavia/types/thrift.clj",
			RT.keyword(null, "column"), 1, RT.keyword(null, "line"), 92, RT.keyword(null, "arglists"),
			PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "obj") }),
			RT.vector(new Object[] { Symbol.intern(null, "obj"), Symbol.intern(null, "mfn") }),
			RT.vector(new Object[] { Symbol.intern(null, "obj"), Symbol.intern(null, "mfn"),
			Symbol.intern(null, "defaults") }) })) });
}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// Because T is erased, the cast is not checked at runtime, and the original throwable is
	// thrown unchanged whether it is checked or not. The call site infers T as an unchecked type,
	// so static needs no throws clause.
	throw (T) thrown;
}
}
