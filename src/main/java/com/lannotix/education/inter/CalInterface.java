/*
 * Declares a single callback that receives one string identifier.
 */
package com.lannotix.education.inter;

public interface CalInterface {
	 public void callFuncN(String Chinese_id);
}
