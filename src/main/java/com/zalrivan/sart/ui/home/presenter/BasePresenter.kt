/*
 * Declares an empty class with no members, constructor parameters or supertype.
 */
package com.zalrivan.sart.ui.home.presenter

class BasePresenter
