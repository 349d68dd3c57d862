/*
 * Declares an empty public class with only the default constructor.
 */
package com.lorrafen.common.swing;

public class SwingFunctions {
}
