package bradavia.types;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentVector;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/** The items of coll that pass f, in order, until n items in a row have failed f. */
public final class thrift$take_while_seq extends AFunction {
	public Object invoke(Object n, Object f, Object coll) {
		return invoke(n, f, coll, n, PersistentVector.EMPTY);
	}

	// i is how many misses in a row are still allowed; a hit allows n again.
	public Object invoke(Object n, Object f, Object more, Object i, Object output) {
		// A value of n at zero or below never enters the loop, so the result is an empty vector.
		long misses = RT.longCast(i);
		IPersistentVector out = (IPersistentVector) output;
		// With n = 4, the input hit, miss, hit, four misses, hit yields the first two hits only.
		// This is why an infinite coll ends.
		for (ISeq s = RT.seq(more); s != null && misses > 0; s = s.next()) {
			Object x = s.first();
			if (RT.booleanCast(((IFn) f).invoke(x))) {
				out = out.cons(x);
				misses = RT.longCast(n);
			} else {
				misses--;
			}
		}
		return out;
	}
}
