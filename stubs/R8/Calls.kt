// Stand-ins for an HTTP client's call (b_2), its callback (d_2: b the response, e the failure),
// its response (x_2: a the raw response with e() successful, b the body) and the error of an
// unsuccessful response (k_2), under shortened names.
package R8

class b_2<T>

interface d_2<T> {
    fun b(call: b_2<T>, response: x_2<T>)

    fun e(call: b_2<T>, t: Throwable)
}

class x_2<T>(val a: Raw, val b: T?) {
    class Raw(val code: Int) {
        fun e() = code in 200..299
    }
}

class k_2(val response: x_2<*>) : Exception("HTTP ${response.a.code}")
