// The view kit's state path under the shortened name some merged code uses.
package z5

typealias d_2 = state.DivStatePath
