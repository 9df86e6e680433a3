/*
 * Gson-mapped notification payload where every field has a default, so a key missing from the JSON
 * leaves zero or an empty string, and toJson writes the object back out through Gson.
 */
package com.hjq.bean

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class NotificationBean {

    @SerializedName("cash")
    var cash: Double = 0.0

    @SerializedName("errorCode")
    var errorCode: Int = 0

    @SerializedName("friendCoinNum")
    var friendCoinNum: Int = 0

    @SerializedName("friendNum")
    var friendNum: Int = 0

    @SerializedName("orderId")
    var orderId: Long = 0

    @SerializedName("orderState")
    var orderState: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("withdrawCash")
    var withdrawCash: Double = 0.0

    @SerializedName("notificationId")
    var notificationId: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("content")
    var content: String = ""

    /**
     * Has no SerializedName, so Gson uses the property name itself as the JSON key.
     */
    var imageUri: String = ""

    fun toJson(): String {
        // Passing the class explicitly serializes every field of this type, imageUri included.
        return Gson().toJson(this, NotificationBean::class.java)
    }
}
