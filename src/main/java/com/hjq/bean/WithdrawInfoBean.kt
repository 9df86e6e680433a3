package com.hjq.bean

class WithdrawInfoBean {

    /**支付机构的名字*/
    var name: String = ""

    /**手机号*/
    var phone: String = ""

    /**国际区号*/
    var phoneCode: String = ""

    /**邮箱*/
    var email: String = ""

    /**支付机构用户ID*/
    var accountID: String = ""
}
