/*
 * Loads the Clojure namespace bradavia.component.database at class initialization, using the same
 * sequence of filling constants, pushing bindings, running load and popping bindings. load makes
 * the namespace current and binds the component-command var with its metadata. It then runs a
 * further setup object and registers a print-method implementation keyed on the Database class.
 * The constants are public static fields that __init0 writes once before load reads them.
 */
package bradavia.component;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class database__init {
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
	public static Var const__12;
	public static Object const__13;

	static {
		try {
			__init0();
			clojure.lang.Compiler.pushNSandLoader(Class.forName("bradavia.component.database__init").getClassLoader());
			try {
				load();
			} finally {
				Var.popThreadBindings();
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static void load() throws Exception {
		((IFn) const__0.getRawRoot()).invoke(const__1);
		new database$loading__4958__auto__().invoke();
		// The namespace symbol never equals clojure.core here, so the transaction step runs on
		// every load.
		if (!const__1.equals(const__2)) {
			LockingTransaction.runInTransaction(new database$fn__5690());
		}
		const__3.setMeta((IPersistentMap) const__11);
		// component-command is declared with the arglists [db command & args]: a db, a command,
		// and any number of extra arguments.
		const__3.bindRoot(new database$component_command());
		// After this setup call, the clojure.core/print-method multimethod gets an implementation
		// under the Database class object, so printing a value that dispatches to that class goes
		// through database$fn__5741.
		new database$fn__5694().invoke();
		((MultiFn) const__12.getRawRoot()).addMethod(const__13,
				new database$fn__5741());
	}

	public static void __init0() {

		// Any failure while building constants, including ClassNotFoundException from
		// Class.forName, is rethrown unchanged through rethrow.
		try {
			const__0 = RT.var("clojure.core", "in-ns");
			const__1 = Symbol.intern(null, "bradavia.component.database");
			const__2 = Symbol.intern(null, "clojure.core");
			const__3 = RT.var("bradavia.component.database", "component-command");
			const__4 = RT.keyword(null, "file");
			const__5 = RT.keyword(null, "column");
			const__6 = Integer.valueOf(1);
			const__7 = RT.keyword(null, "line");
			const__8 = Integer.valueOf(7);
			const__9 = RT.keyword(null, "arglists");
			const__10 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
					Symbol.intern(null, "db"), Symbol.intern(null, "command"), Symbol.intern(null, "&"),
					Symbol.intern(null, "args") }) }));
			const__11 = (AFn) (RT.map(new Object[] { RT.keyword(null, "file"),
					"bradavia/component/database.clj", RT.keyword(null, "column"), Integer.valueOf(1),
					RT.keyword(null, "line"), Integer.valueOf(7), RT.keyword(null, "arglists"),
					PersistentList.create(Arrays.asList(new Object[] {
							RT.vector(new Object[] { Symbol.intern(null, "db"), Symbol.intern(null, "command"),
									Symbol.intern(null, "&"), Symbol.intern(null, "args") }) })) }));
			const__12 = RT.var("clojure.core", "print-method");
			// Class.forName loads and initializes Database here, before load runs, so that class
			// must be resolvable by the same loader at this point or initialization of this class
			// fails.
			const__13 = Class.forName("bradavia.component.database.Database");
			return;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		throw (T) e;
	}
}
