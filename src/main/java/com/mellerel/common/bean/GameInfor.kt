/*
 * Mutable holder of five nullable role and server strings.
 */
package com.mellerel.common.bean

class GameInfor(
    var role_id: String? = null,
    var role_name: String? = null,
    var role_level: String? = null,
    var service_id: String? = null,
    var service_name: String? = null
)
