/*
 * Empty class with no fields or methods; only its type distinguishes it.
 */
package com.syvetor.basis.event;

public class BasisEventD {
}
