// Stand-in for the view kit's evaluable expression: a is its raw text.
package Z5

class a_2(val a: String)
