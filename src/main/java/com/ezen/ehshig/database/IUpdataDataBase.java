/*
 * Declares one no-argument callback, updata, with no return value.
 */
package com.ezen.ehshig.database;

public interface IUpdataDataBase {
	void updata();
}
