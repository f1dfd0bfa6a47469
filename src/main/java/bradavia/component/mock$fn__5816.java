/*
 * Prints a MockDatabase by writing its toString to the Writer; an IOException from the writer is
 * rethrown unwrapped.
 */
package bradavia.component;

import clojure.lang.AFunction;
import clojure.lang.Util;

import java.io.IOException;
import java.io.Writer;

/** MockDatabase's print-method: its toString. */
public final class mock$fn__5816 extends AFunction {
	public Object invoke(Object v, Object w) {
		try {
			((Writer) w).write(String.valueOf(v));
			return null;
		} catch (IOException e) {
			throw Util.sneakyThrow(e);
		}
	}
}
