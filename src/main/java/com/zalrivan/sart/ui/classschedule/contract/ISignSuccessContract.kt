/*
 * Declares empty View and Presenter interfaces, so implementers gain no methods.
 */
package com.zalrivan.sart.ui.classschedule.contract

interface ISignSuccessContract {

    interface View {

    }

    interface Presenter {

    }
}
