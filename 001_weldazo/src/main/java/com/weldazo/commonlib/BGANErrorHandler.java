package com.weldazo.commonlib;

/**
*	<p>
* The interface displays error information. <code>pattern</code>
* selects how the message is logged and shown.
*/

public interface BGANErrorHandler
{
/**
* Logs and/or shows the <code>ErrorMessage</code> based on <code>pattern</code>.
* @param <code>errorInfo</code>&#41; is the MMI defined error info object containing <code>ErrorCode</code> and <code>VarText</code>.
* @param <code>pattern</code>&#41; selects how the message is logged and shown
*/
public void displayMessage(MMIErrorInfo errorInfo,int pattern);

/**
* Logs and/or shows the <code>ErrorMessage</code> based on <code>pattern</code>.
* @param <code>errorInfo</code>&#41; is the MMI defined error info object containing <code>ErrorCode</code> and <code>VarText</code>.
* @param <code>pattern</code>&#41; selects how the message is logged and shown
* @param <code>errorVariableText</code>&#41; Specifies the additional <code>ErrorVariableText</code> enabling better trouble shooting 
*/
public void displayMessage(MMIErrorInfo errorInfo,int pattern,String errorVariableText); 

}
