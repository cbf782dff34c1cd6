package com.weldazo.sms.service;

/**
 * The AddValue terminal takes the same message commands as the TT terminal for this request.
 */
public class AddValueGetSCAFunctionHandler extends TTGetSCAFunctionHandler
{
}
