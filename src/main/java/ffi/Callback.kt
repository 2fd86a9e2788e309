package ffi

/**
 * Marks the Kotlin callback types that a CallbackHolder keeps.
 */
interface Callback
