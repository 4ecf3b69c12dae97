/*
 * Declares an empty LoginConstant object that holds no members or state.
 */
package com.obroria.cloudphone.ui.login.manager

object LoginConstant
