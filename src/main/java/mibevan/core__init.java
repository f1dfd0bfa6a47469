/*
 * Loads the Clojure namespace bradavia-java.core and attaches a function object and metadata to
 * each of its fourteen methods, named -init through -diff. Class initialization first runs
 * __init0, which fills every static field with vars, symbols, keywords, line numbers, argument
 * lists and metadata maps. It then pushes namespace and loader thread bindings and calls load(),
 * which reads those fields. Each method var gets its metadata map and then its root binding. The
 * bindings are popped afterwards even on failure, and any throwable escapes unchanged through
 * rethrow.
 */
package mibevan;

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

/** Loads the bradavia-java.core namespace and binds its gen-class method vars. */
public class core__init {
   /**
    * None of these public static fields is final. All stay null until __init0 assigns them, so
    * load() must not run before __init0, or its first dereference of const__0 throws a
    * NullPointerException.
    */
   public static Var const__0;
   /**
    * Unqualified symbol naming the target namespace. load() passes it to in-ns and compares it
    * against const__2.
    */
   public static AFn const__1;
   public static AFn const__2;
   /**
    * Var of the -init method, the first of fourteen method vars that load() configures; const__0
    * is the only Var field that is not a method.
    */
   public static Var const__3;
   /**
    * const__4 through const__10 hold the -init metadata pieces as separate values: the keys :file,
    * :column, :line and :arglists, and the values 1, 26 and the argument list. const__11 builds
    * the same map from its own RT.keyword calls, which return the same interned keywords.
    */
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
   public static Object const__14;
   public static AFn const__15;
   public static Var const__16;
   public static Object const__17;
   public static Object const__18;
   public static AFn const__19;
   public static Var const__20;
   public static Object const__21;
   public static Object const__22;
   public static AFn const__23;
   public static Var const__24;
   public static Object const__25;
   public static Object const__26;
   public static AFn const__27;
   public static Var const__28;
   public static Object const__29;
   public static Object const__30;
   public static AFn const__31;
   public static Var const__32;
   public static Object const__33;
   public static Object const__34;
   public static AFn const__35;
   public static Var const__36;
   public static Object const__37;
   public static Object const__38;
   public static AFn const__39;
   public static Var const__40;
   public static Object const__41;
   public static Object const__42;
   public static AFn const__43;
   public static Var const__44;
   public static Object const__45;
   public static Object const__46;
   public static AFn const__47;
   public static Var const__48;
   public static Object const__49;
   public static Object const__50;
   public static AFn const__51;
   public static Var const__52;
   public static Object const__53;
   public static Object const__54;
   public static AFn const__55;
   public static Var const__56;
   public static Object const__57;
   public static Object const__58;
   public static AFn const__59;
   public static Var const__60;
   public static Object const__61;
   public static Object const__62;
   public static AFn const__63;

   static {
      // Runs once, when the JVM initializes this class, so the namespace loads as a side effect of
      // first touching core__init.
      try {
         // Must come first: load() and the binding push read fields that are null until this call
         // assigns them.
         __init0();
         // Class.forName on this class's own name, during its own initialization on this thread,
         // returns this same class, so the loader bound here is the one that defined core__init.
         // The push binds the current namespace and loader for this thread only.
         clojure.lang.Compiler.pushNSandLoader(Class.forName("mibevan.core__init").getClassLoader());
         try {
            // Runs inside those thread bindings. in-ns sets the current namespace with set!, which
            // works only while that var has a thread binding.
            load();
         } finally {
            // Pairs with the push above, so the namespace switch made by in-ns does not outlive
            // loading, even when load() throws.
            Var.popThreadBindings();
         }
      } catch (Throwable exception) {
         // rethrow never returns. The throw keyword only satisfies the compiler, and the original
         // throwable propagates. For a checked exception, the JVM reports it wrapped in an
         // ExceptionInInitializerError because it leaves a static initializer.
         throw rethrow(exception);
      }
   }

