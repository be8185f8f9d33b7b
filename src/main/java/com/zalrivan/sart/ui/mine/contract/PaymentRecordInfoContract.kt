/*
 * Declares View and Presenter interfaces that have no methods.
 */
package com.zalrivan.sart.ui.mine.contract

interface PaymentRecordInfoContract {

    interface View

    interface Presenter
}
