/*
 * Purchase request: item name, amount and remark, turned into an order.
 */
package com.mellerel.common.bean

class MellerelPay(var good_name: String? = null, var money: Double = 0.0, var remark: String? = null)