   /**
    * Switches to bradavia-java.core, runs the namespace's loading step, then gives each gen-class
    * method var its metadata and function object. Each var is handled independently, so the order
    * among them does not matter, but all of them follow the namespace switch.
    */
   public static void load() throws Exception {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      // Runs after in-ns, so the current namespace is already bradavia-java.core when this step
      // executes.
      new core$loading__4958__auto__().invoke();
      // The names bradavia-java.core and clojure.core differ, so the symbols are never equal and
      // the transaction below runs on every load.
      if (!const__1.equals(const__2)) {
         // The function runs inside a Clojure STM transaction, which may retry it if a conflicting
         // transaction commits first.
         LockingTransaction.runInTransaction(new core$fn__2322());
      }

      // For each method var, setMeta comes before bindRoot. Any caller that sees the new root
      // value therefore also sees the :file, :line and :arglists metadata built in __init0.
      Var initVar = const__3;
      initVar.setMeta((IPersistentMap)const__11);
      // bindRoot sets the value that every thread without its own binding sees. After this line,
      // calls through -init reach a new core$_init instance.
      initVar.bindRoot(new core$_init());
      Var putInVar = core__init.const__12;
      putInVar.setMeta((IPersistentMap)const__15);
      putInVar.bindRoot(new core$_putIn());
      Var dropInVar = core__init.const__16;
      dropInVar.setMeta((IPersistentMap)const__19);
      dropInVar.bindRoot(new core$_dropIn());
      Var keysInVar = core__init.const__20;
      keysInVar.setMeta((IPersistentMap)const__23);
      keysInVar.bindRoot(new core$_keysIn());
      Var peekInVar = core__init.const__24;
      peekInVar.setMeta((IPersistentMap)const__27);
      peekInVar.bindRoot(new core$_peekIn());
      // -setIn has the same [this sel val] shape as -putIn, so the metadata differs only in the
      // line number, 45.
      Var setInVar = core__init.const__28;
      setInVar.setMeta((IPersistentMap)const__31);
      setInVar.bindRoot(new core$_setIn());
      Var streamInVar = core__init.const__32;
      streamInVar.setMeta((IPersistentMap)const__35);
      streamInVar.bindRoot(new core$_streamIn());
      // -mutateIn is the only method with four parameters: [this ks add-map del-vec].
      Var mutateInVar = core__init.const__36;
      mutateInVar.setMeta((IPersistentMap)const__39);
      mutateInVar.bindRoot(new core$_mutateIn());
      Var initSchemaVar = core__init.const__40;
      initSchemaVar.setMeta((IPersistentMap)const__43);
      initSchemaVar.bindRoot(new core$_initSchema());
      // -schema takes only [this]. Its arglist vector has one element.
      Var schemaVar = core__init.const__44;
      schemaVar.setMeta((IPersistentMap)const__47);
      schemaVar.bindRoot(new core$_schema());
      Var backupVar = core__init.const__48;
      backupVar.setMeta((IPersistentMap)const__51);
      backupVar.bindRoot(new core$_backup());
      Var restoreVar = core__init.const__52;
      restoreVar.setMeta((IPersistentMap)const__55);
      restoreVar.bindRoot(new core$_restore());
      Var patchVar = core__init.const__56;
      patchVar.setMeta((IPersistentMap)const__59);
      patchVar.bindRoot(new core$_patch());
      // Last binding. -diff's arglist [old new] has no this parameter, as does -init's [host port
      // opts], unlike the other twelve methods.
      Var diffVar = core__init.const__60;
      diffVar.setMeta((IPersistentMap)const__63);
      diffVar.bindRoot(new core$_diff());
   }

