/*
 * Stand-in for the Windows look and feel, which only the JDK for Windows has: it behaves as the
 * default look and feel of the Java platform (Metal).
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Gives Metal's name and ID and counts as supported on every host, unlike the Windows look and
 * feel, which is supported only on Windows.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
