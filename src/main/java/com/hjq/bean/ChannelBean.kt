/*
 * Serializable holder for a channel's name, numeric code and icon URLs.
 */
package com.hjq.bean

import java.io.Serializable

class ChannelBean(var name: String, var code: Int, var iconUrl: String, var smallIconUrl: String) : Serializable {
}
