/*
 * Declares View and Presenter interfaces that have no methods.
 */
package com.zalrivan.sart.ui.mine.contract

interface SetNameContract {

    interface View

    interface Presenter

}
