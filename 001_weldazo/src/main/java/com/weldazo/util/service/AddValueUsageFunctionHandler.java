package com.weldazo.util.service;

/**
 * The usage counters (AT_IMETER) of the AddValue terminal: the same command as the TT one.
 */
public class AddValueUsageFunctionHandler extends TTUsageFunctionHandler
{
}
