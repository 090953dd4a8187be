// androidx.collection's ArrayMap under the shortened name merged code uses.
package q

typealias a_2<K, V> = androidx.collection.ArrayMap<K, V>
