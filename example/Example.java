import mibevan.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Puts a few items into Cassandra on localhost:9160 (or host and port from args) and reads them back. */
public class Example {
	public static void main(String[] args) {
		// The port falls back to 9160 only when no second argument is given. A non-numeric one
		// makes Long.valueOf throw.
		core db = new core(args.length > 0 ? args[0] : "localhost", args.length > 1 ? Long.valueOf(args[1]) : 9160L, new HashMap<>());
		db.putIn(List.of("shop", "items", "apple"), Map.of("price", 3, "colour", "red"));
		db.putIn(List.of("shop", "items", "pear", "price"), 4);
		System.out.println("shop: " + db.peekIn(List.of("shop")));
		System.out.println("items: " + db.keysIn(List.of("shop", "items")));
		System.out.println("apple's price: " + db.peekIn(List.of("shop", "items", "apple", "price")));
	}
}
