package com.weldazo.contacts.service;

/**
 * The AddValue terminal writes its phone books with the same commands as the TT terminal.
 */
public class AddValueUpdateContactFunctionHandler extends TTUpdateContactFunctionHandler
{
}
