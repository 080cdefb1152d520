/*
 * Mutable holder of a frame cursor code; MyCanvas restores the frame to it when a drag ends.
 */
package Rational;

class Cursor {
    int cursor;
}
