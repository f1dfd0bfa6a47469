/*
 * Wraps functions from the Clojure namespace bradavia-java.core in a plain Java class, so Java
 * callers can construct it and call it like any object. Each instance method passes `this` and its
 * arguments to the function bound to a matching Var, and returns that function's result cast to
 * the declared type. The constructor asks -init for the state before anything else runs. The
 * Object overrides and main check whether their Var is bound and fall back to Object's behaviour
 * or throw if it is not. Every other method goes through fn and throws when its Var is unbound.
 */
package mibevan;

import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;
import java.util.Map;

public class core {
    /**
     * The Var objects are found once, when the class loads. The function is read from its Var on
     * each call, so redefining a function in the namespace changes behaviour without reloading the
     * class.
     */
    private static final Var mainVar = Var.internPrivate("bradavia-java.core", "-main");

    private static final Var equalsVar = Var.internPrivate("bradavia-java.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("bradavia-java.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("bradavia-java.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("bradavia-java.core", "-clone");
    private static final Var initVar = Var.internPrivate("bradavia-java.core", "-init");
    private static final Var putInVar = Var.internPrivate("bradavia-java.core", "-putIn");
    private static final Var dropInVar = Var.internPrivate("bradavia-java.core", "-dropIn");
    private static final Var keysInVar = Var.internPrivate("bradavia-java.core", "-keysIn");
    private static final Var peekInVar = Var.internPrivate("bradavia-java.core", "-peekIn");
    private static final Var setInVar = Var.internPrivate("bradavia-java.core", "-setIn");
    private static final Var streamInVar = Var.internPrivate("bradavia-java.core", "-streamIn");
    private static final Var mutateInVar = Var.internPrivate("bradavia-java.core", "-mutateIn");
    private static final Var initSchemaVar = Var.internPrivate("bradavia-java.core", "-initSchema");
    private static final Var schemaVar = Var.internPrivate("bradavia-java.core", "-schema");
    private static final Var backupVar = Var.internPrivate("bradavia-java.core", "-backup");
    private static final Var restoreVar = Var.internPrivate("bradavia-java.core", "-restore");
    private static final Var patchVar = Var.internPrivate("bradavia-java.core", "-patch");
    private static final Var diffVar = Var.internPrivate("bradavia-java.core", "-diff");

    static {
        // Loads the bradavia-java.core namespace from the classpath when the class initializes, so
        // the Vars above are bound before any override or main runs; without it every method falls
        // back to Object's behaviour.
        RT.var("clojure.core", "load").invoke("/mibevan/core");
    }

    /**
     * Holds element 1 of the vector that -init returns. The forwarded functions receive the
     * instance and can reach its state through this field.
     */
    public final Object state;

    public core(String host, Long port, Map opts) {
        // -init runs before super(). If it is unbound, or returns something that is not a vector,
        // construction fails before any instance exists.
        this((IPersistentVector) fn(initVar).invoke(host, port, opts));
    }

    // -init gives [superclass constructor args, state].
    private core(IPersistentVector init) {
        super();
        // Element 0 is never read, because super() takes no arguments. A vector shorter than two
        // elements makes nth throw.
        this.state = init.nth(1);
    }

    // An unbound Var means the namespace defines no such method, as for main.
    private static IFn fn(Var v) {
        if(v.isBound()) return (IFn) v.get();
        throw new UnsupportedOperationException(v.ns + "/" + v.sym + " not defined");
    }

    public void putIn(List sel, Object val) {
        // The void wrappers discard whatever the forwarded function returns.
        fn(putInVar).invoke(this, sel, val);
    }

    public void dropIn(List sel) {
        fn(dropInVar).invoke(this, sel);
    }

    public List keysIn(List sel) {
        // The cast throws ClassCastException if the function returns something that is not a List.
        // A nil result comes back as null.
        return (List) fn(keysInVar).invoke(this, sel);
    }

    public Object peekIn(List sel) {
        return fn(peekInVar).invoke(this, sel);
    }

    public void setIn(List sel, Object val) {
        fn(setInVar).invoke(this, sel, val);
    }

    public List streamIn(List sel, Map opts) {
        return (List) fn(streamInVar).invoke(this, sel, opts);
    }

    public void mutateIn(String ks, Map addMap, List delVec) {
        fn(mutateInVar).invoke(this, ks, addMap, delVec);
    }

    public void initSchema(List schema) {
        fn(initSchemaVar).invoke(this, schema);
    }

    public List schema() {
        return (List) fn(schemaVar).invoke(this);
    }

    public void backup(Object source) {
        fn(backupVar).invoke(this, source);
    }

    public void restore(Object source) {
        fn(restoreVar).invoke(this, source);
    }

    public void patch(Map changes) {
        fn(patchVar).invoke(this, changes);
    }

    public static Map diff(Map old, Map new_) {
        // Being static, diff passes only the two maps to the function and no instance.
        return (Map) fn(diffVar).invoke(old, new_);
    }

    @Override
    public Object clone() {
        // super.clone() throws the checked CloneNotSupportedException, which this signature does
        // not declare. The catch passes it through rethrow unwrapped. The class does not implement
        // Cloneable, so the fallback throws whenever -clone is unbound.
        try {
            Var v = cloneVar;
            IFn f = null;

            if(v.isBound()) f = (IFn) v.get();

            return (f != null) ?
                    f.invoke(this) :
                    super.clone();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int hashCode() {
        Var v = hashCodeVar;
        IFn f = null;

        if(v.isBound()) f = (IFn) v.get();

        return (f != null) ?
                ((Number) f.invoke(this)).intValue() :
                super.hashCode();
    }

    @Override
    public String toString() {
        Var v = toStringVar;
        IFn f = null;

        if(v.isBound()) f = (IFn) v.get();

        return (f != null) ?
                (String) f.invoke(this) :
                super.toString();
    }

    @Override
    public boolean equals(Object other) {
        Var v = equalsVar;
        IFn f = null;

        if(v.isBound()) f = (IFn) v.get();

        return (f != null) ?
                (Boolean) f.invoke(this, other) :
                super.equals(other);
    }

    public static void main(String[] args) {
        Var v = mainVar;
        IFn f = null;

        if(v.isBound()) f = (IFn) v.get();

        if(f != null)
            f.applyTo(RT.seq(args));
        else
            throw new UnsupportedOperationException("bradavia-java.core/-main not defined");
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The declared RuntimeException
        // return type lets callers write `throw rethrow(t)`, which tells the compiler that path
        // ends there.
        throw (T) thrown;
    }
}
