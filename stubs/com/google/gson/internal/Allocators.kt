// Stand-ins for gson's four allocation strategies, under the shortened names
// ConstraintTrackerController builds them by: each creates an instance without running a
// constructor, through Unsafe, ObjectStreamClass or ObjectInputStream, and the last refuses.
package com.google.gson.internal

import java.lang.reflect.Method

class h_2(private val unsafe: Any, private val allocateInstance: Method) : UnsafeAllocator() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> newInstance(c: Class<T>): T = allocateInstance.invoke(unsafe, c) as T
}

class i_2(private val constructorId: Int, private val newInstance: Method) : UnsafeAllocator() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> newInstance(c: Class<T>): T = newInstance.invoke(null, c, constructorId) as T
}

class j_2(private val newInstance: Method) : UnsafeAllocator() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> newInstance(c: Class<T>): T = newInstance.invoke(null, c, Any::class.java) as T
}

class k_2 : UnsafeAllocator() {
    override fun <T : Any?> newInstance(c: Class<T>): T = throw UnsupportedOperationException("Cannot allocate $c")
}
