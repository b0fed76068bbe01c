/*
 * Empty class with no fields or methods; only its type distinguishes it.
 */
package com.syvetor.main.view;

public class SplashScreen {
}
