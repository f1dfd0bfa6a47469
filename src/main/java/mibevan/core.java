package mibevan;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class core {
    private static final Var mainVar = Var.internPrivate("bradavia-java.core", "-main");

    private static final Var equalsVar = Var.internPrivate("bradavia-java.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("bradavia-java.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("bradavia-java.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("bradavia-java.core", "-clone");

    static {
        // Loads the bradavia-java.core namespace from the classpath when the class initializes, so
        // the Vars above are bound before any override or main runs; without it every method falls
        // back to Object's behaviour.
        RT.var("clojure.core", "load").invoke("/mibevan/core");
    }

    @Override
    public Object clone() {
        try {
            Var v = cloneVar;
            IFn f = null;

            // An unbound Var means no Clojure implementation, so Object's clone is used and needs
            // Cloneable.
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
        // The unchecked cast lets a checked exception escape a method that declares none; the
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
