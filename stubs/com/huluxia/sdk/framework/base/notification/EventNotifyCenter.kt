// Stand-in for the channel SDK (com.huluxia.sdk).
package com.huluxia.sdk.framework.base.notification

open class CallbackHandler

object EventNotifyCenter {
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class MessageHandler(val message: Int)

    private val handlers = mutableMapOf<Class<*>, MutableList<CallbackHandler>>()

    fun add(eventClass: Class<*>, handler: CallbackHandler) {
        handlers.getOrPut(eventClass) { mutableListOf() }.add(handler)
    }

    fun remove(handler: CallbackHandler) = handlers.values.forEach { it.remove(handler) }

    fun notifyEvent(eventClass: Class<*>, message: Int, vararg args: Any?) {
        for (handler in handlers[eventClass].orEmpty().toList()) {
            handler.javaClass.methods.filter { it.getAnnotation(MessageHandler::class.java)?.message == message }
                .forEach { it.invoke(handler, *args) }
        }
    }
}
