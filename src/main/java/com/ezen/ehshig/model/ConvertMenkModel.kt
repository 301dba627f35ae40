/*
 * Holds one mutable text string, empty by default, as a BaseModel.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class ConvertMenkModel(var text: String = "") : BaseModel()
