package com.weldazo.contacts.service;

/**
 * The AddValue terminal reads its phone books with the same commands as the TT terminal.
 */
public class AddValueReadContactFunctionHandler extends TTReadContactFunctionHandler
{
}
