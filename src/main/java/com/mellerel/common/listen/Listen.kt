/*
 * Callbacks that receive string results of login, payment and logout.
 */
package com.mellerel.common.listen

interface LoginListen {
    fun success(data: String)
}

interface PayListen {
    fun success(data: String)
    fun defeat(data: String)
}

interface LogoutListen {
    fun success(data: String)
}

interface LogoutGameListen
