/*
 * Declares integer codes for payment methods inside an annotation class, and turns a code into its
 * localized display name through ResUtils.
 */
package com.syvilio.tabscanap.bean.enumeration

import com.syvilio.tabscanap.util.ResUtils
import com.syvilio.tech.R

@Retention(AnnotationRetention.RUNTIME)
annotation class PayType {
    companion object {
        const val PAYPAL = 1
        const val CREDIT = 2
        const val WECHAT = 3
        const val ALIPAY = 4

        /**
         * Maps codes 1 to 4 to their string resources; any other value, such as 0, returns an
         * empty string.
         */
        fun getPayString(payType: Int): String {
            return when (payType) {
                PAYPAL -> {
                    ResUtils.getString(R.string.order_pay_paypal)
                }

                CREDIT -> {
                    ResUtils.getString(R.string.credit_card)
                }

                WECHAT -> {
                    ResUtils.getString(R.string.wechat)
                }

                ALIPAY -> {
                    ResUtils.getString(R.string.alipay)
                }

                else -> ""
            }
        }
    }
}
