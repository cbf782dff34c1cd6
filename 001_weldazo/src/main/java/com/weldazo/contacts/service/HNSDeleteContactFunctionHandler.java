package com.weldazo.contacts.service;

/**
 * The HNS terminal writes its phone books with the same commands as the TT terminal.
 */
public class HNSDeleteContactFunctionHandler extends TTDeleteContactFunctionHandler
{
}
