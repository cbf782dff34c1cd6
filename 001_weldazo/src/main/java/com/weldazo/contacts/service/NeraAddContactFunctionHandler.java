package com.weldazo.contacts.service;

/**
 * The Nera terminal writes its phone books with the same commands as the TT terminal.
 */
public class NeraAddContactFunctionHandler extends TTAddContactFunctionHandler
{
}
