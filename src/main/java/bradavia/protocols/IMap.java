package bradavia.protocols;

/** The nested-map protocol, as its Java interface: arr is a selector of keyspace, column family, row, column. */
public interface IMap {
	Object _put_in(Object arr, Object v);

	Object _peek_in(Object arr);

	Object _keys_in(Object arr);

	Object _drop_in(Object arr);

	Object _set_in(Object arr, Object v);

	/**
	 * ks is one keyspace. addMap nests column family, row and column. Each entry of delVec is a
	 * path within ks.
	 */
	Object _mutate_in(Object ks, Object addMap, Object delVec);
}
