/*
 * Declares an empty class with no fields or methods.
 */
package com.ezen.ehshig.viewmodel.play;

public class PlayStateViewModel {
}