   /**
    * Assigns every const field exactly once per class initialization. It runs before
    * pushNSandLoader, so it must not depend on the current namespace. RT.var interns by name, so a
    * repeated call would return the same Var objects but build new maps.
    */
   public static void __init0() {
      // Resolves clojure.core/in-ns, invoked first in load() to make bradavia-java.core current.
      const__0 = RT.var("clojure.core", "in-ns");
      // A null namespace string makes an unqualified symbol. Equality with const__2 then depends
      // only on the name.
      const__1 = Symbol.intern((String)null, "bradavia-java.core");
      const__2 = Symbol.intern((String)null, "clojure.core");
      // RT.var finds or creates both the namespace and the var. The var exists here, before load()
      // switches to that namespace.
      const__3 = RT.var("bradavia-java.core", "-init");
      const__4 = RT.keyword((String)null, "file");
      const__5 = RT.keyword((String)null, "column");
      // Autoboxed to Integer. It is the :column value, which is 1 in every metadata map in this
      // method.
      const__6 = 1;
      const__7 = RT.keyword((String)null, "line");
      // The :line value for -init, the same 26 written into const__11 below.
      const__8 = 26;
      const__9 = RT.keyword((String)null, "arglists");
      // A list holding one vector means a single arity. Here the parameters are host, port and
      // opts, with no this parameter.
      const__10 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "host"),
                     Symbol.intern((String)null, "port"),
                     Symbol.intern((String)null, "opts")
                  }
               )
            }
         )
      );
      // Cast to AFn only for storage. load() casts it back to IPersistentMap before setMeta, so
      // RT.map must keep returning a map type that implements both.
      const__11 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            26,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "host"),
                           Symbol.intern((String)null, "port"),
                           Symbol.intern((String)null, "opts")
                        }
                     )
                  }
               )
            )
         }
      );
      // The -putIn var and its line, 31. The arglist and the map repeat the same three symbols, so
      // a change to the parameters must be made in both places.
      const__12 = RT.var("bradavia-java.core", "-putIn");
      const__13 = 31;
      const__14 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "sel"),
                     Symbol.intern((String)null, "val")
                  }
               )
            }
         )
      );
      const__15 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            31,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "sel"),
                           Symbol.intern((String)null, "val")
                        }
                     )
                  }
               )
            )
         }
      );
      const__16 = RT.var("bradavia-java.core", "-dropIn");
      const__17 = 35;
      const__18 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{Symbol.intern((String)null, "this"), Symbol.intern((String)null, "sel")}
               )
            }
         )
      );
      const__19 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            35,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "sel")
                        }
                     )
                  }
               )
            )
         }
      );
      const__20 = RT.var("bradavia-java.core", "-keysIn");
      const__21 = 39;
      const__22 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{Symbol.intern((String)null, "this"), Symbol.intern((String)null, "sel")}
               )
            }
         )
      );
      const__23 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            39,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "sel")
                        }
                     )
                  }
               )
            )
         }
      );
      const__24 = RT.var("bradavia-java.core", "-peekIn");
      const__25 = 42;
      const__26 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{Symbol.intern((String)null, "this"), Symbol.intern((String)null, "sel")}
               )
            }
         )
      );
      const__27 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            42,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "sel")
                        }
                     )
                  }
               )
            )
         }
      );
      const__28 = RT.var("bradavia-java.core", "-setIn");
      const__29 = 45;
      const__30 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "sel"),
                     Symbol.intern((String)null, "val")
                  }
               )
            }
         )
      );
      const__31 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            45,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "sel"),
                           Symbol.intern((String)null, "val")
                        }
                     )
                  }
               )
            )
         }
      );
      const__32 = RT.var("bradavia-java.core", "-streamIn");
      const__33 = 48;
      const__34 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "sel"),
                     Symbol.intern((String)null, "val")
                  }
               )
            }
         )
      );
      const__35 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            48,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "sel"),
                           Symbol.intern((String)null, "val")
                        }
                     )
                  }
               )
            )
         }
      );
      const__36 = RT.var("bradavia-java.core", "-mutateIn");
      const__37 = 51;
      const__38 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "ks"),
                     Symbol.intern((String)null, "add-map"),
                     Symbol.intern((String)null, "del-vec")
                  }
               )
            }
         )
      );
      const__39 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            51,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "ks"),
                           Symbol.intern((String)null, "add-map"),
                           Symbol.intern((String)null, "del-vec")
                        }
                     )
                  }
               )
            )
         }
      );
      const__40 = RT.var("bradavia-java.core", "-initSchema");
      const__41 = 55;
      const__42 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{Symbol.intern((String)null, "this"), Symbol.intern((String)null, "schema")}
               )
            }
         )
      );
      const__43 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            55,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "schema")
                        }
                     )
                  }
               )
            )
         }
      );
      const__44 = RT.var("bradavia-java.core", "-schema");
      const__45 = 59;
      const__46 = PersistentList.create(
         Arrays.asList(
            new Object[]{RT.vector(new Object[]{Symbol.intern((String)null, "this")})}
         )
      );
      const__47 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            59,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{RT.vector(new Object[]{Symbol.intern((String)null, "this")})}
               )
            )
         }
      );
      const__48 = RT.var("bradavia-java.core", "-backup");
      const__49 = 62;
      const__50 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "source")
                  }
               )
            }
         )
      );
      const__51 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            62,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "source")
                        }
                     )
                  }
               )
            )
         }
      );
      const__52 = RT.var("bradavia-java.core", "-restore");
      const__53 = 66;
      const__54 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "source")
                  }
               )
            }
         )
      );
      const__55 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            66,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "source")
                        }
                     )
                  }
               )
            )
         }
      );
      const__56 = RT.var("bradavia-java.core", "-patch");
      const__57 = 70;
      const__58 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "this"),
                     Symbol.intern((String)null, "changes")
                  }
               )
            }
         )
      );
      const__59 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            70,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "this"),
                           Symbol.intern((String)null, "changes")
                        }
                     )
                  }
               )
            )
         }
      );
      const__60 = RT.var("bradavia-java.core", "-diff");
      const__61 = 74;
      const__62 = PersistentList.create(
         Arrays.asList(
            new Object[]{
               RT.vector(
                  new Object[]{
                     Symbol.intern((String)null, "old"),
                     Symbol.intern((String)null, "new")
                  }
               )
            }
         )
      );
      const__63 = (AFn)RT.map(
         new Object[]{
            RT.keyword((String)null, "file"),
            "mibevan/core.clj",
            RT.keyword((String)null, "column"),
            1,
            RT.keyword((String)null, "line"),
            74,
            RT.keyword((String)null, "arglists"),
            PersistentList.create(
               Arrays.asList(
                  new Object[]{
                     RT.vector(
                        new Object[]{
                           Symbol.intern((String)null, "old"),
                           Symbol.intern((String)null, "new")
                        }
                     )
                  }
               )
            )
         }
      );
   }

   /**
    * T is inferred as RuntimeException at the call site, so a checked throwable can be thrown
    * without a throws clause on the static initializer.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so this throws the original object unchanged, with
      // its type and stack trace kept.
      throw (T)thrown;
   }
}
