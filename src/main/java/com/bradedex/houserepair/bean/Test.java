/*
 * Declares an empty public class with no fields or methods.
 */
package com.bradedex.houserepair.bean;

public class Test {
}
