/*
 * Declares PaymentRecordBean as an empty class with no fields.
 */
package com.zalrivan.sart.ui.mine.bean

class PaymentRecordBean
