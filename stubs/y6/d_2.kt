// The view kit's expression resolver under the shortened name some merged code uses.
package y6

typealias d_2 = expressions.ExpressionResolver
