/*
 * Lets the validation service run a component's listener for a request.
 */
package com.ir.core.tapestry.jwc.validate;

import org.apache.tapestry.IRequestCycle;

public interface IValidateTextField
{

	public void trigger(IRequestCycle cycle);
}
