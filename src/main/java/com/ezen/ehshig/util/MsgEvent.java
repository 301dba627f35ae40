/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.ezen.ehshig.util;

public class MsgEvent  {
}
