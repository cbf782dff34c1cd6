/*
 * Keeps one static flag, shared by all callers, recording whether cancel was clicked; it starts
 * false.
 */
package com.weldazo.startup.service;

public class CancelclickTracer {

	public static boolean cancelclicked = false;

	public static boolean isCancelClicked(){

		return cancelclicked;

	}

	public static void setCancelClicked(boolean Cancelstatus)
	{
		cancelclicked = Cancelstatus;

	}
}
