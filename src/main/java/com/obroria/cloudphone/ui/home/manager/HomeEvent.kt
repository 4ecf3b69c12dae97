/*
 * Declares an empty singleton object with no members in the home manager package.
 */
package com.obroria.cloudphone.ui.home.manager

object HomeEvent {

}
