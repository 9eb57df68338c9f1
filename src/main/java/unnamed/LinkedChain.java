/*
 * A generic chain with a node type, a head accessor and a static key-value index lookup.
 */
package unnamed;

public class LinkedChain<K, V> {

    public static class Node<K, V> {

    }

    public Node<K, V> getHead() {
        return null;
    }

    public static <K, V> int indexOf(Node<K, V> node, K key, V value) {
        throw null;
    }
}
