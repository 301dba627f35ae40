/*
 * Generic section shape: one header, a list of items, one footer.
 */
package com.ezen.ehshig.adapter

interface EgshigSection<Header, I, Footer> {
  val header : Header
  val items : List<I>
  val footer : Footer
}
