package com.opera.cryptbrowser.rpc

/** A JSON-RPC request id given as a string. */
data class StringId(val id: String) : JsonId
