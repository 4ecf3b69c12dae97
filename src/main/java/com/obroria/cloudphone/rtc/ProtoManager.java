/*
 * Declares an empty public class with no fields or methods.
 */
package com.obroria.cloudphone.rtc;

public class ProtoManager {
}
