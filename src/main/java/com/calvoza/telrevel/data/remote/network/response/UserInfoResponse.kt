/*
 * The signed-in user's account and subscriptions; expiry dates are in seconds.
 */
package com.calvoza.telrevel.data.remote.network.response

import ng.b_2

/**
 * The user sits under two nullable layers, user_data then user, so readers must null-check both
 * before reaching the id or either subscription.
 */
data class UserInfoResponse(@b_2("user_data") val userData: UserData?)

data class UserData(val user: UserInfo?)

data class UserInfo(
    @b_2("user_id") val userId: String?,
    val subscriber: Subscriber?,
    @b_2("subscriber_v2") val subscriberV2: SubscriberV2?
)

/**
 * Expiry is read from "expire_date" here but from "expires_date" in SubscriberV2, so each class
 * maps only its own key.
 */
data class Subscriber(
    @b_2("expire_date") val expireDate: Long?,
    @b_2("update_url") val updateUrl: String?,
    @b_2("subscription_id") val subscriptionId: String?
)

data class SubscriberV2(
    @b_2("expires_date") val expiresDate: Long?,
    @b_2("sub_package") val subPackage: String?,
    @b_2("is_from_appsumo") val isFromAppsumo: Boolean?,
    @b_2("subscription_id") val subscriptionId: String?
)
