/*
 * Declares no fields or methods.
 */
package com.ezen.ehshig.data.net;

public class JsonLoader {
}
